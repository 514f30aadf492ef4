/*
 * Holds one shared, lazily created list of download tasks and starts AudioDownloadService. Adding
 * a task skips one already present by equals.
 */
package com.mivarex.discovery.job.service.download

import android.content.Context
import android.content.Intent

class AudioDownLoadManager {
    companion object {
        private val LOCK_OBJ = Any()
        private val downloadManager by lazy { AudioDownLoadManager() }
        fun getInstance(): AudioDownLoadManager {
            synchronized(LOCK_OBJ) {
                return downloadManager
            }
        }
    }

    private val downloadTaskList by lazy {
        ArrayList<DownloadTaskBean>()
    }

    fun addDownloadTask(downloadTaskBean: DownloadTaskBean) {
        if (downloadTaskList.contains(downloadTaskBean)) return
        downloadTaskList.add(downloadTaskBean)
    }

    fun removeDownloadTask(downloadTaskBean: DownloadTaskBean) {
        if (downloadTaskList.contains(downloadTaskBean))
            downloadTaskList.remove(downloadTaskBean)
    }

    fun hasTaskInList():Boolean {
        return downloadTaskList.size != 0
    }

    fun getTaskList():ArrayList<DownloadTaskBean> {
        // Returns the live list, not a copy, so changes made by callers show up here.
        return downloadTaskList
    }

    /**
     * Only sends the start intent to the service.
     */
    fun startDownload(context: Context,) {
        val intent = Intent(context, AudioDownloadService::class.java)
        context.startService(intent)
    }
}
