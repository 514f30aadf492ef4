package com.mivarex.discovery.view.widget.dialog

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.GridView
import com.mivarex.discovery.R
import com.mivarex.discovery.global.AccountTestSupport
import com.mivarex.discovery.global.GlobalHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShareBoardTest {
    private lateinit var host: Activity

    @Before
    fun setUp() {
        AccountTestSupport.setUp()
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = AccountTestSupport.tearDown()

    private fun click(dialog: android.app.Dialog, id: Int) {
        dialog.findViewById<View>(id).performClick()
        AccountTestSupport.drive { true }
    }

    @Test
    fun copyLinkPutsTheVideoLinkOnTheClipboard() {
        val board = GlobalHelper.showSharePanel(host) {
            title = "Ace"
            shareUri = "http://127.0.0.1/share/42"
        }!!

        click(board, R.id.share_by_link)

        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("http://127.0.0.1/share/42", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(host.getString(R.string.app_shareboard_link_copied) in AccountTestSupport.toasts())
    }

    @Test
    fun shareToWeChatWithoutWeChatSaysItIsNotInstalled() {
        val board = GlobalHelper.showSharePanel(host) { shareUri = "http://127.0.0.1/share/42" }!!

        click(board, R.id.share_to_wechat)

        assertTrue(host.getString(R.string.app_shareboard_not_installed_wechat_text) in AccountTestSupport.toasts())
        assertTrue(board.isShowing)
    }

    @Test
    fun reportFromTheMoreBoardReachesTheServer() {
        ExtraMoreBoard(host).setItem(ExtraMoreBoard.genReportItemData(1L, 1)).show()
        click(ShadowDialog.getLatestDialog(), R.id.item1)

        val report = ShadowDialog.getLatestDialog() as IllegalReportBoard
        val grid = report.findViewById<GridView>(R.id.gv_report_item)
        grid.adapter.getView(0, null, grid).findViewById<View>(R.id.qrb_item).performClick()
        click(report, R.id.qrb_confirm)

        AccountTestSupport.drive { host.getString(R.string.app_comment_tip_resolve_after_reporting) in AccountTestSupport.toasts() }
    }
}
