/*
 * Ties a SharkVideoPlayer's callbacks to one video row: each override runs the base behaviour
 * first, then updates the row's AppHomeVideoItem binding, reports playback through GlobalDotRepo
 * and the view model, or manages the binder's shared orientationUtils. onPrepared sets up
 * orientation handling, onQuitFullscreen returns to portrait, and onAutoComplete leaves fullscreen
 * and releases it.
 */
package com.mivarex.discovery.view.adapter

import android.view.View

import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.AppHomeVideoItem
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.fragment.square.DiscoveryFragment
import com.mivarex.player.SharkPlayCallBack
import com.mivarex.player.core.SharkVideoPlayer
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

private class VideoBinderPlayCallBack(
        private val binder: DiscoveryAdapter.VideoBinder,
        private val player: SharkVideoPlayer,
        private val holder: MultiDataBindBinder.VH,
        private val item: ForeignVo.VideoVo
) : SharkPlayCallBack() {
    override fun clickShare() {
        super.clickShare()
        (binder.adapter).shareContent(holder)
    }

    override fun coverStatusView(isShow: Boolean) {
        super.coverStatusView(isShow)
        (holder.viewData as AppHomeVideoItem).tvPlayDuration.visibility = if (isShow) {
            View.VISIBLE
        } else {
            View.GONE
        }
        if (isShow){
            (holder.viewData as AppHomeVideoItem).tvHomeContentTitle.run {
                visibility=View.VISIBLE
            }
        }
    }

    override fun backPlayerBottomStatus(statusVisibility: Int) {
        super.backPlayerBottomStatus(player.visibility)
        (holder.viewData as AppHomeVideoItem).tvHomeContentTitle.visibility=statusVisibility
    }

    override fun releasePlay(clickPlayTime: Long, firstBufferTime: Long, videoDuration: Long, playTime: Long) {
        super.releasePlay(clickPlayTime, firstBufferTime, videoDuration, playTime)
        // The content type is reported as ad or video from isAd, along with the timings the player
        // hands in.
        GlobalDotRepo.viewTimeDot(
                item.iFlowType,
                item.videoId.toString(),
                (binder.adapter).mChannelInfo.channelEventId,
                if (item.isAd) "ad" else "video",
                "newsfeed",
                clickPlayTime,
                firstBufferTime,
                videoDuration,
                playTime)
        (binder.adapter).mHpVm.reportUcVideoConsumeDot(clickPlayTime, playTime, true, item.extraParams)
    }

    override fun onPrepared(url: String?, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        binder.initOrientationUtils(player as StandardGSYVideoPlayer,player.currentPlayer.isIfCurrentIsFullscreen)
        GlobalDotRepo.homePageClickDot((binder.adapter).mChannelInfo.channelEventId, item as ForeignVo, "first_page")
        // View counts are reported for every flow type except 1.
        if (item.iFlowType != 1) {
            (binder.adapter).mHpVm.reportViewCount(item.videoId)
        }
    }

    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
        super.onQuitFullscreen(url, *objects)
        binder.orientationUtils?.backToProtVideo()
    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        if (player.currentPlayer.fullWindowPlayer != null) {
            (binder.adapter).run {
                // run is inline, so these returns leave onAutoComplete itself, skipping the
                // orientation reset and release below when the host is not a DiscoveryFragment or
                // has no activity.
                val frg = mHostRef.get() as? DiscoveryFragment ?: return
                val activity = frg.activity ?: return
                GSYVideoManager.backFromWindowFull(activity)
            }
            binder.orientationUtils?.backToProtVideo()
        }
        binder.orientationUtils?.releaseListener()
        // Cleared after release so the ?. calls in onQuitFullscreen and here do nothing until the
        // binder's orientationUtils is set again.
        binder.orientationUtils = null
    }
}
