/*
 * Base for save tasks that run on their own background thread. The constructor starts a
 * HandlerThread named after the concrete subclass. start clears the stop flag and posts this
 * Runnable once to that thread. stop only raises a volatile flag, which subclasses can read
 * through isStop. Media formats and track indices are held here for subclasses in the same
 * package.
 */
package com.mivarex.record.core.base;

import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import com.mivarex.discovery.recordsdk.bean.SnapshotBoardBean;
import com.mivarex.discovery.recordsdk.bean.TriggerParamsBean;
import com.mivarex.i19tsdk.entity.VideoInfoEntity;
import com.mivarex.record.core.data.MediaData;

import java.util.HashMap;

public abstract class BaseSaver implements Runnable {
    public interface SaveDoneCallback {
        void dataSavedDone(BaseSaver task, VideoInfoEntity dataRecord);
    }

    protected SaveDoneCallback mCallback;
    static final String AUDIO_FORMAT = "audio";
    static final String VIDEO_FORMAT = "video";
    /**
     * Holds at most two formats, keyed "audio" and "video"; addMediaFormat drops any other key.
     */
    HashMap<String, MediaFormat> mHashMap = new HashMap<>();
    /**
     * Stays -1 until a subclass assigns a real track; getTrackIndex also returns -1 for an unknown
     * media type.
     */
    int mAudioTrackIdx = -1;
    int mVideoTrackIdx = -1;
    private HandlerThread mWorkHandlerThread;
    private Handler mWorkHandler;

    private volatile boolean mStop;

    BaseSaver() {
        mWorkHandlerThread = new HandlerThread(this.getClass().getSimpleName());
        mWorkHandlerThread.start();
        mWorkHandler = new Handler(mWorkHandlerThread.getLooper());
        mStop = false;
    }

    public abstract void triggerRecord(TriggerParamsBean triggerBean, SnapshotBoardBean snapshotBoardBean, SaveDoneCallback callback);

    public abstract void reset();

    public final void stop() {
        mStop = true;
    }

    public final void start() {
        mStop = false;
        mWorkHandler.post(this);
    }

    public boolean isStop() {
        return mStop;
    }

    public void addMediaFormat(String key, MediaFormat format) {
        if (AUDIO_FORMAT.equals(key) || VIDEO_FORMAT.equals(key)) {
            mHashMap.put(key, format);
        }
    }

    /**
     * 根据媒体类型返回对应的音频或视频轨道编号
     * @param mediaType 媒体类型，1 为音频，0 为视频
     * @return 轨道编号，未知类型返回 -1
     */
    int getTrackIndex(int mediaType) {
        if (mediaType == MediaData.MEDIA_AUDIO) {
            return mAudioTrackIdx;
        } else if (mediaType == MediaData.MEDIA_VIDEO) {
            return mVideoTrackIdx;
        }
        return -1;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Ends the worker thread's looper once the messages already queued have been handled.
        mWorkHandlerThread.quitSafely();
    }
}
