/*
 * Gson-mapped request body that reports a video's watch time; videoId may be null, but
 * watchDuration must be supplied.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class ReportWatchDurationDto{
    data class Request(
        /**
         * 视频Id
         */
        @SerializedName("VideoID")
        var videoId: String? = null,

        /**
         * 观看时间
         */
        @SerializedName("WatchTime")
        val watchDuration: Long
    )
}
