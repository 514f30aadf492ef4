/*
 * Request and response for looking up a single topic by ID.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class TopicDetailDto {
    data class Request(
        @SerializedName("ID") var topicId: Long = 0
    ) : TopicDetailDto()

    data class Response(
        @SerializedName("Topic")
        var topicDetail: CommonVideoDto.TopicInfo
    ) : TopicDetailDto()
}
