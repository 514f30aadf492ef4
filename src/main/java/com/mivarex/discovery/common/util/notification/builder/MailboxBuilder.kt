/*
 * Builds an inbox-style notification: addMsg collects lines in order, and build, after the base
 * build, adds them as InboxStyle lines plus a message count used for the summary, the content text
 * and a fallback ticker.
 */
package com.mivarex.discovery.common.util.notification.builder

import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * 邮箱类型样式
 */
class MailboxBuilder(context: Context): BaseBuilder(context) {
    private val messageList by lazy { ArrayList<String>() }

    fun addMsg(msg: String): MailboxBuilder {
        messageList.add(msg)
        return this
    }

    override fun build(channelId: String) {
        super.build(channelId)
        val inboxStyle = NotificationCompat.InboxStyle()
        for (msg in messageList) {
            inboxStyle.addLine(msg)
        }
        // With three messages this is "[3]条信息", and the content text becomes "你有[3]条信息".
        val messageStr = "[${messageList.size}]条信息"
        inboxStyle.setSummaryText(messageStr)
        cBuilder.setStyle(inboxStyle)
        cBuilder.setContentText("你有$messageStr")
        if (ticker.isNullOrEmpty()) {
            cBuilder.setTicker(messageStr)
        }
    }
}
