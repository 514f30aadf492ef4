/*
 * Draws a ViewPager page indicator as a rounded track with a thumb that slides along it.
 * setViewPager installs an InnerPagerAdapter over the given fragments, registers this view as the
 * page listener and sets the node count. From then on, onPageScrolled feeds the position and
 * offset into onDraw. The track is as wide as the thumb width times the node count. With one node
 * or fewer nothing is drawn and default measuring applies. removeItem drops a fragment and shrinks
 * the track to match.
 */
package com.mivarex.discovery.view.widget.banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.mivarex.discovery.R

class SimpleIndicatorView : View, ViewPager.OnPageChangeListener {
    /**
     * Holds the caller's list itself, so removeFragment also changes that list;
     * BEHAVIOR_SET_USER_VISIBLE_HINT keeps setUserVisibleHint calls on page changes.
     */
    class InnerPagerAdapter(fm: FragmentManager, private var fragments: ArrayList<Fragment>) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {

        fun removeFragment(fragment: Fragment) {
            if (fragments.contains(fragment)) {
                fragments.remove(fragment)
            }
            // Called even when the fragment was not in the list.
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so a removed
         * fragment disappears and the later pages shift down.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }

    // 画笔
    private val mTrackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mThumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 滑块宽度
    private var mThumbWidth = 0f

    // 滑块高度
    private var mTrackHeight = 0f

    // 指示器颜色
    private var mTrackColor = 0
    private var mThumbColor = 0

    // indicator数量
    private var mNodeCount = 0

    // 当前位置
    private var mCurrentIndex = 0

    // 当前偏移位置
    private var mCurrentPositionOffset = 0f

    // ViewPager
    private var mViewPager: ViewPager? = null
    private var mAdapter: InnerPagerAdapter? = null
    private val rectF = RectF(0f, 0f, 0f, 0f)
    private var mContext: Context? = null

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Must be set before obtainAttributes, because the dp2px defaults read it.
        mContext = context
        obtainAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        mContext = context
        obtainAttributes(context, attrs)
    }

    private fun obtainAttributes(context: Context, attrs: AttributeSet?) {
        // The defaults apply when the layout omits an attribute: a 16dp thumb width and a 4dp
        // track height.
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleIndicatorView)
        mTrackColor = typeArray.getColor(R.styleable.SimpleIndicatorView_sic_track_color, Color.parseColor("#4DFFFFFF"))
        mThumbColor = typeArray.getColor(R.styleable.SimpleIndicatorView_sic_thumb_color, Color.parseColor("#00D769"))
        mTrackPaint.color = mTrackColor
        mTrackPaint.style = Paint.Style.FILL
        mThumbPaint.color = mThumbColor
        mThumbPaint.style = Paint.Style.FILL
        mThumbWidth = typeArray.getDimension(
            R.styleable.SimpleIndicatorView_sic_thumb_width,
            dp2px(16f).toFloat()
        )
        mTrackHeight = typeArray.getDimension(
            R.styleable.SimpleIndicatorView_sic_track_height,
            dp2px(4f).toFloat()
        )
        typeArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example: three pages with a 16dp thumb and a 4dp track measure 48dp by 4dp, whatever the
        // parent's measure specs are.
        if (mNodeCount <= 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            setMeasuredDimension(
                (mThumbWidth * mNodeCount).toInt(),
                mTrackHeight.toInt()
            )
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mNodeCount <= 1) {
            return
        }
        // The indexed assignment is Kotlin's operator form of RectF.set(0, 0, 0, 0), clearing the
        // shared rect before each shape is built.
        rectF[0f, 0f, 0f] = 0f
        rectF.right = mThumbWidth * mNodeCount
        rectF.bottom = mTrackHeight
        // A corner radius of half the track height makes both ends fully round.
        canvas.drawRoundRect(rectF, mTrackHeight / 2, mTrackHeight / 2, mTrackPaint)
        rectF[0f, 0f, 0f] = 0f
        // Example: at position 1 with offset 0.5 and a 16 px thumb, the thumb starts at 24 px, so
        // it moves continuously while the user drags.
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
        // During a scroll the offset is non-zero and onPageScrolled keeps index and offset in
        // step; changing only the index here would pair the new page with the old offset.
        if (mCurrentPositionOffset == 0f) {
            mCurrentIndex = position
            invalidate()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
    /**
     * The superclass state is wrapped in a Bundle together with the index and the node count,
     * under keys that onRestoreInstanceState reads back.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("instanceState", super.onSaveInstanceState())
        bundle.putInt("mCurrentTab", mCurrentIndex)
        bundle.putInt("mNodeCount", mNodeCount)
        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var mState = state
        if (state is Bundle) {
            val bundle = state
            mCurrentIndex = bundle.getInt("mCurrentTab")
            mNodeCount = bundle.getInt("mNodeCount")
            // Relayout is requested only when the restored index lies within the restored count.
            if (mCurrentIndex >= 0 && mNodeCount > mCurrentIndex) {
                requestLayout()
            }
            // The superclass receives its own nested state rather than the Bundle.
            mState = bundle.getParcelable("instanceState")
        }
        super.onRestoreInstanceState(mState)
    }

    fun setViewPager(vp: ViewPager?, fa: FragmentActivity, fragments: ArrayList<Fragment>) {
        setViewPager(vp, fa.supportFragmentManager, fragments)
    }

    fun setViewPager(vp: ViewPager?, fm: FragmentManager, fragments: ArrayList<Fragment>) {
        // check throws IllegalStateException on null, so vp is non-null from here on.
        check(vp != null) { "ViewPager can not be NULL !" }
        mViewPager = vp
        mAdapter = InnerPagerAdapter(fm, fragments)
        if (mViewPager != null) {
            mViewPager!!.adapter = mAdapter
            // Removing before adding keeps a single registration when setViewPager is called
            // again.
            mViewPager!!.removeOnPageChangeListener(this)
            mViewPager!!.addOnPageChangeListener(this)
        }
        // The count is read from the list once; later changes to that list outside removeItem do
        // not resize the view.
        mNodeCount = fragments.size
        requestLayout()
    }

    fun removeItem(fragment: Fragment) {
        if (mAdapter != null) {
            mAdapter!!.removeFragment(fragment)
            // The count is read again from the adapter, so the measured width follows the removal.
            mNodeCount = mAdapter!!.getCount()
            requestLayout()
        }
    }

    private fun dp2px(dp: Float): Int {
        val scale = mContext?.resources?.displayMetrics!!.density
        // Adding 0.5 before truncating rounds to the nearest pixel: 4dp at density 2.625 is 10.5,
        // which gives 11 px.
        return (dp * scale + 0.5f).toInt()
    }

    private fun sp2px(sp: Float): Int {
        val scale = mContext?.resources?.displayMetrics!!.scaledDensity
        return (sp * scale + 0.5f).toInt()
    }

}
