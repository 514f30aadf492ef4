/*
 * Repository behind the square feed screens. Its network methods build a paged request from the
 * tab's cached rows and stored session key, call BsVideoService on the IO scheduler, and pass the
 * reply through FlowCacheMapper, which writes to the video table under the tab's key. Each network
 * call emits only the inserted count. Screens read the videos back through the Flowable queries,
 * which re-emit when the DAO reports a change. The tab key from GlobalHelper.getChannelKey links
 * the DAO rows, the session keys in the "discovery" preferences, and every method here.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.protocol.bsserver.HomePageVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.SquareChannelDto
import com.mivarex.discovery.dataengine.protocol.bsserver.SquareVideoDto
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.pojo.ChannelVo
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.ShowedVideoVo
import com.mivarex.discovery.record.protocol.LazyConstants
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.anko.attempt
import java.util.concurrent.TimeUnit

/**
 * Square page:
 * - Channel data
 * - Rec videos from database
 * - Foreign videos from database
 */
class SquareVideoRepo {

    companion object {
        /**
         * Page size for the latest, history and home-page requests; it is also passed to
         * FlowCacheMapper for latest pages and home-page refreshes.
         */
        private const val PAGE_SIZE = 10

        /**
         * Pinned requests ask for only three items at a time.
         */
        private const val PIN_TOP_PAGE_SIZE = 3

        /**
         * Sent as the request type for every channel except the follow tab.
         */
        private const val REQUEST_TYPE_SQUARE = 0

        private const val REQUEST_TYPE_PIN_TOP = 2

        private const val REQUEST_TYPE_FOLLOW = 1

        /**
         * The direction value tells the server to page older items from the footer anchor;
         * REQUEST_LAST_DIRECTION pages from the header.
         */
        private const val REQUEST_HISTORY_DIRECTION = 0

        private const val REQUEST_LAST_DIRECTION = 1

        /**
         * The stored key is prefix + tabName, so a tab's pinned session and feed session never
         * overwrite each other. The follow tab also uses the recommend prefix.
         */
        private const val REQUEST_PIN_TOP_SESSION_KEY_PREFIX = "square_session_2_"

        private const val REQUEST_RECOMMEND_SESSION_KEY_PREFIX = "square_session_0_"

        /**
         * Built on the first getInstance call; the default lazy mode is synchronized, so
         * concurrent callers get one instance.
         */
        private val sInstance by lazy { SquareVideoRepo() }

        /** The one repo the square screens share. */
        fun getInstance() = sInstance
    }

    /**
     * Has source retention only, so it serves as a marker; its constants are compared against
     * channelId.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
    annotation class HostChannel {
        companion object {

            /** 推荐  */
            const val HOST_SQUARE: Long = -1

            /** 关注  */
            const val HOST_FOLLOW: Long = 0

            /** 探索发现  */
            const val HOST_DISCOVERY: Long = -2
        }
    }

    /**
     * 网络请求接口。获取频道数据。
     */
    fun getChannelInfo(version: Long): Observable<ChannelVo> {
        // Sends the installed-game map with the client's channel version and converts the reply
        // into a new ChannelVo.
        return mBsServer.getChannelList(SquareChannelDto.Request(getSupportedGameList(), version))
            .subscribeOn(Schedulers.io())
            .map { it.convert(ChannelVo()) }
    }

    /**
     * 网络请求接口。分页获取更新下的视频
     *
     * @return Observable&lt;Integer&gt;: 插入的视频个数
     */
    fun getLastVideos(channelInfo: ChannelVo.Info, firstTime: Boolean): Observable<Int> {

        // The tab key scopes both the cached rows and the stored session key for this request.
        val tabName = GlobalHelper.getChannelKey(channelInfo)

        val followChannel = channelInfo.channelId == HostChannel.HOST_FOLLOW

        // The request is built inside the emitter block, which reads the DAO and preferences
        // before emitting it.
        return mBsServer.getSquareVideos { emitter ->
            // 清除关注tab里面未关注的视频
            if (followChannel) {
                // Pruning runs before the anchor query, so an unfollowed item cannot become the
                // header anchor.
                mVideoDao.removeNotFollowingData(tabName)
            }
            // On a first load the chain short-circuits to -1, which requests from the top.
            // Otherwise the header's id is used, and a header id of 0 is also turned into -1.
            val footerVideoId = mVideoDao
                    ?.takeIf { !firstTime }
                    ?.queryRecommendHeaderByTabName(tabName)
                    ?.onlineVideo
                    ?.videoId
                    ?.takeIf { it != 0L } ?: -1L
            // Whatever the previous response stored for this tab is sent back.
            val sessionKey = mSp.getString(REQUEST_RECOMMEND_SESSION_KEY_PREFIX + tabName)
            emitter.onNext(SquareVideoDto.Request(
                    if (followChannel) REQUEST_TYPE_FOLLOW else REQUEST_TYPE_SQUARE,
                    channelInfo.channelId, footerVideoId, PAGE_SIZE, REQUEST_LAST_DIRECTION, sessionKey))
        }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { FlowCacheMapper.Source(it.videoList, it.nextRecommend) }
                .map(FlowCacheMapper(tabName, true, PAGE_SIZE, firstTime) {
                    // Feed rows get sortType 0; pinned rows get 1.
                    it.sortType = 0
                })
                .map {
                    // Each response replaces the stored session key, so the next page request
                    // carries it.
                    mSp.put(REQUEST_RECOMMEND_SESSION_KEY_PREFIX + tabName, it.penetrate)
                    it.insertedSize
                }
    }

    /**
     * 网络请求接口。分页获取历史视频
     *
     * @return Observable&lt;Integer&gt;: 插入的视频个数
     */
    fun getHistoryVideos(channelInfo: ChannelVo.Info): Observable<Int> {

        val tabName = GlobalHelper.getChannelKey(channelInfo)

        val followChannel = channelInfo.channelId == HostChannel.HOST_FOLLOW

        return mBsServer.getSquareVideos { emitter ->
            // 清除关注tab里面未关注的视频
            if (followChannel) {
                mVideoDao.removeNotFollowingData(tabName)
            }
            // Uses the footer row as the anchor. Unlike getLastVideos, a stored id of 0 is sent
            // unchanged; only a missing row gives -1.
            val footerVideoId = mVideoDao.queryRecommendFooterByTabName(tabName)?.onlineVideo?.videoId
                ?: -1L
            val sessionKey = mSp.getString(REQUEST_RECOMMEND_SESSION_KEY_PREFIX + tabName)
            emitter.onNext(SquareVideoDto.Request(
                    if (followChannel) REQUEST_TYPE_FOLLOW else REQUEST_TYPE_SQUARE,
                    channelInfo.channelId, footerVideoId, PAGE_SIZE, REQUEST_HISTORY_DIRECTION, sessionKey))
        }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { FlowCacheMapper.Source(it.videoList, it.nextRecommend) }
                .map(FlowCacheMapper(tabName, false, 100, false) {
                    it.sortType = 0
                })
                .map {
                    // Latest and history pages share one session key per tab.
                    mSp.put(REQUEST_RECOMMEND_SESSION_KEY_PREFIX + tabName, it.penetrate)
                    it.insertedSize
                }
    }

    /**
     * 网络请求接口。获取置顶视频
     *
     * @return Observable&lt;Integer&gt;: 插入的视频个数
     */
    fun getPinedTopVideos(channelInfo: ChannelVo.Info): Observable<Int> {

        val tabName = GlobalHelper.getChannelKey(channelInfo)

        return mBsServer.getSquareVideos { emitter ->
            val footerVideoId = mVideoDao.queryPinedTopByTabName(tabName)?.onlineVideo?.videoId ?: -1L
            // Read from the pinned prefix, kept apart from the tab's feed session.
            val sessionKey = mSp.getString(REQUEST_PIN_TOP_SESSION_KEY_PREFIX + tabName)
            emitter.onNext(SquareVideoDto.Request(
                    REQUEST_TYPE_PIN_TOP, channelInfo.channelId,
                    footerVideoId, PIN_TOP_PAGE_SIZE, REQUEST_LAST_DIRECTION, sessionKey))
        }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { FlowCacheMapper.Source(it.videoList, it.nextRecommend) }
                .map(FlowCacheMapper(tabName, true, PAGE_SIZE, false) {
                    // Marks these rows as pinned, unlike the sortType 0 rows written by the feed
                    // requests.
                    it.sortType = 1
                })
                .map {
                    mSp.put(REQUEST_PIN_TOP_SESSION_KEY_PREFIX + tabName, it.penetrate)
                    it.insertedSize
                }
    }

    /**
     * 从数据库获取首页视频列表添加观察者.
     */
    fun getSquareVideosFromDb(channelInfo: ChannelVo.Info): Flowable<List<ShowedVideoVo>> {

        val tabName = GlobalHelper.getChannelKey(channelInfo)

        val filterNotFollow = channelInfo.channelId == HostChannel.HOST_FOLLOW

        // onBackpressureLatest keeps only the newest list. The 500 ms debounce then collapses a
        // burst of table changes into one emission; for example, changes 100 ms apart yield only
        // the last list.
        return mVideoDao.queryByTabNameRx(tabName)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureLatest()
                // 过滤前一波查询造成的频繁刷新
                .debounce(500, TimeUnit.MILLISECONDS)
                // 强制从头部观察dao变化
                .doOnSubscribe { it.request(Long.MAX_VALUE) }
                // 过滤关注tab里面未关注的信息流
                .map { list -> if (!filterNotFollow) list else list.filterNot { it.onlineVideo.user?.followState == 0 } }
                .map { list -> list.map { it.convert(ShowedVideoVo()) } }
    }

    /**
     * 从数据库获取 Foreign 视频列表添加观察者.
     */
    fun getForeignVideosFromDb(channelInfo: ChannelVo.Info): Flowable<List<ForeignVo>> {

        // Has the same threading, backpressure and debounce as getSquareVideosFromDb, with no
        // follow filtering.
        return mVideoDao.queryByTabNameRx(GlobalHelper.getChannelKey(channelInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onBackpressureLatest()
                // 过滤前一波查询造成的频繁刷新
                .debounce(500, TimeUnit.MILLISECONDS)
                // 强制从头部观察dao变化
                .doOnSubscribe { it.request(Long.MAX_VALUE) }
                .map { list ->
                    list.map {
                        // Rows with adStyleType 1 become text ads; every other value, including 0,
                        // becomes a video item.
                        it.convert(if (it.onlineVideo.adStyleType != 1) ForeignVo.VideoVo() else ForeignVo.TextAdVo())
                    }
                }
    }

    /**
     * 推荐信息流相关：
     * <ul>
     *     <li>推荐信息流数据</li>
     * </ul>
     * <p>
     * params:
     * </p>
     *
     * @param channelInfo  频道信息
     * @param refresh      是否是刷新操作（控制些参数）
     * @param page         页码，控制分页
     */
    fun requestVideos(sharkId: String?, channelInfo: ChannelVo.Info, refresh: Boolean, page: Int = 1): Observable<Int> {
        // If empty2Null returns null for sharkId, the Android id is sent instead.
        val req = HomePageVideoDto.Request(
                JunkUtil.empty2Null(sharkId) ?: JunkUtil.LAZY_ANDROID_ID,
                "android",
                JunkUtil.VERSION_NAME,
                JunkUtil.LAZY_IMEI,
                when {
                    // Mobile data is checked first, so it wins when both checks pass; "99" covers
                    // no or other connections.
                    NetworkUtils.isMobileData() -> "1"
                    NetworkUtils.isWifiConnected() -> "2"
                    else -> "99"
                },
                page,
                PAGE_SIZE,
                false)
        // A refresh passes PAGE_SIZE to FlowCacheMapper and a later page passes 100; no sortType
        // block is given here.
        return mBsServer.getHomePageVideos(req)
                .subscribeOn(Schedulers.io())
                .map { d -> FlowCacheMapper.Source<Any>(d.iflow) }
                .map(FlowCacheMapper(GlobalHelper.getChannelKey(channelInfo), refresh, if (refresh) PAGE_SIZE else 100))
                .map { it.insertedSize }
    }

    /**
     * 从数据库中查找视频Id
     */
    suspend fun getVideoId(subId: String, flowType: Int): Long {
        // Moves the DAO lookup onto the IO dispatcher so coroutine callers on the main thread do
        // not block.
        return withContext(Dispatchers.IO) {
            mVideoDao.getVideoId(subId, flowType)
        }
    }

    /**
     * 删除不感兴趣视频
     */
    fun removeBySubId(subId: String) {
        // Runs on the caller's thread; open Flowables on the same tab re-emit after the delete.
        mVideoDao.removeBySubId(subId)
    }

    /**
     * 删除channel下的所有视频.
     */
    fun removeByChannelKey(channelInfo: ChannelVo.Info) {
        val tabName = GlobalHelper.getChannelKey(channelInfo)
        // Clears every cached row for this channel's tab key; stored session keys stay as they
        // are.
        mVideoDao.removeByTabName(tabName)
    }

    /**
     * Every package starts as false. For each installed package, the value becomes that app's
     * enabled flag. attempt swallows the lookup exception, so a missing package stays false.
     */
    private fun getSupportedGameList(): Map<String, Boolean> {
        val hashMap = hashMapOf<String, Boolean>(
                LazyConstants.KPL_PKG_NAME to false,
                LazyConstants.KPL_CE_PKG_NAME to false,
                LazyConstants.PUBG_PKG_NAME to false,
                LazyConstants.PUBG_GLOBAL_PKG_NAME to false,
                LazyConstants.LOL_PKG_NAME to false,
                LazyConstants.CF_PKG_NAME to false,
                LazyConstants.COD_PKG_NAME to false)
        val packageManager = Utils.getApp().packageManager
        hashMap.forEach { pkg ->
            packageManager.attempt { getApplicationInfo(pkg.key, 0) }.value?.let { hashMap[pkg.key] = it.enabled }
        }
        return hashMap
    }

    private val mBsServer by lazy { BsVideoService.getInstance() }

    /** 视频列表数据Dao层  */
    private val mVideoDao by lazy { DiscoveryDB.getInstance().onlineVideoDao() }

    /** Sp: 用来缓存session之类的  */
    private val mSp by lazy { SPUtils.getInstance("discovery") }

}
