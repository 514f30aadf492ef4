/*
 * Settings screen for manual recording. It shows a switch whose state FloatBallHelper stores, a
 * tip bar tied to that switch, and the chosen manual duration. onResume reloads the switch and the
 * duration each time the screen returns. The switch listener stores the new state, stores the AI
 * hint tip state and updates the tip bar. Tapping the duration title opens a dialog placed from
 * the duration label's screen position, and the picked item is written back into that label.
 */
package com.mivarex.discovery.view.fragment.settings

import android.os.Bundle
import android.view.View
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.CommonDbFragment
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.widget.BsSwitchCompat
import com.mivarex.discovery.databinding.FrgAppSettingsManualConfigBinding
import com.mivarex.discovery.discoverer.GameSwitchCRHelper
import com.mivarex.discovery.record.helper.FloatBallHelper
import com.mivarex.discovery.view.widget.TipBarView
import com.blankj.utilcode.util.BarUtils
import org.jetbrains.anko.topPadding

class ManualRecordSettingsFragment : CommonDbFragment<FrgAppSettingsManualConfigBinding>() {

    override fun layoutResId(): Int {
        return R.layout.frg_app_settings_manual_config
    }

    override fun onForeground(isForeground: Boolean) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.ctlContainer.apply {
            setCenterTitle(getString(R.string.home_settings_manual_record))
            // Padding by the status bar height keeps the title clear of the status bar.
            topPadding = BarUtils.getStatusBarHeight()
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }
        mBinding.tbvTips.setCloseAction {
            // Closing the tip clears the saved hint state and then hides the bar through the false
            // branch of updateView.
            GameSwitchCRHelper.saveAIHintTipState(it.context, false)
            this.updateView(it, false)
        }
        mBinding.tvManualDurationTitle.clickThrottleFirst {
            // getLocationOnScreen fills x at index 0 and y at index 1, and the dialog receives
            // this array as its location.
            val location = IntArray(2)
            mBinding.tvManualItem.getLocationOnScreen(location)
            FloatBallHelper.showManualSettingDialog(
                    requireActivity(), location = location, changeWindowAlpha = true
            ) { item, _ ->
                mBinding.tvManualItem.text = item
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mBinding.switchManualRecord.initState()
        // A duration of 0 selects the GIF label. Any other value, such as 15, is formatted into
        // the record-time string.
        val duration = GameSwitchCRHelper.getCurrentManualDuration(requireContext(), 15)
        mBinding.tvManualItem.text =
            if (duration == 0) getString(R.string.app_manual_type_gif)
            else getString(R.string.app_manual_record_time, duration)
    }

    private fun BsSwitchCompat.initState() {
        val isChecked = FloatBallHelper.getManualSwitchState()
        // The checked state is set before the listener is attached, so restoring it on each resume
        // neither saves state nor triggers the listener.
        mBinding.switchManualRecord.isChecked = isChecked
        updateView(mBinding.tbvTips, isChecked)
        setOnCheckedChangeListener { _, newState ->
            FloatBallHelper.setManualSwitchState(newState)
            GameSwitchCRHelper.saveAIHintTipState(mBinding.tbvTips.context, newState)
            updateView(mBinding.tbvTips, newState)
        }
    }

    private fun updateView(tbvTips: TipBarView, isChecked: Boolean) {
        // The hint state is saved by the callers that change it, not on each resume.
        if (isChecked) {
            // The tag marks the warning as already shown
            if (tbvTips.tag != true) {
                tbvTips.showWarning()
                tbvTips.tag = true
            }
        } else {
            tbvTips.dismiss()
        }
    }
}
