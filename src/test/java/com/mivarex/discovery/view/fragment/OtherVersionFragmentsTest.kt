package com.mivarex.discovery.view.fragment

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.Utils
import com.flyco.tablayout.SlidingTabLayout
import com.mivarex.discovery.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The other version's fragments, each shown in a plain host activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtherVersionFragmentsTest {

    private lateinit var host: AppCompatActivity

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        RuntimeEnvironment.getApplication().setTheme(R.style.AppTheme)
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun settle(until: () -> Boolean = { true }) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun createTabShowsTheMomentTabs() {
        val fragment = SharkCreateFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        settle()
        val tabs = fragment.requireView().findViewById<SlidingTabLayout>(R.id.stl_container)
        assertEquals(3, tabs.tabCount)
        assertEquals(host.getString(R.string.app_moment_tab_ai_text), tabs.getTitleView(0).text.toString())
    }
}
