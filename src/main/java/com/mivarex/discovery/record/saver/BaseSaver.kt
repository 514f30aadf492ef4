/*
 * Cuts highlight clips out of a shared ring buffer of encoded audio and video and writes them to
 * an MP4 with MediaMuxer on a background handler thread. triggerRecord sets or widens a time
 * window under mMutex; when no file is open it builds a GameVideoEntity and posts run() to the
 * worker, and otherwise merges the trigger into the open entity. saveVideo first scans forward
 * from trigger time minus the former time to a key frame, then copies samples until the barrier
 * time is written, then releases the muxer, reports through SaveDoneCallback and replays triggers
 * that arrived while closing. Window times are System.currentTimeMillis values compared against
 * MediaData.timeStamp, with Long.MAX_VALUE meaning unset.
 */
package com.mivarex.discovery.record.saver

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.os.SystemClock
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity
import com.mivarex.discovery.record.core.data.CycleRingBuffer
import com.mivarex.discovery.record.core.data.MediaData
import com.mivarex.discovery.record.protocol.RecordEnum
import com.mivarex.discovery.record.protocol.TriggerInfoDo
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.HashMap
import java.util.Random
import kotlin.math.min

/**
 * A Runnable that is posted to its own worker thread; subclasses can override the trigger entry
 * points, while the copy loop stays here.
 */
abstract class BaseSaver : Runnable {

    companion object {
        /**
         * Keys looked up in mHashMap by initRecordStatus to find the track formats for the muxer.
         */
        const val VIDEO_FORMAT = "video"
        const val AUDIO_FORMAT = "audio"
    }

    /**
     * True until phase 1 of saveVideo meets a key frame; while true saveVideo calls startRead and
     * runs the key-frame scan.
     */
    @JvmField protected var bNeedFoundKeyFrame = true

    @JvmField protected var mCallback: SaveDoneCallback? = null
    /**
     * Indices returned by MediaMuxer.addTrack; -1 means the track is absent, and getTrackIndex
     * then makes its samples be skipped.
     */
    private var mAudioTrackIdx = -1
    private var mVideoTrackIdx = -1

    @JvmField protected var mRecordFormerMs = 7000L     //精彩时刻向前多录像时间
    @JvmField protected var mRecordNextMs = 3000L       //精彩时刻向后多录像时间
    @JvmField protected var mRecordIntervalMs = 5000L   //连续触发视频间隔

    @JvmField protected var mRecordBeginTime = Long.MAX_VALUE //记录的开始时间
    @JvmField protected var mRecordTriggerTime = Long.MAX_VALUE //触发时间
    @JvmField protected var mRecordEndTime = Long.MAX_VALUE  //记录的结束时间 - 超过就停止
    @JvmField protected var mRecordBarrierTime = Long.MAX_VALUE //记录的屏障时间，超过就不写入客户生成的mp4文件中

    /**
     * True only while run() is executing saveVideo on the worker thread.
     */
    @Volatile
    @JvmField protected var isRecording = false
    /**
     * Non-null only between initRecordStatus and deInitRecordStatus; together with mRunPosted it
     * tells triggerRecord whether a file is already being written.
     */
    private var mMediaMuxer: MediaMuxer? = null
    /**
     * True from posting run() until saveVideo starts under mMutex, so a trigger arriving before
     * the muxer exists merges instead of posting a second run.
     */
    private var mRunPosted = false
    @JvmField protected var mHashMap = HashMap<String, MediaFormat>()
    @JvmField protected var mEntity: GameVideoEntity? = null
    @JvmField protected var mTriggerInfo: TriggerInfoDo? = null

    /**
     * Guards mClosing, mPendingTrigger, mRunPosted and the muxer hand-over between trigger threads
     * and the worker.
     */
    private val mMutex = Any()
    /**
     * Set by the phase 2 loop once the window is finished; from then until the file is closed,
     * triggers are queued in mPendingTrigger instead of joining the closing file.
     */
    private var mClosing = false
    private var mPendingTrigger: (() -> Unit)? = null
    /**
     * Presentation time of the samples scanned in phase 1, so after the scan it holds the key
     * frame's time (left 0 if the key frame is at index 0).
     */
    private var videoTs: Long = 0 //视频混合第一帧
    /**
     * Offset subtracted from every audio presentation time, fixed from the first audio sample
     * after the key frame.
     */
    @JvmField protected var videoDiffTs: Long = 0
    /**
     * Last written presentation time per track; samples at or below it are dropped so each track's
     * times keep rising.
     */
    private var preVideoTs: Long = 0
    private var preAudioTs: Long = 0 //排错用
    /**
     * Set when writeSampleData throws; suppresses the success callback in deInitRecordStatus.
     */
    private var saveFail = false
    private var firstVideoTime: Long = 0
    /**
     * Sum of killNum over all triggers since the last reset.
     */
    var multiTriggerNum = 0
        private set
    @Volatile
    private var mStop: Boolean = false
    private val mWorkHandlerThread: HandlerThread
    private val mWorkHandler: Handler

    /**
     * Each instance owns one background HandlerThread named after the concrete class; the Handler
     * is built after start() because the looper only exists once the thread runs.
     */
    init {
        val name = this.javaClass.simpleName
        mWorkHandlerThread = object : HandlerThread(name, Process.THREAD_PRIORITY_BACKGROUND) {
            override fun onLooperPrepared() {
                super.onLooperPrepared()
                LogUtils.i(name + " is created, priority:" + Process.getThreadPriority(threadId))
            }
        }
        mWorkHandlerThread.start()
        mWorkHandler = Handler(mWorkHandlerThread.looper)
        mStop = false
    }

    fun stop() {
        mStop = true
    }

    /**
     * Clears the stop flag and queues this Runnable, so saves run one after another on the worker
     * thread.
     */
    fun start() {
        mStop = false
        mWorkHandler.post(this)
    }

    /**
     * By default a screenshot trigger goes through the same record path as a video trigger.
     */
    open fun triggerScreenShot(dataMap: HashMap<String, MediaFormat>, triggerInfo: TriggerInfoDo, callback: SaveDoneCallback?) {
        triggerRecord(dataMap, triggerInfo, callback)
    }

    /**
     * Only stores the inputs; nothing is posted to the worker here.
     */
    open fun triggerGif(dataMap: HashMap<String, MediaFormat>, triggerInfo: TriggerInfoDo?, callback: SaveDoneCallback?) {
        //转储
        mTriggerInfo = triggerInfo
        mHashMap = dataMap
        mCallback = callback
    }

    /**
     * Runs entirely under mMutex. With defaults, a first trigger at 10000 ms sets the end to 10000
     * + 3000 + 5000 = 18000 and leaves the barrier unset until setRealTimes fixes it from the key
     * frame.
     */
    open fun triggerRecord(dataMap: HashMap<String, MediaFormat>, triggerInfo: TriggerInfoDo, callback: SaveDoneCallback?) {
        synchronized(mMutex) {
        if (mClosing) {
            val pending = mPendingTrigger
            // Each queued trigger wraps the previous one, so when the file closes they replay in
            // arrival order.
            mPendingTrigger = { pending?.invoke(); triggerRecord(dataMap, triggerInfo, callback) }
            return
        }
        multiTriggerNum += triggerInfo.killNum
        LogUtils.i("multi trigger times:$multiTriggerNum,trigger type:${triggerInfo.videoType}")
        //转储
        mTriggerInfo = triggerInfo
        mHashMap = dataMap
        mCallback = callback
        //设置录制参数
        val recordFormerMs = mRecordFormerMs
        val recordNextMs = mRecordNextMs
        val recordIntervalMs = mRecordIntervalMs;
        if (mRecordTriggerTime == Long.MAX_VALUE) {//首次触发
            mRecordTriggerTime = System.currentTimeMillis()
            val recordEndTimemilis = mRecordTriggerTime;
            bNeedFoundKeyFrame = true
            //恢复成原始值
            mRecordFormerMs = recordFormerMs
            mRecordNextMs = recordNextMs
            mRecordIntervalMs = recordIntervalMs
            mRecordEndTime = recordEndTimemilis + mRecordNextMs + mRecordIntervalMs
        } else { //后续追加
            // Later trigger: with defaults, a non-death trigger at 12000 gives a candidate barrier
            // of 15000 and a candidate end of 20000; the max calls below only ever extend the
            // window, so end goes from 18000 to 20000.
            mRecordTriggerTime = System.currentTimeMillis();
            val recoerdNewBarriet = mRecordTriggerTime + mRecordNextMs;
            // Death moments add no idle interval, so with the defaults this trigger keeps the
            // window open until at least 3000 ms after it.
            val intervalMs = (if (with(RecordEnum.VideoType) { triggerInfo.videoType.isDeathMoment() })
                0L
            else
                mRecordIntervalMs);
            val recoerdNewEnd = mRecordTriggerTime + mRecordNextMs + intervalMs;
            //每次取最长的间隔来作为此次追加的精彩时刻提取标准（主要考虑：空闲录制时长可能是多次录制重叠，需取最长时长来覆盖所有视点）
            mRecordBarrierTime = Math.max(mRecordBarrierTime, recoerdNewBarriet)
            mRecordEndTime = Math.max(mRecordEndTime, recoerdNewEnd)
            mRecordNextMs = Math.max(recordNextMs, mRecordNextMs)
            mRecordIntervalMs = Math.max(intervalMs, mRecordIntervalMs);
            mRecordFormerMs = Math.max(mRecordFormerMs, recordFormerMs);

            mRecordEndTime = Math.max(mRecordEndTime, mRecordTriggerTime + mRecordNextMs + intervalMs)
        }
        // A null muxer with no run posted means no file is being written, so a new entity is built
        // and the worker is started. Otherwise this trigger's kill time and counts are merged into
        // the file already open.
        synchronized(mMutex) {
            if (mMediaMuxer == null && !mRunPosted) {
                // The file name comes from the trigger with an mp4 extension and sits in the
                // folder JunkUtil.getFileFolder returns for this match.
                val videoName = with(TriggerInfoDo) { triggerInfo.getVideoName("mp4") }
                //初始化video数据库对象
                val filePath = File(JunkUtil.getFileFolder(Utils.getApp(), "sharktime", triggerInfo.matchId), videoName).absolutePath
                mEntity = GameVideoEntity().apply {
                    this.videoName = videoName
                    this.storePath = filePath
                    this.matchId = triggerInfo.matchId
                    this.videoType = triggerInfo.videoType.code
                    this.killNum = triggerInfo.killNum
                    this.totalKillNum = triggerInfo.totalKillNum
                    // Starts as one millisecond timestamp; each merged trigger appends another
                    // after a comma.
                    this.killTimings = System.currentTimeMillis().toString()
                    this.role = triggerInfo.role
                    // A random value from 0 to 2, drawn again on every merged trigger.
                    this.labelIndex = Random().nextInt(3)
                }
                LogUtils.i("recordService","videoGameMd5:${mEntity?.matchId}")
                // Set before posting so a trigger landing between here and the start of saveVideo
                // takes the merge branch.
                mRunPosted = true
                start()
            } else {
                mEntity?.apply {
                    killTimings += ",${System.currentTimeMillis()}"
                    killNum += triggerInfo.killNum
                    totalKillNum = triggerInfo.totalKillNum
                    videoType = triggerInfo.videoType.code
                    labelIndex = Random().nextInt(3)
                }
           }
        }
        //注释：可追加则追加，不可追加则创建
        LogUtils.i(this.javaClass.simpleName + " triggerRecord");
        }
    }

    /**
     * Clears only the window, callback, key-frame flag and count; mEntity, mClosing and the muxer
     * are handled by saveVideo and deInitRecordStatus.
     */
    fun reset() {
        mCallback = null
        bNeedFoundKeyFrame = true
        //用户触发相关
        mRecordBeginTime = Long.MAX_VALUE//录制的开始时间
        mRecordTriggerTime = Long.MAX_VALUE
        mRecordEndTime = Long.MAX_VALUE
        mRecordBarrierTime = Long.MAX_VALUE
        multiTriggerNum = 0
    }

    override fun run() {
        LogUtils.d("GameVideoEntity $mEntity")
        isRecording = true
        saveVideo()
        isRecording = false
    }

    /**
     * Decodes the buffer's backing array as an image and saves it as PNG at the entity's
     * storePath, requests a media scan on a coroutine, shows a toast and reports through the
     * callback; buffer.array() needs an array-backed buffer.
     */
    private fun saveScreenShot(buffer: ByteBuffer) {
        LogUtils.i("save Screenshot " + mEntity?.storePath)
        var entity = mEntity
        if (entity != null) {
            LogUtils.i("get video data")
            val screenshot = buffer.array()
            val outputStream = FileOutputStream(entity.storePath)
            ScreenUtils.getScreenWidth()
            ScreenUtils.getScreenHeight()
            ImageUtils.save(BitmapFactory.decodeByteArray(screenshot, 0, screenshot.size), entity.storePath, Bitmap.CompressFormat.PNG)
            GlobalScope.launch {
                entity.storePath?.apply {
                    JunkUtil.scanFile(File(this))
                }
            }
            ToastUtils.showLong("保存成功")
            mTriggerInfo?.apply {
                mCallback?.dataSavedDone(this@BaseSaver, entity, this)
            }
            outputStream.flush()
            outputStream.close()
        }
    }

    /**
     * Runs on the worker thread. Phase 1 finds a key frame and fixes the window; phase 2 copies
     * samples until the window is written, then closes the file under mMutex.
     */
    private fun saveVideo() {
        var result = false
        if (mEntity == null) {
            LogUtils.i("saveVideo mEntity is null")
            return
        }
        // Timestamp trackers start fresh for each file.
        videoDiffTs = 0
        videoTs = 0
        preVideoTs = 0
        preAudioTs = 0
        LogUtils.i(this.javaClass.simpleName + " enter")
        synchronized(mMutex) {
            // From here the muxer is created under the lock, so a concurrent trigger sees it as
            // non-null and merges into this file.
            mRunPosted = false
            result = initRecordStatus()
            if (!result) {
                return
            }
        }
        //复制数据
        val cycleRingBuffer: CycleRingBuffer = CycleRingBuffer.getInstance()
        if (bNeedFoundKeyFrame) { //未找到起始关键帧
            LogUtils.i("find start lockWrite")
            cycleRingBuffer.startRead()
        }
        //跳转到指定的时间点
        var index = cycleRingBuffer.findKeyPos(mRecordTriggerTime - mRecordFormerMs)
        LogUtils.i("find start:$index")
        LogUtils.i("find start data:" + cycleRingBuffer[index])
        //开始读数据
        while (!mStop && bNeedFoundKeyFrame) {
            val data: MediaData? = cycleRingBuffer[index]
            // A null slot means the data is not there yet: wait 10 ms and retry the same index.
            if (data == null) {
                SystemClock.sleep(10)
                continue
            }
            if (index != 0) {
                videoTs = data.bufferInfo.presentationTimeUs
            }
            // If no key frame turns up before the window end, the whole save stops.
            if (data.timeStamp > mRecordEndTime) {
                LogUtils.i("find key getTimeStamp > mRecordEndTime: " + data.timeStamp + " : mRecordEndTime = " + mRecordEndTime)
                mStop = true
                break
            }
            if ((data.bufferInfo.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) { //key frame
                LogUtils.i("find IFrame:" + data.timeStamp)
                bNeedFoundKeyFrame = false
                // The window is recomputed from the key frame's time, and that time becomes the
                // clip start.
                setRealTimes(data)
                mEntity?.startTs = mRecordBeginTime
                break
            } else {
                index++
            }
        }
        LogUtils.i("phase 2 write the frames")
        // False on the first pass, so the closing check is skipped until one pass of writing has
        // happened.
        var isFirstData: Boolean = false
        while (!mStop && mEntity != null) {
            //跳转到指定的时间点
            val data: MediaData? = cycleRingBuffer[index]
            if (data == null) {
                LogUtils.i("wait data")
                SystemClock.sleep(10)
                continue
            }
            var lastTime = data.timeStamp
            if (isFirstData && synchronized(mMutex) {
                    // Closing needs both the ring buffer's current time past the end and the
                    // written end past the barrier; it is set under the lock so triggerRecord
                    // starts queuing from that moment.
                    mClosing = cycleRingBuffer.mCurrentTime > mRecordEndTime && (mEntity?.endTs ?: 0L) >= mRecordBarrierTime
                    mClosing
                }) {
                LogUtils.i("mEntity.getEnd_timestamp() > mRecordEndTime 结束")
                break
            }
            // First pass: the entity has no end yet, so samples are written up to the earlier of
            // now and the barrier.
            if ((mEntity?.endTs ?: 0L) <= 0) {              // 第一段可能是短断
                val endTime = min(cycleRingBuffer.mCurrentTime, mRecordBarrierTime)
                if (lastTime <= endTime) {
                    while (!mStop && (mEntity?.endTs ?: 0L) < endTime) {
                        val data: MediaData? = cycleRingBuffer[index]
                        // A sample older than the clip start ends this pass.
                        if ((data?.timeStamp ?: -1L) < (mEntity?.startTs ?: -1L)) {
                            break
                        }
                        if (data == null) {
                            LogUtils.i("data is null")
                            return
                        }
                        val trackIdx: Int = getTrackIndex(data.mediaType)
                        if ((data.mediaType == MediaData.MEDIA_AUDIO)) { //audio
                            // Example: first audio at 5,200,000 µs and key frame at 5,000,000 µs
                            // give an offset of 200,000, so that audio lands at the key frame's
                            // time and later audio shifts by the same amount.
                            if ((videoDiffTs == 0L && videoTs != 0L)) {
                                videoDiffTs = data.bufferInfo.presentationTimeUs - videoTs
                                LogUtils.i("audioDiffTs ")
                            }
                            data.bufferInfo.presentationTimeUs = data.bufferInfo.presentationTimeUs - videoDiffTs
                            // An out-of-order sample is not written: its time becomes the end, the
                            // index moves past it, and the pass ends; the outer loop then
                            // continues.
                            if (data.bufferInfo.presentationTimeUs <= preAudioTs) {
                                lastTime = data.timeStamp
                                mEntity?.endTs = (lastTime)
                                index++
                                LogUtils.i("ignore small audio ts pre " + preAudioTs + "  current " + data.bufferInfo.presentationTimeUs)
                                break
                            } else {
                                preAudioTs = data.bufferInfo.presentationTimeUs
                                LogUtils.i("audio ts" + data.bufferInfo.presentationTimeUs)
                            }
                        }
                        if ((data.mediaType == MediaData.MEDIA_VIDEO)) {
                            LogUtils.i("video ts" + data.bufferInfo.presentationTimeUs)
                            if (data.bufferInfo.presentationTimeUs <= preVideoTs) {
                                lastTime = data.timeStamp
                                mEntity?.endTs = (lastTime)
                                index++
                                LogUtils.i("ignore small video ts pre " + preVideoTs + "  current " + data.bufferInfo.presentationTimeUs)
                                break
                            } else {
                                preVideoTs = data.bufferInfo.presentationTimeUs
                            }
                        }
                        // Samples with no matching track are skipped, but the index still moves
                        // forward.
                        if (trackIdx >= 0) {
                            try {
                                mMediaMuxer?.writeSampleData(trackIdx, data.byteBuffer, data.bufferInfo)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                saveFail = true
                                mStop = true
                            }
                            // lastTime still holds the previous sample's time here (the current
                            // one on the first iteration), so the recorded end trails the write by
                            // one sample.
                            mEntity?.endTs = (lastTime)
                        }
                        lastTime = data.timeStamp
                        index++
                    }
                    LogUtils.i("read first data complete:$index")
                }
            }
            // Second part: catch up to the barrier.
            if ((mEntity?.endTs ?: 0L) < mRecordBarrierTime) { // 第二次循环是循环到本段结束
                // Waits until the buffer is more than 1000 ms past the barrier, e.g. barrier 15000
                // and current 15800 loops again, while 16100 copies.
                if (cycleRingBuffer.mCurrentTime - mRecordBarrierTime <= 1000)
                    continue
                LogUtils.i("read surplus data:$index")
                while (!mStop && (mEntity?.endTs ?: 0L) < mRecordBarrierTime) {
                    // Unlike the first pass, a missing slot ends this pass instead of waiting.
                    val data: MediaData = cycleRingBuffer[index] ?: break
                    if (data.timeStamp < (mEntity?.startTs ?: 0L)) {
                        break
                    }
                    val trackIdx: Int = getTrackIndex(data.mediaType)
                    if ((data.mediaType == MediaData.MEDIA_AUDIO)) { //audio
                        if ((videoDiffTs == 0L && videoTs != 0L)) {
                            videoDiffTs = data.bufferInfo.presentationTimeUs - videoTs
                        }
                        data.bufferInfo.presentationTimeUs = data.bufferInfo.presentationTimeUs - videoDiffTs
                        if (data.bufferInfo.presentationTimeUs <= preAudioTs) {
                            mEntity?.endTs = (data.timeStamp)
                            index++
                            LogUtils.i("ignore small audio ts pre " + preAudioTs + "  current " + data.bufferInfo.presentationTimeUs)
                            break
                        } else {
                            preAudioTs = data.bufferInfo.presentationTimeUs
                            LogUtils.i("audio ts" + data.bufferInfo.presentationTimeUs)
                        }
                    }
                    if ((data.mediaType == MediaData.MEDIA_VIDEO)) {
                        LogUtils.i("video ts" + data.bufferInfo.presentationTimeUs)
                        if (data.bufferInfo.presentationTimeUs <= preVideoTs) {
                            mEntity?.endTs = (data.timeStamp)
                            index++
                            LogUtils.i("ignore small video ts pre " + preVideoTs + "  current " + data.bufferInfo.presentationTimeUs)
                            break
                        } else {
                            preVideoTs = data.bufferInfo.presentationTimeUs
                        }
                    }
                    if (trackIdx >= 0) {
                        try {
                            mMediaMuxer?.writeSampleData(trackIdx, data.byteBuffer, data.bufferInfo)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            saveFail = true
                            mStop = true
                        }
                        mEntity?.endTs = (lastTime)
                    }
                    lastTime = data.timeStamp
                    index++
                }
            }
            isFirstData = true
        }
        if (saveFail) {
            LogUtils.i("Save File fail")
        }
        cycleRingBuffer.endRead()
        LogUtils.i("Save File $mEntity")
        //数据保存完毕
        synchronized(mMutex) {
            if (mMediaMuxer != null) {
                mTriggerInfo?.apply {
                    deInitRecordStatus(this, saveFail)
                }
                LogUtils.i("stop recorder with buffer")
            }
            reset()
            mClosing = false
            val pending = mPendingTrigger
            mPendingTrigger = null
            pending?.invoke()
        }
        LogUtils.i(this.javaClass.simpleName + " runnable exit")
    }

    /**
     * Example with defaults: trigger 10000 and key frame 4000 give realFormer min(7000, 6000) =
     * 6000, begin 10000, barrier 13000 and end 13000 + 3000 + 5000 = 21000. For a ManualSaver the
     * shortfall is added back only if it is at most 1000 ms (a key frame at 4000 gives begin
     * 11000, one at 5000 adds nothing). Barrier and end are overwritten here, not merged.
     */
    private fun setRealTimes(data: MediaData) {
        mRecordBeginTime = data.timeStamp
        var formerTimeDiff = 0L
        //真正开始结束录制的时间
        var realFormerMs = min(mRecordFormerMs, (mRecordTriggerTime - mRecordBeginTime))
        if (this is ManualSaver) {
            formerTimeDiff = if (mRecordFormerMs > realFormerMs) (mRecordFormerMs - realFormerMs) else 0
            formerTimeDiff = if (formerTimeDiff <= 1000) formerTimeDiff else 0
        }
        val realBeginTime = mRecordBeginTime + realFormerMs + formerTimeDiff
        mRecordBarrierTime = realBeginTime + mRecordNextMs
        mRecordEndTime = mRecordBarrierTime + mRecordNextMs + mRecordIntervalMs
        LogUtils.i("startRecordTime:" + DateUtil.getStringByFormat(mRecordBeginTime, "yyyy-MM-dd HH:mm:ss")
                + " killTime:" + DateUtil.getStringByFormat(mRecordTriggerTime, "yyyy-MM-dd HH:mm:ss")
                + " RecordEndTime:" + DateUtil.getStringByFormat(mRecordEndTime, "yyyy-MM-dd HH:mm:ss")
                + " BarrierTime:" + DateUtil.getStringByFormat(mRecordBarrierTime, "yyyy-MM-dd HH:mm:ss"))
    }

    /**
     * Returns -1 for unknown media types or for a track the muxer does not have.
     */
    private fun getTrackIndex(mediaType: Int): Int {
        var trackIdx = -1
        if (mediaType == MediaData.MEDIA_AUDIO) { //audio
            trackIdx = mAudioTrackIdx
        } else if (mediaType == MediaData.MEDIA_VIDEO) { //video
            trackIdx = mVideoTrackIdx
        }
        return trackIdx
    }

    /**
     * Drops queued runs and quits the looper after the current message, so a running save is not
     * interrupted.
     */
    fun release() {
        mWorkHandler.removeCallbacksAndMessages(null)
        mWorkHandlerThread.quitSafely()
    }

    protected fun finalize() {
        mWorkHandlerThread.quitSafely()
    }

    /**
     * Opens the muxer at storePath and adds the video track before the audio track, then starts
     * it, since MediaMuxer takes tracks only before start and samples only after it. At least one
     * format is required; otherwise the muxer is released and false is returned.
     */
    private fun initRecordStatus(): Boolean {
        LogUtils.i("saver initRecordStatus")
        try {
            if (mEntity == null || mEntity!!.storePath.isNullOrEmpty()) {
                LogUtils.w("mEntity is illegal:$mEntity")
                return false
            }
            mMediaMuxer = mEntity?.storePath?.run {
                MediaMuxer(this, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            }
            val videoFormat = mHashMap.get(VIDEO_FORMAT)
            val audioFormat = mHashMap.get(AUDIO_FORMAT)
            mVideoTrackIdx = -1
            mAudioTrackIdx = -1
            if (videoFormat == null && audioFormat == null) {
                LogUtils.w("video and audio is both null!")
                mMediaMuxer?.release()
                mMediaMuxer = null
                return false
            }
            mMediaMuxer?.run {
                if (videoFormat != null) {
                    mVideoTrackIdx = addTrack(videoFormat)
                }
                if (audioFormat != null) {
                    mAudioTrackIdx = addTrack(audioFormat)
                }
                start()
            }
        } catch (e: Exception) {
            // Errors from release are ignored so the muxer is still nulled and false returned.
            try {
                if (mMediaMuxer != null) {
                    mMediaMuxer!!.release()
                }
            } catch (ee: Exception) {
            }
            mMediaMuxer = null
            e.printStackTrace()
            LogUtils.i("Error when create muxer")
            return false
        }
        return true
    }

    /**
     * Releases the muxer and reports success only when a callback is set and no write failed; if
     * release throws, no callback is made, and the muxer field is nulled either way.
     */
    private fun deInitRecordStatus(triggerInfo: TriggerInfoDo, saveFail: Boolean) {
        val muxer = mMediaMuxer
        if (muxer == null) {
            if (mCallback != null && !saveFail) {
                mEntity?.apply {
                    mCallback?.dataSavedDone(this@BaseSaver, this, triggerInfo)
                }
            } else {
                LogUtils.i("saveFail $saveFail not callback")
            }
            LogUtils.i("mMediaMuxer null")
            return
        }
        try {
            muxer.release()
            if (mCallback != null && !saveFail) {
                mEntity?.apply {
                    mCallback?.dataSavedDone(this@BaseSaver, this, triggerInfo)
                }
                LogUtils.i("mCallback dataSavedDone " + mCallback)
            } else {
                LogUtils.i("saveFail $saveFail not callback")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.i("Error when release muxer $e")
        } finally {
            mMediaMuxer = null
        }
        reset()
        LogUtils.i("triggerInfo " + triggerInfo)
    }

    //保存GIF
    private fun saveGif() {
    }


    /**
     * Called on the worker thread from deInitRecordStatus, and on the caller's thread from
     * saveScreenShot.
     */
    interface SaveDoneCallback {
        public fun dataSavedDone(saver: BaseSaver?, videoInfoEntity: GameVideoEntity, triggerInfo: TriggerInfoDo)
    }
}
