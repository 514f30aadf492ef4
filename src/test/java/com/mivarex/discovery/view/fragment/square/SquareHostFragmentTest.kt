package com.mivarex.discovery.view.fragment.square

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.flyco.tablayout.SlidingTabLayout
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

/** The square tab of the home screen: its host tabs and the game channels the server lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SquareHostFragmentTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        VideoServer.startForApp()
    }

    @Test
    fun showsTheHostTabsAndTheServersChannels() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SquareHostFragment()).commitNow()
        val channels = { activity.findViewById<SlidingTabLayout>(R.id.ctl_square_nav) }
        waitFor { (channels()?.tabCount ?: 0) > 0 }

        val host = activity.findViewById<SlidingTabLayout>(R.id.ctl_nav_square)
        assertEquals(3, host.tabCount)
        // The square tab is shown first and lists the server's channels.
        assertEquals(1, host.currentTab)
        val tabs = channels()
        assertEquals(listOf("Recommended", "Following", "Kings", "Battlegrounds"),
            (0 until tabs.tabCount).map { tabs.getTitleView(it).text.toString() })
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
