package com.mivarex.discovery.view.activity

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.drakeet.multitype.MultiTypeAdapter
import com.blankj.utilcode.util.SPUtils
import com.mivarex.discovery.R
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.pojo.DraftItemVo
import com.mivarex.discovery.pojo.EditorDraftItemVo
import com.mivarex.discovery.viewmodel.EditorDraftVM
import com.pritelor.discovery.videoeditor.ShadowFFmpegNative
import com.pritelor.discovery.videoeditor.ShadowTXVideoEditer
import com.pritelor.discovery.videoeditor.ShadowTXVideoInfoReader
import com.pritelor.discovery.videoeditor.bean.EditorBGMSetBean
import com.pritelor.discovery.videoeditor.bean.EditorBubbleBean
import com.pritelor.discovery.videoeditor.bean.EditorPasterBean
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.pritelor.discovery.videoeditor.view.bubble.LoadConfigFromAssetManager
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.concurrent.Executors

/** Main home's create tab lists the drafts in its strip, newest first; a tap on the first opens it: the intent it starts. */
internal fun openNewestDraft(): Intent {
    SPUtils.getInstance("discovery").run { put("user_agreement_and_policy_summary", true); put("check_upgrade", System.currentTimeMillis()) }
    val home = Robolectric.buildActivity(MainHomeActivity::class.java).setup().get()
    val strip = home.findViewById<RecyclerView>(R.id.recycler_factory_draft)
    waitFor { (strip.adapter as MultiTypeAdapter).items.any { it is DraftItemVo.DraftVideoVo } }
    strip.click(0)
    return shadowOf(home).nextStartedActivity
}

/** Drafts: the editor saves its state as a draft, DraftActivity lists it, main home's draft strip restores it into the editor, DraftActivity deletes it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTXVideoEditer::class, ShadowTXVideoInfoReader::class, ShadowFFmpegNative::class],
    instrumentedPackages = ["com.tencent.ugc", "com.mivarex.discovery.ffmpeg"])
class DraftActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val recode get() = VideoEditRecode.getInstance()

    @Before
    fun setUp() {
        recode.clear()
        Executors.newSingleThreadExecutor().submit { DiscoveryDB.getInstance().clearAllTables() }.get()
    }

    /** Runs the main looper until [done] holds (Room and Rx answer on their own threads). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(done())
    }

    private fun draftRows() = Executors.newSingleThreadExecutor().submit<Int> {
        DiscoveryDB.getInstance().editorDraftDao().getDraftListOnce().blockingGet().size
    }.get()

    @Test
    fun savedDraftIsListedRestoredAndDeleted() {
        val video = File(app.cacheDir, "draft.mp4").apply { writeBytes(ByteArray(32)) }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.absolutePath), MediaMetadataRetriever.METADATA_KEY_DURATION, "6000")
        val song = File(app.cacheDir, "song.wav").apply { writeBytes(ByteArray(64)) }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.absolutePath), ShadowMediaPlayer.MediaInfo(5000, 0))
        // The edit as the editor keeps it: a trim, 1.5x, a song, a sticker and a bubble.
        recode.draftFilePath = video.absolutePath
        recode.coverPath = File(app.cacheDir, "draft.jpg").apply { writeBytes(ByteArray(8)) }.absolutePath
        recode.cutStartTime = 1000
        recode.cutEndTime = 4000
        recode.videoSpeed = 3
        recode.bgmSetBean = EditorBGMSetBean(song.absolutePath, 0, 5000)
        recode.staticPasterList = mutableListOf(EditorPasterBean(0, 2000, "paster/circle.png", 100f, 100f, 80f, 0f, 1f, titleImage = null))
        recode.bubbleList = mutableListOf(EditorBubbleBean(0, 2000, "Hello", 100f, 200f, 80f, Color.RED, Color.WHITE,
            LoadConfigFromAssetManager.getInstance().loadBubbles()!!.first(), 1f, 0f, null))
        var savedId = 0L
        EditorDraftVM(app).saveVideoToDraft(true) { savedId = it }
        waitFor { savedId > 0 }

        val draft = Robolectric.buildActivity(DraftActivity::class.java).setup().get()
        val list = draft.findViewById<RecyclerView>(R.id.rv_container)
        waitFor { (list.adapter as MultiTypeAdapter).items.any { it is DraftItemVo.DraftVideoVo } }
        val vo = (list.adapter as MultiTypeAdapter).items.single() as DraftItemVo.DraftVideoVo
        assertEquals(video.absolutePath, vo.videoPath)
        // The first draft saved is number 1 of the day.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertTrue(texts(list).toString(), "Draft ${SimpleDateFormat("yyyyMMdd").format(Date())}-1" in texts(list))

        // Restore: main home's create tab shows the draft in its strip; a tap opens the editor in draft mode with its
        // trim, speed, song, sticker and bubble back.
        val edit = openNewestDraft()
        assertEquals(EditorVideoActivity::class.java.name, edit.component?.className)
        assertEquals(savedId, edit.getParcelableExtra<EditorDraftItemVo>("trans_flag_4")!!.dbId)
        val editor = Robolectric.buildActivity(EditorVideoActivity::class.java, edit).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)) // the video loads, the layers come 500 ms later
        assertEquals(video.absolutePath, recode.draftFilePath)
        assertEquals(1000L to 4000L, recode.cutStartTime to recode.cutEndTime)
        assertEquals(3, recode.videoSpeed)
        assertEquals(song.absolutePath, recode.bgmSetBean?.bgmMusicPath)
        assertEquals("paster/circle.png", editor.get().mStickerManager.getStaticStickerList(false)!!.single().pasterPath)
        assertEquals("Hello", editor.get().mBubbleManager.getBubblesList(false, false)!!.single().bubbleName)
        // Cut again and confirm without moving a handle: the restored trim stays.
        editor.get().findViewById<RecyclerView>(R.id.recycler_editor_child_menu).click(2)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        editor.get().findViewById<View>(R.id.iv_confirm_cut).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1000L to 4000L, recode.cutStartTime to recode.cutEndTime)
        editor.destroy()

        // Delete: tick the draft, delete, confirm; the emptied list closes the screen.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Clicks reach the screen through Rx on the main looper.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        draft.findViewById<View>(R.id.layout_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.qrb_positive).performClick()
        waitFor { draft.isFinishing }
        assertEquals(0, draftRows())
    }

    /** An edit without a video file is not saved as a draft. */
    @Test
    fun editWithoutVideoIsNotSaved() {
        var result = 0L
        EditorDraftVM(app).saveVideoToDraft(true) { result = it }
        assertEquals(-1L, result)
        assertEquals(0, draftRows())
    }
}
