package com.mivarex.discovery.view.activity

import android.app.Application
import android.content.Intent
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpgradeActivityTest {

    /** Bugly has found no new version (nothing checked yet), so the upgrade dialog closes itself. */
    @Test
    fun closesWhenThereIsNoUpgradeInfo() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        val activity = Robolectric.buildActivity(UpgradeActivity::class.java, Intent(app, UpgradeActivity::class.java))
            .setup().get()

        assertTrue(activity.isFinishing)
    }
}
