/*
 * Wraps a video ID, with an optional VideoDto, for a detail request, and the single VideoDto
 * returned under the Video key.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

sealed class VideoDetailDto {
    data class Request(@SerializedName("ID") var videoId: Long,
                       @SerializedName("Video") var video: CommonVideoDto.VideoDto? = null
    ) : VideoDetailDto()

    data class Response(@SerializedName("Video") var videoDetail: CommonVideoDto.VideoDto) : VideoDetailDto()
}
