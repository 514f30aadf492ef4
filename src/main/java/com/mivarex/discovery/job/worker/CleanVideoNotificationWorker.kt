/*
 * Background work that posts one high-priority, heads-up notification telling the user their
 * videos are about to expire, then reports success.
 */
package com.mivarex.discovery.job.worker

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.notification.NotifyHelper
import java.util.UUID
import kotlin.math.abs

class CleanVideoNotificationWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // Takes a new random id from a UUID on each run rather than a constant.
        val notifyId = UUID.randomUUID().hashCode()
        NotifyHelper.buildSimple(
            abs(notifyId), R.drawable.ic_notification_small,
            "你的视频要过期了","你的视频要过期了，赶快去看看吧",null

        )
            .setLockScreenVisibility(Notification.VISIBILITY_SECRET)
            .setPriority(NotificationManager.IMPORTANCE_HIGH)
            .setAction(false, false, false)
            .setHeadup() .setOnGoing(false)
            .show(NotificationManager.IMPORTANCE_HIGH, "Push Message")

        // No failure or retry result exists here; once the notification chain returns, the work is
        // marked successful.
        return Result.success()
    }

}
