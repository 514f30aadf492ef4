/*
 * Request and response for a topic's videos: Request pages by video ID, size and direction, and
 * Response pairs each video with its TopicVideoID and adds a total count.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class TopicVideoListDto {
    data class Request(
        @SerializedName("ID") var footVideoId: Long = 0,
        @SerializedName("TopicID")
        var topicId: Long = 0,
        @SerializedName("Size") var pageSize: Int = 0,
        @SerializedName("QueryDirection") var direction: Int = 0
    ) : TopicVideoListDto()

    /**
     * Unlike Request, this class and Response are plain nested classes, not subtypes of
     * TopicVideoListDto.
     */
    data class TopicVideoDto (
        @SerializedName("TopicVideoID")
        var topicVideoId: Long = -1,
        @SerializedName("Video")
        var videoDto: CommonVideoDto.VideoDto
    )

    data class Response(
        @SerializedName("List")
        var videoList: List<TopicVideoDto> = ArrayList<TopicVideoDto>(),
        @SerializedName("TotalSize")
        var totalSize: Long = 0
    )
}
