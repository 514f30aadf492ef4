/*
 * Room entity for one online music item, with name, subtitle, portrait, local path, type, size and
 * duration stored as columns of all_online_music_info.
 */
package com.mivarex.discovery.dataengine.model.database.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Row identity comes from the caller-set id, not from musicId.
 */
@Entity(tableName = "all_online_music_info", indices = [Index(value = ["id"], unique = true)])
data class AllOnlineMusicEntity(
    @PrimaryKey(autoGenerate = false) //不让ROOM 自动生成主键
    var id: Long = 0,
    var musicId: Int = 0,//音乐ID
    var musicItemId: String? = "",
    var musicPortrait: String? = "",
    var musicName: String? = "",
    var musicSubtitle: String? = "",
    var musicLocalPath: String? = "",
    var musicType: Int = 0,
    var musicSize: Long = 0L,
    var musicDuration: Long = 0
) {
}
