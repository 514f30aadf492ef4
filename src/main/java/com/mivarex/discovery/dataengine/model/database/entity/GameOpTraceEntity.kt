package com.mivarex.discovery.dataengine.model.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Calendar
import java.util.Date

/**
 * 游戏操作轨迹记录
 */
@Entity(tableName = "gameoptrace")
data class GameOpTraceEntity (
    @PrimaryKey
    var id : Long =0L,

    var match_md5: String?="",

    var match_md5_string :String="",

    var event:String?="",

    var event_data:String?="",

    var op_date: Date =Calendar.getInstance().time
)
