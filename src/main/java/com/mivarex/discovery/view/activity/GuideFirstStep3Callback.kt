/*
 * Handles the tap on the third guide step's button, reading the activity through the step-3
 * layout. It first marks the editor guide as seen in preferences. It then either hands the same
 * controller to a further guide page or ends the guide: it resumes playback only while the
 * activity is visible, restores the chosen quick tab and removes the controller.
 */
package com.mivarex.discovery.view.activity

import android.widget.TextView
import com.app.hubert.guide.core.Controller

internal class GuideFirstStep3Callback(
        private val step3Layout: GuideFirstStep3Layout,
        private val controller: Controller?):Function1<TextView,Unit> {
    override fun invoke(textView: TextView) {
        step3Layout.run {
            activity.mSp.put("newbie_guide_editor", true)
            // videos longer than ten minutes get an extra guide page
            if (activity.mVideoEditorManager.getTotalDuration() > 600000){
                controller?.let {
                    activity. showGuidePage(it, 5)
                }
            } else {
                if (activity.isActivityShowToUser) {
                    activity.mVideoEditorManager.startPlay()
                }
                activity.initQuickTab(activity.choiceTab)
                controller?.remove()
            }
        }

    }
}
