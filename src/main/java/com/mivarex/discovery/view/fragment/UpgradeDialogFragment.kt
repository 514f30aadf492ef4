/*
 * Shows the app-upgrade flow as a non-cancelable dialog driven by ApkUpgradeVM. Building the
 * layout registers two observers and then asks the view model for version info. The version-info
 * observer stores the latest ApkVersionInfo in mVersionInfo, and the status observer reads it when
 * status 0 arrives, so the tip dialog appears only if info came first. Confirming the tip runs
 * checkNetwork, which starts the download. Later statuses update or close the progress dialog and
 * this fragment.
 */
package com.mivarex.discovery.view.fragment

import android.graphics.drawable.ColorDrawable
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseDialogFragment
import com.mivarex.discovery.dataengine.model.mivarex.upgrade.ApkVersionInfo
import com.mivarex.discovery.view.widget.UpgradeProgressDialog
import com.mivarex.discovery.view.widget.dialog.generateUpgradeMobileNetworkDialog
import com.mivarex.discovery.view.widget.dialog.generateUpgradeTipDialog
import com.mivarex.discovery.viewmodel.ApkUpgradeVM
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils

class UpgradeDialogFragment : BaseDialogFragment() {

    private val mUpgradeVM: ApkUpgradeVM by viewModels()

    private var mVersionInfo : ApkVersionInfo? = null

    private var mUpgradeProgressDialog : UpgradeProgressDialog? = null

    /**
     * Holds the last accepted status; it is read only after the isInitialized check in the status
     * observer.
     */
    private lateinit var mUpgradeStatus : ApkUpgradeVM.UpgradeStatus

    override fun layoutResId(): Int {
        // Gives the window a transparent background, and non-cancelable stops back presses or
        // outside taps from closing it.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        isCancelable = false

        // Both observers are bound before checkVersionInfo is requested.
        initUpgrade()

        val currVersionName = Utils.getApp().packageName
        mUpgradeVM.checkVersionInfo("sharktime", currVersionName)
        return R.layout.dialog_upgrade_parent
    }

    private fun initUpgrade() {
        mUpgradeVM.bindApkInfoLd(this, Observer {
            mVersionInfo = it
        })
        // The first update is always accepted, and repeated 0s are accepted too, so each one can
        // show the tip again; sequence 0, 1, 0 drops the final 0.
        mUpgradeVM.bindUpgradeStatusLd(this, Observer {
            // Once past status 0, a late status 0 is ignored
            if (!this::mUpgradeStatus.isInitialized || (it.status != 0 || mUpgradeStatus.status == 0)) {
                mUpgradeStatus = it

                when (it.status) {
                    0 -> {
                        // Nothing is shown if no version info has arrived yet; a null version,
                        // isForce or desc closes the fragment instead.
                        mVersionInfo?.let {  versionInfo ->
                            activity?.generateUpgradeTipDialog(
                                versionInfo.version ?: return@Observer dismissAllowingStateLoss(),
                                versionInfo.isForce ?: return@Observer dismissAllowingStateLoss(),
                                versionInfo.desc ?: return@Observer dismissAllowingStateLoss(),
                                cancelAction = {
                                    if (versionInfo.isForce == true) {
                                        // Declining a forced upgrade closes every activity, so the
                                        // app cannot be used without upgrading.
                                        ActivityUtils.finishAllActivities()
                                    }
                                    dismissAllowingStateLoss()
                                },
                                confirmAction = {
                                    checkNetwork()
                                }
                            )
                        }

                    }
                    1 -> {
                        // The progress dialog exists only after a mobile-data confirmation;
                        // otherwise this safe call does nothing.
                        mUpgradeProgressDialog?.setProgress(mUpgradeStatus.progress.toInt())
                    }
                    2 -> {
                        // Fills the bar to 100 before both this fragment and the progress dialog
                        // are closed.
                        mUpgradeProgressDialog?.setProgress(100)
                        dismissAllowingStateLoss()
                        mUpgradeProgressDialog?.dismiss()
                    }
                    3 -> {
                        mUpgradeProgressDialog?.dismiss()
                    }
                    4 -> {
                        mUpgradeProgressDialog?.dismiss()
                    }
                    5 -> {
                        dismissAllowingStateLoss()
                    }
                    else -> {}
                }
            }

        })
    }

    /**
     * With no connection it only toasts and keeps the fragment open. On a non-mobile network it
     * closes the fragment and downloads with no progress dialog. On mobile data it first asks for
     * confirmation, showing the file size.
     */
    private fun checkNetwork() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.network_disconnected_tips)
            return
        }

        val apkVersionInfo = mVersionInfo ?: return
        if (!NetworkUtils.isMobileData()) {
            dismissAllowingStateLoss()
            val downloadUrl = apkVersionInfo.url ?: return dismissAllowingStateLoss()
            mUpgradeVM.upgrade(apkVersionInfo, downloadUrl)
        } else {
            activity?.generateUpgradeMobileNetworkDialog(
                apkVersionInfo.fileSize ?: return dismissAllowingStateLoss(),
                cancelAction = {
                    dismissAllowingStateLoss()
                },
                confirmAction = {
                    val downloadUrl =  apkVersionInfo.url ?: return@generateUpgradeMobileNetworkDialog dismissAllowingStateLoss()
                    mUpgradeVM.upgrade(apkVersionInfo, downloadUrl, netWorkType = 1)
                    showDownloadProgressDialog()
                }
            )
        }
    }

    private fun showDownloadProgressDialog() {
        // Kept in a field so status updates 1 to 4 can reach it; its background callback closes
        // this fragment.
        mUpgradeProgressDialog = UpgradeProgressDialog(requireContext(), backGroundBlock = {
            dismissAllowingStateLoss()
        })
        mUpgradeProgressDialog?.show()
    }
}
