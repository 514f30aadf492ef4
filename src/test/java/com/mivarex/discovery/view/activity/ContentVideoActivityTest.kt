package com.mivarex.discovery.view.activity

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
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
import java.time.Duration

/** The content video page (player, intro and comment tabs), opened the way the feed opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentVideoActivityTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        VideoServer.startForApp()
    }

    @Test
    fun showsTheVideoAndItsCommentsFromTheServer() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ContentVideoActivity.start(101, "", true, host)
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(ContentVideoActivity::class.java, intent).setup().get()
        val shown = { texts(activity.window.decorView) }
        waitFor { "Triple kill at the river" in shown() && "Clean play!" in shown() }

        // Video 101 on the server, with the comments it holds.
        assertTrue(shown().toString(), "Triple kill at the river" in shown())
        assertTrue(shown().toString(), "How did you dodge that?" in shown())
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
