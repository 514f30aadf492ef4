/*
 * Per-row player callback that connects a video item's playback events to the list's VideoBinder
 * and fragment. A share click opens the share panel, filled from the row's current video object.
 * Cover changes show or hide the play count and duration labels. Prepare and release report view
 * counts, click dots and timing, and completion leaves window fullscreen.
 */
package com.mivarex.discovery.view.fragment

import android.view.View
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.SharedItemVideo
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.pojo.SelfVideoVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.player.SharkPlayCallBack
import com.mivarex.player.core.SharkVideoPlayer
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * clickShare reads the holder's current videoVo, while releasePlay and onPrepared use the item
 * captured at construction.
 */
class VideoPlayCallback(
    private val binder: VideoBinder,
    private val holder: MultiDataBindBinder<SelfVideoVo, SharedItemVideo>.VH,
    private val item: SelfVideoVo
) : SharkPlayCallBack() {

    override fun clickShare() {
        super.clickShare()
        holder.viewData.videoVo?.apply {
            // Inside the panel lambda, this is the ShareInfoVo and this@apply is the video object.
            GlobalHelper.showSharePanel(binder.fragment.context) { ClickShareInfoSetter(this@apply).invoke(this) }
        }

    }

    override fun coverStatusView(isShow: Boolean) {
        super.coverStatusView(isShow)
        // Both labels follow the cover: visible while it shows, GONE otherwise.
        holder.viewData.tvPlayCount.run { visibility = if (isShow) View.VISIBLE else View.GONE }
        holder.viewData.tvPlayTotalTime.run { visibility = if (isShow) View.VISIBLE else View.GONE }
    }

    override fun releasePlay(clickPlayTime: Long, firstBufferTime: Long, videoDuration: Long, playTime: Long) {
        super.releasePlay(clickPlayTime, firstBufferTime, videoDuration, playTime)
        // The four timing values are passed on unchanged, along with fixed strings that tag the
        // event.
        GlobalDotRepo.viewTimeDot(
            "sharktime",
            item.id.toString(),
            binder.fragment.mChannel,
            "video",
            "newsfeed",
            clickPlayTime,
            firstBufferTime,
            videoDuration,
            playTime
        )
    }

    override fun onPrepared(url: String?, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        binder.fragment.apply {
            // Expects at least two objects, with the SharkVideoPlayer at index 1.
            mCurPlayer = objects[1] as SharkVideoPlayer
            // Every prepare reports a view count and a click dot, so replaying the same item
            // reports again.
            mUserCenterVM.reportViewCount(item.id)
            GlobalDotRepo.userCenterClickDot(mChannel, item, false)
        }

    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        // Leave fullscreen once playback has finished
        holder.viewData.playerAppSelf.apply {
            // Leaves fullscreen only when a full window player exists and the fragment still has a
            // context.
            if (currentPlayer.fullWindowPlayer != null) {
                binder.fragment.context?.let { GSYVideoManager.backFromWindowFull(it) }
            }
        }

    }

}
