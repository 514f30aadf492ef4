/*
 * Builds the item binders for a tutorial screen's multi-type list: a banner header, section
 * titles, horizontal rows of tutorial cards and vertical tutorial cards. Each binder is an inner
 * class, so all of them share the host's TutorialVM, its disposable for click handlers, and the
 * mChannel and fromPage values passed to GlobalDotRepo. A tutorial card is reported to
 * tutorialImpressionDot in two ways. One is a row scroll listener stored in mScrollListeners. The
 * other is a check run one second after binding. Both report a card only when at least half of it
 * lies inside the recycler along the scroll axis. release is meant for when the host ends.
 */
package com.mivarex.discovery.view.adapter

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiCommonBinder
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.notifyData
import com.mivarex.discovery.common.widget.WrapLinearLayoutManager
import com.mivarex.discovery.common.widget.flow.SpaceItemDecoration
import com.mivarex.discovery.databinding.TutorialAtomicItemHorizontal
import com.mivarex.discovery.databinding.TutorialAtomicItemVertical
import com.mivarex.discovery.databinding.TutorialTitleItem
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.job.PushMessageMapper
import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.pojo.TutorialListVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.MainTutorialActivity
import com.mivarex.discovery.view.activity.TutorialDetailActivity
import com.mivarex.discovery.view.activity.TutorialListActivity
import com.mivarex.discovery.view.widget.banner.BsBanner
import com.mivarex.discovery.viewmodel.TutorialVM
import com.blankj.utilcode.util.LogUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.dip

/**
 * host supplies the view model, the disposable and the banner lifecycle owner; mRv is the outer
 * list, which verticalBinder also uses as the recycler its cards are measured against.
 */
class MainTutorialAdapter(host: MainTutorialActivity
                          , private val mRv: RecyclerView
                          , internal val mChannel: String
                          , internal val fromPage: String) {

    /**
     * Held weakly and cleared by release; initBanner reads it and skips the lifecycle observer and
     * click listener once it is empty.
     */
    private val mHostRef by lazy {
        WeakReference<MainTutorialActivity>(host)
    }

    internal val mTutorialVm by host.viewModels<TutorialVM>()

    /**
     * Taken once at construction and handed to every clickThrottleFirst call below.
     */
    private val mDisposable = host.disposable

    /**
     * Keyed by nested row recycler; a rebind removes and replaces that row's entry, so each row
     * has at most one listener registered through this map.
     */
    private val mScrollListeners by lazy {
        hashMapOf<RecyclerView, RecyclerView.OnScrollListener>()
    }

    /**
     * Clears the host first, so banners created afterwards get no lifecycle observer or click
     * listener; each stored recycler and listener pair is then passed to
     * ContentImpression.endListenAndDot, and the map itself is not emptied.
     */
    fun release(){
        mHostRef.clear()
        mScrollListeners.forEach {
            ContentImpression.endListenAndDot(it.key,it.value)
        }
    }

    /**
     * Binders are created on first access; being inner, each one reads this adapter's channel,
     * page, view model and listener map.
     */
    val bannerBinder by lazy {
        BannerBinder()
    }

    val titleBinder by lazy {
        TitleBinder()
    }

    val horizontalBinder by lazy {
        HorizontalBinder()
    }

    val verticalBinder by lazy {
        // Vertical cards sit directly in mRv, so the delayed visibility check measures them
        // against the outer list.
        VerticalAtomicBinder(mRv)
    }

    inner class BannerBinder : MultiCommonBinder<HeaderVo>(R.layout.layout_app_tutorial_item_banner) {

        /**
         * Together with mCurrentVersion, records the last position and HeaderVo version pushed
         * into the banner; -1 means nothing is recorded.
         */
        private var mCurrentVersion = -1
        private var mCurrentPos = -1

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
            val vh = super.onCreateViewHolder(inflater, parent)
            // Page listener, indicator and click listener are set once per created holder, not on
            // each bind.
            vh.itemView.findViewById<BsBanner>(R.id.banner_tutorial)?.let {
                initBanner(it)
            }
            return vh
        }


        override fun onBindViewHolder(holder: VH, item: HeaderVo) {
            super.onBindViewHolder(holder, item)
            val position = getPosition(holder)

            // Skips rebinding when the position matches and the version is not newer, e.g.
            // recorded pos 0 and version 3: a bind at 0 with version 3 returns early, version 4
            // goes on and records 4.
            if(mCurrentPos == position && item.version <= mCurrentVersion){
                LogUtils.d("banner view position","recorded pos:$mCurrentPos","current pos:${position}","mCurrentVersion:${mCurrentVersion}","item.version:${item.version}")
                return
            }
            mCurrentPos = position
            mCurrentVersion = item.version

            // Only reached for a new position or a higher version.
            holder.itemView.findViewById<BsBanner>(R.id.banner_tutorial)?.setDatas(item.dataList)
        }

        /**
         * Besides restarting the banner, attaching clears both fields, so any later bind passes
         * the check and calls setDatas again whatever its version.
         */
        override fun onViewAttachedToWindow(holder: VH) {
            super.onViewAttachedToWindow(holder)
            holder.itemView.findViewById<BsBanner>(R.id.banner_tutorial)?.start()
            mCurrentVersion = -1
            mCurrentPos = -1
        }

        /**
         * Paired with start in onViewAttachedToWindow, so the banner only runs while its view is
         * attached.
         */
        override fun onViewDetachedFromWindow(holder: VH) {
            super.onViewDetachedFromWindow(holder)
            holder.itemView.findViewById<BsBanner>(R.id.banner_tutorial)?.stop()
        }

        private fun initBanner(banner: BsBanner) {
            banner.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // position is the selected page index; if getBannerVo finds nothing for it, no
                // banner impression is reported.
                override fun onPageSelected(position: Int) {
                    mTutorialVm.getBannerVo(position)?.let {
                        /* 教程banner 曝光埋点 */
                        GlobalDotRepo.bannerImpressionDot(
                            mChannel,
                            it,
                            position
                        )
                    }
                }
            })
            banner.setIndicator(CircleIndicator(banner.context))
            // run makes the activity the receiver, so it is the lifecycle owner given to
            // addBannerLifecycleObserver; without a host neither this nor the click listener is
            // set.
            mHostRef.get()?.run {
                banner.addBannerLifecycleObserver(this)
                banner.setOnBannerListener (object : OnBannerListener<Any> {
                    // Taps on data that is not HeaderVo.ItemData are ignored; otherwise the tap is
                    // routed through PushMessageMapper and then reported with the same page
                    // position.
                    override fun OnBannerClick(data: Any?, position: Int) {
                        (data as? HeaderVo.ItemData)?.let {
                            PushMessageMapper.redirectPushAndBanner(
                                banner.context,
                                it
                            )
                            /* banner 点击埋点 */
                            GlobalDotRepo.bannerClickDot(
                                mChannel,
                                it,
                                position
                            )
                        }
                    }
                })
            }
        }
    }

    /* 17: data binding variable id of the title layout */
    inner class TitleBinder :
        MultiDataBindBinder<TutorialListVo.ItemData, TutorialTitleItem>(R.layout.layout_app_tutorial_item_title,17) {

        override fun onBindViewHolder(holder: VH, item: TutorialListVo.ItemData) {
            super.onBindViewHolder(holder, item)
            holder.itemView.findViewById<TextView>(R.id.tv_more).run {
                // The more link is shown only for more than 8 summaryMap entries, e.g. 9 shows it
                // while 8 leaves it INVISIBLE, which still keeps its layout space.
                visibility = if(item.summaryMap.size > 8)  View.VISIBLE else View.INVISIBLE
                // Inside run, this is the TextView, so the list activity starts from its context
                // with the item's moduleId, title and type.
                clickThrottleFirst(mDisposable){
                    with(this.context){
                        TutorialListActivity.starter(this,item.moduleId,item.title,item.type)
                    }
                }
            }
        }
    }

    inner class HorizontalBinder :
        MultiCommonBinder<TutorialListVo.SummaryList>(R.layout.layout_app_tutorial_item_tutorial_horizontal) {

        /**
         * Each created row gets its own nested recycler. It has a horizontal
         * WrapLinearLayoutManager, an 8dp spacing decoration and a MultiTypeAdapter whose card
         * binder holds that nested recycler, so its cards are measured against the row, not the
         * outer list.
         */
        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
            return super.onCreateViewHolder(inflater, parent).also {vh ->
                vh.itemView.findViewById<RecyclerView>(R.id.rv_container).apply rv@{
                    layoutManager = WrapLinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL
                    )
                    addItemDecoration(SpaceItemDecoration(context.dip(8), 0))
                    adapter = MultiTypeAdapter().apply {
                        register(TutorialListVo.Summary::class.java, HorizontalAtomicBinder(this@rv))
                    }
                }
            }
        }

        override fun onBindViewHolder(holder: VH, item: TutorialListVo.SummaryList) {
            super.onBindViewHolder(holder, item)

            /* 水平item 最多显示8个数据 */
            val data = item.dataList.take(8.coerceAtMost(item.dataList.size))

            // Only a MultiTypeAdapter receives the trimmed list, e.g. 12 summaries become the
            // first 8 and 5 stay 5.
            holder.itemView.findViewById<RecyclerView>(R.id.rv_container).adapter.apply {
                if (this is MultiTypeAdapter) {
                    notifyData(data)
                }
            }

            holder.itemView.findViewById<RecyclerView>(R.id.rv_container).apply {
                // Holders are reused, so the same nested recycler can be bound again; its previous
                // listener is found here and removed before a new one is added.
                val tempListener = mScrollListeners[this]

                /* 之前创建过 直接移除上次的 */
                if (tempListener != null) {
                    this.removeOnScrollListener(tempListener)
                }

                val listener = object : RecyclerView.OnScrollListener(){
                    // Distance scrolled since the last check, kept per listener so each row counts
                    // on its own.
                    var countDistance : Int = 0
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        (recyclerView.layoutManager as? LinearLayoutManager)?.let { lm ->
                            /* only count impressions after scrolling at least 50px */
                            when (lm.orientation) {
                                LinearLayoutManager.HORIZONTAL -> {
                                    // Scrolls of 20, 20 and 15 px give 20, 40, then 55; only the
                                    // third passes the check and resets the count to 0.
                                    countDistance += abs(dx)
                                    if (countDistance < 50) return
                                    countDistance = 0
                                }
                                LinearLayoutManager.VERTICAL -> {
                                    countDistance += abs(dy)
                                    if (countDistance < 50) return
                                    countDistance = 0
                                }
                                else -> {}
                            }
                            // From first to last visible position; mapNotNull drops positions that
                            // have no laid-out view.
                            val visibleViews = (lm.findFirstVisibleItemPosition()..lm.findLastVisibleItemPosition())
                                .mapNotNull { lm.findViewByPosition(it) }
                            // The recycler's on-screen rectangle, against which each card's
                            // clipped rectangle is compared.
                            val recyclerVisibleRect = Rect()
                            recyclerView.getGlobalVisibleRect(recyclerVisibleRect)
                            visibleViews.filter { BuriedHelper.isViewVisibility(it, recyclerView) }.forEach {
                                // The tag is set by the card binders when they bind; views without
                                // a Summary tag are skipped by data?.run.
                                val data = it.tag as? TutorialListVo.Summary
                                val itemVisibleRect = Rect()
                                data?.run {
                                    it.getGlobalVisibleRect(itemVisibleRect)
                                    /* visible percent of the item along the scroll axis */
                                    val percent = when(lm.orientation){
                                        LinearLayoutManager.HORIZONTAL -> {
                                            // A zero width would divide by zero, so that card is
                                            // skipped through return@run.
                                            if (it.width == 0) return@run
                                            // Cards clipped on the right use the recycler's right
                                            // edge. With width 200 and a recycler spanning 0 to
                                            // 1080, a card showing 980 to 1080 gives
                                            // (1080-980)*100/200 = 50. A card fully inside at 100
                                            // to 300 gives 150, which is capped at 100.
                                            if (itemVisibleRect.right >= recyclerVisibleRect.right) {
                                                (recyclerVisibleRect.right - itemVisibleRect.left) * 100 / it.width
                                            } else {
                                                (itemVisibleRect.right - recyclerVisibleRect.left) * 100 / it.width
                                            }
                                        }
                                        LinearLayoutManager.VERTICAL -> {
                                            if (it.height == 0) return@run
                                            if (itemVisibleRect.bottom >= recyclerVisibleRect.bottom) {
                                                (recyclerVisibleRect.bottom - itemVisibleRect.top) * 100 / it.height
                                            } else {
                                                (itemVisibleRect.bottom - recyclerVisibleRect.top) * 100 / it.height
                                            }
                                        }
                                        else -> 0
                                    }.coerceAtMost(100)
                                    // Each check that passes reports again, since no record of
                                    // reported cards is kept here.
                                    if(percent >= 50) {
                                        GlobalDotRepo.tutorialImpressionDot(
                                            tutorialId,
                                            mChannel,
                                            fromPage
                                        )
                                     }
                                    LogUtils.v("percent:$percent,data:$data")
                                }
                            }
                        }
                    }
                }
                // Stored right after being added so the next rebind of this row, or release, can
                // find it.
                addOnScrollListener(listener)

                /* 放入 Map 中 方便 host end 的时候 清空 */
                mScrollListeners.put(this, listener)
            }
        }
    }

    /* 23: data binding variable id of the atomic item layouts */
    inner class HorizontalAtomicBinder(private val mAtomicRv : RecyclerView ) :
        MultiDataBindBinder<TutorialListVo.Summary, TutorialAtomicItemHorizontal>(R.layout.layout_app_tutorial_atomic_item_horizontal,23) {

        /**
         * Binds one card of a row: a tap opens TutorialDetailActivity and reports the click, while
         * the tag and the delayed check below report impressions.
         */
        override fun onBindViewHolder(holder: VH, item: TutorialListVo.Summary) {
            super.onBindViewHolder(holder, item)
            // Only ivColumn takes the tap, registered through the host's disposable.
            holder.viewData.ivColumn.clickThrottleFirst(mDisposable) {
                /* item 点击  */
                val tutorialId = item.tutorialId
                TutorialDetailActivity.starter(context, tutorialId)

                GlobalDotRepo.tutorialClickDot(
                    tutorialId,
                    mChannel
                )
            }

            // Read later both by the row's scroll listener and by the delayed check below.
            holder.itemView.tag = item

            /* impression dot when the item is still visible after one second */
            val itemView = holder.itemView
            // Launched in GlobalScope on the main thread, so the wait does not hold up binding and
            // the view geometry is read on the UI thread.
            GlobalScope.launch(Dispatchers.Main) {
                val dotViewRef = WeakReference(itemView)
                val rvRef = WeakReference(mAtomicRv)
                delay(1000)
                // If the view or recycler is no longer reachable after the wait, nothing is
                // reported.
                val dotView = dotViewRef.get() ?: return@launch
                val rv = rvRef.get() ?: return@launch
                // The card must still be visible within its recycler after one second to go on.
                if (!BuriedHelper.isViewVisibility(dotView, rv)) return@launch
                val recyclerVisibleRect = Rect()
                mAtomicRv.getGlobalVisibleRect(recyclerVisibleRect)
                // Only a LinearLayoutManager gives an axis to measure along; any other manager
                // ends the check.
                val orientation = (mAtomicRv.layoutManager as? LinearLayoutManager)?.orientation
                    ?: return@launch
                // Holds just the one bound view; return@forEach leaves it without reporting.
                listOf(dotView).filter { BuriedHelper.isViewVisibility(it, mAtomicRv) }.forEach { view ->
                    val data = view.tag as? TutorialListVo.Summary ?: return@forEach
                    val itemVisibleRect = Rect()
                    view.getGlobalVisibleRect(itemVisibleRect)
                    val percent = when (orientation) {
                        LinearLayoutManager.HORIZONTAL -> {
                            if (view.width == 0) return@forEach
                            if (itemVisibleRect.right >= recyclerVisibleRect.right) {
                                (recyclerVisibleRect.right - itemVisibleRect.left) * 100 / view.width
                            } else {
                                (itemVisibleRect.right - recyclerVisibleRect.left) * 100 / view.width
                            }
                        }
                        LinearLayoutManager.VERTICAL -> {
                            // Cards clipped at the bottom use the recycler's bottom edge. With
                            // height 300 and the recycler ending at 1800, a card showing 1650 to
                            // 1800 gives (1800-1650)*100/300 = 50, which is reported.
                            if (view.height == 0) return@forEach
                            if (itemVisibleRect.bottom >= recyclerVisibleRect.bottom) {
                                (recyclerVisibleRect.bottom - itemVisibleRect.top) * 100 / view.height
                            } else {
                                (itemVisibleRect.bottom - recyclerVisibleRect.top) * 100 / view.height
                            }
                        }
                        else -> 0
                    }.coerceAtMost(100)
                    // Same 50 percent threshold as the row scroll listener, so both paths agree on
                    // what counts as seen.
                    if (percent >= 50) {
                        GlobalDotRepo.tutorialImpressionDot(
                            data.tutorialId,
                            mChannel,
                            fromPage
                        )
                    }
                    LogUtils.v("percent:$percent,data:$data")
                }
            }
        }
    }

    /**
     * Same click handling, tag and delayed impression check as HorizontalAtomicBinder, but built
     * with the outer mRv, so its cards are measured against the main list and that list's layout
     * manager axis.
     */
    inner class VerticalAtomicBinder(private val mAtomicRv : RecyclerView ) :
        MultiDataBindBinder<TutorialListVo.Summary, TutorialAtomicItemVertical>(R.layout.layout_app_tutorial_atomic_item_vertical,23) {

        override fun onBindViewHolder(holder: VH, item: TutorialListVo.Summary) {
            super.onBindViewHolder(holder, item)

            // ivColumn alone opens the detail screen and reports the click, through the host's
            // disposable.
            holder.viewData.ivColumn.clickThrottleFirst(mDisposable){
                val tutorialId = item.tutorialId
                TutorialDetailActivity.starter(context, tutorialId)

                GlobalDotRepo.tutorialClickDot(tutorialId, mChannel)
            }

            // Needed by the delayed check below, which finds the card's data only through this
            // tag.
            holder.itemView.tag = item

            /* impression dot when the item is still visible after one second */
            val itemView = holder.itemView
            // Main-thread coroutine, as in HorizontalAtomicBinder; the one-second wait gives the
            // list time to settle before visibility is judged.
            GlobalScope.launch(Dispatchers.Main) {
                val dotViewRef = WeakReference(itemView)
                val rvRef = WeakReference(mAtomicRv)
                delay(1000)
                val dotView = dotViewRef.get() ?: return@launch
                val rv = rvRef.get() ?: return@launch
                if (!BuriedHelper.isViewVisibility(dotView, rv)) return@launch
                val recyclerVisibleRect = Rect()
                mAtomicRv.getGlobalVisibleRect(recyclerVisibleRect)
                // A non-linear manager on mRv ends the check without reporting.
                val orientation = (mAtomicRv.layoutManager as? LinearLayoutManager)?.orientation
                    ?: return@launch
                listOf(dotView).filter { BuriedHelper.isViewVisibility(it, mAtomicRv) }.forEach { view ->
                    val data = view.tag as? TutorialListVo.Summary ?: return@forEach
                    val itemVisibleRect = Rect()
                    view.getGlobalVisibleRect(itemVisibleRect)
                    // The axis comes from mRv's manager. A vertical list compares top and bottom
                    // edges, and a horizontal one compares left and right edges.
                    val percent = when (orientation) {
                        LinearLayoutManager.HORIZONTAL -> {
                            if (view.width == 0) return@forEach
                            if (itemVisibleRect.right >= recyclerVisibleRect.right) {
                                (recyclerVisibleRect.right - itemVisibleRect.left) * 100 / view.width
                            } else {
                                (itemVisibleRect.right - recyclerVisibleRect.left) * 100 / view.width
                            }
                        }
                        LinearLayoutManager.VERTICAL -> {
                            if (view.height == 0) return@forEach
                            if (itemVisibleRect.bottom >= recyclerVisibleRect.bottom) {
                                (recyclerVisibleRect.bottom - itemVisibleRect.top) * 100 / view.height
                            } else {
                                (itemVisibleRect.bottom - recyclerVisibleRect.top) * 100 / view.height
                            }
                        }
                        else -> 0
                    }.coerceAtMost(100)
                    // Reported only at 50 percent or more of the card's extent on that axis.
                    if (percent >= 50) {
                        GlobalDotRepo.tutorialImpressionDot(
                            data.tutorialId,
                            mChannel,
                            fromPage
                        )
                    }
                    LogUtils.v("percent:$percent,data:$data")
                }
            }
        }
    }
}
