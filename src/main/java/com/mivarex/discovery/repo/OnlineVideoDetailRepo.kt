/*
 * Wraps the remote video service and the local online-video table in RxJava streams for a video
 * detail screen. Each network call is subscribed on the IO scheduler and its response is mapped
 * into a view object. The detail request also writes the fetched detail into the same table that
 * getVideosFromDb reads by video id. The service and the DAO are created lazily on first use.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.dao.OnlineVideoDao
import com.mivarex.discovery.dataengine.model.database.pojo.OnlineVideoAndTopicDo
import com.mivarex.discovery.dataengine.protocol.bsserver.DanmaDto
import com.mivarex.discovery.dataengine.protocol.bsserver.GamePromoteDto
import com.mivarex.discovery.dataengine.protocol.bsserver.VideoDetailDto
import com.mivarex.discovery.pojo.DanmaVo
import com.mivarex.discovery.pojo.GamePromoteVo
import com.mivarex.discovery.pojo.VideoDetailVo
import com.blankj.utilcode.util.AppUtils
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class OnlineVideoDetailRepo {
    private val mBsServer by lazy { BsVideoService.getInstance() }
    private val mOnlineVideoDao: OnlineVideoDao by lazy {
        DiscoveryDB.getInstance().onlineVideoDao()
    }

    /**
     * The cache write runs inside map on the IO thread before the view object is emitted, so a
     * failing write reaches the subscriber as an error instead of the detail.
     */
    fun requestVideoDetail(videoId: Long): Observable<VideoDetailVo> {
        return mBsServer.getVideoDetail(VideoDetailDto.Request(videoId))
            .subscribeOn(Schedulers.io())
            .map {
                // Cache the fetched detail locally before handing it to the UI
                mOnlineVideoDao.updateAllByVideoId(it.videoDetail.convert(OnlineVideoAndTopicDo()))
                it.videoDetail.convert(VideoDetailVo())
            }
    }

    /**
     * Emits a converted view object whenever the DAO stream emits for this id. Debounce drops
     * emissions that arrive less than 500 ms apart, so a burst of writes yields only the last one.
     * onBackpressureLatest keeps only the newest item when downstream is slow, and the
     * subscription requests an unbounded count.
     */
    fun getVideosFromDb(videoId: Long): Flowable<VideoDetailVo> {
        return mOnlineVideoDao.queryLastByVideoIdRx(videoId)
            .map { it.convert(VideoDetailVo()) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .onBackpressureLatest()
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnSubscribe { it.request(java.lang.Long.MAX_VALUE) }

    }

    fun getGamePromoteInfo(
        videoId: Long,
        subFrom: String,
        goodGameAppInfo: AppUtils.AppInfo?,
        xiaomiAppInfo: AppUtils.AppInfo?,
        xiaomiGameAppInfo: AppUtils.AppInfo?,
        tencentAppInfo: AppUtils.AppInfo?
    ): Observable<GamePromoteVo> {
        // An absent app is sent as version code 0 with an empty name, so the request always
        // carries all four apps' fields.
        val request = GamePromoteDto.Request(
            videoId,
            subFrom,
            goodGameAppInfo?.versionCode ?: 0,
            goodGameAppInfo?.versionName ?: "",
            xiaomiAppInfo?.versionCode ?: 0,
            xiaomiAppInfo?.versionName ?: "",
            xiaomiGameAppInfo?.versionCode ?: 0,
            xiaomiGameAppInfo?.versionName ?: "",
            tencentAppInfo?.versionCode ?: 0,
            tencentAppInfo?.versionName ?: ""
        )
        return mBsServer.getGamePromoteInfo(request)
            .subscribeOn(Schedulers.io())
            .map { it.convert(GamePromoteVo()) }
    }

    /**
     * Each danma entry is converted, then the list is copied into an ArrayList to match the
     * declared return type.
     */
    fun getDanmaData(viewId: Long): Observable<ArrayList<DanmaVo>> {
        return mBsServer.getDanmaData(DanmaDto.Request(viewId))
            .subscribeOn(Schedulers.io())
            .map { it ->
                it.danmaList.map { it.convert(DanmaVo()) }
            }
            .map { arrayListOf(*it.toTypedArray()) }
    }
}
