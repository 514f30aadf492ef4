/*
 * Runs one screen-recording session for a package, with start, record and stop steps serialised as
 * messages on its own HandlerThread. On MSG_START, prepareRecord creates the video encoder and,
 * depending on the sound type, an audio encoder. If no stop is queued, MSG_RECORDING then starts
 * both. The encoders report through a shared listener that pushes media data into the
 * CycleRingBuffer singleton and formats into mMediaFmtHashMap. MSG_STOP and onRecordDestroy both
 * end in release; onRecordDestroy also shuts the thread down.
 */
package com.mivarex.discovery.record.base;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.mivarex.discovery.common.util.JunkUtil;
import com.mivarex.discovery.record.core.data.CycleRingBuffer;
import com.mivarex.discovery.record.core.data.MediaData;
import com.mivarex.discovery.record.encorder.AudioEncoder;
import com.mivarex.discovery.record.encorder.InnerAudioEncoder;
import com.mivarex.discovery.record.encorder.MediaProjectionAudioEncoder;
import com.mivarex.discovery.record.encorder.MicAudioEncoder;
import com.mivarex.discovery.record.encorder.MixAudioEncoder;
import com.mivarex.discovery.record.encorder.VideoEncoder;
import com.mivarex.discovery.record.protocol.RecordConfigDo;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.util.HashMap;

public class BaseRecord {
    /**
     * Handled only by WorkHandler, in the order START, RECORDING, STOP.
     */
    private static final int MSG_START = 1;              // 初始化状态
    private static final int MSG_RECORDING = 2;          // 录屏中 开启视频、音频录制
    private static final int MSG_STOP = 3;

    private RecordConfigDo mConfig;
    private WorkHandler mHandler;

    private AudioEncoder mAudio;
    private VideoEncoder mVideo;
    private String mGamingPkg;
    /**
     * Set in init and overwritten by onMediaVolumeChange.
     */
    private int mMediaVolume = 0;

    private HashMap<String, MediaFormat> mMediaFmtHashMap = new HashMap<>();

    public BaseRecord(RecordConfigDo config, String pkg) {
        this.mConfig = config;
        this.mGamingPkg = pkg;
        init();
    }

    private void init() {
        HandlerThread thread;
        // Each instance owns one thread, and only onRecordDestroy quits it.
        thread = new HandlerThread("SRT-" + mGamingPkg);
        thread.start();
        mHandler = new WorkHandler(thread.getLooper());
        AudioManager audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            mMediaVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
                // In communication mode the voice-call volume is tripled, e.g. music 4 and call 2
                // give max(4, 6) = 6.
                mMediaVolume = Math.max(mMediaVolume, audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) * 3);
            }
        }
    }

    private class WorkHandler extends Handler {
        WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    // Dropping queued START and RECORDING messages collapses repeated start
                    // requests into one prepare.
                    removeMessages(MSG_START);
                    removeMessages(MSG_RECORDING);
                    try {
                        prepareRecord();
                        // If a stop was queued during prepare, recording is skipped and the STOP
                        // handler releases.
                        if (!hasMessages(MSG_STOP)) {
                            sendEmptyMessage(MSG_RECORDING);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any prepare failure queues STOP, so encoders that were already created
                        // get released.
                        sendEmptyMessage(MSG_STOP);
                    }

                    break;

                case MSG_RECORDING:
                    try {
                        recording();
                    } catch (Exception e) {
                        sendEmptyMessage(MSG_STOP);
                    }
                    break;

                case MSG_STOP:
                    // Clearing RECORDING means nothing starts after release.
                    removeMessages(MSG_RECORDING);
                    removeMessages(MSG_STOP);
                    try {
                        release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    public void onStartRecord() {
        LogUtils.i("onStartRecord");
        // Only a start that is still queued is ignored; once handled, another call prepares again.
        if (mHandler.hasMessages(MSG_START)) {
            return;
        }
        mHandler.sendEmptyMessage(MSG_START);
    }

    public void onStopRecord() {
        LogUtils.i("onStopRecord");
        mHandler.sendEmptyMessage(MSG_STOP);
    }

    public void onRecordDestroy() {
        LogUtils.i("onRecordDestroy");
        int maxRetry = 10;
        long waitTime = 20;

        // 最大等待时间 200ms
        boolean pending = mHandler.hasMessages(MSG_STOP) || mHandler.hasMessages(MSG_START)
                || mHandler.hasMessages(MSG_RECORDING);
        // Each pass re-checks and then sleeps, so the loop ends after at most 10 sleeps even if
        // messages remain.
        for (int i = 0; pending && i < maxRetry; i++) {
            pending = mHandler.hasMessages(MSG_STOP) || mHandler.hasMessages(MSG_START)
                    || mHandler.hasMessages(MSG_RECORDING);
            SystemClock.sleep(waitTime);
        }

        // Anything still queued after the wait is dropped without running.
        mHandler.removeMessages(MSG_START);
        mHandler.removeMessages(MSG_RECORDING);
        mHandler.removeMessages(MSG_STOP);
        Looper looper = mHandler.getLooper();
        looper.quit();
        try {
            // Waits for a message still running on the worker thread, such as prepare, to finish.
            looper.getThread().join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that join cleared.
            Thread.currentThread().interrupt();
        }
        // From here on, onStartRecord and onStopRecord must not be called, since they use
        // mHandler.
        mHandler = null;
        try {
            // Runs on the caller's thread now that the worker has stopped; release is synchronized
            // with any earlier run from the STOP handler.
            release();
        } catch (Exception e) {
            LogUtils.i("release error " + e.toString());
        }
    }

    private void prepareRecord() {
        LogUtils.i("prepareRecord  " + mConfig.getSoundType());

        // Video is prepared and started before any audio encoder is chosen.
        mVideo = new VideoEncoder(mConfig);
        mVideo.prepareVideoEncoder();
        mVideo.setIRecordListener(iRecordDataListener);
        mVideo.runEncode(mGamingPkg);
        switch (mConfig.getSoundType()) {
            case INNER:
                // When JunkUtil.isK3Device is true, inner sound uses MediaProjectionAudioEncoder
                // instead of InnerAudioEncoder.
                if (JunkUtil.isK3Device()) {
                    mAudio = new MediaProjectionAudioEncoder(mConfig);
                } else {
                    mAudio = new InnerAudioEncoder(mConfig);
                }
                break;
            case MIC:
                mAudio = new MicAudioEncoder(mConfig);
                break;
            
            case MIX:
                mAudio = new MixAudioEncoder(mConfig);
                break;

            // Any other sound type creates no new audio encoder, so recording() starts video only.
            default:
                break;
        }

        if (mAudio != null) {
            mAudio.prepareEncode();
            mAudio.setmIRecordListener(iRecordDataListener);
            // prepareRecord runs on the worker thread, so this raises that thread's priority for
            // all later messages too.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            mAudio.runEncode();
        }
        LogUtils.i("prepareRecord success");
    }

    private void recording() {
        if (mVideo != null) {
            mVideo.startRecordVideo();
        }
        if (mAudio != null) {
            mAudio.startRecordAudio();
        }
    }

    private synchronized void release() {
        // Clears the map first so formats from this session are not kept for the next.
        mMediaFmtHashMap.clear();
        if (mAudio != null) {
            // Listeners are detached before stopping so output produced during shutdown does not
            // reach the ring buffer.
            mAudio.setmIRecordListener(null);
            mAudio.stopRecordAudio();
        }
        if (mVideo != null) {
            mVideo.setIRecordListener(null);
            mVideo.stopRecordVideo();
        }
        // The buffer is a process-wide singleton, so this drops data buffered by any recorder.
        CycleRingBuffer.getInstance().clear();
    }

    public boolean isRecording() {
        // Reflects the video encoder only; audio state is not checked.
        return mVideo != null && mVideo.isRecording();
    }

    public void onMediaVolumeChange(int mediaVolume) {
        this.mMediaVolume = mediaVolume;
    }

    /**
     * Both encoders share this listener, so its calls may come from different threads.
     */
    private IRecordDataListener iRecordDataListener = new IRecordDataListener() {
        @Override
        public void backRecordMediaData(MediaData data) {
            CycleRingBuffer.getInstance().put(data);
        }

        @Override
        public void backRecordMediaFormat(String type, MediaFormat format) {
            addMediaFormat(type, format);
            LogUtils.i("addMediaFormat:" + type);
        }
    };

    public interface IRecordDataListener {
        void backRecordMediaData(MediaData data);

        void backRecordMediaFormat(String type, MediaFormat format);
    }


    /**
     * Returns the live map, which addMediaFormat writes under the map's own lock.
     */
    public final HashMap<String, MediaFormat> getMediaFmtHashMap() {
        return mMediaFmtHashMap;
    }

    private void addMediaFormat(String type, MediaFormat format) {
        // Locks the map itself, not this object, so it does not wait on a running release.
        synchronized (mMediaFmtHashMap) {
            mMediaFmtHashMap.put(type, format);
        }
    }

    public void getScreenShot() {
        // mVideo is set only in prepareRecord, so this needs a start to have been handled first.
        mVideo.getImageBuffer();
    }

}
