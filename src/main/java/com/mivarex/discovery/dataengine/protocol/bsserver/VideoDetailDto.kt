/*
 * Gson models for one video's details: Request sends the video ID with an optional VideoDto, and
 * Response carries the returned VideoDto.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class VideoDetailDto {
    data class Request(
        @SerializedName("ID")
        var videoId: Long,
        @SerializedName("Video")
        var video: CommonVideoDto.VideoDto? = null
    ) : VideoDetailDto()

    data class Response(
        @SerializedName("Video")
        var videoDetail: CommonVideoDto.VideoDto
    ) : VideoDetailDto()
}
