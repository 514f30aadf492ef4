/*
 * Collects download tasks and hands them to HttpDownloadService through explicit
 * foreground-service intents. Tasks queue up through addDownloadTask until startDownload sends the
 * whole batch and empties the queue. Resume, pause and cancel each send a single task right away.
 * One shared instance holds the queue.
 */
package com.mivarex.discovery.dataengine.download

import android.content.ComponentName
import android.content.Intent
import com.blankj.utilcode.util.Utils

class DownLoadManager {
    companion object{
        private val LOCK_OBJ = Any()
        @get:JvmName("instance")
        private val instance by lazy {
            DownLoadManager()
        }
        fun getInstance() = synchronized(LOCK_OBJ){
            instance
        }
    }

    private val downloadTaskList by lazy {
        ArrayList<DownloadTaskBean>()
    }


    /**
     * A task equal to one already queued is ignored.
     */
    fun addDownloadTask(cosxmlDownLoadBean: DownloadTaskBean){
        if (downloadTaskList.contains(cosxmlDownLoadBean)){
            return
        }
        downloadTaskList.add(cosxmlDownLoadBean)
    }

    /**
     * The service gets a copy of the queue, so the clear that follows cannot empty what was sent.
     * Tasks added later wait for the next call.
     */
    fun startDownload(downloadConfig:DownloadConfig = DownloadConfig()){
        Utils.getApp().startForegroundService(httpDownloadServiceIntent()
                .putExtra("config",downloadConfig)
                .putExtra("taskList",ArrayList(downloadTaskList)))
        downloadTaskList.clear()
    }

    fun resume(downloadTaskBean: DownloadTaskBean?) = sendCmdToService("resume",downloadTaskBean)

    fun pause(downloadTaskBean: DownloadTaskBean?) = sendCmdToService("pause",downloadTaskBean)

    fun cancel(downloadTaskBean: DownloadTaskBean?) = sendCmdToService("cancel",downloadTaskBean)

    private fun sendCmdToService(cmd :String,downloadTaskBean: DownloadTaskBean?){
        // A null task sends nothing.
        downloadTaskBean?.let {

            when(cmd){
                "resume" -> {
                    // Resume goes out as a one-task batch with config (1, needCover = false). The
                    // caller's bean itself is set to download_waiting before it is sent.
                    Utils.getApp().startForegroundService(httpDownloadServiceIntent()
                            .putExtra("type",cmd)
                            .putExtra("config",DownloadConfig(1, needCover = false))
                            .putExtra("taskList",arrayListOf(downloadTaskBean.apply {
                                this.downloadState = "download_waiting"
                            })))
                }
                else ->{
                    // Pause and cancel pass the command in type and the task in bean, unlike batch
                    // starts, which carry no type.
                    Utils.getApp().startForegroundService(httpDownloadServiceIntent()
                            .putExtra("type",cmd)
                            .putExtra("bean",downloadTaskBean))
                }
            }
        }
    }

    private fun httpDownloadServiceIntent() = Intent("com.mivarex.discovery.httpdownload").apply {
        // The component is fixed, so the intent reaches only this service class in that package.
        component = ComponentName("com.mivarex.discovery","com.mivarex.discovery.dataengine.download.http.HttpDownloadService")
    }
}
