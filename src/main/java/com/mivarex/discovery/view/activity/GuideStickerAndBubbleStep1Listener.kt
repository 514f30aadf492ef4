/*
 * When a guide layout is inflated, puts the given step2Txt into its tv_step_label view; if the
 * view or that label is missing, nothing happens.
 */
package com.mivarex.discovery.view.activity

import android.view.View
import android.widget.TextView
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnLayoutInflatedListener
import com.mivarex.discovery.R

internal class GuideStickerAndBubbleStep1Listener(private val step2Txt: String) : OnLayoutInflatedListener {
    override fun onLayoutInflated(view: View?, controller: Controller?) {
        view?.findViewById<TextView>(R.id.tv_step_label)?.text = step2Txt
    }
}
