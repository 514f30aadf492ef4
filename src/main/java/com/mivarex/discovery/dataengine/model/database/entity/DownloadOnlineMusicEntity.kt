package com.mivarex.discovery.dataengine.model.database.entity

// 下载的在线音乐实体类
data class DownloadOnlineMusicEntity(
    var id: Long = 0,
    var musicId: Int = 0,
    var musicItemId: String? = "",
    var musicPortrait: String? = "",
    var musicName: String? = "",
    var musicSubtitle: String? = "",
    var musicUrl: String? = "",
    var musicLocalPath: String? = "",
    var musicType: Int = 0,
    var musicSize: Long = 0,
    var musicDuration: Long = 0
)
