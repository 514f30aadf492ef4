/*
 * Groups the request and response shapes of one user-profile exchange under a sealed class, so a
 * when over UserProfileDto needs only the Request and Response branches. Request sends a SharkID;
 * Response returns identity strings and follower, praise and video counters.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class UserProfileDto {

    /**
     * The JSON key SharkID maps to sharkId here but to sharkID in Response; only the key, not the
     * property name, has to match the server.
     */
    data class Request(

            @SerializedName("SharkID")

            var sharkId: String = ""

    ) : UserProfileDto()

    /**
     * Counters default to zero and most strings to empty, so absent keys read as blank, while
     * Flag, BackgroundImg and UserID stay null when absent and need null checks.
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

            var following: Long= 0,

            @SerializedName("Nickname")

            var nickname: String = "",

            @SerializedName("PraiseNum")

            var praiseNum: Long= 0,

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

            var flag: String? = null,

            @SerializedName("BackgroundImg")

            var userBackground: String? = null,

            @SerializedName("UserID")

            var userIDStr: String? = null

    ) : UserProfileDto()
}
