/*
 * Holds the JSON bodies for starting a moment upload. The Request describes the video: storage
 * keys, size, frame-rate and delay samples, game and device details, hashes and share flags. The
 * Response returns the server's ID and the share title, image and URL. Gson reads and writes each
 * property under the key in its SerializedName annotation, so a Kotlin name can differ from its
 * key, as duration does with TimeLength.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

/**
 * Sealed, so a when over the two subtypes declared here can be exhaustive.
 */
sealed class MomentUploadBeginDto {
    /**
     * Every parameter has a default, so an empty Request holds zeros, empty strings and empty
     * lists, except matchMd5 and videoMd5, which start as null; `package` needs backticks because
     * package is a Kotlin keyword.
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
        @SerializedName("GameTag")
        var gameTag: String? = "",
        @SerializedName("GameDesc")
        var gameDesc: String? = "",
        @SerializedName("APM")
        var apm: Int = 0,
        @SerializedName("TimeLength")
        var duration: Long = 0,
        @SerializedName("VideoTime")
        var videoTime: Long = 0,
        /**
         * 分享的视频类型
         */
        @SerializedName("VideoType")
        var videoType: Int = 0,
        /**
         * 视频的上传类型
         */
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
        var word: String? = "") : MomentUploadBeginDto()

    /**
     * serverId comes from the ID key; isNeedUpload keeps true when the key is absent but is
     * nullable, so a JSON null yields null, which neither a true nor a false check matches.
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
        /**
         * 由调用方决定是否继续上传
         */
        @SerializedName("IsNeedUpload")
        var isNeedUpload: Boolean? = true
    ) : MomentUploadBeginDto()
}
