/*
 * Stores one match record as a Room row in the gameinfo table, keyed by the match_md5 and id pair,
 * which also carries a unique index. Result, rank and combat stats use -1 for unknown.
 */
package com.mivarex.discovery.dataengine.model.database.entity

import androidx.room.Entity
import androidx.room.Index
import java.util.Calendar
import java.util.Date

/**
 * 游戏局内信息
 */
@Entity(
    tableName = "gameinfo",
    indices = [Index(value = ["match_md5", "id"], unique = true)],
    primaryKeys = ["match_md5", "id"]
)
/**
 * Every parameter has a default, so an instance can be built with no arguments. op_date then takes
 * the creation time, kill, death and assist start at -1, and the three timestamps start at 0.
 */
data class GameInfoEntity (
    /**
     * match_md5 和 id 组合为唯一主键
     */
    var id:Long=0L,

    var match_md5: String="",

    var match_md5_string: String="",

    var package_name: String="",

    var process_name: String="",

    /**
     * 游戏结果，-1 表示未知
     */
    var game_result:Int=-1,

    /**
     * 游戏排名，-1 为未知
     */
    var game_rank:Int=-1,

    var kill :Int=-1,

    var death:Int=-1,

    var assist:Int=-1,

    /**
     * 游戏结束是否存活，-1 为未知
     */
    var alive:Int=-1,

    var game_score:String="",

    var player_role:String="",


    var start_timestamp: Long = 0,

    var end_timestamp: Long = 0,

    var suspend_timestamp: Long = 0,

    var op_date:Date= Calendar.getInstance().time,


    var game_play_time:String?="",


    var momentVideos: MutableList<GameVideoEntity> = mutableListOf(),

    var collectionVideos:MutableList<GameVideoEntity> = mutableListOf(),

    var game_type:String=""
)
