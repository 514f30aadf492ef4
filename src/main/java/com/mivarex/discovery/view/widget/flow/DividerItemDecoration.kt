/*
 * Reserves a strip after each RecyclerView item and paints a divider into it: below the item when
 * the orientation is RecyclerView.VERTICAL, and to its right for any other value. getItemOffsets
 * makes the space, and onDraw fills it through drawHorizontal or drawVertical for each attached
 * child, inset by the parent's padding plus the extra padding at both ends. The constructors only
 * choose what is painted: the theme's listDivider drawable under a grey rect, a drawable resource
 * under a transparent rect, or the theme drawable under a rect of a given height and colour.
 */
package com.mivarex.discovery.view.widget.flow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(private val context: Context, private val mOrientation: Int,
                            private val padding: Int) : RecyclerView.ItemDecoration() {

    companion object {
        /**
         * Single attribute, so the divider is read back at index 0 in init.
         */
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }

    private var mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mDivider: Drawable
    /**
     * Stays 2 px only with the primary constructor; both secondary constructors overwrite it.
     */
    private var mDividerHeight = 2

    init {
        mPaint.color = Color.GRAY
        mPaint.style = Paint.Style.FILL

        val array = context.obtainStyledAttributes(ATTRS)
        // The theme must define listDivider, otherwise this throws and the decoration cannot be
        // built.
        mDivider = array.getDrawable(0)!!
        array.recycle()
    }

    constructor(context: Context, orientation: Int, drawableId: Int, padding: Int = 0) : this(context, orientation, padding) {
        if (drawableId != 0) {
            mDivider = ContextCompat.getDrawable(context, drawableId)!!
            mPaint.color = Color.TRANSPARENT
        }
        // Runs for drawableId 0 as well, taking the height from the theme divider in that case.
        mDividerHeight = mDivider.intrinsicHeight
    }

    constructor(context: Context, orientation: Int, dividerHeight: Int, dividerColor: Int, padding: Int = 0) : this(context, orientation, padding) {
        mDividerHeight = dividerHeight
        // A new Paint replaces the grey one set up in init; the theme drawable is still drawn
        // underneath it.
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaint.color = dividerColor
        mPaint.style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item, the last included, gets mDividerHeight pixels of space below it in a
        // VERTICAL list, and to its right otherwise.
        if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight)
        } else {
            outRect.set(0, 0, mDividerHeight, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (mOrientation == RecyclerView.VERTICAL) {
            drawHorizontal(c, parent)
        } else {
            drawVertical(c, parent)
        }
    }

    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft + padding
        // Example: width 1080, no parent padding and padding 16 give a line from x 16 to x 1064.
        val right = parent.measuredWidth - parent.paddingRight - padding
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Starts past the bottom margin, inside the strip reserved by getItemOffsets.
            val top = child.bottom + params.bottomMargin
            val bottom = top + mDividerHeight
            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(c)
            // The grey or custom-colour rect is painted over the same bounds as the drawable;
            // with a drawable resource it is transparent.
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mPaint)
        }
    }

    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop + padding
        val bottom = parent.measuredHeight - parent.paddingBottom - padding
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = child.right + params.rightMargin
            val right = left + mDividerHeight
            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(c)
            c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mPaint)
        }
    }
}
