/*
 * Shows one tutorial as a video player above a list that holds the tutorial's introduction and its
 * columns, with three tab buttons that switch between the tutorial's videos. On first setup the
 * player and the list are configured. The tutorial id is then taken from the intent extra or from
 * a deep link query and used to fetch details through the view model. The request callback fills
 * the binding, the list and the tabs, then starts the first video. startPlay stores the current
 * video index in the player's tag, so a finished video can advance to the next one.
 */
package com.mivarex.discovery.view.activity

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.BR
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.CommonDbActivity
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.common.widget.flow.SpaceItemDecoration
import com.mivarex.discovery.databinding.TutorialDetail
import com.mivarex.discovery.databinding.TutorialDetailColumn
import com.mivarex.discovery.databinding.TutorialDetailTitle
import com.mivarex.discovery.pojo.TutorialDetailVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.adapter.BindingAdapter
import com.mivarex.discovery.viewmodel.TutorialVM
import com.mivarex.player.SharkPlayCallBack
import com.mivarex.player.core.SharkVideoPlayer
import com.mivarex.player.utils.SharkPlayerHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.NetworkUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import kotlinx.android.synthetic.main.act_app_tutorial_detail.*
import org.jetbrains.anko.dip
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.topPadding

/**
 * Intent extra key used by both starter and mTutorialId; the deep link path reads a query
 * parameter whose name comes from a string resource instead.
 */
const val TRANS_TUTORIAL_ID = "trans_flag_1"

class TutorialDetailActivity : CommonDbActivity<TutorialDetail>() {
  companion object {
    /**
     * Passes the id as a Long extra; -1 means "no id" to mTutorialId, so callers must pass a real
     * id.
     */
    fun starter(context: Context, tutorialId: Long) {
      AnkoInternals.internalStartActivity(context, TutorialDetailActivity::class.java,
          arrayOf(TRANS_TUTORIAL_ID to tutorialId))
    }
  }

  internal val mTutorialVm: TutorialVM by viewModels()
  /**
   * Resolved once, on first access: the extra first, then the deep link query parameter if the
   * extra is missing or -1. If both fail the value stays -1 and back navigation runs at once, and
   * requestData then returns without loading anything.
   */
  internal val mTutorialId: Long by lazy {
    intent.getLongExtra(TRANS_TUTORIAL_ID, -1L).run {
      if (this != -1L) this else {
        getString(R.string.dl_params_tutorial_id).let {
          intent.data?.getQueryParameter(it)?.toLongOrNull() ?: -1L
        }.apply {
          if (this == -1L) onBackPressed()
        }
      }
    }
  }
  /**
   * Tab buttons in index order; requestData trims this list, so button positions match videoList
   * indexes only after that.
   */
  internal val mVideoIndexList by lazy {
    arrayListOf<QMUIRoundButton>(
        findViewById(R.id.qrb_tab_1), findViewById(R.id.qrb_tab_2),
        findViewById(R.id.qrb_tab_3)
    )
  }

  /**
   * The player and the list must be set up before requestData, because its callback writes into
   * the adapter and calls startPlay on svp_video.
   */
  override fun initOnce() {
    super.initOnce()
    svp_video.apply { init(this) }
    rv_container.apply { init(this) }
    requestData()
  }

  /**
   * Created in init(player) and null before that, hence the safe calls.
   */
  private var mOrientationUtils: OrientationUtils? = null
  private fun init(player: SharkVideoPlayer) {
    //外部辅助的旋转，帮助全屏
    mOrientationUtils = OrientationUtils(this, player)
    //初始化不打开外部的旋转
    mOrientationUtils?.isEnable = false

    player.setmIsCanShare(false)
    // The player locks fullscreen to landscape and does not rotate by itself; rotation is left to
    // mOrientationUtils.
    player.currentPlayer.run {
      setLockLand(true)
      setRotateViewAuto(false)
      setShowFullAnimation(false)
    }

    player.backButton.run {
      visibility = View.VISIBLE
      // Pads the back button by the status bar height so it sits below the bar over the video.
      topPadding = BarUtils.getStatusBarHeight()
      clickThrottleFirst(mDis) { onBackPressed() }
    }
    player.fullscreenButton.clickThrottleFirst(mDis) {
      player.startWinFullscreen(context, false, true)
    }
    player.setPlayCallBack(object : SharkPlayCallBack() {
      override fun playingStatus(status: Int) {
        super.playingStatus(status)
        //开启自动旋转
        // 2-STATE_PLAYING
        mOrientationUtils?.isEnable = GSYVideoView.CURRENT_STATE_PLAYING == status
      }

      override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        if (player.currentPlayer.fullWindowPlayer != null) {
          //返回正常竖屏
          GSYVideoManager.backFromWindowFull(this@TutorialDetailActivity)
          mOrientationUtils?.backToProtVideo()
        }
        //关闭外部的旋转
        mOrientationUtils?.isEnable = false
        // After a video ends, waits 800 ms and calls startPlay with no index, which plays tag + 1.
        // After the last video getOrNull yields null, so playback stops there.
        mTutorialVm.delayPost(800L) {
          startPlay(player, mBinding.detailVo)
        }
      }

      override fun onPrepared(url: String?, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        mOrientationUtils?.isEnable = true
      }

      override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
        super.onQuitFullscreen(url, *objects)
        mOrientationUtils?.backToProtVideo()
      }

      override fun releasePlay(clickPlayTime: Long, firstBufferTime: Long, videoDuration: Long, playTime: Long) {
        super.releasePlay(clickPlayTime, firstBufferTime, videoDuration, playTime)
        // Reports timing figures when playback is released, tagged with this tutorial's id and
        // mChannel.
        GlobalDotRepo.viewTimeDot("sharktime", mTutorialId.toString(), mChannel,
            "tutorial", "newsfeed", clickPlayTime, firstBufferTime, videoDuration,
            playTime)
      }
    })
  }

  // second argument: data binding variable id
  inner class IntroduceAdapter :
      MultiDataBindBinder<TutorialDetailVo, TutorialDetailTitle>(
          R.layout.act_app_tutorial_detail_item_title, BR.detailVo)

  inner class ColumnAdapter :
      MultiDataBindBinder<TutorialDetailVo.Column, TutorialDetailColumn>(
          R.layout.act_app_tutorial_detail_item_column, BR.columnVo)

  private fun init(container: RecyclerView) {
    val defaultItemAnimator = container.itemAnimator
    (defaultItemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    container.layoutManager = WrapLinearLayoutManager(container.context)
    val adapter = MultiTypeAdapter()

    /**
     * The introduction item is registered alongside the columns; requestData puts the detail
     * object at position 0, followed by its columns.
     */
    adapter.register<TutorialDetailVo>(IntroduceAdapter())
    adapter.register<TutorialDetailVo.Column>(ColumnAdapter())

    container.adapter = adapter
  }

  private val mChannel = "course_detail"

  private fun requestData() {
    // Without a valid id nothing is requested.
    if (mTutorialId == -1L) return
    mTutorialVm.requestDetail(mTutorialId) {
      // A null result leaves the screen unbound and empty.
      mBinding.detailVo = it ?: return@requestDetail
      val data = ArrayList<Any>()
      data.add(it)
      data.addAll(it.columnList)

      // Spacing for the list decoration: 110 dp when an edit deep link exists, otherwise 25 dp.
      val spaceItem = dip(
          if (it.editDeeplinkUrl.isNullOrEmpty()) 25 else 110)
      rv_container?.addItemDecoration(SpaceItemDecoration(0, RecyclerView.VERTICAL, spaceItem))
      (rv_container?.adapter as? MultiTypeAdapter)?.notifyData(data)

      // Matches the tabs to the video count. With 0 videos no tabs remain. With 2 videos the
      // middle tab is dropped, so tabs 1 and 3 map to indexes 0 and 1. Any other count keeps all
      // three tabs.
      when (it.videoList.size) {
        0 -> mVideoIndexList.clear()
        2 -> mVideoIndexList.removeAt(1)
      }

      mVideoIndexList.forEachIndexed { index, qmuiRoundButton ->
        qmuiRoundButton.clickThrottleFirst(mDis) {
          // Tapping the tab that is already active does nothing.
          if (TutorialDetailVo.ViewAdapter.run { qmuiRoundButton.isActive() }) return@clickThrottleFirst
          startPlay(svp_video, it, index)
        }
      }
      // The tag is still unset here (null becomes -1), so this plays index 0.
      startPlay(svp_video, it)
    }
  }

  internal fun startPlay(
    player: SharkVideoPlayer,
    detailVo: TutorialDetailVo?,
    index: Int = -1
  ) {
    // a negative index means: play the video after the current one
    val targetIndex = (if (0 > index) null else index) ?: (player.tag as? Int ?: -1) + 1
    // An out-of-range target does nothing, leaving the tabs and the tag unchanged.
    detailVo?.videoList?.getOrNull(targetIndex)?.also { video ->
      //type 封面比例 1:封面图比例2:1 2:封面图比例1:1
      mVideoIndexList.forEachIndexed { i, qmuiRoundButton ->
        TutorialDetailVo.ViewAdapter.run { qmuiRoundButton.qrbActive(i == targetIndex) }
      }
      // Any other type falls back to 2:1.
      val rate = when (video.type) {
        1 -> "2:1"
        2 -> "1:1"
        else -> "2:1"
      }
      // Changes the player frame's aspect ratio through the root constraint layout to match the
      // video's cover.
      val set = ConstraintSet()
      set.clone(root_container)
      set.setDimensionRatio(R.id.fl_container, rate)
      set.applyTo(root_container)
      BindingAdapter.loadBlurPic(iv_blur_bg, video.coverUrl)
      //外部辅助的旋转，帮助全屏
      mOrientationUtils?.releaseListener()
      GSYVideoManager.releaseAllVideos()
      // Stores 0 as the saved position for this URL before it is set on the player.
      SharkPlayerHelper.putHistory(video.videoUrl, 0L)
      player.loadCoverImage(video.coverUrl)
      player.setLazyUrl(video.videoUrl, video.coverUrl)
      // Starts playing automatically only on Wi-Fi; otherwise the cover waits for a tap.
      if (NetworkUtils.isWifiConnected()) player.performClickIvLayout()
      // Records the index, so the next call without an index advances from here.
      player.tag = targetIndex
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    //如果旋转了就全屏
    svp_video.onConfigurationChanged(this, newConfig, mOrientationUtils, false, true)
  }

  override fun onBackPressed() {
    //先返回正常状态
    if (GSYVideoManager.backFromWindowFull(this)) return
    // When this is the only open activity, it finishes and opens the home screen instead of
    // closing the app.
    if (ActivityUtils.getActivityList().size <= 1) {
      ActivityUtils.finishActivity(this, true)
      MainHomeActivity.start2Index(this)
    } else super.onBackPressed()
  }

  override fun onResume() {
    super.onResume()
    svp_video.currentPlayer.onVideoResume()
    GSYVideoManager.onResume()
  }

  override fun onPause() {
    super.onPause()
    GSYVideoManager.onPause()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Releases the orientation listener and the players when the screen is destroyed.
    mOrientationUtils?.releaseListener()
    GSYVideoManager.releaseAllVideos()
  }

  override fun layoutResId() = R.layout.act_app_tutorial_detail
}
