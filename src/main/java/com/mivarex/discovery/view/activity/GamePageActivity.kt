/*
 * Shows a scrolling feed of game videos for the game ID passed in the intent, with an optional
 * header image, pull-to-refresh, load-more and per-item like, collect, share and playback. Pages
 * come from GamePageVM.getForeignVos and are merged into videoList by videoListSubscriber. A
 * refresh puts new items at the top, and load-more appends them at the end. videoBinder draws
 * ForeignVo rows and refreshBinder draws String rows, which act as markers between refreshed
 * batches. Impressions are counted at 50% visibility in two places: by a scroll listener active
 * between onResume and onPause, and by a one-second check after each bind.
 */
package com.mivarex.discovery.view.activity

import android.graphics.Rect
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.BR
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.util.JunkUtil.clickThrottleFirst
import com.mivarex.discovery.common.util.JunkUtil.vibrateNotify
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.databinding.ForeignVideoItem
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.adapter.BindingAdapter
import com.mivarex.discovery.view.widget.dialog.ExtraMoreBoard
import com.mivarex.discovery.viewmodel.GamePageVM
import com.mivarex.player.SharkPlayCallBack
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.act_game_page.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.topPadding

/**
 * Also serves as the refresh layout's listener, so onRefresh and onLoadMore below are the two
 * entry points that fetch pages.
 */
class GamePageActivity : BaseActivity(), OnRefreshLoadMoreListener {
    val mGlobalVM: GlobalVM by lazy { GlobalVM.getInstance() }
    val model: GamePageVM by viewModels()
    /**
     * Holds the listener added in onResume so onPause can pass the same instance to
     * ContentImpression.endListenAndDot.
     */
    private var mScrollListener: RecyclerView.OnScrollListener? = null

    companion object {
        /**
         * Intent extra keys for the game ID, header title, header image URL and the deeplink
         * opened when the header image is tapped.
         */
        private const val INTENT_KEY_GAME_ID = "trans_flag_1"
        private const val INTENT_KEY_TGL_NAME = "trans_flag_2"
        private const val INTENT_KEY_TGL_IMG = "trans_flag_3"
        private const val INTENT_KEY_TGL_IMG_URI = "trans_flag_4"
    }
    /**
     * Stays 0 when the intent has no game ID extra, and is then sent to getForeignVos as it is.
     */
    private var gameID: Long = 0L
    /**
     * Items are ForeignVo or String. This same list instance is the adapter's items, so every
     * change here must be followed by a notify call on the adapter.
     */
    private var videoList = ArrayList<Any>()
    /**
     * Starts at -1 so the first pre-increment requests page 0. Refresh and load-more both
     * increment it, and onError steps it back.
     */
    private var pageNum = -1
    /**
     * Lazy caches its first value, so it must not be read before initOnce sets gameID. For
     * example, gameID 42 gives "special_tgl_42".
     */
    val mChannel: String by lazy {
        "special_tgl_" + gameID
    }
    /**
     * Uses 56% of the shorter screen side. For example, a 1080x2340 screen gives (1080 *
     * 0.56).toInt() = 604.
     */
    private val tglImgHeight: Int by lazy {
        (Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) * 0.56).toInt()
    }
    private val tglImgWidth: Int by lazy {
        Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
    }

    override fun layoutResId(): Int = R.layout.act_game_page

    /**
     * Reads the intent, sizes the header image, and wires the refresh layout and the adapter. It
     * then starts an automatic refresh, which is what loads the first page.
     */
    override fun initOnce() {
        super.initOnce()
        // Stops any video still playing elsewhere before this page sets up its own players.
        GSYVideoManager.releaseAllVideos()
        gameID = intent.getLongExtra(INTENT_KEY_GAME_ID, 0L)
        toolbar_title.text = intent.getStringExtra(INTENT_KEY_TGL_NAME)
        toolbar.topPadding = BarUtils.getStatusBarHeight()
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Fixes the header size before any image loads, so a missing URL still leaves a sized but
        // hidden view.
        tgl_image.apply {
            layoutParams.width = tglImgWidth
            layoutParams.height = tglImgHeight
        }
        val tgePicUrl = intent.getStringExtra(INTENT_KEY_TGL_IMG)
        // A null or empty URL leaves the image's visibility as the layout defines it.
        if (tgePicUrl != null && tgePicUrl.isNotEmpty()) {
            tgl_image.visibility = View.VISIBLE
            BindingAdapter.loadVideoCover(tgl_image, tgePicUrl)
        }
        val tgeImgJumpUri = intent.getStringExtra(INTENT_KEY_TGL_IMG_URI)
        // The tap handler is attached whenever the extra is present, even if it is empty.
        if (tgeImgJumpUri != null) {
            tgl_image.clickThrottleFirst(mDis) {
                JunkUtil.deeplinkJump(this@GamePageActivity, tgeImgJumpUri)
            }
        }
        refresh_load_layout?.setEnableLoadMore(true)
        refresh_load_layout?.setEnableRefresh(true)
        refresh_load_layout?.setOnRefreshLoadMoreListener(this)
        rv_container?.run {
            val adapter = MultiTypeAdapter()
            // ForeignVo rows go to videoBinder and String markers go to refreshBinder. Any other
            // item type in videoList has no registered binder.
            layoutManager = WrapLinearLayoutManager(this@GamePageActivity)
            adapter.register(ForeignVo::class.java, videoBinder)
            adapter.register(String::class.java, refreshBinder)
            adapter.items = videoList
            this.adapter = adapter
        }
        // autoRefresh ends up calling onRefresh, which fetches page 0. The isRefreshing check
        // avoids starting a second refresh.
        if (refresh_load_layout?.isEnableRefresh == true && refresh_load_layout.isRefreshing.not()) {
            refresh_load_layout?.autoRefresh()
        }
    }

    override fun onResume() {
        // A new impression listener is built and attached on every resume, and onPause detaches it
        // through ContentImpression.
        super.onResume()
        GSYVideoManager.onResume()
        //开始监听曝光数据
        val listener = object : RecyclerView.OnScrollListener() {
            // Distance scrolled since the last impression pass. It is reset only when it reaches
            // 50.
            var countDistance = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                //沿列表方向滑动满50像素才统计一次
                when (manager.orientation) {
                    LinearLayoutManager.HORIZONTAL -> {
                        countDistance += Math.abs(dx)
                        // For example, dy values of 30 and then 25 reach 55, so this pass runs and
                        // the counter goes back to 0. With 30 alone the method returns early.
                        if (countDistance < 50) return
                        countDistance = 0
                    }
                    LinearLayoutManager.VERTICAL -> {
                        countDistance += Math.abs(dy)
                        if (countDistance < 50) return
                        countDistance = 0
                    }
                }
                val visibleManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // Collects the attached views between the first and last visible positions.
                // Positions with no view are dropped.
                val views = (visibleManager.findFirstVisibleItemPosition()..visibleManager.findLastVisibleItemPosition())
                        .mapNotNull { visibleManager.findViewByPosition(it) }
                        .toTypedArray()
                val rect = Rect()
                // The RecyclerView's on-screen bounds are the reference each item's visible rect
                // is measured against.
                recyclerView.getGlobalVisibleRect(rect)
                val orientation = (recyclerView.layoutManager as? LinearLayoutManager)?.orientation ?: return
                for (view in views.filter { BuriedHelper.isViewVisibility(it, recyclerView) }) {
                    // videoBinder stores the bound ForeignVo in the tag. Views without one, such
                    // as refresh markers, are skipped.
                    val vo = view.tag as? ForeignVo ?: continue
                    val viewRect = Rect()
                    view.getGlobalVisibleRect(viewRect)
                    //可见比例,最大100
                    val percent = when (orientation) {
                        LinearLayoutManager.HORIZONTAL -> {
                            val width = view.width.takeIf { it != 0 } ?: continue
                            // If the item reaches past the list's far edge, the visible part runs
                            // from the item's start to the list's end. Otherwise it runs from the
                            // list's start to the item's end. For example, list bottom 1100, item
                            // top 900, height 400 gives (1100-900)*100/400 = 50.
                            if (viewRect.right >= rect.right) {
                                (rect.right - viewRect.left) * 100 / width
                            } else {
                                (viewRect.right - rect.left) * 100 / width
                            }
                        }
                        LinearLayoutManager.VERTICAL -> {
                            val height = view.height.takeIf { it != 0 } ?: continue
                            if (viewRect.bottom >= rect.bottom) {
                                (rect.bottom - viewRect.top) * 100 / height
                            } else {
                                (viewRect.bottom - rect.top) * 100 / height
                            }
                        }
                        else -> 0
                    }.coerceAtMost(100)
                    // Only items at least half visible are reported. The value is capped at 100,
                    // so a rect larger than the view cannot exceed it.
                    if (percent >= 50) {
                        GlobalDotRepo.specialPageImpressionDot(mChannel, vo)
                    }
                    LogUtils.v("percent:$percent,data:$vo")
                }
            }
        }
        // Only stored if rv_container exists. A null view leaves mScrollListener null.
        mScrollListener = rv_container?.let { rv ->
            listener.also { rv.addOnScrollListener(it) }
        }
        // Starts the dwell record on resume. onPause sends the matching false call.
        GlobalDotRepo.listDwellDot(mChannel, "newsfeed", true)
    }

    override fun onPause() {
        // Pauses video and ends impression tracking and dwell before the base onPause runs.
        GSYVideoManager.onPause()
        //结束监听曝光数据
        ContentImpression.endListenAndDot(rv_container, mScrollListener)
        GlobalDotRepo.listDwellDot(mChannel, "newsfeed", false)
        super.onPause()
    }

    /**
     * Binds the String marker rows that a refresh inserts between new and old items.
     */
    private val refreshBinder = object : MultiCommonBinder<String>(R.layout.layout_refresh_item) {
        override fun onBindViewHolder(holder: VH, item: String) {
            super.onBindViewHolder(holder, item)
            holder.itemView.clickThrottleFirst(mDis) {
                if (!GlobalHelper.isNetWorkEnable()) return@clickThrottleFirst
                // Tapping a marker removes it and scrolls up to start another refresh. Nothing
                // happens without a network.
                refreshImmediately(holder.adapterPosition)
            }
        }
    }

    /**
     * Binds each ForeignVo row: its tag, its delayed impression check, its click handlers and its
     * inline player.
     */
    private val videoBinder = object : MultiDataBindBinder<ForeignVo, ForeignVideoItem>(R.layout.layout_app_game_video_item, BR.foreignVo) {
        val TAG = "GamePageItem"
        override fun onBindViewHolder(holder: VH, item: ForeignVo) {
            super.onBindViewHolder(holder, item)
            // The tag is what both impression paths read back to find the row's data.
            holder.itemView.tag = item
            val rv = rv_container ?: return
            val dotView = holder.itemView
            //延迟1秒后仍可见则统计曝光
            GlobalScope.launch(Dispatchers.Main) {
                val viewRef = WeakReference(dotView)
                val rvRef = WeakReference(rv)
                delay(1000)
                val view = viewRef.get() ?: return@launch
                val recyclerView = rvRef.get() ?: return@launch
                if (!BuriedHelper.isViewVisibility(view, recyclerView)) return@launch
                val rect = Rect()
                rv.getGlobalVisibleRect(rect)
                val orientation = (rv.layoutManager as? LinearLayoutManager)?.orientation ?: return@launch
                // Runs the scroll listener's percentage check on this one view only.
                for (dotItem in arrayOf(view).filter { BuriedHelper.isViewVisibility(it, rv) }) {
                    val vo = dotItem.tag as? ForeignVo ?: continue
                    val itemRect = Rect()
                    dotItem.getGlobalVisibleRect(itemRect)
                    //可见比例,最大100
                    val percent = when (orientation) {
                        LinearLayoutManager.HORIZONTAL -> {
                            val width = dotItem.width.takeIf { it != 0 } ?: continue
                            if (itemRect.right >= rect.right) {
                                (rect.right - itemRect.left) * 100 / width
                            } else {
                                (itemRect.right - rect.left) * 100 / width
                            }
                        }
                        LinearLayoutManager.VERTICAL -> {
                            val height = dotItem.height.takeIf { it != 0 } ?: continue
                            if (itemRect.bottom >= rect.bottom) {
                                (rect.bottom - itemRect.top) * 100 / height
                            } else {
                                (itemRect.bottom - rect.top) * 100 / height
                            }
                        }
                        else -> 0
                    }.coerceAtMost(100)
                    if (percent >= 50) {
                        GlobalDotRepo.specialPageImpressionDot(mChannel, vo)
                    }
                    LogUtils.v("percent:$percent,data:$vo")
                }
            }
            holder.viewData.also {
                it.tvTitle.visibility = View.VISIBLE
                //CMT
                it.llActionbarComment.clickThrottleFirst(mDis) {
                    if (!GlobalHelper.isNetWorkEnable()) return@clickThrottleFirst
                    // Without originData the tap does nothing, and no click is recorded. The
                    // comment button and the row tap differ only in the boolean passed to start.
                    ContentVideoActivity.start(item.videoId, item.originData ?: return@clickThrottleFirst, true)
                    GlobalDotRepo.specialClickDot(mChannel, item, true)
                }
                //视频界面
                holder.itemView.clickThrottleFirst(mDis) {
                    if (!GlobalHelper.isNetWorkEnable()) return@clickThrottleFirst
                    ContentVideoActivity.start(item.videoId, item.originData ?: return@clickThrottleFirst, false)
                    GlobalDotRepo.specialClickDot(mChannel, item, true)
                }
                //Like
                it.llActionbarLikeAnim.clickThrottleFirst(mDis) {
                    if (!GlobalHelper.isNetWorkEnable()) return@clickThrottleFirst
                    // A user who is not signed in gets a login dialog. A null throwable from it
                    // means success, and the like view is then clicked again so the toggle runs
                    // after login.
                    if (!mGlobalVM.hasSignIn()) {
                        mGlobalVM.showToLoginDialog(ActivityUtils.getTopActivity(), 2000L) { throwable ->
                            if (throwable == null) {
                                //登录成功
                                holder.viewData.llActionbarLikeAnim.callOnClick()
                            }
                        }
                        return@clickThrottleFirst
                    }
                    // The like is applied locally first. For example, isLike false with likeNum 10
                    // becomes true with 11, and a second tap goes back to false with 10.
                    item.isLike = !item.isLike
                    item.likeNum += if (item.isLike) 1 else -1
                    holder.viewData.foreignVo = item
                    holder.viewData.lavActionbarLikeAnim.apply {
                        JunkUtil.toggleState(this)
                    }
                    // Forces the binding to show the new count now rather than on the next frame.
                    // reportLikeState then sends the new state.
                    holder.viewData.executePendingBindings()
                    //上报点赞
                    model.reportLikeState(item, item.isLike)
                }
                //Share
                it.llActionbarShare.clickThrottleFirst(mDis) {
                    shareContent(holder)
                }
                //More
                it.llActionbarMore.clickThrottleFirst(mDis) {
                    moreContent(holder)
                }
                it.playerGamePage.apply {
                    currentPlayer.setIsTouchWiget(false)
                    currentPlayer.setLockLand(true)
                    currentPlayer.setRotateViewAuto(false)
                    currentPlayer.setAutoFullWithSize(true)
                    currentPlayer.setShowFullAnimation(false)
                    playTag = TAG
                    // The adapter position stored here is compared in onViewDetachedFromWindow to
                    // decide whether a detached row owns the playing video.
                    playPosition = getPosition(holder)
                    // Passes the video and cover keys to setLazyUrl together with the other player
                    // settings above.
                    setLazyUrl(item.videoKey, item.coverKey)
                    fullscreenButton.clickThrottleFirst(mDis) {
                        holder.viewData.playerGamePage.startWinFullscreen(context, false, true)
                    }
                    // The callbacks keep the title and duration views in step with the player's
                    // cover and controls, and send playback data.
                    playCallBack = object : SharkPlayCallBack() {
                        override fun clickShare() {
                            super.clickShare()
                            shareContent(holder)
                        }

                        override fun coverStatusView(isShow: Boolean) {
                            super.coverStatusView(isShow)
                            holder.viewData.tvPlayDuration.visibility = if (isShow) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                            if (isShow) {
                                holder.viewData.tvTitle.visibility = View.VISIBLE
                            }
                        }

                        override fun releasePlay(clickPlayTime: Long, firstBufferTime: Long,
                                                 videoDuration: Long, playTime: Long) {
                            super.releasePlay(clickPlayTime, firstBufferTime, videoDuration, playTime)
                            // Sends play timing when the player is released, labelled "ad" or
                            // "video" from item.isAd.
                            GlobalDotRepo.viewTimeDot(item.iFlowType,
                                    item.videoId.toString(),
                                    mChannel,
                                    if (item.isAd) "ad" else "video",
                                    "newsfeed",
                                    clickPlayTime,
                                    firstBufferTime,
                                    videoDuration,
                                    playTime)
                        }

                        override fun backPlayerBottomStatus(statusVisibility: Int) {
                            super.backPlayerBottomStatus(statusVisibility)
                            holder.viewData.tvTitle.visibility = statusVisibility
                        }

                        override fun onPrepared(url: String?, vararg objects: Any?) {
                            super.onPrepared(url, *objects)
                            // Records a non-user click when playback is ready. The view count is
                            // reported only for items whose iFlowType is not 1.
                            GlobalDotRepo.specialClickDot(mChannel, item, false)
                            //上报播放计数
                            if (item.iFlowType != 1)
                                model.reportViewCount(item.videoId)
                        }

                        override fun onAutoComplete(url: String?, vararg objects: Any?) {
                            super.onAutoComplete(url, *objects)
                            //恢复竖屏
                            holder.viewData.playerGamePage.apply {
                                // When playback ends in fullscreen, the page returns to the inline
                                // view.
                                if (currentPlayer.fullWindowPlayer != null) {
                                    //退出播放完成
                                    GSYVideoManager.backFromWindowFull(this@GamePageActivity)
                                }
                            }
                        }
                    }
                }
                it.executePendingBindings()
            }
        }

        // Reads the row's current bound ForeignVo rather than the item captured at bind time, so a
        // rebound holder shares its new item.
        fun shareContent(vh: VH) {
            vh.viewData.foreignVo?.also { vo ->
                GlobalHelper.showSharePanel(vh.itemView.context) {
                    videoType = vo.videoType
                    //uri
                    shareUri = vo.shareUrl
                    //title
                    title = vo.title
                    //sub title
                    subTitle = vo.subTitle
                    //image uri
                    imagePath = vo.coverKey
                }
            }
        }

        // Builds a single-entry "more" board whose icon and text follow the item's current
        // collected state.
        fun moreContent(vh: VH) {
            vh.viewData.foreignVo?.run {
                // The ActionVo keeps videoId, isCollected and originData as they are when the
                // board opens, and that copy is what reportCollectState receives.
                val vo = ActionVo(
                        videoId,
                        isCollected,
                        originData
                )
                val desIcon = if (isCollected) {
                    R.drawable.layer_list_item_collected
                } else {
                    R.drawable.layer_list_item_not_collected
                }
                val desTextRes = if (isCollected) {
                    R.string.app_shareboard_favored_desc
                } else {
                    R.string.app_shareboard_favor_desc
                }
                val onClick: (ExtraMoreBoard).() -> Unit = onClick@{
                    // The collect action needs a network and a signed-in user. Otherwise a login
                    // dialog shows, and any error message from it is shown as a toast.
                    if (!GlobalHelper.isNetWorkEnable()) return@onClick
                    if (!mGlobalVM.hasSignIn()) {
                        mGlobalVM.showToLoginDialog(delay = 2000L, block = { throwable ->
                            throwable?.message?.let { ToastUtils.showShort(it) }
                        })
                        return@onClick
                    }
                    this@GamePageActivity.model.reportCollectState(vo) { id, checked ->
                        if (checked) {
                            ToastUtils.showShort(R.string.app_shareboard_favor_success)
                        } else {
                            ToastUtils.showShort(R.string.app_shareboard_favor_cancel)
                        }
                        // The callback writes the returned id and collected flag back into the
                        // bound item, so the next board open shows the new state.
                        vh.viewData.foreignVo?.videoId = id
                        vh.viewData.foreignVo?.isCollected = checked
                        vh.viewData.executePendingBindings()
                    }
                }
                val data = ExtraMoreBoard.ItemData(desTextRes, desIcon, onClick)
                //show
                ExtraMoreBoard(vh.itemView.context).setItem(data).show()
            }
        }

        override fun onViewDetachedFromWindow(holder: VH) {
            super.onViewDetachedFromWindow(holder)
            // Stops the like animation so it does not keep running on a recycled view.
            holder.viewData.lavActionbarLikeAnim.cancelAnimation()
            GSYVideoManager.instance().apply {
                //如果播放的是当前的
                // Playback is released only when the detached holder is the one playing, the
                // player belongs to this page's tag and it is not in fullscreen, so scrolling a
                // playing item away stops it while fullscreen keeps going.
                if (playPosition >= 0 &&
                        GSYVideoManager.instance().playPosition == holder.adapterPosition) {
                    //如果滑动的时候页面已经退出了视频播放
                    if (GSYVideoManager.instance().playTag == TAG &&
                            !GSYVideoManager.isFullState(ActivityUtils.getTopActivity())) {
                        GSYVideoManager.releaseAllVideos()
                    }
                }
            }
        }
    }

    /**
     * Handles a page result. refresh decides whether items are put in front of the list or added
     * at its end.
     */
    private fun videoListSubscriber(refresh: Boolean) =
        object : SimpleObserver<List<ForeignVo>>(null, true) {
            override fun onPosted(value: List<ForeignVo>) {
                // An empty page still reaches onComplete below, so the refresh or load indicator
                // stops.
                if (value.isNullOrEmpty()) {
                    rv_container?.also { view ->
                        view.vibrateNotify(false)
                    }
                }
                rv_container?.apply {
                    val adapter = adapter ?: return@apply
                    val listAdapter = adapter as MultiTypeAdapter
                    if (refresh) {
                        // The marker is added only after the first refresh and only with new data.
                        // For example, with pageNum 1 and three items the list starts with those
                        // three items, then "", then the older items.
                        if (pageNum > 0 && value.isNullOrEmpty().not()) {
                            videoList.add(0, "")
                        }
                        videoList.addAll(0, value)
                        adapter.notifyDataSetChanged()
                        // Brings the newly added items at the top into view.
                        rv_container.scrollToPosition(0)
                    } else {
                        // For example, with 20 items and a page of 10, positions 20 to 29 are
                        // announced as inserted.
                        val rangeStart = videoList.size
                        videoList.addAll(value)
                        adapter.notifyItemRangeInserted(rangeStart, value.size)
                    }
                }
                // Called here directly so the layout state resets as soon as the data is merged.
                onComplete()
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                // Steps the counter back so the next request asks for the same page again.
                pageNum -= 1
                onComplete()
            }

            override fun onComplete() {
                super.onComplete()
                // Finishes whichever indicator this subscriber was made for and turns both
                // gestures back on.
                if (refresh) {
                    refresh_load_layout.finishRefresh()
                } else {
                    refresh_load_layout.finishLoadMore()
                }
                refresh_load_layout.setEnableLoadMore(true)
                refresh_load_layout.setEnableRefresh(true)
            }
        }

    /**
     * 刷新监听
     */
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        refreshLayout ?: return
        // A refresh is ignored while a load-more is running. Without a network the indicator is
        // stopped at once.
        if (refreshLayout.state == RefreshState.Loading) return
        if (!GlobalHelper.isNetWorkEnable()) {
            refreshLayout.finishRefresh()
            return
        }
        // Sets a 10-second upper limit on the indicator. onComplete normally finishes it sooner.
        refreshLayout.finishRefresh(10000)
        rv_container?.run { vibrateNotify(true) }
        pageNum++
        model.getForeignVos(gameID, pageNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoListSubscriber(true))
        // Stops playback because the rows it belonged to are about to change.
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * 加载监听
     */
    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        refreshLayout ?: return
        // This mirrors onRefresh, but is ignored during a refresh and appends results at the end.
        if (refreshLayout.state == RefreshState.Refreshing) return
        if (!GlobalHelper.isNetWorkEnable()) {
            refreshLayout.finishLoadMore()
            return
        }
        refreshLayout.finishLoadMore(10000)
        rv_container?.run { vibrateNotify(true) }
        pageNum++
        model.getForeignVos(gameID, pageNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoListSubscriber(false))
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * The bounds check lets an out-of-range position still scroll up and refresh without removing
     * anything.
     */
    fun refreshImmediately(position: Int) {
        if (position > -1 && position < videoList.size) {
            videoList.removeAt(position)
            rv_container?.adapter?.notifyItemRemoved(position)
        }
        rv_container.run {
            smoothScrollToPosition(0)
            //刷新
            refresh_load_layout?.run {
                if (isEnableRefresh && isRefreshing.not()) {
                    // The 1000 ms delay gives the smooth scroll to the top time to run before the
                    // refresh starts.
                    autoRefresh(1000)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        //停止一切
        GSYVideoManager.releaseAllVideos()
        refresh_load_layout?.setOnRefreshLoadMoreListener(null)
    }

    override fun onBackPressed() {
        // If a video is in fullscreen, back only leaves fullscreen. Otherwise the activity
        // finishes.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        finish()
    }
}
