/*
 * Shows one channel's follow feed as a pull-to-refresh list of video items inside a parent screen,
 * and reports views and impressions for it. Pull-to-refresh and load-more call into the shared
 * SquareVM, whose list comes back through bindFollowLd and is pushed into a MultiTypeAdapter.
 * Login state turns refresh and load-more on or off. Visibility changes decide when impression
 * tracking starts and stops and when videos are released. The time of the last successful load is
 * stored per channel and user key, and onResume checks it to decide whether to refresh
 * automatically.
 */
package com.mivarex.discovery.view.fragment.square

import android.graphics.Rect
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.CommonFragment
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
import com.mivarex.discovery.pojo.ShowedVideoVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.adapter.SquareItemAdapter
import com.mivarex.discovery.viewmodel.SquareVM
import com.mivarex.player.core.SharkVideoPlayer
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import kotlinx.android.synthetic.main.frg_app_square_item_common.*
import org.jetbrains.anko.dip
import kotlin.math.abs

@Suppress("DEPRECATION")
class FollowFragment : CommonFragment(), SquareItemAdapter.StateListener,
    OnRefreshLoadMoreListener {
    private var mScrollListener: RecyclerView.OnScrollListener? = null
    private var rvLayoutManager: WrapLinearLayoutManager? = null
    private var isVisibleToUser = false
    /**
     * Assigned in initOnce only when rv_container exists; it is not itself set on the
     * RecyclerView, only its binders are, so reading it before initOnce throws.
     */
    private lateinit var mAdapter: SquareItemAdapter<FollowFragment>
    private var hasInitRefresh = false
    private val mGlobalVM: GlobalVM by lazy { GlobalVM.getInstance() }
    /**
     * Scoped to the parent fragment, so every child of that parent using this provider gets the
     * same SquareVM instance.
     */
    private val mSquareVM: SquareVM by lazy {
        ViewModelProvider(requireParentFragment()).get(
            SquareVM::class.java
        )
    }
    private val mChannelInfo: ChannelVo.Info by lazy {
        // Falls back to a default Info when the "trans_flag_1" argument is missing, so the channel
        // key and event id are never read from null.
        arguments?.getParcelable("trans_flag_1") ?: ChannelVo.Info()
    }
    private var mCurPlayer: SharkVideoPlayer? = null
    /**
     * Not a cached field: each read and write goes through GlobalHelper with the channel key and
     * the current sharkId, so the value follows whichever user is current.
     */
    private var mLastTimeStamp: Long
        get() = GlobalHelper.getLeaveTime(
            arrayOf(
                GlobalHelper.getChannelKey(mChannelInfo),
                mGlobalVM.sharkId
            )
        )
        set(value) {
            GlobalHelper.setLeaveTime(
                arrayOf(GlobalHelper.getChannelKey(mChannelInfo), mGlobalVM.sharkId),
                value
            )
        }

    override fun initOnce() {
        super.initOnce()
        // Must be set before addRvScrollView, because that listener dereferences rvLayoutManager
        // with !! on every scroll.
        rvLayoutManager = WrapLinearLayoutManager(requireContext())
        addRvScrollView()
        // When logged in, enables both gestures and refreshes at once only if this page is visible
        // and idle; when logged out, SquareVM shows the no-following state and both gestures are
        // disabled.
        mGlobalVM.bindLoginState(this) {
            if (it) {
                srl_container?.apply {
                    setEnableLoadMore(true)
                    setEnableRefresh(true)
                    if (!isRefreshing && isVisibleToUser) autoRefresh()
                }
            } else {
                mSquareVM.showNoFollowing()
                srl_container?.apply {
                    setEnableLoadMore(false)
                    setEnableRefresh(false)
                }
            }
        }
        // Enables both gestures from the start; the login callback above may disable them again.
        srl_container?.apply {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setOnRefreshLoadMoreListener(this@FollowFragment)
        }
        rv_container?.apply {
            mAdapter = SquareItemAdapter(
                this@FollowFragment,
                this,
                mChannelInfo.channelEventId
            )
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = rvLayoutManager
            addItemDecoration(
                SpaceItemDecoration(
                    dip(8),
                    1,
                    dip(8)
                )
            )
            val adapter = MultiTypeAdapter()
            // The list is mixed: ShowedVideoVo rows use the video binder and String rows use the
            // no-data binder.
            adapter.register(ShowedVideoVo::class, mAdapter.videoBinder)
            adapter.register(String::class, mAdapter.noDataBinder)
            this.adapter = adapter
        }
        mSquareVM.bindFollowLd(this, mChannelInfo) {
            // needRefresh is true only when no video is playing (playPosition < 0), so the list is
            // applied immediately only when no player is on screen.
            val needRefresh = !(GSYVideoManager.instance().playPosition >= 0)
            (rv_container?.adapter as? MultiTypeAdapter)?.run {
                notifyData(it, immediately = needRefresh)
            }
        }
    }

    private fun addRvScrollView() {
        rv_container?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var firstVisibleItem = 0
            var lastVisibleItem = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                firstVisibleItem = rvLayoutManager!!.findFirstVisibleItemPosition()
                lastVisibleItem = rvLayoutManager!!.findLastVisibleItemPosition()
                if (GSYVideoManager.instance().playPosition >= 0) {
                    val currentPosition = GSYVideoManager.instance().playPosition
                    // A player that has finished playing shows its end state once the list
                    // scrolls.
                    if (mCurPlayer != null && mCurPlayer!!.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                        mCurPlayer?.showPlayEnd(true)
                    }
                    // Only playback started by SquareItemAdapter is managed here. The range check
                    // keeps it running while its row is on screen, e.g. first=3, last=6, playing=5
                    // returns early, while playing=8 falls through.
                    if (GSYVideoManager.instance().playTag == SquareItemAdapter::class.simpleName) {
                        if (lastVisibleItem + 1 > currentPosition && firstVisibleItem <= currentPosition) {
                            return
                        }
                        // For an off-screen player during a vertical scroll, full screen keeps it
                        // running. Otherwise every video is released and the list rebinds so rows
                        // drop their player state.
                        if (dy != 0) {
                            if (GSYVideoManager.isFullState(activity)) {
                                return
                            } else {
                                GSYVideoManager.releaseAllVideos()
                                rv_container?.adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Dwell time counts as active only when the app is in the foreground and this page is visible.
     */
    override fun onForeground(isForeground: Boolean) {
        super.onForeground(isForeground)
        GlobalDotRepo.listDwellDot(
            mChannelInfo.channelEventId,
            "newsfeed",
            isForeground && isVisibleToUser
        )
    }

    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            // Calls onResume by hand so the stale-data check there also runs on tab switches, not
            // only on lifecycle resumes.
            onResume()
            val listener = object : RecyclerView.OnScrollListener() {
                // Scroll distance accumulates until it reaches 50 px before a visibility check
                // runs, e.g. dy of 20 and 20 gives 40 and returns, then 15 more gives 55, resets
                // to 0 and checks.
                var countDistance = 0
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    when ((recyclerView.layoutManager as? LinearLayoutManager)?.orientation) {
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
                    BuriedHelper.apply {
                        (recyclerView.layoutManager as? LinearLayoutManager)?.apply {
                            val begin = findFirstVisibleItemPosition()
                            val end = findLastVisibleItemPosition()
                            // Positions whose view is not laid out are dropped by mapNotNull.
                            val allView = (begin..end).mapNotNull {
                                findViewByPosition(it)
                            }.toTypedArray()

                            val viewBox = allView.clone()
                            val recyclerViewRect = Rect()
                            // recyclerViewRect is the list's on-screen bounds, which the visible
                            // share of each item below is measured against.
                            recyclerView.getGlobalVisibleRect(recyclerViewRect) //占位不完全 不应该上报
                            (recyclerView.layoutManager as? LinearLayoutManager)?.apply {
                                when (this.orientation) {
                                    RecyclerView.HORIZONTAL -> {
                                        viewBox.filter {
                                            isViewVisibility(
                                                it,
                                                recyclerView
                                            )
                                        }.forEach { view ->
                                            val data = view.tag as? ShowedVideoVo
                                            data?.apply {
                                                val rect = Rect()
                                                view.getGlobalVisibleRect(rect)
                                                // Visible share as a percent of width; a zero width
                                                // skips the item instead of dividing by zero.
                                                val percent =
                                                    view.width.takeIf { it != 0 }?.run {
                                                        if (rect.right >= recyclerViewRect.right)
                                                            (recyclerViewRect.right - rect.left) * 100 / this
                                                        else
                                                            (rect.right - recyclerViewRect.left) * 100 / this
                                                    } ?: return@forEach
                                                // Clamped to 100, and the impression is reported at
                                                // 50 or more.
                                                val p = if (percent > 100) 100 else percent
                                                if (p >= 50) {
                                                    GlobalDotRepo.squareImpressionDot(
                                                        mChannelInfo.channelEventId,
                                                        this
                                                    )
                                                }
                                                LogUtils.v("percent:${p},data:$this")
                                            }
                                        }
                                    }
                                    RecyclerView.VERTICAL -> {
                                        viewBox.filter {
                                            isViewVisibility(it, recyclerView)
                                        }.forEach { view ->
                                            val data = view.tag as? ShowedVideoVo
                                            data?.apply {
                                                val rect = Rect()
                                                view.getGlobalVisibleRect(rect)
                                                // Example: height 200, rect.top 900, rect.bottom
                                                // 1100, list bottom 1000. Since 1100 >= 1000, the
                                                // share is (1000 - 900) * 100 / 200 = 50, which is
                                                // reported.
                                                val percent =
                                                    view.height.takeIf { it != 0 }?.run {
                                                        if (rect.bottom >= recyclerViewRect.bottom)
                                                            (recyclerViewRect.bottom - rect.top) * 100 / this
                                                        else
                                                            (rect.bottom - recyclerViewRect.top) * 100 / this
                                                    } ?: return@forEach
                                                val p = if (percent > 100) 100 else percent
                                                if (p >= 50) {
                                                    GlobalDotRepo.squareImpressionDot(
                                                        mChannelInfo.channelEventId,
                                                        this
                                                    )
                                                }
                                                LogUtils.v("percent:${p},data:$this")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Stored only when rv_container exists. A new listener is added on each transition to
            // visible, and the stored one is later handed to ContentImpression.endListenAndDot.
            mScrollListener = rv_container?.let {
                it.addOnScrollListener(listener)
                listener
            }
            // A page-browsing dot is sent each time the page becomes visible, with the current
            // login state.
            AppNormalDot.dotCorePageBrowsing("", "/newsfeed/follow", GlobalVM.getInstance().loginStateInt)
        } else {
            // On hide, any pending refresh or load animation is closed and all playback is
            // released. The player reference is also dropped so the scroll listener cannot touch
            // it.
            srl_container?.finishRefresh()
            srl_container?.finishLoadMore()
            GSYVideoManager.releaseAllVideos()
            mCurPlayer?.release()
            mCurPlayer = null
            ContentImpression.endListenAndDot(rv_container, mScrollListener)
        }
        // Runs for both branches, so dwell tracking starts on show and stops on hide.
        GlobalDotRepo.listDwellDot(
            mChannelInfo.channelEventId,
            "newsfeed",
            isVisibleToUser
        )
    }

    override fun onVisibleToUser() = isVisibleToUser

    override fun go2Login() {
        mGlobalVM.go2Login(activity, 2000L) {
            // Refreshes only when the login callback passes null.
            it ?: srl_container?.autoRefresh()
        }
    }

    /**
     * Double tap refreshes unless a refresh is already running, and jumps to the top either way.
     */
    override fun onDoubleClick() {
        srl_container?.apply {
            if (!isRefreshing) autoRefresh()
        }
        rv_container?.scrollToPosition(0)
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // Detached fragments or a missing layout do nothing; with no network the spinner is closed
        // at once.
        if (!isAdded || isDetached) return
        if (refreshLayout == null)
            return
        if (!GlobalHelper.isNetWorkEnable()) {
            refreshLayout.finishRefresh()
            return
        }
        // Schedules a finish after 10 s, so the spinner cannot hang if the callback never arrives.
        refreshLayout.finishRefresh(10000)
        rv_container?.run { vibrateNotify(true) }
        GSYVideoManager.releaseAllVideos()
        // The flag is true only until the first successful refresh. A null second callback value
        // means success, which finishes with success, saves the load time and marks the initial
        // refresh done.
        mSquareVM.requestLastSquareData(mChannelInfo, !hasInitRefresh) { code, it ->
            if (code == 0)
                rv_container?.run { vibrateNotify(false) }
            refreshLayout.finishRefresh(it == null)
            it ?: let {
                refreshLayout.finishRefresh(true)
                mLastTimeStamp = TimeUtils.getNowMills()
                hasInitRefresh = true
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        if (!isAdded || isDetached) return
        if (refreshLayout == null)
            return
        if (!GlobalHelper.isNetWorkEnable()) {
            refreshLayout.finishLoadMore()
            return
        }
        // Same 10 s finish as onRefresh, for loading more.
        refreshLayout.finishLoadMore(10000)
        rv_container?.run { vibrateNotify(true) }
        GSYVideoManager.releaseAllVideos()
        mSquareVM.loadMoreSquareData(mChannelInfo) { code, it ->
            if (code == 0)
                rv_container?.run { vibrateNotify(false) }
            refreshLayout.finishLoadMore(it == null)
            // On success the load time is saved. The no-more-data toast appears only when the list
            // already has items and the code is 0.
            it ?: let {
                refreshLayout.finishLoadMore(true)
                mLastTimeStamp = TimeUtils.getNowMills()
                rv_container?.adapter?.apply {
                    if (itemCount != 0 && code == 0)
                        ToastUtils.showShort(R.string.app_common_no_more_data)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Auto-refresh needs both isDataValid to accept the saved load time and the page to be
        // visible, and it never starts a second refresh over a running one.
        GSYVideoManager.onResume()
        if (isDataValid(mLastTimeStamp) && isVisibleToUser) {
            srl_container?.run { if (!isRefreshing) autoRefresh() }
        }
    }

    /**
     * Called by the adapter to record the active player, which the scroll listener and the hide
     * path then act on.
     */
    override fun setCurrentPlayer(player: SharkVideoPlayer?) {
        mCurPlayer = player
    }

    /**
     * Detaches the refresh listener and releases videos and impression tracking before the view is
     * torn down by super.
     */
    override fun onDestroyView() {
        srl_container?.run {
            setOnRefreshLoadMoreListener(null)
        }
        GSYVideoManager.releaseAllVideos()
        ContentImpression.endListenAndDot(rv_container, mScrollListener)
        super.onDestroyView()
    }

    override fun layoutResId(): Int = R.layout.frg_app_square_item_common
}
