/*
 * Room entity for one row of t_online_music. An id left at 0 is generated on insert, and the other
 * columns default to 0 or empty text.
 */
package com.mivarex.discovery.dataengine.model.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "t_online_music")
data class OnlineMusicEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var musicId: Int = 0,
    var musicPortrait: String? = "",
    var musicName: String? = "",
    var musicSubtitle: String? = "",
    var musicUrl: String? = "",
    var musicLocalPath: String? = "",
    var musicType: Int = 0,
    var musicSize: Long = 0,
    var musicDuration: Long = 0
) {
}
