/*
 * Fills a content-impression record from a ForeignVo in the newsfeed scenario. Its fields match
 * the special click filler, except that no jump page is set.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.pojo.ForeignVo

internal class SpecialPageImpressionDotLambda(
        private val vo: ForeignVo,
        private val channel: String): (ContentImpression.BuriedData) -> Unit {

    override fun invoke(data: ContentImpression.BuriedData) {
        data.contentProvider = BuriedHelper.contentProvider(vo.iFlowType)
        data.contentId = vo.subId
        data.contentType = if (vo.isAd) "ad" else "video"
        data.scenario = "newsfeed"
        data.channelId = channel
        // A null creation date is sent as server time 0.
        data.serverTime = vo.createAt?.time ?: 0
    }

}
