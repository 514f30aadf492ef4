package com.pritelor.discovery.videoeditor

import com.mivarex.discovery.ffmpeg.FFmpegNative
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Test stand-in for the app's ffmpeg library, which the editor calls on a background thread (its
 * native library doesn't load under Robolectric; the load error would reach the crash reporter,
 * which ends the test JVM): nothing is loaded, and every command fails without writing anything,
 * but a volume change, which copies its input to its output unless that file is there already
 * (ffmpeg without -y leaves it alone). The commands are kept in [commands].
 * Kept out of the instrumented ffmpeg package, so its own class set-up is left alone.
 */
@Implements(FFmpegNative::class)
class ShadowFFmpegNative {
    @Implementation
    fun ffmpegCmd(args: Array<String?>?): Int {
        val command = args.orEmpty().toList()
        commands += command
        if (command.getOrNull(3) != "-filter:a" || File(command.last()!!).exists()) return 1
        File(command[2]!!).copyTo(File(command.last()!!))
        return 0
    }

    companion object {
        val commands = CopyOnWriteArrayList<List<String?>>()

        @JvmStatic
        @Implementation
        fun __staticInitializer__() {
        }
    }
}
