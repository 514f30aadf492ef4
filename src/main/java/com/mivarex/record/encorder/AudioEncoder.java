/*
 * Base class for the audio encoders. It holds the shared config, the data listener and an atomic
 * started flag that subclasses set and clear. It also picks the clock used for timestamps: the
 * config's isFixEgl switch chooses time since boot (elapsedRealtime, elapsedRealtimeNanos) over
 * wall-clock millis and System.nanoTime.
 */
package com.mivarex.record.encorder;

import android.content.Context;
import android.media.MediaCodec;
import android.os.SystemClock;

import com.mivarex.record.base.BaseRecord;
import com.mivarex.record.util.RecorderConfig;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AudioEncoder {

    private MediaCodec mAudioEncoder;

    public RecorderConfig mConfig;

    private Context mContext;

    public BaseRecord.IRecordDataListener mIRecordListener;

    /**
     * Subclasses set this just before their worker thread starts and clear it on stop. Worker
     * loops exit as soon as they read false.
     */
    public volatile AtomicBoolean mAudioStart = new AtomicBoolean(false);
    public boolean isRecording() {
        return mAudioStart.get();
    }

    public abstract void prepareEncode();

    public void runEncode(){

    }

    public abstract void startRecordAudio();

    public abstract void stopRecordAudio();

    public abstract void setmIRecordListener(
            BaseRecord.IRecordDataListener mIRecordListener);

    public long getSystemTimeMillisWithMode(){
        if (mConfig.isFixEgl()){
            //使用当开机到现在的毫秒数
            return SystemClock.elapsedRealtime();
        } else{
            //使用系统当前的毫秒数
            return System.currentTimeMillis();
        }
    }

    public long getSystemTimeNanosWithMode(){
        if (mConfig.isFixEgl()){
            //使用当开机到现在的纳秒数
            return SystemClock.elapsedRealtimeNanos();
        } else{
            //使用系统当前的纳秒数
            return System.nanoTime();
        }
    }
}
