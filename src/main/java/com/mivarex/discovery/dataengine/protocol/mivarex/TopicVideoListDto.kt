/*
 * Gson-mapped request carrying topic ID, VideoID, Size and QueryDirection, and a response with a
 * video list and a NewSize count.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

sealed class TopicVideoListDto {
    data class Request(

        @SerializedName("ID")
        var topicId: Long = 0,

        @SerializedName("VideoID")
        var footVideoId: Long = 0,

        @SerializedName("Size")
        var pageSize: Int = 0,

        @SerializedName("QueryDirection")
        var direction: Int = 0
    ): TopicVideoListDto()

    /**
     * The NewSize key fills totalSize; both fields default to empty or zero.
     */
    data class Response(
        @SerializedName("List")
        var videoList : MutableList<CommonVideoDto.VideoDto> = mutableListOf(),

        @SerializedName("NewSize")
        var totalSize : Long = 0,
    )
}
