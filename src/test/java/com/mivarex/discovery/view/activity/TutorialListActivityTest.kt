package com.mivarex.discovery.view.activity

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.discovery.R
import com.mivarex.discovery.pojo.TutorialListVo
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

/** The tutorial home, opened the way the home page opens it, and its "more" link to a module's full list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TutorialListActivityTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        VideoServer.startForApp()
    }

    @Test
    fun moreOpensTheModulesWholeListFromTheServer() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MainTutorialActivity.starter(host, "home_page")
        val home = Robolectric.buildActivity(MainTutorialActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The first module row is "Getting started": the server sends 9 of its 10 tutorials, more than the row shows.
        val more = { home.findViewById<TextView>(R.id.tv_more) }
        waitFor { more()?.visibility == View.VISIBLE }
        assertTrue("Getting started" in texts(home.findViewById(R.id.rv_container)))

        more()!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = Robolectric.buildActivity(TutorialListActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv_container)
        // The list starts from the 9 the home loaded; reaching its end loads the 10th from the server.
        waitFor { rv.adapter?.itemCount == 10 }

        // The list is titled with the module's name.
        assertTrue("Getting started" in texts(list.findViewById(R.id.toolbar)))
        val ids = (rv.adapter as MultiTypeAdapter).items.map { (it as TutorialListVo.Summary).tutorialId }
        assertEquals((411L..420L).toList(), ids.sorted())
    }
}
