/*
 * Shows a recommendation feed channel: an optional banner header and an optional grid header sit
 * above a video and text-ad list inside a pull-to-refresh container. The view model pushes cached
 * or fetched data through three observers registered in loadCacheData. Each observer updates
 * mHeadList or mVideoList, rebuilds the flat list with getMRefreshList and notifies the multi-type
 * adapter from the right start position. Refresh and load-more ask the view model for new pages
 * and record the counts and deleted positions that decide where a String marker item goes in the
 * video list. Becoming visible attaches a scroll listener that records item impressions, and
 * becoming hidden or destroying the view stops video playback and ends that listener.
 */
package com.mivarex.discovery.view.fragment.square

import android.graphics.Rect

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseFragment
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.util.vibrateNotify
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.common.widget.flow.SpaceItemDecoration
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ChannelVo
import com.mivarex.discovery.pojo.EmptyVo
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.adapter.DiscoveryAdapter
import com.mivarex.discovery.viewmodel.SquareVM
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.shuyu.gsyvideoplayer.GSYVideoManager

import org.jetbrains.anko.dip

import kotlin.math.abs

/**
 * 发现：发现推荐频道
 * 数据包含：视频/轮播图/格子图/间隔广告
 */
class DiscoveryFragment : BaseFragment(), OnRefreshLoadMoreListener,
        DiscoveryAdapter.HomePageCallback {

    /**
     * 用户是否可见
     */
    private var isVisibleToUser = false

    /**
     * Shared global state that supplies sharkId and the login state, which are used in the
     * leave-time key and in request and browsing events.
     */
    private val mGlobalVM by lazy { GlobalVM.instance }
    private val mSquareVM by viewModels<SquareVM>()
    /**
     * Channel passed in the arguments; a default Info is used when it is missing, so later reads
     * never see null.
     */
    private val mChannelInfo by lazy {
        arguments?.getParcelable<ChannelVo.Info>("trans_flag_1")
                ?: ChannelVo.Info()
    }
    private lateinit var mAdapter: DiscoveryAdapter<DiscoveryFragment>
    /**
     * Slot OFFSET_TOP_B holds the banner header and slot OFFSET_TOP_G holds the grid header; a
     * slot stays null until its observer delivers data.
     */
    private val mHeadList = arrayOfNulls<Any>(2)
    private val mVideoList = ArrayList<Any>()
    private val mRefreshList = ArrayList<Any>()
    /**
     * Rebuilds and returns the same shared list on every call, so a previously returned reference
     * changes with it. Null header slots are dropped, so a grid with no banner lands at position
     * 0.
     */
    private fun getMRefreshList(): ArrayList<Any> {
        mRefreshList.clear()
        mRefreshList.addAll(mHeadList.filterNotNull())
        mRefreshList.addAll(mVideoList)
        return mRefreshList
    }
    /**
     * Returns the count of non-null headers, which is the adapter position of the first video
     * item: 2 with both headers, 1 with either one, and 0 with none.
     */
    private fun getMVideoStartIndex(): Int {
        return when {
            mHeadList[0] != null || mHeadList[1] != null -> {
                if (mHeadList[0] != null && mHeadList[1] != null) OFFSET_TOP_BV_B
                else OFFSET_TOP_G
            }
            else -> 0
        }
    }
    /**
     * Item count of the last successful refresh; the video observer reads it once to place the
     * marker and then resets it to -1.
     */
    private var mRefreshDataSize = -1
    /**
     * Position recorded when a ForeignVo is removed, so the next load-more can move the marker
     * back by one.
     */
    private var mDeleteItemPosition = -1

    private var mLastTimeStamp: Long
        /**
         * 上次退出时间, 在[onResume]中据此判断是否自动刷新
         */
        get() {
            // The leave time is stored per channel key and sharkId pair, so each channel and
            // account combination keeps its own timestamp.
            return GlobalHelper.getLeaveTime(arrayOf(GlobalHelper.getChannelKey(mChannelInfo), mGlobalVM.sharkId))
        }
        set(value) {
            GlobalHelper.setLeaveTime(arrayOf(GlobalHelper.getChannelKey(mChannelInfo), mGlobalVM.sharkId), value)
        }

    /**
     * Holds the impression listener so that hiding and onDestroyView can pass it to
     * ContentImpression.endListenAndDot.
     */
    private var mScrollListener: RecyclerView.OnScrollListener? = null

    override fun onForeground(isForeground: Boolean) {
    }

    override fun layoutResId(): Int {
        return R.layout.frg_app_square_item_discovery
    }

    override fun initOnce() {
        super.initOnce()
        initUI()
        loadCacheData()
    }

    override fun onResume() {
        super.onResume()
        // Video playback resumes whether or not a refresh follows.
        GSYVideoManager.onResume()
        if (isDataValid(mLastTimeStamp) && isVisibleToUser) {
            /*自动刷新*/
            val srlContainer: SmartRefreshLayout? = requireView().findViewById(R.id.srl_container)
            if (srlContainer != null && !srlContainer.isRefreshing) {
                // Refreshes automatically after a delay of 1000 ms, and only while visible, so a
                // hidden page does not reload.
                srlContainer.autoRefresh(1000)
            }
        }
    }

    override fun onPause() {
        GSYVideoManager.onPause()
        val srlContainer: SmartRefreshLayout? = requireView().findViewById(R.id.srl_container)
        srlContainer?.finishRefresh()
        srlContainer?.finishLoadMore()
        super.onPause()
    }

    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            // Calls onResume again so that becoming visible runs the same video-resume and
            // auto-refresh check as a lifecycle resume.
            onResume()
            val rvContainer: RecyclerView? = requireView().findViewById(R.id.rv_container)
            val listener = object : RecyclerView.OnScrollListener() {
                // Scroll distance accumulated since the last impression pass. It resets once it
                // reaches 50 px, so small jitters are ignored: 30 + 25 = 55 triggers a pass, but a
                // single 30 does not.
                var countDistance = 0

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    // 累计滑动距离达到阈值后才统计曝光
                    when (manager.orientation) {
                        RecyclerView.HORIZONTAL -> {
                            countDistance += abs(dx)
                            if (countDistance < 50) return
                            countDistance = 0
                        }
                        RecyclerView.VERTICAL -> {
                            countDistance += abs(dy)
                            if (countDistance < 50) return
                            countDistance = 0
                        }
                    }
                    val visibleManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val views = (visibleManager.findFirstVisibleItemPosition()..visibleManager.findLastVisibleItemPosition())
                            .mapNotNull { visibleManager.findViewByPosition(it) }
                    val parentRect = Rect()
                    recyclerView.getGlobalVisibleRect(parentRect)
                    val orientation = (recyclerView.layoutManager as? LinearLayoutManager)?.orientation ?: return
                    // Only children whose tag is a ForeignVo are counted, and a child with zero
                    // size is skipped so the division below never divides by zero.
                    for (child in views.filter { BuriedHelper.isViewVisibility(it, recyclerView) }) {
                        val vo = child.tag as? ForeignVo ?: continue
                        val childRect = Rect()
                        child.getGlobalVisibleRect(childRect)
                        // 可见百分比, 最大为100
                        val percent = when (orientation) {
                            RecyclerView.HORIZONTAL -> {
                                val width = child.width.takeIf { it != 0 } ?: continue
                                if (childRect.right >= parentRect.right) {
                                    (parentRect.right - childRect.left) * 100 / width
                                } else {
                                    (childRect.right - parentRect.left) * 100 / width
                                }
                            }
                            RecyclerView.VERTICAL -> {
                                val height = child.height.takeIf { it != 0 } ?: continue
                                if (childRect.bottom >= parentRect.bottom) {
                                    (parentRect.bottom - childRect.top) * 100 / height
                                } else {
                                    (childRect.bottom - parentRect.top) * 100 / height
                                }
                            }
                            else -> 0
                        }.coerceAtMost(100)
                        // An item is reported once at least half of it is visible, and ads also
                        // get a separate ad-impression event. Each qualifying pass reports again,
                        // so the same item can be reported several times as the user scrolls.
                        if (percent >= 50) {
                            GlobalDotRepo.homepageImpressionDot(mChannelInfo.channelEventId, vo)
                            if (vo.isAd) {
                                GlobalDotRepo.ucAdImpressionDot(vo)
                            }
                        }
                        LogUtils.v("percent:$percent,data:$vo")
                    }
                }
            }
            // The listener is kept only when the RecyclerView exists, so a missing view leaves
            // mScrollListener null.
            mScrollListener = if (rvContainer != null) {
                rvContainer.addOnScrollListener(listener)
                listener
            } else {
                null
            }
            AppNormalDot.dotCorePageBrowsing("", "/newsfeed/discovery", GlobalVM.instance.loginStateInt)
        } else {
            // When hidden, pending refresh and load-more animations are closed and all videos are
            // released before impression tracking ends.
            val srlContainer: SmartRefreshLayout? = requireView().findViewById(R.id.srl_container)
            srlContainer?.finishRefresh()
            srlContainer?.finishLoadMore()
            GSYVideoManager.releaseAllVideos()
            ContentImpression.endListenAndDot(requireView().findViewById(R.id.rv_container), mScrollListener)
        }
        // Called on both show and hide, passing the visibility flag, so the dwell event can be
        // paired.
        GlobalDotRepo.listDwellDot(mChannelInfo.channelEventId, "newsfeed", isVisibleToUser)//发现-推荐
        // Banner auto-play follows visibility. mAdapter must already be assigned by initUI, or
        // reading this lateinit property throws.
        mAdapter.bannerBinder.startOrStopBanner(isVisibleToUser)
    }

    override fun onDoubleClick() {
        val srlContainer: SmartRefreshLayout? = requireView().findViewById(R.id.srl_container)
        if (srlContainer != null && !srlContainer.isRefreshing) {
            // Unlike onResume and reGetData, this refresh starts with no delay.
            srlContainer.autoRefresh()
        }
        val rvContainer: RecyclerView? = requireView().findViewById(R.id.rv_container)
        rvContainer?.scrollToPosition(0)
    }

    private fun initUI() {
        val srlContainer: SmartRefreshLayout? = requireView().findViewById(R.id.srl_container)
        srlContainer?.apply {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setOnRefreshLoadMoreListener(this@DiscoveryFragment)
        }
        val rvContainer: RecyclerView? = requireView().findViewById(R.id.rv_container)
        rvContainer?.apply {
            // mAdapter is assigned only here, inside the null check, and later methods read it
            // unconditionally, so the layout must contain rv_container.
            mAdapter = DiscoveryAdapter(this@DiscoveryFragment, this, mChannelInfo)
            //取消默认动画（点击后出现白色/灰色闪烁）
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            //item divider
            layoutManager = WrapLinearLayoutManager(context)
            addItemDecoration(SpaceItemDecoration(context.dip(8), 1, context.dip(8), 2, 1))
            adapter = MultiTypeAdapter().apply {
                // Placeholder items are routed by emptyType: 0 to video, 1 to banner and 2 to
                // grid. Any other value throws, so the view model may only emit these three
                // values.
                register(EmptyVo::class).to(mAdapter.placeHolderBannerBinder, mAdapter.placeHolderGridBinder, mAdapter.placeHolderVideoBinder)
                        .withKotlinClassLinker { _, data ->
                            when (data.emptyType) {
                                0 -> DiscoveryAdapter.PlaceHolderVideoBinder::class
                                1 -> DiscoveryAdapter.PlaceHolderBannerBinder::class
                                2 -> DiscoveryAdapter.PlaceHolderGridBinder::class
                                else -> throw IllegalArgumentException("emptyType:${data.emptyType} is illegal")
                            }
                        }
                // String items are the marker inserted into mVideoList by the video observer.
                register(String::class, mAdapter.lastViewBinder)
                // Headers are routed by sourceId: 1 to banner and 2 to grid, matching the two
                // requestDiscoveryHeaderData calls in onRefresh. Other values throw.
                register(HeaderVo::class).to(mAdapter.bannerBinder, mAdapter.gridBinder).withKotlinClassLinker { _, data ->
                    when (data.sourceId) {
                        1 -> DiscoveryAdapter.BannerBinder::class
                        2 -> DiscoveryAdapter.GridBinder::class
                        else -> throw IllegalArgumentException("sourceId:${data.sourceId} is illegal")
                    }
                }
                register(ForeignVo.VideoVo::class, mAdapter.videoBinder)
                register(ForeignVo.TextAdVo::class, mAdapter.adTextBinder)
            }
        }
    }

    private fun loadCacheData() {
        /*bind header*/
        mSquareVM.bindDiscoveryBanner(this) {
            val rvContainer: RecyclerView? = requireView().findViewById(R.id.rv_container)
            val adapter = rvContainer?.adapter as? MultiTypeAdapter
            if (adapter != null) {
                // The banner always occupies position 0 of the flat list, so only that one item is
                // notified.
                mHeadList[OFFSET_TOP_B] = it
                adapter.notifyData(getMRefreshList(), OFFSET_TOP_B, 1)
            }
        }//headerView-banner
        mSquareVM.bindDiscoveryGridPager(this) {
            val rvContainer: RecyclerView? = requireView().findViewById(R.id.rv_container)
            val adapter = rvContainer?.adapter as? MultiTypeAdapter
            if (adapter != null) {
                mHeadList[OFFSET_TOP_G] = it
                // The grid sits at position 1 only when a banner precedes it; otherwise
                // getMRefreshList compacts it to position 0.
                val viewposition = if (mHeadList[OFFSET_TOP_B] != null) {
                    OFFSET_TOP_G
                } else {
                    OFFSET_TOP_B
                }
                adapter.notifyData(getMRefreshList(), viewposition, 1, false)
            }
        }//headerView-grid
        /*bind list*/
        mSquareVM.bindDiscoveryVideoList(mChannelInfo, this) {
            // Finds where the marker sat in the previous list before that list is replaced, so it
            // can be reinserted at the same place after a load-more.
            val lastIndexOfAd = mVideoList.indexOf(String())
            val size = it.size//当前接口数据
            /*update data*/
            mVideoList.clear()
            mVideoList.addAll(it)
            // After a refresh, the marker goes right after the newly fetched items. For example, a
            // refresh returning 10 items into a 30-item list puts the marker at index 10. A size
            // of 0 or one at least equal to the list size inserts no marker.
            if (0 < mRefreshDataSize && mRefreshDataSize < size) {//refresh has datas
                mVideoList.add(mRefreshDataSize, String())
                mRefreshDataSize = -1
            } else if (0 < lastIndexOfAd && lastIndexOfAd < size) {//loadMore
                // If an item before the old marker was removed since then, the marker shifts back
                // by one. For example, a marker at 10 with a deletion at 4 is reinserted at 9.
                // Position 0 is not treated as a deletion.
                if (0 < mDeleteItemPosition && lastIndexOfAd > mDeleteItemPosition) {//已被删除元素的位置
                    mVideoList.add(lastIndexOfAd - 1, String())
                    mDeleteItemPosition = -1
                } else {
                    mVideoList.add(lastIndexOfAd, String())
                }
            }
            // Cleared on every emission, so a stale refresh count never affects a later load-more.
            mRefreshDataSize = -1
            /*update ui*/
            val rvContainer: RecyclerView? = requireView().findViewById(R.id.rv_container)
            val adapter = rvContainer?.adapter as? MultiTypeAdapter
            if (adapter != null) {
                // Notifies from the first video position. While a video is playing (playPosition
                // >= 0), immediately is passed as false.
                adapter.notifyData(getMRefreshList(), getMVideoStartIndex(), immediately = !(GSYVideoManager.instance().playPosition >= 0))
            }
            // A placeholder as the first item means there is no real data yet, so a refresh starts
            // by itself.
            if(it.getOrNull(0) is EmptyVo) {//首项为占位数据则自动刷新
                val srlContainer: SmartRefreshLayout? = requireView().findViewById(R.id.srl_container)
                if (srlContainer != null && !srlContainer.isRefreshing) {
                    srlContainer.autoRefresh()
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        if (isAdded && !isDetached) {
            if (refreshLayout == null) return
            if (!GlobalHelper.isNetWorkEnable()) {
                refreshLayout.finishRefresh()
                return
            }
            // Sets a 10 s upper bound on the refresh animation. The request callback normally
            // closes it earlier with a success or failure result.
            refreshLayout.finishRefresh(10000)
            val rvContainer: RecyclerView? = requireView().findViewById(R.id.rv_container)
            rvContainer?.vibrateNotify(true)
            GSYVideoManager.releaseAllVideos()

            // Requests both header sources, 1 for the banner and 2 for the grid; their results
            // arrive through the observers in loadCacheData.
            mSquareVM.requestDiscoveryHeaderData(1)
            mSquareVM.requestDiscoveryHeaderData(2)
            val sharkId = mGlobalVM.sharkId
            mSquareVM.requestDiscoveryVideo(sharkId, mChannelInfo, true) { result, throwable ->
                if (result == 0) {//result为0代表返回0条数据
                    // Uses view? because the callback can run after the view is gone.
                    val rvContainer: RecyclerView? = view?.findViewById(R.id.rv_container)
                    rvContainer?.vibrateNotify(false)
                }
                if (throwable == null) {
                    // Kept for the video observer, which inserts the marker after this many items.
                    // The timestamp is updated only on success, so a failed refresh does not delay
                    // the next automatic refresh.
                    mRefreshDataSize = result
                    refreshLayout.finishRefresh(true)
                    mLastTimeStamp = TimeUtils.getNowMills()
                } else {
                    refreshLayout.finishRefresh(false)
                }
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        if (isAdded && !isDetached) {
            if (refreshLayout == null) return
            if (!GlobalHelper.isNetWorkEnable()) {
                refreshLayout.finishLoadMore()
                return
            }
            val rvContainer: RecyclerView? = requireView().findViewById(R.id.rv_container)
            rvContainer?.vibrateNotify(true)
            // Same 10 s limit as refresh. Load-more does not set mRefreshDataSize, so the observer
            // falls back to the previous marker position.
            refreshLayout.finishLoadMore(10000)
            GSYVideoManager.releaseAllVideos()
            val sharkId = mGlobalVM.sharkId
            mSquareVM.requestDiscoveryVideo(sharkId, mChannelInfo, false) { result, throwable ->
                if (result == 0) {//result为0代表返回0条数据
                    val rvContainer: RecyclerView? = view?.findViewById(R.id.rv_container)
                    rvContainer?.vibrateNotify(false)
                }
                if (throwable == null) {
                    refreshLayout.finishLoadMore(true)
                    mLastTimeStamp = TimeUtils.getNowMills()
                } else {
                    refreshLayout.finishLoadMore(false)
                }
            }
        }
    }

    override fun removeItemDataAndRefresh(
            itemData: Any,
            position: Int,
            isDeleteDb: Boolean
    ) {
        GSYVideoManager.releaseAllVideos()
        when (itemData) {
            is String -> {
                val rvContainer: RecyclerView? = requireView().findViewById(R.id.rv_container)
                rvContainer?.scrollToPosition(0)
                val srlContainer: SmartRefreshLayout? = requireView().findViewById(R.id.srl_container)
                if (srlContainer != null && !srlContainer.isRefreshing) {
                    srlContainer.autoRefresh(1000)
                }
            }
            is ForeignVo -> {
                // Only records the position here; the video list itself changes when the view
                // model emits the next list.
                mDeleteItemPosition = position//用于修正列表末尾标记的插入位置
            }
        }
    }

    override fun reGetData(scroll2Top: Boolean) {
        if (scroll2Top) {
            val rvContainer: RecyclerView? = requireView().findViewById(R.id.rv_container)
            rvContainer?.scrollToPosition(0)
        }
        val srlContainer: SmartRefreshLayout? = requireView().findViewById(R.id.srl_container)
        if (srlContainer != null && !srlContainer.isRefreshing) {
            // Refreshes after a 1000 ms delay, and only if a refresh is not already running.
            srlContainer.autoRefresh(1000)
        }
    }

    override fun onDestroyView() {
        val srlContainer: SmartRefreshLayout? = requireView().findViewById(R.id.srl_container)
        // The refresh listener is cleared first, and videos and the adapter are released before
        // super.onDestroyView, while requireView still returns the view.
        srlContainer?.setOnRefreshLoadMoreListener(null)
        GSYVideoManager.releaseAllVideos()
        mAdapter.release()
        ContentImpression.endListenAndDot(requireView().findViewById(R.id.rv_container), mScrollListener)
        super.onDestroyView()
    }

    companion object {
        /**
         * Slot indexes into mHeadList. OFFSET_TOP_BV_B is not a slot; it is the video start
         * position when both headers are present.
         */
        private const val OFFSET_TOP_B = 0
        private const val OFFSET_TOP_G = 1
        private const val OFFSET_TOP_BV_B = 2
    }
}
