package com.mivarex.discovery.view.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.flyco.tablayout.SlidingTabLayout
import com.mivarex.discovery.R
import com.mivarex.discovery.pojo.AudioStoreVo
import com.mivarex.discovery.repo.AudioStoreRepo
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.videoserver.VideoServer
import java.util.Date

/** The other version's screens, each started by its intent. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtherVersionScreensTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Utils.init(app)
    }

    private fun settle(until: () -> Boolean = { true }) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun loginPageAsksToSignIn() {
        Robolectric.buildActivity(LoginMainActivity::class.java,
            Intent(app, LoginMainActivity::class.java).putExtra("trans_flag_1", 0).putExtra("trans_flag_2", 0)).setup()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains(app.getString(R.string.app_common_acct_dialog_login_msg_text)))
    }

    @Test
    fun introShowsThreeSlidesAndTheLastOneOpensHome() {
        val act = Robolectric.buildActivity(AppIntroActivity::class.java, Intent(app, AppIntroActivity::class.java)).setup().get()
        val pager = act.window.decorView.findViewsOf(ViewPager::class.java).first()
        assertEquals(3, pager.adapter!!.count)
        assertTrue(texts(act.window.decorView).contains(app.getString(R.string.app_intro_title_1)))

        pager.currentItem = 2
        settle()
        act.window.decorView.findViewsOf(QMUIRoundButton::class.java).first { it.visibility == View.VISIBLE && it.isShown }.performClick()

        assertTrue(SPUtils.getInstance("discovery").getBoolean("intro_page_showed_${AppIntroActivity.INTRO_VERSION}"))
        assertEquals(MainHomeActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        assertTrue(act.isFinishing)
    }

    @Test
    fun publishMusicShowsTheServersMusicTabs() {
        VideoServer.startForApp()
        val act = Robolectric.buildActivity(PublishMusicActivity::class.java, Intent(app, PublishMusicActivity::class.java)).setup().get()
        assertTrue(texts(act.window.decorView).contains(app.getString(R.string.app_publish_music)))

        val tabs = act.findViewById<SlidingTabLayout>(R.id.stl_editor_music_nav)
        settle { tabs.tabCount > 0 }
        assertTrue(tabs.tabCount > 0)
        assertNotNull(act.findViewById<ViewPager>(R.id.editor_music_viewpager).adapter)
    }

    @Test
    fun audioStoreEditListsTheSavedAudioAndCountsTheSelection() {
        runBlocking { AudioStoreRepo().saveAudio(AudioStoreVo(audioName = "voice one", audioPath = "/sdcard/voice1.aac", generateType = 0, createTime = Date())) }
        val act = Robolectric.buildActivity(AudioStoreEditActivity::class.java,
            Intent(app, AudioStoreEditActivity::class.java).putExtra("trans_flag_1", 0)).setup().get()
        val rv = act.findViewById<RecyclerView>(R.id.recycler_audio_record_store)
        settle { (rv.adapter?.itemCount ?: 0) > 0 }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        assertTrue(texts(rv).contains("voice one"))

        act.findViewById<View>(R.id.ib_choice_all).performClick()
        settle()
        assertTrue(texts(act.window.decorView).contains(app.getString(R.string.app_moment_draft_manager_choice, 1)))
    }

    @Test
    fun audioStoreEditLongPressLeavesOnlyThePressedRowTicked() {
        val names = listOf("voice one", "voice two", "voice three")
        runBlocking { names.forEachIndexed { i, name -> AudioStoreRepo().saveAudio(AudioStoreVo(audioName = name, audioPath = "/sdcard/voice$i.aac", generateType = 0, createTime = Date())) } }
        val act = Robolectric.buildActivity(AudioStoreEditActivity::class.java,
            Intent(app, AudioStoreEditActivity::class.java).putExtra("trans_flag_1", 0)).setup().get()
        val rv = act.findViewById<RecyclerView>(R.id.recycler_audio_record_store)
        settle { act.mAudioStoreList.map { it.audioName }.containsAll(names) }
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        fun row(name: String) = (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).contains(name) }

        // The user ticks two rows, then long-presses the third: only that one stays selected.
        row("voice one").performClick(); settle()
        row("voice two").performClick(); settle()
        row("voice three").performLongClick(); settle()
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)

        assertEquals(listOf(false, false, true), names.map { row(it).findViewById<CheckBox>(R.id.cb_choice).isChecked })
        assertTrue(texts(act.window.decorView).contains(app.getString(R.string.app_moment_draft_manager_choice, 1)))
    }

    @Test
    fun audioStoreEditClosesWhenTheStoreIsEmpty() {
        val act = Robolectric.buildActivity(AudioStoreEditActivity::class.java,
            Intent(app, AudioStoreEditActivity::class.java).putExtra("trans_flag_1", 1)).setup().get()
        settle { act.isFinishing }
        assertTrue(act.isFinishing)
    }

    private fun <T : View> View.findViewsOf(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).findViewsOf(type) }
        else -> emptyList()
    }
}
