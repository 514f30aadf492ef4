/*
 * Defines the Gson JSON shapes for a game promotion exchange: a request with a video id and the
 * client's own and store version details, and a response describing one promoted app. Each
 * property maps to the key in its SerializedName, so Kotlin names can change but key strings must
 * match the server.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

/**
 * Sealed, so a when over Request and Response needs no else branch.
 */
sealed class GamePromoteDto {

    /**
     * Every field is non-null with a default, so unset versions are serialized as 0 or an empty
     * string rather than left out.
     */
    data class Request(
        @SerializedName("ID")
        var videoId: Long = 0,
        @SerializedName("SubFrom")
        var subFrom: String = "",
        @SerializedName("VersionCode")
        var versionCode: Int = 0,
        @SerializedName("VersionName")
        var versionName: String = "",
        @SerializedName("XMVerCode")
        var miMarketVersionCode:Int =0,
        @SerializedName("XMVerName")
        var miMarketVersionName: String = "",
        @SerializedName("XGCVerCode")
        var miGameCenterVersionCode:Int =0,
        @SerializedName("XGCVerName")
        var miGameCenterVersionName:String = "",
        @SerializedName("TMVerCode")
        var qqMarketVersionCode:Int =0,
        @SerializedName("TMVerName")
        var qqMarketVersionName: String = ""
    ): GamePromoteDto()

    /**
     * Because every field has a default, keys missing from the JSON keep 0 or an empty string.
     */
    data class Response(
        @SerializedName("PkgName")
        var pkgName: String = "",
        @SerializedName("AppName")
        var appName: String = "",
        @SerializedName("AppIcon")
        var appIcon: String = "",
        @SerializedName("Size")
        var size: Long = 0,
        @SerializedName("Status")
        var status: Int = 0,
        @SerializedName("CategoryName")
        var categoryName: String = "",
        @SerializedName("DownloadURL")
        var downloadURL: String = "",
        @SerializedName("VersionCode")
        var versionCode: Int = 0,
        @SerializedName("VersionName")
        var versionName: String = "",
        @SerializedName("Title")
        var title: String = "",
        @SerializedName("Content")
        var content: String = "",
        @SerializedName("UpdatedAt")
        var updatedAt: Long = 0,
        @SerializedName("OnlineTimeDesc")
        var onlineTimeDesc: String = "",
        @SerializedName("Score")
        var score: Int = 0,
        @SerializedName("DeepLink")
        var deepLink: String = ""
    ): GamePromoteDto()
}
