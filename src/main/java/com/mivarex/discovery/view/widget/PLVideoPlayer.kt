/*
 * Wraps a PLVideoTextureView and its PLMediaController in a RelativeLayout that can be moved
 * between container views, sizes itself from the video's aspect ratio and forwards playback events
 * to optional caller callbacks. A caller attaches it with attachToParent, registers callbacks,
 * then calls startPlay; pause, stop and detachFromParent end or suspend playback. mLastPosMap
 * keeps a single path with a position, so detaching and later starting the same path resumes where
 * it stopped. Player listeners toggle the loading bar, pause when buffering ends while the
 * background flag is set, and feed the video size into the layout recalculation. Every callback is
 * cleared when the view leaves the window, so callbacks must be set again after each attach.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import com.mivarex.discovery.common.util.getCacheFolder
import com.mivarex.discovery.common.widget.PLMediaController
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.pili.pldroid.player.AVOptions
import com.pili.pldroid.player.PLOnCompletionListener
import com.pili.pldroid.player.PLOnErrorListener
import com.pili.pldroid.player.PLOnInfoListener
import com.pili.pldroid.player.PLOnVideoSizeChangedListener
import com.pili.pldroid.player.PlayerState
import com.pili.pldroid.player.widget.PLVideoTextureView

/**
 * JvmOverloads generates the shorter constructors that views inflated from XML need; the
 * four-argument RelativeLayout constructor it calls requires API 21.
 */
class PLVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : RelativeLayout(context, attrs, defStyle, defStyleRes), View.OnLayoutChangeListener {
    /**
     * Inflating with attachToRoot true returns the root, so mLayout is this view itself: each
     * findViewById below searches its own inflated children, and mLayout.layoutParams are the
     * params set by the current parent.
     */
    private val mLayout: View = LayoutInflater.from(context).inflate(com.mivarex.discovery.R.layout.layout_app_common_player_view, this, true)
    /**
     * Holds at most one entry, because startPlay and detachFromParent clear it before inserting;
     * the key is null when startPlay is called without a path.
     */
    private val mLastPosMap = HashMap<String?, Long>()
    //当前的背景状态
    private var isBg: Boolean = false

    /**
     * Last size reported by the size-change listener; while either is zero, refreshLayout() leaves
     * the layout params unchanged.
     */
    private var mHeight: Int = 0
    private var mWidth: Int = 0

    /**
     * Receives true when playback starts and false on pause, stop or a stopping error.
     */
    private var mStateAction: ((Boolean) -> Unit)? = null
    private var mCompleteAction: (() -> Unit)? = null
    private var mErrorAction: ((Int) -> Unit)? = null
    private var mControllerShownAction: ((Boolean) -> Unit)? = null
    private var mSeekAction: ((Long) -> Unit)? = null

    private var mSurfaceTexture: SurfaceTexture? = null
    /**
     * Set by attachToParent and cleared by detachFromParent; when present, its size takes
     * precedence over the ratio-based size in refreshLayout().
     */
    private var mCurrentParentView: ViewGroup? = null

    init {
        initPlayer(getAVOption())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal in onDetachedFromWindow, so width changes trigger the ratio
        // resize only while attached.
        addOnLayoutChangeListener(this)
    }

    /** 初始化播放器 */
    private fun initPlayer(option: AVOptions) {
        val pglTexture = mLayout.findViewById<PLVideoTextureView>(com.mivarex.discovery.R.id.plv_common_media_player)
        // Stops any current playback before options are applied, since startPlay calls this again
        // to apply a new start position.
        pglTexture.stopPlayback()
        pglTexture.setAVOptions(option)
        pglTexture.setMediaController(mLayout.findViewById<PLMediaController>(com.mivarex.discovery.R.id.plv_common_media_ctrler))
        pglTexture.keepScreenOn = true
        mSurfaceTexture = pglTexture.textureView.surfaceTexture
        pglTexture.setOnErrorListener(mOnErrorListener)
        pglTexture.setOnCompletionListener(mOnCompletionListener)
        pglTexture.setOnInfoListener(mPLOnInfoListener)
        pglTexture.setOnVideoSizeChangedListener(mPLOnVideoSizeChangedListener)
        pglTexture.setBufferingIndicator(pglTexture.findViewById<ProgressBar>(com.mivarex.discovery.R.id.pb_common_loading_view))
    }

    /**
     * Builds the option set for each (re)initialisation; start-position is set only when startTime
     * is non-null, and the Long is narrowed with toInt().
     */
    private fun getAVOption(startTime: Long? = null): AVOptions {
        val options = AVOptions()
        options.setInteger("open-retry-times", 3)
        options.setInteger("timeout", 10 * 1000)
        options.setInteger("cache-buffer-duration", 1000)
        options.setInteger("max-cache-buffer-duration", 4 * 1000)
        options.setInteger("live-streaming", 0)
        // The cache folder is resolved from the application context, not from the view's context.
        options.setString("cache-dir", Utils.getApp().getCacheFolder("cached_videos").path)
        options.setInteger("fast-open", 1)
        options.setInteger("accurate-seek", 1)
        options.setInteger("mediacodec", 2)
        options.setInteger("log-level", 3)
        options.setInteger("prefer-format", 2)
        startTime?.let {
            options.setInteger("start-position", startTime.toInt())
        }
        return options
    }

    /** 将当前的逻辑添加到某个容器View */
    fun attachToParent(parentView: ViewGroup) {
        // A view can have only one parent and addView throws otherwise, so the player is first
        // removed from its previous container, which also saves its position.
        if (mCurrentParentView != null) detachFromParent()
        parentView.addView(this@PLVideoPlayer)
       mCurrentParentView = parentView
    }

    /** 将当前创建的播放器从最后一个parent中解绑
     * @param actionWhenDetach detach过程中需要调整的view变化*/
    fun detachFromParent(actionWhenDetach: ((ViewGroup?) -> Unit)? = null) {
        // Saves the current position under the last started path, replacing the map's only entry.
        // Example: path A played to 12000 leaves {A=12000}, so a later startPlay(A) resumes at
        // 12000 instead of its startTime.
        mLastPosMap.entries.lastOrNull()?.key?.let {  videoPath ->
            mLastPosMap.clear()
            mLastPosMap[videoPath] = mLayout.findViewById<PLVideoTextureView>(com.mivarex.discovery.R.id.plv_common_media_player).currentPosition
        }
        // Leaves the loading bar visible for the next start; the info listener hides it once
        // rendering begins.
        mLayout.findViewById<ProgressBar>(com.mivarex.discovery.R.id.pb_common_loading_view).visibility = View.VISIBLE
        mLayout.findViewById<PLMediaController>(com.mivarex.discovery.R.id.plv_common_media_ctrler).refreshProgress()
        // Runs before the stop and removal, so the callback still sees the old parent holding the
        // player.
        actionWhenDetach?.invoke(mCurrentParentView)
        mLayout.findViewById<PLVideoTextureView>(com.mivarex.discovery.R.id.plv_common_media_player).stopPlayback()
        // Removing the view detaches it from the window, which drops all callbacks through
        // onDetachedFromWindow.
        mCurrentParentView?.removeView(this)
        mCurrentParentView = null
    }

    /** 刷新layout的宽高*/
    fun refreshLayout(targetWidth: Int, targetHeight: Int) {
        // Compares against the current laid-out size and returns early when equal; assigning
        // afterwards requires layout params, which exist only once a parent has added the view.
        if (targetWidth == mLayout.width && targetHeight == mLayout.height)
            return
        mLayout.apply { 
            mLayout.layoutParams.apply {
                width = targetWidth
                height = targetHeight
                mLayout.layoutParams = this
            }
            mLayout.requestLayout()
        }
    }

    /** 更新播放地址重新开始播放 */
    fun startPlay(videoPath: String? = null, startTime: Long = 0) {
        // Without a parent nothing happens, so attachToParent must come first.
        parent ?: return
        // Uses the saved position for this path if there is one, otherwise startTime; a different
        // path replaces the single stored entry. Example: with {A=12000}, startPlay(A, 0) starts
        // at 12000, while startPlay(B, 5000) leaves {B=5000} and starts at 5000.
        val changeToStartTime = (mLastPosMap[videoPath] ?: startTime).also {

            if (mLastPosMap[videoPath] == null) {
                mLastPosMap.clear()
                mLastPosMap[videoPath] = startTime
            }
        }
        val playTextureView = mLayout.findViewById<PLVideoTextureView>(com.mivarex.discovery.R.id.plv_common_media_player)
        // Re-initialisation and the new path apply only when isGoing() is false; while playing,
        // paused, preparing or buffering, start() resumes the current source and ignores videoPath
        // and the start position.
        if (!isGoing()) {
            initPlayer(getAVOption(changeToStartTime))
            videoPath?.let {
                playTextureView.setVideoPath(it)
            }
        }
        playTextureView.start()
        // Controller listeners are rewired on every start because stop() clears them.
        mLayout.findViewById<PLMediaController>(com.mivarex.discovery.R.id.plv_common_media_ctrler).apply {
            refreshLoopRnb()
            setOnHiddenListener { mControllerShownAction?.invoke(false) }
            setOnShownListener { mControllerShownAction?.invoke(true) }
            setOnTrackCompletedAction { curPos -> mSeekAction?.invoke(curPos) }
        }
        mStateAction?.invoke(true)
    }

    /** 暂停当前播放 */
    fun pause() {
        // No-op without a parent, and then no state callback is sent either.
        parent ?: return
        mLayout.findViewById<PLVideoTextureView>(com.mivarex.discovery.R.id.plv_common_media_player).pause()
        mStateAction?.invoke(false)
    }

    fun setBgState(isBg: Boolean) {
        this.isBg = isBg
    }

    fun isBgState(): Boolean {
        return isBg
    }

    /** 是否是暂停状态 */
    fun isPause(): Boolean {
        return mLayout.findViewById<PLVideoTextureView>(com.mivarex.discovery.R.id.plv_common_media_player).playerState == PlayerState.PAUSED
    }

    /** 是否是播放完成的状态 */
    fun isCompleted(): Boolean {
        return mLayout.findViewById<PLVideoTextureView>(com.mivarex.discovery.R.id.plv_common_media_player).playerState == PlayerState.COMPLETED
    }

    /** 是否在播放中 */
    fun isGoing(): Boolean {
        // Paused counts as going, so startPlay resumes a paused video instead of reopening it;
        // COMPLETED is not listed, so after completion startPlay reopens from the position stored
        // for that path.
        return mLayout.findViewById<PLVideoTextureView>(com.mivarex.discovery.R.id.plv_common_media_player).playerState.run {
            if (this == PlayerState.PLAYING || this == PlayerState.PAUSED || this == PlayerState.PREPARING || this == PlayerState.BUFFERING || this == PlayerState.PLAYING_CACHE)
            true else false
        }
    }

    /** 停止播放 */
    fun stop() {
        mLayout.findViewById<PLVideoTextureView>(com.mivarex.discovery.R.id.plv_common_media_player).stopPlayback()
        // Removes the controller listeners that startPlay installed.
        mLayout.findViewById<PLMediaController>(com.mivarex.discovery.R.id.plv_common_media_ctrler).apply {
            setOnHiddenListener(null)
            setOnShownListener(null)
            setOnTrackCompletedAction(null)
        }
        mStateAction?.invoke(false)
    }

    /** 获取当前视频的播放进度*/
    fun getCurrentPosition(): Long = mLayout.findViewById<PLVideoTextureView>(com.mivarex.discovery.R.id.plv_common_media_player).currentPosition

    /** 添加封面View */
    fun addCoverView(coverView: View?) {
        // A null cover view is ignored, leaving any earlier cover in place.
        coverView?.let {
            mLayout.findViewById<PLVideoTextureView>(com.mivarex.discovery.R.id.plv_common_media_player).setCoverView(coverView)
        }
    }

    /** 设置全屏播放的方式*/
    fun setOnFullScreenClick(switchScreenAction: (Boolean) -> Unit) = mLayout.findViewById<PLMediaController>(com.mivarex.discovery.R.id.plv_common_media_ctrler).setOnScreenIconClickAction(switchScreenAction)

    /** 手动转全屏 */
    fun onFullscreenBtnClick() = mLayout.findViewById<PLMediaController>(com.mivarex.discovery.R.id.plv_common_media_ctrler).onFullscreenBtnClick()

    /** 设置播放完成的回调*/
    fun setOnCompleteAction(completeAction: () -> Unit) = kotlin.run { mCompleteAction = completeAction }

    /** 设置播放错误后的回调*/
    fun setOnErrorAction(errorAction: (Int) -> Unit) = kotlin.run {
        mErrorAction = errorAction
        // Registering the error callback also sends false to the current state callback, if one is
        // set.
        mStateAction?.invoke(false)
    }

    /** 设置播放状态改变后的回调*/
    fun setOnStateAction(stateAction: (Boolean) -> Unit) {
        mStateAction = stateAction
        // The same callback also receives the controller's play/pause clicks, so it hears both
        // calls from code and user taps.
        mLayout.findViewById<PLMediaController>(com.mivarex.discovery.R.id.plv_common_media_ctrler).setOnPlayPauseClickAction(stateAction)
    }

    /** 设置中心控制器显示的回调 */
    fun setOnControllerAction(action: ((Boolean) -> Unit)?) = kotlin.run { mControllerShownAction = action }

    /**设置seek回调*/
    fun setOnSeekComplete(onSeekAction: (Long) -> Unit) = kotlin.run { mSeekAction = onSeekAction }

    /** 设置全屏选项是否显示 */
    fun isFullScreenEnable(isEnable: Boolean) = mLayout.findViewById<PLMediaController>(com.mivarex.discovery.R.id.plv_common_media_ctrler).enableFullScreen(isEnable)

    override fun onDetachedFromWindow() {
        // Lets the screen turn off once the player leaves the window.
        mLayout.findViewById<PLVideoTextureView>(com.mivarex.discovery.R.id.plv_common_media_player)?.keepScreenOn = false
        removeOnLayoutChangeListener(this)
        // Every caller callback is dropped here, so callers must register them again after the
        // next attach.
        mCompleteAction = null
        mErrorAction = null
        mStateAction = null
        mSeekAction = null
        mControllerShownAction = null
        super.onDetachedFromWindow()
    }

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Only a change of the right edge triggers the ratio resize; changes to height alone do
        // not.
        if (oldRight != right)
            refreshLayout()
    }

    /** 按视频宽高比调整播放器尺寸 */
    private fun refreshLayout() {
        val install = mLayout
        val lp = layoutParams
        // Until a video size arrives, the params are reassigned unchanged. When attached, the
        // parent's size wins and the ratio only fills a side with no parent. Example without
        // parent: a 1920x1080 video (ratio 1.78) on a 2340x1080 landscape screen (ratio 2.17) is
        // not wider than the screen, so height is 1080 and width 1080*1.78 = 1920.
        if (mHeight != 0 && mWidth != 0) {
            val ratio = mWidth / mHeight.toDouble()
            val isHorLongerScreen = ScreenUtils.getScreenWidth().toDouble() / ScreenUtils.getScreenHeight() < ratio
            // Portrait always fits to width: without a parent, a 1080 screen width and ratio 1.78
            // give height 607.
            if (ScreenUtils.isPortrait()) {
                lp.width = mCurrentParentView?.width ?: ScreenUtils.getScreenWidth()
                lp.height = mCurrentParentView?.height ?: (lp.width / ratio).toInt()
            } else {
                if (isHorLongerScreen) {
                    lp.width = mCurrentParentView?.width ?: ScreenUtils.getScreenWidth()
                    lp.height = mCurrentParentView?.height ?: (lp.width / ratio).toInt()
                } else {
                    lp.height = mCurrentParentView?.height ?: ScreenUtils.getScreenHeight()
                    lp.width = mCurrentParentView?.width ?: (lp.height * ratio).toInt()
                }
            }
        }
        // Assigning layoutParams requests a new layout; since mLayout is this view, the object it
        // already held is set again.
        install.layoutParams = lp
    }

    /** 播放器异常监听 */
    private val mOnErrorListener = PLOnErrorListener { errorCode ->
        var flag = true
        LogUtils.e("Error happened, errorCode = $errorCode")
        // Code -3 only logs and returns false, leaving playback running with no callbacks; -2 and
        // -4 log, and any other code also shows a toast.
        when (errorCode) {
            -3 -> {
                LogUtils.e("Network Error!")
                flag = false
            }
            -2 -> LogUtils.e("failed to open player!")
            -4 -> LogUtils.e("failed to seek!")
            else -> Toast.makeText(context, "code:$errorCode,unknown error!", Toast.LENGTH_SHORT).show()
        }
        // For every code except -3, playback stops, the error callback gets the code and the state
        // callback gets false.
        if (flag) {
            findViewById<PLVideoTextureView>(com.mivarex.discovery.R.id.plv_common_media_player)?.stopPlayback()
            mErrorAction?.invoke(errorCode)
            mStateAction?.invoke(false)
        }
        flag
    }

    private val mOnCompletionListener = PLOnCompletionListener {
        LogUtils.i("video is onCompletion")
        // Lets the screen turn off; only initPlayer turns it on again, which startPlay reaches
        // after completion because COMPLETED is not a going state.
        mLayout.findViewById<PLVideoTextureView>(com.mivarex.discovery.R.id.plv_common_media_player)?.apply { keepScreenOn = false }
        mCompleteAction?.invoke()
    }

    private val mPLOnInfoListener = PLOnInfoListener { what,
                                                       extra ->
        when (what) {
            // 701 shows the loading bar again.
            701 -> {
                mLayout.findViewById<ProgressBar>(com.mivarex.discovery.R.id.pb_common_loading_view)?.visibility = View.VISIBLE
                LogUtils.i("Start buffering, state:${mLayout.findViewById<PLVideoTextureView>(com.mivarex.discovery.R.id.plv_common_media_player)?.playerState}")
            }
            // 702 hides the loading bar and refreshes the controller; while the background flag is
            // set it pauses immediately, which also sends false to the state callback.
            702 -> {
                mLayout.findViewById<ProgressBar>(com.mivarex.discovery.R.id.pb_common_loading_view)?.visibility = View.GONE
                mLayout.findViewById<PLMediaController>(com.mivarex.discovery.R.id.plv_common_media_ctrler)?.refreshLoopRnb()
                if (isBg) {
                    pause()
                }
                LogUtils.i("Finish buffering, state:${mLayout.findViewById<PLVideoTextureView>(com.mivarex.discovery.R.id.plv_common_media_player)?.playerState}")
            }
            20001, 20002 -> LogUtils.d("Video fps:$extra")
            340 -> LogUtils.i("metadata:${mLayout.findViewById<PLVideoTextureView>(com.mivarex.discovery.R.id.plv_common_media_player).metadata}")
            10003 -> LogUtils.d("Gop Time: $extra")
            802 -> LogUtils.i("hw decoding failure, switching to sw codec!")
            10004 -> LogUtils.d("Video frame rendering, ts = $extra")
            10005 -> LogUtils.d("Audio frame rendering, ts = $extra")
            10001 -> LogUtils.i("Rotation changed: $extra")
            // 10002 and 3 also hide the loading bar; every other code only logs.
            10002 -> {
                mLayout.findViewById<ProgressBar>(com.mivarex.discovery.R.id.pb_common_loading_view)?.visibility = View.GONE
                LogUtils.i("Render first audio in $extra")
            }
            3 -> {
                mLayout.findViewById<ProgressBar>(com.mivarex.discovery.R.id.pb_common_loading_view)?.visibility = View.GONE
                LogUtils.i("Render first video in $extra")
            }
            200 -> LogUtils.i("Connected !")
            else -> LogUtils.d("what:$what,extra:$extra")
        }
    }

    private val mPLOnVideoSizeChangedListener = PLOnVideoSizeChangedListener { width,
                                                                               height ->
        LogUtils.i("width:$width,height:$height")
        // Stores the reported size and recomputes the params; zero in either dimension leaves them
        // unchanged.
        mHeight = height
        mWidth = width
        refreshLayout()
    }
}
