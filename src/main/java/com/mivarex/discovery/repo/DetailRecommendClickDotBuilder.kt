/*
 * Fills a content-click record for a recommended item tapped on a detail page, with fixed
 * scenario, channel and jump-page values.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentClick
import com.mivarex.discovery.pojo.ForeignVo

internal class DetailRecommendClickDotBuilder(
    private val vo: ForeignVo,
) : Function1<ContentClick.BuriedData, Unit> {

    override fun invoke(receiver: ContentClick.BuriedData) {
        receiver.let {
            // The provider is derived from iFlowType by BuriedHelper, not stored on the item.
            it.contentProvider = BuriedHelper.contentProvider(vo.iFlowType)
            it.contentId = vo.subId
            // Only the isAd flag decides the type, so any non-ad item is reported as "video".
            it.contentType = if (vo.isAd) "ad" else "video"
            it.scenario = "newsfeed"
            it.channelId = "detail_page"
            // A null createAt falls back to 0, so a missing time shows up as 0 rather than
            // failing.
            it.serverTime = vo.createAt?.time ?: 0L
            it.jumpPage = "first_page"
        }
    }
}
