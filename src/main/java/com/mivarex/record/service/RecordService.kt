/*
 * Receives recording commands as integer codes in start intents and runs them one by one on the
 * main thread through RecordHandler. onStartCommand reads the code and drops any queued message
 * with the same code. Commands that conflict are also cleared, and the intent is posted with a 200
 * ms delay. The handler builds a RecordCore the first time a start-type command arrives and routes
 * each code to one of its calls. onDestroy stops and releases that recorder and empties the queue.
 */
package com.mivarex.record.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.Message
import com.mivarex.discovery.common.util.emptyOrBlank2Null
import com.mivarex.discovery.common.util.ignore2Null
import com.mivarex.discovery.recordsdk.bean.TriggerParamsBean
import com.mivarex.record.base.BaseRecordCore
import com.mivarex.record.base.Command
import com.mivarex.record.core.RecordCore
import com.mivarex.record.util.DiscoveryHelper
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import java.lang.ref.WeakReference

class RecordService : IRecordBaseService() {
    /**
     * Created in onCreate and used only through safe calls; it owns the single recorder instance
     * for the life of the service.
     */
    private var mHandler: RecordHandler? = null

    override fun onCreate() {
        super.onCreate()
        mHandler = RecordHandler(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Every path returns START_NOT_STICKY, so the system does not recreate the service to
        // redeliver commands after killing it.
        if (intent == null) return Service.START_NOT_STICKY

        // The code becomes the message's what value, which lets hasMessages and removeMessages
        // find earlier copies of the same command.
        val commandAction =
                intent.getIntExtra("command_action", -1).ignore2Null(-1) ?: return Service.START_NOT_STICKY

        LogUtils.i("incoming record command:$commandAction")

        mHandler?.run {
            // Debounce: if the same code arrives twice within 200 ms, the first message is
            // removed. Only the newest intent is handled, and the delay starts again.
            if (this.hasMessages(commandAction)) {
                LogUtils.w("repeated command:${commandAction},debounce the older one in message queue.")

                this.removeMessages(commandAction)
            }
        }

        // Commands that cancel pending ones in the queue
        when (commandAction) {
            // Fade-out clears every pending command of any code, so only the fade-out message is
            // left, and it ends in stopSelf.
            Command.COMMAND_FADE_OUT -> {
                mHandler?.removeCallbacksAndMessages(null)
                LogUtils.w("command is fade out , drop all other commands")
            }
            // Open and close float cancel each other, so the last of the two to arrive within the
            // window wins.
            Command.MANUAL_OPEN_FLOAT -> {
                mHandler?.removeMessages(Command.MANUAL_CLOSE_FLOAT)
                LogUtils.w("command is open float , drop command:close float")
            }
            Command.MANUAL_CLOSE_FLOAT -> {
                mHandler?.removeMessages(Command.MANUAL_OPEN_FLOAT)
                LogUtils.w("command is close float , drop command:open float")
            }
        }

        // The intent travels as msg.obj. The 200 ms delay is the window in which later duplicates
        // or conflicting commands can replace this one.
        mHandler?.sendMessageDelayed(mHandler!!.obtainMessage(commandAction,
                intent), 200)

        return Service.START_NOT_STICKY
    }

    /**
     * The recorder is stopped and left first. Then queued commands are dropped so none runs after
     * the service is gone.
     */
    override fun onDestroy() {
        mHandler?.releaseRecorder()
        mHandler?.removeCallbacksAndMessages(null)
        DiscoveryHelper.dismissSharkTimePage(this)
        super.onDestroy()
    }

    /**
     * The service is held weakly, so delayed messages in the queue do not keep a destroyed service
     * reachable.
     */
    private class RecordHandler(outService: RecordService) : Handler() {
        private var mVideoRecord: RecordCore? = null
        private val mHostRef: WeakReference<RecordService> = WeakReference(outService)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            val commandId = msg.what

            // A message without an Intent as obj is ignored.
            val msgObj = (msg.obj ?: return) as? Intent ?: return

            // gameTag falls back to "kpl" when emptyOrBlank2Null yields null, and a missing
            // gamePkg becomes an empty string.
            val gameTag = msgObj.getStringExtra("game_tag").emptyOrBlank2Null() ?: "kpl"
            val gamePkg = msgObj.getStringExtra("game_pkg") ?: ""

            LogUtils.i("handle record command:$commandId", "gameTag:" + gameTag, "gamePkg:" + gamePkg)

            // Start-type commands call prepareVideoRecord first. End, restart and stop act only if
            // a recorder already exists and are otherwise no-ops.
            when (commandId) {
                Command.AI_GAME_START -> {
                    prepareVideoRecord(msgObj)

                    mVideoRecord?.smartGameStart(gameTag,gamePkg)
                }

                Command.AI_GAME_END -> {
                    mVideoRecord?.smartGameEnd(msgObj)
                }
                Command.AI_GAME_TRIGGER -> {
                    prepareVideoRecord(msgObj)

                    mVideoRecord?.onTriggerRecord(msgObj, TriggerParamsBean.TriggerType.NORMAL_TRIGGER)
                }
                Command.MANUAL_TRIGGER -> {
                    prepareVideoRecord(msgObj)

                    mVideoRecord?.onTriggerRecord(msgObj, TriggerParamsBean.TriggerType.CUSTOMER_TRIGGER)
                }
                Command.MANUAL_OPEN_FLOAT -> {
                    prepareVideoRecord(msgObj)

                    mVideoRecord?.floatStart(gameTag,gamePkg)
                }
                Command.COMMAND_GAME_RESTART -> {
                    mVideoRecord?.smartGameRestart()
                }
                Command.COMMAND_STOP_RECORD -> {
                    mVideoRecord?.onRecordStop()
                }

                Command.COMMAND_FADE_OUT -> {
                    // stopSelf leads to onDestroy, which releases the recorder.
                    mHostRef.get()?.stopSelf()
                }
                else -> LogUtils.w("undefined command:$commandId")
            }
        }

        /**
         * The recorder is built from the first start intent only, and later intents do not change
         * which recorder is used. onRecordStart runs on every call.
         */
        private fun prepareVideoRecord(serviceIntent:Intent){
            if (mVideoRecord == null) {
                mVideoRecord = BaseRecordCore.getRecorder(Utils.getApp(), serviceIntent)
            }
            mVideoRecord?.onRecordStart()
        }

        /**
         * Clearing the field means the next start-type command builds a fresh recorder.
         */
        fun releaseRecorder() {
            mVideoRecord?.let {
                it.onRecordStop()
                it.gameLeave()
            }
            mVideoRecord = null
        }
    }
}
