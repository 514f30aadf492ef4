/*
 * Fills a content-click record from a ForeignVo, deriving the provider from its iFlowType and
 * using subId as the content id. Ads are typed "ad", and a null creation date becomes server time
 * 0.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentClick
import com.mivarex.discovery.pojo.ForeignVo

internal class SpecialClickDotLambda(
        private val vo: ForeignVo,
        private val channelEventId: String,
        private val jumpOut: Boolean): (ContentClick.BuriedData) -> Unit {

    override fun invoke(data: ContentClick.BuriedData) {
        data.contentProvider = BuriedHelper.contentProvider(vo.iFlowType)
        data.contentId = vo.subId
        data.contentType = if (vo.isAd) "ad" else "video"
        data.scenario = "newsfeed"
        data.channelId = channelEventId
        data.serverTime = vo.createAt?.time ?: 0
        // jumpOut true gives second_page; false gives first_page.
        data.jumpPage = if (jumpOut) "second_page" else "first_page"
    }

}
