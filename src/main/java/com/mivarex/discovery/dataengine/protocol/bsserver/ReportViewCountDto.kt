/*
 * Gson-mapped bodies for a view-count report: the request sends a video ID under "ID", and the
 * response returns that ID with its play count.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class ReportViewCountDto {

    data class Request(

            /**
             * Video Id
             */
            @SerializedName("ID")
            var id: Long
    ) : ReportViewCountDto()

    data class Response(

            /**
             * Video Id
             */
            @SerializedName("ID")
            var id: Long,

            /**
             * 播放量
             */
            @SerializedName("PlayNum")
            var playNum: Long

    ) : ReportViewCountDto()
}
