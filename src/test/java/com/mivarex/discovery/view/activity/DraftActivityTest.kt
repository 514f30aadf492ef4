package com.mivarex.discovery.view.activity

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.discovery.R
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.pojo.DraftItemVo
import com.mivarex.discovery.pojo.EditorDraftItemVo
import com.mivarex.discovery.viewmodel.EditorDraftVM
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.concurrent.Executors

/** Drafts: the editor saves its state as a draft, DraftActivity lists it, restores it into the editor and deletes it. */
@RunWith(RobolectricTestRunner::class)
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
        val end = System.currentTimeMillis() + 10000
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
        recode.draftFilePath = video.absolutePath
        recode.coverPath = File(app.cacheDir, "draft.jpg").apply { writeBytes(ByteArray(8)) }.absolutePath
        recode.cutStartTime = 1000
        recode.cutEndTime = 4000
        var savedId = 0L
        EditorDraftVM(app).saveVideoToDraft(true) { savedId = it }
        waitFor { savedId > 0 }

        val draft = Robolectric.buildActivity(DraftActivity::class.java).setup().get()
        val list = draft.findViewById<RecyclerView>(R.id.rv_container)
        waitFor { (list.adapter as MultiTypeAdapter).items.any { it is DraftItemVo.DraftVideoVo } }
        val vo = (list.adapter as MultiTypeAdapter).items.single() as DraftItemVo.DraftVideoVo
        assertEquals(video.absolutePath, vo.videoPath)

        // Restore: the draft opens the editor in draft mode with the saved trim.
        draft.mMomentDraftVM.clickVideoCut(draft, vo)
        val edit = shadowOf(draft).nextStartedActivity
        assertEquals(EditorVideoActivity::class.java.name, edit.component?.className)
        assertEquals("draft", edit.getStringExtra("trans_flag_3"))
        val restored = edit.getParcelableExtra<EditorDraftItemVo>("trans_flag_4")!!
        assertEquals(savedId, restored.dbId)
        assertEquals(1000L to 4000L, restored.cutStartTime to restored.cutEndTime)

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
