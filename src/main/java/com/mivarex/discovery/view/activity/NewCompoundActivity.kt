/*
 * Shows one compound item as a single scrolling list: a web page, a like/collect/share bar, a
 * comment-count row and paged comments, all in one RecyclerView whose MultiTypeAdapter picks a
 * binder by each element's class. The shared compoundList keeps a fixed layout: index 0 is the
 * page URL (videoKey), 1 the VideoDetailVo, 2 the Long comment count and 3 onward the
 * VideoCommentVo rows. initOnce resolves the id and hands it to CompoundVM. requestVideoDetail
 * then fills the three header rows and only after that starts the first comment load, since
 * loading and deleting both rewrite index 2 and the tail. The WebView created by mWebViewBinder is
 * reused for back navigation and torn down in onDestroy.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView
import com.mivarex.discovery.BR
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.util.toggleState
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.databinding.CommentItem
import com.mivarex.discovery.databinding.NewCompoundVideoDetail
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.VideoCommentVo
import com.mivarex.discovery.pojo.VideoDetailVo
import com.mivarex.discovery.view.fragment.CommentInputFragment
import com.mivarex.discovery.view.widget.dialog.IllegalReportBoard
import com.mivarex.discovery.view.widget.dialog.generateCommentDeleteDialog
import com.mivarex.discovery.viewmodel.CompoundVM
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.android.synthetic.main.act_compound.*
import org.jetbrains.anko.intentFor

/**
 * 期间总集活动
 */
class NewCompoundActivity : BaseActivity(), OnLoadMoreListener {
    /**
     * Process-wide GlobalVM, used only for sign-in checks and the login dialog.
     */
    private val mGlobalVM: GlobalVM by lazy { GlobalVM.getInstance() }

    private val viewModel: CompoundVM by viewModels()

    /**
     * The adapter's items point at this same list, so every change here must be followed by a
     * notify call on compoundAdapter.
     */
    private var compoundList = arrayListOf<Any>()
    private val compoundAdapter = MultiTypeAdapter()

    /**
     * mDialog keeps the last login dialog. mCommentDialog keeps the open comment input so the
     * keyboard listener can dismiss it.
     */
    private var mDialog: Dialog? = null
    private var mCommentDialog: DialogFragment? = null

    override fun initOnce() {
        super.initOnce()
        // Stops any video still playing before this screen starts.
        GSYVideoManager.releaseAllVideos()
        tb_container.setNavigationOnClickListener { onBackPressed() }
        srl_container.apply {
            // Pull-to-refresh is off. Only load-more is enabled, and it is routed to this
            // activity's onLoadMore.
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setOnLoadMoreListener(this@NewCompoundActivity)
        }
        compoundAdapter.apply {
            register(String::class.java, mWebViewBinder)
            register(VideoDetailVo::class.java, mFunctionButtonBinder)
            // The count is stored as a boxed Long, so the boxed class is registered.
            // Long::class.java would be the primitive long class and would never match a list
            // element.
            register(Long::class.javaObjectType, mCommentNumBinder)
            register(VideoCommentVo::class.java, mCommentBinder)
            items = compoundList
        }
        rv_container?.apply {
            layoutManager = WrapLinearLayoutManager(this@NewCompoundActivity)
            adapter = compoundAdapter
        }
        comment_bg.clickThrottleFirst(mDis) { showCommentInputFrg() }
        // The id comes first from the "trans_flag_1" extra that start() sets, then from the
        // deeplink query parameter. A missing or non-numeric parameter makes toLongOrNull return
        // null, which falls back to -1.
        var compoundId: Long = intent.getLongExtra("trans_flag_1", -1)
        if (compoundId == -1L) {
            compoundId = intent?.data?.getQueryParameter(Utils.getApp().getString(R.string.dl_params_compound_id))?.toLongOrNull() ?: -1
            LogUtils.i("compoundId:$compoundId, from deeplink")
        }
        // With no usable id the screen closes before any request is made.
        if (compoundId == -1L) { onBackPressed(); return }

        viewModel.setCompoundId(compoundId)
        requestVideoDetail()

        // A keyboard height of 0 means the soft input was hidden, so the comment input is closed
        // as well. State loss is allowed because this can fire after state is saved.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            if (height == 0) {
                mCommentDialog?.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * A null result or a null videoKey adds nothing. The list then stays shorter than 3, and the
     * size guards in onLoadMore ignore any later comment pages.
     */
    private fun requestVideoDetail() {
        viewModel.requestVideo { data ->
            data ?: return@requestVideo
            val videoKey = data.videoKey ?: return@requestVideo
            // The insertion order fixes indices 0, 1 and 2, which the rest of the class addresses
            // directly.
            compoundList.add(videoKey)
            compoundList.add(data)
            compoundList.add(data.commentNum)
            compoundAdapter.notifyData(compoundList)
            // Comments load only once the header rows exist, so the size guard in onLoadMore
            // passes.
            onLoadMore(srl_container)
            tb_container.setCenterTitle(data.title ?: "")
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        // Arms a fallback that ends the loading indicator after 10000 ms. The callback below ends
        // it at once when a result arrives.
        refreshLayout?.finishLoadMore(10000)
        viewModel.getComment { comment, throwable ->
            refreshLayout?.finishLoadMore()
            // On failure the list and the indicator state stay as they are.
            if (throwable != null) { return@getComment }

            // Drops comments already shown, by commentId. For example, existing ids [5, 7] and a
            // page [7, 8] give added = [8].
            val existsCommentId = compoundList.filterIsInstance<VideoCommentVo>().map { it.commentId }
            val added = comment.filter { !existsCommentId.contains(it.commentId) }
            if (compoundList.size < 3) { return@getComment }
            // Replaces the count row with the view model's current total before the new rows are
            // appended.
            compoundList[2] = viewModel.mCommentCount
            compoundAdapter.notifyItemChanged(2)
            compoundList.addAll(added)
            // Passes 3, the index where comment rows begin.
            compoundAdapter.notifyData(compoundList, 3)
        }
    }

    /**
     * A new fragment is created for each tap, and the reference is kept for the keyboard-hide
     * dismissal.
     */
    private fun showCommentInputFrg() {
        mCommentDialog = CommentInputFragment
                .create()
        mCommentDialog?.show(supportFragmentManager, null)
    }

    /**
     * Binds each comment row through data binding variable BR.commentVo, and wires avatar, like,
     * delete and long-press actions.
     */
    private val mCommentBinder = object : MultiDataBindBinder<VideoCommentVo, CommentItem>(R.layout.layout_app_online_video_comment_item, BR.commentVo) {
        override fun onBindViewHolder(holder: VH, item: VideoCommentVo) {
            super.onBindViewHolder(holder, item)
            // The position is captured at bind time; the delete callback looks the item up again.
            val adapterPosition = holder.adapterPosition

            // 头像
            holder.viewData.ivAvatar.clickThrottleFirst(mDis) {
                val commentVo = holder.viewData.commentVo ?: return@clickThrottleFirst
                // Platform 1 opens that user's page by sharkId. Platforms 2 and 3 only show a
                // toast, and any other value is shown raw.
                when (commentVo.platform) {
                    1-> {
                        val sharkId = holder.viewData.commentVo?.sharkId ?: return@clickThrottleFirst
                        UserCenterActivity.start(this@NewCompoundActivity, sharkId)
                    }
                    2 -> ToastUtils.showShort(R.string.app_comment_author_from_wechat)
                    3 -> ToastUtils.showShort(R.string.app_comment_author_from_qq)
                    else -> ToastUtils.showShort("undefined platform:${commentVo.platform}")
                }
            }
            // 点赞
            holder.viewData.llActionbarLikeAnim.clickThrottleFirst(mDis) {
                // Signed-out users get the login dialog, and nothing is toggled.
                if (!mGlobalVM.hasSignIn()) {
                    go2Login()
                    return@clickThrottleFirst
                }
                // Updates the UI and the item first, then reports the new state. For example,
                // likeNum 4 with isLike false becomes isLike true and likeNum 5.
                holder.viewData.lavActionbarLikeAnim.toggleState()
                item.isLike = !item.isLike
                item.likeNum += if (item.isLike) 1 else -1
                holder.viewData.commentVo = item
                holder.viewData.executePendingBindings()
                viewModel.reportCommentLike(item.commentId, item.isLike)
            }
            // 删除
            holder.viewData.ivActionbarDelete.clickThrottleFirst(mDis) {
                // The builder's result is null-checked, so no dialog is shown when it returns
                // null.
                generateCommentDeleteDialog {
                    viewModel.deleteComment(item.commentId) {
                        // A null argument means success. Otherwise the error's message is appended
                        // to the failure toast.
                        if (it == null) {
                            ToastUtils.showShort(R.string.app_comment_remove_success)
                            if (compoundList.size < 3) { return@deleteComment }
                            compoundList[2] = viewModel.mCommentCount
                            compoundAdapter.notifyItemChanged(2)
                            // Finds the row by identity, because rows before it may have shifted
                            // since bind. A miss gives -1.
                            val currentPosition = compoundList.indexOfFirst { it === item }
                            // The range keeps header rows and a -1 miss from being removed.
                            if (currentPosition in 3 until compoundList.size) { compoundList.removeAt(currentPosition) }
                            compoundAdapter.notifyData(compoundList, 3)

                        } else {
                            ToastUtils.showShort(R.string.app_comment_remove_fail, "\n${it.message}")
                        }
                    }
                }?.show()
            }
            // A long press opens the report board for this comment with type 2. Returning true
            // consumes the press.
            holder.itemView.setOnLongClickListener {
                IllegalReportBoard(this@NewCompoundActivity).show(item.commentId, 2)
                true
            }
        }
    }

    /**
     * Holds a single WebView across binds, so the page is configured and loaded only on the first
     * bind. Later binds reuse it and do not load their item.
     */
    private val mWebViewBinder = object : MultiCommonBinder<String>(R.layout.item_web_view) {
        var mWebView: WebView? = null

        override fun onBindViewHolder(holder: VH, item: String) {
            super.onBindViewHolder(holder, item)
            val webView = mWebView ?: holder.itemView.findViewById<WebView>(R.id.web_view)?.also {
                setWebViewOption(it, item, holder.itemView.findViewById(R.id.load_progress))
            }
            mWebView = webView
        }

        private fun setWebViewOption(webView: WebView, url: String, loadProgress: ProgressBar) {
            webView.webViewClient = object : WebViewClient() {
                val DISCONNECT_ERROR_MSG = "net::ERR_INTERNET_DISCONNECTED"
                // Every link the page follows opens in H5Activity. Returning true stops the
                // embedded view from navigating itself.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    H5Activity.goHere(this@NewCompoundActivity, url)
                    return true
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    // Offline errors are swallowed. All other errors go to the default handling.
                    if (DISCONNECT_ERROR_MSG == error?.description){ return }
                    super.onReceivedError(view, request, error)
                }
            }
            webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // The bar is hidden at 100% and shown at any lower progress.
                    loadProgress.visibility = if (newProgress == 100) View.INVISIBLE else View.VISIBLE
                    loadProgress.setProgress(newProgress, true)
                }
            }

            webView.settings?.apply {
                // Compatibility mode: insecure active content (scripts) is blocked
                mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                allowFileAccess = false
                setBuiltInZoomControls(true)
                useWideViewPort = true
                domStorageEnabled = true
                javaScriptEnabled = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                // The database, app cache and geolocation stores each use their own private app
                // directory.
                val dir = this@NewCompoundActivity.getDir("databases", MODE_PRIVATE)
                databasePath = dir.path
                pluginState = WebSettings.PluginState.ON_DEMAND
                setSupportZoom(true)
                setSupportMultipleWindows(true)

                setAppCacheEnabled(true)
                setGeolocationEnabled(true)
                setAppCacheMaxSize(Long.MAX_VALUE)
                setAppCachePath(
                    this@NewCompoundActivity.getDir(
                        "appcache",
                        MODE_PRIVATE
                    ).getPath()
                )
                setGeolocationDatabasePath(
                    this@NewCompoundActivity.getDir(
                        "geolocation",
                        MODE_PRIVATE
                    ).getPath()
                )
            }
            webView.loadUrl(url)
            // Cookies are synced after the load starts. onDestroy stops this sync.
            CookieSyncManager.createInstance(this@NewCompoundActivity)
            CookieSyncManager.getInstance().sync()
        }
    }

    // 点赞，收藏，分享
    private val mFunctionButtonBinder = object : MultiDataBindBinder<VideoDetailVo, NewCompoundVideoDetail>(R.layout.item_function_bar, BR.videoVo) {
        // Binds the like, collect and share bar for the video detail row.
        override fun onBindViewHolder(holder: VH, item: VideoDetailVo) {
            super.onBindViewHolder(holder, item)
            // 点赞
            holder.viewData.actionbarLikeAnim.clickThrottleFirst(mDis) {
                if (!mGlobalVM.hasSignIn()) {
                    go2Login()
                    return@clickThrottleFirst
                }
                // Optimistic toggle, as in the comment rows. The count moves by one in the
                // direction of the new state.
                item.isLike = !item.isLike
                item.likeNum += if (item.isLike) 1 else -1
                holder.viewData.videoVo = item
                // Looks the animation view up in the activity's views by id, not through the
                // holder's binding.
                findViewById<LottieAnimationView>(R.id.lav_actionbar_like_anim).toggleState()
                viewModel.reportLike(item.isLike)
                holder.viewData.executePendingBindings()
            }

            // 收藏
            holder.viewData.tvActionbarCollect.clickThrottleFirst(mDis) {
                if (!mGlobalVM.hasSignIn()) {
                    go2Login()
                    return@clickThrottleFirst
                }
                // The flag flips locally before the request and is rebound at once.
                item.isCollected = !item.isCollected
                holder.viewData.videoVo = item
                holder.viewData.executePendingBindings()
                // The callback overwrites the flag with the returned value.
                viewModel.doFavor(item.isCollected) { item.isCollected = it }
            }

            // 分享
            holder.viewData.tvActionbarShare.clickThrottleFirst(mDis) {
                // Fills the share panel from the detail's type, URL, titles and cover key.
                GlobalHelper.showSharePanel(this@NewCompoundActivity) {
                    videoType = item.videoType
                    shareUri = item.shareUrl
                    title = item.title
                    subTitle = item.subTitle
                    imagePath = item.coverKey
                }
            }
        }
    }

    private val mCommentNumBinder = object : MultiCommonBinder<Long>(R.layout.item_comment_amount) {
        override fun onBindViewHolder(holder: VH, item: Long) {
            super.onBindViewHolder(holder, item)
            // Formats the boxed count from index 2 into the row's text.
            holder.itemView.findViewById<TextView>(R.id.tvCommentCount).text = getString(R.string.app_comment_total_sum_text, item)
        }
    }

    private fun go2Login() {
        // Shows the login prompt with an empty callback and keeps the dialog in mDialog.
        mDialog = mGlobalVM.showToLoginDialog(this, block = {})
    }

    override fun onBackPressed() {
        // Back first steps through the page's history. If this is the only activity left, it
        // finishes and opens the home screen instead of leaving the app. Otherwise the default
        // back handling runs.
        if (mWebViewBinder.mWebView?.canGoBack() == true) {
            mWebViewBinder.mWebView?.goBack()
        } else if (ActivityUtils.getActivityList().size <= 1) {
            ActivityUtils.finishActivity(this, true)
            MainHomeActivity.start2Index(this)
        } else super.onBackPressed()
    }

    override fun layoutResId(): Int {
        return R.layout.act_compound
    }

    override fun onDestroy() {
        // Detaches the load-more and keyboard listeners before teardown.
        srl_container?.setOnLoadMoreListener(null)
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        // The finally block makes super.onDestroy run even if WebView teardown throws.
        try {
            mWebViewBinder.mWebView?.apply {
                stopLoading()
                removeAllViewsInLayout()
                removeAllViews()
                webViewClient = null
                CookieSyncManager.getInstance().stopSync()
                destroy()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            super.onDestroy()
        }
    }

    companion object {
        /**
         * Defaults to the top activity and does nothing if there is none. The id goes under
         * "trans_flag_1", which initOnce reads.
         */
        fun start(videoID: Long, act: Activity? = ActivityUtils.getTopActivity()) {
            act ?: return
            act.startActivity(act.intentFor<NewCompoundActivity>("trans_flag_1" to videoID))
        }
    }
}
