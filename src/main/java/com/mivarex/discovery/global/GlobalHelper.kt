/*
 * Gathers app-wide helpers behind one singleton object. Game icon and name lookups check an
 * in-memory cache first, then the installed app, and fall back to a default picked by package
 * name. Other members check the network, schedule cleanup jobs, set logging, start the web engine
 * in the background, open share panels, store leave times, gate actions on storage permission,
 * report record-switch states and ask the media scanner to index a file. The preferences store,
 * the repository and the two caches are shared by all callers, and the cached lookups lock on the
 * object.
 */
package com.mivarex.discovery.global

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.mivarex.discovery.R
import com.mivarex.discovery.job.service.CleanVideoNotificationService
import com.mivarex.discovery.job.service.ExpiredVideoCleanService
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.ChannelVo
import com.mivarex.discovery.pojo.ShareInfoVo
import com.mivarex.discovery.record.protocol.LazyConstants
import com.mivarex.discovery.record.service.RecordDotUtils
import com.mivarex.discovery.repo.GlobalTaskRepo
import com.mivarex.discovery.view.widget.dialog.ShareBoard
import com.mivarex.discovery.view.widget.dialog.SimpleShareBoard
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.tencent.smtt.sdk.QbSdk
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync

object GlobalHelper {

    /**
     * Preferences store named "discovery"; only isProtocolAgreed reads it.
     */
    private val mSp by lazy { SPUtils.getInstance("discovery") }

    private val mGlobalRepo by lazy { GlobalTaskRepo.getInstance() }

    private val mCachedGameIconMap by lazy { HashMap<String, Drawable>() }
    private val mCachedGameNameMap by lazy { HashMap<String, String>() }

    /**
     * Cache first, then the installed app's icon, then a default. A null lookup is never cached,
     * so a package that is not installed is queried again on every call.
     */
    @Synchronized
    fun getGameIcon(pkgName: String?) : Drawable? {
        // Lazy, so a default drawable is only loaded when it is returned. The two KPL packages
        // share one drawable, the two PUBG packages share another, and any unknown package gets
        // the generic icon.
        val defIcon by lazy {
            when (pkgName) {
                LazyConstants.KPL_PKG_NAME -> ResourceUtils.getDrawable(R.drawable.ic_game_kpl_default)
                LazyConstants.KPL_CE_PKG_NAME -> ResourceUtils.getDrawable(R.drawable.ic_game_kpl_default)
                LazyConstants.PUBG_PKG_NAME -> ResourceUtils.getDrawable(R.drawable.ic_game_pubg_default)
                LazyConstants.PUBG_GLOBAL_PKG_NAME -> ResourceUtils.getDrawable(R.drawable.ic_game_pubg_default)
                LazyConstants.LOL_PKG_NAME -> ResourceUtils.getDrawable(R.drawable.ic_game_lol_default)
                LazyConstants.CF_PKG_NAME -> ResourceUtils.getDrawable(R.drawable.ic_game_cfm_default)
                LazyConstants.COD_PKG_NAME -> ResourceUtils.getDrawable(R.drawable.ic_game_cod_default)
                else -> ResourceUtils.getDrawable(R.drawable.ic_game_other)
            }
        }
        if (pkgName == null) return defIcon
        var icon = mCachedGameIconMap[pkgName]
        if (null != icon) {
            return icon
        }
        icon = AppUtils.getAppIcon(pkgName)
        if (null != icon) {
            mCachedGameIconMap[pkgName] = icon
        }
        return icon ?: defIcon
    }

    /**
     * Synchronized like getGameIcon, because it writes to a shared HashMap.
     */
    @Synchronized
    fun getGameName(pkgName: String?) : String? {
        // Lazy, so the label is built only when returned: for a null package, or when the
        // installed app gives a null or empty name.
        val defName by lazy {
            when (pkgName) {
                LazyConstants.KPL_PKG_NAME -> LazyConstants.KPL_APP_LABEL
                LazyConstants.KPL_CE_PKG_NAME -> LazyConstants.KPL_CE_APP_LABEL
                LazyConstants.PUBG_PKG_NAME -> LazyConstants.PUBG_APP_LABEL
                LazyConstants.PUBG_GLOBAL_PKG_NAME -> LazyConstants.PUBG_GLOBAL_APP_LABEL
                LazyConstants.LOL_PKG_NAME -> LazyConstants.LOL_APP_LABEL
                LazyConstants.CF_PKG_NAME -> LazyConstants.CF_APP_LABEL
                LazyConstants.COD_PKG_NAME -> LazyConstants.COD_APP_LABEL
                else -> LazyConstants.OTHER_APP_LABEL
            }
        }
        if (pkgName == null) return defName
        var name = mCachedGameNameMap[pkgName]
        // A cached empty name counts as a miss and is looked up again.
        if (null != name && name.isNotEmpty()) {
            return name
        }
        name = AppUtils.getAppName(pkgName)
        // The result is stored even when null or empty. Because of the check above, such an entry
        // is refreshed on the next call instead of being served.
        mCachedGameNameMap[pkgName] = name
        if (name.isNullOrEmpty()) {
            return defName
        }
        return name
    }

    /**
     * A toast is shown only when showToast is true and there is no connection; the connection
     * state is returned either way.
     */
    fun isNetWorkEnable(showToast: Boolean = true) : Boolean {
        val state = NetworkUtils.isConnected()
        if (showToast && !state) {
            ToastUtils.showLong(R.string.app_common_network_disable)
        }
        return state
    }

    /**
     * True only when a connection exists and it runs over mobile data.
     */
    fun isMobileData() : Boolean {
        return (NetworkUtils.isConnected() && NetworkUtils.isMobileData())
    }

    fun startCleanTask() {
        ExpiredVideoCleanService.schedule(Utils.getApp(), true)
    }

    fun startCleanNotifyTask() {
        CleanVideoNotificationService.schedule(Utils.getApp())
    }

    /**
     * In debug, log headers are on and the console shows VERBOSE and above; otherwise only INFO
     * and above. Single tag stays on and borders stay off in both cases. Nothing changes if the
     * config is null.
     */
    fun switchLogToggle(isDebug: Boolean) {
        val config = LogUtils.getConfig()
        if (null != config) {
            config.setLogHeadSwitch(isDebug)
            config.setSingleTagSwitch(true)
            config.setBorderSwitch(false)
            config.setConsoleFilter(if (isDebug) Log.VERBOSE else Log.INFO)
        }
    }

    fun initTBS() {
        val cb = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(isX5Core: Boolean) {
                LogUtils.i("x5 view init result:$isX5Core")
            }

            override fun onCoreInitFinished() {
                LogUtils.i("x5 core init finished")
            }
        }
        val extra = hashMapOf<String, Any>().apply {
            put("use_speedy_classloader", true)
            put("use_dexloader_service", true)
        }
        // Runs on GlobalScope's default dispatcher, so the method returns at once. Settings are
        // applied before environment init because both calls run in order in the same coroutine.
        // Results only reach the log callbacks.
        GlobalScope.launch {
            QbSdk.initTbsSettings(extra)
            QbSdk.initX5Environment(Utils.getApp(), cb)
        }
    }

    /**
     * With a null context, the builder lambda is never run and null is returned. Otherwise a fresh
     * ShareInfoVo is filled by voApply, and then the panel is shown with it.
     */
    fun showSharePanel(
        ctx: Context?,
        titleRes: Int? = null,
        voApply: ShareInfoVo.() -> Unit
    ) : SimpleShareBoard? {
        if (null != ctx) {
            val panel = SimpleShareBoard(ctx).setTitle(titleRes)
            val vo = ShareInfoVo()
            voApply(vo)
            panel.show(vo)
            return panel
        }
        return null
    }

    fun showSharePanel(
        ctx: Context?,
        hideNavigation: Boolean = false,
        shareVo: ShareInfoVo,
        favVo: ActionVo,
        titleRes: Int? = null,
        showType: ShareBoard.ShowType = ShareBoard.ShowType.VERTICAL,
        showGoto: Boolean = false,
        doFavCb: ((id: Long, isCancel: Boolean) -> Unit)? = null
    ) : ShareBoard? {
        // Same null-context rule as the other overload. The fav action, title and fav callback are
        // set on the board before it is shown.
        if (null != ctx) {
            val panel = ShareBoard(ctx, hideNavigation, showType).setFavVo(favVo, showGoto).setTitle(titleRes).setDoFavCb(doFavCb)
            panel.show(shareVo)
            return panel
        }
        return null
    }

    /**
     * Both stored flags must be true; a missing key reads as false.
     */
    fun isProtocolAgreed() : Boolean {
        return mSp.getBoolean("user_agreement_and_policy_summary", false) && mSp.getBoolean("network_access_state", false)
    }

    // Key is the fixed prefix followed by the extras joined with "_"
    private fun getLeaveTimeSpKey(vararg extras: String? = arrayOf("")) : String {
        return "leave_page_last_time_prefix_${extras.joinToString("_")}"
    }

    fun getLeaveTime(extras: Array<out String?> = arrayOf(""), defVal: Long = 0L) : Long {
        // The array is spread into the vararg so the key matches the one setLeaveTime builds from
        // the same extras.
        return mGlobalRepo.getLeaveTime(getLeaveTimeSpKey(*extras), defVal)
    }

    fun setLeaveTime(extras: Array<out String?> = arrayOf(""), value: Long) {
        return mGlobalRepo.setLeaveTime(getLeaveTimeSpKey(*extras), value)
    }

    fun reportWatchDuration(videoId: String?, duration: Long) {
        // A null videoId returns without reporting.
        mGlobalRepo.reportWatchDuration(videoId ?: return, duration)
    }

    fun checkStoragePermission(deniedMsg: String? = null, block: (() -> Unit)? = null) {
        // Both read and write permissions must already be granted to skip the request.
        val hasGranted = PermissionUtils.isGranted(
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
        )
        if (!hasGranted) {
            // Asks for the STORAGE group. On grant the block runs. On denial a toast shows
            // deniedMsg, or the default string if it is null, and the block does not run.
            PermissionUtils.permission("STORAGE").callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                    block?.invoke()
                }

                override fun onDenied() {
                    Toast.makeText(
                        Utils.getApp(),
                        deniedMsg ?: Utils.getApp().getString(R.string.app_common_permission_grant_fail),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }).request()
        } else {
            // Already granted, so the block runs synchronously on the calling thread.
            block?.invoke()
        }
    }

    fun getChannelKey(channelInfo: ChannelVo.Info) : String {
        // Example: event id 7 and channel id 12 give "7_12".
        return "${channelInfo.channelEventId}_${channelInfo.channelId}"
    }

    fun dotRecordSwitch() {
        // Runs off the main thread. For each stored game it reports the switch state and whether
        // the package is installed now, with an empty string as the first argument.
        doAsync {
            val sharkGameInfoList = GlobalTaskRepo.getInstance().getSharkGameInfoList()
            for (bean in sharkGameInfoList) {
                val isInstall = AppUtils.isAppInstalled(bean.pkgName)
                RecordDotUtils.aiRecordSwitchDot("", bean.pkgName, bean.isSwitchState, isInstall)
            }
        }
    }

    fun compatibleOperation() {
        // Fire-and-forget on the IO dispatcher; nothing waits for the table update or sees its
        // errors.
        GlobalScope.launch(Dispatchers.IO) {
            mGlobalRepo.updateTableWithCustomGameType()
        }
    }

    fun scanFile(filePath: String) {
        // Broadcasts the file's URI so the media scanner indexes that path.
        val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        scanIntent.data = Uri.fromFile(File(filePath))
        Utils.getApp().sendBroadcast(scanIntent)
    }
}
