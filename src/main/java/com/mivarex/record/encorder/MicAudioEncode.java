/*
 * Records microphone PCM with AudioRecord and encodes it with a MediaCodec on a worker thread.
 * prepareEncode builds the mono encoder and then the recorder; startRecordAudio starts capture and
 * the worker. Each worker pass reads one chunk into an input buffer and drains one output buffer
 * to mIRecordListener. Timestamps can be pushed forward so consecutive reads sit at least the
 * configured minimum interval apart. stopRecordAudio ends the worker before releasing the recorder
 * and codec.
 */
package com.mivarex.record.encorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import com.mivarex.record.base.BaseRecord;
import com.mivarex.record.core.data.MediaData;
import com.mivarex.record.util.FloatPermissionUtil;
import com.mivarex.record.util.RecorderConfig;
import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 录制声音对象
 */
public class MicAudioEncode extends AudioEncoder {
    private static final String TAG = "MicAudioEncoder";

    private MediaCodec mAudioEncoder;
    private AudioRecord mAudioRecord;
    private int mBufferSizeInBytes;
    private long mReadTime;

    private AudioLoopThread audioThread;

    public MicAudioEncode( RecorderConfig config) {

        mConfig = config;
    }


    @Override
    public void prepareEncode() {
        // Without record permission nothing is built, so startRecordAudio finds no AudioRecord and
        // returns.
        if(!FloatPermissionUtil.isAllowRecord()){
            return;
        }
        // 创建音频采样端
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(mConfig.getAudioMimeType(), mConfig.getAudioSampleRate(), 1);
        //AAC Profile
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        //设置channel-mask
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
        //比特率
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, mConfig.getAudioSampleRate());
        //设置优先级
        mediaFormat.setInteger(MediaFormat.KEY_PRIORITY, 0);

        try {
            mAudioEncoder = MediaCodec.createEncoderByType(mConfig.getAudioMimeType());
            mAudioEncoder.configure(mediaFormat,
                    null,
                    null,
                    MediaCodec.CONFIGURE_FLAG_ENCODE);
            mAudioEncoder.start();
            Log.v(TAG, "audio encoder start success");
        } catch (IOException e) {
            // If the codec cannot be created, initAudioRecord is skipped. That keeps the recorder
            // null and blocks start.
            Log.e(TAG, "unable to create audio encoder, " + e);
            return;
        }
        initAudioRecord();

    }

    private void initAudioRecord() {
        // Every read later asks for exactly this minimum buffer size of 16-bit mono PCM.
        mBufferSizeInBytes = AudioRecord.getMinBufferSize(mConfig.getAudioSampleRate(),
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                mConfig.getAudioSampleRate(),
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                mBufferSizeInBytes);
    }


    @Override
    public void setmIRecordListener(BaseRecord.IRecordDataListener mIRecordListener) {
        this.mIRecordListener = mIRecordListener;
    }

    @Override
    public void startRecordAudio() {
        if(mAudioStart.get()){
            return;
        }
        // Only the recorder is checked here. Capture is started before the worker's first read.
        if (mAudioRecord == null) {
            return;
        }
        mAudioRecord.startRecording();
        audioThread = new AudioLoopThread();
        mAudioStart.set(true);
        audioThread.start();

    }

    @Override
    public void stopRecordAudio() {
        // Returns early only when nothing was started or built, so an encoder that was prepared
        // but never started still gets released below.
        if(!mAudioStart.get() && mAudioEncoder == null && mAudioRecord == null)
            return;
        // Cleared, interrupted and joined before the recorder and codec are released, so the
        // worker is no longer reading or dequeuing when they go.
        mAudioStart.set(false);
        if (audioThread != null) {
            try {
                audioThread.interrupt();
                audioThread.join();
            } catch (Exception ex) {
                LogUtils.e("audioHandleThread join get Exception:" + ex);
            } finally {
                audioThread = null;
            }
            LogUtils.v("audioHandleThread join done");
        }
        try{

            if (mAudioRecord != null) {
                mAudioRecord.stop();
                mAudioRecord.release();
            }

        }catch (Exception e){
            Log.v(TAG, "mAudioRecord release error:" + e.toString());
        }finally {
            // Nulled in finally so that a failing stop or release still drops the reference; the
            // encoder block below does the same.
            mAudioRecord = null;
        }

        try{
            if (mAudioEncoder != null) {
                mAudioEncoder.stop();
                mAudioEncoder.release();
            }
        }catch (Exception e){
            Log.v(TAG, "mAudioEncoder release error:" + e.toString());
        }finally {
            mAudioEncoder = null;
        }

        mAudioStart.set(false);

    }

    private class AudioLoopThread extends Thread {

        AudioLoopThread() {
            super("AudioThread");
        }

        @Override
        public void run() {
            MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
            // No sleep here: each pass is paced by the read and the dequeue timeouts.
            while ( mAudioEncoder != null && !isInterrupted()&&mAudioStart.get()) {
                transferMicAudioDataToEncoder();
                recordingAudio(mAudioEncoder,bufferInfo);
            }

        }
    }

    private void transferMicAudioDataToEncoder() {
        int index;
        try{
            index = mAudioEncoder.dequeueInputBuffer(mConfig.getTimeoutUS());
            if (index >= 0){
                ByteBuffer inputBuffer= mAudioEncoder.getInputBuffer(index);
                byte[] buffer = new byte[mBufferSizeInBytes];
                int bytesRead = mAudioRecord.read(buffer, 0, mBufferSizeInBytes);
                // Milliseconds since the previous read's scheduled time. mReadTime starts at 0, so
                // the first read is never shifted.
                long time = getSystemTimeMillisWithMode() - mReadTime;
                long ensureFillTime = 0;
                // Reads that come too soon are shifted forward. With a 20 ms minimum, mReadTime
                // 1000 and now 1008: time is 8, ensureFillTime is 12, mReadTime becomes 1020 and
                // the timestamp gains 12,000 us.
                if (time < mConfig.getAudioMinInterval()) {
                    ensureFillTime = mConfig.getAudioMinInterval()- time;
                }
                mReadTime = getSystemTimeMillisWithMode() + ensureFillTime;
                // These error codes are negative and can't be used as a length, so the input
                // buffer is handed back empty.
                if (bytesRead < 0) {
                    mAudioEncoder.queueInputBuffer(index, 0, 0,
                            getSystemTimeNanosWithMode() / 1000 + ensureFillTime * 1000, 0);
                    return;
                }

                // Only the bytes actually read are copied, and the put position becomes the queued
                // length.
                if (inputBuffer != null){
                    inputBuffer.clear();
                    //把读取的数据填充到inputBuffer
                    inputBuffer.put(buffer, 0, bytesRead);
                    // Microseconds from the mode's nanosecond clock, plus the shift converted from
                    // milliseconds.
                    long presentationTimeUS = getSystemTimeNanosWithMode() / 1000 + ensureFillTime * 1000;
                    //让编码这处理数据
                    mAudioEncoder.queueInputBuffer(index, 0, inputBuffer.position(), presentationTimeUS, 0);
                }
            }
        }catch (Exception e){
            LogUtils.e("transferMicAudioDataToEncoder error " + e.toString());
        }

    }

    private void recordingAudio(MediaCodec encoder,MediaCodec.BufferInfo info) {
        //启动编码数据
        try{
            int status;
            ByteBuffer encodedBuffer;
            // Negative statuses other than format-changed, such as try-again-later, are left
            // alone.
            status = encoder.dequeueOutputBuffer(info, mConfig.getTimeoutUS());
            if (status >= 0) {
                encodedBuffer = encoder.getOutputBuffer(status);
                // Codec-config buffers are not passed on as media; the listener gets the format
                // through the format-changed branch.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    info.size = 0;
                }
                if (info.size != 0 && encodedBuffer != null) {
                    encodedBuffer.position(info.offset);
                    encodedBuffer.limit(info.offset + info.size);
                    if (mIRecordListener != null) {
                        MediaData data = new MediaData(encodedBuffer, MediaData.MEDIA_AUDIO, info,System.currentTimeMillis(), 0);
                        mIRecordListener.backRecordMediaData(data);
                    }
                    // Cleared and returned to the codec right after the listener call returns.
                    encodedBuffer.clear();
                }
                encoder.releaseOutputBuffer(status, false);

            } else if (status == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (mIRecordListener != null) {
                    mIRecordListener.backRecordMediaFormat("audio", encoder.getOutputFormat());
                }
            }
        }catch (Exception e){
            LogUtils.e("dequeueOutputBuffer mic error " + e.toString());
        }

    }

}
