package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

/**
 * 点赞请求和返回的实体
 */
sealed class CommentLikeStateDto {

    /** 请求实体 */
    data class Request(
            @SerializedName("CommentID")
            var id: Long,

            @SerializedName("Action")
            var action: Int
    ) : CommentLikeStateDto()

    /** 返回实体 */
    data class Response(
            @SerializedName("CommentID")
            var id: Long,

            @SerializedName("PraiseNum")
            var likeNum: Long,

            @SerializedName("IsPraised")
            var isLike: Boolean
    ) : CommentLikeStateDto()
}
