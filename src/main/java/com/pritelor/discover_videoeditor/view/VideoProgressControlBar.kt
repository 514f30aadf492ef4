/*
 * A ConstraintLayout timeline for the video editor: a horizontally scrolling strip of thumbnails,
 * with overlay bars stacked in layout_thumb for effect colour marks, the cut mask, the music range
 * and the sticker and bubble labels. Times and pixel offsets are converted through
 * VideoEditorManager (calcDistanceByTime, calcTimeByDistance, totalThumbWidth). User scrolls
 * report a pixel position through onProgressChangeBlock, and setPreviewProgress scrolls the strip
 * to follow playback. Shared state such as cut times, the in-cut flag, play state and the current
 * tab lives in VideoEditRecode and VideoEditorManager. initView must run before the other methods,
 * and overlay bars are created lazily on first use. clear drops the bars and unregisters from
 * VideoEditRecodeObserver.
 */
package com.pritelor.discover_videoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.discovery.common.util.clickThrottleFirst
import com.pritelor.discover_videoeditor.R
import com.pritelor.discover_videoeditor.impl.EditorRecordChangeImpl
import com.pritelor.discover_videoeditor.util.EditorActionRecode
import com.pritelor.discover_videoeditor.util.VideoEditRecode
import com.pritelor.discover_videoeditor.util.VideoEditRecodeObserver
import com.pritelor.discover_videoeditor.util.VideoEditorManager
import com.pritelor.discover_videoeditor.util.VideoEditorManager.EditorTab
import com.pritelor.discover_videoeditor.view.bubble.TxtBubbleLabelView
import com.pritelor.discover_videoeditor.view.sticker.StickerLabelView
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.tencent.ugc.TXVideoEditConstants

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.view_video_progress_control_bar.view.*

import org.jetbrains.anko.dip

import kotlin.math.max

class VideoProgressControlBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr), EditorRecordChangeImpl {
    /**
     * Receives the scroll view's new scrollX in pixels, not a time, whenever the user moves the
     * strip or it moves while playback is stopped.
     */
    private var onProgressChangeBlock: ((Int) -> Unit)? = null
    private var mMusicSliceBar: RangeView? = null
    private var mEffectColorfulOverlapBar: ColorfulOverlapBar? = null
    private var mStickerLabelOverlapBar: LabelOverlapBar? = null
    private var mBubbleLabelOverlapBar: LabelOverlapBar? = null
    private var mThumbnailBar: ThumbnailBar? = null
    private var mCutThumbnailBar: CutOverlapBar? = null

    private var scrollThread: ScrollThread? = null
    /**
     * Pixel offsets of the cut start and end on the full thumbnail strip; the end defaults to the
     * whole duration in initView, and both are recomputed by updateLayoutAfterCut.
     */
    private var cutStartPosition = 0f
    private var cutEndPosition = 0f
    /**
     * Only read, in setCurrentTimeMs, where the value 2 blocks playback-driven scrolling; no
     * method here assigns it.
     */
    private var mScrollState = 0
    private var onBubbleItemClick: ((RangeView) -> Unit)? =null
    private var addStickerNum = 0
    private var onStickerItemClick: ((RangeView) -> Unit)? = null
    private val mDis by lazy{
        CompositeDisposable()
    }
    private val mVideoEditorManager by lazy{
        VideoEditorManager()
    }
    private val mVideoEditRecode by lazy{
        VideoEditRecode()
    }
    private val mVideoEditRecodeObserver by lazy{
        VideoEditRecodeObserver()
    }

    private val colorProgressHeight by lazy{
        context.dip(31)
    }
    private val colorProgressMarginTop by lazy{
        context.dip(30)
    }
    /**
     * Horizontal offset of the playhead indicator from the start of the scroll content. For
     * example, an indicator left margin of 200, scroll padding of 16 and scroll margin of 24 give
     * 160, and every overlay bar and mark position is shifted by it.
     */
    private val indicatorMarginLeft by lazy{
        val indicatorLayoutParams = findViewById<View>(R.id.indicator_view).layoutParams as? ViewGroup.MarginLayoutParams
        (indicatorLayoutParams?.leftMargin ?: 0) - scroll_progress.paddingLeft - ((scroll_progress.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)
    }
    /**
     * Read once on first access, which happens when the cut bar is first created, so later size
     * changes of this view do not resize that bar.
     */
    private val cutThumbnailBarCanShowWidth by lazy{
        width
    }

    /**
     * Holds the effect marks while another tab is selected, so they can be restored on return (see
     * toggleEffectOverlapView).
     */
    private val effectMarkList by lazy{
        ArrayList<ColorfulOverlapBar.MarkInfo>()
    }
    private  var mIsTouching: Boolean = false
    /**
     * Set by setCurrentTimeMs for a forced seek, so the next scroll callback does not echo the
     * position back through onProgressChangeBlock; that callback clears it again.
     */
    private var mustBeMove :Boolean =false
    private var mCurrentScroll: Int = 0
    /**
     * Read once on first use, so later changes to the manager's total duration are not seen by any
     * conversion here.
     */
    private val totalDuration by lazy{
        mVideoEditorManager.getTotalDuration()
    }

    private val labelXOffset by lazy{
        context.dip(10)
    }
    /**
     * Used both to round cut times when the effect bar is built and as the pixel step of each
     * ScrollThread tick.
     */
    private val stepDistance = 5
    private val showCutResultDelay = 500L
    /**
     * Lets setPreviewProgress start an effect mark only once; nothing in this class sets it back
     * to true.
     */
    var isFirstDraw = true

    init {
        View.inflate(context, R.layout.view_video_progress_control_bar, this)
    }

    fun setOnProgressChangeBlock(onProgressChangeBlock: (Int) -> Unit) {
        this.onProgressChangeBlock = onProgressChangeBlock
    }

    fun setOnBubbleItemClickListener(onItemClick: ((RangeView) -> Unit)? = null) {
        onBubbleItemClick = onItemClick
    }

    fun setOnLabelItemClickListener(onItemClick: ((RangeView) -> Unit)? = null) {
        onStickerItemClick = onItemClick
    }

    fun unRegisterOnEditorRecodeChangeImpl(){
        mVideoEditRecodeObserver.unRegisterOnEditorRecordChangeImpl(this)
    }

    fun registerOnEditorRecordChangeImpl(){
        mVideoEditRecodeObserver.registerOnEditorRecordChangeImpl(this)
    }

    /**
     * cutEndPosition is set first so it covers the full duration until a cut is made; both bars
     * are added through post calls, so they appear only after the current layout pass.
     */
    fun initView() {
        cutEndPosition = mVideoEditorManager.calcDistanceByTime(totalDuration)
        addThumbnailBar()
        addEffectColorBar()
        btn_thumbnail_menu.clickThrottleFirst(mDis) {
            // Reversed video is restarted through startPlay with the recorded current time instead
            // of being resumed.
            if (!mVideoEditRecode.playState) {
                if (mVideoEditRecode.isReserve) {
                    mVideoEditorManager.resumeAudio()
                    mVideoEditorManager.startPlay(0L, mVideoEditRecode.currentTime)
                } else {
                    mVideoEditorManager.resumePlay()
                }
            } else {
                mVideoEditorManager.pausePlay()
            }
        }
        // Returns false in every branch, so the scroll view still handles the touch after this
        // listener only chooses the touch mode.
        scroll_progress.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                        mIsTouching = true
                        // In cut mode only child views get touches, so dragging the cut handles
                        // cannot scroll the strip; otherwise a touch in the top 30dp, above the
                        // thumbnail row, restores default scrolling.
                        if (mVideoEditRecode.isInCut) {
                            scroll_progress.onlyDealChildViewTouchEvent()
                        } else {
                            if (event.y < context.dip(30)) {
                                setScrollDefaultTouchEvent()
                            }
                        }
                    }
                    MotionEvent.ACTION_UP -> mIsTouching = false
                    MotionEvent.ACTION_CANCEL -> mIsTouching = false
                    else -> return false
                }
                return false
            }
        })
        scroll_progress.setOnScrollChangeListener(object : View.OnScrollChangeListener {
            override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                mCurrentScroll = scrollX
                // vertical-only changes and cut mode are ignored.
                if (oldScrollX == scrollX || mVideoEditRecode.isInCut) {
                    return
                }
                scrollChildView(scrollX)
                // progress is only reported when the scroll is not driven by playback
                if (!mustBeMove && (mIsTouching || !mVideoEditorManager.isPlay)) {
                    onProgressChangeBlock?.invoke(scrollX)
                }
                mustBeMove = false
            }
        })
    }

    /**
     * Moves the effect bar's cursor to the content position under the indicator, counting from the
     * cut start, so colour marks line up with the playhead.
     */
    private fun scrollChildView(currentP: Int) {
        mEffectColorfulOverlapBar?.setCurPosition( (cutStartPosition + indicatorMarginLeft + currentP))

    }

    fun scrollByDistance(distance: Float) {
        scroll_progress?.scrollTo(distance.toInt(), 0)

    }



    /**
     * Ignored in cut mode. It scrolls when the move is forced, or when playback runs, the user is
     * not touching and mScrollState is not 2. It scrolls by the difference so the target is an
     * absolute position: time 6000 with cut start 2000, duration 20000 and width 1000 gives 200
     * px, and a current scroll of 150 scrolls by 50.
     */
    private fun setCurrentTimeMs(currentTimeMs: Long, mustBeMove: Boolean=false) {
        if (mVideoEditRecode.isInCut) {
            return
        }
       this.mustBeMove =mustBeMove
        if (mustBeMove || !mIsTouching && mScrollState != 2 && mVideoEditorManager.isPlay) {
            val distance = (currentTimeMs.toFloat() - mVideoEditRecode.cutStartTime) / totalDuration * mVideoEditorManager.totalThumbWidth
            val newDistance = distance - mCurrentScroll
            scroll_progress?.scrollBy(newDistance.toInt(), 0)
        }
    }

    /**
     * Resets the cached scroll and the thumbnail list to the first item before the normal strip is
     * shown again.
     */
    private fun cancelCut() {
        mCurrentScroll = 0
        findViewById<RecyclerView>(R.id.recycler_thumbnail)?.scrollToPosition(0)
    }

    private fun addThumbnailBar() {
        // Posted so this view's and the button's widths are measured before the bar is sized to
        // the space left of the button.
        btn_thumbnail_menu.post(object : Runnable {
            override fun run() {
                mThumbnailBar = ThumbnailBar(context)

                mThumbnailBar?.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = context.dip(30)

                }

                mThumbnailBar?.init(indicatorMarginLeft, this@VideoProgressControlBar.width - btn_thumbnail_menu.width)
                layout_thumb.addView(mThumbnailBar)
            }
        })
    }
    fun reGetThumbnailList(){
        mThumbnailBar?.reGetThumbnailList()

    }
    /**
     * Created once on first entry into cut mode; the result callback carries a success flag and an
     * optional pair of start and end times.
     */
    private fun addCutThumbnailBar() {
        mCutThumbnailBar = CutOverlapBar(context)
        mCutThumbnailBar?.layoutParams = ViewGroup.LayoutParams(
            cutThumbnailBarCanShowWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mCutThumbnailBar?.setCutResultBolck {
            if (it.first && it.second != null) {
                val startTime = it.second!!.first
                val endTime = it.second!!.second
                // The new times are stored before updateLayoutAfterCut reads them. Leaving cut
                // mode first clears the in-cut flag, so the scroll back to 0 reaches the scroll
                // listener and moves the effect cursor. Playback restarts whether or not the cut
                // was accepted.
                mVideoEditRecode.setCutStartTime(startTime)
                mVideoEditRecode.setCutEndTime(endTime)
                mVideoEditorManager.recodeCutAction()
                toggleCutSliceSeekBar(false)
                updateLayoutAfterCut()
                scroll_progress.scrollTo(0, 0)
                drawCutOverlapRect()
            } else {
                toggleCutSliceSeekBar(false)
            }
            mVideoEditorManager.startPlay()
        }

        layout_thumb.addView(mCutThumbnailBar)
    }

    /**
     * Shifts the full-length thumbnail and effect bars with negative margins so only the kept
     * range lines up with the indicator. With width 1000, cut start 200 and cut end 700,
     * leftMargin becomes -200 and rightMargin -300. With no cut start, a 3 px margin is used
     * instead.
     */
    fun updateLayoutAfterCut() {
        cutStartPosition = mVideoEditorManager.calcDistanceByTime(mVideoEditRecode.cutStartTime)
        cutEndPosition = mVideoEditorManager.calcDistanceByTime(mVideoEditRecode.cutEndTime)

        val startLabelSpace = if (cutStartPosition > 0) -cutStartPosition else 3f
        val endLabelSpace =
            cutEndPosition - mVideoEditorManager.totalThumbWidth

        mThumbnailBar?.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = startLabelSpace.toInt()
                rightMargin = endLabelSpace.toInt()
            }
        }

        mEffectColorfulOverlapBar?.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                leftMargin = startLabelSpace.toInt()
                rightMargin = endLabelSpace.toInt()
            }
        }
    }

    /**
     * Clears any previous cut mask, then draws two dark spans: one from 0 to the cut start and one
     * from the cut end to the strip end, each offset by the indicator margin.
     */
    private fun drawCutOverlapRect() {
        mEffectColorfulOverlapBar?.deleteCutMark()
        mEffectColorfulOverlapBar?.setCurPosition(0f)
        mEffectColorfulOverlapBar?.drawCutMarkStart(
            ContextCompat.getColor(
                context,
                R.color.gxd_bg_l2_dark
            ), 0f
        )

        mEffectColorfulOverlapBar?.drawCutMarkEnd( cutStartPosition+ indicatorMarginLeft)


        mEffectColorfulOverlapBar?.drawCutMarkStart(
            ContextCompat.getColor(
                context,
                R.color.gxd_bg_l2_dark
            ), cutEndPosition+ indicatorMarginLeft
        )

        mEffectColorfulOverlapBar?.drawCutMarkEnd(
            mVideoEditorManager.totalThumbWidth+ indicatorMarginLeft
        )
    }

    /**
     * The music range is not editable, so the change callbacks do nothing and only a label click
     * is forwarded. The width and margin are widened by labelXOffset so the label icon can sit
     * left of the indicator.
     */
    private fun addMusicEffectBar(musicNameClick: (() -> Unit)? = null) {
        mMusicSliceBar = RangeView(context)
        mMusicSliceBar?.setIconRes(R.drawable.ic_paster_label_start)
        mMusicSliceBar?.setLabelLineColor(context.getColor(R.color.label_txt_color))
        mMusicSliceBar?.setLabelImageResource(R.drawable.ic_bubble_editor_label)

        mMusicSliceBar?.setEditable(false)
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
        layout_thumb.addView(
            mMusicSliceBar,
            ViewGroup.MarginLayoutParams(
                mVideoEditorManager.totalThumbWidth.toInt() + labelXOffset,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                leftMargin = indicatorMarginLeft - labelXOffset
            }
        )
    }

    /**
     * Built once. The cursor and cut mark are set from cut times rounded down to a multiple of
     * stepDistance when those times are integers (2003 becomes 2000). The cut mark is given the
     * kept length, from end minus start.
     */
    private fun addEffectColorBar() {
        if (mEffectColorfulOverlapBar != null) {
            return
        }
        scroll_progress.post(object :Runnable{
            override fun run() {
                mEffectColorfulOverlapBar = ColorfulOverlapBar(context).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(
                        mVideoEditorManager.totalThumbWidth.toInt(),
                        colorProgressHeight
                    ).apply {
                        leftMargin = indicatorMarginLeft
                        topMargin = colorProgressMarginTop
                    }
                    setMCurPct(mVideoEditorManager.calcDistanceByTime(
                        mVideoEditRecode.cutStartTime / stepDistance * stepDistance))
                    setCutMarkPct(mVideoEditorManager.calcDistanceByTime(
                        mVideoEditRecode.cutEndTime / stepDistance * stepDistance - mVideoEditRecode
                            .cutStartTime))

                }
                layout_thumb.addView(mEffectColorfulOverlapBar)
            }
        })

    }

    /**
     * Both label bars start labelXOffset left of the indicator, matching the music bar, so label
     * icons at time zero stay visible.
     */
    private fun addBubbleLabelOverlapBar() {
        if (mBubbleLabelOverlapBar == null) {
            mBubbleLabelOverlapBar = LabelOverlapBar(context)
            mBubbleLabelOverlapBar?.layoutParams =
                ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    leftMargin = indicatorMarginLeft - labelXOffset
                }
            layout_thumb.addView(mBubbleLabelOverlapBar)
        }
    }

    private fun addStickerLabelOverlapBar() {
        if (mStickerLabelOverlapBar == null) {
            mStickerLabelOverlapBar = LabelOverlapBar(context)
            mStickerLabelOverlapBar?.layoutParams =
                ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    leftMargin = indicatorMarginLeft - labelXOffset
                }
            layout_thumb.addView(mStickerLabelOverlapBar)
        }
    }

    /**
     * Always follows the time first. An effect mark is started only while marking is on and
     * started, an effect is selected, and no mark has been started yet.
     */
    fun setPreviewProgress(duration: Long, mustBeMove: Boolean = false) {
        setCurrentTimeMs(duration,mustBeMove)
        if (!mVideoEditRecode.isNeedMark || !mVideoEditRecode.isMarkStart) {
            return
        }
        if (mVideoEditorManager.currentEffectBean == null) {
            return
        }
        if (isFirstDraw) {
            isFirstDraw = false
            mVideoEditorManager.addStartEffect(mVideoEditorManager.currentEffectBean!!)
            startEffectColor(
                mVideoEditorManager.currentEffectBean!!.effectColor,
                mVideoEditorManager.currentEffectBean!!.startTime
            )
        }
    }

    /**
     * The in-cut flag is written last, after all visibility and touch-mode changes. Entering cut
     * mode hides the normal bars, labels and indicator and shows the cut bar at the current cut
     * times. Leaving restores them and may delay the thumbnails (see delayToShowCutResult).
     */
    fun toggleCutSliceSeekBar(isCut: Boolean) {
        if (isCut) {
            btn_thumbnail_menu?.visibility = View.GONE
            mThumbnailBar?.visibility = View.GONE
            mEffectColorfulOverlapBar?.visibility = View.GONE
            if (mCutThumbnailBar == null) {
                addCutThumbnailBar()
            }
            mCutThumbnailBar?.visibility = View.VISIBLE
            mCutThumbnailBar?.showCut(mVideoEditRecode.cutStartTime, mVideoEditRecode.cutEndTime)

            scroll_progress.onlyDealChildViewTouchEvent()
            indicator_view?.visibility = View.INVISIBLE
            mStickerLabelOverlapBar?.visibility = View.GONE
            mBubbleLabelOverlapBar?.visibility = View.GONE
        } else {
            cancelCut()
            mThumbnailBar?.visibility = View.VISIBLE
            mEffectColorfulOverlapBar?.visibility = View.VISIBLE
            mCutThumbnailBar?.visibility = View.GONE
            mCutThumbnailBar?.hideCut()
            setScrollDefaultTouchEvent()
            indicator_view?.visibility = View.VISIBLE
            btn_thumbnail_menu?.visibility = View.VISIBLE
            delayToShowCutResult()
        }
        mVideoEditRecode.setInCut(isCut)
    }

    /**
     * After a cut, the thumbnail and effect bars are kept invisible for showCutResultDelay ms and
     * are shown again only if cut mode has not been re-entered in the meantime.
     */
    private fun delayToShowCutResult() {
        if (!mVideoEditorManager.isCuted) {
            return
        }
        mThumbnailBar?.visibility = View.INVISIBLE
        mEffectColorfulOverlapBar?.visibility = View.INVISIBLE
        postDelayed(object : Runnable {
            override fun run() {
                if (!mVideoEditRecode.isInCut) {
                    mThumbnailBar?.visibility = View.VISIBLE
                    mEffectColorfulOverlapBar?.visibility = View.VISIBLE
                }
            }
        }, showCutResultDelay)
    }

    private fun startEffectColor(colorRes: Int, startTime: Long) {
        mEffectColorfulOverlapBar?.startMark(ContextCompat.getColor(Utils.getApp(), colorRes), startTime)
    }

    fun endEffectColor() {
        mEffectColorfulOverlapBar?.endMark()
    }

    /**
     * Times are converted to pixels in proportion to totalDuration: width 1000, start 4000 ms and
     * duration 20000 give 200 px, plus indicatorMarginLeft. The cursor is placed before startMark
     * and again before endMark, so each mark call follows its own position. Nothing is drawn while
     * the width is 0 or no colour is given.
     */
    fun drawEffectColor(
        startTime: Long,
        endTime: Long,
        colorRes: Int
    ) {
        if (mVideoEditorManager.totalThumbWidth == 0f || colorRes == 0) {
            return
        }
        val startPosition = mVideoEditorManager.totalThumbWidth * startTime / totalDuration
        val endPosition = mVideoEditorManager.totalThumbWidth * endTime / totalDuration

        mEffectColorfulOverlapBar?.setCurPosition(indicatorMarginLeft + startPosition)
        mEffectColorfulOverlapBar?.startMark(ContextCompat.getColor(Utils.getApp(), colorRes), startTime)
        mEffectColorfulOverlapBar?.setCurPosition(indicatorMarginLeft + endPosition)
        mEffectColorfulOverlapBar?.endMark()
    }

    /**
     * Tips show only on the cut tab, and the reverse tip takes precedence over the speed tip; the
     * speed tip needs a confirmed speed other than normal.
     */
    fun toggleSpeedOrReverseTip() {

        if (mVideoEditorManager.currentTab != EditorTab.CUT_VIDEO) {
            tv_speed_tip.visibility = View.GONE
            tv_reverse_tip.visibility = View.GONE
            return
        }
        if (mVideoEditRecode.isReserve) {
            tv_speed_tip.visibility = View.GONE
            tv_reverse_tip.visibility = View.VISIBLE
        } else {
            if (mVideoEditRecode.confirmSpeed != null && mVideoEditRecode.confirmSpeed?.speedLevel != TXVideoEditConstants.SPEED_LEVEL_NORMAL) {
                tv_speed_tip.visibility = View.VISIBLE
                tv_reverse_tip.visibility = View.GONE
            } else {
                tv_speed_tip.visibility = View.GONE
                tv_reverse_tip.visibility = View.GONE
            }
        }
    }

    /**
     * The music bar is shown only when a background track path is set, and the music tip is shown
     * only when the original video volume is 0.
     */
    fun toggleMusicEffectTip() {
        if (mVideoEditorManager.currentTab != EditorTab.MUSIC) {
            iv_music_tip.visibility = View.GONE
            mMusicSliceBar?.visibility = View.GONE
            return
        }
        if (mVideoEditRecode.bgmSetBean?.bgmMusicPath?.isNotEmpty() == true) {
            mMusicSliceBar?.visibility = View.VISIBLE
        }
        iv_music_tip.visibility = if (mVideoEditRecode.videoVolume == 0f) View.VISIBLE else View.GONE
    }

    /**
     * Leaving the effect tab moves the bar's marks into effectMarkList and empties the bar;
     * returning hands a copy of that list back. If the bar has no marks on leaving, the cached
     * list is kept and no invalidate happens.
     */
    private fun toggleEffectOverlapView() {
        if (mVideoEditorManager.currentTab != EditorTab.VIDEO_EFFECT) {
            val size = mEffectColorfulOverlapBar?.markInfoList?.size ?:0
            if (size == 0) {
                return
            }
            effectMarkList.clear()
            mEffectColorfulOverlapBar?.markInfoList?.forEach{
                effectMarkList.add(it)
            }
            mEffectColorfulOverlapBar?.markInfoList?.clear()
        } else {
            mEffectColorfulOverlapBar?.setMarkInfoList(ArrayList(effectMarkList))
        }
        mEffectColorfulOverlapBar?.invalidate()
    }

    /**
     * Every child label is made visible again along with the bar whenever the sticker tab is
     * selected.
     */
    private fun toggleStickerTip() {
        if (mStickerLabelOverlapBar == null) {
            return
        }
        if (mVideoEditorManager.currentTab == EditorTab.STICKER) {
            mStickerLabelOverlapBar?.visibility = View.VISIBLE
            for (i in 0 until mStickerLabelOverlapBar!!.childCount) {
                mStickerLabelOverlapBar?.getChildAt(i)?.visibility = View.VISIBLE
            }
        } else {
            mStickerLabelOverlapBar?.visibility = View.GONE
        }
    }

    private fun toggleTxtStickerTip(){
        if (mBubbleLabelOverlapBar == null) {
            return
        }
        if (mVideoEditorManager.currentTab == EditorTab.BUBBLE) {
            mBubbleLabelOverlapBar?.visibility = View.VISIBLE
            for (i in 0 until mBubbleLabelOverlapBar!!.childCount) {
                mBubbleLabelOverlapBar?.getChildAt(i)?.visibility = View.VISIBLE
            }
        } else {
            mBubbleLabelOverlapBar?.visibility = View.GONE
        }
    }


    /**
     * Each toggle reads the tab stored just above, so the assignment has to come first. A visible
     * cut bar means cut mode is still open, and switching tabs leaves it.
     */
    fun setCurrentTab(tab: EditorTab) {
        mVideoEditorManager.currentTab = tab
        toggleSpeedOrReverseTip()
        toggleMusicEffectTip()
        toggleStickerTip()
        toggleTxtStickerTip()
        toggleEffectOverlapView()
        mCutThumbnailBar?.apply {
            if (this.visibility == View.VISIBLE) {
                toggleCutSliceSeekBar(false)
            }
        }
    }

    /**
     * Showing the music bar rewinds both the strip and the preview to the start; hiding it resets
     * its range to 0 before updateMusicLayout sets it again.
     */
    fun toggleMusicOverlapView(visibility: Int, musicNameClick: (() -> Unit)? = null) {


        if (visibility == View.VISIBLE) {
            scroll_progress.scrollTo(0, 0)
            mVideoEditorManager.previewByDistance(0f)
            if (mMusicSliceBar == null) {
                addMusicEffectBar(musicNameClick)
            }
        }else{
            mMusicSliceBar?.setProgress(0f,0f)
        }
        mMusicSliceBar?.visibility = visibility
        updateMusicLayout()
    }

    /**
     * A looping track spans the whole duration; otherwise the range covers bgmEndTime minus
     * bgmStartTime (3000 to 9000 gives 6000 ms) converted to pixels. An empty path hides the bar,
     * and a null bean leaves the bar unchanged.
     */
    private fun updateMusicLayout() {
        val bgmMusicBean = mVideoEditRecode.bgmSetBean

        if (bgmMusicBean != null) {
            if(bgmMusicBean.bgmMusicPath?.isNotEmpty() == true){

                val bgmTime = if (bgmMusicBean.isLooping) {
                    totalDuration
                } else {
                    (bgmMusicBean.bgmEndTime - bgmMusicBean.bgmStartTime)
                }
                mMusicSliceBar?.setProgress(
                    0f,
                    mVideoEditorManager.calcDistanceByTime(bgmTime)
                )
            }else{
                mMusicSliceBar?.visibility = View.GONE
            }
        }
        updateEndEmptyView()
    }

    fun recoverMusic(musicNameClick: (() -> Unit)? = null) {
        if (mMusicSliceBar == null) {
            addMusicEffectBar(musicNameClick)
        }
        updateMusicLayout()
    }

    /**
     * Called through VideoEditRecodeObserver after registerOnEditorRecordChangeImpl; the frame and
     * tips are hidden while cutting and the tips are re-evaluated afterwards.
     */
    override fun onCutStateChange(inCut: Boolean) {
        if (inCut) {
            thumbnail_frame_view.visibility = View.GONE
            tv_reverse_tip.visibility = View.GONE
            tv_speed_tip.visibility = View.GONE
        } else {
            thumbnail_frame_view.visibility = View.VISIBLE
            toggleSpeedOrReverseTip()
        }
    }

    override fun onOriginalVolumeChange(isHaveVolume: Boolean) {
        iv_music_tip.visibility = if (!isHaveVolume) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onVideoPlayStateChange(isPlay: Boolean) {
        btn_thumbnail_menu.setImageResource(
            if (isPlay) R.drawable.ic_video_state_play else R.drawable.ic_video_state_pause
        )
    }

    /**
     * Only the first action of the pair decides the reaction. An undone cut is redrawn from the
     * cut times now in the record, and playback is paused for cut, effect and music undos.
     */
    override fun onRevokeLast(actions: Pair<EditorActionRecode.ActionBean?, EditorActionRecode.ActionBean?>) {
        when (actions.first) {
            is EditorActionRecode.ReverseActionBean -> {
                toggleSpeedOrReverseTip()
            }
            is EditorActionRecode.SpeedActionBean -> {
                toggleSpeedOrReverseTip()
            }
            is EditorActionRecode.CutActionBean -> {
                updateLayoutAfterCut()
                scroll_progress.scrollTo(0, 0)
                drawCutOverlapRect()
                mVideoEditorManager.pausePlay()
            }
            is EditorActionRecode.EffectActionBean -> {
                mVideoEditorManager.pausePlay()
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
                mVideoEditRecode.setCurrentTime(0L)

            }
        }
    }

    /**
     * Passes the scroll view's right and left screen x to the new label and wires its handle drags
     * through OnLabelCallBack.
     */
    fun addBubbleLabel(
        startTime: Long,
        endTime: Long,
        labelTxt: String?,
        sliceBlock: (Int, RangeView) -> Unit
    ): TxtBubbleLabelView {
        if (mBubbleLabelOverlapBar == null) {
            addBubbleLabelOverlapBar()
        }

        val edge = IntArray(2)
        scroll_progress.getLocationOnScreen(edge)
        return mBubbleLabelOverlapBar!!.createBubbleLabel(
            startTime,
            endTime,
            labelTxt,
            edge[0] + scroll_progress.width,
            edge[0]
        ).apply {
            setOnSliceCallBack(OnLabelCallBack(sliceBlock))
        }

    }

    fun addPasteLabel(
        name: String, startTime: Long,
        endTime: Long,
        sliceBlock: (Int, RangeView) -> Unit
    ): StickerLabelView{
        if (mStickerLabelOverlapBar == null) {
            addStickerLabelOverlapBar()
        }
        val edge = IntArray(2)
        scroll_progress.getLocationOnScreen(edge)
        // addStickerNum is passed as the new label's index and then incremented;
        // deleteSelectPasteLabel decrements it.
        return mStickerLabelOverlapBar!!.createStickerLabel(
            addStickerNum,
            name,
            startTime,
            endTime,
            edge[0] + scroll_progress.width,
            edge[0]
        ).apply {
            addStickerNum++
            setOnSliceCallBack(OnLabelCallBack(sliceBlock))
        }


    }

    /**
     * Shared by every sticker and bubble label; sliceBlock gets the touch type and the label once
     * a drag ends.
     */
    inner class OnLabelCallBack( val mSliceBlock: ( ( scrollType: Int, rangeView: RangeView) -> Unit) ) :
        RangeView.OnChangeListener {

        /**
         * Switches to child-only touches so dragging a label handle does not also scroll the
         * strip.
         */
        override fun onSeekStart(rangeView: RangeView, touchType: Int) {
            scroll_progress.onlyDealChildViewTouchEvent()
        }

        /**
         * Stops auto-scrolling, resizes the end padding for the new label end and restores normal
         * scrolling, then reports the result after 50 ms.
         */
        override fun onSeekEnd(rangeView: RangeView, touchType: Int) {
            scrollThread?.stopScroll()
            scrollThread = null
            updateEndEmptyView()
            setScrollDefaultTouchEvent()
            rangeView.postDelayed(Runnable {
                mSliceBlock(touchType, rangeView)
            }, 50)
        }

        /**
         * Offsets are relative to the cut start, so the cut start time is added: an offset worth
         * 1500 ms with a cut start of 2000 stores 3500. Only one ScrollThread runs; later calls
         * just update its direction, and a non-scroll update stops it.
         */
        override fun seekBarValueChanged(
            rangeView: RangeView,
            scrollType: Int,
            leftOffset: Float,
            rightOffset: Float,
            isScroll: Boolean
        ) {
            rangeView.setStartTime(
                mVideoEditorManager.calcTimeByDistance(leftOffset) + mVideoEditRecode.cutStartTime)
            rangeView.setEndTime(mVideoEditorManager.calcTimeByDistance(rightOffset) + mVideoEditRecode.cutStartTime)

            if (isScroll) {
                if (scrollThread == null) {
                    scrollThread = ScrollThread(rangeView)
                    scrollThread?.start()
                }
                scrollThread?.mScrollType = scrollType
            } else {
                scrollThread?.stopScroll()
                scrollThread = null
            }
        }

        /**
         * Normal scrolling is restored before the click is passed to the sticker or bubble
         * listener, chosen by the label's type.
         */
        override fun onLabelClick(rangeView: RangeView) {

            setScrollDefaultTouchEvent()
            if (rangeView is StickerLabelView) {
                onStickerItemClick?.invoke(rangeView)
            } else {
                onBubbleItemClick?.invoke(rangeView)
            }
        }

    }

    /**
     * Finds the furthest right label or music end and appends an empty thumbnail item so the strip
     * can scroll that far. With a maximum of 1200, cut start 100 and width 1000, the item is 300
     * px; a negative result means the labels end inside the strip.
     */
    fun updateEndEmptyView() {
        var maxOffset = -1f
        mStickerLabelOverlapBar?.apply {
            for (i in 0 until childCount) {
                val rangeView = getChildAt(i)
                if (rangeView is RangeView) {
                    maxOffset = max(rangeView.getRightOffset(), maxOffset)
                }
            }
        }
        mBubbleLabelOverlapBar?.apply {
            for (i in 0 until childCount) {
                val rangeView = getChildAt(i)
                if (rangeView is RangeView) {
                    maxOffset = max(rangeView.getRightOffset(), maxOffset)
                }
            }
        }

        maxOffset = max(mMusicSliceBar?.getRightOffset() ?: 0f, maxOffset)

        if (maxOffset != -1f) {
            mThumbnailBar?.addEndEmptyItem((maxOffset + cutStartPosition - mVideoEditorManager.totalThumbWidth).toInt())
        } else {
            mThumbnailBar?.addEndEmptyItem(0)
        }
    }

    /**
     * The removed label may have been the editable one, so every remaining label's dimming is
     * cleared.
     */
    fun deleteSelectBubbleLabel(bubbleLabelView: TxtBubbleLabelView) {
        setScrollDefaultTouchEvent()
        if (mBubbleLabelOverlapBar == null) {
            return
        }
        mBubbleLabelOverlapBar?.removeLabelView(bubbleLabelView)

        mBubbleLabelOverlapBar?.children?.forEach {
            (it as? RangeView)?.setNeedAlpha(false)
        }

        updateEndEmptyView()
    }

    fun deleteSelectPasteLabel(pasteLabelView: StickerLabelView) {
        addStickerNum--
        setScrollDefaultTouchEvent()
        if (mStickerLabelOverlapBar == null) {
            return
        }
        mStickerLabelOverlapBar?.removeLabelView(pasteLabelView)
        mStickerLabelOverlapBar?.children?.forEach {
            (it as? RangeView)?.setNeedAlpha(false)
        }
        updateEndEmptyView()
    }

    fun setScrollDefaultTouchEvent() {
        scroll_progress.dealDefaultTouchEvent()
    }

    /**
     * When any bubble label is editable, the others are dimmed; when none is, dimming is cleared
     * on all of them.
     */
    fun showThumbnailBarBubbleLabel() {
        if ((mBubbleLabelOverlapBar?.childCount ?: 0) == 0) {
            return
        }
        var hasEdit = false
        for (i in 0 until mBubbleLabelOverlapBar!!.childCount) {
            mBubbleLabelOverlapBar?.getChildAt(i)?.apply {
                val rangeView = this as? TxtBubbleLabelView
                rangeView?.isEditable.let {
                    if(it == true){
                        if (!hasEdit) {
                            hasEdit = true
                        }
                    }else{
                        rangeView?.setNeedAlpha(true)
                    }
                }

            }
        }
        if (!hasEdit) {
            mBubbleLabelOverlapBar?.children?.forEach {
                (it as? RangeView)?.setNeedAlpha(false)
            }
        }
    }

    /**
     * Same dimming rule as for bubble labels, and every sticker label is also made visible here.
     */
    fun showThumbnailBarStickerLabel() {
        if ((mStickerLabelOverlapBar?.childCount ?: 0) == 0) {
            return
        }
        var hasEdit = false

        for (i in 0 until mStickerLabelOverlapBar!!.childCount) {
            mStickerLabelOverlapBar?.getChildAt(i)?.apply {
                val rangeView = this as? StickerLabelView
                rangeView?.visibility = View.VISIBLE
                rangeView?.isEditable.let {
                    if(it == true){
                        if (!hasEdit) {
                            hasEdit = true
                        }
                    }else{
                        rangeView?.setNeedAlpha(true)
                    }
                }
            }
        }
        if (!hasEdit) {
            mStickerLabelOverlapBar?.children?.forEach {
                (it as? RangeView)?.setNeedAlpha(false)
            }
        }
    }

    /**
     * Adapters are detached before the bar references are dropped, and the observer is
     * unregistered so no more record callbacks reach this view.
     */
    fun clear() {
        mThumbnailBar?.findViewById<RecyclerView?>(R.id.recycler_thumbnail)?.apply {
            adapter = null
        }
        mCutThumbnailBar?.findViewById<RecyclerView?>(R.id.recycler_thumbnail)?.apply {
            adapter = null
        }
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


    /**
     * Calls scrollBy on the UI thread about every 10 ms, by stepDistance pixels each time, until
     * stopScroll is called. The flag is checked once per loop, so one more step can follow the
     * stop.
     */
    private inner class ScrollThread(rangeView: RangeView) : Thread() {
        var isRun = true
        /**
         * SCROLL_NONE scrolls left; any other value scrolls right.
         */
        var mScrollType = RangeView.SCROLL_NONE
        var mRangeView: RangeView = rangeView

        fun stopScroll() {
            isRun = false
        }

        override fun run() {
            super.run()
            while (isRun) {
                Thread.sleep(10L)
                ThreadUtils.runOnUiThread {
                    // keeps the timeline moving while a label edge is dragged past the visible area
                    scroll_progress?.scrollBy(if (mScrollType == RangeView.SCROLL_NONE) -stepDistance else stepDistance, 0)
                }
            }
        }
    }

}
