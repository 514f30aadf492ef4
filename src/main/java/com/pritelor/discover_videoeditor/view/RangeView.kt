/*
 * Draws a horizontal range selector: a left and a right thumb bitmap, a filled band between them
 * and an optional label text with an icon, and lets the user drag either thumb or the whole band.
 * onTouchEvent turns finger movement into new leftOffset and rightOffset values, and updateLayout
 * then resizes and repositions the view. Near the parent edges it reports an auto-scroll type
 * through OnChangeListener instead of moving. Callers can then step the edges through
 * updateLeftOffset and updateRightOffset, which set isStopScroll at a limit so later moves in that
 * gesture are ignored. When not editable, only a label icon with a line is drawn and only taps on
 * it are handled.
 */
package com.pritelor.discover_videoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.pritelor.discover_videoeditor.R
import kotlin.math.abs
import kotlin.math.max

/**
 * 视频拖动和裁剪控件
 */
open class RangeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {
    /**
     * Every method has an empty default body, so an implementer overrides only the callbacks it
     * needs.
     */
    interface OnChangeListener {
        /**
         * Called only from notifyProgressChange; scrollType is one of the SCROLL_* constants and
         * isScroll is true while the finger sits in an edge zone and auto-scrolling is wanted.
         */
        fun seekBarValueChanged(
            rangeView: RangeView,
            scrollType: Int,
            leftOffset: Float = 0f,
            rightOffset: Float = 0f,
            isScroll: Boolean
        ) {
        }

        /**
         * Fired on ACTION_DOWN only when the touch lands on a thumb or on the band; touchType is
         * TOUCH_LEFT, TOUCH_RIGHT or TOUCH_MIDDLE.
         */
        fun onSeekStart(rangeView: RangeView, touchType: Int) {}
        /**
         * Fired on both ACTION_UP and ACTION_CANCEL with the touchType chosen at the last down.
         */
        fun onSeekEnd(rangeView: RangeView, touchType: Int) {}
        /**
         * Fired only while not editable, and only after drawSimpleView has drawn once and set
         * labelBitmapRect.
         */
        fun onLabelClick(rangeView: RangeView) {}
    }

    var startTime: Long = 0
    var endTime: Long = 0

    /**
     * leftOffset is the x of the left thumb's left edge and rightOffset the x of the right thumb's
     * left edge, so the band spans leftOffset + thumbWidth to rightOffset.
     */
    var leftOffset = 0f
    var rightOffset = 0f

    /**
     * 设置是否半透明显示
     */
    fun setNeedAlpha(needAlpha: Boolean) {
        // The alpha applies to the whole view, thumbs and label included.
        val temp = if (needAlpha) 0.3f else 1f
        setAlpha(temp)
    }

    /**
     * 设置是否可编辑
     */
    var isEditable: Boolean = true
        set(value) {
            field = value
            // postInvalidate lets this setter run off the UI thread; the redraw switches onDraw
            // between the full editor and the simple label view.
            postInvalidate()
        }
    //左右格子
    private var leftThumb: Bitmap? = null
    private var rightThumb: Bitmap? = null
    //是否在自动滚动
    private var isScrolling = false

    private var onChangeListener: OnChangeListener? = null

    //左右格子宽度
    private var thumbWidth = 0f

    //左边格子高度
    private var thumbHeight = 0f
    private var rightThumbWidth = 0f
    /**
     * Band width between the thumbs, recomputed in drawRect and never allowed below middleMinSpace
     * there.
     */
    private var middleSpace = 0f
    private var lastMiddleSpace = 0f
    /**
     * Minimum gap in pixels between the left thumb's right edge and the right thumb's left edge;
     * every drag and auto-scroll clamp uses it.
     */
    private var middleMinSpace = 150f
    /**
     * Widens each thumb's hit zone outward by this many pixels and is added to the layout width so
     * the widened right zone stays inside the view.
     */
    private var touchMoreOffset = 50
    private var viewHeight = 0f
    /**
     * Set by updateLeftOffset or updateRightOffset when a limit is reached; every later
     * ACTION_MOVE is swallowed until the next ACTION_DOWN clears it.
     */
    private var isStopScroll = false

    //手指滑过的记录
    private var downX = 0f
    /**
     * lastMoveX gives the step since the previous move (moveDiffX), while downX gives the total
     * drag since the press (moveX).
     */
    private var lastMoveX = 0f
    /**
     * Screen coordinates compared against rawX; parentRight defaults to the screen width from init
     * until setParentRightLeft replaces both.
     */
    private var parentRight = 0
    private var parentLeft = 0
    //左右滾動邊界
    private var scrollOffset = 150

    //標志圖標
    private var labelBitmap: Bitmap? = null
    //邊線顏色
    private var stokeColor: Int = Color.WHITE
    //背景顏色
    private var bgColor: Int = Color.RED
    //邊線寬度
    private var stokeWidth = 1
    //標志線顏色
    private var labelLineColor: Int = Color.WHITE
    //標志線高度
    private var labelLineHeight = 10
    //目标文字前的小图标
    private var iconBitmap: Bitmap? = null

    /**
     * One paint is shared by all bitmap and rectangle drawing, and its color, alpha and stroke
     * change per call, so each draw step sets the alpha it needs first.
     */
    private val bitmapPaint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    /**
     * Filled in drawRect; onTouchEvent hit-tests against the positions from the most recent draw.
     */
    private val leftThumbRectF = RectF()
    private val rightThumbRectF = RectF()

    //当前拖动是左边，还是右边
    private var touchType: Int = TOUCH_NONE
    //中心标题文字
    private var labelTxt: String = ""
    //中心标题文字颜色
    private var labelTxtColor = android.R.color.white
    //中心标题文字大小
    private var labelTxtSize = 30f
    //画文字的画笔
    private val textPaint = TextPaint()
    //标志图标的点击区域
    private var labelBitmapRect: RectF? = null

    private var blocked = false
    //中心目标背景的透明度
    private val defaultAlpha = 0.9f
    //中心标题文字背景颜色
    private var labelTxtBgColor = 0

    /**
     * Current auto-scroll direction, set during ACTION_MOVE and reset to SCROLL_NONE when the
     * finger leaves the edge zones or a limit is hit.
     */
    private var scrollType = SCROLL_NONE
    /**
     * Update the offset if view been dragged
     */
    private fun updateLayout() {
        // Before the view is attached there are no layout params, so a wrap-content one with the
        // computed height is created.
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, viewHeight.toInt())
        }

        val layoutParams = layoutParams
        // Width reaches the right thumb's right edge plus the touch margin; for example
        // rightOffset 400 and thumbWidth 30 give 400 + 30 + 50 = 480.
        layoutParams.width = (rightOffset + thumbWidth).toInt() + touchMoreOffset
        this.layoutParams = layoutParams
        // Bounds are set directly, without waiting for a layout pass, so the view follows the
        // finger within the same move event.
        layout(
            leftOffset.toInt(),
            0,
            (rightOffset + thumbWidth).toInt(), thumbHeight.toInt()
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A non-editable view only looks for a tap on the label icon and returns false, so it gets
        // no further events of that gesture.
        if (!isEditable) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (labelBitmapRect != null && labelBitmapRect!!.contains(event.x, event.y)) {
                    onChangeListener?.onLabelClick(this)
                }
            }
            return false
        }
        val action = event.action
        var needScroll:Boolean
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // rawX is in screen coordinates, so deltas are not skewed by the view itself being
                // moved by layout() during the drag.
                downX = event.rawX
                lastMoveX = downX
                isStopScroll = false
                lastMiddleSpace = middleSpace
                //touch left thumb
                if (event.x > leftThumbRectF.left - touchMoreOffset && event.x < leftThumbRectF.right) {
                    // The left zone is tested first and reaches touchMoreOffset past the thumb;
                    // with the left thumb at 0..30, any x from -50 to 30 picks TOUCH_LEFT.
                    touchType = TOUCH_LEFT
                    Log.d(TAG, "touch_left")
                } else if (event.x > rightThumbRectF.left && event.x < rightThumbRectF.right + touchMoreOffset) {
                    touchType = TOUCH_RIGHT
                    Log.d(TAG, "touch_right")
                } else if (event.x > leftThumbRectF.right && event.x < rightThumbRectF.left) {
                    touchType = TOUCH_MIDDLE
                    Log.d(TAG, "touch_middle")
                } else {
                    Log.d(TAG, "touch_none")
                    // Returning false here drops the rest of the gesture and skips onSeekStart.
                    return false
                }
                onChangeListener?.onSeekStart(this, touchType)
            }
            MotionEvent.ACTION_MOVE -> {
                // After a limit has been hit, moves are consumed without changing anything.
                if (isStopScroll) {
                    return true
                }
                val moveDiffX = event.rawX - lastMoveX
                lastMoveX = event.rawX
                val moveX = event.rawX - downX
                // True when the finger is within scrollOffset of parentRight after a net rightward
                // drag; with parentRight 1080 that means rawX above 930. scrollLeft mirrors this
                // at parentLeft.
                var scrollRight = false || (event.rawX > parentRight - scrollOffset && moveX > 0)
                var scrollLeft = false || (event.rawX < parentLeft + scrollOffset && moveX < 0)
                // A band drag maps to the MIDDLE scroll types, a thumb in the right zone to
                // RIGHT_TO_RIGHT or LEFT_TO_RIGHT, and a thumb in the left zone to LEFT_TO_LEFT or
                // RIGHT_TO_LEFT.
                if (touchType == TOUCH_MIDDLE) {
                    if (moveX > 0 && scrollRight) {
                        Log.d(TAG, "scroll_middle_to_right")
                        scrollType = SCROLL_MIDDLE_TO_RIGHT
                    } else if (moveX < 0 && scrollLeft) {
                        Log.d(TAG, "scroll_middle_to_left")
                        scrollType = SCROLL_MIDDLE_TO_LEFT
                    } else {
                        scrollType = SCROLL_NONE
                        Log.d(TAG, "scroll_middle_to_none")
                    }
                } else if (scrollRight) {
                    if (touchType == TOUCH_RIGHT) {
                        Log.d(TAG, "scroll_right_to_right")
                        scrollType = SCROLL_RIGHT_TO_RIGHT
                    } else {
                        Log.d(TAG, "scroll_left_to_right")
                        scrollType = SCROLL_LEFT_TO_RIGHT
                    }
                } else if (scrollLeft) {
                    if (touchType == TOUCH_LEFT) {
                        Log.d(TAG, "scroll_left_to_left")
                        scrollType = SCROLL_LEFT_TO_LEFT
                    } else if (touchType == TOUCH_RIGHT) {
                        Log.d(TAG, "scroll_right_to_left")
                        scrollType = SCROLL_RIGHT_TO_LEFT
                    } else {
                        scrollType = SCROLL_NONE
                    }
                } else {
                    scrollType = SCROLL_NONE
                }
                if (scrollType != SCROLL_NONE) {
                    // A band drag into an edge zone only reports the scroll and returns without
                    // moving either offset.
                    if (touchType == TOUCH_MIDDLE) {
                        isScrolling = true
                        notifyProgressChange()
                        Log.d(TAG, "auto_scroll_middle")
                        return true
                    }
                }
                Log.d(TAG, "leftOffset $leftOffset rightOffset $rightOffset moveX $moveX")
                needScroll =  false
                // Repeats the edge-zone test: true when scrollLeft or scrollRight is true.
                if ((event.rawX < parentLeft + scrollOffset && moveX < 0)
                    || (event.rawX > parentRight - scrollOffset && moveX > 0)) {
                    needScroll = true
                    Log.d(TAG, "auto_scroll_right_or_left")
                } else {
                    needScroll = false
                }

                // Stops a leftward left-thumb drag once the next step would put leftOffset at or
                // before the view's current left position.
                if (touchType == TOUCH_LEFT && moveX < 0 && leftOffset + moveDiffX <= left) {
                    Log.d(TAG, "auto_scroll_left_end")
                    return true
                } else if (scrollType == SCROLL_RIGHT_TO_LEFT && rightOffset - abs(moveDiffX) <= leftOffset + middleMinSpace + thumbWidth) {
                    isScrolling = false
                    notifyProgressChange()
                    Log.d(TAG, "auto_scroll_left_no_space")
                    return true
                } else if (scrollType == SCROLL_LEFT_TO_RIGHT && leftOffset + moveDiffX> rightOffset - middleMinSpace - thumbWidth) {
                    isScrolling = false
                    notifyProgressChange()
                    Log.d(TAG, "auto_scroll_right_no_space")
                    return true
                }

                // In an edge zone only the auto-scroll is reported; the offsets are left for
                // updateLeftOffset or updateRightOffset to move.
                if (needScroll) {
                    isScrolling = true
                    notifyProgressChange()
                    Log.d(TAG, "scroll_needScroll_true")
                } else {
                    // Leaving the edge zones reports SCROLL_NONE with isScroll false before the
                    // manual move is applied.
                    isScrolling = false
                    scrollType = SCROLL_NONE
                    notifyProgressChange()
                    when (touchType) {
                        TOUCH_MIDDLE -> {
                            // A middle drag shifts both offsets; once leftOffset clamps at 0
                            // rightOffset moves only as far as leftOffset did, so the range keeps
                            // its width.
                            leftOffset += moveDiffX
                            if (leftOffset <= 0f) {
                                // For example, leftOffset 10 and moveDiffX -25 give leftOffset
                                // -15, so rightOffset moves by -25 - (-15) = -10 and leftOffset
                                // becomes 0.
                                rightOffset += moveDiffX - leftOffset
                                leftOffset = 0f
                            } else {
                                rightOffset += moveDiffX
                            }
                        }
                        TOUCH_LEFT -> {
                            // The whole step is rejected if it would cross the minimum gap:
                            // leftOffset 100, thumbWidth 30, gap 150 and rightOffset 300 refuse a
                            // step of 25 because 100 + 25 + 30 + 150 = 305 > 300.
                            if (leftOffset + moveDiffX + thumbWidth + middleMinSpace > rightOffset) {
                                Log.d(TAG, "touch_left_to_right_no_space")
                                return true
                            } else {
                                Log.d(TAG, "touch_left_to_right")
                                leftOffset += moveDiffX
                            }
                        }
                        TOUCH_RIGHT -> {
                            // Same rule from the right: a step is refused if the right thumb would
                            // come closer than thumbWidth + middleMinSpace to leftOffset.
                            if (rightOffset + moveDiffX - middleMinSpace - thumbWidth < leftOffset) {
                                Log.d(TAG, "touch_right_to_left_no_space")
                                return true
                            } else {
                                Log.d(TAG, "touch_right_to_left")
                                rightOffset += moveDiffX
                            }
                        }
                    }
                    // Reached only when the step was accepted, so the bounds change only with
                    // valid offsets.
                    updateLayout()
                }


            }

            MotionEvent.ACTION_UP -> {
                Log.d(TAG, "touch_up")
                isScrolling = false
                onChangeListener?.onSeekEnd(this, touchType)
            }

            MotionEvent.ACTION_CANCEL -> {
                Log.d(TAG, "touch_cancel")
                // Cancel is handled like up, so a listener always gets onSeekEnd after a started
                // drag.
                isScrolling = false
                onChangeListener?.onSeekEnd(this, touchType)
            }

        }

        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    /**
     * Reports the current offsets, scroll type and scrolling flag as they are at the moment of the
     * call.
     */
    private fun notifyProgressChange() {
        onChangeListener?.seekBarValueChanged(
            this,
            scrollType,
            leftOffset = leftOffset,
            rightOffset = rightOffset,
            isScroll = isScrolling
        )
    }

    fun setProgressMinDiff(progressMinDiff: Float) {
        // Affects later drags, clamps and draws; the minimum width set in init still uses the
        // value from construction time.
        middleMinSpace = progressMinDiff
    }

    /**
     * Sets both offsets without notifying the listener; if they are closer than the minimum gap,
     * the next drawRect pushes rightOffset out.
     */
    fun setProgress(leftOffset: Float, rightOffset: Float) {
        this.leftOffset = leftOffset
        this.rightOffset = rightOffset
        updateLayout()
    }

    init {

        // Each thumb and label attribute falls back to a bundled drawable when it is not set in
        // XML.
        val a = context.obtainStyledAttributes(attrs, R.styleable.RangeView)
        val resourceLeft = a.getResourceId(R.styleable.RangeView_range_left_thumb, R.drawable.ic_slice_bubble_swipe_left)
        val resourceLabel = a.getResourceId(R.styleable.RangeView_range_editable_icon, R.drawable.ic_bubble_editor_label)
        val resourceRight = a.getResourceId(R.styleable.RangeView_range_right_thumb, R.drawable.ic_slice_bubble_swipe_right)

        leftThumb = getBitmap(context, resourceLeft)
        rightThumb = getBitmap(context, resourceRight)
        labelBitmap = getBitmap(context, resourceLabel)

        // Width and height are taken from the left thumb bitmap, and drawRect uses thumbWidth for
        // both thumbs.
        thumbWidth = if (leftThumb != null) {
            leftThumb!!.width.toFloat()
        } else 0f

        thumbHeight = if (leftThumb != null) {
            leftThumb!!.height.toFloat()
        } else 0f

        rightThumbWidth = if (rightThumb != null) {
            rightThumb!!.width.toFloat()
        } else 0f

        stokeColor = a.getColor(R.styleable.RangeView_range_stoke_color, stokeColor)
        bgColor = a.getColor(R.styleable.RangeView_range_content_bg, bgColor)
        labelLineColor = a.getColor(R.styleable.RangeView_range_label_line_color, labelLineColor)
        stokeWidth =
            a.getDimensionPixelOffset(R.styleable.RangeView_range_stoke_width, stokeWidth)
        labelLineHeight = a.getDimensionPixelOffset(
            R.styleable.RangeView_range_label_line_height,
            labelLineHeight)
        labelTxt = a.getString(R.styleable.RangeView_range_label_text) ?: ""
        var textColorBg = a.getResourceId(
            R.styleable.RangeView_range_label_text_bg, labelTxtBgColor)
        // An id of 0 means the attribute is absent, so the default color is kept.
        if (textColorBg != 0) {
            labelTxtBgColor = resources.getColor(textColorBg, null)
        }
        val iconStartRes = a.getResourceId(
            R.styleable.RangeView_range_label_start_icon, 0)
        // Stored as a color resource id and resolved through resources on each drawText call.
        labelTxtColor =
            a.getResourceId(R.styleable.RangeView_range_label_text_color, labelTxtColor)
        labelTxtSize =
            a.getDimension(R.styleable.RangeView_range_label_text_size, labelTxtSize)
        if (iconStartRes != 0) {
            iconBitmap = getBitmap(context, iconStartRes)
        }
        // Recycled only after every attribute above has been read, since the array cannot be used
        // afterwards.
        a.recycle()

        // Room for both thumbs, the minimum gap and the touch margin: with 30 px thumbs, 30 * 2 +
        // 150 + 50 = 260.
        setMinimumWidth((thumbWidth * 2 + middleMinSpace + touchMoreOffset).toInt())

        //屏幕宽度作为默认的右边界
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm: DisplayMetrics = DisplayMetrics()
        // The screen width becomes the default right edge for edge-zone detection.
        windowManager.defaultDisplay.getMetrics(dm)
        parentRight = dm.widthPixels

        // Tall enough for the thumbs or for the label icon plus its line, whichever is greater;
        // computed only here, so later bitmap changes do not resize it.
        viewHeight = max(thumbHeight, (labelBitmap?.height?.toFloat() ?: 0f) + labelLineHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The editable flag picks the full thumb-and-band drawing or the simple label view.
        if (isEditable) {
            drawRect(canvas)
            drawText(canvas)
        } else {
            drawSimpleView(canvas)
        }
    }

    /**
     * Rasterizes a drawable at its intrinsic size into a new ARGB_8888 bitmap and returns null for
     * id 0; createBitmap needs a positive intrinsic width and height.
     */
    private fun getBitmap(context: Context, vectorDrawableId: Int): Bitmap? {
        if (vectorDrawableId == 0) return null
        var bitmap: Bitmap
        val vectorDrawable = context.getDrawable(vectorDrawableId)!!
        bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return bitmap
    }

    /**
     * 绘制只有一个开始编辑图标的显示
     */
    private fun drawSimpleView(canvas: Canvas) {
        // The simple view is drawn at 90% opacity.
        bitmapPaint.alpha = (255 * defaultAlpha).toInt()
        if (labelBitmap != null) {
            // Recorded so onTouchEvent can detect taps on the icon while the view is not editable.
            labelBitmapRect = RectF(
                leftOffset,
                0f,
                leftOffset + labelBitmap!!.width,
                0f + labelBitmap!!.height
            )
            // The line runs along the icon's bottom from the icon's centre at leftOffset to the
            // same point shifted to rightOffset.
            bitmapPaint.color = labelLineColor
            bitmapPaint.strokeWidth = 10f

            //画线段
            canvas.drawLine(
                leftOffset + labelBitmap!!.width / 2,
                labelBitmapRect!!.bottom,
                rightOffset + labelBitmap!!.width / 2,
                labelBitmapRect!!.bottom,
                bitmapPaint
            )

            //画图标
            canvas.drawBitmap(
                labelBitmap!!,
                labelBitmapRect!!.left,
                0f,
                bitmapPaint
            )
        }


    }

    /**
     * 绘制左右滑块以及中间的背景
     */
    private fun drawRect(canvas: Canvas) {
        // Thumbs are drawn fully opaque, since the previous draw may have left the shared paint at
        // 90%.
        bitmapPaint.alpha = 255
        // The first draw lifts middleSpace from 0 to middleMinSpace; later draws recompute it from
        // the offsets, and rightOffset is pushed to at least middleSpace + thumbWidth.
        middleSpace = if (middleSpace < middleMinSpace) middleMinSpace else rightOffset - leftOffset - thumbWidth
        if (rightOffset < middleSpace + thumbWidth) {
            rightOffset = middleSpace + thumbWidth
        }

        if (leftThumb != null) {
            leftThumbRectF.left = leftOffset
            // Thumbs are centred vertically within viewHeight.
            leftThumbRectF.top = (viewHeight - thumbHeight) / 2
            leftThumbRectF.right = leftOffset + thumbWidth
            leftThumbRectF.bottom = thumbHeight
            canvas.drawBitmap(
                leftThumb!!,
                leftThumbRectF.left,
                leftThumbRectF.top,
                bitmapPaint
            )
        }

        if (rightThumb != null) {
            // Enforces the minimum gap during drawing, so hit rects and later moves see the
            // corrected rightOffset.
            if (rightOffset < leftOffset + middleMinSpace + thumbWidth) {
                rightOffset = leftOffset + middleMinSpace + thumbWidth
            }
            rightThumbRectF.left = rightOffset
            rightThumbRectF.top = (viewHeight - thumbHeight) / 2
            rightThumbRectF.right = rightOffset + thumbWidth
            rightThumbRectF.bottom = thumbHeight
            canvas.drawBitmap(
                rightThumb!!,
                rightThumbRectF.left,
                rightThumbRectF.top,
                bitmapPaint
            )
        }

        // A color of 0 skips the band; otherwise it fills the space between the thumbs at 90%
        // opacity.
        if (bgColor != 0) {
            bitmapPaint.style = Paint.Style.FILL
            bitmapPaint.color = bgColor
            bitmapPaint.alpha = (255 * defaultAlpha).toInt()
            val rectF = RectF()
            rectF.left = leftOffset + thumbWidth
            rectF.top = (viewHeight - thumbHeight) / 2
            rectF.right = rightOffset
            rectF.bottom = rectF.top + thumbHeight
            canvas.drawRect(rectF, bitmapPaint)
        }


    }

    /**
     * 文字绘制
     */
    fun drawText(canvas: Canvas) {
        //绘制label标志文字
        if (labelTxt.length > 0) {
            // The optional icon sits just inside the band's left edge, and its width shifts the
            // text to the right.
            var iconWidth = 0
            if (iconBitmap != null) {
                iconWidth = iconBitmap!!.width
                canvas.drawBitmap(
                    iconBitmap!!,
                    leftOffset + thumbWidth + BG_TXT_PADDING_LEFT_RIGHT,
                    (viewHeight - thumbHeight) / 2 + VIEW_PADDING_BOTTOM_TOP,
                    bitmapPaint
                )

            }

            textPaint.textSize = labelTxtSize
            textPaint.color = resources.getColor(labelTxtColor, null)
            textPaint.textAlign = Paint.Align.LEFT
            val textWidth = textPaint.measureText(labelTxt)
            var text = labelTxt
            var bgRectF = RectF(
                leftOffset + thumbWidth - BG_TXT_PADDING_LEFT_RIGHT,
                (viewHeight - thumbHeight) / 2,
                rightOffset + BG_TXT_PADDING_LEFT_RIGHT,
                (viewHeight - thumbHeight) / 2 + thumbHeight
            )

            // The layout is wrapped to the band width (plus padding) minus the icon, but never
            // narrower than the icon, so its first line shows how many characters fit.
            val staticLayout: StaticLayout = StaticLayout.Builder.obtain(labelTxt, 0, labelTxt.length, textPaint,
                if (abs(bgRectF.right - bgRectF.left).toInt() - iconWidth < 0)
                    iconWidth
                else
                    abs(bgRectF.right - bgRectF.left).toInt() - iconWidth
            ).build()

            // Over-wide text is cut to the first layout line plus an ellipsis; if that line holds
            // only one character, the ellipsis alone is drawn.
            if (textWidth > (bgRectF.right - bgRectF.left) - iconWidth) {
                text = "…"
                val lineEnd = staticLayout.getLineEnd(0)
                if (lineEnd != 1) {
                    text = labelTxt.substring(0, lineEnd) + "…"
                }
            }


            // The text starts after the icon, with its baseline set above the band's bottom by
            // both paddings.
            canvas.drawText(text,
                leftOffset + thumbWidth + BG_TXT_PADDING_LEFT_RIGHT + iconWidth,
                (viewHeight - thumbHeight) / 2 + thumbHeight - VIEW_PADDING_BOTTOM_TOP - BG_TXT_PADDING_LEFT_RIGHT
                , textPaint)

        }
    }

    /**
     * Applies an auto-scroll step to the left edge. Reaching 0 clamps and stops further moves;
     * during a thumb drag a collision pins leftOffset to rightOffset - middleMinSpace - thumbWidth
     * and reports the stop.
     */
    fun updateLeftOffset(stepWidth: Int) {
        Log.d(TAG, "update_left_offset $stepWidth")
        leftOffset += stepWidth.toFloat()
        if (leftOffset <= 0f) {
            leftOffset = 0f
            updateLayout()
            isStopScroll = true
            return
        }
        // Only thumb drags are clamped against the right thumb; a band auto-scroll moves the left
        // edge without this check.
        if (leftOffset + middleMinSpace + thumbWidth >= rightOffset) {
            if (touchType == TOUCH_LEFT || touchType == TOUCH_RIGHT) {
                leftOffset = rightOffset - middleMinSpace - thumbWidth
                scrollType = SCROLL_NONE
                isScrolling = false
                notifyProgressChange()
                updateLayout()
                isStopScroll = true
                return
            }
        }


        updateLayout()
    }

    /**
     * Applies an auto-scroll step to the right edge, clamping thumb drags so the gap never drops
     * below middleMinSpace and setting isStopScroll at a limit.
     */
    fun updateRightOffset(stepWidth: Int) {
        Log.d(TAG, "update_right_offset $stepWidth")
        Log.d(TAG, "update_right_offset leftOffset $leftOffset")
        // A band scrolling left stops once the left edge has reached 0, before rightOffset
        // changes, so the band keeps its width.
        if (leftOffset <= 0f && scrollType == SCROLL_MIDDLE_TO_LEFT) {
            leftOffset = 0f
            updateLayout()
            isStopScroll = true
            return
        }
        rightOffset += stepWidth.toFloat()
        // Mirror of the left-edge clamp: rightOffset is pinned to leftOffset + middleMinSpace +
        // thumbWidth and the stop is reported.
        if (leftOffset + middleMinSpace + thumbWidth >= rightOffset) {
            if (touchType == TOUCH_LEFT || touchType == TOUCH_RIGHT) {
                rightOffset = leftOffset + middleMinSpace + thumbWidth
                scrollType = SCROLL_NONE
                isScrolling = false
                notifyProgressChange()
                updateLayout()
                isStopScroll = true
                return

            }
        }
        Log.d(TAG, "rightOffset $rightOffset")

        updateLayout()
    }

    fun setOnChangeListener(onChangeListener: OnChangeListener?) {
        this.onChangeListener = onChangeListener
    }

    /**
     * Stores the flag and requests a redraw; invalidate must be called on the UI thread.
     */
    fun setSliceBlocked(isBLock: Boolean) {
        blocked = isBLock
        invalidate()
    }

    /**
     * Replaces the label icon; viewHeight is not recomputed, so it stays sized for the icon
     * present at construction.
     */
    fun setLabelImageResource(resId: Int) {
        val context = context
        labelBitmap = getBitmap(context, resId)
        postInvalidate()
    }

    /**
     * Takes effect on the next drawText; invalidate must run on the UI thread.
     */
    fun setLabelTxt(label: String) {
        labelTxt = label
        invalidate()
    }

    fun setLabelLineColor(color: Int) {
        labelLineColor = color
        postInvalidate()
    }

    fun setContentBgColor(color: Int) {
        bgColor = color
        postInvalidate()
    }

    fun setIconRes(resId: Int) {
        val context = context
        this.iconBitmap = getBitmap(context, resId)
        postInvalidate()
    }

    /**
     * 设置父容器的左右坐标，这样便于移动的时候进行触发滚动事件
     */
    fun setParentRightLeft(right: Int, left: Int) {
        this.parentRight = right
        this.parentLeft = left
    }


    /**
     * TOUCH_* values identify which part a drag grabbed; SCROLL_* values are passed to the
     * listener as scrollType.
     */
    companion object {
        const val TAG = "RangeView"
        //左边格子
        const val TOUCH_LEFT = 1
        //右边格子
        const val TOUCH_RIGHT = 2
        //中间整体拖动
        const val TOUCH_MIDDLE = 0
        //未滑动
        const val TOUCH_NONE = -1

        //上下两个线段间的空隙
        private const val VIEW_PADDING_BOTTOM_TOP = 10
        //字体的left,right padding
        private const val BG_TXT_PADDING_LEFT_RIGHT = 5
        const val SCROLL_NONE = 111
        //自动滚动 middle -> left
        const val SCROLL_MIDDLE_TO_LEFT = 8
        //自动滚动 middle -> right
        const val SCROLL_MIDDLE_TO_RIGHT = 7
        //自动滚动 right -> left
        const val SCROLL_RIGHT_TO_LEFT = 6
        //自动滚动 right->right
        const val SCROLL_RIGHT_TO_RIGHT = 5
        //自动滚动 left->right
        const val SCROLL_LEFT_TO_RIGHT = 4
        //自动滚动 left->left
        const val SCROLL_LEFT_TO_LEFT = 3
    }

}
