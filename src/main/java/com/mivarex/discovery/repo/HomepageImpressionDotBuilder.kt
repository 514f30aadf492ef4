/*
 * Builds a feed content-impression record from a feed item. It uses the same provider, id, type
 * and time mapping as the feed click builder, with the caller's channel.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.pojo.ForeignVo

/**
 * 信息流内容展示上报
 */
internal class HomepageImpressionDotBuilder(
    private val vo: ForeignVo,
    private val channel: String,
) : Function1<ContentImpression.BuriedData, Unit> {

    override fun invoke(receiver: ContentImpression.BuriedData) {
        receiver.let {
            it.contentProvider = BuriedHelper.contentProvider(vo.iFlowType)
            it.contentId = vo.subId
            it.contentType = if (vo.isAd) "ad" else "video"
            it.scenario = "newsfeed"
            it.channelId = channel
            // A null createAt gives 0. Unlike the click record, no jumpPage is set, since an
            // impression involves no navigation.
            it.serverTime = vo.createAt?.time ?: 0L
        }
    }
}
