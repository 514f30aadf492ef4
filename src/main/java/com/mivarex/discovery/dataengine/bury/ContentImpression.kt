package com.mivarex.discovery.dataengine.bury

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.discovery.common.util.BuriedPointUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.pojo.SelfVideoVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.widget.grirdPager.GridPager
import com.blankj.utilcode.util.LogUtils
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.jetbrains.anko.attempt
import java.io.IOException
import java.util.LinkedList

/**
 * Content impressions (a content shown on screen), reported like [ContentClick]: each content is
 * reported once while its key is among the last 300 reported. List helpers report an item once it
 * is still at least half visible a second after it was bound.
 */
object ContentImpression {
    /** How long an item must stay on screen before it counts as seen. */
    private const val SHOW_DELAY = 1000L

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

    /** The delayed check of the item bound last; a list that binds a new item replaces it. */
    @Volatile
    var sSingleDelayDotJob: Job? = null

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

    /** Reports [buriedData] (a new one when null) after [loadBuriedData] has filled it in. */
    fun dot(buriedData: BuriedData? = null, loadBuriedData: (BuriedData.() -> Unit)? = null) {
        val data = buriedData ?: BuriedData()
        loadBuriedData?.invoke(data)
        val key = BuriedHelper.generateDeWightKey(
            data.contentId, data.contentType, data.scenario, data.channelId
        )
        report(BuriedEventEnum.CONTENT_IMPRESSION, key, data)
    }

    fun bannerDot(buriedData: HeadBuriedData? = null, loadBuriedData: (HeadBuriedData.() -> Unit)? = null) =
        headDot(BuriedEventEnum.BANNER_CONTENT_IMPRESSION, buriedData, loadBuriedData)

    fun gridDot(buriedData: HeadBuriedData? = null, loadBuriedData: (HeadBuriedData.() -> Unit)? = null) =
        headDot(BuriedEventEnum.GRID_CONTENT_IMPRESSION, buriedData, loadBuriedData)

    private fun headDot(
        event: BuriedEventEnum, buriedData: HeadBuriedData?, loadBuriedData: (HeadBuriedData.() -> Unit)?
    ) {
        val data = buriedData ?: HeadBuriedData()
        loadBuriedData?.invoke(data)
        val key = BuriedHelper.generateDeWightKey(
            event.eventId.toString(), data.id, data.photoUrl, data.linkType, data.landingPageUri, data.orderNum
        )
        report(event, key, data)
    }

    @Synchronized
    private fun report(event: BuriedEventEnum, key: String, data: Any) {
        if (key.isEmpty()) return
        if (sCachedList.contains(key)) {
            LogUtils.v("duplicate buried data,ignore it.")
            return
        }
        sCachedList.add(key)
        BuriedPointUtil.report(event.eventId, attempt { JunkUtil.getSGson().toJson(data) }.value ?: "")
    }

    /**
     * Calls the ad network's impression urls of the ad [subId], each once; [result] gets each url
     * and whether the call succeeded.
     */
    fun ucAdDot(subId: String, vararg urls: String, result: (String, Boolean) -> Unit) {
        urls.filter { it.isNotEmpty() }.forEach { url ->
            val key = BuriedHelper.generateDeWightKey(subId, url)
            synchronized(this) {
                if (sCachedList.contains(key)) return@forEach
                sCachedList.add(key)
            }
            val request = attempt { Request.Builder().url(url).build() }.value ?: return@forEach result(url, false)
            sHttp.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = result(url, false)

                override fun onResponse(call: Call, response: Response) {
                    response.use { result(url, it.isSuccessful) }
                }
            })
        }
    }

    /** Stops the impression listener of a list that leaves the screen. */
    fun endListenAndDot(rv: RecyclerView?, listener: RecyclerView.OnScrollListener?) {
        listener ?: return
        rv?.removeOnScrollListener(listener)
    }

    /** True when [view] is still on screen in [rv] and at least half of it shows. */
    private suspend fun isShown(view: View?, rv: RecyclerView): Boolean = withContext(Dispatchers.Main) {
        view != null && BuriedHelper.isViewVisibility(view, rv) && view.isShown &&
                android.graphics.Rect().let { r -> view.getLocalVisibleRect(r) && r.height() * 2 >= view.height }
    }

    /** A shared video of the user centre, held in [itemView]'s tag, once it stayed on screen. */
    fun singleDot(itemView: View, rv: RecyclerView) {
        sSingleDelayDotJob = GlobalScope.launch(Dispatchers.Default) {
            delay(SHOW_DELAY)
            val vo = itemView.tag as? SelfVideoVo ?: return@launch
            if (isShown(itemView, rv)) GlobalDotRepo.userCenterImpressionDot("user_center", vo)
        }
    }

    /** A feed item of [channel] once it stayed on screen; ads also call their impression urls. */
    suspend fun contentImpression(
        vo: ForeignVo, rv: RecyclerView, adapter: RecyclerView.Adapter<*>, channel: String,
        globalVm: () -> GlobalVM
    ) {
        delay(SHOW_DELAY)
        if (globalVm().isFullScreen.value == true) return
        val index = (adapter as? MultiTypeAdapter)?.items?.indexOf(vo) ?: return
        val view = withContext(Dispatchers.Main) { rv.layoutManager?.findViewByPosition(index) }
        if (!isShown(view, rv)) return
        GlobalDotRepo.homepageImpressionDot(channel, vo)
        GlobalDotRepo.ucAdImpressionDot(vo)
    }

    /** The cells of the grid [pager] on its page shown now and on each page turned to. */
    suspend fun grid2Impression(vo: HeaderVo, rv: RecyclerView, pager: GridPager, globalVm: () -> GlobalVM) {
        delay(SHOW_DELAY)
        if (globalVm().isFullScreen.value == true) return
        if (!isShown(pager, rv)) return
        withContext(Dispatchers.Main) {
            pager.addPageChangedListener { GlobalDotRepo.homepageGridImpressionDot(vo, it) }
        }
    }
}
