/*
 * Supplies the binders for each item type in a discovery feed RecyclerView whose host fragment
 * also implements HomePageCallback. Video items get an inline player, collect, share, more and
 * comment actions, and impression reports. Text ads get click-through and a dislike board. Banner
 * and grid headers rebuild only when their position or data version changes. A trailing item
 * triggers a reload, and the placeholders only inflate layouts. The host is held weakly, so host
 * callbacks do nothing once release() has run or the fragment is collected, and click
 * subscriptions end up in the host's CompositeDisposable.
 */
package com.mivarex.discovery.view.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.deeplinkJump
import com.mivarex.discovery.databinding.AppHomeTextItem
import com.mivarex.discovery.databinding.AppHomeVideoItem
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.job.PushMessageMapper
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.ChannelVo
import com.mivarex.discovery.pojo.EmptyVo
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.view.fragment.square.DiscoveryFragment
import com.mivarex.discovery.view.widget.banner.BsBanner
import com.mivarex.discovery.view.widget.dialog.ExtraMoreBoard
import com.mivarex.discovery.view.widget.grirdPager.GridPager
import com.mivarex.discovery.viewmodel.SquareVM
import com.mivarex.player.SharkPlayCallBack
import com.mivarex.player.core.SharkVideoPlayer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * T must be both a DiscoveryFragment and a HomePageCallback, so one object supplies the view model
 * owner, the disposable, the child fragment manager and the reload and remove callbacks; mRv is
 * passed to impression reports, and mChannelInfo supplies the event id, channel name and channel
 * id.
 */
class DiscoveryAdapter<T>(
    host: T,
    val mRv: RecyclerView,
    internal val mChannelInfo: ChannelVo.Info
) where T : DiscoveryFragment, T : DiscoveryAdapter.HomePageCallback {

    /**
     * Every host call goes through get() and is skipped when it returns null, so clicks arriving
     * after release() or after collection do nothing.
     */
    private val mHostRef by lazy { WeakReference(host) }

    /**
     * Shared singleton holding the isFullScreen flag; it is also handed lazily to every impression
     * report.
     */
    private val mGlobalVM: GlobalVM by lazy { GlobalVM.getInstance() }

    /**
     * Resolved on first use rather than at construction, so the first collect or remove action
     * must happen while the host fragment can provide view models.
     */
    private val mHpVm: SquareVM by host.viewModels()

    /**
     * Taken eagerly from the host; subscriptions added here, including every per-holder disposable
     * of VideoBinder, live as long as the host's disposable.
     */
    private val mDisposable: CompositeDisposable = host.getDisposable()

    /**
     * Each binder is built once on first access and the same instance is returned afterwards, so
     * its private state (current banner, versions, orientation helper) is shared by all holders it
     * binds.
     */
    val videoBinder by lazy { VideoBinder() }
    val adTextBinder by lazy { AdTextBinder() }
    val bannerBinder by lazy { BannerBinder() }
    val gridBinder by lazy { GridBinder() }
    val lastViewBinder by lazy { LastViewBinder() }
    val placeHolderBannerBinder by lazy { PlaceHolderBannerBinder() }
    val placeHolderGridBinder by lazy { PlaceHolderGridBinder() }
    val placeHolderVideoBinder by lazy { PlaceHolderVideoBinder() }

    /**
     * Only drops the host reference; binders, their state and mDisposable stay as they are.
     */
    fun release() {
        mHostRef.clear()
    }

    /**
     * Does nothing when the bound data carries no foreignVo; otherwise the share panel's callback
     * passes this holder and that data to AdUtil.
     */
    private fun MultiDataBindBinder<ForeignVo.VideoVo, AppHomeVideoItem>.VH.shareContent() {
        val foreignVo = viewData.foreignVo ?: return
        GlobalHelper.showSharePanel(itemView.context) { AdUtil.getInstance().shareAd(this, foreignVo) }
    }

    /**
     * Builds a single collect or uncollect entry for the more board, choosing icon and text from
     * isCollected at the moment the board opens; ActionVo keeps that state in doAction so repeated
     * taps alternate.
     */
    private fun MultiDataBindBinder<ForeignVo.VideoVo, AppHomeVideoItem>.VH.moreContent() {
        val foreignVo = viewData.foreignVo ?: return
        val vo = ActionVo(foreignVo.videoId, foreignVo.isCollected, foreignVo.originData)
        val icon = if (foreignVo.isCollected) R.drawable.layer_list_item_collected
        else R.drawable.layer_list_item_not_collected
        val desc = if (foreignVo.isCollected) R.string.app_shareboard_favored_desc
        else R.string.app_shareboard_favor_desc
        val itemData = ExtraMoreBoard.ItemData(desc, icon) {
            LogUtils.d("click collect")
            // Example: isCollected false gives the not-collected icon and favor text; a tap calls
            // updateUserCollect, flips doAction to true and plays the like animation; a second tap
            // uncollects by contentId and cancels it.
            if (vo.doAction) mHpVm.unCollect(vo.contentId)
            else viewData.foreignVo?.let { mHpVm.updateUserCollect(it) }
            vo.doAction = !vo.doAction
            if (vo.doAction) {
                viewData.lavActionbarLikeAnim.playAnimation()
            } else {
                viewData.lavActionbarLikeAnim.cancelAnimation()
            }
        }
        ExtraMoreBoard(itemView.context).setItem(itemData).show()
    }

    /** Opens what a banner or grid entry links to and reports the click with its place. */
    private fun doClick(data: HeaderVo.ItemData, position: Int) {
        // Without a host neither the redirect nor the click report happens.
        val host = mHostRef.get() ?: return
        PushMessageMapper.redirectPushAndBanner(host.requireContext(), data)
        // Reported only after the redirect returns; the banner listener catches anything either
        // call throws, while the grid click calls this without a try.
        GlobalDotRepo.bannerClickDot(mChannelInfo.channelEventId, data, position)
    }

    /**
     * The dislike action needs a subId: when it is null the lambda returns before either the view
     * model or the host is touched, so nothing is removed.
     */
    private fun View.adRemoveShow(item: ForeignVo, adapterPosition: Int) {
        val data = ExtraMoreBoard.genDislikeItemData {
            mHpVm.removeBySubId(item.subId ?: return@genDislikeItemData)
            // adapterPosition is the one read when the more button was clicked, so the host
            // removes at that index.
            mHostRef.get()?.removeItemDataAndRefresh(item, adapterPosition)
        }
        ExtraMoreBoard(context).setItem(data).show()
    }

    /**
     * Each view holder gets its own CompositeDisposable for click subscriptions, while
     * orientationUtils is a single field shared by every video holder.
     */
    inner class VideoBinder :
        MultiDataBindBinder<ForeignVo.VideoVo, AppHomeVideoItem>(R.layout.layout_app_home_video_item, 13) {
        /**
         * Set only by the start-play listener of iFlowType 1 items and cleared when any video
         * holder detaches, so it reflects the most recently started video.
         */
        var orientationUtils: OrientationUtils? = null
        /**
         * Stamped on every player and compared with the global player's tag on detach, to tell
         * whether the playing video belongs to this list.
         */
        private var mUrlTag = "MainItemVideo"
        /**
         * Entries are only added, one per holder, and each disposable is added to mDisposable once
         * when created.
         */
        private val mHolderDisposables =
            HashMap<MultiDataBindBinder<ForeignVo.VideoVo, AppHomeVideoItem>.VH, CompositeDisposable>()

        /**
         * getOrPut returns the existing disposable for a recycled holder instead of registering a
         * new one.
         */
        private fun holderDisposable(
            holder: MultiDataBindBinder<ForeignVo.VideoVo, AppHomeVideoItem>.VH
        ): CompositeDisposable = mHolderDisposables.getOrPut(holder) { CompositeDisposable().also { mDisposable.add(it) } }

        /**
         * With no top activity nothing changes and any previous helper stays in place; rotation
         * sensing is disabled and the landscape flag is 1 when full is true, else 0.
         */
        fun initOrientationUtils(standardGSYVideoPlayer: StandardGSYVideoPlayer, full: Boolean) {
            val topActivity = ActivityUtils.getTopActivity() ?: return
            orientationUtils = OrientationUtils(topActivity, standardGSYVideoPlayer)
            orientationUtils?.setEnable(false)
            orientationUtils?.setIsLand(if (full) 1 else 0)
        }

        override fun onBindViewHolder(
            holder: MultiDataBindBinder<ForeignVo.VideoVo, AppHomeVideoItem>.VH,
            item: ForeignVo.VideoVo
        ) {
            super.onBindViewHolder(holder, item)
            // Flushes data binding now so the visibility overrides below are not replaced by a
            // pending binding pass.
            holder.viewData.executePendingBindings()
            // The coroutine reads this tag rather than the captured item, so if the holder is
            // rebound before it runs, the newer item is reported.
            holder.itemView.tag = item
            // Report the impression off the main thread
            GlobalScope.launch(Dispatchers.IO) {
                // Nothing is reported when the tag is not a ForeignVo or the adapter is null.
                val vo = holder.itemView.tag as? ForeignVo ?: return@launch
                ContentImpression.contentImpression(
                    vo,
                    mRv,
                    adapter ?: return@launch,
                    mChannelInfo.channelEventId
                ) { mGlobalVM }
            }
            // Set in both branches because recycled holders keep whatever visibility the previous
            // item left.
            if (item.isAd && item.adStyleType == 1) {
                holder.viewData.tvPlayDuration.visibility = View.GONE
            } else {
                holder.viewData.tvPlayDuration.visibility = View.VISIBLE
            }
            // Clearing disposes the previous item's click subscriptions before new ones are added;
            // init below runs after this, so its fullscreen subscription is not cleared.
            val clicks = holderDisposable(holder).apply { clear() }
            holder.viewData.llActionbarLikeAnim.clickThrottleFirst(clicks) {
                // Already collected items ignore the tap, and a running animation blocks a second
                // report, so one tap gives at most one updateUserCollect.
                if (item.isCollected) return@clickThrottleFirst
                holder.viewData.lavActionbarLikeAnim.run {
                    if (!isAnimating) {
                        playAnimation()
                        item.isCollected = true
                        mHpVm.updateUserCollect(item)
                    }
                }
            }
            holder.viewData.flPlayerContainer.init(holder, item)
            holder.viewData.qmuiBtnAd.visibility = (if (item.isAd) View.VISIBLE else View.GONE)
            holder.viewData.tvHomeContentTitle.visibility = View.VISIBLE
            holder.viewData.llActionbarShare.visibility = if (!item.isAd) View.VISIBLE else View.GONE
            holder.viewData.llActionbarShare.clickThrottleFirst(clicks) {
                holder.shareContent()
            }
            // Ads with adStyleType 1 get the dislike board with the holder's position at click
            // time; every other item gets the collect board.
            holder.viewData.llActionbarMore.clickThrottleFirst(clicks) {
                if (item.isAd && item.adStyleType == 1) {
                    holder.itemView.adRemoveShow(item, getPosition(holder))
                } else {
                    holder.moreContent()
                }
            }
            // Only non-ads get a comment handler; the comment board receives the item, the channel
            // name and the channel id.
            if (!item.isAd) {
                holder.viewData.llActionbarComment.clickThrottleFirst(clicks) {
                    mHostRef.get()?.let {
                        ComCommentBoard.show(
                            it.childFragmentManager,
                            mapOf(
                                Constants.DETAIL_DATA_KEY to item,
                                Constants.FROM_KEY to mChannelInfo.channelName,
                                Constants.CHANNEL_ID to mChannelInfo.channelId
                            )
                        )
                    }
                }
            }
            // Only ads respond to a tap on the whole item, deep-linking with their originData;
            // taps on other items do nothing here.
            holder.itemView.clickThrottleFirst(clicks) {
                if (item.isAd) item.originData?.let { context.deeplinkJump(it) }
            }
        }

        override fun onViewDetachedFromWindow(holder: MultiDataBindBinder<ForeignVo.VideoVo, AppHomeVideoItem>.VH) {
            super.onViewDetachedFromWindow(holder)
            // Releases all videos only when the global player is at a valid position, that
            // position is this holder's, the tag is this binder's and it is not fullscreen; e.g.
            // playing at 3 and holder 3 scrolls away releases it, while playPosition -1 or
            // fullscreen keeps playback.
            if (GSYVideoManager.instance().playPosition >= 0
                && GSYVideoManager.instance().playPosition == holder.adapterPosition
                && GSYVideoManager.instance().playTag == mUrlTag
                && !GSYVideoManager.isFullState(ActivityUtils.getTopActivity())
            ) {
                GSYVideoManager.releaseAllVideos()
            }
            holder.viewData.lavActionbarLikeAnim.cancelAnimation()
            holder.viewData.executePendingBindings()
            // The shared orientation helper is released on every video detach, even when the
            // playing video belongs to another holder.
            orientationUtils?.releaseListener()
            orientationUtils = null
        }

        /**
         * Fixes the player to locked landscape with no auto-rotation, no fullscreen animation and
         * no touch gestures, and stamps tag and position so the detach check can match this
         * holder.
         */
        private fun SharkVideoPlayer.init(
            holder: MultiDataBindBinder<ForeignVo.VideoVo, AppHomeVideoItem>.VH,
            item: ForeignVo.VideoVo
        ) {
            currentPlayer.setLockLand(true)
            currentPlayer.setRotateViewAuto(false)
            currentPlayer.setShowFullAnimation(false)
            currentPlayer.setAutoFullWithSize(true)
            currentPlayer.setIsTouchWiget(false)
            setPlayTag(mUrlTag)
            setPlayPosition(getPosition(holder))
            // The video and cover keys are handed over without starting playback.
            setLazyUrl(item.videoKey, item.coverKey)
            val player = this
            fullscreenButton.clickThrottleFirst(holderDisposable(holder)) {
                player.startWindowFullscreen(player.context, false, true)
            }
            setPlayCallBack(object : SharkPlayCallBack() {
                override fun onStartPrepared(url: String?, vararg objects: Any?) {
                    // Ads hide their ad badge once playback prepares, other items hide the
                    // duration label; the title is shown in both cases.
                    when ((if (item.isAd) View.VISIBLE else View.GONE)) {
                        View.VISIBLE -> holder.viewData.qmuiBtnAd
                        else -> holder.viewData.tvPlayDuration
                    }.apply {
                        visibility = View.GONE
                    }
                    holder.viewData.tvHomeContentTitle.visibility = View.VISIBLE
                }

                override fun onClickStartIcon(url: String?, vararg objects: Any?) {
                }

                override fun onClickBlankFullscreen(url: String?, vararg objects: Any?) {
                }

                override fun onClickStartThumb(url: String?, vararg objects: Any?) {
                }

                override fun onClickResumeFullscreen(url: String?, vararg objects: Any?) {
                }

                override fun onClickResume(url: String?, vararg objects: Any?) {
                }

                override fun onClickSeekbarFullscreen(url: String?, vararg objects: Any?) {
                }

                override fun onClickStop(url: String?, vararg objects: Any?) {
                }

                override fun onClickSeekbar(url: String?, vararg objects: Any?) {
                }

                override fun onClickStartError(url: String?, vararg objects: Any?) {
                }

                override fun onClickStopFullscreen(url: String?, vararg objects: Any?) {
                }

                override fun onTouchScreenSeekVolume(url: String?, vararg objects: Any?) {
                }

                override fun onTouchScreenSeekPosition(url: String?, vararg objects: Any?) {
                }

                override fun onTouchScreenSeekLight(url: String?, vararg objects: Any?) {
                }

                override fun onPlayError(url: String?, vararg objects: Any?) {
                    // A failed start releases the media player so the next attempt begins from a
                    // fresh one.
                    player.currentPlayerManager.releaseMediaPlayer()
                }

                override fun onEnterFullscreen(url: String?, vararg objects: Any?) {
                    // The shared flag is read by onComplete and other observers; any open more
                    // board is dismissed as the layout changes.
                    mGlobalVM.isFullScreen.value = true
                    LogUtils.d("onEnterFullscreen")
                    ExtraMoreBoard.dimissLast()
                }

                override fun onAutoComplete(url: String?, vararg objects: Any?) {
                }

                override fun onComplete(url: String?, vararg objects: Any?) {
                    // A null flag counts as fullscreen here, so playback ending with the flag
                    // never set still returns to portrait when a helper exists.
                    if (orientationUtils != null && mGlobalVM.isFullScreen.value != false) {
                        orientationUtils!!.backToProtVideo()
                    }
                }

                override fun onEnterSmallWidget(url: String?, vararg objects: Any?) {
                }

                override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                    mGlobalVM.isFullScreen.value = false
                    LogUtils.d("onQuitFullscreen")
                    ExtraMoreBoard.dimissLast()
                }
            })
            // iFlowType 1 items build the orientation helper when playback starts, with full true
            // for wider-than-tall video, e.g. 1920 by 1080 gives landscape 1; other items clear
            // the listener a recycled player may still hold.
            if (item.iFlowType == 1) {
                setStartPlayListener(SharkVideoPlayer.StartPlayListener {
                    (player.currentPlayer as? StandardGSYVideoPlayer)?.let {
                        initOrientationUtils(it, it.currentVideoWidth > it.currentVideoHeight)
                    }
                })
            } else {
                setStartPlayListener(null)
            }
        }
    }

    /**
     * Click subscriptions go straight into the host's shared disposable rather than a per-holder
     * one, so they are not cleared on rebind.
     */
    inner class AdTextBinder :
        MultiDataBindBinder<ForeignVo.TextAdVo, AppHomeTextItem>(R.layout.layout_app_home_ad_item, 4) {

        override fun onBindViewHolder(
            holder: MultiDataBindBinder<ForeignVo.TextAdVo, AppHomeTextItem>.VH,
            item: ForeignVo.TextAdVo
        ) {
            super.onBindViewHolder(holder, item)
            holder.itemView.tag = item
            // Report the impression off the main thread
            GlobalScope.launch(Dispatchers.IO) {
                val vo = holder.itemView.tag as? ForeignVo ?: return@launch
                ContentImpression.contentImpression(
                    vo,
                    mRv,
                    adapter ?: return@launch,
                    mChannelInfo.channelEventId
                ) { mGlobalVM }
            }
            holder.itemView.clickThrottleFirst(mDisposable) {
                // Items without originData ignore the tap; otherwise the ad click is reported
                // before the deep link opens.
                item.originData?.let {
                    AdUtil.getInstance().adClick(it)
                    context.deeplinkJump(it)
                }
            }
            holder.viewData.tvActionbarMore.clickThrottleFirst(mDisposable) {
                // Reads the tag and position at click time, so the dislike board acts on the item
                // currently bound to this holder.
                val vo = holder.itemView.tag as? ForeignVo ?: return@clickThrottleFirst
                holder.itemView.adRemoveShow(vo, getPosition(holder))
            }
            holder.viewData.executePendingBindings()
        }
    }

    /**
     * Tracks one banner at a time: mCurrentBanner, the last bound position and version, and the
     * filtered page list that the page listener also reads.
     */
    inner class BannerBinder : MultiCommonBinder<HeaderVo>(R.layout.layout_mian_page_banner_item) {
        private var mCurrentBanner: BsBanner? = null
        /**
         * -1 means no bind is recorded, which forces the next bind to rebuild.
         */
        private var mCurrentVersion = -1
        private var mCurrentPos = -1
        internal val mDataList = ArrayList<HeaderVo.ItemData>()

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MultiCommonBinder<HeaderVo>.VH {
            val vh = super.onCreateViewHolder(inflater, parent)
            // Listeners, indicator and lifecycle observer are added once per created holder, not
            // on each bind.
            vh.itemView.findViewById<BsBanner?>(R.id.main_page_banner)?.initBanner()
            return vh
        }

        override fun onBindViewHolder(holder: MultiCommonBinder<HeaderVo>.VH, item: HeaderVo) {
            super.onBindViewHolder(holder, item)
            val position = getPosition(holder)
            // Same position with no newer data: keep the banner as it is
            if (mCurrentPos == position && item.version <= mCurrentVersion) {
                LogUtils.d(
                    "banner view position", "recorded pos:$mCurrentPos", "current pos:$position",
                    "mCurrentVersion:$mCurrentVersion", "item.version:${item.version}"
                )
                return
            }
            mCurrentPos = position
            mCurrentVersion = item.version
            mDataList.clear()
            // The list is reused, so it is cleared first; entries with a null or empty image never
            // reach the banner.
            item.dataList.filterTo(mDataList) { !it.img.isNullOrEmpty() }
            // as? leaves mCurrentBanner null when the view is missing, and start, stop and
            // setDatas then do nothing.
            mCurrentBanner = holder.itemView.findViewById<View>(R.id.main_page_banner) as? BsBanner
            mCurrentBanner?.setDatas(mDataList)
        }

        /**
         * RecyclerView binds a holder before attaching it, so this reset means the skip check
         * above only spares rebinds while the banner stays attached.
         */
        override fun onViewAttachedToWindow(holder: MultiCommonBinder<HeaderVo>.VH) {
            super.onViewAttachedToWindow(holder)
            mCurrentBanner?.start()
            mCurrentVersion = -1
            mCurrentPos = -1
        }

        override fun onViewDetachedFromWindow(holder: MultiCommonBinder<HeaderVo>.VH) {
            mCurrentBanner?.stop()
            super.onViewDetachedFromWindow(holder)
        }

        /**
         * Lets the host pause or resume autoplay; does nothing before any banner has been bound.
         */
        fun startOrStopBanner(isStart: Boolean) {
            mCurrentBanner?.let {
                if (isStart) it.start() else it.stop()
            }
        }

        private fun BsBanner.initBanner() {
            // banner page scroll listener
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // Positions beyond the list are only logged, not corrected.
                    if (position > mDataList.size) {
                        LogUtils.d("OnPageChangeCallback pos[$position] > listSize[${mDataList.size}]")
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            setIndicator(CircleIndicator(context))
            // If the host is already gone when the holder is created, the banner gets neither the
            // lifecycle observer nor a click listener.
            mHostRef.get()?.let {
                addBannerLifecycleObserver(it)
                setOnBannerListener(OnBannerListener<HeaderVo.ItemData> { data, position ->
                    data ?: return@OnBannerListener
                    // Exceptions from the redirect or the click report are logged so a banner tap
                    // cannot crash the feed.
                    try {
                        doClick(data, position)
                    } catch (e: Exception) {
                        LogUtils.e("banner onClick e:${e.message}")
                    }
                })
            }
        }
    }

    /**
     * Uses the same position-and-version skip as BannerBinder, without keeping a reference to the
     * pager.
     */
    inner class GridBinder : MultiCommonBinder<HeaderVo>(R.layout.layout_main_page_grid_item) {
        private var mCurrentVersion = -1
        private var mCurrentPos = -1

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MultiCommonBinder<HeaderVo>.VH {
            val vh = super.onCreateViewHolder(inflater, parent)
            val pager = vh.itemView.findViewById<GridPager>(R.id.main_page_grid)
            // Set once at creation; extraParams carries the HeaderVo.ItemData stored at refresh,
            // and entries whose extra is another type are ignored.
            pager.itemClick { position, data ->
                val itemData = data.extraParams as? HeaderVo.ItemData ?: return@itemClick
                doClick(itemData, position)
            }
            return vh
        }

        override fun onBindViewHolder(holder: MultiCommonBinder<HeaderVo>.VH, item: HeaderVo) {
            super.onBindViewHolder(holder, item)
            holder.itemView.tag = item
            // Report the impression off the main thread
            GlobalScope.launch(Dispatchers.IO) {
                val vo = holder.itemView.tag as? HeaderVo ?: return@launch
                ContentImpression.grid2Impression(
                    vo,
                    mRv,
                    holder.itemView.findViewById<GridPager>(R.id.main_page_grid) ?: return@launch
                ) { mGlobalVM }
            }
            val position = getPosition(holder)
            // Same position with no newer data: keep the grid as it is
            if (mCurrentPos == position && item.version <= mCurrentVersion) {
                LogUtils.d(
                    "grid view position", "recorded pos:$mCurrentPos", "current pos:$position",
                    "mCurrentVersion:$mCurrentVersion", "item.version:${item.version}"
                )
                return
            }
            mCurrentPos = position
            mCurrentVersion = item.version
            val pager = holder.itemView.findViewById<GridPager>(R.id.main_page_grid)
            pager.refresh(item.dataList.map { data ->
                val uri = data.img?.takeIf { it.isNotEmpty() }?.let { Uri.parse(it) }
                GridPager.ItemData(uri, data.name, data)
            })
        }

        override fun onViewAttachedToWindow(holder: MultiCommonBinder<HeaderVo>.VH) {
            super.onViewAttachedToWindow(holder)
            // Reset on attach as in BannerBinder, so the first bind after a reattach always
            // refreshes the pager.
            mCurrentVersion = -1
            mCurrentPos = -1
        }
    }

    inner class LastViewBinder : MultiCommonBinder<String>(R.layout.layout_refresh_item) {
        override fun onBindViewHolder(holder: MultiCommonBinder<String>.VH, item: String) {
            super.onBindViewHolder(holder, item)
            // The bound string is not used; a tap asks the host to reload and scroll to the top.
            holder.itemView.clickThrottleFirst(mDisposable) {
                mHostRef.get()?.reGetData(true)
            }
        }
    }

    /**
     * The three placeholder binders only inflate their layouts and bind no data.
     */
    inner class PlaceHolderBannerBinder :
        MultiCommonBinder<EmptyVo>(R.layout.layout_app_discovery_placeholder_banner_item)

    inner class PlaceHolderGridBinder :
        MultiCommonBinder<EmptyVo>(R.layout.layout_app_discovery_placeholder_grid_item)

    inner class PlaceHolderVideoBinder :
        MultiCommonBinder<EmptyVo>(R.layout.layout_app_discovery_placeholder_video_item)

    interface HomePageCallback {
        /**
         * Defaults to no scrolling; the trailing reload item passes true.
         */
        fun reGetData(scroll2Top: Boolean = false)

        /**
         * adRemoveShow relies on the default isDeleteDb of false.
         */
        fun removeItemDataAndRefresh(itemData: Any, position: Int, isDeleteDb: Boolean = false)
    }
}
