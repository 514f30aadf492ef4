/*
 * Frame layout that plays a local audio file when clicked and shows a play-state icon and a
 * circular progress ring from its inflated binding. setAudioPath must be called first, because a
 * click on a missing or zero-length file only shows a toast. A click toggles isPlay, stops
 * text-to-speech and the shared preview player, then starts that player with a progress callback.
 * The callback updates the ring on the main thread, and attach and detach events decide whether it
 * may touch the views.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.TTSUtils
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.databinding.LayoutAudioPreviewBinding

import com.pritelor.discovery.videoeditor.utils.audio.AudioConfig
import com.pritelor.discovery.videoeditor.utils.audio.AudioPlayManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AudioPreviewView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet, style: Int = 0) :
    FrameLayout(context, attributeSet, style) {
    /**
     * Path of the file to play; it stays null until setAudioPath is called.
     */
    private var mAudioPath: String? = null
    var isPlay = false
    /**
     * Set while the view is off the window, so late progress callbacks skip their UI updates.
     */
    private var isDetach = false
    private val mBinding =
        DataBindingUtil.inflate<LayoutAudioPreviewBinding>(
            LayoutInflater.from(context),
            R.layout.layout_audio_preview,
            this,
            true
        )

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isDetach = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isDetach = false
    }

    private val mTTSUtils: TTSUtils by lazy {
        TTSUtils.getInstance()
    }

    init {
        clickThrottleFirst {
            if (FileUtils.isFileExists(mAudioPath) && FileUtils.getLength(mAudioPath) > 0) {
                if (mAudioPath.isNullOrEmpty()) return@clickThrottleFirst
                mBinding.circleProgress.visibility = View.VISIBLE
                // The flag is flipped before the player is stopped, so a second click on a playing
                // view leaves isPlay false and ends playback.
                isPlay = !isPlay
                updatePlayState()
                mTTSUtils.stop()
                val musicPreAudioPlay =
                    AudioPlayManager.getInstance().getMusicPreAudioPlay()
                // The preview player is shared, so any sound already on it is stopped before this
                // file starts.
                if (musicPreAudioPlay.isPlayState()) {
                    musicPreAudioPlay.stop()
                }
                if (isPlay) {
                    AudioPlayManager.getInstance().initPlay(
                        musicPreAudioPlay,
                        AudioConfig().apply { audioUrl = mAudioPath }
                    ) {
                        GlobalScope.launch(Dispatchers.Main) {
                            if (isDetach) return@launch
                            // Callback values are fractions of playback; for example, 0.45 gives a
                            // ring value of 45.
                            mBinding.circleProgress.progress = (it * 100).toInt()
                            // Playback counts as over once the callback reports 1f or -1f, which
                            // turns the icon back and hides the ring.
                            isPlay = it != 1f && it != -1f
                            updatePlayState()
                        }
                    }
                    musicPreAudioPlay.play()
                } else {
                    musicPreAudioPlay.stop()
                }
            } else {
                ToastUtils.showLong(context.getString(R.string.app_tts_file_break))
                return@clickThrottleFirst
            }
        }
    }

    fun setAudioPath(path: String) {
        mAudioPath = path
    }

    private fun updatePlayState() {
        // Shows the play drawable while playing and the pause drawable otherwise, using the
        // resource names as they stand.
        mBinding.ivAudioState.setImageResource(if (isPlay) R.drawable.ic_audio_preview_play else R.drawable.ic_audio_preview_pause)
        // The ring is visible only while playing and only when a non-empty path is set.
        mBinding.circleProgress.visibility =
            if (mAudioPath.isNullOrEmpty()) View.GONE else if (isPlay) View.VISIBLE else View.GONE
    }

    /**
     * Changes only the icon and ring; no audio is started.
     */
    fun changeStateToPlay() {
        isPlay = true
        updatePlayState()
    }

    /**
     * Resets only the displayed state and leaves the player alone.
     */
    fun changeStateToStop() {
        isPlay = false

        updatePlayState()
    }

    /**
     * Passes the enabled state on to the icon so it follows the view.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        mBinding.ivAudioState.isEnabled = enabled
    }
}
