package com.mivarex.discovery.view.fragment

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.R
import com.mivarex.discovery.view.activity.H5Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.mivarex.discovery.view.activity.texts

/** The other version's about page (user agreement and privacy policy). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharkTimeInfoFragmentTest {

    @Test
    fun aboutSettingsListTheTwoDocumentsAndOpenTheAgreement() {
        Utils.init(RuntimeEnvironment.getApplication())
        RuntimeEnvironment.getApplication().setTheme(R.style.AppTheme)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = SharkTimeInfoFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.listView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val shown = texts(list)
        assertTrue(shown.contains(host.getString(R.string.app_setting_user_agreement_title)))
        assertTrue(shown.contains(host.getString(R.string.app_setting_privacy_policy_title)))

        fragment.onPreferenceTreeClick(fragment.findPreference(host.getString(R.string.app_setting_info_user_agreement_id))!!)
        assertEquals(H5Activity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
    }
}
