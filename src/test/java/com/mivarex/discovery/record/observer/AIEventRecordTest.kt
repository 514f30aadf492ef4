package com.mivarex.discovery.record.observer

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageInfo
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.discoverer.Constants
import com.mivarex.discovery.discoverer.GameSwitchCRHelper
import com.mivarex.discovery.record.service.OuterControlService
import com.mivarex.discovery.record.service.RecordControlService
import com.mivarex.discovery.record.service.RecordService
import com.mivarex.i19tsdk.I19tCore
import com.mivarex.i19tsdk.starers.events.IEventsManager
import com.mivarex.i19tsdk.starers.events.IEventsObserver
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowStatFs
import java.time.Duration

/**
 * AI-event triggered record: when the game dock reports a game, the app subscribes an observer at
 * the i19t events service, whose events become commands of RecordControlService, which forwards
 * them to RecordService. The test plays the i19t service host (absent here).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AIEventRecordTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val kpl = "com.tencent.tmgp.sgame"

    /** The host's "events" service, the observers subscribed to it, and its service directory. */
    private val observers = mutableListOf<IEventsObserver>()
    private val events = object : IEventsManager.Stub() {
        override fun subscribeObserver(key: String, observer: IEventsObserver) = observers.add(observer)
        override fun unsubscribeObserver(key: String, observer: IEventsObserver) = observers.remove(observer)
    }
    private val directory = object : Binder() {
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            data.enforceInterface("com.mivarex.i19tsdk.base.IServiceManager")
            reply!!.writeNoException()
            reply.writeStrongBinder(events.takeIf { data.readString() == "events" })
            return true
        }
    }

    @Before
    fun setUp() {
        Utils.init(app)
        SPUtils.getInstance("game_sp_main").clear(true) // the cached store outlives earlier tests
    }

    private fun startedServices(): List<Intent> =
        generateSequence { shadowOf(app).nextStartedService }.toList()

    @Test
    fun theFirstPlayingEventAfterStartReachesRecordService() {
        I19tCore.getCore().run { setInstallState(null); setStartUpState(false) } // as at the process start
        // the host is installed and hands its directory out through its provider
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.mivarex.i19tservice" })
        ShadowContentResolver.registerProviderInternal("com.mivarex.i19tservice.servicemanager", object : ContentProvider() {
            override fun call(method: String, arg: String?, extras: Bundle?) = bundleOf("binder" to directory)
            override fun onCreate() = true
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.mivarex.gamedock"; versionCode = 29 })
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 20, 1 shl 20) // room for clips
        GameSwitchCRHelper.saveSwitchState(app, kpl, true, Constants.SwitchReason.SELF)

        // the dock reports the game (GameDockRecordTest); the fade-in ends with the AI subscription
        val dock = Intent("com.mivarex.game_control").setPackage(app.packageName)
            .putExtra("commandAction", "dock_game_start").putExtra("game_pkg", kpl)
        val outer = Robolectric.buildService(OuterControlService::class.java, dock).create().startCommand(0, 1).get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        startedServices()

        observers.single().notifyEvent("$kpl:playing", bundleOf("packageName" to kpl))

        val control = startedServices().single()
        assertEquals(RecordControlService::class.java.name, control.component?.className)
        assertEquals(1, control.getIntExtra("command_action", -1))

        Robolectric.buildService(RecordControlService::class.java, control).create().startCommand(0, 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

        val record = startedServices().first { it.component?.className == RecordService::class.java.name }
        assertEquals(1, record.getIntExtra("command_action", -1))
        assertEquals("com.mivarex.i19tsdk", record.getStringExtra("caller"))

        // the game end unsubscribes the observer
        outer.onStartCommand(Intent(dock).putExtra("commandAction", "dock_game_end"), 0, 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<IEventsObserver>(), observers)
    }

    @Test
    fun aGameEndSentAsANumberReachesRecordControl() {
        val outer = Robolectric.buildService(OuterControlService::class.java).create().get()
        startedServices()

        // 4 is the fade-out code that "dock_game_end" stands for
        outer.onStartCommand(Intent("com.mivarex.game_control").setPackage(app.packageName)
            .putExtra("commandAction", "4").putExtra("game_pkg", kpl), 0, 1)

        val control = startedServices().single { it.component?.className == RecordControlService::class.java.name }
        assertEquals(4, control.getIntExtra("command_action", -1))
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
