package com.mivarex.discovery.record.provider

import android.app.Application
import android.content.pm.PackageInfo
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.discoverer.Constants
import com.mivarex.discovery.discoverer.GameSwitchCRHelper
import com.mivarex.game_helper.SpCRHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The providers other apps call, reached through the clients the app and its partners use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordProvidersTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Utils.init(app)
        // a current game dock: the supported games come from the app's own list
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.mivarex.gamedock"; versionCode = 29 })
    }

    @Test
    fun dockProviderSetsAndReadsTheManualSwitch() {
        assertFalse(GameDockSubscribeProvider.getManualSwitchState())
        GameDockSubscribeProvider.setManualSwitchState(true)
        assertTrue(GameDockSubscribeProvider.getManualSwitchState())
        GameDockSubscribeProvider.setManualSwitchState(false)
        assertFalse(GameDockSubscribeProvider.getManualSwitchState())
    }

    @Test
    fun aiSwitchOfASupportedGameIsStoredByTheDiscovererProvider() {
        val games = GameSwitchCRHelper.getSupportGameInfo(app).map { it.pkgName }
        assertTrue(games.contains("com.tencent.tmgp.sgame"))

        assertTrue(GameSwitchCRHelper.saveSwitchState(app, "com.tencent.tmgp.sgame", true, Constants.SwitchReason.SELF))
        assertTrue(GameSwitchCRHelper.isCurrentAIOpened(app, "com.tencent.tmgp.sgame", false))
        assertEquals(listOf(15, 30, 45, 60), GameSwitchCRHelper.getManualDurations(app).toList())
    }

    @Test
    fun aiSwitchOfAGameOutsideTheListIsRefused() {
        assertFalse(GameSwitchCRHelper.saveSwitchState(app, "com.example.unknown", true, Constants.SwitchReason.SELF))
        assertFalse(GameSwitchCRHelper.isCurrentAIOpened(app, "com.example.unknown", false))
    }

    @Test
    fun gameDataProviderSavesAndReadsValuesForOtherApps() {
        SpCRHelper.save(app, "record_config_manual_state", 30)
        assertEquals(30, SpCRHelper.getSp(app, "record_config_manual_state", 15))
        assertEquals(15, SpCRHelper.getSp(app, "never_written", 15))
    }
}
