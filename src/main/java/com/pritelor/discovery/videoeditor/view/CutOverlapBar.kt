/*
 * A ConstraintLayout that lets the user choose a start and end time of the video on a slider,
 * shows the chosen and total duration, and reports confirm or cancel through a callback. showCut
 * seeds the range, builds a thumbnail strip sized to the width it is given, then sets up the seek
 * bar after a 50 ms delay. Slider moves turn percent positions into times and update the preview.
 * sliceStartTime and sliceEndTime are written by showCut and the slider, and read by confirm and
 * onSeekEnd. Results reach the caller only once setCutResultBolck has been called.
 */
package com.pritelor.discovery.videoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.pritelor.discovery.R
import com.pritelor.discovery.videoeditor.bean.BSVideoThumbnail
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.blankj.utilcode.util.LogUtils

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.dip

/**
 * des:剪切视数据栏
 */
class CutOverlapBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr:Int = 0)
    : ConstraintLayout(context, attributeSet, defStyleAttr){

    /**
     * Collects the subscriptions created by clickThrottleFirst for the two buttons.
     */
    private val mDis: CompositeDisposable by lazy { CompositeDisposable() }
    private val mVideoEditorManager: VideoEditorManager by lazy { VideoEditorManager.getInstance() }
    /**
     * Cancel passes (false, null); confirm passes (true, (start, end)).
     */
    private var cutResultBlock : ((Pair<Boolean, Pair<Long, Long>?>)->Unit) ?= null


    /**
     * The selection bounds, in the units returned by getTotalDuration; an end of 0 counts as
     * unset.
     */
    private var sliceStartTime :Long = 0//剪切位置 ；
    private var sliceEndTime   :Long = 0
    /**
     * Also used as the divisor that turns the strip width into a thumbnail count.
     */
    private var singleThumbWidth: Int = 0   // 每个缩略图宽度
    private var mCutThumbnailItemAdapter: CutThumbnailItemAdapter ?= null


    /**
     * singleThumbWidth is set first so later strip sizing can divide by it, and the layout is
     * inflated before initView looks up its children.
     */
    init {
        singleThumbWidth = context.dip(30)
        inflate(context, R.layout.view_cut_overlap_bar, this)
        initView()
    }

    /**
     * 剪切结果回调
     */
    fun setCutResultBolck(comfirm: ((Pair<Boolean, Pair<Long, Long>?>)->Unit) ?= null){
        cutResultBlock = comfirm
    }

    private fun initView(){
        findViewById<ImageView>(R.id.iv_cancel_cut).clickThrottleFirst(mDis){
            cutResultBlock?.invoke(Pair(false, null))
        }
        findViewById<ImageView>(R.id.iv_confirm_cut).clickThrottleFirst(mDis){
            // With showCut(0, 0) and no drag, confirm reports (0, total duration).
            if(sliceEndTime == 0L){
                sliceEndTime = mVideoEditorManager.getTotalDuration()
            }
            cutResultBlock?.invoke(Pair(true, Pair(sliceStartTime, sliceEndTime)))
        }

        findViewById<VideoSliceSeekBar?>(R.id.slice_seekbar)?.apply {

            //cut 事件监听
            setSeekBarChangeListener(object : VideoSliceSeekBar.SeekBarChangeListener {
                override fun onSeekStart() {
                    mVideoEditorManager.pausePlay() // 开始滑动，暂停播放
                }
                override fun seekBarValueChanged(leftThumb: Float, rightThumb: Float,whichSide: Int) {
                    LogUtils.iTag("BSVideoEditor","leftThumb $leftThumb  rightThumb $rightThumb  whitchSide $whichSide")

                    // Thumb values are percents from 0 to 100: with a total of 60000 and leftThumb
                    // 25, the start becomes 15000.
                    sliceStartTime = (mVideoEditorManager.getTotalDuration()*leftThumb/100f).toLong()
                    sliceEndTime = (mVideoEditorManager.getTotalDuration()*rightThumb/100f).toLong()

                    // whichSide 0 previews the start thumb's frame; any other value previews the
                    // end thumb's.
                    if(whichSide==0) mVideoEditorManager.previewTime(sliceStartTime)
                    else mVideoEditorManager.previewTime(sliceEndTime)

                    showCutDuration((sliceEndTime - sliceStartTime))


                }
                override fun onSeekEnd() {
                    // On release, playback resumes over just the chosen range.
                    mVideoEditorManager.previewPlay(sliceStartTime, sliceEndTime) // 滑动结束继续播放
                }
            })
        }
    }

    /**
     * 初始化缩略图
     */
    fun initCutThumbnailList(width: Int) {
        // With 300 px at 30 px per cell this gives 10 thumbnails; a width below one cell returns
        // before the list is touched.
        val thumbCount = width/singleThumbWidth   //切割条宽度是根据切割块为基数定义的
        if(thumbCount == 0) return
        findViewById<RecyclerView>(R.id.recycler_cut_thumbnail).layoutManager = WrapLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The cached list is reused only when its size matches thumbCount; otherwise the adapter
        // starts empty and fills as thumbnails load.
        mCutThumbnailItemAdapter = CutThumbnailItemAdapter(cutThumbnailList?.takeIf { it.size == thumbCount })
        findViewById<RecyclerView>(R.id.recycler_cut_thumbnail).adapter = mCutThumbnailItemAdapter
        if((cutThumbnailList == null) || (cutThumbnailList?.size != thumbCount)){
            cutThumbnailList = arrayListOf()
            // Each loaded thumbnail goes into the cache, and the adapter insert runs on the main
            // dispatcher because it changes the RecyclerView.
            mVideoEditorManager.getThumbnailAtCount(thumbCount) {          //加载缩略图
                cutThumbnailList?.add(it)
                GlobalScope.launch(Dispatchers.Main) { mCutThumbnailItemAdapter?.addItem(it.index, it) }
            }
        }
    }


    /**
     * Kept across calls, so reopening at the same width shows the cached thumbnails without
     * loading them again.
     */
    private var cutThumbnailList: ArrayList<BSVideoThumbnail> ?= null   // 视频缩略图

    private fun showCutDuration(duration: Long){
        // The raw duration is scaled by playback speed before it is formatted.
        findViewById<TextView>(R.id.tv_cut_duration).text = DateUtil.strFromTime(mVideoEditorManager.getCurrentDurationBySpeed(duration).toInt())
    }


    fun showCut(sliceStartTime: Long, sliceEndTime: Long) {
        this.sliceStartTime = sliceStartTime
        this.sliceEndTime = sliceEndTime

        // Reads the pixel width from the layout params, and 130 dp of that width is kept out of
        // the thumbnail strip.
        val width: Int = getLayoutParams().width
        initCutThumbnailList(width-context.dip(130))

        val cutDuration = sliceEndTime - sliceStartTime
        // A range that is empty or inverted shows the full video duration instead.
        showCutDuration(if(cutDuration <= 0) mVideoEditorManager.getTotalDuration() else cutDuration)

        findViewById<TextView>(R.id.tv_total_duration).text = " / ${DateUtil.strFromTime(mVideoEditorManager.getTotalDurationBySpeed().toInt())}"

        findViewById<VideoSliceSeekBar?>(R.id.slice_seekbar)?.apply {
            visibility = View.VISIBLE
            postDelayed({
                init()
                // Times are turned back into percents: 15000 of 60000 gives 25.
                leftProgress = (sliceStartTime * 100f / mVideoEditorManager.getTotalDuration()).toInt()
                rightProgress = (sliceEndTime * 100f / mVideoEditorManager.getTotalDuration()).toInt()
                // Progress that matches 2000 time units. A total of 60000 gives about 3.33, and a
                // total of 1000 gives 200, which is capped to 100.
                progressMinDiff = (100 / (mVideoEditorManager.getTotalDuration() / 1000f) * 2).coerceAtMost(100f)   //最小剪切间隔（2秒）对应的进度
                isSliceBlocked = false
            }, 50)
        }
    }

    fun hideCut() {
        findViewById<VideoSliceSeekBar>(R.id.slice_seekbar)?.apply {
            // Only blocks the slider; the bar's visibility is left unchanged.
            isSliceBlocked = true
        }
    }


    /**
     * 剪切缩略图
     */
    inner class CutThumbnailItemAdapter(thumbnailList: ArrayList<BSVideoThumbnail>?): RecyclerView.Adapter<CutThumbnailItemAdapter.CutThumbnailItemViewHolder>(){
        /**
         * Null until the first addItem call or a matching cached list is passed in.
         */
        private var mThumbnailList: ArrayList<BSVideoThumbnail>? = thumbnailList

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CutThumbnailItemViewHolder {
            return CutThumbnailItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_thumbnail_item, parent, false))
        }

        inner class CutThumbnailItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
            val ivThumb: ImageView = itemView.findViewById(R.id.iv_thumb)
        }

        override fun getItemCount(): Int = mThumbnailList?.size ?: 0

        /**
         * Appends to the end of the list; index is used only for the insert notification.
         */
        fun addItem(index: Int, thumbnail: BSVideoThumbnail){
            if (mThumbnailList == null) {
                mThumbnailList = arrayListOf()
            }
            mThumbnailList?.add(thumbnail)
            notifyItemInserted(index)
        }

        override fun onBindViewHolder(holder: CutThumbnailItemViewHolder, position: Int) {
            // Each cell is forced to singleThumbWidth so that thumbCount cells span the width
            // passed to initCutThumbnailList.
            holder.ivThumb.layoutParams.width = singleThumbWidth
            holder.ivThumb.setImageBitmap(mThumbnailList!![position].bitmap)
        }

    }

}
