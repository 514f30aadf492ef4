/*
 * Keeps a local comment cache in an in-memory database in step with the video comment server. The
 * fetch, delete and submit calls run on the IO scheduler. When one succeeds, it writes its result
 * into the comment DAO and updates the stored comment count of that video in the persistent
 * database. getCommentFromDb streams the cached rows back as view objects, and clear empties the
 * cache in the background.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.DiscoveryRamDB
import com.mivarex.discovery.dataengine.model.database.dao.CommentRamDao
import com.mivarex.discovery.dataengine.model.database.dao.OnlineVideoDao
import com.mivarex.discovery.dataengine.model.database.entity.VideoCommentRamEntity
import com.mivarex.discovery.dataengine.protocol.bsserver.CommentSubmitDto
import com.mivarex.discovery.dataengine.protocol.bsserver.DeleteCommentDto
import com.mivarex.discovery.dataengine.protocol.bsserver.VideoCommentDto
import com.mivarex.discovery.pojo.VideoCommentVo
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.doAsync
import java.util.concurrent.TimeUnit

class VideoCommentRepo {
    private val mBsServer: BsVideoService by lazy { BsVideoService.getInstance() }
    private val mCommentDao: CommentRamDao by lazy { DiscoveryRamDB.getInstance().commentDao() }

    private val mOnlineVideoDao: OnlineVideoDao by lazy { DiscoveryDB.getInstance().onlineVideoDao() }


    /**
     * Under backpressure only the newest list is kept, and the debounce emits a list only after
     * 500 ms with no further change; the subscription requests everything up front.
     */
    fun getCommentFromDb() =
        mCommentDao.getInfoToRx()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .onBackpressureLatest()
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnSubscribe { it.request(Long.MAX_VALUE) }
            .map { t -> t.map { it.convert(VideoCommentVo()) } }

    /**
     * 这里从服务端网络拉取评论数据，并写入数据库
     * @param nextKey New 时为 null,反之为上一批次的nextKey
     */
    fun requestCommentFromServer(videoId: Long, nextKey: String?, pageSize: Int): Observable<Triple<String?, Int, Long>> {
        // A null nextKey marks the first page: its rows are inserted with direction 1, while later
        // pages use 0.
        val request = VideoCommentDto.Request(nextKey, pageSize, videoId)
        return mBsServer.getOnlineVideoComments(request)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { response: VideoCommentDto.Response ->
                response.list
                    .map { it.convert(VideoCommentRamEntity()) }
                    .run { mCommentDao.insertByDirection(this, if (nextKey == null) 1 else 0) }
                    .run {
                        // Each fetched page overwrites the stored count with the server's
                        // totalSize instead of adding to it.
                        mOnlineVideoDao.updateByVideoIdAndAction(videoId) {
                            it.onlineVideo.commentNum = response.totalSize
                        }
                        // Gives the caller the key for the next page, the size of what the insert
                        // returned (0 when that is null) and the total.
                        Triple(response.nextKey, this?.size ?: 0, response.totalSize)
                    }
            }
    }

    /**
     * 删除评论
     */

    fun removeComment(videoId: Long, commentId: Long): Observable<Unit> = mBsServer.deleteOnlineVideoComment(
        DeleteCommentDto.Request(commentId)
    ).subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .map {
            mOnlineVideoDao.updateByVideoIdAndAction(videoId) {
                // The count is clamped at zero, so a stored 0 stays 0 rather than becoming -1.
                it.onlineVideo.commentNum = (it.onlineVideo.commentNum - 1).coerceAtLeast(0)
            }
            // Both local changes run only after the server delete emits; an error skips them.
            mCommentDao.removeByCommentId(commentId)
            Unit
        }

    /**
     * 发送评论
     */
    fun submitComment(videoId: Long, content: String, videoAxis: Long) =
        mBsServer.submitOnlineVideoComment(CommentSubmitDto.Request(JunkUtil.bsEncryptStr(content), videoId, videoAxis))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { it.convert(VideoCommentRamEntity()) }
            .map {
                mOnlineVideoDao.updateByVideoIdAndAction(videoId) {
                    // The count is raised by one per submitted comment, for example 4 becomes 5.
                    it.onlineVideo.commentNum = (it.onlineVideo.commentNum + 1).coerceAtLeast(0)
                }
                // Direction 2 is used only for a newly submitted comment.
                mCommentDao.insertByDirection(listOf(it), 2)
                // The stream emits the comment id taken from the server's response.
                it.commentId
            }

    fun clear() {
        // Returns before the rows are removed, so an immediate read may still see them.
        doAsync {
            mCommentDao.removeAll()
        }
    }
}
