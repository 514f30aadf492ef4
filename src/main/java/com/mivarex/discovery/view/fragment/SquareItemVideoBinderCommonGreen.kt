/*
 * Gives the app's base green color as a ColorStateList. valueOf makes it apply the same color in
 * every view state.
 */
package com.mivarex.discovery.view.fragment

import android.content.res.ColorStateList
import com.mivarex.discovery.R
import com.blankj.utilcode.util.Utils
import kotlin.jvm.internal.Lambda

private  object SquareItemVideoBinderCommonGreen : Lambda<ColorStateList>(0), Function0<ColorStateList>{
        override fun invoke(): ColorStateList = ColorStateList.valueOf(Utils.getApp().getColor(R.color.app_common_base_green_color))
    }
