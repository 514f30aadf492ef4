/*
 * Runs one recording session on its own handler thread. The public calls post start and stop
 * messages, and the worker builds a video encoder and an optional audio encoder, starts them, and
 * releases them. Both encoders report through one shared listener that puts samples into the
 * singleton CycleRingBuffer and keeps each track's MediaFormat in a map. onRecordDestroy ends the
 * thread and nulls the handler, so it has to be the last call.
 */
package com.mivarex.record.base;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.mivarex.record.core.data.CycleRingBuffer;
import com.mivarex.record.core.data.MediaData;
import com.mivarex.record.encorder.AudioEncoder;
import com.mivarex.record.encorder.InnerAudioEncoder;
import com.mivarex.record.encorder.MicAudioEncode;
import com.mivarex.record.encorder.MixAudioEncoder;
import com.mivarex.record.encorder.VideoEncoder;
import com.mivarex.record.util.RecorderConfig;
import com.blankj.utilcode.util.LogUtils;

import java.util.HashMap;

/**
 * recorder基类
 */
public abstract class BaseRecord {

    /**
     * Message codes for the worker: MSG_START prepares the encoders and chains MSG_RECORDING,
     * which starts them, and MSG_STOP releases them.
     */
    private static final int MSG_START = 1;
    private static final int MSG_RECORDING = 2;
    private static final int MSG_STOP = 3;

    private Context mContext;
    private String mGamingPkg;
    private RecorderConfig mConfig;

    private WorkHandler mHandler;
    private VideoEncoder mVideo;
    private AudioEncoder mAudio;

    private int mMediaVolume = 0;
    private HashMap<String, MediaFormat> mMediaFmtHashMap = new HashMap<>();//要存储所有的sps和pps信息。

    /**
     * Both encoders share this listener; samples go to the global ring buffer, and each format
     * replaces any earlier one stored under the same track key.
     */
    private IRecordDataListener iRecordDataListener = new IRecordDataListener() {
        @Override
        public void backRecordMediaData(MediaData mediaData) {
            CycleRingBuffer.getInstance().put(mediaData);
        }

        @Override
        public void backRecordMediaFormat(String track, MediaFormat mediaFormat) {
            addMediaFormat(track, mediaFormat);
            LogUtils.i("addMediaFormat:" + track);
        }
    };


    protected BaseRecord(Context context, RecorderConfig recorderConfig, String gamingPkg) {
        this.mConfig = recorderConfig;
        this.mContext = context;
        this.mGamingPkg = gamingPkg;

        init();
    }

    private void init() {
        HandlerThread thread = new HandlerThread("SRT-" + mGamingPkg);
        thread.start();

        mHandler = new WorkHandler(thread.getLooper());

        AudioManager audioManager = (AudioManager) mContext.getApplicationContext().
                getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            mMediaVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // In communication mode the call stream counts three times and the larger value wins;
            // for example, media 5 and call 4 give max(5, 12) = 12.
            if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
                int callVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                mMediaVolume = Math.max(mMediaVolume, callVolume * 3);
            }
        }
    }

    public void onStartRecord() {
        // A start already waiting in the queue makes this a no-op, so repeated calls made before
        // the worker runs lead to a single prepare.
        if (mHandler.hasMessages(MSG_START)) {
            return;
        }
        mHandler.sendEmptyMessage(MSG_START);
    }

    public void onStopRecord() {
        mHandler.sendEmptyMessage(MSG_STOP);
    }


    public void onRecordDestroy() {
        //wait stop finish;
        int cnt = 0;
        // Polls for up to 10 rounds of 20 ms, about 200 ms in all, while any message is still
        // queued; a message that is already executing no longer counts as queued, and the join
        // below covers that case.
        boolean waiting = (mHandler.hasMessages(MSG_STOP) || mHandler.hasMessages(MSG_START)
                || mHandler.hasMessages(MSG_RECORDING));
        while (waiting && cnt < 10) {
            cnt++;
            waiting = (mHandler.hasMessages(MSG_STOP) || mHandler.hasMessages(MSG_START)
                    || mHandler.hasMessages(MSG_RECORDING));
            SystemClock.sleep(20);
        }

        //release handler;
        mHandler.removeMessages(MSG_START);
        mHandler.removeMessages(MSG_RECORDING);
        mHandler.removeMessages(MSG_STOP);
        // Quitting the looper drops any messages still queued and ends the worker thread; the join
        // then makes the release below run only after the worker has finished with the encoders.
        Looper looper = mHandler.getLooper();
        looper.quit();
        try {
            // Waits for a message still running on the worker thread, such as prepare, to finish.
            looper.getThread().join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        mHandler = null;

        //release encoder;
        try {
            // Runs on the calling thread; an Exception thrown here is only logged, so an encoder
            // failure does not escape destroy.
            release();
        } catch (Exception e) {
            LogUtils.i("release error " + e.toString());
        }
    }

    /**
     * Runs on the handler thread. Video is always set up. A sound type outside the three cases
     * leaves mAudio null.
     */
    private synchronized void prepareRecord() {
        LogUtils.i("prepareRecord  " + mConfig.getSoundType());
        // A second start without a stop in between tears down the old encoders, the format map and
        // the ring buffer before it builds new ones.
        if (mVideo != null || mAudio != null) {
            release();
        }
        //Video
        mVideo = new VideoEncoder(mContext, mConfig);
        mVideo.prepareVideoEncoder();
        mVideo.setIRecordListener(iRecordDataListener);
        mVideo.runEncode(mGamingPkg);


        //Audio
        switch (mConfig.getSoundType()) {
            case MIC:
                mAudio = new MicAudioEncode(mConfig);
                break;
            case MIX:
                mAudio = new MixAudioEncoder(mContext, mConfig);
                break;
            case INNER:
                mAudio = new InnerAudioEncoder(mContext, mConfig);
                break;
            default:
                break;
        }
        if (null != mAudio) {
            mAudio.prepareEncode();
            mAudio.setmIRecordListener(iRecordDataListener);
            // prepareRecord runs on the worker, so this raises the worker thread's own priority,
            // and the priority stays raised for later messages on that thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            mAudio.runEncode();
        }
        LogUtils.i("prepareRecord success");
    }

    /**
     * Starts only the encoders that prepareRecord built; if a stop ran first, both are null and
     * nothing happens.
     */
    private synchronized void recording() {
        //开始编码
        if (mVideo != null) {
            mVideo.startRecordVideo();
        }
        if (mAudio != null) {
            mAudio.startRecordAudio();
        }
    }

    /**
     * Called on the worker for MSG_STOP or a repeated start, and from onRecordDestroy after the
     * worker has ended; with both encoders already null, it only clears the map and the buffer.
     */
    private synchronized void release() {
        mMediaFmtHashMap.clear();

        //Audio first
        if (mAudio != null) {
            // Each listener is cleared before its encoder is stopped, and the ring buffer is
            // cleared only after both encoders have stopped.
            mAudio.setmIRecordListener(null);
            mAudio.stopRecordAudio();
            mAudio = null;
        }

        //then video;
        if (mVideo != null) {
            mVideo.setIRecordListener(null);
            mVideo.stopRecordVideo();
            mVideo = null;
        }

        CycleRingBuffer.getInstance().clear();
    }


    private class WorkHandler extends Handler {
        WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START: {
                    // Collapses any queued starts and recordings so the new session begins from a
                    // single prepare.
                    removeMessages(MSG_START);
                    removeMessages(MSG_RECORDING);
                    try {
                        prepareRecord();
                        // A stop posted while prepare was running wins: no recording is queued,
                        // and the stop then releases what was just built.
                        if (!hasMessages(MSG_STOP)) {
                            sendEmptyMessage(MSG_RECORDING);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A failed prepare posts a stop so that any partly built encoders are
                        // released.
                        sendEmptyMessage(MSG_STOP);
                    }
                }
                break;
                case MSG_RECORDING: {
                    try {
                        recording();
                    } catch (Exception e) {
                        sendEmptyMessage(MSG_STOP);
                    }
                }
                break;
                case MSG_STOP: {
                    // Clearing queued recordings keeps a stop from being followed by a
                    // start-encoding call.
                    removeMessages(MSG_RECORDING);
                    removeMessages(MSG_STOP);
                    try {
                        release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    public boolean isRecording() {
        // Reflects only the video encoder's state; the audio encoder is not checked.
        return mVideo != null && mVideo.isRecording();
    }

    public void onMediaVolumeChange(int volume) {
        mMediaVolume = volume;
    }


    public interface IRecordDataListener {
        void backRecordMediaData(MediaData encodeData);

        void backRecordMediaFormat(String track, MediaFormat mediaFormat);
    }

    /**
     * Returns the live map, not a copy, so callers see entries as they are added and cleared.
     */
    public final HashMap<String, MediaFormat> getMediaFmtHashMap() {
        return mMediaFmtHashMap;
    }

    /**
     * Locks on the map so that concurrent puts through the shared listener do not interleave.
     */
    private void addMediaFormat(String track, MediaFormat mediaFormat) {
        synchronized (mMediaFmtHashMap) {
            mMediaFmtHashMap.put(track, mediaFormat);
        }
    }
}
