package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.View
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mivarex.discovery.R
import com.pritelor.discovery.videoeditor.ShadowFFmpegNative
import com.pritelor.discovery.videoeditor.ShadowTXVideoEditer
import com.pritelor.discovery.videoeditor.ShadowTXVideoInfoReader
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/**
 * Skin preview: a tapped skin plays its clip, and Create opens the editor on the sticker tab with that skin's
 * action, whose animated sticker (frames and voice from the app's assets) lies on the editor's timeline and
 * stays there when a clip is added; the editor's own skin item adds another.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTXVideoEditer::class, ShadowTXVideoInfoReader::class, ShadowFFmpegNative::class],
    instrumentedPackages = ["com.tencent.ugc", "com.mivarex.discovery.ffmpeg"])
class SSJPreActivityTest {

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun RecyclerView.click(position: Int) {
        measure(0, 0); layout(0, 0, 1080, 400)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun chosenSkinPlaysAndOpensTheEditor() {
        val ssj = Robolectric.buildActivity(SSJPreActivity::class.java).setup().get()
        val preview = ssj.findViewById<VideoView>(R.id.preview_video)
        assertTrue(shadowOf(preview).videoURIString.endsWith("/${R.raw.app_ssj_skin1_sajiao}"))

        ssj.findViewById<RecyclerView>(R.id.recycler_sjj_skin).click(1)
        assertTrue(shadowOf(preview).videoURIString.endsWith("/${R.raw.app_ssj_skin_motou}"))

        ssj.findViewById<View>(R.id.btn_create).performClick()
        idle()
        val edit = shadowOf(ssj).nextStartedActivity
        assertEquals(EditorVideoActivity::class.java.name, edit.component?.className)
        assertEquals(VideoEditorManager.EditorTabType.STICKER, edit.getSerializableExtra("trans_flag_2"))
        val data = Gson().fromJson(edit.getStringExtra("trans_flag_1"), EditorVideoActivity.EditorVideoIntentData::class.java)
        assertEquals(R.raw.app_ssj_skin_motou, data.ssjVo?.videoRes)

        // The editor shows the action's animated sticker on its timeline, its voice in the edit; a clip added
        // from the editor's Add video keeps it. (The stand-in player knows a voice's length only when told.)
        listOf("motou", "yiwen").forEach {
            val voice = File(File(data.ssjVo!!.localPath).parent, "$it/$it.wav").absolutePath
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), ShadowMediaPlayer.MediaInfo(200, 0))
        }
        val editor = Robolectric.buildActivity(EditorVideoActivity::class.java, edit).setup().get()
        idle(100) // the editor opens the asked tab 100 ms in
        assertEquals(VideoEditorManager.EditorTabType.STICKER, editor.mEditorVideoVM.tabs.single { it.isChecked }.tabType)
        fun stickers() = editor.mStickerManager.getAnimateStickerList(false)!!.map { File(it.animatePasterPath!!).name }
        assertEquals(listOf("motou"), stickers())
        editor.findViewById<View>(R.id.btn_add_video).performClick()
        idle()
        val clip = File(editor.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(100)) }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.absolutePath), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000")
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("trans_flag_1", Gson().toJson(EditorVideoActivity.EditorVideoIntentData(path = arrayOf(clip.absolutePath)))))
        idle(100)
        assertEquals(listOf("motou"), stickers())
        val (sticker, label) = editor.mStickerLabelAndOperationViews.last() // the sticker as put back after the clip's input
        assertTrue(sticker.isShown && sticker.imageBitmap != null && label.isAttachedToWindow)
        assertTrue(File(VideoEditRecode.getInstance().dubbingBeans!!.single { it.isSSJVoice }.dubbingWavLocalPath!!).length() > 0)

        // The sticker tab's skin item opens the skin choice; its confirmed action is a second animated sticker.
        editor.findViewById<RecyclerView>(R.id.recycler_editor_menu).click(3)
        editor.findViewById<RecyclerView>(R.id.recycler_editor_child_menu).click(0)
        val asked = shadowOf(editor).nextStartedActivityForResult
        RuntimeEnvironment.setQualifiers("+land")
        val choice = Robolectric.buildActivity(SSJPreLandscapeActivity::class.java, asked.intent).setup().get()
        choice.findViewById<RecyclerView>(R.id.recycler_ssj_action).click(2)
        choice.findViewById<View>(R.id.btn_confirm).performClick()
        idle()
        shadowOf(editor).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(choice).resultIntent)
        idle()
        assertEquals(listOf("motou", "yiwen"), stickers())
    }
}
