/*
 * Keeps a foreground service alive with a lock-screen-secret notification while game space plays
 * in the background. Callers start it through showForeground with a reason, which is stored in the
 * shared companion field startReason. Callers stop it through a broadcast that the running service
 * hears only after onStartCommand has registered its receiver. onDestroy unregisters that receiver
 * and clears startReason, so the next request with any reason can start the service again.
 */
package com.mivarex.discovery.gamespaceview.service

import android.app.Notification
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import com.mivarex.discovery.common.util.notification.NotifyHelper
import com.mivarex.discovery.gamespaceview.R
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import org.jetbrains.anko.intentFor
import java.util.UUID

class GameSpacePlayerForegroundService : Service() {
    companion object {
        const val STOP_SERVICE = "com.mivarex.discovery.gamespaceplayerforegroundservice.stop"
        /**
         * Shared by every showForeground call and cleared only in onDestroy.
         */
        private var startReason = ""
        fun showForeground(reason: String) {
            // startReason is reset when the service is destroyed, so calling again with the most
            // recent reason before that returns here.
            if (startReason == reason) {
                LogUtils.iTag("repeat $reason")
                return
            }
            // The reason is stored before the running check. A new reason while the service
            // already runs therefore only replaces the stored value and starts nothing.
            startReason = reason
            LogUtils.iTag("showForeground $reason")
            if (ServiceUtils.isServiceRunning(GameSpacePlayerForegroundService::class.java)) {
                return
            }
            val app = Utils.getApp()
            // startForegroundService requires the service to call startForeground soon after
            // starting; onStartCommand does this as its first step.
            app.startForegroundService(app.intentFor<GameSpacePlayerForegroundService>())
        }

        fun stopService() {
            LogUtils.iTag("stopService")
            // Stopping goes through a broadcast rather than a direct stop. If onStartCommand has
            // not registered the receiver yet, nothing reacts to the broadcast.
            Utils.getApp().sendBroadcast(Intent(STOP_SERVICE))
        }
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == STOP_SERVICE) {
                releaseService()
                LogUtils.iTag("release_service")
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogUtils.iTag("onStartCommand")
        // The notification id is a random UUID hash, so each start posts under a fresh id.
        startForeground(UUID.randomUUID().hashCode(), showBackgroundPlayNo())
        // The receiver lives only as long as the service does; onDestroy unregisters it.
        registerReceiver(broadcastReceiver, IntentFilter(STOP_SERVICE))
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.iTag("onDestroy")
        unregisterReceiver(broadcastReceiver)
        startReason = ""
    }

    private fun showBackgroundPlayNo(): Notification {
        return NotifyHelper.buildForegroundServiceNotify(
            R.drawable.ic_notification_small,
            getString(R.string.game_space_background_play),
            null,
            null
        ).setForegroundService().setLockScreenVisibility_2(Notification.VISIBILITY_SECRET)
            .setPriority(Notification.PRIORITY_DEFAULT).show()
    }

    private fun releaseService() {
        // Passing true removes the notification before stopSelf ends the service, which then leads
        // to onDestroy.
        stopForeground(true)
        stopSelf()
    }
}
