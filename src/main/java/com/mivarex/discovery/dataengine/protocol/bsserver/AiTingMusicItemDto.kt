/*
 * Gson-mapped bodies for paging through a category's music items: Request selects a CategoryID
 * with Offset and Length, and each Response describes one item by name, artist, image, duration
 * and audition range.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class AiTingMusicItemDto {
    /**
     * Every parameter has a default, so Gson can use the no-arg constructor, and a reply missing a
     * non-null field keeps its empty string or zero instead of null.
     */
    data class Response(
        @SerializedName("ItemID") var itemID: String? = null,
        @SerializedName("CategoryID") var categoryID: String? = null,
        @SerializedName("Name") var name: String = "",
        @SerializedName("Type") var type: Int = 0,
        @SerializedName("Version") var version: String? = null,
        @SerializedName("Duration") var duration: String? = null,
        @SerializedName("AuditionBegin") var auditionBegin: Long = 0L,
        @SerializedName("AuditionEnd") var auditionEnd: Long = 0L,
        @SerializedName("Image") var image: String = "",
        @SerializedName("ArtistName") var artistName: String = ""
    ) : AiTingMusicItemDto()

    data class Request(
        @SerializedName("CategoryID") var categoryID: String = "",
        @SerializedName("ID") var id: Int = -1,
        @SerializedName("Length") var length: Int = 20,
        @SerializedName("Offset") var offset: Int = 0
    ) : AiTingMusicItemDto()
}
