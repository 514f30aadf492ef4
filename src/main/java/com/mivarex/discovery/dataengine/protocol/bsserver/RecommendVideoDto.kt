/*
 * Gson-mapped bodies for a paged video list: the request carries device, firmware, client and
 * network details with page, page size and an ad-blocking flag, and the response returns the
 * videos.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

sealed class RecommendVideoDto {
    data class Request(
            @SerializedName("Dn")
            var dn: String? = "", // 机型

            @SerializedName("Fr")
            var fr: String? = "", // 固件版本

            @SerializedName("Ve")
            var ve: String? = "", // 客户端版本

            @SerializedName("Imei")
            var imei: String? = "", // imei信息

            @SerializedName("Nt")
            var nt: String? = "", // 网络类型

            @SerializedName("Page")
            var page: Int = 0,

            @SerializedName("PerPage")
            var perPage: Int = 0,

            @SerializedName("IsShieldAd")
            var isShieldAd: Boolean = false // 是否屏蔽广告
    )

    /**
     * The JSON key "Recommend" maps to the field named iflow, which starts as an empty list rather
     * than null.
     */
    data class Response(
            @SerializedName("Recommend")
            var iflow: ArrayList<CommonVideoDto.VideoDto> = arrayListOf()
    )
}
