package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.mivarex.discovery.R
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.entity.EditorDraftEntity
import com.mivarex.discovery.databinding.AiEditorItemAtomic
import com.mivarex.discovery.databinding.EditorMusic
import com.mivarex.discovery.job.service.download.AudioDownloadService
import com.mivarex.discovery.moments.MomentFixtures
import com.mivarex.discovery.pojo.AudioStoreVo
import com.mivarex.discovery.pojo.EditorMusicItemVo
import com.mivarex.discovery.pojo.EditorVideoItemVo
import com.mivarex.discovery.view.fragment.editor.EditorMusicListFragment
import com.pritelor.discovery.videoeditor.ShadowFFmpegNative
import com.pritelor.discovery.videoeditor.ShadowSoundTouch
import com.pritelor.discovery.videoeditor.ShadowTXVideoEditer
import com.pritelor.discovery.videoeditor.ShadowTXVideoInfoReader
import com.pritelor.discovery.videoeditor.ShadowTXVideoJoiner
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.pritelor.discovery.videoeditor.utils.audio.AudioPlayManager
import com.pritelor.discovery.videoeditor.view.RangeView
import com.pritelor.discovery.videoeditor.view.VideoSliceSeekBar
import com.pritelor.discovery.videoeditor.view.bubble.DubbingLabelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.videoserver.VideoServer
import java.io.File
import java.time.Duration
import java.util.concurrent.Executors

/**
 * Create → clip choice → editor: the recorded clips ticked in the choice's list open joined in the
 * editor (more than five minutes of clips is refused), a trim, reverse (on, off, on again), a speed, a bubble, a text in a
 * colour, a sticker, a song from the music screen (the server's, downloaded) and a dubbing each
 * change the edit, undo takes the dubbing back, a take held in the dubbing menu becomes the
 * dubbing (deleted, one undo gives it back once), and keeping the edit on leaving saves it as a draft and
 * leaves the editor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    shadows = [ShadowTXVideoEditer::class, ShadowTXVideoInfoReader::class, ShadowTXVideoJoiner::class, ShadowFFmpegNative::class, ShadowSoundTouch::class],
    instrumentedPackages = ["com.tencent.ugc", "com.mivarex.discovery.ffmpeg", "com.mivarex.discovery.soundtouch"]
)
class EditorVideoChoiceActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val recode get() = VideoEditRecode.getInstance()

    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Opens the clip choice, which lists my clips of one match, stored as the recorder stores them. */
    private fun openChoice(intent: Intent?, vararg durations: Long): EditorVideoChoiceActivity {
        Executors.newSingleThreadExecutor().submit { DiscoveryDB.getInstance().clearAllTables() }.get()
        durations.forEach { duration ->
            val clip = MomentFixtures.recordMoment("clip-$duration", "match-1", duration = duration).second
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(clip.absolutePath),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "$duration")
        }
        val choice = Robolectric.buildActivity(EditorVideoChoiceActivity::class.java, intent).setup().get()
        choice.mVideoEditorVM.choiceVideos.clear() // the view model is shared by the process
        val list = choice.findViewById<RecyclerView>(R.id.video_editor_fragment_recycler)
        until { (list.adapter as MultiTypeAdapter).items.count { it is EditorVideoItemVo.VideoVo } == durations.size }
        return choice
    }

    /** Ticks (or unticks) the listed clips of these lengths, then presses Next. */
    private fun EditorVideoChoiceActivity.tickAndNext(vararg durations: Long) {
        val list = findViewById<RecyclerView>(R.id.video_editor_fragment_recycler)
        durations.forEach { duration ->
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            val position = (list.adapter as MultiTypeAdapter).items.indexOfFirst { it is EditorVideoItemVo.VideoVo && it.duration == duration }
            DataBindingUtil.getBinding<AiEditorItemAtomic>(list.findViewHolderForAdapterPosition(position)!!.itemView)!!.editorItemCheck.performClick()
            idle()
        }
        val next = findViewById<View>(R.id.btn_next)
        assertTrue(next.isEnabled)
        next.performClick()
        idle() // the click reaches the screen through Rx on the main looper
    }

    /** Clicks the item (or, with [child], the item's first view) at [position]. */
    private fun RecyclerView.click(position: Int, child: Boolean = false) {
        measure(0, 0); layout(0, 0, 1080, 1920)
        val item = findViewHolderForAdapterPosition(position)!!.itemView
        (if (child) (item as ViewGroup).getChildAt(0) else item).performClick()
        idle()
    }

    private fun until(idling: Boolean = true, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) { if (idling) idle(); Thread.sleep(50) }
        assertTrue(done())
    }

    private fun drafts() = Executors.newSingleThreadExecutor().submit<List<EditorDraftEntity>> {
        DiscoveryDB.getInstance().editorDraftDao().getDraftListOnce().blockingGet().filter { it.isSave }
    }.get()

    @Test
    fun chosenClipsAreEditedAndKeptAsDraft() {
        // The create tab's Create opens an empty editor; its add button asks for clips.
        EditorVideoActivity.start(app, "main", "/creation/create/detail_page")
        val editor = Robolectric.buildActivity(EditorVideoActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        editor.findViewById<View>(R.id.btn_add_video).performClick()
        idle()
        val asked = shadowOf(editor).nextStartedActivityForResult
        val choice = openChoice(asked.intent, 10000, 8000, 400000)
        choice.tickAndNext(10000, 400000)
        assertFalse(choice.isFinishing) // more than five minutes of clips is refused
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_msg).text.contains("longer than 5 minutes"))
        Thread.sleep(1000) // Next and the tick boxes take one click per 200 ms, reopened by a timer thread that is late under load
        choice.tickAndNext(400000, 8000)
        assertTrue(choice.isFinishing)
        shadowOf(editor).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(choice).resultIntent)
        idle(100)
        assertEquals(18000L, recode.totalDuration) // the two clips, joined
        assertTrue(editor.findViewById<View>(R.id.btn_finish).isEnabled)

        val tabs = editor.findViewById<RecyclerView>(R.id.recycler_editor_menu)
        val menu = editor.findViewById<RecyclerView>(R.id.recycler_editor_child_menu)
        // Trim: cut tab, cut, drag the end handle to the middle (the slice plays as a preview to its end), confirm.
        tabs.click(0)
        menu.click(2)
        idle(50)
        val slice = editor.findViewById<VideoSliceSeekBar>(R.id.slice_seekbar)
        val thumb = 12 * slice.resources.displayMetrics.density
        fun x(percent: Float) = thumb + maxOf(1f, slice.width - 2 * thumb) * percent / 100
        listOf(MotionEvent.ACTION_DOWN to x(slice.rightProgress.toFloat()) + thumb / 2, MotionEvent.ACTION_MOVE to x(50f), MotionEvent.ACTION_UP to x(50f)).forEach {
            slice.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), it.first, it.second, 10f, 0))
        }
        idle(9100)
        assertTrue(recode.isPreviewFinished)
        editor.findViewById<View>(R.id.iv_confirm_cut).performClick()
        idle(100) // play starts again 50 ms later, and with it the menu
        assertEquals(0L to 9000L, recode.cutStartTime to recode.cutEndTime)

        // Reverse: on, off and on again, then off.
        menu.click(0)
        menu.click(0)
        menu.click(0)
        assertTrue(recode.isReserve)
        menu.click(0)
        assertFalse(recode.isReserve)

        // Speed: the speed dialog's 1.5x, confirmed.
        menu.click(1)
        val speed = ShadowDialog.getLatestDialog()
        speed.findViewById<RecyclerView>(R.id.recycler_speed).click(3, child = true)
        speed.findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        assertEquals(3, recode.videoSpeed)

        // Text: the text tab's first bubble, then a text in its colours' red one.
        tabs.click(4)
        menu.click(0)
        editor.findViewById<View>(R.id.tv_txt).performClick()
        menu.click(2)
        val (bubble, text) = editor.mBubbleManager.getBubblesList(false, false)!!
        assertEquals("Round", bubble.bubbleInfo?.name)
        assertEquals(app.resources.getIntArray(R.array.txt_layer_colors)[2], text.textColor)

        // Sticker: the sticker tab's first picture (after the skin item and the empty one).
        tabs.click(3)
        menu.click(2)
        assertEquals("paster/circle.png", editor.mStickerManager.getStaticStickerList(false)!!.single().pasterPath)

        // Music: the music tab's first item opens the music screen with the server's song types; its first
        // song, downloaded, used and confirmed, becomes the edit's music and lies on the editor's timeline.
        tabs.click(2)
        menu.click(0)
        val asked2 = shadowOf(editor).nextStartedActivity
        assertEquals(EditorMusicActivity::class.java.name, asked2.component?.className)
        VideoServer.startForApp()
        val screen = Robolectric.buildActivity(EditorMusicActivity::class.java, asked2).setup()
        val music = screen.get()
        val types = music.findViewById<SlidingTabLayout>(R.id.stl_editor_music_nav)
        until { types.tabCount == 3 } // the server's two types, then the downloaded songs
        assertEquals(listOf("Upbeat", "Calm", music.getString(R.string.editor_music_downloaded)), (0 until 3).map { types.getTitleView(it).text.toString() })
        val songList = music.supportFragmentManager.fragments.filterIsInstance<EditorMusicListFragment>().first()
            .requireView().findViewById<RecyclerView>(R.id.recycler_editor_choice_music)
        fun songs() = (songList.adapter as MultiTypeAdapter).items.filterIsInstance<EditorMusicItemVo>()
        until { songs().size == 2 }
        assertEquals(listOf("Rush", "Sprint"), songs().map { it.name })
        songList.measure(0, 0); songList.layout(0, 0, 1080, 1920)
        songList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_music_state).performClick()
        idle()
        Robolectric.buildService(AudioDownloadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        until { songs()[0].localUrl?.let { File(it).length() > 0 } == true }
        val song = songs()[0].localUrl!!
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), ShadowMediaPlayer.MediaInfo(5000, 0))
        DataBindingUtil.getBinding<EditorMusic>(songList.findViewHolderForAdapterPosition(0)!!.itemView)!!.tvUse.performClick()
        idle(100) // the settings lay out their slice bar 50 ms later
        music.findViewById<View>(R.id.btn_confirm).performClick()
        idle()
        assertTrue(music.isFinishing)
        screen.destroy()
        assertEquals(song, recode.bgmSetBean?.bgmMusicPath)
        assertTrue(editor.findViewById<ViewGroup>(R.id.layout_thumb).children.any { it.javaClass == RangeView::class.java && it.isVisible })

        // Dubbing: a take from the audio store, put in from the music tab.
        menu.click(2)
        val store = shadowOf(editor).nextStartedActivityForResult
        assertEquals(AudioRecordStoreLandscapeActivity::class.java.name, store.intent.component?.className)
        val take = File(app.cacheDir, "take.wav").apply { writeBytes(ByteArray(64)) }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(take.absolutePath), ShadowMediaPlayer.MediaInfo(2000, 0))
        shadowOf(editor).receiveResult(store.intent, Activity.RESULT_OK,
            Intent().putExtra("trans_flag_1", AudioStoreVo(audioName = "take", audioPath = take.absolutePath, audioDuration = 2000)))
        idle()
        assertEquals(take.absolutePath, recode.dubbingBeans!!.single().dubbingWavLocalPath)

        // A tap on its label's icon opens its edit page; Edit, confirmed on the music screen, opens the dubbing menu on it.
        val label = editor.findViewById<ViewGroup>(R.id.layout_thumb).children.filterIsInstance<ViewGroup>()
            .flatMap { it.children }.filterIsInstance<DubbingLabelView>().single()
        label.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        label.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, label.leftOffset + 1, 1f, 0))
        idle()
        editor.findViewById<View>(R.id.layout_edit).performClick()
        idle()
        val edit = shadowOf(editor).nextStartedActivityForResult
        val setting = Robolectric.buildActivity(EditorMusicActivity::class.java, edit.intent).setup()
        idle(100)
        setting.get().findViewById<View>(R.id.btn_confirm).performClick()
        idle()
        setting.destroy()
        shadowOf(editor).receiveResult(edit.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals("Voice", editor.findViewById<TextView>(R.id.tv_editor_dub_diacritic).text.toString()) // no voice chosen yet

        // Undo takes the dubbing back, and only the dubbing; the dubbing menu then offers its record button.
        editor.findViewById<View>(R.id.iv_revoke_action).performClick()
        idle()
        assertTrue(recode.dubbingBeans!!.isEmpty())
        assertEquals(3, recode.videoSpeed)
        val record = editor.findViewById<View>(R.id.iv_touch_record)
        assertTrue(record.isShown)

        // The uncle voice, then a held take (down, two seconds, up) is the edit's dubbing, in that voice.
        editor.findViewById<View>(R.id.layout_diacritic).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycler_diacritic).click(1)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource { // a silent microphone
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean) = size.also { Thread.sleep(10) }
        })
        val takes = Constants.DUBBING_AUDIO_CACHE_DIR.listFiles().orEmpty().toSet()
        record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        idle(2000)
        record.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0))
        var wav = File("") // the new WAV: its length as the platform reader gives it, before the editor reads it
        until(idling = false) { (Constants.DUBBING_AUDIO_CACHE_DIR.listFiles().orEmpty().toSet() - takes).any { wav = it; it.extension == "wav" } }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(wav.absolutePath), MediaMetadataRetriever.METADATA_KEY_DURATION, "1500")
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1500, 0) } // and for its player
        until { recode.dubbingBeans?.singleOrNull()?.isLegal() == true }
        val held = recode.dubbingBeans!!.single()
        assertEquals(wav.absolutePath to 1500L, held.dubbingWavLocalPath to held.dubbingTotalTime)
        assertEquals(-5f, ShadowSoundTouch.lastPitch)
        assertTrue(held.getPlayPath() != wav.absolutePath && File(held.getPlayPath()!!).length() > 0)

        // Its volume, dragged twice on the dubbing menu's volume screen: each time the voice as recorded is turned
        // into a new file, which the take then plays, and the take stays in the edit once.
        val voice = held.getPlayPath()
        (record.parent as View).findViewById<View>(R.id.layout_change_volume).performClick()
        idle()
        val volume = Robolectric.buildActivity(EditorMusicActivity::class.java, shadowOf(editor).nextStartedActivity).setup()
        idle()
        val bar = volume.get().findViewById<SeekBar>(R.id.seek_dubbing_volume).apply { layout(0, 0, 1000, 40) }
        fun volumeCommands() = ShadowFFmpegNative.commands.filter { "-filter:a" in it }
        listOf(500f, 250f).forEachIndexed { i, x ->
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), it, x, 20f, 0)) }
            until { volumeCommands().size == i + 1 && held.getPlayPath() == volumeCommands()[i].last() }
        }
        assertTrue(volumeCommands().all { it[2] == voice && it.last() != voice })
        assertEquals(listOf(held), recode.dubbingBeans)
        volume.destroy()

        // The dubbing menu's Delete, confirmed, takes it out; undo gives it back once: one take, one label, one player.
        fun labels() = editor.findViewById<ViewGroup>(R.id.layout_thumb).children.filterIsInstance<ViewGroup>()
            .flatMap { it.children }.filterIsInstance<DubbingLabelView>().filter { it.dubbingBean == held }.count()
        (record.parent as View).findViewById<View>(R.id.layout_delete).apply { assertTrue(isShown) }.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.qrb_positive).performClick()
        idle()
        assertTrue(recode.dubbingBeans!!.isEmpty())
        assertEquals(0, labels())
        editor.findViewById<View>(R.id.iv_revoke_action).performClick()
        idle()
        assertEquals(listOf(held), recode.dubbingBeans)
        assertEquals(1, labels())
        assertEquals(1, AudioPlayManager.getInstance().getDubbingPlays()!!.count { it.first == held })

        // Leaving asks whether to keep the edit; keeping it saves the draft with the trim, the speed, the song, the
        // sticker and the bubble, and leaves the editor.
        editor.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.qrb_positive).performClick()
        until { drafts().isNotEmpty() }
        assertTrue(editor.isFinishing)
        val draft = drafts().single()
        assertEquals(0L to 9000L, draft.cutStartTime to draft.cutEndTime)
        assertEquals(3 to song, draft.speedLevel to draft.bgmFilePath)
        assertTrue(draft.pasterJson!!.contains("paster/circle.png") && draft.bubbleJson!!.contains("bubble/round/bubble.png"))
        assertTrue(draft.dubbingJson!!.contains(held.getPlayPath()!!))
    }
}
