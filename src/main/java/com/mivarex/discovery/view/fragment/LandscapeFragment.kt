/*
 * Shows a vertical feed of landscape videos and plays one at a time as the user pages through
 * them. Video lists arrive from LandscapeItemVM through onChanged, which appends them to mData and
 * redraws the adapter. The layout manager's pager listener then calls playVideo for the selected
 * page and releaseVideo for the page that was left. mData, mCollectMap and mCurrentPlay are shared
 * by these paths, and mCollectMap is also handed to LandscapeAdapter. initOnce must run before any
 * paging, because it creates the lateinit rvLayoutManager and videoBinder.
 */
package com.mivarex.discovery.view.fragment

import android.animation.Animator
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.CommonFragment
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.flow.AdhesionLinearLayoutManager
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ChannelVo
import com.mivarex.discovery.pojo.LandscapeVideoVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.adapter.ILandscapePlay
import com.mivarex.discovery.view.adapter.LandscapeAdapter
import com.mivarex.discovery.viewmodel.LandscapeItemVM
import com.mivarex.player.core.LandScapePlayer
import com.mivarex.player.utils.DisplayUtils
import com.mivarex.player.utils.SharkPlayGlobalConfig
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.frg_app_landscape.*
import org.jetbrains.anko.setTextResource

class LandscapeFragment : CommonFragment(), Observer<List<LandscapeVideoVo>> {

    /**
     * Display height; playComplete scrolls the list by this amount so that the next video comes
     * into view.
     */
    private val mHeight by lazy { DisplayUtils.getDisHeight(context) }
    private var mData = mutableListOf<LandscapeVideoVo>()
    private var mCurrentPlay: LandScapePlayer? = null
    /**
     * Read from the arguments under "trans_flag_1", the key newLsItemFrg writes; a default Info is
     * used when the fragment has no arguments.
     */
    private val mChannelInfo by lazy {
        arguments?.getParcelable<ChannelVo.Info>("trans_flag_1") ?: ChannelVo.Info()
    }
    /**
     * Scoped to this fragment through ViewModelProvider(this); initParams runs only on the first
     * access of this lazy value.
     */
    internal val mLandscapeHpVm by lazy {
        ViewModelProvider(this).get(LandscapeItemVM::class.java).initParams(mChannelInfo)
    }
    private lateinit var rvLayoutManager: AdhesionLinearLayoutManager
    private val mGlobalVM by lazy { GlobalVM.getInstance() }
    /**
     * Follow state keyed by uploader sharkId (true when followState is non-zero), filled in
     * onChanged; the same map instance is given to LandscapeAdapter, and a later item with the
     * same sharkId overwrites an earlier one.
     */
    private val mCollectMap = hashMapOf<String, Boolean>()
    private lateinit var videoBinder: LandscapeAdapter
    /**
     * These three once-only guide flags are loaded from mSp in initOnce and set to true, and
     * persisted, the first time each guide is shown.
     */
    private var isShowedScrollAnim = false
    private var isShowedLikeAnim = false
    private var isShowedChangeModeAnim = false
    /**
     * The observer that drives the scroll guide's auto-scroll, kept so that showing or stopping
     * the guide can dispose it.
     */
    private var dis: SimpleObserver<Long>? = null
    /**
     * Set when the scroll guide animation starts, so that its onAnimationEnd also stops the guide
     * through toggleScrollGuide(false).
     */
    private var needScroll = false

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

    private val landscapePlay: ILandscapePlay = object : ILandscapePlay {
        override fun playComplete() {
            rv_landscape_recommend.smoothScrollBy(0, mHeight)
        }

        override fun likeClick() {
            if (isShowedLikeAnim) return
            isShowedLikeAnim = true
            // The flag is persisted before the animation plays, so the like guide is never shown
            // again, even if this one is interrupted.
            mSp.put("landscape_guide_like", true)
            toggleLottieAnimation(true, R.raw.landscape_double_tap, 3, R.string.app_landscape_double_tap_to_like)
        }

        override fun singleTopClick(currentPlayer: LandScapePlayer) {
            toggleScrollGuide(false)
        }

        override fun playTenSeconds(currentPlayer: LandScapePlayer) {
            if (isShowedChangeModeAnim) return
            isShowedChangeModeAnim = true
            mSp.put("landscape_guide_change_mode", true)
            toggleLottieAnimation(true, R.raw.landscape_single_tap, 3, R.string.app_landscape_tap_to_pure)
        }

        override fun playTwoSeconds(currentPlayer: LandScapePlayer) {
            toggleScrollGuide(true)
        }

        override fun clickFirstPlay(currentPlayer: LandScapePlayer) {
            // Records the player the user started by hand, so notifyAdapter, onDestroyView and
            // realResume can act on it.
            mCurrentPlay = currentPlayer
        }
    }

    /**
     * A null list means the request failed; an empty list means there is no more data. Each batch
     * is appended to mData and the adapter is notified from the first new index. For example, with
     * 10 items loaded, a load-more batch of 5 gives position 10, while a non-empty refresh clears
     * mData first and gives position 0.
     */
    override fun onChanged(videoList: List<LandscapeVideoVo>?) {
        LogUtils.i("onChanged:${videoList?.size}")

        if (srl_landscape_container.isLoading) {
            srl_landscape_container.finishLoadMore()
        }
        if (srl_landscape_container.isRefreshing) {

            //有数据
            if (videoList?.isNotEmpty() == true) {
                // Old items are cleared only when the refresh brought something, so an empty
                // refresh result leaves the current list on screen.
                mData.clear()
            }
            srl_landscape_container.finishRefresh()
        }

        if (videoList == null) {
            ToastUtils.showLong(R.string.app_common_network_disable)
            // The error view replaces the list only when there is nothing already loaded to show.
            if (mData.isEmpty()) {
                net_landscape_recommend.visibility = VISIBLE
                srl_landscape_container.visibility = GONE
            }
            return
        }

        if (net_landscape_recommend.visibility == VISIBLE) {
            net_landscape_recommend.visibility = GONE
            srl_landscape_container.visibility = VISIBLE

        }

        if (videoList.isEmpty()) {
            ToastUtils.showLong(R.string.app_common_no_more_data)
        }
        val position = if (mData.isEmpty())
            0
        else
            mData.size

        videoList.forEach {
            mData.add(it)
            //初始化关注信息
            val sharkId = it.uploader.sharkId
            if (sharkId?.isNotEmpty() == true) {
                mCollectMap[sharkId] = it.uploader.followState != 0
            }
        }
        notifyAdapter(position)

        rv_landscape_recommend.smoothScrollBy(0, -1)
    }

    /**
     * Registers only while the global hint flag is still set; the callback clears that flag on
     * mobile data, so fragments set up after that do not register.
     */
    fun networkListener() {
        if (!SharkPlayGlobalConfig.flowPlayNeedHint)
            return
        mGlobalVM.bindNetworkChangeLd(this) {
            if (NetworkUtils.isMobileData() || NetworkUtils.is4G()) {
                ToastUtils.showLong(getString(R.string.app_common_no_wifi_notice))
                SharkPlayGlobalConfig.flowPlayNeedHint = false
            }
        }
    }

    /**
     * The guide flags are read before any callback can show a guide, the adapter and layout
     * manager are attached before the pager listener, and initData runs last so that data only
     * arrives once the list is ready.
     */
    override fun initOnce() {
        super.initOnce()

        networkListener()
        isShowedScrollAnim = mSp.getBoolean("landscape_guide_scroll", false)
        isShowedLikeAnim = mSp.getBoolean("landscape_guide_like", false)
        isShowedChangeModeAnim = mSp.getBoolean("landscape_guide_change_mode", false)
        srl_landscape_container?.run {

            setOnRefreshListener { onReqRefresh() }

            setOnLoadMoreListener {
                // Offline load-more is stopped at once, so the footer does not keep spinning while
                // no request is made.
                if (!GlobalHelper.isNetWorkEnable()) {
                    ToastUtils.showLong(R.string.app_common_network_disable)
                    finishLoadMore()
                    return@setOnLoadMoreListener
                }

                mLandscapeHpVm.swipe(LandscapeItemVM.SwipeAction.LOADMORE_SWIPE)
            }
        }
        rvLayoutManager = AdhesionLinearLayoutManager(requireContext())
        videoBinder = LandscapeAdapter(this, mCollectMap, mChannelInfo)
        videoBinder.attachListener(landscapePlay)
        rv_landscape_recommend?.run {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = rvLayoutManager
            adapter = MultiTypeAdapter().also {
                it.register(LandscapeVideoVo::class, videoBinder)
            }
        }

        net_landscape_recommend?.run {
            setButton(View.OnClickListener {
                if (mData.isEmpty())
                    // With nothing loaded, retry re-binds the initial load with the same count as
                    // initData; otherwise it asks for more.
                    mLandscapeHpVm.bindShowedLd(this@LandscapeFragment, 5)
                else
                    mLandscapeHpVm.swipe(LandscapeItemVM.SwipeAction.LOADMORE_SWIPE)
            })
        }

        rvLayoutManager.setOnViewPagerListener(mPagerListener)
        initData()
    }

    /**
     * Items with iFlowType 3 are neither played nor reported as an impression, but the next item's
     * URL is always preset and the view model is always told about the swipe. For example,
     * selecting page 4 sets the URLs of pages 4 and 5 and starts page 4.
     */
    private fun playVideo(position: Int, isLoadMore: Boolean, swipeItemCount: Int) {
        val view = rv_landscape_recommend.layoutManager?.findViewByPosition(position)
        val player = view?.findViewById<LandScapePlayer>(R.id.player_landscape_item)
        mData.getOrNull(position)?.let {
            if (it.iFlowType != 3) {
                //todo:第一次播放作为一条曝光
                GlobalDotRepo.landscapeImpressionDot(mChannelInfo.channelEventId, it)
                setWithUrl(position)
                player?.startPlay()
                mCurrentPlay = player

            }
            setWithUrl(position + 1)
            mLandscapeHpVm.swipe(if (isLoadMore)
                LandscapeItemVM.SwipeAction.LOADMORE_SWIPE
            else
                LandscapeItemVM.SwipeAction.REFRESH_SWIPE, swipeItemCount)
        }
    }

    private fun setWithUrl(position: Int) {
        // Position must be a valid index; for example, with 5 items, position 5 returns here.
        if (mData.size < position + 1) return
        val player = genPlayer(position)
        mData.getOrNull(position)?.let {
            if (it.iFlowType != 3) {
                // The only difference between the two branches is that an empty string is passed
                // in place of videoKey.
                if (it.isNeedSecondReq) {
                    player?.setPlayUrl("", it.subId, it.originData, it.iFlowType, true)
                } else {
                    player?.setPlayUrl(it.videoKey, it.subId, it.originData, it.iFlowType, true)
                }
            }
        }

    }

    /**
     * Items with iFlowType 3 are left running when their page is released; any other page's player
     * is released if its view can still be found.
     */
    private fun releaseVideo(position: Int) {
        val player = genPlayer(position)
        //如果是插入作为当前,则不暂停
        if (mData.size > 0 && mData.size - 1 >= position && mData.getOrNull(position)?.iFlowType == 3)
            return
        player?.releasePlay()
    }

    /**
     * Returns null when the position is outside mData or when the layout manager currently has no
     * view at that position.
     */
    private fun genPlayer(position: Int): LandScapePlayer? {
        if (mData.size < position + 1)
            return null
        val view = rv_landscape_recommend.layoutManager?.findViewByPosition(position)
        return view?.findViewById(R.id.player_landscape_item)
    }

    private fun initData() {
        // An empty cache while offline shows the error view and skips binding; in every other
        // case, mData is cleared and the initial load is bound with a count of 5.
        if (mLandscapeHpVm.cacheSize() == 0) {
            if (!GlobalHelper.isNetWorkEnable()) {
                net_landscape_recommend.visibility = VISIBLE
                srl_landscape_container.visibility = GONE
                return
            }
            if (!srl_landscape_container.isRefreshing)
                srl_landscape_container.isRefreshing
        }
        mData.clear()
        mLandscapeHpVm.bindShowedLd(this, 5)
    }

    /**
     * Offline refresh ends the spinner and shows the error view only if the list is empty;
     * otherwise the current list stays and a toast is shown.
     */
    private fun onReqRefresh() {
        if (!GlobalHelper.isNetWorkEnable()) {
            if (srl_landscape_container.isRefreshing)
                srl_landscape_container.finishRefresh()
            if (mData.isEmpty()) {
                net_landscape_recommend.visibility = VISIBLE
                srl_landscape_container.visibility = GONE
            } else
                ToastUtils.showLong(R.string.app_common_network_disable)
            return
        }
        mLandscapeHpVm.swipe(LandscapeItemVM.SwipeAction.REFRESH_SWIPE)
    }

    /**
     * Index 0 means the whole list was replaced, by a first load or a refresh, so the old player
     * is released and the pager position reset; a load-more index leaves the current playback
     * alone.
     */
    private fun notifyAdapter(index: Int) {
        (rv_landscape_recommend?.adapter as? MultiTypeAdapter)?.let {
            it.notifyData(mData, index)
            //非loadmore一定在0这个位置
            if (index == 0) {
                mCurrentPlay?.releasePlay()
                mCurrentPlay = null
                rvLayoutManager.resetPositionIdle()
            }
        }

    }

    /**
     * Showing sets the tip text, animation and repeat count, then reveals the guide container.
     * Hiding acts only if an animation is running, and it calls action(true) before cancelling.
     * The listener hides the container on end or cancel, and on end it also stops the scroll guide
     * if needScroll is set. Lottie's repeatCount counts extra plays, so repeatC 3 plays the
     * animation four times.
     */
    private fun toggleLottieAnimation(
        isShow: Boolean,
        @RawRes rawRes: Int = 0,
        repeatC: Int = 1,
        @StringRes tipRes: Int = 0,
        action: ((Boolean) -> Unit)? = null
    ) {
        lottie_landscape_recommend?.run {
            if (isShow) {
                tv_landscape_guide_anim.setTextResource(tipRes)
                setAnimation(rawRes)
                repeatCount = repeatC
                layout_landscape_guide_anim.visibility = VISIBLE
                playAnimation()
            } else {
                if (isAnimating) {
                    // The callback runs only when a running animation is really dismissed, so the
                    // caller's follow-up scroll happens only in that case.
                    action?.invoke(true)
                    cancelAnimation()
                }
            }
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    if (needScroll) {
                        needScroll = false
                        toggleScrollGuide(false)
                    }
                    layout_landscape_guide_anim.visibility = GONE
                }

                override fun onAnimationCancel(animation: Animator?) {
                    layout_landscape_guide_anim.visibility = GONE
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
        }

    }

    /**
     * Showing runs once per install: it plays the scroll animation and, after a 500 ms delay,
     * scrolls the list by 1 px on each 2 ms tick. Ticks 0 to 199 give 200 px over about 400 ms,
     * and then the observer disposes itself. Hiding disposes the auto-scroll and cancels the
     * animation.
     */
    private fun toggleScrollGuide(isShow: Boolean) {
        if (isShow) {
            if (!isShowedScrollAnim) {
                needScroll = true
                toggleLottieAnimation(true, R.raw.landscape_scroll, 2, R.string.app_landscape_touch_change_video)
                mSp.put("landscape_guide_scroll", true)
                isShowedScrollAnim = true
                // Any earlier auto-scroll is disposed before a new observer replaces it, so two
                // tickers never scroll at once.
                dis?.dispose()
                val observer = object : SimpleObserver<Long>() {
                    override fun onPosted(value: Long) {
                        if (value < 200)
                            rv_landscape_recommend?.scrollBy(0, 1)
                        else
                            dispose()
                    }
                }
                dis = observer
                //延迟消息发出
                lottie_landscape_recommend?.postDelayed({
                    // dis is read when the delay fires, so the subscription uses whatever observer
                    // is current at that moment.
                    dis?.let {
                        // interval emits 0, 1, 2 and so on, and onPosted compares those counts
                        // against 200 to stop.
                        Observable.interval(2, TimeUnit.MILLISECONDS)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(it)
                    }
                }, 500)

            }
        } else {
            //停止滚动
            dis?.dispose()
            toggleLottieAnimation(false) {
                if (it)
                    rv_landscape_recommend.smoothScrollBy(0, -1)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The dwell event is sent with false when the page pauses and with true in onResume and
        // when the page is shown again.
        GlobalDotRepo.listDwellDot(mChannelInfo.channelEventId, "newsfeed", false)
    }

    override fun onResume() {
        super.onResume()
        GlobalDotRepo.listDwellDot(mChannelInfo.channelEventId, "newsfeed", true)
        LogUtils.i("mTag=${mChannelInfo.channelEventId},isVisible=$isVisible,isHidden=$isHidden")
        // A fragment hidden by a show/hide transaction still gets onResume, so playback resumes
        // only when it is actually visible.
        if (isVisible && !isHidden) {
            realResume()
        }
    }

    override fun onDestroyView() {
        LogUtils.i("LandscapeFragment destroy ${mChannelInfo.channelEventId}")
        // The player is released and the refresh listener detached before the view goes, so
        // neither outlives the layout.
        mCurrentPlay?.releasePlay()
        mCurrentPlay = null
        srl_landscape_container?.setOnRefreshLoadMoreListener(null)
        super.onDestroyView()

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.i("mTag=${mChannelInfo.channelEventId},onHiddenChanged=$isHidden")
        // Becoming visible resumes the player the same way onResume does.
        if (!hidden)
            realResume()
        GlobalDotRepo.listDwellDot(mChannelInfo.channelEventId, "newsfeed", !hidden)
    }


    private fun realResume() {
        mCurrentPlay?.resumePlay()
    }

    override fun layoutResId(): Int = R.layout.frg_app_landscape

    companion object {
        /**
         * Stores channelInfo under the key that mChannelInfo reads back.
         */
        fun newLsItemFrg(channelInfo: ChannelVo.Info): LandscapeFragment {
            return LandscapeFragment().apply {
                arguments = bundleOf("trans_flag_1" to channelInfo)
            }
        }
    }
}
