package com.mivarex.discovery.view.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.RectF
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.discovery.R
import com.mivarex.discovery.common.adapter.MultiDataBindBinder
import com.mivarex.discovery.databinding.SharedItemVideo
import com.mivarex.discovery.global.AccountTestSupport
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.moments.MomentFixtures
import com.mivarex.discovery.pojo.CommonUserVo
import com.mivarex.discovery.pojo.SelfVideoVo
import com.mivarex.discovery.repo.UserCenterRepo
import com.mivarex.discovery.view.fragment.UserCenterFragment
import com.mivarex.discovery.view.fragment.UserItemSharedFragment
import com.mivarex.discovery.view.widget.ZoomImageView
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserCenterTest {
    private lateinit var host: Activity

    @Before
    fun setUp() {
        AccountTestSupport.setUp()
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /** The screens a test opened; their late answers must not reach the next test (a sign-in there makes them the user's own). */
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        opened.forEach { it.destroy() }
        AccountTestSupport.tearDown()
    }

    /** Opens the screen [start] asked for, as the system would. */
    private inline fun <reified T : Activity> open(start: () -> Unit): T {
        start()
        val intent = shadowOf(AccountTestSupport.app).nextStartedActivity
        return Robolectric.buildActivity(T::class.java, intent).setup().also { opened += it }.get()
    }

    /** Runs the app until [act] asks for a screen's result that [matches], and gives its intent. */
    private fun startedForResult(act: Activity, matches: (Intent) -> Boolean): Intent {
        var found: Intent? = null
        AccountTestSupport.drive { shadowOf(act).nextStartedActivityForResult?.intent?.takeIf(matches)?.also { found = it } != null }
        return found!!
    }

    @Test
    fun userCentreShowsTheServersProfile() {
        val act = open<UserCenterActivity> { UserCenterActivity.start(AccountTestSupport.app, "s2") }
        val nickname = act.findViewById<TextView>(R.id.tv_toolbar_nickname)

        AccountTestSupport.drive { nickname.text?.toString() == "Mira" }
    }

    @Test
    fun aUserCentreLinkPassesOnTheTabItNames() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("discovery://act/user_center?shark_id=s2&select_index=1"))
        val act = Robolectric.buildActivity(UserCenterActivity::class.java, link).setup().also { opened += it }.get()

        // The user centre is given the tab index from the link.
        assertEquals(1, act.supportFragmentManager.fragments.filterIsInstance<UserCenterFragment>().single().requireArguments().getInt("trans_flag_2"))
    }

    @Test
    fun followingSomeoneFromTheirUserCentreListsThemInMyFollowing() {
        assertNull(AccountTestSupport.signIn(host))
        val me = GlobalVM.getInstance().getSharkId()!!
        val other = open<UserCenterActivity> { UserCenterActivity.start(AccountTestSupport.app, "s3") }
        val nickname = other.findViewById<TextView>(R.id.tv_toolbar_nickname)
        AccountTestSupport.drive { nickname.text?.toString() == "Koto" }

        other.findViewById<android.view.View>(R.id.qrb_follow).performClick()
        AccountTestSupport.drive { other.findViewById<android.view.View>(R.id.qrb_follow).isSelected.not() }

        val relations = open<RelationActivity> { RelationActivity.startFollowing(host, me, true) }
        val list = relations.findViewById<RecyclerView>(R.id.rv_container)
        AccountTestSupport.drive { (list.adapter as MultiTypeAdapter).items.isNotEmpty() }
        val followed = (list.adapter as MultiTypeAdapter).items.map { (it as CommonUserVo).sharkId }
        assertEquals(listOf("s3"), followed)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun myUnsharedVideoIsMarkedNotPublicInMyUserCentre() {
        // Ranger's "Private practice" (video 105) is on the server but not shared to the square.
        val me = MomentFixtures.signIn("ranger").sharkId!!
        val centre = open<UserCenterActivity> { UserCenterActivity.start(AccountTestSupport.app, me) }
        val list = { centre.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<UserItemSharedFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv_container) }
        val at = { (list()?.adapter as? MultiTypeAdapter)?.items.orEmpty().indexOfFirst { (it as SelfVideoVo).id == 105L } }
        // The list refreshes itself a second after it shows.
        AccountTestSupport.drive { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); at() >= 0 }
        list()!!.scrollToPosition(at())
        AccountTestSupport.drive { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); list()!!.findViewHolderForAdapterPosition(at()) != null }
        val row = (list()!!.findViewHolderForAdapterPosition(at()) as MultiDataBindBinder<*, *>.VH).viewData as SharedItemVideo
        assertEquals(centre.getString(R.string.app_user_center_not_public),
            row.btnUnPublic.takeIf { it.visibility == View.VISIBLE }?.text.toString())
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun aSkinPictureIsCroppedAndUploadedOnMobileDataAsMyBackground() {
        assertNull(AccountTestSupport.signIn(host))
        val me = GlobalVM.getInstance().getSharkId()!!
        shadowOf(AccountTestSupport.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        shadowOf(AccountTestSupport.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        val centre = open<UserCenterActivity> { UserCenterActivity.start(AccountTestSupport.app, me) }
        centre.findViewById<View>(R.id.ib_skin).performClick()
        // The gallery gives a phone-sized picture: a landscape game screenshot of this 1080x2400 phone.
        val picture = File(AccountTestSupport.app.cacheDir, "skin.png").also { ImageIO.write(BufferedImage(2400, 1080, BufferedImage.TYPE_INT_RGB), "png", it) }
        val pick = startedForResult(centre) { it.action == Intent.ACTION_PICK }
        shadowOf(centre).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        val crop = startedForResult(centre) { it.component?.className == UserSkinActivity::class.java.name }
        val skin = Robolectric.buildActivity(UserSkinActivity::class.java, crop).setup().get()

        skin.findViewById<View>(R.id.btn_finish).performClick()
        AccountTestSupport.drive { skin.isFinishing }
        shadowOf(centre).receiveResult(crop, shadowOf(skin).resultCode, shadowOf(skin).resultIntent)
        // On mobile data the upload first warns, with one dialog (Robolectric lists it per show()); going on uploads.
        val warnings = { ShadowDialog.getShownDialogs().filter { centre.getString(R.string.app_common_network_env_mobiledata) in texts(it.window!!.decorView) }.distinct() }
        AccountTestSupport.drive { warnings().any { it.isShowing } }
        warnings().single().findViewById<View>(R.id.qrb_positive).performClick()

        AccountTestSupport.drive { centre.getString(R.string.app_user_skin_set_success) in AccountTestSupport.toasts() }
        // The server now gives my profile the cropped band as its background.
        val background = UserCenterRepo().getUserProfile(me).blockingFirst().userBackground!!
        val uploaded = OkHttpClient().newCall(Request.Builder().url(background).build()).execute().body()!!.byteStream().use { ImageIO.read(it) }
        assertEquals(listOf(960, 348), listOf(uploaded.width, uploaded.height))
        assertEquals(1, warnings().size)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun draggingAFittedSkinPictureSidewaysLeavesItInItsFrame() {
        // A landscape screenshot fills the crop screen's width and no more.
        val picture = File(AccountTestSupport.app.cacheDir, "wide.png").also { ImageIO.write(BufferedImage(2400, 1080, BufferedImage.TYPE_INT_RGB), "png", it) }
        val skin = Robolectric.buildActivity(UserSkinActivity::class.java,
            Intent(AccountTestSupport.app, UserSkinActivity::class.java).putExtra("trans_flag_1", picture.absolutePath)).setup().also { opened += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val image = skin.findViewById<ZoomImageView>(R.id.zoom_img)
        val shown = { image.drawable.run { RectF(0f, 0f, intrinsicWidth.toFloat(), intrinsicHeight.toFloat()) }.also { image.imageMatrix.mapRect(it) } }
        val fitted = shown()

        // A slow drag of 400 px to the right, lifted without a fling.
        listOf(Triple(MotionEvent.ACTION_DOWN, 0L, 300f), Triple(MotionEvent.ACTION_MOVE, 500L, 700f), Triple(MotionEvent.ACTION_UP, 1000L, 700f))
            .forEach { (action, at, x) -> image.dispatchTouchEvent(MotionEvent.obtain(0, at, action, x, 1000f, 0)) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0f, fitted.left, 1f)
        assertEquals(0f, shown().left, 1f)
        assertEquals(fitted.top, shown().top, 1f)
    }
}
