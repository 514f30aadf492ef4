/*
 * Mutable record for one topic with its texts, cover link and video count; every field has a
 * default, so it builds without arguments.
 */
package com.mivarex.discovery.dataengine.model.database.entity

data class TopicInfoEntity(
        var id: Long = 0,
        var parentId: Int = 0,
        var topicId: Long = 0,
        var title: String? = "",
        var intro: String? = "",
        var desc: String? = "",
        var descDeeplink: String? = "",
        var coverUrl: String? = "",
        var videoCount: Long=0L
)
