/*
 * Backs the AI helper upgrade screen with two LiveData status streams plus the parsed version
 * info. getVersionInfo fetches the server response on the io scheduler, parses its description
 * JSON into AILabVersionInfo, and sets getVersionStatus and a first upgradeStatus. upgrade then
 * queues an HTTP download of the apk into the cache directory and turns the shared
 * DownLoadCallBack events into upgradeStatus values 1 (downloading), 2 (done) and 3 (failed). The
 * observer and the download listener are kept in fields so onCleared can release them.
 */
package com.mivarex.discovery.viewmodel

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.dataengine.download.DownLoadCallBack
import com.mivarex.discovery.dataengine.download.DownLoadListener
import com.mivarex.discovery.dataengine.download.DownLoadManager
import com.mivarex.discovery.dataengine.download.DownloadTaskBean
import com.mivarex.discovery.dataengine.download.http.HttpDownloadTaskBean
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.dataengine.model.mivarex.upgrade.AILabVersionInfo
import com.mivarex.discovery.dataengine.model.mivarex.upgrade.BaseResponse
import com.mivarex.discovery.dataengine.model.mivarex.upgrade.UpgradeService
import com.mivarex.discovery.view.activity.AILabUpgradeActivity
import com.mivarex.discovery.view.activity.AILabUpgradeActivity.UpgradeStatus
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class AILabUpgradeVM : ViewModel() {

    companion object {
        const val MARKET_PACKAGE_NAME = "com.mivarex.market"

        const val AI_LAB_PACKAGE_NAME = "com.mivarex.i19tservice"
    }

    // 版本信息获取结果，1为获取成功，0为解析失败
    val getVersionStatus = MutableLiveData<Int>()

    // AI助手当前的升级状态
    val upgradeStatus = MutableLiveData<UpgradeStatus>()

    /**
     * Kept only so onCleared can dispose the request if the ViewModel goes away first.
     */
    private var mGetVersionInfoOb: DisposableObserver<BaseResponse>? = null

    /**
     * Current listener on the shared DownLoadCallBack; it is removed on the next upgrade call and
     * in onCleared.
     */
    private var mDownloadListener: DownLoadListener<DownloadTaskBean?>? = null

    private val mUpgradeService by lazy {
        UpgradeService()
    }

    private val mAILabVersionInfo by lazy { MutableLiveData<AILabVersionInfo>() }

    val aiLabVersionInfo: LiveData<AILabVersionInfo> = mAILabVersionInfo

    private val mGson by lazy { Gson() }

    /**
     * Locale.US keeps '.' as the separator so the text parses back with toFloat. FLOOR rounds down
     * to one decimal, e.g. 45.67 becomes 45.6 and 99.99 becomes 99.9, so 100 shows only at 100.
     */
    private val mProgressFormat = DecimalFormat("0.#", DecimalFormatSymbols(Locale.US))
    init {
        mProgressFormat.roundingMode = RoundingMode.FLOOR
    }

    /**
     * Without these steps, the request and the listener, both anonymous objects holding this
     * ViewModel, would stay alive after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        mGetVersionInfoOb?.dispose()
        mDownloadListener?.let { DownLoadCallBack.getInstance().unregisterListener(it) }
    }

    /**
     * Only publishes a status built with 4; nothing here stops the download task.
     */
    fun pause() {
        val status = UpgradeStatus(4)
        upgradeStatus.value = status
    }

    fun upgrade(version: String, url: String) {
        // 立即开启下载任务
        val apkFile = File(Constants.I19T_APK_CACHE_DIR, "$version.apk")
        // The name must resolve to a file directly in the cache dir. A version such as "a/b", or
        // one with "..", gives another parent, and the call ends with status 3 before any download
        // is queued.
        if (apkFile.canonicalFile.parentFile != File(Constants.I19T_APK_CACHE_DIR, ".").canonicalFile) {
            LogUtils.i("invalid version: $version")
            val downloadFail = UpgradeStatus(1)
            // 下载失败
            downloadFail.status = 3
            upgradeStatus.value = downloadFail
            return
        }
        val httpDownloadTaskBean = HttpDownloadTaskBean(url, apkFile.absolutePath)
        DownLoadManager.getInstance().addDownloadTask(httpDownloadTaskBean)
        // Callbacks use setValue, so they must arrive on the main thread. Each call to upgrade()
        // replaces the listener of the call before.
        mDownloadListener?.let { DownLoadCallBack.getInstance().unregisterListener(it) }
        DownLoadCallBack.getInstance().registerListener(object : DownLoadListener<DownloadTaskBean?> {
            override fun onSuccess(downloadTaskBean: DownloadTaskBean?) {
                downloadTaskBean?.let {
                    val downloadSuccess = UpgradeStatus(1)
                    // The cast expects the bean to be an HttpDownloadTaskBean; any other type
                    // throws here.
                    downloadSuccess.apkFile = File((it as HttpDownloadTaskBean).localPath)
                    // 下载成功
                    downloadSuccess.status = 2
                    upgradeStatus.setValue(downloadSuccess)
                } ?: run {
                    LogUtils.i("downloadTaskBean is empty")
                    // A null bean is reported as a failure, status 3.
                    onFail("download fail", downloadTaskBean)
                }
            }

            override fun onFail(error: String, downloadTaskBean: DownloadTaskBean?) {
                val downloadFail = UpgradeStatus(1)
                // 下载失败
                downloadFail.status = 3
                upgradeStatus.setValue(downloadFail)
            }

            override fun onProgress(downloadTaskBean: DownloadTaskBean?) {
                downloadTaskBean?.let {
                    val downloadProgress = UpgradeStatus(1)
                    // 下载中
                    downloadProgress.status = 1
                    // Progress goes through mProgressFormat and back to Float, keeping at most one
                    // decimal.
                    downloadProgress.progress = mProgressFormat.format(it.progress).toFloat()
                    upgradeStatus.setValue(downloadProgress)
                } ?: run {
                    LogUtils.i("downloadTaskBean is empty")
                    onFail("download fail", downloadTaskBean)
                }
            }
        }.also { mDownloadListener = it })
        DownLoadManager.getInstance().startDownload()
    }

    fun getVersionInfo() {
        mGetVersionInfoOb = object : SimpleObserver<BaseResponse>(autoDispose = true) {
            override fun onPosted(value: BaseResponse) {
                super.onPosted(value)
                // Gson returns null for a null description, which lands in the status 0 branch
                // below.
                val upgradeResp = mGson.fromJson(value.data?.description, AILabVersionInfo::class.java)
                if (upgradeResp != null) {
                    mAILabVersionInfo.postValue(upgradeResp)
                } else {
                    getVersionStatus.postValue(0)
                    return
                }
                getVersionStatus.postValue(1)
                // Status 0 is posted when the installed version name starts with "v" or
                // compareVersion(installed, server) returns -1; any other result gives status 5.
                val isInstalled =
                    if (AppUtils.getAppVersionName(AI_LAB_PACKAGE_NAME).startsWith("v")) true
                    else AppUtil.compareVersion(AppUtils.getAppVersionName(AI_LAB_PACKAGE_NAME), upgradeResp.version) == -1
                val status = UpgradeStatus()
                if (isInstalled) {
                    status.status = 0
                } else {
                    status.status = 5
                }
                upgradeStatus.postValue(status)
            }
        }
        // The request runs on the io scheduler, and its result is observed on the main thread.
        mUpgradeService.checkUpgrade("1.0", "i19t")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mGetVersionInfoOb!!)
    }

    fun jumpToUpgradeAI() {
        // With the market installed, its details page for AI_LAB_PACKAGE_NAME opens in that app,
        // and any launch error is only printed. Otherwise AILabUpgradeActivity opens instead.
        // NEW_TASK is needed because both activities start from the application context.
        if (AppUtils.isAppInstalled(MARKET_PACKAGE_NAME)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.data = Uri.parse("market://details?id=$AI_LAB_PACKAGE_NAME")
                intent.setPackage(MARKET_PACKAGE_NAME)
                Utils.getApp().startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val intent = Intent(Utils.getApp(), AILabUpgradeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Utils.getApp().startActivity(intent)
        }
    }
}
