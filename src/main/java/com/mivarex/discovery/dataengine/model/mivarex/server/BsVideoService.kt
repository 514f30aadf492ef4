/*
 * Wraps a Retrofit-generated IBsVideo client in a singleton whose methods each return an RxJava
 * Observable for one server call. Almost every method uses the same pipeline. The request DTO goes
 * to RequestHelper.getSigner. Each item that emits supplies a header map and request body to the
 * matching IBsVideo method. The reply then passes through BsServerResponseMapper to produce the
 * declared result type. Two methods take an emitter lambda instead of a DTO, so callers can push
 * several requests through the same sign-and-send chain, and the audio download skips signing and
 * mapping. Every pipeline shares the replaceable mPreCompletable, which is concatenated after its
 * request source.
 */
package com.mivarex.discovery.dataengine.model.mivarex.server

import com.mivarex.discovery.dataengine.bury.OnlineVideoActionDot
import com.mivarex.discovery.dataengine.protocol.bsserver.AcctProfileDto
import com.mivarex.discovery.dataengine.protocol.bsserver.ApmRecordListDto
import com.mivarex.discovery.dataengine.protocol.bsserver.ApmRecordReportDto
import com.mivarex.discovery.dataengine.protocol.bsserver.BsAcctProfileDto
import com.mivarex.discovery.dataengine.protocol.bsserver.BsXiaomiBindInfoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.CollectionActionDto
import com.mivarex.discovery.dataengine.protocol.bsserver.CollectionVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.CommentLikeStateDto
import com.mivarex.discovery.dataengine.protocol.bsserver.CommentSubmitDto
import com.mivarex.discovery.dataengine.protocol.bsserver.DanmaDto
import com.mivarex.discovery.dataengine.protocol.bsserver.DeleteCommentDto
import com.mivarex.discovery.dataengine.protocol.bsserver.DeleteVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.EditorMusicListDto
import com.mivarex.discovery.dataengine.protocol.bsserver.EditorMusicTagDto
import com.mivarex.discovery.dataengine.protocol.bsserver.FansDto
import com.mivarex.discovery.dataengine.protocol.bsserver.FloatGameVo
import com.mivarex.discovery.dataengine.protocol.bsserver.FollowUploaderDto
import com.mivarex.discovery.dataengine.protocol.bsserver.FollowingDto
import com.mivarex.discovery.dataengine.protocol.bsserver.GamePromoteDto
import com.mivarex.discovery.dataengine.protocol.bsserver.HeaderDto
import com.mivarex.discovery.dataengine.protocol.bsserver.HomePageVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.LikedVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.MomentUpdateDto
import com.mivarex.discovery.dataengine.protocol.bsserver.MomentUploadBeginDto
import com.mivarex.discovery.dataengine.protocol.bsserver.MomentUploadFinishDto
import com.mivarex.discovery.dataengine.protocol.bsserver.PushRegisterRequestDto
import com.mivarex.discovery.dataengine.protocol.bsserver.QcloudSignedUrlDto
import com.mivarex.discovery.dataengine.protocol.bsserver.RealUrlDto
import com.mivarex.discovery.dataengine.protocol.bsserver.RecommendVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.ReportLikeStateDto
import com.mivarex.discovery.dataengine.protocol.bsserver.ReportRequestDto
import com.mivarex.discovery.dataengine.protocol.bsserver.ReportViewCountDto
import com.mivarex.discovery.dataengine.protocol.bsserver.ReportWatchDurationDto
import com.mivarex.discovery.dataengine.protocol.bsserver.SharedVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.SingleGameVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.SquareChannelDto
import com.mivarex.discovery.dataengine.protocol.bsserver.SquareVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.TopicDetailDto
import com.mivarex.discovery.dataengine.protocol.bsserver.TopicEntryListDto
import com.mivarex.discovery.dataengine.protocol.bsserver.TopicVideoListDto
import com.mivarex.discovery.dataengine.protocol.bsserver.TutorialDetailDto
import com.mivarex.discovery.dataengine.protocol.bsserver.TutorialListDto
import com.mivarex.discovery.dataengine.protocol.bsserver.UcVideoConsumeDto
import com.mivarex.discovery.dataengine.protocol.bsserver.UserBgUpdateDto
import com.mivarex.discovery.dataengine.protocol.bsserver.UserProfileDto
import com.mivarex.discovery.dataengine.protocol.bsserver.UserSpaceRequestDto
import com.mivarex.discovery.dataengine.protocol.bsserver.UserSpaceResponseDto
import com.blankj.utilcode.util.LogUtils
import com.mivarex.discovery.dataengine.protocol.bsserver.VideoCommentDto
import com.mivarex.discovery.dataengine.protocol.bsserver.VideoDetailDto
import com.mivarex.discovery.dataengine.protocol.bsserver.VideoStateDto
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import okhttp3.ResponseBody
import retrofit2.Retrofit
import java.util.ArrayList

/**
 * The private constructor means the only instance is the one built lazily in the companion and
 * handed out by getInstance.
 */
class BsVideoService private constructor() {
    /**
     * Each method reads this field once, when it builds its Observable. A later setPreObserver
     * call changes only streams built afterwards; an Observable already returned keeps the
     * Completable it captured.
     */
    private var mPreCompletable: Completable

    companion object {
        /**
         * The instance is created on the first getInstance call, not at class load. Kotlin's
         * default lazy mode is synchronized, so the constructor runs at most once.
         */
        private val sService by lazy { BsVideoService() }
        /**
         * Used only as the monitor in getInstance.
         */
        private val LOCK_OBJ = Any()

        /**
         * Returns the same BsVideoService on every call; the first call triggers construction and
         * the instantiation log.
         */
        fun getInstance(): BsVideoService =
            synchronized(LOCK_OBJ) {
                sService
            }
    }

    init {
        // Runs once, because the lazy sService delegate is the only caller of the private
        // constructor.
        LogUtils.i("${BsVideoService::class.java.simpleName} has been instantiated")
        // The default is an already-completed Completable. Concatenated after a request source, it
        // adds no delay and no error, so each returned stream completes as soon as its request and
        // reply complete.
        mPreCompletable = Completable.complete()
    }

    /**
     * Resolved from RequestHelper on the first getService call and reused for the life of the
     * singleton.
     */
    private val sRetrofit: Retrofit by lazy { RequestHelper.retrofit }

    /**
     * Builds a new IBsVideo proxy on every call. The methods call it inside concatMap, so one
     * proxy is made per signed request item rather than per method call.
     */
    private fun getService(): IBsVideo {
        return sRetrofit.create(IBsVideo::class.java)
    }

    /**
     * Replaces the Completable that every later-built pipeline concatenates after its request
     * source. An error from it reaches subscribers after the reply, and if it never completes,
     * those streams never complete either.
     */
    fun setPreObserver(ob: Completable) {
        mPreCompletable = ob
    }

    /**
     * Sends the new background-image data and maps the reply to Unit, so subscribers get one Unit
     * per successful call.
     */
    fun updateBackgroundImg(userBgUpdateDto: UserBgUpdateDto): Observable<Unit> {

        LogUtils.i("updateBackgroundImg")

        // startWith on a Completable returns an Observable that subscribes to the given source
        // first and runs mPreCompletable only after that source completes. The signed item
        // therefore reaches concatMap and starts the request before mPreCompletable is subscribed.
        // If the signer or the request fails, mPreCompletable is never subscribed.
        return mPreCompletable.startWith(RequestHelper.getSigner(userBgUpdateDto))
                .concatMap { getService().updateBackgroundImg(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Reports a batch of APM items; the result is typed as the same response list that
     * getApmRecord returns.
     */
    fun apmRecordReport(apmRecordReportDto: List<ApmRecordReportDto.RequestItem>): Observable<List<ApmRecordListDto.Response>> {
        LogUtils.i("apmRecordReport")
        // The caller's list is wrapped in ApmRecordReportDto.Request, so an empty list is still
        // signed and sent as one request.
        return mPreCompletable.startWith(RequestHelper.getSigner(ApmRecordReportDto.Request(apmRecordReportDto)))
                .concatMap { getService().apmRecordReport(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Fetches APM records for one sharkId by wrapping it in ApmRecordListDto.Request.
     */
    fun getApmRecord(sharkId: String): Observable<List<ApmRecordListDto.Response>> {
        LogUtils.i("getApmRecord")
        return mPreCompletable.startWith(RequestHelper.getSigner(ApmRecordListDto.Request(sharkId)))
                .concatMap { getService().getApmRecord(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Same sign, send and map pipeline, with the caller's AcctProfileDto signed as given.
     */
    fun getAcctProfile(profileDto: AcctProfileDto): Observable<AcctProfileDto.Response> {
        LogUtils.i("getAcctProfile")
        return mPreCompletable.startWith(RequestHelper.getSigner(profileDto))
                .concatMap { getService().getAcctProfile(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Differs from getAcctProfile only in request and response types and in the IBsVideo endpoint
     * it calls.
     */
    fun getBsAcctProfile(profileDto: BsAcctProfileDto.Request): Observable<BsAcctProfileDto.Response> {
        LogUtils.i("getBsAcctProfile")
        return mPreCompletable.startWith(RequestHelper.getSigner(profileDto))
                .concatMap { getService().getBsAcctProfile(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Signs the bind-info request and returns the mapped BsXiaomiBindInfoDto.Response.
     */
    fun getBsXiaomiBindInfo(requestDto: BsXiaomiBindInfoDto.Request): Observable<BsXiaomiBindInfoDto.Response> {
        LogUtils.i("getBsXiaomiBindInfo")
        return mPreCompletable.startWith(RequestHelper.getSigner(requestDto))
                .concatMap { getService().getBsXiaomiBindInfo(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Requests a pre-signed URL from the server. The URL returned inside the response is not used
     * anywhere else in this class.
     */
    fun getQcloudPreSignedUrl(urlDto: QcloudSignedUrlDto.Request): Observable<QcloudSignedUrlDto.Response> {
        LogUtils.i("getQcloudPreSignedUrl")
        return mPreCompletable.startWith(RequestHelper.getSigner(urlDto))
                .concatMap { getService().getQcloudPreSignedUrl(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Takes UserSpaceRequestDto directly rather than a nested Request type, and maps the reply to
     * UserSpaceResponseDto.
     */
    fun getSpace(spaceDto: UserSpaceRequestDto): Observable<UserSpaceResponseDto> {
        LogUtils.i("getSpace")
        return mPreCompletable.startWith(RequestHelper.getSigner(spaceDto))
                .concatMap { getService().getSpace(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Opens a moment upload. The returned MomentUploadBeginDto.Response is what a caller has,
     * before reportMomentEnd, to describe the finished upload.
     */
    fun reportMomentBegin(reportDto: MomentUploadBeginDto.Request): Observable<MomentUploadBeginDto.Response> {
        LogUtils.i("reportMomentBegin")
        return mPreCompletable.startWith(RequestHelper.getSigner(reportDto))
                .concatMap { getService().reportMomentBegin(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Calls the reportMomentFinish endpoint. The reply is mapped to Unit, so success is signalled
     * only by one emission and then completion.
     */
    fun reportMomentEnd(reportDto: MomentUploadFinishDto.Request): Observable<Unit> {
        LogUtils.i("reportMomentEnd")
        return mPreCompletable.startWith(RequestHelper.getSigner(reportDto))
                .concatMap { getService().reportMomentFinish(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Sends a MomentUpdateDto as-is and discards the reply body, mapping it to Unit.
     */
    fun updateUploadVideoInfo(reportDto: MomentUpdateDto): Observable<Unit> {
        LogUtils.i("updateUploadVideoInfo")
        return mPreCompletable.startWith(RequestHelper.getSigner(reportDto))
                .concatMap { getService().updateUploadVideoInfo(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }


    /**
     * Lists shared videos using the caller's SharedVideoDto.Request, including whatever paging it
     * carries.
     */
    fun getSharedVideos(sharedVideoDto: SharedVideoDto.Request): Observable<SharedVideoDto.Response> {
        LogUtils.i("getSharedVideos")
        return mPreCompletable.startWith(RequestHelper.getSigner(sharedVideoDto))
                .concatMap { getService().getSharedVideos(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Same pipeline as getSharedVideos, against the liked-videos endpoint.
     */
    fun getLikedVideos(likedVideoDto: LikedVideoDto.Request): Observable<LikedVideoDto.Response> {
        LogUtils.i("getLikedVideos")
        return mPreCompletable.startWith(RequestHelper.getSigner(likedVideoDto))
                .concatMap { getService().getLikedVideos(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Deletes a video and returns the mapped DeleteVideoDto.Response rather than Unit.
     */
    fun deleteVideo(deleteDto: DeleteVideoDto.Request): Observable<DeleteVideoDto.Response> {
        LogUtils.i("deleteVideo")
        return mPreCompletable.startWith(RequestHelper.getSigner(deleteDto))
                .concatMap { getService().deleteVideo(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Reports a view count. Each subscription signs and sends again, so resubscribing reports
     * again.
     */
    fun reportViewCount(reportDto: ReportViewCountDto.Request): Observable<ReportViewCountDto.Response> {
        LogUtils.i("reportViewCount")
        return mPreCompletable.startWith(RequestHelper.getSigner(reportDto))
                .concatMap { getService().reportViewCount(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Unlike most methods, this takes an emitter lambda. Observable.create runs it on each
     * subscription, and every request it emits is signed and sent in order.
     */
    fun getSquareVideos(oe: (ObservableEmitter<SquareVideoDto.Request>) -> Unit): Observable<SquareVideoDto.Response> {
        LogUtils.i("getSquareVideos")
        // concatMap keeps the requests strictly sequential, and replies come out in emission
        // order. Until the lambda calls onComplete, mPreCompletable is not subscribed and the
        // stream stays open; if it calls onError, later requests stop.
        return mPreCompletable.startWith(Observable.create(oe))
                .concatMap { RequestHelper.getSigner(it) }
                .concatMap { getService().getSquareVideos(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Reports a video like or unlike state with the caller's ReportLikeStateDto.Request and
     * returns the mapped response.
     */
    fun reportLikeState(reportDto: ReportLikeStateDto.Request): Observable<ReportLikeStateDto.Response> {
        LogUtils.i("reportLikeState")
        return mPreCompletable.startWith(RequestHelper.getSigner(reportDto))
                .concatMap { getService().reportLikeState(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Same pipeline as reportLikeState, for comment likes.
     */
    fun reportCommentLikeState(reportDto: CommentLikeStateDto.Request): Observable<CommentLikeStateDto.Response> {
        LogUtils.i("reportCommentLikeState")
        return mPreCompletable.startWith(RequestHelper.getSigner(reportDto))
                .concatMap { getService().reportCommentLikeState(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Fetches one page of comments as described by the caller's VideoCommentDto.Request.
     */
    fun getOnlineVideoComments(requestDto: VideoCommentDto.Request): Observable<VideoCommentDto.Response> {
        LogUtils.i("getOnlineVideoComments")
        return mPreCompletable.startWith(RequestHelper.getSigner(requestDto))
                .concatMap { getService().getOnlineVideoComments(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Submits a comment. The tracking call and the log both run when this method is called, not
     * when the returned Observable is subscribed.
     */
    fun submitOnlineVideoComment(requestDto: CommentSubmitDto.Request): Observable<CommentSubmitDto.Response> {
        // This runs even if the result is never subscribed, and it runs only once even if it is
        // subscribed several times.
        OnlineVideoActionDot.commentClickReport { requestDto }
        LogUtils.i("submitOnlineVideoComment")
        return mPreCompletable.startWith(RequestHelper.getSigner(requestDto))
                .concatMap { getService().submitOnlineVideoComment(it.headerMap, it.requestBody) }
                .map { response -> response }
                .map(BsServerResponseMapper())
    }

    /**
     * Deletes a comment and maps the reply to Unit, so success is one Unit emission followed by
     * completion.
     */
    fun deleteOnlineVideoComment(requestDto: DeleteCommentDto.Request): Observable<Unit> {
        LogUtils.i("deleteOnlineVideoComment")
        return mPreCompletable.startWith(RequestHelper.getSigner(requestDto))
                .concatMap { getService().deleteOnlineVideoComment(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Reports following or unfollowing an uploader, whichever the caller's
     * FollowUploaderDto.Request describes.
     */
    fun reportFollowState(requestDto: FollowUploaderDto.Request): Observable<FollowUploaderDto.Response> {
        LogUtils.i("reportFollowState")
        return mPreCompletable.startWith(RequestHelper.getSigner(requestDto))
                .concatMap { getService().reportFollowState(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Fetches a user profile for the user described by the caller's UserProfileDto.Request.
     */
    fun getUserProfile(requestDto: UserProfileDto.Request): Observable<UserProfileDto.Response> {
        LogUtils.i("getUserProfile")
        return mPreCompletable.startWith(RequestHelper.getSigner(requestDto))
                .concatMap { getService().getUserProfile(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Lists accounts the user follows; the mirror of getFollower.
     */
    fun getFollowing(requestDto: FollowingDto.Request): Observable<FollowingDto.Response> {
        LogUtils.i("getFollowing")
        return mPreCompletable.startWith(RequestHelper.getSigner(requestDto))
                .concatMap { getService().getFollowing(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Lists followers through the getFollower endpoint, with request and response types from
     * FansDto.
     */
    fun getFollower(requestDto: FansDto.Request): Observable<FansDto.Response> {
        LogUtils.i("getFollower")
        return mPreCompletable.startWith(RequestHelper.getSigner(requestDto))
                .concatMap { getService().getFollower(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Calls the getDanmaList endpoint and maps the reply to DanmaDto.Response.
     */
    fun getDanmaData(danmaDto: DanmaDto.Request): Observable<DanmaDto.Response> {
        LogUtils.i("getDanmaData")
        return mPreCompletable.startWith(RequestHelper.getSigner(danmaDto))
                .concatMap { getService().getDanmaList(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Fetches the server-side state for the video described by the caller's request.
     */
    fun getVideoState(request: VideoStateDto.Request): Observable<VideoStateDto.Response> {
        LogUtils.i("getVideoState")
        return mPreCompletable.startWith(RequestHelper.getSigner(request))
                .concatMap { getService().getVideoState(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Same pipeline as getVideoState, against the video detail endpoint.
     */
    fun getVideoDetail(request: VideoDetailDto.Request): Observable<VideoDetailDto.Response> {
        LogUtils.i("getVideoDetail")
        return mPreCompletable.startWith(RequestHelper.getSigner(request))
                .concatMap { getService().getVideoDetail(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Takes ReportRequestDto directly and discards the reply body by mapping to Unit.
     */
    fun submitReport(requestDto: ReportRequestDto): Observable<Unit> {
        LogUtils.i("submitReport")
        return mPreCompletable.startWith(RequestHelper.getSigner(requestDto))
                .concatMap { getService().submitReport(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Calls the doFavor endpoint and returns the mapped CollectionActionDto.Response.
     */
    fun doCollectionAction(request: CollectionActionDto.Request): Observable<CollectionActionDto.Response> {
        LogUtils.i("doCollectionAction")
        return mPreCompletable.startWith(RequestHelper.getSigner(request))
                .concatMap { getService().doFavor(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Registers for push with the caller's DTO. The reply is mapped to Unit, so callers only see
     * success or an error.
     */
    fun registerPush(request: PushRegisterRequestDto): Observable<Unit> {
        LogUtils.i("registerPush")
        return mPreCompletable.startWith(RequestHelper.getSigner(request))
                .concatMap { getService().registerPush(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Calls the getBannerData endpoint with a HeaderDto.HeaderRequestDto and maps the reply to
     * HeaderDto.Response.
     */
    fun getBannerList(bannerRequestDto: HeaderDto.HeaderRequestDto): Observable<HeaderDto.Response> {
        LogUtils.i("getBannerList")
        return mPreCompletable.startWith(RequestHelper.getSigner(bannerRequestDto))
                .concatMap { getService().getBannerData(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Fetches home page videos with the usual sign, send and map pipeline.
     */
    fun getHomePageVideos(request: HomePageVideoDto.Request): Observable<HomePageVideoDto.Response> {
        LogUtils.i("getHomePageVideos")
        return mPreCompletable.startWith(RequestHelper.getSigner(request))
                .concatMap { getService().getHomePageVideos(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Fetches videos for the game described by the caller's request.
     */
    fun getSingleGameVideos(request: SingleGameVideoDto.Request): Observable<SingleGameVideoDto.Response> {
        LogUtils.i("getSingleGameVideos")
        return mPreCompletable.startWith(RequestHelper.getSigner(request))
                .concatMap { getService().getSingleGameVideos(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Fetches collected videos through the collection-videos endpoint.
     */
    fun getCollectionVideos(request: CollectionVideoDto.Request): Observable<CollectionVideoDto.Response> {
        LogUtils.i("getCollectionVideos")
        return mPreCompletable.startWith(RequestHelper.getSigner(request))
                .concatMap { getService().getCollectionVideos(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Uses an emitter lambda like getSquareVideos. Each RealUrlDto.Request it emits is signed and
     * sent in order, and the stream ends only after the lambda completes and then mPreCompletable
     * completes.
     */
    fun getUcVideoRealUrl(obOnSubscribe: (ObservableEmitter<RealUrlDto.Request>) -> Unit): Observable<RealUrlDto.Response> {
        LogUtils.i("getUcVideoRealUrl")
        return mPreCompletable.startWith(Observable.create(obOnSubscribe))
                .concatMap { RequestHelper.getSigner(it) }
                .concatMap { getService().getUcVideoRealUrl(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Calls the ucContentView endpoint and maps the reply to Unit.
     */
    fun reportUcVideoConsume(request: UcVideoConsumeDto.Request): Observable<Unit> {
        LogUtils.i("reportUcVideoConsume")
        return mPreCompletable.startWith(RequestHelper.getSigner(request))
                .concatMap { getService().ucContentView(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Fetches recommended videos with the caller's RecommendVideoDto.Request.
     */
    fun getRecommendVideos(request: RecommendVideoDto.Request): Observable<RecommendVideoDto.Response> {
        LogUtils.i("getRecommendVideos")
        return mPreCompletable.startWith(RequestHelper.getSigner(request))
                .concatMap { getService().getRecommendVideos(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Reports watch duration with the caller's request; no reply data reaches the subscriber
     * beyond a single Unit.
     */
    fun reportWatchDuration(request: ReportWatchDurationDto.Request): Observable<Unit> {
        LogUtils.i("reportWatchDuration")
        return mPreCompletable.startWith(RequestHelper.getSigner(request))
                .concatMap { getService().reportWatchDuration(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Fetches the editor's music tags, which getMusicsbyTag can then be queried with.
     */
    fun getEditorMusicTags(request: EditorMusicTagDto.Request): Observable<EditorMusicTagDto.Response> {
        LogUtils.i("getEditorMusicTags")
        return mPreCompletable.startWith(RequestHelper.getSigner(request))
                .concatMap { getService().getEditorMusicTags(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Fetches the music list for one tag through the getMusicsbyTag endpoint.
     */
    fun getMusicsbyTag(request: EditorMusicListDto.Request): Observable<EditorMusicListDto.Response> {
        LogUtils.i("getMusicsbyTag")
        return mPreCompletable.startWith(RequestHelper.getSigner(request))
                .concatMap { getService().getMusicsbyTag(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Has no log line and no signing or mapping step. The raw ResponseBody from the given URL is
     * emitted directly, and the caller must read and close it.
     */
    fun downLoadAudio(url:String): Observable<ResponseBody>{
        // getService() is called here when the method runs, not per emitted item. mPreCompletable
        // still runs after the download source completes.
        return mPreCompletable.startWith(getService().downLoadAudio(url))
    }

    /**
     * Fetches the tutorial list and maps the reply to TutorialListDto.Response.
     */
    fun getTutorialList(request: TutorialListDto.Request): Observable<TutorialListDto.Response> {
        LogUtils.i("getTutorialList")
        return mPreCompletable.startWith(RequestHelper.getSigner(request))
                .concatMap { getService().getTutorialList(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * The mapper's output here is a plain ArrayList of tutorials rather than a response wrapper
     * type.
     */
    fun getSpecialTutorialList(request: TutorialListDto.SpecialRequest): Observable<ArrayList<TutorialListDto.Tutorial>> {
        LogUtils.i("getSpecialTutorialList")
        return mPreCompletable.startWith(RequestHelper.getSigner(request))
                .concatMap { getService().getSpecialTutorialList(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Fetches one tutorial's detail through the usual sign, send and map pipeline.
     */
    fun getTutorialDetail(request: TutorialDetailDto.Request):Observable<TutorialDetailDto.Response>{
        LogUtils.i("getTutorialDetail")
        return mPreCompletable.startWith(RequestHelper.getSigner(request))
                .concatMap { getService().getTutorialDetail(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Calls the getFloatGameData endpoint and maps the reply to FloatGameVo.Response.
     */
    fun getFloatGame(requestDto: FloatGameVo.Request): Observable<FloatGameVo.Response> {
        LogUtils.i("getFloatGame")
        return mPreCompletable.startWith(RequestHelper.getSigner(requestDto))
                .concatMap { getService().getFloatGameData(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Fetches the channel list with the caller's SquareChannelDto.Request.
     */
    fun getChannelList(requestDto: SquareChannelDto.Request): Observable<SquareChannelDto.Response> {
        LogUtils.i("getChannelList")
        return mPreCompletable.startWith(RequestHelper.getSigner(requestDto))
                .concatMap { getService().getChannelList(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Fetches topic entries; getTopicDetail and getTopicVideoList use the same pipeline.
     */
    fun getTopicEntryList(requestDto: TopicEntryListDto.Request): Observable<TopicEntryListDto.Response> {
        LogUtils.i("getTopicEntryList")
        return mPreCompletable.startWith(RequestHelper.getSigner(requestDto))
                .concatMap { getService().getTopicEntryList(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Fetches one topic's detail with the caller's TopicDetailDto.Request.
     */
    fun getTopicDetail(requestDto: TopicDetailDto.Request): Observable<TopicDetailDto.Response> {
        LogUtils.i("getTopicDetail")
        return mPreCompletable.startWith(RequestHelper.getSigner(requestDto))
                .concatMap { getService().getTopicDetail(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Fetches the videos for the topic described by the caller's request.
     */
    fun getTopicVideoList(requestDto: TopicVideoListDto.Request): Observable<TopicVideoListDto.Response> {
        LogUtils.i("getTopicVideoList")
        return mPreCompletable.startWith(RequestHelper.getSigner(requestDto))
                .concatMap { getService().getTopicVideoList(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }

    /**
     * Fetches game promotion info with the caller's GamePromoteDto.Request, following the same
     * sign, send and map pipeline as the other methods.
     */
    fun getGamePromoteInfo(requestDto: GamePromoteDto.Request): Observable<GamePromoteDto.Response> {
        LogUtils.i("getGamePromoteInfo")
        return mPreCompletable.startWith(RequestHelper.getSigner(requestDto))
                .concatMap { getService().getGamePromoteInfo(it.headerMap, it.requestBody) }
                .map(BsServerResponseMapper())
    }
}
