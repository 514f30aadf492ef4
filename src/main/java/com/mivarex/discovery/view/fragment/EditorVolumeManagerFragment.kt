/*
 * Lets the user set three volume levels with seek bars. initOnce seeds each bar from the shared
 * VideoEditRecode state on a 0–100 scale and registers this fragment as the listener.
 * onProgressChanged then maps progress back to a 0–1 fraction: music and original-sound changes go
 * through VideoEditorManager, while dubbing is written straight onto the recode.
 */
package com.mivarex.discovery.view.fragment

import android.widget.SeekBar
import com.mivarex.discovery.R
import com.pritelor.discover_videoeditor.util.VideoEditRecode
import com.pritelor.discover_videoeditor.util.VideoEditorManager

class EditorVolumeManagerFragment : BaseFragment(), SeekBar.OnSeekBarChangeListener {

    private val mVideoRecode: VideoEditRecode by lazy {
        VideoEditRecode.getInstance()
    }
    private val mVideoManager: VideoEditorManager by lazy {
        VideoEditorManager.getInstance()
    }

    override fun layoutResId() = R.layout.fragment_volume_manager

    override fun initOnce() {
        super.initOnce()

        // With no background-music settings, the music bar starts at 50. A stored 0.357 becomes
        // progress 35, because toInt truncates the fraction.
        val musicVolume= mVideoRecode.bgmSetBean?.bgmVolume
        requireView().findViewById<SeekBar>(R.id.seek_music_volume).progress = if (musicVolume != null) {
            (musicVolume*100).toInt()
        }else{
            50
        }

        requireView().findViewById<SeekBar>(R.id.seek_original_volume).progress = (mVideoRecode.videoVolume*100).toInt()
        // The dubbing bar is seeded from dubbingVolume, apart from the original-sound bar.
        requireView().findViewById<SeekBar>(R.id.seek_dubbing_volume).progress = (mVideoRecode.dubbingVolume*100).toInt()

        // Listeners are attached after the initial progress values are set, so seeding the bars
        // does not call onProgressChanged back into the editor.
        requireView().findViewById<SeekBar>(R.id.seek_original_volume).setOnSeekBarChangeListener(this)
        requireView().findViewById<SeekBar>(R.id.seek_music_volume).setOnSeekBarChangeListener(this)
        requireView().findViewById<SeekBar>(R.id.seek_dubbing_volume).setOnSeekBarChangeListener(this)

        // The original-sound bar is shown disabled while the recode is reversed
        requireView().findViewById<SeekBar>(R.id.seek_original_volume).apply {
            progressDrawable = if(mVideoRecode.isReserve) resources.getDrawable(R.drawable.editor_music_seek_bar_enable_false , null) else  resources.getDrawable(R.drawable.editor_music_seek_bar , null)
            thumb= if(mVideoRecode.isReserve) resources.getDrawable(R.drawable.ic_editor_music_thumb_enable_false , null) else resources.getDrawable(R.drawable.ic_editor_music_thumb , null)
            thumbOffset = 0
            // A disabled bar ignores touches, so the original-sound volume cannot be changed while
            // isReserve is true.
            isClickable = !mVideoRecode.isReserve
            isEnabled = !mVideoRecode.isReserve
            isFocusable = !mVideoRecode.isReserve
        }
    }

    /**
     * Every change is handled whatever fromUser is, and progress 75 yields 0.75. A null seekBar or
     * an unknown id matches no branch and is ignored.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        val resId = seekBar?.id
        when (resId) {
            R.id.seek_music_volume -> {
                mVideoManager.setBgmVolume(progress/100f)
            }
            R.id.seek_dubbing_volume -> {
                mVideoRecode.dubbingVolume = progress/100f
            }
            R.id.seek_original_volume -> {
                mVideoManager.setVideoVolume(progress/100f)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * Nothing is done on release, because volume is applied live on each progress change.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onForeground(isForeground: Boolean) {
    }
}
