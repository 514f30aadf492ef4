/*
 * Defines the Gson shapes for channel sync: the request sends an app-to-boolean map and a version,
 * and the response returns a version and a channel list.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

sealed class SquareChannelDto {

    data class Request(
        @SerializedName("AppList")
        var appList: Map<String, Boolean> = HashMap(),
        @SerializedName("Version")
        var version: Long = 0L
    ): SquareChannelDto()

    data class Response(
        @SerializedName("Version")
        var version: Long = 0L,
        @SerializedName("Channel")
        var channel: List<Channel> = mutableListOf()
    ): SquareChannelDto()

    /**
     * Every field has a default, so Channel() builds with ID 0, Name and ChannelId set to N/A, and
     * IsNew false.
     */
    data class Channel(
        @SerializedName("ID")
        var channelId: Long = 0,       // channel的唯一ID
        @SerializedName("Name")
        var channelName: String = "N/A",
        @SerializedName("IsNew")
        var isNewChannel: Boolean = false,
        @SerializedName("ChannelId")
        var channelEventId: String = "N/A"
    )
}
