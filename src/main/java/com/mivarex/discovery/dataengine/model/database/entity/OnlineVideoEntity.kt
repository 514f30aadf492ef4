/*
 * Holds one online video record as a mutable data class: list position and channel, sort type, raw
 * origin data, an operation timestamp, video metadata and counters, like and collect state, game
 * fields, an optional user and ad fields. Values come from constructor defaults or var setters,
 * and the class has no logic of its own.
 */
package com.mivarex.discovery.dataengine.model.database.entity

import java.util.Calendar
import java.util.Date

/**
 * As a data class, equals, hashCode and copy cover every constructor property, opDate and user
 * included, so two records for the same video with different timestamps are unequal. opDate
 * defaults to the time of construction, while praiseId, collectionID, iFlowType and adStyleType
 * default to -1 rather than 0.
 */
data class OnlineVideoEntity(
        var id: Int = 0,

        var index: Int = 0,

        var channelKey: String? = "",

        var sortType: Int = SORT_TYPE_TIME_DESC, // 0:时间降序
        var ownerSharkId: String? = "", // 上 channel sharkID
        var originData: String? = "", // 原始数据

        var opDate: Date = Calendar.getInstance().time,  // 数据操作时间

        var hasExposed: Boolean = false,
        var isNeedSecondReq: Boolean = false,
        var bGM: Int = 0,
        var commentNum: Long = 0,
        var coverKey: String? = "",
        var createdAt: Date? = null,
        var delay: Double = 0.0,
        var description: String? = "",
        var gameDesc: String? = "",
        var isOpenShare: Boolean = false,
        var isLiked: Boolean = false,
        var matchMd5: String? = "",
        var model: String? = "",
        var playNum: Long = 0,
        var likeNum: Long = 0,
        var praiseId: Long = -1,
        var collectionID: Long = -1,
        var size: Long = 0,
        var status: Int = 0,
        var subTitle: String? = "",
        var timeLength: Long = 0,
        var title: String? = "",
        var url: String? = "",
        var videoId: Long = 0,
        var videoKey: String? = "",
        var videoType: Int = 0,
        var videoKeyWithBgm: String? = "",
        var videoMd5: String? = "",
        var videoTime: Long = 0,
        var pkgName: String? = "",
        var iconUrl: String? = "",
        var gameName: String? = "",
        var user: CommonUserEntity? = null,
        var iFlowType: Int = -1,
        var subID: String? = "",
        var collectNum: Long = 0,
        var isCollected: Boolean = false,
        var isAd: Boolean = false,
        var extraParams: String? = null,
        var adStyleType: Int = -1,
        var adTitle: String? = null,
        var adThumbnails: String? = null,
        var adSourceName: String? = null,
        var adUrl: String? = null,
        var adMark: String? = null,
        var adMarkColor: Int? = 0, // android color int type
        var adAppDownloadUrl: String? = null,
        var adAppDownloadDesc: String? = null,
        var showImpressionUrl: String? = null,
        var showAdUrlArray: String? = null,
        var gameTag: String? = ""
) {
    companion object {

        /**
         * The constructor uses this as the default for sortType.
         */
        const val SORT_TYPE_TIME_DESC = 0 // 时间降序
        const val SORT_TYPE_TOP_PINED = 1

    }
}
