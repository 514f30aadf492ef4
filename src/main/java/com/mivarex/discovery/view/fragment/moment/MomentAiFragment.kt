/*
 * Builds the AI tab's empty-state hint from isOpenGame. When the flag is true it shows the no-data
 * text, and its button opens a tutorial. When false it shows the turned-off text, and its button
 * opens the AI switch in settings. Each resume refreshes the flag through
 * mGlobalVM.obtainSharkGameList, then asks the list adapter to redraw so the hint picks up the new
 * state.
 */
package com.mivarex.discovery.view.fragment.moment

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.mivarex.discovery.R
import com.mivarex.discovery.common.widget.DefaultView
import com.mivarex.discovery.view.activity.SettingsHostActivity
import com.mivarex.discovery.view.activity.TutorialDetailActivity

/**
 * 动态页面AI tab 的fragment
 */
class MomentAiFragment : MomentItemFragment() {

    /**
     * Stays false until the first callback arrives, so until then the hint shows the turned-off
     * variant.
     */
    internal var isOpenGame = false
    override fun onResume() {
        super.onResume()
        obtainAISwitchSate()
    }

    override fun showHint(dv: DefaultView?) {
        dv?.show(
            false, dv.resources.getDrawable(R.drawable.pic_placeholder_none_video_ai, null),
            getString(if (isOpenGame) R.string.app_moment_ai_no_data_title else R.string.app_moment_ai_turnoff_title),
            getString(if (isOpenGame) R.string.app_moment_ai_no_data_summary else R.string.app_moment_ai_turnoff_summary),
            getString(if (isOpenGame) R.string.app_moment_ai_no_data_btn_text else R.string.app_moment_ai_turnoff_btn_text),
            View.OnClickListener {
                // The flag is read at click time, so the button follows the latest callback even
                // if the hint was drawn earlier.
                if (isOpenGame) {
                    //ai 功能已开启，去看教程
                    TutorialDetailActivity.starter(
                        dv.context, 11 //ai 功能的教程标识
                    )
                } else {
                    //去开启 ai 功能
                    SettingsHostActivity.startAISwitch(dv.context);
                }

            }, false
        )
    }

    /**
     * check  ai 功能开启状态
     */
    private fun obtainAISwitchSate() {
        mGlobalVM.obtainSharkGameList {
            // True if at least one entry has isSwitchState set; an empty list gives false.
            isOpenGame = it.firstOrNull { f -> f.isSwitchState } != null
            // Redraw only when mShowData has fewer than two entries; larger lists are left as they
            // are.
            if (mShowData.size < 2) {
                requireView().findViewById<RecyclerView>(R.id.rv_container)?.adapter?.notifyDataSetChanged()
            }
        }
    }

}
