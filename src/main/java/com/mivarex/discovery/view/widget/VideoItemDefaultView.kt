/*
 * Overlay for a video item that shows one of four notices: no Wi-Fi, playback finished, video not
 * available, or no network. Each show method brings the overlay to the front, resets all notices
 * and listeners through hide() if the overlay was hidden, reveals its own notice, binds the given
 * callbacks and returns itself for chaining. While visible, the overlay consumes touches. hide()
 * clears the listeners and collapses everything.
 */
package com.mivarex.discovery.view.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.mivarex.discovery.R
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class VideoItemDefaultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        // Attaches the layout as children of this FrameLayout, so every findViewById below
        // resolves inside it.
        LayoutInflater.from(context)
            .inflate(R.layout.layout_app_video_item_defaultview, this, true)
    }

    fun hide() {

        // Clearing the listeners drops the lambdas passed to the show methods, so no earlier
        // callback fires after hiding.
        findViewById<QMUIRoundButton>(R.id.qmrb_item_defaultview_nowifi_btn).setOnClickListener(null)

        findViewById<ImageView>(R.id.iv_item_defaultview_replay).setOnClickListener(null)

        findViewById<ImageView>(R.id.iv_item_defaultview_share).setOnClickListener(null)

        findViewById<QMUIRoundButton>(R.id.qmrb_item_defaultview_nonetwork_btn).setOnClickListener(null)


        findViewById<RelativeLayout>(R.id.rl_item_defaultview_nonetwork_notice).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_item_defaultview_nowifi_notice).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_item_defaultview_play_finish_notice).visibility = View.GONE
        findViewById<FrameLayout>(R.id.fl_item_defaultview_video_not_avaliable).visibility = View.GONE
        // The overlay itself is hidden too, so onTouchEvent stops consuming touches.
        visibility = View.GONE

    }

    fun showNoWifiView(btnClickAction: () -> Unit): VideoItemDefaultView {
        bringToFront()
        // hide() runs only when the overlay is not visible; if it is already visible, earlier
        // notices and listeners stay as they are and this notice is added to them.
        if (visibility != View.VISIBLE) hide()
        visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_item_defaultview_nowifi_notice).visibility = View.VISIBLE
        // Each call replaces the previous listener, so only the latest action runs.
        findViewById<QMUIRoundButton>(R.id.qmrb_item_defaultview_nowifi_btn).setOnClickListener {
            btnClickAction()
        }

        return this
    }

    fun showFinishView(retryClickAction: () -> Unit, shareClickAction: () -> Unit): VideoItemDefaultView {
        bringToFront()
        if (visibility != View.VISIBLE) hide()
        visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_item_defaultview_play_finish_notice).visibility =
            View.VISIBLE
        findViewById<ImageView>(R.id.iv_item_defaultview_replay).setOnClickListener {
            retryClickAction()
        }
        findViewById<ImageView>(R.id.iv_item_defaultview_share).setOnClickListener {
            shareClickAction()
        }
        return this
    }

    fun showNotAvailableView(): VideoItemDefaultView {
        bringToFront()
        if (visibility != View.VISIBLE) hide()
        visibility = View.VISIBLE
        // This notice has no button, so no listener is bound.
        findViewById<FrameLayout>(R.id.fl_item_defaultview_video_not_avaliable).visibility = View.VISIBLE
        return this
    }

    fun showNotAvailableNetWork(
        btnClickAction: () -> Unit
    ): VideoItemDefaultView {
        bringToFront()
        if (visibility != View.VISIBLE) hide()
        visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.rl_item_defaultview_nonetwork_notice).visibility = View.VISIBLE
        findViewById<QMUIRoundButton>(R.id.qmrb_item_defaultview_nonetwork_btn).setOnClickListener {
            btnClickAction()
        }
        return this
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true while visible consumes every touch on the overlay, including areas
        // without buttons, so those touches do not reach the views beneath it.
        return visibility == View.VISIBLE
    }

}
