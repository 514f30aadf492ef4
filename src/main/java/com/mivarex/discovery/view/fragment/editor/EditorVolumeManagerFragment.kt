/*
 * Shows two volume sliders, one for the original video sound and one for background music.
 * initOnce seeds both sliders once from the shared VideoEditRecode state. After that,
 * onProgressChanged sends each slider move to VideoEditorManager as a fraction. The music slider
 * and its label are shown only when a music path is set. When isReserve is true, the
 * original-volume slider gets the disabled drawables and stops taking input.
 */
package com.mivarex.discovery.view.fragment.editor

import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseFragment
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager

class EditorVolumeManagerFragment : BaseFragment() ,SeekBar.OnSeekBarChangeListener {

    private val mVideoRecode by lazy { VideoEditRecode.getInstance() }

    private val mVideoManager by lazy { VideoEditorManager.getInstance() }

    override fun onForeground(isFg: Boolean) {
    }

    override fun layoutResId(): Int {
        return R.layout.fragment_volume_manager
    }

    override fun initOnce() {
        super.initOnce()
        // Stored volume is a fraction scaled to slider steps, e.g. 0.8 becomes 80; toInt
        // truncates, so 0.555 becomes 55.
        requireView().findViewById<SeekBar>(R.id.seek_original_volume).progress =
            (mVideoRecode.videoVolume * 100).toInt()
        // bgm 音量，未设置时默认 50
        val bgmVolume = mVideoRecode.bgmSetBean?.bgmVolume
        // bgm 展示
        requireView().findViewById<TextView>(R.id.tv_bg_music_volume).visibility = if (mVideoRecode.bgmSetBean?.bgmMusicPath.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The music slider is seeded and given a listener only when the label is visible; when
        // hidden, it keeps its layout progress and stays silent.
        if (requireView().findViewById<TextView>(R.id.tv_bg_music_volume).visibility == View.VISIBLE) {
            // Progress is set before the listener is attached on the next line, so seeding does
            // not push the value back to the manager.
            requireView().findViewById<SeekBar>(R.id.seek_music_volume).progress =
                bgmVolume?.let { (it * 100).toInt() } ?: 50
            requireView().findViewById<SeekBar>(R.id.seek_music_volume).setOnSeekBarChangeListener(this)
        }
        // The slider's visibility follows the label's, so both appear or hide together.
        requireView().findViewById<SeekBar>(R.id.seek_music_volume).visibility = requireView().findViewById<TextView>(R.id.tv_bg_music_volume).visibility
        // Attached after the progress was set above, so the initial value does not fire
        // onProgressChanged.
        requireView().findViewById<SeekBar>(R.id.seek_original_volume).setOnSeekBarChangeListener(this)

        // isReserve 时原声音量不可调节
        requireView().findViewById<SeekBar>(R.id.seek_original_volume).progressDrawable =
            if (mVideoRecode.isReserve)
            requireView().findViewById<SeekBar>(R.id.seek_original_volume).resources.getDrawable(
                R.drawable.editor_music_seek_bar_enable_false,null) else
                requireView().findViewById<SeekBar>(R.id.seek_original_volume).resources.getDrawable(
                    R.drawable.editor_music_seek_bar,null)
        requireView().findViewById<SeekBar>(R.id.seek_original_volume).thumb = if (mVideoRecode.isReserve)
            requireView().findViewById<SeekBar>(R.id.seek_original_volume).resources.getDrawable(R.drawable.ic_editor_music_thumb_enable_false,null) else
            requireView().findViewById<SeekBar>(R.id.seek_original_volume).resources.getDrawable(R.drawable.ic_editor_music_thumb,null)
        // Zero offset keeps the swapped thumb drawable from being shifted inward on the track.
        requireView().findViewById<SeekBar>(R.id.seek_original_volume).thumbOffset = 0
        requireView().findViewById<SeekBar>(R.id.seek_original_volume).isClickable= !mVideoRecode.isReserve
        // Disabling blocks touch and key input, so no onProgressChanged reaches the manager for
        // this slider while isReserve holds.
        requireView().findViewById<SeekBar>(R.id.seek_original_volume).isEnabled= !mVideoRecode.isReserve
        requireView().findViewById<SeekBar>(R.id.seek_original_volume).isFocusable= !mVideoRecode.isReserve
    }

    /**
     * fromUser is ignored, so any later programmatic progress change is also forwarded.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        when(seekBar?.id){
            R.id.seek_original_volume -> { // 音量
                // Float division turns progress 45 into 0.45f; integer division would give 0 for
                // every value below 100.
                mVideoManager.setVideoVolume((progress / 100.0f))
            }
            R.id.seek_music_volume -> { // bgm 音量
                mVideoManager.setBgmVolume((progress / 100.0f))
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
