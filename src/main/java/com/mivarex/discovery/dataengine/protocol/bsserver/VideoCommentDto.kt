/*
 * Gson models for paging through a video's comments. A Request names the video, the page Size and
 * a NextKey. A Response returns that page's Comment list, a NextKey for the next call and
 * TotalSize.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.Date

sealed class VideoCommentDto {
    data class Request(
            @SerializedName("NextKey")
            var nextKey: String? = "",
            @SerializedName("Size")
            var size: Int = 0,
            @SerializedName("VideoID")
            var videoID: Long = 0L
    ) : VideoCommentDto()

    /**
     * List has no default, and neither does Comment's Roles, so Response and Comment lack a
     * no-argument constructor. Gson then creates them without running the constructor, so JSON
     * fields that are absent stay null or zero instead of taking the declared defaults.
     */
    data class Response(
            @SerializedName("List")
            var list: List<Comment>,
            @SerializedName("NextKey")
            var nextKey: String? = "",
            @SerializedName("TotalSize")
            var totalSize: Long = 0L
    ) : VideoCommentDto()

    /**
     * Comment does not extend VideoCommentDto; it is only nested here.
     */
    data class Comment(
            @SerializedName("Avatar")
            var avatar: String? = "",
            @SerializedName("CommentID")
            var commentID: Long = 0L,
            @SerializedName("Content")
            var content: String? = "",
            @SerializedName("CreatedAt")
            var createdAt: Date? = null,
            @SerializedName("FollowState")
            var followState: Int = 0,
            @SerializedName("IsPraised")
            var isPraised: Boolean = false,
            @SerializedName("Nickname")
            var nickname: String? = "",
            @SerializedName("PraiseNum")
            var praiseNum: Long = 0L,
            @SerializedName("SharkID")
            var sharkID: String? = "",
            @SerializedName("ReviewState")
            var reviewState: Int = 0,
            @SerializedName("Platform")
            var platform: Int = 0,
            @SerializedName("Roles")
            var roles: ArrayList<String>,
            @SerializedName("Flag")
            var flag: String? = null
    )
}
