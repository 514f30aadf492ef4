/*
 * Hosts the moment screen: a tab strip bound to a ViewPager whose titles and child fragments come
 * from MomentVM, plus a dropdown popup of record actions. The selected tab index is saved under
 * one preference key from both tab clicks and swipes, and it is restored during one-time setup.
 * Host visibility changes and double taps are passed to whichever child page is current. The popup
 * is dismissed on pause and released on destroy.
 */
package com.mivarex.discovery.view.fragment

import android.view.Gravity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.mivarex.discovery.R
import com.mivarex.discovery.view.activity.ManualRecordIntroActivity
import com.mivarex.discovery.view.activity.SharkGameListActivity
import com.mivarex.discovery.view.widget.CommonPopuWindow
import com.mivarex.discovery.view.widget.generateClearAIRecordDialog
import com.mivarex.discovery.view.widget.generateClearManualRecordDialog
import com.mivarex.discovery.viewmodel.GlobalHelper
import com.mivarex.discovery.viewmodel.GlobalVM
import com.mivarex.discovery.viewmodel.MomentVM
import com.blankj.utilcode.util.BarUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.frg_app_moment_main.*
import org.jetbrains.anko.dimen
import org.jetbrains.anko.dip
import org.jetbrains.anko.topPadding

/**
 * 瞬间 (AI 识别，手动记录)
 */
class MomentFragment : CommonFragment() {
    /**
     * Shared state obtained through getInstance; used here only to choose between the two game-lab
     * entry points.
     */
    private val mGlobalVM by lazy { GlobalVM.getInstance() }
    /**
     * Owned by this fragment through ViewModelProviders.of(this); supplies the tab titles, the
     * child fragment list, the emptiness checks and the clear actions.
     */
    private val mMomentVM by lazy { ViewModelProviders.of(this).get(MomentVM::class.java) }

    /**
     * Last popup shown by the dropdown button, kept so onPause can dismiss it and onDestroy can
     * release it; null until the button is first clicked.
     */
    private var commonPopupWindow: CommonPopuWindow? = null

    override fun initOnce() {
        super.initOnce()

        //填充上状态栏高度
        fl_container.topPadding = BarUtils.getStatusBarHeight()

        // Titles and fragments must line up by index, since onSelected and onDoubleClick later
        // pick the child by the strip's current index.
        stl_moment_nav.setViewPager(
            vp_container,
            mMomentVM.tabTitles, childFragmentManager, mMomentVM.tabFragmentList
        )
        stl_moment_nav.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                mSp.put("moment_selected_position", position, true)
            }

            override fun onTabReselect(position: Int) {

            }
        })
        // Restores the last saved tab; because both the tab listener above and the page listener
        // below write the same key, it holds the page the user last landed on, whether by click or
        // by swipe.
        stl_moment_nav.setCurrentTab(mSp.getInt("moment_selected_position"), true)
        vp_container.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mSp.put("moment_selected_position", position, true)
            }

        })
        // ViewPager keeps this many pages on each side of the current one, so size minus one keeps
        // every tab alive; with 3 tabs the limit is 2, and from page 0 pages 1 and 2 are both
        // retained.
        vp_container.offscreenPageLimit = mMomentVM.tabTitles.size - 1
        ib_dropdown_more.setOnClickListener {
            // A new popup is built on each click, so the button colours below reflect whether each
            // tab has content at that moment.
            val popupWindow = CommonPopuWindow.Builder(it.context)
                .setContentView(R.layout.dialog_app_common_setting)
                .setWidth(requireActivity().dimen(R.dimen.dialog_app_common_setting_width))
                .setHeight(requireActivity().dimen(R.dimen.dialog_app_common_setting_height))
                .build()
            val ai_btn = popupWindow.findViewById<AppCompatButton>(R.id.btn_clear_ai_identification)
            ai_btn?.setTextColor(
                ContextCompat.getColor(
                    it.context,
                    if (!mMomentVM.isTabEmpty("moment_ai")) R.color.app_color_white else R.color.app_moment_action_disable
                )
            )
            val manual_btn = popupWindow.findViewById<AppCompatButton>(R.id.btn_clear_manual_recording)
            manual_btn?.setTextColor(
                ContextCompat.getColor(
                    it.context,
                    if (!mMomentVM.isTabEmpty("moment_manual")) R.color.app_color_white else R.color.app_moment_action_disable
                )
            )

            // When the AI tab is empty the tap does nothing and the popup stays open, matching the
            // disabled colour set above; otherwise a confirm dialog is shown, and clearing runs
            // only from its callback.
            popupWindow.setOnClickListener(R.id.btn_clear_ai_identification) {
                //清识别记录
                if (!mMomentVM.isTabEmpty("moment_ai")) {
                    activity?.let { act ->
                        generateClearAIRecordDialog(act) {
                            mMomentVM.clearSevenDaySharkMoment()
                        }?.show()
                    }
                    popupWindow.dismiss()
                }
            }
            popupWindow.setOnClickListener(R.id.btn_clear_manual_recording) {
                if (!mMomentVM.isTabEmpty("moment_manual")) {
                    activity?.let { act ->
                        generateClearManualRecordDialog(act) {
                            mMomentVM.clearManualRecordMoment()
                        }?.show()
                    }
                    popupWindow.dismiss()
                }
            }
            // Unlike the clear actions, this one always closes the popup, after opening either the
            // settings page or the game list depending on the old-version switch.
            popupWindow.setOnClickListener(R.id.btn_game_ai_recording_switch) {
                //游戏实验室
                if (mGlobalVM.sharkSwitchIsOldVersion() ) {
                    mMomentVM.switch2GameLabInSettings(activity)
                } else {
                    SharkGameListActivity.start(activity)
                }
                popupWindow.dismiss()
            }
            popupWindow.setOnClickListener(R.id.btn_introduce_manual_record) {
                ManualRecordIntroActivity.starter(activity!!)
                popupWindow.dismiss()
            }
            // Anchored to the dropdown button with top-end gravity, offset 12dp on the x axis and
            // 0 on the y axis.
            popupWindow.showAtLocation(
                ib_dropdown_more,
                Gravity.TOP or Gravity.END,
                it.context.dip(12),
                0
            )
            commonPopupWindow = popupWindow
        }
    }

    /**
     * The safe calls skip forwarding when the strip is unavailable; a storage permission check
     * runs each time this screen becomes selected.
     */
    override fun onSelected(isSelected: Boolean) {
        val nowPosition = stl_moment_nav?.currentTab
        nowPosition?.let {
            mMomentVM.getTabFragment(it).userVisibleHint = isSelected
        }
        if (isSelected) {
            GlobalHelper.checkStoragePermission()
        }
    }

    override fun onDoubleClick() {
        val nowPosition = stl_moment_nav?.currentTab
        nowPosition?.let {
            mMomentVM.getTabFragment(it).onDoubleClick()
        }
    }

    override fun layoutResId() = R.layout.frg_app_moment_main

    override fun onPause() {
        super.onPause()
        commonPopupWindow?.dismiss()
    }

    /**
     * Releases the popup and clears the reference before the superclass teardown.
     */
    override fun onDestroy() {
        commonPopupWindow?.destory()
        commonPopupWindow = null

        super.onDestroy()
    }
}
