/*
 * Shows a companion package's update screen and drives one button through download, pause and
 * install. The activity binds two observers on ApkUpgradeVM: one fills the layout's version info
 * and the other sets the upgrade status and redraws the button, progress bar and title. A version
 * check runs on each onResume. The button reads the stored status to decide whether to start,
 * pause or install. The same stored status tells onDestroy whether a finished but uninstalled file
 * is left behind.
 */
package com.mivarex.discovery.view.activity

import android.view.View
import androidx.activity.viewModels
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseViewBindingActivity
import com.mivarex.discovery.databinding.ActivityAilabUpgradeBinding
import com.mivarex.discovery.dataengine.model.mivarex.upgrade.ApkVersionInfo
import com.mivarex.discovery.viewmodel.ApkUpgradeVM
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import gxd.app.AlertDialog

class AILabUpgradeActivity : BaseViewBindingActivity<ActivityAilabUpgradeBinding>() {

    /** The AI lab's download state, as AILabUpgradeVM publishes it (status codes as ApkUpgradeVM's). */
    data class UpgradeStatus(var status: Int = 0, var progress: Float = 0F, var apkFile: java.io.File? = null)

    /**
     * Holds the last status the observer accepted. The click handler reads it without a check, so
     * a status update must arrive before the button is used. onDestroy checks isInitialized first.
     */
    lateinit var mUpgradeStatus: ApkUpgradeVM.UpgradeStatus

    /**
     * Set only by the version-info observer. upgrade() reads it, so starting a download needs that
     * info to have arrived.
     */
    private lateinit var mVersionInfo: ApkVersionInfo

    private val mApkUpgradeVM by viewModels<ApkUpgradeVM>()

    override fun layoutResId(): ActivityAilabUpgradeBinding {
        return ActivityAilabUpgradeBinding.inflate(layoutInflater)
    }

    override fun initOnce() {
        super.initOnce()
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        getVersionInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a downloaded but uninstalled package when the screen closes. The early return
        // covers a screen closed before any status arrived. Errors from delete are printed, not
        // rethrown.
        try {
            if (!this::mUpgradeStatus.isInitialized)
                return
            // 2: download finished, apk waiting to be installed
            if (mUpgradeStatus.status == 2) {
                mUpgradeStatus.apkFile?.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        mBinding.btnUpgrade.setOnClickListener {
            // 0: idle, 1: downloading, 3: no network, 4: paused
            when (mUpgradeStatus.status) {
                0,
                3,
                4 -> { upgrade() }
                1 -> { mApkUpgradeVM.pause() }
                // 2: download finished, apk waiting to be installed
                2 -> { mUpgradeStatus.apkFile?.let { AppUtils.installApp(it) } }
            }
        }
        mBinding.toolbar.setTitle(getString(R.string.text_i19T_service))
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
    }
    
    private fun initData() {
        mApkUpgradeVM.bindApkInfoLd(this) {
            mVersionInfo = it
            mBinding.versionInfo = mVersionInfo
        }
        initUpgradeStatus()
    }

    private fun initUpgradeStatus() {
        mApkUpgradeVM.bindUpgradeStatusLd(this) {
            // ignore a fallback to idle while another state is already shown
            if (this::mUpgradeStatus.isInitialized &&
                it.status == 0 &&
                mUpgradeStatus.status != 0)
                return@bindUpgradeStatusLd
            mUpgradeStatus = it
            when (it.status) {
                // idle
                0 -> {
                    mBinding.progress.visibility = View.GONE
                    mBinding.btnUpgrade.visibility = View.VISIBLE
                    mBinding.btnUpgrade.setBackgroundResource(R.drawable.btn_upgrade_ailab)
                    mBinding.btnUpgrade.setText(R.string.app_dialog_ai_upgrade_now)
                    mBinding.toolbar.setTitle(getString(R.string.upgrade_ai_lab))
                }
                // downloading
                1 -> {
                    // The bar takes the truncated value while the label shows the raw float. For
                    // example, 42.7 sets the bar to 42 and the text to "42.7%".
                    mBinding.progress.progress = mUpgradeStatus.progress.toInt()
                    mBinding.progress.visibility = View.VISIBLE
                    mBinding.btnUpgrade.background = null
                    mBinding.btnUpgrade.text = "${mUpgradeStatus.progress}%"
                }
                // ready to install
                2 -> {
                    mBinding.progress.visibility = View.GONE
                    mBinding.btnUpgrade.setBackgroundResource(R.drawable.btn_upgrade_ailab)
                    mBinding.btnUpgrade.setText(R.string.dialog_button_intall)
                }
                // no network
                3 -> {
                    mBinding.progress.visibility = View.GONE
                    mBinding.btnUpgrade.setBackgroundResource(R.drawable.btn_upgrade_ailab)
                    mBinding.btnUpgrade.setText(R.string.dialog_no_net_work_retry)
                }
                // paused
                4 -> {
                    // The bar keeps its last drawn value because this branch does not reset it.
                    mBinding.progress.visibility = View.VISIBLE
                    mBinding.btnUpgrade.background = null
                    mBinding.btnUpgrade.setText(R.string.str_continue)
                }
                // installed
                5 -> {
                    // Hides both the bar and the button, so no further click can reach the
                    // dispatcher.
                    mBinding.progress.visibility = View.GONE
                    mBinding.btnUpgrade.visibility = View.GONE
                    mBinding.toolbar.setTitle(getString(R.string.text_i19T_service))
                }
            }
        }
    }

    private fun getVersionInfo() {
        mApkUpgradeVM.checkVersionInfo("i19t",
            "com.mivarex.i19tservice")
    }

    private fun upgrade() {
        // Without a connection, only a toast is shown and the status is left unchanged.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_disconnected_tips)
            return
        }
        if (!NetworkUtils.isMobileData()) {
            // A missing url is passed on as an empty string.
            mApkUpgradeVM.upgrade(mVersionInfo, mVersionInfo.url ?: "")
        } else {
            // On mobile data the download starts only after the user confirms in the dialog.
            showMobileDialog()
        }
    }
    
    private fun showMobileDialog() {
        val builder = AlertDialog.Builder(this, R.style.Gxd_Theme_Light)
        builder.setMessage(R.string.mobile_net_download_tip)
            .setPositiveButton(
                R.string.str_continue
            ) { _, _ ->
                mApkUpgradeVM.upgrade(mVersionInfo, mVersionInfo.url ?: "", netWorkType = 1)
            }
            .setNegativeButton(
                R.string.later
            ) { _, _ -> }
        val dialog = builder.create()
        dialog.show()
    }

}
