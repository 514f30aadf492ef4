/*
 * A process-wide singleton that keeps the signed-in account and other app-wide state, and runs
 * work that is shared by many screens. The account LiveData from the repository is observed
 * forever, so sign-in checks, space checks and cloud-space refreshes can read its current value at
 * any time. Screens bind to LiveData for the account, login state, upgrade info, network changes
 * and the game list. The network receiver is registered on the first bind and removed when the
 * last observer leaves. Each Rx request kind keeps its latest subscriber in a field, so a repeated
 * request first disposes the one still pending. The class also wires crash reporting and upgrade
 * checks, reacts to server auth errors with login or kicked-out dialogs, and tracks activity
 * lifecycle, relaunching the app when the window or night mode changes.
 */
package com.mivarex.discovery.viewmodel

import android.app.Activity
import android.app.Application
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.mivarex.discovery.R
import com.mivarex.discovery.dataengine.bury.ActStayTime
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.ShareState
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.dataengine.model.SimpleSubscriber
import com.mivarex.discovery.dataengine.model.mivarex.helper.FileMd5Helper
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.model.mivarex.server.LiveDataEngine
import com.mivarex.discovery.job.CheckUpgradeJob
import com.mivarex.discovery.job.service.UpgradeDownloadService
import com.mivarex.discovery.pojo.AccountVo
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.pojo.SharkGameVo
import com.mivarex.discovery.repo.GlobalTaskRepo
import com.mivarex.discovery.view.activity.SharkGameListActivity
import com.mivarex.discovery.view.widget.generateKickedOutDialog
import com.mivarex.discovery.view.widget.generateLoginDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tencent.bugly.Bugly
import com.tencent.bugly.crashreport.CrashReport

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.doAsync

/**
 * Only getInstance can create it, so every caller shares one account cache, one network receiver
 * and one set of pending subscribers.
 */
class GlobalVM private constructor() {
    /**
     * This names the same "discovery" preferences file that listenNetworkAccessState registers its
     * change listener on.
     */
    private val mSp: SPUtils by lazy { SPUtils.getInstance("discovery") }
    private val mGlobalRepo by lazy { GlobalTaskRepo(Utils.getApp()) }
    private val mBsServer by lazy { BsVideoService.getInstance() }

    private val mNetworkChangeLd = MutableLiveData<Unit>()
    private val mAcctLd: LiveData<AccountVo>
    private val mSharkGameListLd = MutableLiveData<ArrayList<SharkGameVo>>()
    private val mUpgradeInfoLd = MutableLiveData<CheckUpgradeJob.UpgradeInfoSet>()

    /**
     * These hold the latest subscriber of each request kind, so a new request can dispose the
     * previous one before it delivers.
     */
    private var mAcctOb: SimpleObserver<Unit>? = null
    private var mCloudSpaceOb: SimpleObserver<Array<Long>>? = null
    private var mVideoMd5CheckOb: SimpleObserver<Boolean>? = null
    private var mReportIllegalContentOb: SimpleObserver<Unit>? = null

    /**
     * This is the night-mode baseline captured in listenActivityStates and compared on each
     * activity creation. It is null until that method runs.
     */
    private var mCurrentNightMode: Int? = null
    /**
     * This stays null until the first activity is created, so the first activity only records the
     * mode and never counts as a change.
     */
    private var isInMultiWinMode: Boolean? = null
    private var mNetworkChangeBR: BroadcastReceiver? = null

    private var mSpChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    private var mActLifeCycleCb: Application.ActivityLifecycleCallbacks? = null

    /**
     * Runs once, on the first getInstance call, after the lazy repository is built.
     */
    init {
        LogUtils.i("verCode:${AppUtils.getAppVersionCode()},verName:${AppUtils.getAppVersionName()}")
        mAcctLd = mGlobalRepo.getProfileFromDb().apply {
            //Keep the account data active for as long as the app lives
            observeForever { }
        }
    }

    /**
     * This is false until the database has delivered an account with a non-empty sharkId.
     */
    fun hasSignIn() = !mAcctLd.value?.sharkId.isNullOrEmpty()

    /**
     * A null or empty id never matches, even when the cached account's own sharkId is empty.
     */
    fun isSelf(sharkId: String?) = when {
        sharkId.isNullOrEmpty() || mAcctLd.value == null -> false
        else -> mAcctLd.value!!.sharkId == sharkId
    }

    fun getAcctVo(): AccountVo? {
        // Returns copy() of the cached account instead of the cached instance, or null when none
        // is loaded.
        return mAcctLd.value?.copy()
    }

    /**
     * When a unionId is already known, binding also starts a cloud-space refresh. Its result is
     * written back through sync2Db.
     */
    fun <T : LifecycleOwner> bindAcctLd(host: T, observer: (AccountVo?) -> Unit) {
        mAcctLd.observe(host, Observer { observer(it) })

        mAcctLd.value?.unionId?.also {
            refreshLeftUserSpace(it)
        }
    }

    /**
     * Each binding keeps its own lastSharkId starting at "", so the observer runs only when the id
     * changes. Example: null then "" gives no call; "abc" calls observer(true); a later "abc" with
     * new space values gives no call; null calls observer(false).
     */
    fun <T : LifecycleOwner> bindLoginState(host: T, observer: (Boolean) -> Unit) {
        mAcctLd.observe(host, object : Observer<AccountVo> {
            var lastSharkId = ""
            override fun onChanged(t: AccountVo?) {
                if (t?.sharkId != lastSharkId) {
                    lastSharkId = t?.sharkId ?: ""
                    observer(hasSignIn())
                }
            }
        })
    }

    fun <T : LifecycleOwner> bindUpgradeInfoLd(host: T, observer: (CheckUpgradeJob.UpgradeInfoSet) -> Unit) {
        mUpgradeInfoLd.observe(host, Observer { observer(it) })
    }

    /**
     * Any number of owners can bind. The receiver for CONNECTIVITY_ACTION is created and
     * registered on the app context only when none exists yet.
     */
    fun <T : LifecycleOwner> bindNetworkChangeLd(host: T, observer: () -> Unit) {
        mNetworkChangeLd.observe(host, Observer { observer() })
        if (mNetworkChangeBR == null) {
            mNetworkChangeBR = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // postValue lets this run from any thread. Several broadcasts that arrive
                    // before the main thread dispatches reach observers as one delivery.
                    intent?.also { mNetworkChangeLd.postValue(Unit) }
                }
            }
            Utils.getApp().registerReceiver(mNetworkChangeBR, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    fun <T : LifecycleOwner> removeNetworkChangeLd(host: T) {
        mNetworkChangeLd.removeObservers(host)
        // The receiver is unregistered only once no owner has an observer left, so each bound host
        // must be passed here to release it.
        if (!mNetworkChangeLd.hasObservers() && mNetworkChangeBR != null) {
            Utils.getApp().unregisterReceiver(mNetworkChangeBR)
            mNetworkChangeBR = null
        }
    }

    /**
     * Fetches space info on io and observes it on io, so onPosted and the sync2Db call both run
     * off the main thread.
     */
    fun refreshLeftUserSpace(unionId: String) {
        mCloudSpaceOb = object : SimpleObserver<Array<Long>>(Utils.getApp()) {
            override fun onPosted(value: Array<Long>) {
                super.onPosted(value)

                // value[0] is the used space and value[1] is the total. Example: [300, 1000] logs
                // 700B left.
                LogUtils.i("user cloud space left ${value[1] - value[0]}B")

                mAcctLd.value?.copy()?.also {
                    // A copy of the cached account is changed before it is synced, so the shared
                    // object is not mutated off the main thread.
                    mGlobalRepo.sync2Db(it.apply {
                        totalSpace = value[1]
                        usedSpace = value[0]
                    })
                }
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)

                LogUtils.e("get cloud space failed!")
            }
        }.also {
            it?.takeIf { !it.isDisposed }?.also {
                mGlobalRepo.getSpaceInfo(unionId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(it)
            }
        }
    }

    /**
     * A cached totalSpace of 0 is treated as unknown: it starts a refresh and returns true so the
     * upload is not blocked. Example: total 1000, used 300 allows 699 but not 700, because the
     * comparison is strict. No cached account returns false.
     */
    fun isSpaceEnough(uploadSize: Long): Boolean {
        return if (mAcctLd.value != null) {
            if (mAcctLd.value?.totalSpace == 0L) {
                //Get user cloud space info
                mAcctLd.value!!.unionId?.run(this@GlobalVM::refreshLeftUserSpace)
                true
            } else {
                (mAcctLd.value!!.totalSpace - mAcctLd.value!!.usedSpace) > uploadSize
            }
        } else {
            false
        }
    }

    /**
     * If the flag is already true, block runs at once. Otherwise it runs on the first change that
     * sets "network_access_state" to true.
     */
    fun listenNetworkAccessState(block: () -> Unit) {
        if (mSp.getBoolean("network_access_state", false)) {
            block()
        } else {
            // Kept in a field, each holding the one it replaced, because SharedPreferences holds
            // change listeners only weakly.
            val previous = mSpChangeListener
            mSpChangeListener = object : SharedPreferences.OnSharedPreferenceChangeListener {
                private val mPrevious = previous
                override fun onSharedPreferenceChanged(sp: SharedPreferences?, key: String?) {
                    // Only this key becoming true counts. Other keys, or the key being set to
                    // false, leave the listener registered.
                    if (sp != null && key != null && key == "network_access_state" && sp.getBoolean(key, false)) {
                        // The listener unregisters itself before running block, so each listener
                        // calls block at most once.
                        sp.unregisterOnSharedPreferenceChangeListener(this)
                        block()
                    }
                }
            }
            LogUtils.i("Listening the network access value changed in sp")
            Utils.getApp().getSharedPreferences("discovery",
                    Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(mSpChangeListener)
        }
    }

    fun initBsServerPolicy() {
        // Installs the observer built by GlobalHelper as the server's pre-observer.
        mBsServer.setPreObserver(GlobalHelper.networkAccessRxDialog())
    }

    fun initBuglyPolicy() {
        LogUtils.i("Start initializing bugly policy")
        // On each upgrade result, a strategy task with status 1 is only logged. Otherwise a
        // silent-upgrade setting plus a non-manual check starts a download carrying the force
        // flag. In every case the info is posted to the bound screens.
        val checkUpgradeOb = SimpleSubscriber<CheckUpgradeJob.UpgradeInfoSet>(
                Utils.getApp(), downStream = {
            val task = CheckUpgradeJob.getStrategyTaskSafety()
            if (task != null && task.status == 1) {
                //No need to do anything
                LogUtils.i("Download completed,waiting for install...")
            } else if (CheckUpgradeJob.isSilenceUpgradeEnable() && !it.isManual) {
                //Check whether upgrade silently enabled or not
                //Upgrade silently enabled and start downloading
                LogUtils.i("Upgrade silently enable,start downloading...")
                UpgradeDownloadService.startDownload(isForce = it.isForce)
            }

            LogUtils.i("Post event to liveData...")
            mUpgradeInfoLd.postValue(it)
        })

        // This subscriber is not stored in a field, so nothing here disposes it.
        CheckUpgradeJob.getInstance().initUpgradeEngine()
                .subscribeOn(Schedulers.io())
                .subscribe(checkUpgradeOb)

        Bugly.enable = true

        Bugly.init(Utils.getApp(), "YOUR_BUGLY_APP_ID", false, CrashReport.UserStrategy(Utils.getApp()).apply {
            // Reports are uploaded from the process whose name equals the package name, and also
            // when the process name cannot be read.
            isUploadProcess = ProcessUtils.getCurrentProcessName()?.let {
                it == Utils.getApp().packageName
            } ?: true
            appChannel = "standard"
        })
    }

    fun removeAcct() {
        mGlobalRepo.removeAcct()
    }

    fun removeTempInfo() {
        mGlobalRepo.removeAllTempInfo()
    }

    fun releaseVideo() {
        GSYVideoManager.releaseAllVideos()
    }

    /**
     * Runs on a background thread through doAsync. An empty list posts null, so observers get null
     * rather than an empty list.
     */
    fun obtainSharkGameAsync() = doAsync {
        mGlobalRepo.getSharkGameInfoList().also {
            if (it.size <= 0) {
                mSharkGameListLd.postValue(null)
            } else {
                mSharkGameListLd.postValue(it)
            }
        }
    }

    /**
     * Returns the Disposable. The action runs on the main thread with true when at least one row
     * was updated.
     */
    fun setGameSharkTimeSwitch(vo: SharkGameVo, action: (Boolean) -> Unit) =
        Observable.fromCallable {
            mGlobalRepo.setGameSharkTimeSwitch(vo)
                    .also { LogUtils.w("$it rows are affected") } > 0
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    action(it)
                }

    fun bindGameInfoLd(lifecycleOwner: LifecycleOwner, observer: Observer<ArrayList<SharkGameVo>>) {
        mSharkGameListLd.observe(lifecycleOwner, observer)
    }

    /**
     * Returns true if any loaded game has shark_time set, and false when the list has not been
     * loaded.
     */
    fun checkSharkTimeToggle(): Boolean {
        mSharkGameListLd.value?.also {
            it.forEach { gameVo ->
                if (gameVo.shark_time) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * A blank appName, whitespace only included, marks the list as old-version data.
     */
    fun sharkSwitchIsOldVersion(): Boolean {
        mSharkGameListLd.value?.also {
            it.forEach { gameVo ->
                if (gameVo.appName.trim().isEmpty()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Uses observeForever, so each call adds another observer and each error would then be handled
     * once per call.
     */
    fun bindBsServerErrorLd() {
        LiveDataEngine.bsServerLd.observeForever(object : Observer<RespThrowable.SharkApiException?> {
            override fun onChanged(t: RespThrowable.SharkApiException?) {
                // NO_LOGIN only shows the login dialog. INVALID_TOKEN also releases videos and
                // clears the account and temp info. With no top activity, neither branch does
                // anything, so the account stays in place. A null error reaches the logging
                // branch.
                when (t?.state) {
                    ShareState.NO_LOGIN -> ActivityUtils.getTopActivity()?.also {
                        showToLoginDialog(it)
                    }
                    ShareState.INVALID_TOKEN -> ActivityUtils.getTopActivity()?.also {
                        releaseVideo()
                        removeAcct()
                        removeTempInfo()

                        showKickedOutDialog(it)
                    }
                    else -> LogUtils.e("error code:${t?.state},error msg: ${t?.message}")
                }
            }
        })
    }

    /**
     * Show login dialog and start authorize activity
     */
    fun showToLoginDialog(act: Activity? = ActivityUtils.getTopActivity(),
                          delay: Long = 1000,
                          block: ((RespThrowable?) -> Unit)? = null): AlertDialog? {

        return act?.let {
            // Confirming the dialog starts authorization with the given delay and callback. The
            // result is null when there is no activity or no dialog was generated.
            generateLoginDialog(it) { requestMiAuthorize(it, delay, block) }?.also { it.show() }
        }
    }

    private fun showKickedOutDialog(act: Activity?): AlertDialog? {
        return act?.let {
            // This uses the default delay of 0 and no callback.
            generateKickedOutDialog(it) { requestMiAuthorize(it) }?.also { it.show() }
        }
    }

    /**
     * Start authorize team
     *
     * @param act Activity which will start mi authorize team
     * @param delay Action will be taken after delay milliseconds
     * @param action Action will be taken after authorization finished
     */
    fun requestMiAuthorize(act: Activity?,
                           delay: Long = 0,
                           action: ((RespThrowable?) -> Unit)? = null) {
        // A still-pending authorization is disposed, so only the latest request delivers its
        // result.
        mAcctOb?.run {
            if (isDisposed) null
            else this
        }?.dispose()

        // On success, videos and temp info are cleared and action(null) runs on the main thread
        // after the delay. On error, action(fatal) runs at once.
        mAcctOb = object : SimpleObserver<Unit>(Utils.getApp(), true) {
            override fun onPosted(value: Unit) {
                super.onPosted(value)

                //Release all videos
                releaseVideo()
                removeTempInfo()

                GlobalScope.launch(Dispatchers.Main) {
                    delay(delay)
                    action?.invoke(null)
                }
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)

                action?.invoke(fatal)
            }
        }.also {
            // This observes on the main thread, unlike the space refresh, so onPosted and onError
            // run on the main thread.
            it.takeIf { !it.isDisposed }?.also {
                mGlobalRepo.getProfileFromOauth(act)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(it)
            }
        }
    }

    /**
     * Clears the upload list and disposes a pending MD5 check, so that check's action is never
     * called.
     */
    fun clear() {
        SharePanelVM.cleanUploadList()

        mVideoMd5CheckOb?.run {
            if (isDisposed) null
            else this
        }?.dispose()
    }

    fun submitReport(type: Int, typeID: Long, description: String = "") {
        mReportIllegalContentOb?.run {
            if (isDisposed) null
            else this
        }?.dispose()

        // The toast is shown only after the report request posts success.
        mReportIllegalContentOb = SimpleObserver<Unit>(Utils.getApp(), true) {
            ToastUtils.showLong(R.string.app_comment_tip_resolve_after_reporting)
        }.also {
            it.takeIf { !it.isDisposed }?.also {
                mGlobalRepo.submitReport(type, typeID, description)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(it)
            }
        }
    }

    /**
     * Emits true only when every listed video has a readable file whose MD5 equals the stored
     * value or has just been stored. A null or empty list gives false. Example: with two videos,
     * where the first matches its stored MD5 and the second has none, the second's MD5 is saved
     * and the result is true.
     */
    fun videoMd5Check(videoList: ArrayList<MomentItemVo.VideoVo>?, isLocal: Boolean = false,
                      action: ((Boolean) -> Unit)?) {
        mVideoMd5CheckOb?.run {
            if (isDisposed) null
            else this
        }?.dispose()

        mVideoMd5CheckOb = SimpleObserver(Utils.getApp(), true) { action?.invoke(it) }

        val checkObS = ObservableOnSubscribe<Boolean> {
            if (videoList.isNullOrEmpty()) {
                //No need to check
                it.onNext(false)
                return@ObservableOnSubscribe
            }

            for (vo in videoList) {
                // A null videoPath falls through to the run block below and yields false.
                vo.videoPath?.run(::File)?.also { videoFile ->
                    if (!videoFile.exists() || !videoFile.canRead() || videoFile.isDirectory) {
                        //Video file is missing or unreadable
                        it.onNext(false)
                        return@ObservableOnSubscribe
                    }

                    //Get current video file MD5 value
                    FileMd5Helper.getFileMD5(videoFile)?.also { md5Str ->
                        if (md5Str.isNullOrEmpty()) {
                            //MD5 could not be computed
                            it.onNext(false)
                            return@ObservableOnSubscribe
                        }

                        // On the first check, the computed MD5 is saved on the item and in the
                        // database. isLocal picks which record is updated, and the file counts as
                        // matching.
                        if (vo.local_check_md5.isNullOrEmpty()) {
                            //Save file MD5 value
                            vo.local_check_md5 = md5Str
                            when (isLocal) {
                                false -> {
                                    //Initialize local MD5 value
                                    mGlobalRepo.updateMomentVideoMd5ById(vo.dbId, md5Str)
                                }
                                true -> {
                                    //Initialize local MD5 value
                                    mGlobalRepo.updateLocalVideoMD5ById(vo.dbId, md5Str)
                                }
                            }

                        } else {
                            //This need to compare video file MD5

                            if (vo.local_check_md5 != md5Str) {
                                //File MD5 has changed
                                it.onNext(false)
                                return@ObservableOnSubscribe
                            }
                        }
                    } ?: run {
                        it.onNext(false)
                        return@ObservableOnSubscribe
                    }
                } ?: run {
                    it.onNext(false)
                    return@ObservableOnSubscribe
                }

            }
            it.onNext(true)
        }

        // subscribeOn(io) keeps file hashing off the main thread wherever it appears in the chain.
        // The action receives its single result on the main thread.
        Observable.create(checkObS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(mVideoMd5CheckOb!!)
    }

    fun listenActivityStates() {
        // Removes the previous callback first, so repeated calls leave only one registered.
        Utils.getApp()?.unregisterActivityLifecycleCallbacks(mActLifeCycleCb)

        @Suppress("DEPRECATION")
        val uiManager = Utils.getApp()?.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        // The baseline night mode is captured only here. onActivityCreated never updates it.
        mCurrentNightMode = uiManager?.nightMode

        mActLifeCycleCb = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
                @Suppress("DEPRECATION")
                val isInMultiWindowMode = activity?.isInMultiWindowMode ?: false
                // Example: recorded false, new activity true counts as a change.
                // SharkGameListActivity then just records the new value, while any other activity
                // relaunches the app and skips logging.
                val isMultiWinModChange = isInMultiWinMode != null && isInMultiWinMode != isInMultiWindowMode
                val isNightModeChange = mCurrentNightMode != uiManager?.nightMode
                if (isMultiWinModChange || isNightModeChange) {
                    if (activity is SharkGameListActivity) {
                        isInMultiWinMode = isInMultiWindowMode
                    } else {
                        //Restart the app to apply the new window or night mode
                        AppUtils.relaunchApp(true)
                        return
                    }
                } else {
                    isInMultiWinMode = isInMultiWindowMode
                }
                LogUtils.v((activity ?: return).localClassName)
            }

            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {
                LogUtils.v((activity ?: return).localClassName)
            }

            override fun onActivityStarted(activity: Activity?) {
                LogUtils.v((activity ?: return).localClassName)
            }

            override fun onActivityResumed(activity: Activity?) {
                LogUtils.v((activity ?: return).localClassName)
                // Stay time is marked when an activity resumes and closed when it pauses, keyed by
                // the activity's class name.
                ActStayTime.anchor(activity.localClassName)
            }

            override fun onActivityPaused(activity: Activity?) {
                LogUtils.v((activity ?: return).localClassName)
                ActStayTime.dot { pageName = activity.localClassName }
            }

            override fun onActivityStopped(activity: Activity?) {
                LogUtils.v((activity ?: return).localClassName)
            }

            override fun onActivityDestroyed(activity: Activity?) {
                LogUtils.v((activity ?: return).localClassName)
            }
        }

        Utils.getApp()?.registerActivityLifecycleCallbacks(mActLifeCycleCb)
    }

    companion object {
        /**
         * The lazy delegate builds one instance. getInstance returns that same instance under
         * LOCK_OBJ on every call.
         */
        private val sGlobalVM: GlobalVM by lazy { GlobalVM() }
        private val LOCK_OBJ = Any()

        fun getInstance() = synchronized(LOCK_OBJ) { sGlobalVM }
    }
}
