/*
 * Draws a pill-shaped page indicator for a ViewPager: a rounded track sized to one thumb width per
 * page, with a rounded thumb that slides along it as pages scroll. setViewPager installs a
 * fragment adapter on the pager, registers this view as its page-change listener and records the
 * page count, which drives both measuring and drawing. Scroll callbacks store the current page and
 * fractional offset and trigger a redraw. removeItem shrinks the adapter and the count and
 * requests a new layout. The page index and count are saved and restored with the view's state.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.mivarex.discovery.R
import java.util.ArrayList

class SimpleIndicatorView : View, ViewPager.OnPageChangeListener {

    @ColorInt
    private var mTrackColor: Int = 0
    @ColorInt
    private var mThumbColor: Int = 0

    /**
     * Both paints get their color and FILL style in obtainAttributes; onDraw only reuses them.
     */
    private val mTrackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mThumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Width of the thumb and of each page's slot; the track is this times mNodeCount.
     */
    private var mThumbWidth: Float = 0f
    private var mTrackHeight: Float = 0f

    /**
     * Page count; at 1 or below the view uses default measuring and draws nothing.
     */
    private var mNodeCount: Int = 0
    private var mCurrentIndex: Int = 0
    /**
     * Fraction of the scroll from mCurrentIndex toward the next page, as reported by
     * onPageScrolled.
     */
    private var mCurrentPositionOffset: Float = 0f

    /**
     * Reused for both rectangles in onDraw, so drawing allocates nothing.
     */
    private val rectF = RectF(0f, 0f, 0f, 0f)

    private var mViewPager: ViewPager? = null

    private var mContext: Context? = null

    private var mAdapter: InnerPagerAdapter? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Must be set before obtainAttributes, because the default sizes go through dp2px and its
        // non-null assertion on mContext.
        this.mContext = context
        obtainAttributes(context, attrs)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.mContext = context

        obtainAttributes(context, attrs)
    }

    private fun obtainAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SimpleIndicatorView)
        // styleable indices: 0 thumb color, 1 thumb width, 2 track color, 3 track height
        mTrackColor = array.getColor(R.styleable.SimpleIndicatorView_sic_track_color, Color.parseColor("#4DFFFFFF"))
        mThumbColor = array.getColor(R.styleable.SimpleIndicatorView_sic_thumb_color, Color.parseColor("#00D769"))

        mTrackPaint.color = mTrackColor
        mTrackPaint.style = Paint.Style.FILL
        mThumbPaint.color = mThumbColor
        mThumbPaint.style = Paint.Style.FILL
        // Example: at density 3.0 the 16dp default is 16 * 3 + 0.5 = 48.5, truncated to 48 px.
        mThumbWidth = array.getDimension(R.styleable.SimpleIndicatorView_sic_thumb_width, dp2px(16f).toFloat())
        mTrackHeight = array.getDimension(R.styleable.SimpleIndicatorView_sic_track_height, dp2px(4f).toFloat())
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mNodeCount <= 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // Example: 5 pages with a 48 px thumb give a view 240 px wide and as tall as the
            // track; the parent's measure specs are ignored in this branch.
            val width = mThumbWidth * mNodeCount
            setMeasuredDimension(width.toInt(), mTrackHeight.toInt())
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mNodeCount <= 1) {
            return
        }
        // The track spans all slots, and a corner radius of half the height makes its ends
        // semicircles.
        rectF.set(0f, 0f, 0f, 0f)
        rectF.right = mThumbWidth * mNodeCount
        rectF.bottom = mTrackHeight
        canvas.drawRoundRect(rectF, mTrackHeight / 2, mTrackHeight / 2, mTrackPaint)

        rectF.set(0f, 0f, 0f, 0f)
        // The thumb moves continuously: at index 2 with offset 0.25 and a 48 px thumb, left is
        // 2.25 * 48 = 108 px and right is 156 px.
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

    override fun onPageSelected(position: Int) {
        // Accepted only when no scroll offset is pending, so a selection reported mid-swipe does
        // not make the thumb jump ahead of the scroll position.
        if (mCurrentPositionOffset == 0f) {
            mCurrentIndex = position
            invalidate()
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        // The super state is wrapped in the Bundle so that onRestoreInstanceState can unpack it
        // under the same key.
        bundle.putParcelable("instanceState", super.onSaveInstanceState())
        bundle.putInt("mCurrentTab", mCurrentIndex)
        bundle.putInt("mNodeCount", mNodeCount)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var state = state
        if (state != null && state is Bundle) {
            val bundle = state as Bundle?
            mCurrentIndex = bundle!!.getInt("mCurrentTab")
            mNodeCount = bundle.getInt("mNodeCount")
            // Rebinds state to the wrapped super state, so super receives what it saved rather
            // than this Bundle; a non-Bundle state skips the custom keys and goes straight to
            // super.
            state = bundle.getParcelable("instanceState")

            val maxIndex = mNodeCount - 1
            val currentIndex = mCurrentIndex
            // Requests a layout only when the restored index fits the restored count; with a count
            // of 0 the range is empty.
            if (currentIndex in 0..maxIndex) {
                requestLayout()
            }
        }
        super.onRestoreInstanceState(state)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    @JvmOverloads
    fun setViewPager(vp: ViewPager, fa: FragmentActivity, fragments: ArrayList<Fragment>) {
        val fm = fa.supportFragmentManager
        setViewPager(vp, fm, fragments)
    }

    @JvmOverloads
    fun setViewPager(vp: ViewPager?, fm: FragmentManager, fragments: ArrayList<Fragment>) {
        if (vp == null) {
            throw IllegalStateException("ViewPager can not be NULL !")
        }
        this.mViewPager = vp

        mAdapter = InnerPagerAdapter(fm, fragments)
        mViewPager?.apply {
            adapter = mAdapter
            val pageChangeListener = this@SimpleIndicatorView
            // Removing before adding keeps this view registered only once when setViewPager is
            // called repeatedly.
            removeOnPageChangeListener(pageChangeListener)
            addOnPageChangeListener(pageChangeListener)
        }
        // The count comes from the list as passed, and requestLayout then resizes the view through
        // onMeasure.
        mNodeCount = fragments.size
        requestLayout()
    }

    fun removeItem(fragment: Fragment) {
        mAdapter?.run {
            removeFragment(fragment)
            // Reads the adapter's count after removal, so a fragment that is not in the list
            // leaves the count unchanged.
            mNodeCount = count
            requestLayout()
        }
    }

    private fun dp2px(dp: Float): Int {
        val density = mContext!!.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds positive values to the nearest pixel.
        return (dp * density + 0.5f).toInt()
    }

    private fun sp2px(sp: Float): Int {
        val fontScale = mContext!!.resources.displayMetrics.scaledDensity
        return (sp * fontScale + 0.5f).toInt()
    }

    /**
     * Stores a reference to the caller's list, so removeFragment also changes that list.
     */
    class InnerPagerAdapter(fm: FragmentManager, private var fragments: ArrayList<Fragment>) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return fragments.size
        }

        fun removeFragment(fragment: Fragment) {
            if (fragments.contains(fragment)) {
                fragments.remove(fragment)
            }
            // Notifies even when nothing was removed.
            notifyDataSetChanged()
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes ViewPager treat every page as gone on notifyDataSetChanged, so
            // it rebuilds the pages through getItem and a removed fragment disappears.
            return PagerAdapter.POSITION_NONE
        }
    }
}
