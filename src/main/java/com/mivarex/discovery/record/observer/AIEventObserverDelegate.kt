/*
 * Routes incoming event notifications to per-event handlers that subclasses store in
 * mEventMethodMap, and sends names with no handler to onEvent. The shared handlers build a
 * MatchInfoDo from the event Bundle and send a command Intent to RecordControlService through
 * postCommand. Two volatile flags carry match state between events. Playing sets hasGameStarted,
 * and loading or exit clears it. Exit sets mDozeLeave, which a later enter consumes. Subclasses
 * fill the map in initEvent, so handlers exist only after that call.
 */
package com.mivarex.discovery.record.observer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.mivarex.discovery.record.R
import com.mivarex.discovery.record.constants.Command
import com.mivarex.discovery.record.helper.FloatBallHelper
import com.mivarex.discovery.record.protocol.MatchInfoDo
import com.mivarex.discovery.record.protocol.TriggerInfoDo
import com.mivarex.discovery.record.service.OuterEventHelper
import com.mivarex.discovery.record.service.RecordControlService
import com.mivarex.discovery.record.util.RecorderEnv
import com.mivarex.i19tsdk.starers.events.EventsObserver
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils

abstract class AIEventObserverDelegate : EventsObserver() {

    /**
     * Opened lazily on first access; subclasses read their settings switches from it.
     */
    protected val mGameSp: SPUtils by lazy { SPUtils.getInstance("game_sp_main") }
    /**
     * Sent as the "caller" extra with every command and passed to changeFloatState.
     */
    private val i19tCaller: String = "com.mivarex.i19tsdk"

    @Volatile
    protected var hasGameStarted: Boolean = false
    /**
     * Keyed by the full event name. Each handler receives that name and the params Bundle.
     */
    protected val mEventMethodMap = HashMap<String, (event: String, params: Bundle) -> Unit>()

    //  游戏后台状态
    @Volatile
    protected var mDozeLeave: Boolean = false

    /**
     * A null Bundle or a null or empty event name is logged and dropped before any lookup.
     */
    override fun onEventNotify(event: String?, params: Bundle?) {
        if (params == null || event.isNullOrEmpty()) {
            LogUtils.w("illegal params or event from ai event callback,drop it")
            return
        }
        LogUtils.i("ai event callback,event:$event")
        val eventCallback = mEventMethodMap[event]
        if (eventCallback == null) {
            onEvent(event, params)
            return
        }
        eventCallback.invoke(event, params)
    }

    /**
     * Builds an explicit Intent aimed at RecordControlService inside this app's own package,
     * starts it as a foreground service, and returns the same Intent.
     */
    protected fun postCommand(
        handlerCommand: Int,
        matchInfo: MatchInfoDo,
        triggerInfo: TriggerInfoDo? = null
    ): Intent {
        val context: Context = Utils.getApp()
        val intent = Intent(context, RecordControlService::class.java)
        intent.setPackage(AppUtils.getAppPackageName())
        if (triggerInfo != null) {
            // The cast picks the Parcelable putExtra overload. It throws ClassCastException if the
            // object is not Parcelable.
            intent.putExtra("trigger_params", triggerInfo as Parcelable)
        }
        intent.putExtra("game_info", matchInfo as Parcelable)
        intent.putExtra("caller", i19tCaller)
        intent.putExtra("command_action", handlerCommand)
        Utils.getApp().startForegroundService(intent)
        return intent
    }

    abstract fun onEvent(event: String, params: Bundle)

    abstract fun initEvent(): AIEventObserverDelegate

    abstract fun onKillEvent(): (event: String, params: Bundle) -> Unit

    abstract fun onDeathEvent(): (event: String, params: Bundle) -> Unit

    abstract fun onRebirthEvent(): (event: String, params: Bundle) -> Unit

    abstract fun onEndingEvent(): (event: String, params: Bundle) -> Unit

    /**
     * Only the first playing event after a reset posts AI_GAME_START; repeats are ignored while
     * hasGameStarted is true. If the Bundle yields no MatchInfoDo, the flag stays false, so the
     * next playing event tries again.
     */
    protected fun commonPlayingEvent(): (event: String, params: Bundle) -> Unit =
        { _, params ->
            if (!hasGameStarted) {
                MatchInfoDo.initSimpleEventByBundle(params)?.let {
                    postCommand(Command.AI_GAME_START, it)
                    hasGameStarted = true
                    onPlaying(params)
                }
            }
        }

    /**
     * A loading event during a started match posts AI_GAME_RESTART. It also clears the flag, so
     * the following playing event posts a fresh start.
     */
    protected fun commonLoadingEvent(): (event: String, params: Bundle) -> Unit =
        { _, params ->
            if (hasGameStarted) {
                MatchInfoDo.initSimpleEventByBundle(params)?.let {
                    postCommand(Command.AI_GAME_RESTART, it)
                    hasGameStarted = false
                }
            }
        }

    /**
     * Acts only after an exit event has set mDozeLeave. With layer capture, exit did not stop
     * recording, so this branch only clears the flag. Without it, this branch posts SCENES_FADE_IN
     * to resume.
     */
    protected fun commonGameEnterEvent(): (event: String, params: Bundle) -> Unit =
        { _, params ->
            if (mDozeLeave) {
                val isManualPause = params.getInt("reason") == 3
                if (RecorderEnv.IS_SUPPORT_LAYER_CAPTURE) {
                    if (isManualPause) {
                        ToastUtils.showShort(R.string.multi_window_restart_ai_hint)
                    }
                    mDozeLeave = false
                } else {
                    if (isManualPause) {
                        ToastUtils.showShort(R.string.multi_window_restart_all_hint)
                    }
                    // mDozeLeave is cleared only when the Bundle parses. A failed parse leaves it
                    // set, so a later enter event retries.
                    MatchInfoDo.initSimpleEventByBundle(params)?.let {
                        postCommand(Command.SCENES_FADE_IN, it)
                        // The float ball is shown again only when its manual switch is on.
                        if (FloatBallHelper.getManualSwitchState()) {
                            OuterEventHelper
                                .changeFloatState(true, MatchInfoDo.initSimpleEventByBundle(params)?.pkgName ?: return@let, i19tCaller)
                        }
                        mDozeLeave = false
                    }
                }
            }
        }

    /**
     * With layer capture, the flags change even if the Bundle fails to parse, and only
     * AI_MULTI_WINDOW is posted. Without it, recording stops and the flags change only after a
     * successful parse.
     */
    protected fun commonGameExitEvent(): (event: String, params: Bundle) -> Unit =
        { _, params ->
            val isManualPause = params.getInt("reason") == 3
            if (RecorderEnv.IS_SUPPORT_LAYER_CAPTURE) {
                if (isManualPause) {
                    ToastUtils.showShort(R.string.multi_window_pause_ai_hint)
                }
                hasGameStarted = false
                mDozeLeave = true
                MatchInfoDo.initSimpleEventByBundle(params)?.let {
                    postCommand(Command.AI_MULTI_WINDOW, it)
                }
            } else {
                if (isManualPause) {
                    ToastUtils.showShort(R.string.multi_window_pause_all_hint)
                }
                LogUtils.i("not support single layer capture,stop all record service")
                MatchInfoDo.initSimpleEventByBundle(params)?.let {
                    postCommand(Command.COMMAND_STOP_RECORD, it)
                    if (FloatBallHelper.getManualSwitchState()) {
                        OuterEventHelper
                            .changeFloatState(false, MatchInfoDo.initSimpleEventByBundle(params)?.pkgName ?: return@let, i19tCaller)
                    }
                    hasGameStarted = false
                    mDozeLeave = true
                }
            }
        }

    /**
     * Called right after AI_GAME_START is posted; the default does nothing.
     */
    open fun onPlaying(params: Bundle) {

    }
}
