/*
 * Gson-mapped request and response bodies for a paged square video query; both sides carry a
 * NextRecommend string.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

sealed class SquareVideoDto {
    /**
     * Every field has a default, so a no-argument constructor exists; JSON keys follow
     * SerializedName, not property names.
     */
    data class Request(

        @SerializedName("Type")
        var type: Int = 0,

        @SerializedName("Channel")
        var channel: Long = 0,

        @SerializedName("ID")
        var id: Long = 0,

        @SerializedName("Size")
        var size: Int = 0,

        @SerializedName("QueryDirection")
        var direction: Int = 0,

        @SerializedName("NextRecommend")
        var nextRecommend: String? = null
    ): SquareVideoDto()

    data class Response(
        @SerializedName("NextRecommend")
        var nextRecommend: String? = null,

        @SerializedName("List")
        var videoList: ArrayList<CommonVideoDto.VideoDto>
    ): SquareVideoDto()
}
