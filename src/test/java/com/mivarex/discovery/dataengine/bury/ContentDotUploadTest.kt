package com.mivarex.discovery.dataengine.bury

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.common.util.BuriedPointUtil
import com.mivarex.analyticssdk.BsAnalyticsConfigure
import com.mivarex.analyticssdk.BsEventAgent
import com.mivarex.analyticssdk.d.SdkStorage
import com.mivarex.analyticssdk.d.SdkUtils
import com.mivarex.analyticssdk.d.TaskQueue
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A dot goes the app's way: ContentClick → BuriedPointUtil → BsEventAgent, which
 * stores it; the SDK's upload task then sends it to the upload address (a server on 127.0.0.1)
 * and counts it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContentDotUploadTest {

    private lateinit var app: Application
    private lateinit var server: HttpServer
    private val received = CopyOnWriteArrayList<String>()
    private var answer = 200

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        resetStatics()
        // the user agreed to the policy and to network access, as the agreement dialog stores it
        SPUtils.getInstance("discovery").put("user_agreement_and_policy_summary", true, true)
        SPUtils.getInstance("discovery").put("network_access_state", true, true)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/upload") { ex ->
                received.add(ex.requestBody.readBytes().toString(Charsets.UTF_8))
                ex.sendResponseHeaders(answer, -1)
                ex.close()
            }
            start()
        }
        // as GlobalVM.initBsAnalytics starts the SDK
        BsAnalyticsConfigure.getInstance(app).setLogEnable(false).init(app)
            .setHasUserProtocal(true).setTrackEnable(true)
        app.sendBroadcast(Intent("action_update_event_config")
            .putExtra("upload_url", "http://127.0.0.1:${server.address.port}/upload")
            .putExtra("event_config", "{\"${BuriedEventEnum.CONTENT_CLICK.eventId}\": 20}"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The SDK and BuriedPointUtil keep an earlier test's application and consent check in statics. */
    private fun resetStatics() {
        fun reset(cls: Class<*>, name: String, value: Any?) =
            cls.getDeclaredField(name).run { isAccessible = true; set(null, value) }
        reset(BsAnalyticsConfigure::class.java, "instance", null)
        reset(BsEventAgent::class.java, "instance", null)
        reset(SdkStorage::class.java, "sDb", null)
        reset(SdkStorage::class.java, "sContext", app)
        reset(BuriedPointUtil::class.java, "isCanDot", false)
        reset(BuriedPointUtil::class.java, "mLastCheckPermissionMs", 0L)
    }

    @After
    fun tearDown() = server.stop(0)

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun aClickDotIsStoredThenUploadedAndCounted() {
        ContentClick.dot(ContentClick.BuriedData(contentProvider = "sharktime", contentId = "4242", contentType = "video",
            scenario = "newsfeed", channelId = "square_kpl", jumpPage = ContentClick.JUMP_PAGE_FIRST_PAGE))
        waitFor("the stored dot") { SdkStorage.countEvents(app, 20) == 1 }

        // a refused upload keeps the dot for the next run and counts nothing
        answer = 500
        app.sendBroadcast(Intent("action_upload_event_data"))
        shadowOf(Looper.getMainLooper()).idle()
        waitFor("the first upload attempt") { received.size == 1 }
        TaskQueue.submit {}.get()
        assertEquals(1, SdkStorage.countEvents(app, 20))
        assertEquals(0L, SdkUtils.totalForPriority20(app))

        answer = 200
        app.sendBroadcast(Intent("action_upload_event_data"))
        shadowOf(Looper.getMainLooper()).idle()
        waitFor("the second upload") { received.size == 2 }
        TaskQueue.submit {}.get()

        val sent = JSONArray(received.last()).getJSONObject(0)
        assertEquals(BuriedEventEnum.CONTENT_CLICK.eventId, sent.getLong("event_id"))
        assertTrue(sent.getString("content"), sent.getString("content").contains("\"content_id\":\"4242\""))
        assertEquals(0, SdkStorage.countEvents(app, 20))
        assertEquals(1L, SdkUtils.totalForPriority20(app))
    }
}
