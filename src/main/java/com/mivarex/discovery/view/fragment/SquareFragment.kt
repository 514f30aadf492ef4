/*
 * Hosts the square screen: a tab strip bound to a ViewPager whose tabs and child fragments come
 * from SquareVM. The chosen index is saved under one preference key from both tab clicks and
 * swipes, and it is restored at setup. Visibility changes and double taps go to the child page
 * that is current.
 */
package com.mivarex.discovery.view.fragment

import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.mivarex.discovery.R
import com.mivarex.discovery.viewmodel.SquareVM
import com.blankj.utilcode.util.BarUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.frg_app_square_main.*
import org.jetbrains.anko.topPadding

/**
 * 广场
 */
class SquareFragment : CommonFragment() {
    /**
     * Scoped to this fragment; its tab list and fragment list must share indexes, because the
     * strip's current index picks the child fragment below.
     */
    private val mSquareVm by lazy { ViewModelProviders.of(this).get(SquareVM::class.java) }

    override fun initOnce() {
        super.initOnce()

        //填充上状态栏高度
        fl_container.topPadding = BarUtils.getStatusBarHeight()

        ctl_square_nav.setViewPager(
            vp_square_container,
            mSquareVm.tabVos,
            childFragmentManager,
            mSquareVm.tabFrgs
        )
        ctl_square_nav.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mSp.put("square_selected_position", position, true)
            }

            override fun onTabReselect(position: Int) {

            }
        })
        // Restores the saved tab index; unlike the moment screen's lookup, this one also passes 1
        // as a second argument.
        ctl_square_nav.setCurrentTab(mSp.getInt("square_selected_position", 1), true)
        vp_square_container.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                mSp.put("square_selected_position", position, true)
            }

        })
    }

    /**
     * Reads the strip's current index directly and forwards the visibility flag to that child; no
     * permission check is made here, unlike on the moment screen.
     */
    override fun onSelected(isSelected: Boolean) {
        mSquareVm.getTabFrg(ctl_square_nav.currentTab).userVisibleHint = isSelected
    }

    /**
     * Only the child at the current index reacts; with tab 1 selected, only that page's
     * onDoubleClick runs.
     */
    override fun onDoubleClick() {
        mSquareVm.getTabFrg(ctl_square_nav.currentTab).onDoubleClick()
    }

    override fun layoutResId() = R.layout.frg_app_square_main
}
