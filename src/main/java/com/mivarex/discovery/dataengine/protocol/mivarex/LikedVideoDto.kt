/*
 * Gson-mapped request and response shapes for paging through liked videos; the JSON keys come from
 * the SerializedName annotations, so renaming a Kotlin property does not change the wire format.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

sealed class LikedVideoDto {

    /**
     * Only praiseId and size lack defaults, so Kotlin callers must pass them, while sharkId starts
     * as an empty string and direction as 0.
     */
    data class Request(
            @SerializedName("SharkID")
            var sharkId: String? = "",
            @SerializedName("QueryDirection")
            var direction: Int = 0,
            @SerializedName("PraiseID")
            var praiseId: Long,
            @SerializedName("Size")
            var size: Int
    ) : LikedVideoDto()

    data class Response(
            @SerializedName("TotalSize")
            var totalSize: Int,
            @SerializedName("NewSize")
            var newSize: Int,
            @SerializedName("List")
            var likedList: ArrayList<LikedList>,
            @SerializedName("User")
            var user: CommonVideoDto.User
    ) : LikedVideoDto()

    data class LikedList(
            @SerializedName("PraiseID")
            var praiseID: Long = -1,
            @SerializedName("Video")
            var videoDto: CommonVideoDto.VideoDto
    )
}
