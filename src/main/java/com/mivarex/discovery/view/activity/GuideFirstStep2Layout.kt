/*
 * Defines the second step of the editor's newbie guide, placed relative to a highlighted view.
 * Once its layout is inflated, it makes the step-2 arrow, panel and next button visible. A
 * throttled tap on next, bound to the activity's disposable container, asks the activity to show
 * guide page 2 through the same controller. The tap does nothing when no controller was passed.
 */
package com.mivarex.discovery.view.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.model.RelativeGuide
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.JunkUtil.clickThrottleFirst
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout

private class GuideFirstStep2Layout(private val activity:EditorVideoActivity,layoutId:Int,gravity:Int):RelativeGuide(layoutId,gravity) {
    override fun onLayoutInflated(view: View?, controller: Controller?) {
        super.onLayoutInflated(view, controller)
        view?.findViewById<ImageView>(R.id.iv_step2_arrow)?.visibility = View.VISIBLE
        view?.findViewById<QMUIRoundLinearLayout>(R.id.layout_setp2)?.visibility = View.VISIBLE
        val tv=  view?.findViewById<TextView>(R.id.tv_step2_next)
        tv?.visibility = View.VISIBLE
        tv.clickThrottleFirst(activity.mDis){
            controller?.let {
                activity.showGuidePage(it, 2)
            }
        }
    }
}
