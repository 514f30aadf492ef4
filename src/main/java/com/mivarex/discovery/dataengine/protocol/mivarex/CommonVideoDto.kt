/*
 * Holds the data classes that Gson fills from JSON video records. Each property is tied to a
 * PascalCase JSON key through @SerializedName, and some Kotlin names differ from their keys:
 * "Package" fills pkgName, "Icon" fills iconUrl, and "CoverKey" fills coverUrl in TopicInfo. A
 * VideoDto carries one nested User, an AdInfo that may be null, and a list of TopicInfo. All
 * properties are var, so parsed objects stay mutable after parsing. Any key missing from the JSON
 * keeps its Kotlin default, for example -1 for the ID fields of VideoDto and TopicInfo but 0 for
 * User.iD.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every subclass is nested here and gives a default to each constructor parameter, so Kotlin also
 * generates a no-argument constructor for it. Gson can build objects through that constructor,
 * which is how the defaults survive for absent keys. For example, a record without "IflowType"
 * keeps iFlowType at -1, and a record without "Topic" keeps an empty ArrayList rather than null.
 * If you add a parameter without a default, the no-argument constructor is no longer generated and
 * those defaults no longer apply for missing keys. Because the class is sealed, a when over its
 * type can list VideoDto, User, AdInfo and TopicInfo and need no else branch.
 */
sealed class CommonVideoDto {

    /**
     * 视频信息
     */
    data class VideoDto(
        @SerializedName("ID")
        var iD: Long = -1,
        @SerializedName("PraiseID")
        var praiseId: Long = -1,
        @SerializedName("CollectionID")
        var collectionID:Long = -1,
        @SerializedName("SharkID")
        var sharkId: String? = "",
        @SerializedName("Description")
        var description: String? = "",
        @SerializedName("VideoKey")
        var videoKey: String? = "",
        @SerializedName("CoverKey")
        var coverKey: String? = "",
        @SerializedName("Size")
        var size: Long = 0,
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
        @SerializedName("PraiseNum")
        var praiseNum: Long = 0,
        @SerializedName("CommentNum")
        var commentNum: Long = 0,
        @SerializedName("TimeLength")
        var timeLength: Long = 0,
        @SerializedName("VideoType")
        var videoType: Int = 0,
        @SerializedName("VideoTime")
        var videoTime: Long = 0,
        @SerializedName("MatchMd5")
        var matchMd5: String? = "",
        @SerializedName("VideoMd5")
        var videoMd5: String? = "",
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
        @SerializedName("IsOpenShare")
        var isOpenShare: Boolean = false,
        @SerializedName("IsPraised")
        var isPraised: Boolean = false,
        @SerializedName("User")
        var user: User = User(),
        @SerializedName("CreatedAt")
        var createdAt: Date? = null,
        @SerializedName("Package")
        var pkgName: String? = null,
        @SerializedName("Icon")
        var iconUrl: String? = null,
        @SerializedName("GameName")
        var gameName: String? = null,
        @SerializedName("IflowType")
        var iFlowType: Int = -1,
        @SerializedName("SubID")
        var subID: String? = null,
        @SerializedName("CollectNum")
        var collectNum: Long = 0,
        @SerializedName("IsCollected")
        var isCollected: Boolean = false,
        @SerializedName("IsAd")
        var isAd: Boolean = false,
        @SerializedName("AdInfo")
        var adInfo: AdInfo? = null,
        @SerializedName("ExtraParams")
        var extraParams: String? = null,
        @SerializedName("IsNeedSecondReq")
        var isNeedSecondReq: Boolean = false,
        @SerializedName("Topic")
        var topic: List<TopicInfo>? = ArrayList()
    ) : CommonVideoDto()

    /**
     * 用户信息
     */
    data class User(
        @SerializedName("Avatar")
        var avatar: String? = "",
        @SerializedName("CreatedAt")
        var createdAt: Date? = null,
        @SerializedName("FollowState")
        var followState: Int = 0,
        @SerializedName("Followers")
        var followers: Long = 0,
        @SerializedName("Following")
        var following: Long = 0,
        @SerializedName("ID")
        var iD: Long = 0,
        @SerializedName("Nickname")
        var nickname: String? = "",
        @SerializedName("PraiseNum")
        var praiseNum: Long = 0,
        @SerializedName("SharkID")
        var sharkID: String? = "",
        @SerializedName("VideoCount")
        var videoCount: Int = 0,
        @SerializedName("Flag")
        var flag: String? = null
    ) : CommonVideoDto()

    /**
     * 广告
     */
    data class AdInfo(
        @SerializedName("StyleType")
        var styleType: Int = -1,
        @SerializedName("Title")
        var title: String? = null,
        @SerializedName("Thumbnails")
        var thumbnails: String? = null,
        @SerializedName("SourceName")
        var sourceName: String? = null,
        @SerializedName("Url")
        var url: String? = null,
        @SerializedName("Mark")
        var mark: String? = null,
        @SerializedName("MarkColor")
        var markColor: Int? = 0,
        @SerializedName("AppDownloadUrl")
        var appDownloadUrl: String? = null,
        @SerializedName("AppDownloadDesc")
        var appDownloadDesc: String? = null,
        @SerializedName("ShowImpressionUrl")
        var showImpressionUrl: String? = null,
        @SerializedName("ShowAdUrlArray")
        var showAdUrlArray: String? = null
    ) : CommonVideoDto()

    /**
     * 话题信息
     */
    data class TopicInfo(
        @SerializedName("ID")
        var iD: Long = -1,
        @SerializedName("Name")
        var name: String = "",
        @SerializedName("Start")
        var start: Int = 0,
        @SerializedName("End")
        var end: Int = 0,
        @SerializedName("Introduction")
        var intro: String? = "",
        @SerializedName("Description")
        var desc: String? = "",
        @SerializedName("DescriptionDeepLink")
        var descDeeplink: String? = "",
        @SerializedName("CoverKey")
        var coverUrl: String? = "",
        @SerializedName("Count")
        var videoCount: Long = -1
    ) : CommonVideoDto()

}
