/*
 * Click span that leaves linked text without an underline and runs its replaceable action only
 * while the view is attached to a window.
 */
package com.mivarex.discovery.common.widget.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.view.ViewCompat

/**
 * Click span without the default underline style.
 */
class NonStyleClickSpan @JvmOverloads constructor(
    private var clickAction: ((clickView: View) -> Unit)? = null
) : ClickableSpan() {

    fun setClickAction(clickAction: ((clickView: View) -> Unit)?): NonStyleClickSpan {
        this.clickAction = clickAction
        return this
    }

    /**
     * Super is not called, so the default link color is not applied either.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        if (ViewCompat.isAttachedToWindow(widget)) {
            clickAction?.invoke(widget)
        }
    }
}
