package com.mivarex.discovery.global

import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.bsapi.EntryActivity
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.mivarex.oauth.BSAcctOauthObservable
import com.mivarex.discovery.dataengine.model.mivarex.oauth.BSAcctOauthService
import com.mivarex.discovery.dataengine.model.mivarex.server.LiveDataEngine
import org.robolectric.android.controller.ActivityController
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.videoserver.VideoServer

/** What the account tests share: the server stand-in, the app set up as InitApp does, and sign-in. */
object AccountTestSupport {
    val app: Application get() = RuntimeEnvironment.getApplication()
    private val entries = ArrayList<ActivityController<EntryActivity>>()

    fun setUp() {
        VideoServer.startForApp()
        Utils.init(app)
        // The account app is installed and new enough to bind Xiaomi, so sign-in goes through the
        // account SDK; the user already chose not to bind, so no guide page is shown.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.mivarex.bsaccount"
            versionCode = 8
            applicationInfo = ApplicationInfo().apply { packageName = "com.mivarex.bsaccount" }
        })
        SPUtils.getInstance("discovery").put("is_choice_new_user", true)
        // The singletons outlive a test: start each one signed out, with no SDK bound to an old app.
        BSAcctOauthService.getInstance().mSharkApi = null
        BSAcctOauthObservable.getInstance().deleteObservers()
        // A server error posted as an earlier test ended is dropped with its looper queue, and its
        // LiveData then never posts again: start from a new LiveDataEngine.
        LiveDataEngine::class.java.getDeclaredField("sEngine").run { isAccessible = true; set(null, null) }
        repostStuckAccount()
        GlobalVM.getInstance().loginOut()
        drive { !GlobalVM.getInstance().hasSignIn() }
    }

    /**
     * The account LiveData (Room's) of the GlobalVM singleton can likewise hold a value whose post was
     * dropped with an earlier test's looper queue, and then posts nothing more: post it again.
     */
    fun repostStuckAccount() {
        shadowOf(Looper.getMainLooper()).idle() // a post of this test is delivered now; one still pending is stuck
        val ld = GlobalVM::class.java.getDeclaredField("mAcctLd").run { isAccessible = true; get(GlobalVM.getInstance()) }
        fun field(name: String) = androidx.lifecycle.LiveData::class.java.getDeclaredField(name).apply { isAccessible = true }
        val pending = field("mPendingData").get(ld)
        if (pending === field("NOT_SET").get(null)) return
        field("mPendingData").set(ld, field("NOT_SET").get(null))
        androidx.lifecycle.LiveData::class.java.getDeclaredMethod("postValue", Any::class.java).apply { isAccessible = true }.invoke(ld, pending)
    }

    /** Opens EntryActivity with [intent]; it is destroyed (its timeout timer stopped) by [tearDown]. */
    fun openEntry(intent: android.content.Intent) {
        entries += Robolectric.buildActivity(EntryActivity::class.java, intent).create()
    }

    fun tearDown() {
        entries.forEach { it.destroy() }
        entries.clear()
    }

    /**
     * Runs the main looper, and opens each EntryActivity the account SDK starts (as the account app's
     * answer would), until [done] holds.
     */
    fun drive(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMs
        do {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            // The answer is opened once the login request listens for it, as the account app
            // answers only after the app has asked.
            val next = shadowOf(app).peekNextStartedActivity()
            if (next?.component?.className == EntryActivity::class.java.name &&
                BSAcctOauthObservable.getInstance().countObservers() > 0) {
                openEntry(shadowOf(app).nextStartedActivity)
            }
            Thread.sleep(20)
        } while (!done())
    }

    /**
     * The texts of the toasts shown in this test (ToastUtils shows them in its own view, not through
     * Toast.setText); one that an earlier test started may land among them, so look for yours.
     */
    fun toasts(): List<String?> = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).shownToasts
        .map { it.view?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() }

    /** Signs in from the login prompt of [host] and returns what the login callback got. */
    fun signIn(host: Activity): RespThrowable? {
        var finished = false
        var error: RespThrowable? = null
        GlobalVM.getInstance().go2Login(host, 0) { e ->
            error = e
            finished = true
        }
        drive { finished }
        drive { GlobalVM.getInstance().hasSignIn() || error != null }
        return error
    }
}
