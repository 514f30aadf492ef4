/*
 * Gives the selected follow button's stroke color as a ColorStateList. The color is read from the
 * application context on each call.
 */
package com.mivarex.discovery.view.fragment

import android.content.res.ColorStateList
import com.mivarex.discovery.R
import com.blankj.utilcode.util.Utils
import kotlin.jvm.internal.Lambda

private object SquareItemVideoBinderCommonStrokeTint : Lambda<ColorStateList>(0),
Function0<ColorStateList> {
    override fun invoke(): ColorStateList =
        ColorStateList.valueOf(Utils.getApp().getColor(R.color.app_btn_follow_selected_stroke_color))
}
