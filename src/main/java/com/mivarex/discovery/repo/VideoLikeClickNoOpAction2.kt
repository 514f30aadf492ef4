package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.OnlineVideoActionDot

/**
 * Behaves exactly like VideoLikeClickNoOpAction1, so either object can be passed.
 */
object VideoLikeClickNoOpAction2 : (OnlineVideoActionDot.ContentData) -> Unit {
    override fun invoke(data: OnlineVideoActionDot.ContentData) {
        // No extra fields are set for this dot.
    }
}
