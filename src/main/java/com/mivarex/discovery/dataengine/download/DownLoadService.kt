/*
 * A base foreground service that takes download tasks and control commands from start intents,
 * keeps them in two synchronized lists, and reports each state change as an app-wide broadcast.
 * onStartCommand posts a 0% notification and gives the parceled task list to initDownloadList. It
 * then sends any "pause", "resume" or "cancel" command to the abstract handlers, calls
 * initFromStart, and stops the service if nothing is queued or running. Subclasses report back
 * through the download* callbacks. Success, failure and cancel drop the task from both lists,
 * start the next task and check again whether the service can stop.
 */
package com.mivarex.discovery.dataengine.download

import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.mivarex.discovery.dataengine.R
import com.mivarex.discovery.dataengine.download.http.HttpDownloadTaskBean
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.NotificationUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import java.util.Collections

/**
 * T has a nullable bound, so every callback and handler accepts null and guards with safe calls.
 */
abstract class DownLoadService<T: DownloadTaskBean?> : Service() {

    /**
     * Set to true just before cancelDownload runs for a "cancel" command, and cleared again by the
     * base startDownloadTask.
     */
    var isCancel: Boolean = false
    /**
     * For HTTP tasks, downloadSuccess moves the file at localPath plus this suffix onto localPath.
     */
    val tempFileSuffix = ".ssj"
    val maxDownNumSameTime = 10
    /**
     * Holds the running tasks, as opposed to the queued ones in downloadTaskList; checkService
     * needs both lists empty before it stops the service.
     */
    val downloadingTasks: MutableList<DownloadTaskBean> = Collections.synchronizedList(ArrayList<DownloadTaskBean>())
    val taskRecord: HashMap<String, Any> by lazy {
        HashMap<String, Any>()
    }
    var pauseType = 1
    /**
     * Assigned on every start command after initDownloadList has run, so it is set before the
     * command handlers and initFromStart run; reading it before the first start command throws.
     */
    lateinit var downloadConfig: DownloadConfig

    /**
     * Queue of known tasks; each call to removeCurrentAndContinue takes the finished task out.
     */
    val downloadTaskList: MutableList<DownloadTaskBean> by lazy {
        Collections.synchronizedList(ArrayList<DownloadTaskBean>())
    }

    fun getTaskList(): List<DownloadTaskBean> {
        return downloadTaskList
    }

    /**
     * Duplicates, judged by equals, are ignored.
     */
    fun addDownloadTask(cosxmlDownLoadBean: DownloadTaskBean) {
        if (downloadTaskList.contains(cosxmlDownLoadBean)) {
            return
        }
        downloadTaskList.add(cosxmlDownLoadBean)
    }

    fun removeDownloadTask(cosxmlDownLoadBean: DownloadTaskBean) {
        downloadTaskList.remove(cosxmlDownLoadBean)
    }

    fun hasTaskInList(): Boolean {
        return downloadTaskList.size != 0
    }

    abstract fun initDownloadList(taskList: ArrayList<T>?)

    override fun onCreate() {
        super.onCreate()
        LogUtils.d("download onCreate")
    }

    /**
     * Id of the latest start command, reused as the foreground notification id so that progress
     * updates replace the same notification.
     */
    var startId = -1
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Null when the intent is null or the extra is missing; initDownloadList must accept that.
        val taskList = intent?.getParcelableArrayListExtra<T>("taskList")
        LogUtils.d("taskList ${taskList?.size ?: 0}")
        this.startId = startId
        // Called on each start command, so the service goes to the foreground before any work
        // begins.
        startForeground(startId, NotificationUtils.getNotification(NotificationUtils.ChannelConfig.DEFAULT_CHANNEL_CONFIG, Utils.Consumer<NotificationCompat.Builder> {
            it.setSmallIcon(R.drawable.ic_notification_small)
            it.setContentTitle(getString(R.string.downloading, "0%"))
            it.setProgress(100,0,false)
            it.setAutoCancel(true)
            it.setNotificationSilent()
        }))
        initDownloadList(taskList)
        // A missing config falls back to the defaults: network type 0, a 10000 ms timeout and no
        // cover.
        val config = intent?.getParcelableExtra<DownloadConfig>("config") ?: DownloadConfig()
        downloadConfig = config
        val bean = intent?.getParcelableExtra<T>("bean")
        val type = intent?.getStringExtra("type")
        // A command needs both a non-empty type and a bean; any other type string is ignored.
        if (!type.isNullOrEmpty() && bean!=null) {
            when (type) {
                "pause" -> pauseDownload(bean)
                "resume" -> resumeDownload(bean)
                "cancel" -> {
                    isCancel = true
                    cancelDownload(bean)
                }
            }
        }
        initFromStart(intent, flags, startId)
        checkService()
        // The system will not recreate the service after killing it, so state lives only as long
        // as the process.
        return START_NOT_STICKY
    }

    abstract fun initFromStart(intent: Intent?, flags: Int, startId: Int)

    abstract fun pauseDownload(task: T?)

    abstract fun resumeDownload(task: T?)

    abstract fun cancelDownload(task: T?): Boolean

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    fun downloadSuccess(downloadTaskBean: T) {
        LogUtils.i("downloadSuccess $downloadTaskBean")
        if (downloadTaskBean is HttpDownloadTaskBean) {
            FileUtils.move(
                downloadTaskBean.localPath + tempFileSuffix,
                downloadTaskBean.localPath
            )
        }
        downloadTaskBean?.downloadState = DownLoadState.DOWNLOAD_SUCCESS
        Utils.getApp().sendBroadcast(getBroadCastIntent(downloadTaskBean, "notifySuccess"))
        removeCurrentAndContinue(downloadTaskBean)
    }

    /**
     * Unlike the other outcomes, a pause keeps the task in both lists and starts nothing new, so a
     * paused task keeps the service alive.
     */
    fun downloadPause(downloadTaskBean: T?, type: Int) {
        LogUtils.i("downloadPause $type $downloadTaskBean")
        downloadTaskBean?.downloadState = DownLoadState.DOWNLOAD_PAUSE
        val broadcastIntent = getBroadCastIntent(downloadTaskBean, "notifyPause")
        broadcastIntent?.putExtra("pause_type", type)
        if (broadcastIntent != null) {
            Utils.getApp().sendBroadcast(broadcastIntent)
        }
    }

    /**
     * progress is the byte count received so far; the logged speed is the change since the last
     * call. Example: total 2000 and progress 500 give 500*100/2000 = 25%.
     */
    fun downloadProgress(downloadTaskBean: T?, progress: Long) {
        if (downloadTaskBean != null) {
            LogUtils.dTag("downloading", "download speed " + (progress - downloadTaskBean.currentLength) + " kb/s")
            downloadTaskBean.downloadState = DownLoadState.DOWNLOADING
            downloadTaskBean.currentLength = progress
            downloadTaskBean.progress = (progress * 100 / downloadTaskBean.total).toInt()
            val notification = NotificationUtils.getNotification(NotificationUtils.ChannelConfig.DEFAULT_CHANNEL_CONFIG, Utils.Consumer<NotificationCompat.Builder> {
                it.setSmallIcon(R.drawable.ic_notification_small)
                it.setContentTitle(getString(R.string.downloading, "${downloadTaskBean.progress}%"))
                it.setProgress(100,downloadTaskBean.progress,false)
                it.setNotificationSilent()
            })
            startForeground(startId, notification)
            Utils.getApp().sendBroadcast(getBroadCastIntent(downloadTaskBean, "notifyProgress"))
        }
    }

    /**
     * The message depends on connectivity at the moment of failure, not on the error string passed
     * in.
     */
    fun downloadFail(downloadTaskBean: T?, error: String) {
        LogUtils.i("downloadFail $error $downloadTaskBean")
        downloadTaskBean?.downloadState = DownLoadState.DOWNLOAD_FAIL
        val broadcastIntent = getBroadCastIntent(downloadTaskBean, "notifyFail")
        if (!NetworkUtils.isConnected()) {
            broadcastIntent?.putExtra("fail_error", StringUtils.getString(R.string.download_fail_no_network));
        } else {
            broadcastIntent?.putExtra("fail_error", StringUtils.getString(R.string.download_fail));
        }

        // Removal only happens for a non-null task, because only then is an intent built.
        if (broadcastIntent != null) {
            Utils.getApp().sendBroadcast(broadcastIntent)

            removeCurrentAndContinue(downloadTaskBean)
        }
    }

    /**
     * The task's downloadState is left unchanged here.
     */
    fun downloadCancel(downloadTaskBean: T?) {
        LogUtils.i("downloadCancel $downloadTaskBean")

        Utils.getApp().sendBroadcast(getBroadCastIntent(downloadTaskBean, "notifyCancel"))

        removeCurrentAndContinue(downloadTaskBean)
    }

    /**
     * Returns null for a null task; otherwise carries the action, a task type flag and the task as
     * Gson JSON.
     */
    fun getBroadCastIntent(task: T?, action: String): Intent? {
        if (task != null) {
            val taskJson = GsonUtils.toJson(task)
            LogUtils.dTag("downloading", "action $action taskJson $taskJson")
            val intent = Intent("com.mivarex.discovery.helper.download.Download")
            intent.putExtra("action", action)
            // 1 for http tasks, 0 otherwise
            intent.putExtra("taskType", if(task is HttpDownloadTaskBean) 1 else 0)
            intent.putExtra("task", taskJson)
            return intent
        }
        return null
    }

    /**
     * checkService runs last, so the service stops only if both lists are still empty after the
     * subclass has had a chance to start another task.
     */
    fun removeCurrentAndContinue(downloadTaskBean: T?) {
        LogUtils.i("removeCurrentAndContinue " + downloadingTasks.contains(downloadTaskBean as DownloadTaskBean?))
        downloadingTasks.remove(downloadTaskBean as DownloadTaskBean?)
        if (downloadTaskBean != null) {
            removeDownloadTask(downloadTaskBean)
        }
        startDownloadTask()
        checkService()
    }

    private fun checkService() {
        LogUtils.i("checkService ${downloadTaskList.size} ${downloadingTasks.size}")
        if (downloadTaskList.size == 0 && downloadingTasks.size == 0) {
            stopSelf()
        }
    }

    /**
     * Overrides that skip super leave isCancel set.
     */
    open fun startDownloadTask() {
        isCancel = false
    }
}
