package com.mivarex.discovery.job.service

import android.app.NotificationManager
import android.app.job.JobScheduler
import org.robolectric.RuntimeEnvironment
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.mivarex.discovery.moments.MomentFixtures
import com.mivarex.discovery.view.activity.MainHomeActivity
import java.io.File
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Housekeeping: the app schedules the cleaner and the expiry notification at start; the cleaner
 * deletes clips past their age and keeps fresh ones; the notification tells of expiring clips.
 */
@RunWith(RobolectricTestRunner::class)
class HousekeepingTest {

    private val app = RuntimeEnvironment.getApplication()
    private val day = TimeUnit.DAYS.toMillis(1)

    private fun clip(md5: String, age: Long): File {
        Executors.newSingleThreadExecutor().submit {
            DiscoveryDB.getInstance().i19tDao().insertGameInfos(GameInfoEntity(match_md5 = md5, op_date = Date(System.currentTimeMillis() - age)))
        }.get(10, TimeUnit.SECONDS)
        return File(JunkUtil.getFileFolder(app, "sharktime"), "$md5/clip.mp4").apply { parentFile!!.mkdirs(); writeText(md5) }
    }

    @Test
    fun theStartedAppSchedulesTheCleanerAndTheExpiryNotification() {
        // the app under test is InitApp, created as the process starts
        val jobs = app.getSystemService(JobScheduler::class.java).allPendingJobs.map { it.service.className }
        assertTrue(ExpiredVideoCleanService::class.java.name in jobs)
        assertTrue(CleanVideoNotificationService::class.java.name in jobs)
    }

    @Test
    fun atItsHourTheNotificationJobTellsOfExpiringClipsAndOpensMainHome() {
        clip("expiring-match", 7 * day)
        val zone = TimeZone.getDefault()
        try {
            // a zone where it is now 04:xx, inside the job's hours
            val shift = Math.floorMod(4 - ZonedDateTime.now(ZoneOffset.UTC).hour + 12, 24) - 12
            TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(shift)))
            Robolectric.setupService(CleanVideoNotificationService::class.java).onStartJob(null)
            val notes = shadowOf(app.getSystemService(NotificationManager::class.java))
            MomentFixtures.waitFor("the expiry notification") { notes.allNotifications.isNotEmpty() }
            val open = shadowOf(notes.allNotifications.single().contentIntent).savedIntent
            assertEquals(MainHomeActivity::class.java.name, open.component?.className)
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun expiredClipIsDeletedAndFreshOneKept() {
        val old = clip("old-match", 9 * day)
        val fresh = clip("fresh-match", day / 2)

        val service = Robolectric.setupService(ExpiredVideoCleanService::class.java)
        assertTrue(service.onStartJob(null))
        val end = System.currentTimeMillis() + 10_000
        while (!shadowOf(service).isJobFinished && System.currentTimeMillis() < end) Thread.sleep(20)

        assertTrue(shadowOf(service).isJobFinished)
        assertFalse(old.parentFile!!.exists())
        assertTrue(fresh.exists())
    }
}
