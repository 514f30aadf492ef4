package com.mivarex.discovery.record.widget

import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.mivarex.discovery.common.util.floatwindow.IFloatLayout
import com.mivarex.discovery.record.databinding.LayoutSharktimeDeathPreviewFloatBinding

/**
 * Small overlay window offering the review of the death clip just saved. It shows the text given
 * as "trans_flag_1", closes on its cancel button, and closes by itself after [SHOW_TIME_MS],
 * telling the time-out listener.
 */
class DeathReviewFloat @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IFloatLayout(context, attrs, defStyleAttr) {

    private val mWm by lazy { context.getSystemService(Context.WINDOW_SERVICE) as WindowManager }
    private val mBinding = LayoutSharktimeDeathPreviewFloatBinding.inflate(LayoutInflater.from(context), this, true)
    private val mHandler = Handler(Looper.getMainLooper())
    private var mViewState = State.DEFAULT
    private var mTimeOutListener: (() -> Unit)? = null
    private val mTimeOut = Runnable {
        dismiss()
        mTimeOutListener?.invoke()
    }

    override val state: State
        get() = mViewState

    fun setOnTimeOutDismissListener(listener: () -> Unit) {
        mTimeOutListener = listener
    }

    override fun show(bundle: Bundle?) {
        if (mViewState == State.SHOWING) {
            return
        }
        mBinding.tvSummary.text = bundle?.getString("trans_flag_1")
        mBinding.ivCancel.setOnClickListener { dismiss() }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            PixelFormat.RGBA_8888
        )
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        mWm.addView(this, params)
        mViewState = State.SHOWING
        mHandler.postDelayed(mTimeOut, SHOW_TIME_MS)
    }

    override fun dismiss() {
        mHandler.removeCallbacks(mTimeOut)
        if (mViewState != State.SHOWING) {
            return
        }
        mViewState = State.DISMISS
        mWm.removeViewImmediate(this)
    }

    companion object {
        const val SHOW_TIME_MS = 5000L
    }
}
