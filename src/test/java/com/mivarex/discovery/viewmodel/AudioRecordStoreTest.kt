package com.mivarex.discovery.viewmodel

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.mivarex.discovery.pojo.AudioStoreVo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Voice recording for dubbing (AudioRecordStoreActivity's view model): the take becomes a WAV file kept in the audio store. */
@RunWith(RobolectricTestRunner::class)
class AudioRecordStoreTest {

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(done())
    }

    @Test
    fun recordedVoiceIsSavedInTheStore() {
        val vm = AudioStoreVM(RuntimeEnvironment.getApplication())
        vm.startRecordAudio { }
        Thread.sleep(200)
        var wav: File? = null
        vm.stopRecord { wav = it }
        waitFor { wav != null }
        assertEquals("RIFF", String(wav!!.readBytes().copyOf(4)))

        vm.saveAudio(AudioStoreVM.AUDIO_TYPE_RECORD, "Take 1", wav!!.absolutePath)
        var found: List<AudioStoreVo>? = null
        waitFor {
            vm.getAudioListByName(AudioStoreVM.AUDIO_TYPE_RECORD, "Take 1") { found = it }
            found?.size == 1
        }
        assertEquals(wav!!.absolutePath, found!![0].audioPath)
    }
}
