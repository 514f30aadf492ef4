/*
 * Measures how long a channel's list stayed in view: anchor stores the current time per channel
 * id, and dot later reports the elapsed time and clears that entry, so each anchor yields at most
 * one report.
 */
package com.mivarex.discovery.dataengine.bury

import com.mivarex.discovery.common.util.BuriedPointUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.blankj.utilcode.util.LogUtils
import com.google.gson.annotations.SerializedName
import org.jetbrains.anko.attempt
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap

object ListDwellTime {

    /**
     * Holds epoch milliseconds per channel id; a repeated anchor overwrites the earlier time.
     */
    private val anchorTimeMaps = ConcurrentHashMap<String, Long>()

    fun anchor(channelId: String) {
        anchorTimeMaps[channelId] = Calendar.getInstance().timeInMillis
    }

    data class BuriedData(
        //场景
        @SerializedName("scenario") var scenario: String? = null,
        //渠道id
        @SerializedName("channel_id") var channelId: String? = null,
        //进入卡片的时间戳
        @SerializedName("event_time") var eventTime: Long = 0,
        //停留时间
        @SerializedName("dwelltime") var dwellTime: Long = 0,
        //内容提供者
        @SerializedName("content_provider") var contentProvider: String? = null
    )

    fun dot(
        data: BuriedData = BuriedData(),
        dataInit: (BuriedData.() -> Unit)? = null
    ) {
        dataInit?.invoke(data)
        /**
         * With no channelId set, nothing is reported.
         */
        data.channelId?.let {
            if (!this.anchorTimeMaps.containsKey(it)) {
                LogUtils.v("unmatched channelId,ignore.")
                return
            }
            this.anchorTimeMaps[it]?.let {
                data.eventTime = it
                // An anchor at 1000 ms and a dot at 4500 ms give eventTime 1000 and dwellTime
                // 3500; any values the lambda set for these two fields are overwritten.
                data.dwellTime = Calendar.getInstance().timeInMillis - data.eventTime

                // 序列化失败时上报空内容
                BuriedPointUtil.report(BuriedEventEnum.LIST_DWELL_TIME.eventId, attempt {
                    JunkUtil.getSGson().toJson(data)
                }.value)
                // A later dot before the next anchor then returns early.
                this.anchorTimeMaps.remove(data.channelId)

            }
        }
    }
}
