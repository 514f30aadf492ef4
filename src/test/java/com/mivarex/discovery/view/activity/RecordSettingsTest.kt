package com.mivarex.discovery.view.activity

import android.app.Application
import android.content.pm.PackageInfo
import android.os.Looper
import android.widget.CompoundButton
import android.widget.TextView
import androidx.preference.PreferenceGroupAdapter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ReflectUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.R
import com.mivarex.discovery.common.widget.SwitchCompat
import com.mivarex.discovery.discoverer.GameSwitchCRHelper
import com.mivarex.discovery.record.protocol.RecordConfigDo
import com.mivarex.discovery.record.provider.GameDockSubscribeProvider
import com.mivarex.discovery.record.protocol.RecordEnum
import com.mivarex.discovery.view.fragment.settings.AIRecordSettingsFragment
import com.mivarex.discovery.view.fragment.settings.MainSettingsFragment
import com.mivarex.discovery.view.fragment.settings.ManualRecordSettingsFragment
import com.mivarex.discovery.view.fragment.settings.RecordEffectSettingsFragment
import com.mivarex.discovery.view.widget.preference.BsListPreference
import com.mivarex.discovery.view.widget.preference.BsSwitchPreference
import com.mivarex.game_helper.effect.EnumRecordSource
import com.mivarex.game_helper.effect.RecordEffectHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast

/** Record settings: games allowed to record (RecordSwitchActivity), record quality and manual recording (Settings) and record effects (RecordEffectActivity). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecordSettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val kpl = "com.tencent.tmgp.sgame"

    @Before
    fun setUp() {
        Utils.init(app)
        // a current game dock: the supported games come from the app's own list
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.mivarex.gamedock"; versionCode = 29 })
        // SPUtils keeps the store of the sandbox's first app, which the recorder reads: give it this
        // test's, which the settings pages write, as in a real process with its one app
        ReflectUtils.reflect(SPUtils.getInstance("game_sp_main")).field("sp", app.getSharedPreferences("game_sp_main", 0))
        SPUtils.getInstance("game_sp_main").clear(true)
    }

    /** Opens the screen and taps the row of [pkg]'s game; returns the row's switch. */
    private fun tapGame(pkg: String): SwitchCompat {
        val act = Robolectric.buildActivity(RecordSwitchActivity::class.java).setup().get()
        val name = GameSwitchCRHelper.getGameInfoByPkgName(app, pkg).appName
        val rv = act.findViewById<RecyclerView>(R.id.game_list_own_shark_time_rv)
        var row: android.view.View? = null
        val deadline = System.currentTimeMillis() + 30_000
        while (row == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            rv.measure(0, 0); rv.layout(0, 0, 1080, 5000)
            row = (0 until rv.childCount).map { rv.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.shark_game_item_name)?.text == name }
            Thread.sleep(20)
        }
        row!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return row.findViewById(R.id.shark_game_item_switch)
    }

    @Test
    fun tappingAnInstalledGameAllowsItToRecord() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = kpl })
        assertFalse(GameSwitchCRHelper.isCurrentAIOpened(app, kpl, false))
        val switch = tapGame(kpl)
        assertTrue(GameSwitchCRHelper.isCurrentAIOpened(app, kpl, false))
        assertTrue(switch.isChecked)
    }

    @Test
    fun aGameThatIsNotInstalledIsNotSwitched() {
        val switch = tapGame(kpl)
        assertFalse(GameSwitchCRHelper.isCurrentAIOpened(app, kpl, false))
        assertFalse(switch.isChecked)
        // among the toasts shown: a late server answer to an earlier test may toast after it
        assertTrue(ShadowToast.showedCustomToast(app.getString(R.string.app_tip_for_downloading_shark_game), android.R.id.message))
    }

    @Test
    fun turningOffOneAiSwitchOfAGameKeepsItRecordingWhileAnotherSwitchIsOn() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = kpl })
        val sp = SPUtils.getInstance("game_sp_main")
        val kill = app.getString(R.string.setting_kpl_kill_record_switch_id)
        sp.put(kill, true, true)
        sp.put(app.getString(R.string.setting_kpl_dead_record_switch_id), true, true)
        sp.put(kpl, true, true)
        val from = Robolectric.buildActivity(android.app.Activity::class.java).get()
        SettingsHostActivity.startAISwitch(from)
        val host = Robolectric.buildActivity(SettingsHostActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = host.supportFragmentManager.fragments.filterIsInstance<AIRecordSettingsFragment>().single()
        val rows = page.listView
        rows.measure(0, 0); rows.layout(0, 0, 1080, 5000)
        val killPref = page.findPreference<BsSwitchPreference>(kill)!!
        val row = rows.findViewHolderForAdapterPosition((rows.adapter as PreferenceGroupAdapter).getPreferenceAdapterPosition(killPref))!!.itemView

        row.performClick() // the kill switch off; the death switch stays on
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(sp.getBoolean(kill))
        assertFalse(row.findViewById<CompoundButton>(android.R.id.switch_widget).isChecked)
        assertTrue(GameSwitchCRHelper.isCurrentAIOpened(app, kpl, false))
    }

    /** Opens the settings (SettingsHostActivity.startMain) and taps the row titled [row]; returns the page it opens. */
    private inline fun <reified F : androidx.fragment.app.Fragment> openFromSettings(row: Int): F {
        val from = Robolectric.buildActivity(android.app.Activity::class.java).get()
        SettingsHostActivity.startMain(from)
        val host = Robolectric.buildActivity(SettingsHostActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = host.supportFragmentManager.fragments.filterIsInstance<MainSettingsFragment>().single().listView
        rows.measure(0, 0); rows.layout(0, 0, 1080, 5000)
        (0 until rows.childCount).map(rows::getChildAt).first { app.getString(row) in texts(it) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return host.supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    private fun choose(effect: RecordEffectSettingsFragment, key: Int, value: String) {
        val pref = effect.findPreference<BsListPreference>(app.getString(key))!!
        pref.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val choices = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_container)
        choices.measure(0, 0); choices.layout(0, 0, 1080, 2000)
        choices.getChildAt(pref.findIndexOfValue(value)).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the throttled click is delivered on the main looper
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun viewingTheQualityPageKeepsTheRecordersDefaultAndAChoiceThereChangesIt() {
        val effect = openFromSettings<RecordEffectSettingsFragment>(R.string.app_profile_setting_record_effect)
        // On a 1080-px-wide screen 720P (HD) records at 6.6 Mbit/s and 1080P (FHD) at 9.9 Mbit/s
        assertEquals(6_600_000, RecordConfigDo.makeDefault(kpl).videoBitRate)

        choose(effect, R.string.setting_kpl_audio_record_effect_id, "NO_SOUND")
        choose(effect, R.string.setting_kpl_video_record_effect_id, "FHD")

        val config = RecordConfigDo.makeDefault(kpl)
        assertEquals(RecordEnum.AudioSource.NO_SOUND, config.soundType)
        assertEquals(9_900_000, config.videoBitRate)
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun aQualityAboveTheScreensShortSideRecordsAtTheScreensSize() {
        val effect = openFromSettings<RecordEffectSettingsFragment>(R.string.app_profile_setting_record_effect)
        choose(effect, R.string.setting_kpl_video_record_effect_id, "FHD")
        // 1080P on a 720-px-wide screen steps down to 720P (HD), at 6.6 Mbit/s
        assertEquals(6_600_000, RecordConfigDo.makeDefault(kpl).videoBitRate)
    }

    @Test
    fun theManualRecordingPageNamesItselfAndItsSettings() {
        val page = openFromSettings<ManualRecordSettingsFragment>(R.string.home_settings_manual_record).requireView()
        assertTrue(app.getString(R.string.home_settings_manual_record) in texts(page.findViewById(R.id.title_bar_view)))
        assertEquals(app.getString(R.string.home_settings_manual_record), page.findViewById<TextView>(R.id.tv_manual_switch_title).text.toString())
        assertEquals(app.getString(R.string.home_settings_manual_duration), page.findViewById<TextView>(R.id.tv_manual_duration_title).text.toString())
    }

    @Test
    fun turningTheDeviceKeepsTheSettingsPageThatIsOpen() {
        val from = Robolectric.buildActivity(android.app.Activity::class.java).get()
        SettingsHostActivity.startMain(from)
        val ctl = Robolectric.buildActivity(SettingsHostActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = ctl.get().supportFragmentManager.fragments.filterIsInstance<MainSettingsFragment>().single().listView
        rows.measure(0, 0); rows.layout(0, 0, 1080, 5000)
        (0 until rows.childCount).map(rows::getChildAt).first { app.getString(R.string.home_settings_manual_record) in texts(it) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Turning the device rebuilds the screen from its saved state.
        RuntimeEnvironment.setQualifiers("+land")
        ctl.configurationChange(app.resources.configuration)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ctl.get().supportFragmentManager.findFragmentById(R.id.frg_container) is ManualRecordSettingsFragment)
    }

    @Test
    fun choosingNoSoundForAGameIsSavedWhenTheScreenPauses() {
        val ctl = Robolectric.buildActivity(RecordEffectActivity::class.java).setup()
        val rv = ctl.get().findViewById<RecyclerView>(R.id.rv_record_effect)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 3000)
        rv.getChildAt(0).findViewById<android.view.View>(R.id.rl_record_effect_audio).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val choices = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_adjust_record_dpi)
        choices.measure(0, 0); choices.layout(0, 0, 1080, 1000)
        choices.getChildAt(0).performClick() // NO_SOUND is the first row
        shadowOf(Looper.getMainLooper()).idle() // the throttled click is delivered on the main looper
        ctl.pause()
        assertEquals(EnumRecordSource.NO_SOUND, RecordEffectHelper.getRecordEffect(app, kpl).recordAudioSource)
    }

    @Test
    fun aClosedManualRecordingTipStaysClosedWhenThePageComesBack() {
        // a game dock that keeps the manual switch in the app's provider, with the switch on
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.mivarex.gamedock"; versionCode = 1_300_000_001 })
        GameDockSubscribeProvider.setManualSwitchState(true)
        val from = Robolectric.buildActivity(android.app.Activity::class.java).get()
        SettingsHostActivity.startManualSwitch(from)
        val ctl = Robolectric.buildActivity(SettingsHostActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val page = ctl.get().supportFragmentManager.findFragmentById(R.id.frg_container) as ManualRecordSettingsFragment
        page.requireView().findViewById<android.view.View>(R.id.ib_tips_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(GameSwitchCRHelper.getAIHintTipState(app, true))

        // Leaving the page and coming back does not open the closed tip again.
        ctl.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(GameSwitchCRHelper.getAIHintTipState(app, true))
        GameDockSubscribeProvider.setManualSwitchState(false)
    }
}
