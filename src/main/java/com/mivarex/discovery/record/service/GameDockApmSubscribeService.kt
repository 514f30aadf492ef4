/*
 * Shows and hides an APM float for a game dock in response to game start and stop events and to
 * taps on this plugin's dock entry. Lifecycle callbacks check two things, the switch saved in the
 * "discovery" preferences and whether RecordControlService is running, and then hand fading and
 * the switch dialog to GameDockApmSubscribeHandler. The running game's package is kept in
 * currentRunningPkg and sent to foreground services inside a MatchInfoDo.
 */
package com.mivarex.discovery.record.service

import android.content.Context
import android.content.Intent
import com.mivarex.discovery.discoverer.util.CPSPUtils
import com.mivarex.discovery.gameapm.viewmodel.ApmFloatVM
import com.mivarex.discovery.record.R
import com.mivarex.discovery.record.helper.FloatBallHelper
import com.mivarex.discovery.record.protocol.MatchInfoDo
import com.mivarex.gamedock.plugin.GameDockPluginService
import com.mivarex.gamedock.plugin.Plugin
import com.mivarex.gamedock.plugin.annotation.Requirements
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import java.lang.ref.WeakReference

@Requirements(configs = ["apm.json"], description = "discovery apm plugin", version = 1)
class GameDockApmSubscribeService : GameDockPluginService() {
    companion object {
        private const val sWhoId = "discovery_apm"
        /**
         * Set in onCreate, and weak so that the companion does not keep a destroyed service alive.
         */
        private var instance: WeakReference<GameDockApmSubscribeService>? = null

        /**
         * Writes the flag that getApmSwitchState reads back from the same "discovery" store and
         * key.
         */
        fun setApmState(targetState: Boolean) {
            CPSPUtils.getInstance(Utils.getApp(), "discovery").put("dock_apm_state", targetState)
        }

        /**
         * A missing key reads as true, but if the read throws, state keeps its initial false. A
         * null context falls back to the application.
         */
        fun getApmSwitchState(context: Context? = null): Boolean {
            var state = false
            runCatching {
                state = CPSPUtils.getInstance(context ?: Utils.getApp(), "discovery")
                    .getBoolean("dock_apm_state", true)
            }.onFailure {
                it.printStackTrace()
            }
            return state
        }

        fun checkApmService(): Boolean {
            CPSPUtils.getInstance(Utils.getApp(), "game_sp_main")
            // The result depends only on whether RecordControlService is running.
            return ServiceUtils.isServiceRunning(RecordControlService::class.java)
        }
    }

    /**
     * Lazy, so the handler is only built on first use and is bound to this service.
     */
    private val mGameDockApmSubscribeHandler: GameDockApmSubscribeHandler by lazy {
        GameDockApmSubscribeHandler(this)
    }

    /**
     * Holds this placeholder until onGameRunning runs, and onGameStopping resets it to "init". Any
     * click before a game runs passes the placeholder to isSupportGame and MatchInfoDo.
     */
    private var currentRunningPkg: String = "GameDockApmSubscribeService-init-pkg"

    override fun onCreate() {
        super.onCreate()
        instance = WeakReference<GameDockApmSubscribeService>(this)
        // If the float service is already running when the plugin is created, fade it out.
        if (checkApmService()) {
            mGameDockApmSubscribeHandler.fadeOut()
        }
        FloatBallHelper.setLauncherIntoGame(sWhoId, 0)
    }

    override fun onGameDockHiding(value: Int) {
        super.onGameDockHiding(value)
    }

    override fun onGameDockShowing(value: Int) {
        super.onGameDockShowing(value)
    }

    override fun onGameRunning(packageName: String?) {
        super.onGameRunning(packageName)
        // apply returns its non-null receiver, so the elvis fadeOut runs only when packageName is
        // null.
        packageName?.apply {
            currentRunningPkg = this
            // If the switch is on, fade in. If it is off and the service runs, fade out. If it is
            // off and the service is stopped, do nothing.
            if (getApmSwitchState()) {
                mGameDockApmSubscribeHandler.fadeIn()
            } else if (checkApmService()) {
                mGameDockApmSubscribeHandler.fadeOut()
            }

        } ?: mGameDockApmSubscribeHandler.fadeOut()
    }

    override fun onGameStopping(packageName: String?) {
        super.onGameStopping(packageName)
        // Otherwise, drop any queued handler messages so that no pending fade or dialog fires
        // after the game has stopped.
        if (checkApmService()) {
            LogUtils.i("apm service is already running, going to fade out")
            mGameDockApmSubscribeHandler.fadeOut()
        } else {
            LogUtils.i("GameDockApmSubscribeHandler clear all message")
            mGameDockApmSubscribeHandler.removeCallbacksAndMessages(null)
        }
        currentRunningPkg = "init"
    }

    override fun onPluginChanged(plugin: Plugin?) {
        super.onPluginChanged(plugin)
        plugin?.action?.apply {
            // Only actions addressed to this plugin's id are handled.
            this.takeIf { this.who == sWhoId }?.let {
                val action = it.action
                val apmSwitchState = getApmSwitchState()
                LogUtils.i("apm switch state $apmSwitchState packageName $currentRunningPkg")
                // 1: click, 2: long click
                when (action) {
                    1 -> {
                        // return leaves onPluginChanged entirely, so the dock stays visible after
                        // the toast.
                        if (!ApmFloatVM.isSupportGame(currentRunningPkg)) {
                            ToastUtils.showLong(getString(R.string.apm_not_support_game))
                            return
                        }

                        // When the switch is off, the handler shows a dialog instead of the float.
                        if (apmSwitchState) {
                            showApmFloat()
                            hideGameDock()
                        } else {
                            mGameDockApmSubscribeHandler.sendEmptyMessage(GameDockApmSubscribeHandler.SHOW_SWITCH_DIALOG)
                        }
                    }
                    2 -> {
                        LogUtils.i("long click ,jump to main")
                        jumpToMain()
                        hideGameDock()
                    }
                }
            }
        }
    }

    override fun onDockDataChanged(type: Int, json: String?) {
        super.onDockDataChanged(type, json)
        LogUtils.i("onDockDataChanged type $type json $json")
        when (type) {
            21 -> {
                // "unbind" needs no handling here
                if (json == "unbind") {
                }
            }
        }
    }

    fun showApmFloat() {
        // The callback runs with the stored count. With a count of 0 only a toast appears, and the
        // service is started only when the count is above 0.
        ApmFloatVM.getInstance().queryCount {
            LogUtils.i("apm count $it")
            if (it > 0) {
                startForegroundService(Intent(this, RecordControlService::class.java).apply {
                    putExtra(
                        "game_info",
                        MatchInfoDo(pkgName = currentRunningPkg))
                    putExtra(
                        "command_action",
                        ApmHandler.SHOW_FLOAT
                    )
                })
            } else ToastUtils.showLong(getString(R.string.apm_no_last_game_info))
        }
    }

    private fun jumpToMain() {
        // runCatching makes a missing activity for this implicit action log an error instead of
        // crashing the service.
        runCatching {
            Intent("com.mivarex.discovery.main").apply {
                putExtra("trans_flag_1", 2)
                putExtra("trans_flag_2", "gamedock")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(this)
            }
        }.onFailure {
            LogUtils.e("start main home activity error")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Fades the float out when the plugin is destroyed.
        mGameDockApmSubscribeHandler.fadeOut()
    }

    fun sendOpenAICommend() {
        startForegroundService(
            Intent(this, OuterControlService::class.java).apply {
                putExtra(
                    "game_info",
                    MatchInfoDo(pkgName = currentRunningPkg)
                )
                // The key here is "commandAction", unlike the "command_action" key that is sent to
                // RecordControlService.
                putExtra("commandAction", "apm_open_ai")
                putExtra("caller", packageName)
            }
        )
    }
}
