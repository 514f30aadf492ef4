/*
 * Gson data classes for paging through the videos saved in a collection: a request with collection
 * ID, page size and query direction, and a response with totals and the listed videos.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

sealed class CollectionVideoDto {

    data class Request(
        @SerializedName("CollectionID")
        var collectionID: Long = 0,
        @SerializedName("Size")
        var size: Int = 0,
        @SerializedName("QueryDirection")
        var queryDirection: Int = 0
    )

    /**
     * Every field has a default, so Gson can use the no-argument constructor and keep zero counts
     * and an empty list when keys are missing.
     */
    data class Response(
        @SerializedName("TotalSize")
        var totalSize: Int = 0,
        @SerializedName("NewSize")
        var newSize: Int = 0,
        @SerializedName("List")
        var list: ArrayList<CollectList> = ArrayList()
    )

    /**
     * Each entry pairs its collection ID, defaulting to -1, with the full video.
     */
    data class CollectList(
        @SerializedName("CollectionID")
        var collectionID: Long = -1,
        @SerializedName("Video")
        var videoDto: CommonVideoDto.VideoDto
    )
}
