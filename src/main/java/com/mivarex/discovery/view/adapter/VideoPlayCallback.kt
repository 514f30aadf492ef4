/*
 * Player callback for one home-page video row. It keeps the row's duration and title labels in
 * step with the player and sends that item's analytics. On prepare it sets up the binder's
 * orientation helper and reports a play click, plus a view count for flow types other than 1.
 * Quitting fullscreen restores portrait. On completion it leaves fullscreen if needed, then
 * releases and clears the shared orientation helper. On release it reports watch time and a
 * consume dot. Each override runs the base implementation first.
 */
package com.mivarex.discovery.view.adapter

import android.view.View
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.AppHomeVideoItem
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.player.SharkPlayCallBack
import com.mivarex.player.core.SharkVideoPlayer
import com.blankj.utilcode.util.ActivityUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class VideoPlayCallback(private val binder: HomePageAdapter.VideoBinder,
                        private val player: SharkVideoPlayer,
                        private val item: ForeignVo.VideoVo,
                        private val holder: MultiDataBindBinder.VH): SharkPlayCallBack() {

    override fun clickShare() {
        super.clickShare()
        binder.adapter.shareContent(item)
    }

    /**
     * The duration label follows the cover exactly, but the title is only forced visible when the
     * cover shows and is left as it is when the cover hides.
     */
    override fun coverStatusView(isShow: Boolean) {
        super.coverStatusView(isShow)
        (holder.parent as AppHomeVideoItem).tvPlayDuration.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow)
            (holder.parent as AppHomeVideoItem).tvHomeContentTitle.visibility = View.VISIBLE
    }

    override fun backPlayerBottomStatus(statusVisibility: Int) {
        // The base call gets the player's own current visibility, while the title label takes the
        // passed statusVisibility.
        super.backPlayerBottomStatus(player.visibility)
        (holder.parent as AppHomeVideoItem).tvHomeContentTitle.visibility = statusVisibility

    }

    override fun releasePlay(clickPlayTime: Long, firstBufferTime: Long, videoDuration: Long, playTime: Long) {
        super.releasePlay(clickPlayTime, firstBufferTime, videoDuration, playTime)

        //上报观看时长
        GlobalDotRepo.viewTimeDot(item.iFlowType,item.videoId.toString(),binder.adapter.mChannel,item.isAd,"newsfeed",clickPlayTime,firstBufferTime,videoDuration,playTime)

        //扣量上报
        binder.adapter.mHpVm.reportUcVideoConsumeDot(
            clickPlayTime,playTime,  true, item.extraParams)
    }

    override fun onPrepared(url: String?, vararg objects: Any?) {
        super.onPrepared(url, *objects)


        // The orientation helper is set up with the current player's fullscreen flag as it is at
        // preparation time.
        binder.initOrientationUtils(player as StandardGSYVideoPlayer ,(player.currentPlayer ).isIfCurrentIsFullscreen)

        //媒体播放上报
        GlobalDotRepo.homePageClickDot(binder.adapter.mChannel, item, "first_page")

        //上报观看扣量
        if (item.iFlowType != 1) binder.adapter.mHpVm.reportViewCount(item.videoId)

    }

    override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
        super.onQuitFullscreen(url, *objects)

        binder.orientationUtils?.backToProtVideo()

    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        // Only when a fullscreen window player exists does it go back from window fullscreen on
        // the top activity and restore portrait.
        if (player.currentPlayer.fullWindowPlayer != null) {
            GSYVideoManager.backFromWindowFull(ActivityUtils.getTopActivity())
            binder.orientationUtils?.backToProtVideo()
        } 
        // The helper's listener is released and the field set to null after every completion, so
        // the ?. calls on it do nothing until initOrientationUtils runs again.
        binder.orientationUtils?.releaseListener()
        binder.orientationUtils = null

    }
}
