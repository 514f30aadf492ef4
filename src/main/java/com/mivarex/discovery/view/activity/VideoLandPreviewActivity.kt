/*
 * Plays one video, local or remote, in a landscape-locked fullscreen player and closes itself when
 * playback ends or fullscreen is left. start packs the URL, cover path and local flag into extras
 * that are read lazily here. initOnce exits at once on an empty URL, otherwise configures the
 * player, sets its source, enters window fullscreen and attaches callbacks that route completion
 * and quitting back to finishing the activity. The lifecycle overrides forward pause and resume to
 * GSYVideoManager, and onDestroy releases all videos and the orientation listener before the base
 * teardown.
 */
package com.mivarex.discovery.view.activity

import android.content.Context
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.player.SharkPlayCallBack
import com.blankj.utilcode.util.StringUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import kotlinx.android.synthetic.main.app_act_video_land_preview.*
import org.jetbrains.anko.intentFor

class VideoLandPreviewActivity : BaseActivity() {
    companion object {
        fun start(act: Context, videoUrl: String?, coverPath: String?, isLocal: Boolean) {
            act.startActivity(
                act.intentFor<VideoLandPreviewActivity>(
                    "trans_flag_1" to videoUrl,
                    "trans_flag_2" to coverPath,
                    "trans_flag_3" to isLocal
                )
            )
        }
    }

    /**
     * A missing extra reads as false, which sends the URL down the setLazyUrl branch.
     */
    private val mIsLocal by lazy {
        intent.getBooleanExtra(
            "trans_flag_3",
            false
        )
    }
    private val mVideoUrl by lazy { intent.getStringExtra("trans_flag_1") }
    private val mVideoCover by lazy { intent.getStringExtra("trans_flag_2") }
    private var mOrientationUtils: OrientationUtils? = null
    override fun initOnce() {
        super.initOnce()
        // StringUtils.isEmpty is true for both null and "", and the return stops any player setup
        // after finish.
        if (StringUtils.isEmpty(mVideoUrl)) {
            finish()
            return
        }
        initOrientationUtil()
        toolbar.setNavigationOnClickListener { finish() }
        player_preview_video.setAutoScreen(true)
        // Locks the player to landscape and turns off automatic rotation and the fullscreen
        // transition animation.
        player_preview_video.currentPlayer.setLockLand(true)
        player_preview_video.currentPlayer.setRotateViewAuto(false)
        player_preview_video.currentPlayer.setShowFullAnimation(false)
        // Throttled so a burst of taps starts window fullscreen only once.
        player_preview_video.fullscreenButton.clickThrottleFirst {
            player_preview_video.startWinFullscreen(context, false, true)
        }

        if (mIsLocal) {
            player_preview_video.setLocalUrl(mVideoUrl, mVideoCover)
        } else {
            player_preview_video.setLazyUrl(mVideoUrl, mVideoCover)
        }
        player_preview_video.setBackFromFullScreenListener { onBackPressed() }
        player_preview_video.startWinFullscreen(this, false, true)
        player_preview_video.setPlayCallBack(object : SharkPlayCallBack() {

            // Reaching the end of the video goes through onBackPressed, which here only finishes.
            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                onBackPressed()
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                super.onQuitFullscreen(url, *objects)
                finish()
            }

            override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                super.onEnterFullscreen(url, *objects)
                // Playback starts only when fullscreen is entered.
                player_preview_video.clickPlay()
            }
        })
        player_preview_video.performClickIvLayout()
    }

    /***
     * 初始化旋转
     */
    private fun initOrientationUtil() {
        // Created with sensor rotation disabled; it is kept in a field so onDestroy can release
        // its listener.
        mOrientationUtils = OrientationUtils(this, player_preview_video)
        mOrientationUtils?.setEnable(false)
    }

    /**
     * Skips the base handling, so back always closes the screen directly.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onDestroy() {
        // Players are released before super.onDestroy runs.
        GSYVideoManager.releaseAllVideos()
        mOrientationUtils?.releaseListener()
        super.onDestroy()
    }

    override fun layoutResId(): Int {
        return R.layout.app_act_video_land_preview
    }
}
