/*
 * Shows a drawable through one transform matrix that the user can pinch-zoom, drag, fling and
 * double-tap to zoom, while the image stays centered or lined up with the view's edges. On the
 * first global layout that has a drawable, it works out a fit-to-view initScale and centers the
 * image. Every later gesture post-multiplies the same mScaleMatrix and pushes it back through
 * imageMatrix. onTouch feeds the GestureDetector first (double tap, fling), then the
 * ScaleGestureDetector, then handles dragging itself. Fling and double-tap zoom run as Runnables
 * that re-post themselves every 10 ms, guarded by the isFling and isAutoScale flags, and a
 * ViewPager ancestor is told when it may intercept drags.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager

class ZoomImageView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null) :
    AppCompatImageView(context!!, attrs),
    ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener,
    ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set to false once the initial fit-and-center has been applied, so later layout passes don't
     * reset the user's zoom.
     */
    private var once: Boolean = true

    /**
     * Single source of truth for the image transform; every gesture changes it in place and then
     * reassigns imageMatrix so the view picks up the change.
     */
    private val mScaleMatrix = Matrix()
    var initScale = 0f

    private val mScaleGestureDetector: ScaleGestureDetector

    /**
     * Scratch buffer for Matrix.getValues, reused by getScale to avoid allocating on each call.
     */
    private val matrixValues = FloatArray(9)

    private val mTouchSlop: Int
    private val mGestureDetector: GestureDetector

    private var isAutoScale: Boolean = false

    private var mLastX: Float = 0f
    private var mLastY: Float = 0f
    private var lastPointerCount: Int = 0

    /**
     * Latches to true once the current drag has moved past the touch slop, and is reset whenever
     * the pointer count changes.
     */
    private var isCanDrag: Boolean = false
    /**
     * Whether the scaled image is wider or taller than the view; drag and fling only move the
     * image along an axis where this is true.
     */
    private var isCheckLeftAndRight: Boolean = false
    private var isCheckTopAndBottom: Boolean = false

    private var viewPager: ViewPager? = null

    init {
        this.mScaleGestureDetector = ScaleGestureDetector(context, this)

        mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

            override fun onDoubleTap(e: MotionEvent): Boolean {
                // A running zoom animation is not restarted; the tap is consumed so it doesn't
                // reach drag handling.
                if (isAutoScale) {
                    return true
                }

                val x = e.x
                val y = e.y
                // Below 1.4 the image zooms in to SCALE_MID around the tap point, otherwise it
                // zooms back out to the fitted initScale.
                if (getScale() < 1.4f) {
                    post(AutoScaleRunnable(ZoomImageView.SCALE_MID, x, y))
                } else {
                    post(AutoScaleRunnable(initScale, x, y))
                }

                isAutoScale = true

                return true
            }

            override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // Velocities are in pixels per second; the Fling runnable slows them down and
                // moves the image until both reach zero.
                runFling = Fling(velocityX, velocityY)
                post(runFling)
                isFling = true
                // Zeroing this makes the next touch look like a new pointer count, so the drag
                // anchor is reset instead of jumping.
                lastPointerCount = 0
                return true
            }
        })

        val configuration = ViewConfiguration.get(context)

        mTouchSlop = configuration.scaledTouchSlop

        super.setScaleType(ScaleType.MATRIX)
        this.setOnTouchListener(this)
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scale = getScale()
        var scaleFactor = detector.scaleFactor
        if (drawable == null) {
            return true
        }
        // Only zooms in while below SCALE_MAX or out while above initScale. The factor is then
        // clamped so the result stays in range: at scale 3.5 a factor of 1.3 would give 4.55, so
        // it becomes 4/3.5 ≈ 1.143.
        if (scale < ZoomImageView.SCALE_MAX && scaleFactor > 1.0f || scale > initScale && scaleFactor < 1.0f) {
            if (scaleFactor * scale < initScale) {
                scaleFactor = initScale / scale
            }
            if (scaleFactor * scale > ZoomImageView.SCALE_MAX) {
                scaleFactor = ZoomImageView.SCALE_MAX / scale
            }

            mScaleMatrix.postScale(scaleFactor, scaleFactor,
                detector.focusX, detector.focusY)
            imageMatrix = mScaleMatrix
        }
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {

    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // A consumed double tap or fling returns early, so the scale detector and drag code don't
        // see that event.
        if (mGestureDetector.onTouchEvent(event)) {
            return true
        }
        mScaleGestureDetector.onTouchEvent(event)

        var x = 0f
        var y = 0f
        val pointerCount = event.pointerCount
        // Dragging follows the centroid of all pointers, so moving two fingers pans by their
        // average movement.
        for (i in 0 until pointerCount) {
            x += event.getX(i)
            y += event.getY(i)
        }

        x /= pointerCount.toFloat()
        y /= pointerCount.toFloat()

        // When a finger is added or lifted the centroid jumps, so the anchor is reset here to
        // avoid a sudden pan.
        if (pointerCount != lastPointerCount) {
            isCanDrag = false
            mLastX = x
            mLastY = y
        }
        lastPointerCount = pointerCount

        val matrixRectF = getMatrixRectF()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isFling) {
                    // 如果上次滑动没有停止，手指按下让它停止；
                    val runFling = this.runFling
                    if (runFling != null) {
                        removeCallbacks(runFling)
                        isFling = false
                    }
                }
                // 如果图片的宽高大于控件的宽高进行滑动的时候viewpager拦截事件
                // 让viewpager不拦截事件
                if (viewPager != null
                    && (matrixRectF.width() > width
                            || matrixRectF.height() > height)
                ) {
                    viewPager!!.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                var dx = x - mLastX
                var dy = y - mLastY

                // 如果图片的宽高大于控件的宽高进行滑动的时候viewpager拦截事件
                // 让viewpager不拦截事件
                if (viewPager != null
                    && (matrixRectF.width() > width
                            || matrixRectF.height() > height)
                ) {
                    viewPager!!.requestDisallowInterceptTouchEvent(true)
                }

                // Movement counts as a drag only after the centroid has moved at least the touch
                // slop from the anchor.
                if (!isCanDrag) {
                    isCanDrag = isCanDrag(dx, dy)
                }

                if (isCanDrag) {
                    if (drawable != null) {

                        // Dragging right while the image's left edge is already at or inside the
                        // view's left side hands the gesture back to the ViewPager so it can page;
                        // the next block does the same for the right edge.
                        if (viewPager != null
                            && this.getMatrixRectF().left.toInt() >= 0 && dx > 0
                        ) {
                            viewPager!!.requestDisallowInterceptTouchEvent(false)
                        }

                        if (viewPager != null
                            && this.getMatrixRectF().right.toInt() <= this.width
                            && dx < 0
                        ) {
                            viewPager!!.requestDisallowInterceptTouchEvent(false)
                        }

                        isCheckLeftAndRight = matrixRectF.width() > width
                        isCheckTopAndBottom = matrixRectF.height() > height
                        // An axis where the image fits inside the view is locked, so it stays
                        // centered along that axis.
                        if (!isCheckLeftAndRight) dx = 0f
                        if (!isCheckTopAndBottom) dy = 0f

                        mScaleMatrix.postTranslate(dx, dy)
                        // Clamps the translation so no gap opens at an edge of an oversized image.
                        checkBorderAndCenter()
                        imageMatrix = mScaleMatrix
                    }
                    mLastX = x
                    mLastY = y
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Log.d("------", "ACTION_UP")
                lastPointerCount = 0
            }
        }

        return true
    }

    private var runFling: Runnable? = null
    private var isFling: Boolean = false

    private inner class Fling(private var velocityX: Float, private var velocityY: Float) : Runnable {

        /**
         * Frame interval in milliseconds between successive fling steps.
         */
        private val refreshTime = 10f

        private val accelerationX: Int

        private val accelerationY: Int


        init {
            isCheckLeftAndRight = getMatrixRectF().width() > width
            isCheckTopAndBottom = getMatrixRectF().height() > height

            // Deceleration always opposes the initial velocity, in pixels per second squared.
            accelerationX = if (this.velocityX > 0) -10000
            else 10000
            accelerationY = if (this.velocityY > 0) -10000
            else 10000
        }

        override fun run() {
            // Each 10 ms step changes the velocity by 10 × 10000 / 1000 = 100 px/s toward zero; an
            // axis the image fits on gets zero velocity.
            this.velocityX =
                if (isCheckLeftAndRight) velocityX + refreshTime * accelerationX / 1000f else 0f
            this.velocityY =
                if (isCheckTopAndBottom) velocityY + refreshTime * accelerationY / 1000f else 0f

            // Once the velocity crosses zero it is held at zero rather than reversing. For
            // example, 2000 px/s goes 1900, 1800, … and stops after about 20 steps.
            if ((accelerationX < 0 && velocityX < 0) || (accelerationX > 0 && velocityX > 0)) {
                velocityX =
                    0f
            }
            if ((accelerationY < 0 && velocityY < 0) || (accelerationY > 0 && velocityY > 0)) {
                velocityY =
                    0f
            }

            // Converts velocity to the distance for this frame: 1900 px/s × 10 ms / 1000 = 19 px.
            val dx = velocityX * refreshTime / 1000f
            val dy = velocityY * refreshTime / 1000f
            if (velocityX == 0f && velocityY == 0f) {
                lastPointerCount = 0
                isFling = false
            } else {
                mScaleMatrix.postTranslate(dx, dy)
                checkBorderAndCenter()
                imageMatrix = mScaleMatrix
                postDelayed(this, refreshTime.toLong())
            }
        }

    }

    /**
     * Adjusts mScaleMatrix but doesn't apply it; callers assign imageMatrix afterwards.
     */
    private fun checkBorderAndCenter() {
        val rect = getMatrixRectF()
        var deltaX = 0f
        var deltaY = 0f
        // An oversized axis is snapped so no empty gap shows: width 2000 with left at 50 gives
        // deltaX −50. A smaller axis is centered: in a 1080 view, width 800 at left 100 gives 540
        // − 500 = 40.
        if (rect.width() >= width) {
            if (rect.left > 0) deltaX = -rect.left
            if (rect.right < width) deltaX = width - rect.right
        } else {
            deltaX = width / 2f - (rect.left + rect.width() / 2f)
        }
        if (rect.height() >= height) {
            if (rect.top > 0) deltaY = -rect.top
            if (rect.bottom < height) deltaY = height - rect.bottom
        } else {
            deltaY = height / 2f - (rect.top + rect.height() / 2f)
        }
        mScaleMatrix.postTranslate(deltaX, deltaY)
    }

    private fun isCanDrag(dx: Float, dy: Float): Boolean {
        return Math.sqrt((dx * dx + dy * dy).toDouble()) >= mTouchSlop
    }

    /**
     * Runs on every layout pass, but the fit-and-center only runs once a drawable is present and
     * once is still true.
     */
    override fun onGlobalLayout() {
        if (once) {
            val drawable = drawable ?: return
            Log.d(TAG, drawable.intrinsicWidth.toString() + " , " + drawable.intrinsicHeight)
            val width = width
            val height = height

            val drawableWidth = drawable.intrinsicWidth
            val drawableHeight = drawable.intrinsicHeight

            // Scale only ever shrinks to fit; an image smaller than the view on both axes stays at
            // 1. For a 2000×1000 image in a 1080×1920 view the first branch gives 0.54.
            var scale = 1.0f
            // d.getIntrinsicWidth-----表示图片固有宽度
            // 如果图片的宽度大于控件的宽度，但是高度小于控件的高度
            if (drawableWidth > width && drawableHeight <= height) {
                scale = width * 1.0f / drawableWidth
            }

            // 如果图片的高度大于控件的高度，但是宽度小于控件的宽度
            if (drawableHeight > height && drawableWidth <= width) {
                scale = height * 1.0f / drawableHeight
            }

            // 如果图片的宽高大于控件的宽高
            if (drawableWidth > width && drawableHeight > height) {
                scale = (width * 1.0f / drawableWidth).coerceAtMost(height * 1.0f / drawableHeight)
            }

            // 初始化的缩放比例，也就是图片原始的缩放比例
            initScale = scale
            // 将图片移动至控件中间
            mScaleMatrix.postTranslate(((width - drawableWidth) / 2).toFloat(), ((height - drawableHeight) / 2).toFloat())
            // 对图片就行相应的缩放
            mScaleMatrix.postScale(scale, scale,
                (getWidth() / 2).toFloat(), (getHeight() / 2).toFloat())

            imageMatrix = mScaleMatrix

            once = false
        }
        // Looked up on every layout, since the parent chain can change after the first pass.
        viewPager = getViewPager(this)
    }

    fun getScale() : Float {
        mScaleMatrix.getValues(matrixValues)
        // Reads only the X scale, which matches the uniform scaling used everywhere in this view.
        return matrixValues[Matrix.MSCALE_X]
    }

    /**
     * Returns the drawable's bounds in view coordinates under the current matrix, or an empty rect
     * when there is no drawable.
     */
    private fun getMatrixRectF(): RectF {
        val matrix = mScaleMatrix
        val rect = RectF()
        val d = drawable
        if (d != null) {
            // d.getIntrinsicWidth-----表示图片固有宽度
            rect.set(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
            matrix.mapRect(rect)
        }
        return rect
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers onGlobalLayout for the time the view is attached; it is removed again on
        // detach.
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    private inner class AutoScaleRunnable(private var mTargetScale: Float, private var x: Float, private var y: Float) :
        Runnable {
        private var duration: Int = 0
        private val tmpScale: Float

        private val refreshTime = 10f

        init {
            // Per-frame factor so that 10 steps (100 ms / 10 ms) multiply to the target: going
            // from 1.0 to 1.5 uses 1.5^0.1 ≈ 1.041 per step.
            tmpScale = Math.pow((mTargetScale / getScale()).toDouble(), (refreshTime / TOTAL_DURATION).toDouble()).toFloat()
        }

        override fun run() {
            mScaleMatrix.postScale(tmpScale, tmpScale, x, y)
            imageMatrix = mScaleMatrix

            val currentScale = getScale()
            duration += refreshTime.toInt()

            // The tenth run reaches 100 and stops re-posting, then corrects any rounding error by
            // scaling exactly to mTargetScale before clamping borders.
            if (duration < TOTAL_DURATION.toInt()) {
                postDelayed(this, refreshTime.toLong())
            } else {
                val diff = mTargetScale / currentScale
                mScaleMatrix.postScale(diff, diff, x, y)
                checkBorderAndCenter()
                imageMatrix = mScaleMatrix
                isAutoScale = false
            }
        }
    }

    /**
     * Walks up the parent chain recursively. It returns null if no ViewPager is found, including
     * when it reaches a parent that isn't a View and the cast throws.
     */
    private fun getViewPager(view: View?): ViewPager? {
        if (view == null || view.parent == null) {
            return null
        }
        if (view.parent is ViewPager) {
            return view.parent as ViewPager?
        }
        var result: ViewPager? = null
        try {
            result = getViewPager(view.parent as View)
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }
        return result
    }

    companion object {
        /**
         * Total double-tap zoom animation time in milliseconds.
         */
        const val TOTAL_DURATION = 100

        private val TAG = ZoomImageView::class.java.simpleName
        const val SCALE_MID = 1.5f
        const val SCALE_MAX = 4.0f
    }

    /**
     * Maps a rect in view coordinates back to source bitmap pixels through the inverted matrix,
     * then crops that region and scales it by the current matrix. Throws ClassCastException if the
     * drawable is not a BitmapDrawable.
     */
    fun getRectBitmap(rect: Rect): Bitmap {
        mScaleMatrix.getValues(matrixValues)
        val bitmap = ((drawable as BitmapDrawable).bitmap)

        val inverse = Matrix()
        mScaleMatrix.invert(inverse)
        val src = RectF(rect)
        inverse.mapRect(src)
        return Bitmap.createBitmap(bitmap, src.left.toInt(), src.top.toInt(),
            src.width().toInt(), src.height().toInt(), mScaleMatrix, true)
    }
}
