/*
 * Gson-mapped bodies: the request sends a video ID plus an optional video object under "Video",
 * and the response carries one video object.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class RealUrlDto {
    data class Request(
            @SerializedName("VideoID")
            var videoId: Long = 0,

            @SerializedName("Video")
            var video: CommonVideoDto.VideoDto? = CommonVideoDto.VideoDto()
    )

    data class Response(
            @SerializedName("Video")
            var video: CommonVideoDto.VideoDto = CommonVideoDto.VideoDto()
    )
}
