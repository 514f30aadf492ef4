package com.mivarex.discovery.view.fragment.editor

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.CommonFragment
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.DefaultView
import com.mivarex.discovery.common.widget.WrapGridLayoutManager
import com.mivarex.discovery.databinding.AiEditorItemAtomic
import com.mivarex.discovery.databinding.EditorSubtitleItem
import com.mivarex.discovery.databinding.GameAlbumDay
import com.mivarex.discovery.databinding.GameAlbumMonth
import com.mivarex.discovery.databinding.GameAlbumYear
import com.mivarex.discovery.databinding.LayoutAppAlbumEmptyBinding
import com.mivarex.discovery.databinding.LayoutAppAlbumEmptyVideoBinding
import com.mivarex.discovery.pojo.EditorVideoItemVo
import com.mivarex.discovery.viewmodel.EditorChoiceVideoVM
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import org.jetbrains.anko.setTextSizeDimen

open class EditorChoiceBaseFragment : CommonFragment() {
    /**
     * The view model comes from a static getInstance call rather than per fragment, so selection
     * and moment state live outside this fragment; it is created lazily on first use in initOnce.
     */
    protected val mVideoEditorVM by lazy { EditorChoiceVideoVM.getInstance() }
    /**
     * Rows currently shown in the grid; setBasicData clears this list and refills it on every
     * moment list change, so it never keeps rows from an earlier list.
     */
    var mShowData = arrayListOf<EditorVideoItemVo>()

    /**
     * Filled by assembleUiData alongside mShowData and keyed by itemKey; the cover click in
     * mAtomicBinder reads each entry's gameList to find the preview list.
     */
    val videosMap = mutableMapOf<String, EditorVideoItemVo.VideoItemVo>()

    /**
     * The grid is mSpanCount * 2 + 1 = 9 columns wide, so a span-1 item plus four span-2 video
     * cells fill one row exactly.
     */
    private val mSpanCount = 4

    override fun layoutResId(): Int {
        return R.layout.fragment_video_editor
    }

    /**
     * Replaced in initOnce; the span lookup reads items from this field, so it must be the adapter
     * set on the RecyclerView.
     */
    private var mAdapter = MultiTypeAdapter()

    /**
     * Rebuilds the grid from a new moment list; if the RecyclerView has no MultiTypeAdapter yet,
     * the update is skipped entirely, including setBasicData.
     */
    private val observerList = object : Observer<List<EditorVideoItemVo.VideoVo>> {
        override fun onChanged(dataList: List<EditorVideoItemVo.VideoVo>?) {
            LogUtils.d("moment list size:${dataList?.size}")
            val nowAdapter = requireView().findViewById<RecyclerView>(R.id.video_editor_fragment_recycler).adapter as? MultiTypeAdapter
            nowAdapter?.let {
                setBasicData(dataList)
                if (mShowData.isEmpty()) {
                    // A single String item maps to mDataEmptyBinder, which shows the no-data hint
                    // across the full row (span 9).
                    it.notifyData(arrayListOf(""))
                } else {
                    it.notifyData(mShowData)
                }
            }
        }
    }

    override fun initOnce() {
        super.initOnce()
        val momentRec = requireView().findViewById<RecyclerView>(R.id.video_editor_fragment_recycler)
        (momentRec.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Each item class has exactly one binder, so every object placed in the list must be one
        // of these eight types.
        mAdapter = MultiTypeAdapter().apply {
            register(EditorVideoItemVo.VideoVo::class.java, mAtomicBinder)
            register(String::class.java, mDataEmptyBinder)
            register(EditorVideoItemVo.VideoEmptyVo::class.java, mEmptyVideoBinder)
            register(EditorVideoItemVo.EmptyVo::class.java, mEmptyBinder)
            register(EditorVideoItemVo.VideoItemVo::class.java, mMatchTitle)
            register(EditorVideoItemVo.TimeLineMonth::class.java, mMonthBinder)
            register(EditorVideoItemVo.TimeLineYear::class.java, mYearBinder)
            register(EditorVideoItemVo.TimeLineDay::class.java, mDayBinder)
        }
        // Span size per item type; the year header and the empty hint fill the whole row
        momentRec.layoutManager = WrapGridLayoutManager(momentRec.context, mSpanCount * 2 + 1) {
            // it is the adapter position, so this lookup relies on the layout manager and mAdapter
            // seeing the same item list.
            val item = mAdapter.items[it]
            when {
                item is EditorVideoItemVo.VideoItemVo -> mSpanCount * 2
                // A VideoVo whose dbId is -1 does not match here and falls through to span 1.
                item is EditorVideoItemVo.VideoEmptyVo || (item is EditorVideoItemVo.VideoVo && item.dbId != -1L) -> mSpanCount / 2
                item is EditorVideoItemVo.TimeLineYear || item is String -> mSpanCount * 2 + 1
                else -> 1
            }
        }
        momentRec.adapter = mAdapter
        // Observers are bound only after the adapter is attached, because both look the adapter up
        // through the RecyclerView.
        mVideoEditorVM.bindMomentLd(this, observerList)
        // Selection changes only re-notify the existing items; they do not rebuild mShowData.
        mVideoEditorVM.bindSelectLd(this, ObserverUpdate())
    }

    /**
     * A null list is treated as empty. The view model first groups the moments, then writes the UI
     * rows into mShowData and videosMap.
     */
    private fun setBasicData(list: List<EditorVideoItemVo.VideoVo>?) {
        mShowData.clear()
        val groupData = mVideoEditorVM.groupSimpleMoment(list ?: emptyList())
        mVideoEditorVM.assembleUiData(groupData, mShowData, videosMap)
    }

    private val mYearBinder = object :
        MultiDataBindBinder<EditorVideoItemVo.TimeLineYear, GameAlbumYear>(R.layout.layout_app_album_year) {
        override fun onBindViewHolder(holder: VH, item: EditorVideoItemVo.TimeLineYear) {
            super.onBindViewHolder(holder, item)
            holder.viewData.tvDateLineYear.text = item.yearStr
        }
    }

    private val mMonthBinder = object :
        MultiDataBindBinder<EditorVideoItemVo.TimeLineMonth, GameAlbumMonth>(R.layout.layout_app_album_month) {
        override fun onBindViewHolder(holder: VH, item: EditorVideoItemVo.TimeLineMonth) {
            super.onBindViewHolder(holder, item)
            holder.viewData.tvDateLineMonth.text = getString(R.string.game_album_date_line_mouth, item.monthStr)
        }
    }

    private val mDayBinder = object :
        MultiDataBindBinder<EditorVideoItemVo.TimeLineDay, GameAlbumDay>(R.layout.layout_app_album_day) {
        override fun onBindViewHolder(holder: VH, item: EditorVideoItemVo.TimeLineDay) {
            super.onBindViewHolder(holder, item)
            holder.viewData.tvDateLineDay.text = item.dayStr
            // Days that parse as an integer get the larger dimen_88 text; any other day string
            // (toIntOrNull gives null) uses dimen_56.
            val dayNow = item.dayStr.toIntOrNull()
            holder.viewData.tvDateLineDay.setTextSizeDimen(
                if (dayNow != null) {
                    R.dimen.gxd_dimen_88
                } else {
                    R.dimen.gxd_dimen_56
                }
            )
        }
    }

    private val mEmptyVideoBinder =
        object :
            MultiDataBindBinder<EditorVideoItemVo.VideoEmptyVo, LayoutAppAlbumEmptyVideoBinding>(R.layout.layout_app_album_empty_video) {

        }

    private val mEmptyBinder =
        object :
            MultiDataBindBinder<EditorVideoItemVo.EmptyVo, LayoutAppAlbumEmptyBinding>(R.layout.layout_app_album_empty) {

        }

    /**
     * The hint view is looked up again on each bind and passed to showHint; dvMoment only tracks
     * the view between attach and detach.
     */
    private val mDataEmptyBinder = object : MultiCommonBinder<String>(R.layout.layout_app_moment_item_empty) {
        private var dvMoment: DefaultView? = null
        override fun onBindViewHolder(holder: VH, item: String) {
            super.onBindViewHolder(holder, item)
            showHint(holder.itemView.findViewById(R.id.dv_moment))
        }

        override fun onViewAttachedToWindow(holder: VH) {
            super.onViewAttachedToWindow(holder)
            dvMoment = holder.itemView.findViewById(R.id.dv_moment)
        }

        override fun onViewDetachedFromWindow(holder: VH) {
            super.onViewDetachedFromWindow(holder)
            dvMoment = null
        }
    }

    /**
     * Open so subclasses can show a different empty-state image or title; a null view is ignored.
     */
    open fun showHint(view: DefaultView?) {
        view?.show(false, ResourcesCompat.getDrawable(resources, R.drawable.pic_placeholder_none_default, null), null, getString(R.string.app_game_album_no_data_title))
    }

    private val mAtomicBinder = object : MultiDataBindBinder<EditorVideoItemVo.VideoVo, AiEditorItemAtomic>(R.layout.layout_app_editor_ai_item_atomic) {
        override fun onBindViewHolder(holder: VH, item: EditorVideoItemVo.VideoVo) {
            super.onBindViewHolder(holder, item)
            holder.viewData.videoVo = item
            // canChecked is recomputed on every bind, so re-notifying items after a selection
            // change refreshes which cells can be picked.
            item.canChecked = mVideoEditorVM.checkCanBeChecked(item)
            holder.viewData.ivCanNotCheckCover.clickThrottleFirst {
                ToastUtils.showShort(context.getString(R.string.editor_need_choice_same_game_tip))
            }
            // The preview starts at the position of the matching dbId in that game's list. If
            // videosMap has no entry for itemKey, nothing happens.
            holder.viewData.ivCover.clickThrottleFirst(mDis) {
                videosMap[item.itemKey]?.gameList?.let {
                    mVideoEditorVM.startPreview(it.indexOfFirst { video ->
                        video.dbId == item.dbId
                    }, it)
                }
            }
            // The check box shows the selection order number only while the item is checked and is
            // blank otherwise.
            holder.viewData.editorItemCheck.text = if (item.checked) item.checkNum.toString() else ""
            holder.viewData.editorItemCheck.isChecked = item.checked
            // Sends the same Pair<Boolean, List<VideoVo>> shape that ObserverUpdate receives,
            // wrapping just this one item.
            holder.viewData.editorItemCheck.clickThrottleFirst(mDis) {
                //这里拿最新的数据是挺有问题的，因为一旦自然排序后有删除选中的资源就没法拿到了，这里就采用初始化就绑定的数据的方式
                mVideoEditorVM.toggleSelectVideo(Pair(isChecked, listOf(item)))
            }
            // Applies the videoVo binding right away instead of on the next frame, so a recycled
            // cell does not briefly show the previous item.
            holder.viewData.executePendingBindings()
        }
    }

    private val mMatchTitle = object : MultiDataBindBinder<EditorVideoItemVo.VideoItemVo, EditorSubtitleItem>(R.layout.layout_app_editor_choice_item_vertical) {
        override fun onBindViewHolder(holder: VH, item: EditorVideoItemVo.VideoItemVo) {
            super.onBindViewHolder(holder, item)
            holder.viewData.tvGameName.text = item.gameName
        }
    }

    /**
     * Ignores the content of the pair and re-notifies the whole current item list, so every bound
     * VideoVo cell reruns onBindViewHolder with the new selection state. A null pair, a missing
     * adapter or an empty list does nothing.
     */
    protected inner class ObserverUpdate : Observer<Pair<Boolean, List<EditorVideoItemVo.VideoVo>>?> {
        override fun onChanged(actionItems: Pair<Boolean, List<EditorVideoItemVo.VideoVo>>?) {
            actionItems ?: return
            val nowAdapter = requireView().findViewById<RecyclerView>(R.id.video_editor_fragment_recycler).adapter as? MultiTypeAdapter
            val items = nowAdapter?.items
            if (items.isNullOrEmpty()) {
                return
            }
            (requireView().findViewById<RecyclerView>(R.id.video_editor_fragment_recycler).adapter as? MultiTypeAdapter)?.notifyData(items)
        }
    }

    /**
     * The view model is obtained through getInstance, so this fragment's selection observer is
     * removed from it when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mVideoEditorVM.removeSelectLd(this)
    }
}
