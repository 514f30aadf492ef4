/*
 * Maps the pubgmhd event names to handlers and turns kill, death and game-end events into record
 * commands and recognition dots. initEvent registers the shared playing, loading, enter and exit
 * handlers and adds the kill and death handlers only when their mGameSp switches are on. It then
 * registers the end handler and subscribes to all map keys. The kill and death handlers build a
 * MatchInfoDo and TriggerInfoDo.genPubg from the Bundle before posting. The death review switch is
 * not consulted at registration, only when a game ends.
 */
package com.mivarex.discovery.record.observer

import android.os.Bundle
import com.mivarex.discovery.record.R
import com.mivarex.discovery.record.constants.Command
import com.mivarex.discovery.record.protocol.MatchInfoDo
import com.mivarex.discovery.record.protocol.TriggerInfoDo
import com.mivarex.discovery.record.service.RecordDotUtils
import com.mivarex.discovery.record.service.RecordFloatShowService
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils

class PubgEventObserver: AIEventObserverDelegate() {

    /**
     * Defaults to false, so an unset kill switch leaves the kill handler unregistered.
     */
    private fun getKillSwitchState() = mGameSp.getBoolean(StringUtils.getString(R.string.setting_pubg_kill_record_switch_id), false)

    private fun getDeathSwitchState() = mGameSp.getBoolean(StringUtils.getString(R.string.setting_pubg_dead_record_switch_id), false)

    private fun getDeathReviewSwitchState() = mGameSp.getBoolean(StringUtils.getString(R.string.setting_pubg_dead_review_switch_id), false)

    /**
     * Only logs a warning naming the event, and nothing is dispatched or posted from here.
     */
    override fun onEvent(event: String, params: Bundle) {
        LogUtils.w("event:$event is't register!")
    }

    override fun initEvent(): AIEventObserverDelegate  {
        mEventMethodMap["com.tencent.tmgp.pubgmhd:playing"] = commonPlayingEvent()
        mEventMethodMap["com.tencent.tmgp.pubgmhd:loading"] = commonLoadingEvent()
        mEventMethodMap["com.tencent.tmgp.pubgmhd:enterApp"] = commonGameEnterEvent()
        mEventMethodMap["com.tencent.tmgp.pubgmhd:exitApp"] = commonGameExitEvent()
        // The kill and death keys exist only if their switch was on during this call, while the
        // playing, loading, enterApp, exitApp and gameEnd keys are added every time.
        if (getKillSwitchState()) {
            mEventMethodMap["com.tencent.tmgp.pubgmhd:kill"] = onKillEvent()
        }
        if (getDeathSwitchState()) {
            mEventMethodMap["com.tencent.tmgp.pubgmhd:dead"] = onDeathEvent()
        }
        mEventMethodMap["com.tencent.tmgp.pubgmhd:gameEnd"] = onEndingEvent()
        addInterestedEvents(mEventMethodMap.keys.toList())
        LogUtils.i("pubg ai subscribe events ${mEventMethodMap.keys}")
        return this
    }

    /**
     * Returns a new lambda on each call, and a null MatchInfoDo ends it through return@lbd before
     * any command or dot.
     */
    override fun onKillEvent(): (event: String, params: Bundle) -> Unit = lbd@{ event, params  ->
        val mid = MatchInfoDo.initSimpleEventByBundle(params) ?: return@lbd
        this.postCommand(Command.AI_GAME_KILL_TRIGGER, mid, TriggerInfoDo.genPubg(event, params))
        RecordDotUtils.aiRecognizeEventDot("kill", mid.pkgName)
    }

    override fun onDeathEvent(): (event: String, params: Bundle) -> Unit = lbd@{ event, params  ->
        val mid = MatchInfoDo.initSimpleEventByBundle(params) ?: return@lbd
        val tid = TriggerInfoDo.genPubg(event, params)
        LogUtils.i("death type:${tid.videoType}")
        this.postCommand(Command.AI_GAME_DEATH_TRIGGER, mid, tid)
        RecordDotUtils.aiRecognizeEventDot("death", mid.pkgName)
    }

    //待定
    override fun onRebirthEvent(): (event: String, params: Bundle) -> Unit = {
        _, _ ->

    }

    /**
     * Returns at once while hasGameStarted is false, so repeated gameEnd events post AI_GAME_END
     * only once until the flag is set true again.
     */
    override fun onEndingEvent(): (event: String, params: Bundle) -> Unit =  lbd@{ event, params  ->
        if(!hasGameStarted) return@lbd
        this.postCommand(Command.AI_GAME_END, MatchInfoDo.initEndEventByBundle(params),
            TriggerInfoDo.genPubg(event, params))
        //防止游戏多次触发结束事件
        hasGameStarted = false
        // 隐藏死亡回顾
        if (getDeathReviewSwitchState()) {
            // The switch is read at game end, so the current setting decides whether the death
            // review float is hidden.
            RecordFloatShowService.hideDeathReviewFloat()
        }
    }
}
