/*
 * Passes analytics dot calls one to one to RecordServiceDot with unchanged arguments, and holds
 * string values for the ball-click action. The first six carry @JvmStatic so Java can call them
 * statically; Java reaches the rest through the object instance.
 */
package com.mivarex.record.service

import com.mivarex.discovery.dataengine.bury.RecordServiceDot
import com.mivarex.game_helper.SpCRHelper
import kotlin.jvm.JvmStatic

object RecordDotUtils {
    @JvmStatic
    fun sharkBallImpression(pkg: String?) = RecordServiceDot.sharkBallImpression(pkg)
    @JvmStatic
    fun sharkBallClick(pkg: String?, action: String?) = RecordServiceDot.sharkBallClick(pkg, action)
    @JvmStatic
    fun sharkBallDwellTime(pkg: String?, duration: Long) = RecordServiceDot.sharkBallDwellTime(pkg, duration)
    @JvmStatic
    fun sharkBallRecordDuration(pkg: String?, duration: Long) = RecordServiceDot.sharkBallRecordDuration(pkg, duration)
    @JvmStatic
    fun aiRegisterDot(pkg: String?, status: Boolean) = RecordServiceDot.aiRegisterDot(pkg, status)
    @JvmStatic
    fun aiUnRegisterDot(pkg: String?, status: Boolean) = RecordServiceDot.aiUnRegisterDot(pkg, status)
    fun recordPreviewDot(pkg: String?, showFinalPage: Boolean) = RecordServiceDot.recordPreviewDot(pkg, showFinalPage)
    fun aiRecordSwitchDot(pkg: String?, status: Boolean, isInstall: Boolean) = RecordServiceDot.aiRecordSwitchDot(pkg, status, isInstall)
    fun floatRecordSwitchDot(pkg: String?, status: Boolean) = RecordServiceDot.floatRecordSwitchDot(pkg, status)
    /**
     * Forwards to manualRecordSwitchCalledDot, whose name differs from this wrapper's.
     */
    fun recordSwitchCalledDot(caller: String?, gamePkg: String?, status: Boolean, reason: SpCRHelper.SwitchReason) = RecordServiceDot.manualRecordSwitchCalledDot(caller, gamePkg, status, reason)
    fun aiRecognizeEventDot(commandAction: String, gamePkg: String?) = RecordServiceDot.aiRecognizeEventDot(commandAction, gamePkg)
    fun specialRecordStopped(caller: String?, gamePkg: String?, callReason: SpCRHelper.StopRecordReason) = RecordServiceDot.specialRecordStopped(caller, gamePkg, callReason)


    //Dot Value
    const val BALL_CLICK_RECORD = "action"
    /**
     * These compile-time strings have the type expected by the action argument of sharkBallClick.
     */
    const val BALL_CLICK_FREEZING = "freezing"
    const val BALL_CLICK_TIME_SETTING = "time_setting"


}
