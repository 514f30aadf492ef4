/*
 * Shows a topic's videos in a pull-to-refresh RecyclerView, loading pages through TopicDetailVM
 * and playing items inline through GSYVideoManager. initOnce builds the list and starts an
 * automatic refresh; onRefresh replaces the items and onLoadMore appends to them. visibleToUser
 * attaches an impression-tracking scroll listener when the fragment is shown, and tears down
 * playback and impression tracking when it is hidden. A second scroll listener, added once in
 * initList, releases the inline player when its item leaves the screen, and the adapter hands over
 * the active player through setCurrentPlayer. Dwell-time dots are sent on visibility and
 * foreground changes.
 */
package com.mivarex.discovery.view.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.CommonFragment
import com.mivarex.discovery.common.util.vibrateNotify
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.common.widget.flow.SpaceItemDecoration
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ShowedVideoVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.adapter.SquareItemAdapter
import com.mivarex.discovery.viewmodel.TopicDetailVM
import com.mivarex.player.core.SharkVideoPlayer
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import kotlinx.android.synthetic.main.frg_app_square_item_common.*
import org.jetbrains.anko.dip
import kotlin.math.abs

class TopicSpecialListFragment : CommonFragment(), SquareItemAdapter.StateListener, OnRefreshLoadMoreListener {
    companion object {
        /**
         * Prefixed to the topic id to form mChannelId, which is passed to the adapter and to every
         * dot call; for example, topic 42 gives "topic_42".
         */
        const val CHANNEL_ID_TOPIC_PREFIX = "topic_"
    }

    override fun layoutResId() = R.layout.frg_app_square_item_common

    private val mGlobalVM by lazy { GlobalVM.getInstance() }
    private val mTopicVM by lazy { ViewModelProvider(requireActivity()).get(TopicDetailVM::class.java) }
    /**
     * Read lazily from the host activity's intent, so it must not be touched before the fragment
     * is attached; a missing extra yields -1.
     */
    private val mTopicId by lazy { requireActivity().intent.getLongExtra("trans_flag_1", -1) }
    private val mChannelId by lazy { CHANNEL_ID_TOPIC_PREFIX + mTopicId }

    private var hasInitRefresh = false
    /**
     * Cached flag read by onVisibleToUser and onForeground.
     */
    private var isVisibleToUser = false
    /**
     * Impression listener, built anew each time the fragment becomes visible and handed to
     * ContentImpression.endListenAndDot on hide and on view destruction.
     */
    private var mScrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Set by the adapter through setCurrentPlayer; released and cleared when the fragment is
     * hidden.
     */
    private var mCurPlayer: SharkVideoPlayer? = null
    private var mDialog: Dialog? = null

    private lateinit var mAdapter: SquareItemAdapter<TopicSpecialListFragment>
    /**
     * Kept so onDestroyView can remove it from the list.
     */
    private var mPlayerScrollListener: RecyclerView.OnScrollListener? = null

    override fun initOnce() {
        super.initOnce()
        rv_container?.run { initList(this) }
        srl_container?.apply {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setOnRefreshLoadMoreListener(this@TopicSpecialListFragment)
            // Triggers onRefresh after a 500 ms delay, which loads the first page.
            autoRefresh(500)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes paused inline playback; visibleToUser also calls this directly when the fragment
        // is shown.
        GSYVideoManager.onResume()
    }

    private fun initList(recyclerView: RecyclerView) {
        val context: Context = recyclerView.context
        val manager = WrapLinearLayoutManager(context)
        // Built with the same manager as the list, so the visible positions it reads belong to
        // this RecyclerView.
        mPlayerScrollListener = getPlayerScrollListener(manager)
        recyclerView.layoutManager = manager
        recyclerView.addOnScrollListener(mPlayerScrollListener!!)

        // SquareItemAdapter only supplies the ShowedVideoVo binder; the MultiTypeAdapter created
        // below is the adapter actually set on the list.
        mAdapter = SquareItemAdapter(this, recyclerView, mChannelId)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.apply { supportsChangeAnimations = false }
        val dip10 = context.dip(10)
        recyclerView.addItemDecoration(SpaceItemDecoration(dip10, 1, dip10))

        val adapter = MultiTypeAdapter()
        adapter.register(ShowedVideoVo::class, mAdapter.videoBinder)
        recyclerView.adapter = adapter
    }

    private fun getPlayerScrollListener(manager: WrapLinearLayoutManager): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItem = manager.findFirstVisibleItemPosition()
                val lastVisibleItem = manager.findLastVisibleItemPosition()

                val videoManager = GSYVideoManager.instance()
                // A negative playPosition means nothing is playing, so the listener does nothing.
                if (videoManager.playPosition >= 0) {
                    val currentPosition = videoManager.playPosition
                    // A video that has played to the end shows its end state.
                    if (mCurPlayer != null && mCurPlayer!!.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                        //列表全屏播放完成了.
                        mCurPlayer!!.showPlayEnd(true)
                    }
                    // Acts only on playback tagged with SquareItemAdapter's simple name, so
                    // players started by other lists are left alone.
                    if (videoManager.playTag == SquareItemAdapter::class.simpleName) {   //当前处于播放状态
                        // The playing item has scrolled out of the visible range
                        if (lastVisibleItem + 1 <= currentPosition || firstVisibleItem > currentPosition) {
                            // A zero dy skips callbacks with no vertical movement, and fullscreen
                            // playback is never released here.
                            if (dy != 0 && !GSYVideoManager.isFullState(activity)) {
                                GSYVideoManager.releaseAllVideos()
                                // Rebinds every item so the cells drop their stale player state
                                // after the release.
                                rv_container?.adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun visibleToUser(isVisibleToUser: Boolean) {
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser) {
            onResume()
            // Dots impressions of items that are at least half visible, checked every 50px of scrolling.
            mScrollListener = rv_container?.let { rv ->
                val listener = object : RecyclerView.OnScrollListener() {
                    // Running scroll distance in pixels; visibility is recomputed only once it
                    // reaches 50, and it then resets to zero.
                    var countDistance = 0

                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                        when (layoutManager.orientation) {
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
                        // mapNotNull drops positions that have no attached view.
                        val views = (layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition())
                            .mapNotNull { layoutManager.findViewByPosition(it) }
                        val parentRect = Rect()
                        recyclerView.getGlobalVisibleRect(parentRect)
                        val orientation = layoutManager.orientation
                        views.filter { BuriedHelper.isViewVisibility(it, recyclerView) }.forEach { view ->
                            val vo = view.tag as? ShowedVideoVo ?: return@forEach
                            val rect = Rect()
                            view.getGlobalVisibleRect(rect)
                            // Share of the item inside the list's visible rect. Example: vertical
                            // list, height 400, top 800, list bottom 1000 gives (1000 - 800) * 100
                            // / 400 = 50. Items with zero size are skipped to avoid division by
                            // zero, and the result is capped at 100.
                            val percent = when (orientation) {
                                LinearLayoutManager.HORIZONTAL -> {
                                    val width = view.width.takeIf { it != 0 } ?: return@forEach
                                    if (rect.right >= parentRect.right) {
                                        (parentRect.right - rect.left) * 100 / width
                                    } else {
                                        (rect.right - parentRect.left) * 100 / width
                                    }
                                }
                                LinearLayoutManager.VERTICAL -> {
                                    val height = view.height.takeIf { it != 0 } ?: return@forEach
                                    if (rect.bottom >= parentRect.bottom) {
                                        (parentRect.bottom - rect.top) * 100 / height
                                    } else {
                                        (rect.bottom - parentRect.top) * 100 / height
                                    }
                                }
                                else -> 0
                            }.coerceAtMost(100)
                            // Items at least half visible are dotted. This runs on every 50 px
                            // check for as long as the item stays above the threshold.
                            if (percent >= 50) {
                                GlobalDotRepo.squareImpressionDot(mChannelId, vo)
                            }
                            LogUtils.v("percent:$percent,data:$vo")
                        }
                    }
                }
                // The listener is returned from the let block so it is stored in mScrollListener.
                rv.addOnScrollListener(listener)
                listener
            }
        } else {
            // On hide, stops any running refresh or load spinner, releases all videos and the
            // current player, and ends impression tracking.
            srl_container?.finishRefresh()
            srl_container?.finishLoadMore()
            GSYVideoManager.releaseAllVideos()
            mCurPlayer?.run {
                release()
                mCurPlayer = null
            }
            ContentImpression.endListenAndDot(rv_container, mScrollListener)
        }
        // Runs on both branches, so dwell tracking starts on show and stops on hide.
        GlobalDotRepo.listDwellDot(mChannelId, "newsfeed", isVisibleToUser)
    }

    override fun onVisibleToUser(): Boolean = isVisibleToUser
    override fun go2Login() {
        // The dialog is kept so onDestroyView can dismiss it; a null result in the callback
        // triggers a fresh refresh.
        mDialog = mGlobalVM.showToLoginDialog(activity, 2000) {
            if(it == null) {
                srl_container?.autoRefresh()
            }
        }
    }

    override fun setCurrentPlayer(player: SharkVideoPlayer?) {
        this.mCurPlayer = player
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // Ignores callbacks once the fragment is detached or no layout is given.
        if (!isAdded || isDetached || refreshLayout == null) return
        if (!GlobalHelper.isNetWorkEnable()) {
            refreshLayout.finishRefresh()
            return
        }
        // Schedules a finish 10 seconds out as a cap on the spinner; the response callback
        // finishes it earlier with the real result.
        refreshLayout.finishRefresh(10000)

        rv_container?.run { vibrateNotify(true) }
        GSYVideoManager.releaseAllVideos()
        // true asks for the first page, whose result replaces the whole list.
        mTopicVM.requestVideoList(mTopicId, true) { videoArr, e ->
            if (videoArr.isEmpty()) refreshLayout.layout?.run { vibrateNotify(false) }
            // The spinner is finished even on error, but the items are replaced only when e is
            // null.
            refreshLayout.finishRefresh(e == null)
            if (e != null) return@requestVideoList
            val rv = rv_container?.adapter as? MultiTypeAdapter
            if (rv != null) {
                rv.items = videoArr
                rv.notifyDataSetChanged()
            }
            hasInitRefresh = true
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        if (!isAdded || isDetached || refreshLayout == null) return
        if (!GlobalHelper.isNetWorkEnable()) {
            refreshLayout.finishLoadMore()
            return
        }
        refreshLayout.finishLoadMore(10000)
        rv_container?.run { vibrateNotify(true) }
        GSYVideoManager.releaseAllVideos()
        // false asks for the next page, which is appended to the current items.
        mTopicVM.requestVideoList(mTopicId, false) { videoArr, e ->
            refreshLayout.finishLoadMore(e == null)
            // Emptiness is checked before the error, so a failed request with an empty list still
            // shows the no-more-data toast.
            if (videoArr.isEmpty()) {
                refreshLayout.layout?.run { vibrateNotify(false) }
                ToastUtils.showShort(R.string.app_common_no_more_data)
                return@requestVideoList
            }

            if (e != null) return@requestVideoList
            val rv = rv_container?.adapter as? MultiTypeAdapter? ?: return@requestVideoList
            // Taken before appending. Example: with 10 items, lastIndex is 9, so the new items are
            // reported as inserted from position 10.
            val lastIndex = rv.items.lastIndex
            val items = mutableListOf<Any>()
            // Rebuilds the list from the existing ShowedVideoVo items only, then appends the new
            // page.
            rv.items.forEach {
                (it as? ShowedVideoVo)?.run { items.add(this) }
            }
            items.addAll(videoArr)
            rv.items = items
            rv.notifyItemRangeInserted(lastIndex + 1, videoArr.size)
        }
    }

    override fun onForeground(isForeground: Boolean) {
        super.onForeground(isForeground)
        // Dwell is counted only while the app is in the foreground and this fragment is visible.
        GlobalDotRepo.listDwellDot(mChannelId, "newsfeed", (isForeground && isVisibleToUser))
    }

    override fun onPause() {
        // Pauses playback and stops the spinners before the base class handles the pause.
        GSYVideoManager.onPause()
        srl_container?.finishRefresh()
        srl_container?.finishLoadMore()
        super.onPause()
    }

    override fun onDestroyView() {
        // Detaches the refresh listener so no refresh or load callback reaches a destroyed view.
        srl_container?.setOnRefreshLoadMoreListener(null)
        GSYVideoManager.releaseAllVideos()
        mDialog?.dismiss()
        // Destroy item impression when fragment list destroying.
        ContentImpression.endListenAndDot(rv_container, mScrollListener)
        // Removes the player scroll listener added in initList, since each view creation adds a
        // new one.
        mPlayerScrollListener?.run { rv_container?.removeOnScrollListener(this) }
        super.onDestroyView()
    }
}
