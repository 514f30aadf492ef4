/*
 * Gson-mapped fans list call: Request sends SharkID, ID and Size, and Response returns
 * CommonVideoDto.User entries under the "List" key.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

abstract class FansDto private constructor() {
    //获取粉丝列表请求Bean
    data class Request(
        @SerializedName("SharkID")
        var sharkId: String,
        @SerializedName("ID")
        var id: Long,
        @SerializedName("Size")
        var size: Int
    ): FansDto()

    data class Response(
        @SerializedName("List") var list: ArrayList<CommonVideoDto.User>
    ) : FansDto()
}
