/*
 * Drives in-app upgrades through the Bugly Beta SDK. It turns off the SDK's automatic checking,
 * notification and install, then passes each check result to an RxJava Flowable as an
 * UpgradeInfoSet. A single lazily created instance registers a foreground/background listener when
 * it is constructed. When the app goes to the background with a completed download, a coroutine
 * waits five minutes and installs the APK through a PackageInstaller session; coming back to the
 * foreground cancels it. Results reach callers only after the Flowable from initUpgradeEngine is
 * subscribed, because that is when the upgrade listener is installed; checkUpgradeManual sets the
 * shared force flag that this listener reads.
 */
package com.mivarex.discovery.job

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.BatteryManager
import android.text.format.DateUtils
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.getFileFolder
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.UpgradeInfo
import com.tencent.bugly.beta.download.DownloadTask
import com.tencent.bugly.beta.upgrade.UpgradeListener
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.attempt

class CheckUpgradeJob private constructor() {
    /**
     * Counts every listener callback, successful or failed, so the automatic retry fires only when
     * the very first callback of this instance is a failure.
     */
    @Volatile
    private var mCheckUpgradeCount = 0

    init {
        // Runs once, since the private constructor is only reached through the lazy sInstance.
        listenAppStatus()
    }

    fun initUpgradeEngine(): Flowable<UpgradeInfoSet> {
        LogUtils.d("Upgrade engine is initialized")

        //仅支持整包升级
        Beta.enableHotfix = false
        //关闭默认自动检查功能
        Beta.autoCheckUpgrade = false
        //关闭默认通知栏提示
        Beta.enableNotification = false
        //取消自动安装
        Beta.autoInstallApk = false
        //取消下载状态回调
        Beta.upgradeStateListener = null

        //设置专用下载目录
        Beta.storageDir = Utils.getApp().getFileFolder("apk")

        // Each subscription replaces the global Beta.upgradeListener and starts a new automatic
        // silent check. The emitter is never completed, so the stream stays open for later manual
        // checks. Results are shifted by one second and then debounced, so two results within 500
        // ms yield only the later one.
        return Flowable.create({ emitter: FlowableEmitter<UpgradeInfoSet> ->
            listenUpgradeResult {
                emitter.onNext(it)
            }
        }, BackpressureStrategy.LATEST)
                .delay(1, TimeUnit.SECONDS)
                .onBackpressureLatest()
                .debounce(500, TimeUnit.MILLISECONDS)
                .doOnSubscribe { it.request(Long.MAX_VALUE) }
    }

    private fun listenUpgradeResult(block: (UpgradeInfoSet) -> Unit) {
        //设置升级监听
        Beta.upgradeListener = UpgradeListener { code, info, isManual, isSilence ->
            LogUtils.d("upgrade url: ${info?.apkUrl ?: "no upgrade"}")
            mCheckUpgradeCount++

            if (code != 0) {
                LogUtils.w("Check upgrade failed,code:$code")

                //尝试自动重试一次
                if (mCheckUpgradeCount < 2 && !isManual) {
                    GlobalScope.launch {
                        // 10 × 1000 ms = 10 s before repeating the failed check with the same
                        // flags.
                        delay(10 * DateUtils.SECOND_IN_MILLIS)

                        Beta.checkUpgrade(isManual, isSilence)
                    }
                }

                if (isManual) {
                    ToastUtils.showShort(R.string.app_check_upgrade_failed)
                }

                // Failed checks never reach block, so subscribers only see successful results.
                return@UpgradeListener
            }

            // When info is null nothing is emitted. Only a strictly lower version code is skipped,
            // so a version code equal to the app's own is still emitted.
            info?.let {
                //若版本信息version code低于app自身version code,则不作为升级对象执行
                if (it.versionCode < AppUtils.getAppVersionCode()) {
                    LogUtils.i("Lower version code is found, don't upgrade")
                    if (isManual) {
                        ToastUtils.showShort(R.string.app_check_upgrade_last_version)
                    }
                    return@UpgradeListener
                }

                //升级类型2为强制升级
                block(UpgradeInfoSet(it, isManual, isSilence, it.upgradeType == 2 || (isManual && sIsForce)))
            }
        }

        // This first check is automatic and silent, so neither failure toast is shown for it.
        Beta.checkUpgrade(false, true)
    }

    private fun listenAppStatus() {
        LogUtils.i("Listening app bg/fg status")

        // Shared by both callbacks so that returning to the foreground cancels a pending install.
        var job : Job? = null

        AppUtils.registerAppStatusChangedListener(object : Utils.OnAppStatusChangedListener {
            override fun onForeground(activity: android.app.Activity?) {
                LogUtils.i("App is fg now")

                job?.cancel()
                job = null
            }

            override fun onBackground(activity: android.app.Activity?) {
                LogUtils.i("App is bg now")

                //下载已完成(状态1)且安装包存在时，检查是否可静默安装
                val task = getStrategyTaskSafety() ?: return
                // All four conditions must hold. For example, battery below 25% or no Wi-Fi
                // returns here without scheduling anything.
                if (task.status != DownloadTask.COMPLETE || !FileUtils.isFileExists(task.saveFile)
                        || !AppUtil.canSilenceInstall() || !isSilenceUpgradeEnable()) {
                    return
                }

                //退到后台五分钟后执行静默安装
                job = GlobalScope.launch {
                    // 5 × 60 × 1000 = 300000 ms. The task is read again after the wait, and a null
                    // task ends the coroutine without installing.
                    delay(5 * 60 * DateUtils.SECOND_IN_MILLIS)

                    val file = getStrategyTaskSafety()?.saveFile ?: return@launch
                    LogUtils.i("Start install apk silently...")
                    // true only means the session was committed; the install outcome arrives later
                    // through the broadcast.
                    val complete = installSilently(file)
                    LogUtils.i("Install silently result:$complete")
                }
            }
        })
    }

    /**
     * isForce is true when upgradeType is 2, or when a manual check was requested with isForce
     * set.
     */
    data class UpgradeInfoSet(var info: UpgradeInfo, var isManual: Boolean, var isSilence: Boolean,
                              var isForce: Boolean)

    companion object {
        private const val UPGRADE_BATTERY_LOWER = 25

        /**
         * Every checkUpgradeManual call assigns this flag, and it is read only for manual results,
         * so an automatic result is never forced through it.
         */
        private var sIsForce = false

        private val sInstance: CheckUpgradeJob by lazy {
            CheckUpgradeJob()
        }

        fun getInstance(): CheckUpgradeJob {
            return synchronized(LOCK_OBJ) {
                sInstance
            }
        }

        fun checkUpgradeManual(isForce: Boolean = false) {
            ToastUtils.showShort(R.string.app_check_upgrade_processing)
            sIsForce = isForce
            // A manual, non-silent check; its result comes back through the listener registered in
            // initUpgradeEngine.
            Beta.checkUpgrade(true, false)
        }

        fun isSilenceUpgradeEnable(context: Context = Utils.getApp()): Boolean {
            //获取当前电量，wifi状态以供判断是否可以自动升级,仅支持wifi下执行升级动作
            return context.attempt {
                // Any exception in this block leaves attempt's value null, which counts as allowed
                // (true).
                val batteryManager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

                val capacity: Int = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).apply {
                    LogUtils.i("Current property is $this")
                }

                // The threshold is inclusive: 25% passes and 24% fails, and Wi-Fi must also be
                // connected.
                NetworkUtils.isWifiConnected() && capacity >= UPGRADE_BATTERY_LOWER
            }.value ?: true
        }

        //多用于app退到后台,触发完全静默安装检测
        fun installSilently(apkFile: File): Boolean {
            return attempt {
                val pkgInfo = apkFile.let { AppUtils.getApkInfo(it) }

                // A null or empty package name yields false without creating a session.
                pkgInfo?.packageName?.takeIf(String::isNotEmpty)?.let { pkgName ->
                    //创建session,此处均使用应用默认参数
                    val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)

                    params.setAppPackageName(pkgName)
                    val pm = Utils.getApp().packageManager
                    val packageInstaller = pm.packageInstaller

                    val sid = packageInstaller.createSession(params)
                    try {
                        packageInstaller.openSession(sid).use { session ->
                            val length = apkFile.length()
                            val out = session.openWrite(pkgName, 0, length)
                            out.use {
                                FileInputStream(apkFile).use {
                                    // Copies the file in 64 KiB chunks and reports the staged
                                    // fraction. For example, a 10 MiB file reports 65536 /
                                    // 10485760 = 0.00625 after the first chunk.
                                    val buffer = ByteArray(65536)

                                    var c: Int
                                    var total: Int = 0
                                    while (true) {
                                        c = it.read(buffer)
                                        if (c == -1) break

                                        out.write(buffer, 0, c)

                                        total += c

                                        session.setStagingProgress(total.toFloat() / length)
                                    }
                                }

                                // fsync flushes the written bytes to the session before use closes
                                // the stream.
                                session.fsync(out)
                            }

                            //提交安装，结果通过广播返回
                            val intent = Intent("action_install_commmit").apply {
                                putExtra("pkgname", pkgName)
                            }

                            // The request code comes from the file's hashCode, so different APK
                            // files get separate PendingIntents; FLAG_UPDATE_CURRENT refreshes the
                            // extras of an existing one.
                            val pending = PendingIntent.getBroadcast(Utils.getApp(), apkFile.hashCode(), intent,
                                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)

                            session.commit(pending.intentSender)
                        }
                    } catch (e: Exception) {
                        // The session is abandoned on any failure. The rethrown exception is
                        // absorbed by the outer attempt, which turns it into false.
                        packageInstaller.abandonSession(sid)
                        throw e
                    }

                    true
                } ?: false
            }.value ?: false
        }

        fun getStrategyTaskSafety(): DownloadTask? {
            // Exceptions from the SDK become null, so callers handle a failed lookup the same as
            // having no task.
            return attempt {
                Beta.getStrategyTask()
            }.value
        }

        private val LOCK_OBJ = Any()
    }
}
