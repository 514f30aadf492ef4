/*
 * Gson-mapped bodies for reporting a like action on a video: the request carries the video ID, an
 * action code and an optional video, and the response returns the praise ID, like count and liked
 * flag. Both subclass the sealed parent, so a `when` over it can cover them fully.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class ReportLikeStateDto {

    data class Request constructor(

            /**
             * Video Id
             */
            @SerializedName("VideoID")
            var id: Long,

            /**
             * Like action
             */
            @SerializedName("Action")
            var action: Int,

            @SerializedName("Video")
            var videoDto: CommonVideoDto.VideoDto? = null

    ) : ReportLikeStateDto()

    /**
     * No field has a default, so code that builds this in Kotlin must supply all four values.
     */
    data class Response constructor(

            /**
             * Video Id
             */
            @SerializedName("VideoID")
            var id: Long,

            /**
             * Like id
             */
            @SerializedName("PraiseID")
            var praiseID: Long,

            /**
             * Like count
             */
            @SerializedName("PraiseNum")
            var likeNum: Long,

            /**
             * Is like
             */
            @SerializedName("IsPraised")
            var isLike: Boolean

    ) : ReportLikeStateDto()
}
