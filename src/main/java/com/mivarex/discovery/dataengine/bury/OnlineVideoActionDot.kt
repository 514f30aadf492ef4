/*
 * Reports online interactions such as likes, comments and follows as analytics events. Each public
 * wrapper picks a BuriedEventEnum id and delegates to one of two dot overloads. Content events
 * carry a ContentData and follow events carry a FollowData. The chosen overload runs the caller's
 * lambda on that object, serializes it with JunkUtil.sGson and passes the JSON to
 * BuriedPointUtil.report. The SerializedName keys define the reported field names.
 */
package com.mivarex.discovery.dataengine.bury

import com.mivarex.discovery.common.util.BuriedPointUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.google.gson.annotations.SerializedName

import org.jetbrains.anko.attempt

object OnlineVideoActionDot {
    /**
     * The lambda fills the object first, and then attempt turns any serialization throw into a
     * null message. A passed-in ContentData is mutated in place, while the default is a fresh
     * instance on each call.
     */
    fun dot(eventId: Long, contentData: ContentData = ContentData(), contentInit: (ContentData) -> Unit) {
        contentInit.invoke(contentData)
        BuriedPointUtil.report(
            eventId, attempt {
                JunkUtil.sGson.toJson(contentData)
            }.value
        )
    }

    /**
     * Differs from the ContentData overload only by parameter type. The wrappers pass the data
     * object by name, which ties each call to one overload.
     */
    fun dot(eventId: Long, followData: FollowData = FollowData(), followInit: (FollowData) -> Unit) {
        followInit.invoke(followData)
        BuriedPointUtil.report(
            eventId, attempt {
                JunkUtil.sGson.toJson(followData)
            }.value
        )
    }

    data class ContentData(
        @SerializedName("content_id")
        var contentId: String? = null,
        @SerializedName("msg_code")
        var msgCode: String? = null
    )

    data class FollowData(
        @SerializedName("publisher_id")
        var publisherId: String? = null
    )

    /**
     * The content wrappers from here down differ only in the event id they pass to the ContentData
     * overload.
     */
    fun videoLikeReport(contentData: ContentData = ContentData(), contentInit: (ContentData) -> Unit) {
        dot(eventId = BuriedEventEnum.CONTENT_LIKE.eventId, contentData = contentData, contentInit = contentInit)
    }

    fun videoUnLikeReport(contentData: ContentData = ContentData(), contentInit: (ContentData) -> Unit) {
        dot(eventId = BuriedEventEnum.CONTENT_LIKE_CANCEL.eventId, contentData = contentData, contentInit = contentInit)
    }

    fun commentLikeReport(contentData: ContentData = ContentData(), contentInit: (ContentData) -> Unit) {
        dot(eventId = BuriedEventEnum.COMMENT_LIKE.eventId, contentData = contentData, contentInit = contentInit)
    }

    fun commentUnLikeReport(contentData: ContentData = ContentData(), contentInit: (ContentData) -> Unit) {
        dot(eventId = BuriedEventEnum.COMMENT_LIKE_CANCEL.eventId, contentData = contentData, contentInit = contentInit)
    }

    /**
     * The follow wrappers send only publisher_id, through the FollowData overload, under
     * ACCT_FOLLOW or ACCT_FOLLOW_CANCEL.
     */
    fun followReportReport(followData: FollowData = FollowData(), followInit: (FollowData) -> Unit) {
        dot(eventId = BuriedEventEnum.ACCT_FOLLOW.eventId, followData = followData, followInit = followInit)
    }

    fun cancleFollowReportReport(followData: FollowData = FollowData(), followInit: (FollowData) -> Unit) {
        dot(eventId = BuriedEventEnum.ACCT_FOLLOW_CANCEL.eventId, followData = followData, followInit = followInit)
    }

    fun commentClickReport(contentData: ContentData = ContentData(), contentInit: (ContentData) -> Unit) {
        dot(eventId = BuriedEventEnum.CONTENT_COMMENT.eventId, contentData = contentData, contentInit = contentInit)
    }
    fun commentSuccessReport(contentData: ContentData = ContentData(), contentInit: (ContentData) -> Unit) {
        dot(eventId = BuriedEventEnum.CONTENT_COMMENT_SUCCESS.eventId, contentData = contentData, contentInit = contentInit)
    }
}
