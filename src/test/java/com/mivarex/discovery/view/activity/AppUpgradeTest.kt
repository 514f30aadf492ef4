package com.mivarex.discovery.view.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.blankj.utilcode.util.SPUtils
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseAlertDialog
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.dataengine.download.DownLoadCallBack
import com.mivarex.discovery.dataengine.download.http.HttpDownloadService
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.global.GlobalVM
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.videoserver.VideoServer

/** Upgrade: the server's release 4.3.131 is offered to the installed 4.3.130 (and downloads, to the install), not to an installed 4.3.131. */
@RunWith(RobolectricTestRunner::class)
class AppUpgradeTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            VideoServer.startForApp()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun agreed() {
        SPUtils.getInstance("discovery").run {
            clear()
            put("user_agreement_and_policy_summary", true)
            put("network_access_state", true)
        }
        // The download callback is one per process, its receiver registered with the application of the test that made it: register it with this one.
        DownLoadCallBack.getInstance().broadcastReceiver.let {
            runCatching { app.unregisterReceiver(it) }
            app.registerReceiver(it, IntentFilter(DownLoadCallBack.DOWNLOAD_ACTION), Context.RECEIVER_NOT_EXPORTED)
        }
    }

    private fun waitUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!cond() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun checkUpgrade(): Boolean? {
        var newer: Boolean? = null
        GlobalVM.getInstance().checkUpgrade(false) { isNewer, _, _ -> newer = isNewer }
        waitUntil { newer != null }
        return newer
    }

    @Test
    fun sameReleaseIsNotOffered() {
        shadowOf(app.packageManager).installPackage(app.packageManager.getPackageInfo(app.packageName, 0).apply { versionName = "v4.3.131" })
        assertEquals(false, checkUpgrade())
    }

    @Test
    fun unreachableServerOffersNothing() {
        // BsVideoService keeps the Retrofit of its first request for good: let it be the live server's.
        (BsVideoService::class.java.getDeclaredField("sRetrofit\$delegate").apply { isAccessible = true }.get(BsVideoService.getInstance()) as Lazy<*>).value
        val url = System.getProperty("bs.video.server.url")
        System.setProperty("bs.video.server.url", "http://127.0.0.1:9/")
        try {
            assertEquals(false, checkUpgrade())
        } finally {
            System.setProperty("bs.video.server.url", url)
        }
    }

    @Test
    fun upgradeConfirmedOnMobileDataDownloadsAndOffersTheInstall() {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        val home = Robolectric.buildActivity(MainHomeActivity::class.java).setup().get()
        val dialog = { ShadowDialog.getShownDialogs().lastOrNull { it is BaseAlertDialog && it.isShowing } }
        waitUntil { dialog() != null }
        assertNotNull(home.supportFragmentManager.findFragmentByTag("upgrade"))
        assertTrue(texts(dialog()!!.window!!.decorView).containsAll(listOf("New version 4.3.131", home.getString(R.string.app_upgrade_btn_upgrade_now))))
        dialog()!!.findViewById<View>(R.id.qrb_positive).performClick()
        // On mobile data the user is first told the size of the server's 64 KiB file, and goes on.
        val sizeTip = listOf("You are on mobile data. The update is 0.06MB. Download it now?", home.getString(R.string.app_upgrade_go_on))
        waitUntil { dialog()?.let { texts(it.window!!.decorView).containsAll(sizeTip) } == true }
        assertTrue(texts(dialog()!!.window!!.decorView).containsAll(sizeTip))
        dialog()!!.findViewById<View>(R.id.qrb_positive).performClick()
        var download: Intent? = null
        // The app starts other services too (the game dock's float service); take the download's.
        waitUntil { shadowOf(app).nextStartedService?.takeIf { it.component?.className == HttpDownloadService::class.java.name }?.also { download = it } != null }
        val service = Robolectric.buildService(HttpDownloadService::class.java, download).create().startCommand(0, 1).get()
        var install: Intent? = null
        waitUntil { shadowOf(app).nextStartedActivity?.takeIf { it.type == "application/vnd.android.package-archive" }?.also { install = it } != null }
        assertEquals(65536L, File(Constants.APK_CACHE_DIR, "4.3.131.apk").length())
        assertTrue(install!!.data.toString().endsWith("4.3.131.apk"))
        service.onDestroy()
    }

    @Test
    fun aiLabUpgradeAskedTwiceOffersOneInstall() {
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val lab = Robolectric.buildActivity(AILabUpgradeActivity::class.java).setup().get()
        val button = lab.findViewById<TextView>(R.id.btn_upgrade)
        waitUntil { button.text.toString() == lab.getString(R.string.app_dialog_ai_upgrade_now) }
        // The download has not reported yet, so the second tap asks for it again.
        button.performClick()
        button.performClick()
        var download: Intent? = null
        waitUntil { shadowOf(app).nextStartedService?.takeIf { it.component?.className == HttpDownloadService::class.java.name }?.also { download = it } != null }
        val service = Robolectric.buildService(HttpDownloadService::class.java, download).create().startCommand(0, 1).get()
        val installs = { generateSequence { shadowOf(app).nextStartedActivity }.count { it.type == "application/vnd.android.package-archive" } }
        var offered = 0
        waitUntil { installs().also { offered += it } > 0 }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, offered + installs())
        service.onDestroy()
    }
}
