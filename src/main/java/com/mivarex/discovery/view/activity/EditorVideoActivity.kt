/*
 * Hosts the video editor screen. It loads a video from a saved draft or from JSON intent data,
 * importing one path directly or joining several paths first, then shows the preview with a
 * thumbnail timeline. Tab fragments swapped into one container add text bubbles, stickers,
 * dubbing, music, effects and cuts. Each bubble or sticker layer on the preview is paired with a
 * range label on the timeline, and the pair lists are searched both ways to keep times and
 * selection in step. Editing state lives in shared singletons. Undo arrives through onRevokeLast
 * from the observer registered between onResume and onStop. Every change ends in saveToDraft,
 * which copies the on-screen layers into the record before the draft view model stores it.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.hubert.guide.NewbieGuide
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.listener.OnPageChangedListener
import com.app.hubert.guide.model.GuidePage
import com.app.hubert.guide.model.RelativeGuide
import com.mivarex.discovery.BR
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.base.BaseFragment
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.discovery.common.util.sGson
import com.mivarex.discovery.common.widget.BsRoundButton
import com.mivarex.discovery.pojo.AudioStoreVo
import com.mivarex.discovery.pojo.EditorDraftItemVo
import com.mivarex.discovery.pojo.EditorMusicItemVo
import com.mivarex.discovery.view.fragment.editor.EditorDubbingFragment
import com.mivarex.discovery.view.fragment.editor.EditorMenuFragment
import com.mivarex.discovery.view.fragment.editor.EditorMusicEditFragment
import com.mivarex.discovery.view.widget.dialog.generateSaveEditorDialog
import com.mivarex.discovery.viewmodel.EditorDraftVM
import com.mivarex.discovery.viewmodel.EditorSelectMusicVM
import com.mivarex.discovery.viewmodel.EditorVideoVM
import com.mivarex.discovery.viewmodel.SSJPreviewVM
import com.pritelor.discovery.videoeditor.bean.EditorAnimatePasterBean
import com.pritelor.discovery.videoeditor.bean.EditorBubbleBean
import com.pritelor.discovery.videoeditor.bean.EditorCutBean
import com.pritelor.discovery.videoeditor.bean.EditorDubbingBean
import com.pritelor.discovery.videoeditor.bean.EditorPasterBase
import com.pritelor.discovery.videoeditor.bean.EditorPasterBean
import com.pritelor.discovery.videoeditor.bean.EditorVideoAudioBean
import com.pritelor.discovery.videoeditor.impl.EditorRecordChangeImpl
import com.pritelor.discovery.videoeditor.utils.EditorActionRecode
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.pritelor.discovery.videoeditor.utils.VideoEditRecodeObserver
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.pritelor.discovery.videoeditor.utils.VideoJoinerManager
import com.pritelor.discovery.videoeditor.utils.audio.AudioPlayManager
import com.pritelor.discovery.videoeditor.view.RangeView
import com.pritelor.discovery.videoeditor.view.VideoEditorLoadingDialog
import com.pritelor.discovery.videoeditor.view.VideoProgressControlBar
import com.pritelor.discovery.videoeditor.view.bubble.BubbleManager
import com.pritelor.discovery.videoeditor.view.bubble.DubbingLabelView
import com.pritelor.discovery.videoeditor.view.bubble.LoadConfigFromAssetManager
import com.pritelor.discovery.videoeditor.view.bubble.TxtBubbleLabelView
import com.pritelor.discovery.videoeditor.view.bubble.VideoBubbleViewParams
import com.pritelor.discovery.videoeditor.view.bubble.VideoLayerOperationView
import com.pritelor.discovery.videoeditor.view.bubble.VideoLayerViewGroup
import com.pritelor.discovery.videoeditor.view.bubble.VideoWordBubbleView
import com.pritelor.discovery.videoeditor.view.sticker.StickerLabelView
import com.pritelor.discovery.videoeditor.view.sticker.StickerManager
import com.pritelor.discovery.videoeditor.view.sticker.StickerOperationView
import com.pritelor.discovery.videoeditor.view.sticker.VideoStickerInfo
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.drakeet.multitype.MultiTypeAdapter
import com.google.gson.reflect.TypeToken
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import java.io.File
import kotlinx.android.synthetic.main.act_video_editor.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.attempt
import org.jetbrains.anko.find

/**
 * Implements EditorRecordChangeImpl so the singleton record observer can report cut, music,
 * playback, dubbing and undo events; the registration is made in onResume and removed in onStop,
 * so events only arrive while the activity is in front.
 */
class EditorVideoActivity : BaseActivity(), EditorRecordChangeImpl {

    override fun layoutResId(): Int = R.layout.act_video_editor

    /**
     * Supplies the tab list the menu recycler shows; initQuickTab rewrites the isChecked flag of
     * each entry in place.
     */
    internal val mEditorVideoVM: EditorVideoVM by viewModels()

    //Video edit
    internal var draftId: Long = 0L
    /**
     * Set only in the draft branch of initIntent. It makes initVideoManager use quickInputFile,
     * and lets the music and effect menus replay the draft's saved dubbing, music bar and effects
     * once each.
     */
    internal var inputFromDraft = false
    /**
     * Milliseconds: a bubble or sticker added at a playhead of 12000 spans 12000 to 15000, and the
     * label on the timeline gets the same range.
     */
    private val mDefaultWordEndTime = 3000L    //default txt layer endTime
    /**
     * Used only when the intent carries more than one video path; clearData cancels any join still
     * running.
     */
    private val mVideoJoinerManager by lazy { VideoJoinerManager() }

    /**
     * These three are process-wide singletons whose state outlives the activity, which is why
     * initOnce releases the manager before any use and clearData clears the record and releases
     * the manager again.
     */
    internal val mVideoEditorManager by lazy { VideoEditorManager.getInstance() }
    internal val mVideoEditRecode by lazy { VideoEditRecode.getInstance() }
    private val mVideoEditRecodeObserver by lazy { VideoEditRecodeObserver.getInstance() }
    /**
     * Progress dialog for import and joining; inputSuccess, inputFail and clearData dismiss it.
     */
    internal val mVideoEditorDialog by lazy {
        VideoEditorLoadingDialog(this)
    }

    /**
     * Built through EditorSelectMusicVMFactory rather than viewModels(), so its lifetime is this
     * lazy field; clearData calls clear() on it.
     */
    internal val mEditorSelectMusicVM by lazy(EditorSelectMusicVMFactory)
    /**
     * True from onResume, false from onStop.
     */
    internal var isActivityShowToUser = true
    /**
     * One row of the menu recycler. isChecked is a var so initQuickTab can move the selection
     * without rebuilding the list and then refresh the adapter.
     */
    data class EditorTab(
        val tabType: VideoEditorManager.EditorTabType,
        val tabNameRes: Int,
        val tabIconRes: Int,
        var isChecked: Boolean = false
    )

    /**
     * Animated sticker requested through intent data. It is kept so that inputSuccess can add the
     * sticker again once the video has loaded.
     */
    private var mSSJActionVO: SSJPreviewVM.SSJActionVO? = null

    /**
     * Text given to every new bubble layer before the user edits it.
     */
    private val defaultLayerTxt by lazy {
        getString(
            R.string.editor_txt_layer_default
        )
    }
    /**
     * This is set false when the text editor opens and true when any result for it comes back.
     */
    private var isEditorLabelColorResultBack = true    //blocks opening the text editor again until its result is back

    /**
     * Each pair holds a bubble layer on the preview (first) and its range label on the timeline
     * (second). The lookups below search linearly by equality, so a view appears at most once if
     * callers only add it after creating it. Undo removes pairs from this list.
     */
    internal val bubbleLabelAndOperationViews by lazy {
        ArrayList<Pair<VideoLayerOperationView, TxtBubbleLabelView>>()
    }
    /**
     * Same pairing for stickers. inputSuccess empties it when the video finishes loading, after
     * removing each sticker's view, dubbing and label.
     */
    internal val mStickerLabelAndOperationViews by lazy {
        ArrayList<Pair<VideoLayerOperationView, StickerLabelView>>()
    }
    internal val mEditorDraftVM: EditorDraftVM by viewModels()
    /**
     * Undo history shared with VideoEditorManager. checkRevokeBtn enables the revoke button from
     * its hasNext().
     */
    internal val mEditorActionRecode by lazy { EditorActionRecode.getInstance() }
    /**
     * Both managers need parentView set in initOnce before any layer is created or recovered.
     */
    internal val mBubbleManager by lazy { BubbleManager() }
    internal val mStickerManager by lazy { StickerManager() }

    /**
     * Path last handed to initVideoManager. inputSuccess extracts the source audio from it, and
     * the finish button passes it to the release screen; it stays empty if no video was loaded.
     */
    private var editorFilePath: String? = ""

    override fun initOnce() {
        super.initOnce()
        // Read first because initIntent, called further down, parses this JSON when the screen is
        // not opened from a draft.
        intentJsonData = intent.getStringExtra("trans_flag_1")
        hideStatusBarAndNavigationBar()
        // Clears state the singleton manager may still hold from an earlier editor session before
        // this screen uses it.
        mVideoEditorManager.release()
        LogUtils.iTag("BSVideoEditor", "fromPage $fromPage")
        // Each guide is shown at most once: the flag is false until the matching guide is first
        // shown, at which point the code stores true under the same key.
        isGuidedBubble = mSp.getBoolean("newbie_guide_editor_bubble")
        isGuidedSticker = mSp.getBoolean("newbie_guide_editor_paster")
        isGuidedMusic = mSp.getBoolean("newbie_guide_editor_music")
        isGuidedEffect = mSp.getBoolean("newbie_guide_editor_effect")
        LogUtils.iTag(
            "BSVideoEditor",
            "isGuidedBubble $isGuidedBubble isGuidedSticker $isGuidedSticker $isGuidedMusic $isGuidedEffect"
        )

        // The managers create, recover and remove layer views inside these groups, so this must
        // happen before initIntent can add an intent sticker or restore a draft.
        mBubbleManager.run {
            parentView = video_bubble_layer_viewgroup
        }
        mStickerManager.run {
            parentView = video_paster_layer_viewgroup
        }
        initTab(recycler_editor_menu)
        // Lets the manager trigger a draft save after its own edits; clearData sets the block back
        // to null.
        setSaveDraftBlock()
        // Music picks are delivered to EditorVideoMusicSelectListener, bound to this activity as
        // lifecycle owner.
        mEditorSelectMusicVM.bindSelectMusicLd(this, EditorVideoMusicSelectListener(this))
        initView()
        // Runs after initView so the buttons and timeline it touches already have their listeners
        // and enabled state.
        initIntent()
        showMenuFragment()
        // Extra setup that runs on the draft view model's UI coroutine, so it starts after
        // initOnce has returned.
        mEditorDraftVM.uiCoroutine { EditorVideoInitOnceTask(this@EditorVideoActivity).execute() }
        mEditorDraftVM.uiCoroutine {
            // Only logs the playable length together with the draft id.
            val durationStr = mVideoEditorManager.getTotalCanPlayDurationBySpeed().toInt()
            LogUtils.iTag("BSVideoEditor_durationStr", "draftId: $draftId, tiemStr: $durationStr")
        }
    }

    /**
     * Vertical list of EditorTab rows bound through the BR.editorTab variable; the adapter holds
     * the view model's own list, so changes to isChecked appear after notifyDataSetChanged.
     */
    private fun initTab(recyclerView: RecyclerView) {
        val tabBinder = EditorTabBinder(this, R.layout.item_video_editor_tab, BR.editorTab)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = MultiTypeAdapter().apply {
            register(EditorTab::class.java, tabBinder)
            items = mEditorVideoVM.tabs
        }
    }

    /**
     * Unregisters the observers started in onResume. When the activity is finishing, cleanup also
     * runs here, before onDestroy calls clearData once more.
     */
    override fun onStop() {
        super.onStop()
        mVideoEditRecodeObserver.unRegisterOnEditorRecordChangeImpl(this)
        thumbnail_bar?.unRegisterOnEditorRecodeChangeImpl()
        isActivityShowToUser = false
        if (isFinishing) {
            clearData()
        }
    }

    /**
     * Order of teardown: the dismiss listener and the manager's action block are detached first so
     * that dismissing the dialog and releasing the manager do not call back into this activity or
     * start another draft save.
     */
    private fun clearData() {
        mVideoEditorDialog.run {
            setOnDismissListener(null)
        }
        mEditorSelectMusicVM.clear()
        mVideoEditorManager.run {
            setActionBlock(null)
        }
        mVideoJoinerManager.cancelJoiner()
        mVideoEditorDialog.dismiss()
        mVideoEditRecode.clear()
        mVideoEditorManager.release()
        AudioPlayManager.instance.release()
        // Removes any guide overlays still attached so they do not outlive the activity.
        firstController?.remove()
        labelController?.remove()
        timeOutGuide?.remove()
    }

    override fun onDestroy() {
        clearData()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the timeline thumbnails before the observers are registered again.
        thumbnail_bar?.reGetThumbnailList()
        mVideoEditRecodeObserver.registerOnEditorRecordChangeImpl(this)
        thumbnail_bar?.registerOnEditorRecordChangeImpl()
        isActivityShowToUser = true
    }

    /**
     * Dispatches the results of every screen this activity starts; except for the flag reset just
     * below, nothing happens unless the result is RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for any result code, so cancelling the text editor also lets it be opened again.
        if (requestCode == REQUEST_COLOR) isEditorLabelColorResultBack = true
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The release screen reported success, so the editor closes too.
                GENERATE_VIDEO -> {    //to release page finish current page
                    finish()
                }
                CHOICE_VIDEO -> {    //add video from choices
                    // Replaces the stored JSON with the new selection; a missing extra becomes an
                    // empty string, which Gson parses to null, so initFromIntentData then only
                    // selects the tab.
                    intentJsonData = data?.getStringExtra("trans_flag_1") ?: ""
                    mEditorDraftVM.uiCoroutine {
                        // Hiding the add button is what makes isInEdit true, so the back button
                        // then asks about saving.
                        btn_add_video.visibility = View.GONE
                        delay(10)
                        initFromIntentData(intentJsonData ?: "")
                    }
                }
                // Both the audio store and the text-to-speech screens return an AudioStoreVo under
                // the same key.
                CHOICE_AUDIO_STORE, CHOICE_TTS_AUDIO -> {
                    LogUtils.i("choice audio or tts success")
                    choiceAddAudio(data)
                }
                //bubble label color change
                REQUEST_COLOR -> {
                    // The flag that blocks reopening the text editor is cleared for every result,
                    // including one without data.
                    if (data == null) return
                    isEditorLabelColorResultBack = true
                    val text = data.getStringExtra("trans_flag_1")
                    val color = data.getIntExtra("trans_flag_2", 0)
                    val strokeColor = data.getIntExtra("trans_flag_3", 0)
                    //changed bubble view
                    mBubbleManager.currentEditBubbleView?.apply {
                        // This return leaves onActivityResult entirely, so an empty text changes
                        // nothing and records no undo step.
                        if (text.isNullOrEmpty()) return
                        // The bubble's state is recorded before any of its fields change, so
                        // undoing restores the old text and colours.
                        mEditorActionRecode.addEditBubbleActionBean(
                            id,
                            mBubbleManager.getBubbleEditorBean(this)
                        )
                        // Called before the new values are set, but the save is launched on the
                        // main dispatcher and runs after this handler returns, so it stores the
                        // edited bubble.
                        saveToDraft()
                        val mBubbleViewParams = bubbleParams
                        mBubbleViewParams.text = text
                        mBubbleViewParams.wordParamsInfo?.textColor =
                            color
                        mBubbleViewParams.wordParamsInfo?.textStrokeColor = strokeColor
                        // The bubble image is loaded again from assets for the bubble's own path.
                        val bitmapPath = LoadConfigFromAssetManager.instance.getBitmapFromAssets(mBubbleViewParams.wordParamsInfo?.bubbleInfo?.bubblePath)
                        mBubbleViewParams.bubbleBitmap = bitmapPath
                        // refresh bubble view
                        setBubbleParams(mBubbleViewParams)
                        // Keeps the timeline label's text equal to the bubble's new text.
                        getBubbleLabelFromOperationView(this)?.run {
                            this@apply.bubbleParams?.text?.let { setLabelTxt(it) }
                        }
                    }
                }
                REQUEST_AUDIO_EDIT -> {
                    // Only reaches the music edit fragment if it has been created; otherwise the
                    // result is dropped.
                    mEditorMusicEditFragment?.onActivityResult(requestCode, resultCode, data)
                }

                CHOICE_SSJ_PASTER -> {
                    // The SSJ picker returns one action; without it nothing is added.
                    data?.getParcelableExtra<SSJPreviewVM.SSJActionVO>("trans_flag_1")?.let {
                        addSSJSticker(it)
                    }
                }
            }
        }
    }

    /**
     * historyPasterInfo is passed only when a sticker is re-added after loading, so it carries the
     * saved sticker state from before; new stickers from the picker leave it null.
     */
    private fun addSSJSticker(
        it: SSJPreviewVM.SSJActionVO,
        historyPasterInfo: EditorAnimatePasterBean? = null
    ) {
        mEditorVideoVM.copyPasterFilesToSdcard() // localPath is the assets' copy; the first sticker makes it
        // If no animation config can be read from localPath, no sticker is added and nothing is
        // recorded.
        mStickerManager.getAnimatedPasterParamFromPath(it.localPath)?.let { config ->
            //create has animation sticker
            VideoStickerInfo(
            ).run {
                animateGif = it.videoRes
                name = it.actionName
                pasterType = StickerOperationView.TYPE_CHILD_VIEW_ANIMATED_PASTER
                animatePath = it.localPath
                iconPath = it.iconPath
                animateConfig = config
                // Plain string concatenation: localPath must end with a separator for this to name
                // the config's audio file inside that folder.
                audioPath = it.localPath + config.audio
                mEditorAnimatePasterBean = historyPasterInfo
                addSticker(this)
            }
        }
    }

    /**
     * The audio starts at the current playhead, and isNeedRecord true puts the addition into undo
     * history.
     */
    private fun choiceAddAudio(data: Intent?) {
        data?.getParcelableExtra<AudioStoreVo>("trans_flag_1")?.let {
            EditorDubbingBean().run {
                dubbingStartTime = mVideoEditRecode.currentTime
                dubbingTotalTime = it.audioDuration
                dubbingWavLocalPath = it.audioPath
                dubLabel = it.audioName
                addDubbing(this, isNeedRecord = true)
            }
        }
    }

    private var isGuidedBubble = false
    private var isGuidedSticker = false
    private var isGuidedMusic = false
    private var isGuidedEffect = false
    /**
     * Holds the guide started by the music or effect tab so clearData can remove it; showGuidePage
     * opens it straight at a given page.
     */
    internal var firstController: Controller? = null
    private var labelController: Controller? = null
    private var timeOutGuide: Controller? = null

    /**
     * While cutting, the time labels are hidden; the total is recalculated first in both
     * directions.
     */
    override fun onCutStateChange(inCut: Boolean) {
        setTotalDuration()
        if (inCut) {
            findViewById<TextView>(R.id.tv_current_duration)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_total_duration)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_current_duration)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_total_duration)?.visibility = View.VISIBLE
        }
    }

    override fun onMusicEffectChange(isSetMusic: Boolean) {
        // The first time music is set, the music page of the first-run guide is shown; pages are
        // zero-based, as the step buttons' showPage(1) and showPage(2) show, so 4 is the fifth
        // page, highlighting the menu area.
        if (!isGuidedMusic && isSetMusic) {
            isGuidedMusic = true
            mSp.put("newbie_guide_editor_music", true)
            firstController = guideFirst().apply {
                showGuidePage(this, 4)
            }
        }
    }


    /**
     * Any play or pause deselects the current sticker or bubble in those tabs, because the update
     * methods are called with no view. In the music tab, a pause also stops a dubbing recording
     * that is in progress.
     */
    override fun onVideoPlayStateChange(isPlay: Boolean) {
        if (mVideoEditorManager.currentTab == VideoEditorManager.EditorTabType.STICKER) {
            updateCurrentEditStickerView()
        }
        if (mVideoEditorManager.currentTab == VideoEditorManager.EditorTabType.BUBBLE) {
            updateCurrentEditBubbleView()
        }
        if (mVideoEditorManager.currentTab == VideoEditorManager.EditorTabType.MUSIC) {
            if (!isPlay) {
                mEditorDubbingFragment?.stopRecord()
            }
        }
    }

    override fun onOriginalVolumeChange(isOriginalVolume: Boolean) {
        super.onOriginalVolumeChange(isOriginalVolume)
    }

    override fun onDubbingRemove(dubbingBean: EditorDubbingBean) {
        super.onDubbingRemove(dubbingBean)
        // Removes the timeline label of a dubbing the manager has already dropped.
        thumbnail_bar.deleteDubbingLabel(dubbingBean)
    }

    override fun onRecordDubbingChange(isRecording: Boolean) {
        super.onRecordDubbingChange(isRecording)
    }

    /**
     * Reverts the action in actions.first. actions.second is only read for music, where it gives
     * the music state to return to. Branches that return early skip the duration refresh and the
     * draft save at the end.
     */
    override fun onRevokeLast(actions: Pair<EditorActionRecode.ActionBean?, EditorActionRecode.ActionBean?>) {
        val firstBean = actions.first ?: return
        val secondBean = actions.second

        when (firstBean) {
            is EditorActionRecode.EffectActionBean -> {
                // Moves the timeline to the effect's start, so the user sees the part of the video
                // that changed.
                scrollToVideoPosition(firstBean.startTime, true)
            }

            is EditorActionRecode.CutActionBean -> {
                scrollToVideoPosition(mVideoEditRecode.cutStartTime)
            }

            is EditorActionRecode.MusicActionBean -> {
                // If the action before the undone one added or edited music, that music is rebuilt
                // from its stored JSON and sent again. If it removed music, or no music action
                // came before, the music is deleted.
                if (secondBean is EditorActionRecode.MusicActionBean) {
                    when (secondBean.actionId) {
                        EditorActionRecode.ACTION_ADD_MUSIC, EditorActionRecode.ACTION_EDITOR_MUSIC -> {
                            val vo =
                                secondBean.musicSetBean?.bgmMusicItemJson?.let { jsonStr ->
                                    GsonUtils.fromJson(jsonStr, EditorMusicItemVo::class.java)
                                }
                            mEditorSelectMusicVM.run {
                                currentMusic = vo
                                postSelectMusic()
                            }
                        }
                        EditorActionRecode.ACTION_REMOVE_MUSIC -> {
                            mEditorSelectMusicVM.deleteSelectMusic()
                        }
                    }
                } else {
                    mEditorSelectMusicVM.deleteSelectMusic()
                }
                // Music covers the whole video, so the timeline returns to its start.
                scrollToVideoPosition(0L, true)
            }

            is EditorActionRecode.AddStickerActionBean -> {
                // Undoing an addition deletes the view, its label and its pair; if any of them
                // cannot be found, the method returns without saving.
                val view = mStickerManager.removeStickerViewById(firstBean.viewId) ?: return
                getStickerLabelFromOperationView(view)?.run {
                    thumbnail_bar.deleteSelectPasteLabel(this)
                    mStickerLabelAndOperationViews.indexOfFirst {
                        it.first == view
                    }.also {
                        if (it == -1) return
                        mStickerLabelAndOperationViews.removeAt(it)
                    }
                } ?: return
                // Also removes the sticker's audio by its voiceId, which for a static sticker
                // refers to no dubbing.
                mVideoEditorManager.removeDubbingBean(view.voiceId, false)
                ToastUtils.showShort(
                    getString(
                        R.string.app_editor_revoke,
                        view.pasterName
                    )
                )
            }
            is EditorActionRecode.AddBubbleActionBean -> {
                val view = mBubbleManager.removeBubbleViewById(firstBean.viewId) ?: return
                getBubbleLabelFromOperationView(view)?.run {
                    thumbnail_bar.deleteSelectBubbleLabel(this)
                    bubbleLabelAndOperationViews.indexOfFirst {
                        it.first == view
                    }.also {
                        if (it == -1) return
                        bubbleLabelAndOperationViews.removeAt(it)
                    }
                } ?: return
                ToastUtils.showShort(
                    getString(
                        R.string.app_editor_revoke,
                        view.bubbleParams?.text ?: return
                    )
                )
            }
            is EditorActionRecode.DeleteStickerActionBean -> {
                // Undoing a deletion rebuilds the sticker from its saved bean. An animated sticker
                // first gets its audio registered as a new dubbing without recording it, so the
                // rebuilt view can store that dubbing's id as its voiceId.
                val stickerBean = firstBean.stickerBean
                val view: StickerOperationView
                val name: String
                val startTime: Long
                val endTime: Long
                val isAnimateSticker: Boolean
                if (stickerBean is EditorAnimatePasterBean) {
                    name = stickerBean.pasterName ?: ""
                    startTime = stickerBean.startTime
                    endTime = stickerBean.endTime
                    val dubbingEditor = EditorDubbingBean().apply {
                        dubbingWavLocalPath = stickerBean.audioPath
                        dubbingStartTime = stickerBean.startTime
                        dubbingTotalTime = stickerBean.endTime - stickerBean.startTime
                        isSSJVoice = true
                        dubbingVolume = stickerBean.audioVolume
                    }
                    mVideoEditorManager.setDubbingBean(dubbingEditor, false)
                    view = mStickerManager.recoverAnimateStickerView(
                        dubbingEditor.dubbingId,
                        stickerBean,
                        mStickerManager.getAnimatedPasterParamFromPath(stickerBean.animatePasterPath!!) ?: return,
                        stickerViewCallBack
                    ) ?: return
                    isAnimateSticker = true
                } else if (stickerBean is EditorPasterBean) {
                    name = stickerBean.pasterName ?: ""
                    startTime = stickerBean.startTime
                    endTime = stickerBean.endTime
                    view = mStickerManager.recoverStaticStickerView(stickerBean, stickerViewCallBack) ?: return
                    isAnimateSticker = false
                } else {
                    return
                }

                // The rebuilt view has a new id, so every earlier add action that still holds the
                // old id is pointed at it. For example, if id 17 becomes 42, a later undo of the
                // add can still find and remove the view.
                mEditorActionRecode.actions.filter { bean ->
                    bean.actionId == EditorActionRecode.ACTION_ADD_STICKER
                }.forEach {
                    (it as? EditorActionRecode.AddStickerActionBean)?.run {
                        if (viewId == firstBean.viewId) {
                            viewId = view.id
                        }
                    }
                }

                val labelView = createStickerLabelView(isAnimateSticker, name, startTime, endTime)
                // Labels are only shown in their own tab; the restored label stays in the layout
                // but is hidden.
                if (mVideoEditorManager.currentTab != VideoEditorManager.EditorTabType.STICKER) {
                    labelView.visibility = View.INVISIBLE
                }
                mStickerLabelAndOperationViews.add(view to labelView)
                ToastUtils.showShort(
                    getString(
                        R.string.app_editor_revoke,
                        view.pasterName
                    )
                )
            }

            is EditorActionRecode.DeleteBubbleActionBean -> {
                // Same steps as the sticker case: recover the view, point earlier add actions at
                // the new id, then add a label with the saved range and name.
                val view =
                    mBubbleManager.recoverBubbleView(firstBean.bubbleBean, bubbleViewClick)
                        ?: return
                mEditorActionRecode.actions.filter { bean ->
                    bean.actionId == EditorActionRecode.ACTION_ADD_BUBBLE
                }.forEach {
                    (it as? EditorActionRecode.AddBubbleActionBean)?.run {
                        if (viewId == firstBean.viewId) {
                            viewId = view.id
                        }
                    }
                }
                val labelView = createBubbleLabelView(
                    firstBean.bubbleBean.startTime, firstBean.bubbleBean.endTime, firstBean.bubbleBean.bubbleName ?: ""
                )
                if (mVideoEditorManager.currentTab != VideoEditorManager.EditorTabType.BUBBLE) {
                    labelView.visibility = View.INVISIBLE
                }
                bubbleLabelAndOperationViews.add(view to labelView)
                ToastUtils.showShort(
                    getString(
                        R.string.app_editor_revoke,
                        view.bubbleParams?.text ?: return
                    )
                )
            }
            is EditorActionRecode.EditBubbleActionBean -> {
                // Finds the bubble by the id stored in the action and puts the saved bean back on
                // it; the label text follows the restored text.
                val view = bubbleLabelAndOperationViews.find { pair ->
                    pair.first?.id == firstBean.viewId
                }?.first as? VideoWordBubbleView ?: return
                mBubbleManager.updateBubbleView(view, firstBean.bubbleBean)
                getBubbleLabelFromOperationView(view)?.run {
                    setLabelTxt(view.bubbleParams?.text ?: return)
                }

                ToastUtils.showShort(
                    getString(
                        R.string.app_editor_revoke,
                        view.bubbleParams?.text ?: return
                    )
                )
            }
            is EditorActionRecode.DeleteDubbingActionBean -> {
                // Undoing the deletion or addition of a dubbing applies the inverse with
                // isNeedRecord false, so the undo itself is not written to history.
                addDubbing(firstBean.dubbingBean, false)
            }
            is EditorActionRecode.AddDubbingActionBean -> {
                removeDubbing(firstBean.dubbingBean, false)
            }
        }
        setTotalDuration()
        saveToDraft()
    }

    /**
     * If the dubbing fragment is visible, its pending bean is cleared first. This happens even
     * when the bean is not legal, which ends the method straight after.
     */
    internal fun removeDubbing(
        dubbingBean: EditorDubbingBean,
        isNeedRecord: Boolean
    ) {
        mEditorDubbingFragment?.run {
            if (userVisibleHint) {
                clearDubbingBean(false)
            }
        }
        if (!dubbingBean.isLegal()) return
        thumbnail_bar.deleteDubbingLabel(dubbingBean)
        // The timeline moves to the removed audio's start before the manager drops it.
        scrollToVideoPosition(dubbingBean.dubbingStartTime, true)
        mVideoEditorManager.removeDubbingBean(dubbingBean, isNeedRecord)
    }

    /**
     * Adds the label, makes the bean current and registers it. A bean that fails isLegal is
     * ignored, including its record.
     */
    internal fun addDubbing(
        dubbingBean: EditorDubbingBean,
        isNeedRecord: Boolean
    ) {
        LogUtils.i("addDubbing isNeedRecord $isNeedRecord")
        if (!dubbingBean.isLegal()) return
        thumbnail_bar.addDubbingLabelView(dubbingBean)
        mVideoEditRecode.currentDubbing = dubbingBean
        // The overlap marker sits at the distance for the audio's end time: a start of 2000 ms
        // with a real duration of 5000 ms places it at the distance for 7000 ms.
        thumbnail_bar.updateDubbingOverlap(
            mVideoEditorManager.calcDistanceByTime(
                dubbingBean.dubbingRealTotalDuration() + dubbingBean.dubbingStartTime
            ).toInt()
        )
        mVideoEditorManager.setDubbingBean(dubbingBean, isNeedRecord)
    }

    override fun onPause() {
        super.onPause()
        mVideoEditorManager.pausePlay()
    }

    /**
     * One lazily created listener is shared by every bubble view, including those rebuilt by undo
     * or draft recovery.
     */
    internal val bubbleViewClick: VideoLayerOperationView.IOperationViewClickListener by lazy { BubbleViewClickListener(this) }

    private fun addBubbleView(bubbleViewParams: VideoBubbleViewParams) {
        // Until the bubble guide has run once, the revoke button stays off; showGuide enables it
        // again 100 ms after showing the guide.
        if (!isGuidedBubble) {
            iv_revoke_action.isEnabled = false
        }
        bubbleViewParams.startTime = mVideoEditRecode.currentTime
        // Whatever start and end the caller passed are overwritten here with the playhead and
        // playhead + 3000 ms.
        bubbleViewParams.endtTime = mVideoEditRecode.currentTime + mDefaultWordEndTime
        mBubbleManager.createDefaultBubbleView(
            bubbleViewParams,
            bubbleViewClick
        )?.run {
            video_bubble_layer_viewgroup.addOperationView(this)
            val labelView = createBubbleLabelView(mVideoEditRecode.currentTime, mVideoEditRecode.currentTime + mDefaultWordEndTime)
            updateCurrentEditBubbleView(this)
            bubbleLabelAndOperationViews.add(this to labelView)
            saveToDraft()
            // Recorded after the view exists, because the undo entry keys on the view's id.
            mEditorActionRecode.addBubbleActionBean(id, bubbleParams?.text ?: "")
            if (!isGuidedBubble) {
                isGuidedBubble = true
                mSp.put("newbie_guide_editor_bubble", true)
                labelController = guideStickerAndBubble(getString(R.string.app_editor_guide_bubble), labelView).apply {
                    showGuide(this)
                }
            }
        }
    }

    /**
     * Shared by every sticker view, including ones rebuilt by undo or draft recovery.
     */
    internal val stickerViewCallBack: VideoLayerOperationView.IOperationViewClickListener by lazy { StickerViewCallBack(this) }

    /**
     * Returns the new timeline label, which the guide can highlight, or null if the manager could
     * not create the view.
     */
    private fun addSticker(stickerInfo: VideoStickerInfo): StickerLabelView? {
        mVideoEditorManager.pausePlay()
        stickerInfo.startTime = mVideoEditRecode.currentTime
        stickerInfo.endTime = mVideoEditRecode.currentTime + mDefaultWordEndTime
        var isAnimationPaster = false
        var editorDubbingBean: EditorDubbingBean? = null
        // An animated sticker gets its own audio as a dubbing that covers the sticker's default
        // range. The dubbing is not recorded, and its id is passed to the view so the two can be
        // removed together.
        if (stickerInfo.pasterType == StickerOperationView.TYPE_CHILD_VIEW_ANIMATED_PASTER) {
            isAnimationPaster = true
            editorDubbingBean = EditorDubbingBean().apply {
                isSSJVoice = true
                dubbingWavLocalPath = stickerInfo.audioPath
                dubbingStartTime = mVideoEditRecode.currentTime
                dubbingTotalTime = mDefaultWordEndTime
            }
            mVideoEditorManager.setDubbingBean(editorDubbingBean, false)
        }

        mStickerManager.addStickerView(
            editorDubbingBean?.dubbingId,
            stickerInfo, stickerViewCallBack
        )?.run {
            // Recorded under the view id, the same key onRevokeLast uses to remove the sticker.
            mEditorActionRecode.addStickerActionBean(id, pasterName)
            val labelView = createStickerLabelView(
                isAnimationPaster,
                stickerInfo.name, mVideoEditRecode.currentTime, mVideoEditRecode.currentTime + mDefaultWordEndTime
            )
            mStickerLabelAndOperationViews.add(this to labelView)
            updateCurrentEditStickerView(this)
            saveToDraft()
            updateAnimateSticker()
            return labelView
        }
        return null
    }

    /**
     * Each flag makes the draft's dubbing or music state render only on the first opening of the
     * music tab, however often the tab is reopened.
     */
    private var recoverMusic = false
    private var recoverDubbing = false
    private fun initMusicMenu() {
        thumbnail_bar.setCurrentTab(VideoEditorManager.EditorTabType.MUSIC)

        if (inputFromDraft && !recoverMusic) {
            recoverMusic = true
            // Rebuilds the music bar from the draft; tapping it pauses playback and opens the
            // music edit fragment for the current music.
            thumbnail_bar.addMusicEffectBar {
                mVideoEditorManager.pausePlay()
                showFragment(MUSIC_EDIT)
                mEditorMusicEditFragment?.run {
                    updateMusic()
                }
            }
        }

        if (inputFromDraft && !recoverDubbing) {
            recoverDubbing = true
            mVideoEditRecode.dubbingBeans?.forEach {
                // SSJ voices belong to animated stickers and have no label of their own, so only
                // other legal dubbings are redrawn.
                if (it.isLegal() && it.isSSJVoice.not()) {
                    thumbnail_bar.addDubbingLabelView(it)
                    mVideoEditRecode.currentDubbing = it
                    // Position of the dubbing's end: the start is offset from the cut start as raw
                    // time, while the duration is converted with speed. For example, a start of
                    // 5000 with a cut start of 2000 gives the distance for 3000, plus the
                    // speed-adjusted distance of the dubbing's length.
                    val dubbingLocationDis =
                        mVideoEditorManager.calcDistanceByTime(it.dubbingStartTime - mVideoEditRecode.cutStartTime) +
                            mVideoEditorManager.calcDistanceBySpeedTime(
                                it.dubbingRealTotalDuration()
                            )
                    thumbnail_bar.updateDubbingOverlap(dubbingLocationDis.toInt())
                }
            }
        }

        // Type -1 is a tap that selects the dubbing and opens its edit fragment; any other type is
        // a drag, and the label's new start time is copied into the bean.
        thumbnail_bar.setOnDubbingClickListener { type, rangView ->
            if (type == -1) {
                mVideoEditRecode.currentDubbing = rangView.dubbingBean
                mVideoEditorManager.pausePlay()
                rangView.bringToFront()
                scrollByDistance(rangView.leftOffset)
                thumbnail_bar.clickCurrentDubbing()
                showMusicEditFragment(rangView)
            } else {
                rangView.dubbingBean?.dubbingStartTime = rangView.startTime
            }
        }
        // Three callbacks in order: toggling the original volume, which records the volume (1f
        // when none is given), opening the audio store, and the trailing lambda that opens
        // text-to-speech.
        mEditorMenuFragment?.initMusicMenu({
                thumbnail_bar.toggleMusicEffectTip()
                mEditorActionRecode.addOriginalVolumeActionBean(it ?: 1f)
            }, {
                startActivityForResult(
                    Intent(
                        this,
                        AudioRecordStoreLandscapeActivity::class.java
                    ), CHOICE_AUDIO_STORE
                )
                overridePendingTransition(R.anim.anim_act_right_in, R.anim.anim_act_right_out)
            }
        ){
            startActivityForResult(
                Intent(
                    this,
                    TTSAudioLandscapeActivity::class.java
                ), CHOICE_TTS_AUDIO
            )
            overridePendingTransition(R.anim.anim_act_right_in, R.anim.anim_act_right_out)
        }
    }

    internal var mEditorMusicEditFragment: EditorMusicEditFragment? = null
    private var mEditorDubbingFragment: EditorDubbingFragment? = null
    internal var mEditorMenuFragment: EditorMenuFragment? = null
    /**
     * Every fragment that has been added to the container, so showFragment can hide all of them
     * before showing one.
     */
    private val fragments by lazy {
        ArrayList<BaseFragment>()
    }

    /**
     * Creates each fragment once and adds it to the container only on first use. It then hides
     * every fragment and shows the chosen one. userVisibleHint is kept in step because
     * removeDubbing uses it to test whether the dubbing fragment is showing. An unknown tag
     * returns with the transaction never committed.
     */
    internal fun showFragment(fragmentTag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        var tagFragment: BaseFragment? = null
        when (fragmentTag) {
            EDITOR_DUBBING -> {
                if (mEditorDubbingFragment == null) {
                    mEditorDubbingFragment = EditorDubbingFragment()
                }
                tagFragment = mEditorDubbingFragment
            }
            EDITOR_MENU -> {
                if (mEditorMenuFragment == null) {
                    mEditorMenuFragment = EditorMenuFragment()
                }
                tagFragment = mEditorMenuFragment
            }
            MUSIC_EDIT -> {
                if (mEditorMusicEditFragment == null) {
                    mEditorMusicEditFragment = EditorMusicEditFragment()
                }
                tagFragment = mEditorMusicEditFragment
            }
        }
        tagFragment ?: return
        fragments.forEach {
            transaction.hide(it)
            it.userVisibleHint = false
        }
        if (fragments.contains(tagFragment).not()) {
            fragments.add(tagFragment)
            transaction.add(R.id.fragment_editor_menu, tagFragment)
        }

        transaction.show(tagFragment).apply {
            tagFragment.userVisibleHint = true
        }.commitAllowingStateLoss()
    }

    /**
     * Going back to the menu also makes dubbing labels on the timeline non-editable and restores
     * normal timeline scrolling.
     */
    fun showMenuFragment() {
        showFragment(EDITOR_MENU)
        thumbnail_bar.setAllDubbingEditableFalse()
        thumbnail_bar.setScrollDefaultTouchEvent()
    }

    /**
     * Opens music editing for a tapped dubbing label. The first callback deletes the dubbing with
     * an undo record and returns to the menu; the second selects it again, scrolls to it and opens
     * the dubbing fragment with its audio path.
     */
    private fun showMusicEditFragment(dubbingLabelView: DubbingLabelView) {
        val dubbingBean = dubbingLabelView.dubbingBean
        if (dubbingBean != null) {
            showFragment(MUSIC_EDIT)
            mEditorMusicEditFragment?.run {
                updateAudio(dubbingBean.dubbingId, {
                    removeDubbing(dubbingBean, true)
                    showMenuFragment()
                }, {
                    mVideoEditRecode.currentDubbing = dubbingBean
                    scrollByDistance(dubbingLabelView.leftOffset)
                    showDubbingFragment(dubbingBean)
                })
            }
        } else {
            LogUtils.i("dubbing is null")
        }
    }

    private fun showDubbingFragment(dubbingBean: EditorDubbingBean? = null) {
        showFragment(EDITOR_DUBBING)
        mEditorDubbingFragment?.initDubbingBean(dubbingBean?.dubbingWavLocalPath)
    }

    private var recoverEffect = false

    private fun initEffectMenu() {
        // The first visit shows the guide's fourth page (index 3), which highlights the menu area.
        if (!isGuidedEffect) {
            isGuidedEffect = true
            mSp.put("newbie_guide_editor_effect", true)
            firstController = guideFirst().apply {
                showGuidePage(this, 3)
            }
        }
        thumbnail_bar.setCurrentTab(VideoEditorManager.EditorTabType.VIDEO_EFFECT)
        mEditorMenuFragment?.initEffectMenu()
        // Effects saved in the draft are painted onto the timeline once, on the first opening of
        // this tab.
        if (inputFromDraft && !recoverEffect) {
            recoverEffect = true
            mVideoEditRecode.effectList?.forEach {
                thumbnail_bar?.drawEffectColor(it.startTime, it.endTime, it.effectColor)
            }
        }
    }

    private fun initCutMenu() {
        thumbnail_bar.setCurrentTab(VideoEditorManager.EditorTabType.CUT_VIDEO)
        mEditorMenuFragment?.run {
            // The menu reports 0 or 1 for speed and reverse, and 2 for entering or leaving cut
            // mode. In cut mode playback is paused, and leaving it starts playback again; the
            // total duration is refreshed in every case.
            initCutMenu { type ->
                when (type) {
                    // change speed, reverse video
                    0, 1 -> {
                        thumbnail_bar.toggleSpeedOrReverseTip()
                    }
                    // cut video
                    2 -> {
                        thumbnail_bar.toggleCutSliceSeekBar(mVideoEditRecode.isInCut)
                        if (mVideoEditRecode.isInCut) {
                            mVideoEditorManager.pausePlay()
                        } else {
                            mVideoEditorManager.startPlay()
                        }
                    }
                }
                setTotalDuration()
            }
        }
    }

    /**
     * Tab to open first; a missing extra, or one of another type, falls back to CUT_VIDEO.
     */
    internal val choiceTab by lazy {
        (
            intent.getSerializableExtra(
                "trans_flag_2"
            ) as? VideoEditorManager.EditorTabType
            ) ?: VideoEditorManager.EditorTabType.CUT_VIDEO
    }

    /**
     * The value "draft" selects the draft branch of initIntent; it is also passed on to the
     * release screen.
     */
    private val fromPage by lazy {
        intent.getStringExtra("trans_flag_3")
    }

    private val fromPage4_3 by lazy {
        intent.getStringExtra("trans_flag_5")
    }

    private val itemDraftItemVo by lazy {
        intent.getParcelableExtra<Parcelable>("trans_flag_4") as? EditorDraftItemVo
    }

    private var mCreateType: String? = null

    /**
     * A draft is only opened if its video file still exists; otherwise the screen shows a short
     * error and closes. The !! reads rely on the file check above, which would already have failed
     * for a null draft.
     */
    private fun initIntent() {
        if (fromPage == "draft") {
            if (FileUtils.isFileExists(File(itemDraftItemVo?.videoPath ?: ""))
                    .not()
            ) {
                LogUtils.iTag(
                    "BSVideoEditor",
                    "video path is empty ${itemDraftItemVo?.videoPath}"
                )
                ToastUtils.showShort("params error")
                finish()
                return
            }
            mVideoEditRecode.coverPath = itemDraftItemVo!!.coverPath
            mCreateType = itemDraftItemVo!!.createType
            mVideoEditRecode.createType = mCreateType
            inputFromDraft = true
            initFromDraft(itemDraftItemVo!!)
        } else {
            initFromIntentData(intentJsonData ?: "")
        }
    }

    /**
     * Sent as Gson JSON under trans_flag_1 by start(). The number of entries in path decides
     * between a direct import and a join.
     */
    class EditorVideoIntentData(
        var pkgName: String? = "",
        var path: Array<String>? = null,
        var createType: String? = null,
        var isVictory: Boolean = false,
        var killNumber: Int = 0,
        var audioStoreVo: AudioStoreVo? = null,
        var ssjVo: SSJPreviewVM.SSJActionVO? = null
    )

    private var intentJsonData: String? = null
    private var editorIntentData: EditorVideoIntentData? = null
    /**
     * A parse failure is caught and leaves the data null. In that case only the chosen tab is
     * opened and no video is loaded, so the add-video button stays available.
     */
    private fun initFromIntentData(intentJson: String) {
        var intentData: EditorVideoIntentData? = null
        try {
            intentData = sGson.fromJson(
                intentJson,
                object : TypeToken<EditorVideoIntentData>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        editorIntentData = intentData

        if (editorIntentData == null) {
            initQuickTab(choiceTab)
        } else {
            mCreateType = editorIntentData?.createType
            mVideoEditRecode.packName = editorIntentData?.pkgName
            val videoPathSize = editorIntentData?.path?.size ?: 0
            LogUtils.iTag("BSVideoEditor", "videoPathSize $videoPathSize")
            // With zero paths no video is loaded, but the audio and sticker below are still
            // handled.
            when {
                videoPathSize == 1 -> {
                    editorIntentData?.path?.get(0)?.run {
                        initVideoManager(this)
                    }
                }
                videoPathSize > 1 -> {
                    editorIntentData!!.path!!.run {
                        initVideoJoiner(this)
                    }
                }
            }
            // The intent's audio is added without an undo record, so it cannot be undone.
            editorIntentData?.audioStoreVo?.apply {
                EditorDubbingBean().run {
                    dubbingTotalTime = audioDuration
                    dubbingWavLocalPath = audioPath
                    dubLabel = audioName
                    addDubbing(this, isNeedRecord = false)
                }
            }
            // Queued on the layer group's message queue so the sticker is added after pending
            // layout, once the group has a size.
            video_paster_layer_viewgroup.post {
                editorIntentData?.ssjVo?.let {
                    mSSJActionVO = it
                    addSSJSticker(it)
                }
            }
        }
    }

    /**
     * Joins several clips into one file before importing it. Progress is posted to the UI thread.
     * On success the joined file becomes draftFilePath, which saveToDraft requires, and is then
     * imported with afterJoiner set so the dialog is not reset.
     */
    private fun initVideoJoiner(filePaths: Array<String>) {
        LogUtils.iTag("BSVideoEditor", "init joiner ${filePaths.size}")
        mVideoEditorDialog.run {
            setProgress(0)
            show()
        }
        // These createType values are the ones that pass true to the joiner.
        val generateVideoWithout720_1280 =
            mCreateType == "a_e" || mCreateType == "edit_export" ||
                mCreateType == "m_e" || mCreateType == "all"
        mVideoJoinerManager.videoJoiner(
            filePaths,
            generateVideoWithout720_1280
        ) { isSuccess, progress, inputPath ->
            runOnUiThread {
                mVideoEditorDialog.progress = progress
            }
            if (isSuccess) {
                LogUtils.iTag("BSVideoEditor", "joiner callback $inputPath")
                if (File(inputPath).exists()) {
                    mVideoEditRecode.draftFilePath = inputPath
                    initVideoManager(inputPath, true)
                } else {
                    inputFail()
                }
            }
        }
    }

    /**
     * Two ways to import. A draft is re-imported with quickInputFile, then after 100 ms inputBlock
     * runs and inputSuccess follows. New material is imported asynchronously, and
     * VideoManagerCallback reports the outcome. In both cases the timeline's scroll handler is
     * then installed.
     */
    internal fun initVideoManager(filePath: String, afterJoiner: Boolean = false, inputBlock: (() -> Unit)? = null) {
        editorFilePath = filePath
        if (inputFromDraft) {
            val result = mVideoEditorManager.quickInputFile(filePath)
            if (result.error != null || result.value == false) {
                inputFail()
                return
            }
            GlobalScope.launch(Dispatchers.Main) {
                delay(100)
                inputBlock?.invoke()
                inputSuccess()
            }
        } else {
            if (!afterJoiner) {
                mVideoEditorDialog.run {
                    setProgress(0)
                    show()
                }
            }
            // Empties the processing folder of plain files left by an earlier import; subfolders
            // are kept.
            File(Constants.EDITOR_PROCESS_VIDEO_PATH).run {
                if (exists()) {
                    list { dir, name -> File(dir, name).isFile }?.forEach {
                        FileUtils.delete(Constants.EDITOR_PROCESS_VIDEO_PATH + File.separator + it)
                    }
                }
            }
            // printStackTrace returns Unit, so the run block runs exactly when error is non-null:
            // a null error stops at ?. and nothing happens, any error is printed and then reported
            // through inputFail.
            mVideoEditorManager.inputFile(filePath, VideoManagerCallback(this, afterJoiner, inputBlock)).error?.printStackTrace()?.run {
                inputFail()
            }
        }

        thumbnail_bar.run {
            // On each timeline scroll: show the layers whose range covers the new position,
            // refresh labels for the open tab, then update the time label and the preview frame.
            setOnProgressChangeBlock {
                mStickerManager.showCurrentDistanceStickerView(it)
                mBubbleManager.showCurrentDistanceBubbleView(it)
                if (mVideoEditorManager.currentTab == VideoEditorManager.EditorTabType.STICKER) {
                    thumbnail_bar.showThumbnailBarStickerLabel()
                } else if (mVideoEditorManager.currentTab == VideoEditorManager.EditorTabType.BUBBLE) {
                    thumbnail_bar.showThumbnailBarBubbleLabel()
                }

                val timeByDistance = mVideoEditorManager.calcTimeByDistance(it.toFloat())
                // The label never shows more than the playable total: with a total of 30000 and a
                // speed-adjusted position of 31000, it shows 30000.
                val totalTimeTmp = Math.min(mVideoEditorManager.getTotalCanPlayDurationBySpeed(), mVideoEditorManager.getCurrentDurationBySpeed(timeByDistance))
                findViewById<TextView>(R.id.tv_current_duration)?.run {
                    text = DateUtil.strFromTime(totalTimeTmp.toInt())
                }
                mVideoEditorManager.onPreviewChange(timeByDistance)
            }
            // The manager keeps the timeline so it can drive it directly.
            mVideoEditorManager.mThumbnailBar = thumbnail_bar
        }
    }

    /**
     * Called once the video is ready. It enables export, removes the touch blocker and the add
     * button, which makes isInEdit true, shows the timeline, and attaches the preview before
     * dismissing the dialog.
     */
    internal fun inputSuccess() {
        LogUtils.iTag("BSVideoEditor", "input success")
        findViewById<BsRoundButton>(R.id.btn_finish).isEnabled = true
        findViewById<View>(R.id.not_enable_feature).visibility = View.GONE
        findViewById<BsRoundButton>(R.id.btn_add_video).visibility = View.GONE
        findViewById<QMUIRoundLinearLayout>(R.id.time_layout).visibility = View.VISIBLE
        thumbnail_bar.toggleCutSliceSeekBar(false)
        thumbnail_bar.visibility = View.VISIBLE

        setTotalDuration()

        //play video
        findViewById<FrameLayout>(R.id.frame_layout).visibility = View.VISIBLE
        mVideoEditorManager.initWithPreview(findViewById<FrameLayout>(R.id.frame_layout))

        mVideoEditorDialog.dismiss()

        thumbnail_bar.initView()
        thumbnail_bar?.registerOnEditorRecordChangeImpl()

        //get source operationItem audio
        val wavPath = File(Constants.DRAFT_VIDEO_CACHE_DIR, DateUtil.getSimpleCurrentTime() + ".aac").absolutePath
        // Without a file path the method stops here, so neither the audio extraction nor the
        // sticker reload below runs.
        val filePath = editorFilePath ?: return
        mVideoEditorManager.getVideoSound(
            filePath,
            wavPath
        ) {
            mVideoEditRecode.videoAudioBean = EditorVideoAudioBean(wavPath)
            LogUtils.i("video sound get success $wavPath")
        }

        // Stickers added before the video was ready, such as the intent's SSJ sticker, are taken
        // down together with their audio and labels, and undo history is cleared. Only the first
        // animated sticker's saved state is reused to add mSSJActionVO again; the list is read
        // before removal for that reason.
        if (mStickerLabelAndOperationViews.size > 0) {
            val animateStickerList = mStickerManager.getAnimateStickerList(false)
            mStickerLabelAndOperationViews.forEach {
                (it.first as? StickerOperationView)?.let { stickerView ->
                    mVideoEditorManager.removeDubbingBean(stickerView.voiceId, false)
                    mStickerManager.removeStickerViewById(it.first?.id)
                    thumbnail_bar?.deleteSelectPasteLabel(it.second ?: return@forEach)
                }
            }
            mStickerLabelAndOperationViews.clear()
            mEditorActionRecode.clear()
            animateStickerList?.getOrNull(0)?.let { pasterBean ->
                mSSJActionVO?.let { addSSJSticker(it, pasterBean) }
            }
        }
    }

    private fun initView() {
        // Gives the preview the screen's width-to-height ratio, using the h-prefixed ratio form.
        findViewById<ConstraintLayout>(R.id.preview_parent).apply parent@{
            ConstraintSet().apply {
                clone(this@parent)
                setDimensionRatio(R.id.frame_layout, "h,${ScreenUtils.getScreenWidth()}:${ScreenUtils.getScreenHeight()}")
                applyTo(this@parent)
            }
        }
        // A tap on the preview deselects the current bubble or sticker; in the music tab it
        // returns to the menu.
        findViewById<FrameLayout>(R.id.frame_layout).clickThrottleFirst(mDis) {
            if (mVideoEditorManager.currentTab == VideoEditorManager.EditorTabType.BUBBLE) {
                updateCurrentEditBubbleView()
                thumbnail_bar.setScrollDefaultTouchEvent()
            } else if (mVideoEditorManager.currentTab == VideoEditorManager.EditorTabType.STICKER) {
                updateCurrentEditStickerView()
                thumbnail_bar.setScrollDefaultTouchEvent()
            } else if (mVideoEditorManager.currentTab == VideoEditorManager.EditorTabType.MUSIC) {
                showMenuFragment()
            }
        }

        findViewById<ImageView>(R.id.btn_back).clickThrottleFirst(mDis) {
            onBackPressed()
        }

        // Off until checkRevokeBtn sees history; the undo itself comes back through onRevokeLast.
        iv_revoke_action.isEnabled = false
        iv_revoke_action.clickThrottleFirst(mDis) {
            mVideoEditorManager.revokeLast()
        }

        // Off until inputSuccess enables it, so there is no export before a video is loaded.
        btn_finish.isEnabled = false
        btn_finish.clickThrottleFirst(mDis) {
            // export is limited to ten minutes
            if (mVideoEditorManager.getTotalCanPlayDurationBySpeed() > 600000L) {
                LogUtils.iTag("BSVideoEditor", "output time out ${mVideoEditorManager.getTotalCanPlayDurationBySpeed()}")
                ToastUtils.showShort(btn_finish.context.getString(R.string.app_editor_just_export_ten_minute))
                return@clickThrottleFirst
            }
            LogUtils.iTag("BSVideoEditor", "output")
            mVideoEditorManager.pausePlay()
            // The layer lists are handed to the manager for export, and a manual save follows
            // before the release screen opens; a successful result from that screen closes this
            // one.
            mVideoEditorManager.setStaticSticker(mStickerManager.getStaticStickerList(true) ?: emptyList())
            mVideoEditorManager.setAnimateSticker(mStickerManager.getAnimateStickerList(true) ?: emptyList())
            mVideoEditorManager.setSubtitleSticker(mBubbleManager.getBubblesList(true) ?: emptyList())
            saveToDraft(false)
            Intent(this@EditorVideoActivity, EditorReleaseActivity::class.java).apply {
                putExtra("trans_flag_1", editorFilePath)
                putExtra("trans_flag_2", mCreateType)
                putExtra("trans_flag_3", fromPage)
                putExtra("trans_flag_4", fromPage4_3)
                startActivityForResult(this, GENERATE_VIDEO)
            }
        }

        findViewById<BsRoundButton>(R.id.btn_add_video).clickThrottleFirst {
            EditorVideoChoiceActivity.startForResult(
                this@EditorVideoActivity,
                "gameover",
                CHOICE_VIDEO
            )
        }
        // blocks touches on the features until the video is loaded
        findViewById<View>(R.id.not_enable_feature).clickThrottleFirst { }
    }

    /**
     * Opens a tab's menu, marks that tab checked, and clears the check on every other tab. Types
     * not listed here only update the checks.
     */
    internal fun initQuickTab(tabType: VideoEditorManager.EditorTabType) {
        when (tabType) {
            VideoEditorManager.EditorTabType.CUT_VIDEO -> initCutMenu()
            VideoEditorManager.EditorTabType.VIDEO_EFFECT -> initEffectMenu()
            VideoEditorManager.EditorTabType.MUSIC -> initMusicMenu()
            VideoEditorManager.EditorTabType.STICKER -> initStickerMenu()
            VideoEditorManager.EditorTabType.BUBBLE -> initBubbleMenu()
            else -> {
            }
        }

        mEditorVideoVM.tabs.forEach { tab ->
            tab.isChecked = tab.tabType == tabType
        }

        recycler_editor_menu.adapter?.notifyDataSetChanged()
    }

    private fun initBubbleMenu() {
        // Brought to the top so taps reach bubbles and not stickers lying above them.
        video_bubble_layer_viewgroup.bringToFront()
        thumbnail_bar.setCurrentTab(VideoEditorManager.EditorTabType.BUBBLE)
        thumbnail_bar.setScrollDefaultTouchEvent()
        // Both callbacks pause playback and add a bubble. The first takes the style the user
        // picked, with 0 and 0 as times; the second takes a start and end but no style. In both,
        // addBubbleView replaces the times with the playhead and playhead + 3000.
        mEditorMenuFragment?.initBubbleMenu({ _, bubbleInfo ->
                run {
                    mVideoEditorManager.pausePlay()
                    addBubbleView(VideoBubbleViewParams.createDefaultParams(defaultLayerTxt, 0, 0, bubbleInfo))
                }
            }, { start, end ->
                run {
                    mVideoEditorManager.pausePlay()
                    addBubbleView(VideoBubbleViewParams.createDefaultParams(defaultLayerTxt, start, end, null))
                }
            }
        )

        thumbnail_bar.setOnBubbleItemClickListener {
            mVideoEditorManager.pausePlay()
            // A label with no start returns before anything changes; otherwise the playhead,
            // selection and scroll follow the label.
            mVideoEditRecode.currentTime = it?.startTime ?: return@setOnBubbleItemClickListener
            updateCurrentEditBubbleView(getOperationViewFromLabelView(it) as? VideoWordBubbleView)
            it.bringToFront()
            scrollByDistance(it.leftOffset)
        }

        video_bubble_layer_viewgroup.setOnItemClickListener(object : VideoLayerViewGroup.OnItemClickListener {

            override fun onLayerOperationViewItemClick(
                operationView: VideoLayerOperationView?,
                distanceScrollX: Int,
                edgeType: Int
            ) {
                // Only handles taps while the bubble tab is open. The first tap selects a bubble.
                // A tap on a bubble that is already editable opens the text editor, unless an
                // earlier request is still open.
                if (mVideoEditorManager.currentTab != VideoEditorManager.EditorTabType.BUBBLE) return
                (operationView as? VideoWordBubbleView)?.run {
                    mVideoEditorManager.pausePlay()
                    if (isEditable()) {
                        if (isEditorLabelColorResultBack) {
                            isEditorLabelColorResultBack = false
                            Intent(this@EditorVideoActivity, EditorTxtLayerActivity::class.java).apply {
                                putExtra("trans_flag_1", bubbleParams.text)
                                putExtra("trans_flag_2", bubbleParams.wordParamsInfo?.textColor)
                                startActivityForResult(this, REQUEST_COLOR)
                            }
                        }
                    } else {
                        setEditable(true)
                    }
                    updateCurrentEditBubbleView(this)
                }
            }
        })
    }

    /**
     * Adds a timeline label for a bubble range. Dragging it moves the playhead to the dragged
     * edge: type 1 goes to the left offset, type 2 to the right. The bubble then takes the label's
     * times and offsets and becomes selected.
     */
    internal fun createBubbleLabelView(
        startTime: Long,
        endTime: Long,
        labelTxt: String = resources.getString(R.string.editor_txt_label_default)
    ): TxtBubbleLabelView {
        return thumbnail_bar.addBubbleLabel(startTime, endTime, labelTxt) { scrollType, rangeView ->
            run {
                val offsetStartTime = rangeView.startTime
                val offsetEndTime = rangeView.endTime
                if (scrollType == 1) {
                    scrollByDistance(rangeView.leftOffset)
                } else if (scrollType == 2) {
                    scrollByDistance(rangeView.rightOffset)
                }
                getOperationViewFromLabelView(rangeView)?.apply {
                    setStartTime(offsetStartTime, offsetEndTime)
                }
                getOperationViewFromLabelView(rangeView)?.apply {
                    setOffset(rangeView.leftOffset, rangeView.rightOffset)
                }
                updateCurrentEditBubbleView(getOperationViewFromLabelView(rangeView) as? VideoWordBubbleView)
            }
        }.also {
            // The spacer at the end of the timeline is updated after each new label.
            findViewById<VideoProgressControlBar>(R.id.thumbnail_bar)?.updateEndEmptyView()
        }
    }

    override fun onRecordActionChange() {
        checkRevokeBtn()
    }

    /**
     * Enabled exactly when undo history has an entry, updated on each change the record observer
     * reports.
     */
    private fun checkRevokeBtn() {
        iv_revoke_action?.isEnabled = mEditorActionRecode.hasNext()
    }

    private fun initStickerMenu() {
        video_paster_layer_viewgroup.bringToFront()
        thumbnail_bar.setCurrentTab(VideoEditorManager.EditorTabType.STICKER)
        // An empty name is ignored. The entry whose name equals the virtual-factory string opens
        // the SSJ picker instead, and any other entry is added as a static sticker.
        mEditorMenuFragment?.initStickerMenu1 {
            if (it.name.isEmpty()) {
                return@initStickerMenu1
            }
            if (it.name == getString(R.string.app_factory_virtual)) {
                startActivityForResult(Intent(this, SSJPreLandscapeActivity::class.java), CHOICE_SSJ_PASTER)
                overridePendingTransition(R.anim.anim_act_right_in, R.anim.anim_act_right_out)
                return@initStickerMenu1
            }
            if (!isGuidedSticker) {
                iv_revoke_action.isEnabled = false
            }
            it.run {
                pasterType = StickerOperationView.TYPE_CHILD_VIEW_PASTER
            }
            // Only a sticker that was actually created can start the one-time sticker guide, which
            // highlights its new label.
            addSticker(it)?.apply {
                if (!isGuidedSticker) {
                    isGuidedSticker = true
                    mSp.put("newbie_guide_editor_paster", true)
                    labelController = guideStickerAndBubble(
                        getString(R.string.app_editor_guide_paster),
                        this
                    ).apply {
                        showGuide(this)
                    }
                }
            }
        }

        // Tapping a sticker label seeks to its start and selects the sticker; labels with no start
        // are ignored.
        thumbnail_bar.setOnLabelItemClickListener {
            mVideoEditorManager.pausePlay()
            mVideoEditRecode.currentTime = it?.startTime ?: return@setOnLabelItemClickListener
            updateCurrentEditStickerView(
                getOperationViewFromLabelView(it) as? StickerOperationView
            )
            it.bringToFront()
            scrollByDistance(it.leftOffset)
        }

        video_paster_layer_viewgroup.setOnItemClickListener(object :
                VideoLayerViewGroup.OnItemClickListener {
                override fun onLayerOperationViewItemClick(
                    operationView: VideoLayerOperationView?,
                    distanceScrollX: Int,
                    edgeType: Int
                ) {
                    if (mVideoEditorManager.currentTab != VideoEditorManager.EditorTabType.STICKER) return
                    mVideoEditorManager.pausePlay()
                    updateCurrentEditStickerView(operationView as? StickerOperationView)
                }
            })
    }

    /**
     * Adds a timeline label for a sticker range. Dragging it moves the sticker's times and offsets
     * and selects it. For an animated sticker the audio start follows the label; only a static
     * sticker moves the playhead to the dragged edge.
     */
    internal fun createStickerLabelView(
        isAnimateSticker: Boolean,
        stickerLabelTxt: String,
        startTime: Long,
        endTime: Long
    ): StickerLabelView {
        return thumbnail_bar.addStickerLabel(
            isAnimateSticker,
            stickerLabelTxt, startTime, endTime
        ) { scrollType, rangeView ->
            run {
                getOperationViewFromLabelView(rangeView)?.run {
                    updateCurrentEditStickerView(this as? StickerOperationView)
                    setStartTime(rangeView.startTime, rangeView.endTime)
                    setOffset(rangeView.leftOffset, rangeView.rightOffset)
                    if (isAnimateSticker) {
                        (this as? StickerOperationView)?.let { stickerView ->
                            mVideoEditorManager.getDubbingBean(stickerView.voiceId)?.dubbingStartTime = rangeView.startTime
                        }
                    }
                    if (!isAnimateSticker) {
                        if (scrollType == 1) {
                            scrollByDistance(rangeView.leftOffset)
                        } else if (scrollType == 2) {
                            scrollByDistance(rangeView.rightOffset)
                        }
                    }
                }
            }
        }.also {
            findViewById<VideoProgressControlBar>(R.id.thumbnail_bar)?.updateEndEmptyView()
        }
    }

    override fun onBackPressed() {
        // While a video is loaded, the dialog offers to discard changes (notSaveDraft) or to save
        // by hand and close.
        if (isInEdit()) {
            generateSaveEditorDialog(
                true, { notSaveDraft() }, {
                    // The save runs as a GlobalScope job, so it is not cancelled when the activity
                    // finishes just after.
                    saveToDraft(true)
                    finish()
                }
            )?.show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * True once the add-video button is hidden, which happens after a successful import or when a
     * new video is chosen.
     */
    private fun isInEdit() =
        btn_add_video.run {
            (visibility == View.VISIBLE).not()
        }

    internal var currentChangeBubbleBean: EditorBubbleBean? = null

    internal fun getBubbleLabelFromOperationView(view: VideoLayerOperationView?) = bubbleLabelAndOperationViews.find {
        it.first == view
    }?.second

    /**
     * Timeline label paired with the given layer view, or null if the view was never paired or is
     * null.
     */
    internal fun getStickerLabelFromOperationView(view: VideoLayerOperationView?) = mStickerLabelAndOperationViews.find {
        it.first == view
    }?.second

    /**
     * A StickerLabelView is looked up among stickers; any other label is taken to belong to a
     * bubble.
     */
    private fun getOperationViewFromLabelView(label: RangeView): VideoLayerOperationView? {
        return if (label is StickerLabelView) {
            mStickerLabelAndOperationViews.find { it.second == label }?.first
        } else {
            bubbleLabelAndOperationViews.find {
                it.second == label
            }?.first
        }
    }

    /**
     * Default preference store holding the guide flags read in initOnce.
     */
    internal val mSp by lazy { SPUtils.getInstance() }
    /**
     * Any edit the manager reports triggers a draft save; cleared in clearData.
     */
    private fun setSaveDraftBlock() {
        mVideoEditorManager.setActionBlock {
            saveToDraft()
        }
    }

    /**
     * the user don't save to draft
     * need check draftId
     */
    private fun notSaveDraft() {
        // Opened from a draft: if autosaves have created or changed a row, the original draft item
        // is written back under that id, so the edits are discarded. For a new edit, the row, if
        // one was made, is deleted, and the draft files are deleted in both cases.
        itemDraftItemVo?.run {
            if (draftId != 0L) {
                dbId = draftId
                mEditorDraftVM.updateVideoToDraft(this@run)
            }
        } ?: run {
            if (draftId != 0L) {
                mEditorDraftVM.deleteDraftFirst()
                mEditorDraftVM.deleteDraftFile()
            } else {
                mEditorDraftVM.deleteDraftFile()
            }
        }
        finish()
    }

    private var draftJob: Job? = null
    /**
     * Saves to the draft with a debounce. The job is launched on the main dispatcher and so runs
     * after the current main-thread work; a later call made meanwhile cancels the queued one, so a
     * burst of edits saves once. isSaveByHand is passed on to the layer getters and to the view
     * model.
     */
    internal fun saveToDraft(isSaveByHand: Boolean = false) {
        draftJob?.run {
            if (isCancelled.not()) {
                cancel()
            }
        }
        draftJob = GlobalScope.launch(Dispatchers.Main) {
            mVideoEditRecode.let { videoEditRecode ->
                if (videoEditRecode.draftFilePath.isNullOrEmpty()) {
                    LogUtils.iTag("SaveToDraft", "path is empty")
                    return@launch
                }
                // The layers on screen go into the record; the draft row is made from the record.
                videoEditRecode.staticPasterList = mStickerManager.getStaticStickerList(isSaveByHand)
                videoEditRecode.animatePasterList = mStickerManager.getAnimateStickerList(isSaveByHand)
                videoEditRecode.bubbleList = mBubbleManager.getBubblesList(isSaveByHand)
                videoEditRecode.dbId = draftId
                mEditorDraftVM.saveVideoToDraft(isSaveByHand) { dbId ->
                    LogUtils.iTag("BSVideoEditor_SaveToDraft", "$draftId: dbId: $dbId")
                    // Ids of 0 or less are treated as no row and leave the known id in place, so
                    // the next save updates the same row.
                    if (dbId > 0) draftId = dbId
                    videoEditRecode.dbId = draftId
                }
            }
        }
    }

    /**
     * Nothing happens when the draft has no video path. Otherwise, once the quick import succeeds,
     * the chosen tab opens and the draft's layers and settings are restored, before inputSuccess
     * runs.
     */
    private fun initFromDraft(vo: EditorDraftItemVo) {
        vo.videoPath?.let {
            initVideoManager(it, inputBlock = {
                initQuickTab(choiceTab)
                EditorVideoActivityInitFromDraft(this, vo).invoke()
            })
        }
    }

    /**
     * Makes the given bubble the only editable one and brings its label to the front; calling it
     * with no argument just clears the selection.
     */
    internal fun updateCurrentEditBubbleView(
        editView: VideoWordBubbleView? = null
    ) {
        mBubbleManager.currentEditBubbleView?.run {
            isEditable = false
        }
        getBubbleLabelFromOperationView(mBubbleManager.currentEditBubbleView)?.run {
            setIsEditable(false)
        }
        mBubbleManager.currentEditBubbleView = editView
        editView?.run {
            setEditable(true)
        }
        getBubbleLabelFromOperationView(editView)?.run {
            setIsEditable(true)
            bringToFront()
        }
        thumbnail_bar.showThumbnailBarBubbleLabel()
    }

    /**
     * Same as for bubbles: one editable sticker at a time, and no argument clears the selection.
     */
    internal fun updateCurrentEditStickerView(
        editView: StickerOperationView? = null
    ) {
        mStickerManager.currentEditStickerView?.run {
            isEditable = false
        }
        getStickerLabelFromOperationView(mStickerManager.currentEditStickerView)?.run {
            setIsEditable(false)
        }
        mStickerManager.currentEditStickerView = editView
        editView?.run {
            setEditable(true)
            if (childType == StickerOperationView.TYPE_CHILD_VIEW_ANIMATED_PASTER) {
                updateAnimateSticker()
            }
        }
        getStickerLabelFromOperationView(editView)?.run {
            setIsEditable(true)
            bringToFront()
        }
        thumbnail_bar.showThumbnailBarStickerLabel()
    }

    /**
     * Builds the first-run guide: menu, timeline and title bar, then two pages over the menu area
     * and a final time-limit warning. Pages 0 to 2 move on with their next buttons, and pages 3
     * and 4 close the guide. Only the last page can be closed by tapping anywhere; it uses a
     * translucent background.
     */
    internal fun guideFirst(): Controller {
        val bgColor = Utils.getApp().getColor(R.color.app_newbie_guide_bg_color)
        val guideStep1 = object : RelativeGuide(
            R.layout.layout_guide_editor,
            Gravity.RIGHT
        ) {
            override fun onLayoutInflated(view: View?, controller: Controller?) {
                super.onLayoutInflated(view, controller)
                view?.find<ImageView>(R.id.iv_step1_arrow)?.visibility = View.VISIBLE
                view?.find<QMUIRoundLinearLayout>(R.id.layout_step1)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.tv_step1_next)?.run {
                    visibility = View.VISIBLE
                    clickThrottleFirst(mDis) {
                        controller?.showPage(1)
                    }
                }
            }
        }
        val guideStep2 = object : RelativeGuide(
            R.layout.layout_guide_editor,
            Gravity.TOP
        ) {
            override fun onLayoutInflated(view: View?, controller: Controller?) {
                super.onLayoutInflated(view, controller)
                view?.find<ImageView>(R.id.iv_step2_arrow)?.visibility = View.VISIBLE
                view?.find<QMUIRoundLinearLayout>(R.id.layout_step2)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.tv_step2_next)?.run {
                    visibility = View.VISIBLE
                    clickThrottleFirst(mDis) {
                        controller?.showPage(2)
                    }
                }
            }
        }
        val guideStep3 = object : RelativeGuide(
            R.layout.layout_guide_editor,
            Gravity.BOTTOM
        ) {
            override fun onLayoutInflated(view: View?, controller: Controller?) {
                super.onLayoutInflated(view, controller)
                view?.find<ImageView>(R.id.iv_step3_arrow)?.visibility = View.VISIBLE
                view?.find<QMUIRoundLinearLayout>(R.id.layout_setp3)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.tv_step3_next)?.run {
                    visibility = View.VISIBLE
                    clickThrottleFirst(mDis) {
                        controller?.showPage(3)
                    }
                }
            }
        }

        // alwaysShow(true) asks the guide library to show the guide each time it is requested.
        // Whether it appears at all is controlled by this activity's stored flags.
        return NewbieGuide.with(this)
            .setLabel(EDITOR_NEWBIE_GUIDE_LABEL)
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(recycler_editor_menu, guideStep1)
                    .setEverywhereCancelable(false)
                    .setBackgroundColor(bgColor)
            )
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(thumbnail_bar, guideStep2)
                    .setEverywhereCancelable(false)
                    .setBackgroundColor(bgColor)
            )
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(layout_title, guideStep3)
                    .setEverywhereCancelable(false)
                    .setBackgroundColor(bgColor)
            )
            .addGuidePage(
                GuidePage.newInstance()
                    .setLayoutRes(R.layout.layout_guide_editor)
                    .setOnLayoutInflatedListener { view, controller ->
                        view?.find<ImageView>(R.id.iv_step4_arrow)?.visibility = View.VISIBLE
                        view?.find<QMUIRoundLinearLayout>(R.id.layout_step4)?.visibility = View.VISIBLE
                        view?.findViewById<TextView>(R.id.tv_step4_next)?.run {
                            visibility = View.VISIBLE
                            clickThrottleFirst(mDis) {
                                controller?.remove()
                            }
                        }
                    }
                    .addHighLight(findViewById<FrameLayout>(R.id.editor_menu_layout))
                    .setEverywhereCancelable(false)
                    .setBackgroundColor(bgColor)
            )
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(
                        editor_menu_layout,
                        object :
                            RelativeGuide(
                                R.layout.layout_guide_editor,
                                Gravity.LEFT
                            ) {
                            override fun onLayoutInflated(view: View?, controller: Controller?) {
                                super.onLayoutInflated(view, controller)
                                view?.find<ImageView>(R.id.iv_step5_arrow)?.visibility = View.VISIBLE
                                view?.find<QMUIRoundLinearLayout>(R.id.layout_step5)?.visibility = View.VISIBLE
                                view?.findViewById<TextView>(R.id.tv_step5_next)?.run {
                                    visibility = View.VISIBLE
                                    clickThrottleFirst(mDis) {
                                        controller?.remove()
                                    }
                                }
                            }
                        }
                    )
                    .setEverywhereCancelable(false)
                    .setBackgroundColor(bgColor)
            )
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(layout_title, object : RelativeGuide(R.layout.layout_guide_editor, Gravity.BOTTOM) {
                        override fun onLayoutInflated(view: View?, controller: Controller?) {
                            super.onLayoutInflated(view, controller)
                            view?.find<ImageView>(R.id.iv_step3_arrow)?.visibility = View.VISIBLE
                            view?.find<QMUIRoundLinearLayout>(R.id.layout_setp3)?.visibility = View.VISIBLE
                            view?.find<TextView>(R.id.tv_step3_label)?.run {
                                text = getString(R.string.app_editor_guide_time_out)
                                setTextColor(Color.parseColor("#FC4C4F"))
                            }
                            view?.findViewById<TextView>(R.id.tv_step3_next)?.apply {
                                visibility = View.VISIBLE
                                text = ""
                                setCompoundDrawablesRelativeWithIntrinsicBounds(
                                    0,
                                    0,
                                    R.drawable.ic_editor_guide_time_out_close, 0
                                )
                            }?.clickThrottleFirst(mDis) {
                                controller?.remove()
                            }
                        }
                    }).setEverywhereCancelable(true)
                    .setBackgroundColor(Utils.getApp().getColor(R.color.app_translucent_color))
            )
            .alwaysShow(true)
            .setOnGuideChangedListener(object :
                OnGuideChangedListener {
                override fun onRemoved(controller: Controller?) {
                }

                override fun onShowed(controller: Controller?) {
                }
            })
            .build()
    }

    /**
     * Two-page guide over a new layer's timeline label; the second page shows the given text.
     * Moving to that page clicks the preview, which deselects the current bubble or sticker.
     */
    private fun guideStickerAndBubble(step2Txt: String, highLightView: View): Controller {
        return NewbieGuide.with(this)
            .setLabel(EDITOR_NEWBIE_GUIDE_LABEL)
            .addGuidePage(
                GuidePage.newInstance()
                    .setLayoutRes(R.layout.layout_guide_editor_bubble_paster)
                    .addHighLight(highLightView)
                    .setEverywhereCancelable(true))
            .addGuidePage(
                GuidePage.newInstance()
                    .setLayoutRes(R.layout.layout_guide_editor_bubble_paster)
                    .addHighLight(highLightView)
                    .setOnLayoutInflatedListener { view, _ ->
                        view?.findViewById<TextView>(R.id.tv_step2_label)?.text = step2Txt
                    }
                    .setEverywhereCancelable(true)
            )
            .alwaysShow(true)
            .setOnPageChangedListener(object : OnPageChangedListener {
                override fun onPageChanged(page: Int) {
                    if (page == 1) {
                        this@EditorVideoActivity.findViewById<FrameLayout>(R.id.frame_layout).callOnClick()
                    }
                }
            })
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onRemoved(controller: Controller?) {
                }

                override fun onShowed(controller: Controller?) {
                }
            })
            .build()
    }

    /**
     * attempt catches any exception from showing the guide. Either way, revoke is enabled again
     * 100 ms later, undoing the disabling done before the first bubble or sticker was added.
     */
    internal fun showGuide(controller: Controller) = attempt {
        controller.show()
        findViewById<ImageView>(R.id.iv_revoke_action)?.postDelayed({
            findViewById<ImageView>(R.id.iv_revoke_action)?.run {
                isEnabled = true
            }
        }, 100)
    }

    /**
     * Same as showGuide, but opens the guide at a zero-based page.
     */
    internal fun showGuidePage(controller: Controller, position: Int) = attempt {
        controller.showPage(position)
        findViewById<ImageView>(R.id.iv_revoke_action)?.postDelayed({
            findViewById<ImageView>(R.id.iv_revoke_action)?.run {
                isEnabled = true
            }
        }, 100)
    }

    /**
     * Writes " / " plus the playable total after the current time. Above 600000 ms the time-limit
     * page (index 5) of a fresh first-run guide is shown, unless such a guide is already on
     * screen.
     */
    private fun setTotalDuration() {
        val totalCanPlayDurationBySpeed = mVideoEditorManager.getTotalCanPlayDurationBySpeed()
        findViewById<TextView>(R.id.tv_total_duration).text =
            String.format(" / %s", DateUtil.strFromTime(totalCanPlayDurationBySpeed.toInt()))
        // over the ten minute export limit
        if (totalCanPlayDurationBySpeed > 600000L &&
            (timeOutGuide == null || (timeOutGuide?.isShowing == false))
        ) {
            timeOutGuide = guideFirst()
            timeOutGuide?.let { showGuidePage(it, 5) }
            timeOutGuide?.let { showGuide(it) }
        }
    }

    /**
     * Any import failure closes the editor after a long error message.
     */
    internal fun inputFail() {
        ToastUtils.showLong(getString(R.string.app_editor_generate_error))
        LogUtils.iTag("BSVideoEditor", "input fail")
        mVideoEditorDialog.dismiss()
        finish()
    }

    override fun finish() {
        super.finish()
        // The screen closes with no transition animation.
        overridePendingTransition(0, 0)
    }

    private fun scrollByDistance(distance: Float) {
        findViewById<VideoProgressControlBar>(R.id.thumbnail_bar)?.scrollByDistance(distance)
    }

    /**
     * mustBeMove is passed to the timeline, which decides whether to move even when the position
     * looks unchanged.
     */
    fun scrollToVideoPosition(duration: Long, mustBeMove: Boolean = false) {
        findViewById<VideoProgressControlBar>(R.id.thumbnail_bar)?.setPreviewProgress(duration, mustBeMove)
    }

    companion object {
        /**
         * Request codes for the screens this activity starts; onActivityResult tells their results
         * apart by these distinct values.
         */
        const val CHOICE_VIDEO = 4099
        const val REQUEST_COLOR = 4097
        const val GENERATE_VIDEO = 4098
        const val EDITOR_MENU = "editor_menu"                //menu fragment tag
        const val EDITOR_DUBBING = "editor_dubbing"          //dubbing fragment tag
        const val MUSIC_EDIT = "music_edit"                  //music edit fragment tag
        const val CHOICE_AUDIO_STORE = 4100
        const val CHOICE_TTS_AUDIO = 4101
        const val CHOICE_SSJ_PASTER = 4102
        const val REQUEST_AUDIO_EDIT = 4103
        const val EDITOR_NEWBIE_GUIDE_LABEL = "shark_editor_guide"

        /**
         * Opens the editor for new material. If serialising the data fails, attempt yields null;
         * the extra is then missing, and the screen only opens the chosen tab.
         */
        fun start(
            context: Context,
            intentData: EditorVideoIntentData,
            fromPage: String?,
            fromPageDot4_3: String?,
            choiceTabType: VideoEditorManager.EditorTabType = VideoEditorManager.EditorTabType.CUT_VIDEO
        ) {
            context.startActivity(
                Intent(
                    context,
                    EditorVideoActivity::class.java
                ).apply {
                    if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("trans_flag_1", attempt { sGson.toJson(intentData) }.value)
                    putExtra("trans_flag_2", choiceTabType)
                    putExtra("trans_flag_3", fromPage)
                    putExtra("trans_flag_5", fromPageDot4_3)
                }
            )
        }

        /**
         * Opens a saved draft. The "draft" marker under trans_flag_3 sends initIntent down the
         * draft branch.
         */
        fun start(context: Context, initFromDraft: EditorDraftItemVo) {
            context.startActivity(Intent(context, EditorVideoActivity::class.java).apply {
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("trans_flag_3", "draft")
                putExtra("trans_flag_4", initFromDraft)
            })
        }

        /**
         * Opens the editor with no video; the user picks one with the add-video button, whose
         * result goes through CHOICE_VIDEO.
         */
        fun start(context: Context, fromPage: String? = "", fromPageDot4_3: String?, choiceTabType: VideoEditorManager.EditorTabType = VideoEditorManager.EditorTabType.CUT_VIDEO) {
            context.startActivity(
                Intent(
                    context,
                    EditorVideoActivity::class.java
                ).apply {
                    if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("trans_flag_5", fromPageDot4_3)
                    putExtra("trans_flag_3", fromPage)
                    putExtra("trans_flag_2", choiceTabType)
                }
            )
        }
    }

    internal fun updateAnimateSticker() {
    }
}
