/*
 * Turns an over-pull of a collapsing app bar into a zoom effect. While a touch scroll drags down
 * past the bar's laid-out height, the banner is scaled, the bar's bottom is pushed down and the
 * container is shifted by the same distance, up to 200 px. Layout captures the resting height and
 * the two views. Nested pre-scroll then grows or shrinks the pull through zoomHeaderImageView,
 * which owns all the shared pull state. Stopping the scroll springs the bar back, by animation or
 * at once if a fast fling was seen.
 */
package com.mivarex.discovery.view.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.mivarex.discovery.R
import com.blankj.utilcode.util.LogUtils
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.max
import kotlin.math.min

/**
 * app bar behavior
 */
class SharkCreateAppbarZoomBehavior(context: Context, attributes: AttributeSet
) : AppBarLayout.Behavior(context, attributes) {

    /**
     * banner
     */
    var banner: View? = null

    /**
     * container
     */
    private var ctlContainer: ConstraintLayout? = null

    /**
     * height
     */
    private var mAppbarHeight: Int = 0

    /**
     * bottom
     */
    private var mLastBottom: Int = 0

    /**
     * total y space
     */
    private var mTotalDy = 0F

    /**
     * last total y space
     */
    private var lastTotalDy = 0F

    /**
     * scale value
     */
    private var mScaleValue: Float = 0F

    /**
     * del nest scroll
     */
    private var isDelNestedScroll = false

    /**
     * image height
     */
    private var mImageViewHeight: Int = 0

    /**
     * max zoom height
     */
    private val maxZoomHeight = 200F

    /**
     * recovery view
     */
    private var valueAnimator: ValueAnimator? = null

    /**
     * init
     */
    private var isInit = false

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        abl: AppBarLayout,
        layoutDirection: Int
    ): Boolean {
        // The resting height is only meaningful after the parent has laid the bar out, so super
        // runs first.
        val handled = super.onLayoutChild(parent, abl, layoutDirection)
        init(abl)
        return handled
    }

    private fun init(abl: AppBarLayout) {
        // Runs once, but keeps retrying on later layouts while the banner still measures 0 high,
        // since its height is the completion flag.
        if (mImageViewHeight != 0 && isInit) return
        LogUtils.d("init data")
        isInit = true
        // Turning clipping off lets the scaled banner draw beyond the bar's own bounds.
        abl.clipChildren = false
        mAppbarHeight = abl.height
        banner = abl.findViewById(R.id.vp_banner)
        ctlContainer = abl.findViewById(R.id.ctlContainer)
        mImageViewHeight = banner?.height ?: 0
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        // Assume a slow release until onNestedPreFling sees a fast fling; recovery reads this to
        // choose between animating and snapping.
        isDelNestedScroll = true
        val started = super.onStartNestedScroll(
            parent,
            child,
            directTargetChild,
            target,
            nestedScrollAxes,
            type
        )
        // A new touch pull takes over from a running recovery; a scroll that is not accepted gets
        // no stop call, so it leaves the recovery running.
        if (started && type == ViewCompat.TYPE_TOUCH) valueAnimator?.cancel()
        return started
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Nothing is pulled and the finger moves up, so this is plain app bar scrolling.
        if (mTotalDy <= 0 && dy > 0) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
            return
        }
        LogUtils.d("mTotalDy $mTotalDy dx $dx dy $dy consumed $consumed type $type")
        // A negative dy is a downward pull, and only touch scrolls zoom, so flings never stretch
        // the banner. Example: with mTotalDy 0, dy -50 gives a pull of 50, scale 1.25 and a bottom
        // of mAppbarHeight + 50.
        if (banner != null && (child.bottom >= mAppbarHeight) && dy < 0 && type == ViewCompat.TYPE_TOUCH) {
            //image zoom
            zoomHeaderImageView(child, dy)
        } else if (banner != null && (child.bottom > mAppbarHeight) && dy > 0 && type == ViewCompat.TYPE_TOUCH) {
            //banner shrink
            consumed[1] = dy//Disable the sliding of the internal content
            // While the bar is stretched, upward movement is fully consumed and lowers mTotalDy by
            // dy, so the content does not scroll until the pull is gone.
            zoomHeaderImageView(child, dy)
        } else if (valueAnimator == null || (valueAnimator != null && !valueAnimator!!.isRunning)) {
            //Banner full state
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        LogUtils.d("velocityX $velocityX velocityY $velocityY")
        // A fling with velocityY above 100 makes the coming release snap back instead of
        // animating.
        if (velocityY > 100) isDelNestedScroll = false
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        abl: AppBarLayout,
        target: View,
        type: Int
    ) {
        LogUtils.d("type $type mTotalDy $mTotalDy")
        // Releasing with the banner stretched starts the spring back.
        if (mTotalDy > 0) recovery(abl)
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
    }

    /**
     * restore view
     */
    private fun recovery(abl: AppBarLayout) {
        LogUtils.d("recovery mTotalDy $mTotalDy")
        if (mTotalDy > 0) {
            if (isDelNestedScroll) {
                // A running recovery is cancelled first so two animators never drive the same
                // state.
                valueAnimator?.cancel()
                valueAnimator =
                    ValueAnimator.ofFloat(mScaleValue, 1f).setDuration(220)
                valueAnimator?.run {
                    // The animated value is unused; each frame passes dy = fraction × current
                    // excess, and that excess shrinks as frames apply. Example: an excess of 100
                    // at fraction 0.5 gives dy 50, leaving 50; at 0.6 it gives 30, leaving 20;
                    // fraction 1 removes the rest.
                    addUpdateListener { animator ->
                        zoomHeaderImageView(
                            abl,
                            (animator.animatedFraction * (mLastBottom - mAppbarHeight)).toInt()
                        )
                    }
                }
                valueAnimator?.start()
            } else {
                //Unlimited slip to close
                mTotalDy = 0f
                // mTotalDy is zeroed first, so the call with dy 0 lands on the resting size in one
                // step.
                zoomHeaderImageView(abl, 0)
            }
        }

    }

    /**
     * zoom header image
     */
    private fun zoomHeaderImageView(abl: AppBarLayout, dy: Int) {
        // A downward pull has negative dy, which raises the total.
        mTotalDy += -dy
        // The comparison is made before clamping, so repeating the last unclamped total does no
        // work.
        if (mTotalDy == lastTotalDy) return
        lastTotalDy = mTotalDy
        // Clamping to 0..200 keeps the scale between 1 at rest and 2 at full pull.
        mTotalDy = min(max(mTotalDy, 0f), maxZoomHeight) //Maximum limit
        mScaleValue = max(1f, mTotalDy / maxZoomHeight + 1)

        banner?.scaleX = mScaleValue
        banner?.scaleY = mScaleValue

        mLastBottom = (mAppbarHeight + mTotalDy).toInt()
        LogUtils.d("mTotalDy $mTotalDy mAppbarHeight $mAppbarHeight bottom $mLastBottom dy $dy")
        // The bottom is set directly without a layout pass, which stretches the bar; the container
        // then moves by the same amount.
        abl.bottom = mLastBottom

        ctlContainer?.translationY = mTotalDy

        // Listeners hear pullDownStart on each change while pulled and pullDownEnd when the pull
        // reaches zero.
        if (abl is SharkCreateAppBar) {
            if (mTotalDy > 0) {
                abl.onPullChangeListener?.pullDownStart()
            } else {
                abl.onPullChangeListener?.pullDownEnd()
            }
        }
    }
}
