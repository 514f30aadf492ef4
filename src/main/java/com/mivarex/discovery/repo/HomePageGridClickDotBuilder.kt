/*
 * Fills a head-content click record for a homepage grid item, copying its fields and position.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.ContentClick
import com.mivarex.discovery.pojo.HeaderVo

internal class HomePageGridClickDotBuilder(
    private val vo: HeaderVo.ItemData,
    private val order: Int,
) : Function1<ContentClick.HeadBuriedData, Unit> {

    override fun invoke(receiver: ContentClick.HeadBuriedData) {
        receiver.let {
            it.id = vo.id.toString()
            it.name = vo.name
            it.photoUrl = vo.img
            it.linkType = vo.type.toString()
            it.landingPageUri = vo.keyContent
            // Unlike the banner builders, no channelId is set here, so that field keeps whatever
            // the record already held.
            it.orderNum = order.toString()
        }
    }
}
