/*
 * Posts and updates notifications on a silent, minimum-importance channel whose id is the package
 * name and whose name is the app label. Each new notification gets the next id counting down from
 * Int.MAX_VALUE, and the map records the id of every built Notification. Callers pass the returned
 * pair back to notify to rebuild and re-post under the same id, then cancel with the latest
 * notification.
 */
package com.mivarex.discovery.common.util

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build

/**
 * Help to create/send/notify/destroy the notification.
 */
class NotificationHelper(context: Context) : ContextWrapper(context) {
  /**
   * Post-decremented on each new post, so the first id is 2147483647 and the next is 2147483646.
   */
  private var noId = Int.MAX_VALUE

  private val notificationIdMap = HashMap<Notification, Int>()
  private val id = packageName
  private val name = resources.getString(applicationInfo.labelRes)
  private val manager by lazy {
    getSystemService(NOTIFICATION_SERVICE) as NotificationManager
  }

  @TargetApi(Build.VERSION_CODES.O)
  private fun createNotificationChannel() {
    val chan = NotificationChannel(id, name, NotificationManager.IMPORTANCE_MIN)
    //VISIBILITY_PRIVATE 锁屏界面隐藏敏感内容
    chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
    //不发声:null,null
    chan.setSound(null, null)
    manager.createNotificationChannel(chan)
  }

  fun sendNotification(builder: Notification.Builder): Pair<Notification, Notification.Builder> {
    createNotificationChannel()
    val notification = builder.build()
    notificationIdMap[notification] = noId
    manager.notify(noId--, notification)
    return Pair(notification, builder)
  }

  fun notify(pair: Pair<Notification, Notification.Builder>?): Pair<Notification, Notification.Builder> {
    return if (pair == null) {
      createNotificationChannel()
      val builder = Notification.Builder(this, id)
      val notification = builder.build()
      notificationIdMap[notification] = noId
      manager.notify(noId--, notification)
      Pair(notification, builder)
    } else {
      val notification = pair.second.build()
      // A pair whose notification is unknown is rebuilt but not posted; a known one re-posts under
      // its original id, and the new Notification is mapped to that id.
      notificationIdMap[pair.first]?.let {
        notificationIdMap[notification] = it
        manager.notify(it, notification)
      }
      Pair(notification, pair.second)
    }
  }

  fun cancelNotification(notification: Notification) {
    notificationIdMap[notification]?.let { manager.cancel(it) }
    notificationIdMap.remove(notification)
  }
}
