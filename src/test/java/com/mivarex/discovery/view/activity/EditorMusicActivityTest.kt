package com.mivarex.discovery.view.activity

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.drakeet.multitype.MultiTypeAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.mivarex.discovery.R
import com.mivarex.discovery.databinding.EditorMusic
import com.mivarex.discovery.job.service.download.AudioDownloadService
import com.mivarex.discovery.pojo.EditorMusicItemVo
import com.mivarex.discovery.view.fragment.editor.EditorMusicListFragment
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.videoserver.VideoServer
import java.io.File

/** Music: EditorMusicActivity shows the server's song types and songs, a song downloads to a local file and, used and confirmed, becomes the edit's music. */
@RunWith(RobolectricTestRunner::class)
class EditorMusicActivityTest {

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        assertTrue(done())
    }

    @Test
    fun songTypesAndSongsComeFromTheServerAndDownload() {
        VideoServer.startForApp()
        val music = Robolectric.buildActivity(EditorMusicActivity::class.java).setup().get()

        val tabs = music.findViewById<SlidingTabLayout>(R.id.stl_editor_music_nav)
        waitFor { tabs.tabCount == 3 } // the server's two types, then the downloaded songs
        assertEquals(listOf("Upbeat", "Calm", music.getString(R.string.editor_music_downloaded)),
            (0 until 3).map { tabs.getTitleView(it).text.toString() })

        val list = music.supportFragmentManager.fragments.filterIsInstance<EditorMusicListFragment>().first()
        val rv = list.requireView().findViewById<RecyclerView>(R.id.recycler_editor_choice_music)
        fun songs() = (rv.adapter as MultiTypeAdapter).items.filterIsInstance<EditorMusicItemVo>()
        waitFor { songs().size == 2 }
        assertEquals(listOf("Rush", "Sprint"), songs().map { it.name })

        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_music_state).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the click reaches the list through Rx on the main looper
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildService(AudioDownloadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        waitFor { songs()[0].localUrl?.let { File(it).length() > 0 } == true }

        // Using the downloaded song opens its settings; confirming makes it the edit's music.
        val song = songs()[0].localUrl!!
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), ShadowMediaPlayer.MediaInfo(5000, 0))
        DataBindingUtil.getBinding<EditorMusic>(rv.findViewHolderForAdapterPosition(0)!!.itemView)!!.tvUse.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        music.findViewById<View>(R.id.btn_confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(song, VideoEditRecode.getInstance().bgmSetBean?.bgmMusicPath)
        assertTrue(music.isFinishing)
    }
}
