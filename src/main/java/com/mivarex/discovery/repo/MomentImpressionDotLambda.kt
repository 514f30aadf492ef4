/*
 * Fills a content-impression record for a moment video, keyed by its md5. Unlike the moment click
 * filler, the record type is not passed in; it is taken from the name of the video's type.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.pojo.MomentItemVo

internal class MomentImpressionDotLambda(
        private val vo: MomentItemVo.VideoVo,
        private val contentType: String,
        private val channel: String
): (ContentImpression.BuriedData) -> Unit {

    override fun invoke(data: ContentImpression.BuriedData) {
        data.contentProvider = "sharktime"
        data.contentId = vo.videoMd5
        data.contentType = contentType
        data.recordType = vo.videoType.name
        data.scenario = "newsfeed"
        data.channelId = channel
    }

}
