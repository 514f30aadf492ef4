/*
 * Bridges game-dock commands and game-recognition events to the recording service. External
 * intents arrive in onStartCommand. They are mapped to numeric command codes and posted to
 * OuterControlHandler after a short delay; a pending message with the same code is removed first,
 * so only the newest one runs. OuterEventObserver feeds recognized game events into the same
 * handler. The handler routes fade-in, fade-out and float-toggle codes to companion helpers, which
 * read the AI and float switches, show hint dialogs and start the recording service with explicit
 * "com.mivarex.recordControl" intents. Start, trigger and end codes go to that service directly.
 * The current package, game tag, open dialog and AI subscription pair are state shared by all of
 * these paths.
 */
package com.mivarex.record.service

import android.app.Service
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.ContextThemeWrapper
import com.mivarex.discovery.common.config.Configs
import com.mivarex.discovery.common.util.emptyOrBlank2Null
import com.mivarex.discovery.common.util.empty2Null
import com.mivarex.discovery.common.util.ignore2Null
import com.mivarex.discovery.recordsdk.bean.GameInfoBean
import com.mivarex.discovery.recordsdk.bean.SnapshotBoardBean
import com.mivarex.game_helper.GameFloatHelper
import com.mivarex.game_helper.GameHz
import com.mivarex.game_helper.GameSwitchCRHelper
import com.mivarex.game_helper.SPHelperImpl
import com.mivarex.game_helper.SpCRHelper
import com.mivarex.i19tsdk.I19tCore
import com.mivarex.i19tsdk.service.EventsManager
import com.mivarex.i19tsdk.service.events.EventsObserver
import com.mivarex.record.R
import com.mivarex.record.base.Command
import com.mivarex.record.sharkball.view.FloatHintDialog
import com.mivarex.record.sharkball.view.RecordHintDialog
import com.mivarex.record.util.FloatPermissionUtil
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import gxd.app.AlertDialog
import java.lang.ref.WeakReference
import org.jetbrains.anko.attempt

/**
 * Lives only while a game scene needs it: fade-out, both switches off, a boost flag or a dialog
 * choice calls stopSelf, and onDestroy then drops the AI subscription.
 */
class OuterControlService : IRecordBaseService() {

    /**
     * The one hint dialog on screen. Each show helper dismisses the previous dialog before storing
     * its own, and onDestroy dismisses whatever is left.
     */
    private var mDialog: AlertDialog? = null

    /**
     * Set together with mEventsObserver in subscribeAIEvent and cleared together with it in
     * unsubscribeAIEvent. subscribeAIEvent treats both being non-null as "already subscribed".
     */
    private var mAIManager: EventsManager? = null
    private var mEventsObserver: EventsObserver? = null

    /**
     * Written only from AI event parameters, and only when the event carries a non-blank tag.
     * fadeOutGameScene forwards it to the recording service.
     */
    private var mCurrentGameTag: String? = null
    /**
     * Written from the "game_pkg" extra of every outer intent and from AI events. exchangeCommand,
     * the retry branch and the float toggle all read it.
     */
    private var mCurrentGamePkg: String? = null

    /**
     * Created in onCreate, which runs on the main thread. The no-argument Handler therefore binds
     * to the main looper, and every queued command runs there in order.
     */
    private var mHandler: OuterControlHandler? = null

    override fun onCreate() {
        super.onCreate()
        mHandler = OuterControlHandler(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Intents without a non-empty "commandAction" extra are ignored entirely. The numeric code
        // is later written back under the different key "command_action".
        val outerCommand = intent?.getStringExtra("commandAction").empty2Null()

        outerCommand?.let {
            val outerCaller = intent?.getStringExtra("caller") ?: ""
            LogUtils.i("out call from package:$outerCaller")
            // This must happen before exchangeCommand, because the dot calls there report
            // mCurrentGamePkg and expect the package of this intent.
            mCurrentGamePkg = intent?.getStringExtra("game_pkg")
            LogUtils.i("outer incoming command:$it,package name:$mCurrentGamePkg")
            // Unknown strings map to null, so nothing is queued for them.
            val innerCommand = exchangeCommand(it, outerCaller)
            innerCommand?.let {
                // Debounce: a still-pending message with the same code is dropped. For example,
                // two "dock_game_start" intents 100 ms apart produce one fade-in, built from the
                // second intent.
                if (mHandler?.hasMessages(it) == true) {
                    LogUtils.w("repeated outer command:$it,debounce the older one in message queue.")
                    mHandler?.removeMessages(it)
                }

                // 4：场景淡出
                if (it == Command.COMMAND_FADE_OUT) {
                    // Fade-out wipes the whole queue, including AI-posted messages and the pending
                    // re-subscribe retry. No earlier command can run after the scene is gone.
                    mHandler?.removeCallbacksAndMessages(null)
                    LogUtils.w("command is fade out , drop all other commands")
                }
                mHandler?.let { handler ->
                    intent?.putExtra("caller", outerCaller)
                    // The 200 ms delay is the window in which a newer command of the same code can
                    // still replace this one.
                    handler.sendMessageDelayed(handler.obtainMessage(it, intent), 200L)
                }
            }
        }
        // If the process is killed, the service is not recreated on its own. It starts again only
        // when the next outer command arrives.
        return Service.START_NOT_STICKY
    }

    // 将外部指令转换为内部消息，特殊停止录制的指令同时埋点
    private fun exchangeCommand(outerCommand: String, caller: String): Int? {
        // The four special stop strings each record a dot with their own stop reason, then behave
        // exactly like "dock_game_end".
        return when (outerCommand) {
            "dock_game_end" -> Command.COMMAND_FADE_OUT
            "dock_game_start" -> Command.COMMAND_FADE_IN
            "game_float_change" -> Command.MANUAL_FLOAT_CHANGED
            "dock_roast_mode" -> {
                RecordDotUtils.specialRecordStopped(
                    caller,
                    mCurrentGamePkg,
                    SpCRHelper.StopRecordReason.DOCK_ROAST_MODE
                )
                Command.COMMAND_FADE_OUT
            }
            "dock_block_list" -> {
                RecordDotUtils.specialRecordStopped(
                    caller,
                    mCurrentGamePkg,
                    SpCRHelper.StopRecordReason.DOCK_BLOCK_LIST
                )
                Command.COMMAND_FADE_OUT
            }
            "pmr_performance" -> {
                RecordDotUtils.specialRecordStopped(
                    caller,
                    mCurrentGamePkg,
                    SpCRHelper.StopRecordReason.PMR_PERFORMANCE
                )
                Command.COMMAND_FADE_OUT
            }
            "pmr_energy_save" -> {
                RecordDotUtils.specialRecordStopped(
                    caller,
                    mCurrentGamePkg,
                    SpCRHelper.StopRecordReason.PMR_ENERGY_SAVE
                )
                Command.COMMAND_FADE_OUT
            }
            else -> null
        }
    }

    /**
     * Nested, not inner, so the handler holds the service only through a weak reference. Every
     * branch reads that reference and skips its work if the service has been collected.
     */
    class OuterControlHandler(outService: OuterControlService) :
        Handler() {

        private val mHostRef = WeakReference(outService)

        private val mSp by lazy {
            // Loaded on the first message that needs it; used for the "do not show again" hint
            // flags.
            return@lazy SPHelperImpl.getSP((Utils.getApp()))
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Int.MAX_VALUE is the re-subscribe retry code, posted with an empty message from
            // subscribeAIEvent's server-died callback and from this handler itself.
            val what = msg.what
            // Stamps the message code into the intent as "command_action", so the intent forwarded
            // for codes 1, 2 and 3 tells the receiving service which command it carries. Messages
            // whose obj is not an Intent end here, except the empty re-subscribe retry.
            val intent = (msg.obj as? Intent)?.putExtra("command_action", what)
                ?: if (what == Int.MAX_VALUE) Intent() else return
            // Null for AI-posted messages whose obj carried no caller and for the empty retry
            // intent. The log and the helpers accept null.
            val caller = intent.getStringExtra("caller")
            LogUtils.i("outer handle command:$what,caller:$caller")
            when (what) {
                // 11：场景淡入
                Command.COMMAND_FADE_IN -> {
                    val service = mHostRef.get()
                    service?.let {
                        // A fade-in for an intent without "game_pkg", such as an enterApp event
                        // without a packageName, does nothing inside fadeInGameScene.
                        fadeInGameScene(it, mSp, intent, caller)
                    }
                }
                // 4：场景淡出
                Command.COMMAND_FADE_OUT -> {
                    val service = mHostRef.get()
                    service?.let {
                        // Uses the tag and package stored on the service rather than this
                        // message's intent, so a dock end still carries the last tag an AI event
                        // reported.
                        fadeOutGameScene(it, it.mCurrentGameTag, it.mCurrentGamePkg, caller)
                        // Runs after the fade-out helper has already called stopSelf, clearing
                        // anything queued meanwhile.
                        it.mHandler?.removeCallbacksAndMessages(null)
                    }
                }
                // 12：切换悬浮球
                Command.MANUAL_FLOAT_CHANGED -> {
                    val service = mHostRef.get()
                    service?.let {
                        // Without a known package the toggle is skipped, because the switch lookup
                        // and the dot both need it.
                        it.mCurrentGamePkg?.let { pkgName ->
                            toggleSharkBall(it, pkgName, mSp, caller)
                        }
                    }
                }
                // 重新注册ai回调
                Int.MAX_VALUE -> {
                    val i19tCore = I19tCore.getCore()
                    // While the core is not ready, the retry re-posts itself. It loops until the
                    // core reports ready or a fade-out clears the queue.
                    if (!i19tCore.isI19tReady) {
                        sendEmptyMessageDelayed(Int.MAX_VALUE, 25000L)
                        LogUtils.i("try to subscribe ai again 15000ms later")
                        return
                    }
                    val service = mHostRef.get()
                    service?.let {
                        // The package is passed as is to initSubscribe. Since it equals
                        // mCurrentGamePkg, no unsubscribe of another package happens there.
                        val pkg = it.mCurrentGamePkg.ignore2Null()
                        pkg?.let { p ->
                            it.initSubscribe(p)
                        }
                    }
                }
                // 1、2、3：交给录制服务处理
                Command.AI_GAME_START, Command.AI_GAME_TRIGGER, Command.AI_GAME_END -> {
                    // The intent already holds "command_action" from the top of handleMessage,
                    // plus the extras obtainRecordIntent put on it, so the recording service
                    // receives it unchanged.
                    Utils.getApp().startForegroundService(intent)
                }
                else -> {
                    LogUtils.w("undefined command:$what")
                }
            }
        }
    }

    /**
     * Returns false for an empty name. When the stored package differs, the old subscription is
     * dropped first. This matters because subscribeAIEvent returns early while any
     * manager/observer pair exists. Example: stored "a", argument "b" gives unsubscribe("a"),
     * which nulls the pair, then subscribe("b").
     */
    private fun initSubscribe(pkgName: String): Boolean {
        if (pkgName.isEmpty()) {
            LogUtils.w("empty package name, cancel to register i19tService")
            return false
        }
        if (mCurrentGamePkg.isNullOrEmpty())
            return subscribeAIEvent(pkgName)
        else {
            if (mCurrentGamePkg != pkgName) {
                unsubscribeAIEvent(mCurrentGamePkg ?: "")
            }
            return subscribeAIEvent(pkgName)
        }
    }

    /**
     * 注册ai回调
     * @param pkgName 游戏包名
     *
     */
    private fun subscribeAIEvent(pkgName: String): Boolean {
        LogUtils.i("subscribe ai event,pkgName:$pkgName")
        // Already subscribed, possibly to another package, so this reports success without
        // touching the switch or the manager.
        if (mAIManager != null && mEventsObserver != null)
            return true
        // 关闭状态下不注册
        if (!GameSwitchCRHelper.getGameSwitch(this, pkgName, false)) {
            LogUtils.i("game:\"$pkgName\" is turn off, cancel to register ai callback")
            return false
        }
        // attempt catches any exception thrown while getting the manager. On failure, value is
        // null: no callback is set, the subscribe state becomes false, and mAIManager stays null.
        val result = attempt {
            EventsManager.getInstance(Utils.getApp())
        }
        // If the recognition service dies, the subscription is torn down and a retry is queued,
        // which the handler's Int.MAX_VALUE branch serves.
        result.value?.setServerDiedCallback {
            LogUtils.e("i19tService is died,exception:$it")
            unsubscribeAIEvent(mCurrentGamePkg ?: "")
            mHandler?.sendEmptyMessageDelayed(Int.MAX_VALUE, 15000L)
            LogUtils.i("try to subscribe ai again 15000ms later")
        }
        // May be null here. The observer is still stored below, but because the pair check needs
        // both fields, the next call tries again.
        mAIManager = result.value
        // 注册ai监听
        val observer = OuterEventObserver(this).apply {
            addInterestedEvent("loading")
            addInterestedEvent("playing")
            addInterestedEvent("kill")
            addInterestedEvent("gameEnd")
            addInterestedEvent("enterApp")
            addInterestedEvent("exitApp")
        }
        //订阅ai事件回调
        val state = mAIManager?.subscribeObserver(pkgName, observer) ?: false
        mEventsObserver = observer
        // The register dot is sent whatever state subscribeObserver returned.
        RecordDotUtils.aiRegisterDot(pkgName, true)
        LogUtils.i("subscribe state:$state")
        return state
    }

    /**
     * Cancels any queued retry first, so a later unsubscribe also stops the resubscribe loop. It
     * reports true when there was nothing to drop.
     */
    private fun unsubscribeAIEvent(pkgName: String): Boolean {
        LogUtils.i("unsubscribe ai event,pkgName:$pkgName")
        mHandler?.removeMessages(Int.MAX_VALUE)
        mAIManager?.let {
            mEventsObserver?.let { observer ->
                val state = it.unsubscribeObserver(pkgName, observer) ?: false
                // Clearing the died callback is wrapped so an exception there only prints a stack
                // trace and does not stop the fields from being reset.
                attempt { mAIManager?.setServerDiedCallback(null) }.error?.printStackTrace()
                LogUtils.i("unsubscribe state:$state")
                mAIManager = null
                mEventsObserver = null
                RecordDotUtils.aiUnRegisterDot(pkgName, true)
                return state
            }
        }
        return true
    }

    override fun onDestroy() {
        mDialog?.dismiss()
        // Unsubscribes under the last known package before the base class tears down, so the
        // observer does not outlive the service.
        unsubscribeAIEvent(mCurrentGamePkg ?: "")
        super.onDestroy()
    }

    // 将ai识别到的游戏事件转发给handler
    class OuterEventObserver(outService: OuterControlService) : EventsObserver() {
        private val i19tCaller = "com.mivarex.i19tsdk"
        private val mHostRef = WeakReference(outService)
        /**
         * Set by exitApp and consumed by enterApp, so only a return after leaving the app causes a
         * new fade-in.
         */
        private var mDozeLeave = false
        /**
         * Gates duplicate game-phase events. It is marked volatile because onEventNotify may run
         * on a thread other than the handler's.
         */
        @Volatile
        private var hasGameStarted = false

        override fun onEventNotify(event: String?, params: Bundle?) {
            // Events without parameters or with an empty name are dropped before any state
            // changes.
            if (params == null || event.isNullOrEmpty()) {
                LogUtils.w("illegal params or event from ai event callback,drop it")
                return
            }
            LogUtils.i("ai event callback,event:$event")
            val innerPkgName = params.getString("packageName").emptyOrBlank2Null()
            val gameTag = params.getString("gameTag").emptyOrBlank2Null()
            val hostService = mHostRef.get()
            hostService?.let {
                // Blank values keep what the service already had. A later fade-out therefore uses
                // the last non-blank package and tag seen.
                it.mCurrentGamePkg = innerPkgName ?: it.mCurrentGamePkg
                it.mCurrentGameTag = gameTag ?: it.mCurrentGameTag
            }

            when (event) {
                "enterApp" -> {
                    // 只有在exitApp之后再次进入才重新淡入游戏场景
                    if (mDozeLeave) {
                        hostService?.mHandler?.apply {
                            if (hasMessages(Command.COMMAND_FADE_IN)) {
                                removeMessages(Command.COMMAND_FADE_IN)
                            }
                            sendMessageDelayed(
                                obtainMessage(
                                    Command.COMMAND_FADE_IN,
                                    obtainRecordIntent(
                                        null,
                                        innerPkgName,
                                        null,
                                        null,
                                        i19tCaller
                                    )
                                ),
                                500L
                            )
                        }
                        // Marks the game as started, so the first "playing" after a re-entry does
                        // not post AI_GAME_START again.
                        hasGameStarted = true
                        mDozeLeave = false
                    }
                }
                "kill" -> {
                    // Not gated by hasGameStarted: every kill posts a trigger carrying the
                    // snapshot board built from the event parameters.
                    hostService?.mHandler?.apply {
                        if (hasMessages(Command.AI_GAME_TRIGGER)) {
                            removeMessages(Command.AI_GAME_TRIGGER)
                        }
                        sendMessageDelayed(
                            obtainMessage(
                                Command.AI_GAME_TRIGGER,
                                obtainRecordIntent(
                                    gameTag,
                                    innerPkgName,
                                    BuildGameRecordBean.bundle2SnapshotBoardBean(params),
                                    null,
                                    i19tCaller
                                )
                            ),
                            500L
                        )
                    }
                    RecordDotUtils.aiRecognizeEventDot(event, innerPkgName)
                }
                "loading" -> {
                    // Loading counts only after a game has started. It then posts
                    // COMMAND_GAME_RESTART and resets the flag, so the next "playing" starts a new
                    // game.
                    if (!hasGameStarted) {
                        return
                    }
                    hostService?.mHandler?.apply {
                        if (hasMessages(Command.COMMAND_GAME_RESTART)) {
                            removeMessages(Command.COMMAND_GAME_RESTART)
                        }
                        sendMessageDelayed(
                            obtainMessage(
                                Command.COMMAND_GAME_RESTART,
                                obtainRecordIntent(
                                    gameTag,
                                    innerPkgName,
                                    null,
                                    null,
                                    i19tCaller
                                )
                            ),
                            500L
                        )
                    }
                    hasGameStarted = false
                }
                "playing" -> {
                    // Example sequence: playing (start posted, flag true), playing (ignored),
                    // gameEnd (end posted, flag false), loading (ignored, because the flag is
                    // false).
                    if (hasGameStarted) {
                        return
                    }
                    hostService?.mHandler?.apply {
                        if (hasMessages(Command.AI_GAME_START)) {
                            removeMessages(Command.AI_GAME_START)
                        }
                        sendMessageDelayed(
                            obtainMessage(
                                Command.AI_GAME_START,
                                obtainRecordIntent(
                                    gameTag,
                                    innerPkgName,
                                    null,
                                    null,
                                    i19tCaller
                                )
                            ),
                            500L
                        )
                    }
                    hasGameStarted = true
                }
                "gameEnd" -> {
                    if (!hasGameStarted) {
                        return
                    }
                    hostService?.mHandler?.apply {
                        // The end intent carries both the snapshot board and the game info built
                        // from the event parameters.
                        val obtainRecordIntent = obtainRecordIntent(
                            gameTag, innerPkgName,
                            BuildGameRecordBean.bundle2SnapshotBoardBean(params),
                            BuildGameRecordBean.bundle2GameInfoBean(params),
                            i19tCaller
                        )
                        if (hasMessages(Command.AI_GAME_END)) {
                            removeMessages(Command.AI_GAME_END)
                        }
                        sendMessageDelayed(
                            obtainMessage(
                                Command.AI_GAME_END,
                                obtainRecordIntent
                            ), 500L
                        )
                    }
                    hasGameStarted = false
                }
                "exitApp" -> {
                    // Stop is posted on every exitApp. The flags then make the next enterApp fade
                    // the scene back in.
                    hostService?.mHandler?.apply {
                        if (hasMessages(Command.COMMAND_STOP_RECORD)) {
                            removeMessages(Command.COMMAND_STOP_RECORD)
                        }
                        sendMessageDelayed(
                            obtainMessage(
                                Command.COMMAND_STOP_RECORD,
                                obtainRecordIntent(
                                    null, innerPkgName, null, null, i19tCaller
                                )
                            ),
                            500L
                        )
                    }
                    hasGameStarted = false
                    mDozeLeave = true
                }
            }
        }
    }

    companion object {
        // 场景切换到游戏中
        private fun fadeInGameScene(
            service: OuterControlService,
            sp: SharedPreferences,
            outerIntent: Intent,
            caller: String?
        ) {
            outerIntent.getStringExtra("game_pkg")?.let {
                //判定当前这个游戏的AI状况
                val aiSwitchState = GameSwitchCRHelper.getGameSwitch(Utils.getApp(), it, false)
                LogUtils.i("game:\"$it\", ai open state:$aiSwitchState")
                val isFloatOpen =
                    GameFloatHelper.getFloatSwitchStatus(Utils.getApp()) == 1
                LogUtils.i("current float open state:$isFloatOpen")
                // With both recording modes off, nothing could record, so the service ends.
                if (!isFloatOpen && !aiSwitchState) {
                    LogUtils.i("both manual and ai record is turn off, stop record service")
                    service.stopSelf()
                    return
                }
                // 先判定悬浮气泡的权限，如果权限缺失则无法弹出窗口，需要提示对应的权限缺失，
                // 自动录制开启时不关闭service
                if (!FloatPermissionUtil.isFloatWindowOpAllowed(Utils.getApp())) {
                    LogUtils.i(" Permission of showing float ball is denied")
                    ToastUtils.showShort(R.string.permission_record_background)
                    // AI recording does not need the overlay, so the service stays alive only when
                    // the AI switch is on.
                    if (!aiSwitchState)
                        service.stopSelf()
                    return
                }

                val isBoost =
                    outerIntent.getBooleanExtra("game_best", false)
                LogUtils.i("game boost state:$isBoost")
                // The "game_best" flag stops the service even if one of the switches is on.
                if (isBoost) {
                    ToastUtils.showLong(R.string.record_game_boost_hint)
                    // 埋点，特殊停止录制时机
                    RecordDotUtils.specialRecordStopped(
                        caller,
                        service.mCurrentGamePkg,
                        SpCRHelper.StopRecordReason.DOCK_ROAST_MODE
                    )
                    service.stopSelf()
                    return
                }
                // 根据刷新率弹出不同的提示窗口，需要区分是否能支持自动录制和是否开启悬浮球
                val hintFps = outerIntent.getIntExtra(
                    "game_hz",
                    -1
                ).ignore2Null(-1)
                // Null or the 60 Hz constant takes the normal branch. Any other rate takes the
                // high-rate branch below.
                if (hintFps == null || hintFps == GameHz.GAME_HZ_60) {
                    if (aiSwitchState) {
                        LogUtils.i("Subscribe ai callback:${service.initSubscribe(it)}")
                    }
                    if (isFloatOpen) {
                        // 以手动录制的方式开启悬浮气泡
                        if (!sp.getBoolean("float_record_perform_hint", true)) {
                            changeFloatState(isFloatOpen, it, caller)
                            return
                        }
                        showNormalRefreshRateHintDialog(service, it, caller)
                    }
                    // With AI on and the float off, the service keeps running only for the
                    // subscription.
                    return
                } else {
                    // The high-rate dialog shows while "record_perform_hint" is unset or true.
                    // Denying it in the dialog stores false, which leads to the silent path below.
                    if (sp.getBoolean("record_perform_hint", true)) {
                        val autoRecordSupport =
                            Configs.SupportGame.values().any { game ->
                                game.supportAI && game.pkgName == it
                            }
                        val autoisOpen = autoRecordSupport && aiSwitchState

                        showHighRefreshRateHintDialog(
                            service,
                            it,
                            autoisOpen,
                            isFloatOpen,
                            caller
                        )
                        return
                    }
                    // 自动录制
                    if (aiSwitchState) {
                        service.initSubscribe(it)
                    }
                    // 手动录制
                    if (isFloatOpen) {
                        changeFloatState(isFloatOpen,it,caller)
                    }
                }
            }
        }

        /**
         *  当场景淡出时，结束录制并停止服务。
         */
        private fun fadeOutGameScene(
            service: OuterControlService,
            gameTag: String?,
            gamePkg: String?,
            caller: String?
        ) {
            // Passes the caller through and leaves snapshot and game info empty, so the recording
            // service receives only tag, package, caller and the fade-out code.
            val intent = obtainRecordIntent(
                gameTag,
                gamePkg, null, null, caller
            )
            intent.putExtra(
                "command_action",
                Command.COMMAND_FADE_OUT
            )
            Utils.getApp().startForegroundService(
                intent
            )
            // Stopping here triggers onDestroy, which dismisses the dialog and unsubscribes AI.
            service.stopSelf()
        }

        // 弹窗
        private fun showHighRefreshRateHintDialog(
            service: OuterControlService,
            pkgName: String,
            aIOpened: Boolean,
            floatOpened: Boolean,
            caller: String?
        ) {
            // Replaces any dialog still on screen, so at most one hint dialog is tracked in
            // mDialog.
            service.mDialog?.dismiss()
            val recordDialog = RecordHintDialog(
                ContextThemeWrapper(
                    service,
                    R.style.Gxd_Theme
                ), aIOpened, floatOpened,
                object : RecordHintDialog.IDialogClick {
                    // 用户点击弹窗的返回
                    override fun clickSure(
                        hasOpenAIRecord: Boolean,
                        hasOpenFloatBallRecord: Boolean,
                        denyHint: Boolean
                    ) {
                        // 按照用户选择来注册或注销ai回调
                        if (hasOpenAIRecord) {
                            // initSubscribe returns early if a subscription pair already exists.
                            service.initSubscribe(pkgName)
                        } else {
                            service.unsubscribeAIEvent(pkgName)
                        }
                        // 按照用户的选择来决定是否记录用户对当前状态的选择
                        if (hasOpenAIRecord != aIOpened) {
                            // The AI switch is persisted only when the user's choice differs from
                            // the state shown in the dialog.
                            GameSwitchCRHelper.saveGameSwitch(
                                Utils.getApp(),
                                pkgName,
                                hasOpenAIRecord,
                                SpCRHelper.SwitchReason.GAME_DOCK
                            )
                        }
                        // Sent for either choice, so the recording service gets an explicit open
                        // or close.
                        changeFloatState(hasOpenFloatBallRecord, pkgName, caller)
                        // 同理
                        if (hasOpenFloatBallRecord != floatOpened) {
                            GameFloatHelper.setFloatSwitchStatus(hasOpenFloatBallRecord)
                            RecordDotUtils.recordSwitchCalledDot(
                                caller,
                                pkgName,
                                hasOpenFloatBallRecord,
                                SpCRHelper.SwitchReason.GAME_DOCK
                            )
                        }
                        // 更新不再弹窗状态
                        if (denyHint) {
                            SPHelperImpl.save(
                                Utils.getApp(),
                                "record_perform_hint",
                                false
                            )
                        }
                        // Choosing neither recording mode ends the service, just like the both-off
                        // check in fadeInGameScene.
                        if (!hasOpenAIRecord && !hasOpenFloatBallRecord) {
                            service.stopSelf()
                        }

                    }
                }
            ).createDialog()
            recordDialog.show()
            service.mDialog = recordDialog
        }

        // 普通刷新率下提示用户开启悬浮球的弹窗
        private fun showNormalRefreshRateHintDialog(
            service: OuterControlService,
            pkgName: String,
            caller: String?
        ) {
            // Not cancelable, so the choice arrives only through clickBack.
            service.mDialog?.dismiss()
            val recordDialog =
                FloatHintDialog.Builder()
                    .setCancelable(false)
                    .setContent(service.getString(R.string.lib_float_content_hint))
                    .setNegativeButtonStr(service.getString(R.string.lib_record_float_close))
                    .setPositiveButtonStr(service.getString(R.string.lib_record_float_open))
                    .setIDialogClick(object : FloatHintDialog.IDialogClick {
                        // 用户点击弹窗的返回
                        override fun clickBack(isCancel: Boolean, denyHint: Boolean) {
                            // 更新不再弹窗状态
                            if (denyHint) {
                                // Saved before the cancel check, so "do not show again" sticks
                                // even when the user declines.
                                SPHelperImpl.save(
                                    Utils.getApp(),
                                    "float_record_perform_hint",
                                    false
                                )
                            }
                            if (isCancel) {
                                LogUtils.i("cancel to start manual record")
                                return
                            }
                            //点击开启后开启悬浮球
                            changeFloatState(true, pkgName, caller)
                            // The stored float status is written and reported only when it is not
                            // already 1, so no duplicate switch dot is sent.
                            if (GameFloatHelper.getFloatSwitchStatus(Utils.getApp())
                                != 1
                            ) {
                                GameFloatHelper.setFloatSwitchStatus(true)
                                RecordDotUtils.recordSwitchCalledDot(
                                    caller,
                                    pkgName,
                                    true,
                                    SpCRHelper.SwitchReason.GAME_DOCK
                                )
                            }
                        }
                    })
                    .build(service)
            recordDialog.show()
            service.mDialog = recordDialog
        }

        // 触发悬浮球开关动作
        private fun toggleSharkBall(
            service: OuterControlService,
            pkgName: String,
            sp: SharedPreferences,
            caller: String?
        ) {
            // 获取当前最新的状态，如果是关则需要弹窗提示，如果是开则关闭悬浮球
            val isFloatOpen =
                GameFloatHelper.getFloatSwitchStatus(Utils.getApp()) == 1
            val aiState = GameSwitchCRHelper.getGameSwitch(Utils.getApp(), pkgName, false)
            LogUtils.i("toggle shark ball,current state:$isFloatOpen")
            if (!isFloatOpen) {
                if (!FloatPermissionUtil.isFloatWindowOpAllowed(Utils.getApp())) {
                    LogUtils.i(" Permission of showing float ball is denied")
                    ToastUtils.showShort(R.string.permission_record_background)
                    if (!aiState)
                        service.stopSelf()
                    return
                }
                // Until the user ticks "do not show again" in showManualHintDialog, turning the
                // float on goes through that dialog instead of happening here.
                if (sp.getBoolean(
                        "float_open_perform_hint",
                        true
                    )
                ) {
                    showManualHintDialog(service, pkgName, caller)
                    return
                }
            }
            changeFloatState(!isFloatOpen, pkgName, caller)
            // 更新值
            GameFloatHelper.setFloatSwitchStatus(!isFloatOpen)
            // 埋点包含game dock来源
            RecordDotUtils.recordSwitchCalledDot(
                caller, pkgName, !isFloatOpen, SpCRHelper.SwitchReason
                    .GAME_DOCK
            )
            // With AI recording off, the service has nothing left to do after the toggle,
            // whichever direction it took.
            if (!aiState) {
                service.stopSelf()
            }
        }

        /**
         * 改变开关状态
         */
        fun changeFloatState(targetFloatState: Boolean, gamePkg: String, caller: String?) {
            // Sends an explicit open or close command with the game tag "custom", started as a
            // foreground service. This is public so code outside the companion can call it too.
            val changeCommand =
                if (targetFloatState) Command.MANUAL_OPEN_FLOAT
                else Command.MANUAL_CLOSE_FLOAT
            val intent = obtainRecordIntent("custom", gamePkg, null, null, caller)
            intent.putExtra(
                "command_action",
                changeCommand
            )
            Utils.getApp().startForegroundService(
                intent
            )
        }

        private fun obtainRecordIntent(
            gameTag: String?,
            gamePkg: String?,
            snapShot: SnapshotBoardBean?,
            gameInfo: GameInfoBean?,
            caller: String?
        ): Intent {
            // The explicit package limits delivery to this app. Null arguments leave their extra
            // absent instead of storing null.
            val intent = Intent("com.mivarex.recordControl").apply {
                setPackage(AppUtils.getAppPackageName())
                gameTag?.let { this.putExtra("game_tag", it) }
                gamePkg?.let { this.putExtra("game_pkg", it) }
                snapShot?.let { this.putExtra("snap_shoot", it) }
                gameInfo?.let { this.putExtra("game_info", it) }
                caller?.let { this.putExtra("caller", it) }
            }
            return intent
        }

        /**
         * Same flow as showNormalRefreshRateHintDialog, but with the toggle-specific texts and its
         * own hint flag, "float_open_perform_hint".
         */
        private fun showManualHintDialog(
            service: OuterControlService,
            pkgName: String,
            caller: String?
        ) {
            service.mDialog?.dismiss()
            val recordDialog =
                FloatHintDialog.Builder()
                    .setCancelable(false)
                    .setContent(service.getString(R.string.lib_open_float_content_hint))
                    .setNegativeButtonStr(service.getString(R.string.sharkball_dialog_cancel))
                    .setPositiveButtonStr(service.getString(R.string.sharkball_dialog_ok))
                    .setIDialogClick(object : FloatHintDialog.IDialogClick {
                        // 用户点击弹窗的返回
                        override fun clickBack(isCancel: Boolean, denyHint: Boolean) {
                            // 更新不再弹窗状态
                            if (denyHint) {
                                // Saved before the cancel check, so "do not show again" also
                                // applies when the user cancels.
                                SPHelperImpl.save(
                                    Utils.getApp(),
                                    "float_open_perform_hint",
                                    false
                                )
                            }
                            if (isCancel) {
                                LogUtils.i("cancel to start manual record")
                                return
                            }
                            //点击开启后开启悬浮球
                            changeFloatState(true, pkgName, caller)
                            // When the float is turned on through this dialog, toggleSharkBall has
                            // already returned, so persisting the switch and sending the dot
                            // happen here.
                            if (GameFloatHelper.getFloatSwitchStatus(Utils.getApp())
                                != 1
                            ) {
                                GameFloatHelper.setFloatSwitchStatus(true)
                                RecordDotUtils.recordSwitchCalledDot(
                                    caller,
                                    pkgName,
                                    true,
                                    SpCRHelper.SwitchReason.GAME_DOCK
                                )
                            }
                        }
                    })
                    .build(service)
            recordDialog.show()
            service.mDialog = recordDialog
        }
    }
}
