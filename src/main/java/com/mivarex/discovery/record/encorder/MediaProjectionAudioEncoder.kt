package com.mivarex.discovery.record.encorder

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.projection.IMediaProjection
import android.media.projection.IMediaProjectionManager
import android.media.projection.MediaProjection
import android.os.Process
import android.util.Log

import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.util.reflectUtils.MethodUtils
import com.mivarex.discovery.record.base.BaseRecord
import com.mivarex.discovery.record.core.data.MediaData
import com.mivarex.discovery.record.protocol.RecordConfigDo
import com.mivarex.discovery.record.util.FloatPermissionUtil
import com.mivarex.discovery.record.util.innerrecorder.reflect.os.ServiceManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils

import java.io.IOException

import org.jetbrains.anko.attempt

/**
 * 音频获取与编码
 */

class MediaProjectionAudioEncoder(var config: RecordConfigDo) : AudioEncoder() {

    private val TAG = this.javaClass.simpleName

    private var mAudioEncoder: MediaCodec? = null
    private var mAudioRecord: AudioRecord? = null
    private var audioThread: AudioLoopThread? = null
    private var mBufferSizeInBytes = 0
    private var mReadTime = 0L
    private val mSp: SPUtils by lazy { SPUtils.getInstance("discovery") }

    init {
        mConfig = config
    }

    override fun prepareEncode() {
        // Without permission, the check runs at most once every 30 s. The timestamp is saved
        // before checking, so calls made while a check is pending are skipped. Setup happens only
        // in the callback.
        if (FloatPermissionUtil.isAllowRecord()) {
            doPrepareEncode()
        } else {
            val lastCheckTime = mSp.getLong("lastCheckTime")
            if (lastCheckTime == -1L || System.currentTimeMillis() - lastCheckTime > 30000) {
                mSp.put("lastCheckTime", System.currentTimeMillis())
                JunkUtil.checkAudioRecordPermission {
                    doPrepareEncode()
                }
            }
        }
    }

    private fun doPrepareEncode() {
        //声音
        mBufferSizeInBytes = AudioRecord.getMinBufferSize(
            mConfig.audioSampleRate,
            AudioFormat.CHANNEL_IN_STEREO,
            AudioFormat.ENCODING_PCM_16BIT)
        // The 2 channels match the CHANNEL_IN_STEREO used for the mask and for capture.
        val audioFormat = MediaFormat.createAudioFormat(mConfig.audioMimeType,
            mConfig.audioSampleRate, 2)
        audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_STEREO)
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 96000)
        // Priority 0 requests realtime priority from the codec.
        audioFormat.setInteger(MediaFormat.KEY_PRIORITY, 0x00)
        try {
            mAudioEncoder = MediaCodec.createEncoderByType(mConfig.audioMimeType)
            mAudioEncoder?.configure(
                audioFormat, null,
                null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            mAudioEncoder?.start()
            Log.v(TAG, "audio encoder start success")
        } catch (e: IOException) {
            Log.e(TAG, "unable to create audio encoder, $e")
        }
        // This runs even if the encoder failed. In that case mAudioEncoder is null and
        // AudioLoopThread exits at once.
        initAudioRecord()
    }

    private fun initAudioRecord() {
        // Turned on before capture starts and turned off in stopRecordAudio. Any failure is only
        // printed.
        toggleAllAppInnerAudio(true)
        prepareEncodeForK3()
    }

    /**
     * 切换彩虹音录制状态
     * */
    private fun toggleAllAppInnerAudio(isOpen: Boolean) {
        val audioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val throwable = attempt {
            audioManager.setParameters("bs_live_media_record_switch=$isOpen")
        }.error
        throwable?.apply {
            throwable.printStackTrace()
        }
    }

    /**
     * 创建K3的声音采集
     * */
    private fun prepareEncodeForK3() {
        // 创建K3录音
        try {
            // MediaProjection has no public constructor, so it is built by reflection from the
            // projection binder created for this uid and package.
            val projectionManagerBinder = ServiceManager.k3AudioBinder()
            val audioMixtureProjection = IMediaProjectionManager.Stub.asInterface(projectionManagerBinder)
                .createProjection(Process.myUid(), Utils.getApp().packageName, 0, false)
            val mediaProjectionBinder = audioMixtureProjection?.asBinder()
            val mediaProjectionClazz = Class.forName("android.media.projection.MediaProjection")
            val mediaProjection = MethodUtils.invokeConstructor(mediaProjectionClazz,
                Utils.getApp(), IMediaProjection.Stub.asInterface(mediaProjectionBinder))
            val audioPlaybackCaptureConfiguration = AudioPlaybackCaptureConfiguration
                .Builder(mediaProjection as MediaProjection).apply {
                // Only these usages are captured; playback with other usages is left out of the
                // recording.
                addMatchingUsage(AudioAttributes.USAGE_MEDIA)
                addMatchingUsage(AudioAttributes.USAGE_UNKNOWN)
                addMatchingUsage(AudioAttributes.USAGE_GAME)
            }.build()
            val sampleRate: Int = mConfig.audioSampleRate
            val audioFormat = AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setSampleRate(sampleRate).setChannelMask(AudioFormat.CHANNEL_IN_STEREO).build()
            // Any failure in this block leaves mAudioRecord null, and startRecordAudio then
            // returns without starting.
            mAudioRecord = AudioRecord.Builder()
                .setAudioPlaybackCaptureConfig(audioPlaybackCaptureConfiguration)
                .setAudioFormat(audioFormat)
                .setBufferSizeInBytes(mBufferSizeInBytes)
                .build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setmIRecordListener(mIRecordListener: BaseRecord.IRecordDataListener?) {
        this.mIRecordListener = mIRecordListener
    }

    override fun startRecordAudio() {
        if (mAudioStart.get()) {
            return
        }
        // startRecording returns Unit, so the return is taken only when mAudioRecord is null.
        mAudioRecord?.startRecording() ?: return
        audioThread = AudioLoopThread()
        // Set before start because the loop condition checks it; otherwise the thread could exit
        // at once.
        mAudioStart.set(true)
        audioThread?.start()
    }

    override fun stopRecordAudio() {
        // The audio switch is turned off even when recording never started.
        toggleAllAppInnerAudio(false)
        if (!mAudioStart.get() && mAudioEncoder == null) {
            return
        }
        mAudioStart.set(false)
        audioThread?.apply {
            try {
                this.interrupt()
                // The interrupt ends the loop at its next condition check. join waits until the
                // loop has left its current read and dequeue.
                this.join()
            } catch (e: Exception) {
                LogUtils.e("audioHandleThread join get Exception:$e")
            } finally {
                audioThread = null
            }
            LogUtils.v("audioHandleThread join done")
        }
        // Each release has its own try, so one failure does not skip the other, and both fields
        // are nulled either way.
        try {
            mAudioRecord?.apply {
                stop()
                release()
            }
        } catch (e: Exception) {
            Log.v(TAG, "mAudioRecord release error:$e")
        } finally {
            mAudioRecord = null
        }
        try {
            mAudioEncoder?.apply {
                stop()
                release()
            }
        } catch (e: Exception) {
            Log.v(TAG, "mAudioEncoder release error:$e")
        } finally {
            mAudioEncoder = null
        }
        // Reset last so startRecordAudio can run again.
        mAudioStart.set(false)
    }

    inner class AudioLoopThread : Thread("AudioThread") {
        override fun run() {
            val audioBufferInfo = MediaCodec.BufferInfo()
            // Each pass feeds one input buffer, then drains at most one output buffer.
            while (mAudioEncoder != null && !isInterrupted && mAudioStart.get()) {
                transferAudioDataToEncoder()
                recordingAudio(mAudioEncoder!!, audioBufferInfo)
            }
        }
    }


    private fun transferAudioDataToEncoder() {
        try {
            val index = mAudioEncoder!!.dequeueInputBuffer(mConfig.timeoutUS.toLong())
            // A negative index means no input buffer was free within timeoutUS, so nothing is read
            // this pass.
            if (index >= 0) {
                val byteBuffer = mAudioEncoder!!
                    .getInputBuffer(index)
                val pcmBytes = ByteArray(byteBuffer!!.capacity())
                // Reading at most the buffer capacity keeps put from overflowing.
                val length = mAudioRecord!!.read(pcmBytes, 0, byteBuffer.capacity())
                mReadTime = getSystemTimeMillisWithMode()
                // These negative error codes must return before put, since a negative length is
                // invalid there. The input buffer is handed back empty.
                if (length == AudioRecord.ERROR_INVALID_OPERATION
                    || length == AudioRecord.ERROR_BAD_VALUE
                ) {
                    mAudioEncoder!!.queueInputBuffer(index, 0, 0, getSystemTimeNanosWithMode() / 1000, 0)
                    return
                }
                byteBuffer.clear()
                byteBuffer.put(pcmBytes, 0, length)
                // The size is the position after put, which equals length. The timestamp goes from
                // nanoseconds to microseconds: 5,000,000 ns becomes 5,000 µs.
                mAudioEncoder!!.queueInputBuffer(
                    index, 0, byteBuffer.position(),
                    getSystemTimeNanosWithMode() / 1000, 0)
            }
        } catch (ex: Exception) {
            LogUtils.e("transferAudioDataToEncoder error $ex")
        }
    }

    private fun recordingAudio(mediaCodec: MediaCodec,
                               bufferInfo: MediaCodec.BufferInfo) {
        try {
            var index = mediaCodec.dequeueOutputBuffer(bufferInfo, mConfig.timeoutUS.toLong())
            if (index >= 0) {
                val byteBuffer = mediaCodec.getOutputBuffer(index)
                // Codec-config data is dropped by zeroing its size; the codec reports the output
                // format through INFO_OUTPUT_FORMAT_CHANGED instead.
                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                    bufferInfo.size = 0
                }
                if (bufferInfo.size != 0 && byteBuffer != null) {
                    // Narrows the view to the valid bytes before the listener reads them.
                    byteBuffer.position(bufferInfo.offset)
                    byteBuffer.limit(bufferInfo.offset + bufferInfo.size)
                    mIRecordListener?.backRecordMediaData(
                        MediaData(
                            byteBuffer,
                            MediaData.MEDIA_AUDIO,
                            bufferInfo,
                            System.currentTimeMillis(),
                            0
                        )
                    )
                    // Restores position and limit before the buffer goes back to the codec.
                    byteBuffer.clear()
                }
                // Released even when the size is 0, so the codec gets every dequeued buffer back.
                mediaCodec.releaseOutputBuffer(index, false)
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                mIRecordListener?.backRecordMediaFormat("audio", mediaCodec.outputFormat)
            }
        } catch (ex: Exception) {
            LogUtils.e("dequeueOutputBuffer audio error $ex")
        }
    }
}
