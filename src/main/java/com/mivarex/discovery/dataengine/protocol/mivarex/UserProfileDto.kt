/*
 * Groups a user profile lookup's request and reply under one sealed parent, so a `when` over
 * UserProfileDto only has to handle Request and Response. Request sends a SharkID. Response
 * carries the avatar, names, follow state and follower, praise and video counts, which Gson
 * decodes from capitalised keys.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

sealed class UserProfileDto {

    data class Request(
            @SerializedName("SharkID")
            var sharkId: String = ""
    ) : UserProfileDto()

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor. Flag
     * alone is nullable and defaults to null rather than an empty string.
     */
    data class Response(
            @SerializedName("Avatar")
            var avatar: String = "",
            @SerializedName("CreatedAt")
            var createdAt: String = "",
            @SerializedName("FollowState")
            var followState: Int = 0,
            @SerializedName("Followers")
            var followers: Long = 0,
            @SerializedName("Following")
            var following: Long = 0,
            @SerializedName("Nickname")
            var nickname: String = "",
            @SerializedName("PraiseNum")
            var praiseNum: Long = 0,
            @SerializedName("PraiseVideoCount")
            var praiseVideoCount: Int = 0,
            @SerializedName("ShareVideoCount")
            var shareVideoCount: Int = 0,
            @SerializedName("CollectVideoCount")
            var collectVideoCount: Int = 0,
            @SerializedName("SharkID")
            var sharkID: String = "",
            @SerializedName("UnionId")
            var unionId: String = "",
            @SerializedName("VideoCount")
            var videoCount: Int = 0,
            @SerializedName("Flag")
            var flag: String? = null
    ) : UserProfileDto()

}
