/*
 * Fetches landscape home-feed videos from a recommend endpoint and a square endpoint, turns each
 * DTO into a database row tagged with the channel key, and stores the rows through the video DAO,
 * emitting the insert result as an Observable<Int>. Screens read the stored rows back, either as
 * LiveData or synchronously, in a SparseArray keyed by each item's index. Square requests keep a
 * per-channel session string in shared preferences: each response's nextRecommend is saved there
 * and sent with the next square request for that channel. Load-more anchors on the channel's
 * footer row and refresh on its header row, so paging depends on rows already stored.
 */
package com.mivarex.discovery.repo

import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.mivarex.discovery.common.util.LAZY_ANDROID_ID
import com.mivarex.discovery.common.util.LAZY_IMEI
import com.mivarex.discovery.common.util.VERSION_NAME
import com.mivarex.discovery.common.util.empty2Null
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.dao.OnlineVideoDao
import com.mivarex.discovery.dataengine.model.database.pojo.OnlineVideoAndTopicDo
import com.mivarex.discovery.dataengine.protocol.bsserver.RecommendVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.SquareVideoDto
import com.mivarex.discovery.pojo.LandscapeVideoVo
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 首页横屏Repo
 */
class HomeLandscapeRepo {

    /**
     * Source retention means the annotation only documents which values are allowed and is gone
     * after compilation.
     */
    @Target(
        AnnotationTarget.FIELD,
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FUNCTION
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class LsChannel {
        companion object {
            //推荐
            const val LS_RECOMMEND = 0L
            //pubg
            const val LS_PUBG = 1L
            //kpl
            const val LS_KPL = 2L
            //其他
            const val LS_OTHER = 3L
        }
    }

    companion object {

        /**
         * Sent as the square request type and also baked into the session key prefix, so changing
         * it orphans saved sessions.
         */
        private const val REQUEST_TYPE_SQUARE = 0

        /**
         * 获取首页横屏列表时的数据控制
         */
        const val PAGE_SIZE = 10

        /**
         * 广场请求session的key
         */
        private const val REQUEST_RECOMMEND_SESSION_KEY_PREFIX = "landscape_square_session_${REQUEST_TYPE_SQUARE}_"
        /**
         * The square request sends 0 when loadMore is true and 1 otherwise.
         */
        private const val REQUEST_HISTORY_DIRECTION = 0
        private const val REQUEST_LAST_DIRECTION = 1
    }

    /**
     * Each dependency is resolved on first use and then kept for the repo's lifetime.
     */
    private val mBsServer: BsVideoService by lazy {
        BsVideoService.getInstance()
    }

    private val mVideoDao: OnlineVideoDao by lazy {
        DiscoveryDB.getInstance().onlineVideoDao()
    }

    //首页广场的sp
    private val mSp : SPUtils by lazy {
        SPUtils.getInstance("discovery")
    }


    /**
     * 从数据库观察网络请求到的数据
     */
    fun getVideoFromDb(channelKey: String): LiveData<SparseArray<LandscapeVideoVo>> {
        // Every emission of the DAO query rebuilds the whole array; put overwrites on equal keys,
        // so two rows with index 3 leave only the later one.
        return Transformations.map(mVideoDao.queryByTabNameLd(channelKey)) { originList ->
            val sparseArray = SparseArray<LandscapeVideoVo>(originList.size)
            for (dbVideo in originList) {
                //获取一个新对象
                val target = dbVideo.convert(LandscapeVideoVo())
                //存进去
                sparseArray.put(target.index, target)
            }
            sparseArray
        }
    }

    /**
     * 从数据库获取网络请求到的数据
     */
    fun getVideoFromDbNotLiveData(channelKey: String) : SparseArray<LandscapeVideoVo> {
        // The query runs on the caller's thread, unlike getVideoId, which moves to the IO
        // dispatcher.
        val originList = mVideoDao.queryByTabNameOb(channelKey)
        val sparseArray = SparseArray<LandscapeVideoVo>(originList.size)
        for (dbVideo in originList) {
            //获取一个新对象
            val target = dbVideo.convert(LandscapeVideoVo())
            //存进去
            sparseArray.put(target.index, target)
        }
        return sparseArray
    }

    /**
     * 查询table中subId的videoId
     */
    suspend fun getVideoId(subId: String, flowType: Int) = withContext(Dispatchers.IO) {
        // withContext lets a caller on the main thread await the lookup while the DAO call runs on
        // an IO thread.
        mVideoDao.getVideoId(subId, flowType)
    }

    /**
     * Observable :  请求结果是插入数据库的行Id
     * 持久化到db
     */
    fun requestDataFromRecommend(
        sharkId: String?,
        loadMore: Boolean,
        channelKey: String
    ): Observable<Int> {
        // The id falls back to LAZY_ANDROID_ID when sharkId.empty2Null() gives null. Mobile data
        // is tested before Wi-Fi, so "1" wins when both report true, and "99" covers every other
        // state.
        val request = RecommendVideoDto.Request(
            sharkId.empty2Null() ?: LAZY_ANDROID_ID,
            "android",
            VERSION_NAME,
            LAZY_IMEI,
            when {
                NetworkUtils.isMobileData() -> "1"
                NetworkUtils.isWifiConnected() -> "2"
                else -> "99"
            },
            1,
            PAGE_SIZE,
            false
        )

        // The network call runs on the IO scheduler; rows are built with channelKey set before
        // convert, then inserted with !loadMore, so a refresh passes true and a load-more passes
        // false.
        return mBsServer
            .getRecommendVideos(request)
            .subscribeOn(Schedulers.io())
            .map { response ->
                response.iflow.map { dto ->
                    val ovatd = OnlineVideoAndTopicDo()
                    ovatd.onlineVideo.channelKey = channelKey
                    return@map dto.convert(ovatd)
                }
            }
            .map { recommendList ->
                //插入db
                mVideoDao.insertByDirection(
                    channelKey,
                    !loadMore,
                    *recommendList.toTypedArray()
                )
            }
    }


    /**
     * Observable: 请求结果是插入数据库的行Id
     */
    fun requestDataFromSquare(
        channelKey: String,
        channelId: Long,
        loadMore: Boolean,
        firstTime: Boolean
    ): Observable<Int> {

        //rxJava:每一个事件都会重头执行一下代码
        return mBsServer.getSquareVideos {
            // The key is per channel, so each channel keeps its own session string.
            val sessionKey = REQUEST_RECOMMEND_SESSION_KEY_PREFIX + channelKey
            val recommendSession = mSp.getString(sessionKey)
            val request = if (loadMore) {
                // A missing footer row or a videoId of 0 both become -1; for an empty channel the
                // anchor sent is -1.
                val videoId = mVideoDao
                    .queryFooterByTabNameWithoutType(channelKey)
                    ?.onlineVideo
                    ?.videoId
                    ?.takeIf { it != 0L } ?: -1L

                SquareVideoDto.Request(
                    REQUEST_TYPE_SQUARE,
                    channelId,
                    videoId,
                    PAGE_SIZE,
                    REQUEST_HISTORY_DIRECTION,
                    recommendSession
                )
            } else {
                // On the first load the chain starts from null, so the header lookup is skipped
                // and the anchor is always -1.
                val videoId = if (firstTime) {
                    null
                } else {
                    mVideoDao
                }
                    ?.queryHeaderByTabNameWithoutType(channelKey)
                    ?.onlineVideo
                    ?.videoId
                    ?.takeIf { it != 0L } ?: -1L
                SquareVideoDto.Request(
                    REQUEST_TYPE_SQUARE,
                    channelId,
                    videoId,
                    PAGE_SIZE,
                    REQUEST_LAST_DIRECTION,
                    recommendSession
                )
            }
            // Only one request is emitted per subscription.
            it.onNext(request)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { response ->
                mSp.put(REQUEST_RECOMMEND_SESSION_KEY_PREFIX + channelKey, response.nextRecommend)
                // The session is saved before conversion and insertion, so it is already updated
                // even if a later step throws.
                response
            }
            .map { response ->
                response.videoList.map { dto ->
                    val ovatd = OnlineVideoAndTopicDo()
                    ovatd.onlineVideo.channelKey = channelKey
                    return@map dto.convert(ovatd)
                }
            }
            .map { squareList ->
                mVideoDao.insertByDirection(channelKey, !loadMore, *squareList.toTypedArray())
            }
    }

    /**
     * The lock covers only the launch call; the DAO update runs later on GlobalScope's default
     * dispatcher, and the returned Job lets the caller wait for it or cancel it.
     */
    @Synchronized
    fun exposeData(dbId: Int): Job = GlobalScope.launch{
        mVideoDao.exposedByDbId(dbId)
    }

    /**
     * This shares the instance lock with exposeData, but because exposeData returns right after
     * launching, its coroutine can still run at the same time as this call.
     */
    @Synchronized
    fun removeExposedData() = mVideoDao.removeExposedData()
}
