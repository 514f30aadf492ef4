package com.mivarex.discovery.view.activity

import android.app.Activity
import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.discovery.R
import com.mivarex.discovery.job.PushMessageMapper
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.HeaderVo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.videoserver.VideoServer

/** The game page, opened the way a tapped game banner opens it, with the game's videos from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GamePageActivityTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        VideoServer.startForApp()
    }

    @Test
    fun showsTheGamesVideosFromTheServer() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A banner of type 5 names a game (501, Kings on the server).
        PushMessageMapper.redirectPushAndBanner(host, HeaderVo.ItemData(name = "Kings", type = 5, paramGameId = "501"))
        val activity = Robolectric.buildActivity(GamePageActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_container)
        waitFor { list.childCount > 0 }

        // The server holds two public Kings videos (a third is private), newest first; the first fills the screen.
        assertEquals("Kings", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals(listOf("Tower dive", "Triple kill at the river"), (list.adapter as MultiTypeAdapter).items.map { (it as ForeignVo).title })
        assertTrue(texts(list).toString(), "Tower dive" in texts(list))
    }
}
