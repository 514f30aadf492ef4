/*
 * Gson-mapped request and response for a paged video query; SerializedName keys, not property
 * names, fix the JSON fields, and both sides carry a NextRecommend string.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

sealed class SquareVideoDto {
    data class Request(
        @SerializedName("Type") var type: Int = 0,
        @SerializedName("Channel") var channel: Long = 0,
        @SerializedName("ID") var id: Long = 0,
        @SerializedName("Size") var size: Int = 0,
        @SerializedName("QueryDirection") var direction: Int = 0,
        @SerializedName("NextRecommend") var nextRecommend: String? = null
    ) : SquareVideoDto()

    /**
     * videoList has no default, so each Response built in code must be given one.
     */
    data class Response(
        @SerializedName("NextRecommend") var nextRecommend: String? = null,
        @SerializedName("List") var videoList: ArrayList<CommonVideoDto.VideoDto>
    ) : SquareVideoDto()
}
