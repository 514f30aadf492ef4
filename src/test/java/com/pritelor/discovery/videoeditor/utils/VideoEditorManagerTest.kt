package com.pritelor.discovery.videoeditor.utils

import android.app.Application
import android.media.MediaMetadataRetriever
import com.blankj.utilcode.util.Utils
import com.pritelor.discovery.videoeditor.ShadowTXVideoEditer
import com.pritelor.discovery.videoeditor.bean.EditorBGMSetBean
import com.pritelor.discovery.videoeditor.bean.EditorPasterBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    shadows = [ShadowTXVideoEditer::class],
    instrumentedPackages = ["com.tencent.ugc"]
)
class VideoEditorManagerTest {
    private lateinit var video: File

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        video = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(video.absolutePath), MediaMetadataRetriever.METADATA_KEY_DURATION, "10000"
        )
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(video.absolutePath), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280"
        )
        ShadowMediaMetadataRetriever.addMetadata(
            DataSource.toDataSource(video.absolutePath), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720"
        )
        VideoEditorManager.getInstance().release()
    }

    /** Trim + music + sticker, then release: the editer gets the edit and writes the video. */
    @Test
    fun editAndRelease_handsTheEditToTheEditer() {
        val manager = VideoEditorManager.getInstance()
        val recode = VideoEditRecode.getInstance()
        var inputProgress = 0
        manager.inputFile(video.absolutePath) { _, progress -> inputProgress = progress }
        assertEquals(100, inputProgress)
        assertEquals(10000L, manager.getTotalDuration())

        recode.cutStartTime = 2000
        recode.cutEndTime = 7000
        manager.recodeCutAction()
        manager.cutVideo(recode.cutStartTime, recode.cutEndTime)
        val music = File(video.parentFile, "bgm.mp3").apply { writeBytes(ByteArray(16)) }
        manager.setMusicEffect(EditorBGMSetBean(bgmMusicPath = music.absolutePath, bgmStartTime = 0, bgmEndTime = 5000))
        manager.applyBGM()
        manager.setStaticSticker(
            listOf(EditorPasterBean(0, 3000, "paster/a.png", 10f, 20f, 100f, 0f, 1f, titleImage = null))
        )

        val out = File(video.parentFile, "out.mp4")
        var result = 0
        manager.saveVideo(out.absolutePath) { progress, _ -> result = progress }

        val editer = ShadowTXVideoEditer.last!!
        assertEquals(2000L to 7000L, editer.cut)
        assertEquals(music.absolutePath, editer.bgmPath)
        assertEquals(0L to 5000L, editer.bgmRange)
        assertEquals(1, editer.pasters.size)
        assertEquals(2000L, editer.pasters[0].startTime) // moved onto the cut timeline
        assertEquals(100, result)
        assertTrue(out.exists())
        assertEquals("out.mp4", recode.videoOutPutFileName)
        assertEquals(5000L, manager.getCanPlayDuration())
    }

    /** Undo of two cuts: back to the first cut, then to the whole video. */
    @Test
    fun undo_restoresThePreviousCut() {
        val manager = VideoEditorManager.getInstance()
        val recode = VideoEditRecode.getInstance()
        manager.inputFile(video.absolutePath, null)
        recode.cutStartTime = 1000
        recode.cutEndTime = 4000
        manager.recodeCutAction()
        recode.cutStartTime = 2000
        recode.cutEndTime = 3000
        manager.recodeCutAction()

        manager.revokeLast()
        assertEquals(1000L to 4000L, recode.cutStartTime to recode.cutEndTime)
        manager.revokeLast()
        assertEquals(0L to 10000L, recode.cutStartTime to recode.cutEndTime)
    }

    /** A file without video info is refused before it reaches the editer. */
    @Test
    fun fileWithoutVideoInfo_isRefused() {
        val notVideo = File(video.parentFile, "note.txt").apply { writeText("no video") }
        var progress = 0
        var detail = ""
        VideoEditorManager.getInstance().inputFile(notVideo.absolutePath) { d, p -> detail = d; progress = p }
        assertEquals(-1, progress)
        assertEquals("get video info error", detail)
        assertNull(ShadowTXVideoEditer.last?.videoPath?.takeIf { it == notVideo.absolutePath })
    }
}
