package com.pritelor.discovery.videoeditor

import com.mivarex.discovery.ffmpeg.FFmpegNative
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test stand-in for the app's ffmpeg library, which the editor calls on a background thread (its
 * native library doesn't load under Robolectric; the load error would reach the crash reporter,
 * which ends the test JVM): nothing is loaded, and every command fails without writing anything.
 * Kept out of the instrumented ffmpeg package, so its own class set-up is left alone.
 */
@Implements(FFmpegNative::class)
class ShadowFFmpegNative {
    @Implementation
    fun ffmpegCmd(args: Array<String?>?): Int = 1

    companion object {
        @JvmStatic
        @Implementation
        fun __staticInitializer__() {
        }
    }
}
