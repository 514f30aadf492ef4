/*
 * Gson-mapped payloads for starting a moment video upload: a request with the video's metadata and
 * its frame-rate and delay samples, and a response with the server ID, share-card text and image,
 * and whether the upload is still needed.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class MomentUploadBeginDto {
    /**
     * With Gson's default settings, null fields are left out when serializing, so "MatchMd5" and
     * "VideoMd5" are sent only once set, while the other strings go out as empty text; the Kotlin
     * field duration maps to the "TimeLength" key.
     */
    data class Request(
        @SerializedName("Description")
        var description: String? = "",
        @SerializedName("VideoKey")
        var videoKey: String? = "",
        @SerializedName("CoverKey")
        var coverKey: String? = "",
        @SerializedName("Size")
        var size: Long = 0,
        @SerializedName("FrameRate")
        var frameRate: Double = 0.0,
        @SerializedName("FrameRatePoints")
        var frameRatePoints: List<Double>? = emptyList(),
        @SerializedName("Delay")
        var delay: Double = 0.0,
        @SerializedName("DelayPoints")
        var delayPoints: List<Double>? = emptyList(),
        @SerializedName("Model")
        var model: String? = "",
        @SerializedName("GameDesc")
        var gameDesc: String? = "",
        @SerializedName("APM")
        var apm: Int = 0,
        @SerializedName("TimeLength")
        var duration: Long = 0,
        @SerializedName("VideoTime")
        var videoTime: Long = 0,
        @SerializedName("VideoType")
        var videoType: Int = 0,
        @SerializedName("CloudType")
        var cloudType: Int = 0,
        @SerializedName("MatchMd5")
        var matchMd5: String? = null,
        @SerializedName("VideoMd5")
        var videoMd5: String? = null,
        @SerializedName("IsOpenShare")
        var isOpenShare: Boolean = true,
        @SerializedName("Package")
        var `package`: String? = "",
        @SerializedName("Bgm")
        var bgm: Int = 0,
        @SerializedName("ID")
        var id: Long = 0,
        @SerializedName("Word")
        var word: String? = "",
        @SerializedName("Topic")
        var topic: List<CommonVideoDto.TopicInfo>? = emptyList()
    ) : MomentUploadBeginDto()


    /**
     * Every parameter has a default, so Kotlin adds a no-argument constructor and Gson keeps
     * defaults for absent keys: a reply without "IsNeedUpload" reads as true, but an explicit null
     * gives null.
     */
    data class Response(
        @SerializedName("ID")
        var serverId: Long = 0,
        @SerializedName("Image")
        var image: String? = "",
        @SerializedName("SubTitle")
        var subTitle: String? = "",
        @SerializedName("Title")
        var title: String? = "",
        @SerializedName("Url")
        var shareUrl: String? = "",
        @SerializedName("IsNeedUpload")
        var isNeedUpload: Boolean? = true
    ) : MomentUploadBeginDto()
}
