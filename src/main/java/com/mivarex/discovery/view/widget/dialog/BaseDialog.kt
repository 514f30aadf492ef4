/*
 * Wraps Dialog so that show() and dismiss() print exceptions instead of throwing them. dismiss()
 * does nothing unless the dialog is showing and its context is not a finishing or destroyed
 * Activity.
 */
package com.mivarex.discovery.view.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.view.ViewGroup

/*
* 修复弹窗异常
* 宿主activity已结束或销毁时不再dismiss
* dismiss与show一律try
* */
abstract class BaseDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    override fun dismiss() {
        if (isShowing) {
            (context as? Activity)?.apply {
                if (isFinishing || isDestroyed) return
            }
            try {
                super.dismiss()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    //动态调整当前宽度
    protected fun adjustVerticalWith() {
        // If no size is read, both stay -1.
        val point = Point(-1, -1)
        window?.windowManager?.defaultDisplay?.getRealSize(point)
        val width = point.x
        val height = point.y
        // Uses the shorter screen side as width, so a 1080x2340 screen gives 1080 in either
        // orientation.
        window?.setLayout(width.coerceAtMost(height), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
