package com.mivarex.discovery.view.activity

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.discovery.R
import com.mivarex.discovery.global.AccountTestSupport
import com.mivarex.discovery.pojo.VideoCommentVo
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
import org.robolectric.shadows.ShadowToast

/** The compound page, opened the way the user center's list opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewCompoundActivityTest {

    @Before
    fun setUp() = AccountTestSupport.setUp()

    @After
    fun tearDown() = AccountTestSupport.tearDown()

    private fun open(videoId: Long): NewCompoundActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        NewCompoundActivity.start(videoId, host)
        return Robolectric.buildActivity(NewCompoundActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun showsTheVideoAndItsCommentsFromTheServer() {
        val activity = open(101)
        val list = activity.findViewById<RecyclerView>(R.id.rv_container)
        waitFor { "How did you dodge that?" in texts(list) }

        // Video 101 on the server: its title in the toolbar and its two comments, newest first, in the list.
        assertTrue("Triple kill at the river" in texts(activity.window.decorView))
        val comments = (list.adapter as MultiTypeAdapter).items.filterIsInstance<VideoCommentVo>().map { it.content }
        assertEquals(listOf("How did you dodge that?", "Clean play!"), comments)
    }

    @Test
    fun anUnknownVideoShowsTheServersErrorAndNothingElse() {
        val activity = open(999)
        waitFor { ShadowToast.getLatestToast() != null }

        // ToastUtils shows its own toast view; the text sits in its android.R.id.message.
        assertEquals("no such video 999", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rv_container).adapter!!.itemCount)
    }

    @Test
    fun aSignedInUsersFavouriteTapCollectsTheVideoAndASecondTapRemovesIt() {
        assertNull(AccountTestSupport.signIn(Robolectric.buildActivity(Activity::class.java).setup().get()))
        assertFalse(serverVideo(101).isCollected)
        val activity = open(101)
        val favourite = { activity.findViewById<RecyclerView>(R.id.rv_container).findViewById<View>(R.id.tv_actionbar_collect) }
        waitFor { favourite() != null }

        favourite()!!.performClick()
        waitFor { serverVideo(101).isCollected }
        assertEquals(true to 1L, serverVideo(101).run { isCollected to collectNum })

        Thread.sleep(1000) // one tap per 500 ms (clickThrottleFirst)
        favourite()!!.performClick()
        waitFor { !serverVideo(101).isCollected }
        assertEquals(false to 0L, serverVideo(101).run { isCollected to collectNum })
    }
}
