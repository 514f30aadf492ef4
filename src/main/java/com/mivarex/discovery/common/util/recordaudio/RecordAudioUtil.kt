/*
 * Records mono 16-bit PCM at 44.1 kHz from the microphone on a background thread and streams it
 * into a PCM file. When recording stops, it hands that file to PcmToWavUtil to make the WAV file,
 * then deletes the PCM. startRecord launches the worker thread and starts a handler that reports
 * the latest volume every 100 ms. stopRecord stores the completion callback and lowers the flag
 * that ends the loop; the callback gets the WAV file, or null on failure. release lowers the flag,
 * frees the recorder and cancels the handler ticks.
 */
package com.mivarex.discovery.common.util.recordaudio

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Handler
import android.os.Message
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import kotlin.experimental.and
import kotlin.math.abs
import kotlin.math.log10

class RecordAudioUtil {

    //AudioRecord参数///////////////////////////////////////////////////////////////
    private val audioSampleRate = 44100//采样频率
    private var mAudioRecord: AudioRecord? = null

    /**
     * The platform's minimum buffer size for this format; it sets both the recorder's buffer and
     * the size of each read.
     */
    private var mBufferSizeInBytes: Int = 0

    private fun initAudioRecord(): AudioRecord? {
        mBufferSizeInBytes = AudioRecord.getMinBufferSize(
            audioSampleRate,//采样频率
            AudioFormat.CHANNEL_IN_MONO,//录制通道，单声道
            AudioFormat.ENCODING_PCM_16BIT
        )
        return AudioRecord(
            MediaRecorder.AudioSource.MIC,//声源
            audioSampleRate,//采样频率
            AudioFormat.CHANNEL_IN_MONO,//录制通道
            AudioFormat.ENCODING_PCM_16BIT,//录制编码格式
            mBufferSizeInBytes//录制缓冲区大小
        )
    }

    private var pcmFile: File? = null
    private var wavFile: File? = null

    /**
     * Checked on every pass of the worker loop; volatile so that a false written from another
     * thread ends the loop.
     */
    @Volatile
    private var mWhetherRecord = false

    fun startRecord(pcmFile: File, wavFile: File) {
        // The first volume tick comes after 100 ms, and the handler then reposts itself.
        mBlockHandler.sendEmptyMessageDelayed(1, 100)
        this.pcmFile = pcmFile
        this.wavFile = wavFile
        mWhetherRecord = true
        mAudioRecord = initAudioRecord()
        // Declared outside the thread so that the finally block can close the stream if writing
        // fails midway.
        var bos: FileOutputStream? = null
        Thread {
            try {
                mAudioRecord?.startRecording()
                bos = FileOutputStream(pcmFile)
                //mWhetherRecord为true时持续录音，置为false后结束录音
                val buffer = ByteArray(mBufferSizeInBytes)
                while (mWhetherRecord) {
                    val read = mAudioRecord?.read(buffer, 0, mBufferSizeInBytes) ?: 0
                    // AudioRecord.read returns negative error codes, and these are skipped along
                    // with empty reads.
                    if (read > 0) {
                        currentVolume = calculateVolume(buffer)
                        LogUtils.d("volume $currentVolume")
                        bos?.write(buffer, 0, read)
                        bos?.flush()
                    }
                }
                bos?.flush()
                bos?.close()

                // Runs only after the stream is closed, so the converter reads the complete PCM
                // data.
                addHeadData()

                FileUtils.delete(pcmFile)
            } catch (e: Exception) {
                e.printStackTrace()
                // Reports failure with null; this fires only if stopRecord has already stored a
                // callback.
                recordBlock?.invoke(null)
            } finally {
                try {
                    mAudioRecord?.stop()
                } catch (e: Exception) {
                }
                try {
                    mAudioRecord?.release()
                } catch (e: Exception) {
                }
                try {
                    bos?.close()
                } catch (e: Exception) {
                }
            }
        }.start()
    }

    /**
     * Reads little-endian 16-bit samples and folds values of 32768 and above to 65535 − sample as
     * their magnitude. It then returns 10·log10(1 + mean magnitude), so a mean of 99 gives 20.
     */
    private fun calculateVolume(buffer: ByteArray): Double {
        var v = 0.0
        var i = 0
        while (i < buffer.size) {

            val sample = (buffer[i].toInt() and 0xFF) + ((buffer[i + 1].toInt()
                and 0xFF) shl 8)
            v += if (sample >= 32768) abs((65535 - sample)) else abs(sample)
            i += 2
        }
        return 10 * log10(1 + v / (buffer.size / 2))
    }

    private var recordBlock: ((File?) -> Unit)? = null
    private var recordVolumeChangeBlock: ((Double) -> Unit)? = null

    /**
     * Written by the worker thread and read on each handler tick.
     */
    private var currentVolume = 0.0

    /**
     * The callback is stored before the volatile flag is cleared, so the worker that sees false
     * also sees the callback.
     */
    fun stopRecord(recordBlock: (File?) -> Unit) {
        this.recordBlock = recordBlock
        mWhetherRecord = false
    }

    fun setVolumeBlock(volumeChangeBlock: ((Double) -> Unit)?) {
        this.recordVolumeChangeBlock = volumeChangeBlock
    }

    private fun addHeadData() {
        val pcmToWavUtil = PcmToWavUtil(audioSampleRate, 16, 1)
        val success = pcmToWavUtil.pcmToWav(pcmFile?.absolutePath, wavFile?.absolutePath)
        recordBlock?.invoke(if (success) wavFile else null)
    }

    fun release() {
        mWhetherRecord = false
        mAudioRecord?.release()
        mBlockHandler.removeCallbacksAndMessages(null)
        recordVolumeChangeBlock = null
    }

    private val mBlockHandler: RecordVolumeBlockHandler by lazy {
        RecordVolumeBlockHandler(
            this
        )
    }

    /**
     * Holds its RecordAudioUtil weakly, so that queued messages do not keep it alive.
     */
    class RecordVolumeBlockHandler(audioUtil: RecordAudioUtil) : Handler() {

        companion object {
            const val STEP_TIME = 100L
        }

        private val weakReference = WeakReference<RecordAudioUtil>(audioUtil)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            val audioUtil = weakReference.get()
            audioUtil?.blockVolume()

            // Reposts unconditionally, so ticks continue until release removes all messages.
            sendEmptyMessageDelayed(1, STEP_TIME)
        }
    }

    private fun blockVolume() {
        recordVolumeChangeBlock?.invoke(currentVolume)
    }
}
