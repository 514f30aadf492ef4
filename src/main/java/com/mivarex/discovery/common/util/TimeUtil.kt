package com.mivarex.discovery.common.util

import java.util.Locale

object TimeUtil {
    /** Playback position in milliseconds as "mm:ss", or "H:mm:ss" from one hour on. */
    @JvmStatic
    fun stringForTime(millis: Int): String {
        val seconds = maxOf(0, millis) / 1000
        val h = seconds / 3600
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, seconds % 3600 / 60, seconds % 60)
        else String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
