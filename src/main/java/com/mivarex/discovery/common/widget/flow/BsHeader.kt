/*
 * A pull-to-refresh header for the SmartRefresh layout that holds one BsHeaderCircleView, sized to
 * a density-scaled square and centred horizontally. The refresh layout drives it through
 * callbacks. onPulling moves the circle down with the drag and feeds it a progress value, and
 * onReleased parks it at the header's middle. onStartAnimator starts the circle's animation, and
 * onFinish shrinks and fades it before stopping it. onStateChanged restores visibility, scale and
 * alpha when a new pull begins, and releaseAnim slides the circle back above the top edge when the
 * offset has returned to zero.
 */
package com.mivarex.discovery.common.widget.flow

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
    private var mCircleDiameter: Int = 0

    private lateinit var bsHeaderCircleView: BsHeaderCircleView

    /**
     * Diameter in dp; initView scales it by screen density, so at density 3 mCircleDiameter
     * becomes 90 px.
     */
    private val CIRCLE_DIAMETER = 30
    private var mCanceled:Boolean = false

    /**
     * Every constructor calls initView, so the lateinit bsHeaderCircleView exists before any
     * measure, layout or refresh callback touches it.
     */
    constructor(context: Context) : super(context, null) {
        initView()
    }

    constructor(context: Context, attributes: AttributeSet? = null) : super(context, attributes) {
        initView()
    }

    constructor(context: Context, attributes: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attributes,
        defStyleAttr
    ) {
        initView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Hidden on detach; it only reappears on the next PullDownToRefresh state (or in the
        // layout editor).
        bsHeaderCircleView.visibility = View.GONE
    }

    /**
     * Initialize the view.
     */
    private fun initView() {
        val metrics = resources.displayMetrics
        mCircleDiameter = (CIRCLE_DIAMETER * metrics.density).toInt()
        bsHeaderCircleView = BsHeaderCircleView(context)
        bsHeaderCircleView.visibility = View.GONE
        addView(bsHeaderCircleView)
        // The header never measures shorter than 100 dp, whatever the parent offers.
        minimumHeight = context.dip(100)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        if (count == 0) {
            return
        }
        val width = measuredWidth
        val childWidth = bsHeaderCircleView.measuredWidth
        val childHeight = bsHeaderCircleView.measuredHeight
        // In the layout editor no pull ever happens, so the circle is placed 50 dp down and shown.
        // At runtime it sits at top 0 and is moved only through translationY.
        if (isInEditMode) {
            val mid = width / 2
            val half = childWidth / 2
            val loc = context.dip(50)
            bsHeaderCircleView.layout(
                mid - half, loc, mid + half,
                childHeight + context.dip(50)
            )
            bsHeaderCircleView.visibility = View.VISIBLE
        } else {
            val mid = width / 2
            val half = childWidth / 2
            bsHeaderCircleView.layout(mid - half, 0, mid + half, childHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpecNew = widthMeasureSpec
        var heightMeasureSpecNew = heightMeasureSpec

        // Only the size part of each spec is kept, whatever its mode, so the header takes the full
        // size it is offered. The circle is then forced to an exact mCircleDiameter square.
        widthMeasureSpecNew = MeasureSpec.getSize(widthMeasureSpecNew)
        heightMeasureSpecNew = MeasureSpec.getSize(heightMeasureSpecNew)
        setMeasuredDimension(widthMeasureSpecNew, heightMeasureSpecNew)
        bsHeaderCircleView.measure(
            MeasureSpec.makeMeasureSpec(mCircleDiameter, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(mCircleDiameter, MeasureSpec.EXACTLY)
        )
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.MatchLayout
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {

        // Runs a 100 ms shrink and fade to zero. The listener is cleared when it ends because a
        // view's animate() keeps its listener, and later translation animations would otherwise
        // call stopAnim again.
        bsHeaderCircleView.animate().alpha(0f).scaleX(0f)
            .scaleY(0f)
            .setDuration(100).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    bsHeaderCircleView.animate().setListener(null)
                    bsHeaderCircleView.stopAnim()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        return 0
    }

    override fun onInitialized(
        kernel: RefreshKernel,
        height: Int,
        extendHeight: Int
    ) {
        kernel.requestDefaultHeaderTranslationContent(false)
    }

    override fun onReleased(refreshLayout: RefreshLayout?, height: Int, extendHeight: Int) {
        val translationY = bsHeaderCircleView.translationY.toInt()
        // The target is the header's middle plus half a circle; with height 300 and diameter 90 it
        // is 150 + 45 = 195.
        val other = height / 2 + mCircleDiameter / 2
        if (translationY != other) {
            bsHeaderCircleView.animate().translationY((height / 2 + mCircleDiameter / 2).toFloat())
        }
    }

    /**
     * 拖动刷新的状态下，不停的拖动的过程回调该方法。可根据该方法进行动画等时触发操作。
     *
     * @param percent     下拉的百分比 值 = offset/height
     * @param offset      拖动的偏移值
     * @param height    Header的高度
     */
    override fun onPulling(
        percent: Float, offset: Int, height: Int,
        extendHeight: Int
    ) {
        // 圆圈跟随下拉移动，最多移到偏移量的一半处
        val halfOffset = (offset / 2 + mCircleDiameter / 2).toFloat()
        // The circle follows the finger until the offset reaches one diameter, then moves at half
        // speed. With diameter 90, offset 60 gives min(60, 75) = 60, and offset 200 gives min(200,
        // 145) = 145.
        bsHeaderCircleView.translationY = Math.min(offset.toFloat(), halfOffset)
        // Progress scales the pull ratio to 180, so a half pull gives 90 and a full pull gives
        // 180. Pulling past the header height gives more than 180.
        val mProgress = (180 * percent).toInt()
        bsHeaderCircleView.setProgress(mProgress)
    }

    override fun getView(): View {
        return this
    }

    override fun onReleasing(
        percent: Float,
        offset: Int,
        height: Int,
        extendHeight: Int
    ) {

        // Called repeatedly while the header springs back; releaseAnim reacts only once the offset
        // reaches 0.
        releaseAnim(offset)
    }

    private fun releaseAnim(offset: Int){
        if (offset == 0){
            // While the circle's animation runs (during a refresh) it is left in place. Otherwise
            // it slides up by its own height, and with offset 0 that puts it just above the
            // header's top edge.
            if(bsHeaderCircleView.isAnimRunning() == false){
                mCanceled = false
                bsHeaderCircleView.animate().translationY((-(bsHeaderCircleView.measuredHeight + offset)).toFloat())
            }
        }
    }

    /**
     * 当动画开始执行的时候回调。
     *
     * @param height    Header的高度
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
        // Starts the circle's running animation once the refresh animation begins.
        bsHeaderCircleView.startAnim()
    }
    /**
     * 水平方向拖动比例
     *
     * @param percentX 范围 = offsetX/drawerWidth (>=1)
     * @param offsetX 拖动的偏移值 (>= drawerWidth)
     * @param offsetMax 最大拖动偏移值 (>= drawerWidth)
     */
    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onStateChanged(refreshLayout: RefreshLayout?,  oldState: RefreshState?,  newState: RefreshState?) {

        // States other than these three leave the circle unchanged.
        when(newState){
            RefreshState.PullDownToRefresh -> {
                mCanceled = false
                bsHeaderCircleView.visibility = View.VISIBLE
                // Undoes the zero scale and alpha left behind by onFinish, so each new pull starts
                // with a full-size, opaque circle.
                bsHeaderCircleView.scaleX = 1f
                bsHeaderCircleView.scaleY = 1f
                bsHeaderCircleView.alpha = 1f
            }
            RefreshState.Refreshing -> {
                mCanceled = false
            }
            RefreshState.PullDownCanceled -> {
                mCanceled = true
                // A cancelled pull slides the circle out of view, as a finished spring-back does.
                releaseAnim(0)
            }
        }

    }

    /**
     * Colours passed in by the refresh layout are ignored.
     */
    override fun setPrimaryColors(vararg colors: Int) {

    }


}
