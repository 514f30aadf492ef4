package com.mivarex.discovery.common.widget

import android.graphics.drawable.Drawable
import android.view.View
import com.qmuiteam.qmui.util.QMUIViewHelper

object BsViewHelper {
    /** Sets [drawable] as the background; the view's padding stays as it was. */
    @JvmStatic
    fun setBackgroundKeepingPadding(view: View, drawable: Drawable?) {
        QMUIViewHelper.setBackgroundKeepingPadding(view, drawable)
    }
}
