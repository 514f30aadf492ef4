/*
 * Shows a floating death-review prompt for a supported game and, when it is tapped, a player float
 * for the recorded video, all from a foreground service. The companion functions check the
 * per-game settings and send intents that carry an action code. onStartCommand turns each intent
 * into a message delayed by 500 ms, and ProcessHandler reads the intent back to show or hide the
 * floats. The service stops itself when the prompt times out, when the player float is dismissed,
 * or when a hide command finishes dismissing the prompt.
 */
package com.mivarex.discovery.record.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.Message
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.util.floatwindow.FloatLayoutManager
import com.mivarex.discovery.dataengine.bury.RecordServiceDot
import com.mivarex.discovery.record.R
import com.mivarex.discovery.record.base.IRecordBaseService
import com.mivarex.discovery.record.protocol.LazyConstants
import com.mivarex.discovery.record.protocol.RecordEnum
import com.mivarex.discovery.record.protocol.TriggerInfoDo
import com.mivarex.discovery.record.widget.DeathReviewFloat
import com.mivarex.discovery.record.widget.PlayerFloat
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import java.lang.ref.WeakReference
import java.util.UUID

class RecordFloatShowService : IRecordBaseService() {
    private var mHandler: ProcessHandler? = null
    /**
     * Created lazily and kept for the life of the service, so every show command reuses the same
     * manager; showDeathReviewFloat dismisses the previous content before it shows new content.
     */
    val mDeathFloatManager: FloatLayoutManager<DeathReviewFloat> by lazy {
        FloatLayoutManager<DeathReviewFloat>(DeathReviewFloat(this))
    }
    /**
     * Stays null until the review prompt is clicked, and each click replaces it with a new
     * manager.
     */
    var mPlayerFloatManager: FloatLayoutManager<PlayerFloat>? = null
    /**
     * Random per service instance, but fixed once it is first read, so setNotificationId always
     * gets the same value.
     */
    private val mNotificationId: Int by lazy { UUID.randomUUID().hashCode() }

    override fun onCreate() {

        setNotificationTile(R.string.notification_title_death_reviewing)
        setNotificationId(mNotificationId)
        super.onCreate()
        // Handler() with no looper binds to the calling thread's looper, which is the main thread
        // in onCreate, so the floats are touched only on the main thread.
        mHandler = ProcessHandler(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        intent?.apply {
            // If ignore2Null yields null, the intent is dropped and nothing is posted.
            val action = JunkUtil.ignore2Null(getIntExtra(DO_ACTION_KEY, -1), -1)
                ?: return@apply
            // Repeated commands of the same kind replace the pending one
            mHandler?.run {
                if (hasMessages(action)) {
                    removeMessages(action)
                }
                // The message's what is the action and its obj is the whole intent; handleMessage
                // reads the extras back from obj.
                val msg = obtainMessage(action, intent)
                // Example: two show commands 200 ms apart leave only the second one, which is
                // handled 500 ms after it arrived.
                sendMessageDelayed(msg, 500L)
            }
        }
        // With START_NOT_STICKY the system does not recreate the service after killing it, so any
        // pending messages are lost.
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        mDeathFloatManager.dismiss()
        mPlayerFloatManager?.dismiss()
        // Clears pending delayed commands so that none runs against a destroyed service.
        mHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    class ProcessHandler(host: RecordFloatShowService) : Handler() {
        /**
         * The weak reference keeps queued messages from holding the service alive, so every use
         * re-checks get() for null.
         */
        private val mHostRef: WeakReference<RecordFloatShowService> = WeakReference(host)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // A message whose obj is not an Intent is ignored.
            val intent: Intent = msg.obj as? Intent ?: return
            when (msg.what) {
                SHOW_DEATH_REVIEW -> {


                    // If either the trigger params or the video path is missing, the show command
                    // is dropped silently.
                    val triggerParams = intent.getParcelableExtra<TriggerInfoDo>(
                        "trigger_params"
                    )
                        ?: return
                    val videoPath = intent.getStringExtra(VIDEO_PATH_KEY) ?: return
                    mHostRef.get()?.apply {
                        // An open player from an earlier review is closed before the new prompt
                        // appears.
                        mPlayerFloatManager?.dismiss()
                        showDeathReviewFloat(mDeathFloatManager, videoPath, triggerParams)
                    }

                }
                HIDE_DEATH_REVIEW -> {
                    mHostRef.get()?.run {
                        mDeathFloatManager.dismiss {
                            // stopSelf runs in the dismiss callback, so the service ends only
                            // after the prompt is gone.
                            stopSelf()
                        }
                    }
                }
            }
        }

        /**
         * Always clears the current prompt first, so an unsupported package still removes an old
         * prompt but shows nothing new.
         */
        private fun showDeathReviewFloat(
            floatManager: FloatLayoutManager<DeathReviewFloat>,
            videoPath: String,
            triggerInfo: TriggerInfoDo
        ) {
            floatManager.dismiss()
            val reviewText = when (triggerInfo.pkgName) {
                LazyConstants.PUBG_PKG_NAME -> {
                    StringUtils.getString(R.string.st_knocked_down_review_label)
                }
                LazyConstants.KPL_PKG_NAME, LazyConstants.LOL_PKG_NAME -> {
                    StringUtils.getString(R.string.st_death_review_label)
                }
                else -> {
                    return
                }
            }
            // A click builds a fresh player float, records the click event, plays the stored video
            // path, keeps the manager for later dismissal and closes the prompt.
            floatManager.registerClickListener {
                mHostRef.get()?.apply {
                    val playerManager = FloatLayoutManager<PlayerFloat>(PlayerFloat(this).apply {
                        setOnDismissListener {
                            // The close event is recorded only when the listener receives true,
                            // but the service stops in both cases.
                            if (it) {
                                RecordServiceDot.deathPlayerClose(triggerInfo.pkgName)
                            }
                            mHostRef.get()?.run {
                                stopForeground(true)
                                stopSelf()
                            }
                        }
                    })
                    RecordServiceDot.deathReviewClick(triggerInfo.pkgName)
                    playerManager.show(bundleOf("trans_flag_1" to videoPath))
                    this.mPlayerFloatManager = playerManager
                    mDeathFloatManager.dismiss()
                }
            }
            // The same bundle key carries the label text here, while the player float receives the
            // video path under it.
            floatManager.show(bundleOf("trans_flag_1" to reviewText))
            RecordServiceDot.deathReviewShow(triggerInfo.pkgName)
            // When the prompt times out unclicked, the service leaves the foreground and stops.
            floatManager.layout.setOnTimeOutDismissListener {
                mHostRef.get()?.run {
                    stopForeground(true)
                    stopSelf()
                }
            }
        }
    }

    companion object {
        private const val SHOW_DEATH_REVIEW = 1
        private const val HIDE_DEATH_REVIEW = 2
        private const val DO_ACTION_KEY = "command_action"
        private const val VIDEO_PATH_KEY = "video_path"

        @JvmStatic
        fun startDeathReviewFloat(videoPath: String, triggerInfo: TriggerInfoDo) {
            // Nothing is sent while checkRecordService reports false.
            if (!GameDockSubscribeService.checkRecordService()) {
                LogUtils.i("current is fade out , not need show death review")
                return
            }
            LogUtils.i("goto start death review float view,triggerInfo:${triggerInfo}")
            // Only the death, glorious-death and knocked-down video types lead to a prompt; any
            // other type returns here.
            if (triggerInfo.videoType != RecordEnum.VideoType.DEATH_MOMENT &&
                triggerInfo.videoType!= RecordEnum.VideoType.GLORIOUS_DEATH_MOMENT &&
                triggerInfo.videoType!= RecordEnum.VideoType.KNOCKED_DOWN_MOMENT
            ) {
                LogUtils.i("videoType:" + triggerInfo.videoType + " isn't need show float view,ignore it.")
                return
            }

            // Each game's switch defaults to false when unset, so the prompt appears only after
            // the user turns it on.
            val gameSp = SPUtils.getInstance("game_sp_main")
            when(triggerInfo.pkgName){
                LazyConstants.PUBG_PKG_NAME ->{
                    val deathReviewPubgSwitch =
                        gameSp.getBoolean(StringUtils.getString(R.string.setting_pubg_dead_review_switch_id),false)
                    if(!deathReviewPubgSwitch){
                        LogUtils.i("${LazyConstants.PUBG_PKG_NAME} dead review switch is close")
                        return
                    }
                }
                LazyConstants.KPL_PKG_NAME ->{
                    val deathReviewKplSwitch =
                        gameSp.getBoolean(StringUtils.getString(R.string.setting_kpl_dead_review_switch_id),false)
                    if(!deathReviewKplSwitch){
                        LogUtils.i("${LazyConstants.KPL_PKG_NAME} dead review switch is close")
                        return
                    }
                }
                LazyConstants.LOL_PKG_NAME ->{
                    val deathReviewLolSwitch =  gameSp.getBoolean(StringUtils.getString(R.string.setting_lol_dead_review_switch_id),false)
                    if(!deathReviewLolSwitch){
                        LogUtils.i("${LazyConstants.LOL_PKG_NAME} dead review switch is close")
                        return
                    }
                }
                else -> {
                    // Packages outside the three known games return here, matching the label
                    // choice in showDeathReviewFloat.
                    return
                }

            }

            val intent = Intent(Utils.getApp(), RecordFloatShowService::class.java)
                .putExtra(DO_ACTION_KEY, SHOW_DEATH_REVIEW)
                .putExtra(VIDEO_PATH_KEY, videoPath)
                .putExtra("trigger_params", triggerInfo)
            ContextCompat.startForegroundService(Utils.getApp(), intent)
        }

        @JvmStatic
        fun hideDeathReviewFloat() {
            // The hide command is sent only to a running service, so hiding never starts a new
            // service.
            if (!ServiceUtils.isServiceRunning(RecordFloatShowService::class.java)) {
                return
            }
            LogUtils.i("goto stop death review float view")
            val intent = Intent(Utils.getApp(), RecordFloatShowService::class.java)
                .putExtra(DO_ACTION_KEY, HIDE_DEATH_REVIEW)
            ContextCompat.startForegroundService(Utils.getApp(), intent)
        }
    }
}
