/*
 * Draws a horizontal range selector: a left and a right thumb bitmap, a tinted strip between them
 * and an optional label, and lets the user drag either thumb or the whole range. Positions are
 * kept in leftOffset and rightOffset. drawRect enforces the minimum gap on every draw, and
 * updateLayout resizes and re-lays out the view from those offsets. During a drag, onTouchEvent
 * either moves the offsets itself or, when the finger's raw X is within scrollOffset of parentLeft
 * or parentRight, reports a scroll type through OnChangeListener.seekBarValueChanged; the host can
 * then push steps back through updateLeftOffset or updateRightOffset, which may set isStopScroll
 * and freeze moves until the next ACTION_DOWN. When isEditable is false, only a label icon with a
 * line is drawn, and only taps on that icon are reported.
 */
package com.pritelor.discovery.videoeditor.view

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
import com.pritelor.discovery.R
import kotlin.math.abs

open class RangeView : View {


    /**
     * Delegates to the attribute constructor with null attrs, so the default thumb and label
     * drawables are still loaded and sized.
     */
    constructor(context: Context) : this(context, null)


    companion object {
        // Means no auto-scroll is requested; its value only has to differ from the other SCROLL_
        // constants, which the touch and update code compare against.
        const val SCROLL_NONE = 0b01101111
        // Touch types are chosen on ACTION_DOWN from the hit zones and passed to onSeekStart and
        // onSeekEnd.
        const val TOUCH_MIDDLE = 0
        const val TOUCH_LEFT = 1
        const val TOUCH_RIGHT = 2
        const val TOUCH_NONE = -1
        // Scroll types are reported to seekBarValueChanged; the part before _TO_ names what is
        // being dragged and the part after names the edge zone the finger is in.
        const val SCROLL_LEFT_TO_LEFT = 3
        const val SCROLL_LEFT_TO_RIGHT = 4
        const val SCROLL_RIGHT_TO_RIGHT = 5
        const val SCROLL_RIGHT_TO_LEFT = 6
        const val SCROLL_MIDDLE_TO_RIGHT = 7
        const val SCROLL_MIDDLE_TO_LEFT = 8
        const val TAG = "RangeView"
        // Both paddings are used only by drawText, to place the icon and the text baseline inside
        // the strip.
        private const val PADDING_LEFT_RIGHT = 5
        private const val PADDING_BOTTOM_TOP = 10
    }



    // 是否可编辑
    var isEditable = true
        set(editable) {
            // postInvalidate lets this be set from any thread; the redraw switches onDraw between
            // drawRect and drawSimpleView.
            field = editable
            postInvalidate()
        }

    //是否显示标签图标
    var isShowLabelIcon: Boolean = true
        set(showLabelIcon) {
            // Only drawSimpleView reads this; the label line and the tappable label rect are
            // produced even when the icon is hidden.
            field = showLabelIcon
            postInvalidate()
        }


    //是否可以改变范围
    var isCanChangeRect: Boolean = true
        set(canChange) {
            // Read on ACTION_DOWN: when false, a touch on either thumb gets onSeekStart and then
            // onSeekEnd at once and is declined, while a middle drag still works.
            field = canChange
            postInvalidate()
        }


    // 左侧游标的偏移量
    var leftOffset = 0f

    // 右侧游标的偏移量
    var rightOffset = 0f

    // 开始时间
    var startTime: Long = 0

    // 结束时间
    var endTime: Long = 0

    // 最小裁剪间隔
    private var middleMinSpace = 150f

    //中间区域宽度
    private var middleSpace = 0f

    //上一次的中间区域宽度
    private var lastMiddleSpace = 0f

    // 控件粗
    private var thumbWidth = 0f

    // 控件高
    private var thumbHeight = 0f

    // 右侧控件宽
    private var rightThumbWidth = 0f

    // 控件容器高
    private var viewHeight = 85f


    // 手指按下的位置
    private var downX = 0f
    private var downY = 0f

    private var lastMoveX = 0f


    //滑动监听
    private var onChangeListener: OnChangeListener? = null


    private var isStopScroll = false


    private var isScrolling = false


    /**
     * 左侧盈余距离
     */
    private var parentLeft = 0

    /**
     * 右侧盈余距离
     */
    private var parentRight = 0


    // 滚动距离偏移量
    private var scrollOffset = 150

    private var touchMoreOffset = 50

    /**
     * Both stroke values come from XML attributes in the constructor.
     */
    private var stokeColor:Int = Color.WHITE
    private var bgColor = Color.RED

    private var stokeWidth = 1

    /**
     * Shared by every draw method; each one sets the alpha it needs first, because the strip fill
     * and drawSimpleView leave it lowered and the color changed.
     */
    private val bitmapPaint by lazy {
        Paint(
            Paint.ANTI_ALIAS_FLAG
        )
    }

    /**
     * Both thumb rects are rewritten on every drawRect and read by the ACTION_DOWN hit test, so
     * hit zones follow the offsets from the last draw.
     */
    private val leftThumbRectF = RectF()
    private val rightThumbRectF = RectF()

    //  手指滑动类型
    private var touchType = TOUCH_NONE


    //标签内容
    private var labelTxt = ""
    /**
     * Holds a color resource id, not a color value; drawText resolves it with resources.getColor
     * on each draw.
     */
    private var labelTxtColor = android.R.color.white
    /**
     * Pixels, since the attribute is read with getDimension.
     */
    private var labelTxtSize = 30f
    private val textPaint: TextPaint = TextPaint()


    //标签线条颜色
    private var labelLineColor = Color.WHITE

    //标签线条高度
    private var labelLineHeight = 10

    //透明度
    private val defaultAlpha = 0.9f

    /**
     * Set while moving and by the update methods; sent with every notifyProgressChange call.
     */
    private var scrollType = SCROLL_NONE

    private var leftThumb: Bitmap? = null
    private var rightThumb: Bitmap? = null
    private var labelBitmap: Bitmap? = null

    /**
     * Null until drawSimpleView runs once; the tap check in onTouchEvent compares with true so a
     * null rect never matches.
     */
    private var labelBitmapRect: RectF? = null


    private var blocked = false

    /**
     * Zero means the attribute is absent; otherwise the constructor replaces the resource id with
     * the resolved color.
     */
    private var labelTxtBgColor: Int = 0

    /**icon*/
    private var iconBitmap: Bitmap? = null



    /**
     * Reads every attribute, rasterizes the drawables, derives the thumb and view sizes from the
     * bitmaps, and sets parentRight to the display width.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.RangeView)
        // Missing thumb and label-icon attributes fall back to built-in drawables, so these three
        // bitmaps are loaded even without XML.
        var leftThumbId = typeArray.getResourceId(R.styleable.RangeView_range_left_thumb, R.drawable.ic_slice_bubble_swipe_left)

        var labelIconId = typeArray.getResourceId(R.styleable.RangeView_range_editable_icon, R.drawable.ic_bubble_editor_label)
        var rightThumbId = typeArray.getResourceId(R.styleable.RangeView_range_right_thumb, R.drawable.ic_slice_bubble_swipe_right)

        leftThumb = getBitmap(context, leftThumbId)
        rightThumb = getBitmap(context, rightThumbId)
        labelBitmap = getBitmap(context, labelIconId)
        // Thumb width and height come from the left bitmap only and are used for both thumbs'
        // geometry; a missing bitmap gives 0.
        thumbWidth = leftThumb?.width?.toFloat() ?: 0f
        thumbHeight = leftThumb?.height?.toFloat() ?: 0f
        rightThumbWidth = rightThumb?.width?.toFloat() ?: 0f

        stokeColor = typeArray.getColor(R.styleable.RangeView_range_stoke_color, stokeColor)

        bgColor = typeArray.getColor(R.styleable.RangeView_range_content_bg, bgColor)
        labelLineColor = typeArray.getColor(R.styleable.RangeView_range_label_line_color, labelLineColor)

        // getDimensionPixelOffset truncates the dimension to whole pixels.
        stokeWidth = typeArray.getDimensionPixelOffset(R.styleable.RangeView_range_stoke_width, stokeWidth)

        labelLineHeight = typeArray.getDimensionPixelOffset(R.styleable.RangeView_range_label_line_height, labelLineHeight)

        labelTxt = typeArray.getString(R.styleable.RangeView_range_label_text) ?: ""
        labelTxtBgColor = typeArray.getResourceId(R.styleable.RangeView_range_label_text_bg, labelTxtBgColor)
        if (labelTxtBgColor!=0){
            labelTxtBgColor = resources.getColor(labelTxtBgColor,null)
        }

        // A 0 id means no start icon, so iconBitmap stays null and drawText reserves no icon
        // width.
        var iconId = typeArray.getResourceId(R.styleable.RangeView_range_label_start_icon,0)

        labelTxtColor = typeArray.getResourceId(R.styleable.RangeView_range_label_text_color, labelTxtColor)
        labelTxtSize = typeArray.getDimension(R.styleable.RangeView_range_label_text_size, labelTxtSize)
        if (iconId != 0){
            iconBitmap = getBitmap(context,iconId)
        }
        // Recycled only after every attribute read, since the TypedArray must not be used
        // afterwards.
        typeArray.recycle()


        // Two thumbs, the minimum gap and the touch slop; for example, a 40 px thumb gives 40*2 +
        // 150 + 50 = 280 px.
        minimumWidth = (thumbWidth * 2 + middleMinSpace + touchMoreOffset).toInt()

        val wm = context
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        // The right edge zone defaults to the full display width until setParentRightLeft replaces
        // it.
        parentRight = outMetrics.widthPixels


        // Tall enough for either the thumbs or the label icon plus its line; for example, 60 px
        // thumbs with a 40 px icon and a 10 px line give 60.
        viewHeight= maxOf(thumbHeight, (labelBitmap?.height?.toFloat() ?: 0f) + labelLineHeight)
    }



    /**
     * 设置是否透明化
     */
    fun setNeedAlpha(needAlpha: Boolean) {
        // Alpha of the whole view, independent of defaultAlpha, which only affects the strip and
        // label paint.
        this.alpha = if (needAlpha) {
            0.3f
        } else {
            1f
        }
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {


        // A non-editable view reports only taps on the label rect; returning false here means the
        // rest of this gesture is not delivered.
        if (!isEditable) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (labelBitmapRect?.contains(event.x, event.y)==true){
                    onChangeListener?.onLabelClick(this)
                }

            }

            return false
        }

        when (event.action) {

            MotionEvent.ACTION_DOWN -> {

                // Horizontal tracking uses screen coordinates, so deltas stay correct while
                // updateLayout moves this view's bounds during the drag.
                downX = event.rawX

                downY = event.y

                isStopScroll = false
                lastMoveX = downX

                lastMiddleSpace = middleSpace

                // Only touches within the thumb height count; anything lower is declined.
                if (downY in 0f..thumbHeight) {
                    // The first matching branch wins. The left zone extends touchMoreOffset px
                    // left of the left thumb and the right zone the same amount right of the right
                    // thumb, and the middle lies strictly between the thumbs.
                    when {
                        event.x > leftThumbRectF.left - touchMoreOffset && event.x < leftThumbRectF.right -> {
                            touchType = TOUCH_LEFT
                            Log.d(TAG, "touch_left")
                        }
                        event.x > rightThumbRectF.left && event.x < rightThumbRectF.right + touchMoreOffset -> {
                            touchType = TOUCH_RIGHT
                            Log.d(TAG, "touch_right")
                        }
                        event.x > leftThumbRectF.right && event.x < rightThumbRectF.left -> {
                            Log.d(TAG, "touch_middle")
                            touchType = TOUCH_MIDDLE
                        }
                        else -> {
                            Log.d(TAG, "touch_none")
                            return false
                        }
                    }

                    // Called before the isCanChangeRect check, so a declined thumb touch still
                    // gets a matching start and end pair.
                    onChangeListener?.onSeekStart(this,touchType)

                    if (!isCanChangeRect && touchType != TOUCH_MIDDLE) {
                        onChangeListener?.onSeekEnd(this, touchType)
                        return false
                    }

                    // Accepting ACTION_DOWN is needed to receive the following MOVE and UP events.
                    return true

                } else {
                    Log.d(TAG, "touch_none")
                    return false
                }
            }

            MotionEvent.ACTION_MOVE -> {
                //用户随意  停止后  禁止 直到抬起
                if (isStopScroll) {
                    return true
                }

                // moveX is the step since the previous move and is applied to the offsets; offsetX
                // is the total since the finger went down and gives the direction.
                val moveX = (event.rawX - lastMoveX)

                lastMoveX = event.rawX


                val offsetX = event.rawX - downX

                // True when the finger is in the left edge zone and has moved left overall; for
                // example, with parentLeft 0 and scrollOffset 150, rawX 100 and offsetX -30 give
                // true.
                val rightScrollToLeft = event.rawX < parentLeft + scrollOffset && offsetX < 0

                val rightScrollToRight = event.rawX > parentRight - scrollOffset && offsetX > 0

                // when(true) takes the first true branch. A middle drag can only yield
                // MIDDLE_TO_RIGHT, MIDDLE_TO_LEFT or NONE. A thumb in the right zone yields
                // RIGHT_TO_RIGHT or LEFT_TO_RIGHT, and the left zone gives LEFT_TO_LEFT or
                // RIGHT_TO_LEFT.
                scrollType = when (true) {
                    (touchType == TOUCH_MIDDLE) -> {
                        when (true) {
                            (offsetX > 0 && rightScrollToRight) -> {
                                Log.d(TAG, "scroll_middle_to_right")
                                SCROLL_MIDDLE_TO_RIGHT
                            }
                            (offsetX < 0 && rightScrollToLeft) -> {
                                Log.d(TAG, "scroll_middle_to_left")
                                SCROLL_MIDDLE_TO_LEFT
                            }
                            else -> {
                                Log.d(TAG, "scroll_middle_to_none")
                                SCROLL_NONE
                            }
                        }
                    }
                    rightScrollToRight -> {
                        if (touchType == TOUCH_RIGHT) {
                            Log.d(TAG, "scroll_right_to_right")
                            SCROLL_RIGHT_TO_RIGHT
                        } else {
                            Log.d(TAG, "scroll_left_to_right")
                            SCROLL_LEFT_TO_RIGHT
                        }
                    }
                    rightScrollToLeft -> {
                        when (touchType) {
                            TOUCH_LEFT -> {
                                Log.d(TAG, "scroll_left_to_left")
                                SCROLL_LEFT_TO_LEFT
                            }
                            TOUCH_RIGHT -> {
                                Log.d(TAG, "scroll_right_to_left")
                                SCROLL_RIGHT_TO_LEFT
                            }
                            else -> {
                                SCROLL_NONE
                            }
                        }
                    }
                    else -> {
                        SCROLL_NONE
                    }
                }


                // During a middle auto-scroll the offsets are left untouched here; only the
                // listener is told, with isScrolling true.
                if (scrollType != SCROLL_NONE && touchType == TOUCH_MIDDLE) {
                    isScrolling = true
                    notifyProgressChange()
                    Log.d(TAG, "auto_scroll_middle")
                    return true
                }

                Log.d(
                    TAG,
                    "leftOffset $leftOffset rightOffset $rightOffset moveX $offsetX"
                )

                // The same edge-zone test as the two flags above, applied to thumb drags.
                val needScroll = if (event.rawX < parentLeft + scrollOffset && offsetX < 0
                    || event.rawX > parentRight - scrollOffset && offsetX > 0) {
                    //主动滑动
                    Log.d(TAG, "auto_scroll_right_or_left")
                    true
                } else false



                // A left-thumb step that would take leftOffset to or past this view's left
                // position is dropped; lastMoveX has already advanced, so that step is lost.
                val isScrollLeftAtEnd = touchType == TOUCH_LEFT && offsetX < 0 && leftOffset + moveX <= left
                if (isScrollLeftAtEnd) {
                    Log.d(TAG, "auto_scroll_left_end")
                    return true
                }



                // For the right thumb in the left zone: if this step would shrink the gap below
                // middleMinSpace, scrolling stops and the listener gets isScrolling false.
                if (scrollType == SCROLL_RIGHT_TO_LEFT) {
                    val rightTotal = rightOffset - abs(moveX)
                    val leftTotal = leftOffset + middleMinSpace + thumbWidth
                    val leftScrollToAtRight = rightTotal <= leftTotal

                    if (leftScrollToAtRight) {
                        isScrolling = false
                        notifyProgressChange()

                        Log.d(TAG, "auto_scroll_left_no_space")
                        return true
                    }
                }

                // The mirror check for the left thumb in the right zone: stop once the left edge
                // would pass rightOffset minus the gap and thumb width.
                if (scrollType == SCROLL_LEFT_TO_RIGHT) {
                    val leftTotal = leftOffset + moveX
                    val rightTotal = rightOffset - middleMinSpace - thumbWidth
                    val rightScrollToAtLeft = leftTotal > rightTotal
                    if (rightScrollToAtLeft) {
                        isScrolling = false

                        notifyProgressChange()
                        Log.d(TAG, "auto_scroll_right_no_space")
                        return true
                    }
                }

                // In an edge zone the offsets are not moved here; the listener is told to scroll,
                // and the view changes only through updateLeftOffset or updateRightOffset.
                if (needScroll) {
                    isScrolling = true
                    //通知界面开始滚动
                    notifyProgressChange()
                    Log.d(TAG, "scroll_needScroll_true")
                } else {
                    // A manual drag. The listener is notified before this step is applied, so it
                    // receives the offsets from the previous move.
                    isScrolling = false
                    scrollType = SCROLL_NONE
                    notifyProgressChange()
                    when (touchType) {
                        TOUCH_MIDDLE -> {//两个游标中间滑动
                            // For example, leftOffset 10 and moveX -25 give leftOffset -15, then
                            // rightOffset changes by -25 + 15 = -10 and leftOffset becomes 0, so
                            // both edges shift by 10.
                            leftOffset += moveX
                            // The left offset is clamped at 0. The right offset moves by the
                            // distance the left one actually moved.
                            if (leftOffset <= 0) {
                                rightOffset += moveX - leftOffset
                                leftOffset = 0f
                            } else {
                                rightOffset += moveX
                            }
                        }

                        TOUCH_RIGHT -> {//右侧滑动
                            // The step is rejected when the gap would shrink below the minimum;
                            // for example, rightOffset 300, moveX -20, gap 150 and thumb 40 give
                            // 90, so the step is refused if leftOffset is above 90.
                            val rightTotal = rightOffset + moveX - middleMinSpace - thumbWidth

                            if (rightTotal < leftOffset) {
                                Log.d(TAG, "touch_right_to_left_no_space")
                                return true
                            } else {
                                Log.d(TAG, "touch_right_to_left")
                                rightOffset += moveX
                            }

                        }
                        TOUCH_LEFT -> {
                            // For example, leftOffset 100, moveX 30, thumb 40 and gap 150 need
                            // rightOffset of at least 320 for the step to be applied.
                            val leftTotal = leftOffset + moveX + thumbWidth + middleMinSpace
                            if (leftTotal > rightOffset) {
                                Log.d(TAG, "touch_left_to_right_no_space")
                                return true
                            } else {
                                Log.d(TAG, "touch_left_to_right")
                                leftOffset += moveX
                            }

                        }
                    }

                    // Resizes and repositions the view to the new offsets straight away.
                    updateLayout()
                }
            }

            // Ends the gesture without a final seekBarValueChanged call; touchType keeps its value
            // until the next ACTION_DOWN.
            MotionEvent.ACTION_CANCEL,MotionEvent.ACTION_UP -> {
                Log.d(TAG, if(event.action == MotionEvent.ACTION_CANCEL) "touch_cancel" else "touch_up")
                isScrolling = false
                onChangeListener?.onSeekEnd(this, touchType)

            }
        }

        // MOVE events that fall through here, and UP and CANCEL, are consumed.
        return true
    }



    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Editable views draw the thumbs, strip and text; other views draw only the label icon and
        // line.
        if (isEditable) {
            drawRect(canvas)
            drawText(canvas)
        } else {
            drawSimpleView(canvas)
        }
    }


    /**
     * 绘制进度条
     */
    private fun drawRect(canvas: Canvas) {
        // Full opacity for the thumbs, because the strip fill and drawSimpleView lower the alpha
        // of this shared paint.
        bitmapPaint.alpha = 255


        // If the previous middleSpace is below the minimum, it is set to the minimum for this
        // draw; otherwise it is measured from the offsets. It starts at 0, so the first draw uses
        // middleMinSpace.
        middleSpace = if (middleSpace < middleMinSpace) {
            middleMinSpace
        } else {
            rightOffset - leftOffset - thumbWidth
        }

        // For example, leftOffset 0, thumb 40 and rightOffset 100 on the first draw give minRight
        // 190, so rightOffset becomes 190; drawing changes the offsets.
        var minRight = middleSpace + thumbWidth
        if (rightOffset < minRight) {
            rightOffset = minRight
        }


        if (leftThumb != null) {


            leftThumbRectF.left = (leftOffset)
            leftThumbRectF.top = (((viewHeight - thumbHeight) / 2))

            leftThumbRectF.right = (leftOffset + thumbWidth)

            leftThumbRectF.bottom = (thumbHeight)

            canvas.drawBitmap(
                leftThumb!!,
                leftThumbRectF.left,
                leftThumbRectF.top,
                bitmapPaint
            )
        }

        if (rightThumb != null) {

            // A second clamp that also counts leftOffset, so the right thumb never starts less
            // than the gap plus one thumb width after the left offset.
            if (rightOffset < leftOffset + middleMinSpace + thumbWidth) {
                rightOffset = leftOffset + middleMinSpace + thumbWidth
            }

            rightThumbRectF.left = (rightOffset)
            rightThumbRectF.top = ((((viewHeight - thumbHeight) / 2)))
            rightThumbRectF.right = (rightOffset + thumbWidth)
            rightThumbRectF.bottom = ((thumbHeight))

            canvas.drawBitmap(
                rightThumb!!,
                rightThumbRectF.left,
                rightThumbRectF.top,
                bitmapPaint
            )
        }

        // A 0 color draws no strip; otherwise the fill spans from the left thumb's right edge to
        // the right thumb's left edge at alpha 229, which is 255 * 0.9 truncated.
        if (bgColor!=0){

            bitmapPaint.style = Paint.Style.FILL


            bitmapPaint.color = bgColor
            bitmapPaint.alpha = (255*defaultAlpha).toInt()
            val bgRect = RectF()
            bgRect.left = leftOffset + thumbWidth
            bgRect.top = ((((viewHeight - thumbHeight) / 2)))
            bgRect.right = rightOffset
            bgRect.bottom = (bgRect.top + thumbHeight)
            canvas.drawRect(bgRect, bitmapPaint)
        }

    }

    /**绘制不可编辑时的简单状态*/
    private fun drawSimpleView(canvas: Canvas){
        bitmapPaint.alpha = (255*defaultAlpha).toInt()
        if (labelBitmap != null) {
            (leftOffset).let {
                // The rect starts at leftOffset with the top at 0; onTouchEvent uses it to detect
                // label taps.
                labelBitmapRect = RectF(it, 0f, it + labelBitmap!!.width, labelBitmap!!.height.toFloat())

                bitmapPaint.color = labelLineColor

                bitmapPaint.strokeWidth = 10f

                // A 10 px line along the icon's bottom edge, from the icon centre at leftOffset to
                // the same centre shifted to rightOffset.
                canvas.drawLine(it+ labelBitmap!!.width/2,labelBitmapRect!!.bottom,rightOffset+ labelBitmap!!.width/2,labelBitmapRect!!.bottom,bitmapPaint)

                // Only the icon is optional; the line and the tappable rect are produced either
                // way.
                if (isShowLabelIcon) {
                    canvas.drawBitmap(labelBitmap!!, labelBitmapRect!!.left, 0f, bitmapPaint)
                }


            }
        }
    }

    /**
     * 绘制文字
     */
    fun drawText(canvas: Canvas) {

        // An empty label draws neither the text nor the start icon.
        if (labelTxt.isNotEmpty()) {

            // Width reserved in front of the text; it stays 0 without an icon.
            var iconWidth = 0

            iconBitmap?.let {
                iconWidth = it.width

                canvas.drawBitmap(it,leftOffset+thumbWidth+ PADDING_LEFT_RIGHT, ((viewHeight - thumbHeight) / 2)+ PADDING_BOTTOM_TOP,bitmapPaint)
            }

            textPaint.textSize = labelTxtSize

            textPaint.color = resources.getColor(labelTxtColor, null)
            textPaint.textAlign = Paint.Align.LEFT
            val measureText = textPaint.measureText(labelTxt)
            var text = labelTxt
            // The available area runs from the left thumb's right edge minus padding to
            // rightOffset plus padding, so its width is rightOffset - leftOffset - thumbWidth +
            // 10.
            var textRect = RectF((leftOffset + thumbWidth - PADDING_LEFT_RIGHT), (((viewHeight - thumbHeight) / 2)),(rightOffset + PADDING_LEFT_RIGHT),
                ((thumbHeight + (((viewHeight - thumbHeight) / 2)))))
            // The layout width is the available width minus the icon, floored at iconWidth; for
            // example, 30 px available with a 40 px icon gives 40.
            val layoutBuilder = StaticLayout.Builder.obtain(text, 0, text.length, textPaint,
                if (abs((textRect.right-textRect.left).toInt())-iconWidth < 0) iconWidth else (abs((textRect.right-textRect.left).toInt())-iconWidth))
            val build = layoutBuilder.build()
            // 文字超出可用宽度时截断并加省略号
            if (measureText > textRect.right-textRect.left-iconWidth){
                val lineEnd = build.getLineEnd(0)
                if (lineEnd != 1){
                    text = labelTxt.substring(0,lineEnd)
                    text = "$text…"
                }else{
                    text = "…"
                }
            }
            // The text starts after the icon, and its baseline sits 15 px above the bottom of the
            // thumb band.
            canvas.drawText(
                text,
                leftOffset+thumbWidth+ PADDING_LEFT_RIGHT+iconWidth,
                thumbHeight+((viewHeight - thumbHeight) / 2)- PADDING_BOTTOM_TOP - PADDING_LEFT_RIGHT,
                textPaint
            )

        }
    }


    /**
     * 获取bitmap
     *
     * @param context
     * @param vectorDrawableId
     * @return
     */
    private fun getBitmap(context: Context, vectorDrawableId: Int): Bitmap? {
        // A 0 id yields null, which is how the optional icons are left undrawn.
        if (vectorDrawableId == 0){
            return null
        }

        val vectorDrawable = context.getDrawable(vectorDrawableId)!!
        // Rasterizes the drawable at its intrinsic size; createBitmap throws when either size is
        // not positive, as it is for drawables without an intrinsic size.
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return bitmap
    }



    /**
     * 更新View
     */
    private fun updateLayout() {
        // A detached view has no params yet, so it gets wrap-content width and viewHeight height.
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                viewHeight.toInt()
            )
        }

        // The width covers the right thumb plus the touch slop, so the right hit zone past the
        // thumb stays inside the view.
        layoutParams.width = (rightOffset + thumbWidth).toInt() + touchMoreOffset

        setLayoutParams(layoutParams)

        // Sets the bounds directly, from leftOffset to the right thumb's right edge and with
        // height thumbHeight, without waiting for a layout pass.
        layout(
            leftOffset.toInt(),
            0,
            (rightOffset + thumbWidth).toInt(),
            thumbHeight.toInt()
        )
    }

    /**
     * 更新左侧偏移量
     */
    fun updateLeftOffset(stepWidth: Int) {

        Log.d(TAG, "update_left_offset $stepWidth")




        // Applies a step pushed by the host, usually in response to an auto-scroll notification.
        leftOffset += stepWidth
        // Clamped at 0, and further moves are frozen until the next ACTION_DOWN.
        if (leftOffset <= 0) {
            leftOffset = 0f
            updateLayout()
            isStopScroll = true
            return
        }

        // Only for thumb drags: for example, rightOffset 400, gap 150 and thumb 40 cap leftOffset
        // at 210, end the scroll and tell the listener.
        if (leftOffset + middleMinSpace + thumbWidth >= rightOffset && (touchType == TOUCH_LEFT || touchType == TOUCH_RIGHT)) {
            leftOffset = rightOffset - middleMinSpace - thumbWidth
            scrollType = SCROLL_NONE
            isScrolling = false
            notifyProgressChange()
            updateLayout()
            isStopScroll = true
            return
        }

        updateLayout()


    }

    /**
     * 更新右侧偏移量
     */
    fun updateRightOffset(stepWidth: Int) {

        Log.d(TAG, "update_right_offset $stepWidth")

        Log.d(TAG, "update_right_offset leftOffset $leftOffset")

        // In a middle drag toward the left edge with the left offset already at 0, the step is
        // ignored and moves freeze.
        if (leftOffset<=0&& scrollType == SCROLL_MIDDLE_TO_LEFT){
            leftOffset = 0f
            updateLayout()
            isStopScroll = true
            return
        }


        rightOffset += stepWidth
        // The gap clamp applies only for thumb drags; for example, leftOffset 100, gap 150 and
        // thumb 40 floor rightOffset at 290.
        if (leftOffset + middleMinSpace + thumbWidth >= rightOffset && (touchType == TOUCH_LEFT || touchType == TOUCH_RIGHT)) {
            rightOffset = leftOffset + middleMinSpace + thumbWidth

            scrollType = SCROLL_NONE
            isScrolling = false

            notifyProgressChange()
            updateLayout()

            isStopScroll = true
            return
        }

        Log.d(TAG, "rightOffset $rightOffset")

        updateLayout()

    }


    fun setOnChangeListener(onChangeListener: OnChangeListener?) {
        this.onChangeListener = onChangeListener
    }

    /**
     * 改变进度条回调
     */
    private fun notifyProgressChange() {
        // Sends the current scroll type, both offsets and whether auto-scroll is active; called
        // from both touch handling and the update methods.
        onChangeListener?.seekBarValueChanged(this,scrollType, leftOffset, rightOffset, isScrolling)
    }

    /**
     * Every method has an empty default body, so a listener overrides only the callbacks it needs.
     */
    interface OnChangeListener {
        fun seekBarValueChanged(
            rangeView: RangeView, scrollType: Int,
            leftOffset:Float = 0f,
            rightOffset:Float = 0f,
            isScroll: Boolean,
        ){}

        fun onLabelClick(rangeView: RangeView){}
        fun onSeekStart(rangeView: RangeView, touchType: Int){}
        fun onSeekEnd(rangeView: RangeView, touchType: Int){}
    }

    /**
     * 设置进度最小差
     */
    fun setProgressMinDiff(progressMinDiff: Float) {
        // Takes effect on the next draw or move; the current offsets are not adjusted here.
        this.middleMinSpace = progressMinDiff
    }

    fun setProgress(leftOffset: Float, rightOffset: Float) {
        // The values are not checked here; the next drawRect raises rightOffset to the minimum
        // gap, and no listener is notified.
        this.leftOffset = leftOffset
        this.rightOffset = rightOffset
        updateLayout()
    }

    /**
     * 设置标签内容
     */
    fun setLabelTxt(label: String) {
        labelTxt = label
        // invalidate must be called on the UI thread, unlike the setters that use postInvalidate.
        invalidate()
    }

    fun setSliceBlocked(isBLock: Boolean) {
        blocked = isBLock
        invalidate()
    }

    /**
     * 设置标签icon
     */
    fun setLabelImageResource(resId: Int){
        // A 0 id leaves labelBitmap null, so drawSimpleView then draws nothing.
        labelBitmap = getBitmap(context,resId)
        postInvalidate()
    }
    /**
     * 设置标签颜色
     */
    fun setLabelLineColor(color: Int){
        labelLineColor = color
        postInvalidate()
    }

    /**
     * 设置内容背景颜色
     */
    fun setContentBgColor(color: Int){
        bgColor = color
        postInvalidate()
    }

    /**
     * 设置文字前的icon
     */
    fun setIconRes(resId: Int){
        iconBitmap = getBitmap(context,resId)
        postInvalidate()
    }

    /**
     * 设置左右边框样式
     */
    fun setLeftRightThumb(leftThumbRes:Int,rightThumbRes:Int){
        // Sizes and view height are recomputed as in the constructor; the hit rects refresh on the
        // next draw.
        leftThumb = getBitmap(context,leftThumbRes)
        rightThumb = getBitmap(context,rightThumbRes)
        thumbWidth = leftThumb?.width?.toFloat() ?: 0f
        thumbHeight = leftThumb?.height?.toFloat() ?: 0f
        rightThumbWidth = rightThumb?.width?.toFloat() ?: 0f
        viewHeight= maxOf(thumbHeight, (labelBitmap?.height?.toFloat() ?: 0f) + labelLineHeight)
        postInvalidate()
    }


    /**
     * 设置左右盈余距离
     */
    fun setParentRightLeft(right:Int,left: Int){
        // Takes the right bound first; both are raw screen X values that define the auto-scroll
        // edge zones.
        parentRight = right
        parentLeft = left
    }


}
