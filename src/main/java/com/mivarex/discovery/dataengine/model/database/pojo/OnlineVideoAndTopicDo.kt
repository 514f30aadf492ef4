/*
 * Holds one online video entity together with the topic entities linked to it; both default to
 * empty values.
 */
package com.mivarex.discovery.dataengine.model.database.pojo

import com.mivarex.discovery.dataengine.model.database.entity.OnlineVideoEntity
import com.mivarex.discovery.dataengine.model.database.entity.TopicInfoEntity

data class OnlineVideoAndTopicDo(
    var onlineVideo: OnlineVideoEntity = OnlineVideoEntity(),
    var topicList: MutableList<TopicInfoEntity> = mutableListOf()
)
