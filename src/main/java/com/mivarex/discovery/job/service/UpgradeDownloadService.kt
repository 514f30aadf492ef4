/*
 * Downloads an app upgrade through Bugly Beta inside a foreground service, then installs it. The
 * companion startDownload starts the service and passes the silence and force flags as intent
 * extras. onStartCommand reads those flags, checks the preference switches, takes Beta's upgrade
 * info and starts the download one second later. The Beta download listener updates a progress
 * notification and shows an error notification on failure. On completion it installs the file
 * according to foreground state. A preference listener cancels a non-forced download when the
 * upgrade silence switch is turned off, and onDestroy cancels the download and unregisters the
 * listeners.
 */
package com.mivarex.discovery.job.service

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler

import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.notification.NotifyHelper
import com.mivarex.discovery.job.CheckUpgradeJob
import com.mivarex.discovery.view.activity.UpgradeActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.UpgradeInfo
import com.tencent.bugly.beta.download.DownloadListener
import com.tencent.bugly.beta.download.DownloadTask

import kotlin.math.roundToInt

import org.jetbrains.anko.intentFor

class UpgradeDownloadService : Service() {

    companion object {
        /**
         * Does nothing if the service is already running, so a second call neither restarts the
         * download nor changes its flags. On API 26 and above the service must call
         * startForeground soon after startForegroundService, which onStartCommand does first.
         */
        fun startDownload(isSilence: Boolean = true, forceUpgrade: Boolean = false) {
            if(ServiceUtils.isServiceRunning(UpgradeDownloadService::class.java)) return
            val context = Utils.getApp()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(context.intentFor<UpgradeDownloadService>("trans_flag_1" to isSilence, "trans_flag_2" to forceUpgrade))
            } else {
                context.startService(context.intentFor<UpgradeDownloadService>("trans_flag_1" to isSilence, "trans_flag_2" to forceUpgrade))
            }
        }
    }

    /**
     * Set in onStartCommand before the delayed download starts, and read by the listener callbacks
     * for the version name.
     */
    private lateinit var mUpgradeInfo: UpgradeInfo
    /**
     * Created on the thread that builds the service, which is normally the main thread. It delays
     * the download start, and onDestroy clears it.
     */
    private val mHandler = Handler()
    private val mSp: SPUtils by lazy {
        SPUtils.getInstance("discovery")
    }
    /**
     * Id of the latest accepted start command, also used as the notification id; it stays -1 until
     * the first upgrade info is found.
     */
    private var mStartId = -1
    private var isSilence = true
    private var isForce = false
    /**
     * Incremented on every startDownload call and only written to the failure log.
     */
    private var mRetryCount = 0
    private var mSpChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    override fun onCreate() {
        super.onCreate()
        LogUtils.i("UpgradeDownloadService has been initialized")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Called before any early return, so the foreground requirement is met even when the
        // service then stops itself.
        startForeground(startId, showProgressNo(startId, 0, ""))
        isSilence = intent?.getBooleanExtra("trans_flag_1", true) ?: true
        isForce = intent?.getBooleanExtra("trans_flag_2", false) ?: false
        // With silent install available, the gate is "switch_upgrade_silence", otherwise
        // "switch_download_silence"; both default to true. Example: switch false and isForce false
        // stops the service here, while isForce true goes on.
        if (!(if (AppUtil.canSilenceInstall()) mSp.getBoolean("switch_upgrade_silence", true)
                else mSp.getBoolean("switch_download_silence", true)) && !isForce) {
            LogUtils.i("upgrade silence switch is turn off and force upgrade status is false,finish service")
            releaseService()
            return super.onStartCommand(intent, flags, startId)
        }

        // With no upgrade info, the let block logs, stops the service and returns the super result
        // unchanged.
        Beta.getUpgradeInfo()?.let {
            mUpgradeInfo = it
        } ?: return super.onStartCommand(intent, flags, startId).let {
            LogUtils.e("there is no upgrade info, finish service")
            releaseService()
            it
        }

        // A new start id cancels the previous id's notification, which on the first call is -1, so
        // only one progress notice remains.
        if (startId != mStartId) {
            NotifyHelper.cancel(mStartId)
            mStartId = startId
        }
        startForeground(startId, showProgressNo(startId, 0, mUpgradeInfo.versionName ?: ""))
        // mStartId is read when the runnable runs, one second later, not when it is posted.
        mHandler.postDelayed(Runnable {
            startDownload(mStartId)
        }, 1000)
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * The preference listener is built once and reused on later calls. A new Beta download
     * listener is registered each time before the download starts.
     */
    private fun startDownload(startId: Int) {
        mSpChangeListener = mSpChangeListener ?: SharedPreferences.OnSharedPreferenceChangeListener { sp, key ->
            sp?.let {
                key?.let {
                    // Only switching "switch_upgrade_silence" off has an effect; other keys and
                    // switching it on are ignored. A removed key reads as false, so it counts as
                    // off.
                    if (it == "switch_upgrade_silence" && sp.getBoolean(key, false).not()) {
                        if (isForce.not()) {
                            LogUtils.i("upgrade silence switch is turn off, download task is cancel")
                            Beta.cancelDownload()
                            sp.unregisterOnSharedPreferenceChangeListener(mSpChangeListener)
                            releaseService()
                            return@OnSharedPreferenceChangeListener
                        } else {
                            LogUtils.i("force upgrade task is running,it can't be interrupt")
                            return@OnSharedPreferenceChangeListener
                        }
                    }
                }
            }
        }
        Utils.getApp().getSharedPreferences("discovery", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(mSpChangeListener)
        mRetryCount++
        Beta.registerDownloadListener(object : DownloadListener {
            override fun onFailed(downloadTask: DownloadTask?, code: Int, extMsg: String?) {
                LogUtils.e("Download failed,retry:$mRetryCount, code:$code,extMsg:$extMsg")
                Beta.cancelDownload()
                NotifyHelper.cancel(startId)
                showErrorNo(startId, mUpgradeInfo.versionName ?: "")
                // stopForeground(false) leaves the error notification, which has the same id, on
                // screen after the service stops.
                releaseService(false)
            }

            override fun onReceive(downloadTask: DownloadTask?) {
                // Percent is saved over total times 100, rounded; for example 512 of 2048 bytes
                // gives 25. A null task or zero total gives 0.
                val percent = downloadTask?.takeIf { it.totalLength > 0 }?.run {
                    (savedLength.toFloat() / totalLength.toFloat() * 100f).roundToInt()
                } ?: 0
                LogUtils.d("current percent:$percent")
                val notification = showProgressNo(startId, percent, mUpgradeInfo.versionName ?: "")
                // Reposting under the same id updates the existing notification rather than adding
                // a new one.
                startForeground(startId, notification)
            }

            override fun onCompleted(downloadTask: DownloadTask?) {
                LogUtils.i("Download success, waiting for installing")
                // Installs only a file that exists, is a regular file and is readable. In the
                // foreground it installs only when not silent, and in the background only when
                // silent install is possible. In every case the service is stopped afterward.
                downloadTask?.takeIf { it.saveFile != null && it.saveFile.exists() && it.saveFile.isFile && it.saveFile.canRead() }?.let {
                    when {
                        AppUtils.isAppForeground() -> {
                            LogUtils.i("app is fg")
                            if (isSilence.not()) {
                                LogUtils.i("upgrade isn't silently,install immediately")
                                AppUtils.installApp(it.saveFile)
                            }
                        }
                        else -> {
                            LogUtils.i("app isn't fg, install silently")
                            if (AppUtil.canSilenceInstall()) {
                                CheckUpgradeJob.installSilently(it.saveFile)
                            }
                        }
                    }
                } ?: LogUtils.e("Can't reach the install file")
                releaseService()
            }
        })
        Beta.startDownload()
    }

    /**
     * Ongoing progress notice with the version name as content text; VISIBILITY_SECRET keeps it
     * off the lock screen.
     */
    private fun showProgressNo(noId: Int, process: Int, versionName: String) =
            NotifyHelper.buildProgressPercent(noId, applicationInfo.icon,
                    getString(R.string.app_notification_upgrading_silence_title), process)
                    .setForegroundService()
                    .setLockScreenVisibility(Notification.VISIBILITY_SECRET)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setContentText(versionName)
                    .show()

    /**
     * Dismissable failure notice that reuses the progress notice's id.
     */
    private fun showErrorNo(noId: Int, versionName: String) =
            NotifyHelper.buildSimple(noId, applicationInfo.icon,
                    getString(R.string.app_notification_upgrading_silence_fail), versionName, null)
                    .setLockScreenVisibility(Notification.VISIBILITY_SECRET)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setAction(false, false, false)
                    .setOnGoing(false)
                    .show()

    /**
     * The Beta download listener is left registered while UpgradeActivity is in the activity
     * stack.
     */
    override fun onDestroy() {
        Beta.cancelDownload()
        Utils.getApp().getSharedPreferences("discovery", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(mSpChangeListener)
        mHandler.removeCallbacksAndMessages(null)
        if (!ActivityUtils.isActivityExistsInStack(UpgradeActivity::class.java)) {
            Beta.unregisterDownloadListener()
        }
        super.onDestroy()
    }

    /**
     * The default startId of -1 makes stopSelf stop the service whatever the latest start id.
     * removeNo decides whether the foreground notification is removed.
     */
    private fun releaseService(removeNo: Boolean = true, startId: Int = -1) {
        stopForeground(removeNo)
        stopSelf(startId)
    }

    /**
     * Binding is not supported; the service runs only through start commands.
     */
    override fun onBind(intent: Intent): Nothing? = null
}
