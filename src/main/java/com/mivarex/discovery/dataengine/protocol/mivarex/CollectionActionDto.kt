/*
 * Gson data classes for a collect action on one video: a request naming the video, and a response
 * with the collect count, collected state and collect ID.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

sealed class CollectionActionDto {
    /**
     * Video defaults to null, and Gson by default leaves null fields out of the JSON.
     */
    data class Request(
        @SerializedName("VideoID")
        var videoID: Long,
        @SerializedName("Type")
        var type: Int,
        @SerializedName("Video")
        var video: CommonVideoDto.VideoDto? = null
    ) : CollectionActionDto()

    data class Response(
        @SerializedName("CollectNum")
        var collectNum: Long,
        @SerializedName("VideoID")
        var videoID: Long,
        @SerializedName("IsCollected")
        var isCollected: Boolean,
        @SerializedName("CollectID")
        var collectID: Long
    ) : CollectionActionDto()
}
