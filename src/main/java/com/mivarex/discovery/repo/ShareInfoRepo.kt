/*
 * Shares a recorded video in two phases: reportBegin registers a moment with the server and writes
 * the returned server id, title, subtitle and share URL into the moment and local-video tables,
 * then uploadProcess uploads cover and video to cloud storage through presigned URLs, reports the
 * finish and marks both rows as cloud-stored. Progress listeners live in a concurrent map keyed by
 * a caller-chosen number, added with registerProgress and dropped with cleanCallback. Network and
 * database work runs on io threads and results reach subscribers on the main thread. Two further
 * methods edit an already shared video on the server and in the online-video table.
 */
package com.mivarex.discovery.repo

import android.content.Context
import com.mivarex.discovery.R
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.qcloud.TransferService
import com.mivarex.discovery.dataengine.protocol.bsserver.MomentUpdateDto
import com.mivarex.discovery.dataengine.protocol.bsserver.MomentUploadBeginDto
import com.mivarex.discovery.dataengine.protocol.bsserver.MomentUploadFinishDto
import com.mivarex.discovery.dataengine.protocol.bsserver.QcloudSignedUrlDto
import com.mivarex.discovery.dataengine.protocol.qcloud.ShareInfoDo
import com.mivarex.discovery.dataengine.protocol.qcloud.TransferCallbackDo
import com.mivarex.discovery.dataengine.protocol.qcloud.UploadDo
import com.mivarex.discovery.pojo.ShareEditVo
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class ShareInfoRepo private constructor(val context: Context) {
    companion object {
        /**
         * Guards the lazy singleton read in getInstance; the lazy delegate is itself synchronized,
         * so this lock only adds a second layer.
         */
        private val LOCK_OBJ = Any()
        private val sRepo by lazy { ShareInfoRepo(Utils.getApp()) }

        fun getInstance(): ShareInfoRepo = synchronized(LOCK_OBJ) { sRepo }
    }

    private val mBsServer by lazy { BsVideoService.getInstance() }
    private val mMomentDao by lazy { DiscoveryDB.getInstance().momentDao() }
    /**
     * Maps a caller's number to its progress callback; concurrent because entries are added and
     * removed from callers while upload events read them on the main thread.
     */
    private val mProcessActions by lazy { ConcurrentHashMap<Int, (TransferCallbackDo) -> Unit>() }
    private val mLocalVideoDao by lazy { DiscoveryDB.getInstance().localVideoDao() }
    private val mOnlineVideoDao by lazy { DiscoveryDB.getInstance().onlineVideoDao() }

    fun registerProgress(noId: Int, processAction: (TransferCallbackDo) -> Unit) {
        // A second registration with the same number replaces the earlier callback.
        mProcessActions[noId] = processAction
    }

    /**
     * Returns null instead of an error when the account or video is missing, so callers must
     * null-check before subscribing.
     */
    fun reportBegin(shareEdit: ShareEditVo): Observable<ShareInfoDo>? {
        if (shareEdit.acctVo == null) {
            LogUtils.d("accountVo should not be null")
            return null
        }
        if (shareEdit.videoDo == null) {
            LogUtils.d("videoDo should not be null")
            return null
        }
        val request = shareEdit.convert(MomentUploadBeginDto.Request()).apply {
            // Only fills a default description when the converted request has none; an existing
            // one, even empty, is kept.
            if (description == null) {
                description = context.getString(R.string.app_share_edit_text_share_title,
                        shareEdit.gameName, shareEdit.acctVo!!.nickName)
            }
        }
        return mBsServer.reportMomentBegin(request)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    // The database write happens on an io thread before the result is mapped and
                    // switched to main, so subscribers see rows already updated.
                    syncShareInfo2DB(shareEdit.videoDo!!.dbId, it)
                    it
                }
                .map {
                    ShareInfoDo(it.serverId, it.image, it.subTitle, it.title, it.shareUrl,
                            it.isNeedUpload)
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike reportBegin, missing data here throws at call time rather than inside the stream. The
     * videoDo's serverId is read when the finish is reported, so it must already hold the id the
     * server assigned.
     */
    fun uploadProcess(noId: Int, shareEdit: ShareEditVo): Observable<Unit> {
        if (shareEdit.acctVo == null) {
            throw IllegalStateException("accountVo should not be null")
        }
        if (shareEdit.videoDo == null) {
            throw IllegalStateException("videoDo should not be null")
        }
        if (shareEdit.videoDo?.videoPath == null) {
            throw IllegalStateException("videoPath should not be null")
        }
        if (shareEdit.videoDo?.coverPath == null) {
            throw IllegalStateException("coverPath should not be null")
        }
        // The storage key is the account unionId plus the file name, e.g. unionId "u1" and path
        // "/sdcard/a.mp4" give "u1/a.mp4".
        val videoUpload = UploadDo("${shareEdit.acctVo!!.unionId}/${File(shareEdit.videoDo!!.videoPath!!).name}",
                shareEdit.videoDo!!.videoPath!!, UploadDo.ContentType.VIDEO)

        val coverUpload = UploadDo("${shareEdit.acctVo!!.unionId}/${File(shareEdit.videoDo!!.coverPath!!).name}",
                shareEdit.videoDo!!.coverPath!!, UploadDo.ContentType.COVER)
        // Only video upload events are passed to the registered progress callback; cover progress
        // is not reported.
        val videoObservable = uploadFile(videoUpload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { mProcessActions[noId]?.invoke(it) }
                .filter { it.isCompleted }
                .observeOn(Schedulers.io())

        // Cover upload runs first; once its completed event passes the filter, the video upload
        // starts, then the finish report, then the cloud flag.
        return uploadFile(coverUpload)
                .filter { it.isCompleted }
                .subscribeOn(Schedulers.io())
                .concatMap { videoObservable }
                .observeOn(Schedulers.io())
                .concatMap { reportFinish(shareEdit.videoDo!!.serverId) }
                .observeOn(Schedulers.io())
                .map { syncCloudState2DB(shareEdit.videoDo!!.dbId, true) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun uploadFile(uploadDo: UploadDo): Observable<TransferCallbackDo> {
        return mBsServer.getQcloudPreSignedUrl(QcloudSignedUrlDto.Request(uploadDo.fileKey, uploadDo.fileType.type))
                .subscribeOn(Schedulers.io())
                .map {
                    // Mutates the given UploadDo in place to carry the presigned URL before it is
                    // handed to the transfer.
                    uploadDo.apply { preSignedURL = URL(it.presignedUrl) }
                }
                .observeOn(Schedulers.io())
                .concatMap { TransferService.uploadFile(it).debounce(200, TimeUnit.MILLISECONDS) }
    }

    private fun reportFinish(id: Long): Observable<Unit> {
        return mBsServer.reportMomentEnd(MomentUploadFinishDto.Request(id))
    }

    private fun syncShareInfo2DB(dbId: Long, resp: MomentUploadBeginDto.Response) {
        // While uploading, the response should be synced to the database.
        mMomentDao.updateMomentByAction(dbId) {
            it.serverId = resp.serverId
            it.title = resp.title.orEmpty()
            it.subTitle = resp.subTitle.orEmpty()
            it.url = resp.shareUrl.orEmpty()
        }
        mLocalVideoDao.updateLocalVideoByAction(dbId) {
            it.serverId = resp.serverId
            it.title = resp.title.orEmpty()
            it.subTitle = resp.subTitle.orEmpty()
            it.url = resp.shareUrl.orEmpty()
        }
    }

    fun updateUploadVideo(serverId: Long, description: String, isOpenShare: Boolean): Observable<Unit> {
        val momentUpdateDto = MomentUpdateDto(serverId, description, isOpenShare, emptyList())
        mBsServer.updateUploadVideoInfo(momentUpdateDto)
        // Only this returned observable reaches the caller; it is subscribed on io but not
        // switched back to main.
        return mBsServer.updateUploadVideoInfo(momentUpdateDto)
            .subscribeOn(Schedulers.io())
    }

    fun updateSharedVideosFromDb(id: Int, description: String, openShare: Boolean) {
        // The integer id is widened to the Long key used by the online-video table.
        mOnlineVideoDao.updateByVideoIdAndAction(id.toLong()) {
            it.onlineVideo.description = description
            it.onlineVideo.isOpenShare = openShare
        }
    }

    /**
     * Writes the same flag to both tables so the moment and local-video rows for one dbId stay
     * consistent.
     */
    private fun syncCloudState2DB(dbId: Long, isCloud: Boolean) {
        mMomentDao.updateMomentByAction(dbId) {
            it.isCloud = isCloud
        }
        mLocalVideoDao.updateLocalVideoByAction(dbId) {
            it.isCloud = isCloud
        }
    }

    fun cleanCallback(noId: Int) {
        // Removing the entry stops further progress calls for that number; a later upload under it
        // needs a new registration.
        mProcessActions.remove(noId)
    }

    fun clear() {
    }
}
