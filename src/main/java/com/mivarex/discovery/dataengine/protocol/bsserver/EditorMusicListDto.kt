/*
 * Paged request and response shapes for the editor's music list. The response pairs a SongLibrary
 * of MusicItem entries with an optional ATSongLibrary of AiTingMusicItemDto.Response entries.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class EditorMusicListDto {
    data class Request(
        @SerializedName("ID") var id: Int = 1,
        @SerializedName("Page") var page: Int = 1,
        @SerializedName("PageSize") var pageSize: Int = 20
    ) : EditorMusicListDto()

    /**
     * ATSongLibrary is nullable and stays null when the reply omits it.
     */
    data class Response(
        @SerializedName("SortType") var sortType: Int = 0,
        @SerializedName("SongLibrary") var musicList: ArrayList<MusicItem>,
        @SerializedName("ATSongLibrary") var atMusicList: ArrayList<AiTingMusicItemDto.Response>? = null
    )

    /**
     * Size and Length are Long values defaulting to 0, and the text fields are nullable.
     */
    data class MusicItem(
        @SerializedName("ID") var id: Int,
        @SerializedName("Type") var type: Int,
        @SerializedName("Name") var name: String? = null,
        @SerializedName("Singer") var singer: String? = null,
        @SerializedName("Url") var url: String? = null,
        @SerializedName("CoverKey") var coverKey: String? = null,
        @SerializedName("Size") var size: Long = 0L,
        @SerializedName("Length") var length: Long = 0L
    )

}
