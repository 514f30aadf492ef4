package com.mivarex.discovery.common.util.notification.builder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

/**
 * 通知构造器：收集各项设置，show() 时建立渠道、构建并发出通知
 */
open class BaseBuilder(protected val context: Context) {
    var id = 0
    var smallIcon = 0
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    var contentIntent: PendingIntent? = null
    var ticker: String? = null
    private var priority = NotificationCompat.PRIORITY_DEFAULT
    private var visibility = NotificationCompat.VISIBILITY_PRIVATE
    private var ongoing = false
    private var sound = false
    private var vibrate = false
    private var lights = false
    private var headup = false
    private var foregroundService = false

    lateinit var cBuilder: NotificationCompat.Builder
        private set

    fun setContentText(text: CharSequence?): BaseBuilder {
        contentText = text
        return this
    }

    fun setPriority(priority: Int): BaseBuilder {
        this.priority = priority
        return this
    }

    fun setLockScreenVisibility(visibility: Int): BaseBuilder {
        this.visibility = visibility
        return this
    }

    fun setLockScreenVisibility_2(visibility: Int): BaseBuilder = setLockScreenVisibility(visibility)

    fun setOnGoing(ongoing: Boolean): BaseBuilder {
        this.ongoing = ongoing
        return this
    }

    fun setOnGoing_2(ongoing: Boolean): BaseBuilder = setOnGoing(ongoing)

    /** 提醒方式：声音、震动、呼吸灯 */
    fun setAction(sound: Boolean, vibrate: Boolean, lights: Boolean): BaseBuilder {
        this.sound = sound
        this.vibrate = vibrate
        this.lights = lights
        return this
    }

    /** 悬浮（heads-up）通知 */
    fun setHeadup(): BaseBuilder {
        headup = true
        return this
    }

    /** 前台服务通知：常驻，不可滑动清除 */
    fun setForegroundService(): BaseBuilder {
        foregroundService = true
        return this
    }

    open fun build(channelId: String) {
        cBuilder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIcon)
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setContentIntent(contentIntent)
            .setAutoCancel(contentIntent != null)
            .setVisibility(visibility)
            .setOngoing(ongoing || foregroundService)
            .setPriority(if (headup) NotificationCompat.PRIORITY_HIGH else priority)
            .setTicker(ticker)
        var defaults = 0
        if (sound) defaults = defaults or Notification.DEFAULT_SOUND
        if (vibrate) defaults = defaults or Notification.DEFAULT_VIBRATE
        if (lights) defaults = defaults or Notification.DEFAULT_LIGHTS
        cBuilder.setDefaults(defaults)
        if (foregroundService) cBuilder.setCategory(NotificationCompat.CATEGORY_SERVICE)
        if (headup) cBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE)
    }

    /**
     * 发出通知（同 id 的通知被替换；id 为 0 时只构建，由调用方 startForeground 发出）
     * @param importance 渠道重要性，限制在 IMPORTANCE_MIN..IMPORTANCE_HIGH
     * @param channelName 渠道名，同时作为渠道 id
     */
    fun show(importance: Int = NotificationManager.IMPORTANCE_DEFAULT, channelName: String = "Default"): Notification {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelName, channelName,
                if (headup) NotificationManager.IMPORTANCE_HIGH
                else importance.coerceIn(NotificationManager.IMPORTANCE_MIN, NotificationManager.IMPORTANCE_HIGH)
            )
            channel.lockscreenVisibility = visibility
            if (!sound) channel.setSound(null, null)
            channel.enableVibration(vibrate)
            channel.enableLights(lights)
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        build(channelName)
        val notification = cBuilder.build()
        if (id != 0) NotificationManagerCompat.from(context).notify(id, notification)
        return notification
    }
}
