package com.pritelor.discovery.videoeditor

import com.mivarex.discovery.soundtouch.SoundTouch
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File

/**
 * Test stand-in for the SoundTouch library behind the editor's voice types (native, it doesn't
 * load under Robolectric): nothing is loaded, the pitch handed over is kept, and processing writes
 * the input WAV unchanged to the output. Kept out of the instrumented soundtouch package.
 */
@Implements(SoundTouch::class)
class ShadowSoundTouch {
    @Implementation
    fun setPitchSemiTones(handle: Long, pitch: Float) {
        lastPitch = pitch
    }

    @Implementation
    fun processFile(handle: Long, inputFile: String, outputFile: String): Int {
        File(inputFile).copyTo(File(outputFile), overwrite = true)
        return 0
    }

    companion object {
        var lastPitch: Float? = null

        @JvmStatic
        @Implementation
        fun __staticInitializer__() {
        }

        @JvmStatic
        @Implementation
        fun getVersionString(): String = "stand-in"

        @JvmStatic
        @Implementation
        fun newInstance(): Long = 1
    }
}
