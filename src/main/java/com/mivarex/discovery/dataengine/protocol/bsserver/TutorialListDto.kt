/*
 * Gson-mapped shapes for a tutorial listing exchange: two request forms, and a Response whose
 * modules each nest their tutorials. Default values let missing JSON fields fall back to zero,
 * empty or null.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName
import java.util.Date

sealed class TutorialListDto{
    data class SpecialRequest (
        @SerializedName("ID")
        var iD: Long = 0,
        @SerializedName("LocalSize")
        var localSize: Int = 0,
        @SerializedName("PageSize")
        var pageSize: Int = 0
    ): TutorialListDto()

    /**
     * Version has no SerializedName, so its JSON key is the lowercase field name, unlike the
     * capitalised keys used everywhere else here.
     */
    data class Request(
        var version : Int = 0
    ) : TutorialListDto()

    data class Tutorial(
        @SerializedName("ID")
        var iD: Long = 0,
        @SerializedName("Name")
        var name: String? = "",
        @SerializedName("CoverKey")
        var coverKey: String? = ""
    )

    /**
     * Tutorial and Module are not sealed subtypes; they appear only nested inside a Response.
     */
    data class Module(
        @SerializedName("ID")
        var iD: Long = 0,
        @SerializedName("Name")
        var name: String? = "",
        @SerializedName("Type")
        var type: Int = 0,
        @SerializedName("Num")
        var num: Int = 0,
        @SerializedName("ValidAt")
        var validAt: Date? = null,
        @SerializedName("InvalidAt")
        var invalidAt: Date? = null,
        @SerializedName("Tutorial")
        var tutorial: List<Tutorial> = emptyList()
    )

    data class Response(
        @SerializedName("Version")
        var version: Int = 0,
        @SerializedName("Module")
        var module: List<Module> = emptyList()
    ): TutorialListDto()
}
