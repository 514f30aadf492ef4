/*
 * Stateless builder for a comment-unlike click; invoke sets no field on the content record.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.OnlineVideoActionDot

internal object CommentUnLikeClickDotBuilder : Function1<OnlineVideoActionDot.ContentData, Unit> {

    override fun invoke(receiver: OnlineVideoActionDot.ContentData) {}
}
