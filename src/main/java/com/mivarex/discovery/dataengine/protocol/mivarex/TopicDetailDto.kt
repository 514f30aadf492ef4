/*
 * Gson-mapped request by topic ID, and a response holding one TopicInfo under the Topic key.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

sealed class TopicDetailDto {
    data class Request(
        @SerializedName("ID")
        var topicId: Long = 0L
    ): TopicDetailDto()

    data class Response(
        @SerializedName("Topic")
        var topicDetail: CommonVideoDto.TopicInfo,
        ): TopicDetailDto()

}
