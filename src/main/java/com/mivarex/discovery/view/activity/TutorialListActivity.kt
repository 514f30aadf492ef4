/*
 * Shows one module's tutorial summaries in a two-column grid and records impression, click and
 * dwell events for them. The module id comes from an intent extra or, failing that, a deep-link
 * query parameter. initOnce builds the toolbar and grid, registers a single Summary binder whose
 * layout is picked by the type extra, and wires paged loading and list updates through TutorialVM.
 * onResume attaches a scroll listener that re-checks visible items after each 50px of scrolling,
 * and stores it in mScrollListener so onPause can pass it to ContentImpression.endListenAndDot.
 * Each bound item with a cover also schedules its own visibility check one second later.
 */
package com.mivarex.discovery.view.activity

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.util.vibrateNotify
import com.mivarex.discovery.common.widget.CommonToolbar
import com.mivarex.discovery.common.widget.WrapGridLayoutManager
import com.mivarex.discovery.common.widget.flow.GridSpaceItemDecoration
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.pojo.TutorialListVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.adapter.BindingAdapter
import com.mivarex.discovery.viewmodel.TutorialVM
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity

class TutorialListActivity : BaseActivity() {
    /**
     * Channel name passed to every click, impression and dwell event in this screen.
     */
    private val mChannel = "course_block_feed"
    /**
     * Resolved on first access: a -1 extra means absent, so the deep-link query parameter is tried
     * next, and non-numeric text also gives -1.
     */
    private val mModuleId: Long by lazy {
        intent.getLongExtra(TRANS_FLAG_MODULE, -1).let {
            if (it != -1L)
                return@lazy it
            val dlModuleId = this.getString(R.string.dl_params_module_id)
            var moduleId = -1L
            intent.data?.getQueryParameter(dlModuleId)?.let { incoming ->
                moduleId = incoming.toLongOrNull() ?: -1L
            }
            LogUtils.d("deeplink", moduleId)
            if (moduleId == -1L) {
                // Runs inside the lazy initializer, so leaving happens on first read of mModuleId;
                // -1 is still returned to that caller.
                onBackPressed()
            }
            moduleId
        }
    }
    private val mTutorialVm by viewModels<TutorialVM>()

    override fun layoutResId(): Int {
        return R.layout.act_app_tutorial_list_more
    }

    override fun initOnce() {
        super.initOnce()
        val toolbar: CommonToolbar = findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        val title: String? = intent.getStringExtra(TRANS_FLAG_TITLE)
        toolbar.setCenterTitle(title ?: "")
        val rvContainer: RecyclerView = findViewById(R.id.rv_container)
        (rvContainer.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        rvContainer.layoutManager =
            WrapGridLayoutManager(rvContainer.context, 2)
        // Eight dp converted to pixels, used as the gap between the two columns and rows.
        val space = rvContainer.context.dip(8)
        rvContainer.addItemDecoration(
            GridSpaceItemDecoration(
                2,
                space
            )
        )
        val adapter = MultiTypeAdapter()
        // A missing extra defaults to horizontal; any value other than the two type constants
        // makes the when below throw, ending setup.
        val type = intent.getIntExtra(TRANS_FLAG_TYPE, TYPE_HORIZONTAL)
        val layoutId = when (type) {
            TYPE_HORIZONTAL ->
                R.layout.layout_app_tutorial_atomic_item_horizontal

            TYPE_VERTICAL ->
                R.layout.layout_app_tutorial_atomic_item_vertical

            else -> {
                throw IllegalArgumentException("type:$type is illegal")
            }
        }
        // Only Summary items are registered, so every item in the module list is bound by
        // ItemAdapter.
        adapter.register(
            TutorialListVo.Summary::class.java,
            ItemAdapter(rvContainer, layoutId)
        )
        rvContainer.adapter = adapter
        val sRlContainer: SmartRefreshLayout = findViewById(R.id.srl_container)
        sRlContainer.setOnLoadMoreListener { refreshLayout->
            if (refreshLayout == null) {
                return@setOnLoadMoreListener
            }
            // With no network the footer closes at once and no request is made.
            if (!GlobalHelper.isNetWorkEnable()) {
                refreshLayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            findViewById<RecyclerView?>(R.id.rv_container)?.vibrateNotify(true)
            // Schedules the footer to close after 10 seconds so it does not stay open if the
            // callback below never arrives.
            refreshLayout.finishLoadMore(10000)
            // The callback argument is the number of newly loaded items; 0 triggers the second
            // vibrateNotify call and the no-more-data toast.
            mTutorialVm.requestModuleData(mModuleId) {
                // nothing more was loaded
                if (it == 0) {
                    findViewById<RecyclerView?>(R.id.rv_container)?.vibrateNotify(
                        false
                    )
                }
                if (it == 0) {
                    ToastUtils.showShort(R.string.app_common_no_more_data)
                }
                refreshLayout.finishLoadMore()
            }
        }

        // Each emission for this module replaces the adapter's whole list through notifyData, with
        // this activity as lifecycle owner.
        mTutorialVm.bindModule(mModuleId, this) { moduleList ->
            findViewById<RecyclerView>(R.id.rv_container)?.let {
                (it.adapter as? MultiTypeAdapter)?.notifyData(
                    moduleList
                )
            }
        }
    }

    /**
     * Each resume builds a new listener, so its distance counter starts again at 0.
     */
    override fun onResume() {
        super.onResume()
        val rvContainer = findViewById<RecyclerView?>(R.id.rv_container)
        val scrollListener = object : RecyclerView.OnScrollListener() {
            // Sums absolute scroll along the list's orientation; for example scrolls of 20, 20 and
            // 20 px give 20 and 40 (no check), then 60, which resets to 0 and runs the check.
            var countDistance = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any layout manager that is not a LinearLayoutManager makes this listener do
                // nothing.
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // only dot again after scrolling at least 50px
                when (manager.orientation) {
                    RecyclerView.HORIZONTAL -> {
                        countDistance += abs(dx)
                        if (countDistance < 50) return
                        countDistance = 0
                    }

                    RecyclerView.VERTICAL -> {
                        countDistance += abs(dy)
                        if (countDistance < 50) return
                        countDistance = 0
                    }
                }
                val visibleManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // Positions with no attached view are dropped by mapNotNull.
                val visibleViews =
                    (visibleManager.findFirstVisibleItemPosition()..visibleManager.findLastVisibleItemPosition())
                        .mapNotNull { visibleManager.findViewByPosition(it) }
                dotVisibleSummaries(recyclerView, visibleViews)
            }
        }
        // Stays null if the list view is not found, and onPause then passes null on.
        mScrollListener = rvContainer?.let {
            it.addOnScrollListener(scrollListener)
            scrollListener
        }
        // Starts dwell recording for this channel; the false call in onPause ends it.
        GlobalDotRepo.listDwellDot(mChannel, "newsfeed", true)
    }

    override fun onPause() {
        ContentImpression.endListenAndDot(
            findViewById(R.id.rv_container),
            mScrollListener
        )
        GlobalDotRepo.listDwellDot(mChannel, "newsfeed", false)
        super.onPause()
    }

    override fun onBackPressed() {
        // When this is the only activity left, it is finished and the home screen is opened, so
        // going back does not leave the app.
        if (ActivityUtils.getActivityList().size <= 1) {
            ActivityUtils.finishActivity(this, true)
            MainHomeActivity.start2Index(this)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Dots an impression for every visible view tagged with a summary
     * when at least half of it is shown inside [rv].
     */
    private fun dotVisibleSummaries(rv: RecyclerView, views: List<View>) {
        // The list's on-screen rectangle is the viewport each item is measured against.
        val rvRect = Rect()
        rv.getGlobalVisibleRect(rvRect)
        val orientation = (rv.layoutManager as? LinearLayoutManager)?.orientation ?: return
        views@ for (view in views.filter { BuriedHelper.isViewVisibility(it, rv) }) {
            // Views without a Summary tag, such as items with no cover, are skipped.
            val data = view.tag as? TutorialListVo.Summary ?: continue
            val viewRect = Rect()
            view.getGlobalVisibleRect(viewRect)
            val ratio = when (orientation) {
                RecyclerView.HORIZONTAL -> {
                    // A zero width would divide by zero, so such views are skipped.
                    val width = view.width.takeIf { it != 0 } ?: continue@views
                    // An item cut by the right edge counts from its left side to the list's right
                    // edge; width 300, left 850, list right 1000 gives 150*100/300 = 50.
                    if (viewRect.right >= rvRect.right) {
                        (rvRect.right - viewRect.left) * 100 / width
                    } else {
                        (viewRect.right - rvRect.left) * 100 / width
                    }
                }

                RecyclerView.VERTICAL -> {
                    val height = view.height.takeIf { it != 0 } ?: continue@views
                    // Same measurement along the vertical axis, using top and bottom.
                    if (viewRect.bottom >= rvRect.bottom) {
                        (rvRect.bottom - viewRect.top) * 100 / height
                    } else {
                        (viewRect.bottom - rvRect.top) * 100 / height
                    }
                }

                else -> 0
            }
            // Items fully inside the list can exceed 100; list left 0, item 100 to 400, width 300
            // gives 400*100/300 = 133, capped to 100.
            val percent = if (ratio <= 100) ratio else 100
            // Half visible or more records an impression; this runs on every check, not just once
            // per item.
            if (percent >= 50) {
                GlobalDotRepo.tutorialImpressionDot(data.tutorialId, mChannel)
            }
            LogUtils.v("percent:$percent,data:$data")
        }
    }

    /**
     * Binder for Summary rows; mRv is the list used for the delayed visibility check.
     */
    inner class ItemAdapter(private val mRv: RecyclerView, layoutId: Int) :
        MultiCommonBinder<TutorialListVo.Summary>(layoutId) {

        override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): VH {
            // Makes each item fill its grid cell's width and wrap its height; the cast requires
            // the inflated view to carry RecyclerView.LayoutParams.
            return super.onCreateViewHolder(inflater, parent).also {
                (it.itemView.layoutParams as RecyclerView.LayoutParams).let { lp ->
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                    it.itemView.layoutParams = lp
                }
            }
        }

        override fun onBindViewHolder(
            holder: VH,
            item: TutorialListVo.Summary
        ) {
            super.onBindViewHolder(holder, item)
            val vCardBg: ImageView = holder.itemView.findViewById(R.id.iv_column)
            // Holders are reused, so the tag is cleared first; otherwise an item without a cover
            // would keep a previous summary and be counted for it.
            holder.itemView.tag = null
            // Without a cover URL the item gets no image, click action, tag or delayed check.
            item.coverUrl?.let {
                BindingAdapter.loadRoundCover(vCardBg, it, 8)
                vCardBg.clickThrottleFirst(mDis) {
                    // A click opens the detail screen and then records a click event for the same
                    // tutorial.
                    TutorialDetailActivity.starter(
                        vCardBg.context,
                        item.tutorialId
                    )
                    GlobalDotRepo.tutorialClickDot(item.tutorialId, mChannel)
                }
                holder.itemView.tag = item
                // dot the item if it is still visible a second after binding
                val dotView = holder.itemView
                // Runs on the main thread after a one-second wait; the weak references let the
                // view and list be released during the wait, and the check stops if either is gone
                // or the item is no longer visible.
                GlobalScope.launch(Dispatchers.Main) {
                    val viewRef = WeakReference(dotView)
                    val rvRef = WeakReference(mRv)
                    delay(1000)
                    val view = viewRef.get()
                    val rv = rvRef.get()
                    if (view == null || rv == null) return@launch
                    if (!BuriedHelper.isViewVisibility(view, rv)) return@launch
                    dotVisibleSummaries(mRv, listOf(view))
                }
            }
        }
    }

    /**
     * Written in onResume and read in onPause.
     */
    private var mScrollListener: RecyclerView.OnScrollListener? = null

    companion object {
        /**
         * Accepted values for starter's type argument; they select the horizontal or vertical item
         * layout.
         */
        private const val TYPE_HORIZONTAL = 0x01
        private const val TYPE_VERTICAL = 0x02
        private const val TRANS_FLAG_MODULE = "trans_flag_1"
        private const val TRANS_FLAG_TITLE = "trans_flag_2"
        private const val TRANS_FLAG_TYPE = "trans_flag_3"

        /**
         * Puts the module id, title and type into the intent extras that initOnce and mModuleId
         * read; a null title shows an empty toolbar title.
         */
        fun starter(context: Context, moduleId: Long, title: String?, type: Int) {
            context.startActivity<TutorialListActivity>(
                TRANS_FLAG_MODULE to moduleId,
                TRANS_FLAG_TITLE to title,
                TRANS_FLAG_TYPE to type
            )
        }
    }
}
