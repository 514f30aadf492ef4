package com.mivarex.discovery.gameapm.widget

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.mivarex.discovery.gameapm.viewmodel.ApmFloatVM

/**
 * Overlay with the APM figures of the game being recorded (max APM and K/D/A from ApmFloatVM),
 * added to and removed from the window manager on request; tapping it removes it.
 */
class ApmFloatView(context: Context) : FrameLayout(context) {

    private val mWm by lazy { context.getSystemService(Context.WINDOW_SERVICE) as WindowManager }
    private val mText = TextView(context)
    private var mShowing = false

    init {
        addView(mText)
        setOnClickListener { removeApmFloatView() }
    }

    fun showApmFloatView() {
        val record = ApmFloatVM.instance.apmRecordVo
        mText.text = if (record == null) "APM --" else
            "APM ${record.maxApm}  ${record.kill}/${record.death}/${record.assist}"
        if (mShowing) {
            return
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.END
        mWm.addView(this, params)
        mShowing = true
    }

    fun removeApmFloatView() {
        if (!mShowing) {
            return
        }
        mWm.removeViewImmediate(this)
        mShowing = false
    }
}
