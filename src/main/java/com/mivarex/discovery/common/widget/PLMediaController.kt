/*
 * Provides a control bar for the Pili player's IMediaController interface, with a play/pause
 * button, a draggable seek bar, a thin progress bar, time labels and a fullscreen toggle. It works
 * in two modes. When inflated from XML, showing and hiding switch a view group with slide
 * animations; when built in code, the layout sits inside a PopupWindow placed at the anchor's
 * bottom. show() posts a handler loop that refreshes progress every 50 ms while the player plays,
 * and it schedules hide() after the timeout. The SeekListener stops that loop during a drag and
 * restarts it after release. setMediaPlayer supplies the player that every update reads, and
 * onFinishInflate or setAnchorView must wire the views before show.
 */
package com.mivarex.discovery.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.SeekBar

import com.mivarex.discovery.common.R
import com.mivarex.discovery.common.util.TimeUtil
import com.blankj.utilcode.util.LogUtils
import com.pili.pldroid.player.IMediaController

import kotlinx.android.synthetic.main.layout_pl_media_controller.view.*
import org.jetbrains.anko.attempt

class PLMediaController : FrameLayout, IMediaController {

    companion object {
        private const val PORTRAIT = "portrait"
        private const val LANDSCAPE = "landscape"
        /**
         * Shared by every instance through the companion; setAnchorView(null) sets it to 0, which
         * turns off the automatic hide for every later show call that uses the default.
         */
        var sDefaultTimeout = 3000
        /**
         * Delay after a drag ends before mDragging clears and the progress loop restarts.
         */
        private const val SEEK_TO_POST_DELAY_MILLIS: Long = 200
        private val MEDIA_CONTROLLER_ID =
            Resources.getSystem().getIdentifier("media_controller", "layout", "android")
    }

    /**
     * True for XML-inflated controllers; the code-only constructor sets it false, which moves show
     * and hide onto the PopupWindow path.
     */
    private var mFromXml = true
    /**
     * Guards show and hide so their entry and exit work runs once per change of visibility.
     */
    private var mShowing: Boolean = false
    /**
     * While true, setProgress skips its updates so the loop cannot move the thumb under the user's
     * finger.
     */
    private var mDragging: Boolean = false
    /**
     * Cached on each setProgress call; the seek listener uses it to turn per-mille progress into
     * milliseconds.
     */
    private var mDuration: Long = 0
    private var mAnchorView: View? = null
    private var mRoot: View? = null
    private var window: PopupWindow? = null
    private var mAnimStyle: Int = 0
    private var mPlayer: IMediaController.MediaPlayerControl? = null
    private var mShownListener: ((PLMediaController) -> Unit)? = null
    private var mHiddenListener: ((PLMediaController) -> Unit)? = null
    /**
     * Lazy holders filled in the (context, attrs) constructor; the service and drawables load on
     * first access.
     */
    private lateinit var mAmLazy: Lazy<AudioManager>
    private var mOnClickSpeedAdjustListener: OnClickSpeedAdjustListener? = null
    private lateinit var mPlayIconLazy: Lazy<Drawable?>
    private lateinit var mPauseIconLazy: Lazy<Drawable?>
    private lateinit var mToFullScreenIconLazy: Lazy<Drawable?>
    private lateinit var mExistFullScreenIconLazy: Lazy<Drawable?>
    /**
     * The pending post-drag restart, kept so that a later release can cancel an earlier one still
     * waiting.
     */
    private var mLastSeekBarRunnable: Runnable? = null
    // 获取后是否立即进行seek操作
    private var mInstantSeeking = true
    private var mOnChangeScreenAction: ((isPort: Boolean) -> Unit)? = null
    private var mOnPlayPauseAction: ((isPlay: Boolean) -> Unit)? = null
    private var mOnTrackCompletedAction: ((Long) -> Unit)? = null

    private val mAM: AudioManager
        get() = mAmLazy.value

    private val mExistFullScreenIcon: Drawable?
        get() = mExistFullScreenIconLazy.value

    private val mPauseIcon: Drawable?
        get() = mPauseIconLazy.value

    private val mPlayIcon: Drawable?
        get() = mPlayIconLazy.value

    private val mToFullScreenIcon: Drawable?
        get() = mToFullScreenIconLazy.value

    /**
     * Runs the (context, attrs) constructor first, which inflates the layout, then builds the
     * popup window used in code-only mode.
     */
    constructor(context: Context) : this(context, null) {
        this.mFromXml = false
        if (!this.mFromXml) {
            initFloatingWindow()
        }
    }

    /**
     * Clears both bars and both time labels back to zero.
     */
    fun refreshProgress() {
        sb_ctrlbar_progress.progress = 0
        sb_ctrlbar_progress.secondaryProgress = 0
        pb_ctrlbar_progress.progress = 0
        pb_ctrlbar_progress.secondaryProgress = 0
        tv_ctrlbar_current.text = TimeUtil.stringForTime(0)
        tv_ctrlbar_duration.text = TimeUtil.stringForTime(0)
    }

    fun setOnPlayStateClickAction(listener: OnClickSpeedAdjustListener) {
        mOnClickSpeedAdjustListener = listener
    }

    /**
     * The group's referenced ids decide which views follow its visibility, so adding the icon's id
     * makes it show and hide with the bar, and removing the id leaves the icon out.
     */
    fun enableFullScreen(isEnable: Boolean) {
        val screenState = iv_ctrlbar_screen_state ?: return
        val group = group_ctrler_bar ?: return

        if (isEnable) {
            if (!group.referencedIds.contains(screenState.id)) {
                val ids = group.referencedIds.copyOf(group.referencedIds.size + 1)
                // 把 View ID 放到末尾
                ids[ids.lastIndex] = screenState.id
                group.referencedIds = ids
            }

            // While the bar is hidden, the icon is left alone here; the group's own visibility
            // governs it through the id list.
            if (group.visibility == View.VISIBLE) {
                screenState.visibility = View.VISIBLE
            }
        } else {
            if (group.referencedIds.contains(screenState.id)) {
                // Removal drops the last entry, so it depends on the icon's id sitting at the end,
                // where the enable branch appends it.
                group.referencedIds = group.referencedIds.copyOf(group.referencedIds.size - 1)
            }

            if (group.visibility == View.VISIBLE) {
                screenState.visibility = View.GONE
            }
        }
    }

    fun setOnScreenIconClickAction(action: (isPort: Boolean) -> Unit) {
        mOnChangeScreenAction = action
    }

    fun setOnPlayPauseClickAction(action: (Boolean) -> Unit) {
        mOnPlayPauseAction = action
    }

    fun setOnTrackCompletedAction(action: ((Long) -> Unit)?) {
        mOnTrackCompletedAction = action
    }

    constructor(context: Context, disableProgressBar: Boolean) : this(context) {
        mDisableProgress = disableProgressBar;
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mRoot = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.layout_pl_media_controller,
            this,
            true
        )
        mAmLazy = lazy(MAmInitializer(context))
        mPlayIconLazy = lazy(MPlayIconInitializer(context))
        mPauseIconLazy = lazy(MPauseIconInitializer(context))
        mToFullScreenIconLazy = lazy(MToFullScreenIconInitializer(context))
        mExistFullScreenIconLazy = lazy(MExistFullScreenIconInitializer(context))
    }

    private val mHideRnb = Runnable { hide() }

    private val mPauseListener = View.OnClickListener {
        mOnClickSpeedAdjustListener?.onClickNormal()
        doPauseResume()
        show(sDefaultTimeout)
    }

    private val mSeekListener = SeekListener(this)

    /**
     * Reads the orientation before updateScreenState flips it: a null or portrait tag reports
     * true, and a missing icon view reports false.
     */
    private val mOnFullScreenListener = View.OnClickListener {
        // 当前条件处于竖屏
        val isPort = iv_ctrlbar_screen_state?.let { screenState ->
            screenState.tag == null || screenState.tag == PORTRAIT
        } ?: false
        mOnChangeScreenAction?.invoke(isPort)
        updateScreenState()
        show(sDefaultTimeout)
    }

    internal val mHandler = Handler()

    /**
     * Scales the position to the seek bar's 0..1000 range. For example, 30000 ms of 120000 ms
     * gives 250, and a 40 percent buffer gives secondary progress 400. Returns 0 without touching
     * the views when there is no player or a drag is running; otherwise it returns the position it
     * displayed.
     */
    fun setProgress(position: Long = mPlayer?.currentPosition ?: 0): Long {
        if (mPlayer == null || mDragging) {
            return 0
        }
        mDuration = mPlayer!!.duration
        // A zero duration leaves the bars unchanged and avoids a division by zero, while the
        // labels still update.
        if (mDuration > 0) {
            val pos = 1000 * position / mDuration
            sb_ctrlbar_progress.progress = pos.toInt()
            pb_ctrlbar_progress.progress = pos.toInt()
        }
        sb_ctrlbar_progress.secondaryProgress = mPlayer!!.bufferPercentage * 10
        pb_ctrlbar_progress.secondaryProgress = mPlayer!!.bufferPercentage * 10
        tv_ctrlbar_duration.text = TimeUtil.stringForTime(mDuration.toInt())
        tv_ctrlbar_current.text = TimeUtil.stringForTime(position.toInt())
        return position
    }

    /**
     * Removing before posting leaves this method's loop step as the only one pending in the
     * handler queue.
     */
    fun refreshLoopRnb() {
        mHandler.removeCallbacks(mLoopRnb)
        mHandler.post(mLoopRnb)
    }

    /**
     * Runs once per post and re-posts itself every 50 ms only while the player plays and no drag
     * is active. Once playback pauses or a drag starts, the chain stops until show or
     * refreshLoopRnb posts it again.
     */
    internal val mLoopRnb : Runnable = Runnable {
        if (mPlayer == null) {
            return@Runnable
        }
            if (mPlayer!!.isPlaying) {
                if (setProgress() == -1L) {
                    return@Runnable
                }

                if (!mDragging) {
                    mHandler.postDelayed(mLoopRnb, 50)
                    updatePausePlay()
                }
            }
    }

    /**
     * Every touch reshows the controller and restarts the hide timer, and the touch is consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        show(sDefaultTimeout)
        return true
    }

    /**
     * Trackball events reshow the controller but are not consumed.
     */
    override fun onTrackballEvent(ev: MotionEvent): Boolean {
        show(sDefaultTimeout)
        return false
    }

    /**
     * Play/pause, stop, back and menu keys are consumed here. Any other key reshows the controller
     * and then goes on to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_SPACE, KeyEvent.KEYCODE_HEADSETHOOK -> {
                // Auto-repeat events from a held key are consumed without toggling again.
                if (event.repeatCount == 0) {
                    doPauseResume()
                    show(sDefaultTimeout)
                    iv_ctrlbar_play_state.requestFocus()
                }
                return true
            }
            // Stop only pauses, and only while playing; it does not reshow the controller.
            KeyEvent.KEYCODE_MEDIA_STOP -> {
                if (mPlayer == null) {
                    return true
                }
                if (mPlayer!!.isPlaying) {
                    mPlayer!!.pause()
                    updatePausePlay()
                }
                return true
            }
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU -> {
                hide()
                return true
            }
            else -> show(sDefaultTimeout)
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise; nothing happens until both
     * the layout and a player exist.
     */
    private fun updatePausePlay() {
        if (mRoot == null || mPlayer == null) {
            return
        }

        val icon = if (mPlayer!!.isPlaying)
            mPauseIcon
        else
            mPlayIcon
        iv_ctrlbar_play_state.setImageDrawable(icon)

    }


    /**
     * Flips icon and tag together. A null or portrait tag becomes landscape with the
     * exit-fullscreen icon, and a landscape tag becomes portrait with the enter-fullscreen icon.
     */
    private fun updateScreenState() {
        if (mRoot == null) {
            return
        }

        iv_ctrlbar_screen_state?.apply {
            val newIcon: Drawable?
            if (this.tag == null || tag == PORTRAIT) {
                newIcon = mExistFullScreenIcon
                tag = LANDSCAPE
            } else {
                newIcon = mToFullScreenIcon
                tag = PORTRAIT
            }

            this.setImageDrawable(newIcon)
        }
    }

    /**
     * Toggles playback and tells the play/pause action the new state, where true means started.
     * The icon is refreshed even when no player is set.
     */
    private fun doPauseResume() {
        mPlayer?.let {
            if (it.isPlaying) {
                it.pause()
                mOnPlayPauseAction?.invoke(false)
            } else {
                it.start()
                mOnPlayPauseAction?.invoke(true)
            }
        }
        updatePausePlay()
    }

    /**
     * Drives seeking from the seek bar; while a drag runs, mDragging is set and the progress loop
     * is stopped.
     */
    private inner class SeekListener(absAudioController: PLMediaController) : SeekBar.OnSeekBarChangeListener {
        private var absAudioController = absAudioController

        override fun onStartTrackingTouch(bar: SeekBar) {
            mDragging = true
            // Without instant seeking, the music stream is muted during the drag and unmuted in
            // onStopTrackingTouch.
            if (!mInstantSeeking) absAudioController.mAM.setStreamMute(AudioManager.STREAM_MUSIC, true)
            // A tenfold timeout keeps the bar up during a long drag.
            absAudioController.show(sDefaultTimeout * 10)

            mHandler.removeCallbacks(mLoopRnb)
        }

        override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
            // Updates made by setProgress arrive with fromUser false and are ignored here.
            if (!absAudioController.mDragging || !fromUser) {
                return
            }

            // Turns per-mille back into milliseconds, so progress 250 on a 120000 ms track seeks
            // to 30000.
            if (absAudioController.mInstantSeeking)
                absAudioController.mPlayer?.seekTo(absAudioController.mDuration * progress / 1000)

            // override text while seekbar is dragging
            absAudioController.tv_ctrlbar_current.text =
                TimeUtil.stringForTime((absAudioController.mDuration * progress / 1000).toInt())

        }

        override fun onStopTrackingTouch(bar: SeekBar) {
            // In deferred mode a single seek goes to the release position.
            if (!absAudioController.mInstantSeeking)
                absAudioController.mPlayer?.seekTo(absAudioController.mDuration * bar.progress / 1000)
            absAudioController.show(sDefaultTimeout)

            // Ensure that progress is properly updated in the future,
            // the call to show() does not guarantee this because it is a
            // no-op if we are already showing.

            // Remove our old mLastSeekBarRunnable, if it exists.
            absAudioController.mLastSeekBarRunnable?.let {
                absAudioController.mHandler.removeCallbacks(it)
            }

            // Start a new mLastSeekBarRunnable
            val seekBarRunnable = Runnable {
                // The loop stays paused until this runs 200 ms after release; then mDragging
                // clears and the loop restarts from the player's current position.
                absAudioController.mDragging = false

                absAudioController.refreshLoopRnb()
            }
            absAudioController.mLastSeekBarRunnable = seekBarRunnable
            absAudioController.mHandler.postDelayed(
                seekBarRunnable, PLMediaController.SEEK_TO_POST_DELAY_MILLIS)

            if (!absAudioController.mInstantSeeking) {
                absAudioController.mAM.setStreamMute(AudioManager.STREAM_MUSIC, false)
            }
        }
    }

    /**
     * Simulates a tap on the fullscreen icon, so it runs the same listener as a user tap.
     */
    fun onFullscreenBtnClick() {
        iv_ctrlbar_screen_state.performClick()
    }

    /**
     * The popup takes no focus, has no background and is dismissed by touches outside it.
     */
    private fun initFloatingWindow() {
        window = PopupWindow(context)
        window!!.isFocusable = false
        window!!.setBackgroundDrawable(null)
        window!!.isOutsideTouchable = true

        mAnimStyle = android.R.style.Animation
    }

    /**
     * Inflates into this view, attached, and returns this view, which setAnchorView then hands to
     * the popup as its content.
     */
    private fun makeControllerView(): View {
        return LayoutInflater.from(context).inflate(R.layout.layout_pl_media_controller, this)
    }

    /**
     * Wires the click and seek listeners. The seek bar's max of 1000 matches the per-mille scale
     * that setProgress and SeekListener use. mDisableProgress is read here, so it must be set
     * before this runs.
     */
    private fun initControllerView() {

        iv_ctrlbar_play_state.requestFocus()
        iv_ctrlbar_play_state.setOnClickListener(mPauseListener)

        sb_ctrlbar_progress.apply {
            setOnSeekBarChangeListener(mSeekListener)
            thumbOffset = 1
            max = 1000
            isEnabled = !mDisableProgress
        }

        pb_ctrlbar_progress.max = 1000

        iv_ctrlbar_screen_state.setOnClickListener(mOnFullScreenListener)

    }

    fun setInstantSeeking(seekWhenDragging: Boolean) {
        this.mInstantSeeking = seekWhenDragging
    }

    /**
     * If the player cannot pause, the whole controller is disabled through setEnabled.
     */
    private fun disableUnsupportedButtons() {
        // any failure while querying the player is ignored
        attempt {
            mPlayer?.apply {
                if (!canPause()) {
                    this@PLMediaController.isEnabled = false
                }
            }
        }
    }

    fun setAnimationStyle(animationStyle: Int) {
        mAnimStyle = animationStyle
    }

    fun setOnShownListener(l: ((PLMediaController) -> Unit)?) {
        mShownListener = l
    }

    fun setOnHiddenListener(l: ((PLMediaController)-> Unit)?) {
        mHiddenListener = l
    }

    /**
     * Read by initControllerView and setEnabled; while true, the seek bar stays disabled whatever
     * setEnabled receives.
     */
    private var mDisableProgress = false

    /**
     * Called after XML inflation, so XML controllers get their listeners without setAnchorView.
     */
    override fun onFinishInflate() {
        initControllerView()
        super.onFinishInflate()
    }

    /**
     * A null anchor makes the controller its own anchor and sets the shared timeout to 0.
     */
    override fun setAnchorView(view: View?) {
        mAnchorView = view ?: run {
            sDefaultTimeout = 0
            this
        }

        // Code-only mode rebuilds the content and places it in the popup at full width and wrapped
        // height; nothing is rebuilt if the window is null.
        if (!mFromXml) {
            removeAllViews()
            window?.apply {
                mRoot = makeControllerView()
                this.contentView = mRoot
                this.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        initControllerView()
    }

    override fun setMediaPlayer(player: IMediaController.MediaPlayerControl) {
        mPlayer = player
        updatePausePlay()
    }

    override fun show() {
        show(sDefaultTimeout)
    }

    interface OnClickSpeedAdjustListener {
        fun onClickNormal()
    }

    /**
     * The entry work runs only when the controller is hidden. The icon and loop refresh on every
     * call, and a non-zero timeout replaces any pending hide, while 0 leaves an already scheduled
     * hide in place.
     */
    override fun show(timeout: Int) {
        if (!mShowing) {
            if (mAnchorView != null && mAnchorView?.windowToken != null) {
                mAnchorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }

            iv_ctrlbar_play_state.requestFocus()

            disableUnsupportedButtons()

            if (mFromXml) {
                // Detaches the exit animation's listener so that a pending hide cannot set the bar
                // to GONE after this show.
                animation?.setAnimationListener(null)
                animation = AnimationUtils.loadAnimation(context, R.anim.player_bottom_in)
                group_ctrler_bar.visibility = View.VISIBLE
                // The thin progress bar is hidden while the full bar shows and comes back on hide.
                pb_ctrlbar_progress.visibility = View.INVISIBLE
            } else {
                val tlocation = intArrayOf(0, 0)
                mAnchorView?.getLocationOnScreen(tlocation)

                // Pops up at the bottom of the screen, shifted to the anchor's x position.
                window!!.showAtLocation(mAnchorView, Gravity.BOTTOM, tlocation[0], 0)
            }

            mShowing = true
            mShownListener?.invoke(this)
        }
        updatePausePlay()
        // Starts the progress loop, which keeps going only while the player plays.
        mHandler.post(mLoopRnb)
        if (timeout != 0) {
            mHandler.removeCallbacks(mHideRnb)
            mHandler.postDelayed(mHideRnb, timeout.toLong())
        }
    }

    override fun isShowing(): Boolean {
        return mShowing
    }

    /**
     * Any failure while hiding is logged. The controller is still marked hidden, and the hidden
     * listener still runs.
     */
    override fun hide() {
        if (!mShowing) {
            return
        }

        attempt {
            if (mFromXml) {
                animation = AnimationUtils.loadAnimation(context, R.anim.player_bottom_out)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {

                    }

                    // The bar disappears only when the exit animation ends, and the thin progress
                    // bar then takes its place.
                    override fun onAnimationEnd(animation: Animation?) {
                        group_ctrler_bar.visibility = View.GONE
                        pb_ctrlbar_progress.visibility = View.VISIBLE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {

                    }
                })
            } else {
                window!!.dismiss()
            }
        }.error?.let {
            LogUtils.e(it.printStackTrace())
        }

        mShowing = false
        mHiddenListener?.invoke(this)
    }

    /**
     * The seek bar follows the enabled state only when progress is not disabled. Re-enabling
     * checks canPause again, which may turn the controller off again.
     */
    override fun setEnabled(enabled: Boolean) {
        iv_ctrlbar_play_state.isEnabled = enabled

        if (sb_ctrlbar_progress != null && !mDisableProgress) {
            sb_ctrlbar_progress.isEnabled = enabled
        }
        super.setEnabled(enabled)
        if (enabled) {
            disableUnsupportedButtons()
        }
    }

    /**
     * Each initializer is a function object given to lazy, so the service or drawable is fetched
     * with the stored context on first use.
     */
    private inner class MAmInitializer
        (private val context: Context) : () -> AudioManager {
        override fun invoke(): AudioManager {
            return context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
    }

    private inner class MPlayIconInitializer
        (private val context: Context) : () -> Drawable? {
        override fun invoke(): Drawable? {
            return context.getDrawable(R.drawable.ic_detail_play)
        }
    }

    private inner class MPauseIconInitializer
        (private val context: Context) : () -> Drawable? {
        override fun invoke(): Drawable? {
            return context.getDrawable(R.drawable.ic_detail_pause)
        }
    }

    private inner class MToFullScreenIconInitializer
        (private val context: Context) : () -> Drawable? {
        override fun invoke(): Drawable? {
            return context.getDrawable(R.drawable.ic_detail_switch_to_landscape)
        }
    }

    private inner class MExistFullScreenIconInitializer
        (private val context: Context) : () -> Drawable? {
        override fun invoke(): Drawable? {
            return context.getDrawable(R.drawable.ic_detail_switch_to_port)
        }
    }
}
