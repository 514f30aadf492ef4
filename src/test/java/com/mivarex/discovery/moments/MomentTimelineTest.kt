package com.mivarex.discovery.moments

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.discovery.R
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.moments.MomentFixtures.app
import com.mivarex.discovery.moments.MomentFixtures.onWorker
import com.mivarex.discovery.moments.MomentFixtures.recordMoment
import com.mivarex.discovery.moments.MomentFixtures.waitFor
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.view.fragment.GameAlbumFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 5: the game album lists the recorded clips from the database and the record folders. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MomentTimelineTest {

    @Before
    fun setUp() {
        Utils.init(app)
        // The database outlives a test in the shared sandbox: start from empty tables.
        onWorker { DiscoveryDB.getInstance().clearAllTables() }
    }

    @Test
    fun aRecordedClipAppearsInTheAlbumUnderItsMatch() {
        val (id, video) = recordMoment("ace", "match-timeline")

        val host = Robolectric.buildActivity(FragmentActivity::class.java)
        host.get().setTheme(R.style.AppTheme)
        val activity = host.setup().get()
        val album = GameAlbumFragment().apply { arguments = bundleOf("trans_flag_1" to "moment_all") }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, album).commitNow()
        val list = album.requireView().findViewById<RecyclerView>(R.id.rv_container)

        fun items() = (list.adapter as MultiTypeAdapter).items
        waitFor("the clip in the album") { items().any { it is MomentItemVo.VideoVo && it.dbId == id } }

        val clip = items().filterIsInstance<MomentItemVo.VideoVo>().single { it.dbId == id }
        assertEquals(video.path, clip.resourcePath)
        assertTrue(video.exists())
        // The clip sits under its match's title row, as the album groups clips by game.
        val group = items().filterIsInstance<MomentItemVo.VideoItemVo>().single { it.matchMd5 == "match-timeline" }
        assertTrue(group.gameList.any { it.dbId == id })
    }
}
