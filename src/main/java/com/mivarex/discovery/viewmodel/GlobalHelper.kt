/*
 * Offers app-wide helpers that other screens call directly: game icon and name lookup, network
 * state, logging level, background init, video sharing, consent and guide prompts, leave-time
 * storage and storage permission. Icon and name lookups run in coroutines, check a synchronized
 * in-memory cache first and fall back to built-in maps keyed by package prefix. The consent and
 * guide prompts are wrapped as RxJava observables that emit the user's choice and dismiss their
 * window when disposed. Preference flags in the "discovery" store decide whether these prompts
 * appear, and setProtocolAgree and the guide action write those flags.
 */
package com.mivarex.discovery.viewmodel

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.mivarex.discovery.R
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.job.service.ExpiredVideoCleanService
import com.mivarex.discovery.pojo.FavorActionVo
import com.mivarex.discovery.pojo.ShareInfoVo
import com.mivarex.discovery.repo.GlobalTaskRepo
import com.mivarex.discovery.view.widget.AgreementPrivacyDialog
import com.mivarex.discovery.view.widget.HomeGuidePage
import com.mivarex.discovery.view.widget.ShareBoard
import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.Utils.getApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tencent.smtt.sdk.QbSdk
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.Orientation
import org.jetbrains.anko.attempt

/**
 * 全局帮助类，提供一些app层面的基础接口.
 */
object GlobalHelper {

    // 全局偏好设置
    private val mSp: SPUtils by lazy { SPUtils.getInstance("discovery") }

    /**
     * Backing store for leave times, whose keys are built by getLeaveTimeSpKey.
     */
    private val mGlobalRepo: GlobalTaskRepo by lazy { GlobalTaskRepo(Utils.getApp()) }

    /**
     * Fallback icon URLs used only when getGameIcon gets no iconUrl; a key matches any package
     * name that starts with it.
     */
    internal val sDefaultGameIconMap by lazy {
        hashMapOf(
                "com.tencent.tmgp.pubgmhd" to "https://assets.example/icons/peace.png",
                "com.tencent.ig" to "https://assets.example/icons/pubg.png",
                "com.tencent.tmgp.sgame" to "https://assets.example/icons/kpl.png",
                "com.netease.frxy" to "https://assets.example/icons/capus.png"
        )
    }

    /**
     * Fallback display names used when the installed app's label cannot be read; keys are package
     * prefixes, matched longest first by getGameName.
     */
    internal val sDefaultGameNameMap by lazy {
        hashMapOf(
                "com.tencent.tmgp.pubgmhd" to getApp().getString(R.string.app_square_tab_pubg_text),
                "com.tencent.ig" to getApp().getString(R.string.app_square_tab_pubg_mobile_text),
                "com.tencent.tmgp.sgamece" to getApp().getString(R.string.app_square_tab_kpl_ce_text),
                "com.tencent.tmgp.sgame" to getApp().getString(R.string.app_square_tab_kpl_text),
                "com.netease.frxy" to getApp().getString(R.string.app_square_tab_frxy_text)
        )
    }

    /**
     * Caches keyed by the full package name; every read and write is wrapped in synchronized on
     * the map because the callers run on Default and IO pool threads.
     */
    internal val mCachedGameIconMap: HashMap<String, Drawable> by lazy { hashMapOf<String, Drawable>() }
    internal val mCachedGameNameMap: HashMap<String, String> by lazy { hashMapOf<String, String>() }

    /**
     * Returns null for a null package, otherwise the cached drawable if present, else loads
     * iconUrl or the first prefix-matching default URL; if no URL can be found the result is null
     * and nothing is cached.
     */
    suspend fun getGameIcon(pkgName: String?, iconUrl: String? = null): Drawable? = withContext(Dispatchers.Default) {
        if (pkgName == null) return@withContext null
        val cached = synchronized(mCachedGameIconMap) { mCachedGameIconMap[pkgName] }
        if (cached != null) return@withContext cached
        var url = iconUrl
        if (url == null) {
            // HashMap keys have no fixed order, so the first key in iteration order that prefixes
            // pkgName is taken.
            val matchedKey = sDefaultGameIconMap.keys.find { pkg -> pkgName.startsWith(pkg) }
            if (null == matchedKey || matchedKey.isEmpty()) return@withContext null
            url = sDefaultGameIconMap[matchedKey]
        }
        // submit().get() blocks this pool thread until the image loads; with disk caching off,
        // every cache miss fetches again, and attempt turns any load exception into a null result
        // instead of a throw.
        val (result, error) = attempt { Glide.with(getApp()).asDrawable().load(url).diskCacheStrategy(DiskCacheStrategy.NONE).submit().get() }
        result?.also {
            if (pkgName.isNotEmpty()) {
                synchronized(mCachedGameIconMap) { mCachedGameIconMap[pkgName] = it }
            }
        }
    }

    /**
     * Returns "" for a null package, a non-empty cached name, the installed app's label, or a
     * default name by package prefix, caching whichever of the last two is found; null if none
     * applies.
     */
    suspend fun getGameName(pkgName: String?): String? = withContext(Dispatchers.IO) {
        if (pkgName == null) return@withContext ""
        val cached: String? = synchronized(mCachedGameNameMap) { mCachedGameNameMap[pkgName] }
        // An empty cached string counts as a miss, so the label lookup is retried.
        if (cached != null && cached.isNotEmpty()) return@withContext cached
        val result: String? = AppUtils.getAppName(pkgName)
        if (result != null && result.isNotEmpty()) {
            synchronized(mCachedGameNameMap) { mCachedGameNameMap[pkgName] = result }
            return@withContext result
        } else {
            // Longest key first: with keys "a.b" and "a.bc" and package "a.bc.x", both match, but
            // "a.bc" is checked first and its name is returned.
            val matchedKey: String? = sDefaultGameNameMap.keys.sortedByDescending { it.length }.find { pkg -> pkgName.startsWith(pkg) }
            if (null == matchedKey || matchedKey.isEmpty()) return@withContext null
            return@withContext sDefaultGameNameMap[matchedKey]?.apply {
                synchronized(mCachedGameNameMap) { mCachedGameNameMap[pkgName] = this }
            }
        }
    }

    fun isNetWorkEnable() = NetworkUtils.isConnected()

    /**
     * Mobile data only counts while a connection exists.
     */
    fun isMobileData() = NetworkUtils.isConnected() && NetworkUtils.isMobileData()

    fun startCleanTask() {
        ExpiredVideoCleanService.schedule(getApp(), true)
    }

    fun switchLogToggle(isDebug: Boolean) {
        // Debug lets every level reach the console; otherwise only INFO and above are printed.
        LogUtils.getConfig().setConsoleFilter(if (isDebug) Log.VERBOSE else Log.INFO)
    }

    fun initTBS() {
        // x5内核初始化接口
        val cb = object: QbSdk.PreInitCallback {
            override fun onCoreInitFinished() {
                LogUtils.d("tbsx5init", "core init finished")
            }
            override fun onViewInitFinished(arg0: Boolean) {
                LogUtils.d("tbsx5init", " onViewInitFinished is $arg0")
            }
        }
        // Environment init runs off the main thread; the callbacks above only log progress.
        GlobalScope.launch(Dispatchers.Default) { QbSdk.initX5Environment(getApp(), cb) }
    }

    /**
     * The caller fills ShareInfoVo in block on the main thread; its imagePath is fetched to a
     * local file in the background and replaced by that file's path before the share board opens,
     * or a failure toast is shown; a null activity does nothing.
     */
    fun shareVideo(act: Activity?, favorActionVo: FavorActionVo? = null, block: (ShareInfoVo) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            if (null == act) return@launch
            val shareInfoVo = ShareInfoVo().also { block(it) }
            val imgFile = withContext(Dispatchers.Default) {
                // attempt(...).value is null when the fetch throws, which leads to the failure
                // toast.
                attempt { Glide.with(act).asFile().load(shareInfoVo.imagePath).submit().get() }.value
            }
            if (imgFile == null) {
                ToastUtils.showShort(R.string.app_share_fail_text)
            } else {
                shareInfoVo.imagePath = imgFile.path
                if (imgFile != null) {
                    ShareBoard(act, 1, favorActionVo).show(shareInfoVo)
                } else {
                    ToastUtils.showShort(R.string.app_share_fail_text)
                }
            }
        }
    }

    // 联网访问流程
    fun networkAccessRxDialog(): Observable<Unit> {
        // Emits a single Unit as soon as it is subscribed, so subscribers continue at once.
        return Observable.create<Unit> { emitter ->
            emitter.onNext(Unit)
        }
    }

    /**
     * Subscribes a SimpleObserver on the main thread and reports true to block from onPosted or
     * false from onError; the returned Disposable lets the caller cancel.
     */
    fun networkAccessSimpleRxDialog(showError: Boolean = false, block: ((Boolean) -> Unit)? = null): Disposable {
        return object: SimpleObserver<Unit>(getApp(), showError) {
            override fun onPosted(value: Unit) {
                super.onPosted(value)
                block?.invoke(true)
            }
            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                block?.invoke(false)
            }
        }.also {
            networkAccessRxDialog().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(it)
        }
    }

    // 主页面弹框推送服务
    fun mainScreenProtocolRxDialog(context: Context?, orientation: Orientation): Observable<Boolean> {
        // Emits true at once if consent was already stored; otherwise shows the agreement dialog
        // and emits true on agree or false on cancel.
        return Observable.create<Boolean> { emitter ->
            if (isProtocolAgreed()) {
                if (!emitter.isDisposed) {
                    emitter.onNext(true)
                }
            } else {
                // 显示协议弹框
                val dialog = AgreementPrivacyDialog(context
                        ?: ActivityUtils.getTopActivity(), orientation = orientation)
                // The dialog callbacks hold the emitter only weakly, and each skips emitting once
                // the subscription is disposed.
                val dialogRef = WeakReference<ObservableEmitter<Boolean>>(emitter)
                dialog.setAgreeAction {
                    val it = dialogRef.get() ?: return@setAgreeAction
                    if (it.isDisposed) return@setAgreeAction
                    it.onNext(true)
                }
                dialog.setCancelAction {
                    val it = dialogRef.get() ?: return@setCancelAction
                    if (it.isDisposed) return@setCancelAction
                    it.onNext(false)
                }
                dialog.show()
                // Disposing dismisses the dialog if it is still showing; isDisposed reports true
                // once the dialog is gone or hidden.
                emitter.setDisposable(object : Disposable {
                    private val dialogRef: WeakReference<AgreementPrivacyDialog> = WeakReference(dialog)
                    override fun isDisposed(): Boolean {
                        val it = dialogRef.get()
                        return null == it || !it.isShowing
                    }
                    override fun dispose() {
                        val it = dialogRef.get()
                        if (null != it && it.isShowing) {
                            it.dismiss()
                        }
                    }
                })
            }
        }.subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io())
    }

    // 主页面游戏切换引导页服务
    fun mainHomeGuideRxPopupWindow(context: Context?, firstStepParams: Map<String, Float>, secondStepParams: Map<String, Float>, targetView: View?): Observable<Unit> {
        // Shows the guide window while "home_guide_page" is true (the default) and emits Unit when
        // its action fires; otherwise emits Unit immediately, so callers get Unit in both cases.
        return Observable.create<Unit> { emitter ->
            if (isShowGuidePage()) {
                val window = HomeGuidePage(context ?: ActivityUtils.getTopActivity(), firstStepParams, secondStepParams)
                val wrf = WeakReference<ObservableEmitter<Unit>>(emitter)
                window.setAction {
                    // Clearing the flag first makes isShowGuidePage false on later calls, so the
                    // guide is not shown again.
                    mSp.put("home_guide_page", false)
                    window.dismiss()
                    val it = wrf.get() ?: return@setAction
                    if (it.isDisposed) return@setAction
                    it.onNext(Unit)
                }
                // targetView only supplies the window token; the window is placed at offset 0,0
                // with no gravity.
                window.showAtLocation(targetView, Gravity.NO_GRAVITY, 0, 0)
                emitter.setDisposable(object: Disposable{
                    val mWrf = WeakReference(window)
                    override fun isDisposed() = mWrf.get()?.let { !it.isShowing } ?: true
                    override fun dispose() {
                        mWrf.get()?.let { it.dismiss() }
                    }
                })
            } else {
                emitter.onNext(Unit)
            }
        }
    }

    /**
     * Writes two keys; only the first is read back by isProtocolAgreed.
     */
    fun setProtocolAgree(isAgree: Boolean) {
        mSp.put("user_agreement_and_policy_summary", isAgree)
        mSp.put("network_access_state", isAgree)
    }

    fun isProtocolAgreed(): Boolean {
        return mSp.getBoolean("user_agreement_and_policy_summary", false)
    }

    fun isShowGuidePage(): Boolean {
        return mSp.getBoolean("home_guide_page", true)
    }

    /**
     * Joins extras with "_": ("home", "3") gives "leave_page_last_time_prefix_home_3", and the
     * default single empty string gives "leave_page_last_time_prefix_".
     */
    private fun getLeaveTimeSpKey(vararg extras: String = arrayOf("")): String {
        return "leave_page_last_time_prefix_" + extras.joinToString("_")
    }

    /**
     * Because extras is a vararg listed first, defVal and value can only be passed by name.
     */
    fun getLeaveTime(vararg extras: String = arrayOf(""), defVal: Long = 0): Long {
        return mGlobalRepo.getLeaveTime(getLeaveTimeSpKey(*extras), defVal)
    }

    fun setLeaveTime(vararg extras: String = arrayOf(""), value: Long) {
        mGlobalRepo.setLeaveTime(getLeaveTimeSpKey(*extras), value)
    }

    /**
     * Runs block immediately when both read and write storage are granted; otherwise requests the
     * storage group and runs block only on grant, showing deniedMsg or a default message on
     * denial.
     */
    fun checkStoragePermission(deniedMsg: String? = null, block: (() -> Unit)? = null) {
        if (!PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionUtils.permission(PermissionConstants.STORAGE).callback(object: PermissionUtils.SimpleCallback{
                override fun onGranted() {
                    block?.invoke()
                }
                override fun onDenied() {
                    Toast.makeText(getApp(), deniedMsg ?: getApp().getString(R.string.app_common_permission_grant_fail), Toast.LENGTH_SHORT).show()
                }
            }).request()
        } else {
            block?.invoke()
        }
    }
}
