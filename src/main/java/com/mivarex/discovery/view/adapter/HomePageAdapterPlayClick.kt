/*
 * Opens a tapped video in ContentVideoActivity with true as the third argument, then logs a
 * "second_page" click for the adapter's channel; there is no ad branch here.
 */
package com.mivarex.discovery.view.adapter

import android.widget.FrameLayout
import com.mivarex.discovery.R
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.ContentVideoActivity
import com.mivarex.discovery.viewmodel.GlobalHelper
import com.blankj.utilcode.util.ToastUtils

/***
 * 去二级界面播放
 * */
internal class HomePageAdapterPlayClick(
    private val binder: HomePageAdapter.VideoBinder,
    private val item: ForeignVo.VideoVo
) : (FrameLayout) -> Unit {
    override fun invoke(v: FrameLayout) {

        if (!GlobalHelper.isNetWorkEnable()) {
            ToastUtils.showLong(R.string.app_common_network_disable)
            return
        }
        // A null originData returns from invoke, skipping both the start and the click log;
        // without network only a toast is shown.
        ContentVideoActivity.start(
            item.videoId, item.originData ?: return, true
        )

        // 二级界面埋点 一级界面 点击埋点
        GlobalDotRepo.homePageClickDot(
            binder.adapter.mChannel,
            item as ForeignVo,
            "second_page"
        )
    }
}
