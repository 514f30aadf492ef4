package com.mivarex.discovery.view.gamespace

import android.app.AlertDialog
import android.app.Application
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerGlobal
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.discovery.gamespaceview.R
import com.mivarex.discovery.R as AppR
import com.mivarex.discovery.global.AccountTestSupport
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.view.widget.dialog.ShareBoard
import com.mivarex.discovery.gamespaceview.pojo.GameSpaceLandscapeVideoVo
import com.mivarex.discovery.gamespaceview.view.PlayVideoView
import com.mivarex.gamelauncher.IWindowOverlay
import com.mivarex.gamelauncher.IWindowOverlayCallback
import com.mivarex.player.core.ShadowTXVodPlayer
import org.junit.After
import org.junit.Assert.assertEquals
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
import com.mivarex.discovery.view.activity.texts

/**
 * The game launcher binds GameSpaceViewService, hands the overlay callback its window and asks it
 * to show: the game space view comes up in that window with the videos of the video server;
 * without the agreement the launcher is told, or on show the agreement dialog opens; signed out, a
 * like asks to sign in and share opens the share board.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowTXVodPlayer::class])
class GameSpaceViewServiceTest {

    private lateinit var app: Application
    private val prepared = mutableListOf<Boolean>()
    private val toLauncher = mutableListOf<Int>()

    /** The launcher's side of the AIDL pair. */
    private val overlay = object : IWindowOverlay.Stub() {
        override fun viewPrepare(need: Boolean) { prepared += need }
        override fun setButtonBitmap(bitmap: Bitmap?) {}
        override fun callback(msg: Message) { toLauncher += msg.what }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        VideoServer.startForApp()
    }

    @After
    fun tearDown() = GameSpaceHelper.getInstance().onUnbind()

    private fun bind(): IWindowOverlayCallback {
        val intent = Intent().setComponent(ComponentName(app, GameSpaceViewService::class.java))
        val service = Robolectric.buildService(GameSpaceViewService::class.java, intent).create().get()
        return IWindowOverlayCallback.Stub.asInterface(service.onBind(intent))
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) // lets the app's delays run out
            Thread.sleep(20)
        }
    }

    private fun shownVideos(): List<GameSpaceLandscapeVideoVo> =
        WindowManagerGlobal.getInstance().windowViews.filterIsInstance<PlayVideoView>()
            .flatMap { view ->
                val rv = view.findViewById<RecyclerView>(R.id.rv_landscape_recommend)
                (rv?.adapter as? MultiTypeAdapter)?.items.orEmpty().filterIsInstance<GameSpaceLandscapeVideoVo>()
            }

    @Test
    fun theLauncherGetsTheGameSpaceViewWithTheServersVideos() {
        SPUtils.getInstance("discovery").put("user_agreement_and_policy_summary", true, true)
        SPUtils.getInstance("discovery").put("network_access_state", true, true)
        val callback = bind()

        callback.onActivityCreated(overlay, WindowManager.LayoutParams(), Rect(0, 0, 2400, 1080))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true), prepared)

        callback.show(1)
        waitFor("the server's videos") { shownVideos().isNotEmpty() }
        // the recommend channel lists the server's public videos, most played first
        assertTrue(shownVideos().map { it.title }.toString(), shownVideos().any { it.title == "Sniper from the hill" })
    }

    @Test
    fun withoutTheAgreementTheLauncherIsToldAndNothingShows() {
        SPUtils.getInstance("discovery").put("user_agreement_and_policy_summary", false, true)
        val callback = bind()
        callback.onActivityCreated(overlay, WindowManager.LayoutParams(), Rect(0, 0, 2400, 1080))
        callback.onResume()
        shadowOf(Looper.getMainLooper()).idle()

        // WHAT_PERMISSION_DENIED goes back over the launcher's own interface
        assertEquals(listOf(1002), toLauncher)
        assertTrue(shownVideos().isEmpty())
    }

    @Test
    fun showingWithoutTheAgreementOpensItsDialogAndAgreeingStoresIt() {
        SPUtils.getInstance("discovery").put("user_agreement_and_policy_summary", false, true)
        val callback = bind()
        callback.onActivityCreated(overlay, WindowManager.LayoutParams(), Rect(0, 0, 2400, 1080))
        callback.show(1)
        shadowOf(Looper.getMainLooper()).idle()

        // the game space opens GameSpaceShowDialogActivity with the agreement dialog
        val started = shadowOf(app).nextStartedActivity
        assertEquals(GameSpaceShowDialogActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(GameSpaceShowDialogActivity::class.java, started).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(GlobalHelper.isProtocolAgreed())
        assertTrue(activity.isFinishing)
    }

    /** Clicks [id] in the first video of the game space and opens the dialog activity it starts. */
    private fun clickAndOpenDialog(id: Int): android.app.Dialog {
        val rv = WindowManagerGlobal.getInstance().windowViews.filterIsInstance<PlayVideoView>()
            .firstNotNullOf { it.findViewById<RecyclerView>(R.id.rv_landscape_recommend) }
        waitFor("the first video's view") { rv.findViewHolderForAdapterPosition(0) != null }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(id).performClick()
        waitFor("the dialog activity") { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(GameSpaceShowDialogActivity::class.java.name, started.component?.className)
        Robolectric.buildActivity(GameSpaceShowDialogActivity::class.java, started).setup()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun signedOutALikeAsksToSignInAndShareCopiesTheVideoLink() {
        AccountTestSupport.setUp()
        SPUtils.getInstance("discovery").put("user_agreement_and_policy_summary", true, true)
        SPUtils.getInstance("discovery").put("network_access_state", true, true)
        val callback = bind()
        callback.onActivityCreated(overlay, WindowManager.LayoutParams(), Rect(0, 0, 2400, 1080))
        callback.show(1)
        waitFor("the server's videos") { shownVideos().isNotEmpty() }

        val login = clickAndOpenDialog(R.id.lav_landscape_item_like)
        assertTrue(login.isShowing)
        assertTrue(texts(login.window!!.decorView).contains(app.getString(AppR.string.app_common_acct_dialog_login_msg_text)))

        val share = clickAndOpenDialog(R.id.layout_landscape_share) as ShareBoard
        assertTrue(share.isShowing)
        share.findViewById<View>(AppR.id.share_by_link).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(shownVideos().first().shareUrl, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.startsWith(VideoServer.startForApp()))
    }
}
