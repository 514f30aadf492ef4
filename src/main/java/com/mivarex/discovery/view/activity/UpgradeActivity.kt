/*
 * Shows the app-upgrade dialog as an activity and fills it from Beta's upgrade info and the state
 * of the current download task. The companion launcher delays each start and cancels any start
 * still pending. initOnce fills the static fields through initUI, sets the progress and buttons
 * through updateUI, and then registers a Beta download listener that calls updateUI again as the
 * download moves on. Forced upgrades keep the dialog open and download in place, while optional
 * ones hand the download to UpgradeDownloadService and close. finish removes the listener only
 * when that service is not running.
 */
package com.mivarex.discovery.view.activity

import android.os.Bundle
import android.view.View
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.job.CheckUpgradeJob
import com.mivarex.discovery.job.service.UpgradeDownloadService
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.download.DownloadListener
import com.tencent.bugly.beta.download.DownloadTask
import kotlinx.android.synthetic.main.act_app_upgrade.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class UpgradeActivity : BaseActivity() {
    companion object {
        /**
         * Shared across calls so that a newer request can cancel a start that is still waiting.
         */
        var sShowJob: Job? = null

        fun showUpgradeDialog() {
            // Each call cancels the pending one, so several calls within 200 ms open the dialog
            // only once, from the last call.
            sShowJob?.cancel()
            sShowJob = GlobalScope.launch(Dispatchers.Main) {
                delay(200)
                ActivityUtils.startActivity(UpgradeActivity::class.java)
                sShowJob = null
            }
        }
    }

    private var isForceUpgrade = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same fade pair as finish, so the dialog fades both in and out.
        overridePendingTransition(R.anim.dialog_fade_enter, R.anim.dialog_fade_exit)
    }

    override fun layoutResId(): Int {
        return R.layout.act_app_upgrade
    }

    override fun initOnce() {
        super.initOnce()
        initUI()
        updateUI()
        // initUI or updateUI may already have called finish when the upgrade info or task is
        // missing, and in that case no listener is registered.
        if (!isFinishing) {
            listenDownloadStatus()
        }
    }

    // The back key is ignored; the dialog is closed through its buttons
    override fun onBackPressed() {
    }

    private fun initUI() {
        val upgradeInfo = Beta.getUpgradeInfo()
        if (upgradeInfo == null) {
            // finish does not stop this method, so the return is what skips filling the views.
            finish()
            LogUtils.i("No upgrade info is found")
            return
        }
        LogUtils.i("upgradeType:${upgradeInfo.upgradeType}")

        // upgrade type 2 is a forced upgrade
        isForceUpgrade = upgradeInfo.upgradeType == 2

        upgradeInfo.title?.takeIf { it.isNotEmpty() }?.let {
            tv_upgrade_title.text = it
        }
        upgradeInfo.versionName?.takeIf { it.isNotEmpty() }?.let {
            tv_upgrade_version_name.text =
                StringUtils.getString(R.string.app_upgrade_latest_version, it)
        } ?: run {
            tv_upgrade_version_name.visibility = View.GONE
        }
        // The size is divided by 1,000,000, so 25400000 is shown as "25.40". A size of zero hides
        // the row.
        upgradeInfo.fileSize.takeIf {
            it != 0L
        }?.let {
            tv_upgrade_size.text =
                StringUtils.getString(
                    R.string.app_upgrade_file_size,
                    String.format("%.02f", it / 1000000f)
                )
        } ?: run {
            tv_upgrade_size.visibility = View.GONE
        }
        upgradeInfo.newFeature?.takeIf { it.isNotEmpty() }?.let {
            tv_upgrade_feature.text =
                it
        } ?: run {
            tv_upgrade_feature.visibility = View.GONE
        }
        // updateUI reads this visibility to decide whether to compute progress, so only forced
        // upgrades show a percentage.
        pb_download_status.visibility =
            if (isForceUpgrade) View.VISIBLE else View.GONE

        button_cancel.visibility = if (!isForceUpgrade) View.VISIBLE else View.GONE
        button_cancel.clickThrottleFirst(mDis) {
            finish()
        }
    }

    /**
     * By default the task comes from CheckUpgradeJob, and the listener callbacks pass their own
     * task instead. A null task closes the dialog.
     */
    private fun updateUI(tempTask: DownloadTask? = CheckUpgradeJob.getStrategyTaskSafety()) {
        val task = tempTask ?: run {
            finish()
            LogUtils.i("No download task is found")
            return
        }

        val progress =
            if (pb_download_status.visibility == View.VISIBLE) {
                // Both lengths must be non-zero. A download with 3000000 of 8000000 saved gives
                // 37.5, which rounds to 38. A hidden bar or a zero length gives 0.
                task.takeIf { it.totalLength != 0L && it.savedLength != 0L }
                    ?.let {
                        ((it.savedLength / it.totalLength.toFloat() * 100f).roundToInt())
                    }
            } else {
                null
            } ?: 0
        pb_download_status.progress = progress

        // status 1: download complete, status 2: downloading
        when (task.status) {
            DownloadTask.COMPLETE -> {
                button_confirm.let {
                    it.text = StringUtils.getString(R.string.app_upgrade_install)
                    it.isEnabled = true
                    it.clickThrottleFirst(mDis) {
                        val file = task.saveFile
                        // A missing, non-file or unreadable download is deleted and a toast is
                        // shown instead of starting the install.
                        if (file == null || !file.exists() || !file.isFile || !file.canRead()) {
                            task.delete(true)
                            ToastUtils.showShort("下载失败，请重新下载！")
                        } else {
                            AppUtils.installApp(file)
                        }
                    }
                }
                button_cancel.let {
                    it.text = StringUtils.getString(R.string.app_upgrade_install_later)
                    it.clickThrottleFirst(mDis) {
                        finish()
                    }
                }
            }
            DownloadTask.DOWNLOADING -> {
                button_confirm.let {
                    it.text = StringUtils.getString(R.string.app_upgrade_downloading)
                    // Disabled so that no second download can be started while one is running.
                    it.isEnabled = false
                }
                button_cancel.let {
                    it.text = StringUtils.getString(R.string.common_close_text)
                    it.clickThrottleFirst(mDis) {
                        finish()
                    }
                }
            }
            else -> {
                button_confirm.let {
                    it.text = StringUtils.getString(R.string.app_update_now)
                    it.isEnabled = true
                    button_confirm.clickThrottleFirst(mDis) {
                        // Optional upgrades download through the service and close the dialog.
                        // Forced upgrades stay open and relabel the button, and their progress
                        // then arrives through onReceive.
                        if (!isForceUpgrade) {
                            UpgradeDownloadService.startDownload(false)
                            finish()
                        } else {
                            it.text = StringUtils.getString(R.string.app_upgrade_downloading)
                            it.isEnabled = false
                            // task is the one captured when updateUI last ran, so its status may
                            // be older than the live download.
                            if (task.status != DownloadTask.DOWNLOADING) {
                                Beta.startDownload()
                            }
                        }
                    }
                }
                button_cancel.let {
                    it.text = StringUtils.getString(R.string.app_update_later)
                    it.clickThrottleFirst(mDis) {
                        finish()
                    }
                }
            }
        }
    }

    private fun listenDownloadStatus() {
        Beta.registerDownloadListener(object : DownloadListener {
            // Each callback rebuilds the buttons from the task it receives, and a null task closes
            // the dialog through updateUI.
            override fun onCompleted(task: DownloadTask?) {
                updateUI(task)
            }

            override fun onReceive(task: DownloadTask?) {
                // Optional upgrades ignore progress updates, since their dialog has no visible
                // bar.
                if (this@UpgradeActivity.isForceUpgrade) {
                    // 强制更新才实时更新进度
                    updateUI(task)
                }
            }

            override fun onFailed(task: DownloadTask?, code: Int, extMsg: String?) {
                updateUI(task)
            }

        })
    }

    override fun finish() {
        super.finish()
        // The listener stays registered while UpgradeDownloadService is running.
        if (!ServiceUtils.isServiceRunning(UpgradeDownloadService::class.java)) {
            Beta.unregisterDownloadListener()
        }
        overridePendingTransition(R.anim.dialog_fade_enter, R.anim.dialog_fade_exit)
    }
}
