package com.mivarex.discovery.record.service

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.R
import com.mivarex.discovery.view.activity.MainHomeActivity
import com.mivarex.gamedock.GameDockManager
import com.mivarex.gamedock.plugin.Plugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Record gameplay from the game dock: the dock host (absent here) reports a running game to the
 * app's plugin service, which starts the record chain through OuterControlService; a long press on
 * the APM plugin opens main home.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GameDockRecordTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val kpl = "com.tencent.tmgp.sgame"

    @Before
    fun setUp() {
        Utils.init(app)
    }

    private fun startedServices(): List<Intent> =
        generateSequence { shadowOf(app).nextStartedService }.toList()

    @Test
    fun runningGameOnTheDockStartsTheRecordChain() {
        val plugin = Robolectric.buildService(GameDockSubscribeService::class.java).create().get()
        startedServices()

        plugin.onGameRunning(kpl)
        // fade-in delay, then the roast-mode check times out without a dock answer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))

        val start = startedServices().single { it.action == "com.mivarex.game_control" }
        assertEquals("com.mivarex.discovery", start.`package`)
        assertEquals("dock_game_start", start.getStringExtra("commandAction"))
        assertEquals(kpl, start.getStringExtra("game_pkg"))
        assertEquals(kpl, GameDockSubscribeService.currentRunningGamePkg())

        plugin.onGameStopping(kpl)
        assertNull(GameDockSubscribeService.currentRunningGamePkg())
    }

    @Test
    fun theAbsentDockServiceIsNotReportedRunning() {
        assertFalse(GameDockManager.isGameDockServiceRunning())
    }

    @Test
    fun longPressOnTheApmPluginOpensMainHome() {
        val plugin = Robolectric.buildService(GameDockApmSubscribeService::class.java).create().get()

        plugin.onPluginChanged(Plugin(Plugin.Action("discovery_apm", 2)))

        val open = shadowOf(app).nextStartedActivity
        assertEquals(MainHomeActivity::class.java.name, app.packageManager.resolveActivity(open, 0)?.activityInfo?.name)
        assertEquals("gamedock", open.getStringExtra("trans_flag_2"))
    }

    @Test
    fun manualBallClickBeforeAnyGameIsRefused() {
        val plugin = Robolectric.buildService(GameDockSubscribeService::class.java).create().get()
        startedServices()

        plugin.onPluginChanged(Plugin(Plugin.Action("discovery_manual_record_ball", 1)))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.record_illegal_scenes_hint), ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(emptyList<Intent>(), startedServices())
    }
}
