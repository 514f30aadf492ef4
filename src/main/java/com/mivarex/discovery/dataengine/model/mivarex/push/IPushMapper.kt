package com.mivarex.discovery.dataengine.model.mivarex.push

import android.content.Context

import com.mivarex.discovery.dataengine.protocol.bsserver.PassThroughMessageDo

/**
 * Hands push events from PushReceiver to the app: parsed pass-through messages, new registration
 * ids, and redirects for push or header items.
 */
interface IPushMapper {
    /**
     * The getters are declared in Java (BPData): implementers override getX(), readers write .x.
     */
    interface IBPData : BPData

    /**
     * message is null when the payload is missing or is not valid JSON.
     */
    fun transferPassThroughMessage(context: Context, message: PassThroughMessageDo?)
    fun registerOnline(context: Context, regID: String)
    fun redirectPushAndBanner(context: Context, data: IBPData?)

    enum class BPType {
        PUSH,
        HEADER,
        HP_HEADER
    }
}
