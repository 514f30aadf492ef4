/*
 * Records audio and saves it to a named audio store. The record button checks microphone
 * permission, stops any playing preview and starts recording through AudioStoreVM. It then opens a
 * dialog that draws the live sound level. Confirming stops the recording and asks for a name. The
 * name is checked for duplicates before the file path is saved. Cancelling either dialog deletes
 * the recorded file. onItemClick is empty here, and subclasses override it.
 */
package com.mivarex.discovery.view.activity

import androidx.activity.viewModels
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.CommonDbActivity
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.util.JunkUtil.clickThrottleFirst
import com.mivarex.discovery.databinding.ActAudioRecordStoreBinding
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.pojo.AudioStoreVo
import com.mivarex.discovery.view.widget.AudioRecordStoreDialog
import com.mivarex.discovery.view.widget.dialog.generateSaveAudioStoreDialog
import com.mivarex.discovery.viewmodel.AudioStoreVM
import com.pritelor.discovery.videoeditor.utils.audio.AudioPlayManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.topPadding

open class AudioRecordStoreActivity : CommonDbActivity<ActAudioRecordStoreBinding>() {
    private val mAudioStoreVM by viewModels<AudioStoreVM>()
    override fun layoutResId(): Int {
        return R.layout.act_audio_record_store
    }

    /**
     * Assigned only after the dialog is shown; the level callback uses a null-safe call, so levels
     * that arrive while this is null are skipped.
     */
    private var recordDialog: AudioRecordStoreDialog? = null

    override fun initOnce() {
        super.initOnce()
        mBinding.apply {
            toolbar.topPadding = BarUtils.getStatusBarHeight()
            // ivClose is nullable in the binding, so the close click is wired only where the
            // layout has that view.
            ivClose?.clickThrottleFirst {
                onBackPressed()
            }
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }//返回

            ivRecordBtn.clickThrottleFirst {
                AppNormalDot.dotKeyIconClick("/creation/record", "recording", "icon")
                //先检查录音权限
                JunkUtil.checkAudioRecordPermission{
                    recordStart()
                }
            }
        }
    }

    //开始录制
    private fun recordStart() {
        // Stops the shared preview player if it is playing before recording begins.
        AudioPlayManager.instance.getMusicPreAudioPlay().apply {
            if (isPlayState()) stop()
        }
        // Each reported level is truncated to Int and passed to the dialog's wave drawing.
        mAudioStoreVM.startRecordAudio {
            recordDialog?.recordSoundWave(it.toInt())
        }
        // The callback gets true to keep the recording and false to discard it; both branches stop
        // the recording and receive the resulting file.
        AudioRecordStoreDialog(this) {
            if (it) {//保存
                mAudioStoreVM.stopRecord { file ->
                    //结束录制
                    LogUtils.i("save record audio path ${file?.absolutePath}")
                    // A null file means there is nothing to save, so a save-failed toast is shown
                    // instead of the name dialog.
                    file?.let { recordFile ->
                        GlobalScope.launch(Dispatchers.Main) {
                            // The default name uses today's date and today's count plus one; with
                            // two recordings already saved today, the number shown is 3.
                            val audioName = StringUtils.getString(
                                R.string.app_audio_record_store_save_name,
                                DateUtil.getStringByFormat(Date(), "yyyy.MM.dd"),
                                mAudioStoreVM.getTodayCount() + 1
                            )
                            AppNormalDot.dotKeyIconClick("/creation/record", "save_record", "icon")
                            generateSaveAudioStoreDialog(
                                audioName,
                                {//取消保存
                                    LogUtils.i("delete record file")
                                    // Cancelling the name dialog removes the recorded file, so
                                    // nothing unsaved is left on disk.
                                    FileUtils.delete(recordFile)
                                },
                                { saveDialog, inputView ->
                                    LogUtils.i("save record file")
                                    AppNormalDot.dotKeyIconClick("/creation/record", "save_button", "button")
                                    // 判断数据库是否重名
                                    mAudioStoreVM.getAudioListByName(0, inputView.getInput()) {
                                        if (inputView.isLengthOverFlow()) return@getAudioListByName
                                        if (it.isNotEmpty()) {
                                            inputView.showErrorTip(getString(R.string.app_audio_record_same_name))
                                        } else {
                                            // Stores the recording's path under the typed name;
                                            // the dialog closes only after this succeeds past the
                                            // checks.
                                            mAudioStoreVM.saveAudio(
                                                0,
                                                inputView.getInput(),
                                                recordFile.absolutePath
                                            )//保存文件
                                            saveDialog?.dismiss()
                                        }
                                    }
                                }
                            )
                        }
                    } ?: ToastUtils.showShort(getString(R.string.app_tts_save_fail))
                }
            } else mAudioStoreVM.stopRecord {//删除
                // Discarding deletes whatever file stopRecord returned.
                LogUtils.i("cancel record ,delete file ${it?.absolutePath}")
                FileUtils.delete(it)
            }
        }.apply {
            show()
            recordDialog = this
        }
    }

    /**
     * Empty hook; the landscape subclass overrides it to return the item.
     */
    open fun onItemClick(audioStoreVo: AudioStoreVo) {

    }

}
