/*
 * Fills a content-impression record for a landscape video in the news feed, taking the provider,
 * id, ad flag and creation time from the captured video. Each call overwrites these six fields on
 * the record it is given.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.pojo.LandscapeVideoVo

internal class LandscapeImpressionDotLambda(
        private val vo: LandscapeVideoVo,
        private val channel: String): (ContentImpression.BuriedData) -> Unit {

    override fun invoke(data: ContentImpression.BuriedData) {
        data.contentProvider = BuriedHelper.contentProvider(vo.iFlowType)
        data.contentId = vo.videoId.toString()
        data.contentType = if (vo.isAd) "ad" else "video"
        data.scenario = "newsfeed"
        data.channelId = channel
        // A missing creation date is written as a server time of 0.
        data.serverTime = vo.createAt?.time ?: 0
    }
}
