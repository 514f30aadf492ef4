/*
 * Registers this app with the push service and forwards push SDK callbacks to an IPushMapper kept
 * in the companion object. initPush must run before the mapper can receive anything, because until
 * then sPushMapper is null and each safe call skips it. Pass-through JSON is parsed into a
 * PassThroughMessageDo and tagged with the SDK message ID. Registration IDs are checked against
 * the last accepted one before being forwarded, and the other callbacks only log.
 */
package com.mivarex.discovery.dataengine.model.mivarex.push

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.protocol.bsserver.PassThroughMessageDo
import com.mivarex.push.library.client.PushClient
import com.mivarex.push.library.client.PushMessageReceiver
import com.mivarex.push.library.client.ThirdPushMsg
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

import com.google.gson.reflect.TypeToken

class PushReceiver : PushMessageReceiver() {

    companion object {
        /**
         * Last accepted registration ID, shared by every receiver instance; it starts empty, so
         * the first non-blank ID always counts as new.
         */
        private var sCurrentRegId: String = ""
        private var sPushMapper: IPushMapper? = null

        /**
         * Registers using the application context from Utils and that app's own package name, then
         * stores the mapper for later callbacks.
         */
        fun initPush(messageMapper: IPushMapper) {
            // application init
            LogUtils.d("application init and start register push")
            PushClient().register(Utils.getApp(), "YOUR_PUSH_APP_ID", Utils.getApp().packageName)
            sPushMapper = messageMapper
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        LogUtils.d()
    }

    // ---- pass through message part ----
    override fun onReceivePassThroughMessage(context: Context, thirdPushMsg: ThirdPushMsg?) {
        super.onReceivePassThroughMessage(context, thirdPushMsg)
        LogUtils.d("PassThroughData:${thirdPushMsg?.mPassThroughData}")
        // runCatching turns malformed JSON into null, and the let below still runs, so the mapper
        // receives null when the data is missing or cannot be parsed.
        thirdPushMsg?.mPassThroughData?.runCatching {
            JunkUtil.getSGson().fromJson(this,
                object : TypeToken<PassThroughMessageDo>() {}.type) as PassThroughMessageDo
        }?.getOrNull()?.apply {
            // Copies the SDK message ID onto the parsed object, because the parsed JSON is not
            // where msgId comes from.
            msgId = thirdPushMsg?.mMsgID
        }.let { dto ->
            sPushMapper?.transferPassThroughMessage(context, dto)
        }
    }


    // ---- basic lifecycle part ----
    override fun onNotificationMessageClicked(context: Context, notificationId: Int) {
        super.onNotificationMessageClicked(context, notificationId)
        LogUtils.d()
    }

    override fun onReceiveAppRegistSuccess(context: Context?, regID: String?) {
        super.onReceiveAppRegistSuccess(context, regID)
        LogUtils.d("regID:【$regID】")
        // isNullOrEmpty rejects null and "", and isBlank also rejects whitespace-only IDs such as
        // "  ".
        if (regID.isNullOrEmpty() || regID.isBlank()) {
            LogUtils.w("illegal regId, drop it")
            return
        }
        // An ID equal to the last accepted one is not sent again; for example, receiving "abc"
        // twice calls registerOnline once.
        if (sCurrentRegId == regID) {
            LogUtils.w("repeat regId, drop it")
        } else {
            sCurrentRegId = regID
            // Uses the application context when the SDK passes a null context.
            sPushMapper?.registerOnline(context ?: Utils.getApp(), sCurrentRegId)
        }
    }

    override fun onReceiveAppRegistFailed(context: Context, returnCode: Int, message: String?) {
        super.onReceiveAppRegistFailed(context, returnCode, message)
        LogUtils.d(message)
    }

    override fun onReceiveCommandResult(
        context: Context,
        commandType: String?,
        returnCode: Int,
        message: String?,
        commandArguments: Bundle?
    ) {
        super.onReceiveCommandResult(
            context,
            commandType,
            returnCode,
            message,
            commandArguments
        )
        LogUtils.d(message)
    }
}
