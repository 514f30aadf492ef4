package com.mivarex.discovery.record.service

import android.content.Context
import android.content.Intent
import android.os.Handler
import gxd.app.AlertDialog
import com.mivarex.discovery.record.service.changeFloatState as changeFloat
import com.mivarex.discovery.record.service.isStorageNotEnough as storageNotEnough

/**
 * The top-level functions of OuterEventHelper.kt (facade OuterEventHelperKt) as members of an
 * object, for the callers that write `OuterEventHelper.x(receiver, ...)`. Each member forwards to
 * the top-level one.
 */
object OuterEventHelper {
    fun postCommand(handler: Handler, command: Int, intent: Intent?, delay: Long = 0L) =
        handler.postCommand(command, intent, delay)

    fun isStorageNotEnough(): Boolean = storageNotEnough()

    fun changeFloatState(targetFloatState: Boolean, gamePkg: String, caller: String?) =
        changeFloat(targetFloatState, gamePkg, caller)

    fun toggleSharkBall(
        handler: OuterScenesEventHandler, context: Context, pkgName: String, caller: String?
    ): AlertDialog? = handler.toggleSharkBall(context, pkgName, caller)

    fun showHighRefreshRateHintDialog(
        handler: OuterScenesEventHandler,
        context: Context,
        originAISwitchState: Boolean,
        aiSwitchVisibility: Boolean,
        originManualSwitchState: Boolean,
        manualSwitchVisibility: Boolean,
        pkgName: String,
        caller: String?
    ): AlertDialog = handler.showHighRefreshRateHintDialog(
        context, originAISwitchState, aiSwitchVisibility, originManualSwitchState,
        manualSwitchVisibility, pkgName, caller
    )

    fun showNormalRefreshRateHintDialog(
        handler: OuterScenesEventHandler, context: Context, startAI: Boolean, pkgName: String, caller: String?
    ): AlertDialog = handler.showNormalRefreshRateHintDialog(context, startAI, pkgName, caller)
}
