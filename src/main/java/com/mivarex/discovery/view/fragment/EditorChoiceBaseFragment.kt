/*
 * A base fragment that shows a vertical list of timeline headers and video groups, where each
 * group holds a nested grid of video thumbnails that the user can preview and select through the
 * shared EditorChoiceVideoVM. initOnce sets up the outer RecyclerView with a MultiTypeAdapter that
 * maps each row type to its binder. showData and showNoData then replace the rows or switch to the
 * empty state, and both depend on that adapter already being in place. Selection taps go to
 * toggleSelectVideo. ObsererUpdate then rebuilds every group's and video's checked, checkNum and
 * canChecked from choiceVideos and refreshes the list.
 */
package com.mivarex.discovery.view.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.DefaultView
import com.mivarex.discovery.common.widget.WrapGridLayoutManager
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.databinding.AiEditorItem
import com.mivarex.discovery.databinding.AiEditorItemAtomic
import com.mivarex.discovery.databinding.EditorTimeLine
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.pojo.EditorVideoItemVo
import com.mivarex.discovery.viewmodel.EditorChoiceVideoVM
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 视频选择列表基类
 */
open class EditorChoiceBaseFragment : CommonFragment() {
    /**
     * Fetched through getInstance on first use. onDestroy passes this fragment to removeSelectLd
     * on the same object.
     */
    protected val mVideoEditorVM by lazy {
        EditorChoiceVideoVM.getInstance()
    }
    protected val spanCount = 3
    /**
     * Thumbnail width is the recycler's inner width split into spanCount columns. For example, a
     * width of 1080 with 30 padding on each side gives (1080 - 60) / 3 = 340. Being lazy, the
     * value is read once and kept, so later size changes are not picked up.
     */
    protected val itemWidth: Int by lazy {
        (requireView().findViewById<RecyclerView>(
            R.id.video_editor_fragment_recycler
        ).width - requireView().findViewById<RecyclerView>(
            R.id.video_editor_fragment_recycler
        ).paddingLeft - requireView().findViewById<RecyclerView>(
            R.id.video_editor_fragment_recycler
        ).paddingRight) / spanCount
    }
    /**
     * Timeline header rows need no extra logic, so the base binder is used unchanged.
     */
    private val mTimeLineBinder = object :
        MultiDataBindBinder<EditorVideoItemVo.TimeLineItemVo, EditorTimeLine>(
            R.layout.layout_app_editor_item_vertical_timeline, 20
        ) {}

    private val mEditorVideoBinder =
        object :
            MultiDataBindBinder<EditorVideoItemVo.VideoItemVo, AiEditorItem>(
                R.layout.layout_app_editor_ai_item_vertical, 20
            ) {
            // Gives every new group row's inner recycler a grid of spanCount columns. It uses the
            // application context when the fragment has no context.
            override fun onCreateViewHolder(
                inflater: LayoutInflater,
                parent: ViewGroup
            ): VH {
                return super.onCreateViewHolder(inflater, parent).apply {
                    this.parent.rvItemVerticalContainer.layoutManager =
                        WrapGridLayoutManager(
                            context ?: Utils.getApp(),
                            spanCount
                        )
                }
            }

            override fun onBindViewHolder(
                holder: VH,
                item: EditorVideoItemVo.VideoItemVo
            ) {
                super.onBindViewHolder(holder, item)
                holder.parent.setItemVo(item)
                // The icon is fetched in a coroutine on the main dispatcher, so setImageDrawable
                // runs on the main thread.
                GlobalScope.launch(Dispatchers.Main) {
                    holder.parent.ivGameIcon.setImageDrawable(GlobalHelper.getGameIcon(item.pkgName))
                }
                // Recycled rows keep their inner adapter and hold its AtomicBinder in tag. A
                // rebind points that binder at the new group and pushes the new gameList instead
                // of building a new adapter.
                holder.parent.rvItemVerticalContainer.apply {
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    if (adapter != null && tag != null) {
                        val multiTypeAdapter = adapter as MultiTypeAdapter
                        (tag as AtomicBinder).setItemVo(item)
                        multiTypeAdapter.notifyData(item.gameList)
                    } else {
                        // The child binder gets itemWidth so each thumbnail fills exactly one grid
                        // column.
                        val childAdapter = AtomicBinder(itemWidth)
                        childAdapter.setItemVo(item)
                        tag = childAdapter
                        adapter =
                            MultiTypeAdapter().apply {
                                register(
                                    EditorVideoItemVo.VideoVo::class.java,
                                    childAdapter
                                )
                                items = item.gameList
                            }
                    }
                }
                // Checking sends only the videos that are not yet checked and that the view model
                // allows. With 4 videos, 1 already checked and 1 not allowed, it sends Pair(true,
                // 2 videos). Unchecking sends the whole gameList with false.
                holder.parent.btnSelectAll.clickThrottleFirst(mDis) {
                    item.checked = !item.checked
                    mVideoEditorVM.toggleSelectVideo(
                        if (item.checked) Pair(
                            true,
                            item.gameList.filter { !it.checked && mVideoEditorVM.checkCanBeChecked(it) }
                        ) else
                            Pair(false, item.gameList)
                    )
                }
                // Applies the binding at once so a recycled row does not briefly show the previous
                // group's values.
                holder.parent.executePendingBindings()
            }
        }

    /**
     * Copies the rows into a new ArrayList before notifying. The cast needs the MultiTypeAdapter
     * that initOnce installs.
     */
    protected fun showData(dataList: List<EditorVideoItemVo>) {
        (requireView().findViewById<RecyclerView>(
            R.id.video_editor_fragment_recycler
        ).adapter as MultiTypeAdapter).notifyData(
            arrayListOf<EditorVideoItemVo>().apply {
                addAll(dataList)
            }
        )
    }

    /**
     * Showing the empty state hides the recycler and hiding it shows the recycler, so only one of
     * the two is visible.
     */
    protected fun showNoData(isShow: Boolean) {
        requireView().findViewById<DefaultView>(R.id.dv_moment)?.apply {
            if (!isShow) {
                hide()
            } else {
                show(
                    icon = resources.getDrawable(
                        R.drawable.pic_placeholder_none_video_manual,
                        null
                    ),
                    title = getString(
                        R.string.app_editor_moment_empty_title
                    ),
                    summary = getString(
                        R.string.app_editor_moment_empty_summary
                    )
                )
            }
        }
        requireView().findViewById<RecyclerView>(R.id.video_editor_fragment_recycler).apply {
            visibility = if (isShow) View.GONE else View.VISIBLE
        }
    }

    override fun onForeground(isForeground: Boolean) {
    }

    /**
     * Unregisters this fragment from the view model's selection data when the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mVideoEditorVM.removeSelectLd(this)
    }

    /**
     * Turning off change animations stops check-state refreshes from cross-fading rows. Both row
     * types must be registered here before showData is called.
     */
    override fun initOnce() {
        super.initOnce()
        requireView().findViewById<RecyclerView>(
            R.id.video_editor_fragment_recycler
        ).apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager =
                WrapLinearLayoutManager(
                    context
                )
            adapter = MultiTypeAdapter().apply {
                register(
                    EditorVideoItemVo.TimeLineItemVo::class.java,
                    mTimeLineBinder
                )
                register(
                    EditorVideoItemVo.VideoItemVo::class.java,
                    mEditorVideoBinder
                )
            }
        }
    }

    // 根据已选视频刷新列表中的勾选状态
    protected inner class ObsererUpdate : Observer<Pair<Boolean, List<EditorVideoItemVo.VideoVo>>?> {
        /**
         * A null pair is ignored. Otherwise the pair's contents are not read, and all state is
         * rebuilt from choiceVideos.
         */
        override fun onChanged(actionItems: Pair<Boolean, List<EditorVideoItemVo.VideoVo>>?) {
            actionItems
                ?: return
            requireView().findViewById<RecyclerView>(
                R.id.video_editor_fragment_recycler
            ).apply {
                (adapter as? MultiTypeAdapter)?.apply {
                    items.run {
                        // An empty list returns from onChanged without notifying.
                        if (isNullOrEmpty())
                            return
                        forEach {
                            if (it is EditorVideoItemVo.VideoItemVo) {
                                // canUse is true when the group has at least one video that can be
                                // selected.
                                val canUse = it.gameList.any { video ->
                                    mVideoEditorVM.checkCanBeChecked(video)
                                }
                                // needUse is true when at least one selectable video is still
                                // missing from choiceVideos.
                                val needUse = it.gameList.any { video ->
                                    mVideoEditorVM.checkCanBeChecked(video) &&
                                        mVideoEditorVM.choiceVideos.none { item -> item.videoPath == video.videoPath }
                                }
                                // A group counts as fully selected only if it has selectable
                                // videos and all of them are chosen. For 3 videos with 2
                                // selectable and both chosen, canUse is true and needUse is false,
                                // so checked is true. A group with no selectable video stays
                                // unchecked.
                                it.checked = canUse && !needUse
                                it.gameList.forEach {
                                    // Videos are matched to chosen entries by videoPath, and the
                                    // selection number is copied from the chosen entry.
                                    val position = mVideoEditorVM.choiceVideos.indexOfFirst { item ->
                                        item.videoPath == it.videoPath
                                    }
                                    if (position != -1) {
                                        it.checked = true
                                        it.checkNum = mVideoEditorVM.choiceVideos[position].checkNum
                                    } else {
                                        it.checkNum = 0
                                        it.checked = false
                                    }
                                    it.canChecked =
                                        mVideoEditorVM.checkCanBeChecked(it)
                                }
                            }
                        }
                    }
                    // Rebinds with the same items list so the new check flags are drawn.
                    notifyData(items)
                }
            }
        }
    }

    override fun layoutResId(): Int {
        return R.layout.fragment_video_editor
    }

    /**
     * Binds one thumbnail inside a group. setItemVo must be called with the parent group first,
     * because without it only setVideoVo is applied.
     */
    inner class AtomicBinder(private val mItemWidth: Int) :
        MultiDataBindBinder<EditorVideoItemVo.VideoVo, AiEditorItemAtomic>(
            R.layout.layout_app_editor_ai_item_atomic
        ) {
        private var itemVo: EditorVideoItemVo.VideoItemVo? = null
        fun setItemVo(itemVo: EditorVideoItemVo.VideoItemVo) {
            this.itemVo = itemVo
        }

        override fun onBindViewHolder(
            holder: VH,
            item: EditorVideoItemVo.VideoVo
        ) {
            super.onBindViewHolder(holder, item)
            holder.parent.setVideoVo(item)
            itemVo?.let {
                holder.parent.setItemVo(it)
                holder.parent.root.run {
                    // Replaces the root's layout params with a copy whose width is the column
                    // width passed in.
                    layoutParams =
                        (RelativeLayout.LayoutParams(layoutParams)).apply { this.width = mItemWidth }
                }
                // canChecked is worked out again on every bind, so it follows the current
                // selection.
                item.canChecked =
                    mVideoEditorVM.checkCanBeChecked(item)
                // A tap on the cover shown over a video that cannot be selected only shows a hint
                // toast.
                holder.parent.ivCanNotCheckCover.clickThrottleFirst {
                    ToastUtils.showShort(context.getString(R.string.editor_need_choice_same_game_tip))
                }
                // Builds the preview list from every group's selectable videos in list order, then
                // opens it at the tapped video, found by dbId. If the tapped video is not
                // selectable, the index is -1.
                holder.parent.ivCover.clickThrottleFirst(mDis) {
                    val list = arrayListOf<EditorVideoItemVo.VideoVo>()
                    requireView().findViewById<RecyclerView>(
                        R.id.video_editor_fragment_recycler
                    ).apply {
                        (adapter as? MultiTypeAdapter)?.apply {
                            items.forEach {
                                if (it is EditorVideoItemVo.VideoItemVo) {
                                    list.addAll(it.gameList.filter { video ->
                                        video.canChecked
                                    })
                                }
                            }
                        }
                    }
                    mVideoEditorVM.startPreview(
                        list.indexOfFirst { video ->
                            video.dbId == item.dbId
                        },
                        list
                    )
                }
                // The selection number is shown only while the video is checked, and the text is
                // empty otherwise.
                holder.parent.editorItemCheck.text = if (item.checked) item.checkNum.toString() else ""
                holder.parent.editorItemCheck.isChecked = item.checked
                holder.parent.editorItemCheck.clickThrottleFirst(mDis) {
                    if (itemVo != null) {
                        // Sends the isChecked value together with a one-item list holding this
                        // video. The new state comes back through ObsererUpdate.
                        mVideoEditorVM.toggleSelectVideo(
                            Pair(
                                isChecked, listOf(item)
                            )
                        )
                    }
                }
                // Applies the binding at once so recycled thumbnails show the current state right
                // away.
                holder.parent.executePendingBindings()
            }
        }
    }
}
