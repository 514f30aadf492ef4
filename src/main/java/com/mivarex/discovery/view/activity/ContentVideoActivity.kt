/*
 * Shows one video's detail screen: a player on top and a tab pager underneath, with both driven by
 * ContentVideoVM. The screen starts from a bundle that start() packs or from a deep link URI.
 * parseIntent fills mVideoId, mOriginData and isShowComment before anything reads them.
 * requestVideo checks the network, then refreshVideoDetail loads the detail through the view model
 * and hands the URL to SharkVideoPlayer. Player callbacks turn rotation on and off and send view
 * and playback-time reports based on mDetailVo.iFlowType.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseViewBindingActivity
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.widget.DefaultView
import com.mivarex.discovery.databinding.ActAppContentVideoDetailBinding
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.pojo.VideoDetailVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.viewmodel.ContentVideoVM
import com.mivarex.player.SharkPlayCallBack
import com.mivarex.player.core.SharkVideoPlayer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.setViewPager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.topPadding

class ContentVideoActivity : BaseViewBindingActivity<ActAppContentVideoDetailBinding>() {
  private val mContentVideoVM by viewModels<ContentVideoVM>()

  private var mOrientationUtils: OrientationUtils? = null

  /**
   * Set only after a detail with status 1 arrives, so the player callbacks skip reporting while it
   * is null.
   */
  private var mDetailVo: VideoDetailVo? = null
  private var mVideoId = 0L
  private var mOriginData: String? = ""
  /**
   * Read once in initOnce to pick the second tab, then cleared so a later video change never
   * reopens the comment tab.
   */
  private var isShowComment = false


  companion object {
    @Synchronized
    fun start(videoId: Long, originData: String, showComment: Boolean = false, act: Activity? = null) {
      // With no caller activity and no top activity, nothing is launched and no error is raised.
      val activity = act ?: ActivityUtils.getTopActivity() ?: return
      // Releases every player before the new screen opens, so the page underneath stops playing.
      GSYVideoManager.releaseAllVideos()
      activity.startActivity(activity.intentFor<ContentVideoActivity>().apply {
        putExtra("trans_flag_BUNDLE", bundleOf("trans_flag_1" to videoId, "trans_flag_2" to originData, "trans_flag_3" to showComment))
      })
    }
  }

  override fun layoutResId(): ActAppContentVideoDetailBinding {
    return ActAppContentVideoDetailBinding.inflate(layoutInflater)
  }

  override fun initOnce() {
    super.initOnce()
    // Must run first, because the tab setup and requestVideo below read the fields it fills.
    parseIntent()

    findViewById<SlidingTabLayout>(R.id.stl_moment_nav).run {
      setViewPager(this@ContentVideoActivity.findViewById(R.id.vp_container), mContentVideoVM.tabTitles, supportFragmentManager, mContentVideoVM.tabFragmentList)
    }
    findViewById<ViewPager>(R.id.vp_container).offscreenPageLimit = 1

    if (isShowComment) {
      // Index 1 is the second tab, selected with the flag the start() caller passed as
      // showComment.
      findViewById<SlidingTabLayout>(R.id.stl_moment_nav).setCurrentTab(1, true)
      isShowComment = false
    }

    // A zero id with empty origin data ends the screen. Any other pair reloads this same activity
    // in place.
    mContentVideoVM.setChangeVideoAction { videoId, originData ->
      if (videoId == 0L && originData.isNullOrEmpty()) {
        finish()
      } else {
        // Rewrites the intent extra so the intent matches the video now shown, with the comment
        // flag forced off.
        intent.putExtra("trans_flag_BUNDLE", bundleOf("trans_flag_1" to videoId, "trans_flag_2" to originData, "trans_flag_3" to false))
        mVideoId = videoId
        mOriginData = originData
        isShowComment = false
        GSYVideoManager.releaseAllVideos()
        requestVideo()
      }
    }

    initPlayer()
    // The first load passes false, so existing detail data in the view model is not cleared.
    requestVideo(false)
  }

  private fun initPlayer() {
    mOrientationUtils = OrientationUtils(this, findViewById(R.id.moment_player))
    // Rotation stays off until onPrepared turns it on, so the screen cannot rotate before playback
    // is ready.
    mOrientationUtils?.setEnable(false)
    findViewById<SharkVideoPlayer>(R.id.moment_player).run {
      setAutoScreen(true)
      currentPlayer.apply {
        setLockLand(true)
        setRotateViewAuto(false)
        setShowFullAnimation(false)
      }

      backButton.apply {
        visibility = View.VISIBLE
        topPadding = BarUtils.getStatusBarHeight()
        clickThrottleFirst(mDis) {
          this@ContentVideoActivity.onBackPressed()
        }
      }

      fullscreenButton.clickThrottleFirst(mDis) {
        this@ContentVideoActivity.findViewById<SharkVideoPlayer>(R.id.moment_player).startWinFullscreen(context, false, true)
      }

      setPlayCallBack(object : SharkPlayCallBack() {
        override fun onPrepared(url: String?, vararg objects: Any?) {
          super.onPrepared(url, *objects)
          mOrientationUtils?.setEnable(true)

          mDetailVo?.run {
            // View counts are reported only for types other than 1. Type 1 is reported through the
            // consume dot in releasePlay.
            if (iFlowType != 1) {
              mContentVideoVM.reportViewCount(id)
            }
          }
        }

        override fun clickShare() {
          super.clickShare()
          // Reads the view model's detail instead of mDetailVo, and does nothing while that detail
          // is null.
          mContentVideoVM.videoDetailVo?.let { videoVo ->
            GlobalHelper.showSharePanel(this@ContentVideoActivity) {
              videoType = videoVo.videoType
              shareUri = videoVo.shareUrl
              title = videoVo.title
              subTitle = videoVo.subTitle
              imagePath = videoVo.coverKey
            }
          }
        }

        override fun releasePlay(clickPlayTime: Long, firstBufferTime: Long, videoDuration: Long, playTime: Long) {
          super.releasePlay(clickPlayTime, firstBufferTime, videoDuration, playTime)

          mDetailVo?.run {
            // Sends the timing dot for every flow type. Type 1 also gets the extra consume report
            // with its extraParams.
            GlobalDotRepo.viewTimeDot(iFlowType, id.toString(), "detail_page", "video", "detailpage", clickPlayTime, firstBufferTime, videoDuration, playTime)
            if (iFlowType == 1) {
              mContentVideoVM.reportUcVideoConsumeDot(clickPlayTime, playTime, false, extraParams)
            }
          }
        }

        override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
          super.onQuitFullscreen(url, *objects)
          mOrientationUtils?.backToProtVideo()
        }

        override fun onAutoComplete(url: String?, vararg objects: Any?) {
          super.onAutoComplete(url, *objects)
          //全屏状态下先退出全屏
          if (this@ContentVideoActivity.findViewById<SharkVideoPlayer>(R.id.moment_player).currentPlayer.fullWindowPlayer != null) {
            GSYVideoManager.backFromWindowFull(this@ContentVideoActivity)
            mOrientationUtils?.backToProtVideo()
          }
          mOrientationUtils?.setEnable(false)
        }

        override fun playingStatus(status: Int) {
          super.playingStatus(status)
          // Rotation is allowed only while the status is playing.
          mOrientationUtils?.setEnable(status == GSYVideoView.CURRENT_STATE_PLAYING)
        }
      })
    }
  }

  private fun parseIntent() {
    // When the bundle is present the method always returns here, so deep link parsing runs only
    // when there is no bundle.
    intent?.getBundleExtra("trans_flag_BUNDLE")?.let {
      mVideoId = it.getLong("trans_flag_1")
      mOriginData = it.getString("trans_flag_2")
      isShowComment = it.getBoolean("trans_flag_3")

      // finish() does not stop initOnce, which still sets up tabs and starts a request with these
      // empty values.
      if (mVideoId == 0L && mOriginData.isNullOrEmpty()) {
        ToastUtils.showShort("illegal video parameters！")
        LogUtils.e("illegal video parameters！")
        finish()
      }
      return
    }

    // With no bundle and no URI data, the screen leaves through onBackPressed.
    val mIntentData: Uri = intent?.data ?: run {
      onBackPressed()
      return
    }

    // A missing or non-numeric id parameter, for example "abc", gives -1 and leaves the screen. On
    // this path mOriginData keeps its initial empty string.
    mVideoId = mIntentData.getQueryParameter(Utils.getApp().getString(R.string.dl_params_video_id))?.toLongOrNull() ?: -1L
    if (mVideoId == -1L) {
      onBackPressed()
      return
    }
    isShowComment = mIntentData.getBooleanQueryParameter(Utils.getApp().getString(R.string.dl_params_show_comment), false)

    LogUtils.i("from deeplink:videoId:【${mVideoId}】")
  }

  private fun refreshVideoDetail() {
    mContentVideoVM.refreshVideoDetail(mVideoId, mOriginData) { detailVo, err ->
      if (err != null && !NetworkUtils.isConnected()) {
        showNetWorkError()
        return@refreshVideoDetail
      }
      detailVo?.apply {
        when (status) {
          3 -> ToastUtils.showLong(R.string.app_common_video_state_deleted)
          4 -> ToastUtils.showLong(R.string.app_common_video_state_reviewing)
          75 -> ToastUtils.showLong(R.string.app_common_video_state_uppublished)
          0 -> ToastUtils.showLong(R.string.app_common_video_state_uploading)
          1 -> {
          }//正常视频
          else -> ToastUtils.showLong("illegal code:${status}")
        }

        // Every status except 1 shows its toast above and then closes the page.
        if (status != 1) {//非正常视频页面需要结束
          finish()
          return@refreshVideoDetail
        }

        // Passes the detail to the view model before mDetailVo is set and before the player is
        // configured.
        mContentVideoVM.executeVideoDetailBack(this)
        mDetailVo = this
        findViewById<SharkVideoPlayer>(R.id.moment_player).loadCoverImage(coverKey)
        hideDefaultLayout()
        // Type 1 gets its real URL only when the user taps play. Other types get their URL and
        // cover right away.
        if (iFlowType == 1) {
          findViewById<SharkVideoPlayer>(R.id.moment_player).setStartPlayListener(object : SharkVideoPlayer.StartPlayListener {
            override fun clickPagePlay() {
              //uc视频点击播放时再获取真实播放地址
              findViewById<SharkVideoPlayer>(R.id.moment_player).prePrepare()
              mContentVideoVM.getRealUrl(this@apply) {
                it?.run {
                  findViewById<SharkVideoPlayer>(R.id.moment_player).resetUrl(videoKey)
                  findViewById<SharkVideoPlayer>(R.id.moment_player).clickPlay()
                } ?: run {
                  findViewById<SharkVideoPlayer>(R.id.moment_player).disPrePrepare()
                }
              }
            }
          })
        } else {
          findViewById<SharkVideoPlayer>(R.id.moment_player).setLazyUrl(videoKey, coverKey)
        }
        // Runs for both branches after the URL or the start listener is in place.
        findViewById<SharkVideoPlayer>(R.id.moment_player).performClickIvLayout()
      }
    }
  }

  internal fun showNetWorkError() {
    findViewById<DefaultView>(R.id.video_detail_net_error).visibility = View.VISIBLE
    findViewById<LinearLayout>(R.id.video_detail_default_layout).visibility = View.GONE
    // The retry checks the network again and only hides the error view and reloads when connected.
    findViewById<DefaultView>(R.id.video_detail_net_error).showClick {
      if (NetworkUtils.isConnected()) {
        findViewById<DefaultView>(R.id.video_detail_net_error).visibility = View.GONE
        requestVideo()
      } else {
        ToastUtils.showLong(R.string.app_web_view_check_network)
      }
    }
  }

  internal fun hideDefaultLayout() {
    findViewById<DefaultView>(R.id.video_detail_net_error).visibility = View.GONE
    findViewById<LinearLayout>(R.id.video_detail_default_layout).visibility = View.GONE
  }

  private fun showDefaultLayout() {
    findViewById<LinearLayout>(R.id.video_detail_default_layout).visibility = View.VISIBLE
    findViewById<DefaultView>(R.id.video_detail_net_error).visibility = View.GONE
  }

  /**
   * The default true clears the view model's detail before reloading, which is used by retry and
   * video changes.
   */
  private fun requestVideo(isClearData: Boolean = true) {
    if (!NetworkUtils.isConnected()) {
      showNetWorkError()
      return
    }
    // Shows the loading layout, which hideDefaultLayout removes once a valid detail arrives.
    showDefaultLayout()

    if (isClearData) mContentVideoVM.executeVideoDetailBack(null)

    refreshVideoDetail()
  }

  override fun onPause() {
    super.onPause()
    GSYVideoManager.onPause()
  }

  override fun onResume() {
    super.onResume()
    // Resumes the current player view first, then the manager's shared playback.
    findViewById<SharkVideoPlayer>(R.id.moment_player).currentPlayer.onVideoResume()
    GSYVideoManager.onResume()
  }

  override fun onDestroy() {
    super.onDestroy()
    mOrientationUtils?.releaseListener()
    GSYVideoManager.releaseAllVideos()
  }

  override fun onBackPressed() {
    // A true result means a full-window player was closed, which uses up this back press.
    if (GSYVideoManager.backFromWindowFull(this)) {
      return
    }
    // When this is the only activity in the list, finishing it would close the app, so the home
    // screen opens on the SQUARE tab instead.
    if (ActivityUtils.getActivityList().size <= 1) {
      ActivityUtils.finishActivity(this, true)
      MainHomeActivity.start2Index(this, MainHomeActivity.MainTab.SQUARE)
    } else super.onBackPressed()
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // The player uses mOrientationUtils to adjust full-window state for the new orientation.
    findViewById<SharkVideoPlayer>(R.id.moment_player).onConfigurationChanged(this, newConfig, mOrientationUtils, false, true)
  }
}
