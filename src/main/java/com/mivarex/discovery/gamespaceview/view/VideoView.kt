/*
 * Shows a vertically paged list of landscape videos, plays the selected one and shows one-time
 * gesture guide animations. Data is requested through videoDataImpl.swipe with REFRESH_SWIPE or
 * LOAD_MORE_SWIPE, and results come back through refreshVideoView, which appends them to mData and
 * notifies the adapter. The pager listener on AdhesionLinearLayoutManager then drives playVideo
 * and releaseVideo as pages change. The host must call show before anything plays, because show
 * builds the layout manager and adapter the first time. onPause, hide, onResume and show toggle
 * isPause, which playVideo checks before starting playback.
 */
package com.mivarex.discovery.gamespaceview.view

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.airbnb.lottie.LottieAnimationView
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.widget.flow.AdhesionLinearLayoutManager
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.gamespaceview.R
import com.mivarex.discovery.gamespaceview.dot.GameSpaceDot
import com.mivarex.discovery.gamespaceview.impl.GameSpaceViewLifeImpl
import com.mivarex.discovery.gamespaceview.impl.VideoDataImpl
import com.mivarex.discovery.gamespaceview.pojo.ChannelVo
import com.mivarex.discovery.gamespaceview.pojo.GameSpaceLandscapeVideoVo
import com.mivarex.discovery.gamespaceview.service.GameSpacePlayerForegroundService
import com.mivarex.discovery.gamespaceview.utils.GameSpaceUtils
import com.mivarex.discovery.view.adapter.ILandscapePlay
import com.mivarex.player.core.LandScapePlayer
import com.mivarex.player.utils.DisplayUtils
import com.mivarex.player.utils.SharkPlayGlobalConfig
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.game_space_video_view.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.textResource

/**
 * @Desc: 视频播放页面
 */
class VideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GameSpaceViewLifeImpl {
    // 当前横屏播放item
    private var currentHolderView: View? = null
    /**
     * Observer that drives the automatic scroll demo for the scroll guide; it is replaced each
     * time that guide starts and disposed when the guide is hidden.
     */
    private var dis: SimpleObserver<Long>? = null

    /**
     * Becomes true on the first show, so the RecyclerView, adapter and pager listener are set up
     * only once.
     */
    private var isInit = false

    // 当前频道
    private var mCurrentChannel: ChannelVo.Info? = null

    /**
     * Created in the first show; notifyAdapter reaches it only when an adapter is attached, which
     * also happens in show.
     */
    private lateinit var rvLayoutManager: AdhesionLinearLayoutManager
    private var videoBinder: GameSpaceLandscapeAdapter? = null
    /**
     * Set from outside; while it is null, every data request, login, share, like, follow and
     * full-screen action here does nothing.
     */
    var videoDataImpl: VideoDataImpl? = null
    /**
     * True until the first page is selected; that page gets its URL without preload and is not
     * started by playVideo.
     */
    private var isFirstShow = true
    /**
     * Preference store that keeps the three guide flags across launches, so each guide appears at
     * most once per install.
     */
    private val mSp by lazy {
        SPUtils.getInstance(
            "discovery"
        )
    }
    /**
     * Scroll distance used after a video ends: two thirds of the display height, e.g. 2400 px
     * gives 1600 px.
     */
    private val mHeight by lazy { DisplayUtils.getDisHeight(context) * 2 / 3 }
    private val mData = mutableListOf<GameSpaceLandscapeVideoVo>()
    /**
     * Follow state per uploader sharkId, filled in onChanged; a later item with the same sharkId
     * overwrites the earlier value.
     */
    private val mCollectMap = hashMapOf<String, Boolean?>()
    private var contentView: View? = null
    private var isShowedScrollAnim = false
    private var isShowedLikeAnim = false
    private var isShowedChangeModeAnim = false

    /**
     * Reads the guide flags before any guide can be triggered, so guides shown in earlier sessions
     * stay hidden.
     */
    init {
        contentView =
            View.inflate(context, R.layout.game_space_video_view, this)
        isShowedScrollAnim = mSp.getBoolean("landscape_guide_scroll", false)
        isShowedLikeAnim = mSp.getBoolean("landscape_guide_like", false)
        isShowedChangeModeAnim = mSp.getBoolean("landscape_guide_change_mode", false)

        srl_landscape_container?.run {
            setOnRefreshListener {
                onReqRefresh()
            }
            setOnLoadMoreListener {
                // When offline, load-more is ended at once with a toast instead of sending a
                // request that would fail.
                if (!GameSpaceUtils.isNetWorkEnable()) {
                    ToastUtils.showLong(R.string.game_space_common_network_disable)
                    finishLoadMore()
                    return@setOnLoadMoreListener
                }
                videoDataImpl?.swipe(LOAD_MORE_SWIPE)
            }
        }
    }

    /**
     * 注册蜂窝网络监听
     */
    fun networkListener() {
        // Registers only while the global hint flag is still set; the first change to mobile data
        // clears it, so later show calls register nothing.
        if (SharkPlayGlobalConfig.flowPlayNeedHint) {
            GameSpaceUtils.bindNetworkChangeListener {
                if (NetworkUtils.isMobileData() || NetworkUtils.is4G()) {
                    ToastUtils.showLong(
                        StringUtils.getString(
                            R.string.game_space_common_no_wifi_notice
                        )
                    )
                    SharkPlayGlobalConfig.flowPlayNeedHint = false
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Scrolls up by one pixel before the view is detached.
        rv_landscape_recommend?.smoothScrollBy(0, -1)
        super.onDetachedFromWindow()
    }


    /**
     * Called on page selection. It resizes the selected holder, gives it its URL and starts it,
     * and asks for more data near the end of the list.
     */
    private fun playVideo(position: Int, isLoadMore: Boolean, swipeItemCount: Int) {
        rv_landscape_recommend.run {
            currentHolderView = layoutManager?.findViewByPosition(position)
            videoBinder?.uiSizeChange(currentHolderView)
            val player =
                currentHolderView?.findViewById<LandScapePlayer>(R.id.player_landscape_item)

            mData.getOrNull(position)?.let { item ->
                // 如果是广告，跳过播放操作
                if (item.iFlowType != 3) {
                    GameSpaceDot.landscapeImpressionDot(mCurrentChannel?.channelEventId ?: "", item)
                    // 设置播放
                    setWithUrl(position, !isFirstShow)
                    // mCurrentPlay is set before the isPause check, so a page selected while
                    // paused is still the one that onPause, hide and onDestroy act on.
                    mCurrentPlay = player
                    // 第一次进
                    if (isFirstShow) {
                        isFirstShow = false
                    } else {
                        // 不可见状态停止播放
                        if (isPause) return
                        // 播放
                        player?.startPlay()
                    }
                }

                // 预加载
                if (isLoadMore && position > (rv_landscape_recommend.adapter?.itemCount ?: 0) - 3) {
                    // Preload fires for the last two positions, e.g. with 10 items, positions 8
                    // and 9 request more.
                    videoDataImpl?.swipe(LOAD_MORE_SWIPE, 10)
                }
            }
        }
    }

    /**
     * holder设置URl
     */
    private fun setWithUrl(position: Int, needPreload: Boolean) {
        // Skips positions past the end of mData, e.g. size 5 and position 5.
        if (mData.size < position + 1) {
            return
        }
        val player = genPlayer(position)
        mData.getOrNull(position)?.run {
            if (iFlowType != 3) {
                // When isNeedSecondReq is set, videoKey is not passed; the player gets only subId
                // and originData.
                if (isNeedSecondReq) {
                    player?.setPlayUrl("", subId, originData, iFlowType, needPreload)
                } else {
                    player?.setPlayUrl(videoKey, subId, originData, iFlowType, needPreload)
                }
            }
        }
    }

    /**
     * 释放不可见视频(不包括广告)
     */
    private fun releaseVideo(position: Int) {
        // The player is looked up first; if the position is outside mData or its view is not laid
        // out, it is null and nothing is released.
        val player = genPlayer(position)
        if (mData.isNotEmpty()) {
            if (mData.size - 1 >= position) {
                mData.getOrNull(position)?.run {
                    // Ad-type items keep their player.
                    if (iFlowType == 3) {
                        return
                    }
                }
            }
        }
        player?.releasePlay()
    }

    private fun genPlayer(position: Int): LandScapePlayer? {
        // Returns null past the end of mData, and also when the layout manager has no view at that
        // position.
        if (mData.size < position + 1) return null
        rv_landscape_recommend.run {
            return layoutManager?.findViewByPosition(position)?.findViewById<LandScapePlayer>(
                R.id.player_landscape_item
            )
        }
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        //空数据，开启refresh

        if (mData.size == 0) {
            // With nothing loaded and no network, the error page replaces the list.
            if (!GameSpaceUtils.isNetWorkEnable()) {
                net_landscape_recommend.visibility = View.VISIBLE
                srl_landscape_container.visibility = View.GONE
                return
            }
            // Starts a refresh on the container only if one is not already running, so repeated
            // show calls do not stack refreshes.
            if (!srl_landscape_container.isRefreshing)
                srl_landscape_container.autoRefresh()
        } else {
            // Existing data is pushed to the adapter from position 0, which also resets the
            // current player and pager position.
            notifyAdapter(0)
        }
    }

    /**
     * 拉取视频列表
     * 下拉刷新和切换频道
     */
    private fun onReqRefresh() {
        // Offline handling: the spinner is stopped, then the full error page appears if nothing is
        // loaded, otherwise only a toast.
        if (!GameSpaceUtils.isNetWorkEnable()) {
            //关闭下拉进度条
            if (srl_landscape_container.isRefreshing)
                srl_landscape_container.finishRefresh()
            if (mData.isEmpty()) {
                net_landscape_recommend.visibility = View.VISIBLE
                srl_landscape_container.visibility = View.GONE
            } else {
                ToastUtils.showLong(R.string.game_space_common_network_disable)
            }
            return
        }
        videoDataImpl?.swipe(REFRESH_SWIPE)
    }

    /**
     * 清空数据
     */
    fun clearData() {
        // Notifying with position 0 also releases the current player.
        mData.clear()
        notifyAdapter(0)
    }

    /**
     * 拉取数据更新回调
     */
    fun onChanged(isFromServer: Boolean, videoListGameSpace: List<GameSpaceLandscapeVideoVo>?) {

        LogUtils.i("onChanged:" + videoListGameSpace?.size)
        if (srl_landscape_container.isLoading)
            srl_landscape_container.finishLoadMore()
        if (srl_landscape_container.isRefreshing) {
            // 新数据 刷新完成
            if (!videoListGameSpace.isNullOrEmpty()) {
                mData.clear()
            }
            srl_landscape_container.finishRefresh()
        }


        // Failure case: the error page is shown only when there is nothing left to display;
        // otherwise the current list stays.
        if (videoListGameSpace == null) {
            // 新数据 加载更多失败
            if (mData.isEmpty()) {
                srl_landscape_container.visibility = View.GONE
                net_landscape_recommend.visibility = View.VISIBLE
                ToastUtils.showLong(R.string.game_space_common_network_disable)
            }

            return
        }
        if (net_landscape_recommend.visibility == View.VISIBLE) {
            net_landscape_recommend.visibility = View.GONE
            srl_landscape_container.visibility = View.VISIBLE
        }
        // 服务端返回空列表，提示无更多数据
        if (isFromServer && videoListGameSpace.isEmpty()) {
            ToastUtils.showLong(R.string.game_space_common_no_more_data)
        }

        // The insert position is the old size, e.g. 10 items plus 5 new gives notifyAdapter(10);
        // after a refresh cleared mData it is 0, which resets playback.
        val position = if (mData.isEmpty()) 0 else mData.size

        videoListGameSpace.forEach { item ->
            mData.add(item)
            // 记录上传者的关注状态
            val sharkId = item.uploader.sharkId
            if (sharkId != null && !StringUtils.isEmpty(sharkId)) {
                // A followState other than 0 counts as followed.
                mCollectMap[sharkId] = item.uploader.followState != 0
            }
        }

        notifyAdapter(position)
        // Scrolls up by one pixel after the list changes.
        rv_landscape_recommend.smoothScrollBy(0, -1)
    }

    private fun notifyAdapter(position: Int) {
        rv_landscape_recommend?.run {
            // Does nothing until show has attached a MultiTypeAdapter, which also keeps the
            // lateinit layout manager from being read before it exists.
            val adapter = adapter as? MultiTypeAdapter
            adapter?.run {
                JunkUtil.notifyData(this, mData, position)
                // Position 0 means the list was replaced from the top, so the old player is
                // released and the pager state reset.
                if (position == 0) {
                    mCurrentPlay?.releasePlay()
                    mCurrentPlay = null
                    rvLayoutManager.resetPositionIdle()
                }
            }
        }
    }

    /**
     * @param action 取消动画时以参数true回调
     *
     */
    private fun toggleLottieAnimation(
        isShow: Boolean,
        rawRes: Int = 0,
        repeatCount: Int = 1,
        tipRes: Int = 0,
        action: ((Boolean) -> Unit)? = null
    ) {
        // Shows or hides the shared guide overlay. Every call replaces all animator listeners with
        // a fresh one, whether showing or hiding.
        val lav = findViewById<LottieAnimationView>(R.id.lottie_landscape_recommend)
        lav?.let { lottie ->
            if (isShow) {
                contentView?.findViewById<TextView>(R.id.tv_landscape_guide_anim)?.textResource =
                    tipRes
                lottie.setAnimation(rawRes)
                lottie.repeatCount = repeatCount
                contentView?.findViewById<LinearLayout>(R.id.layout_landscape_guide_anim)
                    ?.visibility = View.VISIBLE
                lottie.playAnimation()
            } else {
                if (lottie.isAnimating) {
                    // The callback runs only when a running animation is cancelled, and it runs
                    // before cancelAnimation.
                    action?.invoke(true)
                    lottie.cancelAnimation()
                }

            }
            // Clearing the listeners first keeps earlier calls from stacking duplicate end
            // handlers.
            lav.removeAllAnimatorListeners()
            lav.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // needScroll is set only by the scroll guide, so the end of that animation
                    // also stops the auto-scroll; other guides only hide the overlay.
                    if (needScroll) {
                        needScroll = false
                        toggleScrollGuide(false)
                    }
                    contentView?.findViewById<LinearLayout>(R.id.layout_landscape_guide_anim)
                        ?.visibility = View.GONE
                }

                // A cancel hides the overlay without touching needScroll.
                override fun onAnimationCancel(animation: Animator?) {
                    contentView?.findViewById<LinearLayout>(R.id.layout_landscape_guide_anim)
                        ?.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animator?) {
                }

                override fun onAnimationRepeat(animation: Animator?) {
                }

            })
        }
    }

    /**
     * Set when the scroll guide starts and cleared in onAnimationEnd.
     */
    private var needScroll = false

    /**
     * 一个toggle方法，切换滑动引导动画
     */
    private fun toggleScrollGuide(isShow: Boolean) {
        // Shown at most once, after a video has played two seconds. It plays the scroll animation
        // with repeatCount 2, saves the flag and auto-scrolls the list.
        if (isShow) {
            if (!isShowedScrollAnim) {
                //先播放动画，动画播完后自动调用toggleScrollGuide(false)
                needScroll = true
                toggleLottieAnimation(
                    true,
                    R.raw.landscape_scroll,
                    2,
                    R.string.game_space_landscape_touch_change_video
                )

                mSp.put("landscape_guide_scroll", true)
                isShowedScrollAnim = true
                // Any earlier observer is disposed before it is replaced, so two scroll loops
                // never run together.
                dis?.dispose()
                dis = object : SimpleObserver<Long>() {
                    override fun onPosted(value: Long) {
                        // interval emits 0, 1, 2, and so on every 2 ms; values 0 to 199 each
                        // scroll 1 px, so about 200 px over roughly 400 ms, then the observer
                        // disposes itself.
                        if (value < 200) {
                            findViewById<RecyclerView>(R.id.rv_landscape_recommend)?.scrollBy(0, 1)
                        } else {
                            dispose()
                        }
                    }
                }

                // The auto-scroll starts 500 ms after the animation starts; the delay is posted on
                // the Lottie view.
                findViewById<LottieAnimationView>(R.id.lottie_landscape_recommend)?.postDelayed({
                    dis?.let {
                        Observable.interval(2, TimeUnit.MILLISECONDS)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(it)
                    }
                }, 500)
            }
        }
        // 隐藏引导动画
        else {
            // Hiding stops the auto-scroll first, then cancels the animation; the one-pixel scroll
            // back happens only when an animation was still running.
            dis?.dispose()
            toggleLottieAnimation(false, action = {
                //取消动画时回滚1像素
                if (it) {
                    rv_landscape_recommend.smoothScrollBy(0, -1)
                }
            })
        }
    }


    /**
     * Set by onPause and hide, cleared by onResume and show; playVideo checks it before startPlay.
     */
    private var isPause = false
    private var mCurrentPlay: LandScapePlayer? = null


    /**
     * Connects the paging layout manager to playback: a page leaving the screen is released, and a
     * newly selected page is played.
     */
    private val mPagerListener = object : AdhesionLinearLayoutManager.OnViewPagerListener {
        override fun onPageRelease(isNext: Boolean, position: Int) {
            releaseVideo(position)
        }

        override fun onPageSelected(position: Int, isBottom: Boolean, isLoadMore: Boolean, swipeItemCount: Int) {
            playVideo(position, isLoadMore, swipeItemCount)
        }

        override fun onLayoutComplete() {
        }
    }


    /**
     * Player callbacks attached to the adapter; they move to the next video and trigger the
     * one-time guides.
     */
    private val landscapePlay = object : ILandscapePlay {
        override fun clickFirstPlay(currentPlayer: LandScapePlayer) {

        }

        override fun playComplete() {
            // Scrolls two thirds of the screen to move on when playback completes.
            rv_landscape_recommend.smoothScrollBy(0, mHeight)
        }

        override fun likeClick() {
            // The like guide shows once; the flag is saved before the animation plays.
            if (!isShowedLikeAnim) {
                isShowedLikeAnim = true
                mSp.put("landscape_guide_like", true)
                toggleLottieAnimation(
                    true,
                    R.raw.landscape_double_tap,
                    3,
                    R.string.game_space_landscape_double_tap_to_like
                )
            }
        }

        override fun singleTopClick(currentPlayer: LandScapePlayer) {
            // Any running scroll guide is hidden before the tap is forwarded.
            toggleScrollGuide(false)
            videoDataImpl?.singleTopClick()
        }

        override fun playTenSeconds(currentPlayer: LandScapePlayer) {
            // The tap-to-pure-mode guide shows once, after ten seconds of playback, and repeats 3
            // times.
            if (!isShowedChangeModeAnim) {
                isShowedChangeModeAnim = true
                mSp.put("landscape_guide_change_mode", true)
                toggleLottieAnimation(
                    true,
                    R.raw.landscape_single_tap,
                    3,
                    R.string.game_space_landscape_tap_to_pure
                )
            }
        }

        override fun playTwoSeconds(currentPlayer: LandScapePlayer) {
            toggleScrollGuide(true)
        }

    }

    override fun onResume() {
        isPause = false
    }

    override fun onPause() {
        isPause = true
        // Pauses and shows the cover; hide pauses without the cover.
        mCurrentPlay?.pausePlayAndShowCover()
    }

    /**
     * Releases the player, stops the foreground playback service and removes the refresh and
     * load-more listeners.
     */
    override fun onDestroy() {
        mCurrentPlay?.releasePlay()
        mCurrentPlay = null
        GameSpacePlayerForegroundService.stopService()
        srl_landscape_container?.setOnRefreshLoadMoreListener(null)
    }

    /**
     * Every call registers the network hint and clears isPause. Later calls only reload when mData
     * is empty; the first call builds the layout manager, adapter, retry button and pager
     * listener, then loads data.
     */
    override fun show(direction: Int, isOpenGame: Boolean) {
        LogUtils.d("VideoView show isOpenGame ${isOpenGame}")
        networkListener()
        isPause = false
        if (isInit) {
            if (!hasData()) {
                LogUtils.iTag("VideoView show refreshData")
                initData()
            }
            return
        } else {
            isInit = true
        }
        rvLayoutManager = AdhesionLinearLayoutManager(context)
        // The adapter is given mCurrentChannel as it is at the first show; later setCurrentChannel
        // calls change only the channel id used for impression dots.
        videoBinder = GameSpaceLandscapeAdapter(mCollectMap, mCurrentChannel).apply {
            onAdapterBlockListener = object : GameSpaceLandscapeAdapter.OnAdapterBlockListener {
                override fun isSelf(sharkId: String?) =
                    videoDataImpl?.isSelf(sharkId ?: "") ?: false

                override fun hasSignIn() =
                    videoDataImpl?.hasSignIn() ?: false


                override fun showLoginDialog() {
                    videoDataImpl?.gotoLogin()
                }

                override fun share(item: GameSpaceLandscapeVideoVo) {
                    videoDataImpl?.share(item)
                }

                override fun clickLikes(item: GameSpaceLandscapeVideoVo) {
                    videoDataImpl?.clickLikes(item)
                }

                override fun clickFollow(item: GameSpaceLandscapeVideoVo) {
                    videoDataImpl?.clickFollow(item)
                }

                override fun onDoubleTap(
                    e: MotionEvent,
                    item: GameSpaceLandscapeVideoVo,
                    mLikeDrawable: Drawable?,
                    flLandscapeContainerItem: FrameLayout,
                    lavLandscapeItemLike: LottieAnimationView
                ) {
                    videoDataImpl?.onDoubleTap(
                        e,
                        item,
                        mLikeDrawable,
                        flLandscapeContainerItem,
                        lavLandscapeItemLike
                    )
                }

                override fun clickFull() {
                    videoDataImpl?.fullScreen()
                }

            }
            attachListener(landscapePlay)
        }

        // The cast assumes the default item animator. Turning off change animations makes updated
        // items rebind without a cross-fade.
        rv_landscape_recommend?.run {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = rvLayoutManager
            adapter = MultiTypeAdapter().apply {
                register(GameSpaceLandscapeVideoVo::class, videoBinder!!)
            }
        }
        //网络异常页面重新加载
        net_landscape_recommend?.run {
            setButton(object : OnClickListener {
                override fun onClick(view: View?) {
                    // Retry from the error page refreshes when the list is empty and loads more
                    // when it is not.
                    if (mData.isEmpty()) {
                        videoDataImpl?.swipe(REFRESH_SWIPE, 5)
                    } else {
                        videoDataImpl?.swipe(LOAD_MORE_SWIPE, 5)
                    }
                }
            })
        }
        // The pager listener is attached after the adapter, and initData runs last, so the first
        // page selection finds the binder ready.
        rvLayoutManager.setOnViewPagerListener(mPagerListener)
        initData()
    }

    override fun hide(direction: Int) {
        isPause = true
        // Also removes the network hint listener added in show.
        GameSpaceUtils.removeNetworkChangeListener()
        mCurrentPlay?.pausePlay()
    }

    fun refreshVideoView(isFromServer: Boolean, videoList: List<GameSpaceLandscapeVideoVo>?) {
        // Runs onChanged on the main dispatcher, so results can be passed in from any thread; the
        // update is dispatched rather than run inline.
        GlobalScope.launch(Dispatchers.Main) {
            onChanged(isFromServer, videoList)
        }
    }

    /**
     * 进入全屏
     */
    fun fullScreen() {
        net_landscape_recommend.changeToLarge()
    }

    /**
     * 退出全屏
     */
    fun exitFullScreen() {
        net_landscape_recommend.changeToSmall()
        // Restores the holder that playVideo last selected.
        videoBinder?.exitFullScreen(currentHolderView)
    }

    /**
     * 分享 结果同步
     */
    fun shareResult(fav: Boolean, videoId: Long) {
        videoBinder?.shareResult(fav, videoId)
    }

    /**
     * 关注 结果同步
     */
    fun followResult(result: Int, gameSpaceLandSpaceVideoVo: GameSpaceLandscapeVideoVo) {
        videoBinder?.followResult(result, gameSpaceLandSpaceVideoVo)
    }

    /**
     * 设置当前的 channel
     */
    fun setCurrentChannel(currentChannel: ChannelVo.Info) {
        // Changing the channel stores it, then triggers a refresh, or shows the offline state if
        // there is no network.
        mCurrentChannel = currentChannel
        onReqRefresh()
    }

    /**
     * 是否有数据
     */
    fun hasData() = mData.size > 0

    /**
     * Request modes passed to videoDataImpl.swipe.
     */
    companion object {
        const val LOAD_MORE_SWIPE = 0
        const val REFRESH_SWIPE = 1
    }


}
