/*
 * Plays one video full screen on a SurfaceView, taking the path, title and an optional start
 * offset from Intent extras. Creating the surface builds a MediaPlayer and prepares it
 * asynchronously. onPrepared then seeks to the start offset, sizes the seek bar and clicks the
 * play button, which starts playback and a 30 ms refresh loop for the progress UI. Taps toggle the
 * top and bottom control bars, which hide again after 5 s, and horizontal swipes or seek bar drags
 * go through seekTo. Playback completion closes the activity after a second, and losing the
 * surface releases the player and closes it at once.
 */
package com.mivarex.discovery.view.activity

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView

import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseActivity
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.weakRef
import com.mivarex.discovery.global.GlobalHelper
import com.blankj.utilcode.util.LogUtils

import kotlinx.android.synthetic.main.act_app_sharktime_fullscreen_play.*

import org.jetbrains.anko.attempt
import org.jetbrains.anko.internals.AnkoInternals

class FullScreenPlay : BaseActivity(), SurfaceHolder.Callback,
        View.OnClickListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener {

    companion object Static {
        /**
         * The start offset goes in as the third extra and is later passed to MediaPlayer.seekTo,
         * so it is in milliseconds; this overload starts directly, with no storage permission
         * check.
         */
        fun starter(context: Context, videoPath: String, title: String, beginAt: Int) {
            context.startActivity(AnkoInternals.createIntent(context, FullScreenPlay::class.java, arrayOf(
                    "trans_flag_1" to videoPath,
                    "trans_flag_2" to title,
                    "trans_flag_3" to beginAt
            )).apply {
                // NEW_TASK lets callers pass a non-Activity context such as the application
                // context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }

        fun starter(context: Context, videoPath: String, title: String) {
            // The launch runs only inside the block handed to checkStoragePermission; no offset
            // extra is set, so mBeginAt falls back to 0.
            GlobalHelper.checkStoragePermission(context.getString(R.string.player_error)) {
                context.startActivity(AnkoInternals.createIntent(context, FullScreenPlay::class.java, arrayOf("trans_flag_1" to videoPath, "trans_flag_2" to title)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
        }
    }

    private var mPlayer: MediaPlayer? = null
    /**
     * Read on first access, which is layoutResId; it is null when the first extra is missing.
     */
    private val mVideoPath: String? by lazy {
        intent.getStringExtra("trans_flag_1")
    }
    /**
     * Surface width in pixels, set by surfaceChanged; the swipe seek divides by it to turn a pixel
     * offset into a share of the duration.
     */
    private var mWidth = 0
    private var mBeginAt = 0

    private val mH = Handler()
    /**
     * Copies the current position to the seek bar and counter, then reposts itself every 30 ms;
     * the loop ends when the view or player is null, when an IllegalStateException skips the
     * repost, or when onCompletion or surfaceDestroyed removes it.
     */
    private val mUpdateUIRunnable = object : Runnable {
        override fun run() {
            try {
                if (sb_progress == null) return
                if (mPlayer == null) return
                val progress = getCurrentPositionSafely(this@FullScreenPlay.mPlayer)
                sb_progress.progress = progress
                tv_video_count.text = DateUtil.strFromTime(progress)
                mH.postDelayed(this, 30)
            } catch (e: IllegalStateException) {

            }
        }
    }
    /**
     * Hides the bars by simulating a container tap, which goes through the visibility toggle in
     * onClick.
     */
    private val mHideRunnable = object : Runnable {
        override fun run() {
            sv_video_container.weakRef()?.callOnClick()
        }
    }

    override fun layoutResId(): Int {
        if (mVideoPath == null)
            // finish() does not return early here, so the layout id is still returned and
            // initialisation goes on.
            finish()
        mBeginAt = intent.getIntExtra("trans_flag_3", 0)
        overridePendingTransition(R.anim.activity_up_in, R.anim.activity_up_out)
        return R.layout.act_app_sharktime_fullscreen_play
    }

    override fun initOnce() {
        super.initOnce()
        // Stays disabled until onPrepared, so play cannot reach a player that is not prepared yet.
        ib_play_pause.isEnabled = false
        findViewById<TextView>(com.mivarex.player.R.id.tv_title).text = intent.getStringExtra("trans_flag_2") ?: ""
        ib_back.setOnClickListener {
            finish()
        }
        sv_video_container.holder.addCallback(this)
        initSeekBar()
        // Schedules the first auto-hide of the control bars.
        mH.postDelayed(mHideRunnable, 5000)

        sv_video_container.setOnClickListener(this)
        ib_play_pause.setOnClickListener(this)

        // Every touch on the surface goes through the detector: single taps toggle the bars
        // through onSingleTapUp, and horizontal drags seek.
        val detector = GestureDetector(applicationContext, mGListener)
        sv_video_container.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return detector.onTouchEvent(event)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi()
    }

    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
        mWidth = width
    }

    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        attempt {
            mPlayer?.setDisplay(null)
            mPlayer?.stop()
            mPlayer?.release()
        }.error?.printStackTrace()
        sv_video_container.holder.setKeepScreenOn(false)
        sv_video_container.holder.removeCallback(this)
        // A null token clears every pending runnable: the refresh loop, the auto-hide and the
        // delayed finish posted by onCompletion.
        mH.removeCallbacksAndMessages(null)
        mPlayer = null
        finish()
    }

    override fun surfaceCreated(holder: SurfaceHolder?) {
        sv_video_container.holder.setKeepScreenOn(true)
        // The player is built only once a surface exists, because initMediaPlayer hands its holder
        // to setDisplay.
        initMediaPlayer()
    }

    private fun initMediaPlayer() {
        try {
            // Releases any earlier player if the surface is created again.
            mPlayer?.release()
            // also stores the player before apply runs, so the catch block can release it even
            // when setDataSource throws.
            mPlayer = MediaPlayer().also { mPlayer = it }.apply {
                reset()
                setDataSource(mVideoPath)
                setOnPreparedListener(this@FullScreenPlay)
                setOnErrorListener(this@FullScreenPlay)
                setOnCompletionListener(this@FullScreenPlay)
                setDisplay(sv_video_container.holder)
                isLooping = false
                // Preparation finishes in onPrepared; errors come through onError.
                prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mPlayer?.release()
            mPlayer = null
            finish()
        }
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        // Returning false makes MediaPlayer call onCompletion, so a playback error ends the screen
        // the same way as reaching the end.
        return false
    }

    override fun onCompletion(mp: MediaPlayer) {
        mH.removeCallbacks(mUpdateUIRunnable)
        // Disabling play stops a restart during the one-second wait before finish.
        ib_play_pause.isEnabled = false
        ib_play_pause.setImageResource(R.drawable.zs_svg_play)
        mH.postDelayed(object : Runnable {
            override fun run() {
                finish()
            }
        }, 1000)

    }

    override fun onPrepared(mp: MediaPlayer) {
        if (mp.isPlaying)
            mp.stop()
        // Seeking before the start click makes playback begin at mBeginAt, or at 0 when the extra
        // is missing.
        mp.seekTo(mBeginAt)
        sb_progress.max = getDurationSafely(mp)
        tv_video_duration.text = DateUtil.strFromTime(getDurationSafely(mp))
        ib_play_pause.isEnabled = true
        // Reuses the play button handler so the start, the icon change and the refresh loop stay
        // in one place.
        ib_play_pause.callOnClick()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sv_video_container -> {
                // Dropping a pending auto-hide first stops it from toggling the bars straight back
                // after this tap.
                mH.removeCallbacks(mHideRunnable)
                // If either bar is visible, both hide; only when both are hidden do both show and
                // schedule another hide after 5 s.
                if (rl_ctrlbar_container.visibility == View.VISIBLE || rl_title_container.visibility == View.VISIBLE) {
                    rl_ctrlbar_container.animation = AnimationUtils.loadAnimation(this, R.anim.player_bottom_out)
                    rl_ctrlbar_container.visibility = View.GONE
                    rl_title_container.animation = AnimationUtils.loadAnimation(this, R.anim.player_top_out)
                    rl_title_container.visibility = View.GONE
                } else {
                    rl_ctrlbar_container.animation = AnimationUtils.loadAnimation(this, R.anim.player_bottom_in)
                    rl_ctrlbar_container.visibility = View.VISIBLE
                    rl_title_container.animation = AnimationUtils.loadAnimation(this, R.anim.player_top_in)
                    rl_title_container.visibility = View.VISIBLE
                    mH.postDelayed(mHideRunnable, 5000)
                }
            }
            R.id.ib_play_pause -> {
                attempt {
                    // Only a non-null paused player gives false; with a null player the else
                    // branch runs, its pause is skipped by the safe call, and the icon still
                    // changes.
                    if (mPlayer?.isPlaying == false) {
                        mPlayer?.start()
                        (v as ImageButton).setImageResource(R.drawable.zs_svg_pause)
                        mH.post(mUpdateUIRunnable)
                    } else {
                        mPlayer?.pause()
                        (v as ImageButton).setImageResource(R.drawable.zs_svg_play)
                    }
                }.error?.printStackTrace()
            }
        }
    }

    private fun updateTimeTextView(position: Int) {
        var time = DateUtil.strFromTime(position)
        LogUtils.i("updateTimeTextView = $time")
        tv_video_count.text = time
    }

    private fun initSeekBar() {
        sb_progress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags seek; progress set by the refresh loop has fromUser false, so it does
                // not feed back into seekTo.
                if (fromUser) {
                    seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }
        })
    }

    private fun seekTo(progress: Int) {
        // Clamps to 0..duration: -500 becomes 0, and 90000 with a 60000 ms duration becomes 60000.
        var pos = if (progress < 0) 0 else progress
        attempt {
            val min = Math.min(pos, getDurationSafely(mPlayer))
            if (mPlayer?.isPlaying == true) {
                mPlayer!!.pause()
                ib_play_pause.setImageResource(R.drawable.zs_svg_play)
            }
            mPlayer?.seekTo(min)
            // Playback always resumes after a seek, even if it was paused before.
            mPlayer?.start()
            ib_play_pause.setImageResource(R.drawable.zs_svg_pause)
            updateTimeTextView(min)
        }.error?.printStackTrace()
    }


    override fun finish() {
        super.finish()
        // Replaces the default exit animation with a slide down.
        overridePendingTransition(0, R.anim.activity_down_out)
    }

    override fun onPause() {
        // Restores the system UI before the pause, pairing with hideSystemUi in onResume.
        setDefaultSystemUi()
        super.onPause()
    }

    private val mGListener = object : GestureDetector.SimpleOnGestureListener() {

        private var NONE = 0
        private val FF_REW = 1
        // Once a drag switches to FF_REW it stays there until the next onDown resets it.
        private var mScrollMode = NONE
        private val THRESHOLD_OFFSET = 10
        private var mStartPos = 0

        override fun onDown(e: MotionEvent): Boolean {
            LogUtils.i("onDown in Video SurfaceView")
            mScrollMode = NONE
            // Records the position that the whole swipe offset is measured from; returning true
            // keeps the detector sending scroll events.
            mStartPos = getCurrentPositionSafely(mPlayer)
            return true
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            when (mScrollMode) {
                NONE -> {
                    // Example: distanceX 15 and distanceY 3 give 12, which is above 10, so the
                    // mode switches; the event that switches it does not seek yet.
                    if (Math.abs(distanceX) - Math.abs(distanceY) > THRESHOLD_OFFSET) {
                        LogUtils.i("Gesture with FF_REW")
                        mScrollMode = FF_REW
                    }
                }
                FF_REW -> {
                    onFF_REWGesture(e1, e2)
                }
            }
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // A tap toggles the bars through the same path as the container's click listener.
            sv_video_container.weakRef()?.callOnClick()
            return super.onSingleTapUp(e)
        }

        fun onFF_REWGesture(e1: MotionEvent?, e2: MotionEvent?) {
            if (e1 == null || e2 == null) return
            try {
                val offset = e2.x - e1.x
                val cur = mStartPos
                // Worked example: with a 1080 px wide surface and a 60000 ms video, a 540 px swipe
                // gives 540 / 1080 * 60000 = +30000 ms from the position at the first touch. The offset is
                // measured from the gesture's first touch, and seekTo clamps the result to
                // 0..duration.
                val next = (cur + offset / mWidth * getDurationSafely(mPlayer)).toInt()
                LogUtils.i("Gesture onFF_REWGesture (cur,next) = ($cur,$next)")
                seekTo(next)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * attempt catches any exception, so a null player or one in a bad state gives 0.
     */
    fun getDurationSafely(mp: MediaPlayer?): Int {
        return attempt {
            mp?.duration
        }.value ?: 0
    }

    /**
     * As with the duration, any failure or a null player yields 0, which seeds the swipe base and
     * the refresh loop.
     */
    fun getCurrentPositionSafely(mp: MediaPlayer?): Int {
        return attempt {
            mp?.currentPosition
        }.value ?: 0
    }
}
