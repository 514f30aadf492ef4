package com.mivarex.discovery.job.service

import android.app.job.JobScheduler
import org.robolectric.RuntimeEnvironment
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.mivarex.discovery.global.GlobalHelper
import java.io.File
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Housekeeping: the clean task is scheduled at start; the cleaner deletes clips past their age and keeps fresh ones. */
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
    fun startCleanTaskSchedulesTheCleaner() {
        GlobalHelper.startCleanTask()
        val jobs = app.getSystemService(JobScheduler::class.java).allPendingJobs
        assertTrue(jobs.any { it.service.className == ExpiredVideoCleanService::class.java.name })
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
