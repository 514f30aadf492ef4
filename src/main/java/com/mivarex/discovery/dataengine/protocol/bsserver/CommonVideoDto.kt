/*
 * Holds Gson-mapped data objects for a video feed server response, each property bound to a
 * capitalised JSON key through @SerializedName. VideoDto is the central record: it embeds a User,
 * an optional AdInfo and a list of TopicInfo, so one JSON object deserialises into the whole tree.
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, and a
 * key absent from the JSON keeps its default value.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Sealed, so the subtypes are fixed to the four declared here and a when over a CommonVideoDto can
 * be exhaustive without an else branch; one list typed by the parent can hold videos, ads, topics
 * and users together.
 */
sealed class CommonVideoDto {

    /**
     * Nested under the AdInfo key of VideoDto. A styleType of -1 means the key was absent, while
     * markColor starts at 0 rather than null, so 0 cannot be told apart from a missing colour.
     * showAdUrlArray is typed as String, so Gson expects a JSON string under that key.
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
        @SerializedName("ShowImpressionUrl") // AD广告展示上报
        var showImpressionUrl: String? = null,
        @SerializedName("ShowAdUrlArray")
        var showAdUrlArray: String? = null

    ) : CommonVideoDto()

    /**
     * One entry of a video's Topics list. The JSON key CoverKey fills coverUrl. An iD of -1 and an
     * empty name are what a topic keeps when the JSON gives no values, and videoCount then stays
     * 0.
     */
    data class TopicInfo(
        @SerializedName("ID")
        var iD: Long = -1,
        @SerializedName("Name")
        var name: String = "",
        @SerializedName("Introduction")
        var intro: String? = "",
        @SerializedName("Description")
        var desc: String? = "",
        @SerializedName("DescriptionDeepLink")
        var descDeeplink: String? = "",
        @SerializedName("CoverKey")
        var coverUrl: String? = "",
        @SerializedName("Count")
        var videoCount: Long = 0

    ) : CommonVideoDto()

    /**
     * All properties are constructor vars, so equals and hashCode change when a field is mutated,
     * for example after toggling isPraised or raising praiseNum; an instance already used as a
     * hash set element or map key is then no longer found. The -1 defaults on iD, praiseId,
     * collectionID and iFlowType mark missing keys, while counters start at 0. The topic and user
     * defaults run on each construction, so every instance gets its own empty list and its own
     * User.
     */
    data class VideoDto(
        @SerializedName("ID")
        var iD: Long = -1,
        @SerializedName("PraiseID")
        var praiseId: Long = -1,
        @SerializedName("CollectionID")
        var collectionID: Long = -1,
        @SerializedName("SharkID")
        var sharkId: String? = "",
        @SerializedName("Description")
        var description: String? = "",
        @SerializedName("VideoKey")
        var videoKey: String? = "",
        @SerializedName("CoverKey")
        var coverKey: String? = "",
        @SerializedName("Size")
        var size: Long = 0, //视频大小
        @SerializedName("Url")
        var url: String? = "",
        @SerializedName("Model")
        var model: String? = "",
        @SerializedName("GameDesc")
        var gameDesc: String? = "",
        @SerializedName("PlayNum")
        var playNum: Long = 0,      //播放数
        @SerializedName("PraiseNum")
        var praiseNum: Long = 0,    //点赞数
        @SerializedName("CommentNum")
        var commentNum: Long = 0,   //评论数
        @SerializedName("TimeLength")
        var timeLength: Long = 0,   // 视频时长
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
        var title: String? = "",  // 视频标题
        @SerializedName("SubTitle")
        var subTitle: String? = "",  // 视频副标题
        @SerializedName("IsOpenShare")
        var isOpenShare: Boolean = false,
        @SerializedName("IsPraised")
        var isPraised : Boolean = false,  // 是否点赞
        @SerializedName("User")
        var user: User = User(),
        @SerializedName("CreatedAt")
        var createdAt : Date? = null,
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
        var isAd : Boolean = false, // 是否广告
        @SerializedName("AdInfo")
        var adInfo: AdInfo? = null, // 是广告时的信息
        @SerializedName("ExtraParams")
        var extraParams: String? = null,
        @SerializedName("IsNeedSecondReq")
        var isNeedSecondReq: Boolean = false,
        @SerializedName("Topics")
        var topic: MutableList<TopicInfo>? = mutableListOf()

    ) : CommonVideoDto()

    /**
     * Uploader profile found under a VideoDto's User key. Its iD defaults to 0, unlike the -1 in
     * VideoDto and TopicInfo, so a test for a missing user must check 0 here.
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
}
