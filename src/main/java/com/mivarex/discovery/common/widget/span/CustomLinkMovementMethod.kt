/*
 * Highlights and clicks links in a TextView by touch. Each event is mapped to a character offset,
 * and the first ClickableSpan at that offset is highlighted and selected on down or move, then
 * clicked on up. Highlights are recognised only by their color, so every span in that color is
 * cleared before a new one is drawn, on cancel, and when the touch is off every link.
 */
package com.mivarex.discovery.common.widget.span

import android.graphics.Color
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import com.mivarex.discovery.common.R
import com.blankj.utilcode.util.Utils

class CustomLinkMovementMethod : LinkMovementMethod() {
    /**
     * Resolved on first use through Utils.getApp(), so Utils must already hold the application
     * before any touch arrives.
     */
    private val mClickBg: Int by lazy {
        Utils.getApp().getColor(R.color.app_common_toast_click_color)
    }

    companion object {
        val instance: CustomLinkMovementMethod by lazy {
            CustomLinkMovementMethod()
        }

        /**
         * Java callers see this accessor under the name instanceOf.
         */
        @JvmName("instanceOf")
        fun getInstance(): CustomLinkMovementMethod = instance
    }

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        if (event == null) return super.onTouchEvent(widget, buffer, event)
        var action: Int = event.action
        val isInterested: Boolean = action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN ||
                action == MotionEvent.ACTION_MOVE
        if (!isInterested) {
            // Cancel drops the highlight but leaves the selection. Any action other than down,
            // move, up or cancel changes nothing.
            if (action == MotionEvent.ACTION_CANCEL) clearHighlight(buffer)
            return false
        }

        val x: Float = event.x
        val y: Float = event.y

        if (widget == null) return super.onTouchEvent(widget, buffer, event)

        // Maps view coordinates to layout coordinates. For example, x=50 with 10 px left padding
        // and a 30 px scroll gives 70.
        val newX: Float = x - widget.totalPaddingLeft + widget.scrollX
        val newY: Float = y - widget.totalPaddingTop + widget.scrollY

        val line: Int = widget.layout.getLineForVertical(newY.toInt())
        val off: Int = widget.layout.getOffsetForHorizontal(line, newX)

        if (buffer == null) return super.onTouchEvent(widget, buffer, event)

        val links = buffer.getSpans(off, off, ClickableSpan::class.java)
            ?: return super.onTouchEvent(widget, buffer, event)

        if (links.isEmpty()) {
            clearHighlight(buffer)
            Selection.removeSelection(buffer)
            return false
        }

        // Only links[0] is used when spans overlap. Every down and move redraws the highlight, so
        // dragging onto another link moves it there.
        when (action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                clearHighlight(buffer)
                buffer.setSpan(
                    BackgroundColorSpan(mClickBg),
                    buffer.getSpanStart(links[0]),
                    buffer.getSpanEnd(links[0]),
                    0x21
                )
                Selection.setSelection(
                    buffer,
                    buffer.getSpanStart(links[0]),
                    buffer.getSpanEnd(links[0])
                )
            }
            MotionEvent.ACTION_UP -> {
                links[0].onClick(widget)
                buffer.setSpan(
                    BackgroundColorSpan(Color.TRANSPARENT),
                    buffer.getSpanStart(links[0]),
                    buffer.getSpanEnd(links[0]),
                    0x21
                )
                Selection.removeSelection(buffer)
            }
        }
        return true
    }

    /**
     * A null buffer is a no-op. Any BackgroundColorSpan whose color equals mClickBg is removed,
     * whether or not this class added it.
     */
    private fun clearHighlight(buffer: Spannable?) {
        buffer ?: return
        buffer.getSpans(0, buffer.length, BackgroundColorSpan::class.java)
            .filter { it.backgroundColor == mClickBg }
            .forEach { buffer.removeSpan(it) }
    }
}
