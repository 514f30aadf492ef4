/*
 * Builds a feed content-click record from a feed item. The channel and jump page come from the
 * caller, while the provider, id, type and time come from the item.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentClick
import com.mivarex.discovery.pojo.ForeignVo

/**
 * 信息流内容点击上报
 */
internal class HomePageClickDotBuilder(
    private val vo: ForeignVo,
    private val channel: String,
    private val jumpType: String,
) : Function1<ContentClick.BuriedData, Unit> {

    /**
     * Uses the same mapping as the detail-recommend builder, except that channelId and jumpPage
     * are parameters instead of fixed values.
     */
    override fun invoke(receiver: ContentClick.BuriedData) {
        receiver.let {
            it.contentProvider = BuriedHelper.contentProvider(vo.iFlowType)
            it.contentId = vo.subId
            it.scenario = "newsfeed"
            it.channelId = channel
            // A missing createAt is reported as 0.
            it.serverTime = vo.createAt?.time ?: 0L
            it.jumpPage = jumpType
            // Items with isAd true are tagged "ad" and all others "video".
            it.contentType = if (vo.isAd) "ad" else "video"
        }
    }
}
