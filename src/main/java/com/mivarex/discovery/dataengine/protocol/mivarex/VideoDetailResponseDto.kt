/*
 * Holds video detail data returned as JSON, with each field bound by @SerializedName to a
 * capitalized key.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

/**
 * When keys are missing, id stays 0 and the strings stay empty.
 */
data class VideoDetailResponseDto(

    @SerializedName("ID")
    var id: Long = 0,

    @SerializedName("Image")
    var image: String? = "",

    @SerializedName("SubTitle")
    var subTitle: String? = "",

    @SerializedName("Title")
    var title: String? = "",

    @SerializedName("Url")
    var url: String? = ""

)
