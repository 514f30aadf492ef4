/*
 * Defines the Gson wire shapes for page-number paging of the videos of one game; the response
 * wraps its list under the Tgliflow key.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

sealed class SingleGameVideoDto {

    data class Request(
        // GameId 游戏ID
        @SerializedName("GameId")
        var gameId: Long = 0,

        // deviceID 设备ID
        @SerializedName("DeviceId")
        var deviceId: String? = "",

        // Page 当前加载的页码
        @SerializedName("Page")
        var page: Int = 0,

        // PerPage 每页加载的数据条数
        @SerializedName("PerPage")
        var perPage: Int = 0
    )

    /**
     * Defaults to an empty list, so building a Response with no arguments yields no videos.
     */
    data class Response(
        @SerializedName("Tgliflow")
        var iflow: ArrayList<CommonVideoDto.VideoDto> = arrayListOf()
    )
}
