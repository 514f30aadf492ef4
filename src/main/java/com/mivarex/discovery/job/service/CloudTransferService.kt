/*
 * Runs a foreground service that queues video uploads and processes them one at a time. Each start
 * request is checked, added to mTransList with its own progress notification, and started at once
 * only if no task is running. A running task may first fetch a music URL and regenerate the video,
 * then uploads while progress updates its notification. On success or failure the entry is
 * removed, its notification and callback are cleared, the next queued task starts, and
 * releaseService stops the service once the queue is empty.
 */
package com.mivarex.discovery.job.service

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.ArrayMap
import android.widget.Toast
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.notification.NotifyHelper
import com.mivarex.discovery.common.util.toastSpan
import com.mivarex.discovery.common.widget.span.SpanToast
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.pojo.ShareEditVo
import com.mivarex.discovery.repo.GlobalDotRepo
import com.mivarex.discovery.repo.MomentTransferRepo
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals
import java.io.File
import kotlin.math.roundToInt

class CloudTransferService : Service() {

    /**
     * Set to true while a task is in its music, generation or upload phase; addToUploadList starts
     * the head task only when this is false, so only one task runs at a time.
     */
    private var mTransferring = false

    private val mGlobalVM: GlobalVM by lazy { GlobalVM.getInstance() }

    private val mTransferRepo: MomentTransferRepo by lazy { MomentTransferRepo.getInstance() }

    /**
     * Maps each task's startId to its latest notification. The progress callback only reposts
     * while the key is still present, so removing the key when a task ends stops late progress
     * events from showing it again.
     */
    private val mNotifierArrays: ArrayMap<Int, Notification> by lazy { ArrayMap<Int, Notification>() }

    /**
     * Pending tasks in arrival order, keyed by startId. The head is the task that runs next;
     * finished or failed entries are removed before the new head is picked.
     */
    private val mTransList = ArrayList<Pair<Int, ShareEditVo>>()

    private val mDisposables: CompositeDisposable by lazy { CompositeDisposable() }

    override fun onCreate() {
        super.onCreate()
        LogUtils.i("Cloud transfer service is running")
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Goes foreground before any check, because the service is launched through
        // startForegroundService, which requires startForeground to be called promptly.
        startForeground(startId, initNo(startId))
        if (intent == null) {
            LogUtils.e("illegal data, intent is null")
            releaseService()
            return START_NOT_STICKY
        }
        // The key matches the one written by the companion start helper.
        val vo = intent.getParcelableExtra<ShareEditVo>("trans_flag_1")
        // A non-empty videoMd5 is required, since it is used for duplicate detection and for
        // cleanUploadList.
        if (vo?.videoDo == null || vo.videoDo?.videoMd5.isNullOrEmpty()) {
            LogUtils.e("illegal data, ShareEditVo is null")
            releaseService()
            return START_NOT_STICKY
        }
        // Rejects a second request for a video whose md5 is already queued. It returns without
        // calling releaseService, because the queue still holds the earlier task.
        if (mTransList.find { it.second.videoDo?.videoMd5 == vo.videoDo?.videoMd5 } != null) {
            LogUtils.e("video is in transfer list")

            Toast.makeText(
                this, R.string.app_share_edit_already_in_transfer_list_text,
                Toast.LENGTH_LONG
            ).show()
            return START_NOT_STICKY
        }
        addToUploadList(startId, vo)
        // Asks the system to redeliver the intent if the process is killed while the task is
        // pending.
        return START_REDELIVER_INTENT
    }

    private fun addToUploadList(noId: Int, shareEditVo: ShareEditVo) {
        LogUtils.i("taskId:$noId add to upload list")
        mTransList.add(noId to shareEditVo)
        // create notifiers for transfer task
        mNotifierArrays.put(noId, showProgressNo(noId, shareEditVo, 0))
        // When busy, the new task just waits in the list and is started when the current one ends.
        if (mTransferring) {
            return
        }
        mTransList.firstOrNull()?.also {
            // start upload now
            muteBackgroundMusic(it.first, it.second)
        } ?: run {
            releaseService()
        }
    }

    private fun muteBackgroundMusic(noId: Int, shareEditVo: ShareEditVo) {
        mTransferring = true
        // Any of these three conditions routes the task through music lookup and video generation
        // before upload; otherwise it uploads directly.
        if (shareEditVo.bgm == 0 || shareEditVo.isNeedSSj || shareEditVo.isNeedTail) {
            initNoMute(noId, getString(R.string.app_cloud_transfer_mute_bg_music))
            // The returned URL is stored in musicPath before generation, so generateVideo sees it.
            mTransferRepo.getMusicUrl(shareEditVo) { url ->
                shareEditVo.musicPath = url
                GlobalScope.launch {
                    mTransferRepo.generateVideo(shareEditVo) {
                        // Posts the result to the main thread so queue and map changes happen on
                        // the same thread as the service callbacks.
                        Handler(Looper.getMainLooper()).post {
                        // -1 means the video could not be generated
                        if (it == -1L) {
                            // This failure path does the same cleanup as the upload onError: it
                            // clears the state, removes the entry, releases if idle, and starts
                            // the next head.
                            mTransferring = false
                            mTransferRepo.cleanCallback(noId)
                            NotifyHelper.cancel(noId)
                            mNotifierArrays.removeSafety(noId)
                            mTransList.removeIf { it.first == noId }
                            mGlobalVM.cleanUploadList(shareEditVo.videoDo?.videoMd5)
                            releaseService()
                            mTransList.firstOrNull()?.also {
                                // start upload now
                                muteBackgroundMusic(it.first, it.second)
                            }
                            showErrorNo(noId, shareEditVo)
                            if (shareEditVo.isDeleteFileOnFinish) {
                                if (FileUtils.isFile(shareEditVo.videoDo?.videoPath)) {
                                    FileUtils.delete(shareEditVo.videoDo?.videoPath)
                                }
                            }

                        } else {
                            // A non-failure result is stored as the video size before the upload
                            // begins.
                            shareEditVo.videoDo?.videoSize = it
                            upload(noId, shareEditVo)
                        }
                        }
                    }
                }
            }
        } else {
            upload(noId, shareEditVo)
        }
    }

    fun upload(noId: Int, shareEditVo: ShareEditVo) {
        LogUtils.i("taskId:$noId start uploading")
        mTransferring = true
        mTransferRepo.registerProgress(noId) { callback ->
            val p = (((callback.complete.toFloat() / callback.target.toFloat()) * 100f).roundToInt())
            if (p < 100) {
                mTransferring = true
            }
            LogUtils.i("taskId:$noId,uploadId:${callback.task.uploadId},upload process:$p")
            // Skips the update once the task's notifier has been removed.
            mNotifierArrays.get(noId)?: return@registerProgress
            mNotifierArrays.put(noId, showProgressNo(noId, shareEditVo, p))
        }
        // Captured so the success report can include the upload duration in milliseconds.
        val startTime = System.currentTimeMillis()
        val ob = object : SimpleObserver<Unit>() {
            override fun onPosted(value: Unit) {
                super.onPosted(value)
                LogUtils.i("upload completed, taskId:$noId")
                mTransferring = false
                mTransferRepo.cleanCallback(noId)
                mNotifierArrays.removeSafety(noId)
                NotifyHelper.cancel(noId)
                // Requires acctVo and its unionId to be non-null; the !! operators throw
                // otherwise.
                mGlobalVM.refreshLeftUserSpace(shareEditVo.acctVo!!.unionId!!)
                // The entry is removed before releaseService, so the service stops only if no
                // other task is queued.
                mTransList.removeIf { it.first == noId }
                releaseService()
                mGlobalVM.cleanUploadList(shareEditVo.videoDo?.videoMd5)
                // The success toast with a share action appears only when isOpenShare is false.
                if (!shareEditVo.isOpenShare) {
                    showSpan(shareEditVo)
                }
                if (shareEditVo.isDeleteFileOnFinish) {
                    if (FileUtils.isFile(shareEditVo.videoDo?.videoPath)) {
                        FileUtils.delete(shareEditVo.videoDo?.videoPath)
                    }
                }
                mTransList.firstOrNull()?.also {
                    // start upload now
                    muteBackgroundMusic(it.first, it.second)
                }
                GlobalDotRepo.contentUploadedDot(shareEditVo.videoDo, System.currentTimeMillis() - startTime)
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                LogUtils.e("upload file:${fatal.message}")
                mTransferring = false
                mTransferRepo.cleanCallback(noId)
                NotifyHelper.cancel(noId)
                mNotifierArrays.removeSafety(noId)
                mTransList.removeIf { it.first == noId }
                mGlobalVM.cleanUploadList(shareEditVo.videoDo?.videoMd5)
                releaseService()
                mTransList.firstOrNull()?.also {
                    // start upload now
                    muteBackgroundMusic(it.first, it.second)
                }
                showErrorNo(noId, shareEditVo)
                if (shareEditVo.isDeleteFileOnFinish) {
                    if (FileUtils.isFile(shareEditVo.videoDo?.videoPath)) {
                        FileUtils.delete(shareEditVo.videoDo?.videoPath)
                    }
                }
                GlobalDotRepo.contentUploadedDot(shareEditVo.videoDo, respondError = fatal.message)
            }

        }
        // The observer is also added to mDisposables so onDestroy can dispose an upload still in
        // flight.
        mTransferRepo.uploadProcess(noId, shareEditVo).subscribe(ob)
        mDisposables.add(ob)
    }

    /**
     * Does nothing while any task remains queued. By default it removes the foreground
     * notification and passes -1, the same value the no-argument stopSelf uses.
     */
    private fun releaseService(removeNo: Boolean = true, startId: Int = -1) {
        if (mTransList.isNotEmpty()) {
            return
        }
        LogUtils.i("no upload task is waiting, finish cloud transfer service!")
        stopForeground(removeNo)
        stopSelf(startId)
    }

    /**
     * Plain "uploading" notification used as the foreground notification for each start request.
     */
    private fun initNo(id: Int): Notification {
        return NotifyHelper.buildSimple(id, R.drawable.ic_notification_small, getString(R.string.app_share_edit_uploading_text), null, null)
            .show(channelName = CHANNEL_NAME)
    }

    /**
     * Same title as initNo, with a content line and high importance; it is shown while the video
     * is being regenerated.
     */
    private fun initNoMute(id: Int, content: String? = null): Notification {
        return NotifyHelper.buildSimple(id, R.drawable.ic_notification_small, getString(R.string.app_share_edit_uploading_text), content, null)
            .show(NotificationManager.IMPORTANCE_HIGH, CHANNEL_NAME)
    }

    /**
     * Progress notification whose content text is the video's file name. A missing path becomes an
     * empty string and gives an empty name.
     */
    private fun showProgressNo(noId: Int, shareEditVo: ShareEditVo?, process: Int): Notification {
        return NotifyHelper.buildProgressPercent(noId, R.drawable.ic_notification_small, getString(R.string.app_share_edit_uploading_text), process)
            .setLockScreenVisibility(Notification.VISIBILITY_PUBLIC)
            .setPriority(4)
            .setContentText(java.io.File(shareEditVo?.videoDo?.videoPath ?: "").name)
            .show(NotificationManager.IMPORTANCE_HIGH, CHANNEL_NAME)
    }

    /**
     * Failure notification for the task's id, with the file name as its text. It is not marked
     * ongoing, so the user can dismiss it.
     */
    private fun showErrorNo(noId: Int, shareEditVo: ShareEditVo): Notification {
        return NotifyHelper.buildSimple(noId, R.drawable.ic_notification_small, getString(R.string.app_share_edit_upload_fail_text),
            File(shareEditVo.videoDo?.videoPath ?: "").name, null
        )
            .setLockScreenVisibility(Notification.VISIBILITY_PUBLIC)
            .setPriority(5)
            .setAction(true, false, false)
            .setOnGoing(false)
            .show(NotificationManager.IMPORTANCE_HIGH, CHANNEL_NAME)
    }

    /**
     * Shows the toast only if a top activity exists and the task has a videoDo. The share click
     * builds the panel from that activity and from videoDo's fields as read at click time.
     */
    private fun showSpan(vo: ShareEditVo) {
        val topActivity = ActivityUtils.getTopActivity()
        if (topActivity != null && vo.videoDo != null) {
            val videoDo = vo.videoDo!!
            this@CloudTransferService.toastSpan(
                SpanToast.SpanBlock(
                    StringUtils.getString(R.string.app_shareboard_upload_success),
                    10
                ),
                SpanToast.SpanBlock(
                    StringUtils.getString(R.string.app_moment_item_btn_to_share_text),
                    clickBlock = {
                        GlobalHelper.showSharePanel(topActivity, voApply = {
                            videoType = videoDo.videoType
                            shareUri = videoDo.shareUrl
                            title = videoDo.title
                            subTitle = videoDo.subTitle
                            imagePath = videoDo.coverPath
                        })
                    })
            )
        }
    }

    override fun onDestroy() {
        // Disposes every subscribed upload observer before the service is torn down.
        mDisposables.dispose()
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_NAME = "Transfer Notification"
        /**
         * Entry point for callers; it wraps the item under "trans_flag_1" and starts the service
         * in the foreground.
         */
        fun start(shareEditVo: ShareEditVo, context: Context) {
            context.startForegroundService(
                AnkoInternals.createIntent(context, CloudTransferService::class.java, arrayOf("trans_flag_1" to shareEditVo))
            )
        }

        /**
         * Walks every entry and removes each match through the iterator; if the key is absent,
         * nothing changes.
         */
        fun <K, V, T : ArrayMap<K, V>> T.removeSafety(key: K) {
            with (iterator()) {
                while (hasNext()) {
                    if (next().key == key) {
                        remove()
                    }
                }
            }
        }
    }
}
