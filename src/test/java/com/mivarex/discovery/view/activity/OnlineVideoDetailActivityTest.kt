package com.mivarex.discovery.view.activity

import android.app.Application
import android.os.Looper
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.videoserver.VideoServer
import java.time.Duration

/** The online video detail, opened the way the feed opens it, with the video the server holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnlineVideoDetailActivityTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        VideoServer.startForApp()
    }

    @Test
    fun showsTheVideosAuthorFromTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val intent = OnlineVideoDetailActivity.getIntent(104, false, "newsfeed", "newsfeed", app)
        val activity = Robolectric.buildActivity(OnlineVideoDetailActivity::class.java, intent).setup().get()
        val name = { activity.findViewById<TextView>(R.id.tv_username)?.text?.toString() }
        waitFor { !name().isNullOrEmpty() }

        // Video 104 is Koto's "Sniper from the hill" on the server.
        assertEquals("Koto", name())
    }

    /** Runs the main looper until [done] holds (the server answers on another thread). */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }
}
