/*
 * Builds the manual-recording tab's empty-state hint from isGoToTutorial. When the flag is true it
 * shows the no-data text, and its button opens a tutorial. When false it shows the turned-off
 * text, and its button opens the manual switch in settings. Each resume reads the flag directly
 * from FloatBallHelper, then asks the list adapter to redraw so the hint reflects the current
 * setting.
 */
package com.mivarex.discovery.view.fragment.moment

import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.discovery.R
import com.mivarex.discovery.common.widget.DefaultView
import com.mivarex.discovery.record.helper.FloatBallHelper
import com.mivarex.discovery.view.activity.SettingsHostActivity
import com.mivarex.discovery.view.activity.TutorialDetailActivity

/**
 * 动态页面手录 tab 的fragment
 */
class MomentFloatFragment : MomentItemFragment() {
    //是需要去开启手录功能还是去看教程
    var isGoToTutorial = true

    /**
     * The default of true on the field only holds until this first runs and overwrites it.
     */
    override fun onResume() {
        super.onResume()
        isGoToTutorial = FloatBallHelper.getManualSwitchState()
        // Same threshold as the AI tab: the adapter is notified only when mShowData has fewer than
        // two entries.
        if (mShowData.size < 2) {
            requireView().findViewById<RecyclerView>(R.id.rv_container).adapter?.notifyDataSetChanged()
        }
    }

    override fun showHint(dv: DefaultView?) {
        dv?.show(
            false, ResourcesCompat.getDrawable(dv.resources, R.drawable.pic_placeholder_none_video_manual, null),
            getString(if (isGoToTutorial) R.string.app_moment_float_no_data_title else R.string.app_moment_float_turnoff_title),
            getString(if (isGoToTutorial) R.string.app_moment_float_no_data_summary else R.string.app_moment_float_turnoff_summary),
            getString(if (isGoToTutorial) R.string.app_moment_float_no_data_btn_text else R.string.app_moment_float_turnoff_btn_text),
            View.OnClickListener {
                // The flag is read at click time, so it reflects the last onResume.
                if (isGoToTutorial) {
                    //手录功能已开启，去看教程
                    TutorialDetailActivity.starter(
                        dv.context, 12 //手录功能的教程标识
                    )
                } else {
                    //去开启手动录制
                    SettingsHostActivity.startManualSwitch(dv.context);
                }

            }, false
        )
    }
}
