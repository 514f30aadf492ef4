/*
 * Maps one game's recognition event keys to handler lambdas and subscribes to exactly those keys.
 * initEvent binds the shared playing, loading, enter and exit handlers, adds the kill handler only
 * when the kill replay setting is on, and always binds the end handler. The end handler posts at
 * most one end command per started game, guarded by the shared hasGameStarted flag.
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

class CodEventObserver : AIEventObserverDelegate() {

    /**
     * 判断击杀游戏击杀回放事件开关状态
     * true：开
     * false：关（默认）
     */
    private val killSwitchState: Boolean
        get() = mGameSp.getBoolean(StringUtils.getString(R.string.setting_cod_kill_record_switch_id), false)

    override fun onEvent(event: String, params: Bundle) {
        LogUtils.w("event:$event is't register!")
    }

    override fun initEvent(): AIEventObserverDelegate {
        mEventMethodMap["com.tencent.tmgp.cod:playing"]=commonPlayingEvent()
        mEventMethodMap["com.tencent.tmgp.cod:loading"]=commonLoadingEvent()
        mEventMethodMap["com.tencent.tmgp.cod:enterApp"]=commonGameEnterEvent()
        mEventMethodMap["com.tencent.tmgp.cod:exitApp"]=commonGameExitEvent()
        // 绑定击杀游戏击杀回放事件
        if (killSwitchState) {
            // The switch is read from preferences only at this point. Changing the setting later
            // has no effect until initEvent runs again.
            mEventMethodMap["com.tencent.tmgp.cod:kill"] = onKillEvent()
        }
        // 绑定游戏结束事件
        mEventMethodMap["com.tencent.tmgp.cod:gameEnd"] = onEndingEvent()
        // This must come after every binding, because only keys already in the map are subscribed.
        addInterestedEvents(mEventMethodMap.keys.toList())
        LogUtils.i("cod ai subscribe events " + mEventMethodMap.keys)
        return this
    }

    override fun onKillEvent(): (event: String, params: Bundle) -> Unit {
        return { event: String, params: Bundle ->
            val mid = MatchInfoDo.initSimpleEventByBundle(params)
            // If the bundle yields no match info, the event is dropped, and neither a command nor
            // a dot is recorded.
            if (mid != null) {
                // 2：保存击杀录像
                postCommand(
                    Command.AI_GAME_KILL_TRIGGER,
                    mid,
                    TriggerInfoDo.genCod(event, params))
                RecordDotUtils.aiRecognizeEventDot("kill", mid.pkgName)
            }
        }
    }

    /**
     * This returns a no-op, and initEvent never binds it for this game.
     */
    override fun onDeathEvent(): (event: String, params: Bundle) -> Unit {
        // 不处理死亡事件
        return { _, _ ->

        }
    }

    override fun onRebirthEvent(): (event: String, params: Bundle) -> Unit {
        // 不处理复活事件
        return { _, _ ->

        }
    }

    override fun onEndingEvent(): (event: String, params: Bundle) -> Unit {
        return { event: String, params: Bundle ->
            if(hasGameStarted) {
                // 3：游戏结束
                postCommand(
                    Command.AI_GAME_END,
                    MatchInfoDo.initEndEventByBundle(params),
                    TriggerInfoDo.genCF(event, params))
                // Clearing the flag turns any further end event into a no-op until the flag is set
                // true again. As a result, one match yields one end command.
                hasGameStarted = false
            }
        }
    }
}
