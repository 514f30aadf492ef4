/*
 * Shows the comment list for the video held in an activity-scoped ContentVideoVM and lets the user
 * like, delete, report and post comments, with sign-in checked before each write. initOnce wires
 * the refresh layout and the RecyclerView, then registers the fragment through bindCommentData so
 * that onChanged gets each new comment list and pushes it into the adapter. A video-detail
 * listener, the login action and pull-to-refresh all go back to the view model, and each success
 * rewrites the total-count label from getTotalCommentCount. One DefaultView is shared by the
 * no-data, no-network and weak-network states, and each of them hides the list while it is shown.
 * A global layout listener on the activity's decor view pads the content view by the soft keyboard
 * height, and onDestroyView removes it.
 */
package com.mivarex.discovery.view.fragment

import android.app.Dialog
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.BaseFragment
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.widget.DefaultView
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.common.widget.WrapperRvDivider
import com.mivarex.discovery.databinding.CommentItem
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.VideoCommentVo
import com.mivarex.discovery.view.activity.UserCenterActivity
import com.mivarex.discovery.view.widget.dialog.IllegalReportBoard
import com.mivarex.discovery.view.widget.dialog.generateCommentDeleteDialog
import com.mivarex.discovery.viewmodel.ContentVideoVM
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.drakeet.multitype.MultiTypeAdapter
import com.jakewharton.rxbinding2.widget.RxTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.dip
import org.jetbrains.anko.setBackgroundColorResource

/**
 * The fragment is its own Observer for the comment list and its own listener for pull-to-refresh
 * and load-more, so both callbacks arrive here.
 */
class ContentCommentFragment :
    BaseFragment(),
    Observer<List<VideoCommentVo>>,
    OnRefreshLoadMoreListener {

    /**
     * The shared global instance answers the sign-in checks and shows the login dialog.
     */
    private val mGlobalVM by lazy { GlobalVM.instance }
    /**
     * This is scoped to the activity, so it shares videoId, the comment list and the counts with
     * everything else in that activity. Because it is lazy, the first access must happen while the
     * fragment is attached.
     */
    internal val mCommentVM by lazy {
        ViewModelProvider(requireActivity()).get(ContentVideoVM::class.java)
    }
    /**
     * Kept so that onDestroyView can dismiss a login dialog that is still open.
     */
    private var mLoginDialog: Dialog? = null
    /**
     * Kept so that onDestroyView can take the listener off the activity's decor view. That view
     * outlives this fragment's view.
     */
    private var mLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Binder for each comment row. It binds VideoCommentVo into the CommentItem data-binding
     * layout and adds the click handlers for the row.
     */
    private val mCommentBinder =
        object : MultiDataBindBinder<VideoCommentVo, CommentItem>(
            R.layout.layout_app_online_video_comment_item,
            9
        ) {

            // Handlers are attached again on every bind. They read holder.viewData.commentVo when
            // the click happens, not when they are attached, so a recycled holder acts on the
            // comment it currently shows.
            override fun onBindViewHolder(holder: VH, item: VideoCommentVo) {
                super.onBindViewHolder(holder, item)

                holder.viewData.ivAvatar.clickThrottleFirst(mDis) {
                    holder.viewData.commentVo?.let { vo ->
                        when (vo.platform) {
                            1 -> {
                                holder.viewData.commentVo?.sharkId?.let {
                                    UserCenterActivity.start(activity!!, it)
                                }
                            }
                            2 -> {
                                ToastUtils.showShort(R.string.app_comment_author_from_wechat)
                            }
                            3 -> {
                                ToastUtils.showShort(R.string.app_comment_author_from_qq)
                            }
                            else -> {
                                ToastUtils.showShort("undefined platform:${vo.platform}")
                            }
                        }
                    }
                }

                // The like toggle changes the item on screen first and reports to the server
                // afterwards. Signed-out users are sent to the login flow.
                holder.viewData.llActionbarLikeAnim.clickThrottleFirst(mDis) {
                    holder.viewData.commentVo?.let {
                        if (!mGlobalVM.hasSignIn()) {
                            go2Login()
                        } else {
                            // Example: isLike false and likeNum 10 become isLike true and likeNum
                            // 11. Tapping again gives false and 10.
                            val isLike = !it.isLike
                            holder.viewData.lavActionbarLikeAnim.let {
                                JunkUtil.toggleState(it)
                            }

                            holder.viewData.apply {
                                it.likeNum += if (isLike) 1 else -1
                                it.isLike = isLike
                                // Assigning the changed object back and calling
                                // executePendingBindings redraws the row now, not on the next
                                // frame.
                                commentVo = it
                                executePendingBindings()
                            }

                            // An error only shows a toast. The local like state and count are left
                            // as they were set above.
                            mCommentVM.reportLikeState(it.commentId, isLike) { err ->
                                err?.let {
                                    ToastUtils.showShort("reportLike error:${it.message}")
                                }
                            }
                        }
                    }
                }

                // Delete asks for confirmation first. A null videoId is sent as 0.
                holder.viewData.ivActionbarDelete.clickThrottleFirst(mDis) {
                    holder.viewData.commentVo?.let { localVo ->
                        if (!mGlobalVM.hasSignIn()) {
                            go2Login()
                        } else {
                            activity?.let {
                                val dialog = it.generateCommentDeleteDialog {
                                    mCommentVM.removeComment(
                                        mCommentVM.videoId ?: 0,
                                        localVo.commentId
                                    ) { e ->
                                        if (e == null) {
                                            ToastUtils.showShort(R.string.app_comment_remove_success)

                                            // Only the total-count label is refreshed here. It
                                            // reads the count that the view model holds after the
                                            // removal.
                                            requireView().findViewById<TextView>(R.id.tv_comment_count)?.let {
                                                it.text = getString(
                                                    R.string.app_video_detail_total_comments,
                                                    JunkUtil.getFormatNumStr(
                                                        mCommentVM.getTotalCommentCount()
                                                    )
                                                )
                                            }
                                        } else {
                                            ToastUtils.showShort(
                                                R.string.app_comment_remove_fail, "\n${e.message}"
                                            )
                                        }
                                    }
                                }

                                // The dialog factory can return null, and in that case nothing is
                                // shown.
                                dialog?.show()
                            }
                        }
                    }
                }

                // A long press opens the report board for this row's comment. This handler uses
                // the captured item, not the bound commentVo. Returning true consumes the long
                // press so that no click follows it.
                holder.itemView.setOnLongClickListener {
                    context?.let {
                        IllegalReportBoard(it).show(item.commentId, 2)
                    }
                    true
                }
            }
        }

    override fun layoutResId() = R.layout.frg_app_content_video_comment

    /**
     * A null or empty list shows the "no comments" state. Otherwise the whole item list is
     * replaced and redrawn, and the placeholder is hidden. The cast relies on the MultiTypeAdapter
     * set in initOnce.
     */
    override fun onChanged(dataList: List<VideoCommentVo>?) {
        if (dataList.isNullOrEmpty()) {
            showNoData(true)
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_container)?.adapter?.let {
                (it as MultiTypeAdapter).let {
                    it.items = dataList
                    it.notifyDataSetChanged()
                    showNoData(false)
                }
            }
        }
    }

    /**
     * The order matters here. The adapter must be in place before bindCommentData, because
     * onChanged looks it up on the RecyclerView.
     */
    override fun initOnce() {
        super.initOnce()

        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container).let {
            it.setEnableRefresh(true)
            it.setEnableLoadMore(true)
            it.setOnRefreshLoadMoreListener(this)
        }

        requireView().findViewById<RecyclerView>(R.id.rv_container).apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager =
                WrapLinearLayoutManager(context)
            // Adds a 0.5 dp divider between rows, in the common list split colour.
            addItemDecoration(
                WrapperRvDivider(
                    context, 0,
                    R.color.app_common_list_split_color, context.dip(0.5f)
                )
            )
            val adapter = MultiTypeAdapter().apply {
                register(mCommentBinder)
            }
            this.adapter = adapter
        }

        // From this call on, onChanged receives comment lists.
        mCommentVM.bindCommentData(this)

        // When a new video detail arrives, the view model's temporary data is cleared before the
        // comments for that video's id are reloaded. Only a success updates the count label.
        mCommentVM.addVideoDetailListener {
            it?.let {
                mCommentVM.clearTempData()
                mCommentVM.refreshComment(it.id) { i, e ->
                    if (e == null) {
                        requireView().findViewById<TextView>(R.id.tv_comment_count)?.let {
                            it.text = getString(
                                R.string.app_video_detail_total_comments,
                                JunkUtil.getFormatNumStr(mCommentVM.getTotalCommentCount())
                            )
                        }
                    }
                }
            }
        }

        // After a successful sign-in, temporary data is dropped and autoRefresh is started.
        // autoRefresh ends up calling onRefresh.
        mCommentVM.setLoginAction {
            mCommentVM.clearTempData()
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.autoRefresh()
        }

        // pad the content view by the soft keyboard height
        val layoutListener = object :
            ViewTreeObserver.OnGlobalLayoutListener {

            // The keyboard height is the decor view height minus the bottom of the visible frame,
            // minus the navigation bar when not full screen. Example: a height of 2340, a frame
            // bottom of 1500 and a nav bar of 126 give 714, so the content is padded by 714. With
            // the keyboard closed, 2340 − 2214 − 126 gives 0.
            override fun onGlobalLayout() {
                val frame = Rect()
                activity?.window?.decorView?.getWindowVisibleDisplayFrame(frame)
                val screenHeight =
                    (activity?.window?.decorView?.height ?: 0)
                // Full-screen mode is decided once, at the first layout after each onResume. It
                // counts as full screen when the visible frame reaches the bottom of the decor
                // view, and then no navigation bar height is subtracted.
                if (isFullScreen == null) {
                    isFullScreen = screenHeight == frame.bottom
                }
                val navigationBarHeight = if (!isFullScreen!!) {
                    AppUtil.getNavigationBarHeight(Utils.getApp())
                } else {
                    0
                }
                var bottom = screenHeight - frame.bottom - navigationBarHeight

                val rootView = activity?.findViewById<View>(android.R.id.content)
                // Example: a stray 120 px gap is below 200, so it is treated as 0 and any existing
                // padding is removed.
                if (bottom < 200) {// small offsets are not a soft keyboard
                    bottom = 0
                }
                if (bottom != 0) {
                    // setPadding is called only when the value changes. Setting padding starts a
                    // new layout, which calls this listener again, so this check stops repeated
                    // layout passes.
                    if (rootView != null && rootView.paddingBottom != bottom) {
                        // This also sets the left, top and right padding of the content view to 0.
                        rootView.setPadding(0, 0, 0, bottom)
                    }
                } else {
                    if (rootView != null && rootView.paddingBottom != 0) {
                        rootView.setPadding(0, 0, 0, 0)
                    }
                }
            }
        }
        mLayoutListener = layoutListener
        activity?.window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)

        // Tapping the field shows the cursor again. A successful submit hides it.
        requireView().findViewById<EditText>(R.id.et_comment_input).clickThrottleFirst(mDis) {
            isCursorVisible = true
        }

        // skipInitialValue stops the starting empty text from emitting. The first change in each
        // 50 ms window is handled, and the latest one at the end of the window.
        RxTextView.textChanges(requireView().findViewById<EditText>(R.id.et_comment_input))
            .skipInitialValue()
            .throttleLatest(
                50,
                TimeUnit.MILLISECONDS
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The submit button is enabled only when the text has at least one character that
                // is not whitespace.
                requireView().findViewById<Button>(R.id.btn_submit).isEnabled = !it.isBlank() && it.isNotEmpty()

                // Text longer than 150 characters is cut back to 150. The delete itself fires
                // another text change of length 150, which only re-enables the button.
                if (it.length > 150) {
                    requireView().findViewById<EditText>(R.id.et_comment_input).text.delete(150, it.length)
                    ToastUtils.showShort(R.string.app_edit_constraint_toast, 150)
                }
            }
            .addTo(mDis)

        // Submit checks sign-in first. It then rejects text that is only whitespace before it
        // hides the cursor and the keyboard and posts the comment.
        requireView().findViewById<Button>(R.id.btn_submit).clickThrottleFirst(mDis) {
            if (!mGlobalVM.hasSignIn()) {
                go2Login()
            } else {
                (requireView().findViewById<EditText>(R.id.et_comment_input).text?.toString()
                    ?: "").let { t ->
                    if (t.trim().isEmpty()) {
                        ToastUtils.showLong(R.string.app_comment_submit_not_empty)
                    } else {
                        requireView().findViewById<EditText>(R.id.et_comment_input)?.isCursorVisible = false
                        KeyboardUtils.hideSoftInput(this)
                        // A null videoId is sent as 0. Whether the post works or fails, the list
                        // is then scrolled back to the top.
                        mCommentVM.submitComment(mCommentVM.videoId ?: 0, t, 0L) { err ->
                            if (err == null) {
                                ToastUtils.showShort(R.string.app_comment_submit_success)
                                // clean the content
                                requireView().findViewById<EditText>(R.id.et_comment_input).let {
                                    // The text is cleared only after a successful post, so a
                                    // failed post keeps what the user typed.
                                    val editText = it.text
                                    editText.delete(0, editText.length)
                                }

                                // update total count
                                requireView().findViewById<TextView>(R.id.tv_comment_count)?.let {
                                    it.text = getString(
                                        R.string.app_video_detail_total_comments,
                                        JunkUtil.getFormatNumStr(mCommentVM.getTotalCommentCount())
                                    )
                                }
                            } else {
                                ToastUtils.showShort(R.string.app_comment_submit_fail, err.message.toString())
                            }
                            // scroll to top
                            requireView().findViewById<RecyclerView>(R.id.rv_container)?.scrollToPosition(0)
                        }
                    }
                }
            }
        }

        // Gives the input bar the common base background colour.
        requireView().findViewById<View>(R.id.include_comment_input).setBackgroundColorResource(R.color.app_common_base_bg_color)
    }

    /**
     * Runs only while the fragment is added and the layout is present. Without a network, the
     * spinner stops at once and the network state is shown.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        if (isAdded && !isDetached && refreshLayout != null) {
            if (!GlobalHelper.isNetWorkEnable()) {
                refreshLayout.finishLoadMore()// 网络不可用，立即结束刷新
                showNetworkNotAvailable(true)
                return
            } else {
                // The 10 s finish is a fallback. The callback below ends the load earlier, with
                // success or failure.
                refreshLayout.finishLoadMore(10000)// finish after at most 10 s

                requireView().findViewById<RecyclerView>(R.id.rv_container)?.let {
                    // Vibration is started with true here. It is stopped with false below only
                    // when d is 0.
                    JunkUtil.vibrateNotify(it, true)
                }

                showNetworkNotAvailable(false)

                // d is compared with 0 to mean that nothing new was loaded. The "no more data"
                // toast is shown only when the list already has rows and d is 0.
                mCommentVM.loadMoreComment(mCommentVM.videoId ?: 0) { d, e ->
                    if (d == 0) {
                        requireView().findViewById<RecyclerView>(R.id.rv_container)?.let {
                            JunkUtil.vibrateNotify(it, false)
                        }
                    }

                    if (e == null) {
                        refreshLayout.finishLoadMore(true)
                        // update total count
                        requireView().findViewById<TextView>(R.id.tv_comment_count)?.let {
                            it.text = getString(
                                R.string.app_video_detail_total_comments,
                                JunkUtil.getFormatNumStr(mCommentVM.getTotalCommentCount())
                            )
                        }

                        requireView().findViewById<RecyclerView>(R.id.rv_container)?.let {
                            it.adapter?.let { adapter ->
                                if (adapter.itemCount != 0 && d == 0) {
                                    ToastUtils.showShort(R.string.app_common_no_more_data)
                                }
                            }
                        }
                    } else {
                        // On failure the list is replaced by the weak-network view, with the error
                        // message as its summary.
                        refreshLayout.finishLoadMore(false)
                        showNetworkWeak(true, e.message)
                    }
                }
            }
        }
    }

    /**
     * Same flow as onLoadMore, but through refreshComment, and it has no "no more data" toast.
     */
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        if (isAdded && !isDetached && refreshLayout != null) {
            if (!GlobalHelper.isNetWorkEnable()) {
                refreshLayout.finishRefresh()// 网络不可用，立即结束刷新
                showNetworkNotAvailable(true)
                return
            } else {
                // Same 10 s fallback as in onLoadMore. A result from the callback ends the refresh
                // earlier.
                refreshLayout.finishRefresh(10000)// finish after at most 10 s

                requireView().findViewById<RecyclerView>(R.id.rv_container)?.let {
                    JunkUtil.vibrateNotify(it, true)
                }

                showNetworkNotAvailable(false)

                mCommentVM.refreshComment(mCommentVM.videoId ?: 0) { d, e ->
                    if (d == 0) {
                        requireView().findViewById<RecyclerView>(R.id.rv_container)?.let {
                            JunkUtil.vibrateNotify(it, false)
                        }
                    }

                    if (e == null) {
                        refreshLayout.finishRefresh(true)
                        // update total count
                        requireView().findViewById<TextView>(R.id.tv_comment_count)?.let {
                            it.text = getString(
                                R.string.app_video_detail_total_comments,
                                JunkUtil.getFormatNumStr(mCommentVM.getTotalCommentCount())
                            )
                        }
                    } else {
                        refreshLayout.finishRefresh(false)
                        showNetworkWeak(true, e.message)
                    }
                }
            }
        }
    }

    /**
     * Shows the login dialog. A null result means sign-in worked, and the video is then checked
     * again. Only status 1 keeps the screen open. Any other status, including a null video, shows
     * its toast and closes the activity.
     */
    internal fun go2Login() {
        // The returned dialog is stored so that onDestroyView can dismiss it.
        mLoginDialog = mGlobalVM.showToLoginDialog(
            activity,
            block = {
                if (it == null) {// sign in success
                    mCommentVM.refreshVideoDetail(mCommentVM.videoId ?: 0) { video, err ->
                        // 删除或上传中或审核中或未过审的视频
                        when (video?.status) {
                            75 -> {
                                ToastUtils.showLong(R.string.app_common_video_state_uppublished)
                            }
                            4 -> {
                                ToastUtils.showShort(R.string.app_common_video_state_reviewing)
                            }
                            3 -> {
                                ToastUtils.showShort(R.string.app_common_video_state_deleted)
                            }
                            0 -> {
                                ToastUtils.showShort(R.string.app_common_video_state_uploading)
                            }
                            1 -> {
                                // good to run
                            }
                            else -> {
                                ToastUtils.showShort("illegal code:${video?.status}")
                            }
                        }

                        // With status 1, an error still closes the activity after showing its
                        // message. Only a clean result clears temporary data and reloads the
                        // comments.
                        if (video?.status == 1) {
                            if (err != null) {
                                ToastUtils.showShort(err.message)
                                activity?.finish()
                            } else {
                                // 进入正常流程
                                mCommentVM.clearTempData()
                                requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.autoRefresh()
                            }
                        } else {
                            activity?.finish()
                        }
                    }
                }
            }
        )
    }

    /**
     * All three state helpers share dv_empty_default and show the list exactly when the
     * placeholder is hidden. Whichever is called last decides what the user sees.
     */
    private fun showNetworkNotAvailable(isShow: Boolean) {
        requireView().findViewById<DefaultView>(R.id.dv_empty_default)?.let {
            if (!isShow) {
                it.hide()
            } else {
                it.show(
                    icon = it.resources.getDrawable(R.drawable.ic_net_error, null),
                    title = getString(R.string.app_common_network_network_invisible),
                    summary = getString(R.string.app_common_pull_to_retry)
                )
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_container)?.let {
            it.visibility = if (isShow) View.GONE else View.VISIBLE
        }
    }

    /**
     * msg becomes the summary line and may be null, for example when the error had no message.
     */
    private fun showNetworkWeak(isShow: Boolean, msg: String? = null) {
        requireView().findViewById<DefaultView>(R.id.dv_empty_default)?.let {
            if (!isShow) {
                it.hide()
            } else {
                it.show(
                    icon = it.resources.getDrawable(R.drawable.ic_net_error, null),
                    title = getString(R.string.app_common_network_network_weak),
                    summary = msg
                )
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_container)?.let {
            it.visibility = if (isShow) View.GONE else View.VISIBLE
        }
    }

    /**
     * The placeholder drawable is loaded through the application context from Utils.
     */
    private fun showNoData(isShow: Boolean) {
        requireView().findViewById<DefaultView>(R.id.dv_empty_default)?.let {
            if (!isShow) {
                it.hide()
            } else {
                it.show(
                    icon = Utils.getApp().getDrawable(
                        R.drawable.pic_placeholder_none_comment_sofa
                    ),
                    title = getString(R.string.app_comment_empty_list_text)
                )
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_container)?.let {
            it.visibility = if (isShow) View.GONE else View.VISIBLE
        }
    }

    /**
     * The refresh listener is cleared before the view goes away. The open login dialog is
     * dismissed, and the keyboard listener is removed from the activity's decor view, which would
     * otherwise keep padding the content. All of this runs before super.
     */
    override fun onDestroyView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)
            ?.setOnRefreshLoadMoreListener(null)
        mLoginDialog?.dismiss()
        mLayoutListener?.let {
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        mLayoutListener = null
        super.onDestroyView()
    }

    /**
     * Nothing is done when the foreground state changes.
     */
    override fun onForeground(isForeground: Boolean) {
    }

    /**
     * Null means full-screen mode has not been measured yet. The next layout pass sets it.
     */
    private var isFullScreen: Boolean? = null
    override fun onResume() {
        super.onResume()
        // Clearing this on each resume makes the next layout measure full-screen mode again,
        // because the window may have changed while the fragment was paused.
        isFullScreen = null
    }
}
