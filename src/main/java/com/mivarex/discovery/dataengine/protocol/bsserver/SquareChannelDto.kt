/*
 * Gson-mapped request and response for loading the channel list. The client sends a
 * String-to-Boolean app map and the channel-list version it holds. The server returns a version
 * and the channels, each with a numeric ID, a name, a new flag and a string ChannelId.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

/**
 * Request and Response extend this class, but Channel does not; every field has a default, so
 * missing JSON keys keep 0, false, "N/A" or an empty collection.
 */
sealed class SquareChannelDto {
    /**
     * 获取频道列表的请求对象
     */
    data class Request(
        /**
         * App列表
         */
        @SerializedName("AppList")
        var appList: Map<String, Boolean> = HashMap(),

        /**
         * 频道列表版本
         */
        @SerializedName("Version")
        var version: Long = 0
    ) : SquareChannelDto()


    /**
     * 获取频道列表的响应对象
     */
    data class Response(
        /**
         * 频道列表版本
         */
        @SerializedName("Version")
        var version: Long = 0,

        /**
         * 频道列表
         */
        @SerializedName("Channel")
        var channel: List<Channel> = ArrayList()
    ) : SquareChannelDto()

    /**
     * 频道信息
     */
    data class Channel(
        /**
         * 频道ID
         */
        @SerializedName("ID")
        var channelId: Long = 0,

        /**
         * 频道名称
         */
        @SerializedName("Name")
        var channelName: String = "N/A",

        /**
         * 是否是新频道
         */
        @SerializedName("IsNew")
        var isNewChannel: Boolean = false,

        /**
         * 频道内容的ID
         */
        @SerializedName("ChannelId")
        var channelEventId: String = "N/A"
    )
}
