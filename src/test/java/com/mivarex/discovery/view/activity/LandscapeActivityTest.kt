package com.mivarex.discovery.view.activity

import android.app.Activity
import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.discovery.R
import com.mivarex.discovery.pojo.LandscapeVideoVo
import com.mivarex.player.core.ShadowTXVodPlayer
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

/** The landscape feed, opened through the app's deep link, with the recommended videos the server holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowTXVodPlayer::class])
class LandscapeActivityTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        VideoServer.startForApp()
        SPUtils.getInstance("discovery").put("user_agreement_and_policy_summary", true)
        SPUtils.getInstance("discovery").put("network_access_state", true)
    }

    @Test
    fun showsTheServersRecommendedVideos() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        LandscapeActivity.startLandscape(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(LandscapeActivity::class.java.name, host.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)

        val activity = Robolectric.buildActivity(LandscapeActivity::class.java, intent).setup().get()
        val shown = {
            val list = activity.findViewById<RecyclerView>(R.id.rv_landscape_recommend)
            (list?.adapter as? MultiTypeAdapter)?.items.orEmpty().filterIsInstance<LandscapeVideoVo>().map { it.title }
        }
        waitFor { shown().isNotEmpty() }

        // The recommend answer is ordered by plays: 870, 320, 150, 45.
        assertEquals(listOf("Last circle clutch", "Triple kill at the river", "Sniper from the hill", "Tower dive"),
            shown().take(4))
    }
}
