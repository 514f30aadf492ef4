package com.mivarex.discovery.view.fragment

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView

/**
 * Adapts a block to a click listener registered on a span-capable text view.
 */
internal class SpanTextClickListener(private val clickBlock: (QMUISpanTouchFixTextView) -> Unit) :
    Function1<QMUISpanTouchFixTextView, Unit> {
    override fun invoke(textView: QMUISpanTouchFixTextView) {
        // Forwards the clicked text view to the block unchanged, with no extra checks.
        clickBlock.invoke(textView)
    }
}
