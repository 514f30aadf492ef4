package com.mivarex.discovery.global

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.mivarex.discovery.R
import com.mivarex.discovery.bsapi.EntryActivity
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.ShareState
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.job.broadcast.SystemBsAccBR
import com.mivarex.discovery.repo.GlobalTaskRepo
import com.mivarex.discovery.view.activity.GuideToBindXiaomiActivity
import com.mivarex.discovery.view.activity.MainHomeActivity
import com.blankj.utilcode.util.SPUtils
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SignInTest {
    private lateinit var host: Activity
    private val vm get() = GlobalVM.getInstance()

    @Before
    fun setUp() {
        AccountTestSupport.setUp()
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = AccountTestSupport.tearDown()

    private fun <T> onWorker(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun loginPromptSignsInThroughTheAccountAppAndKeepsTheServerAccount() {
        var finished = false
        var error: RespThrowable? = null
        val dialog = vm.showToLoginDialog(host, 0) { e -> error = e; finished = true }!!
        dialog.findViewById<View>(R.id.qrb_positive).performClick()

        AccountTestSupport.drive { finished && vm.hasSignIn() }

        assertNull(error)
        val kept = onWorker { DiscoveryDB.getInstance().acctDao().queryLast() }!!
        assertEquals(vm.getSharkId(), kept.sharkId)
        assertTrue(kept.sharkId!!.startsWith("s"))
        assertFalse(kept.sharkToken.isNullOrEmpty())
    }

    @Test
    fun xiaomiSignInWithoutTheAccountAppSurvivesMainHomesResume() {
        // No account app on this device: sign-in goes through Xiaomi's OAuth.
        shadowOf(AccountTestSupport.app.packageManager).deletePackage("com.mivarex.bsaccount")
        assertNull(AccountTestSupport.signIn(host))

        Robolectric.buildActivity(MainHomeActivity::class.java).setup()
        val end = System.currentTimeMillis() + 2_000
        AccountTestSupport.drive { !vm.hasSignIn() || System.currentTimeMillis() > end }
        assertTrue(vm.hasSignIn())
    }

    @Test
    fun accountAppSignOutSignsTheAppOut() {
        assertNull(AccountTestSupport.signIn(host))

        SystemBsAccBR().onReceive(host, Intent(SystemBsAccBR.LOGOUT))

        AccountTestSupport.drive { !vm.hasSignIn() }
        assertEquals("", vm.getSharkId() ?: "")
    }

    @Test
    fun rejectedTokenKicksTheUserOut() {
        assertNull(AccountTestSupport.signIn(host))
        vm.bindBsServerErrorLd()
        // The server no longer knows the stored token, as after a sign-in on another device.
        onWorker {
            val dao = DiscoveryDB.getInstance().acctDao()
            dao.insertOrUpdate(dao.queryLast()!!.apply { sharkToken = "revoked" })
        }
        var failure: Throwable? = null
        GlobalTaskRepo.getInstance().reportFollowState("s2", true).subscribe({}, { failure = it })

        AccountTestSupport.drive { failure != null && !vm.hasSignIn() }
        assertEquals(ShareState.INVALID_TOKEN, (failure as RespThrowable.SharkApiException).state)
        assertNotNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun accountAppThatNeverAnswersFailsTheLoginAfterTenSeconds() {
        var error: RespThrowable? = null
        vm.requestBsAuthorize(host, delay = 0) { e -> error = e }
        // The SDK's request is dropped: EntryActivity opens with no answer in its intent.
        val request = shadowOf(AccountTestSupport.app).nextStartedActivity
        assertEquals(EntryActivity::class.java.name, request.component?.className)
        AccountTestSupport.openEntry(Intent(host, EntryActivity::class.java))

        AccountTestSupport.drive(15_000) { error != null }
        assertEquals(ShareState.OAUTH_FAIL, (error as RespThrowable.SharkApiException).state)
        assertFalse(vm.hasSignIn())
    }

    @Test
    fun unboundAccountIsGuidedToBindXiaomiAndSignsInOnceBound() {
        SPUtils.getInstance("discovery").put("is_choice_new_user", false)
        var finished = false
        var error: RespThrowable? = null
        vm.requestBsAuthorize(host, delay = 0) { e -> error = e; finished = true }
        AccountTestSupport.drive { shadowOf(AccountTestSupport.app).peekNextStartedActivity()?.action == "sharktime.guidetobindxiaomi.action" }
        val guide = Robolectric.buildActivity(GuideToBindXiaomiActivity::class.java,
            shadowOf(AccountTestSupport.app).nextStartedActivity).setup().get()

        guide.findViewById<View>(R.id.btn_to_bind).performClick()
        AccountTestSupport.drive { true }
        assertEquals("com.mivarex.bsaccount.action.BIND_THIRD_ACCOUNT", shadowOf(AccountTestSupport.app).nextStartedService.action)
        // The account app reports the binding.
        SystemBsAccBR().onReceive(guide, Intent(SystemBsAccBR.ACCOUNT_BOUND).putExtra(SystemBsAccBR.RES_KEY_BIND_XIAOMI, true))

        AccountTestSupport.drive { finished && vm.hasSignIn() }
        assertNull(error)
        assertTrue(guide.isFinishing)
    }

    @Test
    fun returningToTheBindGuideWithoutBindingShowsNoMergeDialog() {
        val guide = Robolectric.buildActivity(GuideToBindXiaomiActivity::class.java,
            Intent(AccountTestSupport.app, GuideToBindXiaomiActivity::class.java)).setup()

        // The user goes to the home screen and comes back without tapping the bind button.
        guide.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(ShadowDialog.getLatestDialog()?.isShowing == true)
        guide.pause().stop().destroy()
    }
}
