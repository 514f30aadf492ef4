/*
 * Exposes a tab's title and its selected and unselected drawable ids through the tab layout's
 * CustomTabEntity interface, so each getter returns its stored field.
 */
package com.mivarex.discovery.pojo

import androidx.annotation.DrawableRes
import com.flyco.tablayout.listener.CustomTabEntity

/**
 * The defaults give a tab titled N/A with 0 for both icons.
 */
data class CommonNaviVo(var title:String="N/A" , @DrawableRes var selectedIconRes:Int=0, @DrawableRes var unSelectedIconRes:Int=0) : CustomTabEntity{
    override fun getTabSelectedIcon(): Int {
        return selectedIconRes
    }

    override fun getTabTitle(): String {
        return title
    }

    override fun getTabUnselectedIcon(): Int {
        return unSelectedIconRes
    }


}
