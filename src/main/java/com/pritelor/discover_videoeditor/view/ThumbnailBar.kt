/*
 * Shows a video's thumbnails in a horizontal RecyclerView, framed by spacer items. init must run
 * first: it stores the indicator margin and bar width and builds the adapter. If the manager's
 * shared thumbnail list is empty, init starts a fetch. Each fetched thumbnail is appended to that
 * shared list and then inserted into the adapter by a coroutine on the main dispatcher. The
 * adapter list is always ordered as leading spacer, thumbnails, endEmptyThumbnail2,
 * endEmptyThumbnail1, and addEndEmptyItem resizes the second-to-last of these.
 */
package com.pritelor.discover_videoeditor.view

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
import com.pritelor.discover_videoeditor.R
import com.pritelor.discover_videoeditor.bean.BSVideoThumbnail
import com.pritelor.discover_videoeditor.util.VideoEditRecode
import com.pritelor.discover_videoeditor.util.VideoEditorManager
import com.blankj.utilcode.util.LogUtils
import kotlinx.android.synthetic.main.view_thumbnail_bar.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ThumbnailBar @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attributeSet, defStyleAttr){

    private var thumbnailBarAdapter: ThumbnailItemAdapter? = null
    /**
     * Used as the width of the leading spacer, and subtracted from thumbnailBarWidth to give the
     * width of the last spacer.
     */
    private var indicatorMarginLeft = 0
    private var thumbnailBarWidth = 0

    private val mVideoEditorManager by lazy {
        VideoEditorManager.getInstance()
    }

    private val mVideoEditorRecode by lazy {
        VideoEditRecode.getInstance()
    }

    // Placeholder items: leading padding, trailing padding and the end marker
    private val startEmptyThumbnail: BSVideoThumbnail by lazy {
        // The view type comes from an item's position in the list, not from these negative
        // indices.
        BSVideoThumbnail(-1, width = 0)
    }

    private val endEmptyThumbnail1: BSVideoThumbnail by lazy {
        BSVideoThumbnail(-2, width = 0)
    }

    private val endEmptyThumbnail2: BSVideoThumbnail by lazy {
        BSVideoThumbnail(-3, width = 0)
    }

    private var getThumbnailJob: Job? = null

    init {
        View.inflate(context, R.layout.view_thumbnail_bar, this)
    }

    fun init(marginLeft: Int, width: Int) {
        indicatorMarginLeft = marginLeft
        thumbnailBarWidth = width
        recycler_thumbnail.layoutManager = WrapLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recycler_thumbnail.isNestedScrollingEnabled = false
        (recycler_thumbnail.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // An empty shared list gives the adapter a null list. addItem then builds the spacers when
        // the first thumbnail arrives.
        thumbnailBarAdapter = ThumbnailItemAdapter(mVideoEditorManager.getThumbnailList()?.takeIf { it.isNotEmpty() }?.let {
            (listOf(startEmptyThumbnail) + it + listOf(endEmptyThumbnail2, endEmptyThumbnail1)).toMutableList()
        })
        recycler_thumbnail?.adapter = thumbnailBarAdapter
        // Thumbnails are fetched only when the manager's list is null or empty. Otherwise the
        // existing list is shown between the leading spacer and the end fillers.
        if (mVideoEditorManager.getThumbnailList().isNullOrEmpty()) {
            // A new list is set before the request so that the callback's add has a list to append
            // to.
            mVideoEditorManager.setThumbnailList(ArrayList())
            mVideoEditorManager.getThumbnailAtCount(
                mVideoEditorRecode.getThumbnailCount()
            ) {
                mVideoEditorManager.getThumbnailList()?.add(it)
                // Each callback replaces this reference, so onDetachedFromWindow can cancel only
                // the most recently launched job.
                getThumbnailJob = GlobalScope.launch(Dispatchers.Main) {
                    thumbnailBarAdapter?.addItem(it)
                }
            }
        }
    }

    fun reGetThumbnailList() {
        // Fetches again only when the recorded count differs from the number of thumbnails already
        // held.
        if (mVideoEditorRecode.getThumbnailCount() != mVideoEditorManager.getThumbnailList()?.size) {
            mVideoEditorManager.getThumbnailAtCount(
                mVideoEditorRecode.getThumbnailCount()
            ) {
                // Skip thumbnails that are already in the list
                if (it.index < (mVideoEditorManager.getThumbnailList()?.size ?: 0)) {
                    return@getThumbnailAtCount
                }
                mVideoEditorManager.getThumbnailList()?.add(it)
                getThumbnailJob = GlobalScope.launch(Dispatchers.Main) {
                    thumbnailBarAdapter?.addItem(it)
                }
            }
        }
    }


    inner class ThumbnailItemAdapter(var mThumbnailList: MutableList<BSVideoThumbnail>?) :
        RecyclerView.Adapter<ThumbnailItemAdapter.ThumbnailItemViewHolder>() {

        /**
         * Worked example: on an empty list it creates [start, end2, end1], so the size is 3. The
         * thumbnail goes in at 3-2=1, the size becomes 4, and 4-3=1 is reported as inserted. The
         * next thumbnail goes in at 2 and is reported at 5-3=2.
         */
        fun addItem(thumbnail: BSVideoThumbnail) {
            if (mThumbnailList.isNullOrEmpty()) {
                mThumbnailList = arrayListOf(startEmptyThumbnail, endEmptyThumbnail2, endEmptyThumbnail1)
                notifyItemRangeInserted(0, 3)
            }
            // Insert before the two trailing placeholder items
            mThumbnailList?.add(mThumbnailList!!.size - 2, thumbnail)
            LogUtils.d("thumbnail ${mThumbnailList!!.size}")
            notifyItemInserted(mThumbnailList!!.size - 3)
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailItemViewHolder {
            return ThumbnailItemViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.item_thumbnail_item, parent, false)
            )
        }

        override fun getItemCount() = mThumbnailList?.size ?: 0

        /**
         * Position 0 is checked first. After that come the last item (-1), the second-to-last
         * (-2), and everything else (1, a thumbnail).
         */
        override fun getItemViewType(position: Int): Int {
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
            // Positions outside the list bind nothing.
            val itemData = mThumbnailList?.getOrNull(position) ?: return
            when (getItemViewType(position)) {
                -1 -> {
                    holder.ivThumb.apply {
                        // The trailing spacer spans the bar width minus the indicator margin. This
                        // lets the last thumbnail scroll up to the indicator.
                        layoutParams = RelativeLayout.LayoutParams(
                            thumbnailBarWidth - indicatorMarginLeft,
                            mVideoEditorManager.getSingleThumbWidth()
                        )
                        setImageBitmap(null)
                    }
                }
                0 -> {
                    holder.ivThumb.apply {
                        // The leading spacer is as wide as the indicator margin, so the first
                        // thumbnail starts under the indicator. Every spacer is as tall as one
                        // thumbnail is wide.
                        layoutParams = RelativeLayout.LayoutParams(indicatorMarginLeft, mVideoEditorManager.getSingleThumbWidth())
                        setImageBitmap(null)
                    }
                }
                -2 -> {
                    holder.ivThumb.apply {
                        // This filler's width is taken from endEmptyThumbnail2, which
                        // addEndEmptyItem sets.
                        layoutParams = RelativeLayout.LayoutParams(itemData.width, mVideoEditorManager.getSingleThumbWidth())
                        setImageResource(R.color.editor_thumbnail_end_view_color)
                    }
                }
                else -> {
                    holder.ivThumb.apply {
                        // The inflated layout params are kept and set to width by width, so each
                        // thumbnail is drawn square.
                        layoutParams.width = itemData.width
                        layoutParams.height = itemData.width
                        itemData.bitmap?.let {
                            if (!it.isRecycled) {
                                setImageBitmap(it)
                            }
                        }
                    }
                }
            }
        }

        inner class ThumbnailItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ivThumb: ImageView = itemView.findViewById(R.id.iv_thumb)
        }
    }

    /**
     * A width of zero or less is stored as 0, which collapses the filler.
     */
    fun addEndEmptyItem(width: Int) {
        if (width > 0) {
            endEmptyThumbnail2.width = width
        } else {
            endEmptyThumbnail2.width = 0
        }
        thumbnailBarAdapter?.apply {
            notifyItemChanged(mThumbnailList?.indexOf(endEmptyThumbnail2) ?: 0)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending main-thread insert from touching the adapter after the view leaves the
        // window.
        getThumbnailJob?.cancel()
    }
}
