/*
 * Declares the Retrofit service contract for the video backend, with one method per endpoint;
 * Retrofit generates the implementation that turns each call into an HTTP request. Every method
 * except downLoadAudio POSTs to a relative path with a caller-supplied header map and a ready-made
 * RequestBody. Each of those returns an RxJava Observable of CommonResponseDto wrapping that
 * endpoint's payload type, and the request is sent when the Observable is subscribed. Endpoints
 * whose reply carries nothing useful are typed with Unit, so callers only inspect the envelope.
 * downLoadAudio is a streaming GET to an absolute URL given at call time, so large audio files are
 * read as a stream instead of being buffered whole.
 */
package com.mivarex.discovery.dataengine.model.mivarex.server

import com.mivarex.discovery.dataengine.protocol.bsserver.AcctProfileDto
import com.mivarex.discovery.dataengine.protocol.bsserver.ApmRecordListDto
import com.mivarex.discovery.dataengine.protocol.bsserver.BsAcctProfileDto
import com.mivarex.discovery.dataengine.protocol.bsserver.BsXiaomiBindInfoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.CollectionActionDto
import com.mivarex.discovery.dataengine.protocol.bsserver.CollectionVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.CommentLikeStateDto
import com.mivarex.discovery.dataengine.protocol.bsserver.CommentSubmitDto
import com.mivarex.discovery.dataengine.protocol.bsserver.CommonResponseDto
import com.mivarex.discovery.dataengine.protocol.bsserver.DanmaDto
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
import com.mivarex.discovery.dataengine.protocol.bsserver.MomentUploadBeginDto
import com.mivarex.discovery.dataengine.protocol.bsserver.QcloudSignedUrlDto
import com.mivarex.discovery.dataengine.protocol.bsserver.RealUrlDto
import com.mivarex.discovery.dataengine.protocol.bsserver.RecommendVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.ReportLikeStateDto
import com.mivarex.discovery.dataengine.protocol.bsserver.ReportViewCountDto
import com.mivarex.discovery.dataengine.protocol.bsserver.SharedVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.SingleGameVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.SquareChannelDto
import com.mivarex.discovery.dataengine.protocol.bsserver.SquareVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.TopicDetailDto
import com.mivarex.discovery.dataengine.protocol.bsserver.TopicEntryListDto
import com.mivarex.discovery.dataengine.protocol.bsserver.TopicVideoListDto
import com.mivarex.discovery.dataengine.protocol.bsserver.TutorialDetailDto
import com.mivarex.discovery.dataengine.protocol.bsserver.TutorialListDto
import com.mivarex.discovery.dataengine.protocol.bsserver.UserProfileDto
import com.mivarex.discovery.dataengine.protocol.bsserver.UserSpaceResponseDto
import com.mivarex.discovery.dataengine.protocol.bsserver.VideoCommentDto
import com.mivarex.discovery.dataengine.protocol.bsserver.VideoDetailDto
import com.mivarex.discovery.dataengine.protocol.bsserver.VideoStateDto

import io.reactivex.Observable

import java.util.ArrayList
import java.util.HashMap

import kotlin.Unit

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Bodies are typed as RequestBody, so no converter touches them: the caller chooses the media type
 * and serializes the payload, and only the response is converted into CommonResponseDto. Each map
 * entry becomes one request header. Paths have no leading slash, so they resolve under the base
 * URL's path instead of replacing it. Payload types vary by endpoint and can be plain collections:
 * the two Operation endpoints return a MutableList and FetchTutorial an ArrayList. Version
 * prefixes (V1 to V6) are part of each path, so the V5 and V6 Login routes are separate methods
 * with different response types.
 */
interface IBsVideo {

    /**
     * get HomePageVideoDto.Response
     */
    @POST("V6/Sharktime/App/GetHomePageVideos")
    fun getHomePageVideos(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<HomePageVideoDto.Response>>

    /**
     * get RecommendVideoDto.Response
     */
    @POST("sharktime/app/recommend")
    fun getRecommendVideos(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<RecommendVideoDto.Response>>

    /**
     * get HeaderDto.Response
     */
    @POST("V5/Sharktime/App/GetBanner")
    fun getBannerData(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<HeaderDto.Response>>

    /**
     * get VideoDetailDto.Response
     */
    @POST("V3/Sharktime/App/GetVideoDetail")
    fun getVideoDetail(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<VideoDetailDto.Response>>

    /**
     * Like the recommend route, this path is lowercase and unversioned, unlike most of its
     * neighbours. It keeps the same header-map and body contract and yields the binding-relation
     * payload type.
     */
    @POST("sharktime/app/binding_relation")
    fun getBsXiaomiBindInfo(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<BsXiaomiBindInfoDto.Response>>

    /**
     * get UserSpaceResponseDto
     */
    @POST("V3/Sharktime/GetSpace")
    fun getSpace(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ): Observable<CommonResponseDto<UserSpaceResponseDto>>


    /**
     * get FollowingDto.Response
     */
    @POST("V3/Sharktime/App/Followings")
    fun getFollowing(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ): Observable<CommonResponseDto<FollowingDto.Response>>

    /**
     * get FansDto.Response
     */
    @POST("V3/Sharktime/App/Followers")
    fun getFollower(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ): Observable<CommonResponseDto<FansDto.Response>>

    /**
     * get SquareChannelDto.Response
     */
    @POST("V1/Sharktime/App/FetchChannel")
    fun getChannelList(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<SquareChannelDto.Response>>

    /**
     * get SquareVideoDto.Response
     */
    @POST("V4/Sharktime/App/GetShows")
    fun getSquareVideos(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<SquareVideoDto.Response>>

    /**
     * get LikedVideoDto.Response
     */
    @POST("V3/Sharktime/App/GetPraiseVideos")
    fun getLikedVideos(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<LikedVideoDto.Response>>

    /**
     * get SharedVideoDto.Response
     */
    @POST("V3/Sharktime/GetShares")
    fun getSharedVideos(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<SharedVideoDto.Response>>

    /**
     * get CollectionVideoDto.Response
     */
    @POST("V5/Sharktime/App/GetCollection")
    fun getCollectionVideos(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<CollectionVideoDto.Response>>

    /**
     * get ReportViewCountDto.Response
     */
    @POST("V3/Sharktime/App/OpenVideoReport")
    fun reportViewCount(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<ReportViewCountDto.Response>>

    /**
     * get ReportLikeStateDto.Response
     */
    @POST("V3/Sharktime/App/Praise")
    fun reportLikeState(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<ReportLikeStateDto.Response>>

    /**
     * get FollowUploaderDto.Response
     */
    @POST("V3/Sharktime/App/Follow")
    fun reportFollowState(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ): Observable<CommonResponseDto<FollowUploaderDto.Response>>

    /**
     * get CollectionActionDto.Response
     */
    @POST("V5/Sharktime/App/SetCollection")
    fun doFavor(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<CollectionActionDto.Response>>

    /**
     * get DanmaDto.Response
     */
    @POST("V3/Sharktime/App/GetBarrage")
    fun getDanmaList(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<DanmaDto.Response>>

    /**
     * post shark record
     */
    @POST("V1/Sharktime/Operation/Add")
    fun apmRecordReport(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<MutableList<ApmRecordListDto.Response>>>

    /**
     * @param headerMap
     * @param body
     * get shark record
     */
    @POST("V1/Sharktime/Operation/Get")
    fun getApmRecord(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<MutableList<ApmRecordListDto.Response>>>


    /**
     * get special tutorial list
     */
    @POST("V6/Sharktime/App/FetchModule")
    fun getTutorialList(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<TutorialListDto.Response>>

    /**
     * get special tutorials
     */
    @POST("V6/Sharktime/App/FetchTutorial")
    fun getSpecialTutorialList(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ): Observable<CommonResponseDto<ArrayList<TutorialListDto.Tutorial>>>

    /**
     * get special tutorial detail
     */
    @POST("V6/Sharktime/App/GetSingleTutorial")
    fun getTutorialDetail(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<TutorialDetailDto.Response>>

    /**
     * get single game video
     */
    @POST("V6/Sharktime/App/GetSingleGameVideos")
    fun getSingleGameVideos(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<SingleGameVideoDto.Response>>

    /**
     * get video state, like, favor , follow
     */
    @POST("V3/Sharktime/App/VideoStatus")
    fun getVideoState(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ):Observable<CommonResponseDto<VideoStateDto.Response>>

    /**
     * get float game list
     */
    @POST("V6/Sharktime/App/GetRecordWhiteList")
    fun getFloatGameData(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ): Observable<CommonResponseDto<FloatGameVo.Response>>

    /**
     * get game promote info
     */
    @POST("V1/Sharktime/App/GameDownloadInfo")
    fun getGamePromoteInfo(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ):Observable<CommonResponseDto<GamePromoteDto.Response>>

    /**
     * file server get temporary cos key for file uploading
     */
    @POST("V3/Sharktime/GetPresigned")
    fun getQcloudPreSignedUrl(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ):Observable<CommonResponseDto<QcloudSignedUrlDto.Response>>

    /**
     * report uploading started
     */
    @POST("V6/Sharktime/StartUpload")
    fun reportMomentBegin(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ):Observable<CommonResponseDto<MomentUploadBeginDto.Response>>



    /**
     * upload video info and publish status
     * /V6/Sharktime/ModifyDescAndOpen
     */
    @POST("V6/Sharktime/ModifyDescAndOpen")
    fun updateUploadVideoInfo(
        @HeaderMap headerMap: HashMap<String, String>,
        @Body body: RequestBody
    ):Observable<CommonResponseDto<Unit>>

    /**
     * online video comments
     */
    @POST("V3/Sharktime/App/GetComments")
    fun getOnlineVideoComments(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ):Observable<CommonResponseDto<VideoCommentDto.Response>>

    /**
     * comment like/dislike
     */
    @POST("V3/Sharktime/App/CommentPraise")
    fun reportCommentLikeState(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ):Observable<CommonResponseDto<CommentLikeStateDto.Response>>

    /**
     * delete comment
     */
    @POST("V3/Sharktime/App/DeleteComment")
    fun deleteOnlineVideoComment(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ):Observable<CommonResponseDto<Unit>>

    /**
     * submit comment
     */
    @POST("V6/Sharktime/App/Comment")
    fun submitOnlineVideoComment(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ):Observable<CommonResponseDto<CommentSubmitDto.Response>>

    /**
     * complain a video
     */
    @POST("V3/Sharktime/App/UserReport")
    fun submitReport(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ):Observable<CommonResponseDto<Unit>>

    /**
     * report video watched
     */
    @POST("V6/Sharktime/App/WatchVideo")
    fun reportWatchDuration(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ):Observable<CommonResponseDto<Unit>>


    /**
     * get music tag list
     */
    @POST("V6/Sharktime/App/FetchSongType")
    fun getEditorMusicTags(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ):Observable<CommonResponseDto<EditorMusicTagDto.Response>>

    /**
     * get music list by tag id
     */
    @POST("V6/Sharktime/App/FetchSongLibrary")
    fun getMusicsbyTag(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ):Observable<CommonResponseDto<EditorMusicListDto.Response>>


    /**
     * download music from url
     */
    @Streaming
    @GET
    fun downLoadAudio(@Url url: String?): Observable<ResponseBody>

    /**
     * delete video
     */
    @POST("V3/Sharktime/DeleteVideo")
    fun deleteVideo(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ): Observable<CommonResponseDto<DeleteVideoDto.Response>>

    /**
     * report uploading finished
     */
    @POST("V3/Sharktime/EndUpload")
    fun reportMomentFinish(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ):Observable<CommonResponseDto<Unit>>

    /**
     * upload user background image
     */
    @POST("V1/Sharktime/User/UpdateBackgroundImg")
    fun updateBackgroundImg(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ):Observable<CommonResponseDto<Unit>>

    /**
     * register push
     */
    @POST("V6/Sharktime/App/PushReg")
    fun registerPush(
            @HeaderMap headerMap: HashMap<String, String>,
            @Body body: RequestBody
    ):Observable<CommonResponseDto<Unit>>




    /**
     * get user profile from bsserver
     */
    @POST("V5/Sharktime/App/Login")
    fun getBsAcctProfile(@HeaderMap headerMap: HashMap<String, String>,
                       @Body body: RequestBody) : Observable<CommonResponseDto<BsAcctProfileDto.Response>>

    /**
     * get account profile
     */
    @POST("V6/Sharktime/App/Login")
    fun getAcctProfile(@HeaderMap headerMap: HashMap<String, String>,
                       @Body body: RequestBody) : Observable<CommonResponseDto<AcctProfileDto.Response>>


    /**
     * get hot topic title list
     */
    @POST("V1/Sharktime/App/FetchTopic")
    fun getTopicEntryList(@HeaderMap headerMap: HashMap<String, String>,
                          @Body body: RequestBody) : Observable<CommonResponseDto<TopicEntryListDto.Response>>

    /**
     * get certain topic's detail data
     */
    @POST("V1/Sharktime/App/TopicInfo")
    fun getTopicDetail(@HeaderMap headerMap: HashMap<String, String>,
                       @Body body: RequestBody) : Observable<CommonResponseDto<TopicDetailDto.Response>>

    /**
     * Shares the V1 topic routes with getTopicEntryList and getTopicDetail. The interface adds no
     * query or path parameters, so whatever selects the topic and page must be carried entirely in
     * the caller's body.
     */
    @POST("V1/Sharktime/App/TopicVideos")
    fun getTopicVideoList(@HeaderMap headerMap: HashMap<String, String>,
                          @Body body: RequestBody) : Observable<CommonResponseDto<TopicVideoListDto.Response>>

    /**
     * upload client content view event
     */
    @POST("V6/Sharktime/App/ClientEventUpload")
    fun ucContentView(@HeaderMap headerMap: HashMap<String, String>,
                          @Body body: RequestBody) : Observable<CommonResponseDto<Unit>>

    /**
     * Returns a RealUrlDto payload, not a video DTO. As with every POST here, any parameter
     * identifying the video must already be encoded in the request body.
     */
    @POST("V5/Sharktime/App/GetUcVideoTrueUrl")
    fun getUcVideoRealUrl(@HeaderMap headerMap: HashMap<String, String>,
                          @Body body: RequestBody) : Observable<CommonResponseDto<RealUrlDto.Response>>

    /**
     * Separate from the two Login routes, which also yield profile-like types. This V6 GetProfile
     * route returns UserProfileDto under the same header and body contract.
     */
    @POST("V6/Sharktime/App/GetProfile")
    fun getUserProfile(@HeaderMap headerMap: HashMap<String, String>,
                        @Body body: RequestBody) : Observable<CommonResponseDto<UserProfileDto.Response>>

}
