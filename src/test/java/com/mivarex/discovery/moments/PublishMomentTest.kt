package com.mivarex.discovery.moments

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.blankj.utilcode.util.Utils
import com.mivarex.discovery.R
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.protocol.bsserver.CommonVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.SharedVideoDto
import com.mivarex.discovery.global.AccountTestSupport.toasts
import com.mivarex.discovery.job.service.CloudTransferService
import com.mivarex.discovery.job.service.download.AudioDownloadService
import com.mivarex.discovery.moments.MomentFixtures.app
import com.mivarex.discovery.moments.MomentFixtures.momentRow
import com.mivarex.discovery.moments.MomentFixtures.onWorker
import com.mivarex.discovery.moments.MomentFixtures.recordMoment
import com.mivarex.discovery.moments.MomentFixtures.signIn
import com.mivarex.discovery.moments.MomentFixtures.waitFor
import com.mivarex.discovery.repo.MomentVideoRepo
import com.mivarex.discovery.view.activity.MomentPublishActivity
import com.mivarex.discovery.view.activity.MomentVideoDetailActivity
import com.mivarex.discovery.viewmodel.MomentPublishVM
import com.pritelor.discovery.videoeditor.ShadowTXVideoEditer
import com.pritelor.discovery.videoeditor.ShadowTXVideoInfoReader
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jetbrains.anko.Orientation
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.util.DataSource
import stubs.videoserver.VideoServer

/**
 * Job 7: publishing a clip from the publish screen that its detail's Upload opens reports it to the
 * server, and CloudTransferService uploads cover and video through the COS stand-in to the
 * presigned URLs and ends the upload; with background music asked for, a track from the server
 * goes under the clip first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowTXVideoEditer::class, ShadowTXVideoInfoReader::class], instrumentedPackages = ["com.tencent.ugc", "com.tencent.rtmp", "com.tencent.liteav"])
class PublishMomentTest {

    @Before
    fun setUp() {
        Utils.init(app)
        VideoServer.startForApp()
        // On Wi-Fi, so publishing asks no mobile-data question.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    /** Opens the clip's detail as the album does and taps Upload: the publish screen it starts. */
    private fun openPublishScreen(id: Long): MomentPublishActivity {
        val clip = runBlocking { MomentVideoRepo(app).getVideoVoById(id, false) }!!
        MomentVideoDetailActivity.start(app, Orientation.PORTRAIT, clip, listOf(clip), "moment_all")
        val detail = Robolectric.buildActivity(MomentVideoDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        detail.findViewById<View>(R.id.moment_upload).performClick()
        shadowOf(Looper.getMainLooper()).idle() // the throttled click arrives on the main thread
        return Robolectric.buildActivity(MomentPublishActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** Publishes from the screen with [title] and runs the transfer service it starts. */
    private fun publishAndRunTransfer(screen: MomentPublishActivity, title: String, startId: Int, beforeTransfer: () -> Unit = {}) {
        screen.findViewById<EditText>(R.id.et_share_title).setText(title)
        screen.findViewById<View>(R.id.tv_publish).performClick()
        waitFor("the server to take the report") { screen.isFinishing }
        val transfer = shadowOf(app).nextStartedService
        assertEquals(CloudTransferService::class.java.name, transfer.component?.className)
        beforeTransfer()
        Robolectric.buildService(CloudTransferService::class.java, transfer).create().startCommand(0, startId)
    }

    private fun sharedList(sharkId: String): List<CommonVideoDto.VideoDto> =
        BsVideoService.getInstance().getSharedVideos(SharedVideoDto.Request(sharkId, 0, 0, 20))
            .subscribeOn(Schedulers.io()).blockingFirst().sharedList

    @Test
    fun publishingAClipPutsItsFileOnTheServerAndInTheSharedList() {
        val account = signIn("moments-publish")
        val (id, video) = recordMoment("ace", "match-publish")
        val screen = openPublishScreen(id)

        screen.findViewById<View>(R.id.tv_publish).performClick()
        waitFor("the empty-title toast") { app.getString(R.string.app_share_edit_title_toast) in toasts() }
        Thread.sleep(1000) // one click per 200 ms (clickThrottleFirst), reopened by a timer thread that is late under load
        publishAndRunTransfer(screen, "My best kill", startId = 3)

        waitFor("the clip to be marked as in the cloud") { momentRow(id)?.isCloud == true }
        val published = sharedList(account.sharkId!!).single { it.description == "My best kill" }
        val stored = onWorker { OkHttpClient().newCall(Request.Builder().url(published.videoKey!!).build()).execute().body()!!.bytes() }
        assertArrayEquals(video.readBytes(), stored)
        assertTrue(published.isOpenShare)
    }

    @Test
    fun aFailedUploadShowsItAndLeavesTheClipFreeToPublishAgain() {
        val account = signIn("moments-failure")
        val (id, video) = recordMoment("lost", "match-failure")

        // The clip's file is gone by the time its upload runs.
        publishAndRunTransfer(openPublishScreen(id), "Lost clip", startId = 7) { video.delete() }

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun title() = notifications.getNotification(7)?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString()
        waitFor("the upload-failed notification") { title() == app.getString(R.string.app_share_edit_upload_fail_text) }
        assertFalse(MomentPublishVM.uploadList.contains("lost-md5"))
        assertFalse(momentRow(id)!!.isCloud)
        assertTrue(sharedList(account.sharkId!!).none { it.description == "Lost clip" })
    }

    @Test
    fun publishingWithBackgroundMusicPutsATrackFromTheServerUnderTheClip() {
        signIn("moments-music")
        val (id, video) = recordMoment("music", "match-music")
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.absolutePath), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")

        // The publish screen's background-music box checked: bgm 0, no track picked.
        val screen = openPublishScreen(id)
        screen.findViewById<CheckBox>(R.id.cb_upload_bg_voice).isChecked = true
        publishAndRunTransfer(screen, "With music", startId = 5)
        var audio: Intent? = null
        waitFor("the music download to start") {
            shadowOf(app).nextStartedService?.takeIf { it.component?.className == AudioDownloadService::class.java.name }?.also { audio = it } != null
        }
        Robolectric.buildService(AudioDownloadService::class.java, audio).create().startCommand(0, 1)

        waitFor("the clip to be marked as in the cloud") { momentRow(id)?.isCloud == true }
        val music = File(ShadowTXVideoEditer.last!!.bgmPath!!)
        val served = onWorker { OkHttpClient().newCall(Request.Builder().url(VideoServer.startForApp() + "file/music/" + music.name).build()).execute().body()!!.bytes() }
        assertArrayEquals(served, music.readBytes())
    }

    @Test
    fun aClipWithMusicQueuedBehindAnotherUploadStillGetsItsTrack() {
        signIn("moments-queue")
        val (plainId, _) = recordMoment("plain", "match-queue-plain")
        val (musicId, video) = recordMoment("queued", "match-queue-music")
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.absolutePath), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")

        // Two clips published one after the other, the second with the background-music box checked.
        fun publish(screen: MomentPublishActivity, title: String): Intent {
            screen.findViewById<EditText>(R.id.et_share_title).setText(title)
            screen.findViewById<View>(R.id.tv_publish).performClick()
            waitFor("the server to take the report") { screen.isFinishing }
            return shadowOf(app).nextStartedService
        }
        val plain = publish(openPublishScreen(plainId), "Plain clip")
        val withMusic = openPublishScreen(musicId).let {
            it.findViewById<CheckBox>(R.id.cb_upload_bg_voice).isChecked = true
            publish(it, "Queued with music")
        }
        // The second request reaches the service while the first clip is still uploading.
        val service = Robolectric.buildService(CloudTransferService::class.java, plain).create().startCommand(0, 11).get()
        service.onStartCommand(withMusic, 0, 12)

        var audio: Intent? = null
        waitFor("the queued clip's music download to start") {
            shadowOf(app).nextStartedService?.takeIf { it.component?.className == AudioDownloadService::class.java.name }?.also { audio = it } != null
        }
        Robolectric.buildService(AudioDownloadService::class.java, audio).create().startCommand(0, 1)
        waitFor("the queued clip to be marked as in the cloud") { momentRow(musicId)?.isCloud == true }
        assertTrue(momentRow(plainId)!!.isCloud)
        assertTrue(File(ShadowTXVideoEditer.last!!.bgmPath!!).exists())
    }
}
