package com.mivarex.discovery.view.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.mivarex.discovery.R
import com.mivarex.discovery.pojo.EditorVideoItemVo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Clip choice: the chosen clips go to the editor; more than five minutes in total is refused. */
@RunWith(RobolectricTestRunner::class)
class EditorVideoChoiceActivityTest {

    private fun chooseAndNext(duration: Long): EditorVideoChoiceActivity {
        val choice = Robolectric.buildActivity(EditorVideoChoiceActivity::class.java).setup().get()
        val clip = File(choice.cacheDir, "clip-$duration.mp4").apply { writeBytes(ByteArray(100)) }
        choice.mVideoEditorVM.choiceVideos.clear() // the view model is shared by the process
        choice.mVideoEditorVM.toggleSelectVideo(
            true to listOf(EditorVideoItemVo.VideoVo(videoPath = clip.absolutePath, videoSize = 100, duration = duration))
        )
        shadowOf(Looper.getMainLooper()).idle()
        val next = choice.findViewById<View>(R.id.btn_next)
        assertTrue(next.isEnabled)
        next.performClick()
        shadowOf(Looper.getMainLooper()).idle() // the click reaches the screen through Rx on the main looper
        return choice
    }

    @Test
    fun chosenClipGoesToTheEditor() {
        val choice = chooseAndNext(10000)
        assertTrue(choice.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(choice).resultCode)
        val data = Gson().fromJson(shadowOf(choice).resultIntent.getStringExtra("trans_flag_1"),
            EditorVideoActivity.EditorVideoIntentData::class.java)
        assertEquals(File(choice.cacheDir, "clip-10000.mp4").absolutePath, data.path!!.single())
    }

    @Test
    fun moreThanFiveMinutesIsRefused() {
        val choice = chooseAndNext(400000)
        assertFalse(choice.isFinishing)
    }
}
