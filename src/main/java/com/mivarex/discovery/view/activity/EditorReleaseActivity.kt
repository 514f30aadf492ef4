/*
 * Turns the current editor session into a saved video file and cover image, shows generation
 * progress, and then lets the user publish the result or keep it locally. `initOnce` wires up the
 * buttons, starts a once-per-second stall watchdog and calls `generateVideo`. The `saveVideo`
 * progress callbacks update `circle_progress`. At 100 they merge the dubbing track and save a
 * local draft on the IO dispatcher, then set `isSuccess` on the main thread. `isSuccess` gates the
 * publish, save, preview and back actions. `mVideoPath`, `mCoverPath`, `matchMd5` and `mDbId` are
 * written during generation and read later by `uploadSquare` and `stopGenerate`.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.base.BaseAlertDialog
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.getFileFolder
import com.mivarex.discovery.dataengine.bury.AppNormalDot
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ShareEditVo
import com.mivarex.discovery.pojo.VideoDo
import com.mivarex.discovery.record.protocol.RecordEnum
import com.mivarex.discovery.view.adapter.BindingAdapter
import com.mivarex.discovery.view.widget.dialog.generateEditorReleaseDialog
import com.mivarex.discovery.viewmodel.EditorChoiceVideoVM
import com.mivarex.discovery.viewmodel.EditorDraftVM
import com.mivarex.discovery.viewmodel.MomentPublishVM
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import kotlinx.android.synthetic.main.act_editor_release.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.jetbrains.anko.attempt
import java.io.File
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class EditorReleaseActivity : BaseActivity() {
    internal val mVideoEditorManager by lazy { VideoEditorManager.getInstance() }
    private val mVideoEditorVM by lazy { EditorChoiceVideoVM.getInstance() }

    internal val mEditorDraftVM by viewModels<EditorDraftVM>()
    private val mPublishVM by viewModels<MomentPublishVM>()
    private val mVideoEditRecode by lazy { VideoEditRecode.getInstance() }
    private val mGlobalVM by lazy { GlobalVM.getInstance() }

    /**
     * Read once when the activity is constructed, so it keeps the package name the recode
     * singleton held at that moment.
     */
    private val pkgName = mVideoEditRecode.packName
    /**
     * Stays empty until `generateVideo` runs. It names the cover folder and is later stored as
     * both the match MD5 and the video MD5.
     */
    private var matchMd5 = ""
    /**
     * Assigned inside `generateVideo`'s `attempt` block. If that block throws before this
     * assignment, any later read throws `UninitializedPropertyAccessException`.
     */
    lateinit var mVideoPath: String
    lateinit var mCoverPath: String
    private val bubbleContent by lazy { mVideoEditRecode.getAllBubbleContent() }
    private val killNumber by lazy { mVideoEditRecode.killNumber }
    private val isVictory by lazy { mVideoEditRecode.isVictory }
    /**
     * `getStringExtra` returns null when the extra is absent, so these values may be null.
     */
    private val editorFilePath by lazy { intent.getStringExtra("trans_flag_1") }
    internal val createType by lazy { intent.getStringExtra("trans_flag_2") }
    internal val fromPage by lazy { intent.getStringExtra("trans_flag_3") }
    private val fromPage4_3 by lazy { intent.getStringExtra("trans_flag_4") }

    /**
     * Recorded just before generation starts and passed to `saveToLocal` once the video is
     * complete.
     */
    var generateStartTime = 0L
    /**
     * Overwritten on every progress callback with the byte length of the file path that callback
     * reported.
     */
    var generateVideoSize = 0L

    private var timerTask: TimerTask? = null
    private var timeOutJob: Timer? = null
    /**
     * Last progress value the watchdog saw. `timeOut` counts consecutive ticks on which the
     * progress did not change.
     */
    private var currentProcess = 0
    private var timeOut = 0

    /**
     * Watchdog that aborts generation when progress stops moving. Any change in progress resets
     * the counter, so only an uninterrupted stall triggers the abort.
     */
    private fun startTimer() {
        timerTask = object : TimerTask() {
            override fun run() {
                if (currentProcess == circle_progress.progress) {
                    timeOut++
                    LogUtils.iTag("BSVideoEditor", "generate process pause $timeOut s")
                    // After 15 unchanged ticks (about 15 seconds with no progress) it shows an
                    // error, stops generation and closes the screen.
                    if (timeOut >= 15) {
                        ToastUtils.showLong(getString(R.string.app_editor_video_generate_error))
                        stopGenerate()
                        finish()
                    }
                } else {
                    LogUtils.iTag("BSVideoEditor", "generate process $timeOut s")
                    currentProcess = circle_progress.progress
                    timeOut = 0
                }
            }
        }
        // Cancels any earlier `Timer` first, so repeated calls leave only one watchdog running.
        timeOutJob?.cancel()
        timeOutJob = null
        timeOutJob = Timer()
        // First tick after one second, then every second, on the `Timer`'s own thread rather than
        // the main thread.
        timeOutJob?.schedule(timerTask, 1000L, 1000L)
    }

    override fun layoutResId(): Int = R.layout.act_editor_release
    override fun initOnce() {
        super.initOnce()
        AppNormalDot.dotCorePageBrowsing(
            fromPage4_3 ?: "",
            "video_quickrelease_page",
            GlobalVM.getInstance().loginStateInt
        )
        btn_back.clickThrottleFirst(mDis) {
            onBackPressed()
        }

        hideStatusBarAndNavigationBar()

        // Publishing is allowed only after generation has finished; before that the user just sees
        // a "still creating" toast.
        btn_save_and_release.clickThrottleFirst(mDis) {
            if (isSuccess) {
                uploadSquare()
            } else {
                ToastUtils.showLong(context.getString(R.string.editor_video_wating_create))
            }
        }
        // The video was already written to local storage during generation, so saving here only
        // reports `RESULT_OK` and closes.
        btn_save_local.clickThrottleFirst(
            mDis
        ) {
            if (isSuccess) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                ToastUtils.showLong(context.getString(R.string.editor_video_wating_create))
            }
        }

        view_click_cover.clickThrottleFirst(mDis) {
            if (isSuccess)
                EditorVideoPreviewActivity.start(this@EditorReleaseActivity, mVideoPath)
        }

        BindingAdapter.loadVideoCoverCorners(
            iv_progress_image,
            editorFilePath,
            4
        )

        // Displays the manager's playable duration adjusted for playback speed, formatted by
        // `DateUtil`.
        tv_duration.text =
            DateUtil.strFromTime(mVideoEditorManager.getTotalCanPlayDurationBySpeed().toInt())
        // The start time and the watchdog are set before `generateVideo`, so a stall is measured
        // from the moment generation begins.
        generateStartTime = System.currentTimeMillis()
        startTimer()

        // `attempt` only catches exceptions thrown synchronously while setting up generation.
        // Failures that arrive later come through the progress callback as -1.
        generateVideo().error?.run {
            LogUtils.iTag("generate fail")
            printStackTrace()
            ToastUtils.showLong(getString(R.string.app_editor_video_generate_error))
            finish()
        }

        et_release_title.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Shows the title length over 20; for example, typing "Hello" shows "5/20". This
            // watcher does not enforce the limit.
            override fun afterTextChanged(p0: Editable?) {
                val titleName = et_release_title.text.toString()
                tv_txt_count.text = "${titleName.length}/20"
            }

        })

    }

    /**
     * Becomes true only in the main-thread completion branch of `generateVideo`, after the dubbing
     * merge and the draft save.
     */
    var isSuccess = false
    private var getCoverBitmapJob: Job? = null

    override fun onDestroy() {
        super.onDestroy()
        // Stops the watchdog so it cannot call `finish` or touch the views after the activity is
        // destroyed.
        timerTask?.cancel()
        timerTask = null

        timeOutJob?.cancel()
        timeOutJob = null

        getCoverBitmapJob?.cancel()
    }


    /**
     * Holds the back-press confirmation dialog so that completing generation can dismiss it if it
     * is still showing.
     */
    var mDialog: BaseAlertDialog? = null
    /**
     * Zero until `saveToLocal` returns the draft id during generation.
     */
    var mDbId = 0L
    private var mShareVo: ShareEditVo? = null
    /**
     * Needs a non-empty title. It builds a `ShareEditVo` around a `VideoDo` that describes the
     * generated file, then hands it to `MomentPublishVM`.
     */
    private fun uploadSquare() {
        val titleName = et_release_title.text
        if (titleName.isNullOrEmpty()) {
            ToastUtils.showLong(R.string.app_share_edit_title_toast)
            return
        }
        val shareEditVo = ShareEditVo()
        shareEditVo.description =
            et_release_title.text.toString().run { if (this.isEmpty()) null else this }

        val videoDo = VideoDo()
        videoDo.killNumber = killNumber
        videoDo.isVictory = isVictory
        // The duration is measured from the finished file at `mVideoPath`, not taken from the
        // editor state.
        videoDo.duration = AppUtil.getVideoDurationLong(mVideoPath)
        videoDo.videoType = RecordEnum.VideoType.EDITOR_CUT
        val calendar = Calendar.getInstance()
        videoDo.timeStamp = calendar.time
        videoDo.matchMd5 = matchMd5
        videoDo.videoMd5 = matchMd5
        videoDo.videoPath = mVideoPath
        videoDo.dbId = mDbId
        videoDo.coverPath = mCoverPath
        videoDo.pkgName = pkgName
        shareEditVo.videoDo = videoDo
        shareEditVo.bgm = 2
        shareEditVo.isOpenShare = true
        shareEditVo.gameName = GlobalHelper.getGameName(pkgName)
        shareEditVo.acctVo = mGlobalVM.acctVo
        shareEditVo.word = bubbleContent
        mShareVo = shareEditVo


        // The publish callback sets `RESULT_OK` and closes the screen.
        mShareVo?.run {
            mPublishVM.publish(this@EditorReleaseActivity, this) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }


    /**
     * Returns an `attempt` result whose `error` field is non-null if any step here throws.
     */
    private fun generateVideo() = attempt {
        //调用SDK的视频合成接口
        LogUtils.iTag("BSVideoEditor", "start generateVideo")
        matchMd5 = mVideoEditorVM.getEditorVideoMatchMd5()
        mVideoEditRecode.matchMd5 = matchMd5
        // The video is written to the album directory under the entity file name. The cover goes
        // into a folder keyed by `matchMd5`.
        mVideoPath =
            File(Constants.SAVE_ALBUM_REMOTE_PATH, mVideoEditorVM.getEntityFileName()).absolutePath
        mCoverPath =
        File(Utils.getApp().getFileFolder("sharktime", matchMd5), mVideoEditorVM.getEntityCoverFileName()).absolutePath
        // Creates the cover file (and any missing parent folders) before the editor is asked to
        // write into it.
        FileUtils.createOrExistsFile(mCoverPath)
        // Zero for both cut times means no trim; the video is cut only if either bound is
        // non-zero.
        if (mVideoEditRecode.cutStartTime != 0L || mVideoEditRecode.cutEndTime != 0L) {
            mVideoEditorManager.cutVideo(
                mVideoEditRecode.cutStartTime, mVideoEditRecode.cutEndTime
            )
        }
        mVideoEditorManager.applyBGM()
        // When `isReserve` is set, the original audio is muted; otherwise the volume recorded by
        // the editor is applied.
        if (mVideoEditRecode.isReserve)
            mVideoEditorManager
                .setVideoVolume(0F, true)
        else mVideoEditorManager.setVideoVolume(mVideoEditRecode.videoVolume, true)
        mVideoEditorManager.saveVideo(
            mVideoPath,
            mCoverPath
        ) { nProgress, videoPath ->
            LogUtils.iTag("BSVideoEditor", "TXVideoEditor", "$nProgress $videoPath")
            // The callback may run off the main thread, so each progress report is handled in a
            // main-dispatcher coroutine.
            GlobalScope.launch(Dispatchers.Main) {
                generateVideoSize = FileUtils.getLength(videoPath)
                // All three conditions must hold for success. For example, progress 100 with a
                // zero-length file falls into the last branch and only moves the progress bar.
                if (nProgress == 100 && videoPath.isNotEmpty() && generateVideoSize > 0) {
                    // Merging the dubbing track and saving the draft run on the IO dispatcher; the
                    // UI update then switches back to main.
                    launch(Dispatchers.IO) {
                        mVideoEditorManager.insertDubbingToVideo(videoPath, mVideoPath)
                        mDbId = mEditorDraftVM.saveToLocal(
                            generateStartTime, mCoverPath, createType, fromPage
                        )

                        launch(Dispatchers.Main) {
                            // Views are accessed with `?.` because the layout may be gone if the
                            // activity finished while IO work was running.
                            circle_progress?.progress = nProgress
                            tv_release_tip?.text = getString(R.string.editor_video_create_finish)
                            iv_play_editor_video?.visibility = View.VISIBLE
                            isSuccess = true
                            if (mDialog != null && mDialog!!.isShowing)
                                mDialog?.dismiss()

                            // Once the local copy exists, the first draft and its files are
                            // deleted and the editor screen is closed.
                            mEditorDraftVM.deleteDraftFirst()
                            mEditorDraftVM.deleteDraftFile()

                            ActivityUtils.finishActivity(EditorVideoActivity::class.java)
                        }

                    }
                } else if (nProgress == -1) {
                    ToastUtils.showLong(getString(R.string.app_editor_video_generate_error))
                    finish()
                } else {
                    circle_progress?.progress = nProgress
                }

            }
        }
    }


    /**
     * After success, back releases the editor manager and returns `RESULT_OK`. Before success, it
     * shows a dialog whose confirm action runs `stopGenerate` and whose other action does nothing.
     */
    override fun onBackPressed() {
        if (isSuccess) {
            mVideoEditorManager.release()
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            mDialog = generateEditorReleaseDialog(
                true, {
                    stopGenerate()
                }, {})
        }
    }

    /**
     * Deletes the partly written output, clears stickers, background music, volume and the pending
     * cut, then closes the screen. It reads `mVideoPath`, so it relies on `generateVideo` having
     * assigned it.
     */
    private fun stopGenerate() {
        FileUtils.delete(File(mVideoPath))
        mVideoEditorManager.setStaticSticker(null)
        mVideoEditorManager.setSubtitleSticker(null)
        mVideoEditorManager.removeBgm()
        mVideoEditorManager.setVideoVolume(0f, true)
        mVideoEditorManager.cancelCutVideo()
        finish()
    }
}
