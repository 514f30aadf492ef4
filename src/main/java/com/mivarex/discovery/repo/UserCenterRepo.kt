/*
 * Serves the user-center screen: it loads the profile from the server, streams the cached shared,
 * liked and collected video lists from the local database, and pages each list from the server
 * into that cache. The load methods read an anchor id from the first (header) or last (footer)
 * cached row of a tab, request one page around it, and hand the page to FlowCacheMapper.
 * FlowCacheMapper writes the page to the cache and reports only counts. The UI therefore observes
 * the database flows for the items, while the load methods just refill the cache and return
 * (penetrate, insertedSize). The class also deletes a video on the server and then from the cache,
 * uploads a file through a pre-signed URL and sets the profile background.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.dao.OnlineVideoDao
import com.mivarex.discovery.dataengine.model.qcloud.TransferService
import com.mivarex.discovery.dataengine.protocol.bsserver.CollectionVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.DeleteVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.LikedVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.QcloudSignedUrlDto
import com.mivarex.discovery.dataengine.protocol.bsserver.SharedVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.UserBgUpdateDto
import com.mivarex.discovery.dataengine.protocol.bsserver.UserProfileDto
import com.mivarex.discovery.dataengine.protocol.qcloud.TransferCallbackDo
import com.mivarex.discovery.dataengine.protocol.qcloud.UploadDo
import com.mivarex.discovery.pojo.SelfVideoVo
import com.mivarex.discovery.pojo.UserCenterVo
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.net.URL
import java.util.concurrent.TimeUnit

class UserCenterRepo {

    companion object {
        /**
         * Each tab name is the key used both when writing pages through FlowCacheMapper and when
         * reading them back from the DAO, so both sides must use the same constant.
         */
        const val TAB_COLLECTED = "user_center_tab_collected"
        const val TAB_LIKED = "user_center_tab_liked"
        const val TAB_SHARED = "user_center_tab_shared"

        /**
         * Every server request asks for this many items; the mapper also receives it for header
         * loads, while history loads pass 100 to the mapper instead.
         */
        private const val PAGE_SIZE = 10

    }

    /**
     * Both handles are lazy, so building the repository touches neither the server nor the
     * database until a method first needs them.
     */
    private val mBsServer: BsVideoService by lazy { BsVideoService.getInstance() }
    private val mOnlineVideoDao: OnlineVideoDao by lazy { DiscoveryDB.getInstance().onlineVideoDao() }


    /**
     * Makes the request on the io scheduler and converts the response into a new UserCenterVo; no
     * observeOn is set, so callers receive it on a background thread.
     */
    fun getUserProfile(sharkId: String): Observable<UserCenterVo> {
        return mBsServer.getUserProfile(UserProfileDto.Request(sharkId))
            .subscribeOn(Schedulers.io())
            .map { response ->
                response.convert(UserCenterVo())
            }
    }

    /**
     * Emits a fresh list whenever the owner's cached shared rows change. The 500 ms debounce turns
     * a burst of writes, such as one inserted page, into a single emission of the last state.
     * onBackpressureLatest keeps only the newest result when the consumer is slow.
     */
    fun getSharedVideosFromDb(sharkId: String): Flowable<List<SelfVideoVo>> {
        return mOnlineVideoDao.queryByTabNameAndOwnerIdRx(TAB_SHARED, sharkId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .onBackpressureLatest()
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnSubscribe { subscription ->
                subscription.request(Long.MAX_VALUE)
            }
            .map { list ->
                ArrayList<SelfVideoVo>(list.size).apply {
                    // Each cached row becomes a new SelfVideoVo in an ArrayList sized in advance;
                    // an empty query result yields an empty list.
                    list.forEach {
                        this.add(it.convert(SelfVideoVo()))
                    }
                }
            }
    }

    /**
     * Same pipeline as the shared tab, reading the liked rows for this owner.
     */
    fun getLikedVideosFromDb(sharkId: String): Flowable<List<SelfVideoVo>> {
        return mOnlineVideoDao.queryByTabNameAndOwnerIdRx(TAB_LIKED, sharkId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .onBackpressureLatest()
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnSubscribe { subscription ->
                subscription.request(Long.MAX_VALUE)
            }
            .map { list ->
                ArrayList<SelfVideoVo>(list.size).apply {
                    list.forEach {
                        this.add(it.convert(SelfVideoVo()))
                    }
                }
            }
    }

    /**
     * Unlike the other two tabs, the collected query takes no owner id and returns the whole tab.
     */
    fun getCollectedVideosFromDb(): Flowable<List<SelfVideoVo>> {
        return mOnlineVideoDao.queryByTabNameRx(TAB_COLLECTED)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .onBackpressureLatest()
            .debounce(500, TimeUnit.MILLISECONDS)
            .doOnSubscribe { subscription ->
                subscription.request(Long.MAX_VALUE)
            }
            .map { list ->
                ArrayList<SelfVideoVo>(list.size).apply {
                    list.forEach {
                        this.add(it.convert(SelfVideoVo()))
                    }
                }
            }
    }


    /**
     * 首次加载时不读取本地缓存，锚点 id 为 -1（缓存 id 为 0 时同样视为 -1）
     */
    fun getLastSharedVideos(sharkId: String, firstTime: Boolean): Observable<Pair<Int, Int>> {
        // The DAO lookup runs inside create, so subscribeOn moves it to the io thread. The source
        // emits exactly one request.
        return Observable.create<SharedVideoDto.Request> {
            it.onNext(
                with(
                    mOnlineVideoDao.takeUnless { firstTime }
                        ?.queryHeaderByTabNameAndOwnerId(
                            TAB_SHARED,
                            sharkId
                        )?.onlineVideo?.videoId?.takeIf { id -> id != 0L }
                ) {
                    // Example: on a first load the anchor is -1, giving Request(sharkId, 1, -1,
                    // 10). If the header row has videoId 42, it gives Request(sharkId, 1, 42, 10).
                    // A videoId of 0 falls back to -1. The 1 here and the 0 in the history variant
                    // select the two directions.
                    SharedVideoDto.Request(sharkId, 1, this ?: -1, PAGE_SIZE)
                }
            )
        }.subscribeOn(Schedulers.io())
            .concatMap { mBsServer.getSharedVideos(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { FlowCacheMapper.Source(it.sharedList, it.totalSize) }
            .map(FlowCacheMapper(TAB_SHARED,
                true,
                PAGE_SIZE,
                firstTime
            ) {
                it.ownerSharkId = sharkId
            })
            .map { Pair(it.penetrate ?: 0, it.insertedSize) }
    }

    /**
     * 以本地缓存最末一条为锚点向后拉取
     */
    fun getHistorySharedVideos(sharkId: String): Observable<Pair<Int, Int>> {
        // Always anchors on the footer row and has no firstTime switch. The request still asks for
        // PAGE_SIZE items, but the mapper is built with 100 and false for both flags.
        return Observable.create<SharedVideoDto.Request> {
            it.onNext(
                with(
                    mOnlineVideoDao.queryFooterByTabNameAndOwnerId(
                        TAB_SHARED,
                        sharkId
                    )?.onlineVideo?.videoId?.takeIf { id -> id != 0L }
                ) {
                    SharedVideoDto.Request(
                        sharkId,
                        0,
                        this ?: -1 ,
                        PAGE_SIZE
                    )
                }
            )
        }.subscribeOn(Schedulers.io())
            .concatMap { mBsServer.getSharedVideos(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { FlowCacheMapper.Source(it.sharedList, it.totalSize) }
            .map(FlowCacheMapper(TAB_SHARED,
                false,
                100,
                false
            ) {
                it.ownerSharkId = sharkId
            })
            .map { Pair(it.penetrate ?: 0, it.insertedSize) }
    }



    /**
     * 首次加载时不读取本地缓存，锚点 id 为 -1（缓存 id 为 0 时同样视为 -1）
     */
    fun getLastLikedVideos(sharkId: String, firstTime: Boolean): Observable<Pair<Int, Int>> {
        // The liked tab anchors on praiseId, not videoId; 0 or a missing header row again becomes
        // -1.
        return Observable.create<LikedVideoDto.Request> {
            it.onNext(
                with(
                    mOnlineVideoDao.takeUnless { firstTime }
                        ?.queryHeaderByTabNameAndOwnerId(TAB_LIKED, sharkId)
                        ?.onlineVideo?.praiseId?.takeIf { id -> id != 0L }
                ) {
                    LikedVideoDto.Request(
                        sharkId,
                        1,
                        this ?: -1,
                        PAGE_SIZE
                    )
                }
            )
        }.subscribeOn(Schedulers.io())
            .concatMap { mBsServer.getLikedVideos(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { response ->
                FlowCacheMapper.Source(
                    response.likedList.map { liked ->
                        liked.videoDto.apply { praiseId = liked.praiseID }
                    },
                    response.totalSize
                )
            }
            .map(
                FlowCacheMapper(
                    TAB_LIKED,
                    true,
                    PAGE_SIZE,
                    firstTime
                ) {
                    it.ownerSharkId = sharkId
                })
            .map { Pair(it.penetrate ?: 0, it.insertedSize) }
    }

    /**
     * 以本地缓存最末一条为锚点向后拉取
     */
    fun getHistoryLikedVideos(sharkId: String): Observable<Pair<Int, Int>> {
        // This mirrors getHistorySharedVideos, anchoring on the footer row's praiseId with
        // direction 0.
        return Observable.create<LikedVideoDto.Request> {
            it.onNext(
                with(
                    mOnlineVideoDao.queryFooterByTabNameAndOwnerId(TAB_LIKED, sharkId)
                        ?.onlineVideo?.praiseId?.takeIf { id -> id != 0L }
                ) {
                    LikedVideoDto.Request(
                        sharkId,
                        0,
                        this ?: -1,
                        PAGE_SIZE
                    )
                }
            )
        }.subscribeOn(Schedulers.io())
            .concatMap { mBsServer.getLikedVideos(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { response ->
                FlowCacheMapper.Source(
                    response.likedList.map { liked ->
                        liked.videoDto.apply { praiseId = liked.praiseID }
                    },
                    response.totalSize
                )
            }
            .map(
                FlowCacheMapper(
                    TAB_LIKED,
                    false,
                    100,
                    false
                ) {
                    it.ownerSharkId = sharkId
                })
            .map { Pair(it.penetrate ?: 0, it.insertedSize) }
    }

    /**
     * 首次加载时不读取本地缓存，锚点 id 为 -1（缓存 id 为 0 时同样视为 -1）
     */
    fun getLastCollectedVideos(firstTime: Boolean = false): Observable<Pair<Int, Int>> {
        // Collected requests carry no owner and take their arguments as anchor, size, direction.
        // firstTime defaults to false, so a bare call anchors on the cached header.
        return Observable.create<CollectionVideoDto.Request> {
            it.onNext(
                with(
                    mOnlineVideoDao.takeUnless { firstTime }
                        ?.queryHeaderByTabNameWithoutType(TAB_COLLECTED)
                        ?.onlineVideo?.collectionID?.takeIf { id -> id != 0L }
                ) {
                    CollectionVideoDto.Request(
                        this ?: -1,
                        PAGE_SIZE,
                        1
                    )
                }
            )
        }.subscribeOn(Schedulers.io())
            .concatMap { mBsServer.getCollectionVideos(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { response ->
                FlowCacheMapper.Source(
                    response.list.map { item ->
                        item.videoDto.apply { collectionID = item.collectionID }
                    },
                    response.totalSize
                )
            }
            .map(
                FlowCacheMapper(
                    TAB_COLLECTED,
                    true,
                    PAGE_SIZE,
                    firstTime
                )
            )
            .map { Pair(it.penetrate ?: 0, it.insertedSize) }
    }


    /**
     * 以本地缓存最末一条为锚点向后拉取
     */
    fun getHistoryCollectedVideos(): Observable<Pair<Int, Int>> {
        // The mapper gets only three arguments, so its firstTime parameter takes its declared
        // default.
        return Observable.create<CollectionVideoDto.Request> {
            it.onNext(
                with(
                    mOnlineVideoDao.queryFooterByTabNameWithoutType(TAB_COLLECTED)
                        ?.onlineVideo?.collectionID?.takeIf { id -> id != 0L }
                ) {
                    CollectionVideoDto.Request(
                        this ?: -1,
                        PAGE_SIZE,
                        0
                    )
                }
            )
        }.subscribeOn(Schedulers.io())
            .concatMap { mBsServer.getCollectionVideos(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .map { response ->
                FlowCacheMapper.Source(
                    response.list.map { item ->
                        item.videoDto.apply { collectionID = item.collectionID }
                    },
                    response.totalSize
                )
            }
            .map(
                FlowCacheMapper(
                    TAB_COLLECTED,
                    false,
                    100
                )
            )
            .map { Pair(it.penetrate ?: 0, it.insertedSize) }
    }


    /**
     * The delete runs on the server first, and the local row is removed only after it answers. If
     * the response's videoId is 0, the argument is used instead. Example: response videoId 0 and
     * argument 77 removes row 77. An error from the server leaves the cache untouched.
     */
    fun removeVideoItem(videoId: Long): Observable<Unit> {
        return mBsServer.deleteVideo(DeleteVideoDto.Request(videoId))
            .map {
                mOnlineVideoDao.removeByVideoId(it.videoId.takeIf { id ->
                    id != 0L
                } ?: videoId)
            }
    }

    /**
     * Gets a pre-signed URL for the file key and type, and stores it on the caller's uploadDo
     * object before uploading. A malformed URL string makes URL throw, which ends the stream with
     * an error.
     */
    fun uploadFile(uploadDo: UploadDo): Observable<TransferCallbackDo> {
        return mBsServer.getQcloudPreSignedUrl(QcloudSignedUrlDto.Request(uploadDo.fileKey, uploadDo.fileType.type))
            .subscribeOn(Schedulers.io())
            .map {
                uploadDo.apply {
                    this.preSignedURL = URL(it.presignedUrl)
                }
            }
            .observeOn(Schedulers.io())
            .concatMap {
                // The 200 ms debounce drops rapid transfer callbacks. An event is emitted only
                // after 200 ms with no newer one.
                TransferService.uploadFile(it)
                    .debounce(200, TimeUnit.MILLISECONDS)
            }
    }

    /**
     * This passes the server call through unchanged, with no scheduler and no cache update.
     */
    fun updateUserBackground(picKey: String): Observable<Unit> {
        return mBsServer.updateBackgroundImg(
            UserBgUpdateDto(picKey)
        )
    }
}
