/*
 * Fills a content-click analytics record for one landscape video; an instance serves as a function
 * over ContentClick.BuriedData and copies video fields plus the stored channel and jump values
 * into it.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentClick
import com.mivarex.discovery.pojo.LandscapeVideoVo

class VideoClickBuryAction(
    private val vo: LandscapeVideoVo,
    private val channelEventId: String,
    private val jumpType: String
) : (ContentClick.BuriedData) -> Unit {
    override fun invoke(receiver: ContentClick.BuriedData) {
        with(receiver) {
            contentProvider = BuriedHelper.contentProvider(vo.iFlowType)
            contentId = vo.subId
            scenario = "newsfeed"
            channelId = channelEventId
            // When the video has no creation time, serverTime becomes 0 instead of staying null.
            serverTime = vo.createAt?.time ?: 0L
            jumpPage = jumpType
            contentType = if (vo.isAd) "ad" else "video"
        }

    }
}
