/*
 * Adapts a title and the lottieRes resource id to the tab library's CustomTabEntity; both icon
 * getters return 0, so no static icons are supplied.
 */
package com.mivarex.discovery.pojo

import com.flyco.tablayout.listener.CustomTabEntity

data class CommonNavVo(
    var title: String = "N/A",
    var lottieRes: Int = 0
) : CustomTabEntity {
    fun lottieRes(): Int {
        return lottieRes
    }

    override fun getTabTitle(): String {
        return title
    }

    override fun getTabSelectedIcon(): Int {
        return 0
    }

    override fun getTabUnselectedIcon(): Int {
        return 0
    }

    fun getTabType(): Int {
        return 1
    }
}
