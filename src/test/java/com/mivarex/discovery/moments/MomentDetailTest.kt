package com.mivarex.discovery.moments

import android.app.Application
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.R
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.moments.MomentFixtures.app
import com.mivarex.discovery.moments.MomentFixtures.momentRow
import com.mivarex.discovery.moments.MomentFixtures.recordMoment
import com.mivarex.discovery.moments.MomentFixtures.waitFor
import com.mivarex.discovery.repo.MomentVideoRepo
import com.mivarex.discovery.view.activity.MomentVideoDetailActivity
import kotlinx.coroutines.runBlocking
import org.jetbrains.anko.Orientation
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job 5: the moment detail screen deletes the shown clip, its row and its files. */
@RunWith(RobolectricTestRunner::class)
// LiteAV's classes carry no stack map frames; instrumenting them has Robolectric write the frames.
@Config(application = Application::class, instrumentedPackages = ["com.tencent.rtmp", "com.tencent.liteav"])
class MomentDetailTest {

    @Before
    fun setUp() {
        Utils.init(app)
        GlobalVM.getInstance() // made on the main thread, as InitApp does
    }

    @Test
    fun deletingTheShownClipRemovesItsRowAndFile() {
        val (id, video) = recordMoment("knock", "match-detail")
        val clip = runBlocking { MomentVideoRepo(app).getVideoVoById(id, false) }!!

        // As the album opens it: the list goes through MomentVM, the intent names the clip.
        MomentVideoDetailActivity.start(app, Orientation.PORTRAIT, clip, listOf(clip), "moment_all")
        val intent = shadowOf(app).nextStartedActivity
        val detail = Robolectric.buildActivity(MomentVideoDetailActivity::class.java, intent).setup().get()

        detail.findViewById<View>(R.id.moment_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the throttled click arrives on the main thread
        val confirm = ShadowDialog.getLatestDialog()
        confirm.findViewById<View>(R.id.qrb_positive).performClick()

        waitFor("the clip to be deleted") { momentRow(id) == null }
        assertNull(momentRow(id))
        assertFalse(video.exists())
        waitFor("the detail screen to close") { detail.isFinishing }
        assertTrue(detail.isFinishing)
    }
}
