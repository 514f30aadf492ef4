package com.mivarex.discovery.dataengine.model.mivarex.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivarex.discovery.global.AccountTestSupport
import com.mivarex.discovery.job.PushMessageMapper
import com.mivarex.discovery.view.activity.OnlineVideoDetailActivity
import com.mivarex.discovery.view.activity.UserCenterActivity
import com.mivarex.push.library.client.PushMessageReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PushReceiverTest {
    private val app get() = AccountTestSupport.app
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun setUp() {
        AccountTestSupport.setUp()
        PushReceiver.initPush(PushMessageMapper)
        AccountTestSupport.drive { true }
    }

    @After
    fun tearDown() = AccountTestSupport.tearDown()

    /** What the push service broadcasts for a pass-through message. */
    private fun passThrough(json: String) = app.sendBroadcast(
        Intent(PushMessageReceiver.ACTION).setPackage(app.packageName)
            .putExtra(PushMessageReceiver.EXTRA_TYPE, PushMessageReceiver.TYPE_PASS_THROUGH)
            .putExtra(PushMessageReceiver.EXTRA_MSG_ID, "m1")
            .putExtra(PushMessageReceiver.EXTRA_DATA, json)
    )

    @Test
    fun eachPushedMessageBecomesANotificationThatOpensItsOwnTarget() {
        passThrough("""{"Type":3,"Title":"Mira posted","SubTitle":"Come and see","TimeStamp":7,"Content":{"SharkID":"s2"}}""")
        passThrough("""{"Type":2,"Title":"New clip","TimeStamp":8,"Content":{"VideoID":"11"}}""")
        AccountTestSupport.drive { notifications.allNotifications.size == 2 }

        fun open(title: String): Intent {
            notifications.allNotifications.single { it.extras.getString("android.title") == title }.contentIntent.send()
            AccountTestSupport.drive { shadowOf(app).peekNextStartedActivity() != null }
            return shadowOf(app).nextStartedActivity
        }
        val user = open("Mira posted")
        assertEquals(UserCenterActivity::class.java.name, user.component?.className)
        assertEquals("s2", user.getBundleExtra("trans_flag_BUNDLE")!!.getString("trans_flag_1"))
        val video = open("New clip")
        assertEquals(OnlineVideoDetailActivity::class.java.name, video.component?.className)
        assertEquals(11L, video.getBundleExtra("trans_flag_BUNDLE")!!.getLong("trans_flag_1"))
    }

    @Test
    fun malformedOrUnknownMessagesPostNothing() {
        passThrough("not json")
        passThrough("""{"Type":42,"Title":"?","TimeStamp":8}""")
        AccountTestSupport.drive { true }

        assertTrue(notifications.allNotifications.isEmpty())
    }
}
