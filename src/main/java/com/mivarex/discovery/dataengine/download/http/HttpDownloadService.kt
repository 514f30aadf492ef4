/*
 * Downloads files over HTTP in a service that queues tasks and starts them one by one while
 * downloadingTasks is below maxDownNumSameTime. startDownloadTask takes the head of the task list,
 * marks it downloading and calls downLoad. downLoad builds or reuses a Retrofit client for the
 * URL's scheme and authority, then checkFileLength probes the size before a ranged request appends
 * bytes to a temporary file. Each chunk read re-arms a Handler timeout, so if no data arrives
 * within downloadConfig.timeOut, all running tasks fail and the service stops. Observers are
 * stored in taskRecord by local path so pause and cancel can dispose them.
 */
package com.mivarex.discovery.dataengine.download.http

import android.content.Intent
import android.os.Handler
import android.os.Message
import com.mivarex.discovery.dataengine.download.DownLoadService
import com.mivarex.discovery.dataengine.download.DownloadTaskBean
import com.mivarex.discovery.dataengine.download.FileDownloadService
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.RandomAccessFile
import java.net.URI
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HttpDownloadService : DownLoadService<HttpDownloadTaskBean>() {


    /**
     * Cached client; downLoad rebuilds it when there is none yet or when a task's base URL differs
     * from currentBaseUrl.
     */
    private var sRetrofit: Retrofit? = null
    private var currentBaseUrl = ""

    private var handler: Handler? = null


    /**
     * Created from sRetrofit and used by both downLoad and checkFileLength; checkFileLength
     * asserts it is non-null, so downLoad checks it before the probe.
     */
    internal var service: FileDownloadService? = null
    /**
     * Starts queued tasks, then replaces the timeout handler; clearing the old handler first drops
     * any timeout it still had pending.
     */
    override fun initFromStart(intent: Intent?, flags: Int, startId: Int) {
        startDownloadTask()
        checkDownloadProgress()
    }

    /**
     * A task is added only if no waiting or running task has the same localPath. If taskList holds
     * two tasks for one path, the first is queued and the second is then found in downloadTaskList
     * and ignored.
     */
    override fun initDownloadList(taskList: ArrayList<HttpDownloadTaskBean>?) {
        downloadingTasks.forEach {
            LogUtils.iTag("initDownloadList", "downloading $it")
        }
        downloadTaskList.forEach {
            LogUtils.iTag("initDownloadList", "waitting download $it")
        }
        taskList?.forEach {
            LogUtils.iTag("initDownloadList", "need download $it")
        }

        taskList?.forEach { t ->
            val find = downloadTaskList.find { (it as? HttpDownloadTaskBean)?.localPath == t.localPath }
                    ?: downloadingTasks.find { (it as? HttpDownloadTaskBean)?.localPath == t.localPath }

            if (find == null) {
                downloadTaskList.add(t)
            } else {
                LogUtils.iTag("initDownloadList", "ignore download $t")
            }

        }

    }


    /**
     * The handler acts only when a message arrives, and the read loop posts one delayed by timeOut
     * after each chunk. A message is therefore handled only after timeOut ms pass with no new
     * chunk.
     */
    private fun checkDownloadProgress() {
        handler?.removeCallbacksAndMessages(null)
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                //超时认为失败
                synchronized(downloadingTasks) {
                    downloadingTasks.forEach {
                        downloadFail(it as? HttpDownloadTaskBean, "checkDownloadProgress time out")
                    }
                }
                // Waiting tasks are not failed here; onDestroy fails both lists when the service
                // is torn down.
                stopSelf()
            }
        }

    }


    private fun downLoad(task: DownloadTaskBean) {
        if (task is HttpDownloadTaskBean) {
            //创建或初始化网络下载

            val uri = URI(task.url)
            // Only scheme and authority form the base URL, so tasks on the same host and port
            // share one client, and the path is sent with each request.
            val newUrl = uri.scheme + "://" + uri.authority + "/"

            //base_url变化，更新retrofit，通常情况不变化
            if (sRetrofit == null || newUrl != currentBaseUrl) {
                try {
                    currentBaseUrl = newUrl
                    val builder = OkHttpClient.Builder()
                    //使用http1.1协议
                    builder.protocols(Collections.singletonList(Protocol.HTTP_1_1))
                            .connectTimeout(downloadConfig.timeOut, TimeUnit.MILLISECONDS)
                            .readTimeout(downloadConfig.timeOut, TimeUnit.MILLISECONDS)
                            .writeTimeout(downloadConfig.timeOut, TimeUnit.MILLISECONDS)
                    sRetrofit = Retrofit.Builder()
                            .baseUrl(currentBaseUrl)
                            .client(builder.build())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()

                    service = sRetrofit?.create(FileDownloadService::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    removeCurrentAndContinue(task)
                }

            }

            // Null here means no client has been built successfully so far.
            if (service == null) {
                downloadFail(task, "url illegal ${task.url}")
                return
            }

            // The block runs only when the probe succeeds, and not when a complete file is kept
            // without needCover; isExists is not read.
            checkFileLength(task) { isExists ->

                val tempFile = File(task.localPath + tempFileSuffix)
                FileUtils.createOrExistsFile(tempFile)
                // One 1 MiB buffer is reused for every read of this task.
                val bytes = ByteArray(1024 * 1024)
                // The existing temp length is the resume offset. For a 300-byte temp file, writing
                // seeks to 300 and progress starts from 300.
                var sum = tempFile.length()
                val randomAccessFile = RandomAccessFile(tempFile, "rw")
                if (sum > 0) {
                    randomAccessFile.seek(sum)
                }

                val downloadObserver = object : SimpleObserver<ResponseBody>() {
                    override fun onPosted(value: ResponseBody) {
                        super.onPosted(value)
                        val stream = value.byteStream()
                        var len = 0
                        try {
                            // The lambda assigns len and returns it, because Kotlin has no
                            // assignment inside a condition; -1 means end of stream.
                            while ({ len = stream.read(bytes);len }() != -1) {
                                // Re-arms the timeout so it only fires after a quiet period of
                                // timeOut ms.
                                handler?.removeCallbacksAndMessages(null)
                                handler?.sendMessageDelayed(Message.obtain(), downloadConfig.timeOut)

                                randomAccessFile.write(bytes, 0, len)
                                sum += len.toLong()

                                downloadProgress(task, sum)
                                // netWorkType 0 means downloading is not allowed on mobile data:
                                // pauseDownload disposes this observer and downloadPause reports
                                // pauseType 1.
                                if (downloadConfig.netWorkType == 0 && NetworkUtils.isMobileData()) {
                                    pauseType = 1
                                    pauseDownload(task)
                                    downloadPause(task, pauseType)
                                }

                            }
                            // Reached only when the stream ends normally.
                            downloadSuccess(task)
                            randomAccessFile.close()
                            stream.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // An exception after a deliberate pause only frees the slot; any other
                            // exception is a cancel if isCancel is set, otherwise a failure.
                            if (task.downloadState != "download_pause") {
                                //不是主动暂停即是失败
                                if (isCancel) {
                                    downloadCancel(task)
                                } else {
                                    downloadFail(task, e.message ?: "")
                                }
                            } else {
                                removeCurrentAndContinue(task)
                            }
                        } finally {
                            randomAccessFile.close()
                            stream.close()
                        }


                    }

                    override fun onError(fatal: RespThrowable) {
                        super.onError(fatal)
                        downloadFail(task, fatal.message ?: "")
                    }
                }

                val file = File(task.localPath + tempFileSuffix)
                // A temp file longer than the probed total cannot be a valid partial file, so it
                // is removed.
                if (file.length() > task.total) {//如果文件超过总大小，那么删除文件
                    FileUtils.delete(task.localPath + tempFileSuffix)

                }
                // After deletion, file.length() gives 0, so the range header below then asks for
                // the whole file.
                LogUtils.d("download_file", "bytes=" + file.length() + "-")
                // "bytes=N-" requests from offset N to the end; with 300 bytes on disk the header
                // is "bytes=300-".
                service!!.download("bytes=" + file.length() + "-", uri.path)
                        .observeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io()).doOnError { throwable ->
                            if (isCancel) {
                                downloadCancel(task)
                            } else {
                                downloadFail(task, throwable.message ?: "")
                            }

                        }.subscribe(downloadObserver)

                //保存观察者，用于取消
                taskRecord[task.localPath] = downloadObserver
            }


        }


    }

    /**
     * Recurses until downloadingTasks reaches maxDownNumSameTime or the list runs out. A head task
     * not in "download_waiting" is removed and the next one is tried, so with a limit of 2 and
     * enough waiting tasks, two downloads start in one call.
     */
    override fun startDownloadTask() {
        super.startDownloadTask()
        if (hasTaskInList() && downloadingTasks.size < maxDownNumSameTime) {
            val findTask = getTaskList()[0]
            if (findTask is HttpDownloadTaskBean && findTask.downloadState == "download_waiting") {
                downloadingTasks.add(findTask)
                findTask.downloadState = "downloading"

                downLoad(findTask)
                if (downloadingTasks.size < maxDownNumSameTime) {
                    startDownloadTask()
                }
            } else {
                removeDownloadTask(findTask)
                startDownloadTask()
            }
        }


    }

    /**
     * The task argument is not used; resuming only tries to fill free slots from the queue.
     */
    override fun resumeDownload(task: HttpDownloadTaskBean?) {
        startDownloadTask()
    }

    /**
     * A null task is reported at once as pause type 2; otherwise this only disposes the task's
     * observer if it is still active.
     */
    override fun pauseDownload(task: HttpDownloadTaskBean?) {
        val observer = taskRecord[task?.localPath ?: ""] as? SimpleObserver<*>

        if (task == null) {
            downloadPause(task, 2)
        } else if (observer != null && !observer.isDisposed) {
            observer.dispose()
        }


    }

    /**
     * removeCurrentAndContinue runs whether or not an observer was found, and the result is always
     * true.
     */
    override fun cancelDownload(task: HttpDownloadTaskBean?): Boolean {
        LogUtils.iTag("cancelDownload $task")
        val observer = taskRecord[task?.localPath ?: ""] as? SimpleObserver<*>
        if (task == null) {
            downloadCancel(task)
        } else if (observer != null && !observer.isDisposed) {
            observer.dispose()
        }
        removeCurrentAndContinue(task)

        return true
    }


    /**
     * Requests the whole resource from byte 0 with the full task URL, only to read its length and
     * set task.total. If the length equals the local file's, needCover deletes both files and
     * calls the block with true; without needCover the task succeeds and the block is skipped. On
     * any other length the block gets false, after deletion when needCover is set. An unknown
     * length of -1 never equals a file length, so the block runs.
     */
    private fun checkFileLength(task: HttpDownloadTaskBean, checkBlock: ((Boolean) -> Unit)? = null) {
        service!!.download("bytes=" + 0 + "-", task.url)
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io()).subscribe(object : SimpleObserver<ResponseBody>() {
                    override fun onPosted(value: ResponseBody) {
                        super.onPosted(value)
                        task.total = value.contentLength()//设置文件长度

                        if (value.contentLength() == File(task.localPath).length()) {
                            LogUtils.d("checkFileLength file is exits")
                            if (downloadConfig.needCover) {
                                FileUtils.delete(task.localPath)
                                FileUtils.delete(task.localPath + tempFileSuffix)
                                checkBlock?.invoke(true)
                            } else {
                                downloadSuccess(task)
                            }
                        } else {
                            if (downloadConfig.needCover) {
                                FileUtils.delete(task.localPath)
                                FileUtils.delete(task.localPath + tempFileSuffix)
                                checkBlock?.invoke(false)
                            } else {
                                checkBlock?.invoke(false)
                            }

                        }

                        // Only the headers are needed, so the body is closed without reading it.
                        value.close()

                    }

                    override fun onError(fatal: RespThrowable) {
                        super.onError(fatal)
                        if (isCancel) {
                            downloadCancel(task)
                        } else {
                            downloadFail(task, fatal.message ?: "")
                        }
                    }




                })
    }


    /**
     * Every running and waiting task is reported as failed. The handler is then cleared and nulled
     * so no timeout message fires after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        downloadingTasks.forEach {
            downloadFail(it as? HttpDownloadTaskBean, "destory")
        }
        downloadTaskList.forEach {
            downloadFail(it as? HttpDownloadTaskBean, "destory")
        }

        handler?.removeCallbacksAndMessages(null)
        handler = null

    }
}
