/*
 * Fills a head-content click record for a banner item. It copies the item's fields, its position
 * and the caller's channel id into the receiver.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.ContentClick
import com.mivarex.discovery.pojo.HeaderVo

internal class BannerClickDotBuilder(
    private val vo: HeaderVo.ItemData,
    private val order: Int,
    private val channelEventId: String,
) : Function1<ContentClick.HeadBuriedData, Unit> {

    override fun invoke(receiver: ContentClick.HeadBuriedData) {
        receiver.let {
            // Numeric id and type are stored as strings, so an id of 12 becomes "12".
            it.id = vo.id.toString()
            it.name = vo.name
            it.photoUrl = vo.img
            it.linkType = vo.type.toString()
            it.landingPageUri = vo.keyContent
            // The position is kept as its decimal text, so order 0 is reported as "0" with no
            // shift.
            it.orderNum = order.toString()
            it.channelId = channelEventId
        }
    }
}
