/*
 * Gson-mapped shapes for paging home-page videos: a request with device, network and paging
 * fields, and a response listing CommonVideoDto.VideoDto items.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

/**
 * Request and Response are nested here but do not extend HomePageVideoDto.
 */
sealed class HomePageVideoDto {
    //网络传输的数据对象
    data class Request(
            @SerializedName("Dn")
            var dn: String?="",

            @SerializedName("Fr")
            var fr: String?="",

            @SerializedName("Ve")
            var ve: String?="",

            @SerializedName("Imei")
            var imei: String?="",

            @SerializedName("Nt")
            var nt: String?="",

            @SerializedName("Page")
            var page: Int=0,
            //页码，从0开始

            @SerializedName("PerPage")
            var perPage: Int=0,
            //每页数据数量

            @SerializedName("IsShieldAd")
            var isShieldAd:Boolean = false
            //是否屏蔽广告
    )

    /**
     * The "Uciflow" key fills iflow, and the empty-list default means a missing key yields an
     * empty list rather than null.
     */
    data class Response(
            @SerializedName("Uciflow")
            var iflow: ArrayList<CommonVideoDto.VideoDto> = ArrayList()
    )
}
