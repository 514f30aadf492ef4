package com.mivarex.discovery.view.activity

import android.os.Looper
import android.widget.VideoView
import androidx.appcompat.app.AppCompatDelegate
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.SPUtils
import com.mivarex.discovery.R
import com.mivarex.discovery.view.fragment.settings.MainSettingsFragment
import com.mivarex.discovery.view.widget.preference.BsSwitchPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings: the dark-mode switch is stored where the start reads it, and the restarted Splash plays the night intro. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun darkModeSwitchRestartsSplashInNightMode() {
        val sp = SPUtils.getInstance("discovery")
        sp.put("user_agreement_and_policy_summary", true)
        sp.put("network_access_state", true)
        val ctx = RuntimeEnvironment.getApplication()
        val from = Robolectric.buildActivity(android.app.Activity::class.java).get()
        SettingsHostActivity.startMain(from)
        val host = Robolectric.buildActivity(SettingsHostActivity::class.java,
            shadowOf(from).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val main = host.supportFragmentManager.fragments.filterIsInstance<MainSettingsFragment>().single()
        val dark = main.findPreference<BsSwitchPreference>(ctx.getString(R.string.app_profile_settings_app_dark_style_id))!!

        dark.performClick()

        assertTrue(sp.getBoolean("dark_mode"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        val restart = shadowOf(host).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component?.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, restart).create().start().get()
        val intro = splash.findViewById<VideoView>(R.id.vs_intro_video_inflated)
        assertTrue(shadowOf(intro).videoURIString.endsWith("/${R.raw.discovery_guide_night}"))
    }
}
