/*
 * Builds a content view-time event and reports it as JSON through BuriedPointUtil. A caller either
 * passes a BuriedData or lets dot create one, and can adjust it with a receiver lambda. dot
 * serializes the data with JunkUtil.sGson and sends it under the CONTENT_VIEW_TIME event id.
 */
package com.mivarex.discovery.dataengine.bury

import com.mivarex.discovery.common.util.BuriedPointUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.google.gson.annotations.SerializedName
import org.jetbrains.anko.attempt

object ContentViewTime {

    data class BuriedData(
        /**
         * 内容提供方
         */
        @SerializedName("content_provider")
        var contentProvider: String? = null,
        /**
         * 内容ID
         */
        @SerializedName("content_id")
        var contentId: String? = null,
        /**
         * 内容类型
         */
        @SerializedName("content_type")
        var contentType: String? = null,

        @SerializedName("record_type")
        var recordType: String? = null,
        /**
         * 模块场景 可以为空
         */
        @SerializedName("scenario")
        var scenario: String? = null,
        /**
         * 入口触发的渠道ID 可能会是空
         */
        @SerializedName("channel_id")
        var channelId: String? = null,
        /**
         * 播放时长,不算点击到开始播放
         */
        @SerializedName("play_time")
        var playTime: Long = 0,
        /**
         * 点击到开始播放的耗时
         */
        @SerializedName("click2play_duration")
        var click2PlayDuration: Long = 0,
        /**
         * 视频总时长
         */
        @SerializedName("video_length")
        var videoLength: Long = 0,

        @SerializedName("event_time")
        var eventTime: Long = 0
    )

    /**
     * The lambda runs on the given instance, so a BuriedData passed in by the caller is changed in
     * place. With no arguments, a fresh all-default BuriedData is used.
     */
    fun dot(data:BuriedData = BuriedData(), dataInit: (BuriedData.() -> Unit)? = null) {
        if (dataInit != null) data.apply(dataInit)

        /**
         * An eventTime left at its default of 0 stops the report entirely, so callers must set it
         * for anything to be sent.
         */
        if (data.eventTime != 0L) {
            // attempt catches serialization exceptions, and in that case its value is null and
            // null is passed as the payload.
            BuriedPointUtil.report(
                BuriedEventEnum.CONTENT_VIEW_TIME.eventId,
                attempt { JunkUtil.sGson.toJson(data) }.value
            )
        }
    }
}
