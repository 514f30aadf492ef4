/*
 * Fetches a topic's details and pages of its videos from the shared BsVideoService. Each request
 * is subscribed on the IO scheduler, and the response DTOs are mapped into TopicVo and
 * TopicVideoVo objects. The repo keeps no paging state; the caller passes the last video ID and
 * the direction on every call.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.protocol.bsserver.TopicDetailDto
import com.mivarex.discovery.dataengine.protocol.bsserver.TopicVideoListDto
import com.mivarex.discovery.pojo.TopicVideoVo
import com.mivarex.discovery.pojo.TopicVo
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class TopicRepo {

    /**
     * Resolved on first request, so creating a repo does not touch the service singleton.
     */
    private val mBsServer by lazy {
        BsVideoService.getInstance()
    }

    companion object {
        const val TOPIC_SYMBOL = "#"

        //positive and negative pull  互动尝试正向,负向拉取
        const val NEGATIVE_PULL = 0
        const val POSITIVE_PULL = 1

        //视频ID最大(小)值, 用于下拉刷新
        const val TOPIC_VIDEO_ID_NEWEST = -1L

        //一次拉取视频的页面数量
        private const val VIDEO_PAGE_SIZE = 10
        //进入页面时，拉取视频的总数量(展示的视频)
        private const val ENTRY_PAGE_SIZE = 20
    }

    /**
     * Only the topicDetail part of the response is converted, into a fresh TopicVo.
     */
    fun getTopicDetail(topicId: Long): Observable<TopicVo> =
        mBsServer.getTopicDetail(TopicDetailDto.Request(topicId))
            .subscribeOn(Schedulers.io())
            .map { it.topicDetail.convert(TopicVo()) }


    /**
     * 获取话题视频列表
     *
     * @param topicId     话题ID
     * @param lastVideoId 上拉视频ID / 下滑视频ID
     * @param positive    正向,负向拉取
     */
    fun requestTopicVideoList(
        topicId: Long,
        lastVideoId: Long,
        positive: Boolean
    )
            : Observable<List<TopicVideoVo>> {

        // Each call asks for VIDEO_PAGE_SIZE (10) videos. positive true sends POSITIVE_PULL (1)
        // and false sends NEGATIVE_PULL (0), and the returned list is converted element by
        // element, keeping its order.
        return mBsServer.getTopicVideoList(
            TopicVideoListDto.Request(lastVideoId, topicId,  VIDEO_PAGE_SIZE, if(positive) POSITIVE_PULL else NEGATIVE_PULL))
            .subscribeOn(Schedulers.io())
            .map { resp -> resp.videoList.map { dto -> dto.convert(TopicVideoVo()) }}
    }
}
