/*
 * Gson request and response shapes for fetching a video's danmaku list, keyed by the video ID and
 * returning one item per comment.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

/**
 * @Description: 弹幕对象
 */

sealed class DanmaDto {
    data class Request(@SerializedName("VideoID") var videoId: Long) : DanmaDto()

    data class Response(
            @SerializedName("List") var danmaList: ArrayList<DanmaItemDto>
    ) : DanmaDto()

    /**
     * Each entry holds the comment ID, its text, an IsMyself flag and a TimeAxis position.
     */
    data class DanmaItemDto(
            @SerializedName("CommentID") var commentId: Long = 0,
            @SerializedName("Content") var content: String? = "",
            @SerializedName("IsMyself") var isMyself: Boolean = false,
            @SerializedName("TimeAxis") var timeAxis: Long = 0
    )


}
