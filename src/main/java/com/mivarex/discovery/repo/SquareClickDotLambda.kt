/*
 * Fills a content-click record for a ShowedVideoVo with a fixed provider and a fixed video type,
 * writing the numeric id as a string.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.ContentClick
import com.mivarex.discovery.pojo.ShowedVideoVo

internal class SquareClickDotLambda(
        private val vo: ShowedVideoVo,
        private val channelEventId: String,
        private val jumpOut: Boolean): (ContentClick.BuriedData) -> Unit {

    override fun invoke(data: ContentClick.BuriedData) {
        data.contentProvider = "sharktime"
        data.contentId = vo.id.toString()
        data.contentType = "video"
        data.scenario = "newsfeed"
        data.channelId = channelEventId
        // A null creation date gives 0.
        data.serverTime = vo.createAt?.time ?: 0
        // jumpOut true selects second_page; false selects first_page.
        data.jumpPage = if (jumpOut) "second_page" else "first_page"
    }

}
