/*
 * Mixes audio from a binder interface obtained through ServiceManager with microphone audio, and
 * encodes the result into one stream handed to a listener. prepareEncode builds the MediaCodec
 * encoder from the config. startRecordAudio then creates the microphone AudioRecord and the
 * interface with a shared MemoryFile, starts both sources and launches one loop thread. Each loop
 * pass asks the interface to fill a chunk, copies it out of shared memory, and reads the same
 * number of microphone bytes. It mixes the two when the headset flag allows, queues the result and
 * drains one encoded buffer. The headset flag is set at start and then updated by a broadcast
 * receiver; stopRecordAudio joins the thread before releasing everything.
 */
package com.mivarex.discovery.record.encorder;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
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

import com.mivarex.discovery.record.base.BaseRecord;
import com.mivarex.discovery.record.core.data.MediaData;
import com.mivarex.discovery.record.protocol.RecordConfigDo;
import com.mivarex.discovery.record.util.FloatPermissionUtil;
import com.mivarex.discovery.record.util.MixByteUtils;
import com.mivarex.discovery.record.util.innerrecorder.BsAudioRecordWatcher;
import com.mivarex.discovery.record.util.innerrecorder.IBsAudioRecord;
import com.mivarex.discovery.record.util.innerrecorder.reflect.os.ServiceManager;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

/***
 *  Background audio and microphone audio mixing
 */
public class MixAudioEncoder extends AudioEncoder{

    /**
     * Shared memory of 10 KB created in initInner. After each fillBuffer call, the loop copies the
     * filled chunk out of it.
     */
    private MemoryFile mData;
    /**
     * Starts at 4096 and is capped at 4096 by initMic. It sets the chunk size requested through
     * fillBuffer, the microphone read length and the size of both byte arrays.
     */
    private int mBufferSizeInBytes = 4096;
    private IBsAudioRecord mBsAudioRecord;
    private MediaCodec mAudioEncoder;
    private AudioRecord mAudioRecord;
    private BsAudioRecordWatcher mBsAudioRecordWatcher = null;
    private ParcelFileDescriptor mParcelFileDescriptor;
    private MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Decides on each loop pass whether microphone bytes are mixed in. The receiver and
     * initHeadsetStatus write it; the loop thread reads it.
     */
    private boolean isAllowReadMic = false;
    private boolean hasRegister = false;
    private static final String ACTION_LINE_HEADSET = "android.intent.action.HEADSET_PLUG";
    private static final String ACTION_BLUE_HEADSET = BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED;
    private MixLoopThread mixThread;
    private long mReadTime;
    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Bluetooth changes recompute the flag from the adapter's HEADSET profile state rather
            // than from the intent extras.
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                isAllowReadMic = adapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_CONNECTED;
                LogUtils.d("bluetooth:" + isAllowReadMic);
            } else if (ACTION_LINE_HEADSET.equals(action) && intent.hasExtra("state")) {
                // A wired plug state of 1 enables mixing and any other value disables it. Intents
                // without a state extra are ignored.
                isAllowReadMic = intent.getIntExtra("state", 0) == 1;
            }
        }
    };

    public MixAudioEncoder(RecordConfigDo mConfig) {
        this.mConfig = mConfig;
    }

    @Override
    public void prepareEncode() {
        // Channel count, channel mask and bit rate all come from the config here, not from fixed
        // mono settings.
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(mConfig.getAudioMimeType(), mConfig.getAudioSampleRate(),
                mConfig.getAudioChannelCount());
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK, mConfig.getAudioChannelConfig());
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, mConfig.getAudioBitRate());
        mediaFormat.setInteger(MediaFormat.KEY_PRIORITY, 0);
        try {
            mAudioEncoder = MediaCodec.createEncoderByType(mConfig.getAudioMimeType());
            mAudioEncoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mAudioEncoder.start();
            LogUtils.v("audio encoder start success");
        } catch (IOException e) {
            // On failure mAudioEncoder stays null. The loop then never runs, and stopRecordAudio
            // skips the encoder.
            LogUtils.i("create audio encoder error " + e.toString());
        }
    }

    private void initMic(){
        if (!FloatPermissionUtil.isAllowRecord()) return;
        mBufferSizeInBytes = AudioRecord.getMinBufferSize(mConfig.getAudioSampleRate(), mConfig.getAudioChannelConfig(),
                AudioFormat.ENCODING_PCM_16BIT);
        // Example: a reported minimum of 7680 bytes is cut to 4096, while 3584 stays as it is.
        if(mBufferSizeInBytes > 4096) mBufferSizeInBytes = 4096;

        // Uses the config channel layout, so microphone chunks share the layout the encoder was
        // configured with.
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, mConfig.getAudioSampleRate(),
                mConfig.getAudioChannelConfig(), AudioFormat.ENCODING_PCM_16BIT, mBufferSizeInBytes);
    }

    private void initInner(){
        try {
            IBinder service = ServiceManager.getService(Utils.getApp());
            // A null binder leaves mBsAudioRecord null, which makes startRecordAudio give up.
            if(service == null) return;
            mBsAudioRecord = IBsAudioRecord.Stub.asInterface(service);
            if (mBsAudioRecord == null) {
                LogUtils.v(" initAudioError: 无法获取音频录制对象");
                return;
            }
            // The sample rate and channel count returned here are only logged, never compared with
            // the config.
            Bundle metaData = mBsAudioRecord.getMetaData();
            if (metaData != null) {
                int sampleRate = metaData.getInt(android.media.MediaFormat.KEY_SAMPLE_RATE);
                int channelCount = metaData.getInt(android.media.MediaFormat.KEY_CHANNEL_COUNT);
                LogUtils.v(" init sampleRate " + sampleRate + " channelCount " + channelCount);
            }
            // shared memory the inner recorder fills; its descriptor is obtained via reflection
            mData = new MemoryFile("piggyRecorder", 10 * 1024);
            Method getFileDescriptor = mData.getClass()
                    .getDeclaredMethod("getFileDescriptor");
            FileDescriptor fileDescriptor = (FileDescriptor) getFileDescriptor.invoke(mData);
            Constructor<ParcelFileDescriptor> constructor =
                    ParcelFileDescriptor.class.getConstructor(FileDescriptor.class);
            // The ParcelFileDescriptor wrapping that descriptor is what start later passes to the
            // interface, together with mData.length().
            mParcelFileDescriptor = constructor.newInstance(fileDescriptor);
            mBsAudioRecordWatcher = new BsAudioRecordWatcher();
            LogUtils.v("initAudio success");
        } catch (Exception e) {
            // Any failure resets the start flag and closes the shared memory. startRecordAudio
            // then sees mData as null and returns.
            mAudioStart.set(false);
            if (mData != null) {
                mData.close();
                mData = null;
            }
            LogUtils.i("initAudioError " + e.toString());
        }
    }

    @Override
    public void startRecordAudio() {
        if(mAudioStart.get()) return;
        // The microphone and interface side are rebuilt on every start. The encoder is not, so it
        // must come from an earlier prepareEncode.
        initMic();
        initInner();
        // Any missing piece aborts the start. Only the AudioRecord is released at this point.
        if(mAudioRecord == null || mBsAudioRecord == null || mBsAudioRecordWatcher == null
                || mData == null || mParcelFileDescriptor == null) {
            if (mAudioRecord != null) {
                mAudioRecord.release();
                mAudioRecord = null;
            }
            return;
        }
        mAudioRecord.startRecording();
        // The last argument is the current System.nanoTime in microseconds.
        mBsAudioRecord.start(mBsAudioRecordWatcher.getWatcher(), mParcelFileDescriptor, mData.length(), System.nanoTime()/1000L);
        mixThread = new MixLoopThread();
        // Registration comes after mAudioRecord is set and before initHeadsetStatus, because
        // registerHeadsetReceiver does nothing while mAudioRecord is null.
        registerHeadsetReceiver();
        initHeadsetStatus();
        mAudioStart.set(true);
        mixThread.start();
    }

    @Override
    public void stopRecordAudio() {
        if(!mAudioStart.get() && mAudioEncoder == null) return;
        // Unregistering comes first because unregisterHeadsetReceiver checks mAudioRecord, which
        // is nulled further down.
        unregisterHeadsetReceiver();
        mAudioStart.set(false);
        if(mixThread != null) {
            try {
                mixThread.interrupt();
                // Joining before release keeps the loop thread from using the recorder, encoder,
                // interface or shared memory while they are torn down.
                mixThread.join();
            } catch (Exception e) {
                LogUtils.e("audioHandleThread join get Exception:" + e);
            } finally {
                mixThread = null;
            }
            LogUtils.v("audioHandleThread join done");
        }
        if(mAudioRecord != null) {
            mAudioRecord.stop();
            mAudioRecord.release();
            mAudioRecord = null;
        }
        if(mAudioEncoder != null){
            mAudioEncoder.stop();
            mAudioEncoder.release();
            mAudioEncoder = null;
        }
        if (mBsAudioRecord != null){
            try {
                mBsAudioRecord.stop(mBsAudioRecordWatcher.getWatcher());
            } catch (Exception e) {
                LogUtils.i("Stop mBsAudioRecord error "+ e.toString());
            }
            mBsAudioRecord = null;
            LogUtils.i("Stop mBsAudioRecord success");
        }
        if (mData != null){
            mData.close();
            mData = null;
            LogUtils.i("Clear mData success");
        }
        if(mParcelFileDescriptor != null){
            try {
                mParcelFileDescriptor.close();
                mParcelFileDescriptor = null;
            } catch (IOException e) {
                LogUtils.i("Clear mParcelFileDescriptor error "+ e.toString());
            }
            LogUtils.i("Clear mParcelFileDescriptor success");
        }
        mAudioStart.set(false);
    }

    @Override
    public void setmIRecordListener(BaseRecord.IRecordDataListener mIRecordListener) {
        this.mIRecordListener = mIRecordListener;
    }

    private class MixLoopThread extends Thread{
        MixLoopThread(){
            super("AudioThread");
        }

        @Override
        public void run() {
            try{
                // The try surrounds the whole loop, so one exception from fillBuffer, readBytes,
                // the microphone read or encode ends the thread. decode catches its own errors.
                while(mAudioEncoder != null && mBsAudioRecord != null && !isInterrupted() && mAudioStart.get()) {
                    byte[] innerBuffer = new byte[mBufferSizeInBytes];
                    Bundle info = mBsAudioRecord.fillBuffer(mBsAudioRecordWatcher.getWatcher(), mBufferSizeInBytes);
                    long sleep = 0;
                    // sleep never pauses the thread; it only pushes mReadTime forward and does not
                    // touch the timestamp. Example: with a 20 ms interval, a previous stamp of 500
                    // and a current time of 505, curTime is 5, sleep is 15 and mReadTime becomes
                    // 520.
                    long curTime = SystemClock.elapsedRealtime() - mReadTime;
                    if(curTime < mConfig.getAudioMinInterval())
                        sleep = mConfig.getAudioMinInterval() - curTime ;
                    mReadTime = SystemClock.elapsedRealtime() + sleep;
                    long presentationTimeUs = 0;
                    if(info != null){
                        // Copies info's size bytes from offset 0 of the shared memory to the start
                        // of innerBuffer, and any bytes past that stay zero. A null info leaves
                        // the whole chunk zero and the timestamp at 0.
                        mData.readBytes(innerBuffer, 0, 0, (int) info.getLong("size"));
                        presentationTimeUs = info.getLong("presentationTimeUs");
                    }else{
                        LogUtils.i("info null ");
                    }
                    byte[] micBuffer = new byte[mBufferSizeInBytes];
                    if(mAudioRecord != null) {
                        // Read errors are only logged. Any part of micBuffer the read did not fill
                        // stays zero.
                        int inputReadResult = mAudioRecord.read(micBuffer, 0, mBufferSizeInBytes);
                        if(inputReadResult == AudioRecord.ERROR_INVALID_OPERATION || inputReadResult == AudioRecord.ERROR_BAD_VALUE){
                            LogUtils.i("inputReadResult ERROR_BAD_VALUE ");
                        }
                    }
                    byte[] mixData = innerBuffer;
                    // Without the headset flag, the chunk from the interface is encoded alone and
                    // the microphone read is discarded.
                    if(isAllowReadMic) {
                        mixData = MixByteUtils.remix(innerBuffer,micBuffer);
                    }
                    // With isFixEgl, the timestamp from the interface is replaced by the
                    // elapsed-realtime clock in microseconds.
                    if(mConfig.isFixEgl())
                        presentationTimeUs = SystemClock.elapsedRealtimeNanos() / 1000L;
                    encode( mixData,  presentationTimeUs );
                    decode(mAudioEncoder,bufferInfo);
                }

            }catch (Exception e){
                LogUtils.i("mAudioEncoder "+e.toString());
            }
        }
    }

    private void encode(byte[] data,long presentationTimeUs) {
        int inIndex = mAudioEncoder.dequeueInputBuffer(mConfig.getTimeoutUS());
        if (inIndex >= 0) {
            ByteBuffer input = mAudioEncoder.getInputBuffer(inIndex);
            if(input != null && input.capacity() > 0) {
                input.clear();
                // The whole array is written, so the chunk length must fit within the input
                // buffer's capacity.
                input.put(data, 0, data.length);
                mAudioEncoder.queueInputBuffer(inIndex, 0, input.position(), presentationTimeUs, 0);
            }
        }
    }

    private void decode(MediaCodec mCodec,MediaCodec.BufferInfo mInfo){
        try {
            // Works like the microphone-only drain. Config buffers get size zero and are not
            // forwarded, frames go out with position and limit set, every dequeued index is
            // released, and format changes are reported as audio.
            int outputBufferIndex = mCodec.dequeueOutputBuffer(mInfo, mConfig.getTimeoutUS());
            if (outputBufferIndex >= 0) {
                ByteBuffer encodedData = mCodec.getOutputBuffer(outputBufferIndex);
                if ((mInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) mInfo.size = 0;
                if (mInfo.size != 0 && encodedData != null) {
                    encodedData.position(mInfo.offset);
                    encodedData.limit(mInfo.offset + mInfo.size);
                    if(mIRecordListener != null){
                        mIRecordListener.backRecordMediaData(new MediaData(encodedData,MediaData.MEDIA_AUDIO,mInfo,System.currentTimeMillis(),0));
                    }
                    encodedData.clear();
                }
                mCodec.releaseOutputBuffer(outputBufferIndex, false);
            } else if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if(mIRecordListener != null){
                    mIRecordListener.backRecordMediaFormat("audio",mCodec.getOutputFormat());
                }
            }
        }catch (Exception e){
            LogUtils.e("dequeueOutputBuffer mic error "+e.toString());
        }
    }

    private void registerHeadsetReceiver() {
        // The same receiver is registered with two filters. The single unregisterReceiver call
        // below removes both registrations.
        if (mAudioRecord != null && !hasRegister) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_LINE_HEADSET);
            Utils.getApp().registerReceiver(headsetReceiver, intentFilter);

            intentFilter = new IntentFilter(ACTION_BLUE_HEADSET);
            Utils.getApp().registerReceiver(headsetReceiver, intentFilter);
            hasRegister = true;
        }
    }

    private void unregisterHeadsetReceiver() {
        if (mAudioRecord != null && hasRegister) {
            Utils.getApp().unregisterReceiver(headsetReceiver);
            hasRegister = false;
        }
    }

    private void initHeadsetStatus() {
        AudioManager audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        // With a wired headset on, this returns without touching the flag.
        if (audioManager.isWiredHeadsetOn()) {
            return;
        }
        isAllowReadMic = false;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return;
        } else if (adapter.isEnabled()) {
            int a2dp = adapter.getProfileConnectionState(BluetoothProfile.A2DP);
            int headset = adapter.getProfileConnectionState(BluetoothProfile.HEADSET);
            int health = adapter.getProfileConnectionState(BluetoothProfile.HEALTH);
            int result = -1;
            // A connection on any one of A2DP, HEADSET or HEALTH enables mic mixing. Otherwise
            // the flag stays false.
            if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                result = a2dp;
            } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                result = headset;
            } else if (health == BluetoothProfile.STATE_CONNECTED) {
                result = health;
            }
            if (result != -1) {
                isAllowReadMic = true;
                LogUtils.d("init BLUE_HEADSET true");
            }
        }
    }

}
