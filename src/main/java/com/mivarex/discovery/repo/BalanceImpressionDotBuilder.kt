/*
 * Fills a content-impression record for a video shown at the end of a game. Only contentId and
 * contentType vary, taken from the video's matchMd5 and from the caller.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.pojo.MomentItemVo

internal class BalanceImpressionDotBuilder(
    private val vo: MomentItemVo.VideoVo,
    private val contentType: String,
) : Function1<ContentImpression.BuriedData, Unit> {

    /**
     * Every field other than contentId and contentType is a fixed literal, so each call for the
     * same video and type produces the same record.
     */
    override fun invoke(receiver: ContentImpression.BuriedData) {
        receiver.let {
            it.contentProvider = "sharktime"
            it.contentId = vo.matchMd5
            it.recordType = "ai"
            it.contentType = contentType
            it.scenario = "gameover"
            it.channelId = "game_over"
        }
    }
}
