/*
 * Fills a content-impression record from a ForeignVo. The provider is derived from iFlowType and
 * the id comes from subId; ads are typed "ad" and everything else "video".
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.pojo.ForeignVo

internal class RecommendImpressionDotLambda(
        private val vo: ForeignVo,
        private val channel: String
) : (ContentImpression.BuriedData) -> Unit {

    override fun invoke(data: ContentImpression.BuriedData) {
        data.contentProvider = BuriedHelper.contentProvider(vo.iFlowType)
        data.contentId = vo.subId
        data.contentType = if (vo.isAd) "ad" else "video"
        // The detail-page scenario is the only difference from the special-page impression filler,
        // which uses newsfeed.
        data.scenario = "detailpage"
        data.channelId = channel
        data.serverTime = vo.createAt?.time ?: 0
    }
}
