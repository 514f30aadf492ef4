/*
 * Gson-mapped request and response for one page of a game's videos, selected by game, device, page
 * and page size.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class SingleGameVideoDto{
    data class Request(
        @SerializedName("GameId")
        var gameId:Long = 0,
        @SerializedName("DeviceId")
        var deviceId: String? = "",
        @SerializedName("Page")
        var page:Int = 0,
        @SerializedName("PerPage")
        var perPage:Int = 0,
    )

    /**
     * Every parameter has a default, so a no-arg constructor exists and a missing Tgliflow key
     * leaves an empty list.
     */
    data class Response(
        @SerializedName("Tgliflow")
        var iflow: ArrayList<CommonVideoDto.VideoDto>  = ArrayList()

    )
}
