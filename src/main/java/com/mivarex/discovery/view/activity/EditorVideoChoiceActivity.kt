/*
 * Shows the chosen videos from the shared EditorChoiceVideoVM singleton and lets the user remove
 * them, preview them, reorder them by dragging and then move on to the editor. The activity
 * registers itself as the observer through bindSelectLd. Each emission re-renders the list from
 * choiceVideos, recomputes the total duration and turns the next button on or off. A drag swaps
 * entries in choiceVideos directly and then posts a selection change, so the list is re-rendered
 * by that same observer path. The next button passes only after the view model's verification and
 * a total-time limit, and onDestroy clears the view model.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.BR
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.WrapGridLayoutManager
import com.mivarex.discovery.databinding.EditorChoiceVideo
import com.mivarex.discovery.pojo.EditorVideoItemVo
import com.mivarex.discovery.view.widget.dialog.generateEditorTimeOutDialog
import com.mivarex.discovery.viewmodel.EditorChoiceVideoVM
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.android.synthetic.main.act_video_editor_choice.*
import java.util.Collections

// 视频选择界面
class EditorVideoChoiceActivity : BaseActivity(),
    Observer<Pair<Boolean, List<EditorVideoItemVo.VideoVo>>> {

    /**
     * The instance comes from getInstance, so every screen that uses it shares this selection
     * state. The inner binder reaches it through its activity reference.
     */
    val mVideoEditorVM: EditorChoiceVideoVM by lazy {
        EditorChoiceVideoVM.getInstance()
    }

    private var itemTouchHelper: ItemTouchHelper? = null

    companion object {
        // 自定义视频编辑功能
        fun start(
            context: Context,
            tabType: VideoEditorManager.EditorTabType
        ) {
            // trans_flag_1 carries the tab type that choiceTab reads back and that is passed on to
            // jumpToEditor.
            val intent = Intent(context, EditorVideoChoiceActivity::class.java)
            intent.putExtra("trans_flag_1", tabType)
            intent.putExtra("trans_flag_2", "edit_subfunction")
            context.startActivity(intent)
        }

        fun startForResult(
            activity: Activity,
            fromPage: String,
            requestCode: Int
        ) {
            // Only trans_flag_2 is set here, so in this flow choiceTab resolves to null.
            val intent = Intent(activity, EditorVideoChoiceActivity::class.java)
            intent.putExtra("trans_flag_2", fromPage)
            activity.startActivityForResult(
                intent,
                requestCode
            )
        }
    }

    override fun layoutResId(): Int {
        return R.layout.act_video_editor_choice
    }

    override fun initOnce() {
        super.initOnce()
        hideStatusBarAndNavigationBar()
        mVideoEditorVM.bindSelectLd(this, this)
        mVideoEditorVM.clearCacheDir()
        iv_back.clickThrottleFirst(mDis) {
            onBackPressed()
        }
        btn_next.clickThrottleFirst(mDis) {
            // Nothing happens when the view model rejects the selection. The time check below
            // never runs in that case.
            if (!mVideoEditorVM.verificationVideo()){
                return@clickThrottleFirst
            }
            // totalTime is the sum from the last onChanged call. For example, clips adding up to
            // 300001 show the time-out dialog instead of opening the editor.
            if (totalTime > 300000) {
                LogUtils.iTag("BSVideoEditor", "choice video time out $totalTime")
                generateEditorTimeOutDialog { }
                return@clickThrottleFirst
            }
            LogUtils.iTag("BSVideoEditor", "into editor activity")
            mVideoEditorVM.jumpToEditor(this@EditorVideoChoiceActivity, choiceTab)
        }
        initChoiceRecycler()
    }

    /**
     * Allows only vertical drag, started by a long press. Swipe flags are 0, so onSwiped is never
     * triggered.
     */
    internal var callback: ItemTouchHelper.Callback = object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            return makeMovementFlags(ItemTouchHelper.DOWN or ItemTouchHelper.UP, 0)
        }

        override fun canDropOver(
            recyclerView: RecyclerView,
            current: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            return true
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // This uses the adapter positions before the swap below, which still name the dragged
            // item and its target.
            findViewById<RecyclerView>(R.id.recycler_choice_videos).adapter!!.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
            // The check numbers stay with the positions, so they are swapped back before the items are swapped
            val checkNum = mVideoEditorVM.choiceVideos[viewHolder.adapterPosition].checkNum
            mVideoEditorVM.choiceVideos[viewHolder.adapterPosition].checkNum = mVideoEditorVM.choiceVideos[target.adapterPosition].checkNum
            mVideoEditorVM.choiceVideos[target.adapterPosition].checkNum = checkNum
            Collections.swap(mVideoEditorVM.choiceVideos, viewHolder.adapterPosition, target.adapterPosition)
            // A placeholder item is posted only to make observers refresh
            mVideoEditorVM.toggleSelectVideo(Pair(false, listOf(EditorVideoItemVo.VideoVo())))

            return true
        }


        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        override fun isLongPressDragEnabled(): Boolean {
            return true
        }
    }

    /**
     * The value is null when the extra is missing or is not an EditorTabType, because of the safe
     * cast.
     */
    private val choiceTab: VideoEditorManager.EditorTabType? by lazy {
        intent.getSerializableExtra("trans_flag_1") as? VideoEditorManager.EditorTabType
    }
    private val mSp: SPUtils by lazy {
        SPUtils.getInstance("discovery")
    }

    /**
     * The binder is built when the field initialises and keeps this activity, which its click
     * handlers use.
     */
    private val choiceVideoBinder = ChoiceVideoBinder(
        this,
        R.layout.item_video_editer_choice,
        BR.vo
    )

    private fun initChoiceRecycler() {
        findViewById<RecyclerView>(R.id.recycler_choice_videos).run {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // A span count of 1 lays the grid out as a single column.
            layoutManager = WrapGridLayoutManager(
                this@EditorVideoChoiceActivity,
                1
            )
            adapter = MultiTypeAdapter().apply {
                register(EditorVideoItemVo.VideoVo::class, choiceVideoBinder)
            }
        }
        // Attaching the helper is what connects the drag callback to the list. Without it, long
        // press does nothing.
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(findViewById<RecyclerView>(R.id.recycler_choice_videos))
    }

    private var totalTime: Long = 0

    /**
     * The pair in t is ignored. The list, the button state and the total always come from
     * choiceVideos.
     */
    override fun onChanged(t: Pair<Boolean, List<EditorVideoItemVo.VideoVo>>) {
        val multiAdapter = recycler_choice_videos.adapter as MultiTypeAdapter
        multiAdapter.notifyData(mVideoEditorVM.choiceVideos)
        btn_next.isEnabled = mVideoEditorVM.choiceVideos.size > 0
        totalTime = 0L
        // With no clips, the total text switches to the at-least-one prompt and the next button is
        // disabled.
        if (mVideoEditorVM.choiceVideos.size > 0) {
            // An empty cut range counts as the whole clip
            mVideoEditorVM.choiceVideos.forEach {
                // For example, a cut from 2000 to 5000 adds 3000, while a clip with both cut times
                // at 0 adds its full duration.
                totalTime += if (it.cutEndTime - it.cutStartTime == 0L) {
                    it.duration
                } else {
                    it.cutEndTime - it.cutStartTime
                }
            }
            tv_choice_editor_total.text =
                Html.fromHtml(getString(R.string.app_video_editor_choice_total, mVideoEditorVM.choiceVideos.size, DateUtil.strFromTime(totalTime.toInt())), Html.FROM_HTML_MODE_LEGACY)
        } else {
            tv_choice_editor_total.text =
                getString(R.string.app_video_editor_choice_at_least_one)
        }
    }

    private inner class ChoiceVideoBinder(
        private val activity: EditorVideoChoiceActivity,
        layoutId: Int,
        brId: Int?
    ) :
        MultiDataBindBinder<EditorVideoItemVo.VideoVo, EditorChoiceVideo>(layoutId, brId) {
        override fun onBindViewHolder(
            holder: VH,
            item: EditorVideoItemVo.VideoVo
        ) {
            super.onBindViewHolder(holder, item)
            // Delete posts a deselect pair for just this item, and the observer then re-renders
            // the list. The listener is attached again on every bind.
            holder.viewData.btnDelete.clickThrottleFirst(activity.mDis) {
                activity.mVideoEditorVM.toggleSelectVideo(
                    Pair(
                        false,
                        listOf(item)
                    )
                )
            }
            holder.viewData.ivEditerVideoThumb.clickThrottleFirst(activity.mDis) {
                // Preview gets the holder's position and the adapter's current VideoVo items, so
                // the order matches what is on screen.
                activity.mVideoEditorVM.startPreview(
                    getPosition(holder),
                    adapterItems?.filterIsInstance<EditorVideoItemVo.VideoVo>() as ArrayList<EditorVideoItemVo.VideoVo>?
                )
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is a shared singleton, so clearing it here also clears state that any
        // other user of getInstance would see.
        mVideoEditorVM.onCleared()
    }
}
