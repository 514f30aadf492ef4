/*
 * Reserves gaps between RecyclerView items in getItemOffsets and paints them in onDraw, either as
 * filled rectangles in one color or with a Drawable. Both passes branch the same way: grids by
 * span, and linear lists by orientation. The four remove flags and isDrawLine are shared by both
 * passes and are set through setters that return the decoration for chaining. Grids put half-size
 * gaps on every cell side so that two neighbouring cells together fill one gap, while linear lists
 * give each item a single trailing gap.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecycleDivider : RecyclerView.ItemDecoration {
    private var lineWidth=0
    private var lineHeight=0
        /**
         * The color constructor sets only mPaint and the resource constructor sets only
         * mDividerDrawable, so drawImage paints with just one of them.
         */
        private var mPaint:Paint?=null
    private var mDividerDrawable:Drawable?=null

    @JvmOverloads
    constructor(dividerWidth: Int,dividerHeight: Int=dividerWidth,dividerColor:Int=Color.WHITE) : super() {
        // These are halved because grid offsets give every item lineWidth on both sides; two
        // neighbours with dividerWidth 10 each add 5, giving a 10 px gap.
        lineWidth=dividerWidth/2
        lineHeight=dividerHeight/2
        // A color of zero leaves mPaint null and turns drawing off.
        if(dividerColor==0){
            isDrawLine=false
        }else{
            isDrawLine=true
            mPaint= Paint(Paint.ANTI_ALIAS_FLAG)
            mPaint!!.color=dividerColor
            mPaint!!.style= Paint.Style.FILL
        }
    }
    constructor(context: Context, resouceId:Int) : super() {
        // Drawable sizes are used whole, not halved, and a null drawable leaves both sizes at 0,
        // so there is no gap and nothing is drawn.
        mDividerDrawable=ContextCompat.getDrawable(context, resouceId)
        mDividerDrawable?.run {
            lineHeight=intrinsicHeight
            lineWidth=intrinsicWidth
        }
    }
    /**
     * The four remove flags are read by getItemOffsets and by both draw paths, so a change shows
     * on the next layout and draw.
     */
    private var isRemoveTopestLine: Boolean=false
    /**是否去掉最顶部的边界线
     * @param isRemoveTopestLine true 不显示 false 显示
     */
    fun setRemoveTopestLine(isRemoveTopestLine: Boolean):RecycleDivider{
        this.isRemoveTopestLine=isRemoveTopestLine
        return this

    }
    private var isRemoveLeftestLine: Boolean=false
    /**是否去掉最左边的边界线
     * @param isRemoveLeftestLine true 不显示 false 显示
     */
    fun setRemoveLeftestLine(isRemoveLeftestLine: Boolean):RecycleDivider{
        this.isRemoveLeftestLine=isRemoveLeftestLine
        return this

    }
    private var isRemoveRightestLine: Boolean=false
    /**
     * 是否去掉最右边的边界线
     * @param isRemoveRightestLine true 不显示 false 显示
     */
    fun setRemoveRightestLine(isRemoveRightestLine: Boolean):RecycleDivider{
        this.isRemoveRightestLine=isRemoveRightestLine
        return this

    }
    private var isRemoveBottomestLine: Boolean=false
    /**
     * 是否去掉最底部的边界线
     * @param isRemoveBottomestLine  true 不显示 false 显示
     */
    fun setRemoveBottomestLine(isRemoveBottomestLine: Boolean):RecycleDivider{
        this.isRemoveBottomestLine=isRemoveBottomestLine
        return this

    }
    /**
     * Property initializers run before a secondary constructor's body, so this true does not
     * overwrite the color constructor's assignment.
     */
    private var isDrawLine=true
    /**设置是否绘制分割线
     */
    fun setDrawLine(isDrawLine:Boolean):RecycleDivider{
        this.isDrawLine=isDrawLine
        return this
    }
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Only painting is skipped here; getItemOffsets still reserves the gaps.
        if(!isDrawLine){
            return
        }
        val childCount=parent.childCount
        val layoutManager = parent.layoutManager
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first, or grids
        // would take the linear branch.
        if(layoutManager is GridLayoutManager){
            val spanCount=layoutManager.spanCount
            for(i in 0 until childCount){
                val chirldView=parent.getChildAt(i)
                // Horizontal lines use the layout position and item count; for vertical lines i is the
                // child index among attached views.
                drawHorizantolLine(c,parent.getChildLayoutPosition(chirldView),spanCount,chirldView,parent.adapter?.itemCount ?: 0)
                drawVerticalLine(c,i,spanCount,chirldView,childCount)

            }
        }else if(layoutManager is LinearLayoutManager){
            if(layoutManager.orientation== RecyclerView.VERTICAL){
                for(i in 0 until childCount){
                    val chirldView=parent.getChildAt(i)
                    drawHorizontalLine(parent, chirldView, c, i)

                }
            }else{
                for(i in 0 until childCount){
                    val chirldView=parent.getChildAt(i)
                    drawVerticalLine(parent, chirldView, c, i)
                }
            }
        }
    }
    /** 绘制竖排方向的边界线
     * @param canvas 画布
     * @param index 子元素的位置
     */
    private fun drawVerticalLine(parent: RecyclerView, child: View, canvas: Canvas, index: Int){
        // On this horizontal-list path the thickness is lineHeight, matching the left and right
        // offsets that getItemOffsets uses for horizontal lists.
        val params=child.layoutParams as RecyclerView.LayoutParams
        val top=child.top
        val bottom=child.bottom

        // index is the child index among attached views, so the leading line is drawn beside
        // whichever item is first on screen.
        if(index==0&&!isRemoveLeftestLine){
            val left=child.left - lineHeight - params.leftMargin
            val right=left+lineHeight
            drawImage(canvas,left,top,right,bottom)
        }
        val left=child.right + params.rightMargin

        val right=left+ lineHeight
        // The trailing line is skipped only for the adapter's last item, and only when
        // isRemoveRightestLine is set.
        if(parent.getChildLayoutPosition(child)+1==(parent.adapter?.itemCount ?: 0)&&isRemoveRightestLine){
            return

        }
        drawImage(canvas,left,top,right,bottom)
    }

    /** 绘制水平方向的边界线
     * @param canvas 画布
     * @param index 子元素的位置
     */
    private fun drawHorizontalLine(parent: RecyclerView, child: View, canvas: Canvas, index: Int){
        val params=child.layoutParams as RecyclerView.LayoutParams
        val left=child.left
        val right= child.right

        // As in drawVerticalLine, index 0 is the first attached child, not adapter position 0.
        if(index==0&&!isRemoveTopestLine){
            val top=child.top - lineHeight - params.topMargin
            val bottom=top+lineHeight
            drawImage(canvas,left,top,right,bottom)
        }
        val top=child.bottom + params.bottomMargin

        val bottom=top+ lineHeight

        if(parent.getChildLayoutPosition(child)+1==(parent.adapter?.itemCount ?: 0)&&isRemoveBottomestLine){
            return

        }
        drawImage(canvas,left,top,right,bottom)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        val curPosition = parent.getChildLayoutPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 0
        // Without a layout manager, the rect stays as the superclass left it.
        if(layoutManager==null){
            return
        }
        if(layoutManager is GridLayoutManager){
            val verticalCount=layoutManager.spanCount
            // Every grid cell starts with half-gaps on all four sides, and the flags below zero
            // only the sides on the grid's edges.
            outRect.right = lineWidth
            outRect.bottom = lineHeight
            outRect.top = lineHeight
            outRect.left = lineWidth

            // Integer division by the span gives the row, so row 0 is the top edge; a position
            // whose remainder is 0 is in the first column.
            if(curPosition/verticalCount==0&&isRemoveTopestLine){
                outRect.top=0
            }
            if(curPosition%verticalCount==0&&isRemoveLeftestLine){
                outRect.left=0
            }
            if((curPosition+1)%verticalCount==0&&isRemoveRightestLine){
                outRect.right=0
            }
            // This is the ceiling of itemCount / span: 6 items with span 3 give 2 rows, so
            // positions 3 to 5 lose their bottom offset.
            val lastLineCount=itemCount/verticalCount + if(itemCount%verticalCount>0) 1 else 0
            if((lastLineCount-1)*verticalCount<=curPosition&&curPosition<=itemCount-1&&isRemoveBottomestLine){
                outRect.bottom=0
            }


        }else if(layoutManager is LinearLayoutManager){
            val orientation=layoutManager.orientation
            if(orientation == RecyclerView.VERTICAL){
                // Each item carries the gap below it, and only position 0 also gets a top gap, so
                // lines never double between items.
                outRect.bottom = lineHeight
                if(curPosition==0&&!isRemoveTopestLine){
                    outRect.top = lineHeight
                }
                if(curPosition+1==itemCount&&isRemoveBottomestLine){
                    outRect.bottom=0
                }
            }else{
                // Horizontal lists reuse lineHeight as the gap width, with each item padding its
                // right side.
                outRect.right = lineHeight
                if(curPosition==0&&!isRemoveLeftestLine){
                    outRect.left=lineHeight
                }
                if(curPosition+1==itemCount&&isRemoveRightestLine){
                    outRect.right=0
                }
            }
        }
    }
    private fun drawHorizantolLine(c: Canvas, itemPosition: Int, spanCount:Int, child: View, childCount: Int){
        val params = child.layoutParams as RecyclerView.LayoutParams
        // The line reaches past both sides by lineWidth plus the margin, so it also covers the
        // side gaps of the cell.
        val left = child.left - lineWidth - params.leftMargin
        val right = child.right + lineWidth + params.rightMargin
        if(itemPosition / spanCount == 0&&!isRemoveTopestLine){
            val top=child.top - lineHeight - params.topMargin
            val bottom=top+lineHeight
            drawImage(c,left,top,right,bottom)
        }
        // (childCount - 1) / spanCount * spanCount is the first position on the last row; 7 items
        // with span 3 give 6.
        if(!((childCount-1)/spanCount*spanCount <= itemPosition&&itemPosition<=childCount-1&&isRemoveBottomestLine)){
            val top=child.bottom+ params.bottomMargin
            val bottom=top+lineHeight
            drawImage(c,left,top,right,bottom)
        }
    }
    /**绘制竖直方向的边界线
     * @param c 画布
     * @param itemPosition 子元素的位置
     */
    private fun drawVerticalLine(c: Canvas, itemPosition: Int, spanCount: Int, child: View, childCount: Int){
        val params = child.layoutParams as RecyclerView.LayoutParams
        // top and bottom include the margins but not the horizontal gaps, so vertical lines stop
        // where the horizontal lines begin.
        val top = child.top - params.topMargin
        val bottom = child.bottom + params.bottomMargin
        // The leading line is drawn only for column 0, and the trailing line for every cell except
        // the last column when isRemoveRightestLine is set.
        if(itemPosition % spanCount == 0&&!isRemoveLeftestLine){
            val left=child.left - lineWidth - params.leftMargin
            val right=left+lineWidth
            drawImage(c,left,top,right,bottom)
        }
        if(!((itemPosition+1)%spanCount==0&&isRemoveRightestLine)){
            val left= child.right + params.rightMargin
            val right=left+lineWidth
            drawImage(c,left,top,right,bottom)
        }
    }
    private fun drawImage(canvas: Canvas,left: Int, top: Int, right: Int, bottom: Int){
        // Either branch may run, and with neither field set nothing is drawn.
        mDividerDrawable?.run {
            setBounds(left, top, right, bottom)
            draw(canvas)
        }
        mPaint?.run {
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mPaint!!)

        }
    }
}
