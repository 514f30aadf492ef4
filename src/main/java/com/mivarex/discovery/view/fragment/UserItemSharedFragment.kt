/*
 * Shows a user's shared videos in a pull-to-refresh list, with empty, offline and sign-in
 * placeholders in the same spot. initOnce sets up the refresh layout and list and subscribes this
 * fragment to the parent-scoped UserCenterVM. Refresh and load-more ask that view model for data,
 * and each list it posts arrives in onChanged, which picks the placeholder and hands the list to
 * the adapter. Tab visibility arrives through visibleToUser, which sets isVisibleToUser, starts or
 * stops scroll-based impression reports and reports dwell state. onResume then uses that flag,
 * hasInitRefresh and a stored leave time to decide whether to auto-refresh.
 */
package com.mivarex.discovery.view.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.CommonFragment
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.util.vibrateNotify
import com.mivarex.discovery.common.widget.DefaultView
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.SelfVideoVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.MainHomeActivity
import com.mivarex.discovery.viewmodel.UserCenterVM
import com.mivarex.player.core.SharkVideoPlayer
import com.blankj.utilcode.util.LogUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import kotlinx.coroutines.Job

class UserItemSharedFragment : CommonFragment(), Observer<List<SelfVideoVo>>,
    OnRefreshLoadMoreListener {

    /**
     * The process-wide GlobalVM singleton, used for sign-in state, the account id that keys the
     * leave time, and login state for reports.
     */
    internal val mGlobalVM by lazy {
        GlobalVM.instance
    }
    /**
     * Scoped to the parent fragment, so every child fragment under the same parent shares one
     * UserCenterVM. requireParentFragment throws if this fragment has no parent, so the first
     * access must happen while nested.
     */
    internal val mUserCenterVM by lazy {
        ViewModelProvider(requireParentFragment()).get(UserCenterVM::class.java)
    }

    /**
     * Tab key read from the "trans_flag_1" argument, or empty when absent. It keys the stored
     * leave time and every data request.
     */
    private val mTabName by lazy { arguments?.getString("trans_flag_1") ?: "" }
    /**
     * Channel read from the "trans_flag_2" argument, or empty when absent. It is sent with dwell
     * and impression reports.
     */
    internal val mChannel by lazy { arguments?.getString("trans_flag_2") ?: "" }


    /**
     * Not a stored field. Each get and set goes to GlobalHelper under the pair (tab name, current
     * getSharkId), so after an account switch it returns that account's value.
     */
    internal var mLastTimeStamp: Long
        get() {
            return GlobalHelper.getLeaveTime(
                arrayOf(
                    mTabName,
                    mGlobalVM.getSharkId()
                )
            )
        }
        set(value) {
            GlobalHelper.setLeaveTime(arrayOf(mTabName, mGlobalVM.getSharkId()), value)
        }


    /**
     * Written only by visibleToUser. It gates onResume's auto-refresh and the dwell flag sent from
     * onForeground.
     */
    internal var isVisibleToUser = false

    internal var mCurPlayer: SharkVideoPlayer? = null

    /**
     * Row binder for SelfVideoVo items. It is torn down in onDestroyView.
     */
    private val mVideoBinder =
        VideoBinder(this, R.layout.layout_app_self_video_item, 28)


    override fun layoutResId(): Int = R.layout.frg_app_user_center_item

    /**
     * only call once
     */
    override fun initOnce() {
        super.initOnce()
        // The fragment is the listener for both pull-to-refresh and load-more, so onRefresh and
        // onLoadMore below run from gestures and from autoRefresh calls.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.apply {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setOnRefreshLoadMoreListener(this@UserItemSharedFragment)
        }
        // Change animations are turned off so updated rows rebind in place without a crossfade.
        // The cast throws if the item animator is not a SimpleItemAnimator.
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(
            R.id.rv_container
        )?.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager =
                WrapLinearLayoutManager(context)
            // Only SelfVideoVo is registered, so every item in the lists from onChanged must be of
            // that type.
            adapter = MultiTypeAdapter().apply {
                register(
                    SelfVideoVo::class.java,
                    mVideoBinder
                )

            }
        }

        // Subscribes this fragment as the observer of the shared list. It runs after the adapter
        // is set because onChanged skips the data when the list has no adapter.
        mUserCenterVM.bindSharedLd(this)

    }

    /**
     * Runs on the normal lifecycle and also directly from visibleToUser(true). It does nothing
     * beyond GSY resume while the tab is hidden.
     */
    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
        if (isVisibleToUser) {
            if (mUserCenterVM.isSelf()) {
                // On one's own page, refresh is skipped only once hasInitRefresh is true and
                // either isDataValid rejects the stored leave time or the user is signed out.
                // Before the first refresh it always proceeds.
                if (!(isDataValid(mLastTimeStamp) && mGlobalVM.hasSignIn()) && hasInitRefresh) {
                    return
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.apply {
                    // autoRefresh(1000) opens the spinner after 1000 ms and calls onRefresh. The
                    // guard keeps a refresh already in progress from being restarted.
                    if (isEnableRefresh && !isRefreshing) {
                        autoRefresh(1000)
                    }
                }
            } else {
                // Another user's page auto-refreshes only until hasInitRefresh becomes true.
                if (hasInitRefresh) {
                    return
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.apply {
                    if (isEnableRefresh && !isRefreshing) {
                        autoRefresh(1000)
                    }
                }
            }

        }
    }

    override fun onPause() {
        GSYVideoManager.onPause()
        // Closes any open refresh or load-more indicator so it does not stay open while paused.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.finishLoadMore()
        super.onPause()
    }

    override fun onDestroyView() {
        // Cleanup runs before super.onDestroyView so requireView still returns the view. The saved
        // scroll listener is passed to ContentImpression to end impression tracking.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.setOnRefreshLoadMoreListener(
            null
        )
        ContentImpression.endListenAndDot(
            requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(
                R.id.rv_container
            ), mScrollListener
        )
        mDialog?.dismiss()
        mUIRefreshJob?.cancel()
        mVideoBinder.destroy()
        super.onDestroyView()
    }


    override fun onForeground(isForeground: Boolean) {
        super.onForeground(isForeground)
        // Dwell is reported as active only when the app is in the foreground and this tab is also
        // visible.
        GlobalDotRepo.listDwellDot(
            mChannel,
            "usercenter", isForeground && isVisibleToUser
        )
    }


    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            // Calls onResume directly so a tab switch can trigger the same auto-refresh check as a
            // lifecycle resume.
            onResume()
            val scrollListener = object :
                androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                // Adds up absolute scroll along the layout's orientation. Visibility is only
                // measured after at least 50 px, and then the total resets: dy values 20, 20 and
                // 15 give 20, 40 and 55, so only the third event goes on.
                var countDistance: Int = 0

                override fun onScrolled(
                    recyclerView: androidx.recyclerview.widget.RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    when ((recyclerView.layoutManager as? LinearLayoutManager)?.orientation) {
                        // Without a LinearLayoutManager there is no orientation, so nothing is
                        // measured.
                        null -> return
                        RecyclerView.HORIZONTAL -> {
                            //横向
                            countDistance += Math.abs(dx)
                            if (countDistance < 50) {
                                return
                            } else {
                                countDistance = 0
                            }
                        }
                        RecyclerView.VERTICAL -> {
                            //竖向
                            countDistance += Math.abs(dy)
                            if (countDistance < 50) {
                                return
                            } else {
                                countDistance = 0
                            }
                        }
                    }
                    // 计算可见条目的显示比例，达到一半时上报曝光
                    val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    // Views for positions first to last visible. If there is no visible position,
                    // the range is -1..-1, findViewByPosition gives null and the list ends up
                    // empty.
                    val visibleViews =
                        (manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition())
                            .mapNotNull { manager.findViewByPosition(it) }
                    // The list's and each item's on-screen rectangles are compared in the same
                    // global coordinates.
                    val parentRect = Rect()
                    recyclerView.getGlobalVisibleRect(parentRect)
                    val orientation = manager.orientation
                    loop@ for (itemView in visibleViews.filter {
                        BuriedHelper.isViewVisibility(it, recyclerView)
                    }) {
                        // Items with no SelfVideoVo in their tag are skipped.
                        val vo = itemView.tag as? SelfVideoVo ?: continue@loop
                        val itemRect = Rect()
                        itemView.getGlobalVisibleRect(itemRect)
                        // When the item reaches past the list's far edge, the visible part runs
                        // from the item's start to the list's end; otherwise it runs from the
                        // list's start to the item's end. Example: height 400, list bottom 1000,
                        // item top 800 and bottom 1200 gives (1000-800)*100/400 = 50.
                        val percent = when (orientation) {
                            RecyclerView.HORIZONTAL -> {
                                // A zero-size view is skipped to avoid dividing by zero.
                                val width = itemView.width.takeIf { it != 0 } ?: continue@loop
                                if (itemRect.right >= parentRect.right) {
                                    (parentRect.right - itemRect.left) * 100 / width
                                } else {
                                    (itemRect.right - parentRect.left) * 100 / width
                                }
                            }
                            // An item lying fully inside the list can compute above 100, for
                            // example (700-100)*100/400 = 150, which the cap below reduces to 100.
                            RecyclerView.VERTICAL -> {
                                val height = itemView.height.takeIf { it != 0 } ?: continue@loop
                                if (itemRect.bottom >= parentRect.bottom) {
                                    (parentRect.bottom - itemRect.top) * 100 / height
                                } else {
                                    (itemRect.bottom - parentRect.top) * 100 / height
                                }
                            }
                            else -> 0
                        }.coerceAtMost(100)
                        // An impression is sent on every throttled pass in which the item is at
                        // least half visible.
                        if (percent >= 50) {
                            GlobalDotRepo.userCenterImpressionDot(mChannel, vo)
                        }
                        LogUtils.v("percent:$percent,data:$vo")
                    }
                }
            }
            // The listener is kept only when the RecyclerView is found. It is the same object
            // later passed to ContentImpression.endListenAndDot on hide and on view destruction.
            mScrollListener = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(
                R.id.rv_container
            )?.let {
                it.addOnScrollListener(scrollListener)
                scrollListener
            }
            // The page name depends on whether the profile is one's own, but the path sent is the
            // same in both cases.
            val page = if (mUserCenterVM.isSelf()) {
                "my_user_center"
            } else {
                "others_user_center"
            }
            AppNormalDot.dotUserCenterBrowsing(
                page,
                "/my/user_center/works",
                GlobalVM.instance.loginStateInt
            )
        } else {
            // Hiding the tab pauses, releases every GSY video and ends impression tracking with
            // the saved listener.
            onPause()
            GSYVideoManager.releaseAllVideos()
            ContentImpression.endListenAndDot(
                requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(
                    R.id.rv_container
                ), mScrollListener
            )
        }

        // Runs on both the show and hide paths, so dwell state always follows the new visibility.
        GlobalDotRepo.listDwellDot(
            mChannel, "usercenter", isVisibleToUser
        )

    }

    private var mScrollListener: androidx.recyclerview.widget.RecyclerView.OnScrollListener? = null

    override fun onDoubleClick() {
        // Only acts while nested in a parent fragment. It refreshes unless a refresh is already
        // running and jumps the list to the top.
        if (parentFragment == null) {
            return
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.let {
            if (!it.isRefreshing && it.isEnableRefresh) {
                it.autoRefresh()
            }
        }
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(
            R.id.rv_container
        )?.scrollToPosition(
            0
        )
    }

    /* ****  RV相关 **** */
    internal var mUIRefreshJob: Job? = null

    override fun onChanged(list: List<SelfVideoVo>?) {
        mUIRefreshJob?.cancel()
        // For one's own page while signed out, the sign-in placeholder is shown when the list is
        // null or empty, and load-more is left unchanged. Otherwise the no-data placeholder
        // appears for an empty list, and load-more stays enabled only while the list has items.
        if (mUserCenterVM.isSelf() && !mGlobalVM.hasSignIn()) {
            showLoginNotice(list.isNullOrEmpty())
        } else {
            //其他类型显示
            showNoData(list.isNullOrEmpty())
            //判断是否需要设置加载更多
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.setEnableLoadMore(
                !list.isNullOrEmpty()
            )
        }
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(
            R.id.rv_container
        )?.let {
            it.adapter?.let { adapter ->
                if (adapter is MultiTypeAdapter) {
                    // The list goes to the adapter in both branches. The immediately flag is true
                    // only when GSYVideoManager reports a negative play position.
                    adapter.notifyData(
                        list,
                        immediately = GSYVideoManager.instance().playPosition < 0
                    )
                }
            }
        }
    }

    /**
     * 随外部偏移调整占位视图的上边距
     */
    fun onOffsetChanged(absOffset: Int) {
        // Moves the placeholder by half the outer offset, and only while it is visible: an offset
        // of 300 gives a top margin of 150. The cast requires the placeholder's parent to be a
        // RelativeLayout.
        requireView().findViewById<DefaultView>(R.id.dv_item)?.run {
            if (visibility != View.VISIBLE) {
                return
            }
            val params = layoutParams as RelativeLayout.LayoutParams
            //偏移一半
            params.topMargin = absOffset / 2
            layoutParams = params
        }
    }

    /* ****  加载/刷新  **** */
    internal var hasInitRefresh = false

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // Skips the call when the fragment is not attached or no layout is given, because
        // requireView and getString below need an attached fragment.
        if (!isAdded || isDetached || refreshLayout == null) {
            return
        }
        // Offline, the spinner closes at once and the network placeholder replaces the list.
        if (!GlobalHelper.isNetWorkEnable()) {
            refreshLayout.finishRefresh()
            showNetworkNotAvailable(true)
            return
        }
        // Schedules the spinner to close after 10 seconds in case the request never calls back.
        // The callback below closes it earlier.
        refreshLayout.finishRefresh(10000)

        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(
            R.id.rv_container
        )?.let { it.vibrateNotify(true) }
        showNetworkNotAvailable(false)
        // Stops any playing video before the list contents change.
        GSYVideoManager.releaseAllVideos()

        // The second argument stays true until hasInitRefresh is set.
        mUserCenterVM.requestLastData(
            mTabName,
            !hasInitRefresh
        ) { _, _ ->
            refreshLayout.finishRefresh()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        if (!isAdded || isDetached || refreshLayout == null) {
            return
        }
        if (!GlobalHelper.isNetWorkEnable()) {
            refreshLayout.finishLoadMore()
            showNetworkNotAvailable(true)
            return
        }
        // Same 10-second closing delay as in onRefresh, for the load-more footer.
        refreshLayout.finishLoadMore(10000)

        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(
            R.id.rv_container
        )?.let { it.vibrateNotify(true) }
        showNetworkNotAvailable(false)
        GSYVideoManager.releaseAllVideos()

        // Pages further on the same tab key. The callback closes the footer whatever the result.
        mUserCenterVM.loadMoreData(mTabName) { _, _ ->
            refreshLayout.finishLoadMore()
        }
    }

    internal var mDialog: Dialog? = null

    /* ****  空白占位显示相关 **** */
    private fun showNetworkNotAvailable(isShow: Boolean) {
        requireView().findViewById<DefaultView>(R.id.dv_item)?.let {
            if (!isShow) {
                it.hide()
            } else {
                it.show(
                    false, it.resources.getDrawable(
                        R.drawable.ic_net_error, null
                    ), getString(
                        R.string.app_common_network_network_invisible
                    ), getString(
                        R.string.app_common_pull_to_retry
                    ), null, null, false
                )
            }
        }
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(
            R.id.rv_container
        )?.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    /**
     * The optional msg is passed to the placeholder as its second text line.
     */
    fun showNetworkWeak(isShow: Boolean, msg: String? = null) {
        requireView().findViewById<DefaultView>(R.id.dv_item)?.let {
            if (!isShow) {
                it.hide()
            } else {
                it.show(
                    false, it.resources.getDrawable(
                        R.drawable.ic_net_error, null
                    ), getString(
                        R.string.app_common_network_network_weak
                    ), msg, null, null, false
                )
            }
        }
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(
            R.id.rv_container
        )?.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    private fun showNoData(isShow: Boolean) {
        requireView().findViewById<DefaultView>(R.id.dv_item)?.let {
            if (!isShow) {
                it.hide()
            } else {
                it.show(
                    false, it.resources.getDrawable(
                        R.drawable.pic_placeholder_none_collected, null
                    ), getString(R.string.app_user_center_shared_default_title),
                    null,
                    getString(
                        R.string.app_user_center_shared_nodata_btn
                    ), object : View.OnClickListener {
                        // Opens the main screen at the create tab and finishes the host activity.
                        override fun onClick(v: View?) {
                            MainHomeActivity.start2Index(
                                requireContext(),
                                MainHomeActivity.MainTab.SHARK_CREATE
                            )
                            activity?.finish()
                        }
                    }, false
                )
            }
        }
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(
            R.id.rv_container
        )?.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    private fun showLoginNotice(isShow: Boolean) {
        requireView().findViewById<DefaultView>(R.id.dv_item)?.let {
            if (!isShow) {
                it.hide()
            } else {
                it.show(
                    false, it.resources.getDrawable(
                        R.drawable.ic_acct_not_login, null
                    ), getString(
                        R.string.app_profile_login_state_title
                    ), getString(
                        R.string.app_profile_login_state_summary
                    ), null, null, false
                )
            }
        }
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(
            R.id.rv_container
        )?.visibility = if (isShow) View.GONE else View.VISIBLE
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK return triggers a refresh after 500 ms, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.autoRefresh(
                500
            )
        }
    }


}
