/*
 * Drives dubbing voice recording through the shared VideoEditorManager. startRecord begins
 * recording and streams volume levels to its block. stopRecord ends the recording and publishes
 * the file through recordLd, which bindRecordResultLd attaches to a lifecycle owner. cancelRecord
 * ends the recording without publishing anything. isRecording blocks a second start until one of
 * the stop calls runs.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.blankj.utilcode.util.FileUtils
import java.io.File

class EditorDubbingVM(app: Application) : BaseAbsVM(app) {

    private val mVideoEditorManager: VideoEditorManager by lazy { VideoEditorManager.getInstance() }

    private val recordLd by lazy { MutableLiveData<File>() }

    private var isRecording = false

    /**
     * 绑定录音数据LiveData
     */
    fun <T : LifecycleOwner> bindRecordResultLd(host: T, observer: (result: File) -> Unit) {
        // Removing the host's earlier observers first keeps repeated binding from delivering each
        // file twice.
        recordLd.removeObservers(host)
        recordLd.observe(host, Observer { observer(it) })
    }

    fun startRecord(volumeBlock: (volume: Double) -> Unit) {
        // A start while already recording is ignored.
        if (isRecording) return
        isRecording = true
        mVideoEditorManager.startRecordDubbing(volumeBlock)
    }

    fun cancelRecord() {
        isRecording = false
        // The empty callback discards whatever file the recording produced.
        mVideoEditorManager.stopRecord { }
    }

    fun stopRecord() {
        isRecording = false
        mVideoEditorManager.stopRecord { file ->
            if (file != null && FileUtils.isFileExists(file)) {
                // postValue lets this run on any thread; only a file that exists is delivered.
                recordLd.postValue(file)
            }
        }
    }

    fun transferDubbing(
        inputWavFilePath: String,
        outPutWavFilePath: String,
        pitch: Float
    ) {
        mVideoEditorManager.transferDubbing(inputWavFilePath, outPutWavFilePath, pitch)
    }
}
