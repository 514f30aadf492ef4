package com.mivarex.discovery.common.util.notification

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.common.util.notification.builder.BaseBuilder
import com.mivarex.discovery.common.util.notification.builder.ProgressBuilder

/**
 * 通知入口：build* 返回构造器，链式设置后 show() 发出
 */
object NotifyHelper {

    fun buildSimple(
        id: Int, smallIcon: Int, title: CharSequence, content: CharSequence?, contentIntent: PendingIntent?
    ): BaseBuilder = BaseBuilder(Utils.getApp()).apply {
        this.id = id
        this.smallIcon = smallIcon
        contentTitle = title
        contentText = content
        this.contentIntent = contentIntent
    }

    /** 前台服务通知（id 为 0：由调用方 startForeground 发出） */
    fun buildForegroundServiceNotify(
        smallIcon: Int, title: CharSequence, content: CharSequence?, contentIntent: PendingIntent?
    ): BaseBuilder = buildSimple(0, smallIcon, title, content, contentIntent).setForegroundService()

    /** 百分比进度通知，progress 为 0..100 */
    fun buildProgressPercent(id: Int, smallIcon: Int, title: CharSequence, progress: Int): ProgressBuilder =
        ProgressBuilder(Utils.getApp()).apply {
            this.id = id
            this.smallIcon = smallIcon
            contentTitle = title
            setProgress(100, progress, false)
        }

    /** 点击通知打开 [clazz] */
    fun buildIntent(context: Context, clazz: Class<out Activity>): PendingIntent =
        PendingIntent.getActivity(
            context, 0,
            Intent(context, clazz).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

    fun cancel(id: Int) {
        NotificationManagerCompat.from(Utils.getApp()).cancel(id)
    }
}
