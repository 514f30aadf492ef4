/*
 * Shows one user-center tab of liked or collected videos, with pull-to-refresh and load-more, and
 * records impression, click, dwell and browsing dots. initOnce wires the SmartRefreshLayout to
 * this fragment, sets up the RecyclerView with a MultiTypeAdapter, and hands the fragment, an
 * Observer of video lists, to a UserCenterVM shared through the parent fragment. onRefresh and
 * onLoadMore ask that view model for data, and delivered lists arrive in onChanged, which updates
 * the adapter and the empty state. visibleToUser triggers auto-refresh and attaches a scroll
 * listener for impressions, and hiding detaches it. A single DefaultView takes the list's place
 * for the no-data, no-network, weak-network and login states.
 */
package com.mivarex.discovery.view.fragment

import android.graphics.Rect
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.CommonFragment
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.widget.DefaultView
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.databinding.LikedAndCollectedBinding
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.SelfVideoVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.ContentVideoActivity
import com.mivarex.discovery.view.activity.NewCompoundActivity
import com.mivarex.discovery.view.activity.OnlineVideoDetailActivity
import com.mivarex.discovery.viewmodel.UserCenterVM
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * Acts as both the list observer and the refresh and load-more listener, so the view model and
 * SmartRefreshLayout call straight back into this class.
 */
class UserItemSimpleFragment : CommonFragment(), Observer<List<SelfVideoVo>>,
    OnRefreshLoadMoreListener {

    /**
     * Process-wide GlobalVM; it supplies the sign-in state, the login-state value for browsing
     * dots and the id that keys the stored leave time.
     */
    private val mGlobalVM: GlobalVM by lazy { GlobalVM.getInstance() }
    /**
     * Taken from the parent fragment's ViewModelProvider, so tabs under the same parent share one
     * UserCenterVM; because it is lazy, the first access must happen after the fragment is
     * attached to a parent.
     */
    private val mUserCenterVM by lazy {
        ViewModelProvider(
            requireParentFragment(),
        ).get(UserCenterVM::class.java)
    }

    /**
     * Tab name from the "trans_flag_1" argument, or an empty string when missing; it picks the
     * placeholders, the leave-time key, the data asked of the view model and the browsing path.
     */
    private val mTabName: String by lazy { arguments?.getString("trans_flag_1") ?: "" }
    /**
     * Channel from the "trans_flag_2" argument, passed to every dot call.
     */
    val mChannel: String by lazy { arguments?.getString("trans_flag_2") ?: "" }

    /**
     * Example: "user_center_tab_liked" gives the liked placeholder, while any unmatched name,
     * including an empty one, gives the default picture.
     */
    private val defaultIcon: Int by lazy {
        when (mTabName) {
            "user_center_tab_collected" -> R.drawable.pic_placeholder_none_collected
            "user_center_tab_liked" -> R.drawable.pic_placeholder_none_liked
            else -> R.drawable.pic_placeholder_none_default
        }
    }

    /**
     * Only the liked tab gets liked text; every other name, including an empty one, falls back to
     * the collected title, and defaultSummary below follows the same rule.
     */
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
     * Set only after a refresh succeeds; refreshList reads it to decide on auto-refresh, and
     * onRefresh passes its inverse to the view model as a first-load flag.
     */
    private var hasInitRefresh = false

    /**
     * Delayed empty-state check from the last successful refresh or load-more; onChanged and
     * onDestroyView cancel it so a stale check cannot replace a freshly delivered list.
     */
    private var mUIRefreshJob: Job? = null

    /**
     * Scroll listener added when the tab becomes visible; it is handed to
     * ContentImpression.endListenAndDot when the tab is hidden or the view is destroyed.
     */
    private var mScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Binds each video row, schedules a one-shot impression check for it and wires the throttled
     * click that opens the matching detail screen.
     */
    private val mVideoBinder: MultiDataBindBinder<SelfVideoVo, LikedAndCollectedBinding> =
        object :
            MultiDataBindBinder<SelfVideoVo, LikedAndCollectedBinding>(
                R.layout.layout_app_user_liked_or_collected_item,
                21
            ) {

            override fun onBindViewHolder(
                holder: VH,
                item: SelfVideoVo
            ) {
                super.onBindViewHolder(holder, item)
                // The item is kept in the view tag so both impression checks, here and in the
                // scroll listener, can read the SelfVideoVo back from a bare item view.
                holder.itemView.tag = item

                val dotView = holder.itemView
                val rv = requireView().findViewById<RecyclerView>(R.id.rv_container)
                // Checks the item once, a second after binding, and dots it if at least half is visible
                // Weak references let the one-second wait run without keeping the item or the
                // list reachable. If either is gone by then, the check is dropped.
                val dotViewRef = WeakReference(dotView)
                val rvRef = WeakReference(rv)
                // Runs on the main dispatcher so the geometry reads after the delay happen on the
                // UI thread.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(1000)
                    val view = dotViewRef.get()
                    val recyclerView = rvRef.get()
                    if (view == null || recyclerView == null) return@launch
                    if (!BuriedHelper.isViewVisibility(view, recyclerView)) return@launch
                    val rvRect = Rect()
                    recyclerView.getGlobalVisibleRect(rvRect)
                    // Only LinearLayoutManager orientations are measured; any other layout manager
                    // skips the check.
                    val orientation =
                        (recyclerView.layoutManager as? LinearLayoutManager)?.orientation
                            ?: return@launch
                    // The single view is wrapped in an array so the check has the same
                    // filter-and-forEach shape as the scroll listener.
                    arrayOf(view).filter { BuriedHelper.isViewVisibility(it, recyclerView) }
                        .forEach { itemView ->
                            val data = itemView.tag as? SelfVideoVo ?: return@forEach
                            val itemRect = Rect()
                            itemView.getGlobalVisibleRect(itemRect)
                            // getGlobalVisibleRect clips the item to what is on screen, so the
                            // shown share is measured from the clipped edge. Vertical example: the
                            // list spans 100 to 1000 and a 200 px item starts at 900, giving
                            // (1000-900)*100/200 = 50; an item cut at the top ending at 150 gives
                            // (150-100)*100/200 = 25.
                            val visiblePercent = when (orientation) {
                                LinearLayoutManager.HORIZONTAL -> {
                                    // Zero width is skipped, as the percentage divides by it.
                                    val width = itemView.width.takeIf { it != 0 }
                                        ?: return@forEach
                                    if (itemRect.right >= rvRect.right) {
                                        (rvRect.right - itemRect.left) * 100 / width
                                    } else {
                                        (itemRect.right - rvRect.left) * 100 / width
                                    }
                                }
                                LinearLayoutManager.VERTICAL -> {
                                    val height = itemView.height.takeIf { it != 0 }
                                        ?: return@forEach
                                    if (itemRect.bottom >= rvRect.bottom) {
                                        (rvRect.bottom - itemRect.top) * 100 / height
                                    } else {
                                        (itemRect.bottom - rvRect.top) * 100 / height
                                    }
                                }
                                else -> 0
                            }
                            // A fully shown item in the else branch is measured from the list's
                            // edge, e.g. an item spanning 300 to 500 in a list starting at 100
                            // gives 200, so the value is capped at 100.
                            val percent = if (visiblePercent <= 100) visiblePercent else 100
                            // Unlike the scroll listener, this check also requires the tab to
                            // still be visible when the delay ends.
                            if (percent >= 50 && isVisibleToUser) {
                                GlobalDotRepo.userCenterImpressionDot(mChannel, data)
                            }
                            LogUtils.v("percent:$percent,data:$data")
                        }
                }

                // A title tap is forwarded to the root's click, so both share one handler and its
                // throttle.
                JunkUtil.clickThrottleFirst(
                    holder.viewData.videoTitle, mDis
                ) {
                    (holder.viewData as LikedAndCollectedBinding).root.performClick()
                }
                JunkUtil.clickThrottleFirst(
                    (holder.viewData as LikedAndCollectedBinding).root,
                    mDis,
                ) {
                    // Without network the tap does nothing: no navigation and no click dot.
                    if (!GlobalHelper.isNetWorkEnable()) return@clickThrottleFirst
                    // Routing by sourceType: 0 opens online detail with the channel, 1 and 2 open
                    // content video but only when originData is non-null, and 3 opens the compound
                    // screen; any other value opens nothing yet still sends the click dot.
                    when (item.sourceType) {
                        0 ->
                            OnlineVideoDetailActivity.start(
                                item.id,
                                false,
                                mChannel,
                                "usercenter"
                            )

                        1, 2 ->
                            ContentVideoActivity.start(
                                item.id,
                                item.originData ?: return@clickThrottleFirst,
                                false
                            )

                        3 ->
                            NewCompoundActivity.start(item.id, activity)

                    }
                    GlobalDotRepo.userCenterClickDot(mChannel, item, true)
                }
            }
        }

    /**
     * Not cached locally: every read and write goes through GlobalHelper under a key of tab name
     * plus the GlobalVM id, so each tab and account keeps its own timestamp.
     */
    private var mLastTimeStamp: Long
        get() = GlobalHelper.getLeaveTime(arrayOf(mTabName, mGlobalVM.getSharkId()))
        set(value) {
            GlobalHelper.setLeaveTime(arrayOf(mTabName, mGlobalVM.getSharkId()), value)
        }

    /**
     * Null and empty lists are treated alike: the no-data placeholder replaces the list and
     * load-more is turned off until a non-empty list arrives.
     */
    override fun onChanged(t: List<SelfVideoVo>?) {
        // Cancelled first so a pending delayed empty check cannot hide the list being delivered
        // now.
        mUIRefreshJob?.cancel()
        showNoData(t.isNullOrEmpty())
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)
            ?.run {
                setEnableLoadMore(!t.isNullOrEmpty())
            }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.run {
            (adapter as? MultiTypeAdapter)?.let {
                // A null list is passed as an empty one, which clears the adapter.
                JunkUtil.notifyData(it, t ?: listOf())
            }
        }
    }

    override fun layoutResId(): Int {
        return R.layout.frg_app_user_center_item
    }

    /**
     * The listener and adapter are set before the view model binding, so the first delivered list
     * already has an adapter to land in.
     */
    override fun initOnce() {
        super.initOnce()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.run {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setOnRefreshLoadMoreListener(this@UserItemSimpleFragment)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.run {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager =
                WrapLinearLayoutManager(context)
            adapter = MultiTypeAdapter().apply {
                register(SelfVideoVo::class.java, mVideoBinder)
            }
        }

        mUserCenterVM.bindLikedAndCollectedLd(this, mTabName)
    }

    private fun refreshList() {
        if (!isVisibleToUser) return
        if (mUserCenterVM.isSelf()) {
            // For the user's own center it auto-refreshes on the first showing, or later when
            // isDataValid accepts the stored leave time and the user is signed in.
            if ((isDataValid(mLastTimeStamp) && mGlobalVM.hasSignIn()) || !hasInitRefresh) {

                requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)
                    ?.apply {
                        // Skipped when refresh is disabled or already running, so repeated
                        // visibility changes do not stack refreshes; autoRefresh(1000) starts
                        // after 1000 ms.
                        if (!isEnableRefresh || isRefreshing) return@apply
                        autoRefresh(1000)
                    }
            }
        } else {
            // For another user's center only the first successful refresh counts; once
            // hasInitRefresh is true, showing the tab again triggers nothing.
            if (hasInitRefresh) {
                return
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)
                ?.apply {
                    if (!isEnableRefresh || isRefreshing) return@apply
                    autoRefresh(1000)
                }
        }
    }

    /**
     * Like the other show* helpers it shares dv_item with the list, so whichever placeholder call
     * runs last decides what is on screen.
     */
    private fun showLoginNotice(isShow: Boolean) {
        requireView().findViewById<DefaultView>(R.id.dv_item)?.run {
            when (isShow) {
                true -> show(
                    icon = resources.getDrawable(R.drawable.ic_acct_not_login, null),
                    title = getString(R.string.app_profile_login_state_title),
                    summary = getString(R.string.app_profile_login_state_summary)
                )
                false -> hide()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.run {
            visibility = if (isShow) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Refreshes only if refresh is enabled and idle, but always scrolls back to the top.
     */
    override fun onDoubleClick() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.run {
            if (isEnableRefresh
                && !isRefreshing
            ) {
                autoRefresh()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.run {
            scrollToPosition(0)
        }
    }

    override fun onForeground(isForeground: Boolean) {
        super.onForeground(isForeground)
        // Dwell is reported as active only while the app is in the foreground and this tab is
        // visible.
        GlobalDotRepo.listDwellDot(
            mChannel,
            "usercenter", isForeground && isVisibleToUser
        )
    }


    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)
        // Stored before refreshList runs, because refreshList returns early while this flag is
        // false.
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            refreshList()
            val rv = requireView().findViewById<RecyclerView>(R.id.rv_container)
            val listener = object : RecyclerView.OnScrollListener() {
                // Distance builds up across calls and resets after each check; e.g. dy of 20, 20
                // and 15 triggers the check on the third call, at 55.
                var countDistance = 0

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    // Only checks impressions after scrolling at least 50px along the list
                    when (manager.orientation) {
                        LinearLayoutManager.HORIZONTAL -> {
                            countDistance += abs(dx)
                            if (countDistance < 50) return
                            countDistance = 0
                        }
                        LinearLayoutManager.VERTICAL -> {
                            countDistance += abs(dy)
                            if (countDistance < 50) return
                            countDistance = 0
                        }
                    }
                    val visibleManager =
                        recyclerView.layoutManager as? LinearLayoutManager ?: return
                    // Covers every position from first to last visible; mapNotNull drops positions
                    // that have no attached view.
                    val views = (visibleManager.findFirstVisibleItemPosition()..visibleManager.findLastVisibleItemPosition())
                        .mapNotNull { visibleManager.findViewByPosition(it) }
                    val rvRect = Rect()
                    recyclerView.getGlobalVisibleRect(rvRect)
                    val orientation =
                        (recyclerView.layoutManager as? LinearLayoutManager)?.orientation ?: return
                    views.filter { BuriedHelper.isViewVisibility(it, recyclerView) }
                        .forEach { itemView ->
                            val data = itemView.tag as? SelfVideoVo ?: return@forEach
                            val itemRect = Rect()
                            itemView.getGlobalVisibleRect(itemRect)
                            val visiblePercent = when (orientation) {
                                LinearLayoutManager.HORIZONTAL -> {
                                    val width = itemView.width.takeIf { it != 0 }
                                        ?: return@forEach
                                    if (itemRect.right >= rvRect.right) {
                                        (rvRect.right - itemRect.left) * 100 / width
                                    } else {
                                        (itemRect.right - rvRect.left) * 100 / width
                                    }
                                }
                                LinearLayoutManager.VERTICAL -> {
                                    val height = itemView.height.takeIf { it != 0 }
                                        ?: return@forEach
                                    if (itemRect.bottom >= rvRect.bottom) {
                                        (rvRect.bottom - itemRect.top) * 100 / height
                                    } else {
                                        (itemRect.bottom - rvRect.top) * 100 / height
                                    }
                                }
                                else -> 0
                            }
                            // Same capped percentage as the bind-time check; for example a result
                            // of 200 for a fully shown item becomes 100.
                            val percentInt = if (visiblePercent <= 100) visiblePercent else 100
                            // No visibility test here, since the listener is attached only while
                            // the tab is visible.
                            if (percentInt >= 50) {
                                GlobalDotRepo.userCenterImpressionDot(mChannel, data)
                            }
                            LogUtils.v("percent:$percentInt,data:$data")
                        }
                }
            }
            // The listener is kept only when the RecyclerView was found, so endListenAndDot later
            // gets null if it was not.
            mScrollListener = rv?.let {
                it.addOnScrollListener(listener)
                listener
            }
            // Page is own or other user's center; the path is the collected path only for the
            // collected tab and the liked path for every other tab name.
            AppNormalDot.dotUserCenterBrowsing(
                if (mUserCenterVM.isSelf()) "my_user_center"
                else "others_user_center",
                if (mTabName == "user_center_tab_collected") "/my/user_center/collected"
                else "/my/user_center/liked",
                GlobalVM.getInstance().getLoginStateInt()
            )
        } else {
            // Hiding stops any running refresh and load-more animation and ends impression
            // listening with the stored listener.
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)
                ?.finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)
                ?.finishLoadMore()
            ContentImpression.endListenAndDot(
                requireView().findViewById(R.id.rv_container),
                mScrollListener
            )
        }
        // Sent on every visibility change, in both directions, with the new visibility as the
        // active flag.
        GlobalDotRepo.listDwellDot(
            mChannel,
            "usercenter",
            isVisibleToUser
        )
    }

    /**
     * Starts false, so refreshList and the bind-time check do nothing until visibleToUser(true)
     * first runs.
     */
    private var isVisibleToUser = false

    /**
     * Moves the placeholder by half the offset while it is shown, e.g. an offset of 200 gives a
     * top margin of 100; the layout params must be RelativeLayout.LayoutParams for the cast to
     * work.
     */
    fun onOffsetChanged(absOffset: Int) {
        requireView().findViewById<DefaultView>(R.id.dv_item)?.run {
            if (visibility == View.VISIBLE) {
                layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                    topMargin = absOffset / 2
                }
            }
        }

    }

    /**
     * Returns false when the fragment is not attached or there is no network; in the latter case
     * it also ends the refresh and shows the no-network placeholder.
     */
    private fun shouldRefreshAndLoad(refreshLayout: RefreshLayout): Boolean {
        if (!isAdded || isDetached) return false
        when (GlobalHelper.isNetWorkEnable()) {
            true -> showNetworkNotAvailable(false)
            false -> {
                refreshLayout.finishRefresh()
                showNetworkNotAvailable(true)
                return false
            }
        }
        return true
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // Returns without finishing the refresh when the layout is null or the fragment is not
        // attached.
        if (refreshLayout == null || !isAdded || isDetached) return

        if (!GlobalHelper.isNetWorkEnable()) {
            refreshLayout.finishRefresh()
            showNetworkNotAvailable(true)
            return
        }
        // Schedules the refresh animation to end after 10000 ms, so the spinner stops even if the
        // callback never arrives.
        refreshLayout.finishRefresh(10000)
        requireView().findViewById<RecyclerView>(R.id.rv_container)
            ?.run {
                JunkUtil.vibrateNotify(this, isFail = true)
            }
        showNetworkNotAvailable(false)
        // The callback gets the number of items returned and a throwable, which is null on
        // success.
        mUserCenterVM.requestLastData(mTabName, !hasInitRefresh) { num, t ->
            if (num == 0) {
                requireView().findViewById<RecyclerView>(R.id.rv_container)
                    ?.run {
                        JunkUtil.vibrateNotify(this, isFail = false)
                    }
            }
            if (t == null) {
                refreshLayout.finishRefresh(true)
                    .also {
                        // The leave time is saved only after a successful refresh.
                        mLastTimeStamp = TimeUtils.getNowMills()
                    }
                // After one second, if the adapter is still empty and this request returned no
                // items, onChanged(null) shows the no-data placeholder; a newer list arriving
                // through onChanged cancels this.
                mUIRefreshJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(1000)
                    requireView().findViewById<RecyclerView>(R.id.rv_container)?.let {
                        if (it.adapter?.itemCount == 0 && num == 0) {
                            onChanged(null)
                        }
                    }
                }
                // Set only on success, so a failed first refresh leaves refreshList free to try
                // again.
                hasInitRefresh = true
            } else {
                // Failure shows the weak-network placeholder with the throwable's message as its
                // summary.
                showNetworkWeak(true, t.message)
                refreshLayout.finishRefresh(false)
            }
        }
    }

    /**
     * Follows the same flow as onRefresh, but sends no first-load flag and does not check whether
     * the fragment is attached.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        if (refreshLayout == null) {
            return
        }
        if (!GlobalHelper.isNetWorkEnable()) {
            refreshLayout.finishLoadMore()
            showNetworkNotAvailable(true)
            return
        }
        // Same 10000 ms upper bound as onRefresh, for the load-more animation.
        refreshLayout.finishLoadMore(10000)
        requireView().findViewById<RecyclerView>(R.id.rv_container)
            ?.run {
                JunkUtil.vibrateNotify(this, isFail = true)
            }
        showNetworkNotAvailable(false)
        mUserCenterVM.loadMoreData(mTabName) { num, t ->
            if (num == 0) {
                requireView().findViewById<RecyclerView>(R.id.rv_container)
                    ?.run {
                        JunkUtil.vibrateNotify(this, isFail = false)
                    }
            }
            if (t == null) {
                refreshLayout.finishLoadMore(true)
                requireView().findViewById<RecyclerView>(R.id.rv_container)
                    ?.run {
                        // The toast shows only when rows are already listed and nothing new came
                        // back, e.g. 20 rows and num 0; an empty list shows no toast here.
                        if ((adapter?.itemCount
                                ?: 0) != 0 && num == 0
                        ) {
                            ToastUtils.showShort(
                                R.string.app_common_no_more_data
                            )
                        }
                    }
                // Unlike onRefresh, a successful load-more does not set hasInitRefresh.
                mLastTimeStamp = TimeUtils.getNowMills()
                mUIRefreshJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(1000)
                    requireView().findViewById<RecyclerView>(R.id.rv_container)?.let {
                        if (it.adapter?.itemCount == 0 && num == 0) {
                            onChanged(null)
                        }
                    }
                }
            } else {
                showNetworkWeak(true, t.message)
                refreshLayout.finishLoadMore(false)
            }
        }

    }

    /**
     * The no-network placeholder prompts a pull to retry, and pulling calls onRefresh, which hides
     * it again when the network is back.
     */
    private fun showNetworkNotAvailable(isShow: Boolean) {
        requireView().findViewById<DefaultView>(R.id.dv_item)?.run {
            when (isShow) {
                true -> show(
                    icon = resources.getDrawable(R.drawable.ic_no_net, null),
                    title = getString(R.string.app_common_network_network_invisible),
                    summary = getString(R.string.app_common_pull_to_retry)
                )
                false -> hide()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.run {
            visibility = if (isShow) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Uses the tab-specific icon, title and summary chosen by the lazy fields above.
     */
    private fun showNoData(isShow: Boolean) {
        requireView().findViewById<DefaultView>(R.id.dv_item)?.run {
            when (isShow) {
                true -> show(
                    icon = resources.getDrawable(defaultIcon, null),
                    title = getString(defaultTitle), summary = getString(defaultSummary)
                )
                false -> hide()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.run {
            visibility = if (isShow) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Public, so other code can show or clear the weak-network state; with the default msg the
     * summary is null.
     */
    fun showNetworkWeak(isShow: Boolean, msg: String? = null) {
        requireView().findViewById<DefaultView>(R.id.dv_item)?.run {
            when (isShow) {
                true -> show(
                    icon = resources.getDrawable(R.drawable.ic_net_error, null),
                    title = getString(R.string.app_common_network_network_weak),
                    summary = msg
                )
                false -> hide()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.run {
            visibility = if (isShow) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * The refresh listener is removed and the pending job cancelled before super, so no callback
     * or delayed check reaches the view after it is destroyed; impression listening is ended as
     * well.
     */
    override fun onDestroyView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)
            ?.setOnRefreshLoadMoreListener(null)
        mUIRefreshJob?.cancel()
        ContentImpression.endListenAndDot(
            requireView().findViewById(R.id.rv_container),
            mScrollListener
        )
        super.onDestroyView()
    }
}
