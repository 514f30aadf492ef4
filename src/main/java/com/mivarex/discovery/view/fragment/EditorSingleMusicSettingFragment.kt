/*
 * Lets the user trim, loop, fade and set the volume of one background music track for the video
 * being edited, and previews the result through a shared audio player. initOnce copies any saved
 * background-music settings into the preview AudioConfig, starts the player, and fills the slice
 * bar, labels and seek bars. After that, every control writes into mAudioConfig and pushes it to
 * the player through updateAudioConfig. The confirm button builds an EditorBGMSetBean from the
 * host's current item and the controls, and hands it to the editor manager. The view model, editor
 * manager, edit record and audio manager are all process-wide singletons, so their state outlives
 * this screen.
 */
package com.mivarex.discovery.view.fragment

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.databinding.SettingMusic
import com.mivarex.discovery.pojo.EditorMusicItemVo
import com.mivarex.discovery.view.widget.LightningView
import com.mivarex.discovery.view.widget.dialog.generateDeleteMusicDialog
import com.mivarex.discovery.viewmodel.EditorSelectMusicVM
import com.pritelor.discover_videoeditor.bean.EditorBGMSetBean
import com.pritelor.discover_videoeditor.util.VideoEditRecode
import com.pritelor.discover_videoeditor.util.VideoEditorManager
import com.pritelor.discover_videoeditor.util.audio.AudioConfig
import com.pritelor.discover_videoeditor.util.audio.AudioPlay
import com.pritelor.discover_videoeditor.util.audio.AudioPlayManager
import com.pritelor.discover_videoeditor.view.VideoSliceSeekBar
import com.blankj.utilcode.util.GsonUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.dip

class EditorSingleMusicSettingFragment : CommonDbFragment<SettingMusic>() {
    private val mEditorSelectMusicVM by lazy {
        EditorSelectMusicVM.getInstance()
    }
    private val mVideoEditManager by lazy {
        VideoEditorManager.getInstance()
    }
    private val mVideoEditRecode by lazy {
        VideoEditRecode.getInstance()
    }
    private val mAudioPlayManager: AudioPlayManager by lazy {
        AudioPlayManager.getInstance()
    }
    /**
     * Preview player and its config come from the audio manager; mAudioConfig is the single
     * mutable source that every listener edits before calling updateAudioConfig.
     */
    private val mAudioPlay: AudioPlay by lazy {
        mAudioPlayManager.musicPreAudioPlay
    }
    /**
     * Cleared by playAudio; onResume only restarts the preview when this is false.
     */
    private var isFirstPlay = true
    /**
     * Overwritten in initSliceView with 2000 divided by audioTotal.
     */
    private var minChoiceProgress = 10f

    override fun layoutResId(): Int = R.layout.fragment_editor_single_music_setting

    private val mAudioConfig: AudioConfig by lazy {
        mAudioPlayManager.musicPreAudioConfig
    }

    override fun initOnce() {
        super.initOnce()
        // Saved settings are restored only when the record holds a music JSON; the non-null
        // assertions below assume the other bean fields are set whenever that JSON is.
        if (mVideoEditRecode.bgmSetBean?.bgmMusicItemJson != null) {
            mAudioConfig.playEndTime = mVideoEditRecode.bgmSetBean?.bgmEndTime!!
            mAudioConfig.playStartTime = mVideoEditRecode.bgmSetBean?.bgmStartTime!!
            mAudioConfig.volume = mVideoEditRecode.bgmSetBean?.bgmVolume!!
            mAudioConfig.audioUrl = mVideoEditRecode.bgmSetBean?.bgmMusicPath
            mAudioConfig.setLoop( mVideoEditRecode.bgmSetBean?.isLooping!!)
            mAudioConfig.setFade( mVideoEditRecode.bgmSetBean?.isFade!!)
            mEditorSelectMusicVM.currentMusic = GsonUtils.fromJson(
                mVideoEditRecode.bgmSetBean?.bgmMusicItemJson,
                EditorMusicItemVo::class.java
            )
        }
        // With neither a restored nor a previously chosen music there is nothing to edit, so the
        // host activity is closed.
        if (mEditorSelectMusicVM.currentMusic == null) {
            activity?.finish()
            return
        }
        // The player is set up before initSliceView and setData, which both read audioTotal from
        // it.
        mAudioPlayManager.initPlay(mAudioPlay, mAudioConfig)
        initSliceView(mAudioConfig.playStartTime, mAudioConfig.playEndTime)
        // Volumes are kept as 0..1 fractions and shown as 0..100 progress, so 0.8 becomes 80.
        requireView().findViewById<SeekBar>(R.id.seek_video_volume).progress =
            (mVideoEditRecode.videoVolume * 100).toInt()
        requireView().findViewById<SeekBar>(R.id.seek_back_volume).progress =
            (mAudioConfig.volume * 100).toInt()
        setData(mEditorSelectMusicVM.currentMusic)
        // A value of -1 hides the playhead and clears the slice colour on the main thread; any
        // other value is passed to setFrameProgress on whatever thread the callback runs.
        mAudioPlay.progressBlock = {
            if (it == -1.0f) {
                GlobalScope.launch(Dispatchers.Main) {
                    requireView().findViewById<LightningView>(R.id.lightning_view)?.visibility = View.GONE
                    requireView().findViewById<VideoSliceSeekBar>(R.id.slice_music)
                        ?.setResContentColor(0)
                }
            } else {
                requireView().findViewById<VideoSliceSeekBar>(R.id.slice_music)?.setFrameProgress(it)
            }

        }

        requireView().findViewById<ImageView>(R.id.iv_music_remove).clickThrottleFirst(mDis) {
            // On confirmation the preview is stopped, the music is removed from the editor, video
            // playback resumes and the view model is told; the dialog is null when the fragment
            // has no activity.
            val deleteMusicDialog = activity?.generateDeleteMusicDialog {
                stopAudio()
                mVideoEditManager.removeBgm()
                mVideoEditManager.resumePlay()
                mEditorSelectMusicVM.deleteSelectMusic()
            }
            if (deleteMusicDialog != null)
                deleteMusicDialog.show()
        }
        requireView().findViewById<ImageView>(R.id.iv_music_replace).clickThrottleFirst(mDis) {
            stopAudio()
            mEditorSelectMusicVM.replaceSelectMusic()
        }
        // Leaves without saving: playback is paused, not stopped, and the selection screen is
        // shown again.
        requireView().findViewById<QMUIRoundButton>(R.id.btn_cancel).clickThrottleFirst(mDis) {
            mAudioPlay.pause()
            mEditorSelectMusicVM.showSelectMusic()
        }
        requireView().findViewById<QMUIRoundButton>(R.id.btn_confirm).clickThrottleFirst(mDis) {
            // Video volume is applied to the editor here, before and apart from the bean.
            mVideoEditManager.setVideoVolume(
                requireView().findViewById<SeekBar>(R.id.seek_video_volume).progress / 100f
            )
            val mEditorBGMSetBean = EditorBGMSetBean()
            // The bean is filled only when the host holds an item; otherwise a default bean is
            // still sent.
            mDbHost.getVo()?.let {
                mEditorBGMSetBean.bgmMusicPath = it.localUrl
                mEditorBGMSetBean.bgmStartTime = mAudioConfig.playStartTime
                // An end time of 0 stands for the whole track, so with audioTotal 180000 the saved
                // end becomes 180000.
                mEditorBGMSetBean.bgmEndTime = if (mAudioConfig.playEndTime == 0L) audioTotal.toLong()
                else mAudioConfig.playEndTime
                mEditorBGMSetBean.isLooping =
                    requireView().findViewById<CheckBox>(R.id.cb_background_loop).isChecked
                mEditorBGMSetBean.isFade =
                    requireView().findViewById<CheckBox>(R.id.cb_background_fade_in_out).isChecked
                mEditorBGMSetBean.bgmVolume =
                    requireView().findViewById<SeekBar>(R.id.seek_back_volume).progress / 100f
                mEditorBGMSetBean.videoVolume =
                    requireView().findViewById<SeekBar>(R.id.seek_video_volume).progress / 100f
            }
            mEditorBGMSetBean.bgmMusicItemJson = GsonUtils.toJson(mDbHost.getVo())
            mVideoEditManager.setMusicEffect(mEditorBGMSetBean)
            // The preview config becomes the background config used outside this screen.
            mAudioPlayManager.setBgAudioConfig(mAudioPlayManager.musicPreAudioConfig)
            mEditorSelectMusicVM.postSelectMusic()
        }
        // These listeners are attached after setData has set the initial check states, so
        // restoring them does not push a config update.
        requireView().findViewById<CheckBox>(R.id.cb_background_fade_in_out)
            .setOnCheckedChangeListener { _, isChecked ->
                mAudioConfig.setFade(isChecked)
                updateAudioConfig()
            }
        requireView().findViewById<CheckBox>(R.id.cb_background_loop)
            .setOnCheckedChangeListener { _, isChecked ->
                mAudioConfig.setLoop(isChecked)
                updateAudioConfig()
            }
        // Attached after the initial progress was set, so that restore does not start playback;
        // later programmatic changes, such as the reset to 50 in choiceMusicToEditor, do.
        requireView().findViewById<SeekBar>(R.id.seek_back_volume)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    mAudioConfig.volume = progress / 100f
                    updateAudioConfig()
                    // If the preview is not playing, a volume change restarts it from the slice
                    // start so the new level can be heard.
                    if (!mAudioPlay.isPlayState) {
                        mAudioPlay.seekToStart()
                        playAudio()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }

            })
        requireView().findViewById<VideoSliceSeekBar>(R.id.slice_music)
            .setNeedDrawBothSide(true)
        requireView().findViewById<VideoSliceSeekBar>(R.id.slice_music).showFrameProgress(true)
        requireView().findViewById<VideoSliceSeekBar>(R.id.slice_music)
            .setSeekBarChangeListener(object : VideoSliceSeekBar.SeekBarChangeListener {
                // Slice times in ms are cached while dragging and applied only in onSeekEnd; a
                // thumb at 25 percent of a 200000 ms track gives 50000.
                var sliceStartTime: Long = 0
                var sliceEndTime: Long = 0
                override fun seekBarValueChanged(
                    leftThumb: Float,
                    rightThumb: Float,
                    whitchSide: Int
                ) {
                    sliceStartTime = (audioTotal * leftThumb / 100f).toLong()
                    sliceEndTime = (audioTotal * rightThumb / 100f).toLong()
                    requireView().findViewById<TextView>(R.id.tv_music_start_time).text =
                        DateUtil.strFromTime(sliceStartTime.toInt())
                    requireView().findViewById<TextView>(R.id.tv_music_end_time).text =
                        DateUtil.strFromTime(sliceEndTime.toInt())
                    // The playhead area runs from the left thumb's x to the right thumb's x minus
                    // 15 dp, clamped at 0 so it never gets a negative end.
                    requireView().findViewById<LightningView>(R.id.lightning_view).updateLayout(
                        this@EditorSingleMusicSettingFragment.requireView().findViewById<VideoSliceSeekBar>(
                            R.id.slice_music
                        ).width * (leftThumb / 100f),
                        maxOf(0f, (this@EditorSingleMusicSettingFragment.requireView().findViewById<VideoSliceSeekBar>(
                            R.id.slice_music
                        ).width * (rightThumb / 100f))-requireActivity().dip(15))
                    )
                }

                override fun onSeekStart() {
                    requireView().findViewById<VideoSliceSeekBar>(R.id.slice_music)
                        .showFrameProgress(false)
                }

                // The end time is always applied. A changed start also seeks to it and plays, and
                // an unchanged start only resumes playback if it was paused.
                override fun onSeekEnd() {
                    requireView().findViewById<VideoSliceSeekBar>(R.id.slice_music)
                        .showFrameProgress(true)
                    mAudioConfig.playEndTime = sliceEndTime
                    updateAudioConfig()
                    if (sliceStartTime != mAudioConfig.playStartTime) {
                        mAudioConfig.playStartTime = sliceStartTime
                        updateAudioConfig()
                        mAudioPlay.seekToStart()
                        playAudio()
                    }
                    if (!mAudioPlay.isPlayState) {
                        playAudio()
                    }
                }
            })

        // Only events whose first element is 3 load a newly chosen music into this screen.
        mEditorSelectMusicVM.bindSelectMusicLd(this) {
            if (it.first == 3) {
                choiceMusicToEditor(it.second)
            }
        }

        // When the record's isReserve flag is set, the video volume bar gets the disabled
        // drawables and is made unclickable, disabled and unfocusable.
        requireView().findViewById<SeekBar>(R.id.seek_video_volume).progressDrawable = if( mVideoEditRecode.isReserve) resources.getDrawable(R.drawable.editor_music_seek_bar_enable_false,null) else resources.getDrawable(R.drawable.editor_music_seek_bar,null)
        requireView().findViewById<SeekBar>(R.id.seek_video_volume).thumb = if( mVideoEditRecode.isReserve) resources.getDrawable(R.drawable.ic_editor_music_thumb_enable_false,null) else resources.getDrawable(R.drawable.ic_editor_music_thumb,null)
        requireView().findViewById<SeekBar>(R.id.seek_video_volume).thumbOffset = 0

        requireView().findViewById<SeekBar>(R.id.seek_video_volume).isClickable = !( mVideoEditRecode.isReserve)
        requireView().findViewById<SeekBar>(R.id.seek_video_volume).isEnabled = !( mVideoEditRecode.isReserve)
        requireView().findViewById<SeekBar>(R.id.seek_video_volume).isFocusable = !( mVideoEditRecode.isReserve)
    }

    /**
     * Converts ms times to percent of the track, so 30000 of 120000 becomes 25. The bar set-up
     * runs after a 50 ms delay on the view's queue, so the width and audioTotal read inside are
     * those at that later time.
     */
    private fun initSliceView(startTime: Long, endTime: Long) {
        val startProgress = startTime.toFloat().div(audioTotal) * 100f
        val endProgress = endTime.toFloat().div(audioTotal) * 100f
        val sliceView = requireView().findViewById<VideoSliceSeekBar?>(R.id.slice_music)
        sliceView?.let {
            it.postDelayed({
                it.init()
                it.invalidate()
                requireView().findViewById<LightningView>(R.id.lightning_view).initLayout(
                    this@EditorSingleMusicSettingFragment.requireView().findViewById<VideoSliceSeekBar>(
                        R.id.slice_music
                    ).width * startTime.toFloat().div(audioTotal),
                    maxOf(
                        0f,
                        (this@EditorSingleMusicSettingFragment.requireView().findViewById<VideoSliceSeekBar>(
                            R.id.slice_music
                        ).width * endTime.toFloat().div(audioTotal))-requireActivity().dip(15)
                    )
                )
                it.setProgress(startProgress, endProgress)
                // Minimum selectable slice is two seconds of the track
                minChoiceProgress = 2000f / audioTotal
                it.setProgressMinDiff(maxOf(1f, minChoiceProgress * 100))
                it.setSliceBlocked(false)
            }, 50)
        }
    }

    /**
     * Resets the preview to defaults and plays the new music from the start. If the item has no
     * local URL it returns right after the reset, leaving the rest of the screen unchanged.
     */
    private fun choiceMusicToEditor(musicVo: EditorMusicItemVo?) {
        mAudioConfig.toDefaultConfig()
        mAudioConfig.audioUrl = musicVo?.localUrl ?: return
        mAudioPlayManager.initPlay(mAudioPlay, mAudioConfig)
        playAudio()
        initSliceView(0L, 0L)
        // New music starts with the video at full volume and the music at half, and the remove
        // button and its divider are hidden.
        requireView().findViewById<SeekBar>(R.id.seek_video_volume).progress = 100
        requireView().findViewById<SeekBar>(R.id.seek_back_volume).progress = 50
        requireView().findViewById<ImageView>(R.id.iv_music_remove).visibility = View.GONE
        requireView().findViewById<View>(R.id.view_split).visibility = View.GONE
        // Whole track selected; set after initPlay so audioTotal reflects the new file.
        mAudioConfig.playEndTime = audioTotal.toLong()
        mDbHost.setVo(musicVo)
        requireView().findViewById<TextView>(R.id.tv_music_start_time).text =
            DateUtil.strFromTime(0)
        requireView().findViewById<TextView>(R.id.tv_music_end_time).text =
            DateUtil.strFromTime(mAudioConfig.playEndTime.toInt())
    }

    /**
     * Marks that playback has happened, then shows the playhead, colours the slice and starts the
     * playhead timer.
     */
    private fun playAudio() {
        isFirstPlay = false
        mAudioPlay.play()
        requireView().findViewById<LightningView>(R.id.lightning_view)?.visibility = View.VISIBLE
        requireView().findViewById<VideoSliceSeekBar>(R.id.slice_music)
            ?.setResContentColor(R.color.music_slice_content)
        requireView().findViewById<LightningView>(R.id.lightning_view)?.startTimer()
    }

    /**
     * Public so callers outside this class can stop the preview. It hides the playhead, clears the
     * slice colour and stops its timer.
     */
    fun stopAudio() {
        mAudioPlay.stop()
        requireView().findViewById<LightningView>(R.id.lightning_view)?.visibility = View.GONE
        requireView().findViewById<VideoSliceSeekBar>(R.id.slice_music)?.setResContentColor(0)
        requireView().findViewById<LightningView>(R.id.lightning_view)?.setStop(true)
    }

    override fun onForeground(isForeground: Boolean) {

    }

    override fun onResume() {
        super.onResume()
        // Resume playback only once audio has been played before
        if (!isFirstPlay) {
            playAudio()
        }
    }

    val audioTotal: Int
        get() = mAudioPlay.total

    /**
     * Drops the progress callback so the shared player stops reaching into this fragment's views
     * after it is detached.
     */
    override fun onDetach() {
        super.onDetach()
        mAudioPlay.progressBlock = null
    }

    /**
     * Pushes the current config to the preview player; every control change goes through here.
     */
    private fun updateAudioConfig() {
        mAudioPlayManager.updatePlayConfig(mAudioPlay, mAudioConfig)
    }

    /**
     * Stores the item on the host for binding and the confirm step. The labels show the saved
     * slice when either saved time is non-zero, otherwise 0 to the full track length; the
     * checkboxes default to unchecked when nothing is saved.
     */
    private fun setData(musicItem: EditorMusicItemVo?) {
        mDbHost.setVo(musicItem)
        if ((mVideoEditRecode.bgmSetBean?.bgmStartTime ?: 0L) != 0L || (mVideoEditRecode.bgmSetBean?.bgmEndTime ?: 0L) != 0L) {
            requireView().findViewById<TextView>(R.id.tv_music_start_time).text =
                DateUtil.strFromTime( mVideoEditRecode.bgmSetBean?.bgmStartTime!!.toInt())
            requireView().findViewById<TextView>(R.id.tv_music_end_time).text =
                DateUtil.strFromTime( mVideoEditRecode.bgmSetBean?.bgmEndTime!!.toInt())
        }else {
            requireView().findViewById<TextView>(R.id.tv_music_start_time).text =
                DateUtil.strFromTime(0)
            requireView().findViewById<TextView>(R.id.tv_music_end_time).text =
                DateUtil.strFromTime(audioTotal)
        }

         requireView().findViewById<CheckBox>(R.id.cb_background_fade_in_out).isChecked =  mVideoEditRecode.bgmSetBean?.isFade ?: false
         requireView().findViewById<CheckBox>(R.id.cb_background_loop).isChecked =  mVideoEditRecode.bgmSetBean?.isLooping ?: false


    }
}
