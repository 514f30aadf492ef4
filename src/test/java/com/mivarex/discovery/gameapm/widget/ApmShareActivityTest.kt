package com.mivarex.discovery.gameapm.widget

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.gameapm.apmSetUp
import com.mivarex.discovery.gameapm.recordSession
import com.mivarex.discovery.gameapm.waitFor
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.mivarex.discovery.gameapm.R
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config

/**
 * The share screen of a game's APM (opened from the record preview's APM card) shows the last
 * recorded session and saves its picture to the album.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApmShareActivityTest {

    @Before
    fun setUp() {
        apmSetUp()
    }

    private fun savedPictures() =
        File(Constants.SAVE_ALBUM_REMOTE_PATH).listFiles { f -> f.name.startsWith("Sharktime_apm_") }.orEmpty()

    @Test
    fun theShareScreenShowsTheLastSessionAndSavesItsPicture() {
        recordSession(GameInfoEntity(match_md5 = "match-share", package_name = "com.tencent.tmgp.sgame",
            kill = 3, death = 4, assist = 5, game_result = 0, game_score = "10:30", player_role = "hero",
            start_timestamp = 3_000_000, end_timestamp = 3_600_000, game_play_time = "10:00"))

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ApmShareActivity.show(host)
        val share = Robolectric.buildActivity(ApmShareActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val shareView = share.findViewById<ApmShareView>(R.id.apm_share)
        // the best minute of the session: 30 touches + 2 voice + 1 shoulder + 3 sensor
        waitFor("the last session") { shareView.findViewById<TextView>(R.id.tv_apm_max).text.toString() == "36" }
        assertEquals("3/4/5", shareView.findViewById<TextView>(R.id.tv_kda).text.toString().substringAfterLast(" "))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the picture is taken a second after opening
        val already = savedPictures().size
        share.findViewById<View>(R.id.iv_local).performClick()
        waitFor("the saved picture") { savedPictures().size > already }
        // the save ends with a toast, posted from its coroutine: let it show within this test
        waitFor("the saved toast") { ShadowToast.shownToastCount() > 0 }
    }

    @Test
    fun aPictureThatCannotBeSavedIsNotReportedAsSaved() {
        // No album folder can be made: a plain file stands where it would go.
        File(Constants.SAVE_ALBUM_REMOTE_PATH).run { deleteRecursively(); parentFile!!.mkdirs(); writeText("") }

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ApmShareActivity.show(host)
        val share = Robolectric.buildActivity(ApmShareActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the picture is taken a second after opening
        assertNotNull(share.findViewById<ImageView>(R.id.iv_img).drawable)
        share.findViewById<View>(R.id.iv_local).performClick()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

        assertEquals(0, ShadowToast.shownToastCount())
        File(Constants.SAVE_ALBUM_REMOTE_PATH).delete()
    }
}
