/*
 * Shows a horizontal strip of video thumbnails between spacer items and adds thumbnails to it as
 * they arrive. init must run first. It sets the spacer sizes and the layout manager, builds the
 * adapter from any thumbnails already stored in the shared VideoEditRecode record, and otherwise
 * asks VideoEditorManager for them. Each delivered thumbnail is appended to the record's list and
 * then, on the main thread, inserted into the adapter ahead of the two trailing items.
 * addEndEmptyItem resizes the filler item, and detaching from the window cancels the most recent
 * insertion job.
 */
package com.pritelor.discovery.videoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.pritelor.discovery.R
import com.pritelor.discovery.videoeditor.bean.BSVideoThumbnail
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.blankj.utilcode.util.LogUtils

import kotlinx.android.synthetic.main.view_thumbnail_bar.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ThumbnailBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attributeSet, defStyle) {

    /**
     * The leading spacer is indicatorMarginLeft wide and the trailing spacer is this width minus
     * indicatorMarginLeft, so together they span exactly this width (e.g. 1080 and 300 give 300
     * plus 780).
     */
    private var thumbnailBarWidth: Int = 0
    internal var thumbnailBarAdapter: ThumbnailItemAdapter? = null
    internal val mVideoEditorRecode by lazy {
        VideoEditRecode.getInstance()
    }

    private val mVideoEditorManager by lazy {
        VideoEditorManager.getInstance()
    }


    init {
        View.inflate(context, R.layout.view_thumbnail_bar, this)
    }



    private var indicatorMarginLeft = 0
    /**
     * addEndEmptyItem and the adapter insertions made by reGetThumbnailList do nothing until this
     * method has created the adapter.
     */
    fun init(indicatorMarginLeft:Int,thumbnailBarWidth: Int){
        this.indicatorMarginLeft=indicatorMarginLeft
        this.thumbnailBarWidth = thumbnailBarWidth
        recycler_thumbnail.layoutManager = WrapLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recycler_thumbnail.isNestedScrollingEnabled = false
        (recycler_thumbnail.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // With stored thumbnails the list becomes leading spacer, thumbnails, filler, trailing
        // spacer, the order getItemViewType expects. With none stored it starts null, and addItem
        // builds the spacer frame on the first thumbnail.
        thumbnailBarAdapter = ThumbnailItemAdapter(mVideoEditorRecode.thumbnailList?.takeIf { it.isNotEmpty() }?.let {
            (listOf(startEmptyThumbnail) + it + listOf(endEmptyThumbnail2, endEmptyThumbnail1)).toMutableList()
        })
        recycler_thumbnail?.adapter = thumbnailBarAdapter
        // Requests thumbnails only when none are stored, so calling init again on a filled record
        // reuses the thumbnails already stored.
        if (mVideoEditorRecode.thumbnailList.isNullOrEmpty()) {
            mVideoEditorRecode.thumbnailList = ArrayList()
            mVideoEditorManager.getThumbnailAtCount(
                mVideoEditorRecode.thumbnailCount
            ) { thumbnail ->
                mVideoEditorRecode.thumbnailList?.add(thumbnail)
                // The record is updated inside the callback itself, while the adapter change is
                // posted to the main thread, where RecyclerView adapter updates belong.
                getThumbnailJob = GlobalScope.launch(Dispatchers.Main) {
                    thumbnailBarAdapter?.addItem(thumbnail)
                }
            }
        }
    }

    /**
     * Each callback overwrites this, so it holds only the most recently launched insertion, and
     * that is the one onDetachedFromWindow cancels.
     */
    internal var getThumbnailJob: Job? = null

    fun reGetThumbnailList() {
        val thumbnailCount =
            mVideoEditorRecode.thumbnailCount

        val thumbnailList =mVideoEditorRecode.thumbnailList
        // Reloads when the record has no list or when its size differs from thumbnailCount, e.g. 7
        // stored out of 10.
        if (thumbnailList==null||thumbnailCount != thumbnailList.size) {
            mVideoEditorManager.getThumbnailAtCount(
                mVideoEditorRecode.thumbnailCount
            ) { thumbnail ->
                if (thumbnail.index >= (mVideoEditorRecode.thumbnailList?.size ?: 0)) {
                    mVideoEditorRecode.thumbnailList?.add(thumbnail)
                    getThumbnailJob = GlobalScope.launch(Dispatchers.Main) {
                        thumbnailBarAdapter?.addItem(thumbnail)
                    }
                }
            }
        }
    }

    /**
     * Sets the width of the filler between the last thumbnail and the trailing spacer. Negative
     * widths become 0.
     */
    fun addEndEmptyItem(width :Int) {
        if(width>0){
            endEmptyThumbnail2.width=width
        }else{
            endEmptyThumbnail2.width=0
        }

        thumbnailBarAdapter?.notifyItemChanged(thumbnailBarAdapter?.mThumbnailList?.indexOf(endEmptyThumbnail2)?:0)
    }

    /**
     * The spacers are single shared instances used by both init and addItem, so indexOf in
     * addEndEmptyItem looks for the very object the adapter list holds.
     */
    private val startEmptyThumbnail by lazy {
        BSVideoThumbnail(-1, width = 0)
    }
    private val endEmptyThumbnail1 by lazy {
        BSVideoThumbnail(-2, width = 0)
    }

    private val endEmptyThumbnail2 by lazy {
        BSVideoThumbnail(-3, width = 0)
    }


    inner class ThumbnailItemAdapter(var mThumbnailList: MutableList<BSVideoThumbnail>?) :
        RecyclerView.Adapter<ThumbnailItemAdapter.ThumbnailItemViewHolder>() {


        inner class ThumbnailItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivThumb: ImageView = itemView.findViewById(R.id.iv_thumb)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailItemViewHolder {
            return ThumbnailItemViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_thumbnail_item, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return mThumbnailList?.size ?: 0
        }

        /**
         * Example: the first call on an empty list builds [leading, filler, trailing] and inserts
         * the thumbnail at 3-2=1. The size is then 4, and the code notifies position 4-3=1, which
         * is the new item.
         */
        fun addItem(thumbnail: BSVideoThumbnail) {
            if (mThumbnailList.isNullOrEmpty()) {
                mThumbnailList = arrayListOf(startEmptyThumbnail, endEmptyThumbnail2,endEmptyThumbnail1)
                notifyItemRangeInserted(0, 3)
            }
            mThumbnailList?.add(mThumbnailList!!.size-2, thumbnail)
            LogUtils.d("thumbnail ${mThumbnailList!!.size}")
            notifyItemInserted(mThumbnailList!!.size-3)
        }

        // 0: leading spacer, -1: trailing spacer, -2: end filler, 1: thumbnail
        override fun getItemViewType(position: Int): Int {
            // Position 0 is checked first, so a one-item list shows only the leading spacer. In a
            // two-item list, position 1 is the trailing spacer and no filler appears.
            return when {
                position == 0 -> {
                    0
                }
                position == itemCount - 1 -> {
                    -1
                }
                position == itemCount - 2 -> {
                    -2
                }
                else -> {
                    1
                }
            }
        }

        override fun onBindViewHolder(holder: ThumbnailItemViewHolder, position: Int) {
            mThumbnailList?.getOrNull(position)?.let {
                val viewType = getItemViewType(position)
                when (viewType) {
                    -1 -> {
                        // Every spacer type is singleThumbWidth tall, whatever its width.
                        holder.ivThumb.layoutParams = RelativeLayout.LayoutParams(
                            thumbnailBarWidth-indicatorMarginLeft,
                            mVideoEditorRecode.singleThumbWidth
                        )
                        holder.ivThumb.setImageBitmap(null)

                    }
                    -2 -> {
                        holder.ivThumb.layoutParams = RelativeLayout.LayoutParams(
                            it.width,
                            mVideoEditorRecode.singleThumbWidth
                        )
                      // The filler's width comes from its item, which addEndEmptyItem sets, and it
                      // is painted with a color resource.
                      holder.ivThumb.setImageResource(R.color.editor_thumbnail_end_view_color)
                    }
                    0 -> {
                        holder.ivThumb.layoutParams = RelativeLayout.LayoutParams(
                            indicatorMarginLeft ,
                            mVideoEditorRecode.singleThumbWidth
                        )
                        holder.ivThumb.setImageBitmap(null)
                    }
                    else -> {
                        // Thumbnails are square at their own width. Their layout params are edited
                        // in place, while the spacer branches replace theirs.
                        holder.ivThumb.layoutParams.width = it.width
                        holder.ivThumb.layoutParams.height = it.width
                        // A recycled bitmap is not set, so the holder keeps whatever image it last
                        // showed.
                        it.bitmap?.let { bitmap ->
                            if (!bitmap.isRecycled)
                                holder.ivThumb.setImageBitmap(it.bitmap)
                        }
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending main-thread insertion so the adapter is not changed after the view has
        // left the window.
        getThumbnailJob?.cancel()
    }
}
