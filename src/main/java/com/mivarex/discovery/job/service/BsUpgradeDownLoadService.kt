/*
 * Runs an Android service that checks for an app upgrade, downloads it, and shows progress in a
 * notification. The companion starts it with startForegroundService on O and later. onStartCommand
 * shows a check notification, starts a watchdog timer and registers a listener with BsuSpace. Each
 * message the listener receives is an APK path, an integer progress or a network error text. The
 * listener writes callBackMsg and the timer thread reads it, stopping the service when it stops
 * changing.
 */
package com.mivarex.discovery.job.service

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.mivarex.appupdate_androidx.feature.upgrade.VersionCheckListener
import com.mivarex.appupdate_androidx.main.BsuSpace
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.notification.NotifyHelper
import com.mivarex.discovery.repo.GlobalDotRepo
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import org.jetbrains.anko.internals.AnkoInternals
import java.io.File
import java.util.Timer
import java.util.TimerTask
import kotlin.text.endsWith
import kotlin.text.toIntOrNull

class BsUpgradeDownLoadService : Service() {

    companion object {
        private const val CHANNEL_NAME = "Upgrade Notification"

        /**
         * Static, so it outlives each service instance and is never cleared here; it receives
         * every message from a successful callback before the message is classified.
         */
        var downloadBlock: ((String) -> Unit)? = null

        fun setDownLoadBlock(downloadBlock: ((String) -> Unit)? = null) {
            this.downloadBlock = downloadBlock
        }

        fun startDownload() {
            // Returning early keeps a second call from registering another listener and timer
            // while a run is active.
            if (ServiceUtils.isServiceRunning(BsUpgradeDownLoadService::class.java)) return
            val app = Utils.getApp()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                app.startForegroundService(AnkoInternals.createIntent(app, BsUpgradeDownLoadService::class.java, emptyArray()))
            } else {
                app.startService(AnkoInternals.createIntent(app, BsUpgradeDownLoadService::class.java, emptyArray()))
            }
        }
    }

    internal var mStartDownLoadTime: Long = 0

    private var timeOut: Int = 0

    private val timeOutJob: Timer by lazy {
        Timer()
    }

    internal var callBackMsg: String = ""

    private var lastMsg: String = ""

    /**
     * Unchanged-message ticks allowed before stopping: 5 during the version check, raised to 30
     * when the first progress value arrives, so a slow download gets 30 seconds between progress
     * changes.
     */
    internal var maxTimeOut = 5

    // Checks every second; stops the service once the callback message has not changed for maxTimeOut ticks
    private fun startTimer() {
        val timerTask = object : TimerTask() {
            override fun run() {
                if (callBackMsg == lastMsg) {
                    timeOut++
                    if (timeOut >= maxTimeOut) {
                        releaseService(true)
                    }
                } else {
                    timeOut = 0
                }
                lastMsg = callBackMsg
            }

        }
        // The first tick runs after 1000 ms, then one runs every 1000 ms; with maxTimeOut 5 and a
        // message that never changes, the fifth tick calls releaseService(true) about 5 seconds
        // after start.
        timeOutJob.schedule(timerTask, 1000, 1000)
    }

    internal val mSp: SPUtils by lazy {
        SPUtils.getInstance("discovery")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Accessing the lazy Timer here creates it even if startTimer never ran; cancelling stops
        // any further watchdog ticks.
        timeOutJob.cancel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // startId also serves as the notification id, so the progress notifications posted later
        // replace this check notification.
        startForeground(startId, showCheckVersionNo(startId))
        startTimer()

        val downloadListener = object : VersionCheckListener {

            override fun onCheckComplete(state: Boolean, msg: String) {
                callBackMsg = msg
                LogUtils.i("checkComplete state $state msg $msg")
                if (!state) {
                    // Default arguments remove the notification and stop the service without
                    // checking the start id.
                    releaseService()
                    return
                }
                downloadBlock?.invoke(msg)
                val progress = msg.toIntOrNull()
                when {
                    // This case is tested before integer parsing, so a path ending in .apk counts
                    // as a finished download.
                    msg.endsWith(".apk") -> {
                        mSp.put("download_apk_path", msg)
                        // Passing false keeps the last notification on screen while foreground
                        // mode ends.
                        releaseService(false)
                        val apkInfo = AppUtils.getApkInfo(msg)
                        GlobalDotRepo.newVerDownloadedDot {
                            it.lastVerName = apkInfo?.versionName
                            it.lastVerCode = apkInfo?.versionCode?.toLong()
                            // If no progress message arrived, mStartDownLoadTime is still 0, so
                            // this duration equals the current epoch time.
                            it.duration = System.currentTimeMillis() - mStartDownLoadTime
                            it.size = File(msg).length()
                        }
                        mSp.put("download_apk_finish_time", System.currentTimeMillis().toString())
                    }
                    progress != null -> {

                        // Only the first progress message sets the start time: for "0" then "12",
                        // "0" records it and raises maxTimeOut, and "12" reuses it.
                        if (mStartDownLoadTime == 0L) {
                            maxTimeOut = 30
                            mStartDownLoadTime = System.currentTimeMillis()
                        }


                        val notify = showProgressNo(startId, progress, "")
                        startForeground(startId, notify)
                    }

                    // An exact text match; any other non-numeric message that doesn't end in .apk
                    // only updates callBackMsg and downloadBlock.
                    msg == "Please check the network." -> {
                        showErrorNo(startId, "")
                        releaseService(false)
                    }
                }
            }

        }

        BsuSpace.checkUpgradeJustDownloadAndCallbackApkPath(downloadListener)

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * With startId -1, stopSelf stops the service whatever start requests came later.
     */
    private fun releaseService(removeNo: Boolean = true, startId: Int = -1) {
        stopForeground(removeNo)
        stopSelf(startId)
    }

    private fun showCheckVersionNo(noId: Int): Notification {
        return NotifyHelper.buildSimple(noId,
                R.drawable.ic_notification_small,
                getString(R.string.app_notification_check_version_title),
                null, null)
                .setForegroundService()
                .setLockScreenVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .show(0, CHANNEL_NAME)
    }

    internal fun showProgressNo(noId: Int, process: Int, versionName: String): Notification {
        return NotifyHelper.buildProgressPercent(noId,
                R.drawable.ic_notification_small,
                getString(R.string.app_notification_upgrading_silence_title),
                process)
                .setForegroundService()
                .setLockScreenVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentText(versionName)
                .show(0, CHANNEL_NAME)
    }

    /**
     * This notification is not marked as a foreground service and is not ongoing, so it can remain
     * and be dismissed after the service stops; it uses the app icon.
     */
    internal fun showErrorNo(noId: Int, versionName: String): Notification {

        return NotifyHelper.buildSimple(noId,
                applicationInfo.icon,
                getString(R.string.app_notification_upgrading_silence_fail),
                versionName,
                null)
                .setLockScreenVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setAction(false, false, false)
                .setOnGoing(false)
                .show(0, CHANNEL_NAME)

    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


}
