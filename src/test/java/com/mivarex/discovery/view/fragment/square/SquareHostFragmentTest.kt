package com.mivarex.discovery.view.fragment.square

import android.app.Application
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.flyco.tablayout.SlidingTabLayout
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.discovery.R
import com.mivarex.discovery.pojo.ChannelVo
import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.pojo.ShowedVideoVo
import com.mivarex.discovery.view.widget.banner.BsBanner
import com.mivarex.discovery.view.widget.grirdPager.GridPager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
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
import com.mivarex.discovery.view.activity.texts
import com.mivarex.discovery.view.activity.waitFor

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
        // The first channel page (Recommended) refreshes itself when it has nothing stored yet.
        val page = channelPage(-1L)
        val shown = { shown(page()) }
        waitFor { shown().size >= 10 && page()?.refresh()?.state == RefreshState.None }
        // A page holds the ten newest public videos (other tests may have published newer ones); the
        // list may already have loaded more once its end showed.
        val firstPage = shown().take(10)
        assertTrue(firstPage.containsAll(listOf(104L, 103L, 102L, 101L)))

        // Scrolling to the end loads more: videos older than any shown so far.
        page()!!.view!!.findViewById<RecyclerView>(R.id.rv_container).scrollBy(0, 100000)
        waitFor { shown().size > 10 }
        val more = shown() - firstPage.toSet()
        assertTrue(more.isNotEmpty() && more.all { it < firstPage.min() })
    }

    @Test
    fun pullingUpAtTheEndOfAChannelWithNothingOlderSaysSo() {
        val page = channelPage(11L) { it.currentTab = 2 }
        waitFor { shown(page()).size == 2 && page()?.refresh()?.state == RefreshState.None }
        // Kings holds two public videos, both shown; scrolling to the end and pulling up asks for older ones.
        page()!!.view!!.findViewById<RecyclerView>(R.id.rv_container).scrollBy(0, 100000)
        val refresh = page()!!.refresh()!!
        listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 380f, MotionEvent.ACTION_MOVE to 100f, MotionEvent.ACTION_UP to 100f)
            .forEach { (action, y) -> refresh.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100f, y, 0)) }
        val noMore = RuntimeEnvironment.getApplication().getString(R.string.app_common_no_more_data)
        // (The Following page next to it may toast too: it asks for sign-in.)
        val toasts = { shadowOf(RuntimeEnvironment.getApplication()).shownToasts.map { it.view?.findViewById<TextView>(android.R.id.message)?.text?.toString() } }
        waitFor { noMore in toasts() }

        assertTrue(noMore in toasts())
        assertEquals(setOf(101L, 103L), shown(page()).toSet())
    }

    @Test
    fun theFollowingPageSurvivesAnAnswerArrivingWhenItHasNoView() {
        val follow = all(openSquare()).filterIsInstance<FollowFragment>().first()
        var answered = false
        val refresh = object : RefreshLayout by follow.view!!.findViewById<SmartRefreshLayout>(R.id.srl_container) {
            override fun finishRefresh(success: Boolean): RefreshLayout = also { answered = true }
        }
        follow.onRefresh(refresh)
        // The page loses its view before the server's answer comes back.
        follow.parentFragmentManager.beginTransaction().detach(follow).commitNow()
        waitFor { answered }

        assertTrue(answered)
    }

    @Test
    fun aChannelPageSurvivesALoadMoreAnswerArrivingWhenItHasNoView() {
        val page = channelPage(11L) { it.currentTab = 2 }
        waitFor { shown(page()).size == 2 && page()?.refresh()?.state == RefreshState.None }
        val kings = page()!!
        var answered = false
        val refresh = object : RefreshLayout by kings.refresh()!! {
            override fun finishLoadMore(success: Boolean): RefreshLayout = also { answered = true }
        }
        kings.onLoadMore(refresh)
        // The page loses its view before the server's answer comes back.
        kings.parentFragmentManager.beginTransaction().detach(kings).commitNow()
        waitFor { answered }

        assertTrue(answered)
    }

    @Test
    fun theDiscoveryTabShowsTheServersBannersAndGrid() {
        val host = openSquare()
        host.requireActivity().findViewById<SlidingTabLayout>(R.id.ctl_nav_square).currentTab = 0
        val page = { all(host).filterIsInstance<DiscoveryFragment>().first().view }
        val banners = { page()?.findViewById<BsBanner>(R.id.main_page_banner)?.mDatas.orEmpty().map { (it as HeaderVo.ItemData).name } }
        val grid = { page()?.findViewById<GridPager>(R.id.main_page_grid)?.let { texts(it) }.orEmpty() }
        waitFor { banners().isNotEmpty() && grid().isNotEmpty() }

        assertEquals(listOf("Best plays of the week", "Clutch moments"), banners())
        assertEquals(listOf("Kings", "Battlegrounds", "Mira"), grid())
    }

    /** Opens the square tab and waits for the server's channels. */
    private fun openSquare(): SquareHostFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = SquareHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        waitFor { (activity.findViewById<SlidingTabLayout>(R.id.ctl_square_nav)?.tabCount ?: 0) > 0 }
        return host
    }

    private fun all(f: Fragment): List<Fragment> = f.childFragmentManager.fragments.flatMap { listOf(it) + all(it) }

    /** Opens the square tab, lets [pick] choose a channel tab, and returns a lookup of that channel's page. */
    private fun channelPage(channelId: Long, pick: (SlidingTabLayout) -> Unit = {}): () -> SquareItemFragment? {
        val host = openSquare()
        pick(host.requireActivity().findViewById(R.id.ctl_square_nav))
        return {
            all(host).filterIsInstance<SquareItemFragment>()
                .firstOrNull { it.arguments?.getParcelable<ChannelVo.Info>("trans_flag_1")?.channelId == channelId }
        }
    }

    private fun SquareItemFragment.refresh() = view?.findViewById<SmartRefreshLayout>(R.id.srl_container)

    private fun shown(page: SquareItemFragment?) = (page?.view?.findViewById<RecyclerView>(R.id.rv_container)?.adapter as? MultiTypeAdapter)
        ?.items.orEmpty().filterIsInstance<ShowedVideoVo>().map { it.id }
}
