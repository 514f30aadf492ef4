/*
 * Gson data classes for liking a comment: the request sends the comment ID and an action code, and
 * the response returns the like count and state.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

sealed class CommentLikeStateDto {
    data class Request(
        @SerializedName("CommentID")
        var id: Long,
        @SerializedName("Action")
        var action :Int
    ): CommentLikeStateDto()

    /**
     * The JSON Praise keys map to the like-named properties.
     */
    data class Response(
        @SerializedName("CommentID")
        var id: Long,
        @SerializedName("PraiseNum")
        var likeNum: Long,
        @SerializedName("IsPraised")
        var isLike : Boolean
    ): CommentLikeStateDto()
}
