/*
 * Wraps the editor proxy, the audio players, a play timer and the edit records behind one shared
 * instance that drives a video editing screen. A clip is loaded with inputFile or quickInputFile,
 * shown with initWithPreview, then edited with cuts, speed, reverse, effects, stickers, music and
 * dubbing. Each edit updates the proxy and the current VideoEditRecode, optionally adds an undo
 * entry to EditorActionRecode, and runs actionBlock. While playing, onPreviewChange keeps the
 * dubbing, music and original sound players in step with the video time. Save, undo, and the
 * FFmpeg, LAME and SoundTouch helpers work on that same recorded state, and release resets all of
 * it.
 */
package com.pritelor.discovery.videoeditor.utils

import android.graphics.Color
import android.widget.FrameLayout

import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.recordaudio.RecordAudioUtil
import com.mivarex.discovery.ffmpeg.FFmpegUtils
import com.mivarex.discovery.lamemp3lib.LameNative
import com.mivarex.discovery.soundtouch.SoundTouchUtil
import com.pritelor.discovery.R
import com.pritelor.discovery.videoeditor.bean.BSVideoThumbnail
import com.pritelor.discovery.videoeditor.bean.EditorAnimatePasterBean
import com.pritelor.discovery.videoeditor.bean.EditorBGMSetBean
import com.pritelor.discovery.videoeditor.bean.EditorBubbleBean
import com.pritelor.discovery.videoeditor.bean.EditorDubbingBean
import com.pritelor.discovery.videoeditor.bean.EditorEffectBean
import com.pritelor.discovery.videoeditor.bean.EditorPasterBean
import com.pritelor.discovery.videoeditor.bean.EditorVideoAudioBean
import com.pritelor.discovery.videoeditor.bean.EditorVideoTailBean
import com.pritelor.discovery.videoeditor.impl.TxEditorActionProxy
import com.pritelor.discovery.videoeditor.utils.EditorActionRecode.AddDubbingActionBean
import com.pritelor.discovery.videoeditor.utils.EditorActionRecode.CutActionBean
import com.pritelor.discovery.videoeditor.utils.EditorActionRecode.DeleteDubbingActionBean
import com.pritelor.discovery.videoeditor.utils.EditorActionRecode.EffectActionBean
import com.pritelor.discovery.videoeditor.utils.EditorActionRecode.MusicActionBean
import com.pritelor.discovery.videoeditor.utils.EditorActionRecode.ReverseActionBean
import com.pritelor.discovery.videoeditor.utils.EditorActionRecode.SpeedActionBean
import com.pritelor.discovery.videoeditor.utils.audio.AudioConfig
import com.pritelor.discovery.videoeditor.utils.previewPlay as previewPlayClock
import com.pritelor.discovery.videoeditor.utils.startPlay as startPlayClock
import com.pritelor.discovery.videoeditor.utils.audio.AudioPlayManager
import com.pritelor.discovery.videoeditor.view.VideoProgressControlBar
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.tencent.ugc.TXVideoEditConstants
import com.tencent.ugc.TXVideoEditer

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.jetbrains.anko.AttemptResult
import org.jetbrains.anko.attempt

/**
 * Function: 视频编辑工具类
 */
class VideoEditorManager internal constructor() {



    /**
     * Holds the single shared manager; the constructor is internal, so code outside this module
     * gets the manager only through instance or obtainInstance.
     */
    companion object {

        /**
         * Log tag passed to every LogUtils call in this class.
         */
        private const val TAG = "BSVideoEditor"

        private val LOCK_OBJ = Any()

        /**
         * Created on first access and then reused, so every caller shares one set of players,
         * records and callbacks.
         */
        private val videoEditManager: VideoEditorManager by lazy { VideoEditorManager() }

        /**
         * Reads the lazy instance inside a synchronized block on LOCK_OBJ and returns the same
         * object each time.
         */
        val instance: VideoEditorManager
            get() = synchronized(LOCK_OBJ) { videoEditManager }

        /**
         * The instance property already compiles to a JVM getter named getInstance, so this
         * function is renamed to obtainInstance to avoid a signature clash; both return the same
         * object.
         */
        @JvmName("obtainInstance")
        fun getInstance(): VideoEditorManager = instance
    }

    /**
     * Editor tabs; release puts currentTab back to CUT_VIDEO.
     */
    enum class EditorTabType(){
        CUT_VIDEO, //剪辑视频
        VIDEO_EFFECT, //特技
        MUSIC, //音乐
        STICKER, //贴纸
        BUBBLE //气泡
    }

    /**
     * Every call into the underlying editor goes through this proxy.
     */
    internal val mTxEditorActionProxy by lazy { TxEditorActionProxy() }
    /**
     * Changed only through setPlayState in this class, which also copies the value into
     * mVideoEditRecode.playState.
     */
    internal var playState = false //播放状态
    /**
     * Replaced by initTxEditorConfig, so every later read goes to the record that was passed in
     * there.
     */
    internal var mVideoEditRecode = VideoEditRecode.getInstance() //视频编辑时操作记录
    /**
     * Set by the caller; release clears it and sets it to null.
     */
    var mThumbnailBar: VideoProgressControlBar? = null //转换的缩略图
    var currentEffectBean: EditorEffectBean? = null //当前的特技
    /**
     * Undo stack; the record and add methods push entries, and revokeLast pops them.
     */
    private val mEditorActionRecode by lazy { EditorActionRecode.getInstance() }//编辑的操作
    private val mVideoEditRecodeObserver by lazy { VideoEditRecodeObserver.getInstance() }
    internal val mAudioPlayManager by lazy { AudioPlayManager.getInstance() }
    private val mRecordAudioUtil by lazy { RecordAudioUtil() }
    private val mSoundTouchUtil by lazy { SoundTouchUtil() }
    private val mLameNative by lazy { LameNative() }
    var currentTab = EditorTabType.CUT_VIDEO //当前编辑器所在的标签
    internal val mTimerUtil by lazy { TimerUtil() }

    /**
     * 修改播放状态，并同步到操作记录，停止时暂停音频与计时器
     */
    private fun setPlayState(value: Boolean) {
        // The field is written before the record copy and the stop handling, so onPlayStateChange
        // sees the new value; setting false pauses all audio and stops the timer.
        playState = value
        mVideoEditRecode.playState = value
        onPlayStateChange(playState)
    }

    /**
     * 是否在播放中
     */
    val isPlay: Boolean
        get() = playState


    /**
     * Any exception from the proxy is caught by attempt and returned in the AttemptResult instead
     * of being thrown; unlike quickInputFile, this does not call release first.
     */
    fun inputFile(filePath: String?, videoProgressBlock: ((detail: String, progress: Int) -> Unit)?): AttemptResult<Unit> = attempt {
        LogUtils.iTag(TAG,"inputFile $filePath")
        mTxEditorActionProxy.inputVideo(filePath, videoProgressBlock)
    }

    fun getTxVideoInfo(filePath: String): TXVideoEditConstants.TXVideoInfo?{
        return mTxEditorActionProxy.getTxVideoInfo(filePath)
    }

    /**
     * 快速传入视频素材
     * @param filePath
     */
    fun quickInputFile(filePath: String?): AttemptResult<Boolean> = attempt {
        // Clears the previous session's players, callbacks and records before the new clip is
        // loaded.
        release()
        LogUtils.iTag(TAG,"quickInputFile $filePath")
        mTxEditorActionProxy.quickInputVideo(filePath)
        true
    }

    fun initWithPreview(frameLayout: FrameLayout) {
        LogUtils.iTag(TAG,"initWithPreview")
        // Attaches the preview view and then sets a frame hook that runs for each rendered frame.
        mTxEditorActionProxy.initWithPreview(frameLayout)
        //设置预览拦截
        mTxEditorActionProxy.setCustomVideoProcessListener(object : TXVideoEditer.TXVideoCustomProcessListener {
            override fun onTextureCustomProcess(texture: Int, width: Int, height: Int, timestamp: Long): Int {
                // Called on every frame, so the thumbnail bar's mask is removed as soon as frames
                // are drawn.
                mThumbnailBar?.removeMask()
                // Returns -1 instead of the texture once currentTime has gone past the playable
                // duration.
                return if (isOutVideo) -1 else texture
            }

            override fun onTextureDestroyed() {}
        })
    }

    /**
     * 获取视频的总长度
     */
    fun getTotalDuration(): Long = mVideoEditRecode.totalDuration

    /**
     * 获取实际速度下的总长度
     */
    fun getTotalDurationBySpeed(): Long = ((getTotalDuration() * 1.0f) / getSpeedFloat()).toLong()

    /**
     * 获取当前的速率
     */
    fun getSpeedFloat() = mTxEditorActionProxy.getSpeedFloat()

    /**
     * 可播放的最大时长
     */
    fun getTotalCanPlayDurationBySpeed(): Long = ((getCanPlayDuration() * 1.0F) / getSpeedFloat()).toLong()

    /**
     * 获取在实际速率下的时间戳
     */
    fun getCurrentDurationBySpeed(duration: Long): Long {
        // Negative times are clamped to 0 before scaling; for example, 3000 ms at speed 1.5 gives
        // 2000 ms.
        return (Math.max(duration, 0L) * 1.0f / getSpeedFloat()).toLong()
    }

    /**
     * 获取可播放的总时长（仅在裁剪模式下使用）
     */
    fun getCanPlayDuration(): Long {
        // A cut range of zero or less means no cut is set, so the full length is returned; for
        // example, cut 2000..7000 gives 5000, and cut 0..0 with a total of 10000 gives 10000.
        val cutTime = mVideoEditRecode.cutEndTime - mVideoEditRecode.cutStartTime
        return if (cutTime <= 0) {
            getTotalDuration()
        } else {
            cutTime
        }
    }

    /**
     * 资源销毁
     * @param needReleaseAudio 是否需要清除音频播放器及编码器
     */
    fun release(needReleaseAudio:Boolean = true) {
        LogUtils.iTag(TAG,"release")
        // Clears the edit callback first, so nothing runs it while the session is being torn down.
        actionBlock = null
        // Stopping here also pauses the audio players and stops the timer.
        setPlayState(false)
        mTxEditorActionProxy.release()
        mThumbnailBar?.clear()
        mThumbnailBar = null
        // When false, the audio players stay alive and mVideoEditRecode.clear receives the same
        // flag.
        if (needReleaseAudio){
            mAudioPlayManager.release() //释放音频播放器
        }

        // The duration is zeroed, so calcDistanceByTime uses its per-second fallback until a new
        // clip sets it again.
        mVideoEditRecode.totalDuration = 0
        currentTab = EditorTabType.CUT_VIDEO //还原编辑器状态为裁剪模式
        // Drops the stored thumbnail, save and single-thumbnail callbacks, and clears the save
        // flag so a new saveVideo is not rejected.
        mThumbnailBlock = null
        mGenerateVideoBlock = null
        mSingleThumbnailBlock = null
        isGenerate = false
        mTimerUtil.stop()
        mVideoEditRecode.clear(needReleaseAudio)
        mEditorActionRecode.clear()
        mRecordAudioUtil.release()
    }

    /**
     * 开始播放
     */
    fun startPlay() {
        // The body is the extension of the same name (VideoEditorManagerStartPlay.kt), which this
        // member shadows: it starts the play clock from the cut start with the listener that moves
        // the timeline. (Loops that restarted the clock every 40 ms held the timeline still.)
        GlobalScope.launch(Dispatchers.Main) { startPlayClock() }
    }


    /**
     * 预览音频的时候调用, 播放的时候调用
     * @param previewStartTime 预览播放的开始时间
     * @param previewEndTime 预览播放的结束时间
     */
    fun previewPlay(previewStartTime: Long, previewEndTime: Long) {
        // As startPlay: the body is the shadowed extension (VideoEditorManagerPreviewPlay.kt).
        GlobalScope.launch(Dispatchers.Main) { previewPlayClock(previewStartTime, previewEndTime) }
    }

    /**
     * 视频继续播
     */
    fun resumePlay() {
        // Resumes from where the timer left off, unlike startPlay, which starts from the cut
        // start.
        LogUtils.iTag(TAG,"resumePlay")
        //防止手动滚动时候时间会因为已经设置过而无法拿到最新的进度
        if (!playState) {
            // Skipped while already playing, so repeated calls do not move the timer; otherwise
            // the range is rebuilt so the latest position from manual scrolling is used.
            initPlayConfig()
            // The timer works in absolute video time: with a cut start of 2000 and a currentTime
            // of 1500, it resumes at 3500.
            mTimerUtil.resumePlayer(mVideoEditRecode.cutStartTime + mVideoEditRecode.currentTime)
        }
        setPlayState(true)
    }

    /**
     * 初始化播放器的配置，计时器等
     * @param previewStartTime 预览的播放开始起点
     * @param previewEndTime 预览的播放结束终点
     */
    internal fun initPlayConfig(previewStartTime: Long = 0, previewEndTime: Long = 0) {
        // Called with no arguments by resumePlay, which plays the recorded cut range.
        val startCutTime = mVideoEditRecode.cutStartTime
        val endCutTime = mVideoEditRecode.cutEndTime
        var startTime = previewStartTime
        var endTime = previewEndTime
        // Only when both preview bounds are 0 (no preview asked) is the cut range used instead.
        // For example, a preview of (0, 5000) plays 0..5000.
        if (startTime == 0L && endTime == 0L) {
            startTime = startCutTime
            endTime = endCutTime
        }
        mTimerUtil.setCutTime(startTime, endTime)
        // The timer's speed level is copied from the record so that the timeline moves at the
        // video's speed.
        mTimerUtil.speed = mVideoEditRecode.videoSpeed//设置当前播放器倍速
    }

    /**
     * 添加特技效果
     */
    fun drawEffect(effectBean: EditorEffectBean) {
        // Pushes an undo entry and the effect start to the proxy; addEndEffect then adds the
        // effect to effectList.
        addStartEffect(effectBean)
        addEndEffect(effectBean)
        // Paints the effect span on the thumbnail bar in the effect's colour, if a bar is set.
        mThumbnailBar?.drawEffectColor(effectBean.startTime, effectBean.endTime, effectBean.effectColor)
    }


    /**
     * 预览实时帧画面
     * @param time
     */
    fun previewTime(time: Long) {
        // Negative times are sent as 0.
        mTxEditorActionProxy.previewAtTime(if (time < 0) 0 else time)
    }

    /**
     * 预览视频画框某一帧画面
     * @param distance 滑动的距离
     */
    fun previewByDistance(distance: Float) {
        // Converts the drag distance to a time relative to the cut start, then previews the
        // absolute frame.
        val currentTime = calcTimeByDistance(distance) //计算设置的时间
        previewTime(mVideoEditRecode.cutStartTime + currentTime)
        // onPreviewChange plays background music only while this flag is false.
        mVideoEditRecode.isPreviewFinished = false
    }

    /**
     * 视频暂停
     */
    fun pausePlay() {
        LogUtils.iTag(TAG,"pausePlay")
        // Only a running player is stopped, so pausing twice does not repeat the audio and timer
        // shutdown.
        if (playState) {
            setPlayState(false)
        }
    }

    /**
     * 编辑操作变化时的回调
     */
    private var actionBlock: (() -> Unit)? = null

    fun setActionBlock(actionBlock: (() -> Unit)?) {
        this.actionBlock = actionBlock
    }

    /**
     * 设置视频的播放模式
     * @param isReverse true 逆向播放 false 顺序播放
     * @param isNeedReCode 是否需要记录当前的操作
     */
    fun onReserve(isReverse: Boolean, isNeedReCode: Boolean) {
        // The order matters: playState is set true so that pausePlay's guard passes and it really
        // stops audio and the timer, then startPlay restarts from the cut start in the new
        // direction.
        LogUtils.iTag(TAG,"onReserve $isReverse $isNeedReCode ")
        setPlayState(true)
        mTxEditorActionProxy.setReverse(isReverse)
        mVideoEditRecode.isReserve = isReverse
        pausePlay()
        startPlay()
        actionBlock?.invoke()
        if (isNeedReCode) {
            // revokeLast passes false here, so undoing a reverse does not push a new undo entry.
            mEditorActionRecode.addReverseAction(isReverse)
        }
    }

    /**
     * 改变视频的速率
     * @param speedLevel 速度等级
     */
    fun addSpeed(speedLevel: Int) {
        // The proxy returns the value stored as confirmSpeed; initTxEditorConfig and removeSpeed
        // also write this field.
        mVideoEditRecode.confirmSpeed = mTxEditorActionProxy.addSpeed(speedLevel)
        mTimerUtil.speed = speedLevel
        // actionBlock runs before videoSpeed is updated, so a listener that reads videoSpeed still
        // sees the previous level.
        actionBlock?.invoke()
        mVideoEditRecode.videoSpeed = speedLevel
    }

    /**
     * 记录速度
     */
    fun recordSpeed(){
        LogUtils.iTag(TAG,"recordSpeed")
        // Pushes the current level as an undo entry; addSpeed by itself records nothing, so
        // callers call this once the speed is settled.
        mEditorActionRecode.addSpeedAction(mVideoEditRecode.videoSpeed)
    }

    /**
     * 删除速度
     */
    fun removeSpeed() {
        LogUtils.iTag(TAG,"removeSpeed")
        // Sets the proxy, the timer and the record back to normal speed and clears confirmSpeed;
        // revokeLast uses this when no earlier speed entry exists.
        mTxEditorActionProxy.removeSpeed()
        mTimerUtil.speed = TXVideoEditConstants.SPEED_LEVEL_NORMAL
        mVideoEditRecode.videoSpeed = TXVideoEditConstants.SPEED_LEVEL_NORMAL
        mVideoEditRecode.confirmSpeed = null
        actionBlock?.invoke()
    }

    /**
     * @param startTime 裁剪的开始时间
     * @param endTime 裁剪的结束时间
     */
    fun cutVideo(startTime: Long, endTime: Long) {
        LogUtils.iTag(TAG,"cutVideo $startTime $endTime")
        // Only forwards the range to the proxy; cutStartTime and cutEndTime in the record are not
        // changed here.
        mTxEditorActionProxy.cutVideo(startTime, endTime)
    }

    /***
     * 取消腾讯云裁剪任务
     */
    fun cancelCutVideo(){
        LogUtils.iTag(TAG,"cancelCutVideo")
        // The save callback is cleared before the proxy task is cancelled, so no further progress
        // is reported to the old caller.
        mGenerateVideoBlock = null
        mTxEditorActionProxy.cancelCutVideo()
        isGenerate = false
    }

    /**
     * 添加或者删除特技
     */
    fun addStartEffect(effectBean: EditorEffectBean) {
        LogUtils.iTag(TAG,"addStartEffect $effectBean")
        // Every start pushes an undo entry named after the effect, or with an empty name when
        // effectName is null.
        mTxEditorActionProxy.startEffect(effectBean.effectId, effectBean.startTime)
        mEditorActionRecode.addEffectAction(effectBean.startTime, effectBean.effectName ?: "")
    }

    fun addEndEffect(effectBean: EditorEffectBean) {
        LogUtils.iTag(TAG,"addEndEffect $effectBean")
        mTxEditorActionProxy.stopEffect(effectBean.effectId, effectBean.endTime)
        // An empty list is also replaced with a new list before the effect is added.
        if (mVideoEditRecode.effectList.isNullOrEmpty()) {
            mVideoEditRecode.effectList = ArrayList()
        }
        mVideoEditRecode.effectList?.add(effectBean)
        actionBlock?.invoke()
    }

    /**
     * 删除最后一个特技
     */
    fun removeLastEffect() {
        LogUtils.iTag(TAG,"removeLastEffect")
        // Removes only the last effect from the proxy; effectList and the thumbnail colours are
        // left as they are.
        mTxEditorActionProxy.deleteLastEffect()
    }

    /**
     * 删除视频原声
     */
    fun removeNativeSound() {
        LogUtils.iTag(TAG,"removeNativeSound")
        // Mutes the original sound in the proxy only; mVideoEditRecode.videoVolume keeps its
        // value.
        mTxEditorActionProxy.setVideoVolume(0.0f)
    }

    /**
     * 添加音乐
     * @param bgmSetBean 音乐设置
     * @param isNeedRecode 是否需要记录当前的操作
     */
    fun setMusicEffect(bgmSetBean: EditorBGMSetBean?, isNeedRecode:Boolean = true) {
        LogUtils.iTag(TAG,"setMusicEffect $bgmSetBean")
        // The first music choice, when the record has no path yet, is pushed as an add entry;
        // later changes are pushed as edit entries, which revokeLast treats differently.
        if (isNeedRecode){
            val musicPath = mVideoEditRecode.bgmSetBean?.bgmMusicPath
            if(musicPath.isNullOrEmpty()){
                mEditorActionRecode.addMusicAction(bgmSetBean)
            } else {
                mEditorActionRecode.addEditMusicAction(bgmSetBean)
            }
        }
        // Only the record is updated; the music reaches the editor through applyBGM or setBGM.
        mVideoEditRecode.bgmSetBean = bgmSetBean
        actionBlock?.invoke()
    }

    /**
     * 设置BGM的音量
     */
    fun setBgmVolume(volume:Float){
        LogUtils.iTag(TAG,"setBgmVolume $volume")
        // Does nothing to the bean when no music is set, but actionBlock still runs.
        mVideoEditRecode.bgmSetBean?.bgmVolume = volume
        actionBlock?.invoke()
    }

    /**
     * 设置视频原声的音量
     * @param isApplyToTencent 是否同时设置到腾讯云编辑器
     */
    fun setVideoVolume(volume: Float, isApplyToTencent: Boolean = false) {
        LogUtils.iTag(TAG,"setVideoVolum $volume")
        // By default only the record changes, and onPreviewChange then applies it to the original
        // sound player.
        mVideoEditRecode.videoVolume = volume
        if (isApplyToTencent) {
            mTxEditorActionProxy.setVideoVolume(volume)
        }
    }

    /**
     * 去除bgm音乐
     */
    fun removeBgm(){
        LogUtils.iTag(TAG,"removeBgm")
        // Clears music in both the proxy and the record, and pushes a remove entry to the undo
        // stack.
        mTxEditorActionProxy.setBGM(null)
        mEditorActionRecode.addRemoveMusicAction()
        mVideoEditRecode.bgmSetBean = null
        actionBlock?.invoke()
    }

    /**
     * 保存视频
     */
    private var mGenerateVideoBlock: ((result: Int, detail: String) -> Unit)? = null
    /**
     * Set while a save is running; release, cancelCutVideo and a final progress of 100 or -1 clear
     * it.
     */
    private var isGenerate = false //是否在生成中
    fun saveVideo(videoPath: String, coverPath: String? = null, generateVideoBlock: (result: Int, detail: String) -> Unit) {
        LogUtils.iTag(TAG,"saveVideo $videoPath $coverPath")
        // A second save while one is running is ignored without calling its callback.
        if(isGenerate){
            LogUtils.iTag(TAG,"generating waiting")
            return
        }
        // Any cut task running in the proxy is cancelled, and the old callback cleared, before the
        // new save starts.
        cancelCutVideo()
        isGenerate = true
        mGenerateVideoBlock = generateVideoBlock
        mTxEditorActionProxy.saveVideo(videoPath) { progress: Int, detail: String ->
            if (progress == 100) {
                // Progress 100 means done: the output file name is stored, and a cover is made
                // from the saved video when a path was given.
                isGenerate = false
                mVideoEditRecode.videoOutPutFileName = FileUtils.getFileName(videoPath)
                if (coverPath!=null) {
                    AppUtil.createCoverFromVideo(videoPath,File(coverPath))
                }
            } else if(progress == -1){
                // Progress -1 ends the save as well, so a new saveVideo can start.
                isGenerate = false
            }
            // Progress is passed on through the stored callback, so a later cancelCutVideo or
            // release silences the rest of it.
            mGenerateVideoBlock?.invoke(progress, detail)
        }
    }

    /**
     * 静态贴纸
     */
    fun setStaticSticker(stickerList: List<EditorPasterBean>?) {
        LogUtils.iTag(TAG,"setStaticPaster $stickerList")
        // The list is sent to the proxy and stored in the record; a null list is passed through
        // unchanged, and the same applies to the two methods below.
        mTxEditorActionProxy.setPasterList(stickerList)
        mVideoEditRecode.staticPasterList = stickerList
    }

    /**
     * 动态贴纸
     */
    fun setAnimateSticker(stickerList: List<EditorAnimatePasterBean>?) {
        LogUtils.iTag(TAG,"setAnimatePaster $stickerList")
        mTxEditorActionProxy.setAnimatePasterList(stickerList)
        mVideoEditRecode.animatePasterList = stickerList
    }

    /**
     * 气泡字幕贴纸
     */
    fun setSubtitleSticker(subTitles: List<EditorBubbleBean>?) {
        LogUtils.iTag(TAG,"setSubtitlePaster $subTitles")
        mTxEditorActionProxy.setSubtitleList(subTitles)
        mVideoEditRecode.bubbleList = subTitles
    }

    fun setVideoTail(editorVideoTailBean: EditorVideoTailBean) {
        LogUtils.iTag(TAG,"setVideoTail")
        mTxEditorActionProxy.setVideoTail(editorVideoTailBean)
    }

    private var mThumbnailBlock : ((bitmap: BSVideoThumbnail) -> Unit)? = null
    private var mSingleThumbnailBlock : ((bitmap: BSVideoThumbnail) -> Unit)? = null
    fun getThumbnailAtCount(count: Int, width: Int = 100, height: Int = 100, thumbnailBlock: (bitmap: BSVideoThumbnail) -> Unit) {
        LogUtils.iTag(TAG,"getThumbnailAtCount $count")
        // The stored copy is cleared by release; the proxy receives the block itself.
        mThumbnailBlock = thumbnailBlock
        mTxEditorActionProxy.getThumbnail(width, height, count, thumbnailBlock)
    }

    /**
     * 是否已裁剪（裁剪区间不为空且不等于视频总长度）
     */
    fun isCuted(): Boolean {
        // Example with a total of 10000: a cut of 0..10000 or 0..0 returns false, and a cut of
        // 1000..5000 returns true.
        return mVideoEditRecode.cutEndTime - mVideoEditRecode.cutStartTime != 0L
                && mVideoEditRecode.cutEndTime - mVideoEditRecode.cutStartTime != getTotalDuration()
    }

    /**
     * 初始化视频的配置
     * 1、 添加特效 drawEffect
     * 2、 播放音乐 setMusicEffect
     * 3、 初始化录音文件 initDubbingAudioPlay
     * 4、 添加视频原声 videoAudioPlay
     */
    fun initTxEditorConfig(recode: VideoEditRecode) {
        LogUtils.iTag(TAG,"initTxEditorConfig $recode")
        // From here on, every method works on this record.
        mVideoEditRecode = recode

        //1、 添加特效 drawEffect
        val effectList = recode.effectList
        effectList?.forEach {
            // Effects with a transparent colour or no length are not replayed; replayed ones go
            // straight to the proxy, so no undo entries are added.
            if(it.effectColor != Color.TRANSPARENT && it.startTime != it.endTime){
                mTxEditorActionProxy.startEffect(it.effectId,it.startTime)
                mTxEditorActionProxy.stopEffect(it.effectId,it.endTime)
            }
        }

        //2、 播放音乐 setMusicEffect
        val bgmSetBean = recode.bgmSetBean
        if (bgmSetBean!=null){
            val bgMusicAudioPlay = mAudioPlayManager.getBgMusicAudioPlay()
            val bgmMusicPath = bgmSetBean.bgmMusicPath
            if (bgmMusicPath!=null){
                bgMusicAudioPlay.setLocalAudio(bgmMusicPath)
                // The volume comes from the player's own bgmVolume, not from bgmSetBean.
                bgMusicAudioPlay.setVolume(bgMusicAudioPlay.bgmVolume)
                bgMusicAudioPlay.setIsLoop(bgmSetBean.isLooping)
                bgMusicAudioPlay.isFadeInOut = bgmSetBean.isFade
                bgMusicAudioPlay.prepare()
            }
        }

        //3、 初始化录音文件 initDubbingAudioPlay
        val dubbingBeans = recode.dubbingBeans
        // Draft takes are already in the list, so isFromDraft keeps them from being added again,
        // and no undo entries are pushed.
        dubbingBeans?.forEach {
            //提取录音文件
            setDubbingBean(it,false, true)
        }


        //4、 添加视频原声 videoAudioPlay
        setVideoVolume(recode.videoVolume)

        //5、 添加视频的速率
        if (!recode.isReserve){
            // Speed is applied only for clips that are not reversed.
            mVideoEditRecode.confirmSpeed = mTxEditorActionProxy.addSpeed(mVideoEditRecode.videoSpeed)
        }
    }



    /**
     * 撤销上一步操作
     */
    fun revokeLast() {
        var message = ""
        // The first value is the action being undone; the second is the earlier action that holds
        // the state to go back to.
        val pair = mEditorActionRecode.revokeLast()
        val action = pair.first
        val backAction = pair.second
        LogUtils.iTag(TAG,"revokeLast $action")
        // The action's own message is the default, and most cases below replace it with a fixed
        // string.
        message = action?.actionMsg ?: ""
        action?.let {
            when (action) {
                //1、 恢复逆转
                is ReverseActionBean -> {
                    // Applies the opposite direction without recording it.
                    onReserve(!action.isReverse, false)
                    message = StringUtils.getString(R.string.app_editor_revoke_reverse)
                }
                //2、 恢复变速
                is SpeedActionBean -> {
                    if (backAction is SpeedActionBean){
                        addSpeed(backAction.speed)
                    } else {
                        removeSpeed()
                    }
                    message = StringUtils.getString(R.string.app_editor_revoke_speed)
                }
                //3、 恢复裁剪
                is CutActionBean -> {
                    if(backAction is CutActionBean){
                        // With no earlier cut entry, the range goes back to the whole clip, 0 to
                        // the total duration.
                        mVideoEditRecode.cutStartTime = backAction.startTime
                        mVideoEditRecode.cutEndTime = backAction.endTime
                    } else {
                        mVideoEditRecode.cutStartTime = 0
                        mVideoEditRecode.cutEndTime = getTotalDuration()
                    }
                    message = StringUtils.getString(R.string.app_editor_revoke_cut)
                }
                //4、 恢复特技
                is EffectActionBean -> {
                    removeLastEffect()
                }

                is MusicActionBean -> {
                    if (backAction is MusicActionBean){
                        when (backAction.actionId){
                            //编辑音乐
                            EditorActionRecode.ACTION_ADD_MUSIC ->{
                                //恢复之前的音乐设置
                                val bgAudioPlay = mAudioPlayManager.getBgMusicAudioPlay()
                                // A missing bean or path returns from revokeLast at once, so no
                                // toast is shown and the observer is not told.
                                val backMusicBean = backAction.musicSetBean ?: return
                                val filePath = backMusicBean.bgmMusicPath ?: return
                                 //恢复 bgm
                                bgAudioPlay.setLocalAudio(filePath) //会失活,重新初始化
                                // The player is set up again after the new source is set, then the
                                // earlier settings are stored without recording.
                                initBgmAudioPlayer()
                                setMusicEffect(backAction.musicSetBean,false)
                            }
                            //设置音乐
                            EditorActionRecode.ACTION_EDITOR_MUSIC ->{
                               //1.主要恢复原音乐音量
                                val backMusicBean = backAction.musicSetBean
                                setMusicEffect(backAction.musicSetBean,false)
                                // Also restores the original sound volume from the earlier entry,
                                // or 1f when it has none.
                                setVideoVolume(backMusicBean?.videoVolume?:1f)
                            }
                            //移除音乐
                            EditorActionRecode.ACTION_REMOVE_MUSIC ->{
                                setMusicEffect(null,false) //恢复到移除音乐后的状态
                            }
                        }
                    } else {
                        // Without an earlier music entry, undo leaves no music.
                        setMusicEffect(null,false) //除了第一次设置音乐的操作，都可直接恢复成null值
                    }
                    message = StringUtils.getString(R.string.app_editor_revoke_music)
                }
                //6、恢复录音
                is DeleteDubbingActionBean ->{
                    message = StringUtils.getString(R.string.app_editor_dubbing)
                    // The editor's onRevokeLast puts the take back (addDubbing: label, bean, player).
                }
                is AddDubbingActionBean ->{
                    message = StringUtils.getString(R.string.app_editor_dubbing)
                    // Removes the take without pushing a new undo entry.
                    removeDubbingBean(action.dubbingBean,false) //删除原录音
                }
            }
        }

        // A toast is shown for every undone action that has a message; an empty stack gives the
        // no-action toast.
        if (message.isNotEmpty()) {
            ToastUtils.showShort(Utils.getApp().getString(R.string.app_editor_revoke, message))
        } else if (action == null) {
            ToastUtils.showShort(Utils.getApp().getString(R.string.app_editor_revoke_no_action))
        }
        // Observers always receive the pair, even when nothing was undone.
        mVideoEditRecodeObserver.notifyRevokeLastAction(pair)
    }

    /**
     * 记录动作修改
     */
    fun notifyRecordActionChange() {
        mVideoEditRecodeObserver.notifyRecordActionAdd()
    }

    /**
     * 记录裁剪时间
     */
    fun recodeCutAction() {
        LogUtils.iTag(TAG,"recodeCutAction")
        // Pushes the record's current cut range so that revokeLast can restore it.
        mEditorActionRecode.addCutAction(mVideoEditRecode.cutStartTime, mVideoEditRecode.cutEndTime)
    }

    /**
     * 根据滑动距离计算对应的时间
     */
    fun calcTimeByDistance(distance: Float): Long {
        // The pixels per millisecond come from the thumbnail strip width; with a width of 1000 and
        // a total of 10000 ms, a drag of 250 gives 2500 ms.
        return (distance / (mVideoEditRecode.totalThumbWidth / getTotalDuration())).toLong()
    }

    /**
     * 根据时间计算对应的滑动距离
     */
    fun calcDistanceByTime(time: Long): Float {
        // With no duration known yet, each thumbnail counts as one second; with singleThumbWidth
        // 50, 3000 ms gives 150.
        if (getTotalDuration() == 0L) {
            return mVideoEditRecode.singleThumbWidth * time / 1000.0f
        }
        return mVideoEditRecode.totalThumbWidth / getTotalDuration() * time
    }

    /**
     * 根据实际速率下的时间计算对应的滑动距离
     */
    fun calcDistanceBySpeedTime(time: Long): Float {
        if (getTotalDurationBySpeed() == 0L) {
            return mVideoEditRecode.singleThumbWidth * time / 1000.0f
        }
        // Same as calcDistanceByTime but against the duration at speed; at speed 2, a 10000 ms
        // clip spans 5000 ms of the strip.
        return mVideoEditRecode.totalThumbWidth / getTotalDurationBySpeed() * time
    }

    /**
     * 当前时间是否超出可播放的时长
     */
    val isOutVideo: Boolean
        get() = mVideoEditRecode.currentTime > getCanPlayDuration()

    /**
     * 初始化背景音乐播放器
     */
    fun initBgmAudioPlayer() {
        mAudioPlayManager.initPlay(mAudioPlayManager.getBgMusicAudioPlay(), mAudioPlayManager.bgAudioConfig)
    }

    /**
     * 添加录音
     * @param isNeedRecode 是否需要记录当前的操作
     * @param isFromDraft 是否从草稿恢复（已在录音列表中）
     */
    fun setDubbingBean(dubbingBean: EditorDubbingBean, isNeedRecode: Boolean = true, isFromDraft: Boolean = false) {
        // The take is kept in the list even when it has no play path; only the player set-up and
        // the undo entry depend on it.
        LogUtils.i("setDubbingBean isNeedRecode $isNeedRecode isFromDraft $isFromDraft isLegal ${dubbingBean.isLegal()}")
        val triple = mAudioPlayManager.initDubbingAudioPlay(dubbingBean)
        // In the returned triple, the second value is the player config and the third is the
        // player, as initPlay below uses them.
        triple?.second?.let { config ->
            config.audioUrl = dubbingBean.getPlayPath()
            if (!config.audioUrl.isNullOrEmpty()) {
                mAudioPlayManager.initPlay(triple.third, config)
                if (isNeedRecode) {
                    mEditorActionRecode.addRecordDubbingBean(dubbingBean)
                }
            }
        }
        if (mVideoEditRecode.dubbingBeans == null) {
            mVideoEditRecode.dubbingBeans = ArrayList()
        }
        // Always becomes the current take, including takes restored from a draft.
        mVideoEditRecode.currentDubbing = dubbingBean
        if (!isFromDraft) {
            mVideoEditRecode.dubbingBeans?.add(dubbingBean)
        }
    }

    /**
     * 根据录音 id 获取录音
     */
    fun getDubbingBean(id: Long?): EditorDubbingBean? {
        // Returns the first take with that id, or null if there is none or the list is null.
        return mVideoEditRecode.dubbingBeans?.firstOrNull { it.dubbingId == id }
    }

    /**
     * 设置录音播放器的音量
     */
    fun setDubbingPlayerVolume(id: Long?, volume: Float) {
        // Finds the player by comparing its take with the one found by id; nothing happens if
        // either is missing.
        val triple = mAudioPlayManager.getDubbingPlays()?.firstOrNull { it.first == getDubbingBean(id) } ?: return
        triple.second.volume = volume
        triple.third.setVolume(volume)
        // The player is stopped after the new volume is set; onPreviewChange seeks and plays it
        // again when the time falls in its range.
        triple.third.stop()
    }

    /**
     * 删除录音
     */
    fun removeDubbingBean(dubbingBean: EditorDubbingBean, isNeedRecode: Boolean = true) {
        if (isNeedRecode) {
            mEditorActionRecode.addRemoveRecordDubbingBean(dubbingBean)
        }
        // The player, the list entry and observers are all updated; the undo entry, when wanted,
        // is pushed first.
        mAudioPlayManager.removeDubbingAudioPlay(dubbingBean)
        mVideoEditRecode.dubbingBeans?.remove(dubbingBean)
        mVideoEditRecodeObserver.notifyOnDubbingRemoveChange(dubbingBean)
    }

    /**
     * 根据录音 id 删除录音
     */
    fun removeDubbingBean(dubbingId: Long, isNeedRecode: Boolean = true) {
        // An unknown id is ignored: nothing is recorded or removed.
        val dubbingBean = getDubbingBean(dubbingId)
        if (dubbingBean != null) {
            if (isNeedRecode) {
                mEditorActionRecode.addRemoveRecordDubbingBean(dubbingBean)
            }
            mAudioPlayManager.removeDubbingAudioPlay(dubbingBean)
            mVideoEditRecode.dubbingBeans?.remove(dubbingBean)
            mVideoEditRecodeObserver.notifyOnDubbingRemoveChange(dubbingBean)
        }
    }

    /**
     * wav 转 mp3
     */
    fun transferWav2Mp3(wavFilePath: String, mp3FilePath: String) {
        // Passes fixed conversion settings to the native encoder; callers cannot change them.
        mLameNative.convert(wavFilePath, mp3FilePath, 44100, 1, 12800)
    }

    /**
     * 将多段音频合成到视频中
     * @param mp3File 音频的开始时间及文件路径
     */
    fun generateCustomAudioToVideo(mp3File: List<Pair<Long, String>>, mp4Path: String, outPutVideoPath: String): Boolean {
        return FFmpegUtils.generateCustomAudioToVideo(mp3File, mp4Path, outPutVideoPath)
    }

    /**
     * 裁剪录音，返回录音开始时间及裁剪后的临时文件路径
     * @param dubbingFiles 录音开始时间及 (文件路径, 裁剪开始时间, 裁剪结束时间)
     */
    private fun cropDubbingAudio(dubbingFiles: List<Pair<Long, Triple<String, Long, Long>>>): ArrayList<Pair<Long, String>> {
        // Each take is trimmed into a new temp file in the app's external cache; the output list
        // keeps the input order.
        val iterator = dubbingFiles.iterator()
        val list = ArrayList<Pair<Long, String>>()
        while (iterator.hasNext()) {
            val tempPath = File(Utils.getApp().externalCacheDir, "dubbing_temp_${System.currentTimeMillis()}.aac")
            val pair = iterator.next()
            val dubbing = pair.second
            val startTime = DateUtil.strFromTime1((dubbing.second).toInt(), DateUtil.H_M_S)
            FFmpegUtils.cropAudio(dubbing.first, tempPath.absolutePath, startTime,
                ((dubbing.third - dubbing.second) / 1000).toInt())
            // Each temp path is paired with the take's start time in the video, ready for
            // generateCustomAudioToVideo.
            list.add(Pair(pair.first, tempPath.absolutePath))
        }
        return list
    }

    /**
     * 修改音频音量
     */
    fun changeAudioVolume(transferWavFile: String, changeVolumeWavFile: String, volume: Float) {
        FFmpegUtils.changeAudioVolume(transferWavFile, changeVolumeWavFile, volume)
    }

    /**
     * 开始录音
     * @param volumeBlock 录音音量回调
     */
    fun startRecordDubbing(volumeBlock: (Double) -> Unit) {
        // Creates the cache folder if it does not exist before the file names are made.
        if (!FileUtils.isFileExists(Constants.DUBBING_AUDIO_CACHE_DIR)) {
            Constants.DUBBING_AUDIO_CACHE_DIR.mkdir()
        }
        val pcmFile = File(Constants.DUBBING_AUDIO_CACHE_DIR, "${System.currentTimeMillis()}.pcm")
        val wavFile = File(Constants.DUBBING_AUDIO_CACHE_DIR, "${System.currentTimeMillis()}.wav")
        mRecordAudioUtil.startRecord(pcmFile, wavFile)
        // Volume values are passed to the caller's block as they arrive.
        mRecordAudioUtil.setVolumeBlock { volumeBlock(it) }
    }

    /**
     * 停止录音
     */
    fun stopRecord(recordBlock: (File) -> Unit) {
        // The caller's block runs only when a file is returned.
        mRecordAudioUtil.stopRecord { it?.let(recordBlock) }
    }

    /**
     * 录音变声
     * @param pitch 音调的半音数
     */
    fun transferDubbing(inputWavFilePath: String, outPutWavFilePath: String, pitch: Float) {
        // Each call sets up the processor, converts one file and releases it, so calls do not
        // share pitch settings.
        mSoundTouchUtil.init()
        mSoundTouchUtil.setPitchSemiTones(pitch)
        mSoundTouchUtil.generate(inputWavFilePath, outPutWavFilePath)
        mSoundTouchUtil.release()
    }

    /**
     * 播放进度变化时同步录音、背景音乐和视频原声
     */
    fun onPreviewChange(currentTime: Long) {
        // The position at the current speed, used for background music; dubbing and the original
        // sound use currentTime directly.
        val speedTime = (currentTime.toFloat() / mTxEditorActionProxy.getSpeedFloat()).toLong()
        // While a new take is being recorded, every player is paused and nothing is synced.
        if (mVideoEditRecode.isRecordDubbing) {
            mAudioPlayManager.pause()
            return
        }
        if (!isPlay) {
            // Not playing pauses all audio and stops the timer.
            onPlayStateChange(false)
            return
        }

        //1、 录音
        val iterator = mAudioPlayManager.getDubbingPlays()?.iterator()
        while (iterator != null && iterator.hasNext()) {
            val triple = iterator.next()
            val dubbing = triple.first
            // The take's end on the timeline is its length (the cut end if set, otherwise the full
            // length) scaled by speed, plus its start; at speed 1, a start of 3000 and a length of
            // 4000 give 7000.
            val dubbingEndTime = mTxEditorActionProxy.getSpeedFloat() *
                    (if (dubbing.cutEndTime != 0L) dubbing.cutEndTime else dubbing.dubbingTotalTime) +
                    dubbing.dubbingStartTime
            if (currentTime >= dubbing.dubbingStartTime && currentTime.toFloat() < dubbingEndTime) {
                if (!triple.third.isPlayState() && isPlay) {
                    // At speed 1 this is the offset into the take: with a currentTime of 5000, a
                    // start of 3000 and no cut, it seeks to 2000 and plays.
                    val seekTime = ((currentTime - dubbing.dubbingStartTime + dubbing.cutStartTime) /
                            (dubbing.dubbingTotalTime * mTxEditorActionProxy.getSpeedFloat()) *
                            dubbing.dubbingTotalTime).toLong()
                    LogUtils.d("calcAfterSpeedSeekTime $seekTime ($currentTime - ${dubbing.dubbingStartTime}) / (" +
                            "${dubbing.dubbingTotalTime} * ${mTxEditorActionProxy.getSpeedFloat()})")
                    triple.third.seekTo(seekTime) {
                        triple.third.play()
                    }
                }
                // Takes inside their range skip the pause below; takes outside it are paused.
                continue
            }
            triple.third.pause()
        }

        //2、 背景音乐
        val bgmEndTime = mVideoEditRecode.bgmSetBean?.bgmEndTime ?: 0L
        val bgmStartTime = mVideoEditRecode.bgmSetBean?.bgmStartTime ?: 0L
        val endTime = if (mVideoEditRecode.bgmSetBean?.isLooping == true) {
            getTotalCanPlayDurationBySpeed() + bgmStartTime
        } else {
            bgmEndTime
        }
        // BGM example: not looping, bgmStartTime 2000, bgmEndTime 8000. Music plays while
        // speedTime < 6000 and seeks to speedTime + 2000. When looping, endTime is the playable
        // duration at speed plus bgmStartTime, so subtracting bgmStartTime here leaves the full duration.
        if (!mVideoEditRecode.isPreviewFinished && speedTime < endTime - bgmStartTime) {
            if (!mAudioPlayManager.getBgMusicAudioPlay().isPlayState() && isPlay) {
                mAudioPlayManager.getBgMusicAudioPlay().seekTo(speedTime + bgmStartTime) {
                    mAudioPlayManager.getBgMusicAudioPlay().setVolume(mVideoEditRecode.bgmSetBean?.bgmVolume ?: 0.5f)
                    mAudioPlayManager.getBgMusicAudioPlay().play()
                }
            }
        } else {
            mAudioPlayManager.getBgMusicAudioPlay().pause()
        }

        //3、 视频原声
        if (!mVideoEditRecode.isReserve && isPlay) {
            if (!mAudioPlayManager.getVideoAudioPlay().isPlayState()) {
                // Outside cut mode, the cut start is added to reach the source position: a cut
                // start of 2000 and a currentTime of 1000 seek to 3000.
                val seekTime = if (!mVideoEditRecode.isInCut) currentTime + mVideoEditRecode.cutStartTime else currentTime
                mAudioPlayManager.getVideoAudioPlay().seekTo(seekTime) {
                    // After the seek, the player's speed is set to match the video before it goes
                    // on.
                    mAudioPlayManager.setSpeed(mVideoEditRecode.videoSpeed, mAudioPlayManager.getVideoAudioPlay())
                }
            }
            // Applied on every call, so changes from setVideoVolume are heard at the next update.
            mAudioPlayManager.getVideoAudioPlay().setVolume(mVideoEditRecode.videoVolume)
        } else {
            // Reversed clips play without the original sound.
            mAudioPlayManager.getVideoAudioPlay().pause()
        }
    }

    private fun onPlayStateChange(isPlay: Boolean) {
        // Only a stop has side effects. Starting is driven by startPlay, previewPlay and resumePlay.
        if (!isPlay) {
            mAudioPlayManager.pause()
            mTimerUtil.stop()
        }
    }

    /**
     * 提取视频中的音频
     */
    fun getVideoSound(originalMp4Path: String, outAACAudioPath: String, block: () -> Unit) {
        // Extraction runs on the IO dispatcher, and block is called on that same background thread
        // once it returns.
        GlobalScope.launch(Dispatchers.IO) {
            FFmpegUtils.getVideoSound(originalMp4Path, outAACAudioPath)
            block()
        }
    }

    /**
     * 初始化视频原声播放器
     */
    fun initVideoAudioPlayer() {
        val videoAudioConfig: AudioConfig = mAudioPlayManager.videoAudioConfig
        val videoAudioBean: EditorVideoAudioBean? = mVideoEditRecode.videoAudioBean
        // Without a bean, the config is used as it stands.
        if (videoAudioBean != null) {
            videoAudioConfig.audioUrl = videoAudioBean.audioMusicPath
            videoAudioConfig.volume = videoAudioBean.audioVolume
        }
        mAudioPlayManager.initPlay(mAudioPlayManager.getVideoAudioPlay(), mAudioPlayManager.videoAudioConfig)
    }

    fun applyBGM() {
        // Sends the recorded music settings to the editor; setBGM sends the given bean without
        // changing the record.
        mTxEditorActionProxy.setBGM(mVideoEditRecode.bgmSetBean)
    }

    fun setBGM(bgmSetBean: EditorBGMSetBean) {
        mTxEditorActionProxy.setBGM(bgmSetBean)
    }

    /**
     * 将录音合成到视频中，裁剪过的录音先裁剪再合成
     */
    fun insertDubbingToVideo(videoPath: String, outPutVideoPath: String) {
        val dubbingBeans = mVideoEditRecode.dubbingBeans
        // Nothing happens when there are no takes; the result of the merge is not passed back.
        if (dubbingBeans != null && dubbingBeans.isNotEmpty()) {
            val cropList = ArrayList<Pair<Long, Triple<String, Long, Long>>>()
            val audioList = ArrayList<Pair<Long, String>>()
            mVideoEditRecode.dubbingBeans?.forEach { bean ->
                if (bean.cutEndTime == 0L) {
                    val playPath = bean.getPlayPath()
                    if (playPath != null) {
                        audioList.add(Pair(bean.dubbingStartTime, playPath))
                    }
                    return@forEach
                }
                val playPath = bean.getPlayPath()
                if (playPath != null) {
                    cropList.add(Pair(bean.dubbingStartTime, Triple(playPath, bean.cutStartTime, bean.cutEndTime)))
                }
            }
            // Cut takes are trimmed to temp files and added after the uncut ones before everything
            // is merged into the output video.
            audioList.addAll(cropDubbingAudio(cropList))
            generateCustomAudioToVideo(audioList, videoPath, outPutVideoPath)
        }
    }
}
