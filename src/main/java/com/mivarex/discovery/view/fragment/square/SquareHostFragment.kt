/*
 * Hosts a tabbed pager whose tab titles and child fragments both come from SquareVM, pads its root
 * below the status bar and opens on the SquareFragment tab. Selection and double-click events from
 * the outer container are passed to the child at the tab layout's current index. A throttled
 * landscape button logs a click event before launching LandscapeActivity, and a page-browsing
 * event is logged each time the fragment becomes visible.
 */
package com.mivarex.discovery.view.fragment.square

import androidx.fragment.app.viewModels
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.CommonFragment
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.view.activity.LandscapeActivity
import com.mivarex.discovery.viewmodel.SquareVM
import com.blankj.utilcode.util.BarUtils
import com.flyco.tablayout.setViewPager
import kotlinx.android.synthetic.main.frg_app_square_host.*
import org.jetbrains.anko.setTopPadding

class SquareHostFragment : CommonFragment() {

    private val mSquareVM by viewModels<SquareVM>()

    override fun initOnce() {
        super.initOnce()

        val container = root_container
        // Top padding equal to the status bar height keeps the content from drawing underneath it.
        container.setTopPadding(BarUtils.getStatusBarHeight())

        val tabLayout = ctl_nav_square
        tabLayout.setViewPager(
            vp_container,
            mSquareVM.getHostTabTitleArray(),
            childFragmentManager,
            mSquareVM.getHostTabFrgList()
        )

        // Open on the square tab by default
        val squareIndex = mSquareVM.getHostTabFrgList().indexOfFirst { it is SquareFragment }
        tabLayout.setCurrentTab(squareIndex, false)

        iv_landscape_entrance.clickThrottleFirst {
            AppNormalDot.dotKeyIconClick("newsfeed", "horizontal_screen_button", "icon")

            LandscapeActivity.startLandscape(requireActivity())
        }
    }

    override fun onSelected(isSelected: Boolean) {
        val tabLayout = ctl_nav_square
        val tabFrg = mSquareVM.getHostCurrentTabFrg(tabLayout.currentTab)
        // Only the child at the current tab receives the host's selected state; the other tabs
        // keep their previous hint.
        tabFrg.userVisibleHint = isSelected
    }

    override fun onDoubleClick() {
        val tabLayout = ctl_nav_square
        // The double-click goes to the child at the current tab, not to the host.
        mSquareVM.getHostCurrentTabFrg(tabLayout.currentTab).onDoubleClick()
    }

    override fun visibleToUser(isVisibleToUser: Boolean) {
        super.visibleToUser(isVisibleToUser)
        if (isVisibleToUser) {
            AppNormalDot.dotCorePageBrowsing(
                "",
                "newsfeed",
                GlobalVM.instance.getLoginStateInt()
            )
        }
    }

    override fun layoutResId() = R.layout.frg_app_square_host
}
