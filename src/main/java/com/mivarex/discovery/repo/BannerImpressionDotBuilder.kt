/*
 * Fills a head-content impression record for a banner item with the same field mapping as the
 * banner click builder. The only difference is the impression receiver type.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.pojo.HeaderVo

internal class BannerImpressionDotBuilder(
    private val vo: HeaderVo.ItemData,
    private val order: Int,
    private val channel: String,
) : Function1<ContentImpression.HeadBuriedData, Unit> {

    override fun invoke(receiver: ContentImpression.HeadBuriedData) {
        receiver.let {
            // The id and link type are converted with toString, so the record holds text even
            // though the item holds other types.
            it.id = vo.id.toString()
            it.name = vo.name
            it.photoUrl = vo.img
            it.linkType = vo.type.toString()
            it.landingPageUri = vo.keyContent
            // The caller's index is reported as given, e.g. 2 becomes "2", so both builders must
            // receive the same numbering to line up.
            it.orderNum = order.toString()
            it.channelId = channel
        }
    }
}
