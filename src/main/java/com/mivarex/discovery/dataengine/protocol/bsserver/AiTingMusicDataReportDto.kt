/*
 * Defines models for data reporting that Gson can serialize, with @SerializedName mapping each
 * Kotlin property to its JSON key. Request carries a numeric report type and its payload as a
 * plain string rather than a nested object. The listen and action data classes hold per-event
 * fields, and their preset defaults fill any field the caller leaves unset. The companion supplies
 * two integer codes named for listen and action reports.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

/**
 * Model of 数据上报
 */
sealed class AiTingMusicDataReportDto {

	/**
	 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor;
	 * Gson can build a Request from JSON through it and keep the defaults for keys that are
	 * absent. Under Gson's default settings, a null reportData is left out of the serialized JSON.
	 */
	data class Request(
		@SerializedName("ReportType")
		val reportType: Int = 0,
		@SerializedName("ReportData")
		val reportData: String? = null
	) : AiTingMusicDataReportDto()

	/**
	 * 歌曲播放数据上报
	 */
	data class MusicListenReportData(
		@SerializedName("from_source")
		var fromSource: Int = 0,
		@SerializedName("user_id")
		var userId: String? = null,
		@SerializedName("song_id")
		var songId: String? = null,
		@SerializedName("song_list_id")
		var songListId: String? = null,
		@SerializedName("timestamp")
		var timestamp: String? = null,
		@SerializedName("bitrate")
		var bitrate: String = "MP3-64K-FTD-P",
		@SerializedName("is_online")
		var isOnline: Int = 1,
		@SerializedName("device_type")
		var deviceType: Int = 3,
		@SerializedName("duration_of_play")
		var durationOfPlay: Int = 0,
		@SerializedName("song_duration")
		var songDuration: Int = 0,
		@SerializedName("play_count")
		var playCount: Int = 1,
		@SerializedName("entrance")
		var entrance: String = "1",
		@SerializedName("is_share")
		var isShare: Int = 0,
		@SerializedName("ip")
		var ip: String = "-",
		@SerializedName("device_id")
		var deviceId: String = "-",
		@SerializedName("song_from")
		var songFrom: Int = 0,
		@SerializedName("function_type")
		var functionType: Int = 0,
		@SerializedName("city_code")
		var cityCode: String = "-",
		@SerializedName("errcode")
		var errcode: Int = 200,
		@SerializedName("ua")
		var ua: String = "-",
		@SerializedName("AB")
		var ab: String = "-",
		@SerializedName("stay_duration")
		var stayDuration: Int = 0

	) : AiTingMusicDataReportDto()


	/**
	 * 歌曲行为数据上报
	 */
	data class MusicActionReportData(
		@SerializedName("from_source")
		var fromSource: Int = 0,
		@SerializedName("device_id")
		var deviceId: String = "-",
		@SerializedName("ip")
		var ip: String = "-",
		@SerializedName("user_id")
		var userId: String? = null,
		@SerializedName("object_id")
		var objectId: String? = null,
		@SerializedName("object_type")
		var objectType: Int = 1,
		@SerializedName("timestamp")
		var timestamp: String? = null,
		@SerializedName("device_type")
		var deviceType: Int = 3,
		@SerializedName("action")
		var action: Int = 4,
		@SerializedName("entrance")
		var entrance: String = "1",
		@SerializedName("bitrate")
		var bitrate: String = "MP3-64K-FTD-P",
		@SerializedName("city_code")
		var cityCode: String = "-",
		@SerializedName("ua")
		var ua: String = "-",
		@SerializedName("AB")
		var ab: String = "-"

	)

	/**
	 * const val makes both codes compile-time constants inlined wherever they are referenced, so
	 * they can also serve as when-branch labels or annotation arguments.
	 */
	companion object {
		const val REPORT_LISTEN_TYPE = 800100
		const val REPORT_ACTION_TYPE = 800200
	}
}
