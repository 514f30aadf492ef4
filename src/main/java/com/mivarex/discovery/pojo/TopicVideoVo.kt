package com.mivarex.discovery.pojo

/**
 * Describe 话题视频
 */
data class TopicVideoVo (
    //话题视频id
     var topicVideoId: Long = -1,
    //作品详情
    var showedVideoVo: ShowedVideoVo? = null

)
