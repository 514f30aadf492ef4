/*
 * Fills a content-impression record for a tutorial, forcing the server time to 0 and writing the
 * caller's fromPage as the source page.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.ContentImpression

internal class TutorialImpressionDotLambda(
        private val tutorialId: Long,
        private val channel: String,
        private val fromPage: String
) : (ContentImpression.BuriedData) -> Unit {

    override fun invoke(data: ContentImpression.BuriedData) {

        data.contentProvider = "sharktime"
        data.contentId = tutorialId.toString()
        data.contentType = "tutorial"
        data.scenario = "newsfeed"
        data.channelId = channel
        data.serverTime = 0
        // No other impression filler here sets sourcePage.
        data.sourcePage = fromPage
    }
}
