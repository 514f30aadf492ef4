/*
 * Holds the Gson-mapped request body that reports how long a video was watched, sent as VideoID
 * and WatchTime.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

sealed class ReportWatchDurationDto {
    data class Request(
        // VideoID 视频ID
        @SerializedName("VideoID")
        var videoId: String? = null,

        @SerializedName("WatchTime")
        val watchDuration: Long
    )
}
