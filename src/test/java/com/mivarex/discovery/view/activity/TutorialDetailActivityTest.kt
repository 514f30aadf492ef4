package com.mivarex.discovery.view.activity

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.R
import com.mivarex.discovery.pojo.TutorialDetailVo
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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

/** The tutorial detail screen, started the way the tutorial lists start it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TutorialDetailActivityTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        VideoServer.startForApp()
    }

    private fun open(tutorialId: Long): TutorialDetailActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TutorialDetailActivity.starter(host, tutorialId)
        val intent = shadowOf(host).nextStartedActivity
        return Robolectric.buildActivity(TutorialDetailActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheTutorialAndItsPartsFromTheServer() {
        val activity = open(411)
        val list = activity.findViewById<RecyclerView>(R.id.rv_container)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }

        // The title row and one part, as the server holds tutorial 411.
        assertEquals(2, list.adapter!!.itemCount)
        val shown = texts(list)
        assertTrue(shown.toString(), "Record a match" in shown)
        assertTrue(shown.toString(), "Turn on the float ball before the match starts." in shown)
        assertTrue(shown.toString(), "Float ball" in shown)

        // A tab that is not playing keeps a label that shows on its background.
        val tab = activity.findViewById<QMUIRoundButton>(R.id.qrb_tab_2)
        TutorialDetailVo.ViewAdapter.run { tab.qrbActive(false) }
        assertNotEquals((tab.background as QMUIRoundButtonDrawable).color!!.defaultColor, tab.currentTextColor)
    }

    @Test
    fun anUnknownTutorialShowsTheServersErrorAndNoContent() {
        val activity = open(999)
        waitFor { ShadowToast.getLatestToast() != null }

        // ToastUtils shows its own toast view; the text sits in its android.R.id.message.
        assertEquals("no such tutorial", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rv_container).adapter!!.itemCount)
    }
}
