package com.mivarex.discovery.dataengine.model.database.entity

import java.util.Calendar
import java.util.Date

/**
 * 游戏视频文件实体类
 */
data class GameVideoEntity(
  var id: Long = 0,
  var matchId: String? = "",
  var videoId: String? = "",
  var killNum: Int = -1, //致命击杀次数
  var totalKillNum: Int = -1, // 整局游戏击杀次数
  var duration: Long = -1L, // 视频时长
  var startTs: Long = 0, // 视频开始时间
  var killTs: Long = 0, // 最后一次击杀到视频开始毫秒数
  var endTs: Long = 0, // 视频结束时间
  var killTimings: String? = "",
  var videoName: String? = "",
  var videoType: Int = -1,
  var videoSize: Long = 0,
  var op_date: Date = Calendar.getInstance().time,
  var audioSource: String? = null, //视频来源
  var role: String? = null, //英雄
  var storePath: String? = "",
  var videoWidth: Int = 0, // 视频帧宽度
  var videoHeight: Int = 0, // 视频帧高度
  var labelIndex: Int = 0, // 标记的数据
  var trigger_type: Int = -1, //视频触发类型，-1 表示未知
  var summary: String? = null,
  var gameTag: String? = "")
