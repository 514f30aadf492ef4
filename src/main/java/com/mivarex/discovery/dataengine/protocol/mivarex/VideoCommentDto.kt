/*
 * Groups the Gson-mapped JSON shapes of a paged video comment listing: a Request naming the video,
 * the page size and a NextKey cursor, a Response carrying one page of Comment entries with the
 * next cursor and a total count, and the Comment record itself.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

import java.util.Date

sealed class VideoCommentDto {
    /**
     * Every field has a default, so Request() builds with an empty NextKey, size 0 and videoID 0.
     */
    data class Request(
            @SerializedName("NextKey") var nextKey: String? = "",
            @SerializedName("Size") var size: Int = 0,
            @SerializedName("VideoID") var videoID: Long = 0L) : VideoCommentDto()

    /**
     * list has no default, so Kotlin callers must supply it.
     */
    data class Response(
            @SerializedName("List") var list: List<Comment>,
            @SerializedName("NextKey") var nextKey: String? = "",
            @SerializedName("TotalSize") var totalSize: Long = 0L) : VideoCommentDto()

    /**
     * Every field except roles has a default; createdAt is a Date, so how it parses depends on the
     * date settings of the Gson instance used.
     */
    data class Comment(
            @SerializedName("Avatar") var avatar: String? = "",
            @SerializedName("CommentID") var commentID: Long = 0,
            @SerializedName("Content") var content: String? = "",
            @SerializedName("CreatedAt") var createdAt: Date? = null,
            @SerializedName("FollowState") var followState: Int = 0,
            @SerializedName("IsPraised") var isPraised: Boolean = false,
            @SerializedName("Nickname") var nickname: String? = "",
            @SerializedName("PraiseNum") var praiseNum: Long = 0,
            @SerializedName("SharkID") var sharkID: String? = "",
            @SerializedName("ReviewState") var reviewState: Int = 0,
            @SerializedName("Platform") var platform: Int = 0,
            @SerializedName("Roles") var roles: ArrayList<String>,
            @SerializedName("Flag") var flag: String? = null
    )
}
