/*
 * Defines the Gson-mapped bodies for a collection's video query. Request sends the collection ID,
 * page size and query direction. Response returns the total and new counts, plus a list whose
 * entries each pair a collection ID with a video.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Collection Video 相关的信息体集合
 */
sealed class CollectionVideoDto {

    /** Query请求体 */
    data class Request(
            @SerializedName("CollectionID")
            var collectionID: Long = 0,

            @SerializedName("Size")
            var size: Int = 0,

            @SerializedName("QueryDirection")
            var queryDirection: Int = 0
    )

    /** Query 返回信息体 */
    data class Response(
            @SerializedName("TotalSize")
            var totalSize: Int = 0,

            @SerializedName("NewSize")
            var newSize: Int = 0,

            @SerializedName("List")
            var list: ArrayList<CollectList> = ArrayList()
    )


    /**
     * Each element of Response.list. Code that builds one must pass videoDto, since only
     * collectionID has a default.
     */
    data class CollectList(
            @SerializedName("CollectionID")
            var collectionID: Long = -1L,

            @SerializedName("Video")
            var videoDto: CommonVideoDto.VideoDto
    )
}
