package com.mivarex.discovery.common.util

import android.app.Application
import android.speech.tts.TextToSpeech
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Locale

/** Text-to-speech for the editor's dubbing (TTSAudioActivity) through the app's TTSUtils. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TTSUtilsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Utils.init(app)
        TTSUtils.getInstance().clear()
    }

    @Test
    fun textIsSynthesizedToAnAudioFile() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA)
        val tts = TTSUtils.getInstance()
        var ready = false
        tts.initSpeech { ready = true }
        val shadow = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        shadow.onInitListener.onInit(TextToSpeech.SUCCESS)
        assertTrue(ready)

        val out = File(app.cacheDir, "tts.wav")
        var saved: Boolean? = null
        tts.saveToFile("今天赢了", out) { saved = it }
        assertEquals("今天赢了", shadow.lastSynthesizeToFileText)
        assertEquals(out, shadow.lastSynthesizeToFile)
        shadow.utteranceProgressListener.onDone("tts-save")
        ShadowLooper.idleMainLooper()
        assertEquals(true, saved)
    }

    @Test
    fun unsupportedLanguage_isReportedAndNothingStarts() {
        val tts = TTSUtils.getInstance()
        var ready = false
        tts.initSpeech { ready = true }
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
        ShadowLooper.idleMainLooper()
        assertFalse(ready)
        assertTrue(ShadowToast.shownToastCount() > 0)
    }
}
