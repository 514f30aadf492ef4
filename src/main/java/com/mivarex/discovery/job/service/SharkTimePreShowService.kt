/*
 * A foreground service that shows a game-session preview, either as a floating window or as
 * SharkTimeActivity. Each start posts a notification and hands the intent to PreShowHandler with a
 * one-second delay, replacing any show still pending. The handler reads the hashes and package
 * from the intent and checks on a background coroutine whether videos or an APM record exist. If
 * something exists, it shows the float view or the activity after a further two seconds; if not,
 * it stops the service. The service also stops itself after the activity launches or when overlay
 * permission is denied.
 */
package com.mivarex.discovery.job.service

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Message
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.floatwindow.FloatLayoutManager
import com.mivarex.discovery.common.util.notification.NotifyHelper
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.mivarex.discovery.gameapm.viewmodel.ApmFloatVM
import com.mivarex.discovery.record.helper.FloatBallHelper
import com.mivarex.discovery.record.protocol.RecordEnum
import com.mivarex.discovery.record.provider.RecordVideoDBUtils
import com.mivarex.discovery.record.service.RecordDotUtils
import com.mivarex.discovery.view.activity.SharkTimeActivity
import com.mivarex.discovery.view.widget.SharktimeFloatLayout
import com.mivarex.discovery.viewmodel.PreShowSrvVM
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * shark time preview float window and activity show service
 */
open class SharkTimePreShowService : Service() {
    private var mStartId: Int = -1
    private var mHandler: SharkTimePreShowService.PreShowHandler? = null
    /**
     * Lazily built with this service as context, so the layout picks up the theme set in onCreate.
     * onDestroy also reads it, which builds the layout if it was never shown.
     */
    val mManager: FloatLayoutManager<SharktimeFloatLayout> by lazy {
        FloatLayoutManager(SharktimeFloatLayout(this))
    }

    companion object {
        private const val HANDLER_SHOW = 0
    }

    override fun onCreate() {
        super.onCreate()
        // The theme must be set before mManager is first touched, since SharktimeFloatLayout is
        // built with this service as its context.
        setTheme(R.style.AppThemeMain_Dark_Translucent)
        mHandler = PreShowHandler(this)
    }

    private var mNotification: Notification? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // startId doubles as the notification id, so each start posts under its own id.
        initNo(startId).also {
            mNotification = it
            startForeground(startId, it)
        }
        LogUtils.i("call to start sharktime preview service,$intent")
        // Only one show is kept pending, so rapid repeated starts collapse to the latest intent.
        if (mHandler?.hasMessages(HANDLER_SHOW) == true) {
            mHandler?.removeMessages(HANDLER_SHOW)
        }

        mHandler?.let { handler ->
            intent?.let {
                handler.obtainMessage(HANDLER_SHOW, intent)?.let { msg ->
                    handler.sendMessageDelayed(msg, 1000)
                }
            }
        }
        // START_NOT_STICKY: if the process is killed, the service is not restarted with a null
        // intent.
        return START_NOT_STICKY
    }

    private fun initNo(startId: Int): Notification {
        val tip = getString(R.string.sharktime_floatview_notification_showing)
        return NotifyHelper.buildSimple(
            startId
            , R.drawable.ic_notification_small
            , tip
            , null
            , null
        ).show(channelName = "AI Record Service")
    }

    override fun onDestroy() {
        // The order matters: the notification and the float window go first, then every queued
        // message and postDelayed runnable of the handler is dropped, so no show fires after
        // destroy. Coroutines already launched in GlobalScope are not cancelled by this.
        stopForeground(true)
        mManager.dismiss()
        NotifyHelper.cancel(mStartId)
        mHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs it. That is
     * onCreate's thread, so handleMessage and postDelayed run on the main thread.
     */
    class PreShowHandler(host: SharkTimePreShowService) : Handler() {
        /**
         * A weak reference, so messages queued for up to three seconds do not keep a destroyed
         * service reachable.
         */
        private val mHostRef = WeakReference(host)
        private val mPreShowVM: PreShowSrvVM by lazy {
            PreShowSrvVM(host)
        }
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                HANDLER_SHOW -> {
                    val intent = (msg.obj as? Intent)
                    intent?.let {
                        // Without the extra, the type code is -1. Which GameResult that maps to is
                        // decided by costCode.
                        val typeCode = it.getIntExtra("trans_flag_1", -1)
                        val type = RecordEnum.GameResult.costCode(typeCode)
                        var matchMD5 = it.getStringExtra("trans_flag_2") ?: ""
                        var floatMD5 = it.getStringExtra("trans_flag_3") ?: ""
                        var pkgName = it.getStringExtra("trans_flag_4") ?: ""
                        // The show is abandoned only when both hashes are missing; one of them is
                        // enough to continue.
                        if (StringUtils.isEmpty(matchMD5) && StringUtils.isEmpty(floatMD5)) {
                            LogUtils.e("empty matchMd5, can't to show!")
                            mHostRef.get()?.stopSelf()
                            return@let
                        }
                        LogUtils.i("prepared to show, aiMd5:$matchMD5, floatMd5:$floatMD5, type:$type")
                        // Runs the database and video-count lookups off the main thread.
                        GlobalScope.launch {
                            // save the last APM record of a supported game
                            var lastAIRecordDB: GameInfoEntity? = null
                            // lastAIRecordDB stays null unless the APM switch is on and the
                            // package is a supported game.
                            if (FloatBallHelper.getApmSwitchState() && ApmFloatVM.isSupportGame(pkgName)) {
                                lastAIRecordDB =
                                    RecordVideoDBUtils.queryLastAIGameInfo(pkgName)
                                ApmFloatVM.getInstance().saveApmRecordDb(lastAIRecordDB)
                            }

                            // A hash with zero videos is blanked, so later checks treat it as
                            // absent. The second argument is true for the float hash and false for
                            // the match hash.
                            if (mPreShowVM.getVideosSize(floatMD5, true) == 0) {
                                floatMD5 = ""
                            }
                            if (mPreShowVM.getVideosSize(matchMD5, false) == 0) {
                                matchMD5 = ""
                            }

                            launch(Dispatchers.Main) {
                                // Example: both counts return 0 and the APM switch is off. Both
                                // hashes are now empty and the record is null, so a negative dot
                                // is recorded and the service stops.
                                if (floatMD5.isEmpty() && matchMD5.isEmpty() && lastAIRecordDB == null) {
                                    RecordDotUtils.recordPreviewDot(pkgName, false)
                                    LogUtils.w("no game video to show")
                                    mHostRef.get()?.stopSelf()
                                } else {
                                    // Posted on the handler itself, so onDestroy's
                                    // removeCallbacksAndMessages cancels it. The delay brings the
                                    // show to at least three seconds after the start command.
                                    postDelayed({
                                        // UNKNOWN gets the float view, with the positive dot
                                        // recorded at once; every other type opens the activity
                                        // directly.
                                        when (type) {
                                            RecordEnum.GameResult.UNKNOWN -> {
                                                showSharkTimeFloatView(matchMD5, floatMD5, pkgName, lastAIRecordDB)
                                                RecordDotUtils.recordPreviewDot(pkgName, true)
                                            }
                                            else -> {
                                                showSharkTimeActivity(matchMD5, floatMD5, pkgName, lastAIRecordDB)
                                            }
                                        }
                                    }, 2000)
                                }
                            }
                        }

                    }
                }
            }
        }

        /**
         * Prepares view-model data only when an AI hash or record exists, then launches the
         * activity, records the dot and stops the service. The float view's click listener also
         * calls this.
         */
        private fun showSharkTimeActivity(aiMatchMD5: String, floatMatchMD5: String, pkgName: String, aiRecordEntity: GameInfoEntity?) {
            GlobalScope.launch(Dispatchers.Main) {
                if (aiMatchMD5.isEmpty() && aiRecordEntity == null) {
                    LogUtils.i("showSharkTimeFloatView no ai videos")
                } else {
                    mPreShowVM.initData(aiMatchMD5)
                }
                mHostRef.get()?.let {
                    SharkTimeActivity.show(it, aiMatchMD5, floatMatchMD5, aiRecordEntity != null)
                    RecordDotUtils.recordPreviewDot(pkgName, true)
                    mHostRef.get()?.stopSelf()
                }

            }
        }

        /**
         * Stops the service when the host has been collected. If the window is already showing,
         * nothing is shown again and no new listener is registered. Otherwise it shows at once
         * when the overlay permission is held, or after the permission is requested and granted.
         */
        private fun showSharkTimeFloatView(aiMatchMD5: String, floatMatchMD5: String, pkgName: String, aiRecordEntity: GameInfoEntity?) {
            GlobalScope.launch(Dispatchers.Main) {
                if (aiMatchMD5.isEmpty() && aiRecordEntity == null) {
                    LogUtils.i("showSharkTimeFloatView no ai videos")
                } else {
                    mPreShowVM.initData(aiMatchMD5)
                }
                val mManager = mHostRef.get()?.mManager
                if (mManager == null) {
                    mHostRef.get()?.stopSelf()
                    LogUtils.i("hide float view when mManager is null")
                    return@launch
                }
                if (!mManager.isShowing) {
                    if (PermissionUtils.isGrantedDrawOverlays()) {
                        mManager.show()
                        mManager.registerClickListener {
                            showSharkTimeActivity(aiMatchMD5, floatMatchMD5, pkgName, aiRecordEntity)
                        }
                    } else {
                        PermissionUtils.requestDrawOverlays(object : PermissionUtils.SimpleCallback {
                            override fun onGranted() {
                                LogUtils.i("permission is granted")
                                mManager.show()
                                mManager.registerClickListener {
                                    showSharkTimeActivity(aiMatchMD5, floatMatchMD5, pkgName, aiRecordEntity)
                                }
                            }

                            // Denial leaves nothing on screen, so the service ends here.
                            override fun onDenied() {
                                LogUtils.e("permission is denied")
                                ToastUtils.showShort(R.string.sharktime_dialog_grant_cancel_msg)
                                mHostRef.get()?.stopSelf()
                            }
                        })
                    }
                }
            }
        }
    }
}
