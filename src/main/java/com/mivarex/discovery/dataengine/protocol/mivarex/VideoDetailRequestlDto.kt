/*
 * Holds one video's details as a Gson-mapped data class, with each property bound to a capitalized
 * JSON key by @SerializedName. Every constructor parameter has a default, so Kotlin also emits a
 * no-argument constructor, and keys missing from the JSON keep the defaults shown.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

/**
 * Most property names mirror their keys, but videoLength maps to "TimeLength", so renaming either
 * side breaks the mapping.
 */
data class VideoDetailRequestlDto(

    @SerializedName("UnionID")
    var unionID: String? = "",

    @SerializedName("Avatar")
    var avatar: String? = "",

    @SerializedName("UserName")
    var userName: String? = "",

    @SerializedName("Description")
    var description: String? = "",

    @SerializedName("VideoKey")
    var videoKey: String? = "",

    @SerializedName("CoverKey")
    var coverKey: String? = "",

    @SerializedName("Size")
    var size: Long = 0,

    @SerializedName("FrameRate")
    var frameRate: Float = 0.0f,

    @SerializedName("FrameRatePoints")
    var frameRatePoints: List<Float>? = emptyList(),

    @SerializedName("Delay")
    var delay: Float = 0.0f,

    @SerializedName("DelayPoints")
    var delayPoints: List<Float>? = emptyList(),

    @SerializedName("Model")
    var model: String? = "",

    @SerializedName("GameTag")
    var gameTag: String? = "",

    @SerializedName("GameDesc")
    var gameDesc: String? = "",

    @SerializedName("APM")
    var apm: Int = 0,

    @SerializedName("TimeLength")
    var videoLength: Long = 0L,

    @SerializedName("VideoType")
    var videoType: Int = 0

)
