package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.Date

/**
 * 提交评论和返回的实体
 */
sealed class CommentSubmitDto {

    /** 请求实体 */
    data class Request(
            /** Content: 评论的主要内容 */
            @SerializedName("Content")
            var content: String? = null,

            @SerializedName("VideoID")
            var videoId: Long,

            /** TimeAxis: 视频时间轴 */
            @SerializedName("TimeAxis")
            var timeAxis: Long,
    ) : CommentSubmitDto()

    /** 返回实体 */
    data class Response(
            /** 头像 */
            @SerializedName("Avatar")
            var avatar: String? = "",

            @SerializedName("CommentID")
            var commentID: Long = 0,

            @SerializedName("Content")
            var content: String? = "",

            @SerializedName("CreatedAt")
            var createdAt: Date? = null,

            /** 是否关注了作者 */
            @SerializedName("FollowState")
            var followState: Int = 0,

            @SerializedName("IsPraised")
            var isPraised: Boolean = false,

            @SerializedName("Nickname")
            var nickname: String? = "",

            @SerializedName("PraiseNum")
            var praiseNum: Long = 0,

            @SerializedName("SharkID")
            var sharkID: String? = "",

            /** ReviewState: 评论发布时的审核状态 */
            @SerializedName("ReviewState")
            var reviewState: Int = 0,

            @SerializedName("Roles")
            var roles: ArrayList<String>,

            @SerializedName("Platform")
            var platform: Int = 0,

            @SerializedName("Flag")
            var flag: String? = null
    ) : CommentSubmitDto()
}
