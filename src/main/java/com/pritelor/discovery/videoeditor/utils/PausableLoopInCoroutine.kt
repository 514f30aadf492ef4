package com.pritelor.discovery.videoeditor.utils

import kotlinx.coroutines.delay

/**
 * A loop for a coroutine that pauses between its passes, so a loop that runs for the whole life
 * of a screen leaves the thread free between them.
 */
class PausableLoopInCoroutine private constructor(private val pauseMs: Long) {

    suspend fun loop(condition: () -> Boolean, body: suspend () -> Unit) {
        while (condition()) {
            body()
            delay(pauseMs)
        }
    }

    companion object {
        private const val FRAME_PAUSE_MS = 40L

        fun initWithPausing(pauseMs: Long = FRAME_PAUSE_MS) = PausableLoopInCoroutine(pauseMs)
    }
}
