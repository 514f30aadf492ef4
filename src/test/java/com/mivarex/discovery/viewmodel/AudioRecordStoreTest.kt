package com.mivarex.discovery.viewmodel

import android.app.Activity
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.mivarex.discovery.R
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.common.util.TTSUtils
import com.mivarex.discovery.view.activity.AudioRecordStoreActivity
import com.mivarex.discovery.view.activity.TTSAudioActivity
import com.mivarex.discovery.view.activity.TTSAudioLandscapeActivity
import com.mivarex.discovery.view.activity.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowTextToSpeech
import java.io.File
import java.util.Locale

/**
 * The audio store: a take recorded for dubbing (AudioRecordStoreActivity's view model) becomes a
 * WAV file listed in the recording store; a text saved as speech in TTSAudioActivity is listed in
 * the TTS store of that screen and of the landscape one the editor opens.
 */
@RunWith(RobolectricTestRunner::class)
class AudioRecordStoreTest {

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(done())
    }

    /** Whether the recording thread, which starts in its own time, has written sound yet. */
    private fun recorded() = Constants.DUBBING_AUDIO_CACHE_DIR.listFiles { f -> f.extension == "pcm" && f.length() > 0 }.orEmpty().isNotEmpty()

    /** The names the audio store of [screen] lists. */
    private fun listed(screen: Activity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.recycler_audio_record_store)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return texts(list)
    }

    @Test
    fun recordedVoiceIsListedInTheRecordingStore() {
        val vm = AudioStoreVM(RuntimeEnvironment.getApplication())
        vm.startRecordAudio { }
        Thread.sleep(200)
        waitFor { recorded() }
        var wav: File? = null
        vm.stopRecord { wav = it }
        waitFor { wav != null }
        assertEquals("RIFF", String(wav!!.readBytes().copyOf(4)))

        vm.saveAudio(AudioStoreVM.AUDIO_TYPE_RECORD, "Take 1", wav!!.absolutePath)
        val store = Robolectric.buildActivity(AudioRecordStoreActivity::class.java).setup().get()
        waitFor { "Take 1" in listed(store) }
    }

    @Test
    fun aTakeHoldsOnlyTheSoundTheMicrophoneGave() {
        // The microphone hands over a little sound at a time, as it does while the user speaks.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(10)
                val n = minOf(320, sizeInBytes)
                audioData.fill(7, offsetInBytes, offsetInBytes + n)
                return n
            }
        })
        try {
            val vm = AudioStoreVM(RuntimeEnvironment.getApplication())
            vm.startRecordAudio { }
            Thread.sleep(200)
            waitFor { recorded() }
            var wav: File? = null
            vm.stopRecord { wav = it }
            waitFor { wav != null }

            // After the 44-byte WAV header comes the sound, and nothing but it.
            val sound = wav!!.readBytes().drop(44)
            assertTrue(sound.isNotEmpty())
            assertTrue(sound.all { it == 7.toByte() })
        } finally {
            ShadowAudioRecord.clearSource()
        }
    }

    @Test
    fun ttsTextIsListedInBothTtsScreens() {
        TTSUtils.getInstance().clear()
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA)
        val tts = Robolectric.buildActivity(TTSAudioActivity::class.java).setup().get()
        tts.findViewById<EditText>(R.id.et_tts_content).setText("Nice shot")
        tts.findViewById<View>(R.id.btn_generate_audio).performClick()
        waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        engine.lastSynthesizeToFile.writeBytes(ByteArray(1024)) // what the engine writes
        engine.utteranceProgressListener.onDone("tts-save")
        waitFor { "Nice shot" in listed(tts) }

        RuntimeEnvironment.setQualifiers("+land")
        val editorPick = Robolectric.buildActivity(TTSAudioLandscapeActivity::class.java).setup().get()
        waitFor { "Nice shot" in listed(editorPick) }
    }

    @Test
    fun ttsRecordKeepsTheTextThatWasSpokenWhenTheBoxIsEditedMeanwhile() {
        TTSUtils.getInstance().clear()
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA)
        val tts = Robolectric.buildActivity(TTSAudioActivity::class.java).setup().get()
        val box = tts.findViewById<EditText>(R.id.et_tts_content)
        box.setText("Good game")
        tts.findViewById<View>(R.id.btn_generate_audio).performClick()
        waitFor { ShadowTextToSpeech.getLastTextToSpeechInstance() != null }
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        box.setText("Good game, well played") // typed while the speech is being made
        engine.lastSynthesizeToFile.writeBytes(ByteArray(1024))
        engine.utteranceProgressListener.onDone("tts-save")
        waitFor { listed(tts).any { it.startsWith("Good game") } }

        // The record is named after the text that was turned into speech.
        assertTrue("Good game" in listed(tts))
        assertFalse("Good game, well played" in listed(tts))
    }
}
