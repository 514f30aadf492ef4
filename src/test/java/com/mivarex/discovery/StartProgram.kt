package com.mivarex.discovery

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import com.mivarex.discovery.view.activity.MainHomeActivity
import com.mivarex.discovery.view.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.videoserver.VideoServer

/**
 * The README's start command (mvn -q test -Dtest=StartProgram): the video server stand-in on
 * 127.0.0.1, InitApp, SplashActivity, the agreement (agreed), the intro clip, then MainHomeActivity;
 * prints the texts each screen shows. Its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner::class)
class StartProgram {

    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun texts(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString().replace('\n', ' ')
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
    }

    private fun show(screen: String, root: View, dialog: Dialog?) {
        println("== $screen")
        mutableListOf<String>().also { texts(root, it) }.forEach { println("   $it") }
        if (dialog?.isShowing == true) {
            println("== dialog on $screen")
            mutableListOf<String>().also { texts(dialog.window!!.decorView, it) }.forEach { println("   $it") }
        }
    }

    @Test
    fun start() {
        println("video server stand-in: ${VideoServer.startForApp()}")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val agreement = ShadowDialog.getLatestDialog()
        show("SplashActivity", splash.window.decorView, agreement)

        println("-> agree")
        agreement?.findViewById<View>(R.id.qrb_positive)?.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        println("-> intro clip played to its end")
        shadowOf(splash.findViewById<VideoView>(R.id.vs_intro_video_inflated)).onCompletionListener.onCompletion(null)

        val home = Robolectric.buildActivity(MainHomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        settle(3000)
        show("MainHomeActivity", home.window.decorView, ShadowDialog.getLatestDialog()?.takeIf { it !== agreement })
    }
}
