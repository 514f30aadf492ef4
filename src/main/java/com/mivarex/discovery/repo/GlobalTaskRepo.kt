/*
 * Acts as one app-wide repository that joins the account oauth services and the video server to
 * the local database DAOs and a named preferences store. Most report methods send a request
 * through mBsServer, then in a map step write the server's answer back into the online video or
 * comment tables, so anything observing those tables sees the new like, follow, collect or play
 * counts. The interactive login path chains several oauth calls with concatMap, saves the profile
 * into the account table, and shows then dismisses a merge-progress dialog kept in a shared field.
 * Fire-and-forget work runs in GlobalScope on the IO dispatcher. Instances come only from the
 * companion, which builds one lazily with the application context.
 */
package com.mivarex.discovery.repo

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.dataengine.model.mivarex.oauth.BSAcctOauthService
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.DiscoveryRamDB
import com.mivarex.discovery.dataengine.model.database.dao.AccountDao
import com.mivarex.discovery.dataengine.model.database.dao.CommentRamDao
import com.mivarex.discovery.dataengine.model.database.dao.LocalVideoDao
import com.mivarex.discovery.dataengine.model.database.dao.MomentDao
import com.mivarex.discovery.dataengine.model.database.dao.OnlineVideoDao
import com.mivarex.discovery.dataengine.model.database.entity.AccountInfoEntity
import com.mivarex.discovery.dataengine.model.database.pojo.OnlineVideoAndTopicDo
import com.mivarex.discovery.dataengine.model.xiaomi.AcctOauthService
import com.mivarex.discovery.dataengine.protocol.bsserver.CollectionActionDto
import com.mivarex.discovery.dataengine.protocol.bsserver.CommentLikeStateDto
import com.mivarex.discovery.dataengine.protocol.bsserver.CommonVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.FloatGameVo
import com.mivarex.discovery.dataengine.protocol.bsserver.FollowUploaderDto
import com.mivarex.discovery.dataengine.protocol.bsserver.HeaderDto
import com.mivarex.discovery.dataengine.protocol.bsserver.RealUrlDto
import com.mivarex.discovery.dataengine.protocol.bsserver.ReportLikeStateDto
import com.mivarex.discovery.dataengine.protocol.bsserver.ReportRequestDto
import com.mivarex.discovery.dataengine.protocol.bsserver.ReportViewCountDto
import com.mivarex.discovery.dataengine.protocol.bsserver.ReportWatchDurationDto
import com.mivarex.discovery.dataengine.protocol.bsserver.UcVideoConsumeDto
import com.mivarex.discovery.dataengine.protocol.bsserver.UserSpaceRequestDto
import com.mivarex.discovery.dataengine.protocol.bsserver.VideoStateDto
import com.mivarex.discovery.discoverer.GameSwitchBean
import com.mivarex.discovery.discoverer.GameSwitchCRHelper
import com.mivarex.discovery.pojo.AccountVo
import com.mivarex.discovery.pojo.ActionVo
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.record.protocol.RecordEnum
import com.mivarex.discovery.view.widget.dialog.AccountMergeProcessDialog
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so the only instance is the one the companion builds from
 * Utils.getApp(); the stored context is read only by getSharkGameInfoList.
 */
class GlobalTaskRepo private constructor(private val context: Context) {
    /**
     * Shared between the stages of getProfileFromBsOauth; that method resets it to null when it
     * starts and again when its stream terminates, so a dialog from one login attempt is not
     * reused by the next.
     */
    var accountMergeProcessDialog: AccountMergeProcessDialog? = null

    /**
     * Each service and DAO below is resolved on first use, so building the repository does not
     * open either database.
     */
    private val mAcctOauth: AcctOauthService by lazy {
        AcctOauthService.getInstance()
    }
    private val mAcctBsOauth: BSAcctOauthService by lazy { BSAcctOauthService.getInstance() }
    private val mBsServer: BsVideoService by lazy { BsVideoService.getInstance() }
    private val mAcctDao: AccountDao by lazy {
        DiscoveryDB.getInstance().acctDao()
    }

    private val mOnlineVideoDao: OnlineVideoDao by lazy {
        DiscoveryDB.getInstance().onlineVideoDao()
    }

    private val mCommentDao: CommentRamDao by lazy {
        DiscoveryRamDB.getInstance().commentDao()
    }

    private val mMomentDao: MomentDao by lazy {
        DiscoveryDB.getInstance().momentDao()
    }

    private val mLocalVideoDao: LocalVideoDao by lazy {
        DiscoveryDB.getInstance().localVideoDao()
    }

    /**
     * Backs getLeaveTime and setLeaveTime; removeAllTempInfo wipes it through clearTimestampSp.
     */
    private val mTimeStampSp: SPUtils = SPUtils.getInstance("sp_refresh_timestamp")

    /**
     * The mapping runs again on every emission of queryLastRetLd, so the returned LiveData follows
     * changes to the stored account rather than giving a single snapshot.
     */
    fun getProfileFromDb(): LiveData<AccountVo?> {

        return Transformations.map(mAcctDao.queryLastRetLd()) { entity ->
            entity.convert(AccountVo())
        }
    }

    /**
     * Steps run in order: get an oauth code, trade it for a profile, then upsert that profile; no
     * scheduler is set, so the insert runs on whatever thread delivers the profile.
     */
    fun getProfileFromOauth(act: Activity?): Observable<Unit> {

        return mAcctOauth.requestOauthCode(act)
                .concatMap { mAcctOauth.requestProfileFromServer(it, JunkUtil.LAZY_IMEI) }
                .map { rsp ->
                    /* sync 2 database */
                    mAcctDao.insertOrUpdate(rsp.convert(AccountInfoEntity()))
                }

    }

    /**
     * Deletion happens on the IO dispatcher after this returns, so a read made straight after the
     * call may still see the old account.
     */
    fun removeAcct() {
        /* delete from database */
        GlobalScope.launch(Dispatchers.IO) {
            mAcctDao.removeAll()
        }
    }

    /**
     * With skipConfirmLogin true there is a single login with the flag set, then a bind-info
     * lookup. Otherwise it logs in with the flag cleared, looks up bind info, runs the bind
     * activity, and logs in again with the flag set. Either way the token is paired with a Boolean
     * that is true only on the interactive path, which later decides whether the dialog is built.
     */
    fun getProfileFromBsOauth(ctx: Context?, skipConfirmLogin: Boolean): Observable<Unit> {
        // Only an application context is handed to the oauth service, falling back to
        // Utils.getApp() when ctx is null.
        val appCtx = ctx?.applicationContext ?: Utils.getApp()
        accountMergeProcessDialog = null
        val oAuthObservable = if (skipConfirmLogin) {
            mAcctBsOauth.doLoginReq(appCtx, true)
                    .concatMap {
                        mAcctBsOauth.requestBsBindXiaoMiInfo(it.token)
                    }
                    .map {
                        Pair(it.token, false)
                    }
        } else {
            mAcctBsOauth.doLoginReq(appCtx, false)
                    .concatMap {
                        mAcctBsOauth.requestBsBindXiaoMiInfo(it.token)
                    }
                    .concatMap { mAcctBsOauth.requestBsBindXiaoMiActivity(appCtx, it) }
                    .concatMap { mAcctBsOauth.doLoginReq(appCtx, true) }
                    .map {
                        Pair(it.token, true)
                    }
        }

        // Switching to the main thread here is required because the dialog is built and shown in
        // the next step.
        val profileObservable = oAuthObservable.observeOn(AndroidSchedulers.mainThread())
                .map {
                    if (!skipConfirmLogin && it.second) {
                        //current is main thread
                        val currentAct = ActivityUtils.getTopActivity() ?: return@map it
                        accountMergeProcessDialog = AccountMergeProcessDialog(currentAct)
                        accountMergeProcessDialog?.ownerActivity = ActivityUtils.getTopActivity()
                    }
                    // On the skip path the field is still null from the reset above, so this shows
                    // nothing.
                    accountMergeProcessDialog?.show()
                    it
                }
                .concatMap { identifier ->
                    mAcctBsOauth.requestProfileFromServer(identifier, JunkUtil.LAZY_IMEI)
                            .timeout(10, TimeUnit.SECONDS) {
                                if(!skipConfirmLogin){
                                    if (accountMergeProcessDialog?.isShowing==true) {
                                        accountMergeProcessDialog?.dismiss()
                                        accountMergeProcessDialog=null
                                    }
                                }
                                // Subscribing the downstream observer to an error-only observable
                                // is how the timeout becomes an onError for the caller.
                                Observable.error<Nothing>(TimeoutException()).subscribe(it)
                            }
                }
                .map { rsp ->
                    /* sync 2 database */
                    mAcctDao.insertOrUpdate(rsp.second.convert(AccountInfoEntity()))
                    Unit
                }
                .observeOn(AndroidSchedulers.mainThread())
        // Dismisses the dialog once the profile has been saved; doOnTerminate below repeats the
        // check so error and completion also close it, and it always nulls the field.
        return profileObservable.map {
            if (!skipConfirmLogin) {
                if ( accountMergeProcessDialog?.isShowing==true) {
                    accountMergeProcessDialog?.dismiss()
                    accountMergeProcessDialog=null
                }
            }
            Unit
        }.doOnTerminate {
            if (!skipConfirmLogin) {
                if (  accountMergeProcessDialog?.isShowing==true) {
                    accountMergeProcessDialog?.dismiss()
                }
            }
            accountMergeProcessDialog = null
        }
    }

    /**
     * Runs in order on IO: online video table, in-memory comment table, then every saved
     * timestamp.
     */
    fun removeAllTempInfo() {
        // clear cached data
        GlobalScope.launch(Dispatchers.IO) {
            mOnlineVideoDao.removeAll()
            mCommentDao.removeAll()
            clearTimestampSp()
        }
    }

    /**
     * Runs synchronously on the calling thread, unlike the other database writes here.
     */
    fun sync2Db(vo: AccountVo) {
        /* sync 2 database */
        mAcctDao.insertOrUpdate(vo.convert(AccountInfoEntity()))
    }

    /**
     * Emits a two-element array: index 0 is useSpace and index 1 is quotaSpace.
     */
    fun getSpaceInfo(unionId: String): Observable<Array<Long>> {

        return mBsServer.getSpace(UserSpaceRequestDto(unionId))
                .map { arrayOf(it.useSpace, it.quotaSpace) }
    }

    /**
     * If getSupportGameInfo throws, runCatching yields null and the same list is returned without
     * the new items, so callers get an empty list instead of an exception.
     */
    fun getSharkGameInfoList(): ArrayList<GameSwitchBean> {
        val gameList = arrayListOf<GameSwitchBean>()
        return runCatching {
            gameList.addAll(GameSwitchCRHelper.getSupportGameInfo(context))
            gameList
        }.getOrNull() ?: gameList
    }

    /**
     * The click dot is logged before the request, so it is recorded even when the request fails.
     * If originData is missing or fails to parse, rawVideo is null and the request still goes out
     * without it; a parsed video has its iD replaced by contentId. doAction true sends 1, false
     * sends 2.
     */
    fun reportVideoLikeState(likeVo: ActionVo): Observable<Unit> {
        //dot
        GlobalDotRepo.videoLikeClickDot(likeVo.contentId.toString(), likeVo.doAction)
        val rawVideo = likeVo.originData?.let {
            try {
                JunkUtil.SGson.fromJson<CommonVideoDto.VideoDto?>(it,
                        object : TypeToken<CommonVideoDto.VideoDto?>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }?.apply {
            this.iD = likeVo.contentId
        }

        val reportReq = ReportLikeStateDto.Request(likeVo.contentId,
                if (likeVo.doAction) 1 else 2,
                rawVideo)
        return mBsServer.reportLikeState(reportReq)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { rsp ->
                    /*update ui*/
                    mOnlineVideoDao.updateByMultiIdAndAction(rawVideo?.subID ?: likeVo.contentId) {
                        it.onlineVideo.isLiked = rsp.isLike
                        it.onlineVideo.likeNum = rsp.likeNum
                    }
                    // An unlike also drops the row from the liked tab, matched by the praiseID in
                    // the response.
                    if (!rsp.isLike) {
                        mOnlineVideoDao.removeByPraiseIdAndTabName(rsp.praiseID, "user_center_tab_liked")
                    }
                }
    }

    /**
     * Uses the same 1 for like and 2 for unlike as videos, but writes the result into the
     * in-memory comment table.
     */
    fun reportCommentLikeState(likeVo: ActionVo): Observable<Unit> {
        //dot
        GlobalDotRepo.commentLikeClickDot(likeVo.contentId, likeVo.doAction)

        val reportReq = CommentLikeStateDto.Request(likeVo.contentId,
                if (likeVo.doAction) 1 else 2)
        return mBsServer.reportCommentLikeState(reportReq)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { rsp ->
                    /*update ui*/
                    mCommentDao.updateByAction(likeVo.contentId) {
                        it.isLike = rsp.isLike
                        it.likeNum = rsp.likeNum
                    }
                }
    }

    /**
     * Only playNum is updated, on rows matching videoId, taken from the server's reply.
     */
    fun reportViewCount(videoId: Long): Observable<Unit> {

        return mBsServer.reportViewCount(ReportViewCountDto.Request(videoId))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { rsp ->
                    mOnlineVideoDao.updateByVideoIdAndAction(videoId) {
                        it.onlineVideo.playNum = rsp.playNum
                    }
                }
    }

    /**
     * Sends 1 to follow and 2 to unfollow.
     */
    fun reportFollowState(remoteSharkId: String, doFollow: Boolean): Observable<Int> {

        return mBsServer.reportFollowState(FollowUploaderDto.Request(
                remoteSharkId,
                if (doFollow) 1 else 2))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { rsp ->
                    val followId = rsp.followId ?: return@map -999
                    // Only rows whose video has a user get the new followState; the dot is logged
                    // after the server reply, unlike the like report.
                    mOnlineVideoDao.updateBySharkIdAndAction(followId) { od ->
                        od.onlineVideo.user?.let { user ->
                            user.followState = rsp.followState
                        }
                    }
                    //dot
                    if (doFollow)
                        GlobalDotRepo.followReportDot(remoteSharkId)
                    else
                        GlobalDotRepo.cancelFollowReportDot(remoteSharkId)

                    rsp.followState
                }
    }

    /**
     * Parses originData the same way as reportVideoLikeState, but sends 1 to collect and 0 to
     * uncollect.
     */
    fun reportFavState(favVo: ActionVo): Observable<Pair<Long, Boolean>> {
        val videoID = favVo.contentId
        val rawVideo = favVo.originData?.let {
            try {
                JunkUtil.SGson.fromJson<CommonVideoDto.VideoDto?>(it,
                        object : TypeToken<CommonVideoDto.VideoDto?>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }?.apply {
            this.iD = videoID
        }
        return mBsServer.doCollectionAction(CollectionActionDto.Request(videoID,
                if (favVo.doAction) 1 else 0,
                rawVideo))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { rsp ->
                    mOnlineVideoDao.updateByMultiIdAndAction(
                            rawVideo?.subID ?: videoID) {
                        it.onlineVideo.isCollected = rsp.isCollected
                        it.onlineVideo.collectNum = rsp.collectNum
                    }
                    // An uncollect also removes the row from the collected tab by the response's
                    // collectID.
                    if (!rsp.isCollected) {
                        mOnlineVideoDao.removeByCollectionIdAndTabName(rsp.collectID,
                                "user_center_tab_collected")
                    }
                    // The emitted id comes from the response, not from favVo.
                    Pair(rsp.videoID, rsp.isCollected)
                }
    }

    /**
     * Has no observeOn, so the caller receives results on the IO scheduler unless it switches
     * threads.
     */
    fun submitReport(type: Int, typeID: Long, description: String = "") =
        mBsServer.submitReport(ReportRequestDto(type, typeID, description))
            .subscribeOn(Schedulers.io())


    /**
     * The status is emitted either way; the table is touched only when isCareState is true.
     */
    fun getVideoState(videoId: Long, isCareState: Boolean = true): Observable<Int> {

        return mBsServer.getVideoState(VideoStateDto.Request(videoId))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { rsp ->
                    if (isCareState && rsp.status != 1) {
                        // For any status other than 1, rows with this video id are removed from
                        // every tab except the shared tab.
                        mOnlineVideoDao.removeByVideoIdAndNonTabName(rsp.videoId, "user_center_tab_shared")
                    }
                    rsp.status
                }
    }

    /**
     * The request is built inside the callback given to getUcVideoRealUrl: the video id is looked
     * up from the table by subId and flowType, and originData must parse or the stream fails.
     */
    fun getRealVideoUrl(channelKey: String, subId: String, originData: String,
                        flowType: Int = 1)
            : Observable<ForeignVo.VideoVo> {
        return mBsServer.getUcVideoRealUrl { emitter ->
            val videoId = mOnlineVideoDao.getVideoId(subId, flowType)
            val rawVideo = (try {
                JunkUtil.SGson.fromJson<CommonVideoDto.VideoDto?>(originData,
                        object : TypeToken<CommonVideoDto.VideoDto?>() {}.type)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            })?.apply {
                this.iD = videoId
            }
            if (rawVideo == null) {
                // Errors and returns before onNext, so no request is sent for unparseable
                // originData.
                emitter.onError(RespThrowable.SharkApiException(null, "illegal origin data"))
                return@getUcVideoRealUrl
            }
            emitter.onNext(RealUrlDto.Request(videoId, rawVideo))
        }
                .map { rsp ->
                    rsp.video.convert(OnlineVideoAndTopicDo().also {
                        it.onlineVideo.channelKey = channelKey
                    }).convert(ForeignVo.VideoVo())
                }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Returns defVal when the key has never been written or after clearTimestampSp.
     */
    fun getLeaveTime(spKey: String, defVal: Long = 0): Long {
        return mTimeStampSp.getLong(spKey, defVal)

    }

    fun setLeaveTime(spKey: String, value: Long) {
        // Passing true makes SPUtils commit synchronously rather than apply in the background.
        mTimeStampSp.put(spKey, value, true)
    }

    /**
     * Clears every key in this preferences file, not just one screen's timestamp.
     */
    fun clearTimestampSp() = mTimeStampSp.clear()


    fun reportUcVideoConsume(startTime: Long, consumeDuration: Int, isList: Boolean, extraParam: String) {
        GlobalScope.launch(Dispatchers.IO) {
            // Elapsed wall time in milliseconds; a startTime taken 1500 ms earlier gives 1500.
            val duration = TimeUtils.getNowMills() - startTime
            // The second field is 1 for a non-list view; the third is 1 only for a non-list view
            // while on Wi-Fi.
            val content = UcVideoConsumeDto.Content(consumeDuration,
                    if (!isList) 1 else 0, if (!isList && NetworkUtils.isWifiConnected()) 1 else 0)
            val req = UcVideoConsumeDto.Request(JunkUtil.LAZY_ANDROID_ID, "android", JunkUtil.VERSION_NAME,
                    JunkUtil.LAZY_IMEI,
                    if (NetworkUtils.isMobileData()) {
                        "1"
                    } else {
                        // Mobile data is checked first, so "1" wins over "2"; "99" means neither
                        // was detected.
                        if (NetworkUtils.isWifiConnected()) {
                            "2"
                        } else {
                            "99"
                        }
                    },
                    extraParam, startTime,
                    duration,
                    runCatching { JunkUtil.SGson.toJson(content) }.getOrNull())
            // The result goes to a SimpleObserver, so this method gives no feedback to its caller.
            mBsServer.reportUcVideoConsume(req).subscribe(SimpleObserver())
        }

    }

    fun reportWatchDuration(videoId: String, duration: Long) {
        GlobalScope.launch(Dispatchers.IO) {
            val req = ReportWatchDurationDto.Request(videoId, duration)
            // Fire-and-forget like reportUcVideoConsume; the caller is not told the outcome.
            mBsServer.reportWatchDuration(req).subscribe(SimpleObserver())
        }
    }

    fun getHeaderData(version: Int, type: Int): Observable<HeaderVo> {
        // type is sent in the request and also passed into the HeaderVo the response is converted
        // into.
        return mBsServer.getBannerList(HeaderDto.HeaderRequestDto(version, type))
                .subscribeOn(Schedulers.io())
                .map { resp -> resp.convert(HeaderVo(type)) }
    }

    fun getFloatGames(version: Long): Observable<FloatGameVo.Response> {
        return mBsServer.getFloatGame(FloatGameVo.Request(version))
                .subscribeOn(Schedulers.io())
                .map { resp -> resp }
    }

    /**
     * Switches to IO and passes "custom" with the MANUAL_MOMENT code to updateMomentByGameType.
     */
    suspend fun updateTableWithCustomGameType() {
        return withContext(Dispatchers.IO) {
            mMomentDao.updateMomentByGameType("custom",RecordEnum.VideoType.MANUAL_MOMENT.code)
        }
    }

    companion object {

        /**
         * A Kotlin lazy delegate is synchronized by default, so only one repository is ever built;
         * this lock further serializes callers of getInstance.
         */
        private val LOCK_OBJ = Any()
        private val sGlobalRepo: GlobalTaskRepo by lazy { GlobalTaskRepo(Utils.getApp()) }
        fun getInstance(): GlobalTaskRepo {
            return synchronized(LOCK_OBJ) {
                sGlobalRepo
            }
        }
        /**
         * The getter of instance would compile to getInstance() and clash with the function above,
         * so JvmName renames it to instanceValue for the JVM.
         */
        @get:JvmName("instanceValue") val instance get() = getInstance()
    }

}
