package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mivarex.discovery.R
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.entity.EditorDraftEntity
import com.pritelor.discovery.videoeditor.ShadowFFmpegNative
import com.pritelor.discovery.videoeditor.ShadowTXVideoEditer
import com.pritelor.discovery.videoeditor.ShadowTXVideoInfoReader
import com.pritelor.discovery.videoeditor.ShadowTXVideoJoiner
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.pritelor.discovery.videoeditor.utils.VideoEditorManager
import com.pritelor.discovery.videoeditor.view.bubble.DubbingLabelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

/** Clicks the item at [position] (a skin, the editor's menus). */
internal fun RecyclerView.click(position: Int) {
    measure(0, 0); layout(0, 0, 1080, 400)
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Skin preview: a tapped skin plays its clip, and Create opens the editor on the sticker tab with that skin's
 * action, whose animated sticker (frames and voice from the app's assets) lies on the editor's timeline and
 * stays there when clips are added; the editor's own skin item adds another. The edit kept as a draft and reopened
 * (twice) has each sticker's voice once, and no voice-over.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTXVideoEditer::class, ShadowTXVideoInfoReader::class, ShadowTXVideoJoiner::class, ShadowFFmpegNative::class],
    instrumentedPackages = ["com.tencent.ugc", "com.mivarex.discovery.ffmpeg"])
class SSJPreActivityTest {

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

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

        // The editor shows the action's animated sticker on its timeline, its voice in the edit; clips added
        // from the editor's Add video keep it. (The stand-in player knows a voice's length only when told.)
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
        val clips = (1..2).map { File(editor.cacheDir, "clip$it.mp4").apply { writeBytes(ByteArray(100)) }.absolutePath }
        clips.forEach { ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(it), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000") }
        shadowOf(editor).receiveResult(shadowOf(editor).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().putExtra("trans_flag_1", Gson().toJson(EditorVideoActivity.EditorVideoIntentData(path = clips.toTypedArray()))))
        idle(100)
        assertEquals(listOf("motou"), stickers())
        val (sticker, label) = editor.mStickerLabelAndOperationViews.last() // the sticker as put back after the clips' input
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

        // Kept (Back → Save), reopened from main home's draft strip, kept and reopened again: each sticker has its
        // one voice, and none is a voice-over (in the kept draft's dubbing, or a label on the music tab).
        fun kept() = Executors.newSingleThreadExecutor().submit<List<EditorDraftEntity>> {
            DiscoveryDB.getInstance().editorDraftDao().getDraftListOnce().blockingGet().filter { it.isSave }
        }.get()
        var open = editor
        repeat(2) {
            val before = kept().size
            open.onBackPressed()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.qrb_positive).performClick()
            waitFor { kept().size > before }
            assertTrue(open.isFinishing)
            assertEquals("[]", kept().first().dubbingJson)
            open = Robolectric.buildActivity(EditorVideoActivity::class.java, openNewestDraft()).setup().get()
            idle(700) // the video loads, the layers come 500 ms later
            assertEquals(listOf("motou", "yiwen"), open.mStickerManager.getAnimateStickerList(false)!!.map { File(it.animatePasterPath!!).name })
            assertEquals(listOf(true, true), VideoEditRecode.getInstance().dubbingBeans!!.map { it.isSSJVoice })
            open.findViewById<RecyclerView>(R.id.recycler_editor_menu).click(2)
            assertEquals(0, open.findViewById<ViewGroup>(R.id.layout_thumb).children.filterIsInstance<ViewGroup>()
                .flatMap { it.children }.count { it is DubbingLabelView })
        }
    }
}
