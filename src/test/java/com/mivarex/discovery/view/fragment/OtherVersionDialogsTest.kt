package com.mivarex.discovery.view.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.R
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The other version's dialog fragments and intro slide, shown in a plain host activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OtherVersionDialogsTest {

    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        Utils.init(RuntimeEnvironment.getApplication())
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.AppTheme)
    }

    private fun settle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun commonDialogShowsItsTextsAndRunsTheConfirmAction() {
        var confirmed = 0
        val dialog = CommonDialogFragment.Builder(host)
            .setTitleText("Delete clip")
            .setMessageText("The clip is removed from this phone.")
            .setPositiveButton(R.string.common_confirm_text) { confirmed++ }
            .create()
        dialog.show(host.supportFragmentManager, "common")
        settle()

        val view = dialog.requireView()
        assertEquals("Delete clip", view.findViewById<TextView>(R.id.dialog_title).text.toString())
        assertEquals("The clip is removed from this phone.", view.findViewById<TextView>(R.id.dialog_message).text.toString())
        assertEquals(host.getText(R.string.common_cancel_text).toString(), view.findViewById<Button>(R.id.button_cancel).text.toString())
        assertFalse(dialog.isCancelable)

        view.findViewById<Button>(R.id.button_confirm).performClick()
        settle()
        assertEquals(1, confirmed)
        assertNull(host.supportFragmentManager.findFragmentByTag("common"))
    }

    @Test
    fun joinProgressShowsTheGivenText() {
        val dialog = JoinProgressFragment()
        dialog.show(host.supportFragmentManager, "join")
        settle()

        dialog.showText("Joining 2 of 3")
        assertEquals("Joining 2 of 3", dialog.requireView().findViewById<TextView>(R.id.progress_text).text.toString())
    }

    @Test
    fun introSlideShowsItsTextsAndOnlyTheLastOneHasTheButton() {
        var gone = 0
        val first = AppGuideFragment.newInstance(R.string.app_intro_title_1, R.string.app_intro_summary_1, R.drawable.ic_app_intro_1)
        val last = AppGuideFragment.newInstance(R.string.app_intro_title_3, R.string.app_intro_summary_3, R.drawable.ic_app_intro_3, true)
            .setGotoAction { gone++ }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, first).add(android.R.id.content, last).commitNow()

        val firstView = first.requireView()
        assertEquals(host.getString(R.string.app_intro_title_1), firstView.findViewById<TextView>(R.id.tv_app_intro_title).text.toString())
        assertEquals(host.getString(R.string.app_intro_summary_1), firstView.findViewById<TextView>(R.id.tv_app_intro_summary).text.toString())
        assertEquals(View.GONE, firstView.findViewById<QMUIRoundButton>(R.id.btn_app_intro_goto).visibility)

        val button = last.requireView().findViewById<QMUIRoundButton>(R.id.btn_app_intro_goto)
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        assertTrue(gone == 1)
    }
}
