package com.mivarex.discovery.moments

import android.app.Application
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.R
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.moments.MomentFixtures.app
import com.mivarex.discovery.moments.MomentFixtures.momentRow
import com.mivarex.discovery.moments.MomentFixtures.onWorker
import com.mivarex.discovery.moments.MomentFixtures.recordMoment
import com.mivarex.discovery.moments.MomentFixtures.waitFor
import com.mivarex.discovery.repo.MomentVideoRepo
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.view.activity.EditorVideoActivity
import com.mivarex.discovery.view.activity.click
import com.mivarex.discovery.view.activity.openNewestDraft
import com.mivarex.discovery.view.activity.MomentVideoDetailActivity
import com.pritelor.discovery.videoeditor.ShadowFFmpegNative
import com.pritelor.discovery.videoeditor.ShadowTXVideoEditer
import com.pritelor.discovery.videoeditor.ShadowTXVideoInfoReader
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import kotlinx.coroutines.runBlocking
import org.jetbrains.anko.Orientation
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** Job 5: the moment detail screen deletes the shown clip, its row and its files, and edits it into a draft. */
@RunWith(RobolectricTestRunner::class)
// LiteAV's classes carry no stack map frames; instrumenting them has Robolectric write the frames.
@Config(application = Application::class, shadows = [ShadowTXVideoEditer::class, ShadowTXVideoInfoReader::class, ShadowFFmpegNative::class],
    instrumentedPackages = ["com.tencent.rtmp", "com.tencent.liteav", "com.tencent.ugc", "com.mivarex.discovery.ffmpeg"])
class MomentDetailTest {

    @Before
    fun setUp() {
        Utils.init(app)
        GlobalVM.getInstance() // made on the main thread, as InitApp does
    }

    @Test
    fun deletingTheShownClipRemovesItsRowAndFile() {
        val (id, video) = recordMoment("knock", "match-detail")
        val clip = runBlocking { MomentVideoRepo(app).getVideoVoById(id, false) }!!

        // As the album opens it: the list goes through MomentVM, the intent names the clip.
        MomentVideoDetailActivity.start(app, Orientation.PORTRAIT, clip, listOf(clip), "moment_all")
        val intent = shadowOf(app).nextStartedActivity
        val detail = Robolectric.buildActivity(MomentVideoDetailActivity::class.java, intent).setup().get()

        detail.findViewById<View>(R.id.moment_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the throttled click arrives on the main thread
        val confirm = ShadowDialog.getLatestDialog()
        confirm.findViewById<View>(R.id.qrb_positive).performClick()

        waitFor("the clip and its file to be deleted") { momentRow(id) == null && !video.exists() }
        assertNull(momentRow(id))
        assertFalse(video.exists())
        waitFor("the detail screen to close") { detail.isFinishing }
        assertTrue(detail.isFinishing)
    }

    @Test
    fun editingTheShownClipKeepsADraftThatMainHomeReopens() {
        onWorker { DiscoveryDB.getInstance().clearAllTables() }
        val (id, video) = recordMoment("ace", "match-edit")
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.absolutePath), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        val clip = runBlocking { MomentVideoRepo(app).getVideoVoById(id, false) }!!
        MomentVideoDetailActivity.start(app, Orientation.PORTRAIT, clip, listOf(clip), "moment_all")
        val detail = Robolectric.buildActivity(MomentVideoDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // Edit opens the editor on the one clip; the sticker tab's first picture is an edit; Back asks, keep.
        detail.findViewById<View>(R.id.moment_cut).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val editor = Robolectric.buildActivity(EditorVideoActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        waitFor("the clip to load") { editor.findViewById<View>(R.id.btn_finish).isEnabled }
        editor.findViewById<RecyclerView>(R.id.recycler_editor_menu).click(3)
        editor.findViewById<RecyclerView>(R.id.recycler_editor_child_menu).click(2)
        editor.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.qrb_positive).performClick()
        fun drafts() = onWorker { DiscoveryDB.getInstance().editorDraftDao().getDraftListOnce().blockingGet().filter { it.isSave } }
        waitFor("the draft") { drafts().isNotEmpty() }
        assertTrue(editor.isFinishing)
        val draft = File(drafts().single().videoPath!!)
        assertArrayEquals(video.readBytes(), draft.readBytes())

        // Main home's create tab lists it in its draft strip; a tap reopens the editor on it, the sticker back.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(draft.absolutePath), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        val reopened = Robolectric.buildActivity(EditorVideoActivity::class.java, openNewestDraft()).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)) // the video loads, the layers come 500 ms later
        assertEquals(draft.absolutePath, VideoEditRecode.getInstance().draftFilePath)
        assertEquals("paster/circle.png", reopened.mStickerManager.getStaticStickerList(false)!!.single().pasterPath)
    }
}
