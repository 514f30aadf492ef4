/*
 * Shows a single video preview whose URL, cover and local flag arrive as intent extras written by
 * start and read lazily by the properties below. initOnce closes the screen when the URL is empty;
 * otherwise it wires the toolbar back button and configures the player. Whether the activity was
 * created in landscape decides what happens next: auto fullscreen on launch, and finishing rather
 * than just leaving fullscreen on completion or back. Lifecycle callbacks pass pause, resume, back
 * and release to GSYVideoManager.
 */
package com.mivarex.discovery.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.View
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.widget.CommonToolbar
import com.mivarex.player.SharkPlayCallBack
import com.mivarex.player.core.SharkVideoPlayer
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import org.jetbrains.anko.intentFor

class VideoPreviewActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys here must match the ones read by mVideoUrl, mVideoCover and mIsLocal; a
         * null videoUrl makes the new screen close itself in initOnce.
         */
        fun start(act: Context, videoUrl: String?, coverPath: String?, isLocal: Boolean) {
            act.startActivity(act.intentFor<VideoPreviewActivity>(
                    "trans_flag_1" to videoUrl,
                    "trans_flag_2" to coverPath,
                    "trans_flag_3" to isLocal
            ))
        }
    }

    //是否横屏
    private val isLandscape by lazy {
        // Lazy, so the orientation is read once on first use and stays fixed for this instance.
        resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    //是否本地预览
    private val mIsLocal by lazy {
        intent.getBooleanExtra("trans_flag_3", false)
    }
    //预览视频的url
    private val mVideoUrl by lazy {
        intent.getStringExtra("trans_flag_1")
    }
    //预览视频的封面
    private val mVideoCover by lazy {
        intent.getStringExtra("trans_flag_2")
    }

    override fun layoutResId(): Int = R.layout.app_act_video_preview

    private var mOrientationUtils: OrientationUtils? = null

    override fun initOnce() {
        super.initOnce()

        // StringUtils.isEmpty is true for both null and "", so a missing URL exits before any
        // player or OrientationUtils exists; onDestroy's safe call copes with that.
        if (StringUtils.isEmpty(mVideoUrl)) {
            finish()
            return
        }

        findViewById<CommonToolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }

        initPlayer(findViewById(R.id.player_preview_video), isLandscape)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun initPlayer(playerView: SharkVideoPlayer, isLandscape: Boolean) {
        // Kept in a field only so onDestroy can release its listener; disabling it leaves rotation
        // under manual control.
        mOrientationUtils = OrientationUtils(this, playerView)
        //不开启横竖屏切换
        mOrientationUtils?.isEnable = false
        playerView.setIfCurrentIsFullscreen(isLandscape)
        //设置自动旋转
        playerView.isAutoScreen = true
        playerView.currentPlayer.let {
            //设置全屏锁的标志位ture不可以切换和退出全屏
            it.setLockLand(true)
            //设置是否根据videoSize调整旋转角度
            it.setRotateViewAuto(false)
            it.setShowFullAnimation(false)
        }
        //横屏
        playerView.fullscreenButton.clickThrottleFirst(mDis) {
            //直接横屏
            playerView.startWinFullscreen(context, false, true)
        }

        // mIsLocal only picks which source setter receives the same URL and cover.
        if (mIsLocal) {
            playerView.setLocalUrl(mVideoUrl, mVideoCover)
        } else {
            playerView.setLazyUrl(mVideoUrl, mVideoCover)
        }
        //是否需要自动进入全屏
        if (isLandscape) {
            // When launched in landscape, window fullscreen starts by itself 500 ms after setup,
            // using the same call as the fullscreen button.
            playerView.postDelayed({
                //直接横屏
                playerView.startWinFullscreen(this,false ,true)
            }, 500)
        }
        playerView.setPlayCallBack(object : SharkPlayCallBack() {
            // On completion, a landscape launch closes the activity; a portrait launch only leaves
            // fullscreen, and only while the screen is currently landscape.
            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                if (isLandscape) {
                    finish()
                } else {
                    if (ScreenUtils.isLandscape()) {
                        playerView.onBackFullscreen()
                    }
                }
            }
        })
        // Leaving fullscreen follows the same rule as playback completion above.
        playerView.setBackFromFullScreenListener(View.OnClickListener {
            if (isLandscape) {
                finish()
            } else {
                if (ScreenUtils.isLandscape()) {
                    playerView.onBackFullscreen()
                }
            }
        })
        playerView.performClickIvLayout()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onBackPressed() {
        //回退翻转屏幕的监听
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
    }

    override fun onDestroy() {
        // Playback is released before super.onDestroy runs.
        GSYVideoManager.releaseAllVideos()
        mOrientationUtils?.releaseListener()
        super.onDestroy()
    }
}
