/*
 * Receives numbered control commands by intent, rebuilds their trigger and game data from older or
 * newer parcel types, and drops commands that carry no usable game info. Before a command is
 * queued, older pending copies of it and of the command it conflicts with are cancelled. When the
 * APM switch is on, the command is also routed to an APM handler. It is then posted with a 200 ms
 * delay to ControlHandler, which forwards it to RecordService or shows and hides the float ball.
 * onCreate must run first, because every later step reaches the handler through mHandler.
 */
package com.mivarex.discovery.record.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.discoverer.GameSwitchCRHelper
import com.mivarex.discovery.gameapm.viewmodel.ApmFloatVM
import com.mivarex.discovery.record.R
import com.mivarex.discovery.record.base.IRecordBaseService
import com.mivarex.discovery.record.constants.Command
import com.mivarex.discovery.record.helper.FloatBallHelper
import com.mivarex.discovery.record.protocol.MatchInfoDo
import com.mivarex.discovery.record.protocol.RecordEnum
import com.mivarex.discovery.record.protocol.TriggerInfoDo
import com.mivarex.discovery.record.sharkball.control.FloatViewManager
import com.mivarex.discovery.record.sharkball.control.RecordToastUtil
import com.mivarex.discovery.record.sharkball.view.SharkBall
import com.mivarex.discovery.record.util.RecordUtils
import com.mivarex.discovery.record.util.RecorderEnv
import com.mivarex.discovery.recordsdk.bean.GameInfoBean
import com.mivarex.discovery.recordsdk.bean.SnapshotBoardBean
import com.mivarex.discovery.recordsdk.bean.TriggerParamsBean
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.Utils
import java.lang.ref.WeakReference

class RecordControlService:IRecordBaseService() {

    /**
     * Set in onCreate and reached only through safe calls; it holds the delayed command queue that
     * onStartCommand debounces.
     */
    private var mHandler: ControlHandler? = null
    /**
     * Created lazily by showFloat and reused afterwards; dismissed on a close-float command and in
     * onDestroy.
     */
    private var mFloatManager: FloatViewManager? = null
    /**
     * Created on first use, only once the APM switch is on and the game is supported; its queue is
     * cleared in onDestroy.
     */
    private var mApmHandler: ApmHandler? = null

    override fun onCreate() {
        super.onCreate()
        // The recorder environment is initialised before the handler exists, so no queued command
        // can run ahead of it.
        RecorderEnv.getInstance().init(this)
        mHandler = ControlHandler(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if(null != intent){
            // A missing extra reads as -1; when the result is null, nothing is queued and the
            // service returns START_NOT_STICKY.
            val intAction = JunkUtil.ignore2Null(intent.getIntExtra("command_action", -1), -1)
            if (intAction != null) {
                // Falls back to an empty string, so a caller is always attached to the forwarded
                // intent.
                val caller:String = intent.getStringExtra("caller") ?: intent.getStringExtra("caller") ?: ""
                LogUtils.i("record control call from package:$caller")
                // A legacy TriggerParamsBean is converted using the separate game_pkg and
                // snap_shoot extras; a TriggerInfoDo is used unchanged; any other type gives no
                // trigger info, which is allowed.
                val triggerInfo = intent.getParcelableExtra<Parcelable>("trigger_params")?.run {
                    when(this){
                        is TriggerParamsBean ->{
                            LogUtils.w("old i19t start")
                            val packageName:String = intent.getStringExtra("game_pkg") ?: ""
                            // If snap_shoot is absent or of another type, md5 becomes "", the
                            // counters and timestamp 0, the role null, and the video type is still
                            // KILL_MOMENT.
                            val snapShoot = intent.getParcelableExtra<Parcelable>("snap_shoot") as? SnapshotBoardBean
                            TriggerInfoDo(packageName,
                                snapShoot?.match_md5 ?: "",
                                snapShoot?.start_timestamp ?: 0L,
                                snapShoot?.kill_number ?: 0,
                                snapShoot?.total_number ?: 0,
                                snapShoot?.dead_number ?: 0,
                                snapShoot?.role,
                                RecordEnum.VideoType.KILL_MOMENT)
                        }
                        is TriggerInfoDo ->{
                            this
                        }
                        else->{
                            null
                        }
                    }
                }

                // A GameInfoBean is mapped field by field with the package taken from game_pkg. A
                // parceled MatchInfoDo is not used directly but rebuilt from the intent extras.
                // Without game info the whole command is ignored.
                val gameInfo = intent.getParcelableExtra<Parcelable>("game_info")?.run {
                    when(this){
                        is GameInfoBean ->{
                            val packageName:String = intent.getStringExtra("game_pkg") ?: ""
                            MatchInfoDo(pkgName = packageName,
                                gameRank = gameRank,
                                kill = kill,
                                death = death,
                                assist = assist,
                                alive = alive,
                                gameScore = gameScore,
                                startTs = startTimestamp,
                                role = playerRole,
                                endTs = endTimestamp,
                                suspendTs = suspendTimestamp)
                        }
                        is MatchInfoDo ->{
                            MatchInfoDo.initSimpleEventByIntent(intent)
                        }
                        else ->{
                            null
                        }
                    }
                }

                if(null != gameInfo){
                    // The flag is only a readable name for the logs; all routing uses the numeric
                    // action.
                    val flag = RecordUtils.getActionType(intAction)
                    var action = intAction
                    LogUtils.i("incoming control command:$flag" ,"gamePkg:${gameInfo.pkgName}")
                    // command 10 is handled as command 4 (fade out)
                    if(intAction == Command.COMMAND_STOP_RECORD){
                        // The remapped value is used from here on for debouncing, APM routing and
                        // the message's what.
                        action = Command.SCENES_FADE_OUT
                    }
                    // With the 200 ms delay this keeps only the newest copy: a second
                    // MANUAL_TRIGGER 100 ms after the first removes the first before it runs.
                    if(mHandler?.hasMessages(action) == true){
                        LogUtils.w("repeated command:$flag,debounce the older one in message queue.")
                        mHandler?.removeMessages(action)
                    }
                    when(action){
                        Command.SCENES_FADE_OUT->{
                            // Clears every pending message and posted runnable, including queued
                            // toasts, before the fade out itself is queued below.
                            mHandler?.removeCallbacksAndMessages(null)
                            LogUtils.w("command is fade out , drop all other commands")
                        }
                        Command.MANUAL_OPEN_FLOAT->{
                            // Open and close cancel each other's pending message, so only the last
                            // float request within the delay window takes effect.
                            if(mHandler?.hasMessages(Command.MANUAL_CLOSE_FLOAT) == true){
                                mHandler?.removeMessages(Command.MANUAL_CLOSE_FLOAT)
                                LogUtils.w("command is open float , drop command:close float")
                            }
                        }
                        Command.MANUAL_CLOSE_FLOAT->{
                            if(mHandler?.hasMessages(Command.MANUAL_OPEN_FLOAT) == true){
                                mHandler?.removeMessages(Command.MANUAL_OPEN_FLOAT)
                                LogUtils.w("command is close float , drop command:open float")
                            }
                        }
                    }

                    // A null package is checked as "", so the support check gets a non-null name.
                    if(FloatBallHelper.apmSwitchState  && ApmFloatVM.isSupportGame(gameInfo.pkgName ?: "")){
                        if(null == mApmHandler) mApmHandler = ApmHandler()
                        // command 4096 only reaches the apm handler while a game is in play
                        if(action == Command.APM_OPEN_AI){
                            // isInPlaying is set by ControlHandler on AI_GAME_START and
                            // AI_GAME_RESTART and cleared on AI_GAME_END and SCENES_FADE_OUT.
                            if(mHandler?.isInPlaying == true){
                                mApmHandler?.run { sendMessage(obtainMessage(action)) }
                            }
                        }else{
                            mApmHandler?.run { sendMessage(obtainMessage(action)) }
                        }

                        val manualSwitchState = FloatBallHelper.manualSwitchState
                        // If AI is off for this game, only float, game lifecycle and fade-out
                        // commands go on to mHandler. For example, a kill trigger reaches the APM
                        // handler only and then returns.
                        if(!GameSwitchCRHelper.isCurrentAIOpened(Utils.getApp(), gameInfo.pkgName,false)){
                            if( action != Command.MANUAL_OPEN_FLOAT &&
                                action != Command.MANUAL_CLOSE_FLOAT &&
                                action != Command.AI_GAME_START &&
                                action != Command.AI_GAME_RESTART &&
                                action != Command.AI_GAME_END &&
                                action != Command.SCENES_FADE_OUT){
                                // The APM notification title is set only when the manual switch is
                                // also off.
                                if(!manualSwitchState){

                                    setNotificationTile(R.string.notification_title_apm)
                                }

                                return Service.START_NOT_STICKY
                            }
                        }

                    }

                    mHandler?.run {
                        // The message object is a new intent addressed to RecordService in this
                        // app's package. command_action is added later by handleMessage from the
                        // message's what.
                        sendMessageDelayed(obtainMessage(action,
                            Intent(this@RecordControlService, RecordService::class.java).run {
                                setPackage(AppUtils.getAppPackageName())
                                if(null != triggerInfo) putExtra("trigger_params", triggerInfo)
                                putExtra("game_info", gameInfo)
                                if(null != caller) putExtra("caller", caller)
                                this
                            })
                            ,200)
                    }
                }
            }
        }

        return Service.START_NOT_STICKY
    }

    /**
     * The returned listener captures one intent and rewrites its trigger_params and caller extras
     * on every event. Its messages go straight to the handler without the 200 ms delay or the
     * debounce in onStartCommand.
     */
    private fun getSharkBallListener(pkgName:String,intent:Intent):SharkBall.EventListener{
        return SharkBall.EventListener {
            LogUtils.i("sharkBall callback action:${it?.name}")
            when(it){
                SharkBall.Event.START_RECORD->{
                    AppNormalDot.dotKeyIconClick("game/free_recording_floating_window",
                        "start_recording",
                        "icon")
                    // 15 is the value used when no duration is returned; a duration of 0 selects
                    // the gif command and the gif trigger.
                    val duration = GameSwitchCRHelper.getCurrentManualDuration(Utils.getApp(),15)
                    // a manual duration of 0 records a gif
                    val msgType = if(duration == 0) Command.MANUAL_GIF else Command.MANUAL_TRIGGER
                    intent.putExtra("trigger_params", if(duration == 0) TriggerInfoDo.genManualGif(pkgName) else TriggerInfoDo.genManual(pkgName))
                    // packageName here is this service's own package, unlike the game package
                    // pkgName.
                    intent.putExtra("caller", "$packageName:SharkBall")
                    mHandler?.obtainMessage(msgType, intent)?.run {
                        sendToTarget()
                    }
                }
                SharkBall.Event.SCREEN_SHOT->{
                    AppNormalDot.dotKeyIconClick("game/free_recording_floating_window",
                        "screenshot_recording",
                        "icon")
                    intent.putExtra("trigger_params", TriggerInfoDo.genManualScreenShot(pkgName))
                    intent.putExtra("caller", "$packageName:SharkBall")
                    mHandler?.obtainMessage(Command.MANUAL_SCREEN_SHOT, intent)?.run {
                        sendToTarget()
                    }
                }
                SharkBall.Event.EXIT_WHILE_SAVING->{
                    // The toasts run on the handler's looper, so a fade out that clears the queue
                    // drops any toast still pending.
                    mHandler?.post{
                        RecordToastUtil.showShort(R.string.sharkball_exit_with_saving)
                    }
                }
                SharkBall.Event.FILE_SAVING->{
                    mHandler?.post{
                        RecordToastUtil.showShort(R.string.sharkball_cooldown_saving)
                    }
                }
                SharkBall.Event.FILE_SAVE_DONE->{
                    mHandler?.post{
                        RecordToastUtil.showShort(R.string.sharkball_save_to_sharktime_app)
                    }
                }
                else->{
                    LogUtils.w("undefined shark ball action:${it?.name}")
                }
            }
        }
    }

    override fun onDestroy() {
        // The float is dismissed first, then both queues are cleared so no delayed command reaches
        // RecordService after destruction.
        mFloatManager?.dismiss()
        mFloatManager = null
        mHandler?.removeCallbacksAndMessages(null)
        mApmHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * The no-arg Handler uses the looper of the thread that creates it, the main thread in
     * onCreate. The host is held weakly so pending messages do not keep a destroyed service alive.
     */
    private class ControlHandler(outService: RecordControlService):Handler(){

        private val mHostRef = WeakReference<RecordControlService>(outService)
        /**
         * True between AI_GAME_START and SCENES_FADE_OUT; it keeps a float close during an AI
         * session from ending the scene.
         */
        private var mAiStart = false
        var isInPlaying = false
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            with(msg.what){
                val intent = msg.obj as? Intent
                // A message with no intent gets a fresh intent for RecordService. Both kinds get
                // command_action set to the message's what, then game info is rebuilt from them,
                // and a null result drops the message.
                val baseIntent = intent ?: Intent(Utils.getApp(), RecordService::class.java)
                baseIntent.putExtra("command_action", this)
                val gameInfo = MatchInfoDo.initSimpleEventByIntent(baseIntent)
                if(null != gameInfo){
                    val caller = baseIntent.getStringExtra("caller")
                    LogUtils.i("handle command:${RecordUtils.getActionType(this)},caller:$caller")
                    when(this){
                        Command.MANUAL_OPEN_FLOAT->{
                            // If the service is gone or the intent has no package, the message is
                            // silently dropped.
                            val service = mHostRef.get() ?: return
                            val packageName = gameInfo.pkgName ?: return
                            showFloat(service,packageName,baseIntent)
                        }
                        Command.MANUAL_CLOSE_FLOAT->{
                            mHostRef.get()?.mFloatManager?.dismiss()
                            // Closing the float with no AI session running queues an immediate
                            // fade out, which ends recording and stops this service.
                            if(!mAiStart) obtainMessage(Command.SCENES_FADE_OUT, baseIntent)?.sendToTarget()
                        }
                        Command.AI_GAME_START->{
                            mAiStart = true
                            isInPlaying = true
                            Utils.getApp()?.startForegroundService(baseIntent) ?: return
                        }
                        Command.SCENES_FADE_OUT->{
                            mAiStart = false
                            isInPlaying = false
                            // Pending commands are cleared first, so nothing queued earlier runs
                            // after the fade out.
                            this@ControlHandler.removeCallbacksAndMessages(null)
                            if(ServiceUtils.isServiceRunning(RecordService::class.java)){
                                // The fade out is forwarded only while RecordService is running.
                                // If startForegroundService returns null, the handler returns
                                // before stopSelf.
                                Utils.getApp()?.startForegroundService(baseIntent) ?: return
                            }
                            mHostRef.get()?.stopSelf()
                        }
                        Command.COMMAND_STOP_RECORD->{
                            Utils.getApp()?.startForegroundService(baseIntent)
                        }
                        Command.AI_GAME_END->{
                            isInPlaying = false
                            Utils.getApp()?.startForegroundService(baseIntent) ?: return
                        }
                        Command.AI_GAME_RESTART->{
                            isInPlaying = true
                            Utils.getApp()?.startForegroundService(baseIntent) ?: return
                        }
                        // Triggers and multi-window carry their data in the intent built by
                        // onStartCommand or the float ball listener and are forwarded unchanged.
                        Command.AI_GAME_KILL_TRIGGER->{
                            Utils.getApp()?.startForegroundService(baseIntent) ?: return
                        }
                        Command.AI_GAME_DEATH_TRIGGER->{
                            Utils.getApp()?.startForegroundService(baseIntent) ?: return
                        }
                        Command.AI_MULTI_WINDOW->{
                            Utils.getApp()?.startForegroundService(baseIntent) ?: return
                        }
                        Command.MANUAL_TRIGGER->{
                            Utils.getApp()?.startForegroundService(baseIntent) ?: return
                        }
                        Command.MANUAL_GIF->{
                            Utils.getApp()?.startForegroundService(baseIntent) ?: return
                        }
                        Command.MANUAL_SCREEN_SHOT->{
                            Utils.getApp()?.startForegroundService(baseIntent) ?: return
                        }
                        else->{
                            LogUtils.w("undefined command:${RecordUtils.getActionType(this)}")
                        }
                    }
                }
            }
        }
    }

    companion object{
        /**
         * Reuses the existing manager when there is one. The listener is attached with the current
         * package and intent on every call, and the float is shown and the intent forwarded only
         * when it is not already showing, so a repeated open-float does not re-send to
         * RecordService.
         */
        private fun showFloat(service:RecordControlService,pkgName:String,intent:Intent){
            service.mFloatManager = (service.mFloatManager ?: FloatViewManager(SharkBall(service)))?.also {
                it.addEventListener(service.getSharkBallListener(pkgName, intent))?.setAttachedPackage(pkgName)
            }
            service.mFloatManager?.run {
                if (!isShowing) {
                    service.mFloatManager?.show()
                    Utils.getApp()?.startForegroundService(intent) ?: return
                }
            }
        }
    }
}
