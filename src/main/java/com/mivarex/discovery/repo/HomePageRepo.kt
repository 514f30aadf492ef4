/*
 * Fetches home-page banners and videos from BsVideoService and caches video rows through
 * OnlineVideoDao, exposing them as RxJava streams. requestVideos sends a page request and passes
 * the result to FlowCacheMapper for a tab, while getVideosFromDb watches that tab's stored rows
 * and converts each into a ForeignVo. The service and DAO are created lazily on first use and
 * shared by every method.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.common.util.LAZY_ANDROID_ID
import com.mivarex.discovery.common.util.LAZY_IMEI
import com.mivarex.discovery.common.util.VERSION_NAME
import com.mivarex.discovery.common.util.sGson
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.dao.OnlineVideoDao
import com.mivarex.discovery.dataengine.protocol.mivarex.BannerDto
import com.mivarex.discovery.dataengine.protocol.mivarex.CommonVideoDto
import com.mivarex.discovery.dataengine.protocol.mivarex.HomePageVideoDto
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.HpHeaderVo
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.reflect.TypeToken
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class HomePageRepo {
    companion object {
        const val TAB_HOMEPAGE = "tab_homepage_recommend"
        private const val PAGE_SIZE = 10
    }

    private val mBsServer: BsVideoService by lazy { BsVideoService.getInstance() }

    private val mVideoDao: OnlineVideoDao by lazy { DiscoveryDB.getInstance().onlineVideoDao() }

    /**
     * The request carries the caller's version and the header's sourceId, and the response is
     * converted into the same concrete type that was passed in.
     */
    fun <T : HpHeaderVo> getBannerList(version: Long, dataType: T): Observable<T> {
        return mBsServer.getBannerList(BannerDto.BannerRequestDto(version, dataType.sourceId))
            .subscribeOn(Schedulers.io())
            .map { convert(it, dataType) }
    }

    fun getVideosFromDb(tabName: String): Flowable<List<ForeignVo>> {
        // onBackpressureLatest keeps only the newest row list, and the 500 ms debounce collapses
        // bursts of table changes into the last one.
        return mVideoDao.queryByTabNameRx(tabName)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .onBackpressureLatest()
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnSubscribe { it.request(Long.MAX_VALUE) }
            .map { entities ->
                entities.map {
                    // Rows with adStyleType 1 become TextAdVo; any other value, such as 0 or 2,
                    // becomes VideoVo.
                    entity -> convert(entity, when(entity.adStyleType != 1) {
                        true -> ForeignVo.VideoVo()
                        else -> ForeignVo.TextAdVo()
                    })
                }
            }
    }

    fun requestVideos(tabName: String, refresh: Boolean, page: Int = 1): Observable<Int> {
        // network type: "1" mobile data, "2" wifi, "99" other
        val dto = HomePageVideoDto.Request(
            LAZY_ANDROID_ID, "android",
            VERSION_NAME, LAZY_IMEI,
            if (NetworkUtils.isMobileData()) "1" else if (NetworkUtils.isWifiConnected()) "2" else "99",
            page, 10, false
        )

        // The response's iflow list goes to FlowCacheMapper with a limit of 10 on refresh and 100
        // otherwise; the emitted Int is the size of the mapper's target list.
        return mBsServer.getHomePageVideos(dto)
            .subscribeOn(Schedulers.io())
            .map { FlowCacheMapper.Source(it.iflow) }
            .map(FlowCacheMapper(tabName, refresh, if (refresh) PAGE_SIZE else 100))
            .map { it.target.size }
    }

    fun updateVideoIdbySubIdAndIflowType(videoId: Long, subId: String, iflowType: Int): Observable<Unit> {
        // No scheduler is set, so the DAO update runs on the subscribing thread.
        return Observable.just(videoId).map { mVideoDao.updateVideoIdBySubIdAndIflowType(it, subId, iflowType) }
    }

    fun getVideoId(subId: String, iflowType: Int): Observable<Long> {
        return Observable.create<Long> {
            it.onNext(mVideoDao.getVideoId(subId, iflowType))
            it.onComplete()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Returns null when foreignVo or originData is null or parsing fails; a positive videoId
     * replaces the parsed ID, while 0 keeps it.
     */
    fun getCommonVideoDto(foreignVo: ForeignVo?): CommonVideoDto.VideoDto? {
        return foreignVo?.let { fv ->
            val dto = fv.originData?.let {
                try {
                    sGson.fromJson<CommonVideoDto.VideoDto>(it, object : TypeToken<CommonVideoDto.VideoDto>() {}.type)
                } catch (e: Exception) {
                    null
                }
            }
            dto?.apply {
                if (fv.videoId > 0) {
                    ID = fv.videoId
                }
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread.
     */
    fun removeBySubId(subId: String) {
        mVideoDao.removeBySubId(subId)
    }
}
