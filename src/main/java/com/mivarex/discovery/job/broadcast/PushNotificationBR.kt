/*
 * Handles taps on push notifications. onReceive reads the PassThroughMessageDo stored under
 * "trans_flag_1", asks PushMessageMapper for the screen to open, starts that screen and then
 * records the click. clickDot turns the message's keyType into a ContentClick.BuriedData record
 * and passes it to GlobalDotRepo.
 */
package com.mivarex.discovery.job.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.mivarex.discovery.dataengine.bury.ContentClick
import com.mivarex.discovery.dataengine.protocol.bsserver.PassThroughMessageDo
import com.mivarex.discovery.job.PushMessageMapper
import com.mivarex.discovery.repo.GlobalDotRepo

class PushNotificationBR : BroadcastReceiver() {


    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            // The message and a context must both be present; if either is missing, nothing is
            // opened and no click is recorded.
            val data = intent.getParcelableExtra<PassThroughMessageDo>("trans_flag_1")
            data?.let {
                context?.let {
                    PushMessageMapper.getTransIntent(context, data)?.apply {
                        // A receiver is not an activity, so this flag is needed to start an
                        // activity from it; the assignment replaces any flags the mapper set.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(this)
                    }
                    // This runs even when getTransIntent returns null, so the click is recorded
                    // whether or not a screen opened.
                    clickDot(data)
                }
            }
        }

    }


    companion object {
        const val PUSH_ACTION = "push_notification_action"
    }


    /**
     * 点击消息 埋点
     */
    private fun clickDot(message : PassThroughMessageDo) {
        val buryData = ContentClick.BuriedData()
        buryData.contentId = message.id
        buryData.serverTime = message.keyTimeStamp

        // contentId starts as message.id; keyType 2, 8 and 9 replace it with keyContent. For
        // example, keyType 2 gives provider "sharktime", type "video" and contentId = keyContent.
        // keyType 8 sets no provider, and an unlisted keyType keeps only the id and server time.
        when(message.keyType) {

            1 -> {
                buryData.contentProvider = "h5"
            }

            2 ->{
                buryData.contentProvider = "sharktime"
                buryData.contentType = "video"
                buryData.contentId = message.keyContent

            }

            3 -> {
                buryData.contentProvider = "sharktime"
            }

            4 -> {
                buryData.contentProvider = "sharktime"
                }

            5  ->{
                buryData.contentProvider = "tgl"
                }

            6 -> {
                buryData.contentProvider = "sharktime"
            }

            7 ->{
                buryData.contentProvider = "sharktime"

            }

            8 -> {
                buryData.contentType = "video"
                buryData.contentId = message.keyContent
            }

            9 -> {
                buryData.contentProvider = "sharktime"
                buryData.contentType = "tutorial"
                buryData.contentId = message.keyContent
            }
            else ->{}
        }
        GlobalDotRepo.pushNoClickDot(buryData)

    }

}
