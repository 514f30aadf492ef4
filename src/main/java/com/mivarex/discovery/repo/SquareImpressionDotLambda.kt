/*
 * Fills a content-impression record for a ShowedVideoVo with the same fields as the square click
 * filler but no jump page. The provider is fixed, not derived from the video.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.pojo.ShowedVideoVo

internal class SquareImpressionDotLambda(
        private val vo: ShowedVideoVo,
        private val channel: String): (ContentImpression.BuriedData) -> Unit {

    override fun invoke(data: ContentImpression.BuriedData) {
        data.contentProvider = "sharktime"
        data.contentId = vo.id.toString()
        data.contentType = "video"
        data.scenario = "newsfeed"
        data.channelId = channel
        data.serverTime = vo.createAt?.time ?: 0
    }

}
