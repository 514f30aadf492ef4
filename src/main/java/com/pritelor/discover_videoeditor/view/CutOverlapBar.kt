/*
 * Provides a video trimming bar with cancel and confirm buttons, a two-thumb slice seek bar and a
 * horizontal thumbnail strip, and reports the chosen range through a callback. Thumb positions are
 * percentages of the total duration from the shared VideoEditorManager, converted to start and end
 * times that drive preview and playback. Callers seed the range with showCut, which also sizes and
 * fills the thumbnail strip from the layout width, and call hideCut to block the slider.
 */
package com.pritelor.discover_videoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.pritelor.discover_videoeditor.R
import com.pritelor.discover_videoeditor.bean.BSVideoThumbnail
import com.pritelor.discover_videoeditor.util.VideoEditorManager
import com.blankj.utilcode.util.LogUtils

import io.reactivex.disposables.CompositeDisposable

import kotlinx.android.synthetic.main.view_cut_overlap_bar.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.dip

class CutOverlapBar @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val mDis by lazy { CompositeDisposable() }
    private var sliceStartTime = 0L
    private var sliceEndTime = 0L
    /**
     * The first value is true on confirm and false on cancel; the second holds (start, end) on
     * confirm and null on cancel.
     */
    private var cutResultBlock: ((Pair<Boolean, Pair<Long, Long>?>) -> Unit)? = null
    /**
     * Cached thumbnails, reused by the strip only when their count matches the number of cells
     * that fit.
     */
    private var cutThumbnailList: ArrayList<BSVideoThumbnail>? = null
    private var singleThumbWidth = 0
    private var mCutThumbnailItemAdapter: CutThumbnailItemAdapter? = null

    fun setCutResultBolck(cutResultBlock: ((Pair<Boolean, Pair<Long, Long>?>) -> Unit)? = null) {
        this.cutResultBlock = cutResultBlock
    }

    private val mVideoEditorManager by lazy { VideoEditorManager.getInstance() }

    init {
        // Each thumbnail cell is 30dp wide, and the available width divided by this gives the cell
        // count.
        singleThumbWidth = dip(30)
        inflate(context, R.layout.view_cut_overlap_bar, this)
        initView()
    }

    private fun initView() {
        iv_cancel_cut.clickThrottleFirst(mDis) {
            cutResultBlock?.invoke(false to null)
        }

        iv_confirm_cut.clickThrottleFirst(mDis) {
            // An end of 0 means no range was set, so confirming falls back to the whole video's
            // end.
            if (sliceEndTime == 0L) {
                sliceEndTime = mVideoEditorManager.getTotalDuration()
            }
            cutResultBlock?.invoke(true to (sliceStartTime to sliceEndTime))
        }

        slice_seekbar?.setSeekBarChangeListener(object : VideoSliceSeekBar.SeekBarChangeListener {
            override fun seekBarValueChanged(leftThumb: Float, rightThumb: Float, whichSide: Int) {
                LogUtils.iTag(
                    "BSVideoEditor",
                    "leftThumb $leftThumb  rightThumb $rightThumb  whitchSide $whichSide"
                )
                // Thumbs report 0 to 100, so a total of 20000 with the left thumb at 25 gives a
                // start of 5000.
                sliceStartTime = (mVideoEditorManager.getTotalDuration() * leftThumb / 100).toLong()
                sliceEndTime =
                    (mVideoEditorManager.getTotalDuration() * rightThumb / 100).toLong()
                if (whichSide == 0) { //拖动的是开始的thumb
                    mVideoEditorManager.previewTime(sliceStartTime)
                } else {        //拖动的是结束的thumb
                    mVideoEditorManager.previewTime(sliceEndTime)
                }
                showCutDuration(sliceEndTime - sliceStartTime)
            }

            override fun onSeekStart() {
                // Playback pauses while dragging, so the previewed frame follows the dragged
                // thumb.
                mVideoEditorManager.pausePlay()
            }

            override fun onSeekEnd() {
                // After a 100 delay on the main thread, playback restarts over just the selected
                // range.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(100)
                    mVideoEditorManager.startPlay(sliceStartTime, sliceEndTime)
                }
            }

        })

    }

    fun initCutThumbnailList(width: Int) {
        // Integer division drops the remainder: 330 px with 90 px cells (30dp at 3x density) gives
        // 3 cells, and a width under one cell gives 0 and sets nothing up.
        val showCount = width / singleThumbWidth
        if (showCount == 0) return
        recycler_cut_thumbnail.layoutManager = WrapLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // The adapter gets the cached list only when it already has exactly showCount items;
        // otherwise it starts empty and fills as thumbnails arrive.
        mCutThumbnailItemAdapter = CutThumbnailItemAdapter(cutThumbnailList?.takeIf { it.size == showCount })
        recycler_cut_thumbnail.adapter = mCutThumbnailItemAdapter
        if (cutThumbnailList == null || cutThumbnailList?.size != showCount) {
            cutThumbnailList = ArrayList()
            mVideoEditorManager.getThumbnailAtCount(
                showCount
            ) {
                // The cache is appended to where the manager calls back, while the adapter insert
                // is posted to the main thread.
                cutThumbnailList?.add(it)
                GlobalScope.launch(Dispatchers.Main) {
                    mCutThumbnailItemAdapter?.addItem(
                        it.index,
                        it
                    )
                }
            }
        }
    }


    fun showCut(sliceStartTime: Long, sliceEndTime: Long) {
        this.sliceStartTime = sliceStartTime
        this.sliceEndTime = sliceEndTime
        // The strip gets the bar's layoutParams width minus 130dp, so layoutParams must already be
        // set when this runs.
        initCutThumbnailList(layoutParams.width - context.dip(130))
        // Before any cut, the label shows the full duration instead of the given range.
        showCutDuration(if (mVideoEditorManager.isCuted()) sliceEndTime - sliceStartTime else mVideoEditorManager.getTotalDuration())
        tv_total_duration.text =
            " / ${DateUtil.strFromTime(mVideoEditorManager.getTotalDurationBySpeed().toInt())}"
        slice_seekbar?.run {
            visibility = View.VISIBLE
            // The seek bar is configured 50 after being made visible.
            postDelayed({
                init()
                setLeftProgress(
                    (sliceStartTime * 100f / mVideoEditorManager.getTotalDuration()).toInt()
                )
                setRightProgress(
                    (sliceEndTime * 100f / mVideoEditorManager.getTotalDuration()).toInt()
                )
                // Min gap is 2 per 1000 of duration as a percentage: 20000 gives 100 / 20 * 2 =
                // 10, and 1000 gives 200, capped at 100.
                setProgressMinDiff((100f / (mVideoEditorManager.getTotalDuration() / 1000f) * 2).coerceAtMost(
                    100f
                ))
                setSliceBlocked(false)
            }, 50)

        }
    }

    private fun showCutDuration(duration: Long) {
        // The raw duration is converted by the playback speed before formatting.
        tv_cut_duration.text =
            DateUtil.strFromTime(mVideoEditorManager.getCurrentDurationBySpeed(duration).toInt())
    }

    fun hideCut() {
        slice_seekbar?.setSliceBlocked(true)
    }

    inner class CutThumbnailItemAdapter(private var thumbnailList: ArrayList<BSVideoThumbnail>?) :
        RecyclerView.Adapter<CutThumbnailItemAdapter.CutThumbnailItemViewHolder>() {
        inner class CutThumbnailItemViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val ivThumb = itemView.findViewById<ImageView>(R.id.iv_thumb)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CutThumbnailItemViewHolder {
            val view = LayoutInflater.from(context).inflate(
                R.layout.item_thumbnail_item,
                parent, false
            )
            return CutThumbnailItemViewHolder(view)
        }

        override fun getItemCount(): Int = thumbnailList?.size ?: 0

        fun addItem(index: Int, thumbnail: BSVideoThumbnail) {
            // An adapter built with a null list creates one on its first insert.
            if (thumbnailList == null) {
                this.thumbnailList = ArrayList()
            }
            thumbnailList?.add(thumbnail)
            notifyItemInserted(index)
        }

        override fun onBindViewHolder(holder: CutThumbnailItemViewHolder, position: Int) {
            // Fixing each cell to singleThumbWidth lets showCount cells fill the strip width
            // computed in initCutThumbnailList.
            holder.ivThumb.layoutParams.width = singleThumbWidth
            holder.ivThumb.setImageBitmap(thumbnailList!![position].bitmap)
        }
    }
}
