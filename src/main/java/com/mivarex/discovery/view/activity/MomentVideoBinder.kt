/*
 * Binds each moment video item to an embedded local player in a list owned by
 * MomentVideoDetailActivity, and drives sequential playback by moving the activity's mIndex.
 * Binding gives the player its path, cover, orientation and a listener that either advances the
 * index or leaves fullscreen on the last item. Attaching makes that player the activity's current
 * one and checks that the video at mIndex exists, skipping forward if it does not. It then starts
 * playback after a 200 ms delay gated by readyPlay, and detaching releases the player.
 */
package com.mivarex.discovery.view.activity

import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.ItemMomentDetailPlayerBinding
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.player.core.BsLocalPlayer
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils

/**
 * 时刻详情视频item
 */
internal class MomentVideoBinder(
    val activity: MomentVideoDetailActivity,
    layoutId: Int
) : MultiDataBindBinder<MomentItemVo.VideoVo, ItemMomentDetailPlayerBinding>(layoutId) {
    val TAG = "SquareItem"
    /**
     * Starts at -100, which no adapter position takes, and is only written on attach.
     */
    private var attachPosition = -100
    override fun onBindViewHolder(
        holder: VH,
        item: MomentItemVo.VideoVo
    ) {
        super.onBindViewHolder(holder, item)
        val playerMoment = holder.viewData.playerMoment

        playerMoment.initVodPlayer()
        // The completion callback reads the position from the tag at bind time instead of keeping
        // the holder.
        playerMoment.tag = holder.adapterPosition
        playerMoment.setIsLandScape(activity.mLandScape)
        playerMoment.setPathAndCover(item.resourcePath, item.coverPath)
        playerMoment.setPlayListener(object : BsLocalPlayer.PlayListener {
            override fun playComplete() {
                val position = playerMoment.tag as? Int
                // Any position but the last, a null tag included, advances mIndex, and
                // updateActionBar runs 200 ms later.
                if (position != adapter.itemCount - 1) {
                    //播放下一个
                    activity.mIndex++
                    activity.mMomentVM.delayPost(200L) {
                        activity.updateActionBar()
                    }
                } else {
                    //退出全屏
                    if (playerMoment.currentIsFullScreen()) {
                        playerMoment.closeFullScreen()
                    }
                }
            }

            override fun onBackClickListener() {
                super.onBackClickListener()
                playerMoment.closeFullScreen()
            }
        })
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        holder.viewData.playerMoment.run {
            activity.currentVideoPlayer = this
            attachPosition = holder.adapterPosition
            // An mIndex outside 0..lastIndex falls back to the first video and resets mIndex to 0;
            // for example, mIndex 5 with 3 videos plays item 0.
            var item = if (activity.mIndex >= 0 && activity.mIndex <= activity.mMomentVideos.lastIndex) {
                activity.mMomentVideos[activity.mIndex]
            } else {
                activity.mMomentVideos[0].also {
                    activity.mIndex = 0
                }
            }

            // A missing path or file shows a toast and moves to the next video after 500 ms; on
            // the last video it stops without advancing.
            if (item.resourcePath.isNullOrEmpty()) {
                ToastUtils.showShort(R.string.app_video_tip_noexist_video)
                //最后一个默认不播放
                if (activity.mIndex == activity.mMomentVideos.lastIndex) return
                //播放下一个
                activity.mIndex++
                activity.mMomentVM.delayPost(500L) {
                    activity.updateActionBar()
                }
                return
            } else if (!FileUtils.isFileExists(item.resourcePath)) {
                ToastUtils.showShort(R.string.app_video_tip_noexist_video)
                //最后一个默认不播放
                if (activity.mIndex == activity.mMomentVideos.lastIndex) return
                //播放下一个
                activity.mIndex++
                activity.mMomentVM.delayPost(500L) {
                    activity.updateActionBar()
                }
                return
            }
            // readyPlay is cleared while a start is pending, so another attach within the 200 ms
            // window schedules no second start; it is set back just before startPlay.
            if (activity.readyPlay) {
                //准备播放
                activity.readyPlay = false
                activity.mMomentVM.delayPost(200L) {
                    activity.readyPlay = true
                    holder.viewData.playerMoment.startPlay()
                }
            }
        }

    }


    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        // A position of -1 means the holder is no longer bound to an adapter position, so the
        // player is not released.
        if (-1 == holder.adapterPosition) return
        //当前item从屏幕卸载，强制释放当前播放器
        holder.viewData.playerMoment.releaseVideo()
    }

}
