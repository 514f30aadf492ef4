/*
 * Starts a share report for one video and, once the report is posted, starts the cloud transfer
 * service and passes share details to the caller's callback. A companion-level list of video md5
 * values is shared by every instance and blocks a second share of the same video while one is
 * pending. Observers are kept so that onCleared can dispose them and clear the repository.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import com.mivarex.discovery.R
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.dataengine.protocol.qcloud.ShareInfoDo
import com.mivarex.discovery.job.service.CloudTransferService
import com.mivarex.discovery.pojo.ShareEditVo
import com.mivarex.discovery.pojo.ShareInfoVo
import com.mivarex.discovery.pojo.VideoDo
import com.mivarex.discovery.repo.ShareInfoRepo
import com.blankj.utilcode.util.LogUtils

class SharePanelVM(val app: Application) : AndroidViewModel(app) {

    companion object {
        /**
         * Entries are added in share and removed only on report error or through cleanUploadList.
         */
        private val mUploadVideoMd5List: ArrayList<String> by lazy {
            ArrayList<String>()
        }

        /**
         * A null or empty argument clears the whole list; otherwise one occurrence of that md5 is
         * removed.
         */
        fun cleanUploadList(videoMd5 : String? = null) {
            if (videoMd5 == null || videoMd5.isEmpty()){
                mUploadVideoMd5List.clear()
            } else {
                mUploadVideoMd5List.remove(videoMd5)
            }
        }
    }

    private var mReportOb: SimpleObserver<ShareInfoDo>? = null
    private val mReportObs = ArrayList<SimpleObserver<ShareInfoDo>>()
    private val mShareRepo = ShareInfoRepo.getInstance()
    fun share(shareEditVo: ShareEditVo, action: (ShareInfoVo) -> Unit) {
        val videoDo = shareEditVo.videoDo ?: return
        val videoMd5 = videoDo.videoMd5

        // A blank md5 makes share return silently, with no toast and no callback.
        if (videoMd5 == null || videoMd5.isEmpty() || videoMd5.isBlank()) {
            return
        }
        // For example, a second share of the same md5 before an error or a cleanUploadList call
        // only shows the toast.
        if (mUploadVideoMd5List.contains(videoMd5)) {
            LogUtils.e("video is in transfer list")
            Toast.makeText(
                app,
                R.string.app_share_edit_already_in_transfer_list_text,
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // Each call replaces mReportOb, but earlier observers stay in mReportObs so they are still
        // disposed in onCleared.
        mReportOb = object : SimpleObserver<ShareInfoDo>(app) {
            override fun onPosted(value: ShareInfoDo) {
                super.onPosted(value)
                // The transfer starts only after the report succeeds, then the server fields are
                // copied onto the shared videoDo before building the callback value.
                CloudTransferService.start(shareEditVo, app)
                videoDo.serverId = value.serverId
                videoDo.title = value.title
                videoDo.subTitle = value.subTitle
                videoDo.shareUrl = value.shareUrl
                action(
                    ShareInfoVo(
                        videoDo.videoType,
                        videoDo.shareUrl,
                        videoDo.title,
                        videoDo.subTitle,
                        videoDo.coverPath
                    )
                )
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                // Removing the md5 on error lets the same video be shared again.
                mUploadVideoMd5List.remove(videoMd5)
                Toast.makeText(app, fatal.message.toString(), Toast.LENGTH_LONG).show()
            }
        }
        if (!mReportOb!!.isDisposed()) {
            // The md5 is recorded before subscribing, so a repeated call made while the report is
            // pending is rejected.
            mUploadVideoMd5List.add(videoMd5)
            mReportObs.add(mReportOb!!)
            // If reportBegin returns null, no request is made and the observer is never called.
            mShareRepo.reportBegin(shareEditVo)?.map {
                shareEditVo.videoDo?.serverId = it.serverId
                return@map it
            }?.subscribe(mReportOb!!)
        }
    }

    /**
     * Disposes the latest observer and every recorded one, then clears the repository's state.
     */
    override fun onCleared() {
        if (mReportOb != null && !mReportOb!!.isDisposed()) {
            mReportOb!!.dispose()
        }
        for (ob in mReportObs) {
            if (!ob.isDisposed()) {
                ob.dispose()
            }
        }
        mReportObs.clear()
        mShareRepo.clear()
        super.onCleared()
    }
}
