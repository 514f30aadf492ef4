/*
 * Carries a video's new description, share flag and topics under the annotated JSON keys; every
 * field is required, with no defaults.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

data class MomentUpdateDto(
    @SerializedName("ID")
    var videoId: Long,
    @SerializedName("Description")
    var desc: String,
    @SerializedName("IsOpenShare")
    var isOpen: Boolean,
    @SerializedName("Topic")
    var topicList: List<CommonVideoDto.TopicInfo>
)
