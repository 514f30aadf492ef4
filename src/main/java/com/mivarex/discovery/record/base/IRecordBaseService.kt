package com.mivarex.discovery.record.base

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import com.mivarex.discovery.common.util.notification.NotifyHelper
import com.mivarex.discovery.record.R
import com.blankj.utilcode.util.LogUtils

import java.util.HashMap

/**
 * Base for the record services: each instance runs in the foreground with its own cached
 * notification, from onCreate until onDestroy.
 */
open class IRecordBaseService : Service() {


    companion object {
        private const val NOTIFICATION_ID = 0x0FFFFFFF
        /**
         * Shared by every subclass in the process and keyed by the instance's toString(). An entry
         * is added when the instance first goes to the foreground and removed in onDestroy.
         */
        private val sNotificationMap: HashMap<String, Notification> = HashMap()
    }


    /**
     * Builds the context with fontScale 1.0, so the system font size setting does not scale this
     * service's text.
     */
    override fun attachBaseContext(base: Context) {
        val resources = base.resources
        val newConfig = resources.configuration
        newConfig.fontScale = 1.0f
        super.attachBaseContext(base.createConfigurationContext(newConfig))
    }


    private var mNotificationTitleRes = R.string.notification_title_recording
    private var mNotificationId = NOTIFICATION_ID


    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        setTheme(R.style.Record_TransparentTheme)
        // Also called from onStartCommand. The map lookup means the notification is built only
        // once, while startForeground is repeated on each call.
        startRecordServiceToForeground()
        LogUtils.i("onCreate:" + this.toString())
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startRecordServiceToForeground()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Re-posts only when this instance already has a cached notification. mNotificationTitleRes is
     * read when a notification is next built.
     */
    protected fun setNotificationTile(notificationTitleRes: Int) {
        mNotificationTitleRes = notificationTitleRes
        val serviceNotification = sNotificationMap[this.toString()]
        if (serviceNotification != null) {
            sNotificationMap.remove(this.toString())
            startRecordServiceToForeground()
        }
    }

    /**
     * Read by later notify and startForeground calls. Call it before onCreate so the first
     * foreground notification uses this id.
     */
    protected fun setNotificationId(id: Int) {
        mNotificationId = id
    }

    /**
     * 将该server设置为前台Service
     */
    private fun startRecordServiceToForeground() {
        // The default toString() includes the identity hash, so each live instance gets its own
        // map key.
        val s = this.toString()
        if (sNotificationMap[s] == null) {
            val notify = NotifyHelper.buildSimple(
                mNotificationId, R.drawable.ic_notification_small,
                resources.getString(mNotificationTitleRes), null, null
            )
                .show(0, "Record Service")
            sNotificationMap[s] = notify
        }
        // On every call the service is put back into the foreground with the cached notification.
        startForeground(mNotificationId, sNotificationMap[s])
    }

    override fun onDestroy() {
        // If the service is destroyed before it reached the foreground, the notification is
        // created first so stopForeground below has one to act on.
        if (sNotificationMap[this.toString()] == null) {
            LogUtils.w("destroy too fast, create notification first!!")
            startRecordServiceToForeground()
        }
        stopForeground(true)
        // Dropping the entry keeps the shared map from holding notifications of destroyed
        // instances.
        sNotificationMap.remove(this.toString())
        LogUtils.i("onDestroy:" + this.toString())
        super.onDestroy()
    }
}
