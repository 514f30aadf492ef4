/*
 * Base for the audio encoders used in recording. Subclasses supply prepareEncode and listener
 * registration and may override runEncode and the start and stop hooks, which here only log.
 * mAudioStart reports the recording state, and the time helpers pick a clock from mConfig so
 * timestamps follow the configured mode.
 */
package com.mivarex.discovery.record.encorder;

import android.content.Context;
import android.media.MediaCodec;
import android.os.SystemClock;

import com.mivarex.discovery.record.base.BaseRecord;
import com.mivarex.discovery.record.protocol.RecordConfigDo;
import com.blankj.utilcode.util.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AudioEncoder {

    private MediaCodec mAudioEncoder;
    private Context mContext;
    /**
     * This is the running flag shared between the thread that starts and stops recording and any
     * worker thread that polls it.
     */
    public volatile AtomicBoolean mAudioStart = new AtomicBoolean(false);
    public BaseRecord.IRecordDataListener mIRecordListener;
    public RecordConfigDo mConfig;

    public abstract void prepareEncode();

    public void runEncode() {

    }

    public void startRecordAudio() {
        LogUtils.i("startRecordAudio");
    }

    public void stopRecordAudio() {
        LogUtils.i("stopRecordAudio");
    }

    public abstract void setmIRecordListener(BaseRecord.IRecordDataListener listener);

    public boolean isRecording() {
        return mAudioStart.get();
    }


    /**
     * mConfig must be set before either helper is called. When isFixEgl is true, both helpers use
     * time since boot, which keeps counting during deep sleep. Otherwise they use the wall clock
     * in milliseconds and the monotonic nanoTime.
     */
    public long getSystemTimeMillisWithMode() {
        return mConfig.isFixEgl() ? SystemClock.elapsedRealtime() : System.currentTimeMillis();
    }

    public long getSystemTimeNanosWithMode() {
        return mConfig.isFixEgl() ? SystemClock.elapsedRealtimeNanos() : System.nanoTime();
    }

}
