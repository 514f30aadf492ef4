/*
 * Runs the editor's timeline strip, a horizontal scroll view whose scroll offset in pixels maps to
 * a playback time. A thumbnail strip, an effect color bar and lazily created overlay bars for
 * music, text bubbles, stickers and dubbing are stacked inside the layout_thumb frame. When the
 * user scrolls, the scroll listener writes the time into the shared VideoEditRecode and previews
 * frames through VideoEditorManager; during playback the flow runs the other way, and
 * setPreviewProgress scrolls the strip to match the time. Positions are converted between time and
 * pixels by the manager, then offset by cutStartPosition and indicatorMarginLeft so they line up
 * under the indicator after a cut. The strip stays empty and unresponsive until initView runs, and
 * undo, cut, volume and play-state changes only reach it after registerOnEditorRecordChangeImpl.
 */
package com.pritelor.discovery.videoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.pritelor.discovery.R
import com.pritelor.discovery.videoeditor.bean.EditorDubbingBean
import com.pritelor.discovery.videoeditor.impl.EditorRecordChangeImpl
import com.pritelor.discovery.videoeditor.utils.EditorActionRecode
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.pritelor.discovery.videoeditor.utils.VideoEditRecodeObserver
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.pritelor.discovery.videoeditor.view.bubble.DubbingLabelView
import com.pritelor.discovery.videoeditor.view.bubble.TxtBubbleLabelView
import com.pritelor.discovery.videoeditor.view.sticker.StickerLabelView
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.tencent.ugc.TXVideoEditConstants
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.dip

class VideoProgressControlBar @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), EditorRecordChangeImpl {

    /**
     * Collects the subscription that clickThrottleFirst creates for the play/pause button.
     */
    private val mDis by lazy { CompositeDisposable() }
    private val mVideoEditorManager by lazy { VideoEditorManager.instance }
    /**
     * Compared with RecyclerView.SCROLL_STATE_SETTLING in setCurrentTimeMs; it starts at 0, which
     * is SCROLL_STATE_IDLE.
     */
    private var mScrollState: Int = 0

    /**
     * The child bars below are created on demand inside the layout_thumb frame and are null until
     * then, so most uses go through a safe call; clear sets most of them back to null.
     */
    private var mThumbnailBar: ThumbnailBar? = null
    private var mCutThumbnailBar: CutOverlapBar? = null
    private var mMusicSliceBar: RangeView? = null
    internal var mEffectColorfulOverlapBar: ColorfulOverlapBar? = null
    private var mBubbleLabelOverlapBar: LabelOverlapBar? = null
    private var mStickerLabelOverlapBar: LabelOverlapBar? = null
    private var mDubbingLabelOverlapBar: LabelOverlapBar? = null
    /**
     * Used as the index of each new sticker label; addStickerLabel increments it after creating a
     * label and deleteSelectPasteLabel decrements it.
     */
    private var addStickerNum = 0
    internal val mVideoEditRecode by lazy { VideoEditRecode.instance }
    private val mVideoEditRecodeObserver by lazy { VideoEditRecodeObserver.instance }
    /**
     * Height and top margin of the effect color bar (31 dp and 30 dp); the thumbnail bar uses the
     * same 30 dp top margin.
     */
    internal val colorProgressHeight by lazy { context.dip(31) }
    internal val colorProgressMarginTop by lazy { context.dip(30) }
    /**
     * Horizontal distance from the scroll content's left edge to the indicator: the indicator's
     * left margin minus the scroll view's left padding and left margin. For example, 200 px − 16
     * px − 0 px = 184 px. Because the value is lazy, it is computed once, on first use after the
     * layout params exist.
     */
    private val indicatorMarginLeft by lazy {
        val marginLeft = (findViewById<View>(R.id.indicator_view).layoutParams as? MarginLayoutParams)?.leftMargin ?: 0
        marginLeft - findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress).paddingLeft -
                ((findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress).layoutParams as? MarginLayoutParams)?.leftMargin
                    ?: 0)
    }
    /**
     * Captures the control bar's width the first time the cut bar is created, and keeps that value
     * afterwards.
     */
    private val cutThumbnailBarCanShowWidth by lazy { width }
    /**
     * Holds the effect marks while another tab is shown; toggleEffectOverlapView fills it and
     * hands it back, and onRevokeLast trims its last entry.
     */
    private val effectMarkList by lazy { arrayListOf<ColorfulOverlapBar.MarkInfo>() }
    /**
     * Read once from the manager on first use and kept for the view's lifetime; every time/pixel
     * formula in this class divides by it.
     */
    private val totalDuration by lazy { mVideoEditorManager.getTotalDuration() }
    /**
     * Both positions are pixels along the uncut thumbnail strip, from calcDistanceByTime; initView
     * sets the end to the full duration's distance.
     */
    private var cutStartPosition = 0f //裁剪区域的起点位置
    private var cutEndPosition = 0f //裁剪区域的终点位置
    /**
     * Overlay bars start this 10 dp left of the indicator, and the music bar adds the same 10 dp
     * to its width.
     */
    private val labelXOffset by lazy { context.dip(10) }
    /**
     * Last scrollX reported by the scroll view; setCurrentTimeMs scrolls by the difference between
     * the target and this value.
     */
    private var mCurrentScroll = 0
    /**
     * True from a down or move until the next up or cancel on the scroll view. While it is true,
     * scroll changes pause playback and preview the frame, and playback progress does not move the
     * strip.
     */
    private var mIsTouching = false
    /**
     * At most one auto-scroll thread exists. It is created in seekBarValueChanged and is stopped
     * and nulled on seek end or when the drag no longer scrolls.
     */
    private var scrollThread: ScrollThread? = null
    /**
     * Pixels moved per auto-scroll tick; with one tick every 10 ms this is at most about 500 px
     * per second.
     */
    internal val stepDistance: Int = 5
    /**
     * setPreviewProgress starts an effect mark only while this is true and then clears it, so a
     * later mark starts only after something sets it back to true.
     */
    var isFirstDraw = false
    /**
     * Milliseconds the thumbnail and effect bars stay invisible after leaving cut mode with a cut
     * applied.
     */
    private val showCutResultDelay: Long = 500

    init {
        // Attaches the layout to this view, so the findViewById lookups throughout the class
        // resolve inside it.
        inflate(context, R.layout.view_video_progress_control_bar, this)
        isFirstDraw = true
    }

    /**
     * Receives the slice position from a dubbing label's drag callback, or -1 when the label is
     * only tapped.
     */
    private var dubbingClick: ((Int, DubbingLabelView) -> Unit)? = null

    fun setOnDubbingClickListener(dubbingClick: ((Int, DubbingLabelView) -> Unit)? = null) {
        this.dubbingClick = dubbingClick
    }

    private var currentDubbingOverlapView: DubbingLabelView? = null
    /**
     * Called with every new scrollX of the strip.
     */
    private var onProgressChangeBlock: ((Int) -> Unit)? = null
    private var onBubbleItemClick: ((RangeView) -> Unit)? = null

    fun setOnBubbleItemClickListener(onItemClick: ((RangeView) -> Unit)? = null) {
        this.onBubbleItemClick = onItemClick
    }

    private var onStickerItemClick: ((RangeView) -> Unit)? = null

    fun setOnLabelItemClickListener(onItemClick: ((RangeView) -> Unit)? = null) {
        this.onStickerItemClick = onItemClick
    }

    fun setOnProgressChangeBlock(onProgressChangeBlock: (Int) -> Unit) {
        this.onProgressChangeBlock = onProgressChangeBlock
    }

    fun unRegisterOnEditorRecodeChangeImpl() {
        mVideoEditRecodeObserver.unRegisterOnEditorRecordChangeImpl(this)
    }

    /**
     * The observer callbacks below (onCutStateChange, onRevokeLast and the rest) reach this view
     * only after this call; clear and unRegisterOnEditorRecodeChangeImpl detach it again.
     */
    fun registerOnEditorRecordChangeImpl() {
        mVideoEditRecodeObserver.registerOnEditorRecordChangeImpl(this)
    }

    fun initView() {
        // Before any cut, the cut range ends at the full video's distance, so it covers the whole
        // strip.
        cutEndPosition = mVideoEditorManager.calcDistanceByTime(totalDuration)
        // Both bars are built in posted runnables, so they are created later on the UI thread and
        // do not exist yet when initView returns.
        addThumbnailBar()
        addEffectColorBar()
        findViewById<ImageView>(R.id.btn_thumbnail_menu).clickThrottleFirst(mDis) {
            // The shared playState decides the button's action: resume when paused, pause when
            // playing.
            if (!mVideoEditRecode.playState) {
                mVideoEditorManager.resumePlay()
            } else {
                mVideoEditorManager.pausePlay()
            }
        }
        findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_DOWN -> {
                    mIsTouching = true
                    // In cut mode the scroll view only dispatches to its children, so dragging the
                    // cut handles does not scroll the strip.
                    if (mVideoEditRecode.isInCut) {
                        findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress).onlyDealChildViewTouchEvent()

                    } else {
                        val y = event.y
                        // Touches in the top 30 dp, above the thumbnail and label area, put the
                        // scroll view back into its default touch handling.
                        if (y < context.dip(30)) {
                            setScrollDefaultTouchEvent()
                        }

                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    mIsTouching = false
                }
                MotionEvent.ACTION_UP -> {
                    mIsTouching = false
                }
            }
            // Returning false leaves the event to the scroll view; this listener only records
            // touch state and switches the touch mode.
            return@setOnTouchListener false
        }
        // Each scroll change moves the effect bar's cursor, reports the offset and stores the
        // matching time. For example, a scrollX of 250 px becomes currentTime =
        // calcTimeByDistance(250).
        findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress).setOnScrollChangeListener { _: View, scrollX: Int, _: Int, _: Int, _: Int ->
            mCurrentScroll = scrollX
            scrollChildView(mCurrentScroll)
            onProgressChangeBlock?.invoke(mCurrentScroll)
            mVideoEditRecode.currentTime = mVideoEditorManager.calcTimeByDistance(mCurrentScroll.toFloat())
            // While dubbing is being recorded, the current dubbing label's right edge follows the
            // scroll offset.
            if (mVideoEditRecode.isRecordDubbing) {
                updateDubbingOverlap(mCurrentScroll)
            }
            // Only user-driven scrolls pause playback and seek the preview; scrolls caused by
            // setCurrentTimeMs during playback skip this block unless mustBeMove is set.
            if (mIsTouching) {
                if (mVideoEditorManager.isPlay){
                    mVideoEditorManager.pausePlay()
                }
                mVideoEditorManager.previewByDistance(mCurrentScroll.toFloat())

            }
            // mustBeMove stays as the last setCurrentTimeMs call left it, so a forced move keeps
            // previewing on every scroll until a later call clears it.
            if (mustBeMove) mVideoEditorManager.previewByDistance(mCurrentScroll.toFloat())
        }
    }

    // 滚动时同步特效彩带的当前位置
    private fun scrollChildView(currentP: Int) {
        // Converts the strip offset into the effect bar's coordinates. After a cut that bar is
        // shifted left by cutStartPosition and draws with the indicator offset. For example, with
        // cutStart 200, indicator 184 and scroll 50, the position is 434.
        mEffectColorfulOverlapBar?.setCurPosition(cutStartPosition + indicatorMarginLeft + currentP)
    }

    fun scrollByDistance(distance: Float) {
        // Absolute scroll; scrolling to 0 puts the cut start, or the video start, under the
        // indicator.
        findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)?.scrollTo(distance.toInt(), 0)
    }

    private var mustBeMove = false

    private fun setCurrentTimeMs(currentTimeMs: Long, mustBeMove: Boolean = false) {
        this.mustBeMove = mustBeMove
        // The strip moves when mustBeMove is set, or when nothing is touching it, the scroll state
        // is not settling and the video is playing; otherwise the position is left alone.
        if (mustBeMove || !(mIsTouching || mScrollState == RecyclerView.SCROLL_STATE_SETTLING || !mVideoEditorManager.isPlay)) {
            // Target offset minus the current offset gives a relative step. For example, time 6000
            // ms, cut start 2000 ms, duration 10000 ms and strip width 1000 px give a target of
            // 400 px; from a scroll of 300 px, the strip scrolls by 100.
            val scrollDistance = (currentTimeMs.toFloat() - mVideoEditRecode.cutStartTime) / totalDuration * mVideoEditRecode.totalThumbWidth - mCurrentScroll
            findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)?.scrollBy(scrollDistance.toInt(), 0)
        }
    }


    fun previewVideo(currentTimeMs: Long) {
        // Same time-to-pixel formula as setCurrentTimeMs, but it only previews the frame at that
        // distance and leaves the strip where it is.
        val scrollDistance = (currentTimeMs.toFloat() - mVideoEditRecode.cutStartTime) / totalDuration * mVideoEditRecode.totalThumbWidth
        mVideoEditorManager.previewByDistance(scrollDistance)
    }

    private fun cancelCut() {
        // Resets the remembered offset to 0 and shows the first thumbnail, so leaving cut mode
        // starts from the strip's origin.
        mCurrentScroll = 0
        findViewById<RecyclerView>(R.id.recycler_thumbnail)?.scrollToPosition(0)
    }

    private fun addThumbnailBar() {
        // Posted, so the width reads below run later on the UI thread instead of during initView;
        // before layout both widths would be 0.
        findViewById<ImageView>(R.id.btn_thumbnail_menu).post {
            mThumbnailBar = ThumbnailBar(context).apply {
                layoutParams = MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    topMargin = context.dip(30)
                }
                // Passes the indicator offset and the visible strip width, which is the control
                // bar's width minus the menu button's width.
                init(
                    indicatorMarginLeft,
                    this@VideoProgressControlBar.width - this@VideoProgressControlBar.findViewById<ImageView>(R.id.btn_thumbnail_menu).width
                )
            }
            findViewById<FrameLayout>(R.id.layout_thumb).addView(mThumbnailBar)
        }
    }

    fun reGetThumbnailList() {
        mThumbnailBar?.reGetThumbnailList()
    }

    private fun addCutThumbnailBar() {
        mCutThumbnailBar = CutOverlapBar(context).apply {
            // Uses the width captured in cutThumbnailBarCanShowWidth, which is fixed the first
            // time the bar is created.
            layoutParams = ViewGroup.LayoutParams(cutThumbnailBarCanShowWidth, WRAP_CONTENT)
            setCutResultBolck {
                // The result Pair says whether the cut was confirmed (first) and carries the new
                // start and end times (second); both parts must be present to apply the cut.
                if (it.first && it.second != null) {
                    it.second!!.apply {
                        mVideoEditRecode.cutStartTime = this.first
                        mVideoEditRecode.cutEndTime = this.second
                    }
                    // The cut times are stored before recodeCutAction, then the strip leaves cut
                    // mode, relayouts to the new range, scrolls to the start and redraws the
                    // shading, in that order.
                    mVideoEditorManager.recodeCutAction()
                    toggleCutSliceSeekBar(false)
                    updateLayoutAfterCut()
                    scrollByDistance(0f)
                    drawCutOverlapRect()
                } else {
                    toggleCutSliceSeekBar(false)
                }
                // Playback restarts whether the cut was confirmed or abandoned.
                mVideoEditorManager.startPlay()
            }
        }
        findViewById<FrameLayout>(R.id.layout_thumb).addView(mCutThumbnailBar)
    }

    internal fun updateLayoutAfterCut() {
        // Converts the cut times to pixels on the full strip; the other cut-aware code uses these
        // two values.
        cutStartPosition = mVideoEditorManager.calcDistanceByTime(mVideoEditRecode.cutStartTime)
        cutEndPosition = mVideoEditorManager.calcDistanceByTime(mVideoEditRecode.cutEndTime)
        // Zero or negative: how far the cut end falls short of the strip's end. A negative right
        // margin trims the bar's right side.
        val endMargin = (cutEndPosition - mVideoEditRecode.totalThumbWidth).toInt()
        // A negative left margin shifts the bar so the cut start lands at scroll 0. With no
        // trimmed start, a 3 px margin is used instead. For example, a cut of 200..800 px on a
        // 1000 px strip gives margins of −200 and −200.
        val startMargin = if (cutStartPosition > 0) {
            -cutStartPosition
        } else {
            3f
        }
        mThumbnailBar?.apply {
            (layoutParams as MarginLayoutParams).run {
                leftMargin = startMargin.toInt()
                rightMargin = endMargin
                // Reassigning layoutParams makes the bar pick up the changed margins on the next
                // layout.
                layoutParams = this
            }
        }

        // The effect bar gets the same margins so its marks stay aligned with the thumbnails.
        mEffectColorfulOverlapBar?.apply {
            (layoutParams as MarginLayoutParams).run {
                leftMargin = startMargin.toInt()
                rightMargin = endMargin
                layoutParams = this
            }
        }
    }

    internal fun drawCutOverlapRect() {
        // Clears the old shading and resets the cursor, then draws two dark spans: from 0 to the
        // cut start, and from the cut end to the strip's end. Every edge is offset by
        // indicatorMarginLeft.
        mEffectColorfulOverlapBar?.deleteCutMark()
        mEffectColorfulOverlapBar?.setCurPosition(0F)
        mEffectColorfulOverlapBar?.drawCutMarkStart(ContextCompat.getColor(context, R.color.gxd_bg_l2_dark), 0f)
        mEffectColorfulOverlapBar?.drawCutMarkEnd(cutStartPosition + indicatorMarginLeft)
        mEffectColorfulOverlapBar?.drawCutMarkStart(ContextCompat.getColor(context, R.color.gxd_bg_l2_dark), cutEndPosition + indicatorMarginLeft)
        mEffectColorfulOverlapBar?.drawCutMarkEnd(mVideoEditRecode.totalThumbWidth + indicatorMarginLeft)
    }


    fun addMusicEffectBar(musicNameClick: (() -> Unit)? = null) {
        // The music bar is created and added only once; later calls reuse it and only refresh its
        // listener and layout.
        if (mMusicSliceBar == null) {
            mMusicSliceBar =
                RangeView(context).apply {
                    setIconRes(R.drawable.ic_music_label_start)
                    setLabelLineColor(context.getColor(R.color.label_txt_color))
                    setLabelImageResource(R.drawable.ic_music_editor_label)
                    isEditable = false
                }
            findViewById<FrameLayout>(R.id.layout_thumb).addView(
                mMusicSliceBar,
                MarginLayoutParams(
                    mVideoEditRecode.totalThumbWidth.toInt() + labelXOffset,
                    WRAP_CONTENT
                )
                    .apply {
                        leftMargin = indicatorMarginLeft - labelXOffset
                    })
        }
        // Replaced on every call, so the latest musicNameClick is the one used; only label clicks
        // are acted on.
        mMusicSliceBar?.setOnChangeListener(object : RangeView.OnChangeListener {
            override fun onSeekStart(rangeView: RangeView, touchType: Int) {
            }

            override fun onSeekEnd(rangeView: RangeView, touchType: Int) {
            }

            override fun seekBarValueChanged(
                rangeView: RangeView,
                scrollType: Int,
                leftOffset: Float,
                rightOffset: Float,
                isScroll: Boolean
            ) {
            }

            override fun onLabelClick(rangeView: RangeView) {
                musicNameClick?.invoke()
            }
        })
        updateMusicLayout()
    }

    private fun addEffectColorBar() {
        // Guards against a second bar. The creation below is posted, so two calls made before it
        // runs would both pass this check.
        if (mEffectColorfulOverlapBar != null) return
        findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress).post {
            mEffectColorfulOverlapBar = ColorfulOverlapBar(context).apply {
                // Fills the frame's width, 31 dp high and 30 dp from the top, so it sits over the
                // thumbnails.
                layoutParams = MarginLayoutParams(MATCH_PARENT, colorProgressHeight).apply {
                    topMargin = colorProgressMarginTop
                }
            }
            findViewById<FrameLayout>(R.id.layout_thumb).addView(mEffectColorfulOverlapBar)
        }
    }

    private fun addBubbleLabelOverlapBar() {
        if (mBubbleLabelOverlapBar == null) {
            // Created once. The bubble bar is as wide as its content, the sticker and dubbing bars
            // fill the frame, and all three start labelXOffset to the left of the indicator.
            mBubbleLabelOverlapBar = LabelOverlapBar(context)
                .apply {
                    layoutParams = MarginLayoutParams(
                        WRAP_CONTENT,
                        MATCH_PARENT
                    ).apply {
                        leftMargin = indicatorMarginLeft - labelXOffset
                    }
                }
            findViewById<FrameLayout>(R.id.layout_thumb).addView(mBubbleLabelOverlapBar)
        }
    }

    private fun addStickerLabelOverlapBar() {
        if (mStickerLabelOverlapBar == null) {
            mStickerLabelOverlapBar = LabelOverlapBar(context)
                .apply {
                    layoutParams = MarginLayoutParams(
                        MATCH_PARENT,
                        MATCH_PARENT
                    ).apply {
                        leftMargin = indicatorMarginLeft - labelXOffset
                    }
                }
            findViewById<FrameLayout>(R.id.layout_thumb).addView(mStickerLabelOverlapBar)
        }
    }

    private fun addDubbingLabelOverlapBar() {
        if (mDubbingLabelOverlapBar == null) {
            mDubbingLabelOverlapBar = LabelOverlapBar(context)
                .apply {
                    layoutParams = MarginLayoutParams(
                        MATCH_PARENT,
                        MATCH_PARENT
                    ).apply {
                        leftMargin = indicatorMarginLeft - labelXOffset
                    }
                }
            findViewById<FrameLayout>(R.id.layout_thumb).addView(mDubbingLabelOverlapBar)
        }
    }


    fun setPreviewProgress(duration: Long,mustBeMove: Boolean = false) {
        // Moves the strip first, then may start an effect mark at the current effect's start time.
        setCurrentTimeMs(duration,mustBeMove)
        if (mVideoEditRecode.isNeedMark) {
            // The mark starts only while the record asks for marking, a start was requested, an
            // effect is selected and isFirstDraw is still true. Clearing the flag keeps later
            // progress ticks from starting the same mark again.
            if (mVideoEditRecode.isMarkStart && mVideoEditorManager.currentEffectBean != null && isFirstDraw) {
                isFirstDraw = false
                mVideoEditorManager.addStartEffect(mVideoEditorManager.currentEffectBean!!)
                startEffectColor(mVideoEditorManager.currentEffectBean!!.effectColor, mVideoEditorManager.currentEffectBean!!.startTime)
            }
        }
    }

    /**
     * 进入和退出裁剪模式时切换界面
     */
    fun toggleCutSliceSeekBar(isCut: Boolean) {
        // Entering cut mode hides the play button, the thumbnails, the effect bar and the sticker
        // and bubble bars, and shows the cut bar at the current cut times.
        if (isCut) {
            findViewById<ImageView>(R.id.btn_thumbnail_menu)?.visibility = GONE
            mThumbnailBar?.visibility = GONE
            mEffectColorfulOverlapBar?.visibility = GONE
            if (mCutThumbnailBar == null) {
                // The cut bar is created only the first time cut mode is entered.
                addCutThumbnailBar()
            }
            mCutThumbnailBar?.visibility = VISIBLE
            mCutThumbnailBar?.showCut(mVideoEditRecode.cutStartTime, mVideoEditRecode.cutEndTime)
            // Touches go only to the cut bar's children, so the handles can be dragged without
            // scrolling.
            findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress).onlyDealChildViewTouchEvent()
            // INVISIBLE keeps the indicator's space in the layout, so indicatorMarginLeft stays
            // valid.
            findViewById<View>(R.id.indicator_view)?.visibility = INVISIBLE
            mStickerLabelOverlapBar?.visibility = GONE
            mBubbleLabelOverlapBar?.visibility = GONE
        } else {
            // Leaving cut mode resets the scroll to 0, restores default touch handling and shows
            // the normal bars again.
            cancelCut()
            mThumbnailBar?.visibility = VISIBLE
            mEffectColorfulOverlapBar?.visibility = VISIBLE
            mCutThumbnailBar?.visibility = GONE
            mCutThumbnailBar?.hideCut()
            setScrollDefaultTouchEvent()
            findViewById<View>(R.id.indicator_view)?.visibility = VISIBLE
            findViewById<ImageView>(R.id.btn_thumbnail_menu)?.visibility = VISIBLE
            // If a cut is applied, this briefly hides the restored bars again.
            delayToShowCutResult()
        }
        // Set last; the touch listener and the delayed runnable in delayToShowCutResult read this
        // flag.
        mVideoEditRecode.isInCut = isCut
    }

    private fun delayToShowCutResult() {
        // Does nothing when no cut is applied.
        if (!mVideoEditorManager.isCuted()) return
        mThumbnailBar?.visibility = INVISIBLE
        mEffectColorfulOverlapBar?.visibility = INVISIBLE
        postDelayed({
            // If cut mode was entered again within the 500 ms, the bars stay hidden.
            if (!mVideoEditRecode.isInCut) {
                mThumbnailBar?.visibility = VISIBLE
                mEffectColorfulOverlapBar?.visibility = VISIBLE
            }
        }, showCutResultDelay)
    }

    private fun startEffectColor(@ColorRes colorRes: Int, startTime: Long) {
        // Resolves the color resource with the application context and starts a mark at the effect
        // bar's current position.
        mEffectColorfulOverlapBar?.startMark(ContextCompat.getColor(Utils.getApp(), colorRes), startTime)
    }

    fun endEffectColor() {
        mEffectColorfulOverlapBar?.endMark()
    }

    fun drawEffectColor(startTime: Long, endTime: Long, @ColorRes colorRes: Int) {
        // Skips the work when the strip has no width yet or no color is given.
        if (mVideoEditRecode.totalThumbWidth == 0F || colorRes == 0) return
        // Maps times to pixels across the full strip. For example, a 1000 px strip and 10000 ms of
        // video turn 2000..5000 ms into 200..500 px, which are then shifted by
        // indicatorMarginLeft.
        val start = mVideoEditRecode.totalThumbWidth * startTime / totalDuration
        val end = mVideoEditRecode.totalThumbWidth * endTime / totalDuration
        mEffectColorfulOverlapBar?.setCurPosition(indicatorMarginLeft + start)
        // The mark is drawn by moving the cursor to the start, starting the mark, then moving the
        // cursor to the end and closing it.
        mEffectColorfulOverlapBar?.startMark(ContextCompat.getColor(Utils.getApp(), colorRes), startTime)
        mEffectColorfulOverlapBar?.setCurPosition(indicatorMarginLeft + end)
        mEffectColorfulOverlapBar?.endMark()
    }


    fun toggleSpeedOrReverseTip() {
        // Speed and reverse tips appear only on the cut-video tab; on any other tab both are
        // hidden.
        if (mVideoEditorManager.currentTab != VideoEditorManager.EditorTabType.CUT_VIDEO) {
            findViewById<TextView>(R.id.tv_speed_tip)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_reverse_tip)?.visibility = View.GONE
            return
        }
        when {
            // Reverse has priority: when it is set, only the reverse tip shows, even if a speed is
            // confirmed too.
            mVideoEditRecode.isReserve -> {
                findViewById<TextView>(R.id.tv_speed_tip)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_reverse_tip)?.visibility = View.VISIBLE
            }
            // The speed tip needs a confirmed speed whose level differs from the normal speed
            // level.
            mVideoEditRecode.confirmSpeed?.speedLevel != TXVideoEditConstants.SPEED_LEVEL_NORMAL && mVideoEditRecode.confirmSpeed != null -> {
                findViewById<TextView>(R.id.tv_speed_tip)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_reverse_tip)?.visibility = View.GONE
            }
            else -> {
                findViewById<TextView>(R.id.tv_speed_tip)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_reverse_tip)?.visibility = View.GONE
            }
        }
    }

    fun toggleMusicEffectTip() {
        // Outside the music tab the music bar, the dubbing bar and the tip are hidden.
        if (mVideoEditorManager.currentTab != VideoEditorManager.EditorTabType.MUSIC) {
            findViewById<ImageView>(R.id.iv_music_tip)?.visibility = View.GONE
            mMusicSliceBar?.visibility = View.GONE
            mDubbingLabelOverlapBar?.visibility = View.GONE
        } else {
            // The music bar shows only when a background music path is set, and the dubbing bar
            // only when dubbing entries exist.
            if (!mVideoEditRecode.bgmSetBean?.bgmMusicPath.isNullOrEmpty()) mMusicSliceBar?.visibility =
                View.VISIBLE
            if (!mVideoEditRecode.dubbingBeans.isNullOrEmpty()) mDubbingLabelOverlapBar?.visibility =
                View.VISIBLE
            // The tip is visible exactly when the original video volume is 0.
            findViewById<ImageView>(R.id.iv_music_tip)?.visibility =
                if (mVideoEditRecode.videoVolume != 0f) View.GONE else View.VISIBLE
        }
    }

    /**
     * Leaving the effect tab copies the bar's marks into effectMarkList and clears the bar so no
     * colors show. Returning to the tab hands a copy of that list back to the bar.
     */
    private fun toggleEffectOverlapView() {
        if (mVideoEditorManager.currentTab != VideoEditorManager.EditorTabType.VIDEO_EFFECT) {
            // With no marks on the bar, the list saved earlier is kept and nothing is redrawn.
            if ((mEffectColorfulOverlapBar?.markInfoList?.size ?: 0) == 0) return
            effectMarkList.clear()
            mEffectColorfulOverlapBar?.markInfoList?.forEach {
                effectMarkList.add(it)
            }
            mEffectColorfulOverlapBar?.markInfoList?.clear()
        } else {
            // Hands back a copy, so changes the bar makes do not alter the saved list.
            mEffectColorfulOverlapBar?.markInfoList = ArrayList(effectMarkList)
        }
        mEffectColorfulOverlapBar?.invalidate()
    }

    private fun toggleStickerTip() {
        // Does nothing until the first sticker label has created the bar.
        if (mStickerLabelOverlapBar == null) return
        if (mVideoEditorManager.currentTab != VideoEditorManager.EditorTabType.STICKER) {
            mStickerLabelOverlapBar?.visibility = GONE
        } else {
            mStickerLabelOverlapBar?.visibility = VISIBLE
            // Each label is also made visible, in case it was hidden individually.
            repeat(mStickerLabelOverlapBar!!.childCount) {
                mStickerLabelOverlapBar?.getChildAt(it)?.visibility = VISIBLE
            }
        }

    }

    private fun toggleTxtStickerTip() {
        // Does nothing until the first bubble label has created the bar.
        if (mBubbleLabelOverlapBar == null) return
        if (mVideoEditorManager.currentTab != VideoEditorManager.EditorTabType.BUBBLE) {
            mBubbleLabelOverlapBar?.visibility = GONE
        } else {
            mBubbleLabelOverlapBar?.visibility = VISIBLE
            repeat(mBubbleLabelOverlapBar!!.childCount) {
                mBubbleLabelOverlapBar?.getChildAt(it)?.visibility = VISIBLE
            }
        }
    }

    fun setCurrentTab(tabType: VideoEditorManager.EditorTabType) {
        // The tab is stored first because every toggle below reads currentTab.
        mVideoEditorManager.currentTab = tabType
        toggleSpeedOrReverseTip()
        toggleMusicEffectTip()
        toggleStickerTip()
        toggleTxtStickerTip()
        toggleEffectOverlapView()
        // Switching tabs while the cut bar is showing leaves cut mode.
        if (mCutThumbnailBar?.visibility == VISIBLE) {
            toggleCutSliceSeekBar(false)
        }
        // Music and dubbing spans are recomputed on every tab change.
        updateMusicLayout()
        updateDubbingLabelBySpeed()
    }

    fun toggleMusicOverlapView(visibility: Int, musicNameClick: (() -> Unit)? = null) {
        if (visibility == View.VISIBLE) {
            // Showing the music bar rewinds both the strip and the preview to 0 before adding the
            // bar.
            scrollByDistance(0f)
            mVideoEditorManager.previewByDistance(0f)
            addMusicEffectBar(musicNameClick)
        } else {
            // Hiding collapses the music span to 0..0 before the visibility change.
            mMusicSliceBar?.setProgress(0f, 0f)
        }
        mMusicSliceBar?.visibility = visibility
        // The music bar's extent feeds the end padding computed there.
        updateEndEmptyView()
    }

    private fun updateMusicLayout() {
        val musicBean = mVideoEditRecode.bgmSetBean
        musicBean?.let {
            if (it.bgmMusicPath?.isNotEmpty() == true) {
                // The span is the clip length in ms, or the whole video when it loops, converted
                // with the speed-aware distance function.
                var range = (it.bgmEndTime - it.bgmStartTime)
                if (it.isLooping) {
                    //循环状态
                    range = totalDuration
                }
                mMusicSliceBar?.setProgress(0f, mVideoEditorManager.calcDistanceBySpeedTime(range))
            } else {
                // With a music entry but no path, the bar is hidden; with no entry at all, the bar
                // is left as it is.
                mMusicSliceBar?.visibility = View.GONE
            }
        }
        updateEndEmptyView()
    }

    override fun onCutStateChange(inCut: Boolean) {
        if (inCut) {
            // In cut mode the thumbnail frame and both tips are hidden; when cut mode ends, the
            // tips are re-evaluated for the current tab.
            findViewById<View>(R.id.thumbnail_frame_view).visibility = GONE
            findViewById<TextView>(R.id.tv_reverse_tip)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_speed_tip)?.visibility = View.GONE
        } else {
            findViewById<View>(R.id.thumbnail_frame_view).visibility = VISIBLE
            toggleSpeedOrReverseTip()
        }
    }

    override fun onOriginalVolumeChange(isHaveVolume: Boolean) {
        // The music tip shows when the original audio has no volume.
        findViewById<ImageView>(R.id.iv_music_tip)?.visibility = if (isHaveVolume) View.GONE else View.VISIBLE
    }

    override fun onVideoPlayStateChange(isPlay: Boolean) {
        // Swaps the button icon to match the new play state.
        findViewById<ImageView>(R.id.btn_thumbnail_menu).setImageResource(if (isPlay) R.drawable.ic_video_state_play else R.drawable.ic_video_state_pause)
    }

    override fun onRevokeLast(actions: Pair<EditorActionRecode.ActionBean?, EditorActionRecode.ActionBean?>) {
        // Only the first action of the pair is acted on.
        actions.first?.apply {
            when (this) {
                is EditorActionRecode.ReverseActionBean -> {
                    toggleSpeedOrReverseTip()
                }
                is EditorActionRecode.SpeedActionBean -> {
                    // Undoing a speed change also rescales the dubbing labels and the music span,
                    // because both depend on speed.
                    toggleSpeedOrReverseTip()
                    updateDubbingLabelBySpeed()
                    updateMusicLayout()
                }
                is EditorActionRecode.CutActionBean -> {
                    // Undoing a cut relayouts to the restored cut times, scrolls to the start,
                    // redraws the shading and pauses playback.
                    updateLayoutAfterCut()
                    scrollByDistance(0f)
                    drawCutOverlapRect()
                    mVideoEditorManager.pausePlay()
                }
                is EditorActionRecode.EffectActionBean -> {
                    mVideoEditorManager.pausePlay()
                    // Undoing an effect drops the last mark from the bar, the shared effect list
                    // and the saved effectMarkList. Each removal is skipped when its list is
                    // empty.
                    mEffectColorfulOverlapBar?.deleteLastMark()
                    if (mVideoEditRecode.effectList?.size != 0) {
                        mVideoEditRecode.effectList?.removeAt(mVideoEditRecode.effectList!!.size - 1)
                    }
                    if (effectMarkList.size != 0) {
                        effectMarkList.removeAt(effectMarkList.size - 1)
                    }
                }
                is EditorActionRecode.MusicActionBean -> {
                    mVideoEditorManager.pausePlay()
                    // Undoing a music change pauses playback and resets the shared current time to
                    // 0.
                    mVideoEditRecode.currentTime = 0
                }
            }
        }
    }

    override fun onRecordDubbingChange(recordState: Boolean) {
        super.onRecordDubbingChange(recordState)
        // With no dubbing left, the whole dubbing bar is removed from the frame and dropped, so
        // the next label creates a new bar.
        if (mVideoEditRecode.dubbingBeans.isNullOrEmpty()) {
            findViewById<FrameLayout>(R.id.layout_thumb).apply {
                mDubbingLabelOverlapBar?.let {
                    removeView(it)
                    it.removeAllViews()
                    mDubbingLabelOverlapBar = null
                }
            }
        } else {
            if (recordState) {
                // Clearing the current view makes addDubbingLabelView create a new label for the
                // recording. All labels are then dimmed except that new one.
                currentDubbingOverlapView = null
                // Returns without a label when no current dubbing is set.
                addDubbingLabelView(mVideoEditRecode.currentDubbing ?: return, false)
                repeat(mDubbingLabelOverlapBar?.childCount ?: 0) {
                    (mDubbingLabelOverlapBar?.getChildAt(it) as? DubbingLabelView)?.setNeedAlpha(true)
                }
                currentDubbingOverlapView?.setNeedAlpha(false)
            } else {
                // When recording stops, the label shows its icon, takes the final dubbing entry,
                // and all labels are undimmed.
                currentDubbingOverlapView?.isShowLabelIcon = true
                currentDubbingOverlapView?.dubbingBean = mVideoEditRecode.currentDubbing
                repeat(mDubbingLabelOverlapBar?.childCount ?: 0) {
                    (mDubbingLabelOverlapBar?.getChildAt(it) as? DubbingLabelView)?.setNeedAlpha(false)
                }
            }
        }

    }

    fun addDubbingLabelView(
        dubbingBean: EditorDubbingBean,
        isShowIcon: Boolean = true
    ) {
        (if (dubbingBean == currentDubbingOverlapView?.dubbingBean) {
            currentDubbingOverlapView
        } else {
            addDubbingLabel(dubbingBean).apply { currentDubbingOverlapView = this }
        })?.apply {
            isShowLabelIcon = isShowIcon
            isEditable = false
            setNeedAlpha(false)
        }


    }


    fun updateDubbingOverlap(rightOffset: Int) {
        mVideoEditRecode.currentDubbing?.apply {
            // The label runs from its start time, measured from the cut start, to the current
            // scroll offset, so it grows as the strip scrolls.
            currentDubbingOverlapView?.setProgress(
                mVideoEditorManager.calcDistanceByTime(this.dubbingStartTime - mVideoEditRecode.cutStartTime),
                rightOffset.toFloat()
            )
        }
    }

    fun clickCurrentDubbing() {
        // Dims every dubbing label and makes them read-only, then makes only the current one
        // editable and undimmed.
        mDubbingLabelOverlapBar?.run {
            repeat(childCount) {
                (getChildAt(it) as? DubbingLabelView)?.apply {
                    isEditable = false
                    setNeedAlpha(true)
                }
            }
        }
        currentDubbingOverlapView?.apply {
            isEditable = true
            setNeedAlpha(false)
        }
    }

    fun setAllDubbingEditableFalse() {
        mDubbingLabelOverlapBar?.run {
            // Leaves every dubbing label read-only and undimmed.
            repeat(childCount) {
                (getChildAt(it) as? DubbingLabelView)?.apply {
                    isEditable = false
                    setNeedAlpha(false)
                }
            }
        }
    }

    fun addBubbleLabel(
        startTime: Long,
        endTime: Long,
        labelTxt: String?,
        sliceBlock: (Int, RangeView) -> Unit
    ): TxtBubbleLabelView {
        // The bubble bar is created on the first bubble label.
        if (mBubbleLabelOverlapBar == null) {
            addBubbleLabelOverlapBar()
        }
        // getLocationOnScreen fills [x, y]; the label receives the scroll view's screen left edge
        // and right edge (left plus width).
        val intArray = IntArray(2)
        findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress).getLocationOnScreen(intArray)
        return mBubbleLabelOverlapBar!!.createBubbleLabel(
            startTime,
            endTime,
            labelTxt,
            intArray[0] + findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress).width,
            intArray[0]
        ).apply {
            setOnSliceCallBack(OnLabelCallBack(sliceBlock))
        }
    }


    fun addStickerLabel(
        isAnimateSticker: Boolean,
        name: String,
        startTime: Long,
        endTime: Long,
        sliceBlock: (Int, RangeView) -> Unit
    ): StickerLabelView {
        if (mStickerLabelOverlapBar == null) {
            addStickerLabelOverlapBar()
        }
        val intArray = IntArray(2)
        findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress).getLocationOnScreen(intArray)
        // The running sticker count is passed as the new label's index.
        return mStickerLabelOverlapBar!!.createStickerLabel(
            addStickerNum,
            name,
            startTime,
            endTime,
            intArray[0] + findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress).width,
            intArray[0]
        ).apply {
            // Animated stickers get labels whose range cannot be changed.
            if (isAnimateSticker) {
                isCanChangeRect = false
            }
            // Incremented after the label is created, so the first sticker gets index 0.
            addStickerNum++
            setOnSliceCallBack(OnLabelCallBack(sliceBlock))
        }
    }

    private fun addDubbingLabel(
        dubbingBean: EditorDubbingBean
    ): DubbingLabelView {
        if (mDubbingLabelOverlapBar == null) {
            addDubbingLabelOverlapBar()
        }
        val intArray = IntArray(2)
        findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress).getLocationOnScreen(intArray)
        // A null dubbing name becomes an empty label text.
        return mDubbingLabelOverlapBar!!.createDubbingLabel(
            dubbingBean.dubLabel ?: "",
            dubbingBean.dubbingStartTime,
            intArray[0] + findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress).width,
            intArray[0]
        ).apply {
            // Raises the new label above earlier ones in the bar.
            bringToFront()
            setOnSliceCallBack(OnLabelCallBack { position: Int, view: RangeView ->
                this@VideoProgressControlBar.currentDubbingOverlapView = (view as? DubbingLabelView)
                if (dubbingClick != null && view is DubbingLabelView) dubbingClick?.invoke(position, view)
            })
            // The entry is set last, after the listener; addDubbingLabelView and
            // deleteDubbingLabel match labels by this field.
            this.dubbingBean = dubbingBean
        }

    }

    fun updateDubbingLabelBySpeed() {
        mDubbingLabelOverlapBar?.run {
            repeat(childCount) {
                (getChildAt(it) as? DubbingLabelView)?.apply {
                    this.dubbingBean?.apply {
                        // Start offset is the dubbing start measured from the cut start; the end
                        // adds the speed-scaled pixel length of the recording's real duration.
                        val leftOffset =
                            mVideoEditorManager.calcDistanceByTime(this.dubbingStartTime - mVideoEditRecode.cutStartTime)
                        setProgress(
                            leftOffset,
                            leftOffset + mVideoEditorManager.calcDistanceBySpeedTime(dubbingRealTotalDuration())
                        )
                    }
                }
            }
        }
    }

    fun updateEndEmptyView() {
        // -1 marks that no label end was found. The farthest right edge is taken over sticker
        // labels, bubble labels, the music bar and the current dubbing label.
        var max = -1f
        mStickerLabelOverlapBar?.run {
            repeat(childCount) {
                max = when (val view = getChildAt(it)) {
                    is RangeView -> Math.max(view.rightOffset, max)
                    else -> Math.max(max, -1f)
                }
            }
        }

        mBubbleLabelOverlapBar?.run {
            repeat(childCount) {
                max = when (val view = getChildAt(it)) {
                    is RangeView -> Math.max(view.rightOffset, max)
                    else -> Math.max(max, -1f)
                }
            }
        }
        max = Math.max(mMusicSliceBar?.rightOffset ?: 0f, max)
        max = Math.max(currentDubbingOverlapView?.rightOffset ?: 0f, max)
        if (max != -1f) {
            // The end padding is how far the farthest label end reaches past the thumbnail strip.
            // For example, a label ending at 1100 px with cutStart 0 on a 1000 px strip adds a 100
            // px empty item.
            mThumbnailBar?.addEndEmptyItem((max + cutStartPosition - mVideoEditRecode.totalThumbWidth).toInt())
        } else {
            mThumbnailBar?.addEndEmptyItem(0)
        }
    }

    fun deleteSelectBubbleLabel(bubbleLabelView: TxtBubbleLabelView) {
        setScrollDefaultTouchEvent()
        if (mBubbleLabelOverlapBar == null) return
        mBubbleLabelOverlapBar?.removeLabelView(bubbleLabelView)
        mBubbleLabelOverlapBar?.run {
            for (lab in children) {
                (lab as? RangeView)?.setNeedAlpha(false)
            }
        }
        updateEndEmptyView()
    }

    fun deleteSelectPasteLabel(pasteLabelView: StickerLabelView) {
        // The count goes down even when the bar is null and the method returns early below.
        addStickerNum--
        setScrollDefaultTouchEvent()
        // After removal, the remaining labels are undimmed and the end padding is recomputed.
        if (mStickerLabelOverlapBar == null) return
        mStickerLabelOverlapBar?.removeLabelView(pasteLabelView)
        mStickerLabelOverlapBar?.run {
            for (lab in children) {
                (lab as? RangeView)?.setNeedAlpha(false)
            }
        }
        updateEndEmptyView()
    }

    fun deleteDubbingLabel(dubbingBean: EditorDubbingBean) {
        setScrollDefaultTouchEvent()
        if (mDubbingLabelOverlapBar == null) return
        mDubbingLabelOverlapBar?.run {
            // Iterates over a copy because views are removed from the bar during the loop; every
            // other dubbing label is undimmed.
            for (lab in children.toList()) {
                if ((lab as? DubbingLabelView)?.dubbingBean == dubbingBean) {
                    mDubbingLabelOverlapBar?.removeView(lab)
                    // A removed label is not reused by addDubbingLabelView (an undo of the delete).
                    if (lab == currentDubbingOverlapView) currentDubbingOverlapView = null
                } else {
                    (lab as? DubbingLabelView)?.setNeedAlpha(false)
                }
            }
        }
        updateEndEmptyView()
    }


    fun setScrollDefaultTouchEvent() {
        findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)?.dealDefaultTouchEvent()
    }

    fun showThumbnailBarBubbleLabel() {
        // Returns when the bar is missing or empty, since the elvis is applied before the
        // comparison.
        if (mBubbleLabelOverlapBar?.childCount ?: 0 == 0) return
        // If any label is in edit mode, all non-editable labels are dimmed; if none is, every
        // label is undimmed.
        var labelHaveClick = false
        repeat(mBubbleLabelOverlapBar!!.childCount) {
            (mBubbleLabelOverlapBar?.getChildAt(it) as? TxtBubbleLabelView)?.apply {
                if (this.isEditable) {
                    labelHaveClick = true
                } else {
                    setNeedAlpha(true)
                }
            }
        }
        if (!labelHaveClick) mBubbleLabelOverlapBar?.run {
            for (lab in children) {
                (lab as? RangeView)?.setNeedAlpha(false)
            }
        }
    }

    fun showThumbnailBarStickerLabel() {
        // Same rule as for bubble labels, but each sticker label is also made visible.
        if (mStickerLabelOverlapBar?.childCount ?: 0 == 0) return
        var labelHaveClick = false
        repeat(mStickerLabelOverlapBar!!.childCount) {
            (mStickerLabelOverlapBar?.getChildAt(it) as? StickerLabelView)?.apply {
                this.visibility = View.VISIBLE
                if (this.isEditable) {
                    labelHaveClick = true
                } else {
                    setNeedAlpha(true)
                }
            }
        }
        if (!labelHaveClick) mStickerLabelOverlapBar?.run {
            for (lab in children) {
                (lab as? RangeView)?.setNeedAlpha(false)
            }
        }
    }

    fun clear() {
        (mThumbnailBar?.findViewById<RecyclerView>(R.id.recycler_thumbnail))?.adapter = null
        (mCutThumbnailBar?.findViewById<RecyclerView>(R.id.recycler_thumbnail))?.adapter = null
        mThumbnailBar = null
        mCutThumbnailBar = null
        mEffectColorfulOverlapBar = null
        mStickerLabelOverlapBar?.removeAllViews()
        mStickerLabelOverlapBar = null
        mBubbleLabelOverlapBar?.removeAllViews()
        mBubbleLabelOverlapBar = null
        mMusicSliceBar = null
        onStickerItemClick = null
        onBubbleItemClick = null
        mVideoEditRecodeObserver.unRegisterOnEditorRecordChangeImpl(this)
    }


    fun removeMask() {
        // Runs on the main dispatcher, so the mask is hidden later on the UI thread, whichever
        // thread calls this.
        GlobalScope.launch(Dispatchers.Main) {
            if (findViewById<View>(R.id.view_mask) != null && findViewById<View>(R.id.view_mask).visibility == View.VISIBLE) {
                findViewById<View>(R.id.view_mask)?.isVisible = false
            }
        }
    }


    /**
     * Shared listener for sticker, bubble and dubbing labels. While a label is dragged, it blocks
     * strip scrolling, converts the label's pixel edges into times and drives the auto-scroll
     * thread; it also routes label clicks to the matching callback.
     */
    inner class OnLabelCallBack(internal val mSliceBlock: ((Int, RangeView) -> Unit)? = null) :
        RangeView.OnChangeListener {
        override fun onSeekStart(rangeView: RangeView, touchType: Int) {
            // Touches go to the label during the drag, not to the scroll view.
            findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress).onlyDealChildViewTouchEvent()
        }

        override fun onSeekEnd(rangeView: RangeView, touchType: Int) {
            // Ends auto-scrolling, recomputes the end padding and restores normal scrolling before
            // the result is reported.
            scrollThread?.stopScroll()
            scrollThread = null
            updateEndEmptyView()
            setScrollDefaultTouchEvent()
            // The slice callback runs 50 ms later, posted on the label view.
            rangeView.postDelayed({ mSliceBlock?.invoke(touchType, rangeView) }, 50)
        }

        override fun onLabelClick(rangeView: RangeView) {
            // Clicks go to the sticker or bubble callback by label type; any other label is
            // treated as dubbing, becomes current and is reported with position -1.
            setScrollDefaultTouchEvent()
            when (rangeView) {
                is StickerLabelView -> {
                    onStickerItemClick?.invoke(rangeView)
                }
                is TxtBubbleLabelView -> {
                    onBubbleItemClick?.invoke(rangeView)
                }
                else -> {
                    currentDubbingOverlapView = (rangeView as? DubbingLabelView)
                    if (dubbingClick != null && rangeView is DubbingLabelView) dubbingClick?.invoke(-1, rangeView)
                }
            }

        }


        override fun seekBarValueChanged(
            rangeView: RangeView,
            scrollType: Int,
            leftOffset: Float,
            rightOffset: Float,
            isScroll: Boolean
        ) {

            // Start time is the left edge's time plus the cut start. The end divides the width by
            // the speed factor first; for example, a 200 px width at speed 2 adds the time of 100
            // px.
            rangeView.startTime =
                mVideoEditorManager.calcTimeByDistance(leftOffset) + mVideoEditRecode.cutStartTime
            rangeView.endTime = rangeView.startTime + mVideoEditorManager.calcTimeByDistance(((rightOffset - leftOffset) / mVideoEditorManager.getSpeedFloat()))
            if (isScroll) {
                // A drag at the edge starts one auto-scroll thread and only updates its direction
                // afterwards; when the drag stops scrolling, the thread is stopped and dropped.
                if (scrollThread == null) { // 启动滚动线程
                    scrollThread = ScrollThread(rangeView)
                    scrollThread?.start()
                }
                scrollThread?.mScrollType = scrollType
            } else {
                scrollThread?.stopScroll()
                scrollThread = null
            }
        }
    }


    /**
     * Auto-scrolls the progress bar while a label is dragged against an edge. Every 10 ms it posts
     * one step of stepDistance px to the UI thread. Scroll type SCROLL_NONE moves right; any other type
     * moves left.
     */
    inner class ScrollThread(rangeView: RangeView) : Thread() {
        val videoBar: VideoProgressControlBar get() = this@VideoProgressControlBar
        var mScrollType = RangeView.SCROLL_NONE
        var isRun = true
        var mRangeView: RangeView = rangeView
        fun stopScroll() {
            isRun = false
        }

        override fun run() {
            super.run()
            // Loops until stopScroll; each pass sleeps 10 ms and then posts one step to the UI
            // thread.
            while (isRun) {
                sleep(10)
                // 拖动标签时持续滚动进度条
                ThreadUtils.runOnUiThread {
                    // Checked again on the UI thread, so steps already queued when stopScroll ran
                    // do not move the strip.
                    if (isRun) {
                        val distance = if (mScrollType == RangeView.SCROLL_NONE) stepDistance else -stepDistance
                        findViewById<VideoProgressHorizotalScrollView>(R.id.scroll_progress)?.scrollBy(distance, 0)
                    }
                }
            }
        }
    }
}
