/*
 * Fills a content-impression record for a SelfVideoVo in the usercenter scenario. Unlike the
 * matching click filler, the provider is fixed rather than derived from sourceType.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.pojo.SelfVideoVo

internal class UserCenterImpressionDotLambda(
        private val vo: SelfVideoVo,
        private val channel: String
) : (ContentImpression.BuriedData) -> Unit {

    override fun invoke(data: ContentImpression.BuriedData) {
        data.contentProvider = "sharktime"
        data.contentId = vo.id.toString()
        data.contentType = "video"
        data.scenario = "usercenter"
        data.channelId = channel
        data.serverTime = vo.createAt?.time ?: 0
    }
}
