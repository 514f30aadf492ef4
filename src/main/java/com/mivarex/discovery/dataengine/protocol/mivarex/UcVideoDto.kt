/*
 * Gson bodies for one video call: Request sends a VideoID and an optional video, Response returns
 * a non-null video defaulting to an empty one.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName
import com.mivarex.discovery.dataengine.protocol.bsserver.CommonVideoDto

sealed class UcVideoDto {
    //请求
    data class Request(
        @SerializedName("VideoID") var videoId: Long = 0L,
        @SerializedName("Video") var video: CommonVideoDto.VideoDto? = CommonVideoDto.VideoDto()
    )
    //响应
    data class Response(
        @SerializedName("Video") var video: CommonVideoDto.VideoDto = CommonVideoDto.VideoDto()
    )
}
