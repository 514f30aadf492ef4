/*
 * A pull-to-refresh header for SmartRefreshLayout that holds one circular indicator child, centred
 * horizontally, and moves it with the user's drag. The layout calls onPulling with the drag
 * offset, which translates the circle and sets its progress. onReleased slides the circle to the
 * middle of the header, and onStartAnimator starts its animation. onFinish fades and shrinks the
 * circle before stopping that animation. State changes reset scale and alpha when a new pull
 * starts, and a cancelled pull slides the circle back up above its layout position.
 */
package com.mivarex.discovery.view.widget.flow

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle
import org.jetbrains.anko.dip

class BsHeader : ViewGroup, RefreshHeader {

    /**
     * Diameter in dp, converted to pixels in initView; at density 2 this gives 60 px.
     */
    private val CIRCLE_DIAMETER = 30
    private var mCircleDiameter: Int = 0
    private var mCanceled: Boolean = false

    private lateinit var bsHeaderCircleView: BsHeaderCircleView

    constructor(context: Context) : super(context, null) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        val metrics = resources.displayMetrics
        mCircleDiameter = (CIRCLE_DIAMETER * metrics.density).toInt()
        bsHeaderCircleView = BsHeaderCircleView(context)
        // The circle stays hidden until a PullDownToRefresh state shows it.
        bsHeaderCircleView.visibility = View.GONE
        addView(bsHeaderCircleView)
        minimumHeight = context.dip(100)
    }

    /**
     * The circle is laid out at the top of the header; its vertical position during a pull comes
     * only from translationY.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if(childCount == 0) {
            return
        }
        val width = measuredWidth
        val circleWidth = bsHeaderCircleView.measuredWidth
        val circleHeight = bsHeaderCircleView.measuredHeight
        // In the layout preview no pull happens, so the circle is placed 50dp down and shown.
        if(isInEditMode) {
            bsHeaderCircleView.layout(width / 2 - circleWidth / 2, context.dip(50),
                width / 2 + circleWidth / 2, context.dip(50) + circleHeight)
            bsHeaderCircleView.visibility = View.VISIBLE
        } else {
            bsHeaderCircleView.layout(width / 2 - circleWidth / 2, 0, width / 2 + circleWidth / 2, circleHeight)
        }
    }

    /**
     * The header takes whatever size the parent offers, while the circle is always measured as an
     * exact mCircleDiameter square.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
        bsHeaderCircleView.measure(MeasureSpec.makeMeasureSpec(mCircleDiameter, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(mCircleDiameter, MeasureSpec.EXACTLY))
    }

    override fun getView(): View = this

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.MatchLayout

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {
        // Asks the kernel not to apply its default content translation for this header.
        kernel.requestDefaultHeaderTranslationContent(false)
    }

    override fun onReleased(refreshLayout: RefreshLayout?, height: Int, extendHeight: Int) {
        // With height 300 and a 60 px circle, the target is 150 + 30 = 180.
        val target = height / 2 + mCircleDiameter / 2
        val currentTranslationY = bsHeaderCircleView.translationY.toInt()
        if(currentTranslationY != target) {
            bsHeaderCircleView.animate().translationY(target.toFloat())
        }
    }

    override fun onPulling(percent: Float, offset: Int, height: Int, extendHeight: Int) {
        // With a 60 px circle, offset 40 gives min(40, 70) = 40, so the circle tracks the finger;
        // offset 100 gives min(100, 80) = 80, so it then moves at half speed.
        bsHeaderCircleView.translationY = Math.min(offset.toFloat(), (mCircleDiameter / 2 + offset / 2).toFloat())
        // A full pull (percent 1) maps to progress 180.
        val progress = (180 * percent).toInt()
        bsHeaderCircleView.setProgress(progress)
    }

    override fun onReleasing(percent: Float, offset: Int, height: Int, extendHeight: Int) {
        releaseAnim(offset)
    }

    /**
     * Acts only once the offset is back to 0 and the circle is not spinning; it then slides the
     * circle up by its own height, above the header top.
     */
    private fun releaseAnim(offset: Int) {
        if(offset == 0){
            if(bsHeaderCircleView.isAnimRunning() == false) {
                mCanceled = false
                val animator = bsHeaderCircleView.animate()
                animator.translationY (-(offset + bsHeaderCircleView.measuredHeight).toFloat())
            }
        }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
        bsHeaderCircleView.startAnim()
    }

    override fun onStateChanged(refreshLayout: RefreshLayout?,
                                oldState: RefreshState?,
                                newState: RefreshState?) {
        when(newState) {
            RefreshState.PullDownToRefresh -> {
                mCanceled = false
                bsHeaderCircleView.visibility = View.VISIBLE
                bsHeaderCircleView.scaleX = 1f
                bsHeaderCircleView.scaleY = 1f
                bsHeaderCircleView.alpha = 1f
            }
            RefreshState.Refreshing -> {
                mCanceled = false
            }
            RefreshState.PullDownCanceled ->  {
                mCanceled = true
                releaseAnim(0)
            }

            else -> {
            }
        }
    }

    /**
     * Under the library's contract the return value is an extra delay in milliseconds, so 0 means
     * no wait after the 100 ms shrink.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        bsHeaderCircleView.animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(100).setListener(object: Animator.AnimatorListener{
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                // The animator is shared by every animate() call, so the listener is cleared to
                // keep later translations from calling stopAnim again.
                bsHeaderCircleView.animate().setListener(null)
                bsHeaderCircleView.stopAnim()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
        return 0
    }

    /**
     * Colours are ignored; the circle keeps its own look.
     */
    override fun setPrimaryColors(vararg colors: Int) {
    }

    /**
     * Horizontal drags are not tracked, so onHorizontalDrag does nothing.
     */
    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }
}
