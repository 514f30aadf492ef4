/*
 * Captures a display through a virtual display into a video MediaCodec encoder, and microphone or
 * loopback audio into an audio encoder, then wraps each encoded buffer as MediaData in the shared
 * CycleRingBuffer. All start, recording and stop control runs in order on one HandlerThread.
 * MSG_START prepares the encoders, the display and the audio source. MSG_RECORDING keeps
 * re-posting itself to feed audio input and start the drain threads. MSG_STOP clears the running
 * flags and releases everything. Video output is drained either by VideoHandleThread or by the EGL
 * frame callback, and audio output by AudioHandleThread. Output formats go both to the saver from
 * createSaver and to mMediaFmtHashMap, and subclasses supply the config, saver and EGL context and
 * may transform data through the process hooks.
 */
package com.mivarex.record.core.base;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.MemoryFile;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import com.mivarex.record.core.data.MediaBufferPool;
import com.mivarex.record.core.data.MediaData;
import com.mivarex.record.core.glec.EglBase;
import com.mivarex.record.platform.bsui.media.BsAudioRecordWatcher;
import com.mivarex.record.platform.bsui.media.IAudioService;
import com.mivarex.record.platform.bsui.media.IBsAudioRecord;
import com.mivarex.record.platform.reflect.os.ServiceManager;
import com.mivarex.record.util.RecorderConfig;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ReflectUtils;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BaseRecorder extends AbsRecorder implements BaseSaver.SaveDoneCallback {
    /**
     * Message codes for WorkHandler; because one looper handles them, a queued stop, start and
     * recording never run at the same time.
     */
    private static final int MSG_START = 1;
    private static final int MSG_RECORDING = 2;
    private static final int MSG_STOP = 3;

    private final boolean DEBUG = false;

    private Surface mSurface;
    private VirtualDisplay mVirtualDisplay;

    /**
     * Process-wide singleton; it is emptied only by a full release, so a plain stop or restart
     * keeps media already buffered.
     */
    private CycleRingBuffer mRingBuffer;

    /**
     * Created lazily by recording() and stopped and nulled in joinThreads, so each start/stop
     * cycle gets a fresh saver.
     */
    protected BaseSaver mSharkTimeSaver;

    /**
     * Set to null by onRecordDestroy after its looper quits, so no control call may follow
     * destroy.
     */
    private WorkHandler mHandler;

    private EglBase mEglBase;

    private MediaCodec mVideoEncoder;
    private MediaCodec mAudioEncoder;

    private AudioRecord mAudioRecord;
    private boolean mAudioRecordStarted;

    private AudioHandleThread mAudioThread;
    private VideoHandleThread mVideoThread;

    /**
     * Sequence number shared by the video and audio drain threads; it is only changed under mLock,
     * so frames from both tracks get one running order.
     */
    private int mDebugFrameIndex = 0;
    private Object mLock = new Object();

    private DisplayManager mDisplayManager;
    private RecorderConfig mConfig;
    protected Context mContext;
    protected String mGamingPkg;

    public BaseRecorder(DisplayManager displayManager,
                        Context context, RecorderConfig config, String pkg) {
        mDisplayManager = displayManager;
        mConfig = ensureConfig(config);
        mContext = context;
        mGamingPkg = pkg;
        // Runs after the fields are set because it reads mGamingPkg for the thread name and
        // mContext for the audio manager.
        init();
    }

    /**
     * Starts the worker looper and seeds mMediaVolumn from the music stream. In communication mode
     * it takes the larger of that and three times the voice-call volume; for example music 4 and
     * call 3 give max(4, 9) = 9.
     */
    private void init() {
        mRingBuffer = CycleRingBuffer.getInstance();
        HandlerThread workThread = new HandlerThread("SRT-" + mGamingPkg);
        workThread.start();
        mHandler = new WorkHandler(workThread.getLooper());
        AudioManager audioManager = (AudioManager)mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mMediaVolumn = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
            int callMediaVolumn = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            mMediaVolumn = Math.max(mMediaVolumn, callMediaVolumn * 3);
        }
    }

    protected abstract RecorderConfig ensureConfig(RecorderConfig config);

    @Override
    public void recordStart() {
        mHandler.sendEmptyMessage(MSG_START);
    }

    @Override
    public void recordStop() {
        mHandler.sendEmptyMessage(MSG_STOP);
    }

    @Override
    public void onRecordDestroy() {
        // Polls up to 50 times with 20 ms sleeps (about one second) until no start, stop or
        // recording message is queued; a running recording loop keeps one queued, so only the
        // timeout ends the wait then.
        boolean needWait = mHandler.hasMessages(MSG_STOP)
            || mHandler.hasMessages(MSG_START)
            || mHandler.hasMessages(MSG_RECORDING);
        int timeout = 0;
        while (needWait && timeout < 50) {
            needWait = mHandler.hasMessages(MSG_STOP)
                || mHandler.hasMessages(MSG_START)
                || mHandler.hasMessages(MSG_RECORDING);
            timeout++;
            try {
                Thread.sleep(20);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Clearing both flags lets the drain loops exit, so the joins inside release() can return.
        mHandler.removeMessages(MSG_RECORDING);
        mVideoStarted.set(false);
        mAudioStart.set(false);
        try {
            // Runs on the caller's thread rather than the worker, and with true it also empties
            // the ring buffer and resets MediaBufferPool.
            release(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mHandler.removeMessages(MSG_START);
        mHandler.removeMessages(MSG_RECORDING);
        mHandler.removeMessages(MSG_STOP);
        // Quitting the looper ends the worker thread; nothing queued afterwards is processed.
        mHandler.getLooper().quit();
        mHandler = null;
        mMediaFmtHashMap.clear();
    }

    /**
     * Builds a surface-input video encoder from the config; if no encoder exists for the MIME type
     * it returns early, leaving mVideoEncoder and mSurface unset.
     */
    private void prepareVideoEncoder() {
        MediaFormat format = MediaFormat.createVideoFormat(mConfig.getVideoMimeType(), mConfig.getWidth(), mConfig.getHeight());
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, mConfig.getVideoBitRate());
        format.setInteger(MediaFormat.KEY_FRAME_RATE, mConfig.getFrameRate());
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mConfig.getIframeInterval());
        format.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileHigh);
        format.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel52);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);

        try {
            mVideoEncoder = MediaCodec.createEncoderByType(mConfig.getVideoMimeType());
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        mVideoEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        // MediaCodec requires the input surface to be created after configure and before start.
        mSurface = mVideoEncoder.createInputSurface();
        // With extra EGL, frames reach the encoder through EglBase, and each onUpdate drains one
        // output buffer here instead of VideoHandleThread doing it.
        if (mConfig.isExtraEglEnalbe()) {
            mEglBase = createEglContext(mContext, mConfig, mSurface, mConfig.getWidth(), mConfig.getHeight(), mConfig.getFrameRate());
            if (mEglBase != null) {
                mEglBase.setCallBack(new EglBase.onFrameCallBack() {
                    @Override
                    public void onUpdate() {
                        recordingVideo();
                    }
                });
            }
        }
        mVideoEncoder.start();
    }

    /**
     * Creates and starts the audio encoder; on IOException mAudioEncoder stays null, and the later
     * getInputBuffers call in runEncoder throws, which the MSG_START handler turns into a stop.
     */
    private void prepareAudioEncoder(int sampleRate, int channelCount) {
        MediaFormat format = MediaFormat.createAudioFormat(mConfig.getAudioMimeType(), sampleRate, channelCount);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
        format.setInteger(MediaFormat.KEY_BIT_RATE, mConfig.getAudioBitRate());
        format.setInteger(MediaFormat.KEY_PRIORITY, 0);

        try {
            mAudioEncoder = MediaCodec.createEncoderByType(mConfig.getAudioMimeType());
        } catch (IOException e) {
            return;
        }
        mAudioEncoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mAudioEncoder.start();
    }

    /**
     * Binder interface to the platform loopback recorder; fillBuffer and stop are called on it
     * with the watcher below.
     */
    private IBsAudioRecord mBsAudioRecord;
    private BsAudioRecordWatcher mBsAudioRecordWatcher = null;
    /**
     * Shared memory the loopback service writes PCM into, read back in
     * transferInnerAudioDataToEncoder; its descriptor is passed as mParcelFileDescriptor.
     */
    private MemoryFile mData;
    private ParcelFileDescriptor mParcelFileDescriptor;
    /**
     * Obtains the loopback binder from a reflected AudioManager method, falling back to the
     * "audio" system service when that yields null. The encoder is sized from the service's
     * metadata and is not created when the metadata is null; any exception is only logged.
     */
    private void prepareInnerAudioEncoder() {
        try {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            IBinder binder = null;
            try {
                final ReflectUtils.Reflect core = ReflectUtils.reflect(audioManager);
                binder = core.method(IAudioService.BS_INVOKE_METHOD).get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (binder == null) {
                LogUtils.w("old platform, start old process!");
                IAudioService audioService = IAudioService.Stub.asInterface(ServiceManager.getService("audio"));
                binder = audioService.createAudioRecordForLoopback();
            }
            mBsAudioRecord = IBsAudioRecord.Stub.asInterface(binder);
            Bundle metaData = mBsAudioRecord.getMetaData();
            if (metaData != null) {
                int sampleRate = metaData.getInt(MediaFormat.KEY_SAMPLE_RATE);
                int channelCount = metaData.getInt(MediaFormat.KEY_CHANNEL_COUNT);
                prepareAudioEncoder(sampleRate, channelCount);
            }
        } catch (Exception e) {
            Log.w(getTag(), "prepareInnerAudioEncoder: " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Needs prepareVideoEncoder first, because it mirrors into the EGL decode surface when one
     * exists, or else directly into the encoder input surface.
     */
    private void prepareVirtualDisplay() {
        if (mConfig.isVideoRecordEnable()) {
            mVirtualDisplay =
                    mDisplayManager.createVirtualDisplay(getTag() + "-dm-display",
                            mConfig.getWidth(), mConfig.getHeight(), mConfig.getDPI(),
                            mConfig.isExtraEglEnalbe() && mEglBase != null ? mEglBase.getDecodeSurface() : mSurface,
                            DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC,
                            null, null);
        }
    }

    /**
     * Order matters: the encoders must exist before the display targets their surface, and
     * runEncoder then starts the audio source that feeds the audio encoder.
     */
    private void prepareRecord() {
        if (mConfig.isVideoRecordEnable()) {
            prepareVideoEncoder();
        }
        // sound type 1: microphone, 2: inner audio
        if (mConfig.getSoundType() == 1) {
            prepareAudioEncoder(mConfig.getAudioSampleRate(), 1);
        } else if (mConfig.getSoundType() == 2) {
            prepareInnerAudioEncoder();
        }
        prepareVirtualDisplay();
        runEncoder();
    }

    /**
     * Called on every MSG_RECORDING; the atomic flags make the thread starts happen once per
     * cycle, while audio input is fed one buffer per call.
     */
    private void recording() {
        if (mConfig.isVideoRecordEnable() || mConfig.isAudioRecordEnable()) {
            if (mSharkTimeSaver == null) {
                mSharkTimeSaver = createSaver(mConfig);
                if (mSharkTimeSaver != null) {
                    mSharkTimeSaver.reset();
                }
            }
        }
        if (mConfig.isVideoRecordEnable()) {
            if (!mVideoStarted.get()) {
                mVideoThread = new VideoHandleThread();
                mVideoStarted.set(true);
                // With extra EGL the thread object is created but not started, yet mVideoStarted
                // still becomes true, so isRecording reports video as running.
                if (!mConfig.isExtraEglEnalbe()) {
                    mVideoThread.start();
                }
            }
            if (mConfig.isExtraEglEnalbe() && mEglBase != null) {
                mEglBase.recording();
            }
        }
        if (mConfig.getSoundType() == 1 || mConfig.getSoundType() == 2) {
            // A null mInputBuffers means the audio source failed in runEncoder, which has also
            // disabled audio in the config.
            if (mInputBuffers != null) {
                transferAudioDataToEncoder(mInputBuffers);
                if (!mAudioStart.get()) {
                    mAudioThread = new AudioHandleThread();
                    mAudioStart.set(true);
                    mAudioThread.start();
                }
            }
        }
    }

    /**
     * Serves both as the drain loop condition and as the guard against starting a second video
     * thread.
     */
    private volatile AtomicBoolean mVideoStarted = new AtomicBoolean(false);
    private class VideoHandleThread extends Thread {
        VideoHandleThread() {
            super("VHT-" + mGamingPkg);
        }

        @Override
        public void run() {
            while (mVideoStarted.get()) {
                recordingVideo();
            }
        }
    }

    /**
     * Audio counterpart of mVideoStarted, cleared by MSG_STOP and onRecordDestroy to end
     * AudioHandleThread.
     */
    private volatile AtomicBoolean mAudioStart = new AtomicBoolean(false);
    private class AudioHandleThread extends Thread {
        public AudioHandleThread() {
            super("AHT-" + mGamingPkg);
        }

        @Override
        public void run() {
            // Drains the audio encoder until the flag clears: a frame is copied to the ring buffer
            // and released, an empty poll sleeps 10 ms, and a format change is published to the
            // saver and the map.
            int index = -1;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (mAudioStart.get()) {
                try {
                    index = mAudioEncoder.dequeueOutputBuffer(info, mConfig.getTimeoutUS());
                } catch (Exception e) {
                    e.printStackTrace();
                    // A dequeue that throws is treated as no buffer, so the loop keeps polling
                    // rather than dying.
                    index = -1;
                }
                if (index >= 0) {
                    encodeToAudioTrack(index, info);
                    mAudioEncoder.releaseOutputBuffer(index, false);
                } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    SystemClock.sleep(10);
                } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    Log.v(getTag(), "audio, the output format has changed, reset output format");
                    if (mConfig.isAudioRecordEnable()) {
                        mSharkTimeSaver.addMediaFormat("audio", mAudioEncoder.getOutputFormat());
                        synchronized (mMediaFmtHashMap) {
                            mMediaFmtHashMap.put("audio", mAudioEncoder.getOutputFormat());
                        }
                    }
                } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    Log.v(getTag(), "audio, the output buffers have changed, refer to the new set of output buffers");
                } else {
                    Log.w(getTag(), "audio, unhandled index, index = " + index);
                }
            }
        }
    }

    private boolean isRecording() {
        return mVideoStarted.get() || mAudioStart.get();
    }

    /**
     * Codec-config buffers are dropped by forcing their size to 0; otherwise position and limit
     * frame the payload, and the MediaData gets a wall-clock time and the next shared sequence
     * number.
     */
    private void encodeToVideoTrack(int index, MediaCodec.BufferInfo info) {
        ByteBuffer outBuffer = mVideoEncoder.getOutputBuffer(index);
        outBuffer = processOutputVideoData(outBuffer);
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            info.size = 0;
        }
        if (info.size == 0) {
            outBuffer = null;
        }
        if (outBuffer != null) {
            if (mConfig.isVideoRecordEnable()) {
                outBuffer.position(info.offset);
                outBuffer.limit(info.offset + info.size);
                synchronized (mLock) {
                    mDebugFrameIndex = (mDebugFrameIndex + 1) & 0xFFFFFFFF;
                    mRingBuffer.put(new MediaData(outBuffer, MediaData.MEDIA_VIDEO, info, System.currentTimeMillis(), mDebugFrameIndex));
                    // Resets position and limit before the caller releases the buffer back to the
                    // codec.
                    outBuffer.clear();
                }
            } else {
                outBuffer.clear();
            }
        }
    }

    /**
     * Queues stop, start and then the callback runnable on the same looper, so the callback runs
     * only after both have been handled; when nothing is recording it does nothing and the
     * callback is never called.
     */
    @Override
    public void restart(RestartDoneCallback callback) {
        if (isRecording()) {
            mHandler.sendEmptyMessage(MSG_STOP);
            mHandler.sendEmptyMessage(MSG_START);

            if (callback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(getTag(), "video restart done");
                        callback.restartDone();
                    }
                });
            }
        }
    }

    /**
     * Synchronized so the destroy path and the worker cannot release at the same time. Threads are
     * joined first so no drain loop touches an encoder while it is being stopped.
     */
    private synchronized void release(boolean isFullStop) {
        joinThreads();
        releaseVideoContext();
        stopEncorders();
        clearFDs();
        clearTempFiles(isFullStop);
    }

    /**
     * Only a full stop clears buffered media and the buffer pool; a normal stop keeps them for
     * later use.
     */
    private void clearTempFiles(boolean isFullStop) {
        Log.v(getTag(), "clearTempFiles");
        if (isFullStop) {
            mRingBuffer.clear();
            Log.d(getTag(), "clear mRingBuffer with isStopAll == true");
            Log.d(getTag(), "MediaBufferPool count = " + MediaBufferPool.getInstance().getCount());
            MediaBufferPool.getInstance().reset();
        }
        Log.v(getTag(), "clearTempFiles done");
    }

    /**
     * Closes the shared memory and its descriptor; if the descriptor close throws, the field stays
     * set.
     */
    private void clearFDs() {
        Log.v(getTag(), "clearFDs");
        if (mData != null) {
            mData.close();
            mData = null;
            Log.d(getTag(), "mData clear done");
        }
        if (mParcelFileDescriptor != null) {
            try {
                mParcelFileDescriptor.close();
                mParcelFileDescriptor = null;
            } catch (IOException e) {
                Log.e(getTag(), "e : " + e);
            }
            Log.d(getTag(), "mParcelFileDescriptor clear done");
        }
        Log.v(getTag(), "clearFDs done");
    }

    private void releaseVideoContext() {
        Log.v(getTag(), "releaseVideoContext");
        if (mConfig.isExtraEglEnalbe() && mEglBase != null) {
            mEglBase.release();
            mEglBase = null;
            Log.d(getTag(), "mEglBase release done");
        }
        if (mVirtualDisplay != null) {
            mVirtualDisplay.release();
            mVirtualDisplay = null;
            Log.d(getTag(), "mVirtualDisplay release done");
        }
        Log.v(getTag(), "releaseVideoContext done");

    }

    /**
     * Stops and releases each encoder and audio source that exists. The loopback recorder is
     * stopped only when a watcher was created, which happens in startInnerAudioRecording.
     */
    private void stopEncorders() {
        Log.v(getTag(), "stopEncorders");
        if (mVideoEncoder != null) {
            mVideoEncoder.stop();
            mVideoEncoder.release();
            mVideoEncoder = null;
            Log.d(getTag(), "mVideoEncoder stop done");
        }
        if (mAudioRecord != null) {
            mAudioRecord.release();
            mAudioRecordStarted = false;
            mAudioRecord = null;
            Log.d(getTag(), "mAudioRecord stop done");
        }
        if (mAudioEncoder != null) {
            mAudioEncoder.stop();
            mAudioEncoder.release();
            mAudioEncoder = null;
            Log.d(getTag(), "mAudioEncoder stop done");
        }
        if (mBsAudioRecord != null && mBsAudioRecordWatcher != null) {
            try {
                mBsAudioRecord.stop(mBsAudioRecordWatcher.getWatcher());
            } catch (Exception e) {
                Log.e(getTag(), "Error when stopping mBsAudioRecord", e);
            }
            mBsAudioRecord = null;
            mAudioRecordStarted = false;
            Log.d(getTag(), "mBsAudioRecord stop done");
        }
        Log.v(getTag(), "stopEncorders done");
    }

    /**
     * The running flags must be cleared before this, as both callers do, or join waits on a loop
     * that never ends. The saver is stopped here as well.
     */
    private void joinThreads() {
        Log.v(getTag(), "joinThreads");
        if (mVideoThread != null) {
            try {
                mVideoThread.join();
                mVideoThread = null;
            } catch (InterruptedException e) {
                Log.e(getTag(), "mVideoThread join get Exception:" + e);
            }
            Log.d(getTag(), "mVideoThread join done");
        }
        if (mAudioThread != null) {
            try {
                mAudioThread.join();
            } catch (InterruptedException e) {
                Log.e(getTag(), "mAudioThread join get Exception:" + e);
            }
            Log.d(getTag(), "mAudioThread join done");
        }
        if (mSharkTimeSaver != null) {
            mSharkTimeSaver.stop();
            mSharkTimeSaver = null;
            Log.d(getTag(), "mSharkTimeSaver join done");
        }
        Log.v(getTag(), "joinThreads done");
    }

    /**
     * Routes by sound type: 1 reads the microphone and 2 reads loopback audio; any other value
     * feeds nothing.
     */
    private void transferAudioDataToEncoder(ByteBuffer[] inputBuffers) {
        if (mConfig.getSoundType() == 1) {
            transferMicAudioDataToEncoder(inputBuffers);
        } else if (mConfig.getSoundType() == 2) {
            transferInnerAudioDataToEncoder(inputBuffers);
        }
    }

    /**
     * Wall-clock time of the last microphone read, pushed forward when reads come faster than the
     * configured minimum interval.
     */
    private long mReadTime;
    /**
     * Reads up to one input buffer of PCM. When reads come closer than the minimum interval, the
     * shortfall is added to the timestamp; for example, a 20 ms minimum and a 5 ms gap give
     * costtime 15, a presentation time 15000 µs later, and mReadTime set 15 ms ahead.
     */
    private void transferMicAudioDataToEncoder(ByteBuffer[] inputBuffers) {
        int index = mAudioEncoder.dequeueInputBuffer(mConfig.getTimeoutUS());

        if (index >= 0) {
            ByteBuffer buffer = inputBuffers[index];
            byte[] buffers = new byte[buffer.capacity()];
            int readByteNum = mAudioRecord.read(buffers, 0, buffer.capacity());
            long costtime = 0;
            long interval = (System.currentTimeMillis() - mReadTime);
            if (interval < mConfig.getAudioMinInterval()) {
                costtime = mConfig.getAudioMinInterval() - interval;
            }
            mReadTime = System.currentTimeMillis() + costtime;
            // On these read errors the dequeued input buffer is returned to the codec empty.
            if (readByteNum == AudioRecord.ERROR_INVALID_OPERATION || readByteNum == AudioRecord.ERROR_BAD_VALUE) {
                Log.e(getTag(), "AudioRecord read failed, return");
                mAudioEncoder.queueInputBuffer(index, 0, 0, System.nanoTime() / 1000, 0);
                return;
            }
            buffer.clear();
            // The hook's result must hold at least readByteNum bytes, since exactly that many are
            // copied in.
            byte[] rawData = processInputAudioData(buffers, readByteNum);
            buffer.put(rawData, 0, readByteNum);
            // After put, the position equals the bytes written, which is the size queued to the
            // encoder.
            final int remaining = buffer.position();
            long currTime = ((System.nanoTime() / 1000) + costtime * 1000);
            mAudioEncoder.queueInputBuffer(index, 0, remaining, currTime, 0);
        }
    }

    /**
     * Asks the loopback service to write up to one buffer's capacity into the shared memory; the
     * returned bundle carries the byte count and the presentation time. When the bundle is null,
     * an empty buffer is queued with time 0.
     */
    private void transferInnerAudioDataToEncoder(ByteBuffer[] inputBuffers) {
        int index = mAudioEncoder.dequeueInputBuffer(mConfig.getTimeoutUS());
        if (index >= 0) {
            ByteBuffer buffer = inputBuffers[index];
            int capacity = buffer.capacity();
            byte[] buffers = new byte[buffer.capacity()];
            long currTime = 0;
            try {
                Bundle bundle = mBsAudioRecord.fillBuffer(mBsAudioRecordWatcher.getWatcher(), capacity);
                if (bundle != null) {
                    int size = (int) bundle.getLong("size");
                    currTime = bundle.getLong("presentationTimeUs");
                    int readByteNum = mData.readBytes(buffers, 0, 0, size);
                    //修改data数组，增加或衰减audio raw data音量
                    double ratio = getGainRatio();
                    // Gain is applied in place on the raw bytes before the processing hook sees
                    // them.
                    gainAudioRawData(buffers, size, ratio);
                    buffer.clear();
                    byte[] rawData = processInputAudioData(buffers, readByteNum);
                    buffer.put(rawData, 0, readByteNum);
                }
            } catch (Exception e) {
                Log.e(getTag(), "BsAudioRecord read data failed,return", e);
                return;
            }

            final int remaining = buffer.position();
            mAudioEncoder.queueInputBuffer(index, 0, remaining, currTime, 0);
        }
    }

    /**
     * Reused by every recordingVideo call, which is safe only because a single path (thread or EGL
     * callback) drains video.
     */
    private MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
    /**
     * Current playback volume step, which selects the loopback gain in getGainRatio; it is updated
     * by onMediaVolumeChange.
     */
    private int mMediaVolumn = 0;
    /**
     * Writers lock on the map itself; getMediaFmtHashMap hands out the live instance.
     */
    private HashMap<String, MediaFormat> mMediaFmtHashMap = new HashMap<String, MediaFormat>();
    /**
     * Delay in ms between MSG_RECORDING runs: 0 while audio is fed, so the loop reposts at once,
     * and 1 when there is no audio.
     */
    private int mRecordInterval = 0;
    private ByteBuffer[] mInputBuffers = null;

    /**
     * Runs on the worker thread from prepareRecord, so the priority boost applies to that looper.
     * On audio failure it sets the config to no sound, and since the config object is reused, that
     * also carries into later starts.
     */
    private void runEncoder() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        mInputBuffers = null;
        if (mConfig.getSoundType() == 1) {
            if (startAudioRecording()) {
                mInputBuffers = mAudioEncoder.getInputBuffers();
            }
        }
        if (mConfig.getSoundType() == 2) {
            if (startInnerAudioRecording()) {
                mInputBuffers = mAudioEncoder.getInputBuffers();
            }
        }
        if (mInputBuffers == null) {
            mConfig.setSoundType(0);
            mConfig.enableAudioRecord(false);
            //多长时间触发一次
            mRecordInterval = 1;
        } else {
            mRecordInterval = 0;
        }
    }

    /**
     * Allocates 10240 bytes of shared memory, fetches its FileDescriptor through the hidden
     * getFileDescriptor method, and wraps it in a ParcelFileDescriptor for the service. Any
     * failure, including a null mBsAudioRecord after a failed prepare, is caught and returns
     * false.
     */
    private boolean startInnerAudioRecording() {
        boolean result = false;
        try {
            //初始化 Memeryfile
            mData = new MemoryFile("piggyRecorder", 10240);
            //通过反射获取ParcelFileDiscriptor 实例化ParcelFileDiscriptor
            Class clazz = mData.getClass();
            Method method = clazz.getDeclaredMethod("getFileDescriptor");
            FileDescriptor fd = (FileDescriptor) method.invoke(mData);
            Constructor constructor = ParcelFileDescriptor.class.getConstructor(FileDescriptor.class);
            mParcelFileDescriptor = (ParcelFileDescriptor) constructor.newInstance(fd);
            mBsAudioRecordWatcher = new BsAudioRecordWatcher();
            result = mBsAudioRecord.start(mBsAudioRecordWatcher.getWatcher(), mParcelFileDescriptor, 10240, System.nanoTime() / 1000);

        } catch (Exception e) {
            result = false;
            Log.e(getTag(), "mBsAudioRecord start fail in start()", e);
        }
        return result;
    }

    /**
     * Opens a 16-bit mono microphone recorder at the minimum buffer size. When it initializes but
     * fails to enter the recording state, the audio encoder is released so it is not left running
     * without input.
     */
    private boolean startAudioRecording() {
        boolean result = false;
        int sampleRate = mConfig.getAudioSampleRate();
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);

        Log.v(getTag(), "audio, AudioRecord, min buffer size = " + minBufferSize);
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                sampleRate, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                // in byte
                minBufferSize);

        if (mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
            mAudioRecord.startRecording();
            if (mAudioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                result = true;
                mAudioRecordStarted = true;
                Log.v(getTag(), "start audio recording");
            } else {
                if (mAudioEncoder != null) {
                    mAudioEncoder.stop();
                    mAudioEncoder.release();
                    mAudioEncoder = null;
                }
            }
        } else {
            Log.e(getTag(), "audio, AudioRecord initial failed");
        }
        return result;
    }

    /**
     * Audio counterpart of encodeToVideoTrack, sharing mLock and the sequence number so both
     * tracks interleave in one order.
     */
    private void encodeToAudioTrack(int index, MediaCodec.BufferInfo info) {
        ByteBuffer outBuffer = mAudioEncoder.getOutputBuffer(index);
        outBuffer = processOutputAudioData(outBuffer);
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
            info.size = 0;
        }
        if (info.size == 0) {
            outBuffer = null;
        }
        if (outBuffer != null) {
            if (mConfig.isAudioRecordEnable()) {
                outBuffer.position(info.offset);
                outBuffer.limit(info.offset + info.size);

                synchronized (mLock) {
                    mDebugFrameIndex = (mDebugFrameIndex + 1) & 0xFFFFFFFF;
                    mRingBuffer.put(new MediaData(outBuffer, MediaData.MEDIA_AUDIO, info, System.currentTimeMillis(), mDebugFrameIndex));
                    outBuffer.clear();
                }
            } else {
                outBuffer.clear();
            }
        }
    }

    /**
     * Handles exactly one dequeue per call, whether it comes from the thread loop or the EGL
     * callback; end of stream is only logged.
     */
    private void recordingVideo() {
        int index = mVideoEncoder.dequeueOutputBuffer(mBufferInfo, mConfig.getTimeoutUS());
        if (index >= 0) {
            encodeToVideoTrack(index, mBufferInfo);
            mVideoEncoder.releaseOutputBuffer(index, false);
            if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                Log.v(getTag(), "video, received end-of-stream, stop recording");
            }
        } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Log.e(getTag(), "Error when audio thread sleeping, e = " + e);
            }
        } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            Log.v(getTag(), "video, the output format has changed, reset output format");
            if (mConfig.isVideoRecordEnable()) {
                // The saver gets each new format before frames in that format are handed on.
                mSharkTimeSaver.addMediaFormat("video", mVideoEncoder.getOutputFormat());
                synchronized (mMediaFmtHashMap) {
                    mMediaFmtHashMap.put("video", mVideoEncoder.getOutputFormat());
                }
            }
        } else if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            Log.v(getTag(), "video, the output buffers have changed, refer to the new set of output buffers");
        } else {
            Log.w(getTag(), "video, unhandled index, index = " + index);
        }
    }

    /**
     * Hook for subclasses to replace encoded video; the default returns the codec buffer
     * unchanged.
     */
    protected ByteBuffer processOutputVideoData(ByteBuffer outBuffer) {
        return outBuffer;
    }

    protected ByteBuffer processOutputAudioData(ByteBuffer outBuffer) {
        return outBuffer;
    }

    /**
     * Hook applied to raw PCM before encoding; the default returns the same array.
     */
    protected byte[] processInputAudioData(byte[] data, int size) {
        return data;
    }

    /**
     * May return null, which recording() checks before calling reset.
     */
    protected abstract BaseSaver createSaver(RecorderConfig config);

    protected final RecorderConfig getConfig() {
        return mConfig;
    }

    /**
     * Takes effect on the next loopback buffer, because getGainRatio reads the field each time.
     */
    @Override
    public void onMediaVolumeChange(int playVolume) {
        mMediaVolumn = playVolume;
    }

    /**
     * Treats the bytes as little-endian signed 16-bit samples, scales each one and clamps to the
     * short range; for example, 20000 with ratio 2 gives 40000, stored as 32767.
     */
    private void gainAudioRawData(byte[] buffer, int readByteNum, double ratio) {
        double ratiodatad;
        for (int i = 0; i < readByteNum; i = i + 2) {
            short temps = (short) (((buffer[i + 1] << 8) & 0xff00) | (buffer[i] & 0xff));
            ratiodatad = temps * ratio;
            if (ratiodatad > 32767) {
                temps = 32767;
            } else if (ratiodatad < -32768) {
                temps = -32768;
            } else {
                temps = (short) ratiodatad;
            }
            buffer[i] = (byte) (temps & 0xff);
            buffer[i + 1] = (byte) ((temps >> 8) & 0xff);
        }
    }

    /**
     * Each volume unit is 0.5 dB; dBConvert is the negative natural-log factor per unit, about
     * -0.0576.
     */
    private float dBPerStep = 0.5f;
    private float dBConvert = -dBPerStep * (float) Math.log(10) / 20f;
    private float dBConvertInverse = 1 / dBConvert;
    /**
     * Compares the reference step volumns[7] = 48 with volumns[mMediaVolumn], giving exp((48 - v)
     * × 0.0576); for example, mMediaVolumn 3 picks 24 and boosts by 12 dB (about 3.98×). A volume
     * of 0 or 7 and above gives 1.
     */
    private double getGainRatio() {
        int[] volumns = {6, 12, 18, 24, 30, 36, 42, 48, 54, 60, 66, 72, 78, 84, 90, 96};
        int index = 7;
        double db = linearToLog(volumns[index]);
        double baseRatio = db;
        if (mMediaVolumn > 0 && mMediaVolumn < 7) {
            baseRatio = linearToLog(volumns[mMediaVolumn]);
        }
        return db / baseRatio;
    }

    /**
     * Maps a 0–100 level to linear gain, 0.5 dB quieter per unit below 100; a level of 0 or less
     * gives 0.
     */
    private double linearToLog(int volume) {
        return volume > 0 ? Math.exp((100 - volume) * dBConvert) : 0;
    }

    @Override
    public String getCurrentRecorderPkg() {
        return mGamingPkg;
    }

    protected abstract EglBase createEglContext(Context context, RecorderConfig config, Surface surface, int width, int height, int frameRate);
    public final String getTag() {
        return "recorder:";
    }

    public final HashMap<String, MediaFormat> getMediaFmtHashMap() {
        return mMediaFmtHashMap;
    }

    /**
     * Owns the start, record and stop state changes so they run strictly in sequence on the worker
     * looper.
     */
    private class WorkHandler extends Handler {
        WorkHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            switch (msg.what) {
                case MSG_START:
                    // Drops pending duplicates so a repeated start does not prepare twice or keep
                    // an old recording loop running.
                    removeMessages(MSG_START);
                    removeMessages(MSG_RECORDING);
                    try {
                        prepareRecord();
                        // A stop queued during preparation wins, so the loop is not started.
                        if (!hasMessages(MSG_STOP)) {
                            sendEmptyMessage(MSG_RECORDING);
                        }
                    } catch (Exception e) {
                        // Any preparation failure becomes a normal stop, which releases whatever
                        // was created.
                        sendEmptyMessage(MSG_STOP);
                    }
                    break;
                case MSG_RECORDING:
                    try {
                        recording();
                        if (!hasMessages(MSG_STOP)) {
                            // Self-reposting keeps the loop going until a stop is queued or an
                            // exception turns into one.
                            sendEmptyMessageDelayed(MSG_RECORDING, mRecordInterval);
                        }
                    } catch (Exception e) {
                        sendEmptyMessage(MSG_STOP);
                    }
                    break;
                case MSG_STOP:
                    // Flags are cleared before release so the drain threads leave their loops and
                    // the joins return.
                    removeMessages(MSG_RECORDING);
                    removeMessages(MSG_STOP);
                    mVideoStarted.set(false);
                    mAudioStart.set(false);

                    if (mSurface != null) {
                        // Releases the encoder input surface before the encoders are stopped in
                        // release.
                        mSurface.release();
                    }
                    try {
                        // With false, the ring buffer and pool keep their data across a stop or
                        // restart.
                        release(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
