/*
 * Plays one video file in a floating overlay window, using a MediaPlayer drawn onto a SurfaceView,
 * with a draggable small mode, a full-height mode, a seek bar and a replay countdown. show() reads
 * the path from the bundle, adds the view to the WindowManager and wires the controls. Creating
 * the surface then builds and prepares the player, and onPrepared starts playback by clicking the
 * play button. A FloatHandler hides the controls after a delay and runs a per-second countdown
 * after completion that ends in destroy(). The window position is saved to default shared
 * preferences and read back when the window is shown or shrunk.
 */
package com.mivarex.discovery.record.widget

import android.content.Context
import android.graphics.Outline
import android.graphics.PixelFormat
import android.graphics.Point
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.isVisible

import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.IS_DEBUG
import com.mivarex.discovery.common.util.floatwindow.IFloatLayout
import com.mivarex.discovery.common.util.ignore2Null
import com.mivarex.discovery.record.R
import com.mivarex.discovery.record.sharkball.view.GestureListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils

import java.lang.ref.WeakReference

import org.jetbrains.anko.attempt
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource

class PlayerFloat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : IFloatLayout(context, attrs, defStyleAttr), SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener, MediaPlayer.OnCompletionListener {

    /**
     * dismiss() invokes this with false on every call, even when already dismissed. The close
     * button invokes it with true and then calls destroy(), which reaches dismiss(), so a close
     * tap delivers true and then false.
     */
    private var mDismissBlock: ((destroyed: Boolean) -> Unit)? = null
    /**
     * Assigned in show() right after addView. The drag and scale code mutates this same object and
     * passes it back to updateViewLayout.
     */
    var mWindowParams: WindowManager.LayoutParams? = null
    private val mWm by lazy { context.getSystemService(Context.WINDOW_SERVICE) as WindowManager }

    // Real display size, including system decorations
    private val mScreenSize by lazy {
        Point().apply {
            mWm.defaultDisplay.getRealSize(this)
        }
    }
    /**
     * show() swaps these when needed so that width is always the longer side; a real size of
     * 1080x2400 gives screenWidth 2400 and screenHeight 1080.
     */
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0

    private var mVideoPath: String? = null

    private var mPlayer: MediaPlayer? = null

    private var mViewState = State.DEFAULT
    /**
     * Becomes true on the first ACTION_MOVE the gesture detector does not consume, and is cleared
     * on ACTION_UP or ACTION_CANCEL so that the end of a drag is handled once.
     */
    private var mMoved = false
    /**
     * Toggled by the scale button. While it is true, drags are ignored, touches on the mask only
     * hide the menu, and positions are not saved.
     */
    private var isFull = false
    /**
     * Seconds left in the replay countdown; sendRePlayHandler resets it to 3 and each REPLAY
     * message decrements it.
     */
    private var replaySecond = 3
    /**
     * Replaced by width / height in onVideoSizeChanged; calSize reads it to fit the surface.
     */
    private var mVideoAspectRatio: Float = 2.2325583f

    /**
     * Created on first use; the no-argument Handler binds to the looper of the thread that first
     * touches it.
     */
    private val mHandler by lazy { FloatHandler(this) }


    private val mPreference by lazy {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Together with mOriginHeight this gives a 16:9 window; the scale button reuses the same ratio
     * for full-height mode.
     */
    private val mOriginWidth by lazy { dip(384) }
    private val mOriginHeight by lazy { dip(216) }

    /**
     * Reposts itself every 30 ms while mPlayer is non-null, so the loop stops once
     * surfaceDestroyed nulls the player or destroy() removes it. Because postDelayed sits inside
     * attempt, a thrown exception also ends the loop. Setting progress from code triggers
     * onProgressChanged with fromUser false, which hides tv_time.
     */
    private val mUpdateUIRunnable = object : Runnable {
        override fun run() {
            attempt {
                if (mRootView.findViewById<SeekBar>(R.id.sb_progress) != null && mPlayer != null) {
                    // Milliseconds, the same unit as the seek bar max that onPrepared sets from
                    // the duration.
                    val currentPlayPosition = getCurrentPositionSafely(mPlayer)
                    mRootView.findViewById<SeekBar>(R.id.sb_progress).progress = currentPlayPosition
                    mHandler.postDelayed(this, 30)
                }
            }.error?.printStackTrace()
        }
    }

    /**
     * With attachToRoot true, inflate returns the root, so mRootView is this view and every lookup
     * searches its inflated children.
     */
    private val mRootView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        .inflate(R.layout.layout_sharktime_death_review_player, this, true)


    override fun show(bundle: Bundle?) {
        screenWidth = mScreenSize.x
        screenHeight = mScreenSize.y

        // Makes the stored bounds landscape whatever the current rotation, so clamping and
        // full-height sizing always use the longer side as width.
        if (screenWidth < screenHeight) {
            LogUtils.i("display width[${screenWidth}] < height[${screenHeight}] ,change it ")
            screenWidth = mScreenSize.y
            screenHeight = mScreenSize.x
        }

        // When the path is missing, the method returns before the state changes or the window is
        // added, so the state stays DEFAULT and a later dismiss() only invokes the callback.
        mVideoPath = bundle?.getString("trans_flag_1")
        if (mVideoPath.isNullOrEmpty()) {
            LogUtils.w("empty video path, it shouldn't appear here!")
            ToastUtils.showShort("播放异常")
            return
        }

        // Set before addView so that dismiss() treats the window as removable from here on.
        mViewState = State.SHOWING

        val params = WindowManager.LayoutParams()
        // Android O and later require the overlay type for windows drawn over other apps; older
        // releases use the system alert type.
        val type: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        params.gravity = Gravity.START or Gravity.TOP
        // By default the window is centred horizontally at the bottom edge. For example, with a
        // screenWidth of 2400 and a window width of 1056 px, x is (2400 - 1056) / 2 = 672.
        params.x = mPreference.getInt("player_float_x", (screenWidth - mOriginWidth) / 2)
        params.y = mPreference.getInt("player_float_y", screenHeight - mOriginHeight)
        params.width = mOriginWidth
        params.height = mOriginHeight
        params.packageName = context.packageName
        params.windowAnimations = android.R.style.Animation_InputMethod
        params.type = type
        params.format = PixelFormat.RGBA_8888

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // NOT_FOCUSABLE together with NOT_TOUCH_MODAL lets touches outside the window and key
        // events reach the windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_SPLIT_TOUCH or
                WindowManager.LayoutParams.FLAG_DITHER or
                WindowManager.LayoutParams.FLAG_FULLSCREEN or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE

        // Runs before the init calls below, so mWindowParams is already set when initMask hands it
        // to the GestureListener.
        mWm.addView(this, params)
        mWindowParams = params

        // Tapping the video shows the menu unless the replay countdown is visible
        mRootView.findViewById<View>(R.id.video_cover).setOnClickListener {
            if (mRootView.findViewById<TextView>(R.id.tv_replay).isVisible) {
                return@setOnClickListener
            } else {
                showMenu()
            }
        }

        // The player is not created here; it waits for surfaceCreated on this holder.
        init(mRootView.findViewById<SurfaceView>(R.id.sv_video_container))
        init(mRootView.findViewById<SeekBar>(R.id.sb_progress))
        initPlayBtn(mRootView.findViewById(R.id.ib_play_pause))
        initScaleBtn(mRootView.findViewById(R.id.ib_scale))
        initMask(mRootView.findViewById(R.id.video_mask))
        mRootView.findViewById<ImageButton>(R.id.ib_close).setOnClickListener {
            mDismissBlock?.invoke(true)
            destroy()
        }

        // Replay cancels the countdown, rewinds, and clicks the play button, which starts the
        // player because it is not playing after completion. The immediate HIDE_MENU then hides
        // the controls, and the delayed one queued by the play click later finds them already
        // hidden.
        mRootView.findViewById<TextView>(R.id.tv_replay).setOnClickListener {
            LogUtils.i("start replay remove message")
            mRootView.findViewById<View>(R.id.video_mask).visibility = View.GONE
            mHandler.removeMessages(FloatHandler.REPLAY)
            mRootView.findViewById<SeekBar>(R.id.sb_progress).setProgress(0, true)
            mPlayer?.seekTo(0)
            mRootView.findViewById<ImageView>(R.id.ib_play_pause).callOnClick()
            mHandler.sendEmptyMessage(FloatHandler.HIDE_MENU)
        }

        // Rounded corners
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                // radius is 25 dp, computed lazily the first time an outline is requested.
                outline?.setRoundRect(0, 0, measuredWidth, measuredHeight, radius.toFloat())
            }
        }
        clipToOutline = true
    }

    /**
     * Shows the controls, shows the tip only in small mode, restores the seek bar thumb and
     * restarts the two-second hide timer.
     */
    private fun showMenu() {
        LogUtils.i("show menu")
        mRootView.findViewById<ImageView>(R.id.ib_play_pause).visibility = View.VISIBLE
        mRootView.findViewById<View>(R.id.ib_close).visibility = View.VISIBLE
        mRootView.findViewById<View>(R.id.ib_scale).visibility = View.VISIBLE
        mRootView.findViewById<View>(R.id.iv_tip).visibility = if (!isFull) { View.VISIBLE } else { View.GONE }
        mRootView.findViewById<View>(R.id.video_mask).visibility = View.VISIBLE

        // Show the seek bar thumb while the menu is visible
        mRootView.findViewById<SeekBar>(R.id.sb_progress)?.let {
            it.thumb = ContextCompat.getDrawable(context, R.drawable.ic_player_thumb)
        }
        mRootView.findViewById<SeekBar>(R.id.sb_progress)?.invalidate()

        refreshHideMenuHandler()
    }

    private fun hideMenu() {
        LogUtils.i("hide menu")

        val playBtn = mRootView.findViewById<ImageView>(R.id.ib_play_pause)
        // The play button's visibility acts as the flag for menu shown, so repeated calls, such as
        // a delayed HIDE_MENU after a tap, do nothing.
        if(playBtn == null || playBtn.visibility == View.VISIBLE){
            playBtn?.isVisible = false
            mRootView.findViewById<View>(R.id.ib_close)?.isVisible = false
            mRootView.findViewById<View>(R.id.ib_scale)?.isVisible = false
            mRootView.findViewById<View>(R.id.iv_tip)?.isVisible = false
            mRootView.findViewById<View>(R.id.video_mask)?.isVisible = false
            // Hide the seek bar thumb
            mRootView.findViewById<SeekBar>(R.id.sb_progress)?.thumb = null
        }
    }

    /**
     * The callback runs before the state check, so every call notifies the listener. Only the
     * first call after show() removes the window, and a second call, such as the one from
     * surfaceDestroyed, stops at the check.
     */
    override fun dismiss() {
        mDismissBlock?.invoke(false)
        if (mViewState == State.DISMISS || mViewState == State.DEFAULT) {
            return
        }
        mViewState = State.DISMISS
        // Removing the view immediately detaches it in this call, which runs onDetachedFromWindow
        // and releases the player.
        mWm.removeViewImmediate(this)
    }

    override val state: State
        get() = mViewState

    /**
     * Receives the window params and layoutCallback in initMask; it is fed the mask's touch events
     * through mGestureDetector.
     */
    private val mGestureListener by lazy { GestureListener() }
    private val mGestureDetector by lazy {
        GestureDetector(context, mGestureListener).apply {
            setIsLongpressEnabled(false)
        }
    }
    /**
     * onClick hides the menu at once. onRequestRelayout moves the window to the given position,
     * clamped so that the whole video mask stays on screen.
     */
    private val layoutCallback = object : GestureListener.GestureCallback {
        override fun onClick(x: Int, y: Int) {
            // Ignore taps while the replay countdown is visible
            if(mRootView.findViewById<TextView>(R.id.tv_replay).isVisible){
                return
            }

            // A pending delayed hide is dropped because the menu is being hidden now.
            if (mHandler.hasMessages(FloatHandler.HIDE_MENU)) {
                mHandler.removeMessages(FloatHandler.HIDE_MENU)
            }
            hideMenu()
        }

        override fun onRequestRelayout(x: Int, y: Int) {
            if (isFull) {
                return
            }

            if (mViewState == State.DISMISS) {
                LogUtils.i("skip onRequestRelayout because of DISMISS state")
                return
            }

            // Keep the window inside the screen bounds
            mWindowParams?.let {
                var relativeX = x;var relativeY = y
                // For example, with a screenWidth of 2400 and a mask width of 1056, x = 1500
                // becomes 1344 and x = -20 becomes 0. The y axis is clamped the same way against
                // the mask height.
                if (x > screenWidth - mRootView.findViewById<View>(R.id.video_mask).width)
                    relativeX = screenWidth - mRootView.findViewById<View>(R.id.video_mask).width
                else if (x < 0)
                    relativeX = 0
                if (y > screenHeight - mRootView.findViewById<View>(R.id.video_mask).height)
                    relativeY = screenHeight - mRootView.findViewById<View>(R.id.video_mask).height
                else if (y < 0)
                    relativeY = 0

                it.x = relativeX
                it.y = relativeY
                // The new position is not saved here; it is saved when the drag ends, through
                // refreshHideMenuHandler in the touch listener.
                mWm.updateViewLayout(this@PlayerFloat, mWindowParams)
            }
        }
    }


    /**
     * Attached to the video mask, and it always returns true, so every touch on the mask is
     * consumed here.
     */
    private var mOnTouchListener = OnTouchListener { _, event ->
        if (isFull) {
            hideMenu()
            return@OnTouchListener true
        }

        // Only events the detector does not consume count toward drag tracking.
        if(!mGestureDetector.onTouchEvent(event)){
            if(event.action == MotionEvent.ACTION_MOVE){
                // Don't hide the menu while the window is being dragged
                if(!mMoved && mHandler.hasMessages(FloatHandler.HIDE_MENU)){
                    mHandler.removeMessages(FloatHandler.HIDE_MENU)
                }
                mMoved = true
            }else if(event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL){
                // Dragging finished: restart the hide timer and save the position
                if(mMoved){
                    refreshHideMenuHandler()
                    mMoved = false
                }
            }
        }

        true
    }

    /**
     * Must run after show() has set mWindowParams, since the params object is handed over here.
     */
    private fun initMask(maskView: View) {
        mGestureListener.setLayoutParams(mWindowParams)
        mGestureListener.setGestureCallback(layoutCallback)
        maskView.setOnTouchListener(mOnTouchListener)
    }

    private fun init(surface: SurfaceView) {
        surface.holder.addCallback(this)
    }

    private fun initPlayBtn(playBtn: ImageView) {
        // Stays disabled until onPrepared enables it, so it cannot be used before the player is
        // ready.
        mRootView.findViewById<ImageView>(R.id.ib_play_pause).isEnabled = false
        playBtn.setOnClickListener {
            refreshHideMenuHandler()

            mRootView.findViewById<TextView>(R.id.tv_replay).isVisible = false
            // The same button toggles playback. With a null player the else branch only sets the
            // play icon.
            if (mPlayer != null && !mPlayer!!.isPlaying) {
                mPlayer?.start()
                playBtn.imageResource = R.drawable.zs_svg_pause
                // Pausing does not remove the runnable, so position polling continues while
                // paused.
                mHandler.post(mUpdateUIRunnable)
            } else {
                mPlayer?.pause()
                playBtn.imageResource = R.drawable.zs_svg_play
            }
        }
    }

    private fun initScaleBtn(scaleBtn: ImageButton) {
        scaleBtn.setOnClickListener {
            if (isFull) {
                isFull = false
                scaleBtn.setImageResource(R.drawable.ic_sharktime_death_review_player_scale_large)

                // Leaving full-height mode restores the 384x216 dp size and the last saved
                // position.
                mWm.updateViewLayout(this@PlayerFloat, mWindowParams?.apply {
                    gravity = Gravity.START or Gravity.TOP
                    width = mOriginWidth
                    height = mOriginHeight
                    x = mPreference.getInt("player_float_x", (screenWidth - mOriginWidth) / 2)
                    y = mPreference.getInt("player_float_y", screenHeight - mOriginHeight)
                })
            } else {
                isFull = true
                scaleBtn.setImageResource(R.drawable.ic_sharktime_death_review_player_scale_small)
                // Full screen height, keeping the original window aspect ratio
                mWm.updateViewLayout(this@PlayerFloat, mWindowParams?.apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    // The width keeps the 16:9 window ratio at full screen height; a screenHeight
                    // of 1080 gives a width of 384 / 216 * 1080 = 1920. With CENTER_HORIZONTAL and
                    // x = 0, the window is centred.
                    width = (mOriginWidth.toFloat() / mOriginHeight * screenHeight).toInt()
                    height = screenHeight
                    x = 0
                    y = 0
                })
            }
            // Called after the toggle so that iv_tip follows the new isFull value.
            showMenu()

            // Refits the surface to the new window size using the current video aspect ratio.
            mRootView.findViewById<SurfaceView>(R.id.sv_video_container)?.let { calSize(it) }
        }
    }

    private fun init(progressBar: SeekBar) {
        progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The time label is shown only while the change comes from the user; updates from
                // mUpdateUIRunnable hide it.
                mRootView.findViewById<TextView>(R.id.tv_time).visibility =
                    if (fromUser) View.VISIBLE else View.GONE
                if (!fromUser) return

                mRootView.findViewById<TextView>(R.id.tv_time).apply {
                    val maxProgress = seekBar.max
                    text = DateUtil.strFromTime(progress)
                    // Centres the label on the thumb and keeps it at the left edge at most. With
                    // max 60000, progress 30000, bar width 1000 and label width 100, translationX
                    // is 500 - 50 = 450.
                    translationX =
                        Math.max(
                            0f,
                            progress.toFloat() / maxProgress * seekBar.width - width.toFloat() / 2
                        )
                }

                refreshHideMenuHandler()

                // Each user change pauses, seeks and starts again, so dragging resumes playback
                // even if the video was paused.
                attempt {
                    val currentProgress = progress.coerceAtLeast(0)
                    val duration = getDurationSafely(mPlayer)
                    // The target is clamped to the duration; a duration of 0 from an invalid
                    // player state makes it seek to 0.
                    val changeProgress = Math.min(currentProgress, duration)

                    if (mPlayer?.isPlaying == true) {
                        mPlayer?.pause()
                        mRootView.findViewById<ImageView>(R.id.ib_play_pause)
                            ?.setImageResource(R.drawable.zs_svg_play)
                    }

                    mPlayer?.seekTo(changeProgress)
                    mPlayer?.start()

                    mRootView.findViewById<ImageView>(R.id.ib_play_pause)
                        ?.setImageResource(R.drawable.zs_svg_pause)
                }.error?.printStackTrace()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /**
     * Restarts the delayed hideMenu timer and saves the window position when not in full screen.
     */
    private fun refreshHideMenuHandler() {
        if (mHandler.hasMessages(FloatHandler.HIDE_MENU)) {
            mHandler.removeMessages(FloatHandler.HIDE_MENU)
        }
        // Every interaction pushes the automatic hide back to two seconds after the last one.
        mHandler.sendEmptyMessageDelayed(FloatHandler.HIDE_MENU, 2000)

        // Saves the position only in small mode, so full-height coordinates never replace the
        // saved small-window spot.
        mWindowParams?.let {
            if (!isFull) {
                mPreference.edit {
                    putInt("player_float_x", it.x)
                    putInt("player_float_y", it.y)
                }
            }
        }
    }

    /// SurfaceHolder.Callback //////////////////////////////////////////
    override fun surfaceCreated(holder: SurfaceHolder) {
        // Any earlier player is released before a new one is built for this surface. Any exception
        // while setting up dismisses the window.
        attempt {
            mPlayer?.release()

            mPlayer = MediaPlayer().apply {
                reset()
                setDataSource(mVideoPath)
                setOnPreparedListener(this@PlayerFloat)
                setOnErrorListener(this@PlayerFloat)
                setOnCompletionListener(this@PlayerFloat)
                setOnVideoSizeChangedListener(this@PlayerFloat)
                setDisplay(mRootView.findViewById<SurfaceView>(R.id.sv_video_container).holder)

                setLooping(false)
                // Preparation is asynchronous; playback begins later in onPrepared.
                prepareAsync()
            }
        }.error?.let {
            it.printStackTrace()
            dismiss()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        if (IS_DEBUG) {
            ToastUtils.showLong("width:$width,height:$height,format:$format")
        }
    }

    /**
     * Releases the player, detaches this callback from the holder, clears all pending handler work
     * and then dismisses the window.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        attempt {
            mPlayer?.run {
                if (isPlaying) {
                    stop()
                }
                setDisplay(null)
                reset()
                release()
            }
        }.error?.printStackTrace()
        mRootView.findViewById<SurfaceView>(R.id.sv_video_container).run {
            this.holder.setKeepScreenOn(false)
            this.holder.removeCallback(this@PlayerFloat)
        }
        mHandler.removeCallbacksAndMessages(null)
        // Nulling the player stops the UI runnable's reposting, and later mPlayer?. calls do
        // nothing.
        mPlayer = null

        dismiss()
    }

    /// MediaPlayer.OnPreparedListener ///////////////////////////////////////

    override fun onPrepared(mp: MediaPlayer?) {
        mp?.run {
            if (isPlaying) {
                stop()
            }

            // The seek bar max is set to the duration in milliseconds, matching the positions
            // mUpdateUIRunnable writes.
            seekTo(0)
            mRootView.findViewById<SeekBar>(R.id.sb_progress).max = getDurationSafely(mp)
            mRootView.findViewById<ImageView>(R.id.ib_play_pause).isEnabled = true
            // Runs the play listener; the player is not playing yet, so this starts playback and
            // the progress updates.
            mRootView.findViewById<ImageView>(R.id.ib_play_pause).callOnClick()
        }
    }

    /**
     * Hides the regular controls, then shows the replay label, close button and mask, and starts
     * the countdown.
     */
    override fun onCompletion(mp: MediaPlayer) {
        hideMenu()

        mRootView.findViewById<TextView>(R.id.tv_replay)?.isVisible = true
        mRootView.findViewById<ImageButton>(R.id.ib_close)?.isVisible = true
        mRootView.findViewById<View>(R.id.video_mask)?.isVisible = true

        sendRePlayHandler()
    }

    private fun sendRePlayHandler() {
        replaySecond = 3
        // The first REPLAY message is sent without delay, so the label shows 3 at once.
        mHandler.sendEmptyMessage(FloatHandler.REPLAY)
    }

    // Stops UI updates, rewinds the player and removes the float window
    private fun destroy() {
        mHandler.removeCallbacks(mUpdateUIRunnable)

        // The button is disabled while the player rewinds and is enabled again afterwards.
        mRootView.findViewById<ImageView>(R.id.ib_play_pause).let { playButton ->
            playButton.isEnabled = false
            playButton.imageResource = R.drawable.zs_svg_play

            mPlayer?.seekTo(0)

            playButton.isEnabled = true
        }
        dismiss()
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        // Returning false makes MediaPlayer call the completion listener, so an error leads into
        // the replay countdown.
        return false
    }

    fun setOnDismissListener(function: (destroyed: Boolean) -> Unit) {
        mDismissBlock = function
    }

    override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
        mVideoAspectRatio = width.toFloat() / height
        val surfaceView = mRootView?.findViewById<SurfaceView>(R.id.sv_video_container)
        surfaceView?.let {
            calSize(surfaceView)
        }
    }

    // Fits the surface into the window while keeping the video aspect ratio
    private fun calSize(surfaceView: SurfaceView) {
        // The box size comes from this view's own layout params, that is, the window params after
        // addView. When ignore2Null yields null, the screen size is used. Negative sizes skip the
        // resize. For example, a 1056x594 box with a video ratio of 1.5 is below 1056/594 ≈ 1.78,
        // so the surface gets full height and a width of 594 * 1.5 = 891.
        val params = surfaceView.layoutParams as ViewGroup.LayoutParams
        val layoutHeight = layoutParams.height.ignore2Null(ViewGroup.LayoutParams.MATCH_PARENT) ?: screenHeight
        val layoutWidth = layoutParams.width.ignore2Null(ViewGroup.LayoutParams.MATCH_PARENT) ?: screenWidth
        if (layoutHeight >= 0 && layoutWidth >= 0) {
            if (mVideoAspectRatio < layoutWidth.toFloat() / layoutHeight) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                params.width = (layoutHeight * mVideoAspectRatio).toInt()
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = (layoutWidth / mVideoAspectRatio).toInt()
            }
        }

        surfaceView.layoutParams = params
    }

    /**
     * Returns the current position, or 0 if the player is null or in an invalid state.
     */
    fun getCurrentPositionSafely(mp: MediaPlayer?): Int {
        // Catches the exception MediaPlayer throws when it is queried in a state where position is
        // not available.
        val currentPosition = try {
            mp?.currentPosition
        } catch (t: Throwable) {
            null
        }

        return currentPosition ?: 0
    }

    /**
     * Returns the duration, or 0 if the player is null or in an invalid state.
     */
    fun getDurationSafely(mp: MediaPlayer?): Int {
        val duration = try {
            mp?.duration
        } catch (t: Throwable) {
            null
        }

        return duration ?: 0
    }

    /**
     * The completion listener is cleared before reset and release, so no completion callback
     * reaches the view once it is detached.
     */
    override fun onDetachedFromWindow() {
        mHandler.removeCallbacksAndMessages(null)
        mPlayer?.run {
            setOnCompletionListener(null)
            reset()
            release()
        }

        super.onDetachedFromWindow()
    }

    /**
     * Holds the view through a WeakReference, so queued messages do not keep the detached view
     * alive; they are dropped once it is collected.
     */
    private class FloatHandler(view: PlayerFloat) : Handler() {
        private val viewWR = WeakReference(view)

        companion object {
            const val HIDE_MENU = 1
            const val REPLAY = 2
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                HIDE_MENU -> viewWR.get()?.hideMenu()
                REPLAY -> {
                    viewWR.get()?.apply {
                        // Starting from 3, messages one second apart show 3, 2 and 1. The next
                        // message sees 0 and calls destroy(), about three seconds after completion
                        // unless replay is tapped.
                        if (replaySecond <= 0) {
                            LogUtils.i("not replay destroy")
                            destroy()
                            return
                        }
                        mRootView.findViewById<TextView>(R.id.tv_replay)?.text =
                            "${replaySecond}"
                        replaySecond--
                        sendEmptyMessageDelayed(REPLAY, 1000)
                        LogUtils.i("replay time down ${replaySecond}")
                    }
                }
            }
        }
    }

    private val radius by lazy { context.dip(25).toFloat() }
}
