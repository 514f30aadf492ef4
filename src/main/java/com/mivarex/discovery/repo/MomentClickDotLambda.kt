/*
 * Fills a content-click record for a moment video, using the video's md5 as the content id. The
 * caller supplies the content type, record type and channel, while the provider and scenario are
 * fixed.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.ContentClick
import com.mivarex.discovery.pojo.MomentItemVo

internal class MomentClickDotLambda(
        private val vo: MomentItemVo.VideoVo,
        private val contentType: String,
        private val recordType: String,
        private val channelEventId: String
) : (ContentClick.BuriedData) -> Unit {

    override fun invoke(data: ContentClick.BuriedData) {
        data.contentProvider = "sharktime"
        data.contentId = vo.videoMd5
        data.contentType = contentType
        data.recordType = recordType
        data.scenario = "newsfeed"
        data.channelId = channelEventId
        // The jump page is always second_page here, because this filler has no jumpOut flag.
        data.jumpPage = "second_page"
    }

}
