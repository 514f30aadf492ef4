/*
 * Checks a server for a newer app version, downloads the APK and starts its install, and reports
 * progress to the UI through two LiveData streams. checkVersionInfo subscribes to the upgrade
 * service and parses the JSON description into an ApkVersionInfo. It compares that version with
 * the installed one and, when asked, calls upgrade. upgrade queues an HTTP download into the APK
 * cache directory and registers one DownLoadListener whose callbacks turn progress, failure and
 * success into UpgradeStatus values. Success can launch the system installer through a
 * FileProvider URI, and also records analytics and a finish time.
 */
package com.mivarex.discovery.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.download.DownLoadCallBack
import com.mivarex.discovery.dataengine.download.DownLoadListener
import com.mivarex.discovery.dataengine.download.DownLoadManager
import com.mivarex.discovery.dataengine.download.DownloadConfig
import com.mivarex.discovery.dataengine.download.DownloadTaskBean
import com.mivarex.discovery.dataengine.download.http.HttpDownloadTaskBean
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.dataengine.model.mivarex.upgrade.ApkVersionInfo
import com.mivarex.discovery.dataengine.model.mivarex.upgrade.BaseResponse
import com.mivarex.discovery.dataengine.model.mivarex.upgrade.UpgradeService
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.view.activity.AILabUpgradeActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.math.RoundingMode
import java.text.DecimalFormat

class ApkUpgradeVM : ViewModel() {
    /**
     * Same preference file as the one upgrade writes download_apk_path into, so both keys land in
     * one store.
     */
    private val mSp by lazy { SPUtils.getInstance("discovery") }
    private val mUpgradeService by lazy { UpgradeService() }
    private val mGson by lazy { Gson() }
    /**
     * With the FLOOR rounding set in init, progress is cut, not rounded, to one decimal: 42.87
     * becomes "42.8", and 99.99 shows 99.9 rather than 100.
     */
    private val mProgressFormat = DecimalFormat("0.#")
    /**
     * Carries one UpgradeStatus per event. Callers tell download states apart by the status code,
     * and only SUCCESS carries apkFile.
     */
    private val upgradeStatus = MutableLiveData<UpgradeStatus>()
    private val mApkVersionInfo = MutableLiveData<ApkVersionInfo>()
    private var mGetVersionInfoOb: DisposableObserver<BaseResponse>? = null
    // Every version check joins this, so one still running when the view model is cleared is
    // disposed too, not only the latest.
    private val mDisposable = CompositeDisposable()
    /**
     * Set on every checkVersionInfo call, so a later check replaces the block an earlier download
     * would have run on success.
     */
    private var mDownloadSuccessBlock: (() -> Unit)? = null
    /**
     * Kept so the next upgrade call can unregister it; otherwise each call would add one more
     * listener and every event would post again.
     */
    private var mDownloadListener: DownLoadListener<DownloadTaskBean?>? = null

    /**
     * Set on the first progress callback and read on success to compute the download duration sent
     * with the analytics dot.
     */
    private var mStartDownLoadTime = 0L

    init {
        mProgressFormat.roundingMode = RoundingMode.FLOOR
    }

    companion object {
        const val MARKET_PACKAGE_NAME = "com.mivarex.market"
        const val AI_LAB_PACKAGE_NAME = "com.mivarex.i19tservice"
    }

    /**
     * status holds one of the codes below, progress is a percentage with at most one decimal, and
     * apkFile is set only with SUCCESS.
     */
    data class UpgradeStatus(
        var status: Int = IGNORE,
        var progress: Float = 0F,
        var apkFile: File? = null
    ) {
        companion object {
            const val UN_DOWNLOAD = 0
            const val DOWNLOADING = 1
            const val SUCCESS = 2
            const val FAILED = 3
            const val PAUSE = 4
            const val IGNORE = 5
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every version check subscribed through mDisposable.
        mDisposable.dispose()
    }

    fun bindUpgradeStatusLd(lifecycleOwner: LifecycleOwner, observer: Observer<UpgradeStatus>) {
        // Removing this owner's observers first means binding the same screen twice still delivers
        // each status only once.
        upgradeStatus.removeObservers(lifecycleOwner)
        upgradeStatus.observe(lifecycleOwner, observer)
    }

    fun bindApkInfoLd(lifecycleOwner: LifecycleOwner, observer: Observer<ApkVersionInfo>) {
        mApkVersionInfo.removeObservers(lifecycleOwner)
        mApkVersionInfo.observe(lifecycleOwner, observer)
    }

    // netWorkType 1: the user has agreed to download on mobile data (as resume passes it).
    fun upgrade(versionInfo: ApkVersionInfo,url: String, netWorkType: Int = 0) {
        // An empty URL starts nothing and posts no status, so observers keep their last value.
        if (url.isEmpty()) {
            return
        }

        val apkCache = Constants.APK_CACHE_DIR

        val apkName = "${versionInfo.version}.apk"
        // The version becomes the file name, so a separator in it would put the APK outside
        // APK_CACHE_DIR. Version "3.2" gives "3.2.apk".
        if (apkName.contains('/') || apkName.contains(File.separatorChar)) {
            LogUtils.i("invalid apk version name: $apkName")
            return
        }

        val apkPath = File(apkCache, apkName).absolutePath

        DownLoadManager.getInstance().addDownloadTask(HttpDownloadTaskBean(url, apkPath))
        // Stores the target path under download_apk_path in the "discovery" preferences.
        SPUtils.getInstance("discovery").put("download_apk_path", apkPath)

        // Unregisters the listener from the previous upgrade call before the new one is registered
        // below.
        mDownloadListener?.let { DownLoadCallBack.getInstance().unregisterListener(it) }
        DownLoadCallBack.getInstance().registerListener(object :
            DownLoadListener<DownloadTaskBean?> {
            override fun onProgress(downloadTaskBean: DownloadTaskBean?) {
                if (mStartDownLoadTime == 0L){
                    mStartDownLoadTime = System.currentTimeMillis()
                }
                downloadTaskBean?.let {
                    val up = UpgradeStatus(UpgradeStatus.DOWNLOADING)
                    up.status = UpgradeStatus.DOWNLOADING
                    up.progress =
                        mProgressFormat.parse(mProgressFormat.format(it.progress)).toFloat()
                    upgradeStatus.value = up
                } ?: let {
                    LogUtils.i("downloadTaskBean is empty")
                    onFail("download fail", downloadTaskBean)
                }
            }

            override fun onFail(error: String, downloadTaskBean: DownloadTaskBean?) {
                // Every failure posts a fresh status with progress 0 and no file.
                val up = UpgradeStatus(UpgradeStatus.DOWNLOADING)
                up.status = UpgradeStatus.FAILED
                upgradeStatus.value = up
            }

            override fun onSuccess(downloadTaskBean: DownloadTaskBean?) {
                downloadTaskBean?.let {
                    val up = UpgradeStatus(UpgradeStatus.DOWNLOADING)
                    // The cast assumes the task is the HttpDownloadTaskBean queued above. Its
                    // localPath is the apkPath built from the version.
                    up.apkFile = File(
                        (downloadTaskBean as HttpDownloadTaskBean).localPath
                    )
                    up.status = UpgradeStatus.SUCCESS
                    upgradeStatus.value = up

                    // Runs before the install check, so the caller's block fires whether or not
                    // the installer is shown.
                    mDownloadSuccessBlock?.invoke()
                    // install right away while the app is in the foreground
                    if (AppUtils.isAppForeground()) {
                        installApp(Utils.getApp(),up.apkFile?:return)
                    }

                    // Analytics use the version info captured by this upgrade call, not the latest
                    // one from checkVersionInfo.
                    GlobalDotRepo.newVerDownloadedDot {
                        it.lastVerName = versionInfo.version
                        it.lastVerCode = versionInfo.versionCode
                        it.duration = System.currentTimeMillis() - mStartDownLoadTime
                        it.size = versionInfo.fileSize
                    }
                    mSp.put("download_apk_finish_time", System.currentTimeMillis().toString())
                } ?: let {
                    LogUtils.i("downloadTaskBean is empty")
                    onFail("download fail", downloadTaskBean)
                }
            }
        }.also { mDownloadListener = it })
        // netWorkType goes into the download config. checkVersionInfo's auto-download passes the
        // default 0.
        DownLoadManager.getInstance().startDownload(DownloadConfig(netWorkType))

    }

    fun pause() {
        // Only posts PAUSE. The download itself is not stopped here.
        val up = UpgradeStatus(UpgradeStatus.PAUSE)
        upgradeStatus.value = up
    }

    /**
     * @param checkBlock receives whether a newer version exists, whether it is forced, and its version
     */
    fun checkVersionInfo(
        channel: String,
        packName: String,
        download: Boolean = false,
        checkBlock: ((isUpgrade: Boolean, force: Boolean, version: String) -> Unit)? = null,
        downloadSuccessBlock: (() -> Unit)? = null
    ) {
        // Stored before the request starts, so the block is ready when a download begun from this
        // check succeeds.
        mDownloadSuccessBlock = downloadSuccessBlock
        mGetVersionInfoOb = object : SimpleObserver<BaseResponse>(mDisposable, true) {
            override fun onPosted(value: BaseResponse) {
                super.onPosted(value)
                // The response's description field holds the version info as JSON. A null
                // description parses to null and reports no upgrade.
                val info: ApkVersionInfo? =
                    mGson.fromJson(value.data?.description, ApkVersionInfo::class.java)
                if (info == null || value.data == null) {
                    checkBlock?.invoke(false,false,"")
                    return
                }
                // A non-empty platform list that does not contain this device's model means no
                // upgrade for this device.
                if (!info.needUpgradePlatform.isNullOrEmpty() && !info.needUpgradePlatform!!.contains(
                        JunkUtil.getLAZY_MODEL()
                    )
                ) {
                    checkBlock?.invoke(false,false,"")
                    LogUtils.i("current platform ${JunkUtil.getLAZY_MODEL()} not need upgrade")
                    return
                }
                LogUtils.i("apk need upgrade")
                // When the description has no URL, the URL and file size come from the response
                // itself. If that has no fileUrl either, no upgrade is reported.
                if (info.url.isNullOrEmpty()) {
                    info.fileSize = value.data!!.fileSize
                    info.url = value.data?.fileUrl?: run {
                        checkBlock?.invoke(false,false,"")
                        return
                    }
                }
                // Posted even when the installed version is already current, so the info screen
                // still gets the server's data.
                mApkVersionInfo.postValue(info)
                val appVersion = AppUtils.getAppVersionName(packName)
                val localVersion = appVersion.removePrefix("v").removePrefix("V")
                // A leading "v" or "V" is stripped first, so "v2.1.0" compares as "2.1.0". Only
                // -1, installed lower than the server, counts as an upgrade.
                val isServerVersionGreat = AppUtil.compareVersion(localVersion,info.version) == -1
                UpgradeStatus().apply {
                    if (isServerVersionGreat) {
                        status = UpgradeStatus.UN_DOWNLOAD
                        // The callback runs before any download starts and before the status below
                        // is posted.
                        checkBlock?.invoke(true, info.isForce == true,info.version?: "")
                        if (download) {
                            upgrade(info, info.url ?: "")
                        }
                    } else {
                        checkBlock?.invoke(false, false, "")
                        status = UpgradeStatus.IGNORE
                    }
                    // Posts UN_DOWNLOAD or IGNORE once. With download set, upgrade has already
                    // been called, so its progress may follow this status.
                    upgradeStatus.postValue(this)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                checkBlock?.invoke(false,false,"")
            }
        }

        // Runs the request on the IO scheduler and delivers results on the main thread, where
        // onPosted calls checkBlock and upgrade.
        mUpgradeService.checkUpgrade("1.0", channel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mGetVersionInfoOb!!)
    }

    //jump to market detail upgrade
    fun jumpToMarketUpgradeAI() {
        // With the market app present, its detail page for the AI Lab package opens. Otherwise the
        // in-app AILabUpgradeActivity is shown.
        if (AppUtils.isAppInstalled(MARKET_PACKAGE_NAME)) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse("market://details?id=$AI_LAB_PACKAGE_NAME")
                intent.setPackage("com.mivarex.market")
                // Starting from the application context needs FLAG_ACTIVITY_NEW_TASK, which is why
                // both branches add it.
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

    fun installApp(context: Context, file: File) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The authority must match a FileProvider declared with this package name plus
            // ".fileProvider"; a file outside its configured paths makes this throw.
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".fileProvider", file
            )
            // The read grant above lets the installer open this content URI.
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure here, from URI building to starting the activity, deletes the downloaded
            // APK, so a later upgrade downloads it again.
            file.delete()
        }
    }
}
