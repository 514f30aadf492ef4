/*
 * Supplies the item binders for a multi-type RecyclerView video feed: a video card binder, a
 * loading placeholder binder and an empty-state binder. The host fragment is held weakly and must
 * implement StateListener, so binders can ask it to open login, register the player that just
 * prepared, and say whether it is visible. The video binder wires every click through
 * clickThrottleFirst into the host's CompositeDisposable, configures the embedded player, and
 * schedules a delayed check that reports an impression once at least half the card is shown. Like
 * and follow changes are applied to the bound ShowedVideoVo, rebound, and then sent through
 * SquareVM.
 */
package com.mivarex.discovery.view.adapter

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.CommonFragment
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.toggleState
import com.mivarex.discovery.common.widget.DefaultView
import com.mivarex.discovery.databinding.SquareItemVideo
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.EmptyVo
import com.mivarex.discovery.pojo.ShowedVideoVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.OnlineVideoDetailActivity
import com.mivarex.discovery.view.activity.UserCenterActivity
import com.mivarex.discovery.view.widget.dialog.ExtraMoreBoard
import com.mivarex.discovery.viewmodel.SquareVM
import com.mivarex.player.SharkPlayCallBack
import com.mivarex.player.core.SharkVideoPlayer
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The host type must be both a CommonFragment and a StateListener. mChannel is passed to every
 * report and dot call, and the value "square_follow" also hides the follow button.
 */
class SquareItemAdapter<T>(host: T, rv: RecyclerView, val mChannel: String) where T : CommonFragment, T : SquareItemAdapter.StateListener {
    /**
     * Weak so the adapter does not keep the fragment alive. Every host call goes through ?., so
     * once the reference is cleared those calls do nothing.
     */
    private val mHostRef by lazy { WeakReference(host) }
    private val mRvRef by lazy { WeakReference(rv) }
    private val mGlobalVM: GlobalVM by lazy { GlobalVM.getInstance() }
    /**
     * Scoped to the host fragment's ViewModel store and resolved on first access, which happens
     * inside click handlers.
     */
    private val mSquareVM: SquareVM by host.viewModels()
    /**
     * Read once at construction. Every click subscription is added here, so the subscriptions live
     * as long as the host's disposable does.
     */
    private val mDisposable: CompositeDisposable = host.getDisposable()

    /**
     * Clears only the host reference. The RecyclerView reference stays.
     */
    fun release() {
        mHostRef.clear()
    }

    val videoBinder: SquareVideo by lazy { SquareVideo() }

    /**
     * Binds a ShowedVideoVo into the SquareItemVideo data binding of the video card layout.
     */
    inner class SquareVideo : MultiDataBindBinder<ShowedVideoVo, SquareItemVideo>(R.layout.layout_app_show_video_item, 28) {

        override fun onBindViewHolder(holder: VH, item: ShowedVideoVo) {
            super.onBindViewHolder(holder, item)
            val itemView = holder.itemView
            // The delayed impression check reads the item back from this tag. If the view is
            // rebound during the delay, the check sees whatever item is bound at that moment.
            itemView.tag = item
            // 曝光：延迟 1s 后可见比例达到一半时上报
            val rv = mRvRef.get()
            // Runs on the main thread and is not cancelled when the holder is recycled. The weak
            // references let a discarded item view be collected before the delay ends.
            GlobalScope.launch(Dispatchers.Main) {
                val dotViewRef = WeakReference(itemView)
                val rvRef = WeakReference(rv)
                // Waits 1000 ms, so only cards that are still on screen after a second are
                // measured.
                delay(1000L)
                val dotView = dotViewRef.get()
                val recyclerView = rvRef.get()
                if (dotView == null || recyclerView == null) return@launch
                // Stops before any rect math if the view is not visible inside the list.
                if (!BuriedHelper.isViewVisibility(dotView, recyclerView)) return@launch
                val rvRect = Rect()
                rv?.let { recycler ->
                    recycler.getGlobalVisibleRect(rvRect)
                    // Only a LinearLayoutManager gives an orientation. With any other layout
                    // manager the whole coroutine returns and nothing is reported.
                    val orientation = (recycler.layoutManager as? LinearLayoutManager)?.orientation ?: return@launch
                    arrayOf(dotView).filter { BuriedHelper.isViewVisibility(it, recycler) }.forEach { target ->
                        val vo = target.tag as? ShowedVideoVo ?: return@forEach
                        val targetRect = Rect()
                        target.getGlobalVisibleRect(targetRect)
                        // Computes the visible share with integer math. Vertical example: the list
                        // spans 0..1000 and the card top is 800 with height 400. The bottom (1200)
                        // is at or past the list bottom, so (1000-800)*100/400 = 50. A card
                        // clipped at the top (-100..300) gives (300-0)*100/400 = 75.
                        val percent = when (orientation) {
                            LinearLayoutManager.HORIZONTAL -> {
                                // A zero width skips this view and avoids dividing by zero. The
                                // vertical branch does the same with height.
                                val width = target.width.takeIf { it != 0 } ?: return@forEach
                                if (targetRect.right >= rvRect.right)
                                    (rvRect.right - targetRect.left) * 100 / width
                                else
                                    (targetRect.right - rvRect.left) * 100 / width
                            }
                            LinearLayoutManager.VERTICAL -> {
                                val height = target.height.takeIf { it != 0 } ?: return@forEach
                                if (targetRect.bottom >= rvRect.bottom)
                                    (rvRect.bottom - targetRect.top) * 100 / height
                                else
                                    (targetRect.bottom - rvRect.top) * 100 / height
                            }
                            else -> 0
                        }.coerceAtMost(100)
                        // Reports at 50 percent or more unless the host answers false. A cleared
                        // host reference gives null, which is not false, so the report still goes
                        // out.
                        if (percent >= 50 && mHostRef.get()?.onVisibleToUser() != false) {
                            GlobalDotRepo.squareImpressionDot(mChannel, vo)
                        }
                        LogUtils.v("percent:$percent,data:$vo")
                    }
                }
            }
            // 点赞
            likeClick(holder.viewData.lavActionbarLikeAnim, holder)

            // 关注
            val qrbFollow = holder.viewData.qrbFollow
            // The follow button is hidden on the "square_follow" channel and on the user's own
            // uploads. Its click handler is only attached when the button is shown.
            if (mChannel == "square_follow") {
                qrbFollow.visibility = View.INVISIBLE
            } else {
                if (GlobalVM.getInstance().isSelf(item.uploader.sharkId)) {
                    qrbFollow.visibility = View.INVISIBLE
                } else {
                    qrbFollow.visibility = View.VISIBLE
                    followClick(qrbFollow, holder)
                }
            }

            // 埋点
            val tvTitle = holder.viewData.tvTitle
            // The title opens the detail screen without the comment section, and the comment
            // action opens it with showComment set to true.
            jump2DetailClick(tvTitle, holder, false)
            val tvActionbarComment = holder.viewData.tvActionbarComment
            jump2DetailClick(tvActionbarComment, holder, true)

            // 播放器
            val flPlayerContainer = holder.viewData.flPlayerContainer
            initPlayer(flPlayerContainer, holder)

            // Opens the uploader's user center only when the network is available, a sharkId
            // exists and the host still has an activity.
            holder.viewData.areaUserInfo.clickThrottleFirst(mDisposable) {
                if (!GlobalHelper.isNetWorkEnable()) return@clickThrottleFirst
                holder.viewData.videoVo?.uploader?.sharkId?.let { sharkId ->
                    mHostRef.get()?.activity?.let {
                        UserCenterActivity.start(it, sharkId)
                    }
                }
            }
            // 分享
            holder.viewData.tvActionbarShare.clickThrottleFirst(mDisposable) {
                // Reads videoVo from the binding at click time, not the item captured at bind
                // time.
                holder.viewData.videoVo?.let { videoVo ->
                    GlobalHelper.showSharePanel(context) {
                        videoType = videoVo.videoType
                        shareUri = videoVo.shareUrl
                        title = videoVo.title
                        subTitle = videoVo.subTitle
                        imagePath = videoVo.coverKey
                    }
                }
            }

            // 更多
            holder.viewData.llActionbarMore.clickThrottleFirst(mDisposable) {
                // The favorite entry's callback stores the new id and collected flag on the same
                // object and rebinds. The report entry uses the id as it is when the panel is
                // built.
                holder.viewData.videoVo?.let { videoVo ->
                    val collectItem = ExtraMoreBoard.genFavItemData(
                            ActionVo(videoVo.id, videoVo.isCollected, videoVo.originData)
                    ) { newId, favoriteVideoAdded ->
                        videoVo.id = newId
                        videoVo.isCollected = favoriteVideoAdded
                        holder.viewData.executePendingBindings()
                    }
                    val reportItem = ExtraMoreBoard.genReportItemData(videoVo.id, 1)
                    mHostRef.get()?.activity?.let { activity ->
                        ExtraMoreBoard(activity)
                                .setItem(collectItem, reportItem)
                                .show()
                    }
                }
            }
            // Flushes pending binding changes right away, so the views show this item before the
            // next frame.
            holder.viewData.executePendingBindings()
        }

        /**
         * Stops the like Lottie animation so it does not keep running while the card is off
         * screen.
         */
        override fun onViewDetachedFromWindow(holder: VH) {
            super.onViewDetachedFromWindow(holder)
            holder.viewData.lavActionbarLikeAnim.cancelAnimation()
        }

        /**
         * Signed-out users are sent to login. Otherwise the toggle is optimistic: isLike false
         * with likeNum 10 becomes true and 11 before the server call. On error only a toast is
         * shown and the local state is not reverted.
         */
        private fun likeClick(likeAnim: LottieAnimationView, holder: VH): Disposable? {
            return holder.viewData.llActionbarLikeAnim.clickThrottleFirst(mDisposable) {
                if (!GlobalHelper.isNetWorkEnable()) return@clickThrottleFirst
                if (!mGlobalVM.hasSignIn()) {
                    mHostRef.get()?.go2Login()
                    return@clickThrottleFirst
                }
                holder.viewData.videoVo?.let { videoVo ->
                    holder.viewData.videoVo = videoVo.also {
                        it.isLike = !it.isLike
                        it.likeNum += if (it.isLike) 1 else -1
                    }
                    likeAnim.toggleState()
                    holder.viewData.executePendingBindings()
                    mSquareVM.reportLikeState(videoVo.id, videoVo.isLike) { t ->
                        t?.let { ToastUtils.showShort("reportLike error:${it.message}") }
                    }
                }
            }
        }

        /**
         * doFollow is true when followState is 0. A callback value above -1 is treated as success
         * and stored as the new followState. Any other value only shows a failure toast and leaves
         * the state as it was.
         */
        private fun followClick(followView: TextView, holder: VH): Disposable? {
            return followView.clickThrottleFirst(mDisposable) {
                if (!GlobalHelper.isNetWorkEnable()) return@clickThrottleFirst
                if (!mGlobalVM.hasSignIn()) {
                    mHostRef.get()?.go2Login()
                    return@clickThrottleFirst
                }
                holder.viewData.videoVo?.let { videoVo ->
                    videoVo.uploader.sharkId?.let { sharkId ->
                        val doFollow = videoVo.uploader.followState == 0
                        mSquareVM.reportFollowState(sharkId, doFollow) { newState ->
                            if (newState > -1) {
                                holder.viewData.videoVo = videoVo.also {
                                    it.uploader.followState = newState
                                }
                                holder.viewData.executePendingBindings()
                                ToastUtils.showShort(if (doFollow)
                                    R.string.app_follow_success_text
                                else
                                    R.string.app_cancel_follow_success_text
                                )
                            } else {
                                ToastUtils.showLong(if (doFollow)
                                    R.string.app_follow_fail_text
                                else
                                    R.string.app_cancel_follow_fail_text
                                )
                            }
                        }
                    }
                }
            }
        }

        // 设置播放器
        private fun initPlayer(player: SharkVideoPlayer, holder: VH) {
            // Does nothing if the binding has no videoVo. Each call replaces the player's
            // settings, click handler and callback for the current item.
            holder.viewData.videoVo?.let { videoVo ->
                player.currentPlayer.isLockLand = true
                player.currentPlayer.setRotateViewAuto(false)
                player.currentPlayer.setAutoFullWithSize(true)
                player.currentPlayer.setShowFullAnimation(false)
                // Tags the player with this adapter's name and the holder position, so the player
                // can tell which list item it belongs to.
                player.playTag = SquareItemAdapter::class.simpleName
                player.playPosition = getPosition(holder)
                // Hands the player the video key and cover key from the bound item.
                player.setLazyUrl(videoVo.videoKey, videoVo.coverKey)
                player.fullscreenButton.clickThrottleFirst(mDisposable) {
                    player.startWinFullscreen(context, false, true)
                }

                // The callback closes over the videoVo captured at bind time. That is used for
                // dots and view counts, while clickShare rereads the binding.
                player.playCallBack = object : SharkPlayCallBack() {
                    override fun clickShare() {
                        super.clickShare()
                        holder.viewData.videoVo?.let { full ->
                            GlobalHelper.showSharePanel(mHostRef.get()?.activity) {
                                videoType = full.videoType
                                shareUri = full.shareUrl
                                title = full.title
                                subTitle = full.subTitle
                                imagePath = full.coverKey
                            }
                        }
                    }

                    override fun coverStatusView(show: Boolean) {
                        super.coverStatusView(show)
                        // Shows the play count and duration only while the player's cover is
                        // showing.
                        holder.viewData.tvPlayCount.visibility = if (show) View.VISIBLE else View.GONE
                        holder.viewData.tvPlayVideoDuration.visibility = if (show) View.VISIBLE else View.GONE
                    }

                    // Sends the play timing figures with this item's id and channel when playback
                    // is released.
                    override fun releasePlay(currentTime: Long, bufferTime: Long, duration: Long, playTime: Long) {
                        super.releasePlay(currentTime, bufferTime, duration, playTime)
                        GlobalDotRepo.viewTimeDot("sharktime", videoVo.id.toString(), mChannel, "video", "newsfeed", currentTime, bufferTime, duration, playTime)
                    }

                    override fun onPrepared(url: String?, vararg objects: Any?) {
                        super.onPrepared(url, *objects)
                        // The player comes from the second vararg element. It is null if that
                        // element is missing or is not a SharkVideoPlayer.
                        mHostRef.get()?.setCurrentPlayer(objects.getOrNull(1) as? SharkVideoPlayer)
                        // Each prepare counts one view and sends a click dot with the detail flag
                        // false.
                        mSquareVM.reportViewCount(videoVo.id)
                        GlobalDotRepo.squareClickDot(mChannel, videoVo, false)
                    }

                    override fun onAutoComplete(url: String?, vararg objects: Any?) {
                        super.onAutoComplete(url, *objects)
                        // When playback finishes in a full window, returns to the list if the host
                        // activity still exists.
                        if (player.currentPlayer.fullWindowPlayer != null) {
                            mHostRef.get()?.activity?.let {
                                GSYVideoManager.backFromWindowFull(it)
                            }
                        }
                    }

                }
            }
        }

        /**
         * Requires the network. It opens the detail screen and then sends a click dot with the
         * detail flag true.
         */
        private fun jump2DetailClick(targetView: View, holder: VH, showComment: Boolean): Disposable? {
            return targetView.clickThrottleFirst(mDisposable) {
                if (!GlobalHelper.isNetWorkEnable()) return@clickThrottleFirst
                holder.viewData.videoVo?.let {
                    OnlineVideoDetailActivity.start(it.id, showComment, mChannel, "newsfeed")
                    GlobalDotRepo.squareClickDot(mChannel, it, true)
                }
            }
        }
    }

    // 加载中的占位 item
    val placeHolderBinder: PlaceHolderBinder by lazy { PlaceHolderBinder() }

    /**
     * The loading placeholder has no data-specific binding and only inflates its layout.
     */
    inner class PlaceHolderBinder : MultiCommonBinder<EmptyVo>(R.layout.layout_app_square_placeholder_video_item)

    val noDataBinder: NoDataBinder by lazy { NoDataBinder() }

    /**
     * The empty state shows its button only for signed-out users. Its click always asks the host
     * to open login.
     */
    inner class NoDataBinder : MultiCommonBinder<String>(R.layout.layout_app_follow_item_empty) {
        override fun onBindViewHolder(holder: VH, item: String) {
            super.onBindViewHolder(holder, item)
            holder.itemView.findViewById<DefaultView>(R.id.dv_moment).apply {
                updateBtnVisibility(if (!mGlobalVM.hasSignIn()) View.VISIBLE else View.INVISIBLE)
                showClick(View.OnClickListener {
                    mHostRef.get()?.go2Login()
                })
            }
        }
    }

    /**
     * Implemented by the host fragment. The adapter calls every method through the weak reference,
     * so none are called after release.
     */
    interface StateListener {
        fun go2Login()
        fun setCurrentPlayer(player: SharkVideoPlayer?)
        fun onVisibleToUser(): Boolean
    }
}
