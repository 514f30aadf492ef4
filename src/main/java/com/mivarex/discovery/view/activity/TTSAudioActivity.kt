/*
 * Turns typed text into speech: the user can preview it aloud through AudioStoreVM or generate an
 * audio file that is then saved to the store. Before either action, any music preview playing in
 * the shared AudioPlayManager and any running TTS are stopped, so the two do not overlap. A text
 * watcher keeps the clear and preview controls enabled only while the field holds text, and it
 * updates the character counter. generateAudio picks a fresh file path, passes it to ttsAudio, and
 * records the file with saveAudio only when the callback reports success.
 */
package com.mivarex.discovery.view.activity

import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.CommonDbActivity
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.databinding.ActTtsAudioBinding
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.pojo.AudioStoreVo
import com.mivarex.discovery.viewmodel.AudioStoreVM
import com.pritelor.discovery.videoeditor.utils.audio.AudioPlayManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import org.jetbrains.anko.topPadding
import java.io.File

open class TTSAudioActivity : CommonDbActivity<ActTtsAudioBinding>() {
    private val mAudioStoreVM by viewModels<AudioStoreVM>()
    /**
     * Target of the current generation; generateAudioPath replaces it on each generate click, so
     * each result gets its own file.
     */
    private var mAudioFile: File? = null

    /**
     * 是否第一次触发编辑框输入
     */
    private var isFirstInput = true


    override fun layoutResId(): Int {
        return R.layout.act_tts_audio
    }

    override fun initOnce() {
        super.initOnce()
        mBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        mBinding.ivClose?.let {
            // ivClose is nullable in the binding, so this close handler is attached only when that
            // view exists.
            it.clickThrottleFirst {
                onBackPressed()
            }
        }
        // Pads the toolbar by the status bar height so its content sits below the status bar.
        mBinding.toolbar.topPadding = BarUtils.getStatusBarHeight()
        mBinding.btnClear.clickThrottleFirst {
            //不在生成音频
            mAudioStoreVM.stopTTS()
            // Setting empty text fires afterTextChanged, which disables the clear and preview
            // controls and resets the counter to 0/1000.
            mBinding.etTtsContent.setText("")
        }
        mBinding.btnGenerateAudio.clickThrottleFirst {
            with(AudioPlayManager.getInstance().getMusicPreAudioPlay()) {
                if (isPlayState()) {
                    stop()
                }
            }
            mAudioStoreVM.stopTTS()
            AppNormalDot.dotKeyIconClick(
                "/creation/tts", "generate_button", "button"
            )

            //文本内容
            val audioContent =
                mBinding.etTtsContent.text.toString()

            //输入为空
            if (audioContent.isEmpty()) {
                // By this point music and TTS are already stopped and the click is logged, but no
                // file is created.
                return@clickThrottleFirst
            }
            // TTS was stopped above; the preview view is reset to its stop state here at once, as
            // callOnClick would run the preview handler's stopTTS only after generation started.
            if (mBinding.previewAudioView.isPlay) {
                mBinding.previewAudioView.changeStateToStop()
            }
            generateAudio(audioContent)
        }
        // Starts disabled to match the empty field; the text watcher enables it once text is
        // entered.
        mBinding.previewAudioView.isEnabled = false
        mBinding.previewAudioView.clickThrottleFirst {
            AppNormalDot.dotKeyIconClick(
                "/creation/tts", "audition", "icon"
            )

            if (mBinding.previewAudioView.isPlay) {
                mAudioStoreVM.stopTTS()
                mBinding.previewAudioView.changeStateToStop()
            } else {
                with(AudioPlayManager.getInstance().getMusicPreAudioPlay()) {
                    if (isPlayState()) {
                        stop()
                    }
                }
                mBinding.previewAudioView.changeStateToPlay()
                // The completion callback returns the view to its stop state, so the icon follows
                // playback even when speech ends by itself.
                mAudioStoreVM.previewTTS(mBinding.etTtsContent.text.toString()) {
                    mBinding.previewAudioView.changeStateToStop()
                }
            }

        }

        mBinding.btnClear.isEnabled = false

        mBinding.etTtsContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // Any text change counts, including the clear button's setText, and the flag is
                // never reset, so the event is logged at most once per activity instance.
                if (isFirstInput) {
                    isFirstInput = false
                    AppNormalDot.dotKeyIconClick(
                        "/creation/tts",
                        "trigger_input_box",
                        "input_box"
                    )
                }


                val txt = mBinding.etTtsContent.text.toString()
                mBinding.previewAudioView.isEnabled = txt.isNotEmpty()
                mBinding.btnClear.isEnabled = txt.isNotEmpty()
                mBinding.previewAudioView.isEnabled = txt.isNotEmpty()
                // For example, 25 characters show "25/1000".
                mBinding.tvTxtCount.text = "${txt.length}/1000"
            }
        })
        //防止开始就显示键盘
        mBinding.etTtsContent.clearFocus()
    }

    private fun generateAudio(audioContent: String) {
        KeyboardUtils.hideSoftInput(this)
        // Must run before ttsAudio, which reads mAudioFile.
        generateAudioPath()
        ToastUtils.showShort(getString(R.string.app_tts_save_process))
        // The callback gets a success flag; only on true is the file stored through saveAudio,
        // with 1 as the first argument, the text and the file path.
        mAudioStoreVM.ttsAudio(audioContent,mAudioFile!!) {
            if (it) {
                mAudioStoreVM.saveAudio(1,
                    audioContent,
                    mAudioFile!!.absolutePath)
                ToastUtils.showShort(getString(R.string.app_tts_save_success))
            } else {
                ToastUtils.showShort(getString(R.string.app_tts_save_fail))
            }
        }
    }


    private fun generateAudioPath() {
        mAudioFile =
            File(Constants.AUDIO_STORE_CACHE_DIR, "${System.currentTimeMillis()}-1.mp3")
    }

    /**
     * Does nothing in this class; subclasses override it to react to a chosen audio item.
     */
    open fun onItemClick(audioStoreVo: AudioStoreVo) {}

    override fun onDestroy() {
        super.onDestroy()
        // Stops TTS and the shared music preview so neither keeps playing after the screen closes.
        mAudioStoreVM.stopTTS()
        AudioPlayManager.getInstance().getMusicPreAudioPlay().stop()
    }
}
