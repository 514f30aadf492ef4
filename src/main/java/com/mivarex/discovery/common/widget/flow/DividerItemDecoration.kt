/*
 * Draws a divider after every attached RecyclerView child: below items in a VERTICAL list, to
 * their right otherwise. Each divider is inset at both ends by the parent's padding plus an extra
 * padding. getItemOffsets reserves the same thickness that onDraw fills, so both read
 * mDividerHeight and mOrientation. Every constructor chains to the primary one, which loads the
 * theme's listDivider drawable; the others then swap in a height and paint color, or a drawable
 * resource.
 */
package com.mivarex.discovery.common.widget.flow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider after every child. The drawable and the mPaint rectangle share the same bounds,
 * and the paint is drawn over the drawable (transparent when built with a drawable resource).
 */
class DividerItemDecoration : RecyclerView.ItemDecoration {

    private var mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.GRAY
        style = Paint.Style.FILL
    }
    private var mOrientation: Int = 0
    private var mDivider: Drawable

    /**
     * Thickness in pixels; 2 unless a later constructor replaces it.
     */
    private var mDividerHeight = 2
    private var padding = 0
    private val context: Context

    constructor(context: Context, orientation: Int, padding: Int) {
        this.context = context

        mOrientation = orientation

        // The !! throws if the theme defines no listDivider, for every constructor, since all
        // chain here.
        val a = context.obtainStyledAttributes(ATTRS)
        mDivider = a.getDrawable(0)!!
        this.padding = padding
        a.recycle()
    }

    /**
     * The theme drawable is still drawn, under a paint of dividerColor that fills the same bounds.
     */
    constructor(context: Context, orientation: Int, dividerHeight: Int, dividerColor: Int, padding: Int = 0) : this(context, orientation, padding) {
        this.mDividerHeight = dividerHeight
        this.mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = dividerColor
            style = Paint.Style.FILL
        }
    }

    /**
     * A four-argument call resolves here rather than to the color constructor, since Kotlin
     * prefers the overload that needs no default. A three-argument call reaches the primary
     * constructor.
     */
    constructor(context: Context, orientation: Int, drawableId: Int, padding: Int = 0) : this(context, orientation, padding) {
        if (drawableId != 0) {
            this.mDivider = ContextCompat.getDrawable(context, drawableId)!!
            // The paint is drawn over the drawable, so it is cleared to let the drawable show.
            mPaint.color = Color.TRANSPARENT
        }
        // When drawableId is 0, this is the theme divider's intrinsic height.
        mDividerHeight = mDivider.intrinsicHeight
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item, including the last, reserves mDividerHeight at its bottom in a VERTICAL
        // list, and at its right otherwise.
        if (mOrientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight)
        } else {
            outRect.set(0, 0, mDividerHeight, 0)
        }
    }

    /**
     * A VERTICAL list needs horizontal lines, hence the crossed names.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (mOrientation == RecyclerView.VERTICAL) {
            drawHorizontal(c, parent)
        } else {
            drawVertical(c, parent)
        }

    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft + padding
        val right = parent.measuredWidth - parent.paddingRight - padding
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Starts below the child's bottom margin: bottom 100, margin 0 and thickness 2 give
            // 100 to 102, the space getItemOffsets reserved.
            val top = child.bottom + params.bottomMargin
            val bottom = top + mDividerHeight
            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(canvas)
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mPaint)
        }
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop + padding
        val bottom = parent.measuredHeight - parent.paddingBottom - padding
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Starts just past the child's right margin, in the space reserved at its right.
            val left = child.right + params.rightMargin
            val right = left + mDividerHeight
            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(canvas)
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mPaint)
        }
    }

    companion object {
        private val ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
