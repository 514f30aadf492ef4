/*
 * Gson-mapped request and response bodies for a video state exchange: the request sends a video
 * id, the response returns id, share flag and status.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

sealed class VideoStateDto {


    data class Request (
            @SerializedName("VideoID")
            var videoId: Long
    ) : VideoStateDto()


    data class Response(
        @SerializedName("ID")
        var videoId: Long = 0,

        @SerializedName("IsOpenShare")
        var isOpenShare: Boolean = false,

        @SerializedName("Status")
        var status: Int = 0 // video status
    ) : VideoStateDto()

}
