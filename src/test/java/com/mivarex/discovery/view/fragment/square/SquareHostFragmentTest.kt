package com.mivarex.discovery.view.fragment.square

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.flyco.tablayout.SlidingTabLayout
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.discovery.R
import com.mivarex.discovery.pojo.ChannelVo
import com.mivarex.discovery.pojo.ShowedVideoVo
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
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

    @Test
    fun theRecommendedChannelRefreshesAndLoadsOlderVideosFromTheServer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = SquareHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The first channel page (Recommended) refreshes itself when it has nothing stored yet.
        val page = {
            fun all(f: Fragment): List<Fragment> = f.childFragmentManager.fragments.flatMap { listOf(it) + all(it) }
            all(host).filterIsInstance<SquareItemFragment>()
                .firstOrNull { it.arguments?.getParcelable<ChannelVo.Info>("trans_flag_1")?.channelId == -1L }
        }
        val list = { page()?.view?.findViewById<RecyclerView>(R.id.rv_container) }
        val shown = { (list()?.adapter as? MultiTypeAdapter)?.items.orEmpty().filterIsInstance<ShowedVideoVo>().map { it.id } }
        val refresh = { page()?.view?.findViewById<SmartRefreshLayout>(R.id.srl_container) }
        waitFor { shown().size >= 10 && refresh()?.state == RefreshState.None }
        // A page holds the ten newest public videos (other tests may have published newer ones).
        val firstPage = shown()
        assertEquals(10, firstPage.size)
        assertTrue(firstPage.containsAll(listOf(104L, 103L, 102L, 101L)))

        // Scrolling to the end loads more: videos older than any shown so far.
        list()!!.scrollBy(0, 100000)
        waitFor { shown().size > 10 }
        val more = shown() - firstPage.toSet()
        assertTrue(more.isNotEmpty() && more.all { it < firstPage.min() })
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
