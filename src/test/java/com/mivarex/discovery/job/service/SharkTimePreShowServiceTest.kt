package com.mivarex.discovery.job.service

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** SharkTime pre-show: after a game the service looks for the game's moments before showing them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharkTimePreShowServiceTest {

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aGameWithoutMomentsShowsNothingAndStops() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SharkTimePreShowService::class.java)
            .putExtra("trans_flag_1", -1)
            .putExtra("trans_flag_2", "no-such-match")
            .putExtra("trans_flag_4", "com.tencent.tmgp.sgame")
        val service = Robolectric.buildService(SharkTimePreShowService::class.java, intent)
            .create().startCommand(0, 1).get()

        val deadline = System.currentTimeMillis() + 10_000
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            Thread.sleep(50)
        }
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
