/*
 * Receives record commands as intents, holds them on a Handler for 200 ms, then forwards them to
 * RecordService through startForegroundService and shows or hides the floating ball.
 * onStartCommand reads the command code and extras, drops a queued duplicate or opposite command,
 * and queues a fresh RecordService intent; ControlHandler writes the code back into that intent
 * and dispatches it. The ball's listener feeds manual start and stop into the same handler without
 * delay. mFloatManager is shared by the service, the companion and the handler, and the handler's
 * AI flag decides whether hiding the ball or I19T_DIED also ends recording.
 */
package com.mivarex.record.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Message
import com.mivarex.discovery.common.config.Configs
import com.mivarex.discovery.common.util.ignore2Null
import com.mivarex.discovery.recordsdk.bean.GameInfoBean
import com.mivarex.discovery.recordsdk.bean.SnapshotBoardBean
import com.mivarex.record.R
import com.mivarex.record.base.Command
import com.mivarex.record.sharkball.control.FloatViewManager
import com.mivarex.record.sharkball.view.SharkBall
import com.mivarex.record.util.FloatPermissionUtil
import com.mivarex.record.util.RecordUtils
import com.mivarex.record.util.RecorderEnv
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import java.lang.ref.WeakReference

/*
    录屏主控服务，负责分发从外部进入的录屏相关指令
 */
class RecordControlService : IRecordBaseService() {
    /**
     * Created on the first MANUAL_OPEN_FLOAT that reaches the handler, and cleared in onDestroy.
     */
    private var mFloatManager: FloatViewManager? = null
    /**
     * Created in onCreate; every use is null-safe, so a null handler silently skips the work.
     */
    private var mHandler : ControlHandler? = null

    override fun onCreate() {
        super.onCreate()
        RecorderEnv.getInstance().init(this)
        mHandler = ControlHandler(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A null intent is ignored, and START_NOT_STICKY keeps the system from recreating the
        // service just to redeliver it.
        if(intent == null) return Service.START_NOT_STICKY
        // A missing extra reads as -1, which is passed as the value to ignore; a null result ends
        // the call before anything is queued.
        val actionType = ignore2Null(intent.getIntExtra("command_action",-1),-1)
            ?: return Service.START_NOT_STICKY
        // Falls back to an empty string when no caller is given.
        val incomingPkg = intent.getStringExtra("caller")?:intent.getStringExtra("caller")?:""
        LogUtils.i("record control call from package:$incomingPkg")

        val gameTag = intent.getStringExtra("game_tag")
        val gamePkg = intent.getStringExtra("game_pkg")
        val snapShot = intent.getParcelableExtra<SnapshotBoardBean>("snap_shoot")
        val gameInfo = intent.getParcelableExtra<GameInfoBean>("game_info")

        // The readable name is used only for logging.
        val action = RecordUtils.getActionType(actionType)
        LogUtils.i("incoming control command:$action","gameTag:$gameTag","gamePkg:$gamePkg")
        //去除队列中重复的指令
        if(mHandler?.hasMessages(actionType) == true){
            // Debounce: if two MANUAL_TRIGGER intents arrive 100 ms apart, the first is removed,
            // and only the second runs, 200 ms after it arrived.
            LogUtils.w("repeated command:$action,debounce the older one in message queue.")
            mHandler?.removeMessages(actionType)
        }
        when(actionType){
            //退出指令优先级最高,清空队列
            Command.COMMAND_FADE_OUT -> {
                // Clears every pending message and posted toast before FADE_OUT itself is queued;
                // commands arriving later in the 200 ms window still queue behind it.
                mHandler?.removeCallbacksAndMessages(null)
                LogUtils.w("command is fade out , drop all other commands")
            }
            //移除反向指令(正在入队时外部操作过快)
            Command.MANUAL_OPEN_FLOAT ->{
                // Open and close cancel each other, so rapid toggling leaves only the last request
                // pending.
                mHandler?.removeMessages(Command.MANUAL_CLOSE_FLOAT)
                LogUtils.w("command is open float , drop command:close float")
            }
            Command.MANUAL_CLOSE_FLOAT -> {
                mHandler?.removeMessages(Command.MANUAL_OPEN_FLOAT)
                LogUtils.w("command is close float , drop command:open float")
            }
        }
        // The 200 ms delay is the debounce window. The message object is a new RecordService
        // intent, and the command code is added to it only when the message is handled.
        mHandler?.sendMessageDelayed(
            mHandler?.obtainMessage(actionType,
                obtainRecordIntent(this,gameTag,gamePkg,snapShot,gameInfo,incomingPkg))!!,200)
        return Service.START_NOT_STICKY
    }
    /**
     * Builds an explicit RecordService intent; null values are left out, so later getStringExtra
     * calls return null for them.
     */
    private fun obtainRecordIntent(context: Context, tag:String?, pkg:String?, snapShot: SnapshotBoardBean?, gameInfo: GameInfoBean?, caller:String?) : Intent{
        return Intent(context,RecordService::class.java).apply {
            tag?.let{ putExtra("game_tag", it) }
            pkg?.let{ putExtra("game_pkg", it) }
            snapShot?.let{ putExtra("snap_shoot", it) }
            gameInfo?.let{ putExtra("game_info", it) }
            caller?.let{ putExtra("caller", it) }
        }
    }


    /**
     * Takes the service as a parameter so the nested handler can call it through its weak
     * reference.
     */
    companion object{
        //显示悬浮球的UI
        private fun showFloat(service: RecordControlService, pkgName:String?, intent: Intent){
            // Only the first call creates the ball and its manager; later calls reuse them.
            if(service.mFloatManager == null){
                val targetBall = SharkBall(service)
                service.mFloatManager = FloatViewManager(targetBall)
            }
            // Registers a listener bound to this intent. The attached package is set on whatever
            // addEventListener returns, and only if that is non-null.
            service.mFloatManager?.addEventListener(service.getSharkBallListener(intent))?.apply {
                setAttachedPackage(pkgName)
            }

            // When the ball is already showing, nothing more happens, so RecordService is not
            // started again; the listener and package above were still updated.
            if(service.mFloatManager == null || service.mFloatManager!!.isShowing()) return
            // Without overlay permission, the settings screen is opened and RecordService is not
            // started; a later open command must retry.
            if(!FloatPermissionUtil.isFloatWindowOpAllowed(com.blankj.utilcode.util.Utils.getApp())){
                LogUtils.w("The permission of showing shark ball is denied!")
                FloatPermissionUtil.openSetting(com.blankj.utilcode.util.Utils.getApp())
            }else{
                service.mFloatManager?.show()
                // RecordService receives the MANUAL_OPEN_FLOAT intent only once the ball is shown.
                Utils.getApp()?.startForegroundService(intent)
            }
        }
    }

    /**
     * The listener mutates and reuses the captured intent, so extras put here stay on it for later
     * events.
     */
    private fun getSharkBallListener(intent: Intent) : SharkBall.EventListener = object : SharkBall.EventListener{
        override fun notifyEvent(event: SharkBall.Event?) {
            LogUtils.i("sharkBall callback action:${event?.name}")
            when(event){
                SharkBall.Event.START_RECORD -> {
                    //开始录制(由悬浮球手动触发)
                    val snapShot = SnapshotBoardBean().apply {
                        game_type = Configs.STGameEnum.CUSTOM.gameType
                        video_type = "moment"
                    }
                    intent.putExtra("snap_shoot",snapShot)
                    // The caller becomes this app's package name followed by ":SharkBall".
                    intent.putExtra("caller",packageName + ":" +"SharkBall")

                    // Sent with no delay and no dedup, unlike commands from onStartCommand; the
                    // handler then sets command_action to MANUAL_TRIGGER on this same intent.
                    mHandler?.obtainMessage(Command.MANUAL_TRIGGER,intent)?.sendToTarget()
                }
                SharkBall.Event.STOP_RECORD -> {
                    //停止录制(由悬浮球手动触发)
                    mHandler?.obtainMessage(Command.MANUAL_CLOSE_FLOAT,intent)?.sendToTarget()
                }
                SharkBall.Event.FILE_SAVING -> {
                    // Toasts are posted to the handler's thread, so a FADE_OUT command arriving
                    // before they run drops them.
                    mHandler?.post { ToastUtils.showShort(R.string.sharkball_cooldown_saving) }
                }

                SharkBall.Event.EXIT_WHILE_SAVING -> {
                    mHandler?.post { ToastUtils.showShort(R.string.sharkball_exit_with_saving) }
                }

                SharkBall.Event.FILE_SAVE_DONE -> {
                    mHandler?.post { ToastUtils.showShort(R.string.sharkball_save_to_sharktime_app) }
                }

                else -> {
                    LogUtils.w("undefined shark ball action:${event?.name}")
                }
            }
        }

    }


    /**
     * Dismisses the ball and drops pending commands before the base class tears down.
     */
    override fun onDestroy() {
        mFloatManager?.dismiss()
        mFloatManager = null
        mHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    /**
     * The no-argument Handler binds to the looper of the thread that creates it, which is
     * onCreate's thread. The weak reference keeps queued messages from holding the service.
     */
    private class ControlHandler(outService: RecordControlService) :Handler(){
        private val mHostRef = WeakReference<RecordControlService>(outService)
        /**
         * Set by AI_GAME_START and cleared by COMMAND_FADE_OUT and I19T_DIED; AI_GAME_END leaves
         * it set. Only MANUAL_CLOSE_FLOAT reads it.
         */
        private var mAiStart = false
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            var intent : Intent? = null
            val command = msg.what
            val obj = msg.obj
            if(obj is Intent){
                intent = obj
            }
            // Messages without an Intent object fall back to a bare RecordService intent.
            if(intent == null){
                intent = Intent(com.blankj.utilcode.util.Utils.getApp(),RecordService::class.java)
            }
            // Writes the code into the intent that is forwarded, so RecordService sees the command
            // under the same key.
            intent.putExtra("command_action",command)
            // An empty string stands in for a missing package when showing the ball.
            val pkg = intent.getStringExtra("game_pkg")?:""
            val caller = intent.getStringExtra("caller")

            val action = RecordUtils.getActionType(command)
            LogUtils.i("handle command:$action,caller:$caller")
            when(command){
                Command.AI_GAME_START -> {
                    //AI开始录屏指令
                    mAiStart = true
                    Utils.getApp()?.startForegroundService(intent)
                }
                Command.AI_GAME_TRIGGER -> {
                    Utils.getApp()?.startForegroundService(intent)
                }
                Command.AI_GAME_END -> {
                    //AI结束录屏指令
                    Utils.getApp()?.startForegroundService(intent)
                }
                Command.MANUAL_TRIGGER -> {
                    //手动触发录制
                    Utils.getApp()?.startForegroundService(intent)
                }
                Command.COMMAND_FADE_OUT -> {
                    //结束录屏指令，清空队列后停止本服务
                    mAiStart = false
                    // Also drops commands that were queued after this FADE_OUT.
                    removeCallbacksAndMessages(null)
                    // Forwards the stop only when RecordService is running, so it is not started
                    // just to stop. If no app context is available, the handler returns before
                    // stopSelf.
                    if(ServiceUtils.isServiceRunning(RecordService::class.java)){
                        Utils.getApp()?.startForegroundService(intent) ?: return
                    }
                    mHostRef.get()?.stopSelf()
                }
                Command.MANUAL_OPEN_FLOAT -> {
                    //显示悬浮球
                    showFloat(mHostRef.get()?:return,pkg,intent)
                }
                Command.MANUAL_CLOSE_FLOAT -> {
                    //隐藏悬浮球
                    mHostRef.get()?.mFloatManager?.dismiss()
                    //此时如果AI没有启动
                    if(!mAiStart){
                        //隐藏悬浮球的同时，结束录制
                        obtainMessage(Command.COMMAND_FADE_OUT,intent).sendToTarget()
                    }
                }
                Command.COMMAND_GAME_RESTART -> {
                    //重启
                    Utils.getApp()?.startForegroundService(intent)
                }
                Command.I19T_DIED -> {
                    //检查悬浮球是否显示，决策是否结束录制
                    mAiStart = false
                    // A visible ball keeps recording alive; a missing manager counts as not
                    // showing and leads to fade out.
                    val stayBall = mHostRef.get()?.mFloatManager?.isShowing()?:false
                    LogUtils.w("whether to dozing:${!stayBall}")
                    if(!stayBall){
                        obtainMessage(Command.COMMAND_FADE_OUT,intent).sendToTarget()
                    }
                }
                Command.COMMAND_STOP_RECORD -> {
                    //结束录屏指令
                    Utils.getApp()?.startForegroundService(intent)
                }
                else -> {
                    // COMMAND_DESTROY, COMMAND_FADE_IN, COMMAND_STOP_MANUAL_RECORD and
                    // MANUAL_FLOAT_CHANGED have no branch and end up here, where they are only
                    // logged.
                    LogUtils.w("undefined command:${RecordUtils.getActionType(command)}")
                }
            }
        }
    }
}
