package com.mivarex.discovery.view.activity

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import com.blankj.utilcode.util.SPUtils
import com.flyco.tablayout.CommonTabLayout
import com.mivarex.discovery.R
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.view.fragment.MineFragment
import com.mivarex.discovery.view.fragment.SharkFactoryFragment
import com.mivarex.discovery.view.fragment.square.SquareHostFragment
import com.mivarex.discovery.view.widget.dialog.AgreementPrivacyDialog
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.videoserver.VideoServer

/** Start: Splash -> agreement -> intro -> main home with its three tabs; H5 pages; declining ends the process. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            VideoServer.startForApp()
        }
    }

    /** Not agreed yet; today's upgrade check is done, so no upgrade dialog of a main home lands on a later Splash. */
    @Before
    fun notAgreedYet() = SPUtils.getInstance("discovery").run { clear(); put("check_upgrade", System.currentTimeMillis()) }

    private fun agreementDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AgreementPrivacyDialog>().last()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun agreeAndIntroLeadToMainHomeWithThreeTabs() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = agreementDialog()
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.qrb_positive).performClick()
        idle()
        assertTrue(GlobalHelper.isProtocolAgreed())

        val intro = splash.findViewById<VideoView>(R.id.vs_intro_video_inflated)
        assertTrue(shadowOf(intro).videoURIString.endsWith("/${R.raw.discovery_guide_light}"))
        shadowOf(intro).onCompletionListener.onCompletion(null)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainHomeActivity::class.java.name, next.component?.className)

        val home = Robolectric.buildActivity(MainHomeActivity::class.java, next).setup().get()
        idle()
        assertEquals(3, home.findViewById<CommonTabLayout>(R.id.ctl_nav_main).tabCount)
        val tabs = home.supportFragmentManager.fragments
        assertTrue(tabs.any { it is SharkFactoryFragment })
        assertTrue(tabs.any { it is SquareHostFragment })
        assertTrue(tabs.any { it is MineFragment })

        // The Create tab, shown first at 1080 px wide: each of its four entries shows its word and a tap opens its screen.
        val create = tabs.filterIsInstance<SharkFactoryFragment>().single().requireView()
        listOf(Triple(R.id.layout_now, R.string.app_factory_now, EditorVideoActivity::class.java),
            Triple(R.id.layout_record_audio, R.string.app_factory_record, AudioRecordStoreActivity::class.java),
            Triple(R.id.layout_transfer_txt_to_video, R.string.app_factory_transfer_txt, TTSAudioActivity::class.java),
            Triple(R.id.layout_virtual, R.string.app_factory_virtual, SSJPreActivity::class.java)).forEach { (id, word, screen) ->
            val entry = create.findViewById<View>(id)
            assertTrue(entry.isShown && entry.width > 0 && entry.height > 0)
            val words = ArrayList<View>().also { entry.findViewsWithText(it, home.getString(word), View.FIND_VIEWS_WITH_TEXT) }
            assertTrue(words.single().isShown && words.single().width > 0)
            entry.performClick()
            idle() // the throttled click arrives on the main thread
            assertEquals(screen.name, shadowOf(home).nextStartedActivity?.component?.className)
        }
    }

    @Test
    fun deepLinkOpensTheChosenTab() {
        val sp = SPUtils.getInstance("discovery")
        sp.put("user_agreement_and_policy_summary", true)
        sp.put("network_access_state", true)
        sp.put("newbie_guide_home__1", true)
        sp.put(MainHomeActivity.NEWBIE_GUIDE_LABEL, true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_VIEW, android.net.Uri.parse("discovery://splash?main_tab_index=mine"))).setup().get()
        shadowOf(splash.findViewById<VideoView>(R.id.vs_intro_video_inflated)).onCompletionListener.onCompletion(null)
        val home = Robolectric.buildActivity(MainHomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idle()
        assertEquals(MainHomeActivity.MainTab.MINE.getIndex(), home.findViewById<CommonTabLayout>(R.id.ctl_nav_main).currentTab)
    }

    @Test
    fun agreementLinkOpensTheH5Page() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val link = agreementDialog().findViewById<TextView>(R.id.tv_link)
        val spans = (link.text as Spanned).getSpans(0, link.text.length, ClickableSpan::class.java)
        assertEquals(2, spans.size)
        spans[0].onClick(link)
        val page = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(H5Activity::class.java.name, page.component?.className)
        assertTrue(page.getStringExtra("trans_flag_1")!!.contains("eula_app.html"))

        val h5 = Robolectric.buildActivity(H5Activity::class.java, page).setup().get()
        assertFalse(h5.isFinishing)
    }

    /** Declining calls exitProcess(0); the exit is trapped here so the test JVM lives on. */
    class ExitTrapped(val status: Int) : SecurityException()

    @Test
    fun declineEndsTheProcess() {
        var trapped: Throwable? = null
        RxJavaPlugins.setErrorHandler { trapped = it }
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkExit(status: Int) = throw ExitTrapped(status)
        })
        try {
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            agreementDialog().findViewById<View>(R.id.qrb_negative).performClick()
            idle()
        } finally {
            System.setSecurityManager(null)
            RxJavaPlugins.reset()
        }
        val exit = generateSequence(trapped) { it.cause }.filterIsInstance<ExitTrapped>().firstOrNull()
        assertEquals(0, exit?.status)
        assertFalse(GlobalHelper.isProtocolAgreed())
    }
}
