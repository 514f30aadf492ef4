/*
 * Lets the user set one dubbing clip's volume with a seek bar, then writes a re-leveled copy of
 * its voice file. newInstance puts the clip's id into the arguments, and currentDubbing finds the
 * matching bean in the shared VideoEditRecode. initOnce shows the bean's volume and attaches the
 * listener. Dragging changes the bean's volume at once. Releasing the bar renders a new WAV on a
 * background coroutine and then, on the main thread, hands the bean to VideoEditorManager.
 */
package com.mivarex.discovery.view.fragment.editor

import android.os.Bundle
import android.widget.SeekBar
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseFragment
import com.pritelor.discovery.videoeditor.bean.EditorDubbingBean
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

class EditorDubbingVolumeFragment : BaseFragment(), SeekBar.OnSeekBarChangeListener {

    private val mVideoEditorManager by lazy {
        VideoEditorManager.getInstance()
    }

    private val mVideoRecode by lazy {
        VideoEditRecode.getInstance()
    }

    /**
     * Null when the fragment has no arguments; newInstance stores the id under this same key.
     */
    private val argDubbingId by lazy {
        arguments?.getLong("trans_flag_1")
    }


    /**
     * Looked up once on first access and then cached, so if no bean matches the id at that moment,
     * the fragment does nothing for its whole life.
     */
    private val currentDubbing: EditorDubbingBean? by lazy {
        mVideoRecode.dubbingBeans?.find {
            it.dubbingId == argDubbingId
        }
    }

    override fun initOnce() {
        super.initOnce()

        currentDubbing ?: return

        // The volume is a fraction shown as a percent: 0.75 gives progress 75, and toInt truncates
        // any remainder.
        requireView().findViewById<SeekBar>(R.id.seek_dubbing_volume).progress =
            (currentDubbing?.dubbingVolume!!.times(100f)).toInt()

        requireView().findViewById<SeekBar>(R.id.seek_dubbing_volume).setOnSeekBarChangeListener(this)
    }

    override fun onForeground(isForeground: Boolean) {
    }

    override fun layoutResId(): Int {
        return R.layout.fragment_dubbing_volume
    }


    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when (seekBar?.id) {
            R.id.seek_dubbing_volume -> {
                // Maps back the other way, 75 to 0.75. Only the bean changes here; the audio file
                // is rewritten when the drag ends.
                currentDubbing?.dubbingVolume = progress / 100f
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        currentDubbing ?: return
        if (currentDubbing?.dubbingTransferWavPath.isNullOrEmpty()) {
            return
        }

        // Runs on a background dispatcher and is not tied to the fragment's lifecycle.
        GlobalScope.launch {
            // Strips any earlier volume prefix so each render starts from the base file. With base
            // a.wav and volume 0.5, the output is 0.5_volume_a.wav, and the next release reads
            // a.wav again. A name without _volume_ is kept whole.
            val dubbingTransferWavPath = File(currentDubbing?.dubbingTransferWavPath ?: return@launch)
                .run { File(parent, name.substringAfter("_volume_")).absolutePath }
            val dubbingVolume = currentDubbing?.dubbingVolume ?: return@launch
            val changeVolumeWavPath = File(dubbingTransferWavPath)
                .run { File(parent, "${dubbingVolume}_volume_$name").absolutePath }
            mVideoEditorManager.changeAudioVolume(
                dubbingTransferWavPath,
                changeVolumeWavPath,
                dubbingVolume
            )

            // The new file becomes the clip's only if it was written and the bar still shows its
            // volume; the next change again reads the voice as first made, the name after
            // "_volume_". Hands the bean back on the main thread, after changeAudioVolume has
            // returned, to reload its player; it is in the edit's list already, so it is not added
            // again.
            launch(Dispatchers.Main) {
                if (!File(changeVolumeWavPath).exists() || currentDubbing?.dubbingVolume != dubbingVolume) {
                    return@launch
                }
                currentDubbing?.dubbingTransferWavPath = changeVolumeWavPath
                mVideoEditorManager.setDubbingBean(
                    currentDubbing!!,
                    false,
                    true
                )
            }
        }
    }


    companion object {

        fun newInstance(dubbingBeanId: Long): EditorDubbingVolumeFragment {
            return EditorDubbingVolumeFragment().apply {
                this.arguments = Bundle().apply {
                    this.putLong("trans_flag_1", dubbingBeanId)
                }
            }
        }
    }


}
