package com.mivarex.discovery.view.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.core.animation.doOnEnd
import com.mivarex.discovery.common.util.floatwindow.IFloatLayout
import com.mivarex.discovery.databinding.LayoutAppSharktimeFloatviewBinding

/**
 * Float button offered after a game with recorded moments: it counts down for [SHOW_TIME_MS] on
 * its ring and then closes itself; a tap (listener set by the manager) opens the moments.
 */
class SharktimeFloatLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IFloatLayout(context, attrs, defStyleAttr) {

    private val mWm by lazy { context.getSystemService(Context.WINDOW_SERVICE) as WindowManager }
    private val mBinding = LayoutAppSharktimeFloatviewBinding.inflate(LayoutInflater.from(context), this, true)
    private var mViewState = State.DEFAULT
    private var mCountdown: ValueAnimator? = null

    override val state: State
        get() = mViewState

    override fun show(bundle: Bundle?) {
        if (mViewState == State.SHOWING) {
            return
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            PixelFormat.RGBA_8888
        )
        params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        mWm.addView(this, params)
        mViewState = State.SHOWING
        mCountdown = ValueAnimator.ofFloat(0f, 100f).setDuration(SHOW_TIME_MS).apply {
            addUpdateListener { mBinding.cvCountdown.setProgress(it.animatedValue as Float) }
            doOnEnd { dismiss() }
            start()
        }
    }

    override fun dismiss() {
        if (mViewState != State.SHOWING) {
            return
        }
        mViewState = State.DISMISS
        mCountdown?.cancel()
        mWm.removeViewImmediate(this)
    }

    companion object {
        const val SHOW_TIME_MS = 10_000L
    }
}
