package com.mivarex.discovery.gameapm

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.global.InitApp
import com.mivarex.discovery.record.provider.GameDockSubscribeProvider
import com.mivarex.discovery.record.service.GameDockApmSubscribeService
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * A device without APM support: when InitApp starts in the ":persist" process it turns the APM
 * switch off through the game-dock provider and leaves the APM plugin service disabled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApmUnsupportedDeviceTest {

    @Test
    fun thePersistProcessTurnsTheApmSwitchOff() {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        Robolectric.setupContentProvider(GameDockSubscribeProvider::class.java, "com.mivarex.discovery.persist_subscribe.provider")
        assertTrue(GameDockApmSubscribeService.getApmSwitchState())

        // the system starts the app's ":persist" process
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo().apply { processName = "${app.packageName}:persist"; pid = Process.myPid() }))
        val initApp = InitApp()
        ReflectionHelpers.callInstanceMethod<Any>(initApp, "attachBaseContext", ClassParameter.from(Context::class.java, app))
        initApp.onCreate()

        assertFalse(ApmUtils.getInstance().isSupportApm())
        assertFalse(GameDockApmSubscribeService.getApmSwitchState())
        val service = ComponentName(app, GameDockApmSubscribeService::class.java)
        assertTrue(app.packageManager.getComponentEnabledSetting(service) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
    }
}
