/*
 * Wraps the video service calls for the discovery feed, video detail, favorites and comments in
 * RxJava Observables, each subscribed on the IO scheduler. Several calls also patch cached rows in
 * the local online-video DAO once the server answers, so the favorite flag, collect count, comment
 * count and a looked-up video id match the server. The service and DAO are both created lazily on
 * first use. Nothing runs until a caller subscribes to the returned Observable.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.common.util.LAZY_ANDROID_ID
import com.mivarex.discovery.common.util.LAZY_IMEI
import com.mivarex.discovery.common.util.VERSION_NAME
import com.mivarex.discovery.common.util.bsEncryptStr
import com.mivarex.discovery.common.util.sGson
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.dao.OnlineVideoDao
import com.mivarex.discovery.dataengine.protocol.bsserver.CollectionActionDto
import com.mivarex.discovery.dataengine.protocol.bsserver.CommentSubmitDto
import com.mivarex.discovery.dataengine.protocol.bsserver.CommonVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.DeleteCommentDto
import com.mivarex.discovery.dataengine.protocol.bsserver.HomePageVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.VideoCommentDto
import com.mivarex.discovery.dataengine.protocol.bsserver.VideoDetailDto
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.VideoCommentVo
import com.mivarex.discovery.pojo.VideoDetailVo
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class ContentVideoRepo {
    private val mBsServer: BsVideoService by lazy {
        BsVideoService.getInstance()
    }

    private val mVideoDao: OnlineVideoDao by lazy {
        DiscoveryDB.getInstance().onlineVideoDao()
    }

    fun clear() {}

    fun reportVideoFavorState(
        videoId: Long,
        type: Int
    ): Observable<Boolean> = mBsServer.doCollectionAction(CollectionActionDto.Request(videoId, type))
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .map { response ->
            if (!response.isCollected) {
                // A response saying the video is no longer collected also drops its entry, keyed
                // by the server's collectID, from the cached collected-tab list.
                mVideoDao.removeByCollectionIdAndTabName(response.collectID, "user_center_tab_collected")
            }
            // The flag and count come from the server response rather than from the requested
            // type, so the cache mirrors whatever state the server settled on.
            mVideoDao.updateByMultiIdAndAction(videoId) {
                it.onlineVideo.isCollected = response.isCollected
                it.onlineVideo.collectNum = response.collectNum
            }
            response.isCollected
        }

    /**
     * Each call asks for PAGE_SIZE (20) items of the given page, starting at 1, and converts every
     * iflow entry into a VideoVo.
     */
    fun requestVideos(page: Int = 1): Observable<List<ForeignVo>> = mBsServer.getHomePageVideos(
        HomePageVideoDto.Request(
            LAZY_ANDROID_ID,
            "android",
            VERSION_NAME,
            LAZY_IMEI,
            // network type: 1 = mobile data, 2 = wifi, 99 = other
            if (NetworkUtils.isMobileData()) {
                "1"
            } else if (NetworkUtils.isWifiConnected()) {
                "2"
            } else {
                "99"
            },
            page, PAGE_SIZE, true
        )
    )
        .subscribeOn(Schedulers.io())
        .map { resp -> resp.iflow.map { it.convert(ForeignVo.VideoVo()) } }

    fun requestVideoDetail(
        videoId: Long,
        originData: String? = null
    ): Observable<VideoDetailVo> {

        // originData is parsed only when videoId is 0, which means the caller lacks a server id. A
        // parse failure is printed and becomes null, so the request still goes out with no origin
        // data.
        val originDto = if (videoId == 0L && originData != null) {
            try {
                sGson
                    .fromJson<CommonVideoDto.VideoDto>(originData, object : TypeToken<CommonVideoDto.VideoDto>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }
        return mBsServer.getVideoDetail(VideoDetailDto.Request(videoId, originDto))
            .subscribeOn(Schedulers.io())
            .map {
                // For a video first requested with id 0, the cached row found by the returned
                // subID gets the server's iD written into it, so later updates that look rows up
                // by video id can find it.
                if (videoId == 0L && it.videoDetail.subID != null) {
                    mVideoDao.updateByMultiIdAndAction(it.videoDetail.subID!!) { d ->
                        d.onlineVideo.videoId = it.videoDetail.iD
                    }
                }
                it.videoDetail.convert(VideoDetailVo())
            }
    }

    fun submitComment(
        videoId: Long,
        content: String,
        videoAxis: Long
    ): Observable<VideoCommentVo> = mBsServer.submitOnlineVideoComment(
            CommentSubmitDto.Request(
                content.bsEncryptStr(),
                videoId,
                videoAxis
            )
        )
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .map {
            // The cached count goes up by one only after the server accepts the comment. A failed
            // request leaves it unchanged.
            mVideoDao.updateByVideoIdAndAction(videoId) {
                it.onlineVideo.commentNum += 1
            }
            it.convert(VideoCommentVo())
        }

    fun removeComment(
        videoId: Long,
        commentId: Long
    ): Observable<Unit> = mBsServer.deleteOnlineVideoComment(DeleteCommentDto.Request(commentId))
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .map {
            // The cached count goes down by one only after the server confirms the deletion.
            mVideoDao.updateByVideoIdAndAction(videoId) {
                it.onlineVideo.commentNum -= 1
            }
            Unit
        }

    fun requestCommentFromServer(
        videoId: Long,
        nextKey: String?,
        pageSize: Int
    ): Observable<Triple<String?, List<VideoCommentVo>, Long>> = mBsServer.getOnlineVideoComments(
        VideoCommentDto.Request(nextKey, pageSize, videoId)
    )
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .map {
            // The Triple holds the key for the next page, the converted comments and the server's
            // total. A null or empty list yields an empty list. The caller passes the returned key
            // back as nextKey to load the following page.
            Triple(
                it.nextKey,
                if (it.list.isNullOrEmpty()) {
                    listOf()
                } else {
                    it.list!!.map { comment -> comment.convert(VideoCommentVo()) }
                },
                it.totalSize
            )
        }

    companion object {
        const val TAB_VIDEO_DETAIL_PREFIX = "video_detail_"
        private const val PAGE_SIZE = 20
    }
}
