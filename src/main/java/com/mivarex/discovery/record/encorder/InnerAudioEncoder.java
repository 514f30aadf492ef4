/*
 * Captures audio from a recording service reached through a binder and feeds it to a MediaCodec
 * encoder set to the AAC LC profile, passing the encoded frames to a listener. prepareEncode
 * fetches the service and its sample rate and channel count, then configures the codec. runEncode
 * creates a shared memory region and starts the remote recorder on it. startRecordAudio launches a
 * worker that fills codec input from that memory after boosting the PCM gain, then drains output.
 * stopRecordAudio stops the worker before tearing down the codec, the recorder, the memory and its
 * descriptor.
 */
package com.mivarex.discovery.record.encorder;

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

import com.mivarex.discovery.record.base.BaseRecord;
import com.mivarex.discovery.record.core.data.MediaData;
import com.mivarex.discovery.record.protocol.RecordConfigDo;
import com.mivarex.discovery.record.util.innerrecorder.BsAudioRecordWatcher;
import com.mivarex.discovery.record.util.innerrecorder.IBsAudioRecord;
import com.mivarex.discovery.record.util.innerrecorder.reflect.os.ServiceManager;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ReflectUtils;
import com.blankj.utilcode.util.Utils;

import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Records inner audio through the IBsAudioRecord service and encodes it.
 */

public class InnerAudioEncoder extends AudioEncoder {
    private static String TAG = "InnerAudio";

    private IBsAudioRecord mBsAudioRecord;

    private MediaCodec mAudioEncoder;

    /**
     * This shared memory is read after each fillBuffer call; runEncode hands its descriptor to the
     * service.
     */
    private MemoryFile mData;

    private InnerAudioEncoder.AudioHandleThread audioHandleThread;
    private ParcelFileDescriptor mParcelFileDescriptor;
    private BsAudioRecordWatcher mBsAudioRecordWatcher = null;

    public InnerAudioEncoder(RecordConfigDo config) {
        mConfig = config;
    }

    @Override
    public void prepareEncode() {

        try {
            // Any early return or caught exception here leaves mAudioEncoder null, which turns
            // startRecordAudio into a no-op.
            IBinder iBinder = ServiceManager.getService(Utils.getApp());
            if (iBinder == null) {
                return;
            }
            mBsAudioRecord = IBsAudioRecord.Stub.asInterface(iBinder);
            if (mBsAudioRecord == null) {
                Log.d(TAG, "initAudioError: " + "无法获取音频录制对象");
                return;
            }
            //初始化音频编码器
            Bundle bundle = mBsAudioRecord.getMetaData();
            if (bundle != null) {
                // Bundle.getInt yields 0 for a missing key. The bit rate comes from the config,
                // not from the service.
                prepareAudioEncode(bundle.getInt("sample-rate"), bundle.getInt("channel-count"), mConfig.getAudioBitRate());
            }
        } catch (Exception e) {
            Log.d(TAG, "initAudioError: " + e.toString());
        }
    }

    @Override
    public void runEncode() {
        try {
            //创建空间用于传输数据
            mData = new MemoryFile("InnerAudioEncoderCache", 10240);
            // The MemoryFile descriptor and the ParcelFileDescriptor(FileDescriptor) constructor
            // are both reached by reflection, so the region can be sent over the binder.
            FileDescriptor fd = ReflectUtils.reflect(mData).method("getFileDescriptor").get();
            mParcelFileDescriptor = ReflectUtils.reflect(ParcelFileDescriptor.class)
                    .newInstance(fd).get();
            Log.d(TAG, "initAudio success ");
            mBsAudioRecordWatcher = new BsAudioRecordWatcher();
            // The last argument is the current monotonic time in microseconds, that is nanoTime /
            // 1000. This method must run before startRecordAudio, because the worker reads mData
            // and the watcher without checking them. If it fails, each read throws, the exception
            // is caught, and the pass counts as empty.
            mBsAudioRecord.start(mBsAudioRecordWatcher.getWatcher(), mParcelFileDescriptor, mData.length()
                    , System.nanoTime() / 1000);
        } catch (Exception e) {
            LogUtils.i("startRecordInner audio error " + e.toString());
        }
    }


    @Override
    public void startRecordAudio() {
        // Repeat calls while running do nothing. prepareEncode must have set up both the codec and
        // the service.
        if (mAudioStart.get()) {
            return;
        }
        if (mAudioEncoder == null || mBsAudioRecord == null) {
            return;
        }
        audioHandleThread = new AudioHandleThread();
        // The flag is set before start, so the worker's loop condition is already true on its
        // first check.
        mAudioStart.set(true);
        audioHandleThread.start();
    }

    @Override
    public void stopRecordAudio() {
        // If recording never started, only the codec from prepareEncode is released;
        // MediaCodec.release is valid in any state, so no stop is needed.
        if (!mAudioStart.get()) {
            if (mAudioEncoder != null) {
                mAudioEncoder.release();
                mAudioEncoder = null;
            }
            return;
        }
        // The worker is stopped before the codec is stopped and released, so it is not feeding
        // a stopped codec. join waits until the loop has left its current pass.
        mAudioStart.set(false);
        if (audioHandleThread != null) {
            try {
                // interrupt sets the status that the loop condition checks. SystemClock.sleep does
                // not abort on interrupt, so the worker finishes its current sleep, exits its
                // loop, and join returns.
                audioHandleThread.interrupt();
                audioHandleThread.join();
            } catch (final Exception e) {
                LogUtils.e("audioHandleThread join get Exception:" + e);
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
                // mBsAudioRecordWatcher is set only by runEncode. Any failure here, including a
                // watcher that was never created, is logged, and the service reference is still
                // dropped.
                mBsAudioRecord.stop(mBsAudioRecordWatcher.getWatcher());
            } catch (Exception e) {
                Log.e(TAG, "Stop mBsAudioRecord error " + e.toString());
            }
            mBsAudioRecord = null;
            Log.d(TAG, "Stop mBsAudioRecord success");
        }
        // The remote recorder has already been stopped at this point, before the shared memory and
        // its descriptor are closed.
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
    public void setmIRecordListener(BaseRecord.IRecordDataListener listener) {
        mIRecordListener = listener;
    }


    private void prepareAudioEncode(int sampleRate, int channels, int mAudioBitrate) {
        MediaFormat audioFormat = MediaFormat.createAudioFormat(mConfig.getAudioMimeType(), sampleRate, channels);
        audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // Two channels map to the stereo mask. Any other count, not just one, gets the mono mask.
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK,
                channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO);
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, mAudioBitrate);
        // A priority of 0 asks the codec for realtime operation.
        audioFormat.setInteger(MediaFormat.KEY_PRIORITY, 0);
        try {
            mAudioEncoder = MediaCodec.createEncoderByType(mConfig.getAudioMimeType());
            mAudioEncoder.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mAudioEncoder.start();
        } catch (Exception e) {
            LogUtils.i("inner encode error:" + e.toString());
            // On failure the codec is released and nulled, so startRecordAudio refuses to run.
            if (mAudioEncoder != null) {
                mAudioEncoder.release();
                mAudioEncoder = null;
            }
        }
    }


    private class AudioHandleThread extends Thread {
        AudioHandleThread() {
            super("AudioThread");
        }

        @Override
        public void run() {
            MediaCodec.BufferInfo mAudioBufferInfo = new MediaCodec.BufferInfo();
            int empty = 0;
            int total = 0;
            // The loop ends when the codec is gone, the thread is interrupted, the flag is
            // cleared, or the give-up check below breaks out.
            while (mAudioEncoder != null && !isInterrupted() && mAudioStart.get()) {
                boolean loop = loopRawData2Encoder();
                encodeData(mAudioEncoder, mAudioBufferInfo);
                // A filled input, or no free input buffer, counts as progress: the worker pauses
                // briefly and the empty streak resets.
                if (loop) {
                    SystemClock.sleep(2);
                    empty = 0;
                    continue;
                } else {
                    // Each empty pass waits 20 ms below, so the 51st empty pass in a row comes
                    // after at least 51 × 20 = 1020 ms of sleep, plus dequeue timeouts. It then
                    // logs, adds one to total and restarts the streak.
                    empty++;
                    if (empty > 50) {
                        LogUtils.w("loop raw data failed more than 1000ms!");
                        total++;
                        empty = 0;
                    }
                }

                // total is not reset by successful passes, so the 11th such warning across the
                // whole run ends the worker.
                if (total > 10) {
                    LogUtils.w("loop raw data failed more than 100000ms,give up");
                    break;
                }
                SystemClock.sleep(20);
            }
        }
    }


    private boolean loopRawData2Encoder() {
        try {

            int index;
            // A negative index means no input buffer freed up within the timeout. That case falls
            // through to return true, so the worker treats it as progress and retries soon.
            index = mAudioEncoder.dequeueInputBuffer(mConfig.getTimeoutUS());
            if (index >= 0) {
                ByteBuffer buffer = mAudioEncoder.getInputBuffer(index);
                if (buffer == null) {
                    return false;
                }
                // Both arrays take the codec buffer's capacity, which is also the largest amount
                // requested from the service.
                byte[] bytes = new byte[buffer.capacity()];
                byte[] amplifytedBytes = new byte[buffer.capacity()];
                long pts = 0;
                int size = 0;
                Bundle bundle = mBsAudioRecord.fillBuffer(mBsAudioRecordWatcher.getWatcher(), buffer.capacity());
                if (bundle != null) {
                    // size is the number of PCM bytes the service reports as ready, and
                    // presentationTimeUs is their timestamp.
                    size = (int) bundle.getLong("size");
                    pts = bundle.getLong("presentationTimeUs");
                    // readBytes copies size bytes from the start of the shared memory. The gain
                    // step below covers the whole array, but only readBytes of the result are
                    // queued.
                    int readBytes = mData.readBytes(bytes, 0, 0, size);
                    //放大PCM音量
                    amplifyPCMData(bytes, bytes.length, amplifytedBytes, 16, (float) (Math.pow(10, 0.35)));
                    //                放大后的数据
                    ((Buffer) buffer).clear();
                    // clear resets the position to 0, so after put the position equals the number
                    // of bytes written.
                    buffer.put(amplifytedBytes, 0, readBytes);
                }
                // After a fill, this length is readBytes. With no bundle, the cleared buffer from
                // getInputBuffer is untouched, so the length is 0 and an empty buffer is queued.
                int length = buffer.position();

                // In fixed mode the service timestamp is replaced by time since boot in
                // microseconds, the same clock getSystemTimeNanosWithMode uses in that mode.
                if (mConfig.isFixEgl()) {
                    pts =SystemClock.elapsedRealtimeNanos() / 1000;
                }

                mAudioEncoder.queueInputBuffer(index, 0, length, pts, 0);
                // An empty fill is still queued, but it reports no progress to the worker.
                return size != 0;
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "BsAudioRecord read data failed,return", e);
            return false;
        }

    }


    private void encodeData(MediaCodec mEncoder, MediaCodec.BufferInfo mBufferInfo) {
        try {
            // Each call drains at most one output buffer, and the worker calls it once per pass.
            int index = mEncoder.dequeueOutputBuffer(mBufferInfo, mConfig.getTimeoutUS());
            if (index < 0) {
                // Other negative codes, such as no output being ready yet, are ignored.
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // should happen before receiving buffers, and should only happen once
                    if (mIRecordListener != null) {
                        mIRecordListener.backRecordMediaFormat("audio", mEncoder.getOutputFormat());
                    }
                }

                return;
            }
            ByteBuffer outputBuffer = mEncoder.getOutputBuffer(index);
            // Codec-config data is not passed on as media, since the output format reported
            // earlier carries it.
            if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                mBufferInfo.size = 0;
            }
            if (mBufferInfo.size == 0) {
                outputBuffer = null;
            }
            // position and limit frame exactly the valid bytes for the listener. The codec's
            // buffer is cleared and released as soon as the callback returns.
            if (outputBuffer != null) {
                ((Buffer) outputBuffer).position(mBufferInfo.offset);
                ((Buffer) outputBuffer).limit(mBufferInfo.offset + mBufferInfo.size);
                if (mIRecordListener != null) {
                    MediaData data = new MediaData(outputBuffer, MediaData.MEDIA_AUDIO, mBufferInfo, System.currentTimeMillis(), 0);
                    mIRecordListener.backRecordMediaData(data);
                }
                ((Buffer) outputBuffer).clear();
            }
            // Every dequeued buffer, including config and empty ones, is handed back so the codec
            // can reuse it.
            mEncoder.releaseOutputBuffer(index, false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 音量放大
     *
     * @param src_buffer
     * @param size
     * @param dst_buffer
     * @param bRecordBits 输入PCM数据采样位数，单位为比特
     * @param times       放大倍数
     * @return int 返回0表示成功
     */

    public static int amplifyPCMData(byte[] src_buffer, int size, byte[] dst_buffer, final int bRecordBits,
                                     float times) {
        // Only 16-bit little-endian samples are handled; for any other width dst_buffer is left
        // unchanged and 0 is still returned. Because each step reads two bytes, size must be even.
        if (16 == bRecordBits) {
            for (int i = 0; i < size; i += 2) {
                short curSample = getShortFromPcm(src_buffer, i);
                // With the caller's gain of 10^0.35 ≈ 2.239, a sample of 1000 becomes 2238,
                // because the cast truncates. A sample of 20000 gives about 44774 and clamps to
                // 32767.
                double dCurValue = curSample * times;
                if (dCurValue > 32767.0) {
                    curSample = 32767;
                } else if (dCurValue < -32768.0) {
                    curSample = -32768;
                } else {
                    curSample = ((short) dCurValue);
                }
                // Each sample is written back low byte first, the same order getShortFromPcm
                // reads.
                dst_buffer[i] = (byte) (curSample & 0xFF);
                dst_buffer[i + 1] = (byte) ((curSample >> 8) & 0xFF);
            }
        }
        return 0;
    }

    public static short getShortFromPcm(byte[] data, int pos) {
        // The mask undoes sign extension: byte 0xF0 reads as -16 and becomes 0x00F0. For example,
        // bytes 0x34 then 0x12 combine to 0x1234.
        short low = data[pos]; // 低字节
        low &= 0x00FF;
        short high = data[pos + 1];
        high <<= 8; // 高字节
        high &= 0xFF00;
        return (short) (low | high);
    }


}
