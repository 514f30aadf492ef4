/*
 * Shows one tab of manually recorded moments as a scrolling list. The parent fragment's MomentVM
 * pushes lists of MomentItemVo into onChanged, which appends a footer and hands them to a
 * MultiTypeAdapter with three binders: timeline headers, two-slot video rows and a bottom notice.
 * initOnce either shows the "unable" state and stops, or calls bindMomentLd with this fragment as
 * the Observer and sets up the RecyclerView. Each video slot is wired by init, whose share button
 * runs a chain of checks before an md5 check. Visibility and foreground callbacks drive dwell
 * dots, and impression dots are sent only while the fragment is visible to the user.
 */
package com.mivarex.discovery.view.fragment

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.databinding.ManualMomentItemAtomic
import com.mivarex.discovery.databinding.MomentTimeLine
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.ManualRecordIntroActivity
import com.mivarex.discovery.view.activity.MomentVideoDetailActivity
import com.mivarex.discovery.view.widget.WrapLinearLayoutManager
import com.mivarex.discovery.view.widget.generateMobileDataWarnDialog
import com.mivarex.discovery.view.widget.generateSpaceNotEnoughDialog
import com.mivarex.discovery.viewmodel.GlobalHelper
import com.mivarex.discovery.viewmodel.GlobalVM
import com.mivarex.discovery.viewmodel.MomentVM
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.flyco.tablayout.CommonTabLayout
import kotlinx.android.synthetic.main.frg_app_moment_manual_item.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.drakeet.multitype.MultiTypeAdapter
import java.io.File

class MomentItemManualFragment : CommonFragment(), Observer<List<MomentItemVo>> {
    override fun layoutResId() = R.layout.frg_app_moment_manual_item

    private val mGlobalVM by lazy {
        GlobalVM.getInstance()
    }

    /**
     * Read from the "trans_flag_2" argument, or empty when absent; every dot call and the detail
     * screen receive it.
     */
    private val mChannel: String by lazy {
        arguments?.getString("trans_flag_2") ?: ""
    }

    /**
     * Scoped to parentFragment, so this VM instance is shared with the parent; the !! throws if
     * the fragment is not hosted inside another fragment.
     */
    private val mMomentVM by lazy {
        ViewModelProviders.of(parentFragment!!).get(MomentVM::class.java)
    }

    private val mTimeLineBinder =
        object : MultiDataBindBinder<MomentItemVo.TimeLineItemVo, MomentTimeLine>(R.layout.layout_app_moment_local_item_timeline, 12) {}

    private val mBottomNoticeBinder =
        object : MultiCommonBinder<String>(R.layout.layout_app_moment_item_bottom) {}

    private var mDialog: AlertDialog? = null

    /**
     * Passed to bindMomentLd to pick which moment list this tab observes.
     */
    private val mTabName: String by lazy {
        arguments?.getString("trans_flag_1") ?: ""
    }

    /**
     * Set once the user accepts the mobile-data dialog, so that warning appears at most once per
     * fragment instance.
     */
    private var hasWarningMobileNetwork: Boolean = false

    override fun initOnce() {
        super.initOnce()
        // Returning here skips both observing and adapter setup, so onChanged never runs and the
        // list keeps no adapter.
        if (mMomentVM.isI19tOld()) {
            showUnable(true)
            return
        }
        mMomentVM.bindMomentLd(mTabName, this)

        manual_rv_container.apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = WrapLinearLayoutManager(context)
            // Binders are chosen by item class, so the String footer added in onChanged renders
            // through mBottomNoticeBinder.
            adapter = MultiTypeAdapter().apply {
                register(MomentItemVo.TimeLineItemVo::class.java, mTimeLineBinder)
                register(MomentItemVo.VideoItemVo::class.java, mVideoBinder)
                register(String::class.java, mBottomNoticeBinder)
            }
        }
    }

    override fun onChanged(dataList: List<MomentItemVo>?) {
        // On null or empty input the list is hidden but its adapter is left untouched, so earlier
        // items stay loaded behind the no-data view.
        if (dataList.isNullOrEmpty()) {
            showNoData(true)
        } else {
            val adapter = manual_rv_container.adapter as MultiTypeAdapter
            showNoData(false)
            val data = mutableListOf<Any>()
            data.addAll(dataList)
            // The empty string is always the last item, so three moments produce four adapter
            // items.
            data.add("")
            adapter.notifyData(data)
        }
    }

    /**
     * Each VideoItemVo row has two fixed slots, item_1 and item_2, each bound to one game video.
     */
    private val mVideoBinder = object : MultiCommonBinder<MomentItemVo.VideoItemVo>(R.layout.layout_app_moment_manual_item_grid) {

        override fun onBindViewHolder(holder: VH, item: MomentItemVo.VideoItemVo) {
            super.onBindViewHolder(holder, item)
            // With zero games both slots are hidden, with one only the second is hidden, and with
            // two or more the first two are shown and the rest ignored. INVISIBLE keeps each
            // slot's space in the layout, and init sets a slot back to VISIBLE when a recycled
            // view is reused.
            when (item.gameList.size) {
                0 -> {
                    holder.parent.findViewById<View>(R.id.item_1).visibility = View.INVISIBLE
                    holder.parent.findViewById<View>(R.id.item_2).visibility = View.INVISIBLE
                }
                1 -> {
                    holder.parent.findViewById<View>(R.id.item_2).visibility = View.INVISIBLE
                    DataBindingUtil.bind<ManualMomentItemAtomic>(holder.parent.findViewById(R.id.item_1))?.also {
                        init(it, item.gameList[0])
                    }
                }
                else -> {
                    DataBindingUtil.bind<ManualMomentItemAtomic>(holder.parent.findViewById(R.id.item_1))?.also {
                        init(it, item.gameList[0])
                    }
                    DataBindingUtil.bind<ManualMomentItemAtomic>(holder.parent.findViewById(R.id.item_2))?.also {
                        init(it, item.gameList[1])
                    }
                }
            }
            // The tag lets onViewAttachedToWindow find this row's games without a lookup by
            // position.
            holder.itemView.tag = item
        }

        override fun onViewAttachedToWindow(holder: VH) {
            super.onViewAttachedToWindow(holder)
            // take(2) reports only the games that actually have a slot on screen.
            if (!isVisibleToUser) {
                return
            }
            (holder.itemView.tag as? MomentItemVo.VideoItemVo)?.gameList?.take(2)?.forEach {
                GlobalDotRepo.momentImpressionDot(mChannel, it)
            }
        }
    }

    /**
     * Shares dv_moment and the list visibility toggle with showNoData; both states offer a button
     * that opens ManualRecordIntroActivity.
     */
    private fun showUnable(isShow: Boolean) {
        dv_moment?.also {
            if (!isShow) {
                it.hide()
            } else {
                it.show(false, it.resources.getDrawable(R.drawable.ic_moment_manual_unable, null),
                    getString(R.string.app_moment_sharktime_manual_unable_title),
                    getString(R.string.app_moment_sharktime_manual_unable_summary),
                    getString(R.string.app_moment_sharktime_manual_unable_btn_text),
                    View.OnClickListener { ManualRecordIntroActivity.starter(activity!!) })
            }
        }
        manual_rv_container.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    private fun showNoData(isShow: Boolean) {
        dv_moment?.let {
            if (!isShow) it.hide() else it.show(false, it.resources.getDrawable(R.drawable.ic_moment_not_product, null),
                getString(R.string.app_moment_no_ai_moment_title), getString(R.string.app_moment_no_manual_moment_summary),
                getString(R.string.app_moment_no_manual_moment_btn_text), View.OnClickListener { ManualRecordIntroActivity.starter(activity!!) })
        }
        manual_rv_container.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    override fun onDoubleClick() {
        // A missing container or adapter counts as zero items, so no scroll is attempted.
        if (manual_rv_container?.adapter?.itemCount ?: 0 > 0) {
            manual_rv_container.smoothScrollToPosition(0)
        }
    }

    override fun onForeground(isForeground: Boolean) {
        super.onForeground(isForeground)
        // Dwell is reported as active only when the app is in the foreground and this tab is
        // visible.
        GlobalDotRepo.listDwellDot(mChannel, "newsfeed", isForeground && isVisibleToUser)
    }

    /**
     * Starts false, so no impression dots are sent until visibleToUser(true) arrives.
     */
    private var isVisibleToUser = false
    override fun visibleToUser(visibleToUser: Boolean) {
        super.visibleToUser(visibleToUser)
        isVisibleToUser = visibleToUser
        GlobalDotRepo.listDwellDot(mChannel, "newsfeed", visibleToUser)
    }

    /**
     * Called on every bind of a slot, so a recycled view gets its videoVo and click handlers set
     * again.
     */
    private fun init(mBinding: ManualMomentItemAtomic, vo: MomentItemVo.VideoVo) {
        mBinding.videoVo = vo
        mBinding.root.visibility = View.VISIBLE
        // The coroutine reads mBinding.videoVo when it runs, so if the slot is rebound first, the
        // name shown belongs to the newer video.
        GlobalScope.launch(Dispatchers.Main) {
            mBinding.videoVo?.also {
                it.pkgName?.apply {
                    mBinding.tvGameName.text = GlobalHelper.getGameName(this)
                }
            }
        }
        // The share checks run in order: network, sign-in, video path, cloud space, then mobile
        // data, and each failure ends the click. Successful login and accepted mobile-data dialogs
        // re-fire the click through callOnClick, which restarts the chain from the top.
        mBinding.btnShare.clickThrottleFirst(mDisposables) {
            mBinding.videoVo?.also {
                if (!GlobalHelper.isNetWorkEnable()) {
                    ToastUtils.showLong(R.string.app_common_network_disable)
                    return@clickThrottleFirst
                }
                if (!mGlobalVM.hasSignIn()) {
                    LogUtils.w("not sign in or sign up yet, login first")
                    mDialog = mGlobalVM.showToLoginDialog(activity) { throwable ->
                        if (throwable == null) {
                            callOnClick()
                        }
                    }
                    return@clickThrottleFirst
                }
                // A video with no path ends the click without any message.
                val videoPath = it.videoPath ?: return@clickThrottleFirst
                // File.length() returns 0 for a missing file, so such a video passes this check.
                if (!mGlobalVM.isSpaceEnough(File(videoPath).length())) {
                    LogUtils.w("cloud space is not enough!")
                    mDialog = activity?.let { act ->
                        generateSpaceNotEnoughDialog(act) {
                            // Switches the main navigation bar to tab index 2.
                            activity?.findViewById<CommonTabLayout>(R.id.ctl_nav_main)?.currentTab = 2
                        }
                    }?.also { dialog -> dialog.show() }
                    return@clickThrottleFirst
                }
                if (!hasWarningMobileNetwork && GlobalHelper.isMobileData()) {
                    mDialog = activity?.let { act ->
                        generateMobileDataWarnDialog(act) {
                            hasWarningMobileNetwork = true
                            callOnClick()
                        }
                    }?.also { dialog -> dialog.show() }
                    return@clickThrottleFirst
                }
                val videoVo = it
                // The check result is only logged here.
                mGlobalVM.videoMd5Check(arrayListOf(videoVo), false) { result ->
                    LogUtils.i("video md5 check result:$result, md5:${videoVo.matchMd5}")
                }
            }
        }
        mBinding.btnSave.clickThrottleFirst(mDisposables) {
            val data = mBinding.videoVo ?: return@clickThrottleFirst
            LogUtils.i("on click share button,md5:${data.matchMd5}")
            // Saving is handed entirely to the shared MomentVM.
            mMomentVM.onSaveBtnClick(data)
        }
        mBinding.ivCover.clickThrottleFirst(mDisposables) {
            mBinding.videoVo?.also {
                MomentVideoDetailActivity.start(activity, it, mChannel)
                // The click dot is sent after the detail screen has been started.
                GlobalDotRepo.momentClickDot(mChannel, it)
            }
        }
        // Applies the new videoVo at once, so a recycled slot does not show the previous video's
        // data for a frame.
        mBinding.executePendingBindings()
    }
}
