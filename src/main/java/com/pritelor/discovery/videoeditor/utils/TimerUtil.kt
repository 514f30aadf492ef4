package com.pritelor.discovery.videoeditor.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.tencent.ugc.TXVideoEditConstants

/**
 * The editor's play clock. It counts the play position (ms of the source video) from a start time
 * at the chosen speed level, backwards when reversed, and reports it to the listener until the
 * end of the cut range.
 */
class TimerUtil {

    interface OnPreviewListener {
        fun onPreviewProgress(time: Long)
        fun onPreviewFinished()
    }

    /** Speed level as TXSpeed uses it: 0 0.25x, 1 0.5x, 2 1x, 3 1.5x, 4 2x. */
    var speed = TXVideoEditConstants.SPEED_LEVEL_NORMAL

    private val handler = Handler(Looper.getMainLooper())
    private var listener: OnPreviewListener? = null
    private var cutStartTime = 0L
    private var cutEndTime = 0L
    private var isReverse = false
    private var startPosition = 0L
    private var startClock = 0L
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            val time = currentPosition()
            val finished = if (isReverse) time <= cutStartTime else time >= cutEndTime
            if (finished) {
                running = false
                listener?.onPreviewProgress(if (isReverse) cutStartTime else cutEndTime)
                listener?.onPreviewFinished()
                return
            }
            listener?.onPreviewProgress(time)
            handler.postDelayed(this, TICK_MS)
        }
    }

    private fun speedFactor() = when (speed) {
        TXVideoEditConstants.SPEED_LEVEL_SLOWEST -> 0.25f
        TXVideoEditConstants.SPEED_LEVEL_SLOW -> 0.5f
        TXVideoEditConstants.SPEED_LEVEL_FAST -> 1.5f
        TXVideoEditConstants.SPEED_LEVEL_FASTEST -> 2f
        else -> 1f
    }

    private fun currentPosition(): Long {
        val passed = ((SystemClock.uptimeMillis() - startClock) * speedFactor()).toLong()
        return if (isReverse) startPosition - passed else startPosition + passed
    }

    fun setCutTime(startTime: Long, endTime: Long) {
        cutStartTime = startTime
        cutEndTime = endTime
    }

    fun setIsReverse(reverse: Boolean) {
        isReverse = reverse
    }

    fun start(startTime: Long, endTime: Long, listener: OnPreviewListener?) {
        this.listener = listener
        if (cutEndTime <= cutStartTime) setCutTime(startTime, endTime)
        resumePlayer(if (isReverse) cutEndTime else cutStartTime)
    }

    /** Goes on counting from the given position. */
    fun resumePlayer(time: Long) {
        handler.removeCallbacks(tick)
        startPosition = time
        startClock = SystemClock.uptimeMillis()
        running = true
        handler.post(tick)
    }

    fun stop() {
        running = false
        handler.removeCallbacks(tick)
    }

    companion object {
        private const val TICK_MS = 40L
    }
}
