package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings a null Video is left out of the request JSON, so only VideoID and
 * Type are sent. Keys missing from a response leave the Long fields at 0 and IsCollected false.
 */
sealed class CollectionActionDto {

    /**
     * 收藏/取消收藏 request
     * @param videoID {long} 视频id
     * @param type {integer} 1:收藏 -1:取消收藏
     * @param video {CommonVideoDto.VideoDto} 视频
     */
    data class Request(
        @SerializedName("VideoID")
        var videoID: Long,
        @SerializedName("Type")
        var type: Int,
        @SerializedName("Video")
        var video: CommonVideoDto.VideoDto? = null
    ) : CollectionActionDto()


    /**
     * 收藏/取消收藏 response
     * @param collectNum {long} 收藏总数
     * @param videoID {long} 视频 ID
     * @param isCollected {boolean} 是否收藏
     * @param collectID {long} 收藏记录ID
     */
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
