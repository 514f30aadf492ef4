/*
 * Defines the Gson wire shapes for paging shared videos: the request sends a cursor ID, a
 * direction and a size, and the response returns a total count, user info and a video list.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

sealed class SharedVideoDto {

    /**
     * Only id and size have no defaults, so every construction must supply them.
     */
    data class Request(
        @SerializedName("SharkID")
        var sharkId: String? = "",

        @SerializedName("GameTag")
        var gameTag: String? = "",

        // 加载方向
        @SerializedName("QueryDirection")
        var direction: Int = 0,

        // 当前加载的 ID
        @SerializedName("ID")
        var id: Long,

        // 当前页的数量
        @SerializedName("Size")
        var size: Int
    ) : SharedVideoDto()

    data class Response(
        // 所有符合条件视频数量
        @SerializedName("TotalSize")
        var totalSize: Int,

        // 用户信息
        @SerializedName("User")
        var user: CommonVideoDto.User,

        @SerializedName("List")
        var sharedList: ArrayList<CommonVideoDto.VideoDto>
    ) : SharedVideoDto()
}
