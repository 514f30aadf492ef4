/*
 * Two Gson-mapped holders, neither extending the sealed class: Request is a flat record of string
 * codes, a timestamp and a duration, and Content holds three integers.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class UcVideoConsumeDto {
    /**
     * Content is typed String, so a Content object must first become JSON text; left null, Gson's
     * default settings drop the key.
     */
    data class Request(
        @SerializedName("Dn")
        var dn: String = "",
        @SerializedName("Fr")
        var fr: String = "",
        @SerializedName("Ve")
        var ve: String = "",
        @SerializedName("Imei")
        var imei: String = "",
        @SerializedName("Nt")
        var nt: String = "",
        @SerializedName("ExtraParams")
        var extraParams: String = "",
        @SerializedName("Tm")
        var tm: Long = 0,
        @SerializedName("Duration")
        var duration: Long = 0,
        @SerializedName("Content")
        var content: String? = null
    )

    data class Content(
        @SerializedName("played")
        var played: Int = 0,
        @SerializedName("scene")
        var scene: Int = 0,
        @SerializedName("auto")
        var auto: Int = 0
    )
}
