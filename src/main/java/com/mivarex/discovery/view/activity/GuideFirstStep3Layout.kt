/*
 * Guide layout for step 3, placed relative to an anchor view. Once inflated, it shows the step 3
 * arrow, panel and next button, and fills the label from a string resource. A null view makes
 * every lookup a no-op.
 */
package com.mivarex.discovery.view.activity

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.RelativeGuide
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.JunkUtil
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout

class GuideFirstStep3Layout internal constructor(internal val activity: EditorVideoActivity, anchorViewId: Int, align: Int) :
    RelativeGuide(anchorViewId, align) {
    override fun onLayoutInflated(view: View?, controller: Controller?) {
        super.onLayoutInflated(view, controller)
        view?.findViewById<ImageView>(R.id.iv_step3_arrow)?.visibility = View.VISIBLE
        view?.findViewById<QMUIRoundLinearLayout>(R.id.layout_setp3)?.visibility = View.VISIBLE
        // The string resource is parsed as HTML in legacy mode, so any markup in it shows as
        // styled text.
        view?.findViewById<TextView>(R.id.tv_step3_label)?.text =
            Html.fromHtml(activity.getString(R.string.app_editor_guide_step3), Html.FROM_HTML_MODE_LEGACY)
        val next = view?.findViewById<TextView>(R.id.tv_step3_next)
        next?.visibility = View.VISIBLE
        // The next button's clicks go through clickThrottleFirst with activity.mDis, and are
        // handled by GuideFirstStep3Callback with this layout and the controller.
        JunkUtil.clickThrottleFirst(next, activity.mDis, onNext = GuideFirstStep3Callback(this, controller))
    }
}
