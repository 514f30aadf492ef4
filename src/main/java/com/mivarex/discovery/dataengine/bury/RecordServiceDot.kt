/*
 * Builds and sends analytics events for the sharkBall, AI and manual recording switches, record
 * preview, recognized game events and death review. Each public method packs its arguments into a
 * hash map under the private key constants. It then serializes that map to JSON through
 * singleToJson and passes the string to dot with one BuriedEventEnum value. dot forwards to
 * BuriedPointUtil.report only when a JSON string exists, so a serialization failure drops that
 * event without an error. The object holds no mutable state, so calls may come in any order.
 */
package com.mivarex.discovery.dataengine.bury

import com.mivarex.discovery.common.util.BuriedPointUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.discoverer.Constants
import org.jetbrains.anko.attempt

object RecordServiceDot {

    const val RECOGNIZE_EVENT_KILL = "kill"
    const val RECOGNIZE_EVENT_REBIRTH = "rebirth"
    const val RECOGNIZE_EVENT_DEATH = "death"

    /**
     * Keys of the JSON payloads. sharkBall events name the app under KEY_PACKAGE ("package"),
     * while every other event uses KEY_PKG_NAME ("pkg_name"), so the two are not interchangeable.
     */
    private const val KEY_PKG_NAME = "pkg_name"
    private const val KEY_RESPOND = "respond"
    private const val KEY_STATE = "switch_state"
    private const val KEY_SWITCH_TYPE = "switch"
    private const val KEY_CALL_REASON = "call_reason"
    private const val KEY_CALLER = "caller"
    private const val KEY_INSTALL = "install"
    private const val KEY_CMD_MOMENT = "moment"
    private const val KEY_SHOW_FINAL_PAGE = "show_final_page"
    private const val KEY_CLICK_ACTION = "action"
    private const val KEY_PACKAGE = "package"
    private const val KEY_RECORD_DURATION = "duration"

    /**
     * Every caller passes a freshly built, non-null map, so a null here means Gson threw inside
     * attempt and the exception was swallowed; the event is then not reported.
     */
    private fun dot(eventEnum: BuriedEventEnum, data: String?) {
        data?.let { BuriedPointUtil.report(eventEnum.eventId, it) }
    }

    /**
     * 转为 JSON，失败时返回 null
     */
    private fun Any?.singleToJson(): String? = this?.let { attempt { JunkUtil.sGson.toJson(it) }.value }

    fun sharkBallImpression(pkg: String?) {
        dot(
            eventEnum = BuriedEventEnum.SHARKBALL_TIMES,
            data = hashMapOf(
                KEY_PACKAGE to pkg
            ).singleToJson()
        )
    }

    fun sharkBallClick(pkg: String?, action: String?) {
        dot(
            eventEnum = BuriedEventEnum.SHARKBALL_CLICK,
            data = hashMapOf(
                KEY_PACKAGE to pkg,
                KEY_CLICK_ACTION to action
            ).singleToJson()
        )
    }

    /**
     * Sends the same package and duration payload as sharkBallRecordDuration but under
     * SHARKBALL_DWELL_TIME. The duration goes out as a JSON string, so 1500 becomes "1500", not a
     * number.
     */
    fun sharkBallDwellTime(pkg: String?, duration: Long) {
        dot(
            eventEnum = BuriedEventEnum.SHARKBALL_DWELL_TIME,
            data = hashMapOf(
                KEY_PACKAGE to pkg,
                KEY_RECORD_DURATION to duration.toString()
            ).singleToJson()
        )
    }

    /**
     * Identical payload to sharkBallDwellTime, reported as SHARKBALL_SHOW_TIME.
     */
    fun sharkBallRecordDuration(pkg: String?, duration: Long) {
        dot(
            eventEnum = BuriedEventEnum.SHARKBALL_SHOW_TIME,
            data = hashMapOf(
                KEY_PACKAGE to pkg,
                KEY_RECORD_DURATION to duration.toString()
            ).singleToJson()
        )
    }

    /**
     * AI游戏加载
     */
    fun aiRegisterDot(pkg: String?, status: Boolean) {
        // status goes out as a JSON boolean under "respond", unlike durations, which are turned
        // into strings.
        dot(
            eventEnum = BuriedEventEnum.AI_REGISTER,
            data = hashMapOf(
                KEY_PKG_NAME to pkg,
                KEY_RESPOND to status
            ).singleToJson()
        )
    }

    /**
     * AI游戏卸载
     */
    fun aiUnRegisterDot(pkg: String?, status: Boolean) {
        dot(
            eventEnum = BuriedEventEnum.AI_UN_REGISTER,
            data = hashMapOf(
                KEY_PKG_NAME to pkg,
                KEY_RESPOND to status
            ).singleToJson()
        )
    }

    /**
     * 录制预览
     */
    fun recordPreviewDot(pkg: String?, showFinalPage: Boolean) {
        dot(
            eventEnum = BuriedEventEnum.RECORD_PREVIEW,
            data = hashMapOf(
                KEY_PKG_NAME to pkg,
                KEY_SHOW_FINAL_PAGE to showFinalPage
            ).singleToJson()
        )
    }

    /**
     * ai录制开关
     */
    fun aiRecordSwitchDot(switchKey:String,pkg: String?, status: Boolean, isInstall: Boolean) {
        // status is written twice, under the caller-supplied switchKey and under "switch_state".
        // Entries go in listed order, so if switchKey equals a later fixed key such as "pkg_name"
        // or "install", that later value replaces it.
        dot(
            eventEnum = BuriedEventEnum.AI_SWITCH_STATUS,
            data = hashMapOf(
                switchKey to status,
                KEY_PKG_NAME to pkg,
                KEY_STATE to status,
                KEY_INSTALL to isInstall
            ).singleToJson()
        )
    }

    /**
     * 外部调用录制开关上报
     */
    fun aiRecordSwitchCalledDot(caller: String?, gamePkg: String? = "", status: Boolean, reason: Constants.SwitchReason) {
        // Shares RECORD_SWITCH_CALLED with manualRecordSwitchCalledDot; the two are told apart
        // only by "switch" being "ai" or "manual". gamePkg defaults to an empty string, and reason
        // contributes only its code.
        dot(
            eventEnum = BuriedEventEnum.RECORD_SWITCH_CALLED,
            data = hashMapOf(
                KEY_SWITCH_TYPE to "ai",
                KEY_STATE to status,
                KEY_CALLER to caller,
                KEY_PKG_NAME to gamePkg,
                KEY_CALL_REASON to reason.code
            ).singleToJson()
        )
    }

    /**
     * 外部调用录制开关上报
     */
    fun manualRecordSwitchCalledDot(caller: String?, gamePkg: String? = "", status: Boolean, reason: Constants.SwitchReason) {
        dot(
            eventEnum = BuriedEventEnum.RECORD_SWITCH_CALLED,
            data = hashMapOf(
                KEY_SWITCH_TYPE to "manual",
                KEY_STATE to status,
                KEY_CALLER to caller,
                KEY_PKG_NAME to gamePkg,
                KEY_CALL_REASON to reason.code
            ).singleToJson()
        )
    }

    /**
     * ai游戏事件识别上报
     */
    fun aiRecognizeEventDot(cmdMoment: String, gamePkg: String?) {
        // cmdMoment is reported exactly as passed, under "moment", with no check against any set
        // of values.
        dot(
            eventEnum = BuriedEventEnum.AI_RECOGNIZE_EVENT,
            data = hashMapOf(
                KEY_CMD_MOMENT to cmdMoment,
                KEY_PKG_NAME to gamePkg
            ).singleToJson()
        )
    }


    /**
     * 外部调用录制停止
     */
    fun specialRecordStopped(caller: String?, gamePkg: String?, callReason: Constants.StopRecordReason) {
        // Only the reason's code is serialized, under "call_reason", next to the caller and the
        // game package.
        dot(
            eventEnum = BuriedEventEnum.OUTER_STOP_RECORD,
            data = hashMapOf(
                KEY_CALLER to caller,
                KEY_CALL_REASON to callReason.code,
                KEY_PKG_NAME to gamePkg
            ).singleToJson()
        )
    }

    /**
     * 死亡回顾展示上报
     */
    fun deathReviewShow(gamePkg: String?) {
        // The three death review events carry the same single-key payload, {"pkg_name": gamePkg},
        // and differ only in event id.
        dot(
            eventEnum = BuriedEventEnum.DEATH_REVIEW_SHOW,
            data = hashMapOf(
                KEY_PKG_NAME to gamePkg
            ).singleToJson()
        )
    }

    /**
     * 死亡回顾点击上报
     */
    fun deathReviewClick(gamePkg: String?) {
        dot(
            eventEnum = BuriedEventEnum.DEATH_REVIEW_CLICK,
            data = hashMapOf(
                KEY_PKG_NAME to gamePkg
            ).singleToJson()
        )
    }

    /**
     * 死亡回顾中播放器关闭上报
     */
    fun deathPlayerClose(gamePkg: String?) {
        dot(
            eventEnum = BuriedEventEnum.DEATH_PLAYER_CLOSE,
            data = hashMapOf(
                KEY_PKG_NAME to gamePkg
            ).singleToJson()
        )
    }
}
