/*
 * Defines the JSON shapes for a game promotion exchange: a Request carrying an ID, a source tag
 * and several app version codes and names, and a Response describing one promoted app. Both extend
 * one sealed parent, so a when over the parent covers exactly these two cases.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

sealed class GamePromoteDto {

    /**
     * Every property has a default, so Kotlin also emits a no-argument constructor, which Gson can
     * use; keys absent from the JSON then stay empty or zero instead of null. Properties are var,
     * so parsed values can be changed afterwards.
     */
    data class Response constructor(
        @SerializedName("PkgName")
        var pkgName: String = "",
        @SerializedName("AppName")
        var appName: String = "",
        @SerializedName("AppIcon")
        var appIcon: String = "",
        @SerializedName("Size")
        var size: Long = 0L,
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
        var updatedAt: Long = 0, //发布时间
        @SerializedName("OnlineTimeDesc")
        var onlineTimeDesc: String = "",
        @SerializedName("Score")
        var score: Int = 0,
        @SerializedName("DeepLink")
        var deepLink: String = "",
    ) : GamePromoteDto()


    /**
     * JSON keys come from the annotations, not the property names (videoId is sent as ID). A
     * property can be renamed without touching the JSON, while editing an annotation changes the
     * keys sent.
     */
    data class Request constructor(
        @SerializedName("ID")
        var videoId: Long = 0L,
        @SerializedName("SubFrom")
        var subFrom: String = "",
        @SerializedName("VersionCode")
        var versionCode: Int = 0,
        @SerializedName("VersionName")
        var versionName: String = "",
        @SerializedName("XMVerCode")
        var miMarketVersionCode: Int = 0,
        @SerializedName("XMVerName")
        var miMarketVersionName: String = "",
        @SerializedName("XGCVerCode")
        var miGameCenterVersionCode: Int = 0,
        @SerializedName("XGCVerName")
        var miGameCenterVersionName: String = "",
        @SerializedName("TMVerCode")
        var qqMarketVersionCode: Int = 0,
        @SerializedName("TMVerName")
        var qqMarketVersionName: String = "",
    ) : GamePromoteDto()

}
