/*
 * Fetches video details and pages of comments from BsVideoService, and submits or deletes
 * comments, each as an Rx Observable subscribed on the IO scheduler. Server responses are
 * converted into VideoDetailVo or VideoCommentVo before they reach callers. The comment paging key
 * from each response is passed back out, so the caller can request the next page.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.protocol.bsserver.CommentSubmitDto
import com.mivarex.discovery.dataengine.protocol.bsserver.DeleteCommentDto
import com.mivarex.discovery.dataengine.protocol.bsserver.VideoCommentDto
import com.mivarex.discovery.dataengine.protocol.bsserver.VideoDetailDto
import com.mivarex.discovery.pojo.VideoCommentVo
import com.mivarex.discovery.pojo.VideoDetailVo
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlin.Triple
import kotlin.Unit

/**
 *视频详情页  包含简介和评论两部分内容
 */
class CompoundPageRepo {

    private val mBsServer by lazy { BsVideoService.getInstance() }

    /**
     * 从服务器上请求视频详情
     */
    fun requestVideoDetail(videoId: Long): Observable<VideoDetailVo> {
        // With no observeOn here, the conversion and the subscriber run on whatever thread the
        // service emits on, not the main thread.
        return mBsServer
            .getVideoDetail(VideoDetailDto.Request(videoId))
            .subscribeOn(Schedulers.io())
            .map { it.videoDetail.convert(VideoDetailVo()) }
    }

    /**
     * 获取评论列表
     */
    fun requestCommentFromServer(
        videoId: Long,
        nextKey: String?,
        pageSize: Int
    ): Observable<Triple<String?, List<VideoCommentVo>, Long>> {
        // Emits the response's nextKey, the converted page and totalSize, and callers pass that
        // nextKey into the next call. The request constructor takes nextKey, pageSize and videoId
        // positionally, in that order.
        return mBsServer
            .getOnlineVideoComments(
                VideoCommentDto.Request(
                    nextKey,
                    pageSize,
                    videoId
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map {
                val subList = it.list.map { comment -> comment.convert(VideoCommentVo()) }
                Triple(it.nextKey, subList, it.totalSize)
            }
    }

    /**
     * 提交评论
     */
    fun submitComment(videoId: Long, content: String, videoAxis: Long):
            Observable<VideoCommentVo> {
        // The request carries the result of JunkUtil.bsEncryptStr for the text, not content
        // itself.
        return mBsServer.submitOnlineVideoComment(
            CommentSubmitDto.Request(
                JunkUtil.bsEncryptStr(content),
                videoId,
                videoAxis
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { it.convert(VideoCommentVo()) }
    }

    /**
     * 删除评论
     */
    fun removeComment(commentId: Long): Observable<Unit> {
        // Results and errors reach subscribers on an IO thread, so any UI work needs its own
        // switch to the main thread.
        return mBsServer
            .deleteOnlineVideoComment(
                DeleteCommentDto.Request(
                    commentId
                )
            )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }
}
