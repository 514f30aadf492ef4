/*
 * Gson-mapped header exchange: HeaderRequestDto sends a version and a source id, both defaulting
 * to 1, and Response returns a version with a list of banner items, each of which may carry a
 * LandParam.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

import java.util.ArrayList
import java.util.Date

sealed class HeaderDto {

    data class HeaderRequestDto(
        @SerializedName("version") var version: Int = 1,
        @SerializedName("sourceId") var sourceId: Int = 1
    ) : HeaderDto()

    /**
     * LandParam does not extend HeaderDto, so it appears only nested inside BannerItemDto.content;
     * every field defaults to an empty string.
     */
    data class LandParam(
        @SerializedName("Url") var url: String = "",
        @SerializedName("VideoID") var videoId: String = "",
        @SerializedName("SharkID") var sharkId: String = "",// 黑鲨APPid, 黑鲨跳转使用
        @SerializedName("GameID") var gameId: String = "",//游戏id, 黑鲨App内部跳转使用
        @SerializedName("Uri") var uri: String = ""//黑鲨跳转使用
    )

    /**
     * validAt, invalidAt and type have no defaults, so code constructing an item must pass them;
     * both dates may be null.
     */
    data class BannerItemDto(
        @SerializedName("ID") var id: Long = 1,
        @SerializedName("Name") var name: String? = "",
        @SerializedName("Img") var img: String? = "",
        @SerializedName("TGLImg") var tglImg: String? = "",//小水滴置顶 item bg Url
        @SerializedName("DarkStatusBar") var darkStatusBar: Boolean = false,// 是否开启黑色状态栏
        @SerializedName("ValidAt") var validAt: Date?,
        @SerializedName("InvalidAt") var invalidAt: Date?,
        @SerializedName("Type") var type: Int,
        @SerializedName("Content") var content: LandParam? = null,
    )

    data class Response(
        @SerializedName("Version") var version: Int,
        @SerializedName("Banners") var banners:ArrayList<BannerItemDto>
    ) : HeaderDto()
}
