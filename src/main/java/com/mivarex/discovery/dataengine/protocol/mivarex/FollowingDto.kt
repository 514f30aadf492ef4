/*
 * Gson models for a list query: the request sends SharkID, ID and Size, and the response returns
 * CommonVideoDto.User entries under the key List.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

sealed class FollowingDto {
    data class Request(
        @SerializedName("SharkID")
        var sharkId: String,
        @SerializedName("ID")
        var id: Long,
        @SerializedName("Size")
        var size: Int,
    ) : FollowingDto()

    data class Response(
        @SerializedName("List")
        var list: ArrayList<CommonVideoDto.User>
    ) : FollowingDto()
}
