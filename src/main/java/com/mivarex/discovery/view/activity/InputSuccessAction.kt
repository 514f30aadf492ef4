/*
 * Runs after input loading succeeds. It wraps the given AAC file path in an audio bean, stores the
 * bean on the activity's edit record, drops the native sound and initialises the audio player. It
 * then takes one of three paths: the guide from page 0, the guide from page 5, or delayed playback
 * with the chosen quick tab.
 */
package com.mivarex.discovery.view.activity

import com.mivarex.discovery.R
import com.pritelor.discovery.videoeditor.bean.EditorVideoAudioBean
import com.pritelor.discovery.videoeditor.view.VideoProgressControlBar
import com.blankj.utilcode.util.LogUtils

class InputSuccessAction(
    private val activity: EditorVideoActivity,
    private val aacFile: String
) : Function0<Unit> {
    override fun invoke() {
        val bean = EditorVideoAudioBean(aacFile)
        activity.mVideoEditRecode.videoAudioBean = bean
        // The native sound is removed before the audio player is set up, so playback uses the
        // stored AAC track.
        activity.mVideoEditorManager.removeNativeSound()
        activity.mVideoEditorManager.initVideoAudioPlayer()
        // SPUtils returns false for a missing key, so a user who has never had the
        // newbie_guide_editor flag set gets the guide from page 0.
        if (!activity.mSp.getBoolean("newbie_guide_editor")) {
            LogUtils.iTag("BSVideoEditor", "first into editor")
            activity.firstController = activity.guideFirst()
            activity.firstController?.let { activity.showGuidePage(it, 0) }
            activity.firstController?.let { activity.showGuide(it) }
        } else if (activity.mVideoEditorManager.getTotalDuration() > 600000) {
            LogUtils.iTag("BSVideoEditor", "into editor time out")
            activity.firstController = activity.guideFirst()
            activity.firstController?.let {
                activity.showGuidePage(
                    it,
                    5
                )
            }
            activity.firstController?.let { activity.showGuide(it) }
        } else {
            // Playback starts after a 500 ms delay and only if the activity is still shown to the
            // user. initQuickTab runs immediately and does not wait for the delay.
            activity.findViewById<VideoProgressControlBar>(R.id.thumbnail_bar).postDelayed({
                if (activity.isActivityShowToUser) {
                    LogUtils.iTag("BSVideoEditor", "into editor first start play")
                    activity.mVideoEditorManager.startPlay()
                } else {
                    LogUtils.iTag("BSVideoEditor", "into editor but activity is not active")
                }
            }, 500)
            activity.initQuickTab(activity.choiceTab)
        }
    }
}
