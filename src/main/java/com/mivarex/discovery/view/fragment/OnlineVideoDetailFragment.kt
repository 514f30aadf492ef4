/*
 * Shows the detail screen for one online video and runs its embedded player. The video id and the
 * channel and scenario tags come from the fragment arguments. initOnce sets up orientation
 * handling and player callbacks, then calls refreshVideoDetail, which on success registers this
 * fragment as the LiveData observer. Each onChanged writes the new VideoDetailVo into the binding,
 * and the first one also runs refreshUI to start playback and wire the like, follow, share,
 * comment, more and game-promotion actions. mOrientationUtils is shared by the player callbacks,
 * back handling and configuration changes, and onDestroyView releases the player and any open
 * dialogs.
 */
package com.mivarex.discovery.view.fragment

import android.app.Dialog
import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.CommonDbFragment
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.databinding.VideoDetail
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.VideoDetailVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.MainHomeActivity
import com.mivarex.discovery.view.activity.UserCenterActivity
import com.mivarex.discovery.view.widget.dialog.ExtraMoreBoard
import com.mivarex.discovery.viewmodel.OnlineDetailVM
import com.mivarex.player.SharkPlayCallBack
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import kotlinx.android.synthetic.main.frg_app_online_video_detail.*

class OnlineVideoDetailFragment : CommonDbFragment<VideoDetail>(), Observer<VideoDetailVo> {
    override fun layoutResId(): Int = R.layout.frg_app_online_video_detail
    private val mGlobalVM by lazy { GlobalVM.getInstance() }
    private val mDetailVM by viewModels<OnlineDetailVM>()
    // When true, the comment sheet opens automatically the first time refreshUI runs.
    private val mShowComment by lazy { arguments?.getBoolean("trans_flag_2", false) ?: false }
    // Bundle.getLong without a default returns 0 for a missing key, so the fallback toast, back
    // navigation and -1 happen only when the fragment has no arguments at all.
    private val mVideoId by lazy {
        (arguments?.getLong("trans_flag_1"))
            ?: kotlin.run {
                ToastUtils.showShort("video id is error");onBackClick();-1L
            }
    }
    private val mFromChannel by lazy { arguments?.getString("trans_flag_3") ?: "" }
    private val mFromScenario by lazy { arguments?.getString("trans_flag_4") ?: "" }
    // Created in initOrientationUtil; every use goes through a safe call.
    private var mOrientationUtils: OrientationUtils? = null
    // LiveData can emit many times, so this flag keeps refreshUI (autoplay, click listeners, game
    // promotion) to the first emission only.
    private var hasRefreshUI = false
    // Kept so onDestroyView can dismiss a login dialog that is still showing.
    private var mDialog: Dialog? = null

    override fun initOnce() {
        super.initOnce()
        initOrientationUtil()
        // Reading mVideoId here is what first evaluates the lazy delegate and its argument
        // fallback.
        refreshVideoDetail(mVideoId)

        toolbar.setNavigationOnClickListener { onBackClick() }
        player_online_video.setAutoScreen(true)
        player_online_video.currentPlayer.setLockLand(true)
        player_online_video.currentPlayer.setRotateViewAuto(false)
        player_online_video.currentPlayer.setShowFullAnimation(false)
        // Throttled so repeated taps cannot start several fullscreen transitions at once.
        JunkUtil.clickThrottleFirst(player_online_video.fullscreenButton, mDis) {
            player_online_video.startWinFullscreen(this.context, false, true)
        }

        player_online_video.setPlayCallBack(object : SharkPlayCallBack() {
            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                // Fires on every prepare, so replaying the video reports another view.
                mDetailVM.reportViewCount(mVideoId)
            }

            override fun clickShare() {
                super.clickShare()
                mBinding.videoVo?.let { videoVo ->
                    GlobalHelper.showSharePanel(context) {
                        videoType = videoVo.videoType
                        shareUri = videoVo.shareUrl
                        title = videoVo.title
                        subTitle = videoVo.subTitle
                        imagePath = videoVo.coverKey
                    }
                }
            }

            override fun releasePlay(
                clickPlayTime: Long,
                firstBufferTime: Long,
                videoDuration: Long,
                playTime: Long
            ) {
                super.releasePlay(clickPlayTime, firstBufferTime, videoDuration, playTime)
                // Sends the timings from the player together with this screen's video id, channel
                // and scenario arguments.
                GlobalDotRepo.viewTimeDot(
                    "sharktime",
                    mVideoId.toString(),
                    mFromChannel,
                    "video",
                    mFromScenario,
                    clickPlayTime,
                    firstBufferTime,
                    videoDuration,
                    playTime
                )
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                super.onQuitFullscreen(url, *objects)
                // Restores portrait orientation after the player leaves fullscreen.
                mOrientationUtils?.backToProtVideo()
            }

            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                //退出全屏
                if (player_online_video.currentPlayer.fullWindowPlayer != null) {
                    // Exiting fullscreen needs a context; while detached, the player simply stays
                    // as it is.
                    context?.let {
                        GSYVideoManager.backFromWindowFull(it)
                        mOrientationUtils?.backToProtVideo()
                    }
                }
            }

            override fun playingStatus(status: Int) {
                super.playingStatus(status)
                // rotation follows the sensor only while playing
                mOrientationUtils?.isEnable = status == 2
            }
        })
    }

    private fun initOrientationUtil() {
        // Created disabled; playingStatus turns it on only while the status is 2.
        mOrientationUtils = OrientationUtils(activity, player_online_video)
        mOrientationUtils?.isEnable = false
    }

    private fun refreshUI(videoVo: VideoDetailVo) {
        // Autoplays as soon as the first detail arrives.
        player_online_video.setLazyUrl(videoVo.videoKey, videoVo.coverKey)
        player_online_video.clickPlay()
        JunkUtil.clickThrottleFirst(tv_actionbar_share, mDis) {
            mBinding.videoVo?.let { videoVo ->
                GlobalHelper.showSharePanel(this.context) {
                    videoType = videoVo.videoType
                    shareUri = videoVo.shareUrl
                    title = videoVo.title
                    subTitle = videoVo.subTitle
                    imagePath = videoVo.coverKey
                }
            }
        }

        JunkUtil.clickThrottleFirst(ll_actionbar_like_anim, mDis) {
            mBinding.videoVo?.let { videoVo ->
                if (!mGlobalVM.hasSignIn()) {
                    go2Login(mVideoId)
                    return@clickThrottleFirst
                }
                // Optimistic update: with isLike false and likeNum 10, the binding shows liked
                // with 11 before the server answers. A failed report only shows a toast, and the
                // counts stay as they are.
                val willLike = !videoVo.isLike
                JunkUtil.toggleState(lav_actionbar_like_anim)
                mBinding.videoVo = videoVo.copy(
                    isLike = willLike,
                    likeNum = videoVo.likeNum + (if (!willLike) -1 else 1)
                )
                // Forces the binding to redraw now instead of on the next frame.
                mBinding.executePendingBindings()
                mDetailVM.reportLikeState(videoVo.id, willLike) { err ->
                    err?.run {
                        ToastUtils.showShort("reportLike error:$message")
                    }
                }
            }
        }


        JunkUtil.clickThrottleFirst(qrb_follow, mDis) {
            if (!mGlobalVM.hasSignIn()) {
                go2Login(mVideoId)
                return@clickThrottleFirst
            }
            mBinding.videoVo?.let { videoVo ->
                val curState = videoVo.uploader?.followState ?: 0
                val willFollow = curState == 0
                mBinding.videoVo?.uploader?.sharkId?.let {
                    mDetailVM.reportFollowState(it, willFollow) { err ->
                        if (err == null) {
                            ToastUtils.showShort(if (willFollow) R.string.app_follow_success_text else R.string.app_cancel_follow_success_text)
                        } else {
                            LogUtils.e("reportFollow error:${err.message}")
                            ToastUtils.showLong(if (willFollow) R.string.app_follow_fail_text else R.string.app_cancel_follow_fail_text)
                        }
                    }
                }

            }
        }

        // Runs only once, because refreshUI itself is guarded by hasRefreshUI.
        if (mShowComment) {
            showCommentFrg(mVideoId)
        }

        JunkUtil.clickThrottleFirst(tv_actionbar_comment, mDis) {
            showCommentFrg(mVideoId)
        }

        JunkUtil.clickThrottleFirst(iv_avatar, mDis) {
            mBinding.videoVo?.let { videoVo ->
                videoVo.uploader?.sharkId?.let {
                    UserCenterActivity.start(requireActivity(), it)
                }
            }
        }

        JunkUtil.clickThrottleFirst(ll_actionbar_more, mDis) {
            mBinding.videoVo?.let { videoVo ->
                val extraActionVo =
                    ActionVo(videoVo.id, videoVo.isCollected, videoVo.originData)
                val favItemData =
                    ExtraMoreBoard.genFavItemData(extraActionVo) { videoId, favState ->
                        mBinding.videoVo?.id = videoId
                        mBinding.videoVo?.isCollected = favState
                    }
                val reportItemData = ExtraMoreBoard.genReportItemData(
                    videoVo.id,
                    1
                )
                this.context?.run {
                    ExtraMoreBoard(this).setItem(favItemData, reportItemData).show()
                }
            }
        }

        // Details of four installed app-store style packages go to the view model along with the
        // video id.
        val sharkAppInfo = AppUtils.getAppInfo("com.mivarex.bsamagent")
        val miAppInfo = AppUtils.getAppInfo("com.xiaomi.market")
        val miGameAppInfo = AppUtils.getAppInfo("com.xiaomi.gamecenter")
        val tencentAppInfo = AppUtils.getAppInfo("com.tencent.southpole.appstore")
        // onChanged sets the binding before it calls refreshUI, so videoVo is available here.
        mBinding.videoVo?.let {
            mDetailVM.bindGamePromoteLd(
                it.id,
                "square_detail",
                sharkAppInfo,
                miAppInfo,
                miGameAppInfo,
                tencentAppInfo,
                this
            ) { data ->
                // the promotion is only shown when both the package name and the deep link are known
                if (data != null && !data.gamePkgName.isNullOrEmpty() && !data.gameDeepLink.isNullOrEmpty()) {
                    mBinding.videoVo?.let { videoVo ->
                        game_promote.setData(videoVo.id, videoVo.pkgName ?: "", data)
                        game_promote.visibility = View.VISIBLE
                    }
                } else {
                    game_promote.visibility = View.GONE
                }
            }
        }
    }

    private fun go2Login(videoId: Long) {
        // After a successful login, a null throwable reloads the detail so user-specific state
        // such as likes is fetched again; a login error does nothing.
        mDialog = mGlobalVM.showToLoginDialog(activity) { errorThrowable ->
            errorThrowable?.let {
            } ?: kotlin.run {
                refreshVideoDetail(videoId)
            }
        }
    }


    override fun onForeground(isForeground: Boolean) {
        super.onForeground(isForeground)
        // The player manager is global, so pausing and resuming follow this fragment's foreground
        // state.
        if (isForeground) {
            GSYVideoManager.onResume()
        } else {
            GSYVideoManager.onPause()
        }
    }

    override fun onDestroyView() {
        // Releases every player, detaches the orientation listener and closes the comment sheet
        // and login dialog before the view goes away.
        GSYVideoManager.releaseAllVideos()
        if (mOrientationUtils != null) {
            mOrientationUtils?.releaseListener()
        }
        VideoCommentFragment.get()?.run {
            dismissAllowingStateLoss()
        }
        mDialog?.dismiss()
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //如果旋转了就全屏
        VideoCommentFragment.get()?.run {
            dismissAllowingStateLoss()
        }
        // Passes the orientation helper so the player can enter or leave fullscreen to match the
        // new orientation.
        player_online_video.onConfigurationChanged(
            activity,
            newConfig,
            mOrientationUtils,
            false,
            true
        )
    }


    private fun showCommentFrg(videoId: Long) {
        // Dismisses any existing comment sheet first, so at most one is shown.
        VideoCommentFragment.get()?.dismissAllowingStateLoss()
        VideoCommentFragment.create(videoId).show(childFragmentManager, null)
    }

    override fun onBackClick(): Boolean {
        activity?.let { activity ->
            if (player_online_video.currentPlayer.fullWindowPlayer != null) {
                context?.let {
                    GSYVideoManager.backFromWindowFull(it)
                    mOrientationUtils?.backToProtVideo()
                    return true
                }
                return super.onBackClick()
            }
            // Otherwise the activity finishes, and if it was the only one on the stack, the home
            // screen is opened so the app does not close.
            ActivityUtils.finishActivity(activity, true)
            if (ActivityUtils.getActivityList().size <= 1) {
                MainHomeActivity.start2Index(activity)
            }
            return true
        } ?: return super.onBackClick()
    }


    private fun refreshVideoDetail(videoId: Long) {
        mDetailVM.refreshVideoDetail(videoId) { state, errThrowable ->
            if (NetworkUtils.isConnected()) {
                when (state) {
                    1 -> {
                    }
                    3 -> ToastUtils.showLong(R.string.app_common_video_state_deleted)

                    4 -> ToastUtils.showLong(R.string.app_common_video_state_reviewing)
                    75 -> ToastUtils.showLong(R.string.app_common_video_state_uppublished)
                    0 -> ToastUtils.showLong(R.string.app_common_video_state_uploading)
                    else -> ToastUtils.showLong("illegal code:$state")
                }
            }
            // Any state other than 1 closes the screen even offline, for example state 3 closes it
            // after the deleted message.
            if (state != 1) {
                activity?.finish()
                return@refreshVideoDetail
            }
            // Even with state 1, an error closes the screen; only a clean result starts observing
            // the detail LiveData.
            if (errThrowable != null) {
                ToastUtils.showShort(errThrowable.message)
                activity?.finish()
            } else {
                mDetailVM.bindLd(videoId, this@OnlineVideoDetailFragment)
            }
        }
    }


    override fun onChanged(t: VideoDetailVo?) {
        t?.run {
            // Emissions without an uploader id are ignored entirely, including the binding update.
            uploader?.sharkId?.let { sharkId ->
                mBinding.videoVo = this
                if (!hasRefreshUI) {
                    refreshUI(this)
                    hasRefreshUI = true
                }
                // Hides the follow button on the user's own videos, checked again on every
                // emission.
                qrb_follow.visibility = if (mGlobalVM.isSelf(sharkId)) View.GONE else View.VISIBLE
                player_online_video?.currentPlayer
            }
        }
    }
}
