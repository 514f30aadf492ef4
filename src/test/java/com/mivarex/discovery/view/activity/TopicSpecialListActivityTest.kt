package com.mivarex.discovery.view.activity

import android.app.Activity
import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.discovery.R
import com.mivarex.discovery.pojo.ShowedVideoVo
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

/** The topic page, opened through its own starter, with the topic and its videos from the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopicSpecialListActivityTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        VideoServer.startForApp()
    }

    @Test
    fun showsTheTopicAndItsVideosFromTheServer() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TopicSpecialListActivity.start(host, 1)
        val activity = Robolectric.buildActivity(TopicSpecialListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val list = { activity.findViewById<RecyclerView>(R.id.rv_container) }
        waitFor { "Best plays" in texts(activity.window.decorView) && (list()?.childCount ?: 0) > 0 }

        // Topic 1 on the server, and the two public videos tagged with it, newest first; the first fills the screen.
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), "The week's best plays" in shown)
        assertTrue(shown.toString(), "Tower dive" in shown)
        assertEquals(listOf("Tower dive", "Triple kill at the river"), (list().adapter as MultiTypeAdapter).items.map { (it as ShowedVideoVo).title })
    }
}
