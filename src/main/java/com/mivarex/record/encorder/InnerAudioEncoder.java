/*
 * Encodes device-internal audio with a MediaCodec, pulling PCM from a remote audio record service
 * through a shared-memory file. prepareEncode binds the service and builds the codec from the
 * service's metadata. runEncode creates the shared memory and starts the service session.
 * startRecordAudio then launches a worker that alternates one input fill with one output drain,
 * sending encoded buffers and the output format to mIRecordListener. The worker, the stop path and
 * the prepare methods share the codec, service handle, memory file and started flag.
 */
package com.mivarex.record.encorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.os.MemoryFile;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;

import com.mivarex.record.base.BaseRecord;
import com.mivarex.record.core.data.MediaData;
import com.mivarex.record.platform.bsui.media.BsAudioRecordWatcher;
import com.mivarex.record.platform.bsui.media.IBsAudioRecord;
import com.mivarex.record.platform.reflect.os.ServiceManager;
import com.mivarex.record.util.RecorderConfig;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ReflectUtils;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 录制设备内部声音
 */
public class InnerAudioEncoder extends AudioEncoder {
    private static String TAG = "InnerAudio";
    private MediaCodec mAudioEncoder;

    private Context mContext;
    private IBsAudioRecord mBsAudioRecord;
    private BsAudioRecordWatcher mBsAudioRecordWatcher = null;
    private MemoryFile mData;
    private ParcelFileDescriptor mParcelFileDescriptor;

    private AudioHandleThread audioHandleThread;

    public InnerAudioEncoder(Context context, RecorderConfig config) {
        mConfig = config;
        mContext = context;

    }

    @Override
    public void prepareEncode() {
        try {
            // With no service, no codec is built, so startRecordAudio later does nothing.
            IBinder service = ServiceManager.getService(mContext);
            if (service == null) return;
            mBsAudioRecord = IBsAudioRecord.Stub.asInterface(service);
            if(mBsAudioRecord == null){
                Log.d(TAG,"initAudioError: 无法获取音频录制对象");
                return;
            }
            Bundle bundle = mBsAudioRecord.getMetaData();
            // The codec is created only when the service returns metadata. Sample rate and channel
            // count come from that bundle; the bit rate comes from the config.
            if (bundle != null) {
                prepareAudioEncode(bundle.getInt("sample-rate"), bundle.getInt("channel-count"), mConfig.getAudioBitRate());
            }

        } catch (Exception e) {
            Log.d(TAG,"initAudioError: " + e.toString());
        }
    }

    @Override
    public void runEncode() {
        try {
            // 10 * 1024 = 10240 bytes of shared memory. Its length goes to start with the
            // descriptor, and the worker later reads each chunk from offset 0 of it.
            mData = new MemoryFile("InnerAudioEncoderCache", 1024 * 10);
            // The memory file's descriptor is fetched by reflection and wrapped in a
            // ParcelFileDescriptor so it can be passed across the binder.
            FileDescriptor fileDescriptor = ReflectUtils.reflect(mData).method("getFileDescriptor").get();
            mParcelFileDescriptor = ReflectUtils.reflect(ParcelFileDescriptor.class).newInstance(fileDescriptor).get();
            Log.d(TAG, "initAudio success ");
            mBsAudioRecordWatcher = new BsAudioRecordWatcher();
            // The watcher created here is reused for every fillBuffer call and for stop, so this
            // must run before the worker reads. The last argument is the start time in
            // microseconds.
            mBsAudioRecord.start(mBsAudioRecordWatcher.getWatcher(), mParcelFileDescriptor, mData.length(), System.nanoTime() / 1000);
        } catch (Exception e) {
            LogUtils.i("startRecordInner audio error " + e.toString());
        }
    }

    @Override
    public void startRecordAudio() {
        // A second call while running is ignored, so only one worker exists.
        if (mAudioStart.get()) {
            return;
        }
        // Needs both the codec from prepareEncode and the service handle. If either is missing, no
        // thread starts and the flag stays false.
        if (mAudioEncoder != null && mBsAudioRecord != null) {
            audioHandleThread = new AudioHandleThread();
            mAudioStart.set(true);
            audioHandleThread.start();
        }
    }

    /**
     * Teardown order: stop the worker first, waiting until it has left its current pass, then
     * release the codec, the service session, the shared memory and its descriptor.
     */
    @Override
    public void stopRecordAudio() {
        // Never started: the codec may still exist from prepareEncode, so it is released without
        // stop, and the service session is not touched.
        if (!mAudioStart.get()) {
            if (mAudioEncoder != null) {
                mAudioEncoder.release();
                mAudioEncoder = null;
            }
            return;
        }
        // Cleared first so the worker's loop condition fails on its next check even if the
        // interrupt arrives during a sleep.
        mAudioStart.set(false);
        if (audioHandleThread != null) {
            try {
                audioHandleThread.interrupt();
                audioHandleThread.join();
            } catch (Exception ex) {
                LogUtils.e("audioHandleThread join get Exception:" + ex);
            } finally {
                audioHandleThread = null;
            }
            LogUtils.v("audioHandleThread join done");
        }
        if (mAudioEncoder != null) {
            mAudioEncoder.stop();
            mAudioEncoder.release();
            mAudioEncoder = null;
            Log.d(TAG, "Stop mAudioEncoder success");
        }
        if (mBsAudioRecord != null) {
            try {
                mBsAudioRecord.stop(mBsAudioRecordWatcher.getWatcher());
            } catch (Exception e) {
                Log.e(TAG, "Stop mBsAudioRecord error " + e.toString());
            }
            mBsAudioRecord = null;
            Log.d(TAG, "Stop mBsAudioRecord success");
        }
        if (mData != null) {
            mData.close();
            mData = null;
            Log.d(TAG, "Clear mData success");
        }
        if (mParcelFileDescriptor != null) {
            try {
                mParcelFileDescriptor.close();
                mParcelFileDescriptor = null;
            } catch (IOException e) {
                Log.d(TAG, "Clear mParcelFileDescriptor error " + e.toString());
            }
            Log.d(TAG, "Clear mParcelFileDescriptor success");
        }
        mAudioStart.set(false);
    }

    @Override
    public void setmIRecordListener(BaseRecord.IRecordDataListener mIRecordListener) {
        this.mIRecordListener = mIRecordListener;
    }

    private void prepareAudioEncode(int sampleRate, int channel, int bitRate) {
        // A channel count of 2 gets the stereo mask; any other count is set up as mono.
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(mConfig.getAudioMimeType(), sampleRate, channel);
        //AAC Profile
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        //设置channel-mask
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK,
                channel == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO);
        //比特率
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
        //设置优先级
        mediaFormat.setInteger(MediaFormat.KEY_PRIORITY, 0);
        try {
            mAudioEncoder = MediaCodec.createEncoderByType(mConfig.getAudioMimeType());
            mAudioEncoder.configure(mediaFormat,
                    null,
                    null,
                    MediaCodec.CONFIGURE_FLAG_ENCODE);
            mAudioEncoder.start();
        } catch (Exception e) {
            LogUtils.i("inner encode error:" + e.toString());
            // A codec that was created but failed to configure or start is released and the field
            // nulled, so startRecordAudio refuses to start.
            if (mAudioEncoder != null) {
                mAudioEncoder.release();
                mAudioEncoder = null;
            }
        }

    }

    /**
     * Worker loop. Each pass queues at most one input buffer and drains at most one output buffer,
     * then sleeps 20 ms after a lost read or 2 ms otherwise.
     */
    private class AudioHandleThread extends Thread {

        AudioHandleThread() {
            super("AudioThread");
        }

        @Override
        public void run() {
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            int dataLostCount = 0;
            while (mAudioEncoder != null && !isInterrupted() && mAudioStart.get()) {
                boolean success = loopRawData2Encoder();
                encodeData(mAudioEncoder, bufferInfo);
                if (!success) {
                    dataLostCount++;
                    // The counter resets only after a good read or after 51 failures in a row. At
                    // 20 ms of sleep each, that is about a second, matching the warning text.
                    if (dataLostCount > 50) {
                        LogUtils.w("loop raw data failed more than 1000ms!");
                        dataLostCount = 0;
                    }
                    SystemClock.sleep(20);
                } else {
                    SystemClock.sleep(2);
                    dataLostCount = 0;
                }
            }
        }
    }

    private boolean loopRawData2Encoder() {
        boolean success = false;
        try {
            int index = mAudioEncoder.dequeueInputBuffer(mConfig.getTimeoutUS());
            if (index >= 0) {
                ByteBuffer buffer = mAudioEncoder.getInputBuffer(index);
                if (buffer == null) return false;
                int length;
                long presentationTimeUS = 0;
                byte[] buf = new byte[buffer.capacity()];
                int size = 0;
                // Asks the service for up to one input buffer's worth of audio. The returned
                // bundle gives the byte count and timestamp, and the bytes themselves are read
                // from the start of the shared memory.
                Bundle bundle = mBsAudioRecord.fillBuffer(mBsAudioRecordWatcher.getWatcher(), buffer.capacity());
                if (bundle != null) {
                    size = (int) bundle.getLong("size");
                    presentationTimeUS = bundle.getLong("presentationTimeUs");
                    length = mData.readBytes(buf, 0, 0, size);
                    buffer.clear();
                    buffer.put(buf, 0, length);
                }
                // The slot is queued even when no bundle came back, so the codec gets it back.
                // After a put, the position equals the number of bytes copied.
                int offset = buffer.position();
                long time = 0;
                // In fix-EGL mode the service's timestamp is replaced with time since boot in
                // microseconds; for example, 5,000,000,000 ns gives 5,000,000 us.
                if (mConfig.isFixEgl()) {
                    time = SystemClock.elapsedRealtimeNanos() / 1000;
                } else {
                    time = presentationTimeUS;
                }
                mAudioEncoder.queueInputBuffer(index, 0, offset, time, 0);
                // Counts as success only when the service reported a nonzero size. A missing or
                // empty bundle counts as a lost read.
                success = size == 0 ? success : true;
            } else {
                // Having no free input slot is not a failure, so the worker takes the short 2 ms
                // sleep.
                return true;
            }
        } catch (Exception e) {
            Log.e(TAG, "BsAudioRecord read data failed,return", e);
            return false;
        }

        return success;
    }

    private void encodeData(MediaCodec encoder, MediaCodec.BufferInfo info) {
        //启动编码数据
        try {
            int status;
            ByteBuffer encodedBuffer;
            // Negative statuses other than format-changed, such as try-again-later, are left
            // alone.
            status = encoder.dequeueOutputBuffer(info, mConfig.getTimeoutUS());
            if (status >= 0) {
                encodedBuffer = encoder.getOutputBuffer(status);
                // Codec-config buffers are not forwarded as media data. The format reaches the
                // listener through the format-changed branch instead.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    info.size = 0;
                }
                if (info.size != 0 && encodedBuffer != null) {
                    // Position and limit narrow the listener's view to the valid encoded bytes.
                    encodedBuffer.position(info.offset);
                    encodedBuffer.limit(info.offset + info.size);
                    if (mIRecordListener != null) {
                        MediaData data = new MediaData(encodedBuffer, MediaData.MEDIA_AUDIO, info,System.currentTimeMillis(), 0);
                        mIRecordListener.backRecordMediaData(data);
                    }
                    // The buffer is cleared and handed back to the codec right after the listener
                    // call returns.
                    encodedBuffer.clear();
                }
                encoder.releaseOutputBuffer(status, false);

            } else if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (mIRecordListener != null) {
                    mIRecordListener.backRecordMediaFormat("audio", encoder.getOutputFormat());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
