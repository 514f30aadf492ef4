/*
 * Shows one user-center tab listing either liked or collected videos, chosen by a string argument,
 * and reports list dwell time, item impressions and item clicks. initOnce wires the
 * pull-to-refresh container and a single-binder list. On the user's own page it waits for login
 * state; on another user's page it binds the list data at once. Becoming visible triggers
 * refreshList, which may start an auto-refresh. onRefresh and onLoadMore ask the shared view model
 * for data and record a per-tab timestamp. Fresh lists arrive through onChanged, which picks the
 * placeholder state and feeds the adapter. The login, network and no-data notices all share the
 * single dv_item view, so whichever show call runs last decides what the user sees.
 */
package com.mivarex.discovery.view.fragment

import android.graphics.Rect
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.DefaultView
import com.mivarex.discovery.databinding.LikedAndCollectedBinding
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.pojo.SelfVideoVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.ContentVideoActivity
import com.mivarex.discovery.view.activity.NewCompoundActivity
import com.mivarex.discovery.view.activity.OnlineVideoDetailActivity
import com.mivarex.discovery.view.widget.WrapLinearLayoutManager
import com.mivarex.discovery.viewmodel.GlobalHelper
import com.mivarex.discovery.viewmodel.GlobalVM
import com.mivarex.discovery.viewmodel.UserCenterVM
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.drakeet.multitype.MultiTypeAdapter
import kotlin.math.abs

/**
 * The fragment is its own list observer, refresh listener and load-more listener, so onChanged,
 * onRefresh and onLoadMore are all driven from outside through these interfaces.
 */
class LikedAndCollectedListFragment : CommonFragment(), Observer<MutableList<SelfVideoVo>>,
    OnRefreshListener, OnLoadMoreListener {

    private val mGlobalVM: GlobalVM by lazy { GlobalVM.getInstance() }

    /**
     * Scoped to the parent fragment, so sibling tabs under the same parent share one instance;
     * parentFragment!! throws if this fragment is not nested, and the first access happens in
     * initOnce.
     */
    private val mUserCenterVM: UserCenterVM by lazy {
        ViewModelProviders.of(parentFragment!!).get(UserCenterVM::class.java)
    }

    /**
     * An empty key never matches "user_center_tab_liked", so a missing argument makes the tab use
     * the collected resources and request data under an empty tab name.
     */
    private val mTabName: String by lazy {
        arguments?.getString("trans_flag_1") ?: ""
    }

    /**
     * Passed into every dwell, impression and click dot this fragment sends.
     */
    val mChannel: String by lazy {
        arguments?.getString("trans_flag_2") ?: ""
    }

    /**
     * Only the exact "user_center_tab_liked" key selects the liked resources; every other value
     * falls to the collected ones, and the same choice is made for title and summary.
     */
    private val defaultIcon: Int by lazy {
        when (mTabName) {
            "user_center_tab_liked" -> R.drawable.ic_moment_liked_default
            else -> R.drawable.ic_collection_default
        }
    }

    private val defaultTitle: Int by lazy {
        when (mTabName) {
            "user_center_tab_liked" -> R.string.app_user_center_liked_default_title
            else -> R.string.app_user_center_collected_default_title
        }
    }

    private val defaultSummary: Int by lazy {
        when (mTabName) {
            "user_center_tab_liked" -> R.string.app_user_center_liked_default_summary
            else -> R.string.app_user_center_collected_default_summary
        }
    }

    /**
     * Kept so the same listener instance can be handed to ContentImpression.endListenAndDot when
     * the tab is hidden or destroyed.
     */
    private var mScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Stays false until the first successful refresh; it decides the first-load flag sent to
     * requestLastData and the one-time auto-refresh on another user's page.
     */
    private var hasInitRefresh = false

    /**
     * Delayed empty-list check started after refresh or load-more; cancelled in onChanged and
     * onDestroy so a stale check cannot override data that arrived later.
     */
    private var mUIRefreshJob: Job? = null

    /**
     * Mirrors the last visibleToUser value and gates refreshList, the dwell dot and the bind-time
     * impression dot.
     */
    private var isVisibleToUser = false

    override fun initOnce() {
        super.initOnce()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.apply {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setOnRefreshListener(this@LikedAndCollectedListFragment)
            setOnLoadMoreListener(this@LikedAndCollectedListFragment)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = WrapLinearLayoutManager(context)
            adapter = MultiTypeAdapter().apply {
                register(mVideoBinder)
            }
        }
        // Own page: the list and the refresh gestures follow the login state. Another user's page:
        // no login gating at all.
        if (mUserCenterVM.isMinePage(this)) {
            mGlobalVM.bindLoginState(this) { signIn ->
                if (signIn) {

                    // The account id is copied into the view model before the list is bound and
                    // refreshed, so later requests carry the signed-in account.
                    mUserCenterVM.sharkId = mGlobalVM.acctVo?.sharkId
                    mUserCenterVM.bindLikedAndCollectedLd(this, mTabName)
                    showLoginNotice(false)

                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.apply {
                        setEnableRefresh(true)
                    }
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.apply {
                        setEnableLoadMore(true)
                    }
                    // Does nothing unless the tab is currently visible; otherwise the refresh
                    // waits for visibleToUser.
                    refreshList()
                } else {
                    // Signed out: the notice replaces the list and both gestures are disabled, so
                    // onRefresh and onLoadMore cannot start from a pull.
                    showLoginNotice(true)

                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.apply {
                        setEnableRefresh(false)
                    }
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.apply {
                        setEnableLoadMore(false)
                    }
                }
            }
        } else {
            // Data is bound immediately; the first fetch is left to refreshList when the tab
            // becomes visible.
            mUserCenterVM.bindLikedAndCollectedLd(this, mTabName)
        }
    }

    /**
     * Not stored in a field: every read and write goes through GlobalHelper, keyed by tab name
     * plus the current account id. Liked and collected tabs and different accounts therefore keep
     * separate times; a null id while signed out becomes part of the key.
     */
    private var mLastTimeStamp: Long
        get() = GlobalHelper.getLeaveTime(arrayOf(mTabName, mGlobalVM.acctVo?.sharkId))
        set(value) {
            GlobalHelper.setLeaveTime(arrayOf(mTabName, mGlobalVM.acctVo?.sharkId), value)
        }

    /**
     * On the own page it auto-refreshes only when isDataValid accepts the stored time and the user
     * is signed in. On another user's page it auto-refreshes only until the first refresh
     * succeeds. Both paths skip when refresh is disabled or already running; autoRefresh(300)
     * fires onRefresh after a 300 ms delay.
     */
    private fun refreshList() {
        if (!isVisibleToUser) return

        if (mUserCenterVM.isMinePage(this)) {
            if (isDataValid(mLastTimeStamp) && mGlobalVM.hasSignIn()) {
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.apply {
                    if (isEnableRefresh && !isRefreshing) {
                        autoRefresh(300)
                    }
                }
            }
        } else {
            if (!hasInitRefresh) {
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.apply {
                    if (isEnableRefresh && !isRefreshing) {
                        autoRefresh(300)
                    }
                }
            }
        }
    }

    /**
     * The list is hidden while the notice shows and shown again when it is hidden.
     */
    private fun showLoginNotice(isShow: Boolean) {
        requireView().findViewById<DefaultView>(R.id.dv_item)?.apply {
            if (!isShow) {
                hide()
            } else {
                show(
                    icon = resources.getDrawable(R.drawable.ic_acct_not_login, null),
                    title = getString(R.string.app_profile_login_state_title),
                    summary = getString(R.string.app_profile_login_state_summary)
                )
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.apply {
            visibility = if (isShow) View.GONE else View.VISIBLE
        }
    }

    /**
     * Refreshes only if refresh is enabled and idle, but always jumps back to the top item.
     */
    override fun onDoubleClick() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.apply {
            if (isEnableRefresh && !isRefreshing) {
                autoRefresh()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.apply {
            scrollToPosition(0)
        }
    }

    override fun onForeground(isForeground: Boolean) {
        super.onForeground(isForeground)
        // Dwell is counted only while the app is in the foreground and this tab is visible.
        GlobalDotRepo.listDwellDot(mChannel, "usercenter", isForeground && isVisibleToUser)
    }

    /**
     * Each time the tab becomes visible a new scroll listener is added and replaces
     * mScrollListener; hiding the tab ends listening with the stored one and stops any running
     * refresh or load-more indicator.
     */
    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            refreshList()
            val scrollListener = object : RecyclerView.OnScrollListener() {

                // Accumulates absolute scroll distance so exposure is measured about every 50 px.
                // Example: dy 20, 20, 15 totals 55, triggers one check and resets to 0, dropping
                // the extra 5.
                var countY = 0

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    super.onScrolled(recyclerView, dx, dy)

                    countY += abs(dy)
                    if (countY < 50) return

                    countY = 0

                    // Lists whose layout manager is not a LinearLayoutManager skip impression
                    // checks.
                    val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    val itemViews = (manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition())
                        .mapNotNull { manager.findViewByPosition(it) }
                        .toTypedArray()
                    val rvRect = Rect()
                    recyclerView.getGlobalVisibleRect(rvRect)

                    val visibleViews = itemViews.filter { BuriedHelper.isViewVisibility(it, recyclerView) }

                    visibleViews.forEach { theView ->
                        val checkedData = theView.tag as? SelfVideoVo ?: return@forEach

                        val totalHeight = theView.height.takeIf { it != 0 } ?: return@forEach
                        val viewRect = Rect()
                        theView.getGlobalVisibleRect(viewRect)
                        // percentage of the item's height lying inside the list's visible area
                        var expose = if (viewRect.bottom >= rvRect.bottom) {
                            (rvRect.bottom - viewRect.top) * 100 / totalHeight
                        } else {
                            (viewRect.bottom - rvRect.top) * 100 / totalHeight
                        }
                        // Example: list bottom 1000, item top 900, height 200, and the item
                        // reaches past the list bottom: (1000-900)*100/200 = 50, which passes. An
                        // item fully inside the list can compute above 100 through the other
                        // branch, hence the clamp.
                        if (expose > 100) {
                            expose = 100
                        }
                        if (expose >= 50) {

                            GlobalDotRepo.userCenterImpressionDot(
                                mChannel,
                                checkedData
                            )
                        }
                        LogUtils.v("percent:$expose,data:$checkedData")
                    }
                }
            }
            // Stays null when the list view is not found, and then nothing is removed later.
            mScrollListener = requireView().findViewById<RecyclerView>(R.id.rv_container)?.let {
                it.addOnScrollListener(scrollListener)
                scrollListener
            }
        } else {

            requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.finishLoadMore()

            ContentImpression.endListenAndDot(
                requireView().findViewById<RecyclerView>(R.id.rv_container),
                mScrollListener
            )
        }

        // Sent on every visibility change with the visibility alone, unlike onForeground, which
        // also needs the foreground flag.
        GlobalDotRepo.listDwellDot(mChannel, "usercenter", isVisibleToUser)
    }

    /**
     * Null is treated as empty; the delayed checks in onRefresh and onLoadMore pass null to force
     * the empty state. On the own page while signed out, an empty list brings back the login
     * notice. Otherwise an empty list shows the no-data notice, and load-more is enabled only for
     * a non-empty list.
     */
    override fun onChanged(dataList: MutableList<SelfVideoVo>?) {

        mUIRefreshJob?.cancel()

        if (mUserCenterVM.isMinePage(this) && !mGlobalVM.hasSignIn()) {
            showLoginNotice(dataList.isNullOrEmpty())
        } else {
            showNoData(dataList.isNullOrEmpty())
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.apply {
                setEnableLoadMore(if (dataList != null) !dataList.isEmpty() else false)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_container)?.apply {
            adapter?.let {
                (it as? MultiTypeAdapter)?.notifyData(dataList ?: emptyList())
            }
        }
    }

    /**
     * Returns false without side effects when the fragment is not attached. Offline, it toasts,
     * stops both indicators and shows the network notice. Online, it hides dv_item, which clears
     * whichever notice was showing.
     */
    private fun shouldRefreshAndLoad(refreshLayout: RefreshLayout): Boolean {
        if (!isAdded || isDetached) return false
        if (!GlobalHelper.isNetWorkEnable()) {
            ToastUtils.showLong(R.string.app_common_network_disable)
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
            showNetworkNotAvailable(true)

            return false
        }

        showNetworkNotAvailable(false)
        return true
    }

    /**
     * Sends !hasInitRefresh so the view model can tell the first load from later ones. Success
     * finishes the indicator, records the time, and after 1 s turns an empty adapter with zero
     * returned items into the no-data state. Failure shows the weak-network notice with the error
     * message.
     */
    override fun onRefresh(refreshLayout: RefreshLayout?) {

        refreshLayout ?: return

        if (shouldRefreshAndLoad(refreshLayout)) {
            mUserCenterVM.requestLastData(
                mTabName,
                !hasInitRefresh
            ) { count, throwable ->
                if (null == throwable) {
                    refreshLayout.finishRefresh(true)
                    mLastTimeStamp = TimeUtils.getNowMills()
                    // GlobalScope is not tied to the fragment lifecycle, so this job is cancelled
                    // by hand in onChanged and onDestroy.
                    mUIRefreshJob = GlobalScope.launch(Dispatchers.Main) {
                        delay(1000L)
                        requireView().findViewById<RecyclerView>(R.id.rv_container)?.apply {
                            if (adapter?.itemCount == 0 && count == 0) {
                                onChanged(null)
                            }
                        }
                    }
                    // Set only on success, so a failed first refresh is retried as a first load.
                    hasInitRefresh = true

                } else {
                    showNetworkWeak(true, throwable.message)
                    refreshLayout.finishRefresh(false)
                }
            }
        }
    }

    /**
     * Same flow as onRefresh, but the "no more data" toast appears only when the list already has
     * items and this page returned zero.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        refreshLayout ?: return

        if (shouldRefreshAndLoad(refreshLayout)) {
            mUserCenterVM.loadMoreData(mTabName) { count, throwable ->
                if (null == throwable) {
                    refreshLayout.finishLoadMore(true)

                    requireView().findViewById<RecyclerView>(R.id.rv_container)
                        ?.apply {
                            adapter?.let {
                                if (it.itemCount != 0 && count == 0) {

                                    ToastUtils.showShort(R.string.app_common_no_more_data)
                                }
                            }
                        }

                    mLastTimeStamp = TimeUtils.getNowMills()

                    mUIRefreshJob = GlobalScope.launch(Dispatchers.Main) {
                        delay(1000L)
                        requireView().findViewById<RecyclerView>(R.id.rv_container)?.apply {
                            if (adapter?.itemCount == 0 && count == 0) {
                                onChanged(null)
                            }
                        }
                    }
                } else {
                    showNetworkWeak(true, throwable.message)
                    refreshLayout.finishLoadMore(false)
                }
            }
        }
    }

    /**
     * Shown by shouldRefreshAndLoad when offline; its summary tells the user to pull to retry.
     */
    private fun showNetworkNotAvailable(isShow: Boolean) {
        requireView().findViewById<DefaultView>(R.id.dv_item)?.apply {
            if (!isShow) {
                hide()
            } else {
                show(
                    icon = resources.getDrawable(R.drawable.ic_network_bad, null),
                    title = getString(R.string.app_common_network_network_invisible),
                    summary = getString(R.string.app_common_pull_to_retry)
                )
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.apply {
            visibility = if (isShow) View.GONE else View.VISIBLE
        }
    }

    /**
     * Icon and texts come from the tab-dependent lazy resources, so liked and collected tabs show
     * different empty states.
     */
    private fun showNoData(isShow: Boolean) {
        requireView().findViewById<DefaultView>(R.id.dv_item)?.apply {
            if (!isShow) {
                hide()
            } else {
                show(
                    icon = resources.getDrawable(defaultIcon, null),
                    title = getString(defaultTitle),
                    summary = getString(defaultSummary)
                )
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_container)?.apply {
            visibility = if (isShow) View.GONE else View.VISIBLE
        }
    }

    /**
     * The summary is the failure message and may be null.
     */
    fun showNetworkWeak(isShow: Boolean, msg: String? = null) {
        requireView().findViewById<DefaultView>(R.id.dv_item)?.apply {
            if (!isShow) {
                hide()
            } else {
                show(
                    icon = resources.getDrawable(R.drawable.ic_other_exception, null),
                    title = getString(R.string.app_common_network_network_weak),
                    summary = msg
                )
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.apply {
            visibility = if (isShow) View.GONE else View.VISIBLE
        }
    }

    /**
     * The binder tags each item view with its data, schedules a delayed impression check, and
     * routes clicks by sourceType.
     */
    private val mVideoBinder =
        object :
            MultiDataBindBinder<SelfVideoVo, LikedAndCollectedBinding>(
                R.layout.layout_app_user_liked_or_collected_item,
                1
            ) {

            override fun onBindViewHolder(holder: VH, item: SelfVideoVo) {
                super.onBindViewHolder(holder, item)
                (holder.itemView.tag) = item

                // The view and the list are captured now; the check runs against whatever the
                // reused view holds one second later.
                val dotView = holder.itemView
                val rv = requireView().findViewById<RecyclerView>(R.id.rv_container)
                // report an impression once the item has stayed at least half visible for a second
                ContentImpression.sSingleDelayDotJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(1000L)
                    if (rv == null) return@launch
                    if (!BuriedHelper.isViewVisibility(dotView, rv)) return@launch

                    val rvRect = Rect()
                    rv.getGlobalVisibleRect(rvRect)
                    // Wraps the single view in a list so it reuses the same tag, height and
                    // exposure steps as the scroll listener.
                    listOf(dotView).filter { BuriedHelper.isViewVisibility(it, rv) }.forEach { theView ->
                        val checkedData = theView.tag as? SelfVideoVo ?: return@forEach
                        val totalHeight = theView.height.takeIf { it != 0 } ?: return@forEach
                        val viewRect = Rect()
                        theView.getGlobalVisibleRect(viewRect)
                        var expose = if (viewRect.bottom >= rvRect.bottom) {
                            (rvRect.bottom - viewRect.top) * 100 / totalHeight
                        } else {
                            (viewRect.bottom - rvRect.top) * 100 / totalHeight
                        }
                        if (expose > 100) {
                            expose = 100
                        }
                        // Also requires the tab to still be visible when the delayed check runs.
                        if (expose >= 50 && isVisibleToUser) {
                            GlobalDotRepo.userCenterImpressionDot(mChannel, checkedData)
                        }
                        LogUtils.v("percent:$expose,data:$checkedData")
                    }
                }

                (holder.parent as LikedAndCollectedBinding).root.clickThrottleFirst(mDisposables) {

                    // Offline clicks toast and return before both navigation and the click dot.
                    if (!GlobalHelper.isNetWorkEnable()) {
                        ToastUtils.showLong(R.string.app_common_network_disable)
                        return@clickThrottleFirst
                    }

                    // 0 opens the online detail page with channel and "usercenter"; 1 and 2 need
                    // originData and return without a dot when it is null; 3 opens the compound
                    // page; any other value skips navigation but still sends the click dot.
                    when (item.sourceType) {
                        0 -> {
                            OnlineVideoDetailActivity.start(
                                item.id,
                                false,
                                mChannel,
                                "usercenter"
                            )
                        }
                        1, 2 -> {
                            ContentVideoActivity.start(item.id, item.originData ?: return@clickThrottleFirst, false)
                        }
                        3 -> {
                            NewCompoundActivity.start(item.id, activity)
                        }
                    }
                    GlobalDotRepo.userCenterClickDot(
                        mChannel,
                        item,
                        true
                    )
                }
            }
        }

    override fun layoutResId() = R.layout.frg_app_user_center_item

    /**
     * Cancels the pending empty check, then ends impression listening with the stored listener
     * only if the view still exists.
     */
    override fun onDestroy() {
        mUIRefreshJob?.cancel()
        view?.findViewById<RecyclerView>(R.id.rv_container)?.let {
            ContentImpression.endListenAndDot(
                it,
                mScrollListener
            )
        }
        super.onDestroy()
    }
}
