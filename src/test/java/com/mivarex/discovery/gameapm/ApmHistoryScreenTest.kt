package com.mivarex.discovery.gameapm

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.mivarex.discovery.gameapm.fragment.ApmHistoryFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The screens of the APM history: the user centre's history list (ApmHistoryFragment) shows a
 * recorded session and its details page (ApmHistoryDetailsActivity) shows its figures. Needs the
 * app's data-binding mapper.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApmHistoryScreenTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = apmSetUp()
    }

    @Test
    fun aRecordedSessionShowsInTheHistoryScreenAndItsDetailsScreen() {
        recordSession(GameInfoEntity(match_md5 = "match-apm", package_name = "com.tencent.tmgp.sgame",
            kill = 7, death = 2, assist = 9, game_result = 1, game_score = "31:20", player_role = "hero",
            start_timestamp = 2_000_000, end_timestamp = 2_900_000, game_play_time = "15:00"))
        val stored = apmCount()

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val history = ApmHistoryFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, history).commitNow()
        val list = history.requireView().findViewById<RecyclerView>(R.id.recycler_apm)
        waitFor("the history list") { list.adapter?.itemCount ?: 0 >= stored }
        // the best minute of the session: 30 touches + 2 voice + 1 shoulder + 3 sensor
        assertEquals("36", history.requireView().findViewById<TextView>(R.id.tv_apm_max).text.toString())

        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle() // the click reaches the screen through the main thread
        val started = shadowOf(host).nextStartedActivity
        assertEquals(ApmHistoryDetailsActivity::class.java.name, started.component?.className)

        val details = Robolectric.buildActivity(ApmHistoryDetailsActivity::class.java, started).setup().get()
        val maxView = details.findViewById<com.mivarex.discovery.gameapm.widget.ApmShareView>(R.id.layout_share_view)
            .findViewById<TextView>(R.id.tv_apm_max)
        waitFor("the details") { maxView.text.toString() == "36" }
        assertEquals("7/2/9", details.findViewById<TextView>(R.id.tv_kda).text.toString().substringAfterLast(" "))
    }
}
