/*
 * Builds analytics payloads for local video events and sends each one to BuriedPointUtil.report
 * under an event id taken from BuriedEventEnum. Most entry points pass a LocalVideoData and a
 * filling lambda to dot, which runs the lambda, serializes the object with JunkUtil.sGson and
 * reports the JSON. contentProduceReport instead builds the object directly from its arguments.
 * The SerializedName annotations fix the JSON keys, so renaming a property does not change the
 * reported field name.
 */
package com.mivarex.discovery.dataengine.bury

import com.mivarex.discovery.common.util.BuriedPointUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.google.gson.annotations.SerializedName

import org.jetbrains.anko.attempt

object LocalVideoActionDot {
    /**
     * The lambda mutates the object before serialization, so whatever it assigns is what gets
     * reported. The default is a new LocalVideoData on each call, while a caller-supplied instance
     * is changed in place. Anko's attempt catches any throw from toJson, and in that case the
     * message is null.
     */
    fun dot(eventId: Long, localVideoData: LocalVideoData = LocalVideoData(), localVideoInit: (LocalVideoData) -> Unit) {
        localVideoInit.invoke(localVideoData)
        BuriedPointUtil.report(
            eventId, attempt {
                JunkUtil.sGson.toJson(localVideoData)
            }.value
        )
    }

    data class LocalVideoData(
        @SerializedName("record_type")
        var recordType: String? = null,

        @SerializedName("size")
        var size: Long? = null,

        @SerializedName("duration")
        var duration: Long? = null,

        @SerializedName("senario")
        var senario: String? = null,

        @SerializedName("channel_id")
        var channelId: String? = null,

        @SerializedName("expend_time")
        var expendTime: Long? = null,

        @SerializedName("respond_error_info")
        var respondError: String? = null,

        @SerializedName("pkg_name")
        var pkgName: String? = null,

        @SerializedName("session_id")
        var sessionId: String? = null,

        @SerializedName("delete_way")
        var deleteWay: String? = null
    )

    /**
     * Reports CONTENT_PRODUCE from plain arguments rather than a lambda. matchMd5 is sent under
     * the session_id key, and every field not passed here stays null.
     */
    fun contentProduceReport(
        pkgName: String?,
        matchMd5: String?,
        recordType: String,
        size: Long,
        duration: Long
    ) {
        BuriedPointUtil.report(
            eventId = BuriedEventEnum.CONTENT_PRODUCE.eventId,
            msg = attempt {
                JunkUtil.sGson.toJson(
                    LocalVideoData(
                        recordType = recordType,
                        size = size,
                        duration = duration,
                        pkgName = pkgName,
                        sessionId = matchMd5
                    )
                )
            }.value
        )
    }

    /**
     * The three wrappers below differ only in the event id they hand to dot.
     */
    fun contentLocalSaveReport(
        localVideoData: LocalVideoData = LocalVideoData(),
        localVideoInit: (LocalVideoData) -> Unit
    ) {
        dot(eventId = BuriedEventEnum.CONTENT_LOCAL_SAVE.eventId, localVideoData = localVideoData, localVideoInit = localVideoInit)
    }

    fun contentUploadedReport(
        localVideoData: LocalVideoData = LocalVideoData(),
        localVideoInit: (LocalVideoData) -> Unit
    ) {
        dot(eventId = BuriedEventEnum.CONTENT_UPLOADED.eventId, localVideoData = localVideoData, localVideoInit = localVideoInit)
    }

    fun contentDeleteReport(
        localVideoData: LocalVideoData = LocalVideoData(),
        localVideoInit: (LocalVideoData) -> Unit
    ) {
        dot(eventId = BuriedEventEnum.CONTENT_DELETE.eventId, localVideoData = localVideoData, localVideoInit = localVideoInit)
    }
}
