/*
 * Wraps a TXVodPlayer in a RelativeLayout that shows a cover image, a play/pause button, a
 * draggable seek bar, a thin bottom progress bar and a fullscreen toggle. initVodPlayer must run
 * first, because it builds the player and wires all control listeners; then setPathAndCover sets
 * the source and startPlay begins playback. Player events write progress and totalDuration, and
 * updateUI copies them into the bars and time labels and switches visibility by PlayStatus.
 * Fullscreen detaches this view into a black FrameLayout on the activity's content root, and
 * closeFullScreen puts it back at its saved index and size. A handler hides the controls 2000 ms
 * after the last interaction.
 */
package com.mivarex.player.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import com.mivarex.discovery.common.util.clickThrottleFirst
import com.mivarex.player.R
import com.mivarex.player.databinding.LibLayoutSharkLocalPlayerBinding
import com.mivarex.player.utils.SharkPlayerConstants
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import java.lang.ref.WeakReference

/**
 * BlackShark单一视频播放器
 */
class BsLocalPlayer @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    /**
     * Ordered lifecycle states used by updateUI; DEFAULT only appears as a reset value so that a
     * following IDLE counts as a change.
     */
    enum class PlayStatus {
        DEFAULT,
        IDLE,
        PREPARE,
        PLAYING,
        PAUSE,
        STOP,
    }

    /**
     * Inflated in init and attached to this view, so every control below is a child of the player.
     */
    private val mBinder: LibLayoutSharkLocalPlayerBinding
    private var mVodPlayer: TXVodPlayer? = null
    /**
     * Duration in milliseconds taken from progress events; it stays 0 until the first one and
     * serves as the max of both bars.
     */
    private var totalDuration = 0L
    /**
     * Playback position in milliseconds, written by progress events, seekTo and the end event, and
     * read by updateUI.
     */
    private var progress: Int = 0
    private var playUrl: String? = null
    private var coverPath: String? = null
    /**
     * Last status applied by updateUI; an equal incoming status skips the per-status branch.
     */
    private var currentStatus: PlayStatus = PlayStatus.DEFAULT
    /**
     * True while in fullscreen; setIsLockLand also sets it, so a locked landscape player behaves
     * as fullscreen.
     */
    private var isCurrentFull: Boolean = false
    private var lockLand: Boolean = false
    /**
     * Chooses the width/height order in startFullScreen and whether closeFullScreen switches back
     * to portrait.
     */
    private var isLandScape: Boolean = false

    /**
     * Decor view UI flags saved on entering fullscreen and handed back to showNavKey on exit.
     */
    private var mSystemUiVisibility: Int = 0
    /**
     * Width and height captured on entering fullscreen and reapplied as layout params and video
     * size on exit.
     */
    private val mListItemSize: IntArray = IntArray(2)
    /**
     * Screen x,y from getLocationOnScreen, with y reduced by the bar heights in
     * saveLocationStatus.
     */
    private val mListItemRect: IntArray = IntArray(2)

    /**
     * Created lazily on the first timer call.
     */
    private val mHandler by lazy { PlayerHandler(this) }
    private var listener: PlayListener? = null
    /**
     * Parent and child index saved before detaching for fullscreen, so the view returns to the
     * same slot; the index is -1 when there was no parent.
     */
    private var originParent: ViewGroup? = null
    private var originIndex: Int = -1

    init {
        mBinder = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.lib_layout_shark_local_player, this, true
        )
    }

    /**
     * Holds the player only weakly, so a pending hide message does not keep a detached player
     * alive.
     */
    private class PlayerHandler(view: BsLocalPlayer) : Handler() {
        companion object {
            const val HIDE_MENU = 1
        }

        private val viewWR: WeakReference<BsLocalPlayer> // 传入一个view的弱引用

        init {
            viewWR = WeakReference(view)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                HIDE_MENU -> {
                    val currentView = viewWR.get()
                    // Hiding here means collapsing to the thin bottom progress bar.
                    currentView?.toggleControlView(false)
                }
            }
        }
    }

    /**
     * Builds the player only while mVodPlayer is null; after releaseVideo a new call builds a
     * fresh one and rewires the listeners. With auto-play on, startPlay plays as soon as the
     * source loads.
     */
    fun initVodPlayer() {
        if (mVodPlayer == null) {
            val player = TXVodPlayer(context)
            player.setAutoPlay(true)
            player.setLoop(false)
            player.enableHardwareDecode(true)
            player.setRenderMode(SharkPlayerConstants.RENDER_MODE_ADJUST_RESOLUTION)
            player.setPlayerView(mBinder.videoView)
            player.setVodListener(object : ITXVodPlayListener {
                override fun onPlayEvent(vodPlayer: TXVodPlayer?, event: Int, param: Bundle?) {
                    when (event) {
                        TXLiveConstants.PLAY_EVT_PLAY_PROGRESS -> {
                            // Progress events that arrive while paused or stopped are dropped, so
                            // a late event cannot flip the UI back to PLAYING.
                            if (param != null && currentStatus != PlayStatus.PAUSE && currentStatus != PlayStatus.STOP) {
                                // For example, progress 12500 and duration 60000 give both bars a
                                // max of 60000 and a position of 12500.
                                progress = param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS_MS)
                                totalDuration =
                                    param.getInt(TXLiveConstants.EVT_PLAY_DURATION_MS).toLong()
                                updateUI(PlayStatus.PLAYING)
                            }
                        }
                        TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED -> {
                            progress = 0
                        }
                        TXLiveConstants.PLAY_EVT_PLAY_END -> {
                            // Filling the bars to the duration makes them show as complete before
                            // STOP shows the replay view.
                            progress = totalDuration.toInt()
                            updateUI(PlayStatus.STOP)
                            listener?.playComplete()
                        }
                    }
                }

                override fun onNetStatus(vodPlayer: TXVodPlayer?, bundle: Bundle?) {
                }
            })
            mVodPlayer = player
            // Runs only once per created player, because it sits inside the null check.
            initControlListener()
        }
    }

    private fun initControlListener() {
        //cover点击事件
        mBinder.cover.clickThrottleFirst {
            startPlay()
        }

        //控制按钮点击事件
        mBinder.libIvPlayerStatus.clickThrottleFirst {
            togglePlay()
        }

        mBinder.progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Seek bar values are milliseconds, because max equals totalDuration. The check reads
            // the field set by seekTo: with a duration of 60000, dropping the thumb at 60000 seeks
            // but does not resume.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekTo(seekBar?.progress?.toLong() ?: 0L)
                if (progress < totalDuration) {
                    resumeVideo()
                }
            }
        })

        mBinder.progress.setOnTouchListener(object : OnTouchListener {
            // While the thumb is touched, every ancestor is told not to intercept, so a scrolling
            // list cannot take the drag. The auto-hide timer stops on down and restarts on up.
            // Returning false lets the SeekBar still handle the event.
            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        cancelDismissControlViewTimer()

                        var viewParent: ViewParent? = parent
                        while (viewParent != null) {
                            viewParent.requestDisallowInterceptTouchEvent(true)
                            viewParent = viewParent.parent
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        startDismissControlViewTimer()
                        var viewParent: ViewParent? = parent
                        while (viewParent != null) {
                            viewParent.requestDisallowInterceptTouchEvent(false)
                            viewParent = viewParent.parent
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        var viewParent: ViewParent? = parent
                        while (viewParent != null) {
                            viewParent.requestDisallowInterceptTouchEvent(true)
                            viewParent = viewParent.parent
                        }
                    }
                }
                return false
            }
        })

        mBinder.playVideoStatus.setiPlayListener(object : VideoStatusListener {
            override fun clickReplay() {
                startPlay()
            }
        })

        mBinder.videoView.clickThrottleFirst {
            // A visible thin bar means the controls are hidden, so a tap shows them and a later
            // tap hides them; the timer then hides them after 2000 ms.
            toggleControlView(mBinder.bottomProgressbar.visibility == View.VISIBLE)
            startDismissControlViewTimer()
        }

        //fullScreen
        mBinder.fullscreen.clickThrottleFirst {
            toggleFullScreen()
        }

        mBinder.back.clickThrottleFirst {
            listener?.onBackClickListener()
        }
    }

    private fun toggleFullScreen() {
        if (currentIsFullScreen()) {
            closeFullScreen()
        } else {
            startFullScreen()
        }
    }

    /**
     * 开始全屏
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun startFullScreen() {
        // Entering fullscreen: save the UI flags, hide the action bar and nav keys, detach from
        // the parent while remembering the slot, record the size, then re-add the view full-size
        // inside a new wrapper on the content root.
        mBinder.back.visibility = View.VISIBLE
        val decorView = ActivityUtils.getTopActivity().window.decorView
        mSystemUiVisibility = decorView.systemUiVisibility
        CommonUtil.hideSupportActionBar(ActivityUtils.getTopActivity(), true, true)
        CommonUtil.hideNavKey(ActivityUtils.getTopActivity())

        val vp = getViewGroup()
        originParent = parent as ViewGroup?
        originIndex = originParent?.indexOfChild(this) ?: -1
        (parent as? ViewGroup)?.removeView(this)
        // Records the on-screen position and size that closeFullScreen restores.
        saveLocationStatus(ActivityUtils.getTopActivity(), true, true)

        val fullLayout = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val moveFrameLayout = FrameLayout(ActivityUtils.getTopActivity())
        // The fixed id lets closeFullScreen find and remove this wrapper.
        moveFrameLayout.id = R.id.full_id
        moveFrameLayout.setBackgroundColor(Color.BLACK)

        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        moveFrameLayout.addView(this, params)
        vp.addView(moveFrameLayout, fullLayout)

        isCurrentFull = true
        // The orientation is forced to landscape just below. A portrait screen's dimensions are
        // therefore swapped: for example, 1080x2340 sizes the video at 2340x1080.
        if (isLandScape) {
            mBinder.videoView.updateVideoViewSize(
                ScreenUtils.getAppScreenWidth(),
                ScreenUtils.getAppScreenHeight()
            )
        } else {
            mBinder.videoView.updateVideoViewSize(
                ScreenUtils.getAppScreenHeight(),
                ScreenUtils.getAppScreenWidth()
            )
        }

        ScreenUtils.setLandscape(ActivityUtils.getTopActivity())
        updateFullscreenIcon()
        startDismissControlViewTimer()
    }

    /**
     * 退出全屏
     */
    fun closeFullScreen() {
        // Reverses startFullScreen: restores the bars, detaches from the wrapper, resizes to the
        // saved size, removes the wrapper and reinserts into the saved parent. An index of -1
        // appends; a null parent leaves the view unattached.
        mBinder.back.visibility = View.GONE
        CommonUtil.showSupportActionBar(ActivityUtils.getTopActivity(), true, true)
        CommonUtil.showNavKey(ActivityUtils.getTopActivity(), mSystemUiVisibility)
        isCurrentFull = false
        (parent as? ViewGroup)?.removeView(this)

        val vp = getViewGroup()
        val full = vp.findViewById<View>(R.id.full_id)


        val lp = RelativeLayout.LayoutParams(mListItemSize[0], mListItemSize[1])
        this.layoutParams = lp

        vp.removeView(full)
        mBinder.videoView.updateVideoViewSize(mListItemSize[0], mListItemSize[1])
        originParent?.addView(this, originIndex)
        // A player that was already landscape stays landscape on exit.
        if (!isLandScape) {
            //变为竖屏
            ScreenUtils.setPortrait(ActivityUtils.getTopActivity())
        }
        updateFullscreenIcon()
        startDismissControlViewTimer()
    }

    private fun getViewGroup(): ViewGroup {
        // The activity's content root; the fullscreen wrapper is added to it and removed from it.
        val viewGroup = CommonUtil.scanForActivity(context).findViewById<View>(android.R.id.content)
        return (viewGroup as ViewGroup)
    }

    /**
     * The y offset loses the status bar height unless the window is translucent, and the action
     * bar height when requested. For example, y 600 with a 72 px status bar and a 168 px action
     * bar becomes 360.
     */
    private fun saveLocationStatus(context: Context, statusBar: Boolean, actionBar: Boolean) {
        getLocationOnScreen(mListItemRect)
        if (context is Activity) {
            val statusBarH: Int = CommonUtil.getStatusBarHeight(context)
            val actionBarH: Int = CommonUtil.getActionBarHeight(context)
            val window: Window = context.window
            val isTranslucent =
                window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS ==
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            Debuger.printfLog("*************isTranslucent*************** $isTranslucent")
            if (statusBar && !isTranslucent) {
                mListItemRect[1] = mListItemRect[1] - statusBarH
            }
            if (actionBar) {
                mListItemRect[1] = mListItemRect[1] - actionBarH
            }
        }
        mListItemSize[0] = width
        mListItemSize[1] = height
    }


    private fun cancelDismissControlViewTimer() {
        // Removes any pending hide, so at most one is queued.
        mHandler.removeMessages(PlayerHandler.HIDE_MENU)
    }

    private fun startDismissControlViewTimer() {
        // Cancelling first means that each interaction restarts the full 2000 ms countdown.
        cancelDismissControlViewTimer()
        mHandler.sendEmptyMessageDelayed(PlayerHandler.HIDE_MENU, 2000)
    }

    private fun togglePlay() {
        if (currentStatus == PlayStatus.PLAYING) {
            pauseVideo()
            // When paused, the controls stay visible because no hide is pending.
            cancelDismissControlViewTimer()
        } else {
            startDismissControlViewTimer()
            resumeVideo()
        }
    }

    /**
     * Resets the position and duration for a new source. currentStatus is forced to DEFAULT so
     * that updateUI(IDLE) is treated as a change and reloads the cover.
     */
    fun setPathAndCover(path: String?, cover: String?) {
        playUrl = path
        coverPath = cover
        progress = 0
        totalDuration = 0L
        updateSmallPlayStatus(false)
        currentStatus = PlayStatus.DEFAULT
        updateUI(PlayStatus.IDLE)
    }

    private fun updateSmallPlayStatus(isPlaying: Boolean) {
        mBinder.libIvPlayerStatus.setImageResource(
            if (isPlaying) R.drawable.player_svg_play else R.drawable.player_svg_pause
        )
    }

    /**
     * The bars, labels, replay-view hiding, icon and thumb step run on every call, even a repeated
     * one; the visibility branch below runs only when the status changes.
     */
    fun updateUI(status: PlayStatus) {
        val progressView = mBinder.progress
        progressView.max = totalDuration.toInt()
        progressView.progress = progress

        val bottomProgress = mBinder.bottomProgressbar
        bottomProgress.max = totalDuration.toInt()
        bottomProgress.progress = progress

        val totalView = mBinder.total
        totalView.text = CommonUtil.stringForTime(totalDuration.toInt())
        val currentView = mBinder.current
        currentView.text = CommonUtil.stringForTime(progress)

        // Always hidden here; only the STOP branch shows it again.
        mBinder.playVideoStatus.visibility = View.GONE
        updateSmallPlayStatus(status == PlayStatus.PLAYING)
        // The thumb stays until real playback has advanced past 0 ms.
        if (progress > 0 && status == PlayStatus.PLAYING && mBinder.thumb.visibility == View.VISIBLE) {
            mBinder.thumb.visibility = View.GONE
        }
        if (currentStatus == status) return
        currentStatus = status
        when (status) {
            PlayStatus.IDLE,
            PlayStatus.DEFAULT -> {
                mBinder.thumb.visibility = View.VISIBLE

                Glide.with(context)
                    .load(coverPath)
                    .centerCrop()
                    .error(R.drawable.player_video_place_holder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mBinder.cover)
            }
            PlayStatus.PAUSE -> {
                mBinder.thumb.visibility = View.GONE
            }
            // Hides both progress displays and shows the replay view, whose clickReplay calls
            // startPlay.
            PlayStatus.STOP -> {
                mBinder.playVideoStatus.visibility = View.VISIBLE
                mBinder.bottomProgressbar.visibility = View.GONE
                mBinder.layoutBottom.visibility = View.GONE
                mBinder.playVideoStatus.playEnd(false)
            }
            else                   -> {
            }
        }
    }

    fun startPlay() {
        // If the player has not been built, nothing plays, but the UI still moves to PREPARE.
        mVodPlayer?.startPlay(playUrl)
        startDismissControlViewTimer()
        updateUI(PlayStatus.PREPARE)
    }

    /** Playback starts at [ms]; given before [startPlay], as the player takes it only then. */
    fun setStartTime(ms: Int) {
        // Converts milliseconds to the player's seconds: 90500 becomes 90.5.
        mVodPlayer?.setStartTime(ms / 1000.0f)
    }

    fun pauseVideo() {
        mVodPlayer?.pause()
        updateUI(PlayStatus.PAUSE)
    }

    fun isPlay(): Boolean {
        return mVodPlayer?.isPlaying ?: false
    }

    fun seekTo(duration: Long) {
        LogUtils.d("seek To " + duration)
        // The position is stored before seeking, so the bars show it at the next updateUI.
        progress = duration.toInt()
        mVodPlayer?.seek(duration / 1000.0f)
    }

    fun resumeVideo() {
        mVodPlayer?.resume()
        updateUI(PlayStatus.PLAYING)
    }

    fun releaseVideo() {
        // The listener is cleared so no events reach this view after stopping; initVodPlayer is
        // needed again before playing.
        mVodPlayer?.stopPlay(false)
        mVodPlayer?.setVodListener(null)
        mVodPlayer = null
    }

    private fun toggleControlView(show: Boolean) {
        // The bottom controls and the thin bar are always mutually exclusive.
        mBinder.bottomProgressbar.visibility = if (show) View.GONE else View.VISIBLE
        mBinder.layoutBottom.visibility = if (show) View.VISIBLE else View.GONE
        if (currentIsFullScreen()) {
            // The back button is only shown in fullscreen while the controls are visible.
            mBinder.back.visibility = if (!show) View.GONE else View.VISIBLE
        } else {
            mBinder.back.visibility = View.GONE
        }
    }

    interface PlayListener {
        fun playComplete()
        /**
         * Optional callback, with an empty default.
         */
        fun onBackClickListener(){}
    }

    fun setPlayListener(listener: PlayListener) {
        this.listener = listener
    }

    private fun updateFullscreenIcon() {
        mBinder.fullscreen.setImageResource(
            if (currentIsFullScreen()) {
                R.drawable.play_svg_exit_full_screen
            } else {
                R.drawable.play_svg_full_screen
            }
        )
    }


    fun currentIsFullScreen(): Boolean {
        return isCurrentFull
    }

    /**
     * 设置横向全屏是否锁定
     */
    fun setIsLockLand(lockLand: Boolean) {
        // Locking also marks the player as fullscreen, which hides and disables the toggle and
        // shows the back button.
        this.lockLand = lockLand
        isCurrentFull = lockLand
        mBinder.fullscreen.visibility = if (this.lockLand) View.INVISIBLE else View.VISIBLE

        mBinder.fullscreen.isEnabled = !this.lockLand

        mBinder.back.visibility = if (!this.lockLand) View.GONE else View.VISIBLE
    }

    fun setIsLandScape(flag: Boolean) {
        // Read only when fullscreen is entered or left.
        this.isLandScape = flag
    }
}
