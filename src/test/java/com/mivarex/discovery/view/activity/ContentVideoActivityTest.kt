package com.mivarex.discovery.view.activity

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.discovery.R
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.view.fragment.square.DiscoveryFragment
import com.mivarex.discovery.view.fragment.square.SquareHostFragment
import com.mivarex.player.core.SharkVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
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

    @Test
    fun aUcVideoOfTheDiscoveryFeedReportsItsViewingToTheServer() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val square = SquareHostFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, square).commitNow()
        val feed = {
            val list = square.childFragmentManager.fragments.filterIsInstance<DiscoveryFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_container)
            (list?.adapter as? MultiTypeAdapter)?.items.orEmpty().filterIsInstance<ForeignVo.VideoVo>()
        }
        waitFor { feed().any { it.iFlowType == 1 } }
        // The server's uc video (98), opened from the feed as its comment button opens it.
        val uc = feed().first { it.iFlowType == 1 }
        ContentVideoActivity.start(uc.videoId, uc.originData!!, false, host)
        val page = Robolectric.buildActivity(ContentVideoActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val player = page.get().findViewById<SharkVideoPlayer>(R.id.moment_player)
        waitFor { player.currentState != GSYVideoView.CURRENT_STATE_NORMAL }
        // Leaving the page ends the play, and its viewing is reported with the video's extra params.
        page.pause().stop().destroy()
        val reported = { VideoServer.started!!.clientEvents.any { it["ExtraParams"]?.asString == uc.extraParams } }
        waitFor(reported)

        assertTrue(reported())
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
