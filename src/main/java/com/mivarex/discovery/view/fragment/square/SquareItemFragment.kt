/*
 * Shows one channel's feed of square videos in a pull-to-refresh list and keeps GSY video playback
 * and reporting in step with scrolling and visibility. The refresh layout calls onRefresh and
 * onLoadMore, which ask the shared SquareVM for data. SquareVM returns results through the
 * observer registered in bindListData, which pushes each list into the MultiTypeAdapter. The
 * host's visibleToUser calls start or stop impression scrolling, release players and report dwell
 * state. The adapter reaches back through the StateListener overrides to read visibility, ask for
 * login and hand over its current player.
 */
package com.mivarex.discovery.view.fragment.square

import android.app.Dialog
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
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ChannelVo
import com.mivarex.discovery.pojo.EmptyVo
import com.mivarex.discovery.pojo.ShowedVideoVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.adapter.SquareItemAdapter
import com.mivarex.discovery.viewmodel.SquareVM
import com.mivarex.player.core.SharkVideoPlayer
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView

import kotlin.math.abs

import org.jetbrains.anko.dip

/**
 * Acts as the adapter's StateListener and as the refresh layout's listener, so both the list rows
 * and the pull gestures call back into this one fragment.
 */
class SquareItemFragment : CommonFragment(),
    SquareItemAdapter.StateListener,
    OnRefreshLoadMoreListener {
    private val mGlobalVM by lazy { GlobalVM.getInstance() }
    /**
     * Scoped to the grandparent fragment, so sibling channel fragments under the same grandparent
     * share one SquareVM. requireParentFragment throws if this fragment is not nested two levels
     * deep.
     */
    private val mSquareVM by lazy {
        ViewModelProvider(requireParentFragment().requireParentFragment()).get(SquareVM::class.java)
    }
    /**
     * The arguments must hold a ChannelVo.Info under "trans_flag_1". Otherwise the !! throws on
     * first access, which happens early in initOnce.
     */
    private val mChannelInfo by lazy { arguments?.getParcelable<ChannelVo.Info>("trans_flag_1")!! }
    private lateinit var mAdapter: SquareItemAdapter<SquareItemFragment>
    private var mDialog: Dialog? = null
    /**
     * Has no backing field. Every read and write goes through GlobalHelper, keyed by the channel
     * key together with the id from GlobalVM, and both parts are evaluated again on each access.
     */
    private var mLastTimeStamp: Long
        get() = GlobalHelper.getLeaveTime(
            arrayOf(GlobalHelper.getChannelKey(mChannelInfo), mGlobalVM.getSharkId())
        )
        set(value) = GlobalHelper.setLeaveTime(
            arrayOf(GlobalHelper.getChannelKey(mChannelInfo), mGlobalVM.getSharkId()),
            value
        )
    /**
     * Holds the impression listener added by visibleToUser so it can be handed to
     * ContentImpression.endListenAndDot later. mPlayerScrollListener is kept so onDestroyView can
     * remove it.
     */
    private var mScrollListener: RecyclerView.OnScrollListener? = null
    private var mPlayerScrollListener: RecyclerView.OnScrollListener? = null
    private var isVisibleToUser = false
    private var mCurPlayer: SharkVideoPlayer? = null
    /**
     * Stays false until the first successful refresh. Its negation is passed to
     * requestLastSquareData, so only the first request gets true.
     */
    private var hasInitRefresh = false

    override fun layoutResId(): Int {
        return R.layout.frg_app_square_item_common
    }

    /**
     * initList must run before bindListData. The observer casts list.adapter to MultiTypeAdapter,
     * and with no adapter set that cast yields null and the update is silently dropped.
     */
    override fun initOnce() {
        super.initOnce()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.apply {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setOnRefreshLoadMoreListener(this@SquareItemFragment)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.apply {
            initList(this)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.apply {
            bindListData(this)
        }
    }

    /**
     * Resumes GSY playback and, when isDataValid accepts the stored leave time and the page is
     * visible, schedules an auto refresh after 1000 ms unless one is already running.
     */
    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
        if (isDataValid(mLastTimeStamp) && isVisibleToUser) {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.apply {
                if (!isRefreshing) {
                    autoRefresh(1000)
                }
            }
        }
    }

    /**
     * Builds the adapter around this list and the channel's event id and registers its two
     * binders. After this the list can hold only ShowedVideoVo and EmptyVo items.
     */
    private fun initList(list: RecyclerView) {
        val layoutManager = WrapLinearLayoutManager(list.context)
        mPlayerScrollListener = getPlayerScrollListener(layoutManager)
        list.layoutManager = layoutManager
        list.addOnScrollListener(mPlayerScrollListener!!)
        mAdapter = SquareItemAdapter(
            this@SquareItemFragment,
            list,
            mChannelInfo.channelEventId,
        )
        (list.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Spacing values are given in dp and converted to pixels, so 8 and 10 scale with screen
        // density.
        list.addItemDecoration(SpaceItemDecoration(list.context.dip(8), 1, list.context.dip(10)))
        list.adapter = MultiTypeAdapter().apply {
            register(ShowedVideoVo::class, mAdapter.videoBinder)
            register(EmptyVo::class, mAdapter.placeHolderBinder)
        }
    }

    /**
     * On every scroll this compares GSY's current play position with the visible range. Example:
     * first=3, last=6, position=7 gives last+1<=7, so the video is released. Position 2 also fails
     * the range because first>2.
     */
    private fun getPlayerScrollListener(layoutManager: WrapLinearLayoutManager): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()
                GSYVideoManager.instance().apply {
                    if (playPosition >= 0) {
                        val position = playPosition
                        // Runs for any playing position, before the tag check, so a finished
                        // player shows its end state even if another adapter started it.
                        if (mCurPlayer?.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                            mCurPlayer?.showPlayEnd(true)
                        }
                        // Only players tagged with this adapter's class name are released here.
                        if (playTag == SquareItemAdapter::class.simpleName) {
                            if ((last + 1 <= position || first > position) && dy != 0 && !GSYVideoManager.isFullState(
                                    activity
                                )
                            ) {
                                // After releasing, the whole list is rebound so rows redraw
                                // without their player.
                                GSYVideoManager.releaseAllVideos()
                                requireView().findViewById<RecyclerView>(R.id.rv_container)?.adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each emitted list goes into the MultiTypeAdapter, with immediately set to false while a
     * video holds a play position. If the RecyclerView is computing layout, the update is posted,
     * because RecyclerView rejects adapter changes during layout.
     */
    private fun bindListData(list: RecyclerView) {
        mSquareVM.bindSquareLd(mChannelInfo, this) {
            val task = Runnable {
                (list.adapter as? MultiTypeAdapter)?.apply {
                    notifyData(
                        it,
                        immediately = !(GSYVideoManager.instance().playPosition >= 0)
                    )
                }
            }
            if (list.isComputingLayout)
                list.post(task)
            else task.run()
            // A first item of EmptyVo means there is only a placeholder, which triggers a refresh
            // unless one is running. An empty list gives null here and triggers nothing.
            if (it.getOrNull(0) is EmptyVo) {
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.apply {
                    if (!isRefreshing)
                        autoRefresh()
                }
            }
        }
    }

    /**
     * Dwell is reported as active only when the app is in the foreground and this page is also
     * visible.
     */
    override fun onForeground(isForeground: Boolean) {
        super.onForeground(isForeground)
        GlobalDotRepo.listDwellDot(
            mChannelInfo.channelEventId,
            "newsfeed",
            isForeground && this@SquareItemFragment.isVisibleToUser,
        )
    }

    /**
     * Ends any pending refresh or load-more animation before the base pause runs.
     */
    override fun onPause() {
        GSYVideoManager.onPause()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.finishLoadMore()
        super.onPause()
    }

    /**
     * When shown, this calls onResume directly to reuse its auto-refresh check, then adds a new
     * impression listener. When hidden, it stops loading, releases players and ends impression
     * listening.
     */
    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            onResume()
            val container = requireView().findViewById<RecyclerView>(R.id.rv_container)
            // Reports an impression for each video at least half visible, checked after every 50px of scrolling
            val listener = object : RecyclerView.OnScrollListener() {
                // Adds up absolute scroll distance so checks run only every 50px. Example: dy of
                // 20 then 20 gives 40 and returns. A further 15 gives 55, which resets the count
                // and runs the check.
                var countDistance = 0

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    (recyclerView.layoutManager as? LinearLayoutManager)?.let { manager ->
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
                        (recyclerView.layoutManager as? LinearLayoutManager)?.let { visibleManager ->
                            val views = (visibleManager.findFirstVisibleItemPosition()..visibleManager.findLastVisibleItemPosition())
                                .mapNotNull { visibleManager.findViewByPosition(it) }
                                .toTypedArray()
                            // The list's own on-screen bounds, used to measure how much of each
                            // row lies inside it.
                            val parentRect = Rect()
                            recyclerView.getGlobalVisibleRect(parentRect)
                            (recyclerView.layoutManager as? LinearLayoutManager)?.let { orientationManager ->
                                val orientation = orientationManager.orientation
                                for (view in views.filter { BuriedHelper.isViewVisibility(it, recyclerView) }) {
                                    // Rows without a ShowedVideoVo tag, such as placeholders, are
                                    // skipped.
                                    val vo = view.tag as? ShowedVideoVo ?: continue
                                    val rect = Rect()
                                    view.getGlobalVisibleRect(rect)
                                    // Gives the visible share of the row as a percent, capped at
                                    // 100. Example, vertical: parent bottom 1000, row top 800,
                                    // height 400 gives (1000-800)*100/400 = 50, which is reported.
                                    // Parent top 200, visible bottom 300, height 400 gives 25,
                                    // which is not reported.
                                    val percent = when (orientation) {
                                        RecyclerView.HORIZONTAL -> {
                                            // A zero width or height skips the row, which avoids
                                            // dividing by zero.
                                            val width = view.width.takeIf { it != 0 } ?: continue
                                            if (rect.right >= parentRect.right)
                                                (parentRect.right - rect.left) * 100 / width
                                            else
                                                (rect.right - parentRect.left) * 100 / width
                                        }
                                        RecyclerView.VERTICAL -> {
                                            val height = view.height.takeIf { it != 0 } ?: continue
                                            if (rect.bottom >= parentRect.bottom)
                                                (parentRect.bottom - rect.top) * 100 / height
                                            else
                                                (rect.bottom - parentRect.top) * 100 / height
                                        }
                                        else -> 0
                                    }.coerceAtMost(100)
                                    // This loop keeps no record of reported items, so a row that
                                    // stays at least half visible is reported again at each later
                                    // 50px check.
                                    if (percent >= 50) {
                                        GlobalDotRepo.squareImpressionDot(mChannelInfo.channelEventId, vo)
                                    }
                                    LogUtils.v("percent:$percent,data:$vo")
                                }
                            }
                        }
                    }
                }
            }
            // Stays null when the list view is not found, and endListenAndDot then receives null.
            mScrollListener = container?.let {
                it.addOnScrollListener(listener)
                listener
            }
        } else {
            // Stops both loading animations, releases every GSY video and the adapter's current
            // player, and clears the player so the scroll listener no longer touches it.
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.finishLoadMore()
            GSYVideoManager.releaseAllVideos()
            mCurPlayer?.release()
            mCurPlayer = null
            ContentImpression.endListenAndDot(
                requireView().findViewById(R.id.rv_container),
                mScrollListener
            )
        }
        // Dwell is reported on every visibility change using visibility alone, unlike
        // onForeground, which also requires foreground.
        GlobalDotRepo.listDwellDot(mChannelInfo.channelEventId, "newsfeed", isVisibleToUser)
    }

    /**
     * Starts a refresh unless one is running and jumps the list back to the top.
     */
    override fun onDoubleClick() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.apply {
            if (!isRefreshing)
                autoRefresh()
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.apply {
            scrollToPosition(0)
        }
    }

    /**
     * Ignored when the fragment is detached. With no network it finishes at once. Otherwise
     * finishRefresh(10000) sets a fallback end after 10 seconds in case the callback never
     * arrives.
     */
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        if (isAdded && !isDetached && refreshLayout != null) {
            if (!GlobalHelper.isNetWorkEnable()) {
                refreshLayout.finishRefresh()
                return
            } else {
                refreshLayout.finishRefresh(10000)
            }
            requireView().findViewById<RecyclerView>(R.id.rv_container)?.apply {
                vibrateNotify(true)
            }
            GSYVideoManager.releaseAllVideos()
            mSquareVM.requestLastSquareData(
                mChannelInfo,
                !hasInitRefresh
            ) { num, error ->
                if (num == 0) {
                    // Zero new items gives a negative vibrate notice on the list.
                    view?.findViewById<RecyclerView>(R.id.rv_container)?.apply {
                        vibrateNotify(false)
                    }
                }
                // Marks the refresh as successful only when no error came back.
                refreshLayout.finishRefresh(error == null)
                if (error != null) return@requestLastSquareData
                // This check reads the leave time before it is updated below. Moving the update
                // first would test the new time instead.
                if (isDataValid(mLastTimeStamp)) {
                    refreshPinedData()
                }
                LogUtils.i("we got $num videos from recommend interface by request ${mChannelInfo.channelEventId}")
                // The timestamp and the first-refresh flag change only on success, so a failed
                // first refresh is retried with true.
                mLastTimeStamp = TimeUtils.getNowMills()
                hasInitRefresh = true
            }
        }
    }

    /**
     * Mirrors onRefresh for paging, with the same detached, network and 10-second fallback guards.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        if (isAdded && !isDetached && refreshLayout != null) {
            if (!GlobalHelper.isNetWorkEnable()) {
                refreshLayout.finishLoadMore()
                return
            } else {
                refreshLayout.finishLoadMore(10000)
            }
            requireView().findViewById<RecyclerView>(R.id.rv_container)?.apply {
                vibrateNotify(true)
            }
            GSYVideoManager.releaseAllVideos()
            mSquareVM.loadMoreSquareData(mChannelInfo) { num, error ->
                if (num == 0) {
                    view?.findViewById<RecyclerView>(R.id.rv_container)?.apply {
                        vibrateNotify(false)
                    }
                }
                refreshLayout.finishLoadMore(error == null)
                if (error != null) return@loadMoreSquareData
                LogUtils.i("we got $num videos from recommend interface by load more ${mChannelInfo.channelEventId}")
                mLastTimeStamp = TimeUtils.getNowMills()
                view?.findViewById<RecyclerView>(R.id.rv_container)?.apply {
                    // The no-more-data toast appears only when the list already has items and none
                    // arrived. An empty list gets no toast.
                    if ((adapter?.itemCount ?: 0) != 0 && num == 0) {
                        ToastUtils.showShort(R.string.app_common_no_more_data)
                    }
                }
            }
        }
    }


    /**
     * Loads the pinned-top items for this channel. The count is only logged.
     */
    private fun refreshPinedData() {
        mSquareVM.loadPinedTopSquareData(mChannelInfo) { num, _ ->
            LogUtils.i("we got $num videos from pined top interface by request ${mChannelInfo.channelEventId}")
        }
    }

    override fun onVisibleToUser() = isVisibleToUser

    /**
     * Keeps the dialog so onDestroyView can dismiss it. A null result in the callback triggers a
     * refresh.
     */
    override fun go2Login() {
        mDialog = mGlobalVM.showToLoginDialog(activity, 2000) {
            if (it == null)
                requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.apply {
                    autoRefresh()
                }
        }
    }

    /**
     * Called by the adapter. The stored player is checked for the completed state while scrolling
     * and released when the page is hidden.
     */
    override fun setCurrentPlayer(player: SharkVideoPlayer?) {
        mCurPlayer = player
    }

    /**
     * Detaches the refresh listener, releases videos, dismisses the login dialog and removes both
     * scroll listeners before super, while requireView still returns the view.
     */
    override fun onDestroyView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.setOnRefreshLoadMoreListener(
            null
        )
        GSYVideoManager.releaseAllVideos()
        mDialog?.dismiss()
        ContentImpression.endListenAndDot(requireView().findViewById(R.id.rv_container), mScrollListener)
        mPlayerScrollListener?.also { requireView().findViewById<RecyclerView>(R.id.rv_container)?.removeOnScrollListener(it) }
        super.onDestroyView()
    }

    /**
     * Pops the parent fragment manager's back stack, and does nothing once the fragment is no
     * longer added.
     */
    fun popOut() {
        if (isAdded) FragmentUtils.pop(parentFragmentManager)

    }
}
