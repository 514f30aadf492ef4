/*
 * Receives record commands as integer extras on start intents and replays each one, 200 ms later,
 * through a handler that drives a single recorder created on first need. onStartCommand debounces
 * the queue: a command already pending is replaced by the newer one, a fade-out clears every
 * pending command, and the open-float and close-float commands cancel each other's pending
 * message. The handler rebuilds match info from the queued intent and drops the message if that
 * info or its package name is missing. For most commands it first makes sure the recorder exists
 * and is started, then forwards the event. onDestroy stops and drops the recorder and clears the
 * queue.
 */
package com.mivarex.discovery.record.service

import android.content.Intent
import android.os.Handler
import android.os.Message
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.discoverer.GameSwitchCRHelper
import com.mivarex.discovery.record.base.IRecordBaseService
import com.mivarex.discovery.record.constants.Command
import com.mivarex.discovery.record.helper.DiscoveryHelper
import com.mivarex.discovery.record.helper.FloatBallHelper
import com.mivarex.discovery.record.protocol.MatchInfoDo
import com.mivarex.discovery.record.protocol.RecordConfigDo
import com.mivarex.discovery.record.recorder.BaseRecorder
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import java.lang.ref.WeakReference

/**
 * 录制服务 , 通过[Intent]派发不同的操作例如 :
 * 游戏进场时候的自动录制逻辑 , 录制开始 / 录制时的截屏 / 录制时的gif生成
 */
internal class RecordService : IRecordBaseService() {

    /**
     * Set in onCreate, so every use goes through ?. and a command arriving while it is null is
     * simply not queued.
     */
    private var mHandler: RecordHandler? = null

    override fun onCreate() {
        super.onCreate()
        mHandler = RecordHandler(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        intent?.let {
            // The extra is read with -1 as its default when absent and passed with -1 to
            // ignore2Null; only a non-null result is dispatched.
            JunkUtil.ignore2Null(it.getIntExtra("command_action", -1), -1)?.let { command ->
                LogUtils.i("incoming record command:$command")
                mHandler?.let { handler ->
                    if (handler.hasMessages(command)) {
                        //命令重复 , 删除队列中最老那个
                        LogUtils.w("repeated command:$command,debounce the older one in message queue.")
                        // Dropping the pending copy collapses a burst of the same command within
                        // the 200 ms window into the last one, which carries the newest intent.
                        handler.removeMessages(command)
                    }
                }

                // Each removal here runs before this command is queued, so the fade-out or
                // open/close command itself survives and is handled after the delay.
                when (command) {
                    Command.SCENES_FADE_OUT -> {
                        //命令为:自动退场 , 应该丢弃消息队列中所有的命令
                        mHandler?.removeCallbacksAndMessages(null)
                        LogUtils.w("command is fade out , drop all other commands")
                    }
                    Command.MANUAL_OPEN_FLOAT -> {
                        //命令为:悬浮窗 , 应该丢弃消息队列中关闭悬浮窗的命令
                        mHandler?.removeMessages(Command.MANUAL_CLOSE_FLOAT)
                        LogUtils.w("command is open float , drop command:close float")
                    }
                    Command.MANUAL_CLOSE_FLOAT -> {
                        //命令为:关闭悬浮窗 , 应该丢弃消息队列中打开悬浮窗的命令
                        mHandler?.removeMessages(Command.MANUAL_OPEN_FLOAT)
                        LogUtils.w("command is close float , drop command:open float")
                    }
                }
                // The whole intent travels as the message object. The 200 ms delay is the window
                // in which a later duplicate or a conflicting command can still cancel this one.
                mHandler?.apply {
                    sendMessageDelayed(
                        obtainMessage(command, intent),
                        200
                    )
                }
            }
        }
        // Commands still pending when the process dies are lost, because the service is not
        // recreated to redeliver them.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // The queue is cleared after the release. Otherwise a pending command could call
        // prepareVideoRecord and create a new recorder after the service is gone.
        mHandler?.releaseRecorder() // additional recycle recorder
        mHandler?.removeCallbacksAndMessages(null) // subThreads release.
        DiscoveryHelper.dismissSharkTimePage(this)
        super.onDestroy()
    }

    /**
     * handler , 处理commands
     */
    private class RecordHandler(outService: RecordService) : Handler() {

        /**
         * A weak reference keeps pending messages from holding the service. If the service has
         * been collected, SCENES_FADE_OUT does nothing.
         */
        private val mHostRef = WeakReference(outService)
        /**
         * One recorder is kept per handler. Its kind is chosen when it is created and is not
         * revisited for later commands or packages until releaseRecorder clears it.
         */
        private var mRecorder: BaseRecorder? = null

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val what = msg.what
            val paramsIntent = msg.obj as? Intent
            val mid = paramsIntent?.let {
                MatchInfoDo.initSimpleEventByIntent(it)
            } ?: return

            val gamePkg = mid.pkgName ?: return
            LogUtils.i("handle record command:$what", "gamePkg:$gamePkg")
            // Commands that start or feed a recording call prepareVideoRecord first.
            // AI_GAME_RESTART, COMMAND_STOP_RECORD and AI_MULTI_WINDOW reach only an existing
            // recorder and do nothing before one is created. SCENES_FADE_OUT stops the service,
            // and onDestroy then releases the recorder.
            when (what) {
                Command.AI_GAME_START -> {
                    prepareVideoRecord(gamePkg)
                    mRecorder?.smartGameStart()
                }
                Command.AI_GAME_RESTART -> {
                    mRecorder?.smartGameRestart()
                }
                Command.MANUAL_OPEN_FLOAT -> {
                    prepareVideoRecord(gamePkg)
                    mRecorder?.floatStart()
                }
                Command.AI_GAME_END -> {
                    prepareVideoRecord(gamePkg)
                    mRecorder?.smartGameEnd(paramsIntent)
                }
                Command.SCENES_FADE_OUT -> {
                    mHostRef.get()?.stopSelf()
                }
                Command.AI_GAME_KILL_TRIGGER -> {
                    prepareVideoRecord(gamePkg)
                    mRecorder?.onTriggerRecord(paramsIntent)
                }
                Command.MANUAL_TRIGGER -> {
                    prepareVideoRecord(gamePkg)
                    mRecorder?.onTriggerRecord(paramsIntent)
                }
                Command.COMMAND_STOP_RECORD -> mRecorder?.onRecordStop()
                Command.AI_GAME_DEATH_TRIGGER -> {
                    prepareVideoRecord(gamePkg)
                    mRecorder?.onTriggerRecord(paramsIntent)
                }
                Command.MANUAL_SCREEN_SHOT -> {
                    prepareVideoRecord(gamePkg)
                    mRecorder?.onTriggerScreenShot(paramsIntent)
                }
                Command.MANUAL_GIF -> {
                    prepareVideoRecord(gamePkg)
                    mRecorder?.onTriggerGif(paramsIntent)
                }
                Command.AI_MULTI_WINDOW -> {
                    mRecorder?.pauseRecordInMultiWindow()
                }
                else -> {
                    LogUtils.w("undefined command:$what")
                }
            }
        }

        /**
         * The engine counts as AI when the AI switch is on for this package or the manual switch
         * state is true. The negation picks the recorder kind. For example, with both off,
         * isAIEngine is false and providerRecorder gets true.
         */
        private fun prepareVideoRecord(pkgName: String) {
            val app = Utils.getApp()
            val isAIEngine =
                GameSwitchCRHelper.isCurrentAIOpened(
                    app,
                    pkgName,
                    false
                ) || FloatBallHelper.getManualSwitchState()
            if (mRecorder == null) {
                mRecorder = BaseRecorder.providerRecorder(
                    !isAIEngine,
                    RecordConfigDo.makeDefault(pkgName)
                )
            }
            // This runs on every call, even when the recorder already existed, so repeated
            // commands send repeated start calls to the same recorder.
            mRecorder?.onRecordStart()
        }

        /**
         * It is called from onDestroy. The recorder is stopped before gameLeave, and clearing the
         * field means the next prepareVideoRecord builds a fresh one.
         */
        fun releaseRecorder() {
            mRecorder?.let {
                it.onRecordStop()
                it.gameLeave()
            }
            mRecorder = null
        }
    }
}
