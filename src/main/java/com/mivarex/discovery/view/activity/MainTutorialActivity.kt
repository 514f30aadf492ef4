/*
 * Shows a two-column tutorial feed with an optional banner on top, fed by TutorialVM and reported
 * through dwell and impression dots. initOnce sets up the RecyclerView with a MultiTypeAdapter
 * whose item binders come from MainTutorialAdapter, then subscribes to banner and tutorial data.
 * onResume requests fresh data, starts the dwell dot and attaches a scroll listener that records
 * impressions; onPause ends the dwell dot and hands that listener to ContentImpression. The banner
 * and tutorial callbacks each fill their own list, then rebuild the shared mRefreshList, so the
 * banner row comes before the tutorial rows whenever one is set.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.CommonToolbar
import com.mivarex.discovery.common.widget.WrapGridLayoutManager
import com.mivarex.discovery.common.widget.flow.GridSpaceItemDecoration
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.pojo.TutorialListVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.adapter.MainTutorialAdapter
import com.mivarex.discovery.viewmodel.TutorialVM
import com.blankj.utilcode.util.LogUtils
import com.drakeet.multitype.MultiTypeAdapter
import org.jetbrains.anko.dip
import org.jetbrains.anko.intentFor
import kotlin.math.abs

class MainTutorialActivity : BaseActivity() {

    companion object {
        /**
         * The page name travels under the "trans_flag_1" extra; a non-Activity context has no task
         * to start into, so FLAG_ACTIVITY_NEW_TASK is added for it.
         */
        fun starter(context: Context, fromPage: String) {
            context.startActivity(context.intentFor<MainTutorialActivity>().apply {
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("trans_flag_1", fromPage)
            })
        }
    }

    private val fromPage:String by lazy {
        // Throws if the activity was started without the "trans_flag_1" extra, as starter always
        // supplies it.
        intent.getStringExtra("trans_flag_1")!!
    }

    private val mChannel = "course_feed"
    private val mAdapter: MainTutorialAdapter by lazy {
        // Built on first use, which is the binder registration in initOnce, so rv_container is
        // looked up only then.
        MainTutorialAdapter(this, findViewById(R.id.rv_container), mChannel, fromPage)
    }
    private val mTutorialVm: TutorialVM by viewModels()

    /**
     * Shared by the grid layout, the span lookup, the spacing decoration and the padding of type 2
     * modules.
     */
    val mSpanCount: Int = 2
    private var mScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * -1 means no tutorial payload has been shown yet; bindTutorial drops any payload whose
     * version is not greater, so version 0 is accepted first.
     */
    private var mCurrentTutorialVersion = -1

    /**
     * Rebuilds the same list instance in place: the banner if present, then all tutorial rows, so
     * the adapter always receives this one object.
     */
    private fun getMRefreshList(): ArrayList<Any> {
        mRefreshList.clear()
        mRefreshList.addAll(mHeadList.filterNotNull())
        mRefreshList.addAll(mTutorialList)
        return mRefreshList
    }

    /**
     * A single slot; null means no banner row is shown.
     */
    private val mHeadList = arrayOfNulls<HeaderVo>(1)

    private val mTutorialList: MutableList<Any> = arrayListOf()

    private val mRefreshList: ArrayList<Any> = arrayListOf()

    override fun layoutResId(): Int {
        return R.layout.act_app_tutorial_home_page
    }

    override fun initOnce() {
        super.initOnce()
        findViewById<CommonToolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<RecyclerView>(R.id.rv_container).apply {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

            val multiTypeAdapter = MultiTypeAdapter().also { adapter ->
                adapter.register(HeaderVo::class, mAdapter.bannerBinder)
                adapter.register(TutorialListVo.ItemData::class, mAdapter.titleBinder)
                adapter.register(TutorialListVo.SummaryList::class, mAdapter.horizontalBinder)
                adapter.register(TutorialListVo.Summary::class, mAdapter.verticalBinder)
            }
            layoutManager = WrapGridLayoutManager(context, mSpanCount) {
                // Summary cells take one of the two spans so two share a row; every other item
                // spans the full width.
                if (multiTypeAdapter.items[it] is TutorialListVo.Summary) 1 else mSpanCount
            }
            addItemDecoration(GridSpaceItemDecoration(mSpanCount, context.dip(8)))
            adapter = multiTypeAdapter
        }

        bindCachedData()
    }

    override fun onResume() {
        super.onResume()
        mTutorialVm.requestBannerData()
        mTutorialVm.requestTutorialData()

        // Started here with true and ended in onPause with false, so dwell is counted only while
        // the screen is resumed.
        GlobalDotRepo.listDwellDot(mChannel, "newsfeed", true)

        // A new listener is added on each resume and kept so onPause can pass it to
        // ContentImpression.endListenAndDot.
        mScrollListener = findViewById<RecyclerView>(R.id.rv_container)?.let { container ->
            val listener = object : RecyclerView.OnScrollListener() {
                // Collects scroll distance and resets once it reaches 50 px, e.g. scrolls of 20,
                // 20 and 15 px trigger a check on the third and restart from 0.
                var countDistance = 0

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // If the layout manager is not a LinearLayoutManager, the listener does
                    // nothing.
                    val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    // Only check impressions after the list has scrolled at least 50px along its orientation
                    when (manager.orientation) {
                        LinearLayoutManager.HORIZONTAL -> {
                            countDistance += abs(dx)
                            if (countDistance < 50) return
                            countDistance = 0
                        }

                        LinearLayoutManager.VERTICAL -> {
                            countDistance += abs(dy)
                            if (countDistance < 50) return
                            countDistance = 0
                        }
                    }
                    val visibleManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    // Positions whose view is not currently attached are dropped by mapNotNull.
                    val visibleItems = (visibleManager.findFirstVisibleItemPosition()..visibleManager.findLastVisibleItemPosition())
                        .mapNotNull { visibleManager.findViewByPosition(it) }
                    val parentRect = Rect()
                    recyclerView.getGlobalVisibleRect(parentRect)
                    val orientation = (recyclerView.layoutManager as? LinearLayoutManager)?.orientation ?: return
                    visibleItems.filter {
                        BuriedHelper.isViewVisibility(it, recyclerView)
                    }.forEach {
                        val data = it.tag
                        // Only views whose tag is a TutorialListVo.Summary are measured.
                        if (data is TutorialListVo.Summary){
                            val rect = Rect()
                            it.getGlobalVisibleRect(rect)
                            val percent = when (orientation) {
                                LinearLayoutManager.VERTICAL -> {
                                    // A zero height would divide by zero, so such a view is
                                    // skipped.
                                    if (it.height == 0) return@forEach
                                    // If the item reaches past the parent's bottom, the visible
                                    // part runs from its top to the parent's bottom; otherwise
                                    // from the parent's top to its bottom. Example: height 200,
                                    // parent bottom 1000, item top 900 gives 100*100/200 = 50. A
                                    // fully visible item can give more than 100, which
                                    // coerceAtMost caps.
                                    if (rect.bottom >= parentRect.bottom) {
                                        (parentRect.bottom - rect.top) * 100 / it.height
                                    } else {
                                        (rect.bottom - parentRect.top) * 100 / it.height
                                    }
                                }

                                LinearLayoutManager.HORIZONTAL -> {
                                    if (it.width == 0) return@forEach
                                    if (rect.right >= parentRect.right) {
                                        (parentRect.right - rect.left) * 100 / it.width
                                    } else {
                                        (rect.right - parentRect.left) * 100 / it.width
                                    }
                                }
                                else -> 0
                            }.coerceAtMost(100)
                            // An item counts as seen when at least half of it is visible.
                            if (percent >= 50){
                                GlobalDotRepo.tutorialImpressionDot(data.tutorialId, mChannel, fromPage)
                            }
                            LogUtils.v("percent:$percent,data:$data")
                        }
                    }
                }
            }
            container.addOnScrollListener(listener)
            listener
        }
    }

    override fun onPause() {
        // Ends the dwell dot and the impression listener before the activity's own pause handling.
        GlobalDotRepo.listDwellDot(mChannel, "newsfeed", false)
        ContentImpression.endListenAndDot(findViewById<RecyclerView>(R.id.rv_container), mScrollListener)
        super.onPause()
    }

    private fun bindCachedData() {

        mTutorialVm.bindBanner(this) { bannerVo ->
            findViewById<RecyclerView>(R.id.rv_container)?.let {
                (it.adapter as? MultiTypeAdapter)
            }?.let { adapter ->
                if (bannerVo.dataList.isEmpty()) {
                    // With no banner items the slot is cleared and the whole rebuilt list is
                    // passed to notifyData.
                    mHeadList[0] = null
                    adapter.notifyData(getMRefreshList())
                } else {
                    mHeadList[0] = bannerVo
                    // Passes 0 and 1 to notifyData; 0 is the banner's index in the rebuilt list.
                    adapter.notifyData(getMRefreshList(), 0, 1)
                }
            }
        }

        mTutorialVm.bindTutorial(this) { tutorialListVo ->
            if (tutorialListVo.version <= mCurrentTutorialVersion) return@bindTutorial
            // Recorded before the list is rebuilt, so a repeat of this payload is ignored later.
            mCurrentTutorialVersion = tutorialListVo.version
            findViewById<RecyclerView>(R.id.rv_container)?.let {
                (it.adapter as? MultiTypeAdapter)
            }?.let { adapter ->
                mTutorialList.clear()
                // Each module adds itself as a title row (ItemData), then type 1 adds one
                // horizontal SummaryList and type 2 adds up to 8 Summary cells; any other type
                // adds only the title.
                tutorialListVo.moduleMap.values.forEach { moduleData ->
                    mTutorialList.add(moduleData)
                    when (moduleData.type) {
                        1 -> {
                            mTutorialList.add(TutorialListVo.SummaryList.convert(moduleData))
                        }

                        2 -> {
                            val cacheList = moduleData.summaryMap.values.take(8)
                            mTutorialList.addAll(cacheList)
                            // Pads type 2 modules so the last grid row is full, e.g. 5 cells with
                            // span 2 give modDiff 1 and one Summary(-1) filler, while 8 cells need
                            // none.
                            val modDiff = cacheList.size % mSpanCount
                            if (modDiff != 0) {
                                repeat(mSpanCount - modDiff) {
                                    mTutorialList.add(TutorialListVo.Summary(-1))
                                }
                            }
                        }
                    }
                }

                // The index where tutorial rows start in mRefreshList: 1 when a banner is held,
                // otherwise 0.
                var start = 0
                if (mHeadList.filterNotNull().isEmpty()) {
                    start = 0
                } else {
                    start = 1
                }

                adapter.notifyData(getMRefreshList(), start)
            }
        }
    }

    override fun onDestroy() {
        // Releases the helper that supplied the binders before the base class finishes
        // destruction.
        mAdapter.release()
        super.onDestroy()
    }
}
