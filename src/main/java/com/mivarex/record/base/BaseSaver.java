/*
 * Saves a clip of recorded media around a trigger moment into an MP4 file, working on its own
 * background HandlerThread. triggerRecord sets the time window and, when no save is active, builds
 * a GameVideoEntity and posts run(). Triggers that arrive while a save is active widen the window
 * and add to the same entity. run() opens a MediaMuxer from the stored formats and finds a key
 * frame in the shared CycleRingBuffer near the trigger time minus the lead time. It copies samples
 * until the barrier time, then releases the muxer, calls SaveDoneCallback and resets the window;
 * mMutex guards the muxer and the posted flag, which both threads use.
 */
package com.mivarex.record.base;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.SystemClock;

import com.mivarex.discovery.common.util.AppUtil;
import com.mivarex.discovery.common.util.DateUtil;
import com.mivarex.discovery.common.util.JunkUtilKt;
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity;
import com.mivarex.discovery.recordsdk.bean.SnapshotBoardBean;
import com.mivarex.discovery.recordsdk.bean.TriggerParamsBean;
import com.mivarex.record.core.data.CycleRingBuffer;
import com.mivarex.record.core.data.MediaData;
import com.mivarex.record.saver.ManualSaver;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.HashMap;

public abstract class BaseSaver implements Runnable{

    public static final String VIDEO_FORMAT ="video";
    public static final String AUDIO_FORMAT = "audio";

    private HandlerThread mWorkHandlerThread;
    private Handler mWorkHandler;
    /**
     * Written by stop() and start() from any thread and read by every loop in run(), so it is
     * volatile; setting it ends run() at its next check.
     */
    private volatile boolean mStop;

    /**
     * Stays true until run() finds a key frame; reset() sets it back so the next save searches
     * again and opens a new ring-buffer read.
     */
    protected boolean bNeedFoundKeyFrame = true;

    /**
     * Keyed by VIDEO_FORMAT and AUDIO_FORMAT, and replaced by the caller's map on each trigger.
     */
    protected HashMap<String, MediaFormat> mHashMap = new HashMap<>();

    /**
     * A value of -1 means there is no such track, so getTrackIndex returns -1 and samples of that
     * type are skipped.
     */
    private int mAudioTrackIdx = -1;
    private int mVideoTrackIdx = -1;

    private MediaMuxer mMediaMuxer;
    /**
     * True from the moment triggerRecord posts run() until run() starts; together with a null
     * muxer it tells a new save apart from a merge.
     */
    private boolean mRunPosted;
    protected GameVideoEntity mEntity;
    protected SaveDoneCallback mCallback;

    /**
     * Lead time before the trigger, tail after it, and an extra margin for the end check, all in
     * milliseconds.
     */
    protected long mRecordFormerMs = 7*1000 ;
    protected long mRecordNextMs = 3*1000 ;
    protected long mRecordIntervalMs = 5*1000 ;

    /**
     * Long.MAX_VALUE means no window is set; triggerRecord checks mRecordTriggerTime for it to
     * detect the first trigger since reset().
     */
    protected long mRecordBeginTime = Long.MAX_VALUE;
    protected long mRecordTriggerTime = Long.MAX_VALUE;
    protected long mRecordEndTime = Long.MAX_VALUE;
    protected long mRecordBarrierTime = Long.MAX_VALUE;

    private final Object mMutex = new Object();

    public interface SaveDoneCallback{

        void dataSavedDone(BaseSaver saver, GameVideoEntity entity);
    }

    /**
     * getLooper() blocks until the thread's looper exists, so the Handler can be built straight
     * after start().
     */
    public BaseSaver(){
        final String saverName = this.getClass().getSimpleName();
        mWorkHandlerThread = new HandlerThread(saverName, Process.THREAD_PRIORITY_BACKGROUND){
            @Override
            protected void onLooperPrepared() {
                super.onLooperPrepared();
                LogUtils.i(saverName + " is created, priority:"
                        + Process.getThreadPriority(mWorkHandlerThread.getThreadId()));
            }
        };
        mWorkHandlerThread.start();
        mWorkHandler = new Handler(mWorkHandlerThread.getLooper());

        mStop = false;
    }

    public final void stop(){
        mStop = true;
    }

    /**
     * Posts run() to the single worker thread, so saves run one after another on it.
     */
    public final void start(){
        mStop = false;
        mWorkHandler.post(this);
    }

    /**
     * Example for a first trigger at now = 100000 with the defaults: mRecordEndTime = 100000 +
     * 3000 + 5000 = 108000, and the barrier stays MAX until setRealTimes sets it.
     */
    public void triggerRecord(HashMap<String, MediaFormat> formatHashMap, TriggerParamsBean.TriggerType triggerType, SnapshotBoardBean bean, final SaveDoneCallback callback){
        mHashMap = formatHashMap;
        mCallback = callback;
        //合并连续按下的参数
        long formerMs = mRecordFormerMs;
        long nextMs= mRecordNextMs;
        long intervalMs = mRecordIntervalMs;
        if (mRecordTriggerTime == Long.MAX_VALUE){
            mRecordTriggerTime = System.currentTimeMillis();
            bNeedFoundKeyFrame = true;

            mRecordFormerMs = formerMs;
            mRecordNextMs = nextMs;
            mRecordIntervalMs = intervalMs;
            mRecordEndTime = mRecordTriggerTime + mRecordNextMs + mRecordIntervalMs;
        }else{
            mRecordTriggerTime = System.currentTimeMillis();
            mRecordBarrierTime = Math.max(mRecordBarrierTime, mRecordTriggerTime + mRecordNextMs);
            mRecordEndTime = Math.max(mRecordEndTime, mRecordTriggerTime + mRecordNextMs + mRecordIntervalMs);
            mRecordNextMs = Math.max(nextMs, mRecordNextMs);
            mRecordIntervalMs = Math.max(intervalMs, mRecordIntervalMs);
            mRecordFormerMs = Math.max(mRecordFormerMs, formerMs);
            mRecordEndTime = Math.max(mRecordEndTime, mRecordTriggerTime + mRecordNextMs + mRecordIntervalMs);
        }
        // A null muxer with no run posted means no save is running, so a new entity is built and
        // run() is posted. Otherwise this trigger is merged into the current file.
        synchronized (mMutex) {
            if (mMediaMuxer == null && !mRunPosted) {
                String fileName = getEntityFileName(bean);
                File fileFolder = JunkUtilKt.getFileFolder(Utils.getApp(), "sharktime", bean.getMatch_md5());
                String filePath = new File(fileFolder, fileName).getAbsolutePath();
                mEntity = new GameVideoEntity();
                mEntity.setFile_name(fileName);
                mEntity.setFile_path(filePath);
                mEntity.setMatch_md5(bean.getMatch_md5());
                mEntity.setGame_type(bean.getGame_type());
                mEntity.setKill_number(bean.getKill_number());
                mEntity.setTotal_number(bean.getTotal_number());
                // Starts as a single epoch-millisecond value; each merged trigger appends ",<ms>".
                mEntity.setShark_trigger(String.valueOf(System.currentTimeMillis()));
                mEntity.setGame_role(bean.getRole());
                LogUtils.i("recordService","videoGameMd5:" + mEntity.getMatch_md5());
                mRunPosted = true;
                start();
            }else{
                String formatString = mEntity.getShark_trigger() + "," + System.currentTimeMillis();
                mEntity.setShark_trigger(formatString);
                // Kill counts add up across merged triggers, while the total is replaced by the
                // latest value.
                mEntity.setKill_number(bean.getKill_number() + mEntity.getKill_number());
                mEntity.setTotal_number(bean.getTotal_number());
            }
        }
        // Set outside the lock, so the type of the most recent trigger is the one kept.
        mEntity.setTrigger_type(triggerType.ordinal());
        LogUtils.i(getClass().getSimpleName() + " triggerRecord");
    }

    /**
     * Clears only the callback, the key-frame flag and the window fields; the muxer, entity,
     * formats and stop flag keep their values.
     */
    public void reset(){
        mCallback = null;
        bNeedFoundKeyFrame = true;
        mRecordBeginTime = Long.MAX_VALUE ;
        mRecordTriggerTime = Long.MAX_VALUE;
        mRecordEndTime = Long.MAX_VALUE;
        mRecordBarrierTime = Long.MAX_VALUE;
    }

    @Override
    public void run() {
        LogUtils.i(this.getClass().getSimpleName() + " enter");

        // mRunPosted is cleared in the same locked step that creates the muxer, so triggerRecord
        // never sees both as idle while a save is starting.
        synchronized (mMutex) {
            mRunPosted = false;
            if (!initRecordStatus()){
                return;
            }
        }

        //先写入前N秒，注意处理关键帧的位置
        CycleRingBuffer ringBuffer = CycleRingBuffer.getInstance();
        // A read is opened only when a key-frame search is still pending; the matching endRead
        // follows the copy loop.
        if (bNeedFoundKeyFrame){
            LogUtils.i("find start lockWrite");
            ringBuffer.startRead();
        }

        //触发保存视频时间-前置时长
        int find_start = ringBuffer.findKeyPos(mRecordTriggerTime - mRecordFormerMs);
        LogUtils.i("find start:" + find_start);
        LogUtils.i("find start data:" + ringBuffer.get(find_start));
        //找到合适的关键帧
        while (!mStop && bNeedFoundKeyFrame){
            MediaData data = ringBuffer.get(find_start);
            if (data == null){
                SystemClock.sleep(10);
                continue;
            }

            if (data.getTimeStamp() > mRecordEndTime){
                LogUtils.i("find key getTimeStamp > mRecordEndTime: " + data.getTimeStamp() + " : mRecordEndTime = " + mRecordEndTime );
                mStop = true;
                break;
            }

            // Only a key frame can start the file; setRealTimes then recomputes the barrier and
            // the end from this frame's timestamp.
            if ((data.getBufferInfo().flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0){
                LogUtils.i("find IFrame:" + data.getTimeStamp());
                bNeedFoundKeyFrame = false;
                //修正保存开始时间
                setRealTimes(data);
                mEntity.setStart_timestamp(mRecordBeginTime);
            }else{
                find_start++;
            }
        }

        boolean firstWrited = false;
        LogUtils.i("phase 2 write the frames");
        //写入视频
        while (!mStop){
            MediaData data = ringBuffer.get(find_start);
            if (data == null){
                SystemClock.sleep(10);
                continue;
            }
            // Exits only after one full pass, once the buffer's clock has passed mRecordEndTime
            // and the file has reached the barrier.
            if(firstWrited && ringBuffer.mCurrentTime > mRecordEndTime){
                if (mEntity.getEnd_timestamp() >= mRecordBarrierTime){
                    LogUtils.i("mEntity.getEnd_timestamp() > mRecordEndTime 结束");
                    break;
                }
            }

            long nextTimeStamp = data.getTimeStamp();
            // First burst: no end timestamp yet, so samples are copied up to the earlier of the
            // buffer's clock and the barrier.
            if (mEntity.getEnd_timestamp() <= 0) {
                long realEndTime = Math.min(ringBuffer.mCurrentTime, mRecordBarrierTime);
                if (nextTimeStamp <= realEndTime) {
                    while (!mStop && mEntity.getEnd_timestamp() < realEndTime) {
                        MediaData dataBuffer = ringBuffer.get(find_start);
                        // Stops at an empty slot or at a sample older than the file start, which
                        // keeps out-of-order data from going to the muxer.
                        if (dataBuffer == null || (dataBuffer.getTimeStamp() < mEntity.getStart_timestamp()))
                            break;

                        int trackIndex = getTrackIndex(dataBuffer.getMediaType());
                        if (trackIndex >= 0) {
                            mMediaMuxer.writeSampleData(trackIndex, dataBuffer.getByteBuffer(),
                                    dataBuffer.getBufferInfo());
                            // nextTimeStamp still holds the timestamp read before this sample, or
                            // this sample's own on the first pass, so the end trails by one
                            // sample.
                            mEntity.setEnd_timestamp(nextTimeStamp);
                        }
                        nextTimeStamp = dataBuffer.getTimeStamp();
                        find_start++;

                    }
                    LogUtils.i("read first data complete:" + find_start);
                }
            }

            // Waits until the buffer is more than 1000 ms past the barrier before copying the
            // rest. For example, with barrier 105000, a clock of 105800 loops again, while 106200
            // copies up to the barrier. The continue also skips firstWrited = true.
            if (mEntity.getEnd_timestamp() < mRecordBarrierTime){
                if ((ringBuffer.mCurrentTime - mRecordBarrierTime) <= 1000){
                    continue;
                }else{
                    LogUtils.i("read surplus data:" + find_start);
                    //补写剩余数据到缓冲结束位置
                    while (!mStop && mEntity.getEnd_timestamp() < mRecordBarrierTime) {
                        MediaData dataBuffer = ringBuffer.get(find_start);
                        if (dataBuffer == null || (dataBuffer.getTimeStamp() < mEntity.getStart_timestamp()))
                            break;

                        int trackIndex = getTrackIndex(dataBuffer.getMediaType());
                        if (trackIndex >= 0) {
                            mMediaMuxer.writeSampleData(trackIndex, dataBuffer.getByteBuffer(),
                                    dataBuffer.getBufferInfo());
                            mEntity.setEnd_timestamp(nextTimeStamp);
                        }
                        nextTimeStamp = dataBuffer.getTimeStamp();
                        find_start ++;
                    }
                }
            }

            firstWrited = true;
        }

        //停止读取
        ringBuffer.endRead();
        LogUtils.i("Save File " + mEntity.toString());
        // The muxer is released and the callback fired under the lock; reset() then clears the
        // window so the next trigger starts a new file.
        synchronized (mMutex) {
            if (mMediaMuxer != null) {
                deInitRecordStatus();
                LogUtils.i("stop recorder with buffer");
            }
            reset();
        }

        LogUtils.i(this.getClass().getSimpleName() + " runnable exit");
    }

    /**
     * Example: key frame at 93500, trigger at 100000, defaults. formerSub = min(7000, 6500) =
     * 6500. A ManualSaver adds 500 because it is at most 1000. Barrier = 93500 + 6500 + 500 + 3000
     * = 103500 and end = 103500 + 3000 + 5000 = 111500. Other savers add 0, which gives a barrier
     * of 103000.
     */
    private void setRealTimes(MediaData data) {
        mRecordBeginTime = data.getTimeStamp();
        //扣除第一帧和关键帧的时间差
        long formerSub = Math.min(mRecordFormerMs, mRecordTriggerTime - mRecordBeginTime);
        //补充剩余时间
        long addFormerMs = (this instanceof ManualSaver) ? (mRecordFormerMs > formerSub ? (mRecordFormerMs - formerSub) : 0) : 0;
        addFormerMs = addFormerMs <= 1000 ? addFormerMs : 0;
        mRecordBarrierTime = mRecordBeginTime + formerSub + addFormerMs + mRecordNextMs;
        mRecordEndTime = mRecordBarrierTime + mRecordNextMs + mRecordIntervalMs;
        LogUtils.i("开始录制时间:"+ DateUtil.getStringByFormat(mRecordBeginTime,"yyyy-MM-dd HH:mm:ss")
                + " 击杀时刻:" +  DateUtil.getStringByFormat(mRecordTriggerTime,"yyyy-MM-dd HH:mm:ss")
                + " 录制结束时间:" + DateUtil.getStringByFormat(mRecordEndTime,"yyyy-MM-dd HH:mm:ss")
                + " 录制缓冲时间:" + DateUtil.getStringByFormat(mRecordBarrierTime,"yyyy-MM-dd HH:mm:ss"));
    }

    // 媒体类型: 1 为音频, 0 为视频
    private int getTrackIndex(int mediaType) {
        // Returns -1 for an unknown media type or a track that was not added; callers then skip
        // the sample.
        int trackIndex = -1;
        if (mediaType == MediaData.MEDIA_AUDIO) {
            trackIndex = mAudioTrackIdx;
        } else if (mediaType == MediaData.MEDIA_VIDEO) {
            trackIndex = mVideoTrackIdx;
        }
        return trackIndex;
    }


    /**
     * Removes queued runs and stops the looper; a run() already in progress keeps going until
     * stop() is called.
     */
    public void release(){
        mWorkHandler.removeCallbacksAndMessages(null);
        mWorkHandlerThread.quitSafely();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        mWorkHandlerThread.quitSafely();
    }

    /**
     * Returns false if the entity or path is missing, if both formats are absent, or if the muxer
     * throws. Tracks are added, video first, before start(), as MediaMuxer requires.
     */
    private boolean initRecordStatus(){
        LogUtils.i("saver initRecordStatus");
        try {
            if (mEntity == null || StringUtils.isEmpty(mEntity.getFile_path())) {
                LogUtils.w("mEntity is illegal:" + mEntity);
                return false;
            }
            mMediaMuxer = new MediaMuxer(mEntity.getFile_path(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            MediaFormat videoTrackFormat = mHashMap.get(VIDEO_FORMAT);
            MediaFormat audioTrackFormat = mHashMap.get(AUDIO_FORMAT);
            mVideoTrackIdx = -1;
            mAudioTrackIdx = -1;
            if(videoTrackFormat == null && audioTrackFormat == null){
                LogUtils.w("video and audio is both null!");
                mMediaMuxer.release();
                mMediaMuxer = null;
                return false;
            }
            if(videoTrackFormat != null) {
                mVideoTrackIdx = mMediaMuxer.addTrack(videoTrackFormat);
            }
            if(audioTrackFormat != null) {
                mAudioTrackIdx = mMediaMuxer.addTrack(audioTrackFormat);
            }
            mMediaMuxer.start();
            return true;
        }catch (Exception e){
            try {
                // The inner catch also covers the case where the constructor itself threw and the
                // field is null.
                mMediaMuxer.release();
            }catch (Exception ee){}

            mMediaMuxer = null;
            e.printStackTrace();
            LogUtils.i("Error when create muxer");
            return false;
        }
    }

    /**
     * The callback fires after a successful release or when there is no muxer, but not when
     * release() throws; the finally block always clears the field.
     */
    private void deInitRecordStatus(){
        if (mMediaMuxer == null){
            if (mCallback != null)
                mCallback.dataSavedDone(this, mEntity);
            LogUtils.i("mMediaMuxer null");
            return;
        }
        try {
            mMediaMuxer.release();
            if (mCallback != null)
                mCallback.dataSavedDone(this, mEntity);
            LogUtils.i("mCallback dataSavedDone " + mCallback);
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.i("Error when release muxer " + e);
        }finally {
            mMediaMuxer = null;
        }
        reset();
    }

    protected String getEntityFileName(SnapshotBoardBean bean){
        // Name pattern: timestamp with milliseconds, getRandom(5, 2), game type, kill count, total
        // count and video type, joined by hyphens and ending in .mp4.
        String fileName = DateUtil.getCurrentDate("yyyy-MM-dd-HH-mm-ss-SSS") + "-" + AppUtil.INSTANCE.getRandom(5, 2)
                + "-" + bean.getGame_type() + "-" +
                bean.getKill_number() + "-" + bean.getTotal_number() + "-" + bean.getVideo_type()
                    + ".mp4";
        return fileName;
    }

}
