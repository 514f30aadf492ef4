/*
 * Gson models for a fans list query: Request sends SharkID, an ID and a Size, and Response returns
 * CommonVideoDto.User entries under "List".
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

sealed class FansDto {
    data class Request(
        @SerializedName("SharkID")
        var sharkId: String,

        @SerializedName("ID")
        var id: Long,

        @SerializedName("Size")
        var size: Int
    ) : FansDto()

    data class Response(
        @SerializedName("List")
        var list: ArrayList<CommonVideoDto.User>
    ) : FansDto()
}
