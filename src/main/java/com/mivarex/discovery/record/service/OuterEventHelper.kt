/*
 * Gatekeeping and UI helpers used by OuterScenesEventHandler, which acts as a Handler here, to
 * decide whether the recording host service keeps running for a game package. The inline check
 * functions chain together: each one either calls stopHostService and returns, or passes the
 * intent to its block so the next check can run. The dialog and toggle helpers read and write the
 * shared FloatBallHelper.manualSwitchState and the AI switch stored through GameSwitchCRHelper.
 * They send float show or hide commands to RecordControlService through changeFloatState, and stop
 * the host service when no recording switch is left on. postCommand and obtainRecordIntent are the
 * low-level pieces for queueing handler commands and building explicit service intents.
 */
package com.mivarex.discovery.record.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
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
import com.mivarex.discovery.record.helper.FloatBallHelper
import com.mivarex.discovery.record.protocol.LazyConstants
import com.mivarex.discovery.record.protocol.MatchInfoDo
import com.mivarex.discovery.record.protocol.TriggerInfoDo
import com.mivarex.discovery.record.sharkball.view.FloatHintDialog
import com.mivarex.discovery.record.sharkball.view.RecordHintDialog
import com.mivarex.discovery.record.util.FloatPermissionUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import gxd.app.AlertDialog

/**
 * The threshold is 1 GiB (1073741824 bytes), which still fits in an Int. It is widened to Long
 * when compared with the available size.
 */
private const val sMinStorageSize = 1 * 1024 * 1024 * 1024 //1g
/**
 * Resolved on first access, so the app context from Utils must already be initialised before any
 * storage check runs.
 */
private val sStStoragePath by lazy { JunkUtil.getFileFolder(Utils.getApp(), "sharktime").path }

/**
 * 检查存储空间是否足够
 */
fun isStorageNotEnough(): Boolean {
    // Returns true only when the free space is at or below the threshold; a toast is shown in that
    // case. Example: 900 MB free gives true, while 2 GB free gives false.
    try {
        val availableSize = FileUtils.getFsAvailableSize(sStStoragePath)
        if (availableSize > sMinStorageSize) {
            return false
        }

        LogUtils.w("remaining size in $sStStoragePath is $availableSize")
        ToastUtils.showLong("存储空间不足，黑鲨时刻无法保存视频，录制服务已暂停")
        return true
    } catch (e: Exception) {
        e.printStackTrace()
        // If querying the file system throws, storage is treated as sufficient, so recording is
        // not blocked by the failure.
        return false
    }
}

/**
 * 检测开关状态
 */
inline fun OuterScenesEventHandler.checkSwitchState(
    pkgName: String,
    intent: Intent,
    block: (Intent) -> Unit
) {
    // The AI switch for this package is read with false as the default.
    val aiSwitchState = GameSwitchCRHelper.isCurrentAIOpened(Utils.getApp(), pkgName, false)
    LogUtils.i("ai switch state:$aiSwitchState")
    val manualSwitchState = FloatBallHelper.manualSwitchState
    LogUtils.i("manual switch state:$manualSwitchState")
    val supportGame = ApmFloatVM.isSupportGame(pkgName)
    val apmSwitchState = FloatBallHelper.apmSwitchState
    LogUtils.i("apm switch state:$apmSwitchState $pkgName support apm : $supportGame")
    // Continues if any one recording path is on: AI, manual, or APM, which needs both a supported
    // game and its switch. Example: AI off, manual off, supported game but APM off means the
    // service is stopped and block is never called.
    if (!(aiSwitchState || manualSwitchState || (supportGame && apmSwitchState))) {
        LogUtils.i("both switch is turn off,cancel to fade in")
        stopHostService()
        return
    }
    block(intent)
}

/**
 * 检测白名单权限
 */
inline fun OuterScenesEventHandler.checkFloatPermission(
    pkgName: String,
    intent: Intent,
    block: (Intent) -> Unit
) {
    val manualSwitchState = FloatBallHelper.manualSwitchState
    // Picks the death-review switch id for the three known packages. Any other package gets an
    // empty id.
    val switchId = when (pkgName) {
        LazyConstants.LOL_PKG_NAME -> StringUtils.getString(R.string.setting_lol_dead_review_switch_id)
        LazyConstants.PUBG_PKG_NAME -> StringUtils.getString(R.string.setting_pubg_dead_review_switch_id)
        LazyConstants.KPL_PKG_NAME -> StringUtils.getString(R.string.setting_kpl_dead_review_switch_id)
        else -> ""
    }

    val deathReviewState = GameSwitchCRHelper.isCurrentAIDeathReviewOpened(
        Utils.getApp(),
        switchId,
        false
    )

    LogUtils.i("manualSwitch state $manualSwitchState , death review state $deathReviewState")
    // The float-window permission is checked only when the float ball could be needed, meaning the
    // manual switch or death review is on. Otherwise block runs without the check.
    if (manualSwitchState || deathReviewState) {
        //检测是否有白名单权限
        if (!FloatPermissionUtil.isFloatWindowOpAllowed(Utils.getApp())) {
            LogUtils.w("Permission of showing float ball is denied")
            ToastUtils.showLong(R.string.permission_record_background)
            // With permission denied, the flow still continues to block if the AI switch is on,
            // because AI recording does not need the float ball. The toast has already been shown
            // either way.
            val aiSwitchState = GameSwitchCRHelper.isCurrentAIOpened(Utils.getApp(), pkgName, false)
            if (!aiSwitchState) {
                LogUtils.w("float permission:denied,ai state:$aiSwitchState,stopSelf")
                stopHostService()
                return
            }
        }

    }
    block(intent)
}

/**
 * 游戏最佳模式时通知 roast 模式
 */
inline fun checkRoastMode(
    pkgName: String,
    intent: Intent,
    block: (Intent) -> Unit
) {
    // The roast notification is sent only when the intent carries game_best=true. The block always
    // runs afterwards.
    if (intent.getBooleanExtra("game_best", false)) {
        RecordHelper.notifyRoastMode(Utils.getApp(), pkgName)
    }
    block(intent)
}


/**
 * 高刷通知开关dialog
 */
fun OuterScenesEventHandler.showHighRefreshRateHintDialog(
    context: Context,
    originAISwitchState: Boolean,
    aiSwitchVisibility: Boolean,
    originManualSwitchState: Boolean,
    manualSwitchVisibility: Boolean,
    pkgName: String,
    caller: String?
): AlertDialog {
    // The dialog is built on a dark-themed wrapper around the given context and shown right away.
    // The returned instance lets callers keep or dismiss it.
    val createDialog = RecordHintDialog(
        ContextThemeWrapper(
            context,
            R.style.Gxd_Theme_Dark
        ),
        originAISwitchState,
        aiSwitchVisibility,
        originManualSwitchState,
        manualSwitchVisibility,
        object : RecordHintDialog.IDialogClick {
            override fun clickSure(aiSwitchStatus: Boolean?, manualSwitchStatus: Boolean?) {
                // A null status leaves that switch's stored state untouched. A non-null AI status
                // is saved, and AI events are subscribed only when it is true.
                if (aiSwitchStatus != null) {
                    GameSwitchCRHelper.saveSwitchState(
                        Utils.getApp(),
                        pkgName,
                        aiSwitchStatus,
                        Constants.SwitchReason.GAME_DOCK
                    )
                    if (aiSwitchStatus) subscribeAIEvent(pkgName)
                }
                // The float command is sent even when the state is unchanged. The shared flag and
                // the dot event are updated only when the value actually differs.
                if (manualSwitchStatus != null) {
                    changeFloatState(
                        targetFloatState = manualSwitchStatus,
                        gamePkg = pkgName,
                        caller = caller
                    )
                    if (manualSwitchStatus != FloatBallHelper.manualSwitchState) {
                        FloatBallHelper.manualSwitchState = manualSwitchStatus
                        RecordDotUtils.recordSwitchCalledDot(
                            caller,
                            pkgName,
                            manualSwitchStatus,
                            Constants.SwitchReason.GAME_DOCK
                        )
                    }
                }
                // Null and false are treated alike here. Example: AI null with manual false means
                // nothing stays on, so the host service stops.
                if (aiSwitchStatus != true && manualSwitchStatus != true) {
                    stopHostService()
                }
            }

        }).createDialog()
    createDialog.show()
    return createDialog
}

/**
 * 普通录制开关dialog
 */
fun OuterScenesEventHandler.showNormalRefreshRateHintDialog(
    context: Context,
    startAI: Boolean,
    pkgName: String,
    caller: String?
): AlertDialog {
    // The dialog cannot be cancelled, so the user must pick a button. The checkbox key
    // float_record_perform_hint is handed to the dialog.
    val builder = FloatHintDialog
        .Builder()
        .setCancelable(false)
        .setContent(StringUtils.getString(R.string.lib_float_content_hint))
        .setNegativeButtonStr(StringUtils.getString(R.string.lib_record_float_close))
        .setPositiveButtonStr(StringUtils.getString(R.string.lib_record_float_open))
        .setCheckBoxSpKey("float_record_perform_hint")
        .setIDialogClick(object : FloatHintDialog.IDialogClick {
            // Confirming always turns the float ball on and sets the manual flag. AI events are
            // subscribed additionally when startAI is set.
            override fun clickSure() {
                changeFloatState(targetFloatState = true, gamePkg = pkgName, caller = caller)
                FloatBallHelper.manualSwitchState = true
                RecordDotUtils.recordSwitchCalledDot(
                    caller,
                    pkgName,
                    true,
                    Constants.SwitchReason.GAME_DOCK
                )
                if (startAI) {
                    subscribeAIEvent(pkgName)
                }
            }

            // Declining turns the float ball off. The service survives only if AI recording was
            // requested through startAI.
            override fun clickCancel() {
                LogUtils.i("cancel to start manual record")
                changeFloatState(targetFloatState = false, gamePkg = pkgName, caller = caller)
                FloatBallHelper.manualSwitchState = false
                RecordDotUtils.recordSwitchCalledDot(
                    caller,
                    pkgName,
                    false,
                    Constants.SwitchReason.GAME_DOCK
                )
                if (startAI) {
                    subscribeAIEvent(pkgName)
                } else {
                    stopHostService()
                }
            }
        })
    val createHintDialog = builder.build(context)
    createHintDialog.show()
    return createHintDialog
}

/**
 * Same dialog style as the normal-rate hint, but used when the user turns the float ball on from
 * toggleSharkBall. Its checkbox key matches the preference toggleSharkBall reads to decide whether
 * to show this dialog.
 */
fun OuterScenesEventHandler.showManualHintDialog(
    context: Context,
    pkgName: String,
    caller: String?
): AlertDialog {
    val builder = FloatHintDialog
        .Builder()
        .setCancelable(false)
        .setContent(StringUtils.getString(R.string.lib_open_float_content_hint))
        .setNegativeButtonStr(StringUtils.getString(R.string.sharkball_dialog_cancel))
        .setPositiveButtonStr(StringUtils.getString(R.string.sharkball_dialog_ok))
        .setCheckBoxSpKey("float_open_perform_hint")
        .setIDialogClick(object : FloatHintDialog.IDialogClick {
            override fun clickSure() {
                changeFloatState(
                    targetFloatState = true,
                    gamePkg = pkgName,
                    caller = caller
                )
                // The flag and dot are updated only on a real change, though the open command is
                // always sent.
                if (!FloatBallHelper.manualSwitchState) {
                    FloatBallHelper.manualSwitchState = true
                    RecordDotUtils.recordSwitchCalledDot(
                        caller,
                        pkgName,
                        true,
                        Constants.SwitchReason.GAME_DOCK
                    )
                }
            }

            // Cancel does not touch the manual flag. The service is stopped only when the AI
            // switch is also off.
            override fun clickCancel() {
                LogUtils.i("cancel to start manual record")
                val aiSwitchState =
                    GameSwitchCRHelper.isCurrentAIOpened(Utils.getApp(), pkgName, false)
                if (!aiSwitchState) {
                    stopHostService()
                }
            }
        })
    val createHintDialog = builder.build(context)
    createHintDialog.show()
    return createHintDialog

}

/**
 * 改变浮球状态命令
 */
fun changeFloatState(
    targetFloatState: Boolean,
    gamePkg: String,
    caller: String?
) {
    // 5: 显示浮球，6: 隐藏浮球
    val command = if (targetFloatState) {
        Command.MANUAL_OPEN_FLOAT
    } else {
        Command.MANUAL_CLOSE_FLOAT
    }
    // Builds an explicit intent for RecordControlService that carries only the package in its
    // match info and no trigger info.
    val controlIntent =
        Utils.getApp().obtainRecordIntent<RecordControlService>(
            matchInfo = MatchInfoDo(pkgName = gamePkg),
            caller = caller
        )
    controlIntent.putExtra("command_action", command)
    // Started as a foreground service, so on Android O and later the receiving service must call
    // startForeground promptly.
    Utils.getApp().startForegroundService(controlIntent)
}
/**
 * Reports the gamepad mode result through block exactly once on the normal path. The result is
 * false when no manager exists or no answer arrives within 5 seconds.
 */
fun OuterScenesEventHandler.checkGamePadMode( pkgName: String, block: (Boolean) -> Unit) {
    // A fresh object is used as a unique token, so that only this call's timeout is cancelled by
    // removeCallbacksAndMessages.
    val checkToken = Any()
    val manager = KeyMapperCenterManager.getInstance()
    if (manager != null) {
        // The timeout is posted before the request, so it is in place even if the remote service
        // never answers. On timeout the gamepad binding is dropped.
        HandlerCompat.postDelayed(this, {
            LogUtils.w("remote gamePad service is timeout in 5000ms")
            manager.unbindGamePad()
            block(false)
        }, checkToken, 5000L)
        val supportGame = ApmFloatVM.isSupportGame(pkgName)
        val apmSwitchState =
            FloatBallHelper.apmSwitchState
        // APM mode is requested only for supported games with the APM switch on.
        manager.requestGamePadMode(pkgName, supportGame && apmSwitchState) { state ->
            LogUtils.i("gamePad mode state:$state")
            removeCallbacksAndMessages(checkToken)
            block(state)
        }
    } else {
        block(false)
    }
}

fun OuterScenesEventHandler.toggleSharkBall(
    context: Context,
    pkgName: String,
    caller: String?
): AlertDialog? {
    val manualSwitchState = FloatBallHelper.manualSwitchState
    val aiSwitchState =
        GameSwitchCRHelper.isCurrentAIOpened(Utils.getApp(), pkgName, false)
    LogUtils.i("toggle shark ball,current state:$manualSwitchState")
    // Turning the float ball off skips the storage and permission checks. Turning it on aborts
    // with null when storage is at or below 1 GiB.
    val targetFloatState = !manualSwitchState
    //打开状态时，检测存储空间是否足够
    if (targetFloatState && isStorageNotEnough()) {
        return null
    }
    val msp =
        SPUtils.getInstance("game_sp_main")
    // Defaults to true, so the confirmation dialog is shown until this preference is set to false.
    val performHint = msp.getBoolean(
        "float_open_perform_hint",
        true
    )
    // Runs after the new state is applied, and stops the host service only when turning the float
    // ball off. The timeout and no-manager paths stop it if AI is off. The callback path also
    // stops it when the gamepad mode state is true.
    fun checkAction() {
        val checkToken = Any()
        val manager = KeyMapperCenterManager.getInstance()
        if (manager != null) {
            HandlerCompat.postDelayed(this, {
                LogUtils.w("remote gamePad service is timeout in 5000ms")
                manager.unbindGamePad()
                if (!targetFloatState && !aiSwitchState) {
                    stopHostService()
                }
            }, checkToken, 5000L)
            val supportGame = ApmFloatVM.isSupportGame(pkgName)
            val apmSwitchState =
                FloatBallHelper.apmSwitchState
            manager.requestGamePadMode(
                pkgName,
                supportGame && apmSwitchState
            ) { state ->
                LogUtils.i("gamePad mode state:$state")
                removeCallbacksAndMessages(checkToken)
                // Example: turning off with AI on and state true still stops the service. Turning
                // off with AI on and state false keeps it running.
                if (!targetFloatState && (state || !aiSwitchState)) {
                    stopHostService()
                }
            }
        } else {
            if (!targetFloatState && !aiSwitchState) {
                stopHostService()
            }
        }
    }
    // Turning on with the hint enabled returns the dialog without changing state. The dialog's
    // buttons then apply or cancel the change.
    if (targetFloatState) {
        //打开需要做权限检测
        if (!FloatPermissionUtil.isFloatWindowOpAllowed(Utils.getApp())) {
            LogUtils.w("Permission of showing float ball is denied")
            ToastUtils.showLong(R.string.permission_record_background)
            return null
        }
        if (performHint) {
            return showManualHintDialog(context, pkgName, caller)
        }
    }
    // The command, the shared flag and the dot event are applied in this order before checkAction.
    // checkAction then decides whether the host service must stop.
    changeFloatState(
        targetFloatState = targetFloatState,
        gamePkg = pkgName,
        caller = caller
    )
    FloatBallHelper.manualSwitchState = targetFloatState
    RecordDotUtils.recordSwitchCalledDot(
        caller,
        pkgName,
        targetFloatState,
        Constants.SwitchReason.GAME_DOCK
    )
    // The function returns null on every path except the one that shows the hint dialog.
    checkAction()
    return null
}
/**
 * Message what is the command itself, so debouncing matches every queued message with that
 * command, whether or not it carries an intent.
 */
fun Handler.postCommand(
    command: Int,
    intent: Intent?,
    delay: Long = 0L,
    debounce: Boolean = true
) {
    // Example: posting command 3 twice within its delay removes the first one, so only the newest
    // stays queued. With debounce false, both run.
    if (debounce && this.hasMessages(command)) {
        LogUtils.w("repeated command:${'$'}${command},debounce the older one in message queue.")
        removeMessages(command)
    }

    // Without an intent an empty message is sent. Otherwise the intent becomes the message obj for
    // the handler to read.
    if (intent == null) {
        sendEmptyMessageDelayed(command, delay)
    } else {
        sendMessageDelayed(obtainMessage(command, intent), delay)
    }
}
/**
 * The service class comes from the reified type. Trigger info and caller are added only when
 * non-null, so receivers must allow those extras to be absent.
 */
inline fun <reified T : Service> Context.obtainRecordIntent(
    triggerInfo: TriggerInfoDo? = null,
    matchInfo: MatchInfoDo,
    caller: String?
): Intent {
    // Naming the class and setting the package to this app keeps the intent explicit to this app's
    // own service.
    val intent = Intent(this, T::class.java)
        .setPackage(AppUtils.getAppPackageName())
    if (triggerInfo != null) {
        intent.putExtra("trigger_params", triggerInfo)
    }
    intent.putExtra("game_info", matchInfo)
    if (caller != null) {
        intent.putExtra("caller", caller)
    }

    return intent
}
