/*
 * Drives the voice-over panel of the video editor. A press-and-hold button records narration over
 * the playing video, and the take is stored as an EditorDubbingBean in the shared edit record. A
 * press registers a fresh bean with the editor manager and resumes playback. The release stops or
 * discards the take. The view model's record result then fills in the bean's paths and duration,
 * pitch-shifts it when the chosen voice type asks for it, and hands it to the activity.
 * currentDubbing and currentDubType hold the panel's state, and updateUI redraws the panel from
 * them after each change.
 */
package com.mivarex.discovery.view.fragment.editor

import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseFragment
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.view.activity.EditorMusicActivity
import com.mivarex.discovery.view.activity.EditorVideoActivity
import com.mivarex.discovery.view.widget.EditorChoiceDubbingTypeDialog
import com.mivarex.discovery.view.widget.dialog.generateDeleteDubbingDialog
import com.mivarex.discovery.viewmodel.EditorDubbingVM
import com.pritelor.discovery.videoeditor.bean.DubbingTypeBean
import com.pritelor.discovery.videoeditor.bean.EditorDubbingBean
import com.pritelor.discovery.videoeditor.utils.DubbingConfig
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class EditorDubbingFragment: BaseFragment() {
    internal val mDubbingVM by viewModels<EditorDubbingVM>()
    internal val mVideoEditorManager by lazy { VideoEditorManager.instance }
    internal val mVideoEditRecode by lazy { VideoEditRecode.instance }
    /**
     * The voice type picked in the dialog. It is null only when an opened bean's dubType matches
     * no entry of DubbingConfig.typedArray, and the label then falls back to the generic string.
     */
    internal var currentDubType: DubbingTypeBean? = null
    /**
     * The bean being shown or recorded. initDubbingBean and clearDubbingBean copy it into
     * mVideoEditRecode.currentDubbing.
     */
    internal var currentDubbing: EditorDubbingBean? = null

    /**
     * Playback positions read from mVideoEditRecode.currentTime at press and release. Their
     * difference, not wall-clock time, decides whether a take is kept.
     */
    internal var recordStartTime: Long = 0
    internal var recordEndTime: Long = 0
    /**
     * The delayed start launched on press. It is cancelled on release, so a tap shorter than the
     * wait never starts the recorder.
     */
    internal var recordJob: Job? = null

    override fun layoutResId(): Int {
        return R.layout.fragment_editor_dubbing
    }

    override fun onForeground(isForeground: Boolean) {
    }

    /**
     * Loads the panel for an existing take found by its wav path, or for a new take when the path
     * is null or empty. Example: a path that matches no bean in dubbingBeans leaves currentDubbing
     * null and resets the type to the default, the same as an empty path.
     */
    fun initDubbingBean(dubbingPath: String? = null) {
        if (dubbingPath.isNullOrEmpty()) {
            currentDubType = DubbingConfig.defaultDubbingType()
            currentDubbing = null
            mVideoEditRecode.currentDubbing = currentDubbing
        } else {
            val dubbingBeans = mVideoEditRecode.dubbingBeans
            currentDubbing = dubbingBeans?.find { it.dubbingWavLocalPath == dubbingPath }
            if (currentDubbing != null) {
                mVideoEditRecode.currentDubbing = currentDubbing
                currentDubType = null
                // Picks the voice type whose type code equals the bean's dubType. With no match,
                // currentDubType stays null.
                for (tab in DubbingConfig.typedArray) {
                    val type = tab.type
                    if (type == currentDubbing?.dubType) {
                        currentDubType = tab
                        break;
                    }
                }
            } else {
                currentDubType = DubbingConfig.defaultDubbingType()
                mVideoEditRecode.currentDubbing = currentDubbing
            }
        }
        updateUI()
    }

    override fun initOnce() {
        super.initOnce()
        requireView().findViewById<ImageView>(R.id.iv_dub_back).clickThrottleFirst(
            mDis, clickAction = {
                (activity as? EditorVideoActivity)?.showMenuFragment()
            }
        )
        requireView().findViewById<LinearLayout>(R.id.layout_diacritic).clickThrottleFirst(
            mDis,
            clickAction = {
                showDubbingTypeDialog()
            }
        )
        requireView().findViewById<LinearLayout>(R.id.layout_change_volume).clickThrottleFirst(
            mDis, clickAction = {
                if (currentDubbing == null) {
                    currentDubbing = EditorDubbingBean()
                    mVideoEditorManager.setDubbingBean(currentDubbing!!, false)
                }
                EditorMusicActivity.showDubbingVolumeManagerUI(
                    activity ?: return@clickThrottleFirst,
                    currentDubbing!!.dubbingId
                )
            }
        )
        requireView().findViewById<LinearLayout>(R.id.layout_delete).clickThrottleFirst(
            mDis, clickAction = {
                activity?.generateDeleteDubbingDialog {
                    clearDubbingBean()
                }
            }
        )
        requireView().findViewById<ImageView>(R.id.iv_touch_record).setOnTouchListener(
            object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        LogUtils.iTag("BSVideoEditor", "touch down recording dubbing")
                        // The start position is read at the press, before the 500 ms wait, and
                        // becomes the new bean's dubbingStartTime.
                        recordStartTime = mVideoEditRecode.currentTime
                        // recording only starts after the button has been held for a short moment
                        recordJob = lifecycleScope.launch {
                            delay(500)
                            LogUtils.iTag("BSVideoEditor", "start recording dubbing")
                            mDubbingVM.startRecord { volume ->
                                requireView().findViewById<ImageView>(R.id.iv_voice_level)
                                    .setImageResource(calcVolumeLevel(volume))
                            }
                            // Only a take that actually starts replaces currentDubbing, so a short
                            // tap leaves the shown bean untouched.
                            currentDubbing = EditorDubbingBean()
                            currentDubbing?.dubType = currentDubType?.type ?: -1
                            currentDubbing?.dubbingStartTime = recordStartTime

                            mVideoEditorManager.setDubbingBean(currentDubbing!!, false)

                            // This flag is what lets cancelRecord and stopRecord tell that a
                            // recorder was started.
                            mVideoEditRecode.isRecordDubbing = true
                            mVideoEditorManager.resumePlay()
                        }
                    } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
                        LogUtils.iTag("BSVideoEditor", "touch up recording dubbing: ${event.action}")
                        recordEndTime = mVideoEditRecode.currentTime
                        recordJob?.cancel()
                        // Example: pressed at 5000 and released at 5800 gives 800, which is under
                        // 1000, so the take is cancelled. Released at 6200, it gives 1200 and the
                        // take is stopped and kept. A release inside the 500 ms wait cancels the
                        // job before it sets isRecordDubbing.
                        if (recordEndTime - recordStartTime < 1000) {
                            cancelRecord()
                        } else {
                            stopRecord()
                        }
                    }
                    // Returning true claims the whole touch stream, so the matching UP or CANCEL
                    // comes back to this listener.
                    return true
                }
            }
        )
        mDubbingVM.bindRecordResultLd(this) { wav ->
            // The held take becomes the recording of the bean registered at press time, in the
            // chosen voice when its type shifts the pitch, and goes into the edit as a take from
            // the audio store does (label, player, undo step).
            val bean = currentDubbing ?: return@bindRecordResultLd updateUI()
            lifecycleScope.launch {
                // A type that is absent from typedArray, or whose value is 0, keeps the raw
                // recording. Any other value is the pitch passed to transferDubbing.
                val pitch = DubbingConfig.typedArray.find { it.type == bean.dubType }?.value ?: 0f
                if (pitch != 0f) {
                    // The shifted copy sits beside the raw wav with a voice_ prefix, so take.wav
                    // becomes voice_take.wav in the same folder.
                    val voice = File(wav.parentFile, "voice_${wav.name}").absolutePath
                    withContext(Dispatchers.IO) { mDubbingVM.transferDubbing(wav.absolutePath, voice, pitch) }
                    bean.dubbingTransferWavPath = voice
                }
                bean.dubbingWavLocalPath = wav.absolutePath
                bean.dubbingTotalTime = AppUtil.getAudioDurationLong(wav.absolutePath)
                // addDubbing adds the bean to the edit's list again.
                mVideoEditRecode.dubbingBeans?.remove(bean)
                (activity as? EditorVideoActivity)?.addDubbing(bean, true)
                updateUI()
            }
        }
        updateUI()
    }

    fun cancelRecord() {
        LogUtils.iTag("BSVideoEditor", "cancel recording dubbing")
        // The guard means a release that never started the recorder neither cancels it nor pauses
        // playback. The start position is cleared to 0 after each finished or dropped take.
        if (mVideoEditRecode.isRecordDubbing) {
            recordEndTime = mVideoEditRecode.currentTime
            recordStartTime = 0
            mVideoEditRecode.isRecordDubbing = false
            mDubbingVM.cancelRecord()
            mVideoEditorManager.pausePlay()
        }
    }

    fun stopRecord() {
        LogUtils.iTag("BSVideoEditor", "stop recording dubbing")
        // Same steps as cancelRecord, except that the view model's stopRecord is called, which
        // leads to the record result handled in initOnce.
        if (mVideoEditRecode.isRecordDubbing) {
            recordEndTime = mVideoEditRecode.currentTime
            recordStartTime = 0
            mVideoEditRecode.isRecordDubbing = false
            mDubbingVM.stopRecord()
            mVideoEditorManager.pausePlay()
        }
    }

    private fun showDubbingTypeDialog() {
        activity?.let { context ->
            EditorChoiceDubbingTypeDialog(context)
                .setDubTypeBlock {
                    // Changing the voice rewrites the current bean's dubType and registers it with
                    // the manager again. With no bean, the choice only applies to the next take.
                    currentDubType = it
                    if (currentDubbing != null) {
                        currentDubbing!!.dubType = currentDubType!!.type
                        mVideoEditorManager.setDubbingBean(currentDubbing!!, false, false)
                    }
                    updateUI()
                }.show()
        }
    }

    //更新UI设置
    fun updateUI() {
        LogUtils.iTag("BSVideoEditor", "show dubbing fragment $currentDubbing")
        // The first showing sets the bean before the fragment has its view; initOnce updates then.
        view ?: return
        // A legal bean shows the delete button in place of the record button and level meter.
        // Otherwise recording is offered, and the meter is reset to the image for volume 0, which
        // is level 1.
        if (currentDubbing?.isLegal() == true) {
            requireView().findViewById<LinearLayout>(R.id.layout_delete)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_touch_record)?.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_voice_level)?.visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout>(R.id.layout_delete)?.visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_touch_record)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_voice_level)?.visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_voice_level)
                ?.setImageResource(calcVolumeLevel(0.0))
        }
        if (currentDubType == null) {
            requireView().findViewById<TextView>(R.id.tv_editor_dub_diacritic)
                ?.setText(StringUtils.getString(R.string.app_editor_dub_diacritic))
        } else {
            requireView().findViewById<TextView>(R.id.tv_editor_dub_diacritic)
                ?.setText(currentDubType!!.name)
            requireView().findViewById<TextView>(R.id.tv_editor_dub_diacritic)?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                if (currentDubType!!.type == -1) R.drawable.ic_editor_dub_diacritic else R.drawable.ic_editor_dub_diacritic_checked,
                0,
                0
            )
        }
    }

    //删除
    fun clearDubbingBean(isRecord: Boolean = true) {
        if (currentDubbing != null) {
            // Only an existing bean is removed from the editor. The shared and local bean and the
            // type are reset either way, so the panel returns to offering a new recording.
            mVideoEditorManager.removeDubbingBean(currentDubbing!!, isRecord)
        }
        mVideoEditRecode.currentDubbing = null
        currentDubbing = null
        currentDubType = DubbingConfig.defaultDubbingType()
        updateUI()
    }

    //计算音量动画资源
    internal fun calcVolumeLevel(volume: Double): Int {
        // The ranges are closed and checked in order, so a boundary goes to the lower level. For
        // example, 15.0 gives level 1, 22.3 gives level 3 and 30.0 gives level 4. Negative or NaN
        // values match no range and fall through to level 5.
        when {
            volume in 0.0..15.0 -> {
                return R.drawable.ic_editor_dubbing_voice_level_1
            }

            volume in 15.0..20.0 -> {
                return R.drawable.ic_editor_dubbing_voice_level_2
            }

            volume in 20.0..25.0 -> {
                return R.drawable.ic_editor_dubbing_voice_level_3
            }

            volume in 25.0..30.0 -> {
                return R.drawable.ic_editor_dubbing_voice_level_4
            }

            volume>=30.0->{
                return R.drawable.ic_editor_dubbing_voice_level_5
            }
        }
        return R.drawable.ic_editor_dubbing_voice_level_5
    }
}
