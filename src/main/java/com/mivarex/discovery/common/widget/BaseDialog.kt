/*
 * Base dialog that catches and prints exceptions thrown by show and dismiss. It skips dismissal
 * while its context is a finishing or destroyed activity. In full-screen mode with the gesture
 * line shown, it makes the navigation bar transparent.
 */
package com.mivarex.discovery.common.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.view.WindowManager
import com.mivarex.discovery.common.util.AppUtil
import org.jetbrains.anko.attempt
import kotlin.math.min

abstract class BaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId){

    init {
        if (AppUtil.isShowFullScreen() && AppUtil.isGestureLineShow()){
            window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                navigationBarColor = Color.TRANSPARENT
            }
        }
    }
    override fun dismiss() {
        if (isShowing) {
            // If the context is not an Activity, the cast gives null, the check is false, and
            // dismissal goes ahead.
            if ((context as? Activity)?.let { it.isFinishing || it.isDestroyed } == true){
                return
            }

            attempt {
                super.dismiss()
            }.error?.printStackTrace()

        }
    }

    override fun show() {
        attempt {
            super.show()
        }.error?.printStackTrace()
    }

    /**
     * Limits the width to the shorter side of the real display, so a 2400x1080 screen gives a
     * 1080-wide dialog whose height wraps its content.
     */
    protected fun adjustVerticalWith() {
        val realSizeOutPoint = Point(-1, -1)
        window?.windowManager?.defaultDisplay?.getRealSize(realSizeOutPoint)
        val width = realSizeOutPoint.x
        val height = realSizeOutPoint.y
        window?.setLayout(min(width, height), WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
