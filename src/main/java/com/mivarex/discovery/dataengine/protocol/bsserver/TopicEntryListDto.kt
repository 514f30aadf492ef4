/*
 * Paged topic query: Request sends a name with page index and size, and Response returns topics
 * under the Topic key.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class TopicEntryListDto {
    /**
     * pageIndex and pageSize have no defaults, so both must be passed.
     */
    data class Request(
        @SerializedName("Name") var title: String? = "",
        @SerializedName("Page") var pageIndex: Int,
        @SerializedName("PageSize") var pageSize: Int
    ) : TopicEntryListDto()

    data class Response(
        @SerializedName("Topic")
        var topicList: List<CommonVideoDto.TopicInfo> = listOf()
    ) : TopicEntryListDto()
}
