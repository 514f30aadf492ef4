/*
 * Captures mono 16-bit PCM from the microphone and encodes it with a MediaCodec encoder built from
 * the config's audio MIME type. Encoded samples and output-format changes go to a listener.
 * prepareEncode must run first: it builds the encoder and then the AudioRecord, and
 * startRecordAudio does nothing while the recorder is null. A single worker thread alternates
 * between feeding one microphone read into an input buffer and draining at most one output buffer.
 * The shared mAudioStart flag gates that loop; stopRecordAudio clears it, joins the thread, and
 * only then releases the recorder and encoder.
 */
package com.mivarex.discovery.record.encorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.util.Log;

import com.mivarex.discovery.record.base.BaseRecord;
import com.mivarex.discovery.record.core.data.MediaData;
import com.mivarex.discovery.record.protocol.RecordConfigDo;
import com.mivarex.discovery.record.util.FloatPermissionUtil;
import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * microphone audio encode
 */
public class MicAudioEncoder extends AudioEncoder{

    private static final String TAG = "MicAudioEncoder";
    private MediaCodec mAudioEncoder;
    private AudioRecord mAudioRecord;
    /**
     * Set from getMinBufferSize. It is also the length of every read and of the byte array
     * allocated for each read.
     */
    private int mBufferSizeInBytes;
    /**
     * Millisecond stamp of the next allowed read. It is used only to compute the timestamp offset
     * in transferMicAudioDataToEncoder.
     */
    private long mReadTime;
    private AudioLoopThread audioThread;
    public MicAudioEncoder(RecordConfigDo mConfig) {
        this.mConfig = mConfig;
    }

    @Override
    public void prepareEncode() {
        // Without record permission nothing is created, so encoder and recorder stay null and a
        // later startRecordAudio returns early.
        if (!FloatPermissionUtil.isAllowRecord()) return;
        // One channel here matches the CHANNEL_IN_MONO mask and the mono AudioRecord built in
        // initAudioRecord.
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(mConfig.getAudioMimeType(),
                mConfig.getAudioSampleRate(), 1);
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
                MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, mConfig.getAudioSampleRate());
        mediaFormat.setInteger(MediaFormat.KEY_PRIORITY, 0);
        try {
            mAudioEncoder = MediaCodec.createEncoderByType(mConfig.getAudioMimeType());
            mAudioEncoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            mAudioEncoder.start();
            Log.v(TAG, "audio encoder start success");
        } catch (IOException e) {
            Log.e(TAG, "unable to create audio encoder, " + e);
            // Without an encoder no recorder is created, so startRecordAudio later returns early
            // and the microphone stays off.
            return;
        }
        initAudioRecord();
    }

    private void initAudioRecord(){
        // The minimum buffer for the config's sample rate, mono, 16-bit serves both as the
        // AudioRecord buffer size and as the read length.
        mBufferSizeInBytes = AudioRecord.getMinBufferSize(mConfig.getAudioSampleRate(), AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        mAudioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, mConfig.getAudioSampleRate(),
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, mBufferSizeInBytes);
    }

    @Override
    public void setmIRecordListener(BaseRecord.IRecordDataListener mIRecordListener) {
        this.mIRecordListener = mIRecordListener;
    }

    @Override
    public void startRecordAudio() {
        // A second start while running is ignored. A null recorder means prepareEncode did not
        // complete.
        if(mAudioStart.get()) return;
        if(mAudioRecord == null) return;
        mAudioRecord.startRecording();
        audioThread = new AudioLoopThread();
        // The flag is set before the thread starts because the loop exits at once while it is
        // false.
        mAudioStart.set(true);
        audioThread.start();
    }

    @Override
    public void stopRecordAudio() {
        // Returns only when nothing is running and nothing is allocated. After a prepareEncode
        // with no start, this still releases the encoder.
        if(!mAudioStart.get() && mAudioEncoder == null && mAudioRecord == null) return;
        mAudioStart.set(false);
        if(audioThread != null) {
            try {
                audioThread.interrupt();
                // The wait lasts until the loop has left its current read and dequeue. Exceptions
                // inside the loop are caught per iteration and logged.
                audioThread.join();
            } catch (Exception e) {
                LogUtils.e("audioHandleThread join get Exception:" + e);
            } finally {
                audioThread = null;
            }
            LogUtils.v("audioHandleThread join done");
        }
        // Recorder and encoder are released only after the join, so the loop thread cannot touch
        // them mid-release. Each field is nulled even if stop or release throws.
        try{
            if(mAudioRecord != null) {
                mAudioRecord.stop();
                mAudioRecord.release();
            }
        }catch (Exception e){
            Log.v(TAG,"mAudioRecord release error:"+e.toString());
        }finally {
            mAudioRecord = null;
        }
        try{
            if(mAudioEncoder != null) {
                mAudioEncoder.stop();
                mAudioEncoder.release();
            }
        }catch (Exception e){
            Log.v(TAG,"mAudioEncoder release error:"+e.toString());
        }finally {
            mAudioEncoder = null;
        }
        mAudioStart.set(false);
    }

    private void transferMicAudioDataToEncoder(){
        try {
            // Waits up to the configured timeout for a free input buffer. A negative index skips
            // this pass without reading the microphone.
            int validAudioId = mAudioEncoder.dequeueInputBuffer(mConfig.getTimeoutUS());
            if (validAudioId >= 0) {
                ByteBuffer buffer = mAudioEncoder.getInputBuffer(validAudioId);
                byte[] audioData = new byte[mBufferSizeInBytes] ;
                // Blocks until mBufferSizeInBytes bytes are read, or returns a negative error
                // code.
                int size = mAudioRecord.read(audioData, 0, mBufferSizeInBytes);
                long offset = 0;
                // Pacing example: with a 20 ms minimum interval, a previous stamp of 100 and a
                // current time of 110, curTime is 10 and offset becomes 10. mReadTime becomes 120
                // and the queued timestamp moves 10000 µs later. No sleep happens; only the
                // timestamp shifts.
                long curTime = getSystemTimeMillisWithMode() - mReadTime;
                // keep reads at least the configured minimum interval apart
                if(curTime < mConfig.getAudioMinInterval()) {
                    offset = mConfig.getAudioMinInterval() - curTime;
                }
                mReadTime = getSystemTimeMillisWithMode() + offset;
                // This runs after mReadTime is updated, so a failed read still advances the pacing
                // stamp. On these errors the input buffer is handed back empty.
                if(size < 0) {
                    mAudioEncoder.queueInputBuffer(validAudioId, 0, 0,
                            getSystemTimeNanosWithMode() / 1000L + offset * 1000L, 0);
                    return;
                }
                if(buffer != null) {
                    buffer.clear();
                    buffer.put(audioData, 0, size);
                    // Timestamps are in microseconds: nanoseconds divided by 1000, plus the
                    // millisecond offset times 1000.
                    long uptimeNs = getSystemTimeNanosWithMode() / 1000L + offset * 1000L;
                    mAudioEncoder.queueInputBuffer(validAudioId, 0, buffer.position(),uptimeNs, 0);
                }
            }
        }catch (Exception e){
            LogUtils.e("transferMicAudioDataToEncoder error "+e.toString());
        }

    }

    private class AudioLoopThread extends Thread{
        AudioLoopThread(){
            super("AudioThread");
        }
        @Override
        public void run() {
            MediaCodec.BufferInfo audioInfo = new MediaCodec.BufferInfo();
            // Each pass feeds at most one input buffer and drains at most one output buffer. The
            // mAudioEncoder null check also ends the loop once stop has cleared the field.
            while(mAudioEncoder != null && !isInterrupted() && mAudioStart.get()) {
                transferMicAudioDataToEncoder();
                recordingAudio(mAudioEncoder,audioInfo);
            }
        }
    }

    private void recordingAudio(MediaCodec mCodec,MediaCodec.BufferInfo mInfo){
        try {
            // Other negative results, such as no buffer being ready before the timeout, fall
            // through and are retried on the next loop pass.
            int outputBufferIndex = mCodec.dequeueOutputBuffer(mInfo, mConfig.getTimeoutUS());
            if (outputBufferIndex >= 0) {
                ByteBuffer encodedData = mCodec.getOutputBuffer(outputBufferIndex);
                // Codec-config buffers get size zero, so they are released without reaching the
                // listener. The format reaches the listener through INFO_OUTPUT_FORMAT_CHANGED
                // instead.
                if ((mInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) mInfo.size = 0;
                if (mInfo.size != 0 && encodedData != null) {
                    // Position and limit frame exactly the encoded bytes before the buffer is
                    // passed on. The clear afterwards resets them before the buffer goes back to
                    // the codec.
                    encodedData.position(mInfo.offset);
                    encodedData.limit(mInfo.offset + mInfo.size);
                    if(mIRecordListener != null){
                        mIRecordListener.backRecordMediaData(new MediaData(encodedData,MediaData.MEDIA_AUDIO,mInfo,System.currentTimeMillis(),0));
                    }
                    encodedData.clear();
                }
                // Every dequeued output index is released here, whether or not it was forwarded.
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

}
