package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.OnlineVideoActionDot

/**
 * Stateless singleton that fits wherever a ContentData block is expected.
 */
object VideoLikeClickNoOpAction1 : (OnlineVideoActionDot.ContentData) -> Unit {
    override fun invoke(data: OnlineVideoActionDot.ContentData) {
        // No extra fields are set for this dot.
    }
}
