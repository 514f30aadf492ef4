package com.mivarex.discovery.record.observer

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.record.service.RecordControlService
import com.mivarex.discovery.record.service.RecordService
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * AI-event triggered record: the i19t recognizer service (absent here) reports events to the
 * observer the app subscribes; they become commands of RecordControlService, which forwards them
 * to RecordService.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AIEventRecordTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val kpl = "com.tencent.tmgp.sgame"

    @Before
    fun setUp() {
        Utils.init(app)
        SPUtils.getInstance("game_sp_main").clear(true) // the cached store outlives earlier tests
    }

    private fun startedServices(): List<Intent> =
        generateSequence { shadowOf(app).nextStartedService }.toList()

    @Test
    fun gameStartEventReachesRecordServiceThroughRecordControl() {
        val observer = KplEventObserver().initEvent()
        assertEquals(kpl, observer.targetPackage)

        observer.notifyEvent("$kpl:playing", bundleOf("packageName" to kpl))

        val control = startedServices().single()
        assertEquals(RecordControlService::class.java.name, control.component?.className)
        assertEquals(1, control.getIntExtra("command_action", -1))

        Robolectric.buildService(RecordControlService::class.java, control).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        val record = startedServices().first { it.component?.className == RecordService::class.java.name }
        assertEquals(1, record.getIntExtra("command_action", -1))
        assertEquals("com.mivarex.i19tsdk", record.getStringExtra("caller"))
    }

    @Test
    fun eventsOutsideTheSubscriptionAreDropped() {
        val observer = KplEventObserver().initEvent()

        // kill events are subscribed only while the kill switch is on; other games never are
        observer.notifyEvent("$kpl:kill", bundleOf("packageName" to kpl))
        observer.notifyEvent("com.tencent.lolm:playing", bundleOf("packageName" to "com.tencent.lolm"))

        assertEquals(emptyList<Intent>(), startedServices())
    }
}
