/*
 * Defines the JSON bodies for a video state query; the sealed parent limits subtypes to Request,
 * which sends the video id, and Response.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class VideoStateDto {
    data class Request(
            // 视频id
            @SerializedName("VideoID")
            var videoId: Long
    ) : VideoStateDto()

    /**
     * Every field has a default, so Kotlin also generates a no-argument constructor.
     */
    data class Response(
            // video id
            @SerializedName("ID")
            var videoId: Long = 0,
            // 分享状态，true表示分享，false表示不分享
            @SerializedName("IsOpenShare")
            var isOpenShare: Boolean = false,
            // 0表示被屏蔽
            @SerializedName("Status")
            var status: Int = 0
    ) : VideoStateDto()
}
