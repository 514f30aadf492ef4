package com.mivarex.discovery.repo

import android.os.Build

import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.database.entity.AccountInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.AllOnlineMusicEntity
import com.mivarex.discovery.dataengine.model.database.entity.AudioStoreEntity
import com.mivarex.discovery.dataengine.model.database.entity.CommonUserEntity
import com.mivarex.discovery.dataengine.model.database.entity.DownloadOnlineMusicEntity
import com.mivarex.discovery.dataengine.model.database.entity.EditorDraftEntity
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity
import com.mivarex.discovery.dataengine.model.database.entity.LocalVideoInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.OnlineVideoEntity
import com.mivarex.discovery.dataengine.model.database.entity.TopicInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.VideoCommentRamEntity
import com.mivarex.discovery.dataengine.model.database.pojo.OnlineVideoAndTopicDo
import com.mivarex.discovery.dataengine.protocol.bsserver.AcctProfileDto
import com.mivarex.discovery.dataengine.protocol.bsserver.AiTingMusicDetailDto
import com.mivarex.discovery.dataengine.protocol.bsserver.AiTingMusicItemDto
import com.mivarex.discovery.dataengine.protocol.bsserver.AiTingMusicTypeDto
import com.mivarex.discovery.dataengine.protocol.bsserver.BsAcctProfileDto
import com.mivarex.discovery.dataengine.protocol.bsserver.CommentSubmitDto
import com.mivarex.discovery.dataengine.protocol.bsserver.CommonVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.DanmaDto
import com.mivarex.discovery.dataengine.protocol.bsserver.EditorMusicListDto
import com.mivarex.discovery.dataengine.protocol.bsserver.EditorMusicTagDto
import com.mivarex.discovery.dataengine.protocol.bsserver.GamePromoteDto
import com.mivarex.discovery.dataengine.protocol.bsserver.GuideAiVideoDto
import com.mivarex.discovery.dataengine.protocol.bsserver.HeaderDto
import com.mivarex.discovery.dataengine.protocol.bsserver.MomentUploadBeginDto
import com.mivarex.discovery.dataengine.protocol.bsserver.SquareChannelDto
import com.mivarex.discovery.dataengine.protocol.bsserver.TopicVideoListDto
import com.mivarex.discovery.dataengine.protocol.bsserver.TutorialDetailDto
import com.mivarex.discovery.dataengine.protocol.bsserver.TutorialListDto
import com.mivarex.discovery.dataengine.protocol.bsserver.UserProfileDto
import com.mivarex.discovery.dataengine.protocol.bsserver.VideoCommentDto
import com.mivarex.discovery.gamespaceview.pojo.GameSpaceLandscapeVideoVo
import com.mivarex.discovery.gamespaceview.pojo.VideoVo
import com.mivarex.discovery.pojo.AccountVo
import com.mivarex.discovery.pojo.AudioStoreVo
import com.mivarex.discovery.pojo.ChannelVo
import com.mivarex.discovery.pojo.CommonUserVo
import com.mivarex.discovery.pojo.DanmaVo
import com.mivarex.discovery.pojo.DraftItemVo
import com.mivarex.discovery.pojo.EditorDraftItemVo
import com.mivarex.discovery.pojo.EditorMusicDetailVo
import com.mivarex.discovery.pojo.EditorMusicItemVo
import com.mivarex.discovery.pojo.EditorMusicTagVo
import com.mivarex.discovery.pojo.EditorVideoItemVo
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.GamePromoteVo
import com.mivarex.discovery.pojo.GuideAiVideoVo
import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.pojo.LandscapeVideoVo
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.pojo.SelfVideoVo
import com.mivarex.discovery.pojo.ShareEditVo
import com.mivarex.discovery.pojo.ShowedVideoVo
import com.mivarex.discovery.pojo.TopicVideoVo
import com.mivarex.discovery.pojo.TopicVo
import com.mivarex.discovery.pojo.TutorialDetailVo
import com.mivarex.discovery.pojo.TutorialListVo
import com.mivarex.discovery.pojo.UserCenterVo
import com.mivarex.discovery.pojo.VideoCommentVo
import com.mivarex.discovery.pojo.VideoDetailVo
import com.mivarex.discovery.pojo.VideoDo
import com.mivarex.discovery.record.protocol.RecordEnum
import com.pritelor.discovery.videoeditor.bean.EditorAnimatePasterBean
import com.pritelor.discovery.videoeditor.bean.EditorBGMSetBean
import com.pritelor.discovery.videoeditor.bean.EditorBubbleBean
import com.pritelor.discovery.videoeditor.bean.EditorDubbingBean
import com.pritelor.discovery.videoeditor.bean.EditorEffectBean
import com.pritelor.discovery.videoeditor.bean.EditorPasterBean
import com.pritelor.discovery.videoeditor.utils.VideoEditRecode
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils

import java.io.File
import java.util.Date

import org.jetbrains.anko.attempt

///////////////////////////////////////////////////////////////////////////
// VIDEO
///////////////////////////////////////////////////////////////////////////

internal fun CommonVideoDto.User.convert(instance: CommonUserEntity): CommonUserEntity = instance.apply {
    // Inside apply, an unqualified getter resolves to the target instance first when it has one of
    // that name. Getters the target also has are qualified with this@convert so they read the
    // source, and the unqualified ones exist only on the source. The same holds for every
    // converter below.
    id = getID()
    // Null sharkId, nickname and avatar become empty strings. The VO variant further down passes
    // nulls through instead.
    sharkId = getSharkID() ?: ""
    nickName = getNickname() ?: ""
    avatar = this@convert.getAvatar() ?: ""
    likeNum = getPraiseNum()
    videoCount = this@convert.getVideoCount()
    followers = this@convert.getFollowers()
    following = this@convert.getFollowing()
    followState = this@convert.getFollowState()
    createdAt = this@convert.getCreatedAt()
    flag = this@convert.getFlag()
}

private fun OnlineVideoEntity.convert(instance: SelfVideoVo): SelfVideoVo = instance.apply {
    dbId = this@convert.getId()
    id = getVideoId()
    description = this@convert.getDescription()
    collected = this@convert.isCollected()
    // Any getBGM() value other than 0 selects the key that has background music; 0 selects the
    // plain video key. Every video converter in this file applies the same rule.
    videoKey = if (getBGM() == 0) this@convert.getVideoKey() else getVideoKeyWithBgm()
    coverKey = this@convert.getCoverKey()
    matchMd5 = this@convert.getMatchMd5()
    videoMd5 = this@convert.getVideoMd5()
    size = this@convert.getSize()
    shareUrl = getUrl()
    videoType = RecordEnum.VideoType.costCode(this@convert.getVideoType())
    sourceType = getIFlowType()
    playNum = this@convert.getPlayNum()
    title = this@convert.getTitle()
    subTitle = this@convert.getSubTitle()
    createAt = getCreatedAt()
    duration = getTimeLength()
    like = isLiked()
    likeNum = this@convert.getLikeNum()
    commentNum = this@convert.getCommentNum()
    pkgName = this@convert.getPkgName()
    iconUrl = this@convert.getIconUrl()
    gameName = this@convert.getGameName()
    // the uploader is always set, empty when the entity has no user
    uploader = CommonUserVo().apply { this@convert.getUser()?.convert(this) }
    originData = this@convert.getOriginData()
    openShare = this@convert.isOpenShare()
}

internal fun SelfVideoVo.convert(instance: VideoDo): VideoDo = instance.apply {
    dbId = this@convert.getDbId()
    duration = this@convert.getDuration()
    videoSize = getSize()
    videoPath = videoKey
    videoType = this@convert.getVideoType()
    // When the VO has no creation time, the current time is used, so timeStamp is never null.
    timeStamp = getCreateAt() ?: TimeUtils.getNowDate()
    matchMd5 = this@convert.getMatchMd5()
    videoMd5 = this@convert.getVideoMd5()
    coverPath = coverKey
    serverId = this@convert.getId()
    shareUrl = this@convert.getShareUrl()
    title = this@convert.getTitle()
    subTitle = this@convert.getSubTitle()
    // Every VideoDo built from a SelfVideoVo is flagged cloud, whatever the source fields say.
    cloud = true
    pkgName = this@convert.getPkgName()
}

private fun CommonVideoDto.VideoDto.convert(instance: OnlineVideoEntity): OnlineVideoEntity = instance.apply {
    videoId = getID()
    praiseId = this@convert.getPraiseId()
    collectionID = this@convert.getCollectionID()
    description = this@convert.getDescription() ?: ""
    videoKey = if (this@convert.getBGM() == 0) this@convert.getVideoKey() else this@convert.getVideoKeyWithBgm()
    coverKey = this@convert.getCoverKey()
    size = this@convert.getSize()
    url = this@convert.getUrl()
    model = this@convert.getModel() ?: ""
    gameDesc = this@convert.getGameDesc()
    playNum = this@convert.getPlayNum()
    likeNum = getPraiseNum()
    commentNum = this@convert.getCommentNum()
    timeLength = this@convert.getTimeLength()
    videoType = this@convert.getVideoType()
    videoTime = this@convert.getVideoTime()
    matchMd5 = this@convert.getMatchMd5()
    videoMd5 = this@convert.getVideoMd5()
    status = this@convert.getStatus()
    title = this@convert.getTitle()
    subTitle = this@convert.getSubTitle()
    openShare = this@convert.isOpenShare()
    liked = isPraised()
    // This goes through the User-to-CommonUserEntity converter, which turns null id strings,
    // nickname and avatar into empty strings.
    user = this@convert.getUser().convert(CommonUserEntity())
    createdAt = this@convert.getCreatedAt()
    pkgName = this@convert.getPkgName()
    iconUrl = this@convert.getIconUrl()
    gameName = this@convert.getGameName()
    iFlowType = this@convert.getIFlowType()
    subID = this@convert.getSubID()
    collectNum = this@convert.getCollectNum()
    collected = this@convert.isCollected()
    ad = this@convert.isAd()
    // Ad fields are written only when ad info is present. A reused entity therefore keeps its
    // earlier ad values for a video without ad info.
    this@convert.getAdInfo()?.let { adInfo ->
        adStyleType = adInfo.getStyleType()
        adTitle = adInfo.getTitle()
        adThumbnails = adInfo.getThumbnails()
        adSourceName = adInfo.getSourceName()
        adUrl = adInfo.getUrl()
        adMark = adInfo.getMark()
        adMarkColor = adInfo.getMarkColor()
        adAppDownloadUrl = adInfo.getAppDownloadUrl()
        adAppDownloadDesc = adInfo.getAppDownloadDesc()
        showImpressionUrl = adInfo.getShowImpressionUrl()
        showAdUrlArray = adInfo.getShowAdUrlArray()
    }
    // The whole DTO is stored as JSON through JunkUtil.sGson; anko's attempt catches any exception
    // thrown while serializing, so originData becomes null instead of the conversion failing.
    originData = this@convert.attempt {
        JunkUtil.sGson.toJson(this@convert)
    }.value
    extraParams = this@convert.getExtraParams()
    needSecondReq = this@convert.isNeedSecondReq()
}

internal fun CommonVideoDto.VideoDto.convert(instance: ShowedVideoVo): ShowedVideoVo = instance.apply {
    id = getID()
    description = this@convert.getDescription()
    collected = this@convert.isCollected()
    videoKey = if (getBGM() == 0) this@convert.getVideoKey() else getVideoKeyWithBgm()
    coverKey = this@convert.getCoverKey()
    size = this@convert.getSize()
    shareUrl = getUrl()
    model = this@convert.getModel() ?: ""
    playNum = this@convert.getPlayNum()
    title = this@convert.getTitle()
    subTitle = this@convert.getSubTitle()
    createAt = getCreatedAt()
    duration = getTimeLength()
    like = isPraised()
    likeNum = getPraiseNum()
    commentNum = this@convert.getCommentNum()
    status = this@convert.getStatus()
    openShare = this@convert.isOpenShare()
    uploader = getUser().convert(CommonUserVo())
    originData = this@convert.attempt {
        JunkUtil.sGson.toJson(this@convert)
    }.value

    // topicList is assigned only when the DTO has topics. Otherwise the instance keeps whatever
    // list it already held.
    this@convert.getTopic()?.apply {
        topicList = map { it.convert(TopicVo()) }
    }
}
/**
 * This reads the stored entity, so originData is copied as stored instead of being serialized
 * again.
 */
fun OnlineVideoAndTopicDo.convert(instance: ShowedVideoVo): ShowedVideoVo = instance.apply {
    val v = getOnlineVideo()
    id = v.getVideoId()
    description = v.getDescription()
    collected = v.isCollected()
    videoKey = if (v.getBGM() == 0) v.getVideoKey() else v.getVideoKeyWithBgm()
    coverKey = v.getCoverKey()
    size = v.getSize()
    shareUrl = v.getUrl()
    model = v.getModel() ?: ""
    playNum = v.getPlayNum()
    title = v.getTitle()
    subTitle = v.getSubTitle()
    createAt = v.getCreatedAt()
    duration = v.getTimeLength()
    like = v.isLiked()
    likeNum = v.getLikeNum()
    commentNum = v.getCommentNum()
    status = v.getStatus()
    openShare = v.isOpenShare()
    uploader = v.getUser().convert(CommonUserVo())
    index = v.getIndex()
    originData = v.getOriginData()

    // Unlike the DTO path, the topic list is always replaced here, and becomes an empty list when
    // the DO has no topics.
    topicList = this@convert.getTopicList().map { it.convert(TopicVo()) }
}

internal fun CommonVideoDto.VideoDto.convert(instance: VideoDetailVo): VideoDetailVo = instance.apply {
    id = getID()
    pkgName = this@convert.getPkgName()
    description = this@convert.getDescription()
    collected = this@convert.isCollected()
    videoKey = if (getBGM() == 0) this@convert.getVideoKey() else getVideoKeyWithBgm()
    coverKey = this@convert.getCoverKey()
    size = this@convert.getSize()
    shareUrl = getUrl()
    model = this@convert.getModel() ?: ""
    playNum = this@convert.getPlayNum()
    title = this@convert.getTitle()
    subTitle = this@convert.getSubTitle()
    createAt = getCreatedAt()
    duration = getTimeLength()
    like = isPraised()
    likeNum = getPraiseNum()
    commentNum = this@convert.getCommentNum()
    status = this@convert.getStatus()
    uploader = getUser().convert(CommonUserVo())
    originData = this@convert.attempt {
        JunkUtil.sGson.toJson(this@convert)
    }.value
    subId = getSubID()
    iFlowType = this@convert.getIFlowType()
    extraParams = this@convert.getExtraParams()
    // topic is assigned only when the DTO has topics, so a reused instance keeps its previous
    // topics otherwise.
    this@convert.getTopic()?.apply {
        topic = map { it.convert(TopicVo()) }
    }
}

fun OnlineVideoAndTopicDo.convert(instance: VideoDetailVo): VideoDetailVo = instance.apply {
    val v = getOnlineVideo()
    id = v.getVideoId()
    pkgName = v.getPkgName()
    description = v.getDescription()
    collected = v.isCollected()
    videoKey = if (v.getBGM() == 0) v.getVideoKey() else v.getVideoKeyWithBgm()
    coverKey = v.getCoverKey()
    size = v.getSize()
    shareUrl = v.getUrl()
    model = v.getModel() ?: ""
    playNum = v.getPlayNum()
    title = v.getTitle()
    subTitle = v.getSubTitle()
    createAt = v.getCreatedAt()
    duration = v.getTimeLength()
    like = v.isLiked()
    likeNum = v.getLikeNum()
    commentNum = v.getCommentNum()
    status = v.getStatus()
    openShare = v.isOpenShare()
    uploader = v.getUser().convert(CommonUserVo())
    // originData is copied as stored. Unlike the ShowedVideoVo variant, no topics are set here.
    originData = v.getOriginData()
    subId = v.getSubID()
    iFlowType = v.getIFlowType()
    extraParams = v.getExtraParams()
}

internal fun VideoCommentDto.Comment.convert(instance: VideoCommentRamEntity): VideoCommentRamEntity = instance.apply {
    avatar = this@convert.getAvatar()
    commentId = getCommentID()
    content = this@convert.getContent()
    followState = this@convert.getFollowState()
    like = isPraised()
    nickname = this@convert.getNickname()
    likeNum = getPraiseNum()
    roles = this@convert.getRoles()
    reviewState = this@convert.getReviewState()
    platform = this@convert.getPlatform()
    sharkId = getSharkID()
    createdAt = this@convert.getCreatedAt()
    flag = this@convert.getFlag()
}

internal fun VideoCommentDto.Comment.convert(instance: VideoCommentVo): VideoCommentVo = instance.apply {
    avatar = this@convert.getAvatar()
    commentId = getCommentID()
    content = this@convert.getContent()
    followState = this@convert.getFollowState()
    like = isPraised()
    nickname = this@convert.getNickname()
    likeNum = getPraiseNum()
    roles = this@convert.getRoles()
    reviewState = this@convert.getReviewState()
    platform = this@convert.getPlatform()
    sharkId = getSharkID()
    createdAt = this@convert.getCreatedAt()
    // The flag from the server becomes certificateUrl on the VO side; entities keep the name flag.
    certificateUrl = getFlag()
}

internal fun CommentSubmitDto.Response.convert(instance: VideoCommentVo): VideoCommentVo = instance.apply {
    avatar = this@convert.getAvatar()
    commentId = getCommentID()
    content = this@convert.getContent()
    followState = this@convert.getFollowState()
    like = isPraised()
    nickname = this@convert.getNickname()
    likeNum = getPraiseNum()
    roles = this@convert.getRoles()
    reviewState = this@convert.getReviewState()
    sharkId = getSharkID()
    createdAt = this@convert.getCreatedAt()
    platform = this@convert.getPlatform()
    certificateUrl = getFlag()
}

internal fun CommentSubmitDto.Response.convert(instance: VideoCommentRamEntity): VideoCommentRamEntity = instance.apply {
    avatar = this@convert.getAvatar()
    commentId = getCommentID()
    content = this@convert.getContent()
    followState = this@convert.getFollowState()
    like = isPraised()
    nickname = this@convert.getNickname()
    likeNum = getPraiseNum()
    roles = this@convert.getRoles()
    reviewState = this@convert.getReviewState()
    sharkId = getSharkID()
    createdAt = this@convert.getCreatedAt()
    platform = this@convert.getPlatform()
    flag = this@convert.getFlag()
}

internal fun VideoCommentRamEntity.convert(instance: VideoCommentVo): VideoCommentVo = instance.apply {
    avatar = this@convert.getAvatar()
    commentId = this@convert.getCommentId()
    content = this@convert.getContent()
    followState = this@convert.getFollowState()
    like = this@convert.isLike()
    nickname = this@convert.getNickname()
    likeNum = this@convert.getLikeNum()
    reviewState = this@convert.getReviewState()
    platform = this@convert.getPlatform()
    roles = this@convert.getRoles()
    sharkId = this@convert.getSharkId()
    createdAt = this@convert.getCreatedAt()
    certificateUrl = getFlag()
}

internal fun UserProfileDto.Response.convert(instance: UserCenterVo): UserCenterVo = instance.apply {
    avatar = this@convert.getAvatar()
    followState = this@convert.getFollowState()
    followers = this@convert.getFollowers()
    following = this@convert.getFollowing()
    // The nickname from this response is passed through JunkUtil.bsDecryptStr before display;
    // every other field is copied as received.
    nickname = JunkUtil.bsDecryptStr(this@convert.getNickname())
    likeNum = getPraiseNum()
    likeVideoCount = getPraiseVideoCount()
    shareVideoCount = this@convert.getShareVideoCount()
    collectVideoCount = this@convert.getCollectVideoCount()
    sharkId = getSharkID()
    certificateUrl = getFlag()
    userBackground = this@convert.getUserBackground()
    userIDStr = this@convert.getUserIDStr()
}

internal fun DanmaDto.DanmaItemDto.convert(instance: DanmaVo): DanmaVo = instance.apply {
    myself = this@convert.isMyself()
    commentId = this@convert.getCommentId()
    content = this@convert.getContent()
    timeAxis = this@convert.getTimeAxis()
}

internal fun SquareChannelDto.Response.convert(instance: ChannelVo): ChannelVo = instance.apply {
    version = this@convert.getVersion()
    // Each channel is mapped in server order; an empty channel list gives an empty channelList.
    channelList = getChannel().map { it.convert(ChannelVo.Info()) }
}

internal fun SquareChannelDto.Channel.convert(instance: ChannelVo.Info): ChannelVo.Info = instance.apply {
    channelId = this@convert.getChannelId()
    channelName = this@convert.getChannelName()
    newChannel = this@convert.isNewChannel()
    channelEventId = this@convert.getChannelEventId()
}

///////////////////////////////////////////////////////////////////////////
// ENITITY
///////////////////////////////////////////////////////////////////////////

internal fun CommonUserEntity?.convert(instance: CommonUserVo): CommonUserVo = instance.apply {
    // The receiver may be null. A null source leaves the passed VO exactly as given, so callers
    // handing in a fresh CommonUserVo get an empty uploader instead of a null one.
    if (null != this@convert) {
        id = this@convert.id
        sharkId = this@convert.sharkId
        nickname = this@convert.nickName
        avatar = this@convert.avatar
        likeNum = this@convert.likeNum
        videoCount = this@convert.videoCount
        followerCount = this@convert.followers
        followingCount = this@convert.following
        followState = this@convert.followState
        certificateUrl = this@convert.flag
    }
}

internal fun CommonUserVo.convert(instance: CommonUserEntity): CommonUserEntity = instance.apply {
    id = this@convert.getId()
    sharkId = this@convert.getSharkId()
    nickName = getNickname()
    avatar = this@convert.getAvatar()
    likeNum = this@convert.getLikeNum()
    videoCount = this@convert.getVideoCount()
    followers = getFollowerCount()
    following = getFollowingCount()
    followState = this@convert.getFollowState()
    flag = getCertificateUrl()
}

/**
 * No empty-string defaults here, so null sharkId, nickname or avatar reach the VO as null.
 */
internal fun CommonVideoDto.User.convert(instance: CommonUserVo): CommonUserVo = instance.apply {
    id = getID()
    sharkId = getSharkID()
    nickname = this@convert.getNickname()
    avatar = this@convert.getAvatar()
    likeNum = getPraiseNum()
    videoCount = this@convert.getVideoCount()
    followerCount = getFollowers()
    followingCount = getFollowing()
    followState = this@convert.getFollowState()
    certificateUrl = getFlag()
}

internal fun LocalVideoInfoEntity.convert(instance: MomentItemVo.VideoVo): MomentItemVo.VideoVo = instance.apply {
    dbId = this@convert.getId()
    // When the moment has no game video, the numeric fields fall back to 0, the md5 to an empty
    // string, and the video timestamp to epoch zero.
    killNumber = getGameVideo()?.getKillNum() ?: 0
    totalNumber = getGameVideo()?.getTotalKillNum() ?: 0
    duration = getGameVideo()?.getDuration() ?: 0
    pkgName = getGameInfo()?.getPackage_name()
    // costCode receives a nullable code when there is no game video; the mapping of null is left
    // to RecordEnum.VideoType.
    videoType = RecordEnum.VideoType.costCode(getGameVideo()?.getVideoType())
    // Date(0) is the epoch, which marks a missing game video date rather than the current time.
    videoTimeStamp = getGameVideo()?.getOp_date() ?: Date(0)
    // The start timestamp is read as epoch milliseconds; with no game info it becomes Date(0).
    gameTimeStamp = Date(getGameInfo()?.getStart_timestamp() ?: 0)
    matchMd5 = getGameVideo()?.getMatchId() ?: ""
    videoMd5 = getGameVideo()?.getVideoId()
    // Victory is true only for a game result of exactly 1. Missing game info counts as a loss.
    victory = getGameInfo()?.getGame_result() == 1
    appendVideo = this@convert.getAppendVideo()
    hasTail = getAppendTail()
    serverId = this@convert.getServerId()
    unionId = this@convert.getUnionId()
    shareUrl = getUrl()
    title = this@convert.getTitle()
    subTitle = this@convert.getSubTitle()
    cloud = this@convert.isCloud()
    saved = this@convert.isSaved()
    videoSize = getGameVideo()?.getVideoSize() ?: 0
    labelIndex = getGameVideo()?.getLabelIndex() ?: 0
    videoSource = getGameVideo()?.getAudioSource() ?: ""
    bubbleContent = this@convert.getBubbleContent()
    // The insert time comes from the row's own op_date_time, read as epoch milliseconds, and not
    // from the game video.
    videoInsertTime = Date(getOp_date_time())
    videoWidth = getGameVideo()?.getVideoWidth()  ?:0
    videoHeight = getGameVideo()?.getVideoHeight()  ?:0
}

internal fun LocalVideoInfoEntity.convert(instance: EditorVideoItemVo.VideoVo): EditorVideoItemVo.VideoVo = instance.apply {
    dbId = this@convert.getId()
    duration = getGameVideo()?.getDuration() ?: 0
    videoSize = getGameVideo()?.getVideoSize() ?: 0
    pkgName = getGameInfo()?.getPackage_name()
    videoType = RecordEnum.VideoType.costCode(getGameVideo()?.getVideoType())
    videoTimeStamp = getGameVideo()?.getOp_date() ?: Date(0)
    gameTimeStamp = Date(getGameInfo()?.getStart_timestamp() ?: 0)
    matchMd5 = getGameVideo()?.getMatchId() ?: ""
    videoMd5 = getGameVideo()?.getVideoId() ?: ""
    saved = this@convert.isSaved()
}

internal fun HeaderDto.BannerItemDto.convert(instance: HeaderVo.ItemData): HeaderVo.ItemData = instance.apply {
    id = this@convert.getId()
    name = this@convert.getName()
    img = this@convert.getImg()
    tglImg = this@convert.getTglImg()
    darkStatusBar = this@convert.getDarkStatusBar()
    type = this@convert.getType()
    validAt = this@convert.getValidAt()
    inValidAt = getInvalidAt()
    // All content parameters become null when the banner has no content block.
    paramGameId = getContent()?.getGameId()
    paramSharkId = getContent()?.getSharkId()
    paramUri = getContent()?.getUri()
    paramContentId = getContent()?.getVideoId()
    paramUrl = getContent()?.getUrl()
}

internal fun HeaderDto.Response.convert(instance: HeaderVo): HeaderVo = instance.apply {
    version = this@convert.getVersion()
    // mapTo(ArrayList()) gives HeaderVo a mutable ArrayList rather than a read-only List.
    dataList = getBanners().mapTo(ArrayList()) { it.convert(HeaderVo.ItemData()) }
}

private fun <T : ForeignVo> OnlineVideoEntity.convert(instance: T): T = instance.apply {
    videoId = this@convert.getVideoId()
    dbId = this@convert.getId()
    description = this@convert.getDescription()
    collected = this@convert.isCollected()
    videoKey = if (getBGM() == 0) this@convert.getVideoKey() else getVideoKeyWithBgm()
    coverKey = this@convert.getCoverKey()
    shareUrl = getUrl()
    model = this@convert.getModel() ?: ""
    playNum = this@convert.getPlayNum()
    title = this@convert.getTitle()
    subTitle = this@convert.getSubTitle()
    createAt = getCreatedAt()
    duration = getTimeLength()
    like = isLiked()
    likeNum = this@convert.getLikeNum()
    commentNum = this@convert.getCommentNum()
    status = this@convert.getStatus()
    openShare = this@convert.isOpenShare()
    // The uploader is always set, and stays empty when the entity has no user.
    uploader = CommonUserVo().apply { this@convert.getUser()?.convert(this) }
    index = this@convert.getIndex()
    iFlowType = this@convert.getIFlowType()
    subId = getSubID()
    ad = this@convert.isAd()
    adStyleType = this@convert.getAdStyleType()
    adTittle = getAdTitle()
    adThumbnails = this@convert.getAdThumbnails()
    adSourceName = this@convert.getAdSourceName()
    adUrl = this@convert.getAdUrl()
    adMark = this@convert.getAdMark()
    adMarkColor = this@convert.getAdMarkColor()
    adAppDownloadUrl = this@convert.getAdAppDownloadUrl()
    adShowImpressionUrl = getShowImpressionUrl()
    adShowAdUrlArray = getShowAdUrlArray()
    originData = this@convert.getOriginData()
    extraParams = this@convert.getExtraParams()
}

private fun OnlineVideoEntity.convert(instance: LandscapeVideoVo): LandscapeVideoVo = instance.apply {
    videoId = this@convert.getVideoId()
    dbId = this@convert.getId()
    description = this@convert.getDescription()
    collected = this@convert.isCollected()
    videoKey = if (getBGM() == 0) this@convert.getVideoKey() else getVideoKeyWithBgm()
    coverKey = this@convert.getCoverKey()
    shareUrl = getUrl()
    model = this@convert.getModel() ?: ""
    playNum = this@convert.getPlayNum()
    title = this@convert.getTitle()
    subTitle = this@convert.getSubTitle()
    createAt = getCreatedAt()
    duration = getTimeLength()
    like = isLiked()
    likeNum = this@convert.getLikeNum()
    commentNum = this@convert.getCommentNum()
    status = this@convert.getStatus()
    openShare = this@convert.isOpenShare()
    uploader = CommonUserVo().apply { this@convert.getUser()?.convert(this) }
    index = this@convert.getIndex()
    iFlowType = this@convert.getIFlowType()
    subId = getSubID()
    ad = this@convert.isAd()
    adStyleType = this@convert.getAdStyleType()
    adTittle = getAdTitle()
    adThumbnails = this@convert.getAdThumbnails()
    adSourceName = this@convert.getAdSourceName()
    adUrl = this@convert.getAdUrl()
    adMark = this@convert.getAdMark()
    adMarkColor = this@convert.getAdMarkColor()
    adAppDownloadUrl = this@convert.getAdAppDownloadUrl()
    adShowImpressionUrl = getShowImpressionUrl()
    adShowAdUrlArray = getShowAdUrlArray()
    originData = this@convert.getOriginData()
    extraParams = this@convert.getExtraParams()
    needSecondReq = this@convert.isNeedSecondReq()
}

fun <T : ForeignVo> CommonVideoDto.VideoDto.convert(instance: T): T = instance.apply {
    videoId = getID()
    description = this@convert.getDescription()
    collected = this@convert.isCollected()
    videoKey = if (getBGM() == 0) this@convert.getVideoKey() else getVideoKeyWithBgm()
    coverKey = this@convert.getCoverKey()
    shareUrl = getUrl()
    model = this@convert.getModel() ?: ""
    playNum = this@convert.getPlayNum()
    title = this@convert.getTitle()
    subTitle = this@convert.getSubTitle()
    createAt = getCreatedAt()
    duration = getTimeLength()
    like = isPraised()
    likeNum = getPraiseNum()
    commentNum = this@convert.getCommentNum()
    status = this@convert.getStatus()
    openShare = this@convert.isOpenShare()
    uploader = getUser().convert(CommonUserVo())
    iFlowType = this@convert.getIFlowType()
    subId = getSubID()
    ad = this@convert.isAd()
    // With no ad info, adStyleType falls back to 0 and the other ad fields become null. This
    // clears them on a reused instance, which the entity path does not do.
    adStyleType = getAdInfo()?.getStyleType() ?: 0
    adTittle = getAdInfo()?.getTitle()
    adThumbnails = getAdInfo()?.getThumbnails()
    adSourceName = getAdInfo()?.getSourceName()
    adUrl = getAdInfo()?.getUrl()
    adMark = getAdInfo()?.getMark()
    adMarkColor = getAdInfo()?.getMarkColor()
    adAppDownloadUrl = getAdInfo()?.getAppDownloadUrl()
    adShowImpressionUrl = getAdInfo()?.getShowImpressionUrl()
    adShowAdUrlArray = getAdInfo()?.getShowAdUrlArray()
    originData = this@convert.attempt {
        JunkUtil.sGson.toJson(this@convert)
    }.value

    extraParams = this@convert.getExtraParams()
    // topic is assigned only when the DTO has topics, so a reused instance keeps its previous
    // topics otherwise.
    this@convert.getTopic()?.apply {
        topic = map { it.convert(TopicVo()) }
    }
}

///////////////////////////////////////////////////////////////////////////
// POJO
///////////////////////////////////////////////////////////////////////////

fun AcctProfileDto.Response.convert(instance: AccountInfoEntity): AccountInfoEntity = instance.apply {
    sharkId = this@convert.getSharkId()
    sharkToken = this@convert.getSharkToken()
    // The nickname goes through JunkUtil.bsDecryptStr only when present. A missing profile leaves
    // nickName, unionId and avatar null.
    nickName = getProfile()?.getNickName()?.let { JunkUtil.bsDecryptStr(it) }
    unionId = getProfile()?.getUnionId()
    avatar = getProfile()?.getAvatar()
}

fun BsAcctProfileDto.Response.convert(instance: AccountInfoEntity): AccountInfoEntity = instance.apply {
    sharkId = this@convert.getSharkId()
    sharkToken = this@convert.getSharkToken()
    // Same handling as the AcctProfileDto variant: the nickname is decrypted only when present,
    // and a missing profile leaves the three profile fields null.
    nickName = getProfile()?.getNickName()?.let { JunkUtil.bsDecryptStr(it) }
    unionId = getProfile()?.getUnionId()
    avatar = getProfile()?.getAvatar()
}


/**
 * The instance passed in is discarded when the entity is null, and the result is null. Callers
 * must handle a null AccountVo.
 */
fun AccountInfoEntity?.convert(instance: AccountVo): AccountVo? {
    return if (null != this@convert) instance.apply {
        sharkId = this@convert.sharkId
        sharkToken = this@convert.sharkToken
        nickName = this@convert.nickName
        unionId = this@convert.unionId
        avatar = this@convert.avatar
        totalSpace = this@convert.totalSpace
        usedSpace = this@convert.usedSpace
    } else null
}

fun AccountVo.convert(instance: AccountInfoEntity): AccountInfoEntity = instance.apply {
    sharkId = this@convert.getSharkId()
    sharkToken = this@convert.getSharkToken()
    nickName = this@convert.getNickName()
    unionId = this@convert.getUnionId()
    avatar = this@convert.getAvatar()
    totalSpace = this@convert.getTotalSpace()
    usedSpace = this@convert.getUsedSpace()
}

fun MomentInfoEntity.convert(instance: MomentItemVo.VideoVo): MomentItemVo.VideoVo = instance.apply {
    dbId = this@convert.getId()
    killNumber = getGameVideo()?.getKillNum() ?: 0
    totalNumber = getGameVideo()?.getTotalKillNum() ?: 0
    duration = getGameVideo()?.getDuration() ?: 0
    pkgName = getGameInfo()?.getPackage_name()
    videoType = RecordEnum.VideoType.costCode(getGameVideo()?.getVideoType())
    videoTimeStamp = getGameVideo()?.getOp_date() ?: Date(0)
    gameTimeStamp = Date(getGameInfo()?.getStart_timestamp() ?: 0)
    matchMd5 = getGameVideo()?.getMatchId() ?: ""
    videoMd5 = getGameVideo()?.getVideoId()
    // Victory is true only for a game result of exactly 1; missing game info gives false.
    victory = getGameInfo()?.getGame_result() == 1
    appendVideo = this@convert.getAppendVideo()
    hasTail = getAppendTail()
    serverId = this@convert.getServerId()
    unionId = this@convert.getUnionId()
    shareUrl = getUrl()
    title = this@convert.getTitle()
    subTitle = this@convert.getSubTitle()
    cloud = this@convert.isCloud()
    saved = this@convert.isSaved()
    videoSize = getGameVideo()?.getVideoSize() ?: 0
    labelIndex = getGameVideo()?.getLabelIndex() ?: 0
    videoSource = getGameVideo()?.getAudioSource() ?: ""
    videoWidth = getGameVideo()?.getVideoWidth() ?: 0
    videoHeight = getGameVideo()?.getVideoHeight() ?: 0
    // Unlike the LocalVideoInfoEntity variant, the insert time here is the game video's op date,
    // and it falls back to the current time instead of epoch zero.
    videoInsertTime = getGameVideo()?.getOp_date() ?: Date()
}

internal fun MomentInfoEntity.convert(instance: EditorVideoItemVo.VideoVo): EditorVideoItemVo.VideoVo = instance.apply {
    dbId = this@convert.getId()
    duration = getGameVideo()?.getDuration() ?: 0
    videoSize = getGameVideo()?.getVideoSize() ?: 0
    victory = getGameInfo()?.getGame_result() == 1
    killNumber = getGameVideo()?.getKillNum() ?: 0
    totalNumber = getGameVideo()?.getTotalKillNum() ?: 0
    labelIndex = getGameVideo()?.getLabelIndex() ?: 0
    pkgName = getGameInfo()?.getPackage_name()
    videoType = RecordEnum.VideoType.costCode(getGameVideo()?.getVideoType())
    videoTimeStamp = getGameVideo()?.getOp_date() ?: Date(0)
    gameTimeStamp = Date(getGameInfo()?.getStart_timestamp() ?: 0)
    matchMd5 = getGameVideo()?.getMatchId() ?: ""
    videoMd5 = getGameVideo()?.getVideoId()
    saved = this@convert.isSaved()
}

fun MomentInfoEntity.convert(instance: LocalVideoInfoEntity): LocalVideoInfoEntity = instance.apply {
    id = this@convert.getId()
    serverId = this@convert.getServerId()
    unionId = this@convert.getUnionId()
    url = this@convert.getUrl()
    title = this@convert.getTitle()
    subTitle = this@convert.getSubTitle()
    cloud = this@convert.isCloud()
    saved = this@convert.isSaved()
    openShare = this@convert.isOpenShare()
    coverName = this@convert.getCoverName()
    appendVideo = this@convert.getAppendVideo()
    appendTail = this@convert.getAppendTail()
    gameVideo = this@convert.getGameVideo()
    gameInfo = this@convert.getGameInfo()
    gameVideo?.setVideoSize(this@convert.getGameVideo()?.getVideoSize() ?: 0)
}

fun ShareEditVo.convert(instance: MomentUploadBeginDto.Request): MomentUploadBeginDto.Request = instance.apply {
    // The description passes through JunkUtil.bsEncryptStr only when present, so a null
    // description is sent as null.
    description = this@convert.getDescription()?.let { JunkUtil.bsEncryptStr(it) }
    // The upload key is the union id, a slash, then the bare file name. For example, union id "u1"
    // and path "/sdcard/clips/b.mp4" give "u1/b.mp4". A missing union id gives "/b.mp4", and a
    // missing path gives "u1/".
    videoKey = "${acctVo?.unionId.orEmpty()}/${File(videoDo?.videoPath.orEmpty()).name}"
    coverKey = "${acctVo?.unionId.orEmpty()}/${File(videoDo?.coverPath.orEmpty()).name}"
    // File.length() returns 0 for a path that does not exist, so a missing videoDo or a deleted
    // file reports size 0 and does not throw.
    size = File(videoDo?.videoPath.orEmpty()).length()
    frameRate = 0.0
    frameRatePoints = listOf(0.0)
    delay = 0.0
    delayPoints = listOf(0.0)
    model = Build.MODEL
    val killNumber = videoDo?.killNumber
    val isVictory = videoDo?.isVictory
    // gameDesc is JSON assembled by hand. For example, 3 kills and a win give
    // {"Kill":3,"IsVictory":true}, and a missing videoDo gives {"Kill":0,"IsVictory":false}. Keep
    // the key names and the literal true/false as they are when editing.
    gameDesc = "{\"Kill\":${killNumber ?: 0},\"IsVictory\":${isVictory ?: false}}"
    apm = 0
    duration = videoDo?.duration ?: 0
    videoType = videoDo?.videoType?.code ?: 0
    // videoTime is epoch milliseconds taken from Date.time, and 0 when there is no timestamp.
    videoTime = videoDo?.timeStamp?.time ?: 0
    cloudType = 1
    matchMd5 = videoDo?.matchMd5
    videoMd5 = videoDo?.videoMd5
    openShare = this@convert.isOpenShare()
    `package` = videoDo?.pkgName
    bgm = this@convert.getBgm()
    // A video without a server id is sent with id 0.
    id = videoDo?.serverId ?: 0
    word = this@convert.getWord()
    // Topics go back through TopicVo-to-TopicInfo, which turns a null title into an empty name.
    topic = topicVoList.map {
        it.convert(CommonVideoDto.TopicInfo())
    }
}

fun MomentItemVo.VideoVo.convert(instance: VideoDo): VideoDo = instance.apply {
    dbId = this@convert.getDbId()
    killNumber = this@convert.getKillNumber()
    totalNumber = this@convert.getTotalNumber()
    duration = this@convert.getDuration()
    // The VideoDo path is taken from resourcePath, and the audio source from videoSource.
    videoPath = getResourcePath()
    videoType = this@convert.getVideoType()
    timeStamp = getVideoTimeStamp()
    matchMd5 = this@convert.getMatchMd5()
    videoMd5 = this@convert.getVideoMd5()
    victory = this@convert.isVictory()
    coverPath = this@convert.getCoverPath()
    appendVideo = this@convert.getAppendVideo()
    hasTail = this@convert.getHasTail()
    serverId = this@convert.getServerId()
    shareUrl = this@convert.getShareUrl()
    title = this@convert.getTitle()
    subTitle = this@convert.getSubTitle()
    cloud = this@convert.isCloud()
    saved = this@convert.isSaved()
    pkgName = this@convert.getPkgName()
    audioSource = getVideoSource()
}

fun AudioStoreEntity.covert(entity: AudioStoreVo): AudioStoreVo = entity.apply {
    dbId = this@covert.getId()
    audioName= this@covert.getAudioName()
    // A null audio path becomes an empty string in the VO.
    audioPath = this@covert.getAudioPath() ?: ""
    generateType= this@covert.getGenerateType()
    createTime= this@covert.getCreateTime()
    audioDuration=this@covert.getAudioDuration()
}

fun AudioStoreVo.covert(entity: AudioStoreEntity): AudioStoreEntity = entity.apply {
    id = getDbId()
    // This checks the target entity's own createTime. An existing creation time is kept, and the
    // current time is stamped only when it is still at epoch zero. modifyTime is always reset to
    // now. createTime must be non-null here.
    if(entity.createTime.time==0L){
        entity.createTime= Date(System.currentTimeMillis())
    }
    modifyTime = Date()
    audioName= this@covert.getAudioName()
    audioPath = this@covert.getAudioPath()
    generateType= this@covert.getGenerateType()
    audioDuration=this@covert.getAudioDuration()
}

///////////////////////////////////////////////////////////////////////////
// Guide
///////////////////////////////////////////////////////////////////////////

fun GuideAiVideoDto.Response.convert(instance: GuideAiVideoVo): GuideAiVideoVo = instance.apply {
    coverKey = this@convert.getCoverKey()
    videoKey = this@convert.getVideoKey()
}


///////////////////////////////////////////////////////////////////////////
// Editor
///////////////////////////////////////////////////////////////////////////

fun EditorMusicTagDto.MusicTag.convert(instance: EditorMusicTagVo): EditorMusicTagVo = instance.apply {
    tagName = getMusicTagName()
    id = getMusicTagId()
    categoryID = this@convert.getCategoryID()
    musicCover = getCoverKey()
    musicType = this@convert.getMusicType()
}

fun EditorMusicItemVo.convert(instance: AllOnlineMusicEntity): AllOnlineMusicEntity = instance.apply {
    musicId = this@convert.getId()
    musicItemId = getItemId()
    musicName = getName()
    musicPortrait = getCoverKey()
    musicSubtitle = getSinger()
    musicType = getType()
    musicDuration = getLength()
    musicSize = getSize()
    musicLocalPath = getLocalUrl()
}

fun EditorMusicItemVo.convert(instance: DownloadOnlineMusicEntity): DownloadOnlineMusicEntity = instance.apply {
    musicId = this@convert.getId()
    musicItemId = getItemId()
    musicName = getName()
    musicPortrait = getCoverKey()
    musicSubtitle = getSinger()
    musicType = getType()
    musicUrl = getUrl()
    musicDuration = getLength()
    musicSize = getSize()
    musicLocalPath = getLocalUrl()
}

fun DownloadOnlineMusicEntity.convert(instance: EditorMusicItemVo): EditorMusicItemVo = instance.apply {
    id = getMusicId()
    itemId = getMusicItemId()
    name = getMusicName()
    singer = getMusicSubtitle()
    type = getMusicType()
    url = getMusicUrl()
    coverKey = getMusicPortrait()
    size = getMusicSize()
    length = getMusicDuration()
    localUrl = getMusicLocalPath()
}

fun AllOnlineMusicEntity.convert(instance: EditorMusicItemVo): EditorMusicItemVo = instance.apply {
    id = getMusicId()
    itemId = getMusicItemId()
    name = getMusicName()
    singer = getMusicSubtitle()
    type = getMusicType()
    coverKey = getMusicPortrait()
    size = getMusicSize()
    length = getMusicDuration()
    localUrl = getMusicLocalPath()
}

fun EditorMusicListDto.MusicItem.convert(instance: EditorMusicItemVo): EditorMusicItemVo = instance.apply {
    id = this@convert.getId()
    name = this@convert.getName()
    coverKey = this@convert.getCoverKey()
    singer = this@convert.getSinger()
    type = this@convert.getType()
    url = this@convert.getUrl()
    length = this@convert.getLength()
    size = this@convert.getSize()
}

//爱听
fun AiTingMusicItemDto.Response.convert(instance: EditorMusicItemVo): EditorMusicItemVo = instance.apply {
    itemId=getItemID()
    categoryID=this@convert.getCategoryID()
    name=this@convert.getName()
    coverKey=getImage()
    singer=getArtistName()
    type=this@convert.getType()
    // The length is the audition window, end minus begin, in whatever unit the two bounds use. For
    // example, begin 10 and end 40 give 30. Nothing clamps it, so an end before the begin yields a
    // negative length.
    length=(getAuditionEnd()-getAuditionBegin())
}

fun AiTingMusicTypeDto.Response.convert(instance: EditorMusicTagVo): EditorMusicTagVo = instance.apply {
    categoryID=this@convert.getCategoryID()
    tagName=getName()
}

fun AiTingMusicDetailDto.Response.convert(instance: EditorMusicDetailVo): EditorMusicDetailVo= instance.apply {
    url=getMusicUrl()
}

fun EditorDraftEntity.convert(instance: EditorDraftItemVo): EditorDraftItemVo = instance.apply {
    dbId = this@convert.getId()
    videoPath = this@convert.getVideoPath()
    duration = this@convert.getDuration()
    pkgName = this@convert.getPkgName()
    videoType = this@convert.getVideoType()
    op_date = this@convert.getOp_date()
    gameTimeStamp = this@convert.getGameTimeStamp()
    matchMd5 = this@convert.getMatchMd5()
    coverPath = this@convert.getCoverPath()
    videoSize = this@convert.getVideoSize()
    createType = this@convert.getCreateType()
    bgmFilePath = this@convert.getBgmFilePath()
    bgmEndTime = this@convert.getBgmEndTime()
    bgmStartime = getBgmStartTime()
    bgmVolume = this@convert.getBgmVolume()
    fade = this@convert.isFade()
    looping = this@convert.isLooping()
    videoVolume = this@convert.getVideoVolume()
    bgmMusicItemJson = this@convert.getBgmMusicItemJson()
    // Bubble, static paster and animated paster lists are parsed with AppUtil.gsonWithoutExpose,
    // while effects and dubbing use GsonUtils. Swapping the parser can change which fields are
    // read back. Gson returns null for null JSON, so a missing column gives a null list.
    bubbleList = AppUtil.gsonWithoutExpose.fromJson(getBubbleJson(), GsonUtils.getListType(EditorBubbleBean::class.java))
    effectList = GsonUtils.fromJson(getEffectJson(), GsonUtils.getListType(EditorEffectBean::class.java))
    dubbingBeans= GsonUtils.fromJson(getDubbingJson(), GsonUtils.getListType(EditorDubbingBean::class.java))
    pasterList = AppUtil.gsonWithoutExpose.fromJson(getPasterJson(), GsonUtils.getListType(EditorPasterBean::class.java))
    animatePasterList = AppUtil.gsonWithoutExpose.fromJson(getAnimatePasterJson(), GsonUtils.getListType(EditorAnimatePasterBean::class.java))
    reverse = this@convert.isReverse()
    speedLevel = this@convert.getSpeedLevel()
    cutStartTime = this@convert.getCutStartTime()
    cutEndTime = this@convert.getCutEndTime()
    reverse = this@convert.isReverse()
    save = this@convert.isSave()
    killNumber = this@convert.getKillNumber()
    victory = this@convert.isVictory()
    draftName = this@convert.getDraftName()
}

fun EditorDraftEntity.convert(instance: DraftItemVo.DraftVideoVo): DraftItemVo.DraftVideoVo = instance.apply {
    dbId = this@convert.getId()
    videoPath = this@convert.getVideoPath()
    duration = this@convert.getDuration()
    pkgName = this@convert.getPkgName()
    videoType = this@convert.getVideoType()
    op_date = this@convert.getOp_date()
    gameTimeStamp = this@convert.getGameTimeStamp()
    matchMd5 = this@convert.getMatchMd5()
    coverPath = this@convert.getCoverPath()
    videoSize = this@convert.getVideoSize()
    createType = this@convert.getCreateType()
    bgmFilePath = this@convert.getBgmFilePath()
    bgmEndTime = this@convert.getBgmEndTime()
    bgmStartime = getBgmStartTime()
    bgmVolume = this@convert.getBgmVolume()
    fade = this@convert.isFade()
    looping = this@convert.isLooping()
    videoVolume = this@convert.getVideoVolume()
    bgmMusicItemJson = this@convert.getBgmMusicItemJson()
    // The parsers here are split the same way as in the EditorDraftItemVo converter. Keep them
    // matched with the serializers used when the draft was written.
    bubbleList = AppUtil.gsonWithoutExpose.fromJson(getBubbleJson(), GsonUtils.getListType(EditorBubbleBean::class.java))
    effectList = GsonUtils.fromJson(getEffectJson(), GsonUtils.getListType(EditorEffectBean::class.java))
    dubbingBean = GsonUtils.fromJson(getDubbingJson(), GsonUtils.getListType(EditorDubbingBean::class.java))
    pasterList = AppUtil.gsonWithoutExpose.fromJson(getPasterJson(), GsonUtils.getListType(EditorPasterBean::class.java))
    animatePasterList = AppUtil.gsonWithoutExpose.fromJson(getAnimatePasterJson(), GsonUtils.getListType(EditorAnimatePasterBean::class.java))
    reverse = this@convert.isReverse()
    speedLevel = this@convert.getSpeedLevel()
    cutStartTime = this@convert.getCutStartTime()
    cutEndTime = this@convert.getCutEndTime()
    reverse = this@convert.isReverse()
    save = this@convert.isSave()
    killNumber = this@convert.getKillNumber()
    victory = this@convert.isVictory()
    draftName = this@convert.getDraftName()
}

/**
 * op_date and gameTimeStamp are not copied, so the target keeps the values it already had for
 * them.
 */
fun DraftItemVo.DraftVideoVo.convert(instance: EditorDraftItemVo): EditorDraftItemVo = instance.apply {
    dbId = this@convert.getDbId()
    duration = this@convert.getDuration()
    pkgName = this@convert.getPkgName()
    videoType = this@convert.getVideoType()
    matchMd5 = this@convert.getMatchMd5()
    coverPath = this@convert.getCoverPath()
    videoSize = this@convert.getVideoSize()
    bubbleList = this@convert.getBubbleList()
    effectList = this@convert.getEffectList()
    pasterList = this@convert.getPasterList()
    animatePasterList = this@convert.getAnimatePasterList()
    reverse = this@convert.isReverse()
    speedLevel = this@convert.getSpeedLevel()
    cutStartTime = this@convert.getCutStartTime()
    cutEndTime = this@convert.getCutEndTime()
    reverse = this@convert.isReverse()
    videoPath = this@convert.getVideoPath()
    bgmMusicItemJson = this@convert.getBgmMusicItemJson()
    bgmFilePath = this@convert.getBgmFilePath()
    bgmVolume = this@convert.getBgmVolume()
    fade = this@convert.isFade()
    looping = this@convert.isLooping()
    bgmEndTime = this@convert.getBgmEndTime()
    bgmStartime = this@convert.getBgmStartime()
    videoVolume = this@convert.getVideoVolume()
    save = this@convert.isSave()
    killNumber = this@convert.getKillNumber()
    victory = this@convert.isVictory()
    createType = this@convert.getCreateType()
    dubbingBeans = getDubbingBean()
    draftName = this@convert.getDraftName()
}

fun EditorDraftItemVo.convert(instance: LocalVideoInfoEntity): LocalVideoInfoEntity = instance.apply {
    coverName = getCoverPath()
    // A new game video record is built from the draft on every call; the game timestamp is passed
    // as epoch milliseconds.
    gameVideo = GameVideoEntity(
            0, getMatchMd5(), getMatchMd5(), getKillNumber(), 0, getDuration(), getGameTimeStamp().time,
            videoType = getVideoType(), videoSize = getVideoSize(),
            videoWidth = getVideoWidth(), videoHeight = getVideoHeight()
    )
    // A null package name becomes an empty string, and the start timestamp shares the draft's game
    // time in milliseconds.
    gameInfo = GameInfoEntity(
            package_name = getPkgName() ?: "", start_timestamp = getGameTimeStamp().time
    )
    gameVideo?.setVideoSize(gameVideo?.getVideoSize() ?: 0)
}

/**
 * The entity's id, op_date and game timestamp are not written, so they stay as the passed entity
 * holds them.
 */
fun EditorDraftItemVo.convert(instance: EditorDraftEntity): EditorDraftEntity = instance.apply {
    duration = this@convert.getDuration()
    pkgName = this@convert.getPkgName()
    videoType = this@convert.getVideoType()
    matchMd5 = this@convert.getMatchMd5()
    coverPath = this@convert.getCoverPath()
    videoSize = this@convert.getVideoSize()
    // Edit lists are stored as JSON strings generated by the VO. They must stay readable by the
    // parsers in the EditorDraftEntity converters.
    bubbleJson = genBubbleJson()
    effectJson = genEffectJson()
    pasterJson = genPasterJson()
    animatePasterJson = genAnimatePasterJson()
    dubbingJson = genDubbingJson()
    reverse = this@convert.isReverse()
    speedLevel = this@convert.getSpeedLevel()
    cutStartTime = this@convert.getCutStartTime()
    cutEndTime = this@convert.getCutEndTime()
    reverse = this@convert.isReverse()
    videoPath = this@convert.getVideoPath()
    createType = this@convert.getCreateType()
    bgmMusicItemJson = this@convert.getBgmMusicItemJson()
    bgmFilePath = this@convert.getBgmFilePath()
    bgmVolume = this@convert.getBgmVolume()
    fade = this@convert.isFade()
    looping = this@convert.isLooping()
    bgmEndTime = this@convert.getBgmEndTime()
    bgmStartTime = getBgmStartime()
    videoVolume = this@convert.getVideoVolume()
    save = this@convert.isSave()
    killNumber = this@convert.getKillNumber()
    victory = this@convert.isVictory()
    draftName = this@convert.getDraftName()
}


fun VideoEditRecode.convert(instance: EditorDraftItemVo): EditorDraftItemVo = instance.apply {
    dbId = this@convert.getDbId()
    pkgName = packName
    bgmFilePath = bgmSetBean?.bgmMusicPath
    videoVolume = this@convert.getVideoVolume()
    speedLevel = videoSpeed
    cutStartTime = this@convert.getCutStartTime()
    cutEndTime = this@convert.getCutEndTime()
    reverse = isReserve
    matchMd5 = this@convert.getMatchMd5()
    coverPath = this@convert.getCoverPath()
    videoPath = draftFilePath
    pasterList = staticPasterList
    animatePasterList = this@convert.getAnimatePasterList()
    bubbleList = this@convert.getBubbleList()
    effectList = this@convert.getEffectList()
    dubbingBeans = this@convert.getDubbingBeans()
    createType = this@convert.getCreateType()
    videoWidth = this@convert.getVideoWidth()
    videoHeight = this@convert.getVideoHeight()
    bgmMusicItemJson = bgmSetBean?.bgmMusicItemJson
    // Without a background music setting, start and end fall back to 0, volume to 0.5, and fade
    // and looping to false.
    bgmStartime = bgmSetBean?.bgmStartTime ?: 0
    bgmEndTime = bgmSetBean?.bgmEndTime ?: 0
    bgmFilePath = bgmSetBean?.bgmMusicPath
    bgmVolume = bgmSetBean?.bgmVolume ?: 0.5f
    fade = bgmSetBean?.isFade ?: false
    looping = bgmSetBean?.isLooping ?: false
    killNumber = this@convert.getKillNumber()
    victory = this@convert.isVictory()
}

fun EditorDraftItemVo.convert(instance: VideoEditRecode): VideoEditRecode = instance.apply {
    packName = pkgName
    // The first two arguments are positional: the BGM file path, then its start time.
    bgmSetBean = EditorBGMSetBean(
            this@convert.getBgmFilePath(), this@convert.getBgmStartime(),
            this@convert.getBgmEndTime(), isLooping = this@convert.isLooping(),
            bgmVolume = this@convert.getBgmVolume(), videoVolume = this@convert.getVideoVolume(),
            bgmMusicItemJson = this@convert.getBgmMusicItemJson(), isFade = this@convert.isFade()
    )
    videoVolume = this@convert.getVideoVolume()
    createType = this@convert.getCreateType()
    videoSpeed = speedLevel
    cutStartTime = this@convert.getCutStartTime()
    cutEndTime = this@convert.getCutEndTime()
    reserve = isReverse
    matchMd5 = this@convert.getMatchMd5()
    coverPath = this@convert.getCoverPath()
    draftFilePath = videoPath
    staticPasterList = pasterList
    animatePasterList = this@convert.getAnimatePasterList()
    bubbleList = this@convert.getBubbleList()
    effectList = this@convert.getEffectList()
    dbId = this@convert.getDbId()
    victory = this@convert.isVictory()
    killNumber = this@convert.getKillNumber()
    dubbingBeans = this@convert.getDubbingBeans()
}

fun TutorialListDto.Response.convert(instance:TutorialListVo):TutorialListVo = instance.apply {
    version=this@convert.getVersion()
    // The LinkedHashMap keeps modules in server order, keyed by ID. With a duplicate ID the later
    // module replaces the value but keeps the first position: IDs 7, 3, 7 give the order 7, 3, and
    // key 7 holds the third module.
    val itemMap = LinkedHashMap<Long, TutorialListVo.ItemData>()
    for (module in getModule()) {
        itemMap[module.getID()] = module.convert(TutorialListVo.ItemData())
    }
    moduleMap = itemMap
}

fun TutorialListDto.Module.convert(instance:TutorialListVo.ItemData): TutorialListVo.ItemData= instance.apply {
    moduleId=getID()
    title=getName()
    type=this@convert.getType()
    validAt=this@convert.getValidAt()
    invalidAt=this@convert.getInvalidAt()
    // Same keying as the module map: tutorials keep server order, and a repeated tutorial ID keeps
    // its first position but holds the last tutorial's data.
    val summaries = LinkedHashMap<Long, TutorialListVo.Summary>()
    for (tutorial in getTutorial()) {
        summaries[tutorial.getID()] = tutorial.convert(TutorialListVo.Summary())
    }
    summaryMap = summaries
}

fun TutorialListDto.Tutorial.convert(instance:TutorialListVo.Summary): TutorialListVo.Summary= instance.apply {
    tutorialId=getID()
    name=this@convert.getName()
    coverUrl=getCoverKey()
}

fun TutorialDetailDto.Response.convert(instance:TutorialDetailVo):TutorialDetailVo=instance.apply {
    tutorialId=getID()
    moduleId=getModuleID()
    editDeeplinkUrl=isMake()
    desc=getName()
    coverUrl=getCoverKey()
    title=this@convert.getTitle()
    content=this@convert.getContent()
    videoList=getVideo().map { it.convert(TutorialDetailVo.Video()) }
    columnList=getPart().map { it.convert(TutorialDetailVo.Column()) }
}

fun TutorialDetailDto.Response.Video.convert(instance:TutorialDetailVo.Video): TutorialDetailVo.Video=instance.apply {
    coverUrl=getCover()
    videoUrl=getUrl()
    desc=getContent()
    type=this@convert.getType()
}


fun TutorialDetailDto.Response.Part.convert(instance: TutorialDetailVo.Column): TutorialDetailVo.Column=instance.apply {
    subtitle=getTitle()
    content=this@convert.getContent()
    picUrl=getUrl()
}


///////////////////////////////////////////////////////////////////////////
// Topic
///////////////////////////////////////////////////////////////////////////

fun CommonVideoDto.TopicInfo.convert(instance: TopicVo): TopicVo = instance.apply {
    topicId = getID()
    title =getName()
    intro = this@convert.getIntro()
    desc = this@convert.getDesc()
    descDeeplink = this@convert.getDescDeeplink()
    coverUrl = this@convert.getCoverUrl()
    videoCount = this@convert.getVideoCount()
}

fun TopicVo.convert(instance: CommonVideoDto.TopicInfo): CommonVideoDto.TopicInfo = instance.apply {
    id =getTopicId()
    // A null title becomes an empty name, so the DTO name is never null.
    name = getTitle() ?: ""
    intro = this@convert.getIntro()
    desc = this@convert.getDesc()
    descDeeplink = this@convert.getDescDeeplink()
    coverUrl = this@convert.getCoverUrl()
    videoCount = this@convert.getVideoCount()
}


fun CommonVideoDto.TopicInfo.convert(instance: TopicInfoEntity): TopicInfoEntity = instance.apply {
    topicId = getID()
    title = getName()
    intro = this@convert.getIntro()
    desc = this@convert.getDesc()
    descDeeplink = this@convert.getDescDeeplink()
    coverUrl = this@convert.getCoverUrl()
    videoCount = this@convert.getVideoCount()
}

fun TopicInfoEntity.convert(instance:TopicVo): TopicVo = instance.apply {
    topicId = this@convert.getTopicId()
    title = this@convert.getTitle()
    intro = this@convert.getIntro()
    desc = this@convert.getDesc()
    descDeeplink = this@convert.getDescDeeplink()
    coverUrl = this@convert.getCoverUrl()
    videoCount = this@convert.getVideoCount()
}

fun CommonVideoDto.VideoDto.convert(instance: OnlineVideoAndTopicDo): OnlineVideoAndTopicDo = instance.apply {
    // This fills the online video entity the DO already holds, through the
    // VideoDto-to-OnlineVideoEntity converter. The DO's topic list is replaced only when the DTO
    // carries topics; otherwise the existing list stays.
    this@convert.convert(getOnlineVideo())
    this@convert.getTopic()?.apply {
        topicList = map { it.convert(TopicInfoEntity()) }
    }
}

fun OnlineVideoAndTopicDo.convert(instance: SelfVideoVo): SelfVideoVo = instance.apply {
    // The video fields come from the SelfVideoVo converter; the topic list is then always
    // replaced, empty when the DO has none.
    getOnlineVideo().convert(this)
    topicList = this@convert.getTopicList().map { it.convert(TopicVo()) }
}

/**
 * This goes through the private ForeignVo converter, which fills the ad fields but never copies
 * needSecondReq.
 */
fun <T : ForeignVo> OnlineVideoAndTopicDo.convert(instance: T): T = instance.apply {
    getOnlineVideo().convert(this)
}

/**
 * This goes through the LandscapeVideoVo converter, which unlike the ForeignVo one also copies
 * needSecondReq.
 */
fun OnlineVideoAndTopicDo.convert(instance: LandscapeVideoVo): LandscapeVideoVo = instance.apply {
    getOnlineVideo().convert(this)
}

///////////////////////////////////////////////////////////////////////////
// GamePromote
///////////////////////////////////////////////////////////////////////////

fun GamePromoteDto.Response.convert(instance: GamePromoteVo): GamePromoteVo = instance.apply {
    gameSubTitle = getTitle()
    gameName = getAppName()
    gameIcon = getAppIcon()
    gameRating = getScore()
    gameFutureDesc = getOnlineTimeDesc()
    gameStatus = getStatus()
    gamePkgName = getPkgName()
    gameDownLoadUrl = getDownloadURL()
    gameVersionName = getVersionName()
    gameVersionCode = getVersionCode()
    gameDeepLink = getDeepLink()
    gameCategory = getCategoryName()
}

fun TopicVideoListDto.TopicVideoDto.convert(instance: TopicVideoVo): TopicVideoVo = instance.apply {
    topicVideoId = this@convert.getTopicVideoId()
    // The nested video goes through the VideoDto-to-ShowedVideoVo converter, including its
    // originData and topics.
    showedVideoVo = getVideoDto().convert(ShowedVideoVo())
}

///////////////////////////////////////////////////////////////////////////
// GameSpace
///////////////////////////////////////////////////////////////////////////

fun GameSpaceLandscapeVideoVo.convert(instance: LandscapeVideoVo): LandscapeVideoVo {
    instance.apply {
        this.dbId = this@convert.dbId
        this.videoId = this@convert.videoId
        this.iFlowType = this@convert.iFlowType
        this.subId = this@convert.subId
        this.collected = this@convert.collected
        this.description = this@convert.description
        this.title = this@convert.title
        this.subTitle = this@convert.subTitle
        this.videoKey = this@convert.videoKey
        this.coverKey = this@convert.coverKey
        this.shareUrl = this@convert.shareUrl
        this.duration = this@convert.duration
        this.playNum = this@convert.playNum
        // The integer video type becomes a RecordEnum.VideoType through costCode; the reverse
        // converter stores .code back, so the two directions round-trip.
        this.videoType = RecordEnum.VideoType.costCode(this@convert.videoType)
        this.createAt = this@convert.createAt
        this.model = this@convert.model
        this.like = this@convert.like
        this.likeNum = this@convert.likeNum
        this.commentNum = this@convert.commentNum
        this.index = this@convert.index
        this.status = this@convert.status
        this.openShare = this@convert.openShare
        this.uploader = this@convert.uploader.convert(CommonUserVo())
        this.ad = this@convert.ad
        this.adStyleType = this@convert.adStyleType
        this.adTittle = this@convert.adTittle
        this.adThumbnails = this@convert.adThumbnails
        this.adSourceName = this@convert.adSourceName
        this.adUrl = this@convert.adUrl
        this.adMark = this@convert.adMark
        this.adMarkColor = this@convert.adMarkColor
        this.adAppDownloadUrl = this@convert.adAppDownloadUrl
        this.adShowImpressionUrl = this@convert.adShowImpressionUrl
        this.adShowAdUrlArray = this@convert.adShowAdUrlArray
        this.originData = this@convert.originData
        this.extraParams = this@convert.extraParams
        this.needSecondReq = this@convert.needSecondReq
    }
    return instance
}


fun LandscapeVideoVo.convert(instance: GameSpaceLandscapeVideoVo): GameSpaceLandscapeVideoVo {
    instance.apply {
        this.dbId = this@convert.dbId
        this.videoId = this@convert.videoId
        this.iFlowType = this@convert.iFlowType
        this.subId = this@convert.subId
        this.collected = this@convert.collected
        this.description = this@convert.description
        this.title = this@convert.title
        this.subTitle = this@convert.subTitle
        this.videoKey = this@convert.videoKey
        this.coverKey = this@convert.coverKey
        this.shareUrl = this@convert.shareUrl
        this.duration = this@convert.duration
        this.playNum = this@convert.playNum
        // The enum is stored as its integer code, which is the form costCode reads back.
        this.videoType = this@convert.videoType.code
        this.createAt = this@convert.createAt
        this.model = this@convert.model
        this.like = this@convert.like
        this.likeNum = this@convert.likeNum
        this.commentNum = this@convert.commentNum
        this.index = this@convert.index
        this.status = this@convert.status
        this.openShare = this@convert.openShare
        // This class is written fully qualified because the file imports a different CommonUserVo
        // under the short name.
        this.uploader = this@convert.uploader.convert(com.mivarex.discovery.gamespaceview.pojo.CommonUserVo())
        this.ad = this@convert.ad
        this.adStyleType = this@convert.adStyleType
        this.adTittle = this@convert.adTittle
        this.adThumbnails = this@convert.adThumbnails
        this.adSourceName = this@convert.adSourceName
        this.adUrl = this@convert.adUrl
        this.adMark = this@convert.adMark
        this.adMarkColor = this@convert.adMarkColor
        this.adAppDownloadUrl = this@convert.adAppDownloadUrl
        this.adShowImpressionUrl = this@convert.adShowImpressionUrl
        this.adShowAdUrlArray = this@convert.adShowAdUrlArray
        this.originData = this@convert.originData
        this.extraParams = this@convert.extraParams
        this.needSecondReq = this@convert.needSecondReq
    }
    return instance
}

///////////////////////////////////////////////////////////////////////////
// CommUserVO
///////////////////////////////////////////////////////////////////////////

fun CommonUserVo.convert(instance: com.mivarex.discovery.gamespaceview.pojo.CommonUserVo): com.mivarex.discovery.gamespaceview.pojo.CommonUserVo {
    instance.apply {
        this.id = this@convert.id
        this.sharkId = this@convert.sharkId
        this.nickname = this@convert.nickname
        this.avatar = this@convert.avatar
        this.likeNum = this@convert.likeNum
        this.videoCount = this@convert.videoCount
        this.followerCount = this@convert.followerCount
        this.followingCount = this@convert.followingCount
        this.followState = this@convert.followState
        this.createAt = this@convert.createAt
        this.certificateUrl = this@convert.certificateUrl
    }
    return instance
}

/**
 * This is the reverse of the converter above, copying the same eleven fields from the game space
 * user back into the imported CommonUserVo.
 */
fun com.mivarex.discovery.gamespaceview.pojo.CommonUserVo.convert(instance: CommonUserVo): CommonUserVo {
    instance.apply {
        this.id = this@convert.id
        this.sharkId = this@convert.sharkId
        this.nickname = this@convert.nickname
        this.avatar = this@convert.avatar
        this.likeNum = this@convert.likeNum
        this.videoCount = this@convert.videoCount
        this.followerCount = this@convert.followerCount
        this.followingCount = this@convert.followingCount
        this.followState = this@convert.followState
        this.createAt = this@convert.createAt
        this.certificateUrl = this@convert.certificateUrl
    }
    return instance
}

fun VideoVo.convert(instance: MomentItemVo.VideoVo): MomentItemVo.VideoVo = instance.apply {
    this.dbId = this@convert.dbId
    this.killNumber = this@convert.killNumber
    this.totalNumber = this@convert.totalNumber
    this.duration = this@convert.duration
    // The video path is named videoPath on the game space VideoVo and resourcePath on
    // MomentItemVo.VideoVo.
    this.resourcePath = this@convert.videoPath
    this.coverPath = this@convert.coverPath
    this.pkgName = this@convert.pkgName
    this.videoType = RecordEnum.VideoType.costCode(this@convert.videoType)
    this.videoTimeStamp = this@convert.videoTimeStamp
    this.gameTimeStamp = this@convert.gameTimeStamp
    this.matchMd5 = this@convert.matchMd5
    this.videoMd5 = this@convert.videoMd5
    this.serverId = this@convert.serverId
    this.unionId = this@convert.unionId
    this.shareUrl = this@convert.shareUrl
    this.title = this@convert.title
    this.subTitle = this@convert.subTitle
    this.victory = this@convert.isVictory
    this.hasTail = this@convert.hasTail
    this.cloud = this@convert.isCloud
    this.saved = this@convert.isSaved
    this.appendVideo = this@convert.appendVideo
    this.videoSize = this@convert.videoSize
    this.videoSource = this@convert.videoSource
    this.bubbleContent = this@convert.bubbleContent
    this.videoInsertTime = this@convert.videoInsertTime
    this.itemKey = this@convert.itemKey
    this.videoWidth = this@convert.videoWidth
    this.videoHeight = this@convert.videoHeight
    this.uploadShortFlag = this@convert.uploadShortFlag
}

fun MomentItemVo.VideoVo.convert(instance: VideoVo): VideoVo = instance.apply {
    this.dbId = this@convert.dbId
    this.killNumber = this@convert.killNumber
    this.totalNumber = this@convert.totalNumber
    this.duration = this@convert.duration
    // resourcePath maps back to videoPath, mirroring the converter above.
    this.videoPath = this@convert.resourcePath
    this.coverPath = this@convert.coverPath
    this.pkgName = this@convert.pkgName
    this.videoType = this@convert.videoType.code
    this.videoTimeStamp = this@convert.videoTimeStamp
    this.gameTimeStamp = this@convert.gameTimeStamp
    this.matchMd5 = this@convert.matchMd5
    this.videoMd5 = this@convert.videoMd5
    this.serverId = this@convert.serverId
    this.unionId = this@convert.unionId
    this.shareUrl = this@convert.shareUrl
    this.title = this@convert.title
    this.subTitle = this@convert.subTitle
    this.victory = this@convert.isVictory
    this.hasTail = this@convert.hasTail
    this.cloud = this@convert.isCloud
    this.saved = this@convert.isSaved
    this.appendVideo = this@convert.appendVideo
    this.videoSize = this@convert.videoSize
    this.videoSource = this@convert.videoSource
    this.bubbleContent = this@convert.bubbleContent
    this.videoInsertTime = this@convert.videoInsertTime
    this.itemKey = this@convert.itemKey
    this.videoWidth = this@convert.videoWidth
    this.videoHeight = this@convert.videoHeight
    this.uploadShortFlag = this@convert.uploadShortFlag
}
