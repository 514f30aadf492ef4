/*
 * Mutable record of one local video; every field has a default, so it can be built empty and
 * filled in later.
 */
package com.mivarex.discovery.dataengine.model.database.entity

/**
 * When op_date_time is not passed, it takes the current clock time. Two instances with the same
 * other fields but made in different milliseconds therefore differ under equals(), while copy()
 * keeps the old timestamp.
 */
data class LocalVideoInfoEntity(
    var id: Long = 0,
    var serverId: Long = -1,
    var unionId: String = "",
    //视频地址
    var url: String = "",
    //标题
    var title: String = "",
    //普通文本
    var subTitle: String = "",
    var isCloud: Boolean = false,
    var isSaved: Boolean = false,
    var isOpenShare: Boolean = true,
    //封面名字
    var coverName: String = "",

    // 视频片头添加是否开启
    var appendVideo: Boolean = false,
    // 视频片尾添加是否开启
    var appendTail: Boolean = false,
    // 本地校验用的 md5 值
    var local_check_md5: String = "",
    var gameVideo: GameVideoEntity? = null,
    var gameInfo: GameInfoEntity? = null,
    var bubbleContent: String = "",
    var op_date_time: Long = System.currentTimeMillis()
)
