/*
 * Makes a clickable text span that keeps the default link styling but without the underline, and
 * runs an optional action when tapped.
 */
package com.mivarex.discovery.view.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class CustomClickSpan : ClickableSpan() {

    private var clickAction: (() -> Unit)? = null

    fun setClickAction(clickAction: (() -> Unit)?) {
        this.clickAction = clickAction
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        clickAction?.invoke()

    }
}
