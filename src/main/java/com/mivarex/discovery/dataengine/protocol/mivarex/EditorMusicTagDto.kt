package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

/**
 * Describe：获取音乐Tag标签相关的命令协议数据集合
 */
sealed class EditorMusicTagDto {

    /**
     * Tag标签请求参数
     */
    data class Request(
        @SerializedName("version")
        var version: Int = 1
    ) : EditorMusicTagDto()

    /**
     * Tag标签请求响应
     */
    data class Response(
        @SerializedName("Version")
        var version: Int,

        @SerializedName("SongType")
        var musicTags: ArrayList<MusicTag>
    )

    /**
     * 音乐Tag标签
     */
    data class MusicTag(
        @SerializedName("ID")
        var musicTagId: Int,

        @SerializedName("Name")
        var musicTagName: String
    )
}
