package com.mivarex.discovery.view.activity

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.mivarex.discovery.R
import com.mivarex.discovery.global.AccountTestSupport
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.CommonUserVo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UserCenterTest {
    private lateinit var host: Activity

    @Before
    fun setUp() {
        AccountTestSupport.setUp()
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @After
    fun tearDown() = AccountTestSupport.tearDown()

    /** Opens the screen [start] asked for, as the system would. */
    private inline fun <reified T : Activity> open(start: () -> Unit): T {
        start()
        val intent = shadowOf(AccountTestSupport.app).nextStartedActivity
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    @Test
    fun userCentreShowsTheServersProfile() {
        val act = open<UserCenterActivity> { UserCenterActivity.start(AccountTestSupport.app, "s2") }
        val nickname = act.findViewById<TextView>(R.id.tv_toolbar_nickname)

        AccountTestSupport.drive { nickname.text?.toString() == "Mira" }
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
}
