package com.mivarex.discovery.job.service.download

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.mivarex.discovery.common.config.Constants
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.blankj.utilcode.util.LogUtils
import java.io.File
import java.util.concurrent.Executors

/**
 * Downloads the queued audio tasks of AudioDownLoadManager one after another into the online music
 * folder, reports each through AudioDownLoadCallBack (on the main thread) and stops when the queue
 * is empty.
 */
class AudioDownloadService : Service() {
    private val mExecutor = Executors.newSingleThreadExecutor()
    private val mMainHandler = Handler(Looper.getMainLooper())
    private val mManager by lazy { AudioDownLoadManager.getInstance() }
    private val mCallBack by lazy { AudioDownLoadCallBack.getInstance() }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        ArrayList(mManager.getTaskList()).forEach { task ->
            if (task.downloadState == DownloadTaskBean.DownLoadState.DOWNLOADING ||
                task.downloadState == DownloadTaskBean.DownLoadState.DOWNLOAD_WAITING ||
                task.downloadState == DownloadTaskBean.DownLoadState.DOWNLOAD_SUCCESS) return@forEach
            task.downloadState = DownloadTaskBean.DownLoadState.DOWNLOAD_WAITING
            mExecutor.execute { download(task) }
        }
        return START_NOT_STICKY
    }

    private fun download(task: DownloadTaskBean) {
        task.downloadState = DownloadTaskBean.DownLoadState.DOWNLOADING
        val name = task.url.substringAfterLast('/').substringBefore('?').ifEmpty { "${task.url.hashCode()}.mp3" }
        val file = File(Constants.ONLINE_MUSIC_CACHE_DIR, name)
        try {
            BsVideoService.getInstance().downLoadAudio(task.url).blockingFirst().use { body ->
                file.parentFile?.mkdirs()
                val total = body.contentLength()
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            done += read
                            if (total > 0) {
                                task.progress = (done * 100 / total).toInt()
                                mMainHandler.post { mCallBack.notifyProgress(task) }
                            }
                        }
                    }
                }
            }
            task.localPath = file.absolutePath
            task.progress = 100
            task.downloadState = DownloadTaskBean.DownLoadState.DOWNLOAD_SUCCESS
            mMainHandler.post { finish(task) { mCallBack.notifySuccess(task) } }
        } catch (e: Exception) {
            LogUtils.e("audio download fail ${task.url}", e)
            file.delete()
            task.downloadState = DownloadTaskBean.DownLoadState.DOWNLOAD_FAIL
            mMainHandler.post { finish(task) { mCallBack.notifyFail(e.message ?: "download fail", task) } }
        }
    }

    private fun finish(task: DownloadTaskBean, notify: () -> Unit) {
        mManager.removeDownloadTask(task)
        notify()
        if (!mManager.hasTaskInList()) stopSelf()
    }

    override fun onDestroy() {
        mExecutor.shutdown()
        super.onDestroy()
    }
}
