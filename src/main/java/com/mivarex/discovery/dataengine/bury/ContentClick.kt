/*
 * Reports content, banner and grid click analytics events, dropping repeats by building a key from
 * selected fields of each payload. Both dot variants share one bounded key cache and check and
 * record keys under the ContentClick monitor, so the check and the insert cannot interleave
 * between threads. Payloads are serialized to JSON with Gson before reporting.
 */
package com.mivarex.discovery.dataengine.bury

import com.mivarex.discovery.common.util.BuriedPointUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.blankj.utilcode.util.LogUtils
import com.google.gson.annotations.SerializedName
import org.jetbrains.anko.attempt
import java.util.LinkedList

object ContentClick {
    const val JUMP_PAGE_FIRST_PAGE = "first_page"
    const val JUMP_PAGE_OTHER_APP = "other_app"
    const val JUMP_PAGE_SECOND_PAGE = "second_page"

    // Keys of recently reported data, used to drop duplicates; keeps at most 300 entries
    private val sCachedList by lazy {
        // The oldest key is evicted first, so the cache acts as a sliding window of recent clicks
        // rather than a permanent record.
        object : LinkedList<String>() {
            @Synchronized
            override fun add(element: String): Boolean {
                // With the maximum at 300 and 300 keys held, adding one removes the head first, so
                // the size stays at 300.
                if (this.size + 1 > BuriedHelper.DE_WEIGHT_CACHE_MAXIMUM_SIZE) {
                    super.removeFirst()
                }
                return super.add(element) // append
            }
        }
    }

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

        @SerializedName("jump_page")
        var jumpPage: String? = null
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

    fun dot(data: BuriedData? = BuriedData(), dataInit: (BuriedData.() -> Unit)? = null) {
        /**
         * A null argument is replaced with a fresh instance, so dataInit always receives a
         * non-null receiver.
         */
        val data = data ?: BuriedData()
        dataInit?.invoke(data)
        /**
         * serverTime and jumpPage are not in the key, so a second click on the same content that
         * differs only in those fields is dropped.
         */
        val bdKey = BuriedHelper.generateDeWightKey(
            data.contentId, data.contentType, data.scenario, data.channelId
        )
        /**
         * An empty key skips both deduplication and reporting.
         */
        if (bdKey.isNotEmpty()) {
            synchronized(this) {
                if (sCachedList.contains(bdKey)) {
                    LogUtils.v("duplicate buried data,ignore it.")
                    return
                }
                sCachedList.add(bdKey)
            }
            // Reporting happens outside the lock, and attempt yields a null value if serialization
            // throws.
            BuriedPointUtil.report(BuriedEventEnum.CONTENT_CLICK.eventId,
                attempt {
                    JunkUtil.getSGson().toJson(data)
                }.value)
        }
    }

    fun bannerDot(data: HeadBuriedData? = HeadBuriedData(), dataInit: ((HeadBuriedData) -> Unit)? = null) {
        dot(BuriedEventEnum.BANNER_CONTENT_CLICK, data, dataInit)
    }

    fun gridDot(data: HeadBuriedData? = HeadBuriedData(), dataInit: ((HeadBuriedData) -> Unit)? = null) {
        dot(BuriedEventEnum.GRID_CONTENT_CLICK, data, dataInit)
    }

    @Synchronized
    private fun dot(event: BuriedEventEnum, data: HeadBuriedData? = HeadBuriedData(), dataInit: ((HeadBuriedData) -> Unit)? = null) {
        val data = data ?: HeadBuriedData()
        dataInit?.invoke(data)
        // name and channelId are not in the key, so entries differing only in those fields count
        // as duplicates.
        val bdKey = BuriedHelper.generateDeWightKey(
            data.id, data.photoUrl, data.linkType, data.landingPageUri, data.orderNum
        )
        if (sCachedList.contains(bdKey)) {
            LogUtils.v("duplicate buried data,ignore it.")
            return
        }
        sCachedList.add(bdKey)
        BuriedPointUtil.report(event.eventId,
            data?.let {
                attempt {
                    JunkUtil.getSGson().toJson(data)
                }.value
            })
    }
}
