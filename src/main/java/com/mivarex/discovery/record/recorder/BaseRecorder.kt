/*
 * Ties a BaseRecord screen-capture session to match bookkeeping and clip saving for one game
 * package. The companion factory picks a per-game subclass, and lifecycle calls (smart game start,
 * end, restart, float start, leave) open, suspend and close MatchInfoDo rows through
 * RecordVideoDBUtils. Trigger intents carry a TriggerInfoDo under "trigger_params", get stamped
 * with the current match id and go to a saver made lazily by genSaver. The saver then calls back
 * dataSavedDone to store and report the clip. Each trigger handler calls initRecord before
 * dereferencing mRecord, so triggers still work after onRecordDestroy or when built with
 * notNeedRecord.
 */
package com.mivarex.discovery.record.recorder

import android.content.Intent
import com.mivarex.discovery.dataengine.bury.LocalVideoActionDot
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity
import com.mivarex.discovery.ffmpeg.FFmpegUtils
import com.mivarex.discovery.gameapm.ApmUtils
import com.mivarex.discovery.gameapm.viewmodel.ApmFloatVM
import com.mivarex.discovery.record.base.BaseRecord
import com.mivarex.discovery.record.core.BaseRecordCore
import com.mivarex.discovery.record.helper.DiscoveryHelper
import com.mivarex.discovery.record.protocol.LazyConstants
import com.mivarex.discovery.record.protocol.MatchInfoDo
import com.mivarex.discovery.record.protocol.RecordConfigDo
import com.mivarex.discovery.record.protocol.RecordEnum.VideoType
import com.mivarex.discovery.record.protocol.TriggerInfoDo
import com.mivarex.discovery.record.provider.RecordVideoDBUtils
import com.mivarex.discovery.record.saver.BaseSaver
import com.mivarex.discovery.record.saver.BaseSaver.SaveDoneCallback
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * With notNeedRecord set, no BaseRecord is built here, and the first trigger creates it through
 * initRecord. The receiver is registered in both cases, and onRecordDestroy unregisters it.
 */
abstract class BaseRecorder constructor(
    notNeedRecord: Boolean = false,
    protected val config: RecordConfigDo
) :
    BaseRecordCore(), SaveDoneCallback {

    companion object {
        fun providerRecorder(
            notNeedRecord: Boolean = false,
            config: RecordConfigDo
        ): BaseRecorder {
            // Exact match on the package name, and any package not listed gets CommonRecorder.
            val recorder = when (config.gamePkg) {
                LazyConstants.KPL_PKG_NAME -> KplRecorder(notNeedRecord, config)
                LazyConstants.PUBG_PKG_NAME -> PubgRecorder(notNeedRecord, config)
                LazyConstants.LOL_PKG_NAME -> LoLRecorder(notNeedRecord, config)
                LazyConstants.CF_PKG_NAME -> CFRecorder(notNeedRecord, config)
                LazyConstants.COD_PKG_NAME -> CodRecorder(notNeedRecord, config)
                else -> CommonRecorder(notNeedRecord, config)
            }
            LogUtils.i("init recorder ${recorder} ")
            return recorder
        }
    }

    /**
     * Match used by manual triggers (gif, screenshot, manual moment), while mAiGameInfo is the
     * match opened by smartGameStart and used for kill moments. Both may point to the same object.
     */
    private var mFloatGameInfo: MatchInfoDo? = null
    protected var mAiGameInfo: MatchInfoDo? = null

    protected var mRecord: BaseRecord? = null

    //游戏内触发 用户手动保存moment
    private var mManualSaver: BaseSaver? = null

    //游戏内击杀
    protected var mAIKillSaver: BaseSaver? = null

    //游戏内死亡
    protected var mAIDeathSaver: BaseSaver? = null

    init {
        if (!notNeedRecord) {
            initRecord()
        }
        registerReceiver()

    }

    private fun initRecord() {
        // The null check makes this idempotent, and the FFmpeg library is loaded before the
        // BaseRecord that depends on it is constructed.
        if (mRecord == null) {
            FFmpegUtils.loadLib()
            mRecord = BaseRecord(config, config.gamePkg)
        }
    }


    override fun onRecordStart() {
        LogUtils.i("isRecording ${mRecord?.isRecording}")
        if (mRecord != null) {
            // Skips the start while a recording is already running, so repeated start events do
            // not restart capture.
            if (mRecord?.isRecording == false) {
                mRecord?.onStartRecord()
            }
        }
    }

    override fun onRecordStop() {
        LogUtils.i("onRecordStop")
        mRecord?.onStopRecord()
    }

    override fun onRecordDestroy() {
        LogUtils.i("onRecordDestroy")
        unregisterReceiver()
        // Each saver is stopped, released and nulled, so the next trigger builds a fresh one
        // through genSaver.
        if (mManualSaver != null) {
            mManualSaver?.stop()
            mManualSaver?.release()
            mManualSaver = null
            LogUtils.i("release manual saver")
        }
        if (mAIKillSaver != null) {
            mAIKillSaver?.stop()
            mAIKillSaver?.release()
            mAIKillSaver = null
            LogUtils.i("release [${mAIDeathSaver}] ai kill saver")
        }

        if (mAIDeathSaver != null) {
            mAIDeathSaver?.stop()
            mAIDeathSaver?.release()
            LogUtils.i("release [${mAIDeathSaver}] ai death saver")
            mAIDeathSaver = null
        }
        mRecord?.onRecordDestroy()
        // Clearing mRecord lets the next initRecord call build a new capture session.
        mRecord = null
    }

    open fun floatStart() {
        LogUtils.i("float start")
        // Reuses the AI match when one is open, so manual clips land in the same match as AI
        // clips.
        mFloatGameInfo = if (mAiGameInfo != null) {
            mAiGameInfo
        } else {
            getOrCreateMatchInfo(config.gamePkg)
        }
    }

    open fun smartGameStart() {
        LogUtils.i("ai start")
        mAiGameInfo = getOrCreateMatchInfo(config.gamePkg)
        // Sets the APM trigger count to 4 and points the float match at the same object, so both
        // fields refer to one row.
        ApmUtils.getInstance().setTriggerCount(4)
        mFloatGameInfo = mAiGameInfo
    }

    open fun smartGameRestart() {
        LogUtils.i("game restart")
        // Both matches get an endTs, but neither field is cleared, so later calls still see these
        // objects.
        mAiGameInfo?.let {
            it.endTs = System.currentTimeMillis()
            RecordVideoDBUtils.updateGameInfo(it)
        }
        mFloatGameInfo?.let {
            it.endTs = System.currentTimeMillis()
            RecordVideoDBUtils.updateGameInfo(it)
        }
    }

    open fun smartGameEnd(intent: Intent?) {
        LogUtils.i("game end")
        // The AI savers are only stopped here and stay allocated until onRecordDestroy releases
        // them.
        ApmUtils.getInstance().setTriggerCount(5)
        if (mAIKillSaver != null) {
            mAIKillSaver?.stop()
        }
        if (mAIDeathSaver != null) {
            mAIDeathSaver?.stop()
        }
        MatchInfoDo.initSimpleEventByIntent(intent)?.let {
            LogUtils.i("match info $it")
            // An end event for a different package returns without touching state. If there is no
            // AI match and the event names a package, it also returns here.
            if (it.pkgName != mAiGameInfo?.pkgName) {
                return
            }
            mAiGameInfo?.update(it)
            mAiGameInfo?.let { matchInfo ->
                matchInfo.endTs = System.currentTimeMillis()
                // The AI match is cleared before the DB write, while mFloatGameInfo stays set so
                // manual triggers keep using it. gameComplete gets an empty float id when no float
                // match exists.
                mAiGameInfo = null
                RecordVideoDBUtils.updateGameInfo(matchInfo)
                mFloatGameInfo?.let {
                    it.endTs = System.currentTimeMillis()
                    RecordVideoDBUtils.updateGameInfo(it)
                }
                DiscoveryHelper.gameComplete(
                    matchInfo.pkgName,
                    matchInfo.gameResult,
                    matchInfo.matchId,
                    mFloatGameInfo?.matchId ?: ""
                )
            }
        }
    }


    open fun gameLeave() {
        LogUtils.i("gameLeave $mFloatGameInfo $mAiGameInfo")
        mFloatGameInfo?.let {
            it.suspendTs = System.currentTimeMillis()
            // The float match is closed only when no AI match is open. The AI match gets just a
            // suspendTs, so getOrCreateMatchInfo can resume it if the game returns within three
            // minutes.
            if (mAiGameInfo == null) {
                it.endTs = System.currentTimeMillis()
            }
            RecordVideoDBUtils.updateGameInfo(it)
        }
        mFloatGameInfo = null
        mAiGameInfo?.let {
            it.suspendTs = System.currentTimeMillis()
            RecordVideoDBUtils.updateGameInfo(it)
            mAiGameInfo = null
        }
        // Leaving also releases every saver and the capture session.
        onRecordDestroy()
        DiscoveryHelper.gameLeave()
    }

    override fun onMediaVolumeChange(volume: Int) {
        LogUtils.i("volume change $volume")
        mRecord?.onMediaVolumeChange(volume)
    }

    /**
     * Only stamps a suspension time on the AI match, and recording itself keeps running.
     */
    fun pauseRecordInMultiWindow() {
        LogUtils.i("update suspendTs $mAiGameInfo")
        mAiGameInfo?.let {
            it.suspendTs = System.currentTimeMillis()
            RecordVideoDBUtils.updateGameInfo(it)
        }
    }

    @Synchronized
    open fun getOrCreateMatchInfo(gamePkg: String): MatchInfoDo {
        // Any failure in the query or conversion falls back to inserting a fresh match, so callers
        // always get a usable MatchInfoDo. @Synchronized keeps two callers on this recorder from
        // both creating a match at once.
        // The query runs on its own thread, but get() blocks until it finishes, so the lookup
        // stays synchronous for the caller.
        val executor = Executors.newSingleThreadExecutor()
        return try {
            val result = executor.submit(Callable<GameInfoEntity> {
                RecordVideoDBUtils.queryLastAIGameInfo(gamePkg)
            }).get()
            val matchInfo = MatchInfoDo().convertFromEntity(result)
            executor.shutdown()
            LogUtils.i("matchInfo $matchInfo")
            // reuse the last match if it has not ended and was suspended less than 3 minutes ago
            if (matchInfo.endTs == 0L && System.currentTimeMillis() - matchInfo.suspendTs < 3 * 60 * 1000) {
                LogUtils.i("use last game entity")
                matchInfo
            } else {
                LogUtils.i("leave time out current: ${System.currentTimeMillis()} suspendTs :${matchInfo.suspendTs}")
                createMatchEntity(gamePkg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            executor.shutdown()
            createMatchEntity(gamePkg)
        }
    }

    private fun createMatchEntity(pkgName: String): MatchInfoDo {
        LogUtils.i("create new game entity $pkgName")
        // Clears the APM float view model so a new match does not inherit data from the previous
        // one, then inserts the default match row.
        ApmFloatVM.getInstance().clear()
        val matchInfo = MatchInfoDo().initByDefault(pkgName)
        RecordVideoDBUtils.insertGameInfo(matchInfo)
        return matchInfo
    }


    override fun onTriggerGif(intent: Intent?) {
        // Without a parcelable under "trigger_params", the trigger is only logged.
        val triggerInfo = intent?.getParcelableExtra<TriggerInfoDo>("trigger_params")
        if (triggerInfo != null) {
            // Ensures mRecord is non-null before the mRecord!! below.
            initRecord()
            if (mFloatGameInfo == null) {
                LogUtils.i("create float info")
                floatStart()
            }
            LogUtils.i("triggerInfo $triggerInfo")
            if (mFloatGameInfo != null && mFloatGameInfo?.matchId != null) {
                // Stamping the match id links the saved clip to the current float match.
                triggerInfo.matchId = mFloatGameInfo!!.matchId
                // One manual saver is shared by gif, screenshot and manual-moment triggers. It is
                // built with the first trigger's videoType and reused afterwards, whatever type
                // later triggers carry.
                if (mManualSaver == null) {
                    mManualSaver = genSaver(triggerInfo.videoType)
                }
                mManualSaver?.triggerGif(mRecord!!.mediaFmtHashMap, triggerInfo, this)
            }
        } else {
            LogUtils.i("trigger gif info null")
        }
    }

    override fun onTriggerScreenShot(intent: Intent?) {
        val triggerInfo = intent?.getParcelableExtra<TriggerInfoDo>("trigger_params")
        if (triggerInfo != null) {
            initRecord()
            if (mFloatGameInfo == null) {
                LogUtils.i("create float info")
                floatStart()
            }
            LogUtils.i("triggerInfo $triggerInfo")
            if (mFloatGameInfo != null && mFloatGameInfo?.matchId != null) {
                triggerInfo.matchId = mFloatGameInfo!!.matchId
                if (mManualSaver == null) {
                    mManualSaver = genSaver(triggerInfo.videoType)
                }
                mManualSaver?.triggerScreenShot(mRecord!!.mediaFmtHashMap, triggerInfo, this)
                // Asks the capture session for a frame after the saver has been handed the
                // trigger.
                mRecord?.getScreenShot()
            }
        } else {
            LogUtils.i("trigger screenshot info null")
        }
    }

    override fun onTriggerRecord(intent: Intent?) {
        val triggerInfo = intent?.getParcelableExtra<TriggerInfoDo>("trigger_params")
        if (triggerInfo != null) {
            initRecord()
            LogUtils.i("triggerInfo $triggerInfo")
            val videoType = triggerInfo.videoType
            // Manual moments use the float match (created on demand), and kill types use only the
            // AI match. Any other type goes to onTrigger.
            when (videoType) {
                VideoType.MANUAL_MOMENT -> {
                    if (mFloatGameInfo == null) {
                        LogUtils.i("create float info")
                        floatStart()
                    }
                    if (mFloatGameInfo != null && mFloatGameInfo?.matchId != null) {
                        triggerInfo.matchId = mFloatGameInfo!!.matchId
                        if (mManualSaver == null) {
                            mManualSaver = genSaver(triggerInfo.videoType)
                        }
                        mManualSaver?.triggerRecord(mRecord!!.mediaFmtHashMap, triggerInfo, this)
                    }
                }
                VideoType.KILL_DOWN_MOMENT, VideoType.KILL_MOMENT -> {
                    // Without an open AI match, kill triggers are dropped silently, since no match
                    // is created for them here.
                    mAiGameInfo?.let {
                    if (it.matchId != null) {
                        triggerInfo.matchId = it.matchId
                        if (mAIKillSaver == null) {
                            mAIKillSaver = genSaver(triggerInfo.videoType)
                        }
                        mAIKillSaver?.triggerRecord(mRecord!!.mediaFmtHashMap, triggerInfo, this)
                    }
                }
                }
                else -> {
                    onTrigger(triggerInfo)
                }
            }
        } else {
            LogUtils.i("trigger record info null")
        }
    }

    override fun dataSavedDone(
        saver: BaseSaver?,
        videoInfoEntity: GameVideoEntity,
        triggerInfo: TriggerInfoDo
    ) {
        // The saver is stopped but kept, so the same instance serves the next trigger until
        // onRecordDestroy releases it.
        saver?.stop()
        videoInfoEntity.audioSource = config.soundType.name
        videoInfoEntity.videoWidth = config.videoWidth
        videoInfoEntity.videoHeight = config.videoHeight
        if (triggerInfo.videoType == VideoType.MANUAL_GIF) {
            videoInfoEntity.storePath?.let {
                // The replacement acts on every "mp4" in the path, for example "/v/clip_1.mp4"
                // becomes "/v/clip_1.gif". The source mp4 is deleted after conversion and the
                // entity now points to the gif.
                val gifPath = it.replace("mp4", "gif")
                FFmpegUtils.changeMp4ToGif(it, gifPath)
                FileUtils.delete(it)
                videoInfoEntity.videoName = FileUtils.getFileName(gifPath)
                videoInfoEntity.storePath = gifPath
            }
        }
        DiscoveryHelper.insertVideoInfo(videoInfoEntity)
        // Reports only clips that have a file name. Only MANUAL_MOMENT counts as "manual", so
        // every other type, MANUAL_GIF included, is reported as "ai".
        if (!StringUtils.isEmpty(videoInfoEntity.videoName)) {
            val productType =
                if (triggerInfo.videoType == VideoType.MANUAL_MOMENT) "manual" else "ai"
            var fileSize =
                if (videoInfoEntity.storePath != null) File(videoInfoEntity.storePath).length() else 0L;
            LocalVideoActionDot.contentProduceReport(
                config.gamePkg,
                videoInfoEntity.matchId,
                productType,
                fileSize,
                videoInfoEntity.duration
            )
        }
        LogUtils.i("insert Video ${videoInfoEntity.matchId}")
    }

    /**
     * The base version returns null, so every saver?. call in this class does nothing until a
     * subclass supplies a saver.
     */
    open fun genSaver(videoType: VideoType): BaseSaver? {
        LogUtils.i("genSaver videoType $videoType")
        return null
    }

    /**
     * Receives trigger types that onTriggerRecord does not route itself, and the base version only
     * logs them.
     */
    open fun onTrigger(triggerInfo: TriggerInfoDo) {
        LogUtils.i("trigger videoType $triggerInfo")
    }


}
