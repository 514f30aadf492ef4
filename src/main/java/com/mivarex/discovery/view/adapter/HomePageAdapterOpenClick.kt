/*
 * Handles a tap that opens a home item: ads go to the browser through HomePageVM, other videos
 * open ContentVideoActivity with false as the third argument and log a "second_page" click for the
 * adapter's channel.
 */
package com.mivarex.discovery.view.adapter

import android.view.View
import com.mivarex.discovery.R
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.ContentVideoActivity
import com.mivarex.discovery.viewmodel.GlobalHelper
import com.blankj.utilcode.util.ToastUtils

/***
 * 去二级界面播放
 * */

internal class HomePageAdapterOpenClick(
    private val binder: HomePageAdapter.VideoBinder,
    private val item: ForeignVo.VideoVo
) : (View) -> Unit {

    override fun invoke(v: View) {

        if (!GlobalHelper.isNetWorkEnable()) {
            ToastUtils.showLong(R.string.app_common_network_disable)
            return
        }
        kotlin.run {
            if (item.isAd) {


                binder.adapter.mHpVm.jump2Browser(
                    binder.adapter.mChannel,
                    item as ForeignVo
                )
            } else {
                // If originData is null the elvis returns from invoke itself, since run is inline,
                // so neither the activity start nor the click log happens.
                ContentVideoActivity.start(
                    item.videoId, item.originData ?: return, false
                )

                // 二级界面埋点 一级界面 点击埋点
                GlobalDotRepo.homePageClickDot(
                    binder.adapter.mChannel,
                    item as ForeignVo,
                    "second_page"
                )
            }

        }
    }
}
