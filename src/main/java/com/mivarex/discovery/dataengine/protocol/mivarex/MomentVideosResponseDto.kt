/*
 * Holds the parsed form of a moment-videos response, meant for Gson, which reads JSON keys named
 * by each @SerializedName. The outer object takes the "List" array, and each array element becomes
 * one nested video record.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import java.util.Date

/**
 * Renaming momentVideoList in Kotlin is safe because the "List" key is fixed by the annotation.
 * Changing that string changes which JSON key is read.
 */
data class MomentVideosResponseDto(
    @SerializedName("List")
    var momentVideoList: ArrayList<MomentVideoDto>
) {
    /**
     * One video entry whose properties keep the JSON key casing in their annotations. CreatedAt
     * and VideoTime become java.util.Date values, so how their text is parsed depends on the date
     * settings of the Gson instance used. Since videoTime has no default, Kotlin callers building
     * this class must pass it explicitly.
     */
    data class MomentVideoDto(
        @SerializedName("ID")
        var iD: Long = 0,
        @SerializedName("UnionID")
        var unionID: String? = "",
        @SerializedName("UserName")
        var userName: String? = "",
        @SerializedName("Avatar")
        var avatar: String? = "",
        @SerializedName("Description")
        var description: String? = "",
        @SerializedName("VideoKey")
        var videoKey: String? = "",
        @SerializedName("CoverKey")
        var coverKey: String? = "",
        @SerializedName("FrameRatePoints")
        var frameRatePoints: String?= "",
        @SerializedName("DelayPoints")
        var delayPoints: String?= "",
        @SerializedName("Size")
        var size: Long = 0,
        @SerializedName("FrameRate")
        var frameRate: Double = 0.0,
        @SerializedName("Delay")
        var delay: Double = 0.0,
        @SerializedName("Url")
        var url: String? = "",
        @SerializedName("Model")
        var model: String? = "",
        @SerializedName("GameTag")
        var gameTag: String? = "",
        @SerializedName("GameDesc")
        var gameDesc: String? = "",
        @SerializedName("PlayNum")
        var playNum: Long = 0,
        @SerializedName("APM")
        var aPM: Int = 0,
        @SerializedName("TimeLength")
        var timeLength: Long = 0,
        @SerializedName("VideoType")
        var videoType: Int = 0,
        @SerializedName("CloudType")
        var cloudType: Int = 0,
        @SerializedName("BGM")
        var bGM: Int = 0,
        @SerializedName("Status")
        var status: Int = 0,
        @SerializedName("VideoKeyWithBgm")
        var videoKeyWithBgm: String? = "",
        @SerializedName("Title")
        var title: String? = "",
        @SerializedName("SubTitle")
        var subTitle: String? = "",
        @SerializedName("CreatedAt")
        var createdAt: Date? = null,
        @SerializedName("VideoTime")
        var videoTime: Date?,
        @SerializedName("MatchMd5")
        var matchMd5:String? = null
    )
}
