/*
 * Fills a content-click record for a tutorial that is identified only by its numeric id, written
 * as a string.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.ContentClick

internal class TutorialClickDotLambda(
        private val tutorialId: Long,
        private val channelEventId: String
) : (ContentClick.BuriedData) -> Unit {

    override fun invoke(data: ContentClick.BuriedData) {

        data.contentProvider = "sharktime"
        data.contentId = tutorialId.toString()
        data.scenario = "newsfeed"
        data.channelId = channelEventId
        data.jumpPage = "second_page"
        data.contentType = "tutorial"
        // The server time is set to 0 explicitly, so any earlier value in the record is
        // overwritten rather than kept.
        data.serverTime = 0
    }
}
