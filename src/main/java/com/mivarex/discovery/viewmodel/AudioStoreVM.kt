/*
 * A ViewModel that keeps a repository-backed list of stored audio entries and also drives
 * microphone recording and text-to-speech. bindList loads one audio type into LiveData, and
 * getTodayCount later reads whatever list was last posted there. Saves, updates and deletes all
 * run inside ioCoroutine blocks. The recorder and TTS helpers are created lazily and released in
 * onCleared.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.TTSUtils
import com.mivarex.discovery.common.util.recordaudio.RecordAudioUtil
import com.mivarex.discovery.pojo.AudioStoreVo
import com.mivarex.discovery.repo.AudioStoreRepo
import com.blankj.utilcode.util.FileUtils
import java.io.File
import java.util.Date

class AudioStoreVM(app: Application) : BaseAbsVM(app) {
    companion object {
        const val AUDIO_TYPE_RECORD = 0

        // 合成录音
        const val AUDIO_TYPE_TTS = 1
    }

    internal val mTTSUtils: TTSUtils by lazy { TTSUtils.getInstance() }
    private val mRecordAudioUtil: RecordAudioUtil by lazy { RecordAudioUtil() }
    private val mAudioListLiveData: MutableLiveData<MutableList<AudioStoreVo>> by lazy { MutableLiveData<MutableList<AudioStoreVo>>() }
    private val mAudioStoreRepo: AudioStoreRepo by lazy { AudioStoreRepo() }


    /**
     * The observer is removed before it is added again, so calling this twice with the same
     * observer registers it once. Each call starts a new repository query, and a null result posts
     * null.
     */
    fun bindList(type: Int, lifecycleOwner: LifecycleOwner, observer: Observer<in MutableList<AudioStoreVo>>) {
        mAudioListLiveData.removeObserver(observer)
        mAudioListLiveData.observe(lifecycleOwner, observer)
        mAudioStoreRepo.getList(type).safeSubscribe {
            mAudioListLiveData.postValue(it.value?.toMutableList())
        }
    }

    fun getAudioListByName(audioType: Int, audioName: String, listBlock: (list: List<AudioStoreVo>) -> Unit) {
        mAudioStoreRepo.getAudioByName(
            audioType, audioName
        ).safeSubscribe {
            // A null result becomes an empty list, so the callback always gets a list.
            listBlock.invoke(it.value ?: emptyList())
        }
    }

    /**
     * The duration is read from the file inside the ioCoroutine block, just before the entry is
     * handed to the repository.
     */
    fun saveAudio(type: Int, fileName: String, filePath: String) {
        ioCoroutine { mAudioStoreRepo.saveAudio(AudioStoreVo().apply {
            audioDuration = AppUtil.getAudioDurationLong(filePath)
            audioName = fileName
            audioPath = filePath
            generateType = type
        }) }
    }

    fun updateAudio(audioStoreVo: AudioStoreVo) {
        ioCoroutine {
            mAudioStoreRepo.updateAudio(audioStoreVo)
        }
    }

    fun deleteAudio(dbId: Long) {
        ioCoroutine {
            mAudioStoreRepo.deleteAudio(dbId)
        }
    }

    override fun onCleared() {
        super.onCleared()
        mTTSUtils.clear()
        mRecordAudioUtil.release()
    }

    /**
     * Counts the entries in the last posted list whose createTime lies within DateUtil's start and
     * end of the current day, with both bounds inclusive. It returns 0 until bindList has posted a
     * non-null list.
     */
    fun getTodayCount(): Int {
        var count = 0
        val startTime = DateUtil.getFirstTime(Date())
        val endTime = DateUtil.getEndTime(Date())
        mAudioListLiveData.value?.forEach {
            if (startTime <= it.createTime.time && endTime >= it.createTime.time) {
                count += 1
            }
        }
        return count
    }

    fun startRecordAudio(volumeBlock: (volumeValue: Double) -> Unit) {
        if (!FileUtils.isFileExists(Constants.DUBBING_AUDIO_CACHE_DIR)) {
            Constants.DUBBING_AUDIO_CACHE_DIR.mkdir()
        }
        // Each file name calls currentTimeMillis separately, so the .pcm and .wav names can differ
        // by a millisecond.
        val pcmFile = File(Constants.DUBBING_AUDIO_CACHE_DIR, "${System.currentTimeMillis()}.pcm")
        val wavFile = File(Constants.DUBBING_AUDIO_CACHE_DIR, "${System.currentTimeMillis()}.wav")
        // Releasing first drops any earlier recording session before the new one starts.
        mRecordAudioUtil.release()
        mRecordAudioUtil.startRecord(pcmFile, wavFile)
        mRecordAudioUtil.setVolumeBlock {
            volumeBlock.invoke(it)
        }
    }

    fun stopRecord(recordBlock: (wavFile: File) -> Unit) {
        // recordBlock runs only when stopRecord hands back a non-null file.
        mRecordAudioUtil.stopRecord { it?.let(recordBlock) }
        mRecordAudioUtil.release()
    }

    fun ttsAudio(audioContent:String, audioFile:File, resultBlock: (success: Boolean) -> Unit){
        mTTSUtils.initSpeech {
            mTTSUtils.saveToFile(audioContent,audioFile) {
                resultBlock.invoke(it)
            }
        }
    }

    fun previewTTS(content:String, playBlock: () -> Unit){
        mTTSUtils.initSpeech {
            mTTSUtils.textCovertAudio(content,playBlock)
        }
    }

    fun stopTTS(){
        mTTSUtils.stop()
    }
}
