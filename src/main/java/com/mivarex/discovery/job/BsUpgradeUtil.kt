/*
 * Checks for, downloads and installs newer builds of the running app through one shared instance.
 * Version checks and downloads go through an ApkUpgradeVM; the downloaded APK's path is read from
 * the "discovery" preferences under download_apk_path, and every install path first confirms that
 * file is usable. A background listener registered at construction waits five minutes after the
 * app leaves the foreground. Then, if Wi-Fi, battery and the user's silence setting allow, it
 * installs the stored APK or downloads one and installs it. Silent installs stream the file into a
 * PackageInstaller session and commit it with a broadcast PendingIntent.
 */
package com.mivarex.discovery.job

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.BatteryManager
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.viewmodel.ApkUpgradeVM
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Job
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.attempt

class BsUpgradeUtil
private constructor() {

    companion object {
        private const val UPGRADE_BATTERY_LOWER = 25
        /**
         * Guards getInstance; the lazy delegate also synchronizes its first creation.
         */
        private val LOCK_OBJ = Any()
        private val bsInstance: BsUpgradeUtil
                by lazy { BsUpgradeUtil() }

        fun getInstance(): BsUpgradeUtil {
            synchronized(LOCK_OBJ) {
                return bsInstance
            }
        }
    }

    // Holds download_apk_path and the user's silent update and download toggles.
    private val mSp: SPUtils by lazy {
        SPUtils.getInstance("discovery")
    }

    private val mApkUpgradeVM: ApkUpgradeVM by lazy { ApkUpgradeVM() }

    // Runs once per instance, so the singleton registers exactly one foreground/background
    // listener.
    init {
        listenAppStatus()
    }

    // The caller's block gets the check result before the result dot is recorded; the check dot is
    // sent on every call, whether or not anything is found.
    fun checkAndUpgrade(
        checkByHand: Boolean,
        block: (hasNewUpgrade: Boolean, isForce: Boolean, version: String) -> Unit
    ) {
        GlobalDotRepo.checkUpgradeDot()
        LogUtils.i("checkAndUpgrade checkByHand $checkByHand ")
        val projectName = Utils.getApp().packageName
        mApkUpgradeVM.checkVersionInfo("sharktime",
            projectName, checkBlock = { hasNewUpgrade: Boolean, isForce: Boolean, version: String ->
                LogUtils.i("checkComplete state $hasNewUpgrade msg $version")
                block(hasNewUpgrade, isForce, version)
                if (hasNewUpgrade) {
                    // The result dot is recorded only when a newer version is found.
                    GlobalDotRepo.checkUpgradeResultDot(version, null)
                }
            })
    }


    // An existing APK short-circuits the version check, so no network request happens. It is then
    // installed only when autoInstall is set.
    fun checkAndUpgradeOnlyDownload(autoInstall: Boolean = false, isSilence: Boolean) {
        LogUtils.i("checkAndDownload")
        if (isApkFileExists()) {
            if (autoInstall) {
                installApk(isSilence)
            }
            return
        }
        val projectName = Utils.getApp().packageName
        // Installation waits for downloadSuccessBlock, so a check that finds nothing newer
        // installs nothing.
        mApkUpgradeVM.checkVersionInfo("sharktime",
            projectName, true, checkBlock = { state: Boolean, result: Boolean, msg: String ->
                if (state) {
                    GlobalDotRepo.newVerDownloadDot(msg, null)
                }
            }, downloadSuccessBlock = {
                if (autoInstall) {
                    installApk(isSilence)
                }
            })
    }

    // Needs a regular, non-empty file whose name ends in ".apk"; any other stored path counts as
    // absent.
    internal fun isApkFileExists(): Boolean {
        val apkPath = mSp.getString("download_apk_path")
        val dstFile = File(apkPath)
        if (!dstFile.isFile || !dstFile.exists() || dstFile.length() <= 0 || !dstFile.name.endsWith(
                ".apk"
            )
        ) {
            return false
        }
        return true
    }

    internal fun installApk(isSilence: Boolean) {
        if (isApkFileExists()) {
            LogUtils.i("device support silence install ${AppUtil.canSilenceInstall()}")
            LogUtils.i("apk file path ${mSp.getString("download_apk_path")}")
            // Only two combinations act. The silent install runs in the background when silence is
            // requested and supported, and the system installer runs in the foreground when it is
            // not. Every other combination does nothing.
            when {
                !AppUtils.isAppForeground() && isSilence && AppUtil.canSilenceInstall() -> {
                    LogUtils.i("Start install apk silently...")
                    val result = installSilently(File(mSp.getString("download_apk_path")))
                    LogUtils.i("Install silently result:$result")
                }

                AppUtils.isAppForeground() && !isSilence -> {
                    AppUtils.installApp(mSp.getString("download_apk_path"))
                }
            }
        }
    }

    private fun listenAppStatus() {
        LogUtils.i("Listening app bg/fg status")
        // Shared by both callbacks so that returning to the foreground can cancel the pending
        // background check.
        var job: Job? = null
        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onBackground(activity: Activity) {
                LogUtils.i("App is bg now")
                job = GlobalScope.launch {
                    // Waits 300000 ms, five minutes. A return to the foreground before then
                    // cancels the job, and nothing runs.
                    delay(300000)
                    val silenceSetting: Boolean
                    // Which toggle applies depends on device support. Silent-install devices use
                    // the update-silence setting, and others use the download-silence setting.
                    silenceSetting = if (AppUtil.canSilenceInstall()) {
                        mSp.getBoolean(
                            StringUtils.getString(R.string.app_profile_settings_update_silence_id),
                            false
                        )
                    } else {
                        //直接下载的按钮
                        mSp.getBoolean(
                            StringUtils.getString(R.string.app_profile_settings_download_silence_id),
                            false
                        )
                    }
                    val powerReady = isSilenceUpgradeEnable()//电量条件满足
                    val wifiConnected = NetworkUtils.isWifiConnected()
                    LogUtils.d("silence setting $silenceSetting  wifi and power is ready ${!powerReady}")
                    // Missing Wi-Fi, the setting or enough battery ends the attempt; nothing is
                    // retried until the next background transition.
                    if (!wifiConnected || !silenceSetting || !powerReady) {
                        return@launch
                    }
                    if (isApkFileExists()) {
                        LogUtils.d("apk is exists try to install")
                        installApk(true)
                    } else {
                        LogUtils.d("apk not exists try to download")
                        checkAndUpgradeOnlyDownload(true, true)
                    }
                }
            }

            override fun onForeground(activity: Activity) {
                LogUtils.i("App is fg now")
                job?.cancel()
                job = null
            }
        })
    }


    // True only with Wi-Fi and at least 25% charge. For example, capacity 24 gives false and 25
    // gives true. If reading the battery throws, attempt leaves value null and the method returns
    // true.
    private fun isSilenceUpgradeEnable(context: Context = Utils.getApp()): Boolean {
        val result = attempt {
            val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            val currentCapacity = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
            LogUtils.i("Current property is $currentCapacity")
            (NetworkUtils.isWifiConnected() && (currentCapacity >= UPGRADE_BATTERY_LOWER))
        }
        return result.value == null || result.value == true
    }

    //静默安装
    private fun installSilently(apkFile: File): Boolean {
        // Tracked outside try so finally can close the session and abandon an uncommitted one.
        var createdSessionId = -1
        var openedSession: PackageInstaller.Session? = null
        var committed = false
        try {
            // The package name comes from parsing the APK itself; an unreadable or nameless file
            // stops before any session is created.
            val pkgName = AppUtils.getApkInfo(apkFile)?.packageName
                ?: return false
            if (pkgName.isEmpty()) {
                return false
            }

            val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
            params.setAppPackageName(pkgName)
            val installer = Utils.getApp().packageManager.packageInstaller
            val sessionId = installer.createSession(params)
            createdSessionId = sessionId
            val session = installer.openSession(sessionId)
            openedSession = session
            val size = apkFile.length()
            session.openWrite(pkgName, 0, size).use { out ->
                FileInputStream(apkFile).use { inStream ->
                    val buffer = ByteArray(65536)
                    var byteCount: Int = inStream.read(buffer)
                    var process = 0
                    while (byteCount != -1) {
                        out.write(buffer, 0, byteCount)
                        process += byteCount
                        // Progress is the fraction of bytes written. A 131072-byte file reports
                        // 0.5 after the first 65536-byte chunk and 1.0 after the second.
                        session.setStagingProgress(process.toFloat() / size.toFloat())
                        byteCount = inStream.read(buffer)
                    }
                }
                // fsync flushes the written bytes to the session before the stream closes and the
                // session is committed.
                session.fsync(out)
            }

            val commitIntent = Intent("action_install_commmit").apply {
                putExtra("pkgname", pkgName)
            }
            // The file's hash serves as the PendingIntent request code; FLAG_UPDATE_CURRENT
            // replaces the extras of an existing intent with the same code.
            val requestCode = attempt { apkFile.hashCode() }.value ?: return false
            val pi = PendingIntent.getBroadcast(Utils.getApp(),
                requestCode, commitIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
            session.commit(pi.intentSender)
            committed = true
            // Returning true only means the commit was handed off; the install outcome arrives
            // later through the broadcast.
            return true
        } catch (e: Throwable) {
            return false
        } finally {
            attempt { openedSession?.close() }
            // Any failure before commit abandons the created session, so no staged session is left
            // behind.
            if (!committed && createdSessionId != -1) {
                attempt { Utils.getApp().packageManager.packageInstaller.abandonSession(createdSessionId) }
            }
        }
    }
}
