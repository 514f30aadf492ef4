/*
 * Shows one tab of a square feed of ShowedVideoVo items in a pull-to-refresh RecyclerView, with
 * inline video playback and impression and dwell reporting. Tab name, channel and game type come
 * from the fragment arguments. SquareVM is shared through the parent fragment and, after bindLd,
 * pushes each new list to onChanged. onRefresh and onLoadMore check the network, release videos
 * and ask SquareVM for data, handing completion to callback objects. visibleToUser drives the
 * rest: on show it resumes and adds an impression scroll listener, and on hide it stops the
 * refresh indicators, releases video and ends impression tracking.
 */
package com.mivarex.discovery.view.fragment

import android.graphics.Rect
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.config.Configs
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.pojo.ShowedVideoVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.widget.ReportPopupWindow
import com.mivarex.discovery.view.widget.WrapLinearLayoutManager
import com.mivarex.discovery.viewmodel.GlobalHelper
import com.mivarex.discovery.viewmodel.SquareVM
import com.mivarex.player.core.SharkVideoPlayer
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import kotlinx.android.synthetic.main.frg_app_square_item.*
import kotlinx.coroutines.Job
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 广场单独页面
 */
class SquareItemFragment : CommonFragment(), Observer<List<ShowedVideoVo>>, OnRefreshListener, OnLoadMoreListener {


    /**
     * tab name
     */

    internal val mTabName by lazy { arguments?.getString("trans_flag_1") ?: "" }
    /**
     * Channel key passed to every GlobalDotRepo report in this fragment.
     */
    internal val mChannel by lazy { arguments?.getString("trans_flag_2") ?: "" }
    /**
     * Null when the argument is absent; valueOf throws IllegalArgumentException if the string is
     * not an STGameEnum constant name.
     */
    private val mGameType by lazy { arguments?.getString("trans_flag_3")?.let { Configs.STGameEnum.valueOf(it) } }

    /**
     * Holds the impression listener added in visibleToUser so it can later be handed to
     * ContentImpression.endListenAndDot.
     */
    private var mScrollListener: RecyclerView.OnScrollListener? = null

    internal val mGlobalVM by lazy(GlobalVmInit)

    /**
     * Scoped to the parent fragment, so sibling tabs under the same parent get the same SquareVM
     * instance; throws if this fragment has no parent fragment.
     */
    internal val mSquareVM by lazy {
        ViewModelProviders.of(parentFragment!!)
                .get(SquareVM::class.java)
    }

    /**
     * Registered for ShowedVideoVo in initOnce; its getTAG is compared with GSYVideoManager's
     * playTag to tell whether the playing video belongs to this list.
     */
    private val mVideoBinder = SquareItemVideoBinder(this, R.layout.layout_app_show_video_item, 3)

    /**
     * Assigned in initOnce before addRvScrollView, because the scroll listener dereferences it
     * with !!.
     */
    private var rvLayoutManager: WrapLinearLayoutManager? = null

    /**
     * Leave time keyed by tab name plus the account's sharkId (null without an account), so each
     * tab and account pair keeps its own value; onResume passes it to isDataValid.
     */
    private var mLastTimeStamp
        get() = GlobalHelper.getLeaveTime(arrayOf(mTabName, mGlobalVM.acctVo?.sharkId))
        set(value) = GlobalHelper.setLeaveTime(arrayOf(mTabName, mGlobalVM.acctVo?.sharkId), value)

    /**
     * 是否第一次进入 如果是，则开始刷新
     */
    private var hasInitRefresh: Boolean = false

    /**
     * Last value given to visibleToUser; it gates auto refresh in onResume and in the login
     * callback, and the dwell report in onForeground.
     */
    private var isVisibleToUser = false

    private var mUIRefreshJob: Job? = null

    /**
     * Read by the scroll listener to show the play-end state once playback has auto-completed.
     */
    internal var mCurPlayer: SharkVideoPlayer? = null

    /**
     * Destroyed in onDestroy.
     */
    internal var mReportPopup: ReportPopupWindow? = null

    /**
     * Dismissed in onDestroy.
     */
    internal var mDialog: AlertDialog? = null

    override fun layoutResId() = R.layout.frg_app_square_item

    override fun initOnce() {
        super.initOnce()

        // context!! throws if the fragment is not attached when initOnce runs.
        rvLayoutManager = WrapLinearLayoutManager(context!!)

        addRvScrollView()

        // Only the follow tab reacts to login state: logged out it shows the empty view and
        // disables refresh and load-more, and logged in it re-enables both and auto-refreshes if
        // not already refreshing and visible.
        if (mSquareVM.isFollowItem(mTabName)) {
            mGlobalVM.bindLoginState(this) {
                if (it) {
                    showNoData(false)
                    srl_container?.setEnableLoadMore(true)
                    srl_container?.setEnableRefresh(true)
                    if (srl_container?.isRefreshing == false && isVisibleToUser) {
                        srl_container?.autoRefresh()
                    }
                } else {
                    showNoData(true)
                    srl_container?.setEnableLoadMore(false)
                    srl_container?.setEnableRefresh(false)
                }
            }
        }

        srl_container?.run {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setOnRefreshListener(this@SquareItemFragment)
            setOnLoadMoreListener(this@SquareItemFragment)
        }

        rv_container?.run {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = rvLayoutManager
            adapter = MultiTypeAdapter().run {
                register(ShowedVideoVo::class.java, mVideoBinder)

                return@run this
            }
        }

        // Registers this fragment as the observer of this tab's list, so onChanged receives every
        // update.
        mSquareVM.bindLd(mTabName, this)
    }

    /**
     * Releases the playing video once its item scrolls out of the visible range.
     */
    private fun addRvScrollView() {
        rv_container?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            var firstVisibleItem: Int = 0
            var lastVisibleItem: Int = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                firstVisibleItem = rvLayoutManager!!
                        .findFirstVisibleItemPosition()
                lastVisibleItem = rvLayoutManager!!
                        .findLastVisibleItemPosition()

                // A non-negative playPosition means GSYVideoManager is playing an item.
                if (GSYVideoManager.instance().playPosition >= 0) {
                    //当前播放的位置
                    val position = GSYVideoManager.instance().playPosition
                    if (mCurPlayer?.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                        mCurPlayer?.showPlayEnd(true)
                    }
                    // Releases only when the video belongs to this binder and lies outside
                    // first..last; for example, with items 3 to 6 visible and item 1 playing, it
                    // is released.
                    if (GSYVideoManager.instance().playTag == mVideoBinder.getTAG() && (position < firstVisibleItem || position > lastVisibleItem)) {

                        // dy of 0 comes from layout passes rather than user scrolling, and a
                        // fullscreen player keeps playing; notifyDataSetChanged rebinds every item
                        // after the release.
                        if (dy != 0 && !GSYVideoManager.isFullState(activity)) {
                            GSYVideoManager.releaseAllVideos()
                            rv_container?.adapter?.notifyDataSetChanged()
                        }

                    }

                }
            }
        })
    }

    override fun onForeground(isForeground: Boolean) {
        super.onForeground(isForeground)
        // Dwell time counts only while the app is in the foreground and this tab is visible.
        GlobalDotRepo.listDwellDot(mChannel, "newsfeed", isForeground && isVisibleToUser)
    }

    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)


        this.isVisibleToUser = isVisibleToUser


        if (isVisibleToUser) {
            // Calls onResume directly so tab switches also resume video and may auto-refresh.
            onResume()
            val listener = object : RecyclerView.OnScrollListener() {
                // Accumulates absolute scroll so visibility is checked once per 50 pixels of
                // travel; dy of 20, 20 and 15 reaches 55, runs the check and resets to 0.
                var countY = 0
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    countY += Math.abs(dy)
                    if (countY < 50) {
                        return
                    } else {
                        countY = 0
                        // Leaves the callback when the layout manager is not a
                        // LinearLayoutManager.
                        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                        val first = layoutManager.findFirstVisibleItemPosition()
                        val last = layoutManager.findLastVisibleItemPosition()
                        val viewArr = ArrayList<View>()
                        // 将能看见的view添加到viewArr中
                        for (position in first..last) {
                            layoutManager.findViewByPosition(position)?.run {
                                viewArr.add(this)
                            }
                        }
                        val parentRect = Rect()
                        recyclerView.getGlobalVisibleRect(parentRect)
                        viewArr.filter { BuriedHelper.isViewVisibility(it, recyclerView) }.forEach { view ->
                            val vo = view.tag as? ShowedVideoVo ?: return@forEach
                            // A zero height is skipped because it is the divisor below.
                            val height = view.height.takeIf { it != 0 } ?: return@forEach
                            val itemRect = Rect()
                            view.getGlobalVisibleRect(itemRect)
                            // item在列表中可见部分所占的百分比
                            var percent = if (itemRect.bottom >= parentRect.bottom) {
                                (parentRect.bottom - itemRect.top) * 100 / height
                            } else {
                                (itemRect.bottom - parentRect.top) * 100 / height
                            }
                            // A fully contained item can exceed 100, e.g. bottom 900, list top
                            // 100, height 200 gives 400, so it is clamped.
                            if (percent > 100) {
                                percent = 100
                            }
                            // Each check that finds an item at least half visible reports it
                            // again.
                            if (percent >= 50) {
                                GlobalDotRepo.squareImpressionDot(mChannel, vo)
                            }
                            LogUtils.v("percent:$percent,data:$vo")
                        }
                    }
                }
            }
            // If rv_container is null, no listener is added and mScrollListener becomes null.
            mScrollListener = rv_container?.run {
                addOnScrollListener(listener)
                listener
            }
        } else {
            // Hiding stops both indicators, releases video, destroys the binder and ends
            // impression tracking with the stored listener.
            srl_container?.finishRefresh()
            srl_container?.finishLoadMore()

            GSYVideoManager.releaseAllVideos()

            mVideoBinder.destroy()
            ContentImpression.endListenAndDot(rv_container, mScrollListener)
        }

        // This report uses visibility alone, without the foreground state.
        GlobalDotRepo.listDwellDot(mChannel, "newsfeed", isVisibleToUser)
    }

    /**
     * 双击时刷新并回到顶部
     */
    override fun onDoubleClick() {
        if (srl_container?.isRefreshing == false) {
            // autoRefresh reaches onRefresh through the listener set in initOnce; the scroll to
            // top happens whether or not a refresh starts.
            srl_container?.autoRefresh()
        }
        rv_container?.scrollToPosition(0)
    }

    /**
     * @param isShow 是否显示网络不可用页面
     */
    private fun showNetworkNotAvailable(isShow: Boolean) {
        dv_square_item_default_emptyview?.run {
            if (isShow.not()) {
                hide()
            } else {
                show(resources.getDrawable(R.drawable.ic_network_bad, null),
                        getString(R.string.app_common_network_network_invisible),
                        getString(R.string.app_common_pull_to_retry))
            }
        }
        // The list is hidden while the empty view shows the network message.
        rv_container?.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    /**
     * msg becomes the empty view's summary line and may be null.
     */
    internal fun showNetworkWeak(isShow: Boolean, msg: String? = null) {
        dv_square_item_default_emptyview?.run {
            if (isShow.not()) {
                hide()
            } else {
                show(resources.getDrawable(R.drawable.ic_other_exception, null),
                        getString(R.string.app_common_network_network_weak),
                        msg)
            }
        }
        rv_container?.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    /**
     * @param isShow 是否显示没有数据页面
     */
    private fun showNoData(isShow: Boolean) {
        dv_square_item_default_emptyview?.run {
            if (isShow.not()) {
                hide()
            } else {
                // The follow tab shows its own drawable and only a title; other tabs also show a
                // summary.
                if (mSquareVM.isFollowItem(mTabName)) {
                    show(resources.getDrawable(R.drawable.ic_app_following_default, null),
                            getString(R.string.app_square_follow_no_more_data_title))
                } else show(resources.getDrawable(R.drawable.ic_moment_shared_default, null),
                        getString(R.string.app_square_no_more_data_title),
                        getString(R.string.app_square_no_more_data_summary))
            }
        }
        rv_container?.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
        // Auto-refresh happens only when isDataValid accepts the stored leave time and the tab is
        // visible.
        if (isDataValid(mLastTimeStamp) && isVisibleToUser) {
            if (srl_container?.isRefreshing == false) {
                srl_container?.autoRefresh()
            }
        }
    }

    override fun onPause() {
        GSYVideoManager.onPause()

        // Indicators are finished before super.onPause so none is left spinning.
        srl_container?.finishRefresh()
        srl_container?.finishLoadMore()

        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        mReportPopup?.destroy()
        mDialog?.dismiss()
        mUIRefreshJob?.cancel()
        // Ends impression tracking with the listener from the last visibleToUser(true).
        ContentImpression.endListenAndDot(rv_container, mScrollListener)
    }

    override fun onChanged(dataList: List<ShowedVideoVo>?) {
        mUIRefreshJob?.cancel()
        // A null or empty list shows the no-data view and leaves the adapter untouched.
        if (dataList.isNullOrEmpty()) showNoData(true)
        else {
            LogUtils.d("tab:$mTabName,${dataList.map { "(${it.id},${it.index})" }}")
            showNoData(false)
            (rv_container?.adapter as MultiTypeAdapter?)?.notifyData(dataList, GSYVideoManager.instance().playPosition < 0)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // Returns without finishing the refresh when the fragment is not added or is detached, or
        // the layout is null.
        if (!isAdded || isDetached || refreshLayout == null) {
            return
        }
        if (!GlobalHelper.isNetWorkEnable()) {
            ToastUtils.showLong(R.string.app_common_network_disable)
            // With no network the indicator is finished at once and no request is sent.
            refreshLayout.finishRefresh()
            showNetworkNotAvailable(true)
            return
        } else {
            showNetworkNotAvailable(false)
        }
        // SquareVM receives 1 for the follow tab and 0 otherwise.
        val followItem = if (mSquareVM.isFollowItem(mTabName)) 1 else 0
        // Any playing video is released before new data is requested.
        GSYVideoManager.releaseAllVideos()

        val callback = SquareRefreshCallback(this, refreshLayout)
        mSquareVM.requestLastData(
                followItem,
                mTabName, mGameType, !hasInitRefresh) { index, throwable ->
            // Only a successful refresh ends the initial one; after a failure the next refresh is
            // sent as initial again.
            if (throwable == null) hasInitRefresh = true
            callback(index, throwable)
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        if (!isAdded || isDetached || refreshLayout == null) {
            return
        }

        if (!GlobalHelper.isNetWorkEnable()) {
            // Same network handling as onRefresh, ending the load-more indicator instead.
            ToastUtils.showLong(R.string.app_common_network_disable)
            refreshLayout.finishLoadMore()
            showNetworkNotAvailable(true)
            return
        } else {
            showNetworkNotAvailable(false)
        }

        GSYVideoManager.releaseAllVideos()

        // Load-more sends no first-load flag and does not change hasInitRefresh.
        mSquareVM.loadMoreData(if (mSquareVM.isFollowItem(mTabName)) 1 else 0, mTabName, mGameType, SquareLoadMoreCallback(this, refreshLayout))
    }
}
