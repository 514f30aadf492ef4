/*
 * Room entity for the audio_store_data table, holding one record per stored audio.
 */
package com.mivarex.discovery.dataengine.model.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * 声音储存表
 *
 */
@Entity(tableName = "audio_store_data")
class AudioStoreEntity {
    @PrimaryKey(autoGenerate = true)
    var id = 0L//声明主键，并设置自增
    var audioName: String? = ""
    var audioPath: String? = ""
    var audioDuration =  0L
    var createTime =  Date()
    /**
     * Starts at epoch zero, while createTime takes the construction time.
     */
    var modifyTime =  Date(0)
    var generateType:Int = 0
}
