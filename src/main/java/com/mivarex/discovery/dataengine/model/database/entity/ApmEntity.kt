package com.mivarex.discovery.dataengine.model.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * APM消息表
 *
 */
@Entity(tableName = "game_apm")
data class ApmEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var isCloud: Boolean = false,
    var gameMd5: String = "",
    var gamePkg: String = "",
    var apmTimes: ArrayList<Long> = arrayListOf(),
    var apmTouchCount: ArrayList<Int> = arrayListOf(),
    var apmVoiceCount: ArrayList<Int> = arrayListOf(),
    var apmPressureCount: ArrayList<Int> = arrayListOf(),
    var apmShoulderCount: ArrayList<Int> = arrayListOf(),
    var apmSensorCount: ArrayList<Int> = arrayListOf(),
    var gameHero: String? = "",
    var maxApm: Int = 0,
    var kill: Int = 0,
    var death: Int = 0,
    var assist: Int = 0,
    var gameResult: Int = 0,
    var ourSource: Int = 0,
    var enemySource: Int = 0,
    var gameStartTime: Date = Date(0),
    var gameEndTime: Date = Date(0),
    var gameTotalTime: Long = 0
)
