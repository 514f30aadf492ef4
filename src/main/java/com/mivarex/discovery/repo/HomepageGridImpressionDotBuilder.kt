/*
 * Fills a head-content impression record for a homepage grid item. It mirrors the grid click
 * builder so that the two events share ids and positions.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.pojo.HeaderVo

internal class HomepageGridImpressionDotBuilder(
    private val item: HeaderVo.ItemData,
    private val index: Int,
) : Function1<ContentImpression.HeadBuriedData, Unit> {

    override fun invoke(receiver: ContentImpression.HeadBuriedData) {
        receiver.let {
            it.id = item.id.toString()
            it.name = item.name
            it.photoUrl = item.img
            it.linkType = item.type.toString()
            it.landingPageUri = item.keyContent
            // The index is reported as its decimal text, e.g. 4 becomes "4". It must match the
            // value given to the click builder.
            it.orderNum = index.toString()
        }
    }
}
