/*
 * Lets the user trim, fade, loop and set the volume of either one dubbing track or the background
 * music, with a live preview while they edit. initOnce picks the mode from the fragment argument,
 * loads the matching AudioConfig and AudioPlay, and then wires the controls. Each control writes
 * into that shared AudioConfig and pushes it to the player through updateAudioConfig. The slice
 * bar reports thumb positions as percentages, which are turned into times against audioTotal.
 * Confirm either fills an EditorBGMSetBean for VideoEditorManager, or writes the values back into
 * the dubbing bean and finishes the activity with RESULT_OK.
 */
package com.mivarex.discovery.view.fragment.editor

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.SeekBar

import androidx.core.content.res.ResourcesCompat

import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.CommonDbFragment
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.databinding.FragmentEditorSingleMusicSettingBinding
import com.mivarex.discovery.pojo.EditorMusicItemVo
import com.mivarex.discovery.view.adapter.BindingAdapter
import com.mivarex.discovery.viewmodel.EditorSelectMusicVM
import com.pritelor.discovery.videoeditor.bean.EditorBGMSetBean
import com.pritelor.discovery.videoeditor.bean.EditorDubbingBean
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.pritelor.discovery.videoeditor.utils.audio.AudioConfig
import com.pritelor.discovery.videoeditor.utils.audio.AudioPlay
import com.pritelor.discovery.videoeditor.utils.audio.AudioPlayManager
import com.pritelor.discovery.videoeditor.view.VideoSliceSeekBar
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils

import kotlinx.android.synthetic.main.fragment_editor_single_music_setting.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.dip

class EditorSingleMusicSettingFragment : CommonDbFragment<FragmentEditorSingleMusicSettingBinding>() {
    /**
     * Read from the "trans_flag_1" argument that getInstance stores. With no arguments the value
     * is -1, and only values above 0 select dubbing mode.
     */
    private val dubbingBeanId by lazy { arguments?.getLong("trans_flag_1", -1) ?: -1 }
    private var mEditorMusicItemVo: EditorMusicItemVo? = null
    private var mAudioConfig: AudioConfig? = null
    private var mAudioPlay: AudioPlay? = null
    private val mEditorSelectMusicVM by lazy {
        EditorSelectMusicVM.getInstance()
    }
    private val mVideoEditManager by lazy {
        VideoEditorManager.getInstance()
    }
    private val mVideoEditRecode by lazy {
        VideoEditRecode.getInstance()
    }

    /**
     * The dubbing entry found in the manager's list. Its config and player become mAudioConfig and
     * mAudioPlay, so edits act directly on that dubbing's own player.
     */
    private var mEditDubbing: Triple<EditorDubbingBean, AudioConfig, AudioPlay>? = null
    private val mAudioPlayManager by lazy {
        AudioPlayManager.getInstance()
    }

    /**
     * Length reported by the current player, or 0 while no player is set. Every time and progress
     * conversion in this class scales against it.
     */
    val audioTotal: Int
        get() = mAudioPlay?.getTotal() ?: 0

    override fun initOnce() {
        super.initOnce()

        // This runs before any listener below is attached, so the checkbox states set by setData
        // here do not trigger config updates.
        if (dubbingBeanId > 0) {
            editDubbing(dubbingBeanId)
        } else {
            editMusic()
        }

        // The preview is paused and the icons refreshed before the view model switches to
        // replacement, so the old track is not left playing.
        tv_replace.clickThrottleFirst(mDis) {
            stopAudio()
            updatePlayUI()
            mEditorSelectMusicVM.replaceSelectMusic()
        }

        btn_cancel.clickThrottleFirst(mDis) {
            mAudioPlay?.pause()
            mEditorSelectMusicVM.showSelectMusic()
        }
        btn_confirm.clickThrottleFirst(mDis) {
            // Video volume is applied in both modes. The slider value is divided by 100, so a
            // progress of 65 becomes 0.65.
            mVideoEditManager.setVideoVolume(seek_video_volume.progress / 100f)
            if (dubbingBeanId <= 0) {
                confirmMusic()
            } else {
                confirmDubbing()
            }
        }
        // Later calls to setData, for example after a new track is chosen, also fire this listener
        // because they set isChecked.
        cb_background_fade_in_out.setOnCheckedChangeListener { _, isChecked ->
            mAudioConfig?.isFade = isChecked
            updateAudioConfig()
        }
        cb_background_loop.setOnCheckedChangeListener { _, isChecked ->
            mAudioConfig?.isLoop = isChecked
            updateAudioConfig()
        }
        seek_back_volume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, isFromUser: Boolean) {
                // Only user drags count, so initUI setting progress from code does not rewrite the
                // config. If playback is paused, it restarts from the slice start so the new
                // volume can be heard.
                if (isFromUser) {
                    mAudioConfig?.volume = progress / 100f
                    updateAudioConfig()
                    mAudioPlay?.let {
                        if (!it.isPlayState()) {
                            it.seekToStart()
                            startPlayAndUpdateUI()
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {

            }

            override fun onStopTrackingTouch(p0: SeekBar?) {

            }
        })
        slice_music.setNeedDrawBothSide(true)
        slice_music.showFrameProgress(true)
        slice_music.setSeekBarChangeListener(object : VideoSliceSeekBar.SeekBarChangeListener {
            // The bounds computed during the drag are kept here so that onSeekEnd can commit them
            // once the thumb is released.
            var sliceStartTime = 0L
            var sliceEndTime = 0L
            override fun seekBarValueChanged(
                leftThumb: Float,
                rightThumb: Float,
                whitchSide: Int
            ) {
                // Thumb values are percentages of the track. For example, with audioTotal 200000
                // and leftThumb 25, the start is 200000 * 25 / 100 = 50000.
                sliceStartTime = (audioTotal * leftThumb / 100f).toLong()
                sliceEndTime = (audioTotal * rightThumb / 100f).toLong()
                tv_music_start_time.text = DateUtil.strFromTime(sliceStartTime.toInt())
                tv_music_end_time.text = DateUtil.strFromTime(sliceEndTime.toInt())

                // The right edge sits 15 dp left of the right thumb's position, clamped at 0, as
                // initSliceView does.
                lightning_view.updateLayout(
                    (slice_music.width * (leftThumb / 100f)),
                    maxOf(0f, (slice_music.width * (rightThumb / 100f)) - requireActivity().dip(15))
                )

            }

            // The playback frame marker is hidden while a thumb is being dragged and shown again
            // in onSeekEnd.
            override fun onSeekStart() {
                slice_music.showFrameProgress(false)
            }

            override fun onSeekEnd() {
                slice_music.showFrameProgress(true)
                // The end time is committed on every release, but the start time only when it
                // changed.
                mAudioConfig?.playEndTime = sliceEndTime
                updateAudioConfig()

                val lastStartTime = sliceStartTime
                // Playback seeks back to the start only when the left bound moved. Dragging just
                // the right thumb keeps the current position.
                if (lastStartTime != mAudioConfig?.playStartTime) {

                    mAudioConfig?.playStartTime = sliceStartTime
                    updateAudioConfig()
                    mAudioPlay?.seekToStart()
                    startPlayAndUpdateUI()
                }
                // Playback is also resumed if it was paused when the drag ended.
                mAudioPlay?.let {
                    if (!it.isPlayState()) {
                        startPlayAndUpdateUI()
                    }
                }
            }
        })
        iv_music_preview.clickThrottleFirst(mDis) {
            if (mAudioPlay?.isPlayState() == true) {
                stopAudio()
                updatePlayUI()
            } else {
                startPlayAndUpdateUI()
            }
        }
    }

    /**
     * The bean is changed in place inside the manager's dubbing list. Volume is not copied here
     * because the slider already wrote it into the shared AudioConfig.
     */
    private fun confirmDubbing() {
        LogUtils.i("confirm edit dubbing")
        mEditDubbing?.run {
            first.cutStartTime = mAudioConfig?.playStartTime ?: 0
            first.cutEndTime = mAudioConfig?.playEndTime ?: 0
            first.isFadeInOut = cb_background_fade_in_out.isChecked
            first.isLoop = cb_background_loop.isChecked
        }
        mAudioPlay?.pause()
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    /**
     * A fresh EditorBGMSetBean is built. Its fields are filled only when a music item is present,
     * but the item's JSON is always attached.
     */
    private fun confirmMusic() {

        val editBs = EditorBGMSetBean()
        mEditorMusicItemVo?.let {
            editBs.bgmMusicPath = it.localUrl
            editBs.bgmStartTime = mAudioConfig?.playStartTime ?: 0L
            // A playEndTime of 0 means the track was never trimmed, so the whole length is stored
            // as the end.
            editBs.bgmEndTime =
                if (mAudioConfig == null || mAudioConfig!!.playEndTime == 0L) audioTotal.toLong() else mAudioConfig!!.playEndTime
            editBs.isLooping = cb_background_loop.isChecked
            editBs.isFade = cb_background_fade_in_out.isChecked
            editBs.bgmVolume = seek_back_volume.progress / 100f
            editBs.videoVolume = seek_video_volume.progress / 100f
        }

        editBs.bgmMusicItemJson = GsonUtils.toJson(mEditorMusicItemVo)

        mVideoEditManager.setMusicEffect(editBs)
        // The preview config becomes the background audio config, so the edited settings carry
        // over to that playback.
        mAudioPlayManager.bgAudioConfig =
            mAudioPlayManager.getMusicPreAudioConfig()
        mEditorSelectMusicVM.postSelectMusic()
    }

    /**
     * Times are turned into percentages of audioTotal. The work runs 50 ms later on slice_music's
     * queue, and reads its width there to place the highlight edges in pixels.
     */
    private fun initSliceView(startTime: Long, endTime: Long) {
        val startProgress = startTime.toFloat() / audioTotal * 100f
        val endProgress = endTime.toFloat() / audioTotal * 100f

        // If slice_music is null, nothing is scheduled.
        slice_music?.apply {
            postDelayed({
                init()
                invalidate()

                val leftX =
                    slice_music.width * (startTime.toFloat() / audioTotal)
                val rightX =
                    slice_music.width * (endTime.toFloat() / audioTotal)

                lightning_view.initLayout(leftX, maxOf(0f, (rightX - requireActivity().dip(15))))

                setProgress(startProgress, endProgress)
                // The minimum thumb gap is 1000 time units expressed as a percentage, with a floor
                // of 1. For example, with audioTotal 20000 this gives 0.05, times 100 = 5 percent.
                minChoiceProgress = (1000f / audioTotal)
                setProgressMinDiff(maxOf(1f, (minChoiceProgress) * 100))
                isSliceBlocked = false
            }, 50)
        }


    }

    /**
     * Holds 10 until initSliceView replaces it with the value derived from the track length.
     */
    var minChoiceProgress = 10f
    /**
     * Loads a newly chosen track into the preview player. The config is reset to its defaults and
     * then given the track's local URL.
     */
    private fun choiceMusicToEditor(musicVo: EditorMusicItemVo?) {
        if (mAudioConfig == null) {
            mAudioConfig = AudioPlayManager.getInstance().getMusicPreAudioConfig()
        }
        if (mAudioPlay == null) {
            mAudioPlay = AudioPlayManager.getInstance().getMusicPreAudioPlay()
        }
        mAudioConfig?.toDefaultConfig()
        mAudioConfig?.apply {
            // These returns leave choiceMusicToEditor itself, which leaves the config reset with
            // no playback, if there is no item or it has no localUrl.
            musicVo ?: return
            this.audioUrl = musicVo.localUrl ?: return
        }
        mAudioPlayManager.initPlay(mAudioPlay!!, mAudioConfig!!)

        // initPlay must come before this and before audioTotal is read below, so that the length
        // reflects the new track.
        startPlayAndUpdateUI()
        initSliceView(0, 0)
        // The selection starts as the whole track. initUI then redraws the slicer from 0 to this
        // end.
        mAudioConfig?.playEndTime = audioTotal.toLong()
        mEditorMusicItemVo = musicVo
        setData(mEditorMusicItemVo)
        tv_music_start_time.text = DateUtil.strFromTime(0)
        tv_music_end_time.text = DateUtil.strFromTime(mAudioConfig!!.playEndTime.toInt())
        initUI()

    }

    override fun onResume() {
        super.onResume()
        // Playback resumes only after it has started at least once, since playAudio clears
        // isFirstPlay.
        if (!isFirstPlay) startPlayAndUpdateUI()

    }

    private fun startPlayAndUpdateUI() {
        playAudio()
        updatePlayUI()
    }

    private var isFirstPlay = true

    private fun playAudio() {
        isFirstPlay = false
        // A progress value of -1 triggers a play-state refresh, launched on the main dispatcher.
        // Any other value moves the slicer's frame marker.
        mAudioPlay?.setProgressBlock { progress ->
            when (progress) {
                -1f -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        updatePlayUI()
                    }
                }
                else -> {
                    slice_music?.setFrameProgress(progress)
                }
            }
        }
        mAudioPlay?.play()
    }

    private fun stopAudio() {
        mAudioPlay?.pause()
    }

    /**
     * Switches the highlight overlay, the slice content color and the preview icon to match
     * whether the player is currently playing.
     */
    fun updatePlayUI() {
        if (mAudioPlay?.isPlayState() == true) {
            lightning_view?.visibility = View.VISIBLE
            slice_music
                ?.setResContentColor(R.color.music_slice_content)
            lightning_view?.startTimer()
            iv_music_preview
                .setImageResource(R.drawable.ic_editor_music_pause)
        } else {
            lightning_view?.visibility = View.GONE
            slice_music
                ?.setResContentColor(0)
            // When paused, the overlay is stopped by setting its isStop flag instead of calling a
            // stop method.
            lightning_view?.isStop = true
            iv_music_preview
                .setImageResource(R.drawable.ic_editor_music_preview)
        }
    }

    /**
     * Fills the title, subtitle and cover from the item. The times and checkboxes come from the
     * saved bgmSetBean, not from the item.
     */
    private fun setData(musicItem: EditorMusicItemVo?) {
        mEditorMusicItemVo = musicItem
        musicItem?.run {

            BindingAdapter.loadVideoCoverCorners(mBinding.ivMusicThumb, this.coverKey, 2)

            mBinding.tvMusicTitle.text = this.name
            mBinding.tvMusicSubtitle.text = this.singer
        }
        // If both saved times are 0, or no bean exists, nothing was trimmed, so the labels show 0
        // to the full length.
        if ((mVideoEditRecode.bgmSetBean?.bgmStartTime ?: 0L) == 0L && (mVideoEditRecode.bgmSetBean?.bgmEndTime ?: 0L) == 0L) {
            tv_music_start_time.text = DateUtil.strFromTime(0)
            tv_music_end_time.text = DateUtil.strFromTime(audioTotal)
        } else {
            tv_music_start_time.text =
                DateUtil.strFromTime(mVideoEditRecode.bgmSetBean?.bgmStartTime!!.toInt())
            tv_music_end_time.text =
                DateUtil.strFromTime(mVideoEditRecode.bgmSetBean?.bgmEndTime!!.toInt())
        }
        cb_background_fade_in_out.isChecked = mVideoEditRecode.bgmSetBean?.isFade ?: false
        cb_background_loop.isChecked = mVideoEditRecode.bgmSetBean?.isLooping ?: false
    }

    /**
     * Dubbing version: it shows the label, hides the subtitle, and reads the trim times and flags
     * from the dubbing bean itself.
     */
    private fun setData(dubbingItem: EditorDubbingBean?) {
        dubbingItem?.let {
            mBinding.tvMusicTitle.text = dubbingItem.dubLabel
            mBinding.tvMusicSubtitle.visibility = View.GONE
        }

        if ((dubbingItem?.cutStartTime ?: 0L) == 0L && (dubbingItem?.cutEndTime ?: 0L) == 0L) {
            tv_music_start_time.text = DateUtil.strFromTime(0)
            tv_music_end_time.text = DateUtil.strFromTime(audioTotal)
        } else {
            tv_music_start_time.text =
                DateUtil.strFromTime((dubbingItem?.cutStartTime ?: 0L).toInt())
            tv_music_end_time.text =
                DateUtil.strFromTime((dubbingItem?.cutEndTime ?: 0L).toInt())
        }
        cb_background_fade_in_out.isChecked = dubbingItem?.isFadeInOut ?: false
        cb_background_loop.isChecked = dubbingItem?.isLoop ?: false
    }

    override fun onDetach() {
        super.onDetach()
        // The progress callback is cleared so the player no longer calls into this fragment's
        // views after it detaches.
        mAudioPlay?.setProgressBlock(null)
    }


    private fun updateAudioConfig() {
        // Does nothing unless both a player and a config are present.
        mAudioPlayManager.updatePlayConfig(mAudioPlay ?: return, mAudioConfig ?: return)
    }

    /**
     * Finds the dubbing entry by id. If none matches, mEditDubbing, the config and the player stay
     * null, and the controls have no effect.
     */
    fun editDubbing(dubbingId: Long) {
        tv_replace.visibility = View.GONE
        mEditDubbing = mAudioPlayManager.getDubbingPlays()?.find {
            it.first.dubbingId == dubbingId
        }?.also {
            mAudioConfig = it.second
            mAudioPlay = it.third
            setData(it.first)
        }
        initUI()
    }

    fun editMusic() {
        tv_replace.visibility = View.VISIBLE
        // When a background track was saved earlier, its trim, volume, loop and fade are restored
        // into the preview config. The view model's current item is rebuilt from the saved JSON.
        if (mVideoEditRecode.bgmSetBean?.bgmMusicItemJson != null) {
            if (mAudioPlay == null) {
                mAudioPlay = AudioPlayManager.getInstance().getMusicPreAudioPlay()
            }
            mAudioConfig = mAudioPlayManager.getMusicPreAudioConfig()

            mAudioConfig?.apply {
                this.playEndTime = mVideoEditRecode.bgmSetBean?.bgmEndTime!!
                this.playStartTime = mVideoEditRecode.bgmSetBean?.bgmStartTime!!
                this.volume = mVideoEditRecode.bgmSetBean?.bgmVolume!!
                this.audioUrl = mVideoEditRecode.bgmSetBean?.bgmMusicPath
                this.isLoop = mVideoEditRecode.bgmSetBean?.isLooping!!
                this.isFade = mVideoEditRecode.bgmSetBean?.isFade!!
            }
            mAudioPlayManager.initPlay(mAudioPlay ?: return, mAudioConfig ?: return)

            mEditorSelectMusicVM.currentMusic = GsonUtils.fromJson(mVideoEditRecode.bgmSetBean?.bgmMusicItemJson, EditorMusicItemVo::class.java)
        }
        // finish is only requested here. The rest of the method still runs, with a null item.
        if (mEditorSelectMusicVM.currentMusic == null) {
            activity?.finish()
        }

        setData(mEditorSelectMusicVM.currentMusic)

        // Selections from the view model load the chosen track when the action type is 3.
        mEditorSelectMusicVM.bindSelectMusicLd(this) {
            // action type 3: a music item was chosen
            if (it.first == 3) {
                choiceMusicToEditor(it.second)
            }
        }

        initUI()
    }

    /**
     * Sets up the slicer and both volume sliders from the config, scaling 0 to 1 volumes by 100.
     * When isReserve is set, the video volume slider is greyed out and stops taking input.
     */
    private fun initUI() {
        mAudioConfig?.run {
            initSliceView(playStartTime, playEndTime)
            seek_video_volume.progress = (mVideoEditRecode.videoVolume * 100).toInt()
            seek_back_volume.progress = (volume * 100).toInt()
        }
        seek_video_volume.also {
            it.progressDrawable =
                if (mVideoEditRecode.isReserve) ResourcesCompat.getDrawable(it.resources, R.drawable.editor_music_seek_bar_enable_false, null)
                else ResourcesCompat.getDrawable(it.resources, R.drawable.editor_music_seek_bar, null)
            it.thumb =
                 if (mVideoEditRecode.isReserve) ResourcesCompat.getDrawable(it.resources, R.drawable.ic_editor_music_thumb_enable_false, null)
                else ResourcesCompat.getDrawable(it.resources, R.drawable.ic_editor_music_thumb, null)
            it.thumbOffset = 0
            it.isClickable = !mVideoEditRecode.isReserve
            it.isEnabled = !mVideoEditRecode.isReserve
            it.isFocusable = !mVideoEditRecode.isReserve
        }

    }


    override fun layoutResId(): Int = R.layout.fragment_editor_single_music_setting

    override fun onForeground(fg: Boolean) {
    }

    companion object {
        /**
         * Pass a positive dubbing id to edit that dubbing track. Pass 0 or a negative value to
         * edit the background music.
         */
        fun getInstance(dubbingBeanId: Long): EditorSingleMusicSettingFragment {
            return EditorSingleMusicSettingFragment().apply {
                arguments = Bundle().apply {
                    putLong("trans_flag_1", dubbingBeanId)
                }
            }
        }
    }
}
