/*
 * Connects one video list item's playback events to the fragment and to analytics. Share requests
 * build a share from the item currently bound to the row. Cover visibility toggles the play count
 * and duration labels. Release logs view time, preparation records the active player and reports a
 * view, and auto-completion leaves full screen when it is open. All view access casts
 * holder.parent to SquareItemVideo, so the holder must be bound to that layout.
 */
package com.mivarex.discovery.view.fragment

import android.view.View
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.SquareItemVideo
import com.mivarex.discovery.pojo.ShowedVideoVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.viewmodel.GlobalHelper
import com.mivarex.player.SharkPlayCallBack
import com.mivarex.player.core.SharkVideoPlayer
import com.shuyu.gsyvideoplayer.GSYVideoManager

class SquareVideoPlayCallBack(private val videoBinder: VideoBinder, private val holder: MultiDataBindBinder.VH, private val item: ShowedVideoVo) : SharkPlayCallBack() {
    /**
     * Shares the binding's current videoVo rather than the constructor item, and does nothing when
     * that value is null.
     */
    override fun clickShare() {
        super.clickShare()
        (holder.parent as SquareItemVideo).videoVo?.let { itemVo ->
            GlobalHelper.shareVideo(videoBinder.fragment.activity) {
                gameType = itemVo.gameTag
                videoType = itemVo.videoType
                shareUrl = itemVo.shareUrl
                title = itemVo.title
                subTitle = itemVo.subTitle
                imagePath = itemVo.coverKey
            }
        }
    }

    override fun coverStatusView(isShow: Boolean) {
        super.coverStatusView(isShow)
        (holder.parent as SquareItemVideo).tvPlayCount.visibility = if (isShow) View.VISIBLE else View.GONE
        (holder.parent as SquareItemVideo).tvPlayVideoDuration.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun releasePlay(playTimeMillis: Long, firstBufferTime: Long, videoDuration: Long, playTime: Long) {
        super.releasePlay(playTimeMillis, firstBufferTime, videoDuration, playTime)
        // Logs the play and buffering timings with the item id and the fragment's channel.
        GlobalDotRepo.viewTimeDot("sharktime", item.id.toString(), videoBinder.fragment.mChannel, false, "newsfeed",
            playTimeMillis, firstBufferTime, videoDuration, playTime)
    }

    override fun onPrepared(url: String?, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        // Expects objects[1] to be the SharkVideoPlayer, which is then stored as the fragment's
        // current player.
        videoBinder.fragment.mCurPlayer = objects[1] as SharkVideoPlayer
        videoBinder.fragment.mSquareVM.reportViewCount(item.id)
        GlobalDotRepo.squareClickDot(videoBinder.fragment.mChannel, item, false)
    }

    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        val cp = (holder.parent as SquareItemVideo).flPlayerContainer.currentPlayer
        // Leaves full screen only when this player currently has a full-window instance.
        if (cp.fullWindowPlayer != null) {
            GSYVideoManager.backFromWindowFull(videoBinder.fragment.context)
        }
    }
}
