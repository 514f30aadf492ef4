package com.mivarex.discovery.view.activity

import android.app.Activity
import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.discovery.R
import com.mivarex.discovery.pojo.VideoCommentVo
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
import org.robolectric.shadows.ShadowToast
import stubs.videoserver.VideoServer

/** The compound page, opened the way the user center's list opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewCompoundActivityTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        VideoServer.startForApp()
    }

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
}
