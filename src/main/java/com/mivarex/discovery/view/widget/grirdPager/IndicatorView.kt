/*
 * Draws a rounded track one thumb-width per page wide and a thumb that slides along it, following
 * a ViewPager. linkVP or setNodeCount set the page count and request layout, the page-change
 * callbacks store the current index and fractional offset, and onDraw turns these into the thumb's
 * left edge. The view registers itself as the pager's listener, unregisters on detach and re-links
 * on attach. The index and count are saved in a Bundle that wraps the superclass state.
 */
package com.mivarex.discovery.view.widget.grirdPager

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.mivarex.discovery.R

import org.jetbrains.anko.dip

/***
 * 自定义样式指示器
 */
class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    View(context, attrs, defStyleAttr, defStyleRes), ViewPager.OnPageChangeListener {
    private val mTrackPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mThumbPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * onDraw uses this for both shapes and resets it before each use, so no rectangle is allocated
     * per frame.
     */
    private val rectF = RectF(0f, 0f, 0f, 0f)

    private var mNodeCount = 0
    private var mCurrentIndex = 0

    /**
     * Fraction of the way from mCurrentIndex toward the next page, as reported by onPageScrolled.
     */
    private var mCurrentPositionOffset = 0f

    private var mTrackColor = 0
    private var mThumbColor = 0
    private var mThumbWidth = 0f
    private var mTrackHeight = 0f

    private var mLinkedVp: ViewPager? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView)
        mTrackColor = ta.getColor(R.styleable.IndicatorView_sic_track_color, Color.parseColor("#4DFFFFFF"))
        mThumbColor = ta.getColor(R.styleable.IndicatorView_sic_thumb_color, Color.parseColor("#00D769"))
        mTrackPaint.color = mTrackColor
        mTrackPaint.style = Paint.Style.FILL
        mThumbPaint.color = mThumbColor
        mThumbPaint.style = Paint.Style.FILL
        mThumbWidth =
            ta.getDimension(R.styleable.IndicatorView_sic_thumb_width, context.dip(16f).toFloat())
        mTrackHeight =
            ta.getDimension(R.styleable.IndicatorView_sic_track_height, context.dip(4f).toFloat())

        ta.recycle()

    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mNodeCount <= 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // The parent's specs are ignored here: 3 nodes with a 16dp thumb and a 4dp track give
            // a 48dp by 4dp view.
            setMeasuredDimension((mThumbWidth * mNodeCount).toInt(), mTrackHeight.toInt())
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (mNodeCount <= 1) return

        rectF.set(0f, 0f, 0f, 0f)
        rectF.right = mThumbWidth * mNodeCount
        rectF.bottom = mTrackHeight

        // A radius of half the height rounds both ends.
        canvas.drawRoundRect(rectF, mTrackHeight / 2, mTrackHeight / 2, mTrackPaint)

        rectF.set(0f, 0f, 0f, 0f)

        // Example: 3 nodes with a 16dp thumb, halfway from page 1, give left (1+0.5)*16 = 24dp and
        // right 40dp.
        rectF.left = (mCurrentIndex + mCurrentPositionOffset) * mThumbWidth
        rectF.bottom = mTrackHeight
        rectF.right = rectF.left + mThumbWidth

        canvas.drawRoundRect(rectF, mTrackHeight / 2, mTrackHeight / 2, mThumbPaint)


    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        mCurrentIndex = position
        mCurrentPositionOffset = positionOffset
        invalidate()
    }

    override fun onPageSelected(index: Int) {
        // During a scroll the offset is non-zero, so onPageScrolled sets the index; this keeps the
        // thumb from jumping ahead.
        if (this.mCurrentPositionOffset != 0.0f) {
            return
        }
        mCurrentIndex = index
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("instanceState", super.onSaveInstanceState())
        bundle.putInt("mCurrentTab", mCurrentIndex)
        bundle.putInt("mNodeCount", mNodeCount)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var stateTmp = state
        if (stateTmp != null && stateTmp is Bundle) {
            val bundle = stateTmp as Bundle?
            mCurrentIndex = bundle!!.getInt("mCurrentTab")
            mNodeCount = bundle.getInt("mNodeCount")
            // Layout is requested only when the restored index lies within the restored count.
            if (mNodeCount > mCurrentIndex && mCurrentIndex >= 0) {
                requestLayout()
            }

            // super must receive the wrapped superclass state, not this Bundle.
            stateTmp = bundle.getParcelable<Parcelable>("instanceState")
        }
        super.onRestoreInstanceState(stateTmp)
    }

    /**
     * 关联viewpager
     */
    fun linkVP(vp: ViewPager) {
        // Removing the listener first stops repeated calls from registering this view twice.
        vp.removeOnPageChangeListener(this)
        vp.addOnPageChangeListener(this)
        mLinkedVp = vp
        // The count is read once here. A pager without an adapter gives 0, so nothing is drawn
        // until the count is set again.
        mNodeCount = vp.adapter?.count ?: 0
        requestLayout()
    }

    /**
     * 指定节点数量
     */
    fun setNodeCount(nodeCount: Int) {
        mNodeCount = nodeCount
        requestLayout()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mLinkedVp != null) linkVP(mLinkedVp!!)
    }

    override fun onDetachedFromWindow() {
        mLinkedVp?.removeOnPageChangeListener(this)

        super.onDetachedFromWindow()
    }
}
