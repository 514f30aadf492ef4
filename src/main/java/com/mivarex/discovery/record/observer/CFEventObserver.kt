/*
 * Registers handlers for one game's events, keyed as package name plus event suffix, then
 * subscribes to exactly those keys. Playing, loading, enter and exit reuse the shared handlers
 * from the base class. Kill is registered only when a stored switch is on, and game end posts
 * AI_GAME_END.
 */
package com.mivarex.discovery.record.observer

import android.os.Bundle
import com.mivarex.discovery.record.R
import com.mivarex.discovery.record.constants.Command
import com.mivarex.discovery.record.protocol.MatchInfoDo
import com.mivarex.discovery.record.protocol.TriggerInfoDo
import com.mivarex.discovery.record.service.RecordDotUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils

class CFEventObserver : AIEventObserverDelegate() {

    /**
     * Re-read from mGameSp on every access and defaults to false. The key comes from a string
     * resource.
     */
    private val killSwitchState: Boolean
        get() = mGameSp.getBoolean(StringUtils.getString(R.string.setting_cf_kill_record_switch_id), false)

    override fun onEvent(event: String, params: Bundle) {
        LogUtils.w("event:$event is't register!")
    }

    override fun initEvent(): AIEventObserverDelegate {
        mEventMethodMap["com.tencent.tmgp.cf:playing"] = commonPlayingEvent()
        mEventMethodMap["com.tencent.tmgp.cf:loading"] = commonLoadingEvent()
        mEventMethodMap["com.tencent.tmgp.cf:enterApp"] = commonGameEnterEvent()
        mEventMethodMap["com.tencent.tmgp.cf:exitApp"] = commonGameExitEvent()
        // Checked only here, so a later change to the switch has no effect until initEvent runs
        // again.
        if (killSwitchState) {
            mEventMethodMap["com.tencent.tmgp.cf:kill"] = onKillEvent()
        }
        mEventMethodMap["com.tencent.tmgp.cf:gameEnd"] = onEndingEvent()
        // Runs after all puts, so the subscription list matches the map keys exactly.
        addInterestedEvents(mEventMethodMap.keys.toList())
        LogUtils.i("cf ai subscribe events ${mEventMethodMap.keys}")
        return this
    }

    /**
     * Posts AI_GAME_KILL_TRIGGER with trigger data and records a recognition dot for the package.
     * Unlike the end handler, it does not check hasGameStarted.
     */
    override fun onKillEvent(): (event: String, params: Bundle) -> Unit =
        { event, params ->
            MatchInfoDo.initSimpleEventByBundle(params)?.let {
                postCommand(Command.AI_GAME_KILL_TRIGGER,
                    it, TriggerInfoDo.genCF(event, params))
                RecordDotUtils.aiRecognizeEventDot("kill", it.pkgName)
            }
        }

    override fun onDeathEvent(): (event: String, params: Bundle) -> Unit =
        { _, _ ->
        }

    override fun onRebirthEvent(): (event: String, params: Bundle) -> Unit =
        { _, _ ->
        }

    /**
     * Ignored unless a match has started. Clearing the flag lets the next playing event post a new
     * start.
     */
    override fun onEndingEvent(): (event: String, params: Bundle) -> Unit =
        { event, params ->
            if (hasGameStarted) {
                postCommand(Command.AI_GAME_END,
                    MatchInfoDo.initEndEventByBundle(params), TriggerInfoDo.genCF(event, params))
                hasGameStarted = false
            }
        }
}
