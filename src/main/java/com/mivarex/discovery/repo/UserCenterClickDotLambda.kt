/*
 * Fills a content-click record for a SelfVideoVo in the usercenter scenario. The provider is
 * derived from its sourceType rather than from an iFlowType.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentClick
import com.mivarex.discovery.pojo.SelfVideoVo

internal class UserCenterClickDotLambda(
        private val vo: SelfVideoVo,
        private val channelEventId: String,
        private val jumpOut: Boolean) : (ContentClick.BuriedData) -> Unit {

    override fun invoke(data: ContentClick.BuriedData) {
        data.contentProvider = BuriedHelper.contentProvider(vo.sourceType)
        data.contentId = vo.id.toString()
        data.contentType = "video"
        data.scenario = "usercenter"
        data.channelId = channelEventId
        // The server time falls back to 0 when there is no creation date.
        data.serverTime = vo.createAt?.time ?: 0
        // jumpOut true gives second_page; false gives first_page.
        data.jumpPage = if (jumpOut) "second_page" else "first_page"
    }
}
