/*
 * Runs as a self-rescheduling background job that warns the user about local videos close to
 * expiry. onStartJob checks the hour and then queries MomentDao off the main thread with a date
 * cutoff. If any rows come back, it posts a notification from the UI thread that opens
 * MainHomeActivity. Every run ends by calling schedule again, so the job keeps recurring about
 * every 30 to 35 minutes.
 */
package com.mivarex.discovery.job.service

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName

import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.DateUtil
import com.mivarex.discovery.common.util.notification.NotifyHelper
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.dao.MomentDao
import com.mivarex.discovery.view.activity.MainHomeActivity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.abs

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class CleanVideoNotificationService : JobService() {

    private val mMomentDao: MomentDao by lazy {
        DiscoveryDB.getInstance().momentDao()
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        val c = Calendar.getInstance()
        val timeTag = c.get(Calendar.HOUR_OF_DAY)
        // Hours 3, 4 and 5 are inclusive, so a run at 05:59 can notify and one at 06:00 cannot;
        // outside this window only the rescheduling happens.
        if (timeTag in 3..5) {
            val date = Date(DateUtil.getLastTimeOfDay())
            // The cutoff passed to getGameInfoTrashDatas is six days before the date taken from
            // DateUtil.getLastTimeOfDay().
            val target = DateUtil.getDateByOffset(date, Calendar.DAY_OF_MONTH, -6)
            doAsync {
                val localVideoList = mMomentDao.getGameInfoTrashDatas(target)
                // A null result and an empty result both skip the notification.
                if (!localVideoList.isNullOrEmpty()) {
                        uiThread {
                            LogUtils.i("CleanVideoNotificationService", "JobService task running")
                            val messageID = abs(UUID.randomUUID().hashCode())
                            val title = "你的视频要过期了"
                            val content = "你的视频要过期了，赶快去看看吧"
                            val openIntent = NotifyHelper.buildIntent(Utils.getApp(),
                            MainHomeActivity::class.java)
                             NotifyHelper.buildSimple(messageID, R.drawable.ic_notification_small, title, content, openIntent)
                            .setLockScreenVisibility_2(Notification.VISIBILITY_SECRET)  //锁屏上不显示
                            .setPriority(NotificationManager.IMPORTANCE_HIGH)
                            .setAction(false, false, false)
                            .setHeadup()
                            .setOnGoing_2(false)
                            .show(NotificationManager.IMPORTANCE_HIGH, "Push Message")
                        }
                }

            }
        }
        // This is called on every run, including runs outside the time window, so each job chains
        // into the next.
        schedule(Utils.getApp())
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Returning true asks the system to retry the job if it is stopped before finishing.
        return true
    }

    companion object {
        fun schedule(app: Application) {
            app.getSystemService(JobScheduler::class.java)?.let { jobScheduler ->
                val jobInfo = JobInfo.Builder(342348,
                    ComponentName(app.applicationContext, CleanVideoNotificationService::class.java))
                    .setMinimumLatency(TimeUnit.MINUTES.toMillis(30))
                    .setOverrideDeadline(TimeUnit.MINUTES.toMillis(35))
                    .setBackoffCriteria(30_000, JobInfo.BACKOFF_POLICY_LINEAR)
                    .setPersisted(true)
                    .build()
                // Scheduling with the same job ID replaces any pending job that has that ID, so
                // repeated calls keep a single scheduled job. setPersisted keeps the job across
                // reboots, which the platform allows only with the boot-completed permission.
                jobScheduler.schedule(jobInfo)
            }
        }

    }


}
