/*
 * Shows a video's comments in a full-screen dialog whose list fills the lower half of the screen,
 * with posting, liking, deleting and reporting. The `create` method keeps a weak reference to the
 * newest instance and dismisses the one before it. `initOnce` wires the views and starts an auto
 * refresh. `onRefresh` and `onLoadMore` call `VideoCommentVM`, bind its list LiveData once, and
 * `onChanged` pushes each emitted list into the adapter and switches the empty view. Writes that
 * need an account go through `go2Login` first, and posted or deleted comments are mirrored as
 * danma in the parent fragment's `OnlineDetailVM`.
 */
package com.mivarex.discovery.view.fragment

import android.app.Dialog
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.BaseDialogFragment
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.util.toggleState
import com.mivarex.discovery.common.util.vibrateNotify
import com.mivarex.discovery.common.util.weakRef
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
import com.mivarex.discovery.viewmodel.OnlineDetailVM
import com.mivarex.discovery.viewmodel.VideoCommentVM
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.drakeet.multitype.MultiTypeAdapter
import com.jakewharton.rxbinding2.widget.RxTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.dip

/**
 * The fragment is its own observer of the comment list and its own refresh and load-more listener,
 * so the ViewModel callbacks and the LiveData both land in the methods below.
 */
class VideoCommentFragment : BaseDialogFragment(), Observer<List<VideoCommentVo>>,
    OnRefreshLoadMoreListener {

    companion object {
        /**
         * Weak, so this static field does not keep a closed dialog alive; it only points at the
         * instance from the latest `create` call.
         */
        private var sDialogFrgRef: WeakReference<VideoCommentFragment>? = null
        fun create(videoId: Long): VideoCommentFragment {
            val result = VideoCommentFragment()
            // A second `create` dismisses the dialog from the first one, if that instance still
            // exists, before the new one is handed out.
            sDialogFrgRef?.get()?.dismissAllowingStateLoss()
            // The key must match the one `mVideoId` reads back.
            result.arguments = bundleOf("trans_flag_1" to videoId)
            result.setStyle(STYLE_NO_FRAME, 0)
            sDialogFrgRef = WeakReference(result)
            return result
        }
        /**
         * Returns null if `create` was never called or the last instance has been collected.
         */
        fun get(): VideoCommentFragment? {
            return sDialogFrgRef?.get()
        }
    }

    private val mGlobalVM by lazy { GlobalVM.getInstance() }
    /**
     * `requireParentFragment` throws unless this dialog was shown as a child of a fragment; the
     * provider then returns the same `OnlineDetailVM` instance the parent uses, which is how danma
     * and video state are shared.
     */
    private val mHostFrgVm: OnlineDetailVM by lazy {
        ViewModelProvider(requireParentFragment()).get(OnlineDetailVM::class.java)
    }
    private val mCommentVM by viewModels<VideoCommentVM>()
    /**
     * The -1 fallback only applies when there is no arguments bundle; it also toasts and finishes
     * the host activity. A bundle without the key yields 0 from `getLong`.
     */
    private val mVideoId: Long by lazy {
        arguments?.getLong("trans_flag_1") ?: run {
            ToastUtils.showShort("video eventId is error")
            activity?.finish()
            -1L
        }
    }

    private val screenHeight by lazy { ScreenUtils.getScreenHeight() }

    /**
     * Holds the latest delayed empty-list check; `onChanged` and `onDestroyView` cancel it.
     */
    private var mUIRefreshJob: Job? = null
    /**
     * Makes sure `bindLd` registers this observer only once per view; `initOnce` resets it.
     */
    private var hasBindData = false

    /**
     * Kept so `onDestroyView` can dismiss a login dialog that is still showing.
     */
    private var mLoginDialog: Dialog? = null

    // 9 is the data-binding variable id of the item layout
    private val mCommentBinder = object : MultiDataBindBinder<VideoCommentVo, CommentItem>(
        R.layout.layout_app_online_video_comment_item, 9) {
        // Each rebind adds fresh throttled click handlers tied to `mDisposables`; handlers read
        // `commentVo` from the binding at click time, so a recycled holder acts on its current
        // item.
        override fun onBindViewHolder(holder: VH, item: VideoCommentVo) {
            super.onBindViewHolder(holder, item)
            holder.viewData.ivAvatar.clickThrottleFirst(mDisposables) {
                holder.viewData.commentVo?.apply {
                    // Platform 1 opens the author's user center when `sharkId` is not null; 2 and
                    // 3 only explain where the author came from.
                    when (platform) {
                        1 -> {
                            holder.viewData.commentVo?.sharkId?.also {
                                UserCenterActivity.start(activity!!, it)
                            }
                        }
                        2 -> ToastUtils.showShort(R.string.app_comment_author_from_wechat)
                        3 -> ToastUtils.showShort(R.string.app_comment_author_from_qq)
                        else -> ToastUtils.showShort("undefined platform:$platform")
                    }
                }
            }
            // The like is applied locally before the server call. For example, a comment with
            // `isLike` false and `likeNum` 5 becomes true and 6 at once; if the report then fails,
            // only a toast is shown and the local count stays changed.
            holder.viewData.llActionbarLikeAnim.clickThrottleFirst(mDisposables) {
                holder.viewData.commentVo?.also {
                    if (!mGlobalVM.hasSignIn()) {
                        go2Login()
                        return@clickThrottleFirst
                    }
                    val isLike = !it.isLike
                    holder.viewData.lavActionbarLikeAnim.toggleState()
                    it.likeNum += if (!isLike) -1 else 1
                    it.isLike = isLike
                    holder.viewData.commentVo = it
                    // Applies the changed item now, so the count matches the toggled animation in
                    // the same frame.
                    holder.viewData.executePendingBindings()
                    mCommentVM.reportLikeState(it.commentId, isLike) { throwable ->
                        if (null != throwable) {
                            ToastUtils.showShort("reportLike error:${throwable.message}")
                        }
                    }
                }
            }
            // Deletion asks for confirmation first; on success the matching danma is removed from
            // the parent and the header count is re-read from the ViewModel, which is taken to
            // have dropped the item itself.
            holder.viewData.ivActionbarDelete.clickThrottleFirst(mDisposables) {
                holder.viewData.commentVo?.also { localVo ->
                    if (!mGlobalVM.hasSignIn()) {
                        go2Login()
                        return@clickThrottleFirst
                    }
                    activity?.let {
                        it.generateCommentDeleteDialog {
                            mCommentVM.removeComment(mVideoId, localVo.commentId) { throwable ->
                                if (null == throwable) {
                                    ToastUtils.showShort(R.string.app_comment_remove_success)
                                    mHostFrgVm.deleteLocalDanma(localVo.commentId)
                                    view?.findViewById<TextView>(R.id.tv_comment_count)?.text =
                                        StringUtils.getString(R.string.app_comment_total_sum_text,
                                            mCommentVM.getTotalCommentCount())
                                } else {
                                    ToastUtils.showShort(R.string.app_comment_remove_fail,
                                        "\n${throwable.message}")
                                }
                            }
                        }?.show()
                    }
                }
            }
            // Returning true consumes the long press so no click follows; the report board gets
            // the comment id and type 2.
            holder.itemView.setOnLongClickListener {
                holder.viewData.commentVo?.also {
                    context?.run {
                        IllegalReportBoard(this).show(it.commentId, 2)
                    }
                }
                true
            }
        }
    }

    /**
     * Besides returning the layout, this configures the dialog window as a side effect: a
     * transparent background, the input-method slide animation, and a back key that dismisses even
     * after state is saved.
     */
    override fun layoutResId(): Int {
        dialog?.run {
            setCanceledOnTouchOutside(true)
            window?.run {
                setBackgroundDrawable(ColorDrawable())
                attributes = attributes?.apply {
                    windowAnimations = android.R.style.Animation_InputMethod
                }
            }
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismissAllowingStateLoss()
                    true
                } else {
                    false
                }
            }
        }
        return R.layout.frg_app_online_video_comment
    }

    override fun initOnce() {
        super.initOnce()
        // A recreated view must bind the LiveData again on its first successful load.
        hasBindData = false
        requireView().findViewById<ImageView>(R.id.iv_close).clickThrottleFirst(mDisposables) {
            dismissAllowingStateLoss()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)
            .setEnableRefresh(true)
            .setEnableLoadMore(true)
            .setOnRefreshLoadMoreListener(this)
        requireView().findViewById<RecyclerView>(R.id.rv_container).run {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            context.let {
                layoutManager = WrapLinearLayoutManager(it)
                // A 0.5 dp divider using the shared split color.
                addItemDecoration(WrapperRvDivider(it, 0,
                    R.color.app_common_list_split_color, it.dip(0.5f).toInt()))
            }
            adapter = MultiTypeAdapter().apply {
                register(VideoCommentVo::class.java, mCommentBinder)
                // The adapter was just created, so the count is 0 here; `autoRefresh` reaches
                // `onRefresh` only because the listener was set on the refresh layout above.
                if (itemCount == 0) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.srl_container).autoRefresh()
                }
            }
        }

        requireView().findViewById<EditText>(R.id.et_comment_input).clickThrottleFirst(mDisposables) {
            // The cursor appears on tap and is hidden again when a comment is submitted.
            isCursorVisible = true
        }

        // comments are limited to 150 characters
        requireView().findViewById<EditText>(R.id.et_comment_input).run {
            // The latest change in each 50 ms window is handled. Deleting the overflow fires a new
            // change event.
            RxTextView.textChanges(this)
                .skipInitialValue()
                .throttleLast(50, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { text ->
                    requireView().findViewById<Button>(R.id.btn_submit).isEnabled =
                        !text.isBlank() && text.length > 0
                    // Pasting 160 characters deletes indices 150 to 160, leaving 150; that
                    // deletion emits another change of length 150, which passes the check, so the
                    // toast shows once.
                    if (text.length > 150) {
                        requireView().findViewById<EditText>(R.id.et_comment_input)
                            .text.delete(150, text.length)

                        ToastUtils.showShort(R.string.app_edit_constraint_toast, 150)
                    }
                }.addTo(mDisposables)
        }

        // Submission needs an account and non-blank text. It sends the parent's current video
        // duration with the comment. On success it clears the input, refreshes the count and adds
        // a danma under the returned event id.
        requireView().findViewById<Button>(R.id.btn_submit).clickThrottleFirst(mDisposables) {
            if (!mGlobalVM.hasSignIn()) {
                go2Login()
                return@clickThrottleFirst
            }
            val content = requireView().findViewById<EditText>(R.id.et_comment_input)
                .text?.toString() ?: ""
            if (content.trim().isEmpty()) {
                ToastUtils.showLong(R.string.app_comment_submit_not_empty)
                return@clickThrottleFirst
            }
            requireView().findViewById<EditText>(R.id.et_comment_input)?.isCursorVisible = false
            // Hides the keyboard for the dialog before the request starts.
            KeyboardUtils.hideSoftInput(this)
            mCommentVM.submitComment(mVideoId, content, mHostFrgVm.getVideoDuration()) { eventId, throwable ->
                if (null == throwable) {
                    ToastUtils.showShort(R.string.app_comment_submit_success)
                    requireView().findViewById<EditText>(R.id.et_comment_input)?.text?.also {
                        it.delete(0, it.length)
                    }
                    requireView().findViewById<TextView>(R.id.tv_comment_count)?.text =
                        StringUtils.getString(R.string.app_comment_total_sum_text,
                            mCommentVM.getTotalCommentCount())
                    mHostFrgVm.submitLocalDanma(eventId, content)
                } else {
                    ToastUtils.showShort(R.string.app_comment_submit_fail, "${throwable.message}")
                }
                // Scrolls to the top whether or not submission succeeded.
                requireView().findViewById<RecyclerView>(R.id.rv_container)?.scrollToPosition(0)
            }
        }

        // a tap above the input box hides the keyboard while it is open, otherwise closes the dialog
        requireView().findViewById<ConstraintLayout>(R.id.fragment_parent).setOnClickListener {
            // Gets the input bar's on-screen position; index 1 is its top edge.
            val array = IntArray(2).apply {
                requireView().findViewById<View>(R.id.include_comment_input).getLocationOnScreen(this)
            }
            // With a 2000 px screen, a top edge at 1200 gives 0.6, meaning the keyboard has lifted
            // the bar, so only the keyboard closes; at 1800 the ratio is 0.9 and the dialog is
            // dismissed.
            if (array[1] / screenHeight.toDouble() < 0.75) {
                KeyboardUtils.hideSoftInput(requireView().findViewById<View>(R.id.include_comment_input))
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The window is made full size, then the list container is sized from screen metrics. Example:
     * screen height 2000, density 3, display height 1900, status bar 60. The height is 1000 −
     * (180.5 → 180) = 820, and the top margin is 1900 − 1000 − 60 = 840.
     */
    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.run {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                val point = Point()
                windowManager.defaultDisplay.getSize(point)
                requireView().findViewById<ConstraintLayout>(R.id.comment_list).run {
                    layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                        height = screenHeight / 2 -
                                (60 * ScreenUtils.getScreenDensity() + 0.5f).toInt()
                        topMargin = point.y - screenHeight / 2 - BarUtils.getStatusBarHeight()
                    }
                }
            }
        }
    }

    /**
     * Cancels the pending empty check and any login dialog, and detaches the listener while the
     * view still exists, before the superclass tears the view down.
     */
    override fun onDestroyView() {
        mUIRefreshJob?.cancel()
        mLoginDialog?.dismiss()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.setOnRefreshLoadMoreListener(null)
        super.onDestroyView()
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        // Refresh callbacks can arrive after the fragment is removed; they are ignored then.
        if (!isAdded || isDetached || null == refreshLayout) {
            return
        }
        // Without a network the spinner stops at once and the offline view replaces the list.
        if (!GlobalHelper.isNetWorkEnable()) {
            refreshLayout.finishRefresh()
            showNetworkNotAvailable(true)
            return
        } else {
            // Schedules the spinner to stop after 10 seconds unless the request callback finishes
            // it sooner.
            refreshLayout.finishRefresh(10000)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.also {
            it.vibrateNotify(true)
        }
        showNetworkNotAvailable(false)
        // Only code 0 turns the list's notify state off again; a null throwable counts as success
        // regardless of code.
        mCommentVM.refreshComment(mVideoId) { code, throwable ->
            if (code == 0) {
                requireView().findViewById<RecyclerView>(R.id.rv_container)?.also {
                    it.vibrateNotify(false)
                }
            }
            if (null == throwable) {
                refreshLayout.weakRef()?.finishRefresh(true)
                // The LiveData is bound only after the first success, so earlier failures leave
                // the error view untouched.
                if (!hasBindData) {
                    mCommentVM.bindLd(this)
                    hasBindData = true
                }
                requireView().findViewById<TextView>(R.id.tv_comment_count)?.text =
                    StringUtils.getString(R.string.app_comment_total_sum_text,
                        mCommentVM.getTotalCommentCount())
                // One second later, if the adapter is still empty and code was 0,
                // `onChanged(null)` shows the no-comment view; a LiveData emission in between
                // cancels this job first.
                mUIRefreshJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(1000)
                    requireView().findViewById<RecyclerView>(R.id.rv_container)?.let {
                        if (0 == it.adapter?.itemCount) {
                            if (code == 0) {
                                onChanged(null)
                            }
                        }
                    }
                }
            } else {
                refreshLayout.weakRef()?.finishRefresh(false)
                // On failure the list is hidden behind a weak-network view carrying the error
                // message.
                showNetworkWeak(true, throwable.message)
            }
        }
    }

    /**
     * Follows the same steps as `onRefresh`, but for the next page, with one extra toast.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        if (!isAdded || isDetached || null == refreshLayout) {
            return
        }
        if (!GlobalHelper.isNetWorkEnable()) {
            refreshLayout.finishLoadMore()
            showNetworkNotAvailable(true)
            return
        } else {
            refreshLayout.finishLoadMore(10000)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.also {
            it.vibrateNotify(true)
        }
        showNetworkNotAvailable(false)
        mCommentVM.loadMoreComment(mVideoId) { code, throwable ->
            if (code == 0) {
                requireView().findViewById<RecyclerView>(R.id.rv_container)?.also {
                    it.vibrateNotify(false)
                }
            }
            if (null == throwable) {
                refreshLayout.weakRef()?.finishLoadMore(true)
                if (!hasBindData) {
                    mCommentVM.bindLd(this)
                    hasBindData = true
                }
                requireView().findViewById<TextView>(R.id.tv_comment_count)?.text =
                    StringUtils.getString(R.string.app_comment_total_sum_text,
                        mCommentVM.getTotalCommentCount())
                requireView().findViewById<RecyclerView>(R.id.rv_container)?.let {
                    // Code 0 with a non-empty list is shown as "no more data".
                    if (null != it.adapter && 0 != it.adapter?.itemCount) {
                        if (code == 0) {
                            ToastUtils.showShort(R.string.app_common_no_more_data)
                        }
                    }
                }
                mUIRefreshJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(1000)
                    requireView().findViewById<RecyclerView>(R.id.rv_container)?.let {
                        if (0 == it.adapter?.itemCount) {
                            if (code == 0) {
                                onChanged(null)
                            }
                        }
                    }
                }
            } else {
                refreshLayout.weakRef()?.finishLoadMore(false)
                showNetworkWeak(true, throwable.message)
            }
        }
    }

    /**
     * Real data arrived, so the pending empty check is dropped; a null list is treated as empty.
     */
    override fun onChanged(t: List<VideoCommentVo>?) {
        mUIRefreshJob?.cancel()
        showNoData(t.isNullOrEmpty())
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.run {
            adapter?.let {
                (it as MultiTypeAdapter).notifyData(t ?: emptyList())
            }
        }
    }

    /**
     * This and the next two methods share one placeholder view, so whichever runs last decides
     * what shows; each hides the list while its placeholder is visible.
     */
    private fun showNetworkNotAvailable(isShow: Boolean) {
        requireView().findViewById<DefaultView>(R.id.dv_empty_default)?.weakRef()?.also {
            if (!isShow) {
                it.hide()
            } else {
                it.show(icon = ResourcesCompat.getDrawable(it.resources, R.drawable.ic_net_error, null),
                    title = StringUtils.getString(R.string.app_common_network_network_invisible),
                    summary = StringUtils.getString(R.string.app_common_pull_to_retry))
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.run {
            visibility =
                if (isShow) View.GONE else View.VISIBLE
        }
    }

    /**
     * Same as the offline view, but with the weak-network title and the caller's message as the
     * summary.
     */
    private fun showNetworkWeak(isShow: Boolean, msg: String? = null) {
        requireView().findViewById<DefaultView>(R.id.dv_empty_default)?.weakRef()?.also {
            if (!isShow) {
                it.hide()
            } else {
                it.show(icon = ResourcesCompat.getDrawable(it.resources, R.drawable.ic_net_error, null),
                    title = StringUtils.getString(R.string.app_common_network_network_weak),
                    summary = msg)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.run {
            visibility =
                if (isShow) View.GONE else View.VISIBLE
        }
    }

    /**
     * The empty-list variant, showing a sofa picture and the empty-list text.
     */
    private fun showNoData(isShow: Boolean) {
        requireView().findViewById<DefaultView>(R.id.dv_empty_default)?.weakRef()?.also {
            if (!isShow) {
                it.hide()
            } else {
                it.show(icon = Utils.getApp().getDrawable(R.drawable.pic_placeholder_none_comment_sofa),
                    title = StringUtils.getString(R.string.app_comment_empty_list_text))
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container)?.run {
            visibility =
                if (isShow) View.GONE else View.VISIBLE
        }
    }

    /**
     * The login dialog's callback acts only when it passes null. It then re-reads the video
     * detail: state 1 with no error clears the ViewModel's cached data and reloads the list. Any
     * other state, or an error, toasts and finishes the host activity.
     */
    private fun go2Login() {
        mLoginDialog =
            mGlobalVM.showToLoginDialog(activity) {
                if (null == it) {
                    mHostFrgVm.refreshVideoDetail(mVideoId) { state, throwable ->
                        when (state) {
                            0 -> ToastUtils.showShort(R.string.app_common_video_state_uploading)
                            1 -> {}
                            3 -> ToastUtils.showShort(R.string.app_common_video_state_deleted)
                            4 -> ToastUtils.showShort(R.string.app_common_video_state_reviewing)
                            75 -> ToastUtils.showLong(R.string.app_common_video_state_uppublished)
                            else -> ToastUtils.showShort("illegal code:$state")
                        }
                        // only state 1 lets the comments be reloaded
                        if (state != 1) {
                            activity?.finish()
                        } else {
                            if (null != throwable) {
                                ToastUtils.showShort(throwable.message)
                                activity?.finish()
                            } else {
                                mCommentVM.clearTempData()
                                requireView().findViewById<SmartRefreshLayout>(R.id.srl_container)?.autoRefresh()
                            }
                        }
                    }
                }
            }
    }
}
