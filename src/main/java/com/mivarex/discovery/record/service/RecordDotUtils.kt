/*
 * Forwards record-service analytics events to RecordServiceDot. Each method passes its arguments
 * straight through, unchanged and in the same order, so it holds no state and needs no call order.
 * The constants are plain strings.
 */
package com.mivarex.discovery.record.service

import com.mivarex.discovery.dataengine.bury.RecordServiceDot
import com.mivarex.discovery.discoverer.Constants

object RecordDotUtils {
    /**
     * Compile-time string values; no method in this object reads them.
     */
    const val BALL_CLICK_RECORD = "action"
    const val BALL_CLICK_FREEZING = "freezing"
    const val BALL_CLICK_TIME_SETTING = "time_setting"

    @JvmStatic
    fun sharkBallImpression(pkg: String?) {
        RecordServiceDot.sharkBallImpression(pkg)
    }

    @JvmStatic
    fun sharkBallClick(pkg: String?, action: String?) {
        RecordServiceDot.sharkBallClick(pkg, action)
    }

    @JvmStatic
    fun sharkBallDwellTime(pkg: String?, duration: Long) {
        RecordServiceDot.sharkBallDwellTime(pkg, duration)
    }

    @JvmStatic
    fun sharkBallRecordDuration(pkg: String?, duration: Long) {
        RecordServiceDot.sharkBallRecordDuration(pkg, duration)
    }

    @JvmStatic
    fun aiRegisterDot(pkg: String?, status: Boolean) {
        RecordServiceDot.aiRegisterDot(pkg, status)
    }

    @JvmStatic
    fun aiUnRegisterDot(pkg: String?, status: Boolean) {
        RecordServiceDot.aiUnRegisterDot(pkg, status)
    }

    fun recordPreviewDot(pkg: String?, showFinalPage: Boolean) {
        RecordServiceDot.recordPreviewDot(pkg, showFinalPage)
    }

    fun aiRecordSwitchDot(
        switchKey: String, pkg: String?, status: Boolean, isInstall: Boolean
    ) {
        RecordServiceDot.aiRecordSwitchDot(switchKey, pkg, status, isInstall)
    }

    fun recordSwitchCalledDot(
        caller: String?, gamePkg: String?, status: Boolean, reason: Constants.SwitchReason
    ) {
        // The target has a different name, manualRecordSwitchCalledDot, but gets the same
        // arguments in the same order.
        RecordServiceDot.manualRecordSwitchCalledDot(caller, gamePkg, status, reason)
    }

    fun aiRecognizeEventDot(commandAction: String, gamePkg: String?) {
        RecordServiceDot.aiRecognizeEventDot(commandAction, gamePkg)
    }

    fun specialRecordStopped(
        caller: String?, gamePkg: String?, callReason: Constants.StopRecordReason
    ) {
        RecordServiceDot.specialRecordStopped(caller, gamePkg, callReason)
    }
}
