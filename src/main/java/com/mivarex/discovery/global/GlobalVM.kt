/*
 * Holds the signed-in account as a process-wide singleton and offers the rest of the app account
 * queries, login flows, change notifications and one-off startup setup for crash reporting and
 * analytics. The account is LiveData read from the local database. Construction keeps that
 * LiveData observed forever so its value stays current, and starts a background move of stored
 * data between the cache and files folders. Login goes through one of two OAuth paths, chosen by a
 * check on the system account app. Both paths keep the caller's callback in the shared loginBlock
 * and dispose their previous observer before subscribing a new one. The network and day-change
 * receivers are registered on the first bind and unregistered once their LiveData has no observers
 * left; clear() cancels the background jobs.
 */
package com.mivarex.discovery.global

import android.app.Activity
import android.app.Application
import android.app.UiModeManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mivarex.analyticssdk.BsAnalyticsConfigure
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseAlertDialog
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.bury.ActStayTime
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.ShareState
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.dataengine.model.mivarex.oauth.BSAcctOauthObservable
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.model.mivarex.server.LiveDataEngine
import com.mivarex.discovery.dataengine.protocol.qcloud.ShareInfoDo
import com.mivarex.discovery.discoverer.Constants
import com.mivarex.discovery.discoverer.GameSwitchBean
import com.mivarex.discovery.discoverer.GameSwitchCRHelper
import com.mivarex.discovery.gameapm.repo.ApmRepo
import com.mivarex.discovery.job.BsUpgradeUtil
import com.mivarex.discovery.job.service.CloudTransferService
import com.mivarex.discovery.pojo.AccountVo
import com.mivarex.discovery.pojo.GuideAiVideoVo
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.pojo.SelfVideoVo
import com.mivarex.discovery.pojo.ShareEditVo
import com.mivarex.discovery.record.helper.FloatBallHelper
import com.mivarex.discovery.record.protocol.RecordEnum
import com.mivarex.discovery.repo.GlobalTaskRepo
import com.mivarex.discovery.repo.MomentTransferRepo
import com.mivarex.discovery.repo.ShareInfoRepo
import com.mivarex.discovery.view.widget.dialog.generateKickedOutDialog
import com.mivarex.discovery.view.widget.dialog.generateLoginDialog
import com.mivarex.discovery.viewmodel.MomentPublishVM
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.tencent.bugly.Bugly
import com.tencent.bugly.crashreport.CrashReport
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The constructor is private, so the companion's lazily built sGlobalVM is the one instance in the
 * process.
 */
class GlobalVM private constructor() {
    private val mSp: SPUtils by lazy { SPUtils.getInstance("discovery") }
    private val mGameSwitchSp: SPUtils by lazy { SPUtils.getInstance("game_sp_main") }

    /**
     * Observer of the requestMiAuthorize path; each call disposes it if still active and replaces
     * it, so only the latest request reports back.
     */
    private var mAcctOb: SimpleObserver<Unit>? = null
    /**
     * Both folders are named sharktime; moveDataFromCache2Files moves data between them, or into
     * the cache one.
     */
    private val mCacheDir by lazy { JunkUtil.getCacheFolder(Utils.getApp(), "sharktime") }
    private val mFileDir by lazy { JunkUtil.getFileFolder(Utils.getApp(), "sharktime") }
    private val mGlobalRepo by lazy { GlobalTaskRepo.instance }
    private val mApmRepo by lazy { ApmRepo() }

    private val mNetworkChangeLd: MutableLiveData<Unit> = MutableLiveData()
    /**
     * The value posted is the Calendar.DAY_OF_MONTH field constant, not the day number, so
     * observers receive the same Int on every change and can treat it only as a signal.
     */
    private val mSystemClockLd: MutableLiveData<Int> = MutableLiveData()

    /** True while a feed video plays in full window (feed impressions wait meanwhile). */
    val isFullScreen: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Assigned in init, which runs after the property initializers declared above it.
     */
    private val mAcctLd: LiveData<AccountVo?>
    /**
     * Shared by both login paths: a newer request replaces the callback of an older one, and
     * results read it when they arrive, not when the request was made.
     */
    private var loginBlock: ((RespThrowable?) -> Unit)? = null
    /**
     * Set while obtainSharkGameList's coroutine runs so clear() can cancel it; a second call
     * overwrites it.
     */
    private var gameListJob: Job? = null

    private val mShareRepo by lazy { MomentTransferRepo.instance }
    /**
     * Captured once per listenActivityStates call; null when the UiModeManager service can't be
     * obtained.
     */
    private var mCurrentNightMode: Int? = null
    private var mSystemClockBR: BroadcastReceiver? = null
    private var mBSAcctOb: SimpleObserver<Unit>? = null
    private var mNetworkChangeBR: BroadcastReceiver? = null
    private var mCloudSpaceOb: SimpleObserver<Array<Long>>? = null

    private val mBsServer: BsVideoService by lazy { BsVideoService.getInstance() }
    /**
     * The Application holds the registered callback strongly; this reference only lets the next
     * listenActivityStates call find and unregister the previous callback.
     */
    private var mActLifeCycleCbRef: WeakReference<Application.ActivityLifecycleCallbacks>? = null
    /**
     * Null until the first activity is created, then the multi-window state of the most recently
     * created activity.
     */
    private var isInMultiWinMode: Boolean? = null
    private var mSpChangeListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    private var mReportIllegalContentOb: SimpleObserver<Unit>? = null
    private var mGetAiVideoOb: SimpleObserver<GuideAiVideoVo>? = null
    private var mMoveDataJob: Job? = null
    /**
     * Removes every observer this host added to the account LiveData, including those from
     * bindAcctLd and bindLoginState.
     */
    fun <T : LifecycleOwner> removeAcctLiveDataOb(host: T) {
        mAcctLd.removeObservers(host)
    }

    fun getSharkId() = mAcctLd.value?.sharkId
    /**
     * The JvmName keeps this getter's JVM signature from clashing with the getSharkId() function
     * above; the same holds for loginStateInt and acctVo.
     */
    @get:JvmName("sharkIdValue") val sharkId get() = getSharkId()

    /**
     * A missing account row and an empty sharkId both count as signed out.
     */
    fun hasSignIn() = !mAcctLd.value?.sharkId.isNullOrEmpty()
    fun getLoginStateInt() = if (hasSignIn()) 1 else 0
    @get:JvmName("loginStateIntValue") val loginStateInt get() = getLoginStateInt()

    /**
     * Determine whether the content was posted by myself
     * @param sharkId Content's publisher's ID
     */
    fun isSelf(sharkId: String?): Boolean {
        // An empty or null argument gives false even when the account's own sharkId is also empty,
        // so two blank IDs never match.
        val acctVo = mAcctLd.value
        return if (!sharkId.isNullOrEmpty() && null != acctVo) {
            acctVo.sharkId == sharkId
        } else {
            false
        }
    }

    /**
     * Hands out a copy, so callers changing fields don't alter the object held by the LiveData;
     * null when there is no account.
     */
    fun getAcctVo() = mAcctLd.value?.copy()
    @get:JvmName("acctVoValue") val acctVo get() = getAcctVo()


    /**
     * Log out and remove the account, temp info and synced APM data
     */
    fun loginOut() {
        // Blanks the stored shark_id first, then deletes the account row, the temp info and the
        // synced APM data.
        LogUtils.i("loginout")
        mSp.put("shark_id", "")
        removeAcct()
        removeTempInfo()
        removeSyncedApmData()
    }

    private fun removeSyncedApmData() {
        mApmRepo.removeSyncedData()
    }

    init {
        LogUtils.i("verCode:${JunkUtil.getVERSION_CODE()},verName:${JunkUtil.getVERSION_NAME()}")
        // The empty forever-observer keeps this LiveData active for the life of the process, so a
        // source that only loads while observed still fills value for the synchronous getters in
        // this class; it is never removed.
        val acctLiveData = mGlobalRepo.getProfileFromDb()
        acctLiveData.observeForever { }
        mAcctLd = acctLiveData
        // Runs on a background coroutine; isMoveDataJobAlive reports whether it is still running.
        moveDataFromCache2Files()
    }

    /**
     * Continuously observe changes of the {@link #mAcctLd}
     * @param host A class that implements the  {@link androidx.lifecycle.LifecycleOwner} can be
     *  bound as the host,
     *  @param observer Which function in the host is used to listening the changes of the live data
     */
    fun <T : LifecycleOwner> bindAcctLd(host: T, observer: (AccountVo?) -> Unit) {
        mAcctLd.observe(host, Observer {
            observer(it)
        })
        // Refreshing the space writes the account back to the database, so this host's observer is
        // called again with the updated space shortly after binding.
        mAcctLd.value?.let { acctVo ->
            acctVo.unionId?.let { unionId ->
                refreshLeftUserSpace(unionId)
            }
        }
    }

    /**
     * Reports the state only when sharkId changes from the last one seen, which starts as "". A
     * null account compares unequal to "" and reports false every time it is delivered; an account
     * with an empty sharkId reports nothing. Example: deliveries A, A, null, null give true,
     * false, false.
     */
    fun <T : LifecycleOwner> bindLoginState(host: T, observer: (Boolean) -> Unit) {
        mAcctLd.observe(host, object : Observer<AccountVo?> {
            private var lastSharkId = ""
            override fun onChanged(t: AccountVo?) {
                if (t?.sharkId != lastSharkId) {
                    lastSharkId = t?.sharkId ?: ""
                    observer(hasSignIn())
                }
            }
        })
    }

    fun checkUpgrade(checkByHand: Boolean, block: (hasNewUpgrade: Boolean, isForce: Boolean, version: String) -> Unit) {
        BsUpgradeUtil.getInstance().checkAndUpgrade(checkByHand, block)
    }

    /**
     * Continuously observe network changes notification
     */
    fun <T : LifecycleOwner> bindNetworkChangeLd(host: T, observer: () -> Unit) {
        mNetworkChangeLd.observe(host, Observer {
            observer()
        })
        // One receiver serves all hosts; it is created only on the first bind and lives until the
        // last observer is removed.
        if (mNetworkChangeBR == null) {
            mNetworkChangeBR = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    intent?.let {
                        // postValue merges several broadcasts that arrive before the main thread
                        // runs into one delivery. Because LiveData replays its latest value, a
                        // host bound after any change gets one call right away.
                        mNetworkChangeLd.postValue(Unit)
                    }
                }
            }
            // CONNECTIVITY_ACTION is a sticky broadcast, so registering it usually fires onReceive
            // once at once with the current state.
            Utils.getApp().registerReceiver(mNetworkChangeBR, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    /**
     * Stop observing the changes of the network state if it's needless
     */
    fun <T : LifecycleOwner> removeNetworkChangeLd(host: T) {
        mNetworkChangeLd.removeObservers(host)
        // The receiver is dropped only when no host observes at all.
        if (!mNetworkChangeLd.hasObservers() && mNetworkChangeBR != null) {
            Utils.getApp().unregisterReceiver(mNetworkChangeBR)
            mNetworkChangeBR = null
        }
    }

    /**
     * bind local system clock changes
     */
    fun <T : LifecycleOwner> bindSystemClockChangeLd(host: T, observer: (Int) -> Unit) {
        // Removing this host's observers first makes a second bind replace the earlier callback
        // rather than add another one.
        mSystemClockLd.removeObservers(host)
        mSystemClockLd.observe(host, Observer {
            observer(it)
        })
        if (mSystemClockBR == null) {
            mSystemClockBR = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    when (intent?.action) {
                        // TIME_TICK arrives once a minute, and only to receivers registered at
                        // runtime like this one.
                        Intent.ACTION_TIME_TICK -> {
                            // The last seen day of month is persisted, so a change that happened
                            // while the app was closed is reported at the first tick after
                            // registration.
                            val lastKnownDate = mSp.getInt("current_date", -1)
                            val currentDate = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                            if (lastKnownDate != currentDate) {
                                mSp.put("current_date", currentDate)
                                // -1 means nothing was stored yet: the first tick only records the
                                // day. Example: stored 14, tick on the 15th stores 15 and posts;
                                // stored -1 stores 15 and posts nothing.
                                if (lastKnownDate != -1) {
                                    mSystemClockLd.postValue(Calendar.DAY_OF_MONTH)
                                }
                            }
                        }
                    }
                }
            }
            Utils.getApp().registerReceiver(mSystemClockBR, IntentFilter(Intent.ACTION_TIME_TICK))
        }
    }

    /**
     * Drops the receiver only when no host is left observing.
     */
    fun <T : LifecycleOwner> removeSystemClockChangeLd(host: T) {
        mSystemClockLd.removeObservers(host)
        if (!mSystemClockLd.hasObservers()) {
            Utils.getApp().unregisterReceiver(mSystemClockBR)
            mSystemClockBR = null
        }
    }

    /**
     * check the user left cloud storage space
     */
    fun refreshLeftUserSpace(unionId: String) {
        // The posted array holds used space in [0] and total space in [1], in bytes.
        mCloudSpaceOb = object : SimpleObserver<Array<Long>>() {
            override fun onPosted(value: Array<Long>) {
                super.onPosted(value)
                // Example: [2000, 10000] logs 8000B left.
                LogUtils.i("user cloud space left ${value[1] - value[0]}B")
                // A copy of the current account object is updated and then written back to the
                // database. Both subscribe and observe use IO, so this callback runs off the main
                // thread.
                mAcctLd.value?.copy()?.let { acctVo ->
                    acctVo.totalSpace = value[1]
                    acctVo.usedSpace = value[0]
                    // The write goes back through the database to mAcctLd, so bindAcctLd observers
                    // fire again; bindLoginState observers stay silent because the sharkId is
                    // unchanged.
                    mGlobalRepo.sync2Db(acctVo)
                }
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                LogUtils.e("get cloud space failed!")
            }
        }
        mCloudSpaceOb?.let {
            // The observer was just created, so this check passes unless it was disposed in
            // between.
            if (!it.isDisposed) {
                mGlobalRepo.getSpaceInfo(unionId).
                    subscribeOn(Schedulers.io()).
                    observeOn(Schedulers.io()).subscribe(it)
            }
        }
    }

    /**
     * Wait for user agreement the disclaimer,then do something,such as listening network changes
     * @param block The function which will be executed after the agreement of the disclaimer
     */
    fun listenNetworkAccessState(block: GlobalVM.() -> Unit) {
        // If the protocol is already agreed, block runs at once on the calling thread. Otherwise
        // it runs once, the first time network_access_state is written as true in the discovery
        // preferences. Writes of false are ignored.
        if (GlobalHelper.isProtocolAgreed()) {
            block.invoke(this)
        } else {
            // The field keeps a strong reference because SharedPreferences holds its change
            // listeners only weakly; a local variable could be collected before the key changes.
            mSpChangeListener = object : SharedPreferences.OnSharedPreferenceChangeListener {
                override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
                    if (null != sharedPreferences && key != null && key == "network_access_state") {
                        if (sharedPreferences.getBoolean(key, false)) {
                            // Unregistering before running block makes it fire once even if the
                            // key is written again.
                            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
                            block.invoke(this@GlobalVM)
                        }
                    }
                }
            }
            LogUtils.i("Listening the network access value changed in sp")
            Utils.getApp().getSharedPreferences("discovery", Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(mSpChangeListener)
        }
    }

    fun initBsServerPolicy() {
    }

    fun initBuglyPolicy() {
        LogUtils.i("Start initializing bugly policy")
        val userStrategy = CrashReport.UserStrategy(Utils.getApp())
        // Crash reports are uploaded only from the main process.
        userStrategy.setUploadProcess(ProcessUtils.isMainProcess())
        userStrategy.setAppChannel("standard")
        Bugly.enable = true
        // Crashes matching this message are filtered out of reports.
        CrashReport.setCrashRegularFilter("android.media.MediaMetadataRetriever.finalize() timed out after 60 seconds")
        // The third argument turns Bugly's debug mode off.
        Bugly.init(Utils.getApp(),"YOUR_BUGLY_APP_ID",false,userStrategy)
    }

    fun initBsAnalytics() {
        // Logging is switched off before init; the user-protocol, tracking and IMEI flags are set
        // after init. Automatic page and widget tracking stay off.
        BsAnalyticsConfigure.getInstance(Utils.getApp()).setLogEnable( false).init(Utils.getApp())
            .setHasUserProtocal(true).setTrackEnable(true).setImeiEnable(true)
            .setPageAutoTrackEnable(false).setWidgetAutoTrackEnable(false)
    }

    fun removeAcct() {
        mGlobalRepo.removeAcct()
    }

    fun removeTempInfo() {
        mGlobalRepo.removeAllTempInfo()
    }

    fun releaseVideo() {
        // Stops every player managed by GSYVideoManager; both login results and the invalid-token
        // path call it before the account changes.
        GSYVideoManager.releaseAllVideos()
    }

    fun obtainSharkGameList(listBlock: (ArrayList<GameSwitchBean>) -> Unit) {
        // The list is read on IO and the callback is posted to Main as a child of the same
        // coroutine, so cancelling gameListJob before the child runs also drops the callback.
        gameListJob = GlobalScope.launch(Dispatchers.IO) {
            val gameList = mGlobalRepo.getSharkGameInfoList()
            launch(Dispatchers.Main) {
                listBlock(gameList)
            }
            // Cleared right after the Main callback is scheduled, without waiting for it to run.
            gameListJob = null
        }
    }

    private val mGameInfoLd = MutableLiveData<ArrayList<GameSwitchBean>>()

    fun bindGameInfoLd(owner: LifecycleOwner, observer: Observer<ArrayList<GameSwitchBean>>) =
        mGameInfoLd.observe(owner, observer)

    /**
     * The callback runs on Main, so setting value directly is allowed here.
     */
    fun obtainSharkGameAsync() = obtainSharkGameList { mGameInfoLd.value = it }

    // Stores the opposite of the game's record switch; action gets whether it was stored.
    fun updateGameSharkTimeSwitch(item: GameSwitchBean, action: (Boolean) -> Unit) = action(
        GameSwitchCRHelper.saveSwitchState(Utils.getApp(), item.pkgName, !item.isSwitchState, Constants.SwitchReason.SELF))

    fun updateFloatRecordSwitch(open: Boolean) = FloatBallHelper.setManualSwitchState(open)

    /**
     * Each call adds one more forever-observer that is never removed, so it should be called once
     * per process.
     */
    fun bindBsServerErrorLd() {
        LiveDataEngine.getBsServerLd().observeForever {
            when(it?.state) {
                // With no top activity, a NO_LOGIN state is dropped silently.
                ShareState.NO_LOGIN -> {
                    ActivityUtils.getTopActivity()?.let { topActivity ->
                        showToLoginDialog(topActivity)
                    }
                    return@observeForever
                }
                // The account and temp info are removed only when a top activity exists to show
                // the kicked-out dialog.
                ShareState.INVALID_TOKEN -> {
                    ActivityUtils.getTopActivity()?.let { topActivity ->
                        LogUtils.i("go out login")
                        releaseVideo()
                        removeAcct()
                        removeTempInfo()
                        showKickedOutDialog(topActivity)
                    }
                    return@observeForever
                }
                else -> {}
            }
            // Only states other than NO_LOGIN and INVALID_TOKEN, including a null event, reach
            // this log.
            LogUtils.e("error code:${it?.state},error msg: ${it?.message}")
        }
    }

    /**
     * Returns the dialog that was shown, or null when there is no activity or generateLoginDialog
     * gives null. Confirming it starts go2Login with the same delay and callback.
     */
    fun showToLoginDialog(act: Activity? = ActivityUtils.getTopActivity(),
                          delay: Long = 1000,
                          hideNavigation: Boolean = false,
                          block: ((RespThrowable?) -> Unit)? = null)
        : BaseAlertDialog? {
        act?.let { activity ->
            activity.generateLoginDialog(hideNavigation) {
                go2Login(activity, delay, block)
            }?.let {
                it.show()
                return it
            }
        }
        return null
    }

    fun go2Login(act: Activity? = ActivityUtils.getTopActivity(),
                 delay: Long = 1000,
                 block: ((RespThrowable?) -> Unit)? = null) {
        // The Mi path needs an Activity to start the login screen. The other path gets the
        // activity's base context, and its confirm step is never skipped.
        if (!AppUtil.isSystemBsAccountAppSupportBindXiaomi()) {
            requestMiAuthorize(act,delay, block)
        } else {
            // BS_ACCT_VERCODE is used only in these log lines.
            LogUtils.i("bsAccount login start ( bsAccount version ${BS_ACCT_VERCODE})")
            requestBsAuthorize(act?.baseContext, delay = delay, action =  block)
        }
    }

    /**
     * Both relogin calls pass no callback, which sets loginBlock to null and so drops any callback
     * still waiting from an earlier login.
     */
    private fun showKickedOutDialog(act: Activity?) : BaseAlertDialog? {
        act?.let { activity ->
            activity.generateKickedOutDialog {
                if (!AppUtil.isSystemBsAccountAppSupportBindXiaomi()) {
                    requestMiAuthorize(activity)
                } else {
                    LogUtils.i("showKickedOutDialog->bsAccount login start ( bsAccount version ${BS_ACCT_VERCODE})")
                    requestBsAuthorize(activity.baseContext)
                }
            }?.let {
                it.show()
                return it
            }
        }
        return null
    }

    fun requestBsAuthorize(act: Context?,
                           skipConfirmLogin: Boolean = false,
                           delay : Long = 1000,
                           action: ((RespThrowable?) -> Unit)? = null
    ) {
        LogUtils.i("before login skipConfirmLogin $skipConfirmLogin")
        // Stored before the old observer is disposed, so a disposed earlier request can never
        // reach the new callback.
        loginBlock = action
        val observer = mBSAcctOb?.let {
            if (!it.isDisposed) {
                it
            } else {
                null
            }
        }
        // Disposing the still-active previous observer means only the latest request's success or
        // error is handled.
        observer?.dispose()
        val ob = object : SimpleObserver<Unit>(showErrToast = true) {
            override fun onPosted(value: Unit) {
                super.onPosted(value)
                // Marks that a login has succeeded.
                mSp.put("first_open_app_v2_5", false)
                LogUtils.i("login success")
                releaseVideo()
                // With skipConfirmLogin the temp info is kept; an interactive login clears it.
                if (!skipConfirmLogin) {
                    removeTempInfo()
                }
                // The callback runs on Main after delay milliseconds (1000 by default) and reads
                // loginBlock then, so clearLoginBlock or a newer request within that window
                // changes who is told. Errors are reported at once.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(delay)
                    loginBlock?.invoke(null)
                }
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                loginBlock?.invoke(fatal)
            }
        }
        mBSAcctOb = ob
        if (!ob.isDisposed) {
            mGlobalRepo.getProfileFromBsOauth(act,skipConfirmLogin)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(ob)
        }
    }

    /**
     * Request mi account login authorize
     * @param act Which activity is used to start login activity
     */
    fun requestMiAuthorize(act: Activity?,
                           delay: Long = 0,
                           action: ((RespThrowable?) -> Unit)? = null) {
        // Unlike requestBsAuthorize, this path defaults to no delay before the success callback.
        loginBlock = action
        mAcctOb?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        mAcctOb = object: SimpleObserver<Unit>(showErrToast = true) {
            override fun onPosted(value: Unit) {
                super.onPosted(value)
                releaseVideo()
                removeTempInfo()
                GlobalScope.launch(Dispatchers.Main) {
                    delay(delay)
                    loginBlock?.invoke(null)
                }
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                loginBlock?.invoke(fatal)
            }
        }
        mAcctOb?.let {
            if (!it.isDisposed) {
                // With a null act nothing is subscribed, yet the callback and observer fields are
                // already replaced, so a previous pending login is dropped and the new callback is
                // never called.
                mGlobalRepo.getProfileFromOauth(act ?: return).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(it)
            }
        }
    }

    fun clearLoginBlock() {
        // A login already in flight still finishes its success steps (releasing video, clearing
        // temp info) but reports to no one.
        loginBlock = null
    }

    /**
     * Send content illegal report to server
     * @param type content type
     * @param typeID content id corresponding to {@param type}
     */
    fun submitReport(type: Int,typeID: Long, description: String = "") {
        // A pending earlier report is disposed, so only the latest submission can show the toast.
        mReportIllegalContentOb?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        mReportIllegalContentOb = SimpleObserver<Unit>(showErrToast = true, onPostedValue = {
            ToastUtils.showLong(R.string.app_comment_tip_resolve_after_reporting)
        })

        mReportIllegalContentOb?.let {
            if (!it.isDisposed) {
                // No subscribeOn here, so the thread the request runs on is whatever
                // submitReport's observable uses.
                mGlobalRepo.submitReport(type, typeID, description)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(it)
            }
        }
    }

    /**
     * check if the video record file is same with the meta size
     */
    fun verifyVideoSize (video: MomentItemVo.VideoVo): Boolean {
        // Manual screenshots have no video to measure, so only a non-empty cover file is required.
        if (video.videoType == RecordEnum.VideoType.MANUAL_SCREEN_SHOT) {
            return (FileUtils.getFileLength(video.coverPath) > 0)
        }
        // Example: recorded size 1048576 against a file of 1048000 bytes logs a warning and
        // returns false.
        return if (video.videoSize != FileUtils.getFileLength(video.resourcePath)) {
            LogUtils.w("video md5:${video.videoMd5}", "record size:${video.videoSize}", "actual size:${FileUtils.getFileLength(video.resourcePath)}")
            false
        } else {
            true
        }
    }

    fun listenActivityStates() {
        // Unregisters the callback from an earlier call, so calling this again leaves one
        // registered callback.
        mActLifeCycleCbRef?.let {
            it.get()?.let {
                Utils.getApp()?.unregisterActivityLifecycleCallbacks(it)
            }
        }
        mCurrentNightMode = Utils.getApp()?.getSystemService(Context.UI_MODE_SERVICE).let {
            (it as? UiModeManager)?.nightMode
        }
        val actLifeCb = object : Application.ActivityLifecycleCallbacks{
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                val isInMultiWindow = activity.isInMultiWindowMode
                val ret = if (null == isInMultiWinMode) {
                    false
                } else {
                    isInMultiWindow != isInMultiWinMode
                }
                // Updates the recorded multi-window state for the next created activity.
                isInMultiWinMode = isInMultiWindow
                LogUtils.v(activity.localClassName)
            }

            override fun onActivityStarted(activity: Activity) {
                LogUtils.v(activity.localClassName)
            }

            override fun onActivityResumed(activity: Activity) {
                LogUtils.v(activity.localClassName)
                // Resume starts a stay-time span and pause closes it; both use the activity's
                // local class name as the page.
                ActStayTime.anchor(activity.localClassName)
            }

            override fun onActivityPaused(activity: Activity) {
                LogUtils.v(activity.localClassName)
                ActStayTime.dot {
                    pageName = activity.localClassName
                }
            }

            override fun onActivityStopped(activity: Activity) {
                LogUtils.v(activity.localClassName)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                LogUtils.v(activity.localClassName)
            }

            override fun onActivityDestroyed(activity: Activity) {
                LogUtils.v(activity.localClassName)
            }
        }

        Utils.getApp()?.registerActivityLifecycleCallbacks(
            actLifeCb
        )
        mActLifeCycleCbRef = WeakReference(actLifeCb)
    }

    /**
     * Remove the task which post to server
     * @param videoMd5 Video md5 code
     */
    fun cleanUploadList(videoMd5: String? = null) {
        // Null or empty clears every entry; otherwise only that md5 is removed. The lock is the
        // list shared with MomentPublishVM, so both sides must synchronize on it.
        if (videoMd5.isNullOrEmpty()) {
            synchronized(MomentPublishVM.uploadList) { MomentPublishVM.uploadList.clear() }
        } else {
            synchronized(MomentPublishVM.uploadList) { MomentPublishVM.uploadList.remove(videoMd5) }
        }
    }

    /**
     * Publishes a video: reports it to the server and, when the server asks for the file, starts
     * the cloud transfer service. block runs once the report is accepted.
     */
    fun shareVideo(shareEditVo: ShareEditVo, block: () -> Unit) {
        // A copy of the current account is attached before the report, so later account changes
        // don't alter this share.
        shareEditVo.acctVo = acctVo
        mShareRepo.reportBegin(shareEditVo).subscribe(object : SimpleObserver<ShareInfoDo>(showToast = true) {
            override fun onPosted(value: ShareInfoDo) {
                super.onPosted(value)
                // The server's fields are copied onto videoDo before the transfer service starts,
                // so the service uploads with them.
                shareEditVo.videoDo?.serverId = value.serverId
                shareEditVo.videoDo?.title = value.title
                shareEditVo.videoDo?.subTitle = value.subTitle
                shareEditVo.videoDo?.shareUrl = value.shareUrl
                // A null flag counts as no upload needed; block still runs. On error block never
                // runs.
                if (value.isNeedUpload == true) {
                    CloudTransferService.start(shareEditVo, Utils.getApp())
                }
                block()
            }
        })
    }

    /**
     * Changes the title and openness of a video already on the server; block gets whether it
     * worked.
     */
    fun updateUploadVideo(videoVo: SelfVideoVo, title: String, isOpenShare: Boolean, block: (Boolean) -> Unit) {
        // block runs on the main thread with false after any error.
        ShareInfoRepo.getInstance().updateUploadVideo(videoVo.id, title, isOpenShare)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SimpleObserver<Unit>(showToast = true) {
                override fun onPosted(value: Unit) {
                    super.onPosted(value)
                    block(true)
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    block(false)
                }
            })
    }

    /**
     * The same change in the cached shared-video rows.
     */
    fun updateSharedVideosFromDb(videoId: Int, title: String, isOpenShare: Boolean) =
        ShareInfoRepo.getInstance().updateSharedVideosFromDb(videoId, title, isOpenShare)

    private fun moveDataFromCache2Files() {
        mMoveDataJob = GlobalScope.launch(Dispatchers.IO) {
            // Below Android Q the data flows the other way, from external files/sharktime into the
            // cache folder, and the job ends there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                LogUtils.w("v3.0.259 -> v3.0.26x,move data back to cache file")
                val extFileDir = File(Utils.getApp().getExternalFilesDir(null),
                    "sharktime"
                )
                if (FileUtils.isFileExists(extFileDir) && !extFileDir.list().isNullOrEmpty()) {
                    // The callback answers whether an existing destination file is replaced: here
                    // the incoming copy wins.
                    FileUtils.moveDir(extFileDir, mCacheDir) { _, _ -> true }
                }
                mMoveDataJob = null
                return@launch
            }
            // Runs only when the cache folder exists and is non-empty, so later launches skip the
            // move.
            if (FileUtils.isFileExists(mCacheDir) && !mCacheDir.list().isNullOrEmpty()){
                LogUtils.i("we need move moments from cache/sharktime to files/sharktime")
                val startTimeStamp = System.currentTimeMillis()
                // Returning false keeps files already present in files/sharktime. Example: a name
                // in both folders keeps the files-folder copy.
                FileUtils.moveDir(mCacheDir, mFileDir) { from, to ->
                    LogUtils.i("move $from to $to")
                    false
                }
                LogUtils.i("move moments finished, it takes ${System.currentTimeMillis().minus(startTimeStamp)} ms.")
            }
            mMoveDataJob = null
        }
    }

    fun isMoveDataJobAlive(): Boolean {
       // False once the move finishes, since the job then clears its own field.
       return mMoveDataJob?.isActive ?: false
    }

    /**
     * Clear the upload list, the BS account oauth observers and the lifecycle callback reference,
     * and cancel the running jobs
     */
    fun clear() {
        // Receivers, the shared-preferences listener and the forever-observers are left in place;
        // the lifecycle callback stays registered too, only the reference to it is dropped.
        cleanUploadList(null)
        BSAcctOauthObservable.instance.deleteObservers()
        mActLifeCycleCbRef?.let {
            it.clear()
        }
        mMoveDataJob?.let {
            // Cancelling a job that already finished has no effect.
            if (!it.isCancelled) {
                it.cancel()
            }
        }
        gameListJob?.let {
            if (!it.isCancelled){
                it.cancel()
            }
        }
    }

    companion object {
        /**
         * Read lazily from the installed account app's package.
         */
        private val BS_ACCT_VERCODE: Int by lazy { AppUtils.getAppVersionCode("com.mivarex.bsaccount") }
        private val LOCK_OBJ = Any()
        /**
         * by lazy builds the instance under its own lock by default, so concurrent first calls
         * still share one object; LOCK_OBJ also makes each read of instance go through
         * synchronized.
         */
        private val sGlobalVM: GlobalVM by lazy { GlobalVM() }

        
        @get:JvmName("instance")
        val instance: GlobalVM
            get() {
                synchronized(LOCK_OBJ) {
                    return sGlobalVM
                }
            }

        /**
         * Same instance as the property, for callers that use a method call.
         */
        fun getInstance() = instance
    }
}
