/*
 * Shows the locally saved videos for one tab as a list of timeline headers and two-cell video
 * rows, fed by a MomentVM shared with the parent fragment. initOnce registers this fragment as the
 * observer of the tab's list and sets up the adapter. onChanged then either replaces the adapter's
 * items and updates the total, or switches to the empty state. Each video cell is bound by the
 * LocalVideoItemAtomic.init extension, which wires the share button through a chain of checks and
 * wires the cover to the detail screen. Visibility and foreground state decide whether the dwell
 * and impression dots are active.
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
import com.mivarex.discovery.databinding.LocalVideoItemAtomic
import com.mivarex.discovery.databinding.LocalVideoTimeLine
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.LocalVideoDetailActivity
import com.mivarex.discovery.view.widget.WrapLinearLayoutManager
import com.mivarex.discovery.view.widget.generateMobileDataWarnDialog
import com.mivarex.discovery.view.widget.generateSpaceNotEnoughDialog
import com.mivarex.discovery.viewmodel.GlobalHelper
import com.mivarex.discovery.viewmodel.GlobalVM
import com.mivarex.discovery.viewmodel.MomentVM
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.flyco.tablayout.CommonTabLayout
import kotlinx.android.synthetic.main.frg_app_local_video.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.drakeet.multitype.MultiTypeAdapter
import java.io.File

class LocalStorageFragment : CommonFragment(), Observer<List<MomentItemVo>> {

    /**
     * Lazy, so parentFragment is read only on first use; the non-null assertion throws if this
     * fragment has no parent fragment at that point.
     */
    private val mMomentVM by lazy { ViewModelProviders.of(parentFragment!!)[MomentVM::class.java] } // 与父Fragment共享ViewModel
    private val mGlobalVM by lazy { GlobalVM.getInstance() }
    private var mDialog: AlertDialog? = null
    /**
     * Both arguments fall back to an empty string when missing.
     */
    private val mTabName by lazy { arguments?.getString("trans_flag_1") ?: "" }
    private val mChannel by lazy { arguments?.getString("trans_flag_2") ?: "" }

    override fun initOnce() {
        super.initOnce()
        // Passes this fragment as the Observer, so list updates for mTabName arrive in onChanged.
        mMomentVM.bindMomentLd(mTabName, this)
        local_video_rv_container.run {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = WrapLinearLayoutManager(context)
            adapter = MultiTypeAdapter().apply {
                // Only these two MomentItemVo subtypes have a binder registered.
                register(MomentItemVo.TimeLineItemVo::class.java, mTimeLineBinder)
                register(MomentItemVo.VideoItemVo::class.java, mVideoBinder)
            }
        }
    }

    /**
     * Scrolls to the top only when the list holds items; the safe call skips it when the view no
     * longer exists.
     */
    override fun onDoubleClick() {
        local_video_rv_container?.let {
            val adapter = it.adapter
            if (adapter != null && adapter.itemCount > 0) {
                local_video_rv_container.smoothScrollToPosition(0)
            }
        }
    }

    override fun onForeground(isForeground: Boolean) {
        super.onForeground(isForeground)
        // The dwell dot is active only when both flags hold, e.g. foregrounded while the tab is
        // hidden sends false.
        GlobalDotRepo.listDwellDot(mChannel, "newsfeed", isForeground && isVisibleToUser)
    }

    /**
     * Also read by onForeground and by the impression check in onViewAttachedToWindow.
     */
    private var isVisibleToUser = false
    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)
        // Stored before the parent check, so the flag stays current even when no dot is sent.
        this.isVisibleToUser = isVisibleToUser
        if (parentFragment == null) return
        GlobalDotRepo.listDwellDot(mChannel, "newsfeed", isVisibleToUser)
    }

    /** 是否已提示过使用移动数据 */
    var hasWarningMobileNetwork = false

    override fun onChanged(list: List<MomentItemVo>?) {
        // A null or empty list clears the adapter and shows the empty state instead of the total.
        if (list == null || list.isEmpty()) {
            ((local_video_rv_container.adapter) as MultiTypeAdapter).run {
                items = listOf()
                notifyDataSetChanged()
            }
            showNoData(true)
            return
        }
        showNoData(false)

        // Counts videos, not rows: each VideoItemVo adds its gameList size and timeline headers
        // add nothing. Rows with 2 and 1 videos plus one header give 3.
        val videoCount = list.fold(0) { acc, vo ->
            if (vo is MomentItemVo.VideoItemVo) {
                acc + vo.gameList.size
            } else {
                acc
            }
        }
        tv_local_video_total.visibility = View.VISIBLE
        tv_local_video_total.text =
            StringUtils.getString(R.string.app_moment_total_count_about_local_video_pattern)
                .format(videoCount)
        ((local_video_rv_container.adapter) as MultiTypeAdapter).run {
            items = list
            notifyDataSetChanged()
        }
    }

    private fun showNoData(show: Boolean) {
        // The empty-state views and the list views are toggled in opposite directions, so only one
        // group is shown.
        default_container.visibility = if (show) View.VISIBLE else View.GONE
        dv_moment?.run {
            if (!show) {
                hide()
            } else {
                show(
                    false,
                    resources.getDrawable(R.drawable.ic_moment_not_product, null),
                    getString(R.string.app_moment_no_locally_saved_video_title),
                    getString(R.string.app_moment_no_locally_saved_video_summary),
                    null,
                    null
                )
            }
        }
        local_video_rv_container.visibility = if (show) View.GONE else View.VISIBLE
        ll_container.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * Timeline headers are bound through MultiDataBindBinder with no overrides.
     */
    private val mTimeLineBinder =
        object : MultiDataBindBinder<MomentItemVo.TimeLineItemVo, LocalVideoTimeLine>(
            R.layout.layout_app_moment_local_item_timeline,
            12
        ) {}

    private val mVideoBinder =
        object : MultiCommonBinder<MomentItemVo.VideoItemVo>(R.layout.layout_app_moment_local_item_grid) {
            override fun onBindViewHolder(holder: VH, item: MomentItemVo.VideoItemVo) {
                super.onBindViewHolder(holder, item)
                // A row shows at most two videos: 0 hides both cells, 1 hides the second, and 2 or
                // more binds the first two. INVISIBLE keeps the cell's space. A recycled cell
                // hidden earlier is shown again by init.
                when (item.gameList.size) {
                    0 -> {
                        holder.parent.findViewById<View>(R.id.item_1).visibility = View.INVISIBLE
                        holder.parent.findViewById<View>(R.id.item_2).visibility = View.INVISIBLE
                    }
                    1 -> {
                        holder.parent.findViewById<View>(R.id.item_2).visibility = View.INVISIBLE
                        DataBindingUtil.bind<LocalVideoItemAtomic>(holder.parent.findViewById(R.id.item_1))
                            ?.init(item, item.gameList[0])
                    }
                    else -> {
                        DataBindingUtil.bind<LocalVideoItemAtomic>(holder.parent.findViewById(R.id.item_1))
                            ?.init(item, item.gameList[0])
                        DataBindingUtil.bind<LocalVideoItemAtomic>(holder.parent.findViewById(R.id.item_2))
                            ?.init(item, item.gameList[1])
                    }
                }
                // The tag lets onViewAttachedToWindow find the bound item.
                holder.itemView.tag = item
            }

            override fun onViewAttachedToWindow(holder: VH) {
                super.onViewAttachedToWindow(holder)
                if (!isVisibleToUser) return
                (holder.itemView.tag as? MomentItemVo.VideoItemVo)?.let {
                    // take(2) matches the two cells, so a gameList of 3 logs 2 impressions and an
                    // empty one logs none.
                    it.gameList.take(2).forEach { video ->
                        GlobalDotRepo.momentImpressionDot(mChannel, video)
                    }
                }
            }
        }

    /**
     * Binds one grid cell to a video and its row item and attaches the click handlers for this
     * binding.
     */
    private fun LocalVideoItemAtomic.init(item: MomentItemVo.VideoItemVo, video: MomentItemVo.VideoVo) {
        videoVo = video
        itemVo = item
        root.visibility = View.VISIBLE
        GlobalScope.launch(Dispatchers.Main) {
            // When pkgName is null the coroutine returns and the previous name text stays.
            tvGameName.text = GlobalHelper.getGameName(videoVo?.pkgName ?: return@launch)
        }
        // The checks run in order and each failure returns, so the md5 check runs only after all
        // of them pass.
        btnShare.clickThrottleFirst(mDisposables) {
            val videoVo = videoVo ?: return@clickThrottleFirst
            if (!GlobalHelper.isNetWorkEnable()) { // 网络不通
                ToastUtils.showLong(R.string.app_common_network_disable)
                return@clickThrottleFirst
            }
            if (!mGlobalVM.hasSignIn()) { // 未注册/登录
                LogUtils.w("not sign in or sign up yet, login first")
                mDialog = mGlobalVM.showToLoginDialog(activity) {
                    if (it == null) {
                        // When the login dialog's callback gets null, the click is repeated so the
                        // share flow runs again from the first check.
                        this.callOnClick()
                    }
                }
                return@clickThrottleFirst
            }
            // Compares the file size in bytes with the remaining space; a null videoPath ends the
            // flow without any message.
            if (!mGlobalVM.isSpaceEnough(File(videoVo.videoPath ?: return@clickThrottleFirst).length())) {
                LogUtils.w("cloud space is not enough!")
                mDialog = activity?.let {
                    generateSpaceNotEnoughDialog(it) {
                        // 空间不足时将主导航切换到下标为 2 的标签
                        activity?.findViewById<CommonTabLayout>(R.id.ctl_nav_main)?.currentTab = 2
                    }
                }?.apply { show() }
                return@clickThrottleFirst
            }
            // After the user confirms, the flag is set and the click is repeated, so the second
            // pass skips this warning and continues.
            if (!hasWarningMobileNetwork && GlobalHelper.isMobileData()) {
                mDialog = activity?.let {
                    generateMobileDataWarnDialog(it) {
                        hasWarningMobileNetwork = true
                        this.callOnClick()
                    }
                }?.apply { show() }
                return@clickThrottleFirst
            }
            // Only this one video is passed to the check.
            mGlobalVM.videoMd5Check(arrayListOf(videoVo), true) {
                LogUtils.d("video md5 check finished", videoVo.videoPath, it)
            }
        }
        // Opens the detail screen and sends a click dot only when the cell has a video bound.
        ivCover.clickThrottleFirst(mDisposables) {
            videoVo?.let {
                LocalVideoDetailActivity.start(activity, it, mChannel)
                GlobalDotRepo.momentClickDot(mChannel, it)
            }
        }
        // Applies the new variables now, so a recycled cell shows this item in the current layout
        // pass.
        executePendingBindings()
    }

    override fun onDetach() {
        // mDialog holds only the last dialog assigned, and that dialog is dismissed here so it
        // does not outlive the fragment.
        mDialog?.dismiss()
        super.onDetach()
    }

    override fun layoutResId(): Int {
        return R.layout.frg_app_local_video
    }
}
