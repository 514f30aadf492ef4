/*
 * Binds this game's recognition event keys to handlers and subscribes to them. Three preference
 * switches decide which optional handlers exist. initEvent always binds the shared lifecycle
 * handlers and the end handler, and adds the kill, death and birth handlers only when their switch
 * is on at that moment. Kill and death events each post their own trigger command plus a dot, and
 * birth only records a dot. The end event posts one end command per started game and, depending on
 * the death review switch, hides the death review float.
 */
package com.mivarex.discovery.record.observer

import android.os.Bundle
import com.mivarex.discovery.record.R
import com.mivarex.discovery.record.constants.Command
import com.mivarex.discovery.record.protocol.LazyConstants
import com.mivarex.discovery.record.protocol.MatchInfoDo
import com.mivarex.discovery.record.protocol.TriggerInfoDo
import com.mivarex.discovery.record.service.RecordDotUtils
import com.mivarex.discovery.record.service.RecordFloatShowService
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils

// AI识别事件订阅者
class KplEventObserver : AIEventObserverDelegate() {

    /**
     * 判断击杀游戏击杀回放事件开关状态
     * true：开
     * false：关（默认）
     */
    private val killSwitchState: Boolean
        get() = mGameSp.getBoolean(StringUtils.getString(R.string.setting_kpl_kill_record_switch_id), false)

    /**
     * 判断击杀游戏死亡回放事件开关状态
     * true：开
     * false：关（默认）
     */
    private val deathSwitchState: Boolean
        get() = mGameSp.getBoolean(StringUtils.getString(R.string.setting_kpl_dead_record_switch_id), false)

    /**
     * 判断击杀死亡复盘事件开关状态
     * true：开
     * false：关（默认）
     */
    private val deathReviewSwitchState: Boolean
        get() = mGameSp.getBoolean(StringUtils.getString(R.string.setting_kpl_dead_review_switch_id), false)

    override fun onEvent(event: String, params: Bundle) {
        LogUtils.w("even:$event is't register!")
    }

    /**
     * Each switch getter re-reads preferences, so the bindings reflect the settings as they stand
     * when this runs.
     */
    override fun initEvent(): AIEventObserverDelegate {
        mEventMethodMap["com.tencent.tmgp.sgame:playing"] = commonPlayingEvent()
        mEventMethodMap["com.tencent.tmgp.sgame:loading"] = commonLoadingEvent()
        mEventMethodMap["com.tencent.tmgp.sgame:enterApp"] = commonGameEnterEvent()
        mEventMethodMap["com.tencent.tmgp.sgame:exitApp"] = commonGameExitEvent()
        // 绑定击杀游戏击杀回放事件
        if (killSwitchState) {
            mEventMethodMap["com.tencent.tmgp.sgame:kill"] = onKillEvent()
        }
        // 绑定击杀游戏死亡回放事件
        if (deathSwitchState) {
            mEventMethodMap["com.tencent.tmgp.sgame:dead"] = onDeathEvent()
        }
        // 绑定死亡复盘开局事件
        if (deathReviewSwitchState) {
            // The birth key is gated by the death review switch rather than by a switch of its
            // own.
            mEventMethodMap["com.tencent.tmgp.sgame:birth"] = onRebirthEvent()
        }
        // 绑定游戏结束事件
        mEventMethodMap["com.tencent.tmgp.sgame:gameEnd"] = onEndingEvent()
        // Only the keys bound above are subscribed. A switch turned on after this call stays
        // unsubscribed until initEvent runs again.
        addInterestedEvents(mEventMethodMap.keys.toList())
        LogUtils.i("kpl ai subscribe events " + mEventMethodMap.keys)
        return this
    }

    override fun onKillEvent(): (event: String, params: Bundle) -> Unit {
        return { event: String, params: Bundle ->
            val mid = MatchInfoDo.initSimpleEventByBundle(params)
            if (mid != null) {
                // 2：保存击杀录像
                postCommand(
                    Command.AI_GAME_KILL_TRIGGER,
                    mid,
                    TriggerInfoDo.genKpl(event, params))
                RecordDotUtils.aiRecognizeEventDot("kill", mid.pkgName)
            }
        }
    }

    override fun onDeathEvent(): (event: String, params: Bundle) -> Unit {
        return { event: String, params: Bundle ->
            val mid = MatchInfoDo.initSimpleEventByBundle(params)
            // Events whose bundle yields no match info are dropped without a command or a dot, the
            // same as kills.
            if (mid != null) {
                // 2560：保存死亡录像
                postCommand(
                    Command.AI_GAME_DEATH_TRIGGER,
                    mid,
                    TriggerInfoDo.genKpl(event, params))
                RecordDotUtils.aiRecognizeEventDot("death", mid.pkgName)
            }
        }
    }

    override fun onRebirthEvent(): (event: String, params: Bundle) -> Unit {
        // This ignores both the event and the bundle, and always tags the dot with the fixed
        // package constant.
        return { _, _ ->
            RecordDotUtils.aiRecognizeEventDot("rebirth", LazyConstants.KPL_PKG_NAME)
        }
    }

    override fun onEndingEvent(): (event: String, params: Bundle) -> Unit {
        return { event: String, params: Bundle ->
            if (hasGameStarted) {
                // 3：游戏结束
                postCommand(
                    Command.AI_GAME_END,
                    MatchInfoDo.initEndEventByBundle(params),
                    TriggerInfoDo.genKpl(event, params))
                // Resetting the flag means a repeated end event neither posts a second command nor
                // tries to hide the float again.
                hasGameStarted = false
                //游戏结束，隐藏死亡复盘悬浮。
                if (deathReviewSwitchState) {
                    // The switch is re-read here, so the float is hidden according to the current
                    // setting, which may differ from the one seen when the events were bound.
                    RecordFloatShowService.hideDeathReviewFloat()
                }
            }
        }
    }


    /**
     * This delegates wholly to the base class and adds no behavior of its own.
     */
    override fun onPlaying(params: Bundle) {
        super.onPlaying(params)
    }
}
