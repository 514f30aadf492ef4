/*
 * Reserves gaps around RecyclerView items and paints dividers into them, for grid layouts and for
 * vertical or horizontal linear layouts. The constructor fixes the line size and chooses between a
 * solid colour and a drawable. The chained setters then drop the lines on chosen outer edges.
 * RecyclerView calls getItemOffsets for each child to size the gaps, and onDraw on each frame.
 * onDraw picks one of the paired drawHorizontalLine/drawVerticalLine overloads by layout manager,
 * and all of them end in drawImage. The edge flags and line sizes are shared by the offset code
 * and the drawing code.
 */
package com.mivarex.discovery.view.widget.flow

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView的分割线
 */
class RecycleDivider : RecyclerView.ItemDecoration {

    /**
     * When true, the gap and the line on that outer side of the list are dropped. All four are
     * false by default, so every side gets a line.
     */
    private var isRemoveTopmostLine = false
    private var isRemoveLeftmostLine = false
    private var isRemoveRightmostLine = false
    private var isRemoveBottommostLine = false

    private var isDrawLine = true  //是否绘制分割线
    private var mDividerColor: Int = Color.WHITE //分割线得颜色，默认白色
    private var mDividerDrawable: Drawable? = null //分割线drawable
    /**
     * Half the requested size in the colour constructor, or the drawable's intrinsic size in the
     * drawable one. Grid cells reserve this on each side, so two neighbours together give the full
     * gap: dividerWidth 10 gives 5 per cell and 10 between cells.
     */
    private var lineWidth = 0
    private var lineHeight = 0


    /**
     * Created on first use in drawImage, so it takes mDividerColor as the constructor left it. It
     * is only used when no drawable is set.
     */
    private val mPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply { //消除锯齿
            color = mDividerColor //设置画笔颜色
            style = Paint.Style.FILL // 设置画笔模式为填充
        }
    }

    /**
     * 颜色为0时不绘制分割线，只保留间距
     */
    @JvmOverloads
    constructor(dividerWidth: Int, dividerHeight: Int = dividerWidth, @ColorInt dividerColor: Int = Color.WHITE) {
        // Integer division, so an odd size loses a pixel: 7 gives 3 per side.
        lineWidth = dividerWidth / 2
        lineHeight = dividerHeight / 2
        // The colour is kept unless it is 0 (transparent); opaque colours are negative Ints. With 0
        // nothing is drawn, but getItemOffsets still reserves the space.
        if (dividerColor == 0) {
            isDrawLine = false
        } else {
            isDrawLine = true
            mDividerColor = dividerColor
        }
    }

    /**
     * Takes the drawable's intrinsic size. If getDrawable yields null, both sizes stay 0 and
     * drawImage falls back to the white paint.
     */
    constructor(context: Context, @DrawableRes resourceId: Int) {
        val drawable = ContextCompat.getDrawable(context, resourceId)
        drawable?.let {
            lineHeight = it.intrinsicHeight
            lineWidth = it.intrinsicWidth
        }
        mDividerDrawable = drawable
    }

    /**
     * 设置顶部的分割线是否需要绘制
     */
    fun setRemoveTopmostLine(removeTopmostLine: Boolean): RecycleDivider {
        isRemoveTopmostLine = removeTopmostLine
        // Returns this so the edge setters can be chained after construction.
        return this
    }

    /**
     * 设置左部分割线是否需要绘制
     */
    fun setRemoveLeftmostLine(removeLeftmostLine: Boolean): RecycleDivider {
        isRemoveLeftmostLine = removeLeftmostLine
        return this
    }

    /**
     * 设置右部的分割线是否需要绘制
     */
    fun setRemoveRightmostLine(removeRightmostLine: Boolean): RecycleDivider {
        isRemoveRightmostLine = removeRightmostLine
        return this
    }

    /**
     * 设置底部的分割线是否需要绘制
     */
    fun setRemoveBottomMostLine(removeBottomMostLine: Boolean): RecycleDivider {
        isRemoveBottommostLine = removeBottomMostLine
        return this
    }

    /**
     * 设置分割线是否需要绘制
     */
    fun setDrawLine(drawLine: Boolean): RecycleDivider {
        // Only gates onDraw; getItemOffsets still reserves the space.
        isDrawLine = drawLine
        return this
    }


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (!isDrawLine) return

        val childCount = parent.childCount
        val layoutManager = parent.layoutManager

        // GridLayoutManager must be tested first because it extends LinearLayoutManager. Any other
        // layout manager gets no lines drawn.
        when (layoutManager) {
            is GridLayoutManager -> {
                val spanCount = layoutManager.spanCount
                // Vertical lines use indices of attached children. Horizontal lines use layout
                // positions, so the first and last rows are those of the whole grid.
                val itemCount = parent.adapter?.itemCount ?: 0
                for (position in 0..(childCount-1)) {
                    val childView: View = parent.getChildAt(position)
                    // The adapter's item count goes into the parameter named childCount, so the
                    // last-row test there counts the whole adapter.
                    drawHorizontalLine(c, parent.getChildLayoutPosition(childView), spanCount, childView, itemCount)
                    drawVerticalLine(c, position, spanCount, childView)
                }
            }
            is LinearLayoutManager -> {
                when (layoutManager.orientation) {
                    LinearLayoutManager.VERTICAL -> {
                        // 绘制纵向滑动的画横线
                        for (index in 0..(childCount-1)) {
                            val childView = parent.getChildAt(index)
                            // index 0 is the first attached child, not necessarily adapter
                            // position 0. Its top line falls in the gap directly above it.
                            drawHorizontalLine(parent, childView, c, index)
                        }
                    }
                    else -> {
                        // 绘制横向滑动时得竖线
                        for (index in 0..(childCount-1)) {
                            val childView = parent.getChildAt(index)
                            drawVerticalLine(parent, childView, c, index)
                        }
                    }
                }
            }
        }
    }


    /**
     * 绘制垂直方向得线
     */
    private fun drawVerticalLine(parent: RecyclerView, child: View, canvas: Canvas, index: Int) {
        // The cast holds because children of a RecyclerView carry RecyclerView.LayoutParams.
        val params = child.layoutParams as RecyclerView.LayoutParams
        val top = child.top
        val bottom = child.bottom

        /*最左边图片绘制*/
        if (index == 0 && !isRemoveLeftmostLine) {
            // Uses lineHeight as the thickness, the same amount getItemOffsets reserves on the
            // sides of horizontal-list items.
            val left = child.left - lineHeight - params.leftMargin
            drawImage(canvas, left, top, left + lineHeight, bottom)
        }

        val left = child.right + params.rightMargin
        val right = left + lineHeight

        // 最右边图片绘制
        if (parent.getChildLayoutPosition(child)==(parent.adapter?.itemCount ?: 0)-1&&isRemoveRightmostLine) return

        // This is reached unless the child is the adapter's last item and the right edge is
        // removed. With no adapter the target is -1, so no child matches.
        drawImage(canvas, left, top, right, bottom)
    }


    /**
     * 绘制水平方向的线
     */
    private fun drawHorizontalLine(parent: RecyclerView, child: View, canvas: Canvas, index: Int) {
        val params = child.layoutParams as RecyclerView.LayoutParams
        val left = child.left
        val right = child.right

        /*最上面图片绘制*/
        if (index == 0&&!isRemoveTopmostLine) {
            // Starts lineHeight above the top margin, which fills the top gap getItemOffsets
            // reserves for position 0.
            val top = child.top - lineHeight - params.topMargin
            drawImage(canvas, left, top, right, top + lineHeight)
        }

        val top = child.bottom + params.bottomMargin
        val bottom = top + lineHeight
        // 最底部图片绘制
        if (parent.getChildLayoutPosition(child)==(parent.adapter?.itemCount ?: 0)-1&&isRemoveBottommostLine) return
        // Skipped only for the adapter's last item when the bottom edge is removed.
        drawImage(canvas, left, top, right, bottom)
    }


    /**
     * 计算给itemView指定四边的偏移量，指定划分出来的内容区域。
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        //获取itemView 在布局里的位置。
        val itemPosition = parent.getChildLayoutPosition(view)
        // 获取item item总数
        val itemCount = parent.adapter?.itemCount ?: 0

        // With no layout manager, all offsets stay at the zero that super set.
        if (layoutManager == null) return

        when (layoutManager) {
            is GridLayoutManager -> {
                // 根据itemView在总item中的位置，指定上下左右偏移量，这里默认指定每个itemView的四边都有一个偏移量
                // 这个偏移的区域，用于ItemDecoration的onDraw方法，用来绘制分割线
                val spanCount = layoutManager.spanCount
                //绘制行分割
                outRect.right = lineWidth
                // Each cell takes half a gap on every side, so neighbouring cells add up to twice
                // lineWidth across and twice lineHeight down.
                outRect.bottom = lineHeight
                outRect.top = lineHeight
                //绘制列分割
                outRect.left = lineWidth
                // 绘制顶部分分割线
                if (itemPosition / spanCount == 0) {
                    if (isRemoveTopmostLine)
                        // Row is position / spanCount: with 3 spans, positions 0 to 2 are row 0.
                        // These tests treat every item as one span wide and don't consult a span
                        // size lookup.
                        outRect.top = 0
                }
                //绘制左部分割线
                if (itemPosition % spanCount == 0) {
                    if (isRemoveLeftmostLine)
                        outRect.left = 0
                }
                //绘制右部分割线
                if ((itemPosition + 1) % spanCount == 0) {
                    if (isRemoveRightmostLine)
                        // (position + 1) % spanCount == 0 marks the last column: positions 2, 5
                        // and 8 with 3 spans.
                        outRect.right = 0
                }
                //绘制底部分割线
                var totalRow = itemCount / spanCount // 获取总行数
                if ((itemCount) % spanCount > 0)// 如果最后一行是不满的，添加一行
                    totalRow += 1
                // Example: 7 items in 3 spans give 2 full rows plus one, so totalRow is 3. Only
                // position 6 satisfies 6 <= p <= 6, so it alone is the bottom row.
                if ((totalRow-1) * spanCount <= itemPosition && itemPosition<=itemCount-1) {
                    if (isRemoveBottommostLine)
                        outRect.bottom = 0
                }


            }
            is LinearLayoutManager -> {
                val orientation = layoutManager.orientation
                when (orientation) {
                    LinearLayoutManager.VERTICAL -> {
                        // 绘制纵向滑动的画横线
                        outRect.bottom = lineHeight

                        //绘制顶部线
                        if (itemPosition == 0&&!isRemoveTopmostLine)
                            // Only position 0 gets a top gap; every other item sits below its
                            // neighbour's bottom gap.
                            outRect.top = lineHeight
                        //绘制底部线
                        if (itemPosition+1 == itemCount)
                            if (isRemoveBottommostLine)
                                // With no adapter, itemCount is 0 and no position matches.
                                outRect.bottom = 0
                    }
                    else -> {
                        // 绘制横向滑动时得竖线
                        outRect.right = lineHeight
                        //绘制左线
                        if (itemPosition == 0&&!isRemoveLeftmostLine)
                            outRect.left = lineHeight
                        //绘制右线
                        if (itemPosition +1== itemCount)
                            if (isRemoveRightmostLine)
                                // The horizontal gap also uses lineHeight, matching the strip
                                // width the linear drawVerticalLine paints.
                                outRect.right = 0
                    }
                }
            }
        }
    }


    /**
     * 绘制水平方向的线
     */
    private fun drawHorizontalLine(c: Canvas, itemPosition: Int, spanCount: Int, child: View, childCount: Int) {
        val params = child.layoutParams as RecyclerView.LayoutParams
        // Reaches lineWidth plus the margin past each side, so horizontal lines also cover the
        // corners where vertical gaps meet.
        val left = child.left - lineWidth - params.leftMargin
        val right = child.right + lineWidth + params.rightMargin
        /*最上面图片绘制*/
        if (itemPosition / spanCount == 0 && !isRemoveTopmostLine) {
            val top = child.top - lineHeight - params.topMargin
            val bottom = top + lineHeight
            drawImage(c, left, top, right, bottom)
        }
        /*最底部图片绘制*/
        if ((childCount - 1) / spanCount * spanCount <= itemPosition && itemPosition <= childCount - 1) {
            // (childCount - 1) / spanCount * spanCount is the first position of the last row. With
            // 7 items and 3 spans that is 6 / 3 * 3 = 6, so only position 6 skips its bottom line.
            if (isRemoveBottommostLine) return
        }
        val top = child.bottom + params.bottomMargin
        val bottom = top + lineHeight
        drawImage(c, left, top, right, bottom)
    }


    /**
     * 绘制垂直方向得线
     */
    private fun drawVerticalLine(c: Canvas, itemPosition: Int, spanCount: Int, child: View) {
        val params = child.layoutParams as RecyclerView.LayoutParams

        // Covers the child plus its vertical margins only; the horizontal lines fill the corners.
        val top = child.top - params.topMargin
        val bottom = child.bottom + params.bottomMargin

        /*最左边图片绘制*/
        if (itemPosition % spanCount == 0) {
            // When the left edge is removed, nothing is drawn on the left of first-column cells.
            if (isRemoveLeftmostLine) {
            } else {
                val left = child.left - lineWidth - params.leftMargin
                drawImage(c, left, top, left + lineWidth, bottom)
            }
        }
        // 最右图片绘制
        if ((itemPosition + 1) % spanCount == 0) {
            // Last-column cells stop here when the right edge is removed, for example index 2 with
            // 3 spans.
            if (isRemoveRightmostLine) return
        }
        val left = child.right + params.rightMargin
        val right = left + lineWidth

        drawImage(c, left, top, right, bottom)
    }


    /**
     * 绘制背景
     */
    private fun drawImage(c: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
        // A set drawable is stretched to the rectangle. Otherwise the next line fills it with
        // mPaint, so exactly one of the two runs.
        mDividerDrawable?.apply {
            setBounds(left, top, right, bottom)
            draw(c)
        }

        if (mDividerDrawable == null) c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mPaint)
    }
}
