/*
 * Gson models for fetching a paged music list: Request sends an ID with Page and PageSize
 * (defaults 1, 1 and 10), and Response returns the songs under "SongLibrary".
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

/**
 * Describe：获取音乐列表相关的命令协议数据集合
 */
sealed class EditorMusicListDto {

    /**
     * 获取音乐列表的请求协议
     */
    data class Request(
        @SerializedName("ID")
        var id: Int = 1,

        @SerializedName("Page")
        var page: Int = 1,

        @SerializedName("PageSize")
        var pageSize: Int = 10
    ) : EditorMusicListDto()

    /**
     * 获取音乐列表协议响应
     */
    data class Response(
        @SerializedName("SongLibrary")
        var musicList: ArrayList<MusicItem>
    )

    /**
     * One song entry in the list; Name, Singer, Url and CoverKey are nullable, so readers must
     * handle missing text, and the Kotlin defaults of null and 0 apply when an item is built in
     * code.
     */
    data class MusicItem(
        @SerializedName("ID")
        var id: Int,

        @SerializedName("Type")
        var type: Int,

        @SerializedName("Name")
        var name: String? = null,

        @SerializedName("Singer")
        var singer: String? = null,

        @SerializedName("Url")
        var url: String? = null,

        @SerializedName("CoverKey")
        var coverKey: String? = null,

        @SerializedName("Size")
        var size: Long = 0,

        @SerializedName("Length")
        var length: Long = 0
    )
}
