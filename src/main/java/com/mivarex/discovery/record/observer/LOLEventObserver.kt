/*
 * Maps LOL event names to handlers and turns kill, death, rebirth and game-end events into record
 * commands and recognition dots. initEvent fills mEventMethodMap with the shared playing, loading,
 * enter and exit handlers. It adds the kill, death and rebirth handlers only when their switch in
 * mGameSp is on, then subscribes to every key in the map. The kill and death handlers build a
 * MatchInfoDo and a TriggerInfoDo from the event Bundle before posting the matching Command. The
 * end handler posts AI_GAME_END only while hasGameStarted is true, and then clears that flag.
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

class LOLEventObserver: AIEventObserverDelegate(){

    /**
     * Each switch reads a boolean from mGameSp keyed by a string resource and defaults to false,
     * so an unset setting counts as off.
     */
    private fun getKillSwitchState() = mGameSp.getBoolean(StringUtils.getString(R.string.setting_lol_kill_record_switch_id), false)

    private fun getDeathSwitchState() = mGameSp.getBoolean(StringUtils.getString(R.string.setting_lol_dead_record_switch_id), false)

    private fun getDeathReviewSwitchState() = mGameSp.getBoolean(StringUtils.getString(R.string.setting_lol_dead_review_switch_id), false)

    /**
     * Only logs a warning naming the event, and handles nothing itself.
     */
    override fun onEvent(event: String, params: Bundle) {
        LogUtils.w("event:$event is't register!")
    }

    override fun initEvent(): AIEventObserverDelegate {
        mEventMethodMap["com.tencent.lolm:playing"] = commonPlayingEvent()
        mEventMethodMap["com.tencent.lolm:loading"] = commonLoadingEvent()
        mEventMethodMap["com.tencent.lolm:enterApp"] = commonGameEnterEvent()
        mEventMethodMap["com.tencent.lolm:exitApp"] = commonGameExitEvent()
        // The switches are read only here, so which optional handlers get registered depends on
        // the settings at the moment initEvent runs.
        if (getKillSwitchState()) {
            mEventMethodMap["com.tencent.lolm:kill"] = onKillEvent()
        }
        if(getDeathSwitchState()) {
            mEventMethodMap["com.tencent.lolm:dead"] = onDeathEvent()
        }
        if(getDeathReviewSwitchState()) {
            mEventMethodMap["com.tencent.lolm:birth"] = onRebirthEvent()
        }
        mEventMethodMap["com.tencent.lolm:gameEnd"] = onEndingEvent()
        // This comes after every put so the subscription list covers each registered key, and
        // returning this allows calls to be chained.
        addInterestedEvents(mEventMethodMap.keys.toList())
        LogUtils.i("lol ai subscribe events ${mEventMethodMap.keys}")
        return this
    }

    /**
     * A null MatchInfoDo ends the lambda through return@lbd, so no command is posted and no dot is
     * recorded.
     */
    override fun onKillEvent(): (event: String, params: Bundle) -> Unit = lbd@{ event, params ->
        val mid = MatchInfoDo.initSimpleEventByBundle(params) ?: return@lbd
        val tid = TriggerInfoDo.genLOL(event, params)
        postCommand(Command.AI_GAME_KILL_TRIGGER, mid, tid)
        RecordDotUtils.aiRecognizeEventDot("kill", mid.pkgName)
    }

    override fun onDeathEvent(): (event: String, params: Bundle) -> Unit = lbd@{ event, params ->
        val mid = MatchInfoDo.initSimpleEventByBundle(params) ?: return@lbd
        val tid = TriggerInfoDo.genLOL(event, params)
        LogUtils.i("death type:${tid.videoType}")
        postCommand(Command.AI_GAME_DEATH_TRIGGER, mid, tid)
        RecordDotUtils.aiRecognizeEventDot("death", mid.pkgName)
    }

    /**
     * Ignores both arguments and only records a dot under LazyConstants.LOL_PKG_NAME.
     */
    override fun onRebirthEvent(): (event: String, params: Bundle) -> Unit = {
        _, _ ->
        RecordDotUtils.aiRecognizeEventDot("rebirth", LazyConstants.LOL_PKG_NAME)
    }

    override fun onEndingEvent(): (event: String, params: Bundle) -> Unit = lbd@{ event, params ->
        if(!hasGameStarted) return@lbd
        this.postCommand(Command.AI_GAME_END, MatchInfoDo.initEndEventByBundle(params),
            TriggerInfoDo.genLOL(event, params))
        //防止游戏多次触发结束事件
        hasGameStarted = false
        // 隐藏死亡回顾
        if (getDeathReviewSwitchState()) {
            // The death review switch is read again at game end rather than taken from initEvent,
            // so the current setting decides whether the float is hidden.
            RecordFloatShowService.hideDeathReviewFloat()
        }
    }
}
