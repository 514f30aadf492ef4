/*
 * Shows the home feed in a pull-to-refresh list: a banner and a menu grid on top, then a list of
 * videos and ads, filled by observers registered on a view model. The two header slots and the
 * video list are kept apart and merged into one list each time the adapter is notified, so the
 * number of headers present decides where videos start. Refresh and load-more ask the view model
 * for data and store the time of success; that stored time later decides whether resuming starts
 * an auto refresh. Resuming adds a scroll listener that logs impressions, and pausing hands it off
 * to end them. The first shown grid and video rows feed a one-time guide popup.
 */
package com.mivarex.discovery.view.fragment

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.pojo.EmptyVo
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.HpHeaderVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.adapter.HomePageAdapter
import com.mivarex.discovery.view.widget.WrapLinearLayoutManager
import com.mivarex.discovery.viewmodel.GlobalHelper
import com.mivarex.discovery.viewmodel.GlobalVM
import com.mivarex.discovery.viewmodel.HomePageVM
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.frg_app_home_page.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.drakeet.multitype.MultiTypeAdapter
import org.jetbrains.anko.setTopPadding
import java.util.ArrayList
import kotlin.math.abs

/**
 * Acts as the refresh and load-more listener and as the adapter's callback, so binders report row
 * events and removals back here.
 */
class HomePageFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener, HomePageAdapter.HomePageCallback {
    companion object {
        const val TAB_NAME = "tab_homepage_recommend"
        const val CHANNEL = "homepage_recommend"
    }

    private val mGlobalVM by lazy { GlobalVM.getInstance() }
    internal val mHpVm by lazy { ViewModelProviders.of(this).get(HomePageVM::class.java) }
    private lateinit var mAdapter: HomePageAdapter<HomePageFragment>
    private var gridHolder: RecyclerView.ViewHolder? = null
    private var mScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Slot 0 holds the banner data and slot 1 the menu grid; null means that header is absent and
     * is dropped from the merged list.
     */
    private val mHeadList = arrayOf<Any?>(null, null)//0号位banner ,1号位菜单
    private val mVideoList = mutableListOf<Any>()
    private val mRefreshList = arrayListOf<Any>()//banner,菜单,视频列表
    /**
     * Rebuilds the shared buffer in place, with non-null headers first in slot order and then the
     * videos, and returns the same list object on every call.
     */
    private fun getMRefreshList(): ArrayList<Any> {
        mRefreshList.clear()
        mRefreshList.addAll(mHeadList.filterNotNull())
        mRefreshList.addAll(mVideoList)
        return mRefreshList
    }

    /**
     * Equals the number of non-null headers: 0 when both are null, 2 when both are set, 1
     * otherwise.
     */
    private fun getMVideoStartIndex(): Int {
        return if (mHeadList[0] == null && mHeadList[1] == null) {
            0
        } else {
            if (mHeadList[0] != null && mHeadList[1] != null) {
                2
            } else {
                1
            }
        }
    }

    /**
     * Count of new items reported by the last successful pull-to-refresh; -1 means none is
     * pending, and the video observer resets it after use.
     */
    private var mRefreshDataSize = -1
    /**
     * Position passed with the last removed ForeignVo; -1 means none, and the video observer
     * resets it once it shifts the marker row.
     */
    private var mDeleteItemPosition = -1
    private var isHomeGuide = true

    /**
     * Has no backing field: reads and writes go through GlobalHelper, keyed by the tab name and
     * the current account's sharkId.
     */
    private var mLastTimeStamp: Long
        set(value) {
            GlobalHelper.setLeaveTime(TAB_NAME, mGlobalVM.acctVo?.sharkId, record = value)
        }
        get() {
            return GlobalHelper.getLeaveTime(TAB_NAME, mGlobalVM.acctVo?.sharkId)
        }


    override fun layoutResId() = R.layout.frg_app_home_page

    /**
     * Loads the cached data 500 ms later on the main thread, and only if the fragment is still
     * attached by then.
     */
    override fun initOnce() {
        super.initOnce()
        isHomeGuide = GlobalHelper.isShowGuidePage()
        initUI()
        GlobalScope.launch(Dispatchers.Main) {
            delay(500)
            if (isAdded && !isDetached) {
                loadCacheData()
            }
        }
    }

    /**
     * Maps tab selection onto onResume and onPause, so the impression listener, banner and dwell
     * dots follow the selected tab.
     */
    override fun onSelected(isSelected: Boolean) {
        super.onSelected(isSelected)
        if (isSelected) {
            onResume()
        } else {
            onPause()
        }
    }

    override fun onForeground(isForeground: Boolean) {
    }

    /**
     * Starts a refresh unless one is running, and jumps back to the top in either case.
     */
    override fun onDoubleClick() {
        srl_container?.run {
            if (!this.isRefreshing) {
                autoRefresh()
            }
        }
        rv_container?.scrollToPosition(0)
    }

    private fun initUI() {
        fl_container.setTopPadding(BarUtils.getStatusBarHeight())
        srl_container?.run {
            this.setEnableLoadMore(true)
            this.setEnableRefresh(true)
            this.setOnRefreshListener(this@HomePageFragment)
            this.setOnLoadMoreListener(this@HomePageFragment)
        }
        rv_container?.run {
            mAdapter = HomePageAdapter(this@HomePageFragment, rv_container)
            // Expects the default item animator to be a SimpleItemAnimator; turning off change
            // animations rebinds changed rows without that animation.
            val itemAnimator = this.itemAnimator as SimpleItemAnimator
            itemAnimator.supportsChangeAnimations = false
            layoutManager = WrapLinearLayoutManager(this.context)
            // Each item class maps to one binder; a String item is the loading or marker row that
            // the video observer inserts as "".
            adapter = MultiTypeAdapter().apply {
                register(EmptyVo::class, mAdapter.placeHolderBinder)
                register(String::class, mAdapter.lastViewBinder)
                register(HpHeaderVo.BannerData::class, mAdapter.bannerBinder)
                register(HpHeaderVo.GridData::class, mAdapter.gridBinder)
                register(ForeignVo.VideoVo::class, mAdapter.videoBinder)
                register(ForeignVo.TextAdVo::class, mAdapter.adTextBinder)
            }
        }
    }

    private fun loadCacheData() {
        // An empty banner clears slot 0 and notifies the whole list; otherwise only position 0 is
        // notified.
        mHpVm.bindBanner(this) {
            val ad = rv_container?.adapter as? MultiTypeAdapter
            ad?.run {
                if (it.dataList.isEmpty()) {
                    mHeadList[0] = null
                    notifyData(getMRefreshList())
                } else {
                    mHeadList[0] = it
                    notifyData(
                        getMRefreshList(),
                        startIndex = 0,
                        count = 1
                    )
                }
            }
        }
        // The grid sits at position 1 when a banner is present, and at 0 otherwise.
        mHpVm.bindGridPager(this) {
            val ad = rv_container?.adapter as? MultiTypeAdapter
            ad?.run {
                if (it.dataList.isEmpty()) {
                    mHeadList[1] = null
                    notifyData(getMRefreshList())
                } else {
                    mHeadList[1] = it
                    notifyData(
                        getMRefreshList(),
                        startIndex = if (mHeadList[0] == null) 0 else 1,
                        count = 1
                    )
                }
            }
        }
        // Replaces the videos and puts back the "" marker row. Example: a refresh reported 10 new
        // items and the new list has 30, so the marker goes to index 10, right after the new
        // items. Otherwise, a marker that was at index 5 stays there, or moves to 4 if a deletion
        // was recorded at a position from 1 to 4.
        mHpVm.bindVideoList(TAB_NAME, this) {
            val oldLoadingIndex = mVideoList.indexOf("")
            val newSize = it.size

            mVideoList.clear()
            mVideoList.addAll(it)

            // Both branches need a value of at least 1 and a new list longer than that index, so a
            // marker at index 0, or no marker, is not put back.
            if (1 <= mRefreshDataSize && newSize > mRefreshDataSize) {//下拉刷新
                mVideoList.add(mRefreshDataSize, "")
                mRefreshDataSize = -1
            } else if (1 <= oldLoadingIndex && newSize > oldLoadingIndex) {
                if (1 <= mDeleteItemPosition && oldLoadingIndex > mDeleteItemPosition) {//删除
                    mVideoList.add(oldLoadingIndex - 1, "")
                    mDeleteItemPosition = -1
                } else {//刷新
                    mVideoList.add(oldLoadingIndex, "")
                }
            }
            val ad = rv_container?.adapter as? MultiTypeAdapter
            ad?.run {
                // Notifies from the first video position, and passes ifClearList as true only when
                // no video play position is set.
                notifyData(
                    getMRefreshList(),
                    startIndex = getMVideoStartIndex(),
                    ifClearList = GSYVideoManager.instance().playPosition < 0
                )
            }
        }
    }

    /**
     * Guards against a detached fragment or a null layout, and stops the spinner at once when
     * there is no network.
     */
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        if (!isAdded || isDetached || refreshLayout == null) {
            return
        }
        if (!GlobalHelper.isNetWorkEnable()) {
            ToastUtils.showLong(R.string.app_common_network_disable)
            refreshLayout.finishRefresh()
            return
        }
        // The network dialog's subscription goes into mDisposables; a false answer ends the
        // refresh as failed.
        GlobalHelper.networkAccessSimpleRxDialog { ifUsefulNetwork ->
            if (!ifUsefulNetwork) {
                refreshLayout.finishRefresh(false)
                return@networkAccessSimpleRxDialog
            }
            // Releases playing videos before the list changes, then asks for both headers and a
            // fresh video page.
            GSYVideoManager.releaseAllVideos()
            mHpVm.requestHeaderData(HpHeaderVo.BannerData::class)
            mHpVm.requestHeaderData(HpHeaderVo.GridData::class)
            mHpVm.requestVideo(TAB_NAME, true) { refreshLength, e ->
                if (e == null) {
                    // Stores the new-item count for the video observer to place the marker row,
                    // and stores the success time.
                    mRefreshDataSize = refreshLength
                    refreshLayout.finishRefresh(true)
                    mLastTimeStamp = TimeUtils.getNowMills()
                } else {
                    refreshLayout.finishRefresh(false)
                }
            }
        }.addTo(mDisposables)
    }

    /**
     * Runs the same guards as refresh but without the network dialog, and ignores the item count
     * that is returned.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        if (!isAdded || isDetached || refreshLayout == null) {
            return
        }
        if (!GlobalHelper.isNetWorkEnable()) {
            ToastUtils.showLong(R.string.app_common_network_disable)
            refreshLayout.finishLoadMore()
            return
        }
        GSYVideoManager.releaseAllVideos()
        mHpVm.requestVideo(TAB_NAME, false) { _, e ->
            if (e == null) {
                refreshLayout.finishLoadMore(true)
                mLastTimeStamp = TimeUtils.getNowMills()
            } else {
                refreshLayout.finishLoadMore(false)
            }
        }
    }


    /**
     * A String row, which is the marker, scrolls to the top and starts a refresh after 200 ms. A
     * ForeignVo only records its position for the video observer. Any other type only releases the
     * videos.
     */
    override fun removeItemDataAndRefresh(itemData: Any, position: Int, isDeleteDb: Boolean) {
        GSYVideoManager.releaseAllVideos()
        if (itemData is String) {
            rv_container?.scrollToPosition(0)
            srl_container?.run {
                if (!this.isRefreshing) {
                    autoRefresh(200)
                }
            }
        } else if (itemData is ForeignVo) {//删除
            mDeleteItemPosition = position
        }
    }

    /**
     * Starts a refresh after 800 ms unless one is already running, optionally scrolling to the top
     * first.
     */
    override fun reGetData(scroll2Top: Boolean) {
        if (scroll2Top) {
            rv_container?.scrollToPosition(0)
        }
        srl_container?.run {
            if (!this.isRefreshing) {
                autoRefresh(800)
            }
        }
    }

    /**
     * When hidden, stops playback and ends any running refresh or load-more.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            GSYVideoManager.onPause()
            GSYVideoManager.releaseAllVideos()
            srl_container?.finishRefresh()
            srl_container?.finishLoadMore()
        }
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
        // Auto-refreshes after 800 ms when isDataValid accepts the stored time of the last
        // success.
        if (isDataValid(refreshLastTime = mLastTimeStamp)) {
            srl_container?.run {
                if (!this.isRefreshing) {
                    autoRefresh(800)
                }
            }
        }
        //每滑动50px统计一次可见度不低于50%的条目曝光
        val impressionListener = object : RecyclerView.OnScrollListener() {
            // Adds up the absolute scroll distance and checks only once it reaches 50 px, then
            // starts again from 0; for example, scrolls of 20, 20 and 15 reach 55 and trigger one
            // check.
            var countY = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                countY += abs(dy)
                if (countY < 50) {
                    return
                }
                countY = 0
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val views = (manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition())
                    .mapNotNull { manager.findViewByPosition(it) }
                val containerRect = Rect()
                recyclerView.getGlobalVisibleRect(containerRect)
                views.filter { BuriedHelper.isViewVisibility(it, recyclerView) }.forEach { view ->
                    val data = view.tag as? ForeignVo ?: return@forEach
                    val height = view.height.takeIf { it != 0 } ?: return@forEach
                    val itemRect = Rect()
                    view.getGlobalVisibleRect(itemRect)
                    // Uses integer percent of the row's height. Example: height 200, container
                    // bottom 1000, row top 900 and bottom at or past 1000 gives (1000-900)*100/200
                    // = 50, which counts as an impression.
                    var visibilityPercent = if (itemRect.bottom >= containerRect.bottom) {
                        (containerRect.bottom - itemRect.top) * 100 / height
                    } else {
                        (itemRect.bottom - containerRect.top) * 100 / height
                    }
                    // A row fully inside the container can exceed its height in this formula, so
                    // the value is capped at 100.
                    if (visibilityPercent > 100) {
                        visibilityPercent = 100
                    }
                    // Rows at least half visible get a homepage impression dot, and ads get an
                    // extra ad impression dot.
                    if (visibilityPercent >= 50) {
                        GlobalDotRepo.homepageImpressionDot(CHANNEL, data)
                        if (data.isAd)
                            GlobalDotRepo.ucAdImpressionDot(data)
                    }
                    LogUtils.v("percent:$visibilityPercent,data:$data")
                }
            }
        }
        // A new listener is created and added on every resume; the field keeps only the latest
        // one, or null when the list view is absent.
        val listener = rv_container?.let { container ->
            container.addOnScrollListener(impressionListener)
            impressionListener
        }
        mScrollListener = listener
        GlobalDotRepo.listDwellDot(CHANNEL, "newsfeed", true)
        mAdapter.bannerBinder.startOrStopBanner(true)
    }

    /**
     * Stops playback and spinners, then hands the current listener to ContentImpression before the
     * dwell dot closes and the banner stops.
     */
    override fun onPause() {
        GSYVideoManager.onPause()
        srl_container?.finishRefresh()
        srl_container?.finishLoadMore()

        ContentImpression.endListenAndDot(rv_container, mScrollListener)
        GlobalDotRepo.listDwellDot(CHANNEL, "newsfeed", false)
        mAdapter.bannerBinder.startOrStopBanner(false)
        super.onPause()
    }

    /**
     * Releases videos and the adapter before the base class is destroyed.
     */
    override fun onDestroy() {
        GSYVideoManager.releaseAllVideos()
        mAdapter.release()
        super.onDestroy()
    }

    /**
     * Kept so the guide popup can measure the grid row later.
     */
    override fun firstGridDataShow(holder: RecyclerView.ViewHolder) {//菜单第一个数据展示 需要检测数据展示时机
        gridHolder = holder
    }

    /**
     * Posts to the row so that it has been laid out before it is measured. The flag is checked
     * again inside the post, because several posts may be queued, and it is cleared before the
     * grid check. If no grid row has been stored, no popup shows and none is tried again.
     */
    override fun firstVideoDataShow(holder: RecyclerView.ViewHolder) {//视频第一个数据展示 需要检测数据展示时机
        if (isHomeGuide) {
            holder.itemView.post {
                val location = IntArray(2)
                holder.itemView.getLocationInWindow(location)
                if (isHomeGuide && location[1] > 0) {
                    isHomeGuide = false
                    val videoItemData = mapOf(
                        "y" to location[1].toFloat(),
                        "height" to holder.itemView.height.toFloat(),
                        "marginTop" to (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?.toFloat()
                            ?: 0f
                    )
                    gridHolder?.let { gridHolder ->
                        val gridItemData = mapOf(
                            "y" to IntArray(2).apply {
                                gridHolder.itemView.getLocationInWindow(this)
                            }[1].toFloat(),
                            "height" to gridHolder.itemView.height.toFloat(),
                            "marginTop" to (gridHolder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin?.toFloat()
                                ?: 0f,
                            "paddingTop" to gridHolder.itemView.paddingTop.toFloat()
                        )

                        // Passes the measured y, height and margins of the grid row and video row,
                        // plus the nav view, to the popup, which is subscribed and observed on the
                        // main thread.
                        GlobalHelper.mainHomeGuideRxPopupWindow(
                            this.context,
                            gridItemData,
                            videoItemData,
                            activity?.findViewById<View>(R.id.smart_nav_view)
                        )
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                SimpleObserver(Utils.getApp())
                            )
                    }
                }
            }
        }
    }
}
