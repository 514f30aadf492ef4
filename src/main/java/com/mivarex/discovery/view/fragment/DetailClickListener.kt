/*
 * Handles a TextView tap on a video list item by opening the bound item's detail through the
 * VideoBinder, with the flag argument set to false.
 */
package com.mivarex.discovery.view.fragment

import android.widget.TextView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.pojo.ShowedVideoVo
import com.mivarex.discovery.viewmodel.GlobalHelper
import com.blankj.utilcode.util.ToastUtils

class DetailClickListener(private val videoBinder: VideoBinder, private val holder: MultiDataBindBinder.VH, private val item: ShowedVideoVo) : (TextView) -> Unit {
    override fun invoke(p1: TextView) {
        // With no network, it shows a long toast and returns before any navigation happens.
        if (!GlobalHelper.isNetWorkEnable()) {
            ToastUtils.showLong(R.string.app_common_network_disable)
            return
        }
        videoBinder.clickIntoDetail(holder, item, false)
    }
}
