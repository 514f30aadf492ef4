/*
 * Holds a description-update reply that Gson fills from capitalised JSON keys such as "SubTitle",
 * with zero or empty-string defaults for absent fields.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

data class UpdateDescResponseDto(
        @SerializedName("ID")
        var id:Long = 0,
        @SerializedName("Image")
        var image:String? = "",
        @SerializedName("SubTitle")
        var subTitle:String? = "",
        @SerializedName("Title")
        var title:String? = "",
        @SerializedName("Url")
        var url:String? = ""
)
