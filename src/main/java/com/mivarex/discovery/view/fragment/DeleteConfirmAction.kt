package com.mivarex.discovery.view.fragment

import com.mivarex.discovery.common.base.BaseAlertDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * Runs once deletion of a shared video is confirmed and removes it.
 */
internal class DeleteConfirmAction(
    private val fragment: UserItemSharedFragment,
    private val videoId: Long
) : Function1<BaseAlertDialog?, Unit> {
    override fun invoke(dialog: BaseAlertDialog?) {
        // Players are released before the removal request, so a video being deleted stops playing
        // first.
        GSYVideoManager.releaseAllVideos()
        fragment.mUserCenterVM.removeSharedVideo(videoId, RemoveResultCallback)
    }
}
