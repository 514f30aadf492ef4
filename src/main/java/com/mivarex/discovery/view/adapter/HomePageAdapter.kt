/*
 * Supplies the item binders for a home feed list: video cards, text ads, a banner, an entry grid,
 * a trailing refresh item and a placeholder. All binders are inner classes, so they share the
 * adapter's RecyclerView, a weak reference to the host fragment and one CompositeDisposable. The
 * host both is a HomePageFragment and implements HomePageCallback, and binders call back into it
 * when video or grid data shows or an item must be removed. The video, text ad and last-view
 * binders register their throttled clicks into the shared disposable, so release() should be
 * called when the host goes away. The banner and grid binders remember the last bound position and
 * data version to skip redundant refreshes, and clear that memory on attach.
 */
package com.mivarex.discovery.view.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.databinding.AppHomeTextItem
import com.mivarex.discovery.databinding.AppHomeVideoItem
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.pojo.EmptyVo
import com.mivarex.discovery.pojo.FavorActionVo
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.HpHeaderVo
import com.mivarex.discovery.view.fragment.HomePageFragment
import com.mivarex.discovery.view.widget.AdBoard
import com.mivarex.discovery.view.widget.banner.GlideImageLoader
import com.mivarex.discovery.view.widget.grirdPager.GridPager
import com.mivarex.discovery.viewmodel.GlobalHelper
import com.mivarex.discovery.viewmodel.GlobalVM
import com.mivarex.discovery.viewmodel.HomePageVM
import com.mivarex.player.core.SharkVideoPlayer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.youth.banner.Banner
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * @function 主页recyclerview适配器
 */
class HomePageAdapter<T>(host: T, val mRv: RecyclerView) where T : HomePageFragment, T : HomePageAdapter.HomePageCallback {

    /**
     * Binders reach the host only through get(), which returns null after release() clears it or
     * once the fragment is collected; each host callback is then skipped.
     */
    private val mHostRef: WeakReference<T> by lazy { WeakReference(host) }

    /**
     * Created on first use; mHpVm is read only by adRemoveShow in this class.
     */
    private val mGlobalVM: GlobalVM by lazy { createGlobalVM() }
    private val mHpVm: HomePageVM by lazy { createHomePageVM(host) }

    internal val mTabName = "tab_homepage_recommend"
    internal val mChannel = "homepage_recommend"

    /**
     * Nullable so release() can drop it; binders pass the current value to clickThrottleFirst as
     * it is.
     */
    private var mDisposable: CompositeDisposable? = CompositeDisposable()

    /**
     * Clears the host reference, so later host callbacks from binders do nothing, then disposes
     * every throttled click subscription registered so far.
     */
    fun release() {
        mHostRef.clear()
        mDisposable?.dispose()
        mDisposable = null
    }

    /**
     * Implemented by the host type T, so the adapter can call these through mHostRef without a
     * cast.
     */
    interface HomePageCallback {
        fun removeItemDataAndRefresh(itemData: Any, position: Int, isDeleteDb: Boolean = false)

        fun reGetData(scroll2Top: Boolean = false)

        fun firstVideoDataShow(holder: RecyclerView.ViewHolder)

        fun firstGridDataShow(holder: RecyclerView.ViewHolder)
    }

    /**
     * Each binder is built on first access, so a view type that never appears never creates its
     * binder.
     */
    val videoBinder: VideoBinder by lazy { VideoBinder() }
    val adTextBinder: AdTextBinder by lazy { AdTextBinder() }
    val bannerBinder: BannerBinder by lazy { BannerBinder() }
    val gridBinder: GridBinder by lazy { GridBinder() }
    val lastViewBinder: LastViewBinder by lazy { LastViewBinder() }
    val placeHolderBinder: PlaceHolderBinder by lazy { PlaceHolderBinder() }

    inner class VideoBinder :
        MultiDataBindBinder<ForeignVo.VideoVo, AppHomeVideoItem>
            (R.layout.layout_app_home_video_item, 9) {

        /**
         * Written into each player as playTag; onViewDetachedFromWindow releases playback only
         * when the global manager's tag equals this value.
         */
        private var mUrlTag = "MainItemVideo"
        var orientationUtils: OrientationUtils? = null

        /**
         * Builds OrientationUtils on the current top activity with auto rotation disabled, marked
         * landscape when full is true (1) or not (0); if there is no top activity, the previous
         * value stays.
         */
        fun initOrientationUtils(standardGSYVideoPlayer: StandardGSYVideoPlayer, full: Boolean) {
            ActivityUtils.getTopActivity()?.let {
                orientationUtils = OrientationUtils(it, standardGSYVideoPlayer as GSYBaseVideoPlayer)
                orientationUtils?.setEnable(false)
                orientationUtils?.setIsLand(if (full) 1 else 0)
            }
        }

        /**
         * Configures the player for feed use: landscape locked in full screen, no auto rotation,
         * no full-screen animation, size-based full screen and no touch gestures. Recording the
         * adapter position as playPosition lets the detach check match a playing video to its
         * holder.
         */
        private fun init(
            player: SharkVideoPlayer,
            holder: VH,
            videoVo: ForeignVo.VideoVo
        ) {
            player.currentPlayer.isLockLand = true
            player.currentPlayer.isRotateViewAuto = false
            player.currentPlayer.isShowFullAnimation = false
            player.currentPlayer.isAutoFullWithSize = true
            player.currentPlayer.setIsTouchWiget(false)
            player.playTag = mUrlTag
            player.playPosition = getPosition(holder)

            player.setLazyUrl(videoVo.videoKey, videoVo.coverKey)

            player.fullscreenButton.clickThrottleFirst(
                mDisposable,
                block = onFullscreenClick(player)
            )
            player.playCallBack = onPlayCallBack(player, videoVo, holder)
            // Holders are recycled, so the start listener is set to null for other flow types;
            // otherwise a holder could keep the previous item's listener.
            if (videoVo.iFlowType == 1) {
                player.startPlayListener = onStartPlayClick(player, videoVo, holder)
            } else {
                player.startPlayListener = null
            }
        }

        override fun onBindViewHolder(holder: VH, item: ForeignVo.VideoVo) {
            super.onBindViewHolder(holder, item)
            // Flushes the data binding first so the views show this item before the manual
            // visibility and listener changes below.
            holder.parent.executePendingBindings()
            //itemView的tag要在imp上报以及其他点击之前设置
            holder.itemView.tag = item

            //上报item曝光
            ContentImpression.sSingleDelayDotJob =
                GlobalScope.launch(Dispatchers.Default) {
                    // Each bind stores its new job in the same shared field, replacing the
                    // reference to any earlier job without cancelling it here.
                    videoSingleDot(holder.itemView, mRv, data = item, binder = this@VideoBinder)
                }

            // Only ads of style type 1 hide the duration; both branches set visibility because a
            // recycled holder may carry the other state.
            if (item.isAd && item.adStyleType == 1) {
                holder.parent.tvPlayDuration.visibility = View.GONE
            } else {
                holder.parent.tvPlayDuration.visibility = View.VISIBLE
            }

            //视频喜欢
            holder.parent.llActionbarLikeAnim.clickThrottleFirst(
                mDisposable,
                1000,
                onVideoLikeClick(item, holder)
            )

            //播放器
            init(holder.parent.flPlayerContainer, holder, item)

            //广告 AD标志
            holder.parent.qmuiBtnAd.visibility = item.adVisibility

            //显示标题
            holder.parent.tvHomeContentTitle.visibility = View.VISIBLE

            //更多
            holder.parent.llActionbarMore.clickThrottleFirst(
                mDisposable,
                block = onVideoMoreClick(holder, item)
            )

            //评论
            if (!item.isAd) {
                // Comments open only for non-ad items; for ads the listener is cleared so a holder
                // reused from a non-ad item keeps no comment handler.
                holder.parent.llActionbarComment.clickThrottleFirst(
                    mDisposable,
                    block = onVideoCommentClick(item)
                )
            } else {
                holder.parent.llActionbarComment.setOnClickListener(null)
            }

            //视频区域
            holder.itemView.clickThrottleFirst(mDisposable, block = onVideoItemClick(item))

            // Called on every bind, not only the first; the host decides what to do with it.
            mHostRef?.get()?.firstVideoDataShow(holder)
        }

        /**
         * Playback is released only when all hold: the manager's play position is valid and equals
         * this holder's position, its tag is mUrlTag, and the top activity is not in full screen.
         * Example: a video playing at position 3 is released when holder 3 scrolls off, but kept
         * while shown full screen.
         */
        override fun onViewDetachedFromWindow(holder: VH) {
            super.onViewDetachedFromWindow(holder)
            if (GSYVideoManager.instance().playPosition >= 0 &&
                GSYVideoManager.instance().playPosition == holder.adapterPosition
            ) {
                if (GSYVideoManager.instance().playTag == mUrlTag &&
                    !GSYVideoManager.isFullState(ActivityUtils.getTopActivity())
                ) {
                    GSYVideoManager.releaseAllVideos()
                }
            }

            holder.parent.apply {
                lavActionbarLikeAnim.cancelAnimation()
                executePendingBindings()
            }

            // The orientation helper is dropped on every detach, so initOrientationUtils must run
            // again before it is needed.
            orientationUtils?.releaseListener()
            orientationUtils = null
        }
    }

    inner class AdTextBinder : MultiDataBindBinder<ForeignVo.TextAdVo, AppHomeTextItem>
        (R.layout.layout_app_home_ad_item, 7) {

        override fun onBindViewHolder(holder: VH, item: ForeignVo.TextAdVo) {
            super.onBindViewHolder(holder, item)
            //itemView的tag要在imp上报以及其他点击之前设置
            holder.itemView.tag = item

            //上报item曝光
            ContentImpression.sSingleDelayDotJob =
                GlobalScope.launch(Dispatchers.Default) {
                    adTextSingleDot(holder.itemView, mRv, data = item, binder = this@AdTextBinder)
                }

            //文本区域
            holder.itemView.clickThrottleFirst(mDisposable, block = onAdTextItemClick(item, holder))
            //更多
            holder.parent.tvActionbarMore.clickThrottleFirst(
                mDisposable, block = onAdTextMoreClick(holder)
            )
            // Unlike the video binder, this binder flushes pending bindings after setting the tag
            // and listeners.
            holder.parent.executePendingBindings()
        }

    }

    inner class BannerBinder : MultiCommonBinder<HpHeaderVo.BannerData>
        (R.layout.layout_mian_page_banner_item) {

        /**
         * Only the banner of the last bind that actually updated is tracked; attach, detach and
         * startOrStopBanner act on it, not on the holder passed in.
         */
        private var mCurrentBanner: Banner? = null
        private var mCurrentPos: Int = -1
        private var mCurrentVersion: Long = -1
        /**
         * Shared by every bind and cleared each time, so it only ever holds the latest banner's
         * images.
         */
        internal val imageUrlList: ArrayList<Any> = ArrayList()

        /**
         * Banner settings are applied once per created holder: auto play, Glide loading, a 3000 ms
         * delay and the page and click listeners.
         */
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
            return super.onCreateViewHolder(inflater, parent).apply {
                val banner = this.parent.findViewById<Banner>(R.id.main_page_banner)
                banner.isAutoPlay(true)
                banner.setImageLoader(GlideImageLoader())
                banner.setDelayTime(3000)
                banner.setOnPageChangeListener(bannerPageChangeListener())
                banner.setOnBannerListener(bannerClickListener(banner))
            }
        }

        override fun onBindViewHolder(holder: VH, item: HpHeaderVo.BannerData) {
            super.onBindViewHolder(holder, item)
            val position = getPosition(holder)
            // Skips the update when the same position is rebound with a version no newer than the
            // recorded one. Example: position 0 bound at version 5; rebinding it at version 5
            // returns early, at version 6 it updates.
            if (mCurrentPos == position && item.version <= mCurrentVersion) {
                LogUtils.d(
                    "banner view position",
                    "recorded pos:$mCurrentPos",
                    "current pos:$position",
                    "mCurrentVersion:$mCurrentVersion",
                    "item.version:${item.version}"
                )
                return
            }
            mCurrentPos = position
            mCurrentVersion = item.version

            //update banner data
            imageUrlList.clear()
            item.dataList.forEach {
                // A null image becomes an empty string, so the list keeps one entry per data item.
                imageUrlList.add(it.img ?: "")
            }
            holder.parent.findViewById<Banner>(R.id.main_page_banner).update(imageUrlList)
            mCurrentBanner = holder.parent.findViewById<Banner>(R.id.main_page_banner)
        }

        /**
         * Resetting position and version to -1 makes the next bind after reattach always update,
         * because the recorded position no longer matches.
         */
        override fun onViewAttachedToWindow(holder: VH) {
            super.onViewAttachedToWindow(holder)
            val banner = mCurrentBanner
            banner?.startAutoPlay()
            mCurrentVersion = -1
            mCurrentPos = -1
        }

        /**
         * Auto play is stopped before the base detach handling runs.
         */
        override fun onViewDetachedFromWindow(holder: VH) {
            val banner = mCurrentBanner
            banner?.stopAutoPlay()
            super.onViewDetachedFromWindow(holder)
        }

        /**
         * Lets the host pause or resume the banner; does nothing before any banner has been
         * updated.
         */
        fun startOrStopBanner(isStart: Boolean) {
            mCurrentBanner?.let {
                if (isStart) it.startAutoPlay() else it.stopAutoPlay()
            }
        }

    }

    inner class GridBinder : MultiCommonBinder<HpHeaderVo.GridData>
        (R.layout.layout_main_page_grid_item) {

        private var mCurrentPos: Int = -1
        private var mCurrentVersion: Long = -1

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
            return super.onCreateViewHolder(inflater, parent).apply {
                val gridPager = this.parent.findViewById<GridPager>(R.id.main_page_grid)
                gridPager.itemClick(gridItemClick(gridPager))
            }
        }

        override fun onBindViewHolder(holder: VH, item: HpHeaderVo.GridData) {
            super.onBindViewHolder(holder, item)
            holder.itemView.tag = item

            //上报item曝光
            ContentImpression.sSingleDelayDotJob =
                GlobalScope.launch(Dispatchers.Default) {
                    // Exposure is reported on every bind, before the version check, so it still
                    // runs when the refresh below is skipped.
                    gridSingleDot(holder.itemView, mRv, data = item, holder = holder)
                }

            val position = getPosition(holder)
            // Same skip rule as the banner: same position and a version no newer than the recorded
            // one.
            if (mCurrentPos == position && item.version <= mCurrentVersion) {
                LogUtils.d(
                    "grid view position",
                    "recorded pos:$mCurrentPos",
                    "current pos:$position",
                    "mCurrentVersion:$mCurrentVersion",
                    "item.version:${item.version}"
                )
                return
            }
            mCurrentPos = position
            mCurrentVersion = item.version


            holder.parent.findViewById<GridPager>(R.id.main_page_grid)
                .refresh(item.dataList.map {
                    // A null or empty image gives a null Uri instead of parsing; the original
                    // entry rides along as the item's data.
                    GridPager.ItemData(
                        if (it.img.isNullOrEmpty()) null else Uri.parse(it.img),
                        it.name, it
                    )
                })

            // Reached only when the grid was actually refreshed, since the skip above returns
            // first.
            mHostRef?.get()?.firstGridDataShow(holder)
        }

        override fun onViewAttachedToWindow(holder: VH) {
            super.onViewAttachedToWindow(holder)
            // Clearing the record forces the next bind after reattach to refresh the grid.
            mCurrentVersion = -1
            mCurrentPos = -1
        }

    }

    inner class LastViewBinder : MultiCommonBinder<String>(R.layout.layout_refresh_item) {
        override fun onBindViewHolder(holder: VH, item: String) {
            super.onBindViewHolder(holder, item)
            // The bound string is handed to the click handler together with the holder.
            holder.itemView.clickThrottleFirst(mDisposable, block = onLastViewClick(item, holder))
        }

    }

    inner class PlaceHolderBinder :
        MultiCommonBinder<EmptyVo>(R.layout.layout_app_game_video_default_item) {
        override fun onBindViewHolder(holder: VH, item: EmptyVo) {
            super.onBindViewHolder(holder, item)
            // The placeholder reports to the host through the same callback as a real video item.
            mHostRef?.get()?.firstVideoDataShow(holder)
        }
    }

    //分享
    private fun shareContent(videoVo: ForeignVo) {
        // Shares through the current top activity, wrapping the item's id, collected flag and
        // original data with a callback built for this item.
        GlobalHelper.shareVideo(
            ActivityUtils.getTopActivity(),
            FavorActionVo(
                videoVo.videoId,
                videoVo.isCollected,
                videoVo.originData,
                shareContentCallback(videoVo)
            ),
            shareContentResult(videoVo)
        )
    }

    /**
     * The block given to the board removes the item only when it has a subId: first from the view
     * model by that id, then from the host's list at the given position with a refresh; with a
     * null subId nothing is removed.
     */
    private fun adRemoveShow(view: View, item: ForeignVo, position: Int) {
        AdBoard(view.context).show {
            item.subId?.let { id ->
                mHpVm.removeBySubId(id)
                mHostRef?.get()?.removeItemDataAndRefresh(item, position)
            }
        }
    }


}
