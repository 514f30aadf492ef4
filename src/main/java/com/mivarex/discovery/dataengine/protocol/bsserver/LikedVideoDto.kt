/*
 * Models a request and response for a user's liked videos; both extend the sealed LikedVideoDto,
 * and LikedList pairs each PraiseID with its video.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class LikedVideoDto {

    /**
     * praiseId and size have no defaults, so every caller must supply them.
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


    /**
     * praiseID falls back to -1 when built without one.
     */
    data class LikedList(
        @SerializedName("PraiseID")
        var praiseID: Long = -1,
        @SerializedName("Video")
        var videoDto: CommonVideoDto.VideoDto
    )
}
