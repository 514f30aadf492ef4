package com.mivarex.discovery.view.activity

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.discovery.R
import com.mivarex.discovery.global.AccountTestSupport
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.view.fragment.square.DiscoveryFragment
import com.mivarex.discovery.view.fragment.square.SquareHostFragment
import com.mivarex.player.core.SharkVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.videoserver.VideoServer

/** The content video page (player, intro and comment tabs), opened the way the feed opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentVideoActivityTest {

    // Starts the server stand-in and the app signed out, as the account tests do.
    @Before
    fun setUp() = AccountTestSupport.setUp()

    @After
    fun tearDown() = AccountTestSupport.tearDown()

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

    @Test
    fun aSignedInUsersFavouriteTapCollectsTheVideoOnTheServerAndASecondTapRemovesIt() {
        assertNull(AccountTestSupport.signIn(Robolectric.buildActivity(Activity::class.java).setup().get()))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Video 101 starts uncollected on the server.
        ContentVideoActivity.start(101, "", false, host)
        val activity = Robolectric.buildActivity(ContentVideoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor { "Triple kill at the river" in texts(activity.window.decorView) }
        // Taps "Favourite" of the intro tab and waits for the toast that answers it.
        val tap = { answer: Int ->
            activity.findViewById<View>(R.id.tv_actionbar_collect).performClick()
            val toast = activity.getString(answer)
            waitFor { toast in AccountTestSupport.toasts() }
            assertTrue(AccountTestSupport.toasts().toString(), toast in AccountTestSupport.toasts())
        }

        tap(R.string.app_shareboard_favor_success)
        serverVideo(101).run { assertTrue(isCollected); assertEquals(1L, collectNum) }

        Thread.sleep(1000) // one tap per 200 ms (clickThrottleFirst)
        tap(R.string.app_shareboard_favor_cancel)
        serverVideo(101).run { assertFalse(isCollected); assertEquals(0L, collectNum) }
    }

    @Test
    fun aCommentPastedRightAfterTheFirstLetterIsCutTo150Characters() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ContentVideoActivity.start(101, "", true, host)
        val activity = Robolectric.buildActivity(ContentVideoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor { "Triple kill at the river" in texts(activity.window.decorView) }
        val input = activity.findViewById<EditText>(R.id.et_comment_input)

        // A first letter, then at once a pasted text of 160 characters.
        input.setText("N")
        input.setText("N" + "i".repeat(159))
        waitFor { input.text.length == 150 }

        assertEquals(150, input.text.length)
    }
}
