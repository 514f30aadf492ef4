/*
 * Connects game-dock plugin callbacks to manual screen recording. It tracks the foreground game
 * package and drives a GameDockSubscribeHandler to fade in, fade out or toggle recording. The
 * package field starts as the SERVICE_INIT_PKG marker in onCreate. onGameRunning replaces it,
 * onGameStopping and onDestroy clear it to null, and onPluginChanged reads it to decide whether a
 * toggle is allowed. The companion keeps a weak reference to the live instance, so other code can
 * read the current package and keep the manual-switch preference in step with the plugin state
 * held under sWhoId.
 */
package com.mivarex.discovery.record.service

import android.content.Context
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.discoverer.GameSwitchCRHelper
import com.mivarex.discovery.discoverer.util.CPSPUtils
import com.mivarex.discovery.record.R
import com.mivarex.discovery.record.helper.FloatBallHelper
import com.mivarex.gamedock.plugin.GameDockPluginService
import com.mivarex.gamedock.plugin.Plugin
import com.mivarex.gamedock.plugin.annotation.Requirements
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import org.jetbrains.anko.attempt
import java.lang.ref.WeakReference

/**
 * 功能控制入口,负责通过快捷入口启停录屏
 */
// 该注解里定义插件需要用到的配置文件
@Requirements(
    configs = ["manual_ball.json"]
    , description = "float ball for manual record in discovery"
    , version = 1
)
class GameDockSubscribeService : GameDockPluginService() {
    // 记录当前游戏单品页面的包名
    private var mRunningGameScenesPkg: String? = null

    private val mHandler: GameDockSubscribeHandler by lazy {
        GameDockSubscribeHandler(this)
    }

    override fun onCreate() {
        super.onCreate()
        LogUtils.i("GameDockPluginService is created!")
        // This is published first so companion helpers such as currentRunningGamePkg and
        // setManualState can reach the instance. The weak reference does not keep the service
        // alive, and once it is cleared those helpers see null.
        instance = WeakReference(this)
        // This non-null marker stays until a game reports running. It separates "created, no game
        // yet" from null, which onGameStopping and onPluginChanged treat as being outside a game.
        mRunningGameScenesPkg = SERVICE_INIT_PKG

        if (checkRecordService()) {
            mHandler.fadeOut()
        }

        FloatBallHelper.setLauncherIntoGame(sWhoId, 0)
    }

    /**
     * 进入游戏场景时记录包名
     */
    override fun onGameRunning(packageName: String) {
        super.onGameRunning(packageName)
        LogUtils.i("enter game scenes:\norigin pkgName:$mRunningGameScenesPkg\nremote pkgName:$packageName")
        // The stored package, or an empty string when it is null, is the second argument. Only a
        // non-null result replaces the stored package and calls fadeIn; a null result leaves
        // everything unchanged.
        JunkUtil.ignore2Null(packageName, mRunningGameScenesPkg ?: "")?.let {
            mRunningGameScenesPkg = it
            mHandler.fadeIn()
        }
    }

    // AI开关或手动录屏开关是否打开
    private fun checkAllSwitch(): Boolean {
        val aiOpen = GameSwitchCRHelper.isCurrentAIOpened(Utils.getApp(), mRunningGameScenesPkg, false)
        val floatOpen = FloatBallHelper.getManualSwitchState()
        LogUtils.i("ai $aiOpen float $floatOpen")
        return aiOpen || floatOpen
    }

    override fun onGameDockShowing(view: Int) {
        super.onGameDockShowing(view)
        LogUtils.i("action code GameDockShowing :$view")
    }

    override fun onGameDockHiding(view: Int) {
        super.onGameDockHiding(view)
        LogUtils.i("action code onGameDockHiding :$view")
    }

    /**
     * 游戏退出时,停掉录屏服务
     */
    override fun onGameStopping(packageName: String) {
        super.onGameStopping(packageName)
        // A null package means the game already stopped, so repeated stop callbacks do nothing.
        if (mRunningGameScenesPkg == null) {
            return
        }
        LogUtils.i("exit game scenes:\norigin pkgName:$mRunningGameScenesPkg\nremote pkgName:$packageName")

        // If a record service is still running, the handler fades out. Otherwise every queued
        // message and callback on the handler is dropped, so nothing posted earlier runs after the
        // game has left.
        if (checkRecordService()) {
            LogUtils.i("some record service is already running,going to fade out")
            mHandler.fadeOut()
        } else {
            LogUtils.i("GameDockSubscribeHandler clear all message")
            mHandler.removeCallbacksAndMessages(null)
        }
        mRunningGameScenesPkg = null
    }

    /**
     * 首页点选录屏开关时,启停录屏服务
     */
    override fun onPluginChanged(plugin: Plugin?) {
        super.onPluginChanged(plugin)
        // Only actions whose who matches sWhoId are handled. A null plugin, a null action or
        // another id skips the whole method.
        val action = plugin?.action?.takeIf {
            sWhoId == it.who
        }
        action?.let {
            val actionCode = it.action
            // This is read before toggling. True means manual recording is on, so this click turns
            // it off and the block checks below are skipped. The read may also resync the plugin
            // state.
            val currentState = getManualState()
            LogUtils.i("action code:$actionCode,manual current state:$currentState")
            LogUtils.i("gamePkg $mRunningGameScenesPkg")

            when (actionCode) {
                1 -> {
                    // First gate: if the result for the stored package against the init marker is
                    // null or empty, the illegal-scenes toast is shown. Because let is inline, the
                    // bare return leaves onPluginChanged itself.
                    JunkUtil.ignore2Null(mRunningGameScenesPkg, SERVICE_INIT_PKG).let {
                        if (it.isNullOrEmpty()) {
                            LogUtils.i("record_illegal_scenes_hint")
                            ToastUtils.showLong(R.string.record_illegal_scenes_hint)
                            return
                        }
                    }
                    mRunningGameScenesPkg.let {
                        if (it == null) {
                            LogUtils.i("record_not_game_scenes_hint")
                            // 非游戏场景
                            ToastUtils.showLong(R.string.record_not_game_scenes_hint)
                            return
                        }
                        // 关闭录屏
                        if (currentState) {
                            // Turning off needs no checks, so only this let block is left and
                            // switchManualRecord below still runs.
                            return@let
                        }
                        // 开启录屏,配置判断
                        if (ScreenUtils.isPortrait()) {
                            // 竖屏
                            LogUtils.i("game:[$it] is portrait")
                            // Turning on is refused in portrait orientation and for packages the
                            // handler's whitelist check rejects. Each refusal returns from the
                            // whole method without toggling.
                            ToastUtils.showLong(R.string.record_portrait_block_hint)
                            return
                        }
                        if (!mHandler.isInWhiteList(it)) {
                            // 黑名单
                            LogUtils.i("record_block_list_hint")
                            ToastUtils.showLong(R.string.record_block_list_hint)
                            return
                        }
                    }
                    mHandler.switchManualRecord()
                    // currentState still holds the value read before the switch. False therefore
                    // means recording was just turned on, and the dock overlay is hidden.
                    if (!currentState) {
                        // 关闭游戏首页浮层
                        LogUtils.i("hideGameDock")
                        hideGameDock()
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onDockDataChanged(
        type: Int,
        json: String
    ) {
        super.onDockDataChanged(type, json)
        LogUtils.i("onDockDataChanged type $type json $json")

        when {
            // Only type 21 with the exact payload "unbind" fades out; every other pair is just
            // logged.
            type == 21 && json == "unbind" -> {
                mHandler.fadeOut()
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        mHandler.fadeOut()
        mRunningGameScenesPkg = null
        super.onDestroy()
        LogUtils.i("GameDockPluginService is destroyed!")
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogUtils.w("memory is trimmed,$level")
    }

    companion object {
        // init service
        const val SERVICE_INIT_PKG = "GameDockSubscribeService-init-created"
        private const val sWhoId = "discovery_manual_record_ball"
        // 内部使用,识别service
        private var instance: WeakReference<GameDockSubscribeService>? = null

        /**
         * 用于在外部获取当前service所在游戏的包名
         */
        internal fun currentRunningGamePkg(): String? {
            return instance?.get()?.mRunningGameScenesPkg
        }

        /**
         * 和游戏首页开关保持一致,存储在"game_sp_main"中
         */
        internal fun setManualState(targetState: Boolean) {
            // The preference is written first, and getManualState later trusts it. The plugin
            // state is then mirrored as 1 or 0. setState is skipped when it already matches, for
            // example targetState true with getState already 1.
            CPSPUtils.getInstance(Utils.getApp(), "game_sp_main")
                .put("record_config_manual_state", targetState)
            instance?.get()?.let {
                val iState = if (targetState) 1 else 0
                if (it.getState(sWhoId) != iState) {
                    it.setState(sWhoId, iState)
                }
            }
        }

        internal fun getManualState(context: Context? = null): Boolean {
            // The state stays false if reading the preference throws, because attempt only
            // captures the error, which is then printed.
            var state = false
            attempt {
                state = CPSPUtils.getInstance(context ?: Utils.getApp(), "game_sp_main")
                    .getBoolean("record_config_manual_state", false)
                // sp缓存和当前是否一致
                val gState = instance?.get()?.getState(sWhoId) == 1
                // On a mismatch the preference wins. For example, a preference of true with plugin
                // state 0 calls setManualState(true), which sets the plugin state to 1.
                if (state != gState) {
                    setManualState(state)
                }
            }.error?.printStackTrace()
            return state
        }

        /**
         * 判断是否有录屏相关服务在运行
         */
        fun checkRecordService(): Boolean {
            CPSPUtils.getInstance(Utils.getApp(), "game_sp_main")
            // The result is true if any one of the three record-related services is running.
            val starter = ServiceUtils.isServiceRunning(RecordService::class.java)
            val starterAdvanced = ServiceUtils.isServiceRunning(RecordControlService::class.java)
            val outerStarter = ServiceUtils.isServiceRunning(OuterControlService::class.java)

            return starter || starterAdvanced || outerStarter
        }
    }
}
