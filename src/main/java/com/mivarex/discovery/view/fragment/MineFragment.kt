/*
 * Shows the user's profile header above a collapsing app bar, with a tab strip whose tabs and
 * child fragments come from UserCenterVM. initOnce wires every click handler and registers this
 * fragment as the Observer of UserCenterVM's profile LiveData, so onChanged fills the binding's
 * userVo, which the click handlers then read. It also binds global account and login-state
 * LiveData. refreshProfile is called from onResume, onSelected and sign-in, and a short time
 * window stops calls that land close together from all sending requests. Scrolling the app bar
 * fades the toolbar nickname, and the first selection with APM support shows a two-page guide that
 * is recorded in mSp once dismissed.
 */
package com.mivarex.discovery.view.fragment

import android.content.Intent
import android.app.ActivityOptions
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.listener.OnPageChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.HighLight
import com.app.hubert.guide.model.RelativeGuide
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.CommonDbFragment
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.widget.CommonPopupWindow
import com.mivarex.discovery.databinding.UserMine
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.gameapm.ApmUtils
import com.mivarex.discovery.gameapm.fragment.ApmHistoryFragment
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.UserCenterVo
import com.mivarex.discovery.view.activity.RelationActivity
import com.mivarex.discovery.view.activity.SettingsHostActivity
import com.mivarex.discovery.view.activity.SharkMomentEditActivity
import com.mivarex.discovery.view.activity.UserCenterActivity
import com.mivarex.discovery.viewmodel.UserCenterVM
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.flyco.tablayout.getItemView
import com.flyco.tablayout.listener.OnTabSelectListener
import com.flyco.tablayout.setViewPager
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.topPadding

class MineFragment : CommonDbFragment<UserMine>(), AppBarLayout.OnOffsetChangedListener,
    Observer<UserCenterVo> {
    override fun layoutResId() = R.layout.fragment_mine

    private val mGlobalVM by lazy { GlobalVM.getInstance() }
    private val mUserCenterVM by viewModels<UserCenterVM>()
    /**
     * Time in milliseconds of the last profile request. It is compared against a 200 ms window in
     * refreshProfile.
     */
    private var mLastRequestProfileTime: Long = 0

    override fun initOnce() {
        super.initOnce()

        mBinding.apply {
            // Both the toolbar and the info block are padded by the status bar height so their
            // content starts below it.
            tbContainer.topPadding = BarUtils.getStatusBarHeight()
            layoutMineInfo.topPadding = BarUtils.getStatusBarHeight()
            // The tab strip is hidden when APM is unsupported, but the pager is still bound to the
            // tabs and fragments.
            stlContainer.visibility =
                if (ApmUtils.getInstance().isSupportApm()) View.VISIBLE else View.GONE
            stlContainer.setViewPager(
                vpContainer,
                mUserCenterVM.mineTabs, childFragmentManager, mUserCenterVM.mineFrgs
            )
            ibSettings.clickThrottleFirst {
                activity?.let { SettingsHostActivity.startMain(it) }
            }

            tvNickname.clickThrottleFirst {
                ivAvatar.callOnClick()
            }

            // A signed-in user with a non-empty sharkId opens the system account screen through an
            // implicit intent, but only when the account app check passes; otherwise nothing
            // happens. Anyone else, including a signed-in user whose sharkId is still empty,
            // starts authorization, and the same check picks which request is made.
            ivAvatar.clickThrottleFirst(mDis) {
                if (mGlobalVM.hasSignIn() && userVo?.sharkId?.isNotEmpty() == true) {
                    if (mGlobalVM.hasSignIn() && AppUtil.isSystemBsAccountAppSupportBindXiaomi()) {
                        startActivity(Intent("com.mivarex.bsaccount.action.USERINFORMATION"))
                    }
                } else {
                    if (!AppUtil.isSystemBsAccountAppSupportBindXiaomi()) {
                        mGlobalVM.requestMiAuthorize(activity)
                    } else {
                        mGlobalVM.requestBsAuthorize(activity)
                    }
                }
            }

            tvPersonalCenter.clickThrottleFirst {
                val username = userVo?.sharkId
                if (!username.isNullOrBlank()) {
                    UserCenterActivity.start(requireContext(), username)
                }
            }
            qmllUserSpace.clickThrottleFirst {
                val mPopWindow = CommonPopupWindow.Builder(requireContext())
                    .setContentView(R.layout.pop_tip_no_space)
                    .build()
                // The x offset shifts the popup left by the view width minus 20 px.
                mPopWindow.showAsDropDown(
                    qmllUserSpace,
                    0 - qmllUserSpace.width + 20,
                    0, Gravity.CENTER_HORIZONTAL
                )
            }

            // This registers this fragment as the Observer, so profile updates arrive in
            // onChanged.
            mUserCenterVM.bindLd(this@MineFragment)

            mGlobalVM.bindAcctLd(this@MineFragment) {
                qmllUserSpace.apply {
                    // The hint shows only when signed in and the free amount is at most
                    // 104,857,600 (100*1024*1024). For example, total 200,000,000 and used
                    // 150,000,000 leave 50,000,000, so it shows. A totalSpace of 0 always hides
                    // it.
                    visibility = if (it != null && mGlobalVM.hasSignIn()) {
                        val leftGB = it.totalSpace.toDouble() - it.usedSpace
                        if (leftGB > 100 * 1024 * 1024 || it.totalSpace == 0L) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    } else View.GONE
                }
            }
            // On sign-in the VM takes the global sharkId and the profile is refreshed. On sign-out
            // the profile is cleared and the app bar is expanded again. In both cases an already
            // added ApmHistoryFragment is told, and a null sharkId is passed as an empty string.
            mGlobalVM.bindLoginState(this@MineFragment) { it ->
                if (it) {
                    mUserCenterVM.sharkId = mGlobalVM.sharkId
                    refreshProfile()
                } else {
                    mUserCenterVM.clearProfile()
                    ablContainer.setExpanded(true, true)
                }
                (childFragmentManager.fragments.firstOrNull { it is ApmHistoryFragment } as? ApmHistoryFragment)
                    ?.onLoginStateChange(mGlobalVM.sharkId ?: "")
            }
            ablContainer.addOnOffsetChangedListener(this@MineFragment)

            stlContainer.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Selecting tab 1 re-sends the current sharkId to the history fragment, in
                    // case the fragment was not yet added when the login state changed.
                    if (position == 1) {
                        (childFragmentManager.fragments.firstOrNull { it is ApmHistoryFragment } as? ApmHistoryFragment)
                            ?.onLoginStateChange(mGlobalVM.sharkId ?: "")
                    }
                }

                override fun onTabReselect(position: Int) {
                }

            })
            layoutCollect.clickThrottleFirst {
                // A null or blank sharkId, as in the empty default UserCenterVo, makes this tap do
                // nothing.
                userVo?.sharkId?.let {
                    if (it.isNotBlank()) UserCenterActivity.start(
                        requireContext(),
                        it,
                        1
                    )
                }
            }
            layoutFollow.clickThrottleFirst {
                userVo?.sharkId?.let {
                    if (it.isNotBlank()) activity?.let { act -> RelationActivity.startFollowing(act, it, false) }
                }
            }
            layoutLike.clickThrottleFirst {
                userVo?.sharkId?.let {
                    // The dialog is shown only once a profile with a sharkId is loaded.
                    if (it.isNotBlank()) showLikeDialog()
                }
            }
            layoutProduction.clickThrottleFirst {
                tvPersonalCenter.callOnClick()
            }

        }


    }

    /**
     * This dismisses whatever instance LikeNumDialogFragment.get() returns before showing a new
     * one for the current userVo.
     */
    private fun showLikeDialog() {
        val vo = mBinding.userVo ?: return
        LikeNumDialogFragment.get()?.dismissAllowingStateLoss()
        LikeNumDialogFragment.create(vo).show(childFragmentManager, null)
    }

    override fun onSelected(isSelected: Boolean) {
        super.onSelected(isSelected)
        if (isSelected) {
            if (ApmUtils.getInstance().isSupportApm()) {
                // The coroutine is scoped to the view lifecycle. If the first tab title has not
                // been laid out yet (width 0), it waits 500 ms once before building the guide,
                // because the highlights are measured from those title views.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    val itemView: View =
                        mBinding.stlContainer.getItemView(0).findViewById(R.id.tv_tab_title)
                    if (itemView.width == 0) {
                        delay(500)
                    }
                    // The guide shows only until onRemoved in guideFirst sets this flag.
                    if (!mSp.getBoolean("newbie_guide_home__2", false)) {
                        guideFirst().show()
                    }
                }
            }

            refreshProfile()
        }

        // The visibility hint is passed on whether the page is selected or not, but only to the
        // child fragment of the current tab.
        mUserCenterVM.getMineFrgIndex(mBinding.stlContainer.currentTab)
            .setUserVisibleHint(isSelected)
    }

    override fun onResume() {
        super.onResume()
        refreshProfile()
    }

    private fun refreshProfile() {
        val ctm = System.currentTimeMillis()
        val id = mBinding.userVo?.sharkId
        // The skip applies only after a profile with a sharkId is bound, so before that every call
        // sends a request. For example, onResume at t=1000 and onSelected at t=1100 send only one
        // request when an id is present.
        if (id != null && id.isNotEmpty() && (ctm - mLastRequestProfileTime) < 200) return
        mLastRequestProfileTime = ctm
        mUserCenterVM.requestProfile {  }
    }

    override fun onOffsetChanged(abl: AppBarLayout?, verticalOffset: Int) {
        val dis = Math.abs(verticalOffset)
        // The last distance is kept in the app bar's tag, and changes smaller than 5 px are
        // dropped.
        if (Math.abs(dis - (abl?.tag as? Int ?: 0)) < 5) {
            // 动态改变 toolbar 的进度变化比较频繁
            // 缓冲
            return
        }
        abl?.tag = dis
        // A zero scroll range returns here, before the division. The tag has already been updated
        // at this point.
        val toolbarScrollRange = abl?.totalScrollRange?.takeIf { it != 0 } ?: return
        // For example, a range of 300 with an offset of -150 gives an alpha of 0.5. Values are
        // clamped to 0 to 1.
        val step = dis.toFloat() / toolbarScrollRange
        val alpha = step.coerceAtMost(1F).coerceAtLeast(0F)
        mBinding.tvToolbarNickname.alpha = alpha
    }

    //UserCenterVO数据更新，如果未登录则显示默认数据
    override fun onChanged(vo: UserCenterVo?) {
        val product: UserCenterVo? = if (mGlobalVM.hasSignIn()) vo else {
            null
        }
        // The user ID string is stored under "shark_id", or an empty string when signed out or
        // when the profile is null.
        mSp.put("shark_id", product?.userIDStr ?: "")
        mBinding.userVo =
            product ?: UserCenterVo()
    }

    /**
     * Opens the editor with no enter or exit animation. The tab name and the optional filter pair
     * go in as intent extras, and a null filter is put as a null extra.
     */
    fun startMomentEdit(tabName: String, filter: Pair<String, String>?) {
        val options = ActivityOptions.makeCustomAnimation(activity, 0, 0)
        val intent = Intent(activity, SharkMomentEditActivity::class.java)
        intent.putExtra("trans_flag_1", tabName)
        intent.putExtra("trans_flag_2", filter)
        LogUtils.d(tabName)
        startActivity(intent, options.toBundle())
    }


    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)
        if (isVisibleToUser) {
            // Reports a browsing event for the "my" page with the current login state each time
            // the page becomes visible.
            AppNormalDot.dotCorePageBrowsing("", "my", GlobalVM.getInstance().loginStateInt)
        }
    }

    /**
     * Builds two pages that highlight the titles of tabs 0 and 1 with rounded rectangles, each
     * with its tip layout placed below. Tapping anywhere moves on.
     */
    private fun guideFirst(): Controller {
        val discoveryGuide = GuidePage.newInstance()
            .addHighLight(
                mBinding.stlContainer.getItemView(0).findViewById(R.id.tv_tab_title),
                HighLight.Shape.ROUND_RECTANGLE, resources.getDimensionPixelOffset(
                    R.dimen.gxd_dimen_22
                ), 40, RelativeGuide(R.layout.layout_guide_main_3, Gravity.BOTTOM)

            ).setEverywhereCancelable(true)

        val followGuide = GuidePage.newInstance()
            .addHighLight(
                mBinding.stlContainer.getItemView(1).findViewById(R.id.tv_tab_title),
                HighLight.Shape.ROUND_RECTANGLE, resources.getDimensionPixelOffset(
                    R.dimen.gxd_dimen_22
                ), 40, RelativeGuide(R.layout.layout_guide_main_4, Gravity.BOTTOM)
            ).setEverywhereCancelable(true)

        // alwaysShow(true) leaves the show-once decision to the mSp flag checked in onSelected
        // rather than to the guide's own label. Switching to tab 1 on page 1 keeps the highlighted
        // title on the visible tab.
        return NewbieGuide.with(this).setLabel("mine")
            .addGuidePage(discoveryGuide).addGuidePage(followGuide).alwaysShow(true)
            .setOnPageChangedListener(object : OnPageChangedListener {
                override fun onPageChanged(page: Int) {
                    if (page == 1) {//映射guilde的page和切换后的tab的索引
                        mBinding.stlContainer.currentTab = 1
                    }
                }
            }).setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onShowed(controller: Controller) {
                }

                override fun onRemoved(controller: Controller) {
                    // Once the guide is removed, the flag is saved, so it will not show again.
                    mSp.put("newbie_guide_home__2", true)
                }
            }).build()
    }
}
