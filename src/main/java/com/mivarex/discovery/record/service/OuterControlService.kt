/*
 * Turns commands that other apps send by Intent into record control steps run by an
 * OuterScenesEventHandler. onStartCommand reads orientation, caller and match info from the intent
 * and maps the command through exchangeCommand to a Command code. It then adds caller and
 * game_info extras back onto the intent and hands it to the handler: fade-out runs at once, while
 * fade-in and all other codes are passed a 200 ms delay. The handler is created in onCreate and
 * released in onDestroy.
 */
package com.mivarex.discovery.record.service

import android.content.Intent
import android.os.Parcelable
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.discoverer.Constants
import com.mivarex.discovery.discoverer.GameSwitchCRHelper
import com.mivarex.discovery.record.R
import com.mivarex.discovery.record.base.IRecordBaseService
import com.mivarex.discovery.record.constants.Command
import com.mivarex.discovery.record.helper.FloatBallHelper
import com.mivarex.discovery.record.protocol.MatchInfoDo
import com.mivarex.discovery.record.protocol.RecordConfigDo
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils

// 外部命令入口,将外部传入的命令转换为录屏控制指令
class OuterControlService : IRecordBaseService() {
    private var mSceneEventsHandler: OuterScenesEventHandler? = null
    override fun onCreate() {
        super.onCreate()
        mSceneEventsHandler = OuterScenesEventHandler(this)
    }


    /**
     * 处理外部传入的录屏命令
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        val paramIntent = intent ?: return START_NOT_STICKY
        // A value of -1 means the extra is absent, so the orientation already stored in the shared
        // RecordConfigDo is kept.
        val orientation = paramIntent.getIntExtra("orientation", -1)
        if (orientation != -1) {
            RecordConfigDo.mOrientation = orientation
        }
        val caller = paramIntent.getStringExtra("caller") ?: ""
        LogUtils.i("out call from package:$caller")
        // Without match info the intent is dropped before exchangeCommand, so none of its toasts
        // or stop reports happen.
        val gameMatch = MatchInfoDo.initSimpleEventByIntent(paramIntent) ?: return START_NOT_STICKY
        exchangeCommand(
            paramIntent,
            gameMatch,
            caller
        ).run {
            // A null result from ignore2Null against -1 ends the command here; any other value
            // goes on to the dispatch below.
            JunkUtil.ignore2Null(this, -1) ?: return START_NOT_STICKY
        }.let {
            // Caller and match info are written back onto the same intent, so both travel with it
            // to the handler.
            paramIntent.putExtra("caller", caller).putExtra("game_info", gameMatch as Parcelable)
            when (it) {
                // Fade-out goes straight to the handler with no delay, while fade-in and every
                // other code are given 200 ms.
                Command.SCENES_FADE_OUT -> {
                    // fade out
                    mSceneEventsHandler?.fadeOut(paramIntent)
                    LogUtils.w("command is fade out, drop all other commands")
                }
                Command.SCENES_FADE_IN -> {
                    // start up
                    mSceneEventsHandler?.fadeIn(paramIntent, 200L)
                    LogUtils.i("command is fade in, enjoy sharktime")
                }
                else -> {
                    mSceneEventsHandler?.let { handler ->
                        OuterEventHelper.postCommand(handler, it, paramIntent, 200L)
                    }
                }
            }
        }
        // Every path returns START_NOT_STICKY, so after the process is killed the system does not
        // recreate the service with a null intent.
        return START_NOT_STICKY
    }



    private fun exchangeCommand(
        outerIntent: Intent,
        matchInfo: MatchInfoDo,
        caller: String
    ): Int {
        // The command is read as a String first. Otherwise an integer extra is used, and a missing
        // or empty value gives -1.
        val commandValue = outerIntent.getStringExtra("commandAction").takeIf {
            !it.isNullOrEmpty()
        } ?: return outerIntent.getIntExtra("commandAction", -1)
        LogUtils.i("outer incoming command:$commandValue,package name:${matchInfo.pkgName}")
        // Both switch states are read for every string command, but only the four stop commands
        // use them, and only to decide whether to show a toast.
        val aiOpen = GameSwitchCRHelper.isCurrentAIOpened(
            Utils.getApp(),
            matchInfo.pkgName,
            false
        )
        val floatOpen = FloatBallHelper.getManualSwitchState()

        return when (commandValue) {
            "dock_game_start" -> {
                Command.SCENES_FADE_IN
            }
            "dock_roast_mode" -> {
                // The four stop commands share one pattern. They show a toast only when AI or
                // manual recording is on, report the stop reason with caller and package through
                // RecordDotUtils, and then return fade-out.
                if (aiOpen || floatOpen) {
                    ToastUtils.showLong(R.string.record_game_boost_hint)
                }
                RecordDotUtils.specialRecordStopped(
                    caller,
                    matchInfo.pkgName,
                    Constants.StopRecordReason.DOCK_ROAST_MODE
                )

                Command.SCENES_FADE_OUT
            }
            "dock_game_end" -> {
                Command.SCENES_FADE_OUT
            }
            "game_float_change" -> {
                Command.MANUAL_FLOAT_CHANGED
            }
            "pmr_performance" -> {
                if (aiOpen || floatOpen) {
                    ToastUtils.showLong(R.string.record_performance_block_hint)
                }
                RecordDotUtils.specialRecordStopped(
                    caller,
                    matchInfo.pkgName,
                    Constants.StopRecordReason.PMR_PERFORMANCE
                )

                Command.SCENES_FADE_OUT
            }
            "pmr_energy_save" -> {
                if (aiOpen || floatOpen) {
                    ToastUtils.showLong(R.string.record_low_power_block_hint)
                }
                RecordDotUtils.specialRecordStopped(
                    caller,
                    matchInfo.pkgName,
                    Constants.StopRecordReason.PMR_ENERGY_SAVE
                )

                Command.SCENES_FADE_OUT
            }
            "dock_block_list" -> {
                if (aiOpen || floatOpen) {
                    // 黑名单提示
                    ToastUtils.showLong(R.string.record_block_list_hint)
                }
                RecordDotUtils.specialRecordStopped(
                    caller,
                    matchInfo.pkgName,
                    Constants.StopRecordReason.DOCK_BLOCK_LIST
                )

                Command.SCENES_FADE_OUT
            }
            "apm_open_ai" -> {
                Command.APM_OPEN_AI
            }
            else -> {
                // An unknown string is tried as a number: for example, "7" gives 7 and "abc" gives
                // -1.
                commandValue.toIntOrNull() ?: -1
            }
        }
    }






    override fun onDestroy() {
        // The handler is released before the base class is torn down.
        mSceneEventsHandler?.releaseHost(null, false)
        super.onDestroy()
    }
}
