package com.mivarex.discovery.dataengine.model.mivarex.push

import android.content.Context

import com.mivarex.discovery.dataengine.protocol.bsserver.PassThroughMessageDo

/**
 * Hands push events from PushReceiver to the app: parsed pass-through messages, new registration
 * ids, and redirects for push or header items.
 */
interface IPushMapper {
    interface IBPData {
        val bPType: BPType
        val uri: String
        val keyTimeStamp: Long
        val keyTGLImg: String
        val keySubTitle: String
        val titleOrName: String
        val keyType: Int
        val keyContent: String
        val id: String
    }

    /**
     * message is null when the payload is missing or is not valid JSON.
     */
    fun transferPassThroughMessage(context: Context, message: PassThroughMessageDo?)
    fun registerOnline(context: Context, regID: String)
    fun redirectPushAndBanner(context: Context, data: IBPData)

    enum class BPType {
        PUSH,
        HEADER
    }
}
