/*
 * Drives the start of recording for a game session as a chain of Handler messages. fadeIn posts
 * the first command, and each stage in handleMessage checks one condition before posting the next
 * command with the same Intent: feature switches, storage, float permission, roast mode and
 * game-pad mode. The chain ends in showPowerHint, which may subscribe to AI events, show a
 * refresh-rate hint dialog or stop the host service. The handler holds its host service only
 * weakly and tracks one dialog in mDialog, dismissing the old one before storing a new one.
 * fadeOut clears every queued stage and retry, then releases the host.
 */
package com.mivarex.discovery.record.service

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ContextThemeWrapper

import androidx.core.os.HandlerCompat

import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.discoverer.Constants
import com.mivarex.discovery.discoverer.GameSwitchCRHelper
import com.mivarex.discovery.discoverer.RecordHelper
import com.mivarex.discovery.gameapm.keymapcenter.KeyMapperCenterManager
import com.mivarex.discovery.gameapm.viewmodel.ApmFloatVM
import com.mivarex.discovery.record.R
import com.mivarex.discovery.record.constants.Command
import com.mivarex.discovery.record.helper.AIManager
import com.mivarex.discovery.record.helper.FloatBallHelper
import com.mivarex.discovery.record.protocol.LazyConstants
import com.mivarex.discovery.record.protocol.MatchInfoDo
import com.mivarex.discovery.record.util.FloatPermissionUtil
import com.mivarex.i19tsdk.I19tCore
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils

import gxd.app.AlertDialog
import gxd.widget.Toast

import java.lang.ref.WeakReference

/**
 * Binds to the Looper of the constructing thread, so it must be built on a thread that has one;
 * otherwise the !! throws. Every stage, timeout and retry below then runs on that thread in
 * posting order.
 */
class OuterScenesEventHandler(host: OuterControlService) : Handler(Looper.myLooper()!!) {
    /**
     * Held weakly so queued messages do not keep the service alive; every host use goes through
     * get() and silently does nothing once the service is gone or releaseHost has cleared the
     * reference.
     */
    private val mHostRef = WeakReference(host)

    private val mAIManager by lazy { AIManager.instance }

    private val mApmVM by lazy { ApmFloatVM.getInstance() }

    /**
     * The hint or float dialog currently shown, if any; each path that stores a new one dismisses
     * the previous one first.
     */
    private var mDialog: AlertDialog? = null

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val intent = msg.obj as? Intent
        // msg.what is filtered through JunkUtil.ignore2Null with 0, and nothing is handled when it
        // yields null.
        val cmd = JunkUtil.ignore2Null(msg.what, 0)
        if (cmd != null) {
            // Values above 0xff are logged by their upper bits, e.g. 0x305 logs as inner event 3.
            if (cmd > 0xff) {
                LogUtils.i("inner scenes event:${cmd shr 8}")
            } else {
                LogUtils.i("outer scenes event:$cmd")
            }
            // Lazy, so the Intent extras are read only by branches that use them, and at most once
            // per message.
            val caller by lazy { intent?.getStringExtra("caller") ?: "" }
            val info by lazy { intent?.getParcelableExtra<MatchInfoDo>("game_info") }
            when (cmd) {
                // First stage: it only hands the same Intent to the switch-state check.
                Command.SCENES_FADE_IN -> {
                    OuterEventHelper.postCommand(this, Command.RECORD_SWITCH_STATE, intent)
                }
                Command.SCENES_FADE_OUT -> {
                    // End of session: releaseHost with its default stopHost=true unsubscribes AI
                    // events, stops the service and drops the host reference.
                    releaseHost(info?.pkgName)
                }
                Command.RECORD_SWITCH_STATE -> {
                    info?.pkgName?.let { pkg ->
                        if (intent != null) {
                            val aiState =
                                GameSwitchCRHelper.isCurrentAIOpened(
                                    Utils.getApp(),
                                    pkg,
                                    false
                                )
                            LogUtils.i("ai switch state:$aiState")
                            val manualSwitchState = FloatBallHelper.getManualSwitchState()
                            LogUtils.i("manual switch state:$manualSwitchState")
                            val isSupportGame = ApmFloatVM.isSupportGame(pkg)
                            val apmSwitchState = FloatBallHelper.getApmSwitchState()
                            LogUtils.i("apm switch state:$apmSwitchState $pkg support apm : $isSupportGame")
                            // Continues only if at least one feature is wanted: the AI switch for
                            // this package, the manual float switch, or APM (which needs both the
                            // APM switch and a supported game). If all are off, the host stops.
                            if (!aiState
                                && !manualSwitchState
                                && !(apmSwitchState && isSupportGame)
                            ) {
                                LogUtils.i("both switch is turn off,cancel to fade in")
                                stopHostService()
                            } else {
                                OuterEventHelper.postCommand(this, Command.IS_STORAGE_ENOUGH, intent)
                            }
                        }
                    }
                }
                Command.IS_STORAGE_ENOUGH -> {
                    // When storage is short, no next command is posted and the chain stops at this
                    // stage.
                    if (!OuterEventHelper.isStorageNotEnough())
                        OuterEventHelper.postCommand(this, Command.FLOAT_PERMISSION_DENIED, intent)
                }
                Command.FLOAT_PERMISSION_DENIED -> {
                    info?.pkgName?.let { pkg ->
                        if (intent != null) {
                            // Despite its name, this holds the manual float switch state, not the
                            // AI state.
                            val aiState =
                                FloatBallHelper.getManualSwitchState()
                            // Only the three listed games have a death-review switch key; for any
                            // other package the lookup gets an empty key.
                            val deathReviewKey: String = when (pkg) {
                                LazyConstants.LOL_PKG_NAME ->
                                    StringUtils.getString(R.string.setting_lol_dead_review_switch_id)
                                LazyConstants.PUBG_PKG_NAME ->
                                    StringUtils.getString(R.string.setting_pubg_dead_review_switch_id)
                                LazyConstants.KPL_PKG_NAME ->
                                    StringUtils.getString(R.string.setting_kpl_dead_review_switch_id)
                                else -> ""
                            }
                            val deathReviewState: Boolean =
                                GameSwitchCRHelper.isCurrentAIDeathReviewOpened(
                                    Utils.getApp(),
                                    deathReviewKey,
                                    false
                                )
                            LogUtils.i("manualSwitch state $aiState , death review state $deathReviewState")
                            // Permission matters only when a float would be shown (manual switch
                            // or death review). Even then a denial stops the host only when AI is
                            // off, because AI recording can continue without the float; every
                            // other path continues to ROAST_MODE.
                            if (aiState || deathReviewState) //判断开关是否开启，
                            {
                                //如果开启，再根据浮窗权限进行判断
                                if (!FloatPermissionUtil.isFloatWindowOpAllowed(Utils.getApp())) {
                                    LogUtils.w("Permission of showing float ball is denied")
                                    ToastUtils.showLong(R.string.permission_record_background)
                                    val aiOpened = GameSwitchCRHelper.isCurrentAIOpened(
                                        Utils.getApp(),
                                        pkg,
                                        false
                                    )
                                    if (!aiOpened) {
                                        LogUtils.w("float permission:denied,ai state:$aiOpened,stopSelf")
                                        stopHostService()
                                    } else {
                                        OuterEventHelper.postCommand(this, Command.ROAST_MODE, intent)
                                    }
                                } else {
                                    OuterEventHelper.postCommand(this, Command.ROAST_MODE, intent)
                                }
                            } else {//否则直接出
                                OuterEventHelper.postCommand(this, Command.ROAST_MODE, intent)
                            }
                        }
                    }
                }
                Command.ROAST_MODE -> {
                    info?.pkgName?.let { pkg ->
                        if (intent != null) {
                            // The roast-mode notice is sent only when the Intent says game_best is
                            // true, but the chain continues either way.
                            val best = intent.getBooleanExtra("game_best", false)
                            if (best) {
                                RecordHelper.notifyRoastMode(Utils.getApp(), pkg)
                            }
                            OuterEventHelper.postCommand(this, Command.GAME_PAD_MODE, intent)
                        }
                    }
                }
                Command.GAME_PAD_MODE -> {
                    info?.pkgName?.let { pkg ->
                        val token = Any()
                        val gamePadManager = KeyMapperCenterManager.getInstance()
                        gamePadManager?.let {
                            // On a reply, the pending timeout is removed before the state is
                            // stored as game_pad_state and the chain moves on. putExtra returns
                            // the Intent, so the null check only means the Intent exists.
                            val callback: (Boolean) -> Unit = { state ->
                                LogUtils.i("gamePad mode state:$state")
                                removeCallbacksAndMessages(token)
                                if (intent?.putExtra("game_pad_state", state) != null) {
                                    OuterEventHelper.postCommand(this, Command.SHOW_POWER_HINT, intent)
                                }
                            }
                            // If no reply arrives within 5000 ms, game pad mode is unbound and
                            // treated as off, so the chain still reaches SHOW_POWER_HINT.
                            HandlerCompat.postDelayed(this, {
                                LogUtils.w("remote gamePad service is timeout in 5000ms")
                                gamePadManager.unbindGamePad()
                                if (intent?.putExtra("game_pad_state", false) != null) {
                                    OuterEventHelper.postCommand(this, Command.SHOW_POWER_HINT, intent)
                                }
                            }, token, 5000L)

                            val isSupportGame = ApmFloatVM.isSupportGame(pkg)
                            val apmSwitchState = FloatBallHelper.getApmSwitchState()
                            // The second argument tells the key mapper whether APM applies to this
                            // game, using the same rule as the switch-state stage.
                            gamePadManager.requestGamePadMode(
                                pkg,
                                isSupportGame && apmSwitchState,
                                callback
                            )
                        } ?: run {
                            // Without a key mapper manager, game pad mode counts as off and the
                            // chain continues directly.
                            if (intent?.putExtra("game_pad_state", false) != null) {
                                OuterEventHelper.postCommand(this, Command.SHOW_POWER_HINT, intent)
                            }
                        }
                    }
                }
                Command.SHOW_POWER_HINT -> {
                    info?.pkgName?.let { pkg ->
                        if (intent != null) {
                            showPowerHint(pkg, intent)
                        }
                    }
                }
                // Posted 25 s after the AI service dies, or while the AI core is not yet ready;
                // the package is the only data the retry Intent carries.
                Command.AI_SERVICE_DIED_CB -> {
                    info?.pkgName?.let { pkg ->
                        reSubscribeAIEvent(pkg)
                    }
                }
                Command.MANUAL_FLOAT_CHANGED -> {
                    // The old dialog is closed before toggleSharkBall returns the next one, so
                    // only one stays tracked. Nothing new is shown once the host is gone.
                    mDialog?.dismiss()
                    mHostRef.get()?.let { host ->
                        info?.pkgName?.let { pkg ->
                            mDialog = OuterEventHelper.toggleSharkBall(this, host, pkg, caller)
                        }
                    }
                }
                Command.APM_OPEN_AI -> {
                    // 未订阅AI事件时重新进入分发流程，否则直接开始录制
                    val aiM = mAIManager
                    // If this package is not yet subscribed to AI events, the whole chain restarts
                    // from SCENES_FADE_IN with the same Intent, so all checks run again; if it is
                    // subscribed, APM recording starts directly.
                    info?.pkgName?.let { pkg ->
                        if (!aiM.isSubscribe(pkgName = pkg)) {
                            OuterEventHelper.postCommand(this, Command.SCENES_FADE_IN, intent)
                        } else {
                            intent?.let { data ->
                                startApmRecord(data)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog is dismissed even when stopHost is false. stopHostService must run before
     * clear(), because it reaches the service through the same weak reference.
     */
    fun releaseHost(pkgName: String?, stopHost: Boolean = true) {
        mDialog?.dismiss()
        if (stopHost) {
            unsubscribeAIEvent(pkgName)
            stopHostService()
            mHostRef.clear()
        }
    }

    internal fun subscribeAIEvent(pkgName: String): Boolean {
        // Returns false without touching AIManager for an empty package name.
        if (pkgName.isEmpty()) {
            LogUtils.w("empty package name, cancel to register i19tService")
            return false
        }
        LogUtils.i("subscribe ai event,pkgName:$pkgName")
        // Returns AIManager's result. The lambda runs when the AI service dies: it schedules
        // AI_SERVICE_DIED_CB 25000 ms later with a new Intent holding only the package, which
        // leads to reSubscribeAIEvent.
        return mAIManager.subscribe(pkgName) { errorMsg ->
            LogUtils.e("i19tService is died,errorMsg:$errorMsg")
            val extra = Intent().apply {
                putExtra("game_info", MatchInfoDo(pkgName = pkgName))
            }
            OuterEventHelper.postCommand(
                this,
                Command.AI_SERVICE_DIED_CB,
                extra,
                25000L
            )
            LogUtils.w("try to subscribe ai again 25000ms later")
        }
    }

    /**
     * Sends APM_OPEN_AI to RecordControlService as an explicit, package-restricted
     * foreground-service start, passing on game_info and caller. Does nothing if the Intent has no
     * game_info.
     */
    fun startApmRecord(intent: Intent) {
        intent.getParcelableExtra<MatchInfoDo>("game_info")?.let {
            val caller = intent.getStringExtra("caller") ?: ""
            val serviceIntent =
                Intent(Utils.getApp(), RecordControlService::class.java)
            serviceIntent.setPackage(AppUtils.getAppPackageName())
            serviceIntent.putExtra("game_info", it)
            if (caller != null) {
                serviceIntent.putExtra("caller", caller)
            }
            val cmd = Command.APM_OPEN_AI
            serviceIntent.putExtra("command_action", cmd)
            Utils.getApp().startForegroundService(serviceIntent)
        }
    }

    fun stopHostService() {
        // No-op once the service has been collected or released.
        mHostRef.get()?.stopSelf()
    }

    private fun unsubscribeAIEvent(pkgName: String?): Boolean {
        LogUtils.i("unsubscribe ai event,pkgName:$pkgName")
        val unsubscribe = mAIManager.unsubscribe(pkgName)
        // After a successful unsubscribe, any queued AI_SERVICE_DIED_CB retry is removed so it
        // cannot resubscribe after release. A failed unsubscribe leaves queued retries in place.
        if (unsubscribe) removeMessages(Command.AI_SERVICE_DIED_CB)
        return unsubscribe
    }

    private fun reSubscribeAIEvent(pkgName: String) {
        val core =
            I19tCore.getCore()
        // Once the core is ready, the package is resubscribed only if its AI switch is still on
        // and the host still exists; otherwise the retry loop simply ends.
        if (core.isI19tReady) {
            mHostRef.get()?.let { host ->
                val aiOpened = GameSwitchCRHelper.isCurrentAIOpened(host, pkgName, false)
                if (aiOpened) {
                    subscribeAIEvent(pkgName)
                }
            }
        } else {
            // While the core is not ready, the same 25 s retry is scheduled again, so retries
            // repeat until the core is ready or unsubscribeAIEvent or fadeOut removes them.
            val extra = Intent().apply {
                putExtra("game_info", MatchInfoDo(pkgName = pkgName))
            }
            OuterEventHelper.postCommand(
                this,
                Command.AI_SERVICE_DIED_CB,
                extra,
                25000L
            )
            LogUtils.i("try to subscribe ai again 25000ms later")
        }
    }

    private fun showPowerHint(pkgName: String, intent: Intent) {
        val aiOpened = GameSwitchCRHelper.isCurrentAIOpened(Utils.getApp(), pkgName, false)
        val state = intent.getBooleanExtra("game_pad_state", false)
        // The block hint appears only when game pad mode turned on while AI is enabled;
        // SUPPORT_HIDE_NOTCH_MODE picks which hint text is used.
        if (state && aiOpened) {
            Toast.makeText(
                ContextThemeWrapper(
                    Utils.getApp(),
                    R.style.NoForceDark
                ),
                if (KeyMapperCenterManager.SUPPORT_HIDE_NOTCH_MODE) {
                    R.string.record_multi_mode_ai_block_hint
                } else {
                    R.string.record_pad_mode_ai_block_hint
                },
                1
            ).show()
        }
        // Auto mode means AI recording without game pad mode; manual mode means the float ball
        // switch. Together they decide below whether any hint or subscription happens.
        val autoMode = !state && aiOpened
        val manualSwitchState = FloatBallHelper.getManualSwitchState()
        LogUtils.i("manual switch state:$manualSwitchState")
        val caller = intent.getStringExtra("caller") ?: ""

        when {
            //手柄模式开启且浮球关闭时，停止服务
            state && !manualSwitchState -> {
                RecordDotUtils.specialRecordStopped(
                    caller,
                    pkgName,
                    Constants.StopRecordReason.GAME_PAD_MODE
                )
                LogUtils.i("gamePad mode is turnOn and float is turn off,stopSelf")
                stopHostService()
            }
            else -> {
                val isSupportGame = ApmFloatVM.isSupportGame(pkgName)
                val apmSwitchState = FloatBallHelper.getApmSwitchState()
                // This APM subscription is independent of the auto/manual checks that follow.
                if (apmSwitchState && isSupportGame) {
                    //支持APM的游戏在APM开关开启时注册AI事件
                    subscribeAIEvent(pkgName)
                }
                if (autoMode || manualSwitchState) {
                    val refreshMode =
                        intent.getIntExtra(
                            "game_hz",
                            -1
                        )
                    // Only an explicit game_hz value other than 1 counts as high refresh:
                    // game_hz=2 gives true, while 1 or a missing extra (-1) gives false. Each mode
                    // reads its own preference key.
                    val isHighRefreshRate =
                        if (refreshMode != -1) refreshMode != 1
                        else false
                    LogUtils.i("is high refresh mode:$isHighRefreshRate")
                    val key = if (isHighRefreshRate) {
                        "record_perform_hint"
                    } else {
                        "float_record_perform_hint"
                    }
                    // Defaults to true, so the hint shows until something stores false under that
                    // key in game_sp_main.
                    val isHintNeeded = SPUtils.getInstance("game_sp_main")
                        .getBoolean(key, true)
                    if (isHintNeeded) {
                        if (isHighRefreshRate) {
                            mDialog?.dismiss()
                            // Passed to the dialog as true only for listed supported games when
                            // game pad mode is off. In this branch, auto mode subscribes to
                            // nothing here; only the APM case above subscribes.
                            val isGameSupport: Boolean =
                                LazyConstants.SUPPORTED_GAME_PKG_NAME_ARRAY.contains(pkgName)
                            mHostRef.get()?.let { context ->
                                mDialog = OuterEventHelper.showHighRefreshRateHintDialog(
                                    this,
                                    context,
                                    aiOpened,
                                    isGameSupport && !state,
                                    manualSwitchState,
                                    true,
                                    pkgName,
                                    caller
                                )
                            }
                        } else {
                            // At normal refresh rate, a hint dialog appears only with the manual
                            // float on; auto mode alone subscribes to AI events without a dialog.
                            if (manualSwitchState) {
                                mDialog?.dismiss()
                                mHostRef.get()?.let { context ->
                                    mDialog = OuterEventHelper.showNormalRefreshRateHintDialog(
                                        this,
                                        context,
                                        autoMode,
                                        pkgName,
                                        caller
                                    )
                                }
                            } else {
                                if (autoMode) subscribeAIEvent(pkgName)
                            }
                        }
                    } else {
                        // With the hint already dismissed before, the modes are applied directly:
                        // AI events for auto mode, and the float turned on for manual mode.
                        if (autoMode) subscribeAIEvent(pkgName)
                        if (manualSwitchState) {
                            OuterEventHelper.changeFloatState(
                                manualSwitchState,
                                pkgName,
                                caller
                            )
                        }
                    }
                } else {
                    //不显示浮球,do nothing
                }
            }
        }
    }

    fun fadeIn(intent: Intent, delay: Long) {
        LogUtils.i("sharktime lifecycle is fade in, enjoy it!")
        // Entry point of the chain; the delay applies only to the first stage.
        OuterEventHelper.postCommand(this, Command.SCENES_FADE_IN, intent, delay)
    }

    fun fadeOut(intent: Intent) {
        // Clears every queued stage, game-pad timeout and AI retry first, so no pending message
        // runs after fade-out.
        removeCallbacksAndMessages(null)
        // Without game_info, only the queue is cleared: no fade-out is sent and the host is not
        // released.
        intent.getParcelableExtra<MatchInfoDo>("game_info")?.let {
            val caller = intent.getStringExtra("caller") ?: ""
            val serviceIntent =
                Intent(Utils.getApp(), RecordControlService::class.java)
            serviceIntent.setPackage(AppUtils.getAppPackageName())
            serviceIntent.putExtra("game_info", it)
            if (caller != null) {
                serviceIntent.putExtra("caller", caller)
            }
            val cmd = Command.SCENES_FADE_OUT
            serviceIntent.putExtra("command_action", cmd)
            Utils.getApp().startForegroundService(serviceIntent)
            RecordFloatShowService.hideDeathReviewFloat()
            // The same command posted to this handler reaches the SCENES_FADE_OUT branch, which
            // releases the host.
            OuterEventHelper.postCommand(this, cmd, intent)
            LogUtils.i("sharktime lifecycle is fade out, see u!")
        }
    }
}
