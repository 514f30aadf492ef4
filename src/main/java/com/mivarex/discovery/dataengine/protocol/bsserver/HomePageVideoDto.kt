/*
 * Describes the JSON request and reply for a paged home-page video list; Gson maps each property
 * to the key in its annotation.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class HomePageVideoDto {

    /**
     * All properties have defaults, so strings start empty, not null, and numbers start at zero.
     */
    data class Request(
        @SerializedName("Dn")
        var dn: String? = "",
        @SerializedName("Fr")
        var fr: String? = "",
        @SerializedName("Ve")
        var ve: String? = "",
        @SerializedName("Imei")
        var imei: String? = "",
        @SerializedName("Nt")
        var nt: String? = "",
        @SerializedName("Page")
        var page: Int = 0,
        @SerializedName("PerPage")
        var perPage: Int = 0,
        @SerializedName("IsShieldAd")
        var isShieldAd : Boolean = false
    )

    data class Response(
        @SerializedName("Uciflow")
        var iflow: ArrayList<CommonVideoDto.VideoDto> = ArrayList()
    )
}
