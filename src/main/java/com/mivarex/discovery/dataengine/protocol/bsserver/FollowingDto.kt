/*
 * Gson maps Request to JSON keys SharkID, ID and Size, and reads the Response List array into
 * CommonVideoDto.User objects.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

/**
 * Sealed, so Request and Response are its only subtypes.
 */
sealed class FollowingDto {

    data class Request(
        @SerializedName("SharkID")
        var sharkId: String,
        @SerializedName("ID")
        var id: Long,
        @SerializedName("Size")
        var size: Int
    ): FollowingDto()

    data class Response(
        @SerializedName("List")
        var list: ArrayList<CommonVideoDto.User>
    ): FollowingDto()


}
