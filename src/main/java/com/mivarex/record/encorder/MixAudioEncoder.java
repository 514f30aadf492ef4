/*
 * Captures audio from two sources at once, PCM handed over by a bound system audio service through
 * shared memory and the device microphone, optionally mixes them, and encodes the result with
 * MediaCodec using an AAC-LC profile. prepareEncode has to run before startRecordAudio, because
 * the mix loop exits at once while mAudioEncoder is null. startRecordAudio sets up both sources
 * and launches MixLoopThread. On each pass that thread pulls one block from the service and reads
 * a same-sized microphone block. It mixes the two only while a headset is connected, queues the
 * block into the encoder and drains one output buffer to the listener. A broadcast receiver keeps
 * isAllowReadMic current as headsets come and go, and stopRecordAudio joins the thread before
 * releasing every resource.
 */
package com.mivarex.record.encorder;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import com.mivarex.record.base.BaseRecord;
import com.mivarex.record.core.data.MediaData;
import com.mivarex.record.platform.bsui.media.BsAudioRecordWatcher;
import com.mivarex.record.platform.bsui.media.IBsAudioRecord;
import com.mivarex.record.platform.reflect.os.ServiceManager;
import com.mivarex.record.util.FloatPermissionUtil;
import com.mivarex.record.util.MixByteUtils;
import com.mivarex.record.util.RecorderConfig;
import com.blankj.utilcode.util.LogUtils;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public class MixAudioEncoder extends AudioEncoder {
    private static final String ACTION_BLUE_HEADSET = "android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED";
    private static final String ACTION_LINE_HEADSET = "android.intent.action.HEADSET_PLUG";
    private Context mContext;
    private MixLoopThread mixThread;
    private AudioRecord mAudioRecord;
    /**
     * Size in bytes of each block read from both sources; initMic lowers it to the AudioRecord
     * minimum buffer size, capped at 4096, so the 4096 default survives only when the microphone
     * is never initialised.
     */
    private int mBufferSizeInBytes = 4096;
    private MediaCodec mAudioEncoder;
    private BsAudioRecordWatcher mBsAudioRecordWatcher = null;
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * 10240 bytes shared with the service; the "size" value in each fillBuffer result tells how
     * many leading bytes of it to copy.
     */
    private MemoryFile mData;
    /**
     * Elapsed-realtime mark of the previous read plus any pacing gap, used by the loop to measure
     * the time between reads.
     */
    private long mReadTime;
    private ParcelFileDescriptor mParcelFileDescriptor;
    private IBsAudioRecord mBsAudioRecord;

    /**
     * Written by the headset receiver and by initHeadsetStatus, read by the mix thread; while
     * false the microphone block is still read but thrown away.
     */
    private boolean isAllowReadMic = false;

    /**
     * Keeps the receiver from being registered twice or unregistered when it was never registered.
     */
    private boolean hasRegister = false;


    public MixAudioEncoder(Context context, RecorderConfig mRecorderConfig) {
        this.mConfig = mRecorderConfig;
        this.mContext = context;
    }

    @Override
    public void prepareEncode() {
        MediaFormat audioFormat = MediaFormat.createAudioFormat(mConfig.getAudioMimeType(), mConfig.getAudioSampleRate(), mConfig.getAudioChannelCount());
        audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK, mConfig.getAudioChannelConfig());
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, mConfig.getAudioBitRate());
        // A priority of 0 asks the codec for realtime operation rather than best effort.
        audioFormat.setInteger(MediaFormat.KEY_PRIORITY, 0);
        try {
            // If creation throws IOException only a log is written; mAudioEncoder keeps its
            // previous value, and if that is null the mix loop never runs.
            mAudioEncoder = MediaCodec.createEncoderByType(mConfig.getAudioMimeType());
            mAudioEncoder.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mAudioEncoder.start();
            LogUtils.v("audio encoder start success");
        } catch (IOException e) {
            LogUtils.i("create audio encoder error " + e.toString());
        }
    }

    private void initMic() {
        // Without record permission mAudioRecord stays null, which makes startRecordAudio give up
        // on both sources.
        if (!FloatPermissionUtil.isAllowRecord()) {
            return;
        }
        mBufferSizeInBytes = AudioRecord.getMinBufferSize(mConfig.getAudioSampleRate(), mConfig.getAudioChannelConfig(),
                AudioFormat.ENCODING_PCM_16BIT);
        // Example: a minimum of 7680 bytes is clipped to 4096, while 3840 is kept as is.
        if (mBufferSizeInBytes > 4096) {
            mBufferSizeInBytes = 4096;
        }
        // The recorder's internal buffer equals the per-read block size, so each loop pass drains
        // about one full buffer.
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, mConfig.getAudioSampleRate(),
                mConfig.getAudioChannelConfig(), AudioFormat.ENCODING_PCM_16BIT, mBufferSizeInBytes);
    }


    /**
     * Binds the audio service and allocates 10240 bytes of shared memory whose descriptor is
     * handed to it in start(). Any exception clears mAudioStart and mBsAudioRecord. An early
     * return leaves mBsAudioRecord unassigned by this call.
     */
    private void initInner() {
        try {
            // A null binder returns without touching any field, so mBsAudioRecord keeps whatever
            // it already held.
            IBinder binder = ServiceManager.getService(mContext);
            if (binder == null) {
                return;
            }
            mBsAudioRecord = IBsAudioRecord.Stub.asInterface(binder);
            if (mBsAudioRecord == null) {
                LogUtils.v(" initAudioError: 无法获取音频录制对象");
                return;
            }
            // The service's sample rate and channel count are only logged; the encoder and the
            // microphone still use the rates from the config.
            Bundle bundle = mBsAudioRecord.getMetaData();
            if (bundle != null) {
                LogUtils.v(" init sampleRate " + bundle.getInt(MediaFormat.KEY_SAMPLE_RATE)
                        + " channelCount " + bundle.getInt("channel-count"));
            }
            // Shared memory the system audio service writes into; its descriptor is obtained via reflection
            mData = new MemoryFile("piggyRecorder", 10240);
            Method method = mData.getClass().getDeclaredMethod("getFileDescriptor");
            FileDescriptor fd = (FileDescriptor) method.invoke(mData);
            // The ParcelFileDescriptor is built through its FileDescriptor constructor by
            // reflection so the shared memory can be passed across binder in start().
            mParcelFileDescriptor = ParcelFileDescriptor.class.getConstructor(FileDescriptor.class).newInstance(fd);
            mBsAudioRecordWatcher = new BsAudioRecordWatcher();
            LogUtils.v("initAudio success");
        } catch (Exception e) {
            mAudioStart.set(false);
            mBsAudioRecord = null;
            if (mData != null) {
                mData.close();
                mData = null;
            }
            LogUtils.i("initAudioError " + e.toString());
        }
    }


    @Override
    public void startRecordAudio() {
        // A second call while recording does nothing.
        if (mAudioStart.get()) {
            return;
        }
        initMic();
        initInner();
        // Both sources are required; if either failed the microphone recorder is released so that
        // a later call can begin again.
        if (mAudioRecord == null || mBsAudioRecord == null) {
            if (mAudioRecord != null) {
                mAudioRecord.release();
                mAudioRecord = null;
            }
            return;
        }
        mAudioRecord.startRecording();
        // The service gets the watcher, the shared descriptor, its length (10240) and a start
        // timestamp in microseconds from System.nanoTime().
        mBsAudioRecord.start(mBsAudioRecordWatcher.getWatcher(), mParcelFileDescriptor, mData.length(), System.nanoTime() / 1000);
        mixThread = new MixLoopThread();
        registerHeadsetReceiver();
        initHeadsetStatus();
        // The flag has to be set before the thread starts, since the loop condition checks it and
        // would otherwise end on its first test.
        mAudioStart.set(true);
        mixThread.start();
    }


    @Override
    public void stopRecordAudio() {
        // Proceeds when recording is running or an encoder exists, so it also tears down an
        // encoder that was prepared but never started.
        if (!mAudioStart.get() && mAudioEncoder == null) {
            return;
        }
        // Has to run before mAudioRecord is cleared, because unregisterHeadsetReceiver does
        // nothing once mAudioRecord is null.
        unregisterHeadsetReceiver();
        mAudioStart.set(false);
        if (mixThread != null) {
            try {
                mixThread.interrupt();
                // Waits until the loop has finished its current pass.
                mixThread.join();
            } catch (Exception e) {
                LogUtils.e("audioHandleThread join get Exception:" + e);
            } finally {
                mixThread = null;
            }
            LogUtils.v("audioHandleThread join done");
        }

        // The recorder is stopped only after the join, so no read can run against a released
        // AudioRecord.
        if (mAudioRecord != null) {
            mAudioRecord.stop();
            mAudioRecord.release();
            mAudioRecord = null;
        }

        if (mAudioEncoder != null) {
            mAudioEncoder.stop();
            mAudioEncoder.release();
        }

        if (mBsAudioRecord != null) {
            try {
                // A failure is only logged; the reference is cleared either way.
                mBsAudioRecord.stop(mBsAudioRecordWatcher.getWatcher());
            } catch (Exception e) {
                LogUtils.i("Stop mBsAudioRecord error " + e.toString());
            }
            mBsAudioRecord = null;
            LogUtils.i("Stop mBsAudioRecord success");
        }

        if (mData != null) {
            mData.close();
            mData = null;
            LogUtils.i("Clear mData success");
        }
        if (mParcelFileDescriptor != null) {
            try {
                mParcelFileDescriptor.close();
                mParcelFileDescriptor = null;
            } catch (IOException e) {
                LogUtils.i("Clear mParcelFileDescriptor error " + e.toString());
            }
            LogUtils.i("Clear mParcelFileDescriptor success");
        }
        mAudioStart.set(false);
    }


    @Override
    public void setmIRecordListener(BaseRecord.IRecordDataListener mIRecordListener) {
        this.mIRecordListener = mIRecordListener;
    }


    private class MixLoopThread extends Thread {

        MixLoopThread() {
            super("AudioThread");
        }

        @Override
        public void run() {
            try {
                // Any exception ends the thread after a single log entry and leaves mAudioStart
                // unchanged.
                while (mAudioEncoder != null && mBsAudioRecord != null && !isInterrupted() && mAudioStart.get()) {
                    byte[] bsByte = new byte[mBufferSizeInBytes];
                    // Asks the service for up to mBufferSizeInBytes; the returned bundle carries
                    // "size" and "presentationTimeUs".
                    Bundle info = mBsAudioRecord.fillBuffer(mBsAudioRecordWatcher.getWatcher(), mBufferSizeInBytes);
                    long timeInterval = (SystemClock.elapsedRealtime() - mReadTime);
                    // Example: with a minimum interval of 20 ms, a previous mark 100 ms ago gives
                    // sleepTime 0, while one 5 ms ago gives 15 and moves mReadTime 15 ms ahead of
                    // now.
                    long sleepTime = timeInterval < mConfig.getAudioMinInterval() ? mConfig.getAudioMinInterval() - timeInterval : 0;
                    mReadTime = SystemClock.elapsedRealtime() + sleepTime;
                    long presentationTimeUs = 0;
                    if (info != null) {
                        // Copies "size" bytes from offset 0 of the shared memory; when info is
                        // null, bsByte stays zero-filled and the timestamp stays 0.
                        mData.readBytes(bsByte, 0, 0, (int) info.getLong("size"));
                        presentationTimeUs = info.getLong("presentationTimeUs");
                    } else {
                        LogUtils.i("info null ");
                    }
                    byte[] micByte = new byte[mBufferSizeInBytes];
                    if (mAudioRecord != null) {
                        // The microphone is read on every pass, even when mixing is off; errors
                        // are only logged, and a short read leaves the rest of micByte as zeros.
                        int inputReadResult = mAudioRecord.read(micByte, 0, mBufferSizeInBytes);
                        switch (inputReadResult) {
                            case AudioRecord.ERROR_BAD_VALUE:
                            case AudioRecord.ERROR_INVALID_OPERATION:
                                LogUtils.i("inputReadResult ERROR_BAD_VALUE ");
                                break;
                            default:
                                break;
                        }
                    }
                    // When mixing is allowed the result of MixByteUtils.remix replaces the service
                    // block; otherwise only service audio is encoded.
                    if (isAllowReadMic) {
                        bsByte = MixByteUtils.remix(bsByte, micByte);
                    }
                    if (mConfig.isFixEgl()) {
                        // Replaces the service timestamp with elapsed realtime in microseconds,
                        // the clock VideoEncoder uses for the EGL renderer's start time.
                        presentationTimeUs = SystemClock.elapsedRealtimeNanos() / 1000;
                    }
                    encode(bsByte, presentationTimeUs);
                    // Only one output buffer is drained per queued input, so output can lag behind
                    // input.
                    decode(mAudioEncoder, bufferInfo);
                }
            } catch (Exception e) {
                LogUtils.i("mAudioEncoder " + e.toString());
            }
        }
    }


    private void encode(byte[] data, long presentationTimeUs) {
        // Waits up to the configured timeout; if no input buffer frees up, this block is dropped.
        int inputBufferIndex = mAudioEncoder.dequeueInputBuffer(mConfig.getTimeoutUS());
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = mAudioEncoder.getInputBuffer(inputBufferIndex);
            if (inputBuffer != null && inputBuffer.capacity() > 0) {
                inputBuffer.clear();
                // A block larger than the buffer's capacity throws BufferOverflowException, which
                // ends the mix loop through its catch.
                inputBuffer.put(data, 0, data.length);
                // After clear() and put() the position equals data.length, so the whole block is
                // queued, for example 4096 bytes.
                int length = inputBuffer.position();
                mAudioEncoder.queueInputBuffer(inputBufferIndex, 0,
                        length, presentationTimeUs, 0);
            }
        }
    }


    private void decode(MediaCodec mAudioEncoder, MediaCodec.BufferInfo bufferInfo) {
        try {
            int outputBufferIndex = mAudioEncoder.dequeueOutputBuffer(bufferInfo, mConfig.getTimeoutUS());
            if (outputBufferIndex >= 0) {
                ByteBuffer outputBuffer = mAudioEncoder.getOutputBuffer(outputBufferIndex);
                // Codec-config buffers get a size of 0 so they are never delivered as media; the
                // codec-specific data reaches the listener through the output format instead.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    bufferInfo.size = 0;
                }
                if (bufferInfo.size != 0 && outputBuffer != null) {
                    outputBuffer.position(bufferInfo.offset);
                    outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                    if (mIRecordListener != null) {
                        // The listener receives the codec's own buffer with position and limit
                        // framing the payload; it is cleared and handed back to the codec right
                        // after the callback returns.
                        mIRecordListener.backRecordMediaData(new MediaData(outputBuffer, MediaData.MEDIA_AUDIO,
                                bufferInfo, System.currentTimeMillis(), 0));
                    }
                    outputBuffer.clear();
                }
                mAudioEncoder.releaseOutputBuffer(outputBufferIndex, false);
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (mIRecordListener != null) {
                    mIRecordListener.backRecordMediaFormat("audio", mAudioEncoder.getOutputFormat());
                }
            }
        } catch (Exception e) {
            LogUtils.e("dequeueOutputBuffer mic error " + e.toString());
        }
    }

    /**
     * Each event overwrites the flag, so unplugging a wired headset clears it even while a
     * Bluetooth headset stays connected, and a Bluetooth event rechecks only the HEADSET profile.
     */
    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_BLUE_HEADSET.equals(action)) {
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                isAllowReadMic = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothAdapter.STATE_CONNECTED;
                LogUtils.d("bluetooth:" + isAllowReadMic);
            } else if (ACTION_LINE_HEADSET.equals(action)) {
                if (intent.hasExtra("state")) {
                    // A "state" extra of 1 means plugged and 0 means unplugged; a broadcast
                    // without the extra leaves the flag alone.
                    isAllowReadMic = intent.getIntExtra("state", 0) == 1;
                }
            }
        }
    };


    private void registerHeadsetReceiver() {
        // Registered only when the microphone exists, since mixing needs it; the same receiver is
        // registered under two filters, and one unregisterReceiver call removes both.
        if (mAudioRecord != null && !hasRegister) {
            IntentFilter inputFilter = new IntentFilter();
            inputFilter.addAction(ACTION_LINE_HEADSET);
            mContext.registerReceiver(headsetReceiver, inputFilter);
            IntentFilter blueFilter = new IntentFilter(ACTION_BLUE_HEADSET);
            mContext.registerReceiver(headsetReceiver, blueFilter);
            hasRegister = true;
        }
    }

    private void unregisterHeadsetReceiver() {
        if (mAudioRecord != null && hasRegister) {
            mContext.unregisterReceiver(headsetReceiver);
            hasRegister = false;
        }
    }

    private void initHeadsetStatus() {
        // With a wired headset it returns without touching the flag; HEADSET_PLUG is a sticky
        // broadcast, so the receiver registered just before reports the plugged state.
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager.isWiredHeadsetOn()) {
            return;
        }
        isAllowReadMic = false;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return;
        }
        // A connection on any of A2DP, HEADSET or HEALTH enables mixing. Otherwise the flag stays
        // false.
        if (bluetoothAdapter.isEnabled()) {
            int a2dp = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
            int headset = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            int health = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH);
            int blueState = -1;
            if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                blueState = a2dp;
            } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                blueState = headset;
            } else if (health == BluetoothProfile.STATE_CONNECTED) {
                blueState = health;
            }
            if (blueState != -1) {
                isAllowReadMic = true;
                LogUtils.d("init BLUE_HEADSET true");
            }
        }
    }
}
