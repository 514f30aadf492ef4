/*
 * Shows the users that a given user follows, or the users who follow them, depending on the intent
 * extras that the companion start functions set. Pull-to-refresh and load-more both go through
 * requestData, which calls RelationVM according to mType. Its callback hands back a list that
 * updates the MultiTypeAdapter, the placeholder view and the RecyclerView's visibility. A change
 * in login state, and every onResume, clears the view model's data and starts a throttled
 * automatic refresh. The row binder adds a follow toggle and a tap that opens the user's profile
 * page.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.BR
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.util.vibrateNotify
import com.mivarex.discovery.common.widget.CommonToolbar
import com.mivarex.discovery.common.widget.DefaultView
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.databinding.RelationItem
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.CommonUserVo
import com.mivarex.discovery.viewmodel.RelationVM
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import org.jetbrains.anko.internals.AnkoInternals

/**
 * The activity is its own refresh and load-more listener. It registers itself in initOnce and
 * unregisters in onDestroy.
 */
class RelationActivity : BaseActivity(), OnRefreshLoadMoreListener {
    private val mGlobalVM by lazy {
        GlobalVM.getInstance()
    }

    internal val mVM by viewModels<RelationVM>()
    /**
     * The `!!` throws if the extra is missing. Both companion start functions always put it.
     */
    private val mSharkId by lazy { intent.getStringExtra("trans_flag_1")!! }
    /**
     * When the extra is absent, mType is -1. The toolbar title is then empty, requestData makes no
     * request, and showNoData uses the default drawable.
     */
    private val mType by lazy { intent.getIntExtra("trans_flag_2", -1) }
    private val isFromMinePage by lazy { intent.getBooleanExtra("trans_flag_3", false) }

    //上拉下拉防抖
    private var mCurrentLoginState = false
    /**
     * Holds the time of the last accepted autoRefresh call, so that calls within 200 ms of it are
     * dropped.
     */
    private var mLastRequestProfileTime = 0L
    /**
     * The placeholder title, filled in as a side effect while initOnce picks the toolbar title. It
     * stays empty for an unknown mType.
     */
    private var mDefaultViewTile = ""

    /**
     * Kept so that onDestroy can dismiss a login prompt that is still showing.
     */
    internal var mDialog: Dialog? = null

    override fun initOnce() {
        super.initOnce()
        findViewById<CommonToolbar>(R.id.tb_container).also {
            it.setNavigationOnClickListener {
                finish()
            }
            // The toolbar title and the placeholder title are chosen together. For example,
            // TYPE_FOLLOWER with isFromMinePage false picks both "its" follower strings.
            it.setCenterTitle(when (mType) {
                TYPE_FOLLOWING -> if (isFromMinePage)
                    getString(R.string.app_relation_following_my).also { str ->
                        mDefaultViewTile =
                            getString(R.string.app_relation_following_default_title_my)
                    } else
                    getString(R.string.app_relation_following_its).also { str ->
                        mDefaultViewTile =
                            getString(R.string.app_relation_following_default_title_its)
                    }
                TYPE_FOLLOWER -> if (isFromMinePage)
                    getString(R.string.app_relation_follower_my).also { str ->
                        mDefaultViewTile =
                            getString(R.string.app_relation_follower_default_title_my)
                    } else
                    getString(R.string.app_relation_follower_its).also { str ->
                        mDefaultViewTile =
                            getString(R.string.app_relation_follower_default_title_its)
                    }
                else -> ""
            })
        }
        findViewById<RecyclerView>(R.id.rv_container).also {
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            it.layoutManager = WrapLinearLayoutManager(it.context)
            it.adapter = MultiTypeAdapter().apply {
                register(CommonUserVo::class.java, mUserBinder)
            }
        }
        findViewById<SmartRefreshLayout>(R.id.srl_container)?.also {
            it.setEnableLoadMore(true)
            it.setEnableRefresh(true)
            it.setOnRefreshLoadMoreListener(this)
        }
        // The observer acts only when the state differs from the last one it saw.
        // mCurrentLoginState starts false, so a signed-in first emission triggers one refresh and
        // a signed-out one triggers none.
        mGlobalVM.bindLoginState(this) { hasSignIn ->
            if (hasSignIn != mCurrentLoginState) {
                mVM.clearData()
                autoRefresh()
                mCurrentLoginState = hasSignIn
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded from scratch each time the activity resumes. If the login observer
        // also refreshes within 200 ms, the second call is dropped.
        mVM.clearData()
        autoRefresh()
    }

    override fun onDestroy() {
        mDialog?.dismiss()
        findViewById<SmartRefreshLayout>(R.id.srl_container)?.also {
            it.setOnRefreshLoadMoreListener(null)
        }
        super.onDestroy()
    }

    private fun autoRefresh() {
        val currentTime = System.currentTimeMillis()
        // Example: if the last accepted call was at 1000 ms, a call at 1150 returns here and a
        // call at 1250 goes ahead.
        if (currentTime - mLastRequestProfileTime < 200) {
            return
        }
        // The timestamp is stored before the isLoading check. A call skipped because a load-more
        // is running still starts a new 200 ms window.
        mLastRequestProfileTime = currentTime
        findViewById<SmartRefreshLayout>(R.id.srl_container)?.also {
            if (it.isLoading) return
            it.autoRefresh()
        }
    }


    /**
     * Offline, the refresh ends at once and the network placeholder is shown. Online, the data is
     * requested and the adapter is refilled from the callback.
     */
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        if (refreshLayout == null) {
            return
        }
        if (!GlobalHelper.isNetWorkEnable()) {
            refreshLayout?.finishRefresh()
            showNetworkNotAvailable(true)
            return
        }
        // Schedules the spinner to finish after 10 seconds. This ends it even if the request
        // callback never arrives.
        refreshLayout?.finishRefresh(10000)
        findViewById<RecyclerView>(R.id.rv_container)?.also {
            // vibrateNotify(true) is called before each request. The matching false call comes
            // only when the returned list is the same size as the current item count.
            it.vibrateNotify(true)
        }
        showNetworkNotAvailable(false)
        requestData {
            refreshLayout.finishRefresh()
            // An empty result swaps the list for the placeholder before the adapter is updated.
            showNoData(it.isEmpty())
            findViewById<RecyclerView>(R.id.rv_container)?.let { rv ->
                (rv.adapter as? MultiTypeAdapter)?.let { adapter ->
                    if (it.size == adapter.itemCount) {
                        findViewById<RecyclerView>(R.id.rv_container)?.also { recyclerView ->
                            recyclerView.vibrateNotify(false)
                        }
                    }
                    adapter.notifyData(it)
                }
            }

        }
    }

    /**
     * Works like onRefresh. It also shows a "no more data" toast when the result size equals the
     * current item count, for example 20 items shown and 20 returned.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        if (refreshLayout == null) {
            return
        }
        if (!GlobalHelper.isNetWorkEnable()) {
            refreshLayout?.finishLoadMore()
            showNetworkNotAvailable(true)
            return
        }
        refreshLayout?.finishLoadMore(10000)
        findViewById<RecyclerView>(R.id.rv_container)?.also {
            it.vibrateNotify(true)
        }
        showNetworkNotAvailable(false)
        requestData {
            refreshLayout.finishLoadMore()
            showNoData(it.isEmpty())
            findViewById<RecyclerView>(R.id.rv_container)?.let { rv ->
                (rv.adapter as? MultiTypeAdapter)?.let { adapter ->
                    if (it.size == adapter.itemCount) {
                        findViewById<RecyclerView>(R.id.rv_container)?.also { recyclerView ->
                            recyclerView.vibrateNotify(false)
                        }
                    }
                    if (it.size == adapter.itemCount) {
                        ToastUtils.showShort(R.string.app_common_no_more_data)
                    }
                    adapter.notifyData(it)
                }
            }

        }
    }


    /**
     * For an mType that is neither constant, no request is made and action is never called. Only
     * the 10-second finishRefresh or finishLoadMore then ends the spinner.
     */
    private fun requestData(action: (ArrayList<CommonUserVo>) -> Unit) {
        when (mType) {
            TYPE_FOLLOWING -> {
                mVM.requestFollowing(mSharkId) {
                    action(it)
                }
            }
            TYPE_FOLLOWER -> {
                mVM.requestFollower(mSharkId) {
                    action(it)
                }
            }
        }
    }

    /**
     * Shares dv_empty_default with showNetworkNotAvailable, so whichever runs last decides its
     * content. Both type constants map to the same drawable.
     */
    private fun showNoData(isShow: Boolean) {
        findViewById<DefaultView>(R.id.dv_empty_default)?.also {
            if (!isShow) it.hide()
            else {
                it.show(false,
                    getDrawable(
                        when (mType) {
                            TYPE_FOLLOWING -> R.drawable.pic_placeholder_none_follower
                            TYPE_FOLLOWER -> R.drawable.pic_placeholder_none_follower
                            else -> R.drawable.pic_placeholder_none_default
                        }
                    ), mDefaultViewTile
                )
            }
        }
        findViewById<RecyclerView>(R.id.rv_container)?.also {
            // The list is hidden whenever the placeholder is shown, so the two are never visible
            // together.
            it.visibility = if (isShow) {
                View.GONE
            } else
                View.VISIBLE
        }
    }

    /**
     * Shows the network-error placeholder, with a pull-to-retry hint as a fourth argument.
     */
    private fun showNetworkNotAvailable(isShow: Boolean) {
        findViewById<DefaultView>(R.id.dv_empty_default)?.also {
            if (!isShow) it.hide()
            else {
                it.show(false,
                    it.resources.getDrawable(R.drawable.ic_net_error, null), getString(
                        R.string.app_common_network_network_invisible
                    ),
                    getString(R.string.app_common_pull_to_retry)
                )
            }
        }
        findViewById<RecyclerView>(R.id.rv_container)?.also {
            it.visibility = if (isShow) {
                View.GONE
            } else
                View.VISIBLE
        }
    }

    /**
     * Binds each CommonUserVo row through data binding. The follow button and row tap below are
     * wired only when the bound item has a sharkId.
     */
    private val mUserBinder =
        object :
            MultiDataBindBinder<CommonUserVo, RelationItem>(
                R.layout.layout_app_relation_item,
                // data binding variable id of the item
                BR.userVo
            ) {
            override fun onBindViewHolder(holder: VH, item: CommonUserVo) {
                super.onBindViewHolder(holder, item)
                val btnFollow = holder.viewData.qrbFollow
                val sharkId = holder.viewData.userVo?.sharkId
                sharkId?.let { sId ->
                    btnFollow.visibility =
                        if (mGlobalVM.isSelf(sharkId ?: ""))
                            View.GONE
                        else View.VISIBLE
                    btnFollow.clickThrottleFirst(mDis) {
                        // A signed-out user gets the login dialog instead of a follow request. The
                        // dialog is stored in mDialog for dismissal.
                        if (!mGlobalVM.hasSignIn()) {
                            mDialog = mGlobalVM.showToLoginDialog(this@RelationActivity)
                            return@clickThrottleFirst
                        }
                        val userId = holder.viewData.userVo?.sharkId
                        userId?.let { target ->
                            holder.viewData.userVo?.let { userVo ->
                                val doFollow = userVo.followState == 0
                                // On success, the item's followState is set to the returned state
                                // whether or not the holder is still showing it.
                                mVM.reportFollowState(target, doFollow) { state, error ->
                                    if (error == null) {
                                        userVo.followState = state
                                        // The holder may have been rebound to another user while
                                        // the request ran. The view is refreshed only if it still
                                        // shows the target sharkId.
                                        if (holder.viewData.userVo?.sharkId == target) holder.viewData.apply {
                                            holder.viewData.userVo?.followState = state
                                            setUserVo(holder.viewData.userVo)
                                            executePendingBindings()
                                        }
                                        ToastUtils.showShort(
                                            if (doFollow)
                                                R.string.app_follow_success_text
                                            else R.string.app_cancel_follow_success_text
                                        )
                                    } else {
                                        LogUtils.e("reportFollow error:${error.message}")
                                        // The failure message follows the direction that was
                                        // tried, using a long toast rather than the short success
                                        // toast.
                                        ToastUtils.showLong(
                                            if (!doFollow)
                                                R.string.app_cancel_follow_fail_text
                                            else R.string.app_follow_fail_text
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // The sharkId is read at tap time, so a recycled holder opens the profile of
                    // the user it currently shows.
                    holder.viewData.clContainer.clickThrottleFirst(mDis) {
                        val userId = holder.viewData.userVo?.sharkId
                        userId?.let {
                            UserCenterActivity.start(this@RelationActivity, it)
                        }
                    }
                }
            }
        }

    override fun layoutResId() = R.layout.act_app_relation

    /**
     * Holds the type constants stored in trans_flag_2 and the two launch helpers.
     */
    companion object {
        const val TYPE_FOLLOWING = 0
        const val TYPE_FOLLOWER = 1

        /**
         * The extra keys here must match the lazy reads of mSharkId, mType and isFromMinePage.
         */
        fun startFollowing(act: Activity, sharkId: String, isFromMinePage: Boolean) {
            act.startActivity(AnkoInternals.createIntent(act, RelationActivity::class.java, emptyArray()).apply {
                putExtra("trans_flag_1", sharkId)
                putExtra("trans_flag_2", TYPE_FOLLOWING)
                putExtra("trans_flag_3", isFromMinePage)
            })
        }

        /**
         * Differs from startFollowing only in the type, TYPE_FOLLOWER.
         */
        fun startFollower(act: Activity, sharkId: String, isFromMinePage: Boolean) {
            act.startActivity(AnkoInternals.createIntent(act, RelationActivity::class.java, emptyArray()).apply {
                putExtra("trans_flag_1", sharkId)
                putExtra("trans_flag_2", TYPE_FOLLOWER)
                putExtra("trans_flag_3", isFromMinePage)
            })
        }
    }
}
