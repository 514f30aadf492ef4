/*
 * Shows a report popup for a video item. The popup is created once and cached on the fragment as
 * mReportPopup, so later taps reuse the same window. Its confirm callback forwards the type, id
 * and reason to the global view model's submitReport.
 */
package com.mivarex.discovery.view.fragment

import android.widget.FrameLayout
import com.mivarex.discovery.pojo.ShowedVideoVo
import com.mivarex.discovery.view.widget.ReportPopupWindow

class ReportClickListener(private val videoBinder: VideoBinder, private val item: ShowedVideoVo) : (FrameLayout) -> Unit {
    override fun invoke(view: FrameLayout) {
        if (videoBinder.fragment.mReportPopup == null) {
            videoBinder.fragment.mReportPopup = ReportPopupWindow(view.context, ReportPopupWindow.REPORT_TYPE_VIDEO, ReportPopupWindow.DIRECTION_TRIANGLE_RIGHT).apply {
                setConfirmCallBack { type, id, reason ->
                    videoBinder.fragment.mGlobalVM.submitReport(type, id, reason)
                }
            }
        }
        // Each showing clears leftover description text and sets the current item's id before
        // anchoring the popup to the tapped view.
        videoBinder.fragment.mReportPopup?.apply{
            clearDescriptionData()
            setTypeID(item.id)
            showUp(view)
        }
    }
}
