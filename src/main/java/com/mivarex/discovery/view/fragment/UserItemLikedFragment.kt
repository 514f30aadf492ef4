/*
 * Shows a user's liked videos in a pull-to-refresh list and plays one video at a time inline
 * inside a row. Refresh and load-more call UserCenterVM's liked-data requests. After the first
 * success the fragment registers itself as the observer of the liked LiveData, so onChanged
 * receives each new list and pushes it into the MultiTypeAdapter. The row binder remembers which
 * holder owns the single player from GlobalVM, and play and release move that player between rows.
 * Lifecycle callbacks, visibility hints, network changes and reloads pause, resume or release it,
 * and one DefaultView overlay stands in for the list when there is no data, no login or no
 * network.
 */
package com.mivarex.discovery.view.fragment

import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.toggleState
import com.mivarex.discovery.common.widget.DefaultView
import com.mivarex.discovery.databinding.SquareItemVideo
import com.mivarex.discovery.pojo.ShowedVideoVo
import com.mivarex.discovery.view.activity.LoginMainActivity
import com.mivarex.discovery.view.activity.OnlineVideoDetailActivity
import com.mivarex.discovery.view.activity.UserCenterActivity
import com.mivarex.discovery.view.widget.PLVideoPlayer
import com.mivarex.discovery.viewmodel.GlobalVM
import com.mivarex.discovery.viewmodel.UserCenterVM
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The fragment is its own LiveData observer and its own refresh and load-more listener, so the
 * view model and the refresh layout call back into this instance.
 */
class UserItemLikedFragment : BaseFragment(), Observer<ArrayList<ShowedVideoVo>>, OnRefreshListener,
    OnLoadMoreListener {

    private val mGlobalVM by lazy {
        GlobalVM.getInstance()
    }

    /**
     * The view model is scoped to the first fragment in the same FragmentManager that is a
     * MineFragment or UserCenterFragment, so this list shares liked data with that page. Because
     * of lazy, the lookup happens on first access. It throws if fragmentManager is null or no
     * matching fragment exists.
     */
    private val mUserCenterVM by lazy {
        ViewModelProviders.of(fragmentManager!!.fragments.first {
            it is MineFragment || it is UserCenterFragment
        })
            .get(UserCenterVM::class.java)
    }

    /**
     * Keeps the liked LiveData from being bound more than once. It turns true after the first
     * successful refresh or load-more.
     */
    private var hasBindData = false

    /**
     * Holds the last value given to setUserVisibleHint. autoRefresh starts a refresh only while
     * this is true.
     */
    private var isVisibleToUser = false

    /**
     * One player view is shared by every row. Full screen is switched off when it is first
     * obtained.
     */
    private val mPlayerView by lazy {
        mGlobalVM.getPlayer().apply { isFullScreenEnable(false) }
    }

    // 28: data binding variable id of the item (BR.videoVo)
    private val mVideoBinder = object : MultiDataBindBinder<ShowedVideoVo, SquareItemVideo>(
        R.layout.layout_app_show_video_item, 28
    ) {

        // Points to the holder whose flPlayerContainer currently hosts the player, or null when no
        // row has it.
        var mPlayingVH: VH? = null

        // Each bind subscribes fresh click handlers through addDisposable. An item without a
        // videoKey shows the not-available view and returns before any handler is attached in this
        // call.
        override fun onBindViewHolder(holder: VH, item: ShowedVideoVo) {
            super.onBindViewHolder(holder, item)

            holder.parent.qrbFollow.visibility = View.GONE

            if (item.videoKey.isNullOrEmpty()) {
                holder.parent.ivIcPlay.visibility = View.GONE
                holder.parent.defaultView.showNotAvailableView()
                return
            }

            addDisposable(
                holder.parent.tvActionbarShare.clickThrottleFirst {
                    // The handler reads the holder's bound videoVo at click time, not the item
                    // captured at bind time, so it shares what the row shows now.
                    val videoVo = holder.parent.videoVo ?: return@clickThrottleFirst
                    mGlobalVM.shareVideo(activity) {
                        gameType = videoVo.gameTag
                        videoType = videoVo.videoType
                        shareUrl = videoVo.shareUrl
                        title = videoVo.title
                        subTitle = videoVo.subTitle
                        imagePath = videoVo.coverKey
                    }
                })

            addDisposable(
                holder.parent.llActionbarLikeAnim.clickThrottleFirst {
                    // Nothing happens when the bound video has no uploader id. A signed-out user
                    // gets the login dialog instead of a toggle.
                    holder.parent.videoVo?.uploader?.sharkId?.also {
                        if (!mGlobalVM.hasSignIn()) {
                            activity?.also { act ->
                                LoginMainActivity.showToLoginDialog(act)
                            }
                            return@clickThrottleFirst
                        }
                        // The new state is derived from the currently bound holder.parent.videoVo.
                        // For isLike=false and likeNum=10, the copy shows isLike=true and
                        // likeNum=11.
                        val current = holder.parent.videoVo ?: item
                        val isToLike = !current.isLike

                        // The animation and the bound copy change before the server answers. The
                        // callback below undoes both if the report fails.
                        toggleState(holder.parent.lavActionbarLikeAnim)
                        val toggled = current.copy(
                            isLike = isToLike,
                            likeNum = current.likeNum + if (isToLike) 1 else -1
                        )
                        holder.parent.videoVo = toggled
                        holder.parent.executePendingBindings()

                        mUserCenterVM.reportLikeState(item.id, isToLike,
                            mGlobalVM.isSelf(it)) { err ->
                            if (null != err) {
                                ToastUtils.showShort("reportLike error:${err.message}")
                                // The rollback runs only while the holder still shows this exact
                                // toggled copy. If the row was rebound or tapped again in the
                                // meantime, the newer state stays.
                                if (holder.parent.videoVo == toggled) {
                                    toggleState(holder.parent.lavActionbarLikeAnim)
                                    holder.parent.videoVo = current
                                    holder.parent.executePendingBindings()
                                }
                            }

                            // 取消点赞，自动移除
                            if (null == err && !isToLike) {
                                // A successful unlike drops the row at this holder's position. A
                                // failed report puts the earlier like state back and leaves the row
                                // in place.
                                requireView().findViewById<RecyclerView>(R.id.rv_container)?.adapter?.notifyItemRemoved(
                                    getPosition(holder)
                                )
                            }
                        }
                    }
                })

            // 跳转到视频详情页
            addDisposable(
                holder.parent.tvTitle.clickThrottleFirst {
                    // The detail page opens only when both the video id and the uploader id exist.
                    // This call passes false, while the comment button below passes true for the
                    // comment-list variant.
                    holder.parent.videoVo?.id?.also { videoId ->
                        holder.parent.videoVo?.uploader?.sharkId?.also { sharkId ->
                            activity?.also {
                                OnlineVideoDetailActivity.start(it, videoId, sharkId, false)
                            }

                            // A running player is detached from this row before the detail page
                            // covers it, so the cover and play icon come back.
                            mPlayerView.isGoing().also {
                                if (it) {
                                    release(holder)
                                }
                            }
                        }
                    }
                }
            )

            // 跳转到视频详情页(评论列表)
            addDisposable(
                holder.parent.tvActionbarComment.clickThrottleFirst {
                    holder.parent.videoVo?.id?.also { videoId ->
                        holder.parent.videoVo?.uploader?.sharkId?.also { sharkId ->
                            activity?.also {
                                OnlineVideoDetailActivity.start(it, videoId, sharkId, true)
                            }

                            mPlayerView.isGoing().also {
                                if (it) {
                                    release(holder)
                                }
                            }
                        }
                    }
                }
            )

            addDisposable(
                // 播放视频, 开始前对播放权限进行判定
                holder.parent.ivCover.clickThrottleFirst {
                    isEnabled = false
                    // If playing is not allowed right now, the no-Wi-Fi view appears instead. Its
                    // action enables mobile-network playback and then plays, so later covers start
                    // directly.
                    if (mGlobalVM.isEnableToPlay()) {
                        play(holder, item)
                    } else {
                        holder.parent.ivIcPlay.visibility = View.GONE
                        holder.parent.defaultView.showNoWifiView {
                            mGlobalVM.setMobileNetPlayEnable()
                            play(holder, item)
                        }
                    }
                }
            )

            // 用户信息区域点击
            addDisposable(
                holder.parent.areaUserInfo.clickThrottleFirst {
                    // activity!! throws if the fragment is detached when the tap arrives.
                    holder.parent.videoVo?.uploader?.sharkId?.also { account ->
                        UserCenterActivity.start(activity!!, account)
                    }
                }
            )

            // Flushes pending bindings so the row shows its item in this frame rather than on a
            // later pass.
            holder.parent.executePendingBindings()
        }

        /**
         * 一定要主动去停止动画
         */
        override fun onViewDetachedFromWindow(holder: VH) {
            // A row that leaves the window also gives up the player, because release detaches it
            // from this holder's container.
            super.onViewDetachedFromWindow(holder)

            /*********** 界面显示 ***********/
            holder.parent.lavActionbarLikeAnim.cancelAnimation()

            /*********** 播放逻辑 ***********/
            release(holder)
        }

        /**
         * 直接可以播放
         */
        fun play(holder: VH, item: ShowedVideoVo) {
            // Playback starts only after requestVideoState reports the video as valid. An invalid
            // answer leaves the row exactly as it was.
            mUserCenterVM.requestVideoState(item.id, true) { valid ->
                if (!valid) {
                    return@requestVideoState
                }

                // 上传服务器播放次数
                mUserCenterVM.reportViewCount(item.id)
                /*********** 界面显示 ***********/
                holder.parent.defaultView.hide()

                // The player is already attached to this holder, so it only restarts with the same
                // key.
                if (holder == mPlayingVH) {
                    mPlayerView.startPlay(item.videoKey!!)
                    return@requestVideoState
                }

                // Otherwise the previous row is released first, restoring its cover and play icon,
                // before the player moves here.
                release(mPlayingVH)
                mPlayingVH = holder

                holder.parent.ivIcPlay.visibility = View.GONE
                holder.parent.flPlayerContainer.visibility = View.VISIBLE
                mPlayerView.attachToParent(holder.parent.flPlayerContainer)
                // The player takes the cover's measured width and height so the video fills the
                // cover's place.
                mPlayerView.refreshLayout(
                    holder.parent.ivCover.measuredWidth,
                    holder.parent.ivCover.measuredHeight
                )
                mPlayerView.startPlay(item.videoKey!!)
                // The finish view offers two actions. Replay clicks the cover and goes through
                // play again; the other clicks the share button.
                mPlayerView.setOnCompleteAction {
                    holder.parent.defaultView.showFinishView({
                        holder.parent.ivCover.performClick()
                    }, {
                        holder.parent.tvActionbarShare.performClick()
                    })
                }
                // On a playback error the row shows the not-available view and disables its player
                // container.
                mPlayerView.setOnErrorAction {
                    holder.parent.ivIcPlay.visibility = View.GONE
                    holder.parent.defaultView.showNotAvailableView()
                    holder.parent.flPlayerContainer.isEnabled = false
                }
            }
        }

        /**
         * 播放资源销毁
         */
        fun release(holder: VH? = mPlayingVH) {
            // With no argument the default is the playing holder, so release() frees whichever row
            // plays. A null holder does nothing.
            holder ?: return

            // mPlayingVH is cleared only when that same holder is released. Releasing any other
            // holder leaves it set.
            if (holder == mPlayingVH) {
                mPlayingVH = null
            }

            /*********** 界面显示 ***********/
            holder.parent.ivCover.isEnabled = true
            holder.parent.ivIcPlay.visibility = View.VISIBLE
            holder.parent.defaultView.hide()

            /*********** 播放逻辑 ***********/
            (holder.parent.flPlayerContainer as ViewGroup).forEach {
                if (it is PLVideoPlayer) {
                    it.detachFromParent { mine ->
                        mine?.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun layoutResId(): Int = R.layout.frg_app_user_center_item

    override fun initOnce() {
        super.initOnce()

        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.apply {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setOnRefreshListener(this@UserItemLikedFragment)
            setOnLoadMoreListener(this@UserItemLikedFragment)
        }

        requireView().findViewById<RecyclerView>(R.id.rv_container)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = MultiTypeAdapter().apply {
                register(ShowedVideoVo::class.java, mVideoBinder)
            }
            // Inside this RecyclerView apply block, the call resolves to the fragment's own
            // autoRefresh, which checks sign-in, item count and visibility.
            autoRefresh()
        }

        // The observer acts only while a video is playing. On mobile data it pauses and offers the
        // no-Wi-Fi view, whose action allows mobile playback and resumes. On Wi-Fi it hides the
        // overlay and resumes.
        mGlobalVM.bindNetworkChangeLd(this) {
            if (mPlayerView.isGoing()) { // 播放过程中，如果没有 wifi 网络则直接停止
                if (NetworkUtils.isMobileData() ||
                    NetworkUtils.is4G()) {

                    LogUtils.i("turn to mobileData")

                    mPlayerView.pause()
                    mVideoBinder.mPlayingVH?.parent?.defaultView?.apply {
                        showNoWifiView {
                            hide()

                            mGlobalVM.setMobileNetPlayEnable()
                            mPlayerView.startPlay()
                        }
                    }
                }

                if (NetworkUtils.isWifiConnected()) {
                    LogUtils.i("turn to wifi")

                    mVideoBinder.mPlayingVH?.parent?.defaultView?.hide()
                    mPlayerView.startPlay()
                }
            }
        }

        // Only on the mine page does the list follow the account. Signing in re-enables pulling
        // and refreshes; signing out shows the login notice and disables refresh and load-more.
        if (mUserCenterVM.isMinePage(fragmentManager)) {
            mGlobalVM.bindAcctLd(this) {
                if (mGlobalVM.hasSignIn()) {
                    showLoginNotice(false)

                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)
                        ?.setEnableRefresh(true)
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)
                        ?.setEnableLoadMore(true)
                    autoRefresh()
                } else {
                    showLoginNotice(true)

                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)
                        ?.setEnableRefresh(false)
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)
                        ?.setEnableLoadMore(false)
                }
            }
        }
    }

    /**
     * A player that was still going resumes, and the player is told it is in the foreground again.
     */
    override fun onResume() {
        super.onResume()

        // resume 逻辑
        mPlayerView.isGoing().also {
            if (it) {
                mPlayerView.startPlay()
            }
        }

        // 前台播放
        mPlayerView.setBgState(false)
    }

    /**
     * A running player is only paused, so its row keeps it for onResume. A stopped or completed
     * one is released. Then the player is marked as background and both spinners stop before
     * super.onPause.
     */
    override fun onPause() {
        mPlayerView.isGoing().also {
            if (it) {
                mPlayerView.pause()
            } else {
                mVideoBinder.release()
            }
        }

        // 后台播放
        mPlayerView.setBgState(true)

        // 停止刷新动作
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)
            ?.finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)
            ?.finishLoadMore()

        super.onPause()
    }

    override fun onDestroy() {
        // Removes the network observer that initOnce registered on this fragment.
        mGlobalVM.removeNetworkChangeLd(this)
        super.onDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The flag is stored before the initialization check, so a hint that arrives before
        // initOnce still counts for the first autoRefresh.
        this.isVisibleToUser = isVisibleToUser
        if (!isInitialized()) return

        if (isVisibleToUser) {
            autoRefresh()

            mPlayerView.isGoing().also { // resume 逻辑
                if (it) {
                    mPlayerView.startPlay()
                }
            }
        } else {
            // 停止刷新动作
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)
                ?.finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)
                ?.finishLoadMore()

            // 释放资源
            mVideoBinder.release()
        }
    }

    override fun onDoubleClick() {
        // oldSize is the row count before the refresh. The jump to the top happens right away, not
        // after new data arrives, and only when there were rows.
        autoRefresh { oldSize ->
            if (oldSize > 0) {
                requireView().findViewById<RecyclerView>(R.id.rv_container).scrollToPosition(0)
            }
        }
    }

    override fun onChanged(dataList: ArrayList<ShowedVideoVo>?) {
        // A null or empty list shows the login notice on a signed-out mine page, and the no-data
        // view otherwise.
        if (dataList.isNullOrEmpty()) {
            if (mUserCenterVM.isMinePage(fragmentManager) && !mGlobalVM.hasSignIn()) {
                showLoginNotice(true)
            } else {
                showNoData(true)
            }
        } else {
            showNoData(false)

            requireView().findViewById<RecyclerView>(R.id.rv_container)?.adapter?.apply {
                (this as MultiTypeAdapter).setItems(dataList)
                // A playing or finished row gives up the player before the list is redrawn.
                if (mPlayerView.isGoing() ||
                    mPlayerView.isCompleted()) {

                    mVideoBinder.release()
                }
                // The whole list is replaced, so every row is redrawn rather than diffed.
                this.notifyDataSetChanged()
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // Returns when the fragment is not added, is detached, or has no layout to finish.
        if (!isAdded || isDetached || refreshLayout == null) {
            return
        }

        // When offline, the spinner stops at once and the offline overlay replaces the list, with
        // no request sent.
        if (!mGlobalVM.isNetWorkEnable()) {
            ToastUtils.showLong(R.string.app_common_network_disable)
            refreshLayout.finishRefresh()
            showNetworkNotAvailable(true)
            return
        }

        // A playing row is released before the reload so the player is not left inside a rebound
        // row.
        if (mPlayerView.isGoing()) {
            mVideoBinder.release()
        }

        // The LiveData is bound only after the first success. From then on, each later request
        // delivers its list through onChanged.
        mUserCenterVM.requestLikedLastData { err ->
            if (null == err) {
                if (!hasBindData) {
                    mUserCenterVM.bindLikedLd(this)
                    hasBindData = true
                }
                refreshLayout.finishRefresh(true)
            } else {
                // A failed request shows the weak-network overlay with the error message and
                // finishes the refresh as failed.
                showNetworkWeak(true, err.message)
                refreshLayout.finishRefresh(false)
            }
        }
    }

    /**
     * Follows the same guards, offline handling and player release as onRefresh, but appends a
     * page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        if (!isAdded || isDetached || refreshLayout == null) {
            return
        }

        if (!mGlobalVM.isNetWorkEnable()) {
            ToastUtils.showLong(R.string.app_common_network_disable)
            refreshLayout.finishLoadMore()
            showNetworkNotAvailable(true)
            return
        }

        if (mPlayerView.isGoing()) {
            mVideoBinder.release()
        }

        mUserCenterVM.loadLikedMoreData { size, err ->
            if (null == err) {
                if (!hasBindData) {
                    mUserCenterVM.bindLikedLd(this)
                    hasBindData = true
                }
                refreshLayout.finishLoadMore(true)

                // 没有数据的情况
                requireView().findViewById<RecyclerView>(R.id.rv_container)?.adapter?.apply {
                    // size is checked against the rows already shown. With 20 rows and a page of
                    // size 0 the no-more-data toast appears; an empty list gets no toast.
                    if (itemCount != 0 && size == 0) {
                        ToastUtils.showShort(R.string.app_common_no_more_data)
                    }
                }
            } else {
                showNetworkWeak(true, err.message)
                refreshLayout.finishLoadMore(false)
            }
        }
    }

    /**
     * On a signed-out mine page it returns without refreshing and without calling action.
     */
    private fun autoRefresh(action: ((oldSize: Int) -> Unit)? = null) {
        // 我的界面，默认显示**我喜欢**界面，但是界面可见时由于未登录导致的非自动刷新需要屏蔽
        if (mUserCenterVM.isMinePage(fragmentManager) && !mGlobalVM.hasSignIn()) {
            return
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.apply {
            // Uses 0 when the list or its adapter is missing.
            val itemCount = requireView().findViewById<RecyclerView>(R.id.rv_container)?.adapter?.itemCount ?: 0
            if (0 == itemCount && !isRefreshing && isVisibleToUser) { // 数据为空的情况下，手动触发刷新
                // Inside the SmartRefreshLayout apply block this resolves to the layout's own
                // autoRefresh, which plays the pull animation and calls onRefresh. For 0 rows, no
                // refresh running and a visible fragment, it refreshes; with 5 rows it does not,
                // and action still receives 5.
                autoRefresh()
            }

            action?.invoke(itemCount)
        }
    }

    /**
     * All four overlay helpers work the same way. Showing puts an icon, title and summary on
     * dv_item and hides the list; hiding clears the overlay and shows the list again.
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
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.visibility =
            if (isShow) View.GONE else View.VISIBLE
    }

    /**
     * The summary is the error message passed in, which may be null.
     */
    private fun showNetworkWeak(isShow: Boolean, msg: String? = null) {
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
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.visibility =
            if (isShow) View.GONE else View.VISIBLE
    }

    /**
     * This overlay is shown for an empty liked list.
     */
    private fun showNoData(isShow: Boolean) {
        requireView().findViewById<DefaultView>(R.id.dv_item)?.apply {
            if (!isShow) {
                hide()
            } else {
                show(
                    icon = resources.getDrawable(
                        R.drawable.ic_moment_liked_default,
                        null
                    ),
                    title = getString(R.string.app_user_center_liked_default_title),
                    summary = getString(R.string.app_user_center_liked_default_summary)
                )
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.visibility =
            if (isShow) View.GONE else View.VISIBLE
    }

    /**
     * The login notice is used on the mine page while no account is signed in.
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
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.visibility =
            if (isShow) View.GONE else View.VISIBLE
    }
}
