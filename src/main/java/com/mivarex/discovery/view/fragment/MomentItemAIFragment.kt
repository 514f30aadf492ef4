/*
 * Shows one tab of moment entries as a vertical list of timeline rows, video groups and a closing
 * footer, where each video group holds its own horizontal list of small video cards. initOnce
 * registers this fragment as the observer of the tab's list in the MomentVM it shares with its
 * parent fragment. Each update to that list arrives in onChanged, which pushes the entries plus a
 * footer into the outer adapter. Game info updates set isSharkTimeTurnOn, which decides whether an
 * empty tab shows the no-data view or the turned-off view. Each small card runs its share click
 * through network, sign-in, cloud space, mobile data and md5 checks before sharing.
 */
package com.mivarex.discovery.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.DefaultView
import com.mivarex.discovery.databinding.AiMomentItem
import com.mivarex.discovery.databinding.AiMomentItemAtomic
import com.mivarex.discovery.databinding.MomentTimeLine
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.pojo.SharkGameVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.MomentVideoDetailActivity
import com.mivarex.discovery.view.activity.SharkGameListActivity
import com.mivarex.discovery.view.widget.WrapLinearLayoutManager
import com.mivarex.discovery.view.widget.generateMobileDataWarnDialog
import com.mivarex.discovery.view.widget.generateSpaceNotEnoughDialog
import com.mivarex.discovery.viewmodel.GlobalHelper
import com.mivarex.discovery.viewmodel.GlobalVM
import com.mivarex.discovery.viewmodel.MomentVM
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.flyco.tablayout.CommonTabLayout
import java.io.File
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.drakeet.multitype.MultiTypeAdapter
import org.jetbrains.anko.dip

/**
 *
 * AI moment tab
 *
 */
class MomentItemAIFragment : CommonFragment(), Observer<List<MomentItemVo>> {

    /**
     * Key for bindMomentLd and isTabEmpty. It falls back to an empty string when the fragment has
     * no arguments.
     */
    private val mTabName by lazy { arguments?.getString("trans_flag_1") ?: "" }
    private val mGlobalVM by lazy { GlobalVM.getInstance() }
    /**
     * Scoped to the parent fragment, so the parent and any other tab it hosts get the same
     * instance. The `!!` throws if this fragment is not nested in another fragment.
     */
    private val mMomentVM by lazy {
        ViewModelProviders.of(parentFragment!!).get(MomentVM::class.java)
    }
    /**
     * Holds only the most recent dialog, because each new dialog replaces the reference. onDetach
     * dismisses whatever is stored here.
     */
    private var mDialog: AlertDialog? = null
    /**
     * Set only after the user confirms the mobile data dialog. It lasts as long as this fragment
     * instance, so the warning appears once per instance.
     */
    private var hasWarningMobileNetwork = false
    /**
     * Mirrors visibleToUser. It gates impression dots and the dwell state reported from
     * onForeground.
     */
    private var isVisibleToUser = false
    /**
     * Starts false and is refreshed on every game info update. Until the first update, an empty
     * list shows the turned-off view rather than the no-data view.
     */
    private var isSharkTimeTurnOn = false
    /**
     * Chooses where the turned-off view's button leads: the settings screen when true, the game
     * list activity otherwise.
     */
    private var sharkSwitchIsOldVersion = false
    /**
     * Channel passed to every dot call and to the detail activity.
     */
    private val mChannel by lazy {arguments?.getString("trans_flag_2") ?: ""}

    /**
     * Timeline rows use the base data-binding binder as is, with no overrides.
     */
    private val mTimeLineBinder = object : MultiDataBindBinder<MomentItemVo.TimeLineItemVo, MomentTimeLine>(
        R.layout.layout_app_moment_item_vertical_timeline,
        12) {

    }

    // 大视频卡片的binder
    private val mVideoBinder = object : MultiDataBindBinder<MomentItemVo.VideoItemVo, AiMomentItem>(
        R.layout.layout_app_moment_ai_item_vertical) {
        // The horizontal layout manager is set once per created holder, so later binds only
        // replace the inner adapter's data. It uses the application context when the fragment has
        // no context.
        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): VH {
            val vh = super.onCreateViewHolder(inflater, parent)
            vh.parent.rvItemVerticalContainer.layoutManager =
                WrapLinearLayoutManager(context ?: Utils.getApp(), RecyclerView.HORIZONTAL, false)
            return vh
        }


        // 主列表的每个item内嵌一个横向的小卡片列表
        override fun onBindViewHolder(holder: VH, item: MomentItemVo.VideoItemVo) {
            super.onBindViewHolder(holder, item)
            holder.parent.itemVo = item

            // Name and icon are fetched in a coroutine on the main dispatcher and written into the
            // holder when they return.
            GlobalScope.launch(Dispatchers.Main) {
                // 获取游戏名称和图标
                GlobalHelper.getGameName(item.pkgName).let {
                    holder.parent.tvGameName.text = it
                }
                GlobalHelper.getGameIcon(item.pkgName).let {
                    holder.parent.ivGameIcon.setImageDrawable(it)
                }
            }

            // The inner RecyclerView's tag stores the AtomicBinder created for it. A recycled
            // holder therefore keeps its binder and adapter across binds.
            holder.parent.rvItemVerticalContainer.run {
                val itemAnimator =
                    this.itemAnimator
                // 设置了RecyclerView.Adapter对象后，RecyclerView中每次插入或删除item时，会出现执行默认动画的现象，
                // 默认动作中，在执行删除和插入时使用的是DefaultItemAnimator这个类。而DefaultItemAnimator继承了SimpleItemAnimator，
                // 默认情况下会执行这个判断else if(mSupportsChangeAnimations && animationType == ANIMATION_TYPE_CHANGE),然后mSupportsChangeAnimations默认为true，
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

                // 如果之前设置过adapter，可以利用刷新代替重新set，然后更新里面的数据
                if (adapter != null && tag != null) {
                    (adapter as MultiTypeAdapter).run {
                        (tag as AtomicBinder).setItemVo(item)
                        this.notifyData(item.gameList)
                    }
                } else {
                    // First bind of this holder creates a binder and an adapter that maps VideoVo
                    // cards to it.
                    val binder = AtomicBinder().apply {
                        this.setItemVo(item)
                    }
                    tag = binder
                    adapter = MultiTypeAdapter().apply {
                        register(MomentItemVo.VideoVo::class.java, binder)
                        items = item.gameList
                    }
                }
                // Runs pending data binding now, so the row shows this item in the same pass
                // instead of a later frame.
                holder.parent.executePendingBindings()
            }
        }
    }

    // 小卡片的视频卡binder
    inner class AtomicBinder : MultiDataBindBinder<MomentItemVo.VideoVo, AiMomentItemAtomic>(
        R.layout.layout_app_moment_ai_item_atomic) {
        /**
         * The group that owns the cards in this inner list. setItemVo only accepts non-null
         * values, so this stays non-null once set.
         */
        private var itemVo: MomentItemVo.VideoItemVo? = null
        /**
         * Stores each card view's left margin from its first bind. Weak keys let entries go away
         * with the views.
         */
        private val baseLeftMargins = WeakHashMap<View, Int>()
        fun setItemVo(itemVo: MomentItemVo.VideoItemVo) {
            this.itemVo = itemVo
        }

        override fun onBindViewHolder(holder: VH, item: MomentItemVo.VideoVo) {
            super.onBindViewHolder(holder, item)
            holder.parent.videoVo = item
            // If no group has been set yet, the bind stops here and the card gets no margin change
            // and no click listeners.
            holder.parent.itemVo = itemVo ?: return

            // 第一条数据左侧留出边距
            with(holder.parent.root) {
                // Only the first inner card gets the 20dp left inset. Other positions get back
                // the left margin the card had before its first bind.
                val baseLeft = baseLeftMargins.getOrPut(this) {
                    (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
                }
                // Example: a view bound at position 0 gets dip(20) as its left margin. When the
                // same view is later recycled to position 3, its stored base (say 8px) is
                // restored.
                if (getPosition(holder) == 0) {
                    // Copies the current params into RelativeLayout params, which keeps width and
                    // height. Assigning them requests a new layout.
                    layoutParams = RelativeLayout.LayoutParams(this.layoutParams).apply {
                        setMargins(
                            requireActivity().dip(20),
                            topMargin,
                            rightMargin,
                            bottomMargin
                        )
                    }
                } else if ((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin != baseLeft) {
                    // Params are only reassigned when the margin differs, so most binds trigger no
                    // extra layout.
                    layoutParams = RelativeLayout.LayoutParams(this.layoutParams).apply {
                        setMargins(baseLeft, topMargin, rightMargin, bottomMargin)
                    }
                }
            }

            // Throttled click whose subscription goes into mDisposables. Each check below that
            // fails returns before sharing, and the dialog callbacks re-click the button to run
            // the whole chain again.
            holder.parent.btnShare.clickThrottleFirst(mDisposables) {
                // Reads videoVo from the binding at click time, so the click follows whatever card
                // the view currently shows.
                holder.parent.videoVo?.let {

                    // 首先检测网络是否可用
                    if (!GlobalHelper.isNetWorkEnable()) {
                        ToastUtils.showLong(R.string.app_common_network_disable)
                        return@clickThrottleFirst
                    }

                    // 没有登录或者快速注册:则登录
                    if (!mGlobalVM.hasSignIn()) {
                        LogUtils.w("not sign in or sign up yet, login first")
                        // A null error in the callback means sign-in succeeded. The button is then
                        // clicked again so the share continues.
                        mDialog = mGlobalVM.showToLoginDialog(activity) { e ->
                            if (e == null) this@clickThrottleFirst.callOnClick()
                        }
                        return@clickThrottleFirst
                    }

                    with(mGlobalVM) {

                        // 根据视频文件大小判断云空间是否足够
                        val videoPath = it.videoPath
                        // When videoPath is null, none of the following checks run and the click
                        // does nothing.
                        if (videoPath != null) {
                            // java.io.File.length returns 0 for a missing file, so the space check
                            // is made with a size of 0 in that case.
                            if (!isSpaceEnough(File(videoPath).length())) {
                                LogUtils.w("cloud space is not enough!")
                                // The dialog's action selects tab index 2 of the main navigation
                                // bar in the host activity.
                                mDialog = activity?.let { act ->
                                    generateSpaceNotEnoughDialog(act) {
                                        activity?.findViewById<CommonTabLayout>(R.id.ctl_nav_main)
                                            ?.currentTab = 2
                                    }
                                }?.apply { show() }
                                return@clickThrottleFirst
                            }

                            // 非wifi 环境提醒一次
                            if (!hasWarningMobileNetwork && GlobalHelper.isMobileData()) {
                                // On confirm, the flag is set before the re-click, so the second
                                // pass skips this step.
                                mDialog = activity?.let { act ->
                                    generateMobileDataWarnDialog(act) {
                                        hasWarningMobileNetwork = true
                                        // 对话框知晓后，重新触发分享点击
                                        this@clickThrottleFirst.callOnClick()
                                    }
                                }?.apply { show() }
                                return@clickThrottleFirst
                            }

                            // Checks the card bound in this onBindViewHolder call and reports the
                            // result through the passed callback.
                            videoMd5Check(arrayListOf(item), false) { passed ->
                                if (!passed) {
                                    ToastUtils.showShort(R.string.app_video_tip_invalid_video)
                                    return@videoMd5Check
                                }
                                // Sharing starts on the main dispatcher. itemVo is non-null here
                                // because the bind returned early otherwise and it is never reset
                                // to null.
                                GlobalScope.launch(Dispatchers.Main) {
                                    launchVideoShare(itemVo!!, it)

                                }
                            }
                        }
                    }
                }
            }
            holder.parent.btnSave.clickThrottleFirst(mDisposables) {
                holder.parent.videoVo?.let {
                    LogUtils.i("on click share button,md5:${it.matchMd5}")
                    // Hands the card currently bound in the view to MomentVM.
                    mMomentVM.onSaveBtnClick(it)
                }
            }

            // Opens the detail screen with the group, the card's position in the inner list and
            // the channel, then records a click dot for the bound card.
            holder.parent.ivCover.clickThrottleFirst(mDisposables) {
                itemVo?.let { itemVo ->
                    MomentVideoDetailActivity.start(
                        activity,
                        itemVo,
                        getPosition(holder),
                        mChannel
                    )
                    GlobalDotRepo.momentClickDot(mChannel, item)
                }
            }
            holder.parent.executePendingBindings()
        }

        /**
         * A card that attaches while the fragment is hidden records no impression.
         */
        override fun onViewAttachedToWindow(holder: VH) {
            super.onViewAttachedToWindow(holder)
            holder.parent.videoVo?.let { model ->
                if (isVisibleToUser) {
                    GlobalDotRepo.momentImpressionDot(mChannel, model)
                }
            }
        }
    }

    override fun layoutResId(): Int = R.layout.frg_app_moment_ai_item

    /**
     * Binds the tab's LiveData with this fragment as observer, so updates reach onChanged. The
     * String binder registered below renders the empty-string footer that onChanged appends.
     */
    override fun initOnce() {
        mMomentVM.bindMomentLd(mTabName, this)
        val rvContainer = requireView().findViewById<RecyclerView>(R.id.rv_container)
        (rvContainer.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        rvContainer.layoutManager = WrapLinearLayoutManager(rvContainer.context)
        rvContainer.adapter =
            MultiTypeAdapter().apply {
                // 历法
                register(MomentItemVo.TimeLineItemVo::class.java, mTimeLineBinder)
                // 大的视频卡
                register(MomentItemVo.VideoItemVo::class.java, mVideoBinder)
                // 列表底部的 footer
                register(
                    String::class.java,
                    object : MultiCommonBinder<String>(R.layout.layout_app_moment_item_bottom) {})
            }

        // 监听游戏信息
        mGlobalVM.bindGameInfoLd(this, Observer<ArrayList<SharkGameVo>> {
            // Both flags are refreshed on each update. The view is only switched here when the tab
            // is empty, and a non-empty list keeps its current state until the next onChanged.
            isSharkTimeTurnOn = mGlobalVM.checkSharkTimeToggle()
            sharkSwitchIsOldVersion = mGlobalVM.sharkSwitchIsOldVersion()

            if (mMomentVM.isTabEmpty(mTabName)) {
                if (isSharkTimeTurnOn) {
                    showNoData(true)
                } else {
                    showSharktimeTurnOff(true)
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Requests game info again on each resume, so the observer in initOnce re-runs with fresh
        // values.
        mGlobalVM.obtainSharkGameAsync()
    }

    override fun onDoubleClick() {
        // 注册双击事件， 滚回头部
        requireView().findViewById<RecyclerView?>(R.id.rv_container)?.run {
            // Scrolls only when the adapter exists and has at least one item.
            if (adapter != null && adapter!!.itemCount > 0) requireView().findViewById<RecyclerView>(
                R.id.rv_container
            )?.smoothScrollToPosition(0)
        }
    }


    override fun onForeground(isForeground: Boolean) {
        super.onForeground(isForeground)
        // Reports dwell as true only when the fragment is both in the foreground and visible.
        GlobalDotRepo.listDwellDot(mChannel, "newsfeed", isForeground && isVisibleToUser)
    }

    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        // Records dwell directly from the new visibility, without checking foreground state.
        GlobalDotRepo.listDwellDot(mChannel, "newsfeed", isVisibleToUser)
    }

    /**
     * For null or empty lists, it shows a default view chosen by isSharkTimeTurnOn and leaves the
     * adapter's old items in place. Otherwise it hides that view, shows the list and adds a
     * footer. Example: 3 entries give the adapter 4 items, and the last one uses the String
     * binder.
     */
    override fun onChanged(it: List<MomentItemVo>?) {
        LogUtils.d("ai moment list size:${it?.size}")
        if (it == null || it.isEmpty()) {
            if (isSharkTimeTurnOn) {
                showNoData(true)
            } else {
                showSharktimeTurnOff(true)
            }
            return
        }
        // 数据加载
        val rvContainer = requireView().findViewById<RecyclerView>(R.id.rv_container)
        val adapter = (rvContainer.adapter as MultiTypeAdapter)

        if (isSharkTimeTurnOn) {
            showNoData(false)
        } else {
            showSharktimeTurnOff(false)
        }
        adapter.notifyData(ArrayList<Any>().apply {
            addAll(it)
            add("")
        })
    }

    /**
     * true shows the turned-off view with its button and hides the list. false hides that view and
     * shows the list. The default view may be absent from the layout, but the list is looked up as
     * always present.
     */
    private fun showSharktimeTurnOff(isShow: Boolean) {
        requireView().findViewById<DefaultView?>(R.id.dv_moment)?.run {
            if (!isShow) {
                hide()
            } else {
                show(
                    resources.getDrawable(R.drawable.ic_moment_turn_off, null),
                    getString(R.string.app_moment_sharktime_ai_turnoff_title),
                    getString(R.string.app_moment_sharktime_ai_turnoff_summary),
                    getString(R.string.app_moment_sharktime_ai_turnoff_btn_text),
                    View.OnClickListener {
                        if (sharkSwitchIsOldVersion) {
                                mMomentVM.switch2GameLabInSettings(activity)
                        } else {
                            SharkGameListActivity.start(activity)
                        }
                    }
                )
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container).visibility = if (isShow) View.GONE else View.VISIBLE
    }

    /**
     * Works like showSharktimeTurnOff but shows the no-data view, which has no button.
     */
    private fun showNoData(isShow: Boolean) {
        requireView().findViewById<DefaultView?>(R.id.dv_moment)?.run {
            if (!isShow) {
                hide()
            } else {
                show(
                    resources.getDrawable(R.drawable.ic_moment_not_product, null),
                    getString(R.string.app_moment_no_ai_moment_title),
                    getString(R.string.app_moment_no_ai_moment_summary)
                )
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_container).visibility = if (isShow) View.GONE else View.VISIBLE
    }

    override fun onDetach() {
        // Closes any stored dialog so it does not stay open after the fragment leaves its
        // activity.
        mDialog?.dismiss()
        super.onDetach()
    }

}
