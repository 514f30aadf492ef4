/*
 * Plays one locally stored video taken from the launching intent and offers share and delete
 * actions for it. initOnce finishes at once when no video arrived; otherwise it wires the toolbar
 * and both buttons, then sets up orientation tracking, configures the player and starts playback.
 * The share click passes through network, sign-in and mobile-data gates, and a gate that stops it
 * calls callOnClick again once its dialog resolves, so every check runs again in order. Playback
 * follows the activity lifecycle through GSYVideoManager, and dialogs and the share board are kept
 * in fields so onDestroy can dismiss them.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.pojo.ShareInfoVo
import com.mivarex.discovery.view.widget.ShareBoard
import com.mivarex.discovery.view.widget.generateMobileDataWarnDialog
import com.mivarex.discovery.view.widget.generateShareBoard
import com.mivarex.discovery.viewmodel.GlobalHelper
import com.mivarex.discovery.viewmodel.GlobalVM
import com.mivarex.discovery.viewmodel.MomentVM
import com.mivarex.player.SharkPlayCallBack
import com.mivarex.player.core.SharkVideoPlayer
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import kotlinx.android.synthetic.main.act_app_moment_local_video_detail.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.intentFor

/**
 * 本地视频摡客详情页面
 */
class LocalVideoDetailActivity : BaseActivity() {

    /**
     * Read lazily from the intent on first use, and it can be null; initOnce checks it before
     * anything else, since later uses dereference it without a check.
     */
    private val mVideoVo by lazy {
        intent.getParcelableExtra<MomentItemVo.VideoVo>("trans_flag_1")
    }
    private val mFromChannel by lazy { intent.getStringExtra("trans_flag_4") }

    /**
     * Scoped to this activity through ViewModelProviders, so it is created once per activity
     * instance.
     */
    private val mMomentVM: MomentVM by lazy { ViewModelProviders.of(this).get(MomentVM::class.java) }
    private val mGlobalVM: GlobalVM by lazy { GlobalVM.getInstance() }

    /**
     * Holds only the most recent dialog from the share flow; a newer dialog replaces the
     * reference, and onDestroy dismisses whichever one is held.
     */
    internal var mDialog: AlertDialog? = null
    /**
     * Becomes true only when the user accepts the mobile-data warning, and stays true for this
     * instance, so the warning is not shown again.
     */
    internal var hasWarningMobileNetwork = false

    private var mOrientationUtils: OrientationUtils? = null
    private var mShareBoard: ShareBoard? = null

    override fun initOnce() {
        super.initOnce()
        // Finishing here skips all listener and player setup, so no later code runs against a null
        // video.
        if (null == mVideoVo) {
            var msg = "no video need to show"
            LogUtils.e(msg)
            ToastUtils.showLong(msg)
            finish()
            return
        }

        tb_container.setNavigationOnClickListener {
            finish()
        }

        // Gates run in a fixed order: network, then sign-in, then mobile data. Each one that stops
        // the click returns early, and the share runs only when all three pass.
        moment_share.clickThrottleFirst(mDisposables) {
            if (!GlobalHelper.isNetWorkEnable()) {
                ToastUtils.showLong(R.string.app_common_network_disable)
                return@clickThrottleFirst
            }

            if (!mGlobalVM.hasSignIn()) {
                LogUtils.w("not sign in or sign up yet, login first")
                // When the callback receives null, the share click fires again and reruns every
                // gate from the start; any other value leaves the flow stopped.
                mDialog = mGlobalVM.showToLoginDialog(this@LocalVideoDetailActivity) {
                    if (null == it) {
                        moment_share.callOnClick()
                    }
                }
                return@clickThrottleFirst
            }
            if (!hasWarningMobileNetwork && GlobalHelper.isMobileData()) {
                val warnDialog = generateMobileDataWarnDialog(this@LocalVideoDetailActivity) {
                    // The flag is set before the re-click, so the rerun passes this gate instead
                    // of showing the warning again in a loop.
                    hasWarningMobileNetwork = true
                    moment_share.callOnClick()
                }
                // When no dialog is produced, nothing is shown and the click simply ends.
                warnDialog?.show()
                mDialog = warnDialog
                return@clickThrottleFirst
            }
            GlobalScope.launch(Dispatchers.Main) {
                shareMoment(this@LocalVideoDetailActivity)
            }
        }

        moment_share_text.text = mVideoVo.publishBtnText

        // Playback is paused before the confirmation dialog, so it stays paused if the user
        // cancels.
        moment_delete.clickThrottleFirst(mDisposables) {
            GSYVideoManager.onPause()
            deleteCurrentMoment()
        }
        // Orientation tracking is created before the player callbacks are attached, because those
        // callbacks read mOrientationUtils; playback starts only after the player is configured.
        initOrientationUtils()
        val playerView = findViewById<SharkVideoPlayer>(R.id.player_local_video)
        init(playerView)
        playByCurrentVideo()
    }

    private fun init(playerView: SharkVideoPlayer) {
        playerView.currentPlayer.apply {
            setLockLand(true)
            setRotateViewAuto(false)
            setShowFullAnimation(false)
        }

        playerView.setAutoScreen(true)
        playerView.setPlayTag("LocalVideo")

        // The fullscreen button gets a throttled listener that opens window fullscreen through
        // startWinFullscreen.
        playerView.fullscreenButton.clickThrottleFirst(mDisposables) {
            playerView.startWinFullscreen(context, false, true)
        }

        playerView.setPlayCallBack(object : SharkPlayCallBack() {
            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                // Leaves the full-window player only when one is active, then returns the
                // orientation to portrait.
                if (playerView.currentPlayer.fullWindowPlayer != null) {
                    GSYVideoManager.backFromWindowFull(playerView.context)
                    mOrientationUtils?.backToProtVideo()
                }
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                super.onQuitFullscreen(url, *objects)
                mOrientationUtils?.backToProtVideo()
            }

            override fun playingStatus(status: Int) {
                super.playingStatus(status)
                mOrientationUtils?.run {
                    // Rotation tracking is on only while the player reports the playing status. Any
                    // other status turns it off.
                    setEnable(status == GSYVideoView.CURRENT_STATE_PLAYING)
                }
            }
        })
    }

    /**
     * 删除当前展示的摡客
     */
    private fun deleteCurrentMoment() {
        // No dialog is built for an activity that is already finishing.
        if (isFinishing) {
            return
        }
        var builder = AlertDialog.Builder(this, R.style.CommonDialog)
        builder.setMessage(R.string.app_profile_dialog_delete_confirm_text)
            .setNegativeButton(R.string.common_cancel_text) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.app_common_actionbar_item_delete_text) { dialog, _ ->
                val playerView = findViewById<SharkVideoPlayer>(R.id.player_local_video)
                playerView.currentPlayer.onVideoPause()
                // The delete runs on the Default dispatcher, and the result returns to the main
                // thread. Only on success are videos released and the activity finished; on
                // failure the page stays open with a toast.
                GlobalScope.launch(Dispatchers.Main) {
                    val isDeleteSuccess = withContext(Dispatchers.Default) {
                        mMomentVM.deleteLocalVideoById(mVideoVo.dbId)
                    }
                    dialog.dismiss()
                    if (isDeleteSuccess) {
                        ToastUtils.showShort(R.string.app_comment_remove_success)
                        GSYVideoManager.releaseAllVideos()
                        this@LocalVideoDetailActivity.finish()
                    } else {
                        ToastUtils.showShort(R.string.app_comment_remove_fail)
                    }
                }
            }
            .create()
            .show()
    }

    override fun onBackPressed() {
        // Back first leaves the full-window player if one is showing, and consumes the press;
        // otherwise it finishes.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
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
        // Player resources and the orientation listener are released and any dialogs dismissed
        // before super.onDestroy.
        GSYVideoManager.releaseAllVideos()
        mOrientationUtils?.releaseListener()
        mDialog?.dismiss()
        mShareBoard?.dismiss()
        super.onDestroy()
    }

    private fun playByCurrentVideo() {
        // Loads the video path with its cover, then triggers the player's layout click to begin
        // playback.
        findViewById<SharkVideoPlayer>(R.id.player_local_video)
            .setLocalUrl(mVideoVo.videoPath, mVideoVo.coverPath)
        findViewById<SharkVideoPlayer>(R.id.player_local_video)
            .performClickIvLayout()
    }

    private fun initOrientationUtils() {
        mOrientationUtils =
                OrientationUtils(this, findViewById<SharkVideoPlayer>(R.id.player_local_video))
        mOrientationUtils?.run {
            // Tracking starts disabled; playingStatus turns it on only while the video is playing.
            setEnable(false)
            setRotateWithSystem(true)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Forwards configuration changes to the player together with the orientation helper.
        findViewById<SharkVideoPlayer>(R.id.player_local_video)
            .onConfigurationChanged(this, newConfig, mOrientationUtils, false, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any result whose data carries a ShareInfoVo under
        // trans_flag_1 opens the share board; results without data are ignored.
        if (null == data) {
            return
        }
        val shareInfo = data.getParcelableExtra<ShareInfoVo>("trans_flag_1")
        if (null != shareInfo) {
            // A result code of SHARED_TO_CLOUD marks the video as cloud before the share board is shown.
            if (resultCode == SharePanelActivity.SHARED_TO_CLOUD) {
                mVideoVo.setCloud(true)
            }
            mShareBoard = generateShareBoard(this, 1)
            mShareBoard?.show(shareInfo)
        }
    }


    override fun layoutResId(): Int {
        return R.layout.act_app_moment_local_video_detail
    }

    companion object {

        /**
         * Synchronized on the companion object. The activity starts only from the
         * storage-permission callback, and a null act means nothing is started.
         */
        @Synchronized
        fun start(act: Activity?, videoVo: MomentItemVo.VideoVo, fromChannel: String) {

            GlobalHelper.checkStoragePermission(act?.getString(R.string.player_error)) {
                act?.startActivity(
                    act.intentFor<LocalVideoDetailActivity>(
                        "trans_flag_1" to videoVo,
                        "trans_flag_2" to fromChannel
                    )
                )
            }
        }
    }

}
