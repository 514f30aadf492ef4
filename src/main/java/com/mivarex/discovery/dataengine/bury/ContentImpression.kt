package com.mivarex.discovery.dataengine.bury

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.common.util.BuriedPointUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.pojo.SelfVideoVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.widget.grirdPager.GridPager
import com.blankj.utilcode.util.LogUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jetbrains.anko.attempt
import java.util.LinkedList

/**
 * Content impressions: an item counts as seen once at least half of it has been inside its list
 * for a second. Each impression is reported once while its key is among the last 300.
 */
object ContentImpression {

    /**
     * The last delayed single-item check; a page that goes away cancels it.
     */
    @Volatile
    var sSingleDelayDotJob: Job? = null

    private val sCachedList by lazy {
        object : LinkedList<String>() {
            @Synchronized
            override fun add(element: String): Boolean {
                if (this.size + 1 > BuriedHelper.DE_WEIGHT_CACHE_MAXIMUM_SIZE) {
                    super.removeFirst()
                }
                return super.add(element)
            }
        }
    }

    private val sHttp by lazy { OkHttpClient() }

    data class BuriedData(
        @SerializedName("content_provider")
        var contentProvider: String? = null,

        @SerializedName("content_id")
        var contentId: String? = null,

        @SerializedName("content_type")
        var contentType: String? = null,

        @SerializedName("record_type")
        var recordType: String? = null,

        @SerializedName("scenario")
        var scenario: String? = null,

        @SerializedName("channel_id")
        var channelId: String? = null,

        @SerializedName("server_time")
        var serverTime: Long = 0,

        @SerializedName("source_page")
        var sourcePage: String? = null
    )

    data class HeadBuriedData(
        @SerializedName("id")
        var id: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("photo_url")
        var photoUrl: String? = null,

        @SerializedName("link_type")
        var linkType: String? = null,

        @SerializedName("landing_page_uri")
        var landingPageUri: String? = null,

        @SerializedName("order_number")
        var orderNum: String? = null,

        @SerializedName("channel_id")
        var channelId: String? = null
    )

    /**
     * A null buriedData starts from empty data; loadBuriedData fills it in before the key is made.
     */
    @Synchronized
    fun dot(buriedData: BuriedData? = BuriedData(), loadBuriedData: (BuriedData.() -> Unit)? = null) {
        val data = buriedData ?: BuriedData()
        loadBuriedData?.invoke(data)
        val bdKey = BuriedHelper.generateDeWightKey(data.contentId, data.contentType, data.scenario, data.channelId)
        if (bdKey.isEmpty()) return
        if (sCachedList.contains(bdKey)) {
            LogUtils.v("duplicate buried data,ignore it.")
            return
        }
        sCachedList.add(bdKey)
        BuriedPointUtil.report(BuriedEventEnum.CONTENT_IMPRESSION.eventId, attempt {
            JunkUtil.getSGson().toJson(data)
        }.value)
    }

    fun bannerDot(buriedData: HeadBuriedData? = HeadBuriedData(), loadBuriedData: (HeadBuriedData.() -> Unit)? = null) =
        headDot(BuriedEventEnum.BANNER_CONTENT_IMPRESSION, buriedData, loadBuriedData)

    fun gridDot(buriedData: HeadBuriedData? = HeadBuriedData(), loadBuriedData: (HeadBuriedData.() -> Unit)? = null) =
        headDot(BuriedEventEnum.GRID_CONTENT_IMPRESSION, buriedData, loadBuriedData)

    @Synchronized
    private fun headDot(event: BuriedEventEnum, buriedData: HeadBuriedData?, loadBuriedData: (HeadBuriedData.() -> Unit)?) {
        val data = buriedData ?: HeadBuriedData()
        loadBuriedData?.invoke(data)
        val bdKey = event.name + BuriedHelper.generateDeWightKey(
            data.id, data.photoUrl, data.linkType, data.landingPageUri, data.orderNum, data.channelId
        )
        if (sCachedList.contains(bdKey)) {
            LogUtils.v("duplicate buried data,ignore it.")
            return
        }
        sCachedList.add(bdKey)
        BuriedPointUtil.report(event.eventId, attempt {
            JunkUtil.getSGson().toJson(data)
        }.value)
    }

    /**
     * Calls each ad-impression URL of an ad once (keyed by subId and URL) on a background thread,
     * and tells block each URL's result.
     */
    fun ucAdDot(subId: String, vararg urls: String, block: (String, Boolean) -> Unit) {
        val todo = synchronized(this) {
            urls.filter { url ->
                val key = "ad$subId$url"
                !sCachedList.contains(key) && sCachedList.add(key)
            }
        }
        if (todo.isEmpty()) return
        GlobalScope.launch(Dispatchers.IO) {
            todo.forEach { url ->
                val ok = attempt {
                    sHttp.newCall(Request.Builder().url(url).build()).execute().use { it.isSuccessful }
                }.value ?: false
                block(url, ok)
            }
        }
    }

    /**
     * The page is going away: its list stops reporting and a pending single-item check is dropped.
     */
    fun endListenAndDot(rv: RecyclerView?, listener: RecyclerView.OnScrollListener?) {
        listener?.let { rv?.removeOnScrollListener(it) }
        sSingleDelayDotJob?.cancel()
        sSingleDelayDotJob = null
    }

    /**
     * A user-centre row: after a second, reports the work on the row if it is at least half shown.
     */
    fun singleDot(itemView: View?, rv: RecyclerView?, channel: String = BuriedHelper.CHANNEL_PERSONAL_SHARED) {
        val view = itemView ?: return
        sSingleDelayDotJob = GlobalScope.launch(Dispatchers.Default) {
            delay(1000L)
            BuriedHelper.calItemVisiblePercent<SelfVideoVo>(arrayOf(view), rv, 50) { vo ->
                vo?.let { GlobalDotRepo.userCenterImpressionDot(channel, it) }
            }
        }
    }

    /**
     * A feed video row of the adapter: after a second, reports it (and an ad's own impression) if
     * at least half of the row is shown.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun contentImpression(
        vo: ForeignVo,
        rv: RecyclerView?,
        adapter: MultiTypeAdapter,
        channel: String?,
        globalVM: () -> GlobalVM
    ) {
        delay(1000L)
        val position = adapter.items.indexOf(vo)
        val view = rv?.layoutManager?.findViewByPosition(position) ?: return
        BuriedHelper.calItemVisiblePercent<ForeignVo>(arrayOf(view), rv, 50) { data ->
            if (data != vo) return@calItemVisiblePercent
            GlobalDotRepo.homepageImpressionDot(channel ?: "", vo)
            if (vo.isAd) GlobalDotRepo.ucAdImpressionDot(vo)
        }
    }

    /**
     * A grid row: once at least half of it is shown, every page the grid turns to reports the
     * items on it.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun grid2Impression(vo: HeaderVo, rv: RecyclerView?, pager: GridPager, globalVM: () -> GlobalVM) {
        delay(1000L)
        // the row view that carries vo as its tag
        var view: View = pager
        while (view.tag !== vo) view = view.parent as? View ?: return
        var shown = false
        BuriedHelper.calItemVisiblePercent<HeaderVo>(arrayOf(view), rv, 50) { data ->
            if (data == vo) shown = true
        }
        if (shown && vo.dataList.isNotEmpty()) {
            pager.addPageChangedListener { range -> GlobalDotRepo.homepageGridImpressionDot(vo, range) }
        }
    }
}
