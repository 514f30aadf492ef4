/*
 * Puts the given publisher id into a follow-action record when a user follows a publisher.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.OnlineVideoActionDot

internal class FollowReportDotBuilder(
    private val publisherId: String
) : Function1<OnlineVideoActionDot.FollowData, Unit> {

    override fun invoke(receiver: OnlineVideoActionDot.FollowData) {
        // This is the only field set.
        receiver.publisherId = publisherId
    }
}
