/*
 * Gson-mapped shapes for a header banner exchange: a request with version and source id, and a
 * response holding a version and a banner list whose items may nest a LandParam. The request uses
 * lowercase JSON keys, while the response, banner and LandParam use capitalized ones.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only HeaderRequestDto and Response extend HeaderDto, so a when over HeaderDto covers those two;
 * BannerItemDto and LandParam are nested here but are not subtypes.
 */
sealed class HeaderDto {

    /**
     * Both parameters have defaults, so Kotlin generates a no-arg constructor, and Gson fills in 1
     * for any key the JSON lacks.
     */
    data class HeaderRequestDto(
            @SerializedName("version")
            var version: Int = 1,
            @SerializedName("sourceId")
            var sourceId: Int = 1
    ) : HeaderDto()

    data class Response(
            @SerializedName("Version")
            var version: Int,
            @SerializedName("Banners")
            var banners: ArrayList<BannerItemDto>
    ) : HeaderDto()

    /**
     * ValidAt and InvalidAt are nullable, so a banner may have no validity bounds; Content stays
     * null unless a LandParam object is present.
     */
    data class BannerItemDto(
            @SerializedName("ID")
            var id: Long = 1,

            @SerializedName("Name")
            var name: String? = "",

            @SerializedName("Img")
            var img: String? = "",

            @SerializedName("TGLImg")
            var tglImg: String? = "",

            @SerializedName("ValidAt")
            var validAt: Date?,

            @SerializedName("InvalidAt")
            var invalidAt: Date?,

            @SerializedName("Type")
            var type: Int,

            @SerializedName("Content")
            var content: LandParam? = null
    )

    /**
     * Every field defaults to an empty string, so a missing key reads as "" rather than null.
     */
    data class LandParam(
            @SerializedName("Url")
            var url: String = "",
            //url	对应banner的url地址
            @SerializedName("VideoID")
            var videoId: String = "",
            //video_id	对应banner点击后的视频ID
            @SerializedName("SharkID")
            var sharkId: String = "",
            @SerializedName("GameID")
            var gameId: String = "",
            @SerializedName("Uri")
            var uri: String = ""
    )
}
