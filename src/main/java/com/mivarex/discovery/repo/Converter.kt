/*
 * Copies field values between server DTOs, stored entities and view objects for videos, comments,
 * users, accounts, editor drafts, music, tutorials, topics, game promotions and game-space videos.
 * Every converter except the nullable AccountInfoEntity one fills the instance the caller passes
 * and returns that same object, so fields it does not assign keep the target's earlier values. A
 * server video usually goes from VideoDto to OnlineVideoEntity, held in OnlineVideoAndTopicDo with
 * its topics, and then to a view object, though some screens convert the DTO directly. Nested
 * users, topics, channels, banners and tutorials go through smaller converters, and draft lists
 * cross entity JSON columns through Gson.
 */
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
    // Fills a stored user from the server user. The nullable sharkID, nickname and avatar become
    // "" so the entity never holds null for them, and praiseNum is renamed to likeNum. The
    // target's createdAt and flag are overwritten, so reusing an existing entity replaces every
    // field listed here.
    id = this@convert.iD
    sharkId = this@convert.sharkID ?: ""
    nickName = this@convert.nickname ?: ""
    avatar = this@convert.avatar ?: ""
    likeNum = this@convert.praiseNum
    videoCount = this@convert.videoCount
    followers = this@convert.followers
    following = this@convert.following
    followState = this@convert.followState
    createdAt = this@convert.createdAt
    flag = this@convert.flag
}

/**
 * Builds the caller's own-video view from a stored video. The Int id is widened to Long for dbId,
 * iFlowType lands in sourceType, and originData is the JSON snapshot stored when the entity was
 * filled from the server DTO.
 */
private fun OnlineVideoEntity.convert(instance: SelfVideoVo): SelfVideoVo = instance.apply {
    dbId = this@convert.id.toLong()
    id = this@convert.videoId
    description = this@convert.description
    isCollected = this@convert.isCollected
    // A bGM of 0 selects the plain videoKey, and any other value selects videoKeyWithBgm. For
    // example, bGM = 1 plays the key with background music. The same rule is repeated in every
    // video converter below.
    videoKey = if (this@convert.bGM == 0) this@convert.videoKey else this@convert.videoKeyWithBgm
    coverKey = this@convert.coverKey
    matchMd5 = this@convert.matchMd5
    videoMd5 = this@convert.videoMd5
    size = this@convert.size
    shareUrl = this@convert.url
    // The entity stores the type as an Int. costCode turns it back into the VideoType value whose
    // code property the reverse converters read.
    videoType = RecordEnum.VideoType.costCode(this@convert.videoType)
    sourceType = this@convert.iFlowType
    playNum = this@convert.playNum
    title = this@convert.title
    subTitle = this@convert.subTitle
    createAt = this@convert.createdAt
    duration = this@convert.timeLength
    isLike = this@convert.isLiked
    likeNum = this@convert.likeNum
    commentNum = this@convert.commentNum
    pkgName = this@convert.pkgName
    iconUrl = this@convert.iconUrl
    gameName = this@convert.gameName
    // the uploader is always set, empty when the entity has no user
    uploader = CommonUserVo().apply { this@convert.user?.convert(this) }
    originData = this@convert.originData
    isOpenShare = this@convert.isOpenShare
}

/**
 * Turns an own-video view into a VideoDo and always marks it as cloud. videoKey and coverKey are
 * unqualified, so Kotlin resolves them against the VideoDo receiver first and falls back to the
 * SelfVideoVo fields only if VideoDo has no members with those names.
 */
internal fun SelfVideoVo.convert(instance: VideoDo): VideoDo = instance.apply {
    dbId = this@convert.dbId
    duration = this@convert.duration
    videoSize = this@convert.size
    videoPath = videoKey
    videoType = this@convert.videoType
    // When the view has no creation time, the VideoDo gets the time of this conversion from
    // TimeUtils.getNowDate().
    timeStamp = this@convert.createAt ?: TimeUtils.getNowDate()
    matchMd5 = this@convert.matchMd5
    videoMd5 = this@convert.videoMd5
    coverPath = coverKey
    serverId = this@convert.id
    shareUrl = this@convert.shareUrl
    title = this@convert.title
    subTitle = this@convert.subTitle
    isCloud = true
    pkgName = this@convert.pkgName
}

/**
 * Main path from a server video DTO into the stored entity. Nullable description and model become
 * "", the uploader becomes a fresh CommonUserEntity through the user converter above, and the
 * server's praise fields are renamed to like fields, for example praiseNum to likeNum and
 * isPraised to isLiked. Later converters read the entity rather than the DTO.
 */
private fun CommonVideoDto.VideoDto.convert(instance: OnlineVideoEntity): OnlineVideoEntity = instance.apply {
    videoId = this@convert.iD
    praiseId = this@convert.praiseId
    collectionID = this@convert.collectionID
    description = this@convert.description ?: ""
    videoKey = if (this@convert.bGM == 0) this@convert.videoKey else this@convert.videoKeyWithBgm
    coverKey = this@convert.coverKey
    size = this@convert.size
    url = this@convert.url
    model = this@convert.model ?: ""
    gameDesc = this@convert.gameDesc
    playNum = this@convert.playNum
    likeNum = this@convert.praiseNum
    commentNum = this@convert.commentNum
    timeLength = this@convert.timeLength
    videoType = this@convert.videoType
    videoTime = this@convert.videoTime
    matchMd5 = this@convert.matchMd5
    videoMd5 = this@convert.videoMd5
    status = this@convert.status
    title = this@convert.title
    subTitle = this@convert.subTitle
    isOpenShare = this@convert.isOpenShare
    isLiked = this@convert.isPraised
    // The server user is converted into a new CommonUserEntity each time, so a reused target never
    // keeps its old user object.
    user = this@convert.user.convert(CommonUserEntity())
    createdAt = this@convert.createdAt
    pkgName = this@convert.pkgName
    iconUrl = this@convert.iconUrl
    gameName = this@convert.gameName
    iFlowType = this@convert.iFlowType
    subID = this@convert.subID
    collectNum = this@convert.collectNum
    isCollected = this@convert.isCollected
    isAd = this@convert.isAd
    // The ad columns are written only when the DTO carries adInfo. For a reused entity without
    // adInfo, the ad fields from the previous fill stay in place, and a fresh entity keeps its
    // defaults.
    this@convert.adInfo?.let { adInfo ->
        adStyleType = adInfo.styleType
        adTitle = adInfo.title
        adThumbnails = adInfo.thumbnails
        adSourceName = adInfo.sourceName
        adUrl = adInfo.url
        adMark = adInfo.mark
        adMarkColor = adInfo.markColor
        adAppDownloadUrl = adInfo.appDownloadUrl
        adAppDownloadDesc = adInfo.appDownloadDesc
        showImpressionUrl = adInfo.showImpressionUrl
        showAdUrlArray = adInfo.showAdUrlArray
    }
    // The whole DTO is serialized with JunkUtil.sGson inside Anko's attempt, which catches any
    // throwable. value is therefore null when serialization fails, and otherwise it is the JSON
    // that the view converters copy on as originData.
    originData = this@convert.attempt {
        JunkUtil.sGson.toJson(this@convert)
    }.value
    extraParams = this@convert.extraParams
    isNeedSecondReq = this@convert.isNeedSecondReq
}

/**
 * Builds a feed item straight from the server DTO without going through the entity. The uploader
 * comes from the DTO user to CommonUserVo converter, and originData is re-serialized here rather
 * than read from storage.
 */
internal fun CommonVideoDto.VideoDto.convert(instance: ShowedVideoVo): ShowedVideoVo = instance.apply {
    id = this@convert.iD
    description = this@convert.description
    isCollected = this@convert.isCollected
    videoKey = if (this@convert.bGM == 0) this@convert.videoKey else this@convert.videoKeyWithBgm
    coverKey = this@convert.coverKey
    size = this@convert.size
    shareUrl = this@convert.url
    model = this@convert.model ?: ""
    playNum = this@convert.playNum
    title = this@convert.title
    subTitle = this@convert.subTitle
    createAt = this@convert.createdAt
    duration = this@convert.timeLength
    isLike = this@convert.isPraised
    likeNum = this@convert.praiseNum
    commentNum = this@convert.commentNum
    status = this@convert.status
    isOpenShare = this@convert.isOpenShare
    uploader = this@convert.user.convert(CommonUserVo())
    originData = this@convert.attempt {
        JunkUtil.sGson.toJson(this@convert)
    }.value

    // Inside this apply the receiver is the topic list, so map walks the topics while topicList
    // resolves to the outer view. When the DTO has no topics, topicList keeps the instance's
    // earlier value.
    this@convert.topic?.apply {
        topicList = map { it.convert(TopicVo()) }
    }
}
/**
 * Builds a feed item from the stored video plus its stored topics. The uploader goes through the
 * nullable-receiver user converter, so a missing user yields an empty CommonUserVo. originData and
 * index come from the entity, and topicList is always replaced, with an empty list when no topics
 * are stored.
 */
fun OnlineVideoAndTopicDo.convert(instance: ShowedVideoVo): ShowedVideoVo = instance.apply {
    val v = this@convert.onlineVideo
    id = v.videoId
    description = v.description
    isCollected = v.isCollected
    videoKey = if (v.bGM == 0) v.videoKey else v.videoKeyWithBgm
    coverKey = v.coverKey
    size = v.size
    shareUrl = v.url
    model = v.model ?: ""
    playNum = v.playNum
    title = v.title
    subTitle = v.subTitle
    createAt = v.createdAt
    duration = v.timeLength
    isLike = v.isLiked
    likeNum = v.likeNum
    commentNum = v.commentNum
    status = v.status
    isOpenShare = v.isOpenShare
    uploader = v.user.convert(CommonUserVo())
    index = v.index
    originData = v.originData

    topicList = this@convert.topicList.map { it.convert(TopicVo()) }
}

/**
 * Detail-page view from the server DTO. Compared with the feed item it adds pkgName, subId,
 * iFlowType and extraParams and keeps the topics under topic. originData follows the same
 * attempt-wrapped serialization, so it can be null.
 */
internal fun CommonVideoDto.VideoDto.convert(instance: VideoDetailVo): VideoDetailVo = instance.apply {
    id = this@convert.iD
    pkgName = this@convert.pkgName
    description = this@convert.description
    isCollected = this@convert.isCollected
    videoKey = if (this@convert.bGM == 0) this@convert.videoKey else this@convert.videoKeyWithBgm
    coverKey = this@convert.coverKey
    size = this@convert.size
    shareUrl = this@convert.url
    model = this@convert.model ?: ""
    playNum = this@convert.playNum
    title = this@convert.title
    subTitle = this@convert.subTitle
    createAt = this@convert.createdAt
    duration = this@convert.timeLength
    isLike = this@convert.isPraised
    likeNum = this@convert.praiseNum
    commentNum = this@convert.commentNum
    status = this@convert.status
    isOpenShare = this@convert.isOpenShare
    uploader = this@convert.user.convert(CommonUserVo())
    originData = this@convert.attempt {
        JunkUtil.sGson.toJson(this@convert)
    }.value
    subId = this@convert.subID
    iFlowType = this@convert.iFlowType
    extraParams = this@convert.extraParams
    this@convert.topic?.apply {
        topic = map { it.convert(TopicVo()) }
    }
}

/**
 * Detail-page view from the stored video. Topics are not read from the Do here, so topic keeps
 * whatever the target instance already held.
 */
fun OnlineVideoAndTopicDo.convert(instance: VideoDetailVo): VideoDetailVo = instance.apply {
    val v = this@convert.onlineVideo
    id = v.videoId
    pkgName = v.pkgName
    description = v.description
    isCollected = v.isCollected
    videoKey = if (v.bGM == 0) v.videoKey else v.videoKeyWithBgm
    coverKey = v.coverKey
    size = v.size
    shareUrl = v.url
    model = v.model ?: ""
    playNum = v.playNum
    title = v.title
    subTitle = v.subTitle
    createAt = v.createdAt
    duration = v.timeLength
    isLike = v.isLiked
    likeNum = v.likeNum
    commentNum = v.commentNum
    status = v.status
    isOpenShare = v.isOpenShare
    uploader = v.user.convert(CommonUserVo())
    originData = v.originData
    subId = v.subID
    iFlowType = v.iFlowType
    extraParams = v.extraParams
}

/**
 * Stores a server comment for in-memory use. Only the field names change: commentID to commentId,
 * isPraised to isLike, praiseNum to likeNum, and sharkID to sharkId.
 */
internal fun VideoCommentDto.Comment.convert(instance: VideoCommentRamEntity): VideoCommentRamEntity = instance.apply {
    avatar = this@convert.avatar
    commentId = this@convert.commentID
    content = this@convert.content
    followState = this@convert.followState
    isLike = this@convert.isPraised
    nickname = this@convert.nickname
    likeNum = this@convert.praiseNum
    roles = this@convert.roles
    reviewState = this@convert.reviewState
    platform = this@convert.platform
    sharkId = this@convert.sharkID
    createdAt = this@convert.createdAt
    flag = this@convert.flag
}

/**
 * Comment view from the server comment. The DTO's flag is shown as certificateUrl, the same
 * mapping the user converters use.
 */
internal fun VideoCommentDto.Comment.convert(instance: VideoCommentVo): VideoCommentVo = instance.apply {
    avatar = this@convert.avatar
    commentId = this@convert.commentID
    content = this@convert.content
    followState = this@convert.followState
    isLike = this@convert.isPraised
    nickname = this@convert.nickname
    likeNum = this@convert.praiseNum
    roles = this@convert.roles
    reviewState = this@convert.reviewState
    platform = this@convert.platform
    sharkId = this@convert.sharkID
    createdAt = this@convert.createdAt
    certificateUrl = this@convert.flag
}

/**
 * Turns the server's reply to a posted comment into a comment view with the same fields as a
 * fetched comment, so a new comment can be shown without a reload.
 */
internal fun CommentSubmitDto.Response.convert(instance: VideoCommentVo): VideoCommentVo = instance.apply {
    avatar = this@convert.avatar
    commentId = this@convert.commentID
    content = this@convert.content
    followState = this@convert.followState
    isLike = this@convert.isPraised
    nickname = this@convert.nickname
    likeNum = this@convert.praiseNum
    roles = this@convert.roles
    reviewState = this@convert.reviewState
    sharkId = this@convert.sharkID
    createdAt = this@convert.createdAt
    platform = this@convert.platform
    certificateUrl = this@convert.flag
}

/**
 * Stores the reply to a posted comment in the same in-memory entity shape as fetched comments,
 * with flag kept as flag.
 */
internal fun CommentSubmitDto.Response.convert(instance: VideoCommentRamEntity): VideoCommentRamEntity = instance.apply {
    avatar = this@convert.avatar
    commentId = this@convert.commentID
    content = this@convert.content
    followState = this@convert.followState
    isLike = this@convert.isPraised
    nickname = this@convert.nickname
    likeNum = this@convert.praiseNum
    roles = this@convert.roles
    reviewState = this@convert.reviewState
    sharkId = this@convert.sharkID
    createdAt = this@convert.createdAt
    platform = this@convert.platform
    flag = this@convert.flag
}

/**
 * Reads an in-memory comment back into a view. The stored flag becomes certificateUrl, which
 * completes the server, memory and view path.
 */
internal fun VideoCommentRamEntity.convert(instance: VideoCommentVo): VideoCommentVo = instance.apply {
    avatar = this@convert.avatar
    commentId = this@convert.commentId
    content = this@convert.content
    followState = this@convert.followState
    isLike = this@convert.isLike
    nickname = this@convert.nickname
    likeNum = this@convert.likeNum
    reviewState = this@convert.reviewState
    platform = this@convert.platform
    roles = this@convert.roles
    sharkId = this@convert.sharkId
    createdAt = this@convert.createdAt
    certificateUrl = this@convert.flag
}

/**
 * User-center view from the profile response. The nickname is passed through JunkUtil.bsDecryptStr
 * before display. Praise counters are renamed to like counters, and flag becomes certificateUrl.
 */
internal fun UserProfileDto.Response.convert(instance: UserCenterVo): UserCenterVo = instance.apply {
    avatar = this@convert.avatar
    followState = this@convert.followState
    followers = this@convert.followers
    following = this@convert.following
    nickname = JunkUtil.bsDecryptStr(this@convert.nickname)
    likeNum = this@convert.praiseNum
    likeVideoCount = this@convert.praiseVideoCount
    shareVideoCount = this@convert.shareVideoCount
    collectVideoCount = this@convert.collectVideoCount
    sharkId = this@convert.sharkID
    certificateUrl = this@convert.flag
    userBackground = this@convert.userBackground
    userIDStr = this@convert.userIDStr
}

internal fun DanmaDto.DanmaItemDto.convert(instance: DanmaVo): DanmaVo = instance.apply {
    isMyself = this@convert.isMyself
    commentId = this@convert.commentId
    content = this@convert.content
    timeAxis = this@convert.timeAxis
}

/**
 * Each channel is converted into a fresh ChannelVo.Info in server order. The result is a mutable
 * list, so callers can reorder or edit it.
 */
internal fun SquareChannelDto.Response.convert(instance: ChannelVo): ChannelVo = instance.apply {
    version = this@convert.version
    channelList = this@convert.channel.map { it.convert(ChannelVo.Info()) }.toMutableList()
}

/**
 * Copies one channel's id, name, new-channel marker and event id into the view.
 */
internal fun SquareChannelDto.Channel.convert(instance: ChannelVo.Info): ChannelVo.Info = instance.apply {
    channelId = this@convert.channelId
    channelName = this@convert.channelName
    isNewChannel = this@convert.isNewChannel
    channelEventId = this@convert.channelEventId
}

///////////////////////////////////////////////////////////////////////////
// ENITITY
///////////////////////////////////////////////////////////////////////////

internal fun CommonUserEntity?.convert(instance: CommonUserVo): CommonUserVo = instance.apply {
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

/**
 * Reverse of the converter above: the counts go back to followers and following, and
 * certificateUrl back to flag. The target entity's createdAt is left as it was.
 */
internal fun CommonUserVo.convert(instance: CommonUserEntity): CommonUserEntity = instance.apply {
    id = this@convert.id
    sharkId = this@convert.sharkId
    nickName = this@convert.nickname
    avatar = this@convert.avatar
    likeNum = this@convert.likeNum
    videoCount = this@convert.videoCount
    followers = this@convert.followerCount
    following = this@convert.followingCount
    followState = this@convert.followState
    flag = this@convert.certificateUrl
}

/**
 * DTO user into a view user. Unlike the entity converter for the same DTO, nullable strings are
 * not replaced with "", so the view gets exactly what the server sent.
 */
internal fun CommonVideoDto.User.convert(instance: CommonUserVo): CommonUserVo = instance.apply {
    id = this@convert.iD
    sharkId = this@convert.sharkID
    nickname = this@convert.nickname
    avatar = this@convert.avatar
    likeNum = this@convert.praiseNum
    videoCount = this@convert.videoCount
    followerCount = this@convert.followers
    followingCount = this@convert.following
    followState = this@convert.followState
    certificateUrl = this@convert.flag
}

/**
 * Local recording entity into a moment item. gameVideo and gameInfo are optional, so numbers
 * default to 0, strings to "" and video time to Date(0), the epoch. videoMd5 and pkgName can stay
 * null.
 */
internal fun LocalVideoInfoEntity.convert(instance: MomentItemVo.VideoVo): MomentItemVo.VideoVo = instance.apply {
    dbId = this@convert.id
    killNumber = this@convert.gameVideo?.killNum ?: 0
    totalNumber = this@convert.gameVideo?.totalKillNum ?: 0
    duration = this@convert.gameVideo?.duration ?: 0
    pkgName = this@convert.gameInfo?.package_name
    videoType = RecordEnum.VideoType.costCode(this@convert.gameVideo?.videoType)
    videoTimeStamp = this@convert.gameVideo?.op_date ?: Date(0)
    // A missing game start timestamp becomes Date(0), the epoch, instead of null.
    gameTimeStamp = Date(this@convert.gameInfo?.start_timestamp ?: 0)
    matchMd5 = this@convert.gameVideo?.matchId ?: ""
    videoMd5 = this@convert.gameVideo?.videoId
    // Victory holds only when game_result is exactly 1. A null gameInfo, or any other result such
    // as 0 or 2, gives false.
    isVictory = this@convert.gameInfo?.game_result == 1
    appendVideo = this@convert.appendVideo
    hasTail = this@convert.appendTail
    serverId = this@convert.serverId
    unionId = this@convert.unionId
    shareUrl = this@convert.url
    title = this@convert.title
    subTitle = this@convert.subTitle
    isCloud = this@convert.isCloud
    isSaved = this@convert.isSaved
    videoSize = this@convert.gameVideo?.videoSize ?: 0
    labelIndex = this@convert.gameVideo?.labelIndex ?: 0
    videoSource = this@convert.gameVideo?.audioSource ?: ""
    bubbleContent = this@convert.bubbleContent
    // op_date_time is passed to Date(long) and so read as milliseconds since the epoch.
    videoInsertTime = Date(this@convert.op_date_time)
    videoWidth = this@convert.gameVideo?.videoWidth  ?:0
    videoHeight = this@convert.gameVideo?.videoHeight  ?:0
}

/**
 * Narrower editor view of a local recording. Unlike the moment converter, a missing videoMd5
 * becomes "" here.
 */
internal fun LocalVideoInfoEntity.convert(instance: EditorVideoItemVo.VideoVo): EditorVideoItemVo.VideoVo = instance.apply {
    dbId = this@convert.id
    duration = this@convert.gameVideo?.duration ?: 0
    videoSize = this@convert.gameVideo?.videoSize ?: 0
    pkgName = this@convert.gameInfo?.package_name
    videoType = RecordEnum.VideoType.costCode(this@convert.gameVideo?.videoType)
    videoTimeStamp = this@convert.gameVideo?.op_date ?: Date(0)
    gameTimeStamp = Date(this@convert.gameInfo?.start_timestamp ?: 0)
    matchMd5 = this@convert.gameVideo?.matchId ?: ""
    videoMd5 = this@convert.gameVideo?.videoId ?: ""
    isSaved = this@convert.isSaved
}

/**
 * Copies a banner. The target parameters come from the optional content block, so all five are
 * null when content is absent. invalidAt is stored under inValidAt.
 */
internal fun HeaderDto.BannerItemDto.convert(instance: HeaderVo.ItemData): HeaderVo.ItemData = instance.apply {
    id = this@convert.id
    name = this@convert.name
    img = this@convert.img
    tglImg = this@convert.tglImg
    darkStatusBar = this@convert.darkStatusBar
    type = this@convert.type
    validAt = this@convert.validAt
    inValidAt = this@convert.invalidAt
    paramGameId = this@convert.content?.gameId
    paramSharkId = this@convert.content?.sharkId
    paramUri = this@convert.content?.uri
    paramContentId = this@convert.content?.videoId
    paramUrl = this@convert.content?.url
}

/**
 * Banners are mapped in server order into a new ArrayList, so the header always gets a fresh list.
 */
internal fun HeaderDto.Response.convert(instance: HeaderVo): HeaderVo = instance.apply {
    version = this@convert.version
    dataList = this@convert.banners.mapTo(ArrayList()) { it.convert(HeaderVo.ItemData()) }
}

/**
 * Fills any ForeignVo from the stored video. The ad fields come from the entity's flattened ad
 * columns, with adTitle landing in adTittle, and the uploader is an empty CommonUserVo when the
 * entity has no user. The generic OnlineVideoAndTopicDo converter reaches this through
 * onlineVideo.
 */
private fun <T : ForeignVo> OnlineVideoEntity.convert(instance: T): T = instance.apply {
    videoId = this@convert.videoId
    dbId = this@convert.id
    description = this@convert.description
    isCollected = this@convert.isCollected
    videoKey = if (this@convert.bGM == 0) this@convert.videoKey else this@convert.videoKeyWithBgm
    coverKey = this@convert.coverKey
    shareUrl = this@convert.url
    model = this@convert.model ?: ""
    playNum = this@convert.playNum
    title = this@convert.title
    subTitle = this@convert.subTitle
    createAt = this@convert.createdAt
    duration = this@convert.timeLength
    isLike = this@convert.isLiked
    likeNum = this@convert.likeNum
    commentNum = this@convert.commentNum
    status = this@convert.status
    isOpenShare = this@convert.isOpenShare
    uploader = CommonUserVo().apply { this@convert.user?.convert(this) }
    index = this@convert.index
    iFlowType = this@convert.iFlowType
    subId = this@convert.subID
    isAd = this@convert.isAd
    adStyleType = this@convert.adStyleType
    adTittle = this@convert.adTitle
    adThumbnails = this@convert.adThumbnails
    adSourceName = this@convert.adSourceName
    adUrl = this@convert.adUrl
    adMark = this@convert.adMark
    adMarkColor = this@convert.adMarkColor
    adAppDownloadUrl = this@convert.adAppDownloadUrl
    adShowImpressionUrl = this@convert.showImpressionUrl
    adShowAdUrlArray = this@convert.showAdUrlArray
    originData = this@convert.originData
    extraParams = this@convert.extraParams
}

/**
 * Same mapping for LandscapeVideoVo, which also carries isNeedSecondReq from the entity.
 */
private fun OnlineVideoEntity.convert(instance: LandscapeVideoVo): LandscapeVideoVo = instance.apply {
    videoId = this@convert.videoId
    dbId = this@convert.id
    description = this@convert.description
    isCollected = this@convert.isCollected
    videoKey = if (this@convert.bGM == 0) this@convert.videoKey else this@convert.videoKeyWithBgm
    coverKey = this@convert.coverKey
    shareUrl = this@convert.url
    model = this@convert.model ?: ""
    playNum = this@convert.playNum
    title = this@convert.title
    subTitle = this@convert.subTitle
    createAt = this@convert.createdAt
    duration = this@convert.timeLength
    isLike = this@convert.isLiked
    likeNum = this@convert.likeNum
    commentNum = this@convert.commentNum
    status = this@convert.status
    isOpenShare = this@convert.isOpenShare
    uploader = CommonUserVo().apply { this@convert.user?.convert(this) }
    index = this@convert.index
    iFlowType = this@convert.iFlowType
    subId = this@convert.subID
    isAd = this@convert.isAd
    adStyleType = this@convert.adStyleType
    adTittle = this@convert.adTitle
    adThumbnails = this@convert.adThumbnails
    adSourceName = this@convert.adSourceName
    adUrl = this@convert.adUrl
    adMark = this@convert.adMark
    adMarkColor = this@convert.adMarkColor
    adAppDownloadUrl = this@convert.adAppDownloadUrl
    adShowImpressionUrl = this@convert.showImpressionUrl
    adShowAdUrlArray = this@convert.showAdUrlArray
    originData = this@convert.originData
    extraParams = this@convert.extraParams
    isNeedSecondReq = this@convert.isNeedSecondReq
}

/**
 * Fills any ForeignVo straight from the server DTO. dbId and index are not set, since they exist
 * only on stored rows. The ad fields are read null-safely from adInfo. originData is serialized as
 * in the other DTO converters, and topics are converted only when present.
 */
fun <T : ForeignVo> CommonVideoDto.VideoDto.convert(instance: T): T = instance.apply {
    videoId = this@convert.iD
    description = this@convert.description
    isCollected = this@convert.isCollected
    videoKey = if (this@convert.bGM == 0) this@convert.videoKey else this@convert.videoKeyWithBgm
    coverKey = this@convert.coverKey
    shareUrl = this@convert.url
    model = this@convert.model ?: ""
    playNum = this@convert.playNum
    title = this@convert.title
    subTitle = this@convert.subTitle
    createAt = this@convert.createdAt
    duration = this@convert.timeLength
    isLike = this@convert.isPraised
    likeNum = this@convert.praiseNum
    commentNum = this@convert.commentNum
    status = this@convert.status
    isOpenShare = this@convert.isOpenShare
    uploader = this@convert.user.convert(CommonUserVo())
    iFlowType = this@convert.iFlowType
    subId = this@convert.subID
    isAd = this@convert.isAd
    // Without adInfo the style type defaults to 0, while every other ad field becomes null.
    adStyleType = this@convert.adInfo?.styleType ?: 0
    adTittle = this@convert.adInfo?.title
    adThumbnails = this@convert.adInfo?.thumbnails
    adSourceName = this@convert.adInfo?.sourceName
    adUrl = this@convert.adInfo?.url
    adMark = this@convert.adInfo?.mark
    adMarkColor = this@convert.adInfo?.markColor
    adAppDownloadUrl = this@convert.adInfo?.appDownloadUrl
    adShowImpressionUrl = this@convert.adInfo?.showImpressionUrl
    adShowAdUrlArray = this@convert.adInfo?.showAdUrlArray
    originData = this@convert.attempt {
        JunkUtil.sGson.toJson(this@convert)
    }.value

    extraParams = this@convert.extraParams
    this@convert.topic?.apply {
        topic = map { it.convert(TopicVo()) }
    }
}

///////////////////////////////////////////////////////////////////////////
// POJO
///////////////////////////////////////////////////////////////////////////

fun AcctProfileDto.Response.convert(instance: AccountInfoEntity): AccountInfoEntity = instance.apply {
    sharkId = this@convert.sharkId
    sharkToken = this@convert.sharkToken
    nickName = this@convert.profile?.nickName?.let { JunkUtil.bsDecryptStr(it) }
    unionId = this@convert.profile?.unionId
    avatar = this@convert.profile?.avatar
}

/**
 * Same mapping for the Bs account profile response, with the same decode and null rules for the
 * profile fields.
 */
fun BsAcctProfileDto.Response.convert(instance: AccountInfoEntity): AccountInfoEntity = instance.apply {
    sharkId = this@convert.sharkId
    sharkToken = this@convert.sharkToken
    nickName = this@convert.profile?.nickName?.let { JunkUtil.bsDecryptStr(it) }
    unionId = this@convert.profile?.unionId
    avatar = this@convert.profile?.avatar
}


/**
 * Returns null, not the instance, when there is no stored account, so callers must handle a null
 * AccountVo. This differs from the user converter, which always returns its instance.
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

/**
 * Writes an account view back to the entity, including the storage space counters the login
 * converters leave out.
 */
fun AccountVo.convert(instance: AccountInfoEntity): AccountInfoEntity = instance.apply {
    sharkId = this@convert.sharkId
    sharkToken = this@convert.sharkToken
    nickName = this@convert.nickName
    unionId = this@convert.unionId
    avatar = this@convert.avatar
    totalSpace = this@convert.totalSpace
    usedSpace = this@convert.usedSpace
}

/**
 * Moment item from a moment entity, with the same defaults as the local-recording converter.
 * bubbleContent is not set here.
 */
fun MomentInfoEntity.convert(instance: MomentItemVo.VideoVo): MomentItemVo.VideoVo = instance.apply {
    dbId = this@convert.id
    killNumber = this@convert.gameVideo?.killNum ?: 0
    totalNumber = this@convert.gameVideo?.totalKillNum ?: 0
    duration = this@convert.gameVideo?.duration ?: 0
    pkgName = this@convert.gameInfo?.package_name
    videoType = RecordEnum.VideoType.costCode(this@convert.gameVideo?.videoType)
    videoTimeStamp = this@convert.gameVideo?.op_date ?: Date(0)
    gameTimeStamp = Date(this@convert.gameInfo?.start_timestamp ?: 0)
    matchMd5 = this@convert.gameVideo?.matchId ?: ""
    videoMd5 = this@convert.gameVideo?.videoId
    isVictory = this@convert.gameInfo?.game_result == 1
    appendVideo = this@convert.appendVideo
    hasTail = this@convert.appendTail
    serverId = this@convert.serverId
    unionId = this@convert.unionId
    shareUrl = this@convert.url
    title = this@convert.title
    subTitle = this@convert.subTitle
    isCloud = this@convert.isCloud
    isSaved = this@convert.isSaved
    videoSize = this@convert.gameVideo?.videoSize ?: 0
    labelIndex = this@convert.gameVideo?.labelIndex ?: 0
    videoSource = this@convert.gameVideo?.audioSource ?: ""
    videoWidth = this@convert.gameVideo?.videoWidth ?: 0
    videoHeight = this@convert.gameVideo?.videoHeight ?: 0
    // Unlike videoTimeStamp, which falls back to the epoch, the insert time falls back to the
    // current time when gameVideo or its op_date is missing.
    videoInsertTime = this@convert.gameVideo?.op_date ?: Date()
}

/**
 * Editor view of a moment. Unlike the local-recording editor converter it also fills victory, kill
 * counts and labelIndex, and it leaves videoMd5 nullable.
 */
internal fun MomentInfoEntity.convert(instance: EditorVideoItemVo.VideoVo): EditorVideoItemVo.VideoVo = instance.apply {
    dbId = this@convert.id
    duration = this@convert.gameVideo?.duration ?: 0
    videoSize = this@convert.gameVideo?.videoSize ?: 0
    isVictory = this@convert.gameInfo?.game_result == 1
    killNumber = this@convert.gameVideo?.killNum ?: 0
    totalNumber = this@convert.gameVideo?.totalKillNum ?: 0
    labelIndex = this@convert.gameVideo?.labelIndex ?: 0
    pkgName = this@convert.gameInfo?.package_name
    videoType = RecordEnum.VideoType.costCode(this@convert.gameVideo?.videoType)
    videoTimeStamp = this@convert.gameVideo?.op_date ?: Date(0)
    gameTimeStamp = Date(this@convert.gameInfo?.start_timestamp ?: 0)
    matchMd5 = this@convert.gameVideo?.matchId ?: ""
    videoMd5 = this@convert.gameVideo?.videoId
    isSaved = this@convert.isSaved
}

/**
 * Copies a moment into a local-recording entity under the same id, so saving the result targets
 * the same row key.
 */
fun MomentInfoEntity.convert(instance: LocalVideoInfoEntity): LocalVideoInfoEntity = instance.apply {
    id = this@convert.id
    serverId = this@convert.serverId
    unionId = this@convert.unionId
    url = this@convert.url
    title = this@convert.title
    subTitle = this@convert.subTitle
    isCloud = this@convert.isCloud
    isSaved = this@convert.isSaved
    isOpenShare = this@convert.isOpenShare
    coverName = this@convert.coverName
    appendVideo = this@convert.appendVideo
    appendTail = this@convert.appendTail
    // gameVideo and gameInfo are assigned by reference, not copied. Changing them through either
    // entity changes both.
    gameVideo = this@convert.gameVideo
    gameInfo = this@convert.gameInfo
    gameVideo?.videoSize = this@convert.gameVideo?.videoSize ?: 0
}

/**
 * Builds the upload-begin request from the share editor state. The description is passed through
 * JunkUtil.bsEncryptStr when present. The keys and size are derived from the local video and cover
 * files, and the game summary and device model are attached.
 */
fun ShareEditVo.convert(instance: MomentUploadBeginDto.Request): MomentUploadBeginDto.Request = instance.apply {
    description = this@convert.description?.let { JunkUtil.bsEncryptStr(it) }
    // The key is the account unionId, a slash, and the file's name only. For example, unionId "u1"
    // and path "/sdcard/rec/a.mp4" give "u1/a.mp4". A missing unionId gives "/a.mp4".
    videoKey = "${acctVo?.unionId.orEmpty()}/${File(videoDo?.videoPath.orEmpty()).name}"
    coverKey = "${acctVo?.unionId.orEmpty()}/${File(videoDo?.coverPath.orEmpty()).name}"
    // File.length() returns 0 for an empty path or a missing file, so the size is 0 rather than an
    // exception in those cases.
    size = File(videoDo?.videoPath.orEmpty()).length()
    frameRate = 0.0
    frameRatePoints = listOf(0.0)
    delay = 0.0
    delayPoints = listOf(0.0)
    model = Build.MODEL
    val killNumber = videoDo?.killNumber
    val isVictory = videoDo?.isVictory
    // A hand-built JSON string. For example, 3 kills and a victory give
    // {"Kill":3,"IsVictory":true}, and missing values give {"Kill":0,"IsVictory":false}.
    gameDesc = "{\"Kill\":${killNumber ?: 0},\"IsVictory\":${isVictory ?: false}}"
    apm = 0
    duration = videoDo?.duration ?: 0
    videoType = videoDo?.videoType?.code ?: 0
    // The video time is sent as epoch milliseconds, or 0 when the VideoDo or its timeStamp is
    // absent.
    videoTime = videoDo?.timeStamp?.time ?: 0
    cloudType = 1
    matchMd5 = videoDo?.matchMd5
    videoMd5 = videoDo?.videoMd5
    isOpenShare = this@convert.isOpenShare
    `package` = videoDo?.pkgName
    bgm = this@convert.bgm
    // A serverId of 0 is sent when the video has never been uploaded or there is no VideoDo.
    id = videoDo?.serverId ?: 0
    word = this@convert.word
    // Topics are converted back into server TopicInfo objects. A null view title becomes an empty
    // name there.
    topic = topicVoList.map {
        it.convert(CommonVideoDto.TopicInfo())
    }
}

/**
 * Moment item into a VideoDo. resourcePath becomes videoPath and videoSource becomes audioSource.
 * Unlike the own-video path, isCloud is copied rather than forced to true.
 */
fun MomentItemVo.VideoVo.convert(instance: VideoDo): VideoDo = instance.apply {
    dbId = this@convert.dbId
    killNumber = this@convert.killNumber
    totalNumber = this@convert.totalNumber
    duration = this@convert.duration
    videoPath = this@convert.resourcePath
    videoType = this@convert.videoType
    timeStamp = this@convert.videoTimeStamp
    matchMd5 = this@convert.matchMd5
    videoMd5 = this@convert.videoMd5
    isVictory = this@convert.isVictory
    coverPath = this@convert.coverPath
    appendVideo = this@convert.appendVideo
    hasTail = this@convert.hasTail
    serverId = this@convert.serverId
    shareUrl = this@convert.shareUrl
    title = this@convert.title
    subTitle = this@convert.subTitle
    isCloud = this@convert.isCloud
    isSaved = this@convert.isSaved
    pkgName = this@convert.pkgName
    audioSource = this@convert.videoSource
}

/**
 * Audio entity into a view. A null stored path becomes "", so the view's audioPath is never null.
 */
fun AudioStoreEntity.covert(entity: AudioStoreVo): AudioStoreVo = entity.apply {
    dbId = this@covert.id
    audioName= this@covert.audioName
    audioPath = this@covert.audioPath ?: ""
    generateType= this@covert.generateType
    createTime= this@covert.createTime
    audioDuration=this@covert.audioDuration
}

/**
 * Audio view into an entity. createTime is set to now only when the target's createTime is still
 * the epoch, so updating an existing row keeps its original creation time. modifyTime is refreshed
 * on every call.
 */
fun AudioStoreVo.covert(entity: AudioStoreEntity): AudioStoreEntity = entity.apply {
    id = this@covert.dbId
    if(entity.createTime.time==0L){
        entity.createTime= Date(System.currentTimeMillis())
    }
    modifyTime = Date()
    audioName= this@covert.audioName
    audioPath = this@covert.audioPath
    generateType= this@covert.generateType
    audioDuration=this@covert.audioDuration
}

///////////////////////////////////////////////////////////////////////////
// Guide
///////////////////////////////////////////////////////////////////////////

fun GuideAiVideoDto.Response.convert(instance: GuideAiVideoVo): GuideAiVideoVo = instance.apply {
    coverKey = this@convert.coverKey
    videoKey = this@convert.videoKey
}


///////////////////////////////////////////////////////////////////////////
// Editor
///////////////////////////////////////////////////////////////////////////

fun EditorMusicTagDto.MusicTag.convert(instance: EditorMusicTagVo): EditorMusicTagVo = instance.apply {
    tagName = this@convert.musicTagName
    id = this@convert.musicTagId
    categoryID = this@convert.categoryID
    musicCover = this@convert.coverKey
    musicType = this@convert.musicType
}

/**
 * Music item into the all-music entity. The stream url is not stored in this entity, unlike the
 * download entity below.
 */
fun EditorMusicItemVo.convert(instance: AllOnlineMusicEntity): AllOnlineMusicEntity = instance.apply {
    musicId = this@convert.id
    musicItemId = this@convert.itemId
    musicName = this@convert.name
    musicPortrait = this@convert.coverKey
    musicSubtitle = this@convert.singer
    musicType = this@convert.type
    musicDuration = this@convert.length
    musicSize = this@convert.size
    musicLocalPath = this@convert.localUrl
}

/**
 * Music item into the downloaded-music entity, keeping the stream url and the local path together.
 */
fun EditorMusicItemVo.convert(instance: DownloadOnlineMusicEntity): DownloadOnlineMusicEntity = instance.apply {
    musicId = this@convert.id
    musicItemId = this@convert.itemId
    musicName = this@convert.name
    musicPortrait = this@convert.coverKey
    musicSubtitle = this@convert.singer
    musicType = this@convert.type
    musicUrl = this@convert.url
    musicDuration = this@convert.length
    musicSize = this@convert.size
    musicLocalPath = this@convert.localUrl
}

/**
 * Reads a downloaded track back into a music item, url included.
 */
fun DownloadOnlineMusicEntity.convert(instance: EditorMusicItemVo): EditorMusicItemVo = instance.apply {
    id = this@convert.musicId
    itemId = this@convert.musicItemId
    name = this@convert.musicName
    singer = this@convert.musicSubtitle
    type = this@convert.musicType
    url = this@convert.musicUrl
    coverKey = this@convert.musicPortrait
    size = this@convert.musicSize
    length = this@convert.musicDuration
    localUrl = this@convert.musicLocalPath
}

/**
 * Reads an all-music row back into a music item. url is not set, so it keeps the instance's value.
 */
fun AllOnlineMusicEntity.convert(instance: EditorMusicItemVo): EditorMusicItemVo = instance.apply {
    id = this@convert.musicId
    itemId = this@convert.musicItemId
    name = this@convert.musicName
    singer = this@convert.musicSubtitle
    type = this@convert.musicType
    coverKey = this@convert.musicPortrait
    size = this@convert.musicSize
    length = this@convert.musicDuration
    localUrl = this@convert.musicLocalPath
}

/**
 * Editor list music item into a view. itemId, categoryID and localUrl are not set here.
 */
fun EditorMusicListDto.MusicItem.convert(instance: EditorMusicItemVo): EditorMusicItemVo = instance.apply {
    id = this@convert.id
    name = this@convert.name
    coverKey = this@convert.coverKey
    singer = this@convert.singer
    type = this@convert.type
    url = this@convert.url
    length = this@convert.length
    size = this@convert.size
}

//爱听
fun AiTingMusicItemDto.Response.convert(instance: EditorMusicItemVo): EditorMusicItemVo = instance.apply {
    itemId=this@convert.itemID
    categoryID=this@convert.categoryID
    name=this@convert.name
    coverKey=this@convert.image
    singer=this@convert.artistName
    type=this@convert.type
    length=(this@convert.auditionEnd-this@convert.auditionBegin)
}

/**
 * Music category into a tag view, filling only categoryID and name.
 */
fun AiTingMusicTypeDto.Response.convert(instance: EditorMusicTagVo): EditorMusicTagVo = instance.apply {
    categoryID=this@convert.categoryID
    tagName=this@convert.name
}

/**
 * Detail response supplies only the playable music url.
 */
fun AiTingMusicDetailDto.Response.convert(instance: EditorMusicDetailVo): EditorMusicDetailVo= instance.apply {
    url=this@convert.musicUrl
}

/**
 * Rebuilds an editor draft from its stored row. Scalar fields are copied with the bgmStartTime to
 * bgmStartime rename, and the bubble, effect, dubbing, paster and animated paster lists are parsed
 * from their JSON columns. Gson returns null for a null or empty column and throws on malformed
 * JSON, which is not caught here.
 */
fun EditorDraftEntity.convert(instance: EditorDraftItemVo): EditorDraftItemVo = instance.apply {
    dbId = this@convert.id
    videoPath = this@convert.videoPath
    duration = this@convert.duration
    pkgName = this@convert.pkgName
    videoType = this@convert.videoType
    op_date = this@convert.op_date
    gameTimeStamp = this@convert.gameTimeStamp
    matchMd5 = this@convert.matchMd5
    coverPath = this@convert.coverPath
    videoSize = this@convert.videoSize
    createType = this@convert.createType
    bgmFilePath = this@convert.bgmFilePath
    bgmEndTime = this@convert.bgmEndTime
    bgmStartime = this@convert.bgmStartTime
    bgmVolume = this@convert.bgmVolume
    isFade = this@convert.isFade
    isLooping = this@convert.isLooping
    videoVolume = this@convert.videoVolume
    bgmMusicItemJson = this@convert.bgmMusicItemJson
    // Bubbles, pasters and animated pasters are parsed with AppUtil.getGsonWithoutExpose(), while
    // effects and dubbing go through GsonUtils' own Gson instance.
    bubbleList = AppUtil.getGsonWithoutExpose().fromJson(this@convert.bubbleJson, GsonUtils.getListType(EditorBubbleBean::class.java))
    effectList = GsonUtils.fromJson(this@convert.effectJson, GsonUtils.getListType(EditorEffectBean::class.java))
    dubbingBeans= GsonUtils.fromJson(this@convert.dubbingJson, GsonUtils.getListType(EditorDubbingBean::class.java))
    pasterList = AppUtil.getGsonWithoutExpose().fromJson(this@convert.pasterJson, GsonUtils.getListType(EditorPasterBean::class.java))
    animatePasterList = AppUtil.getGsonWithoutExpose().fromJson(this@convert.animatePasterJson, GsonUtils.getListType(EditorAnimatePasterBean::class.java))
    isReverse = this@convert.isReverse
    speedLevel = this@convert.speedLevel
    cutStartTime = this@convert.cutStartTime
    cutEndTime = this@convert.cutEndTime
    isReverse = this@convert.isReverse
    isSave = this@convert.isSave
    killNumber = this@convert.killNumber
    isVictory = this@convert.isVictory
    draftName = this@convert.draftName
}

/**
 * Same rebuild into the draft list's video item. The dubbing list lands in dubbingBean, and the
 * JSON parsing and null rules are those of the converter above.
 */
fun EditorDraftEntity.convert(instance: DraftItemVo.DraftVideoVo): DraftItemVo.DraftVideoVo = instance.apply {
    dbId = this@convert.id
    videoPath = this@convert.videoPath
    duration = this@convert.duration
    pkgName = this@convert.pkgName
    videoType = this@convert.videoType
    op_date = this@convert.op_date
    gameTimeStamp = this@convert.gameTimeStamp
    matchMd5 = this@convert.matchMd5
    coverPath = this@convert.coverPath
    videoSize = this@convert.videoSize
    createType = this@convert.createType
    bgmFilePath = this@convert.bgmFilePath
    bgmEndTime = this@convert.bgmEndTime
    bgmStartime = this@convert.bgmStartTime
    bgmVolume = this@convert.bgmVolume
    isFade = this@convert.isFade
    isLooping = this@convert.isLooping
    videoVolume = this@convert.videoVolume
    bgmMusicItemJson = this@convert.bgmMusicItemJson
    bubbleList = AppUtil.getGsonWithoutExpose().fromJson(this@convert.bubbleJson, GsonUtils.getListType(EditorBubbleBean::class.java))
    effectList = GsonUtils.fromJson(this@convert.effectJson, GsonUtils.getListType(EditorEffectBean::class.java))
    dubbingBean = GsonUtils.fromJson(this@convert.dubbingJson, GsonUtils.getListType(EditorDubbingBean::class.java))
    pasterList = AppUtil.getGsonWithoutExpose().fromJson(this@convert.pasterJson, GsonUtils.getListType(EditorPasterBean::class.java))
    animatePasterList = AppUtil.getGsonWithoutExpose().fromJson(this@convert.animatePasterJson, GsonUtils.getListType(EditorAnimatePasterBean::class.java))
    isReverse = this@convert.isReverse
    speedLevel = this@convert.speedLevel
    cutStartTime = this@convert.cutStartTime
    cutEndTime = this@convert.cutEndTime
    isReverse = this@convert.isReverse
    isSave = this@convert.isSave
    killNumber = this@convert.killNumber
    isVictory = this@convert.isVictory
    draftName = this@convert.draftName
}

/**
 * Draft list item into an editor draft. The bean lists are shared by reference, not copied.
 * op_date and gameTimeStamp are not set, so they keep the target's values.
 */
fun DraftItemVo.DraftVideoVo.convert(instance: EditorDraftItemVo): EditorDraftItemVo = instance.apply {
    dbId = this@convert.dbId
    duration = this@convert.duration
    pkgName = this@convert.pkgName
    videoType = this@convert.videoType
    matchMd5 = this@convert.matchMd5
    coverPath = this@convert.coverPath
    videoSize = this@convert.videoSize
    bubbleList = this@convert.bubbleList
    effectList = this@convert.effectList
    pasterList = this@convert.pasterList
    animatePasterList = this@convert.animatePasterList
    isReverse = this@convert.isReverse
    speedLevel = this@convert.speedLevel
    cutStartTime = this@convert.cutStartTime
    cutEndTime = this@convert.cutEndTime
    isReverse = this@convert.isReverse
    videoPath = this@convert.videoPath
    bgmMusicItemJson = this@convert.bgmMusicItemJson
    bgmFilePath = this@convert.bgmFilePath
    bgmVolume = this@convert.bgmVolume
    isFade = this@convert.isFade
    isLooping = this@convert.isLooping
    bgmEndTime = this@convert.bgmEndTime
    bgmStartime = this@convert.bgmStartime
    videoVolume = this@convert.videoVolume
    isSave = this@convert.isSave
    killNumber = this@convert.killNumber
    isVictory = this@convert.isVictory
    createType = this@convert.createType
    dubbingBeans = this@convert.dubbingBean
    draftName = this@convert.draftName
}

/**
 * Turns an editor draft into a local-recording entity with newly built game video and game info
 * records. coverName receives the full cover path, not just a file name.
 */
fun EditorDraftItemVo.convert(instance: LocalVideoInfoEntity): LocalVideoInfoEntity = instance.apply {
    coverName = this@convert.coverPath ?: ""
    // The positional arguments follow the GameVideoEntity constructor order. matchMd5 fills two of
    // them and the draft's gameTimeStamp is passed as epoch milliseconds.
    gameVideo = GameVideoEntity(
            0, this@convert.matchMd5, this@convert.matchMd5, this@convert.killNumber, 0, this@convert.duration, this@convert.gameTimeStamp.time,
            videoType = this@convert.videoType, videoSize = this@convert.videoSize,
            videoWidth = this@convert.videoWidth, videoHeight = this@convert.videoHeight
    )
    // A missing package name becomes "", and the game start time matches the millisecond value
    // used for the game video.
    gameInfo = GameInfoEntity(
            package_name = this@convert.pkgName ?: "", start_timestamp = this@convert.gameTimeStamp.time
    )
    gameVideo?.videoSize = gameVideo?.videoSize ?: 0
}

/**
 * Writes a draft into its entity row. The five list columns are filled by the gen*Json calls,
 * which the reading converters undo with Gson. id, op_date and gameTimeStamp are not set, so an
 * update must pass an entity that already holds the row id.
 */
fun EditorDraftItemVo.convert(instance: EditorDraftEntity): EditorDraftEntity = instance.apply {
    duration = this@convert.duration
    pkgName = this@convert.pkgName
    videoType = this@convert.videoType
    matchMd5 = this@convert.matchMd5
    coverPath = this@convert.coverPath
    videoSize = this@convert.videoSize
    bubbleJson = genBubbleJson()
    effectJson = genEffectJson()
    pasterJson = genPasterJson()
    animatePasterJson = genAnimatePasterJson()
    dubbingJson = genDubbingJson()
    isReverse = this@convert.isReverse
    speedLevel = this@convert.speedLevel
    cutStartTime = this@convert.cutStartTime
    cutEndTime = this@convert.cutEndTime
    isReverse = this@convert.isReverse
    videoPath = this@convert.videoPath
    createType = this@convert.createType
    bgmMusicItemJson = this@convert.bgmMusicItemJson
    bgmFilePath = this@convert.bgmFilePath
    bgmVolume = this@convert.bgmVolume
    isFade = this@convert.isFade
    isLooping = this@convert.isLooping
    bgmEndTime = this@convert.bgmEndTime
    bgmStartTime = this@convert.bgmStartime
    videoVolume = this@convert.videoVolume
    isSave = this@convert.isSave
    killNumber = this@convert.killNumber
    isVictory = this@convert.isVictory
    draftName = this@convert.draftName
}


/**
 * Editor session state into a draft. The names change as follows: packName to pkgName, videoSpeed
 * to speedLevel, isReserve to isReverse, draftFilePath to videoPath, and staticPasterList to
 * pasterList. The unqualified names resolve against the draft receiver first, then the session.
 */
fun VideoEditRecode.convert(instance: EditorDraftItemVo): EditorDraftItemVo = instance.apply {
    dbId = this@convert.dbId
    pkgName = packName
    bgmFilePath = bgmSetBean?.bgmMusicPath
    videoVolume = this@convert.videoVolume
    speedLevel = videoSpeed
    cutStartTime = this@convert.cutStartTime
    cutEndTime = this@convert.cutEndTime
    isReverse = isReserve
    matchMd5 = this@convert.matchMd5
    coverPath = this@convert.coverPath
    videoPath = draftFilePath
    pasterList = staticPasterList
    animatePasterList = this@convert.animatePasterList
    bubbleList = this@convert.bubbleList
    effectList = this@convert.effectList
    dubbingBeans = this@convert.dubbingBeans
    createType = this@convert.createType
    videoWidth = this@convert.videoWidth
    videoHeight = this@convert.videoHeight
    bgmMusicItemJson = bgmSetBean?.bgmMusicItemJson
    // Without a BGM set, the start and end default to 0, fade and loop to false, and the path and
    // music JSON to null.
    bgmStartime = bgmSetBean?.bgmStartTime ?: 0
    bgmEndTime = bgmSetBean?.bgmEndTime ?: 0
    bgmFilePath = bgmSetBean?.bgmMusicPath
    // Without a BGM set, the draft records a volume of 0.5f.
    bgmVolume = bgmSetBean?.bgmVolume ?: 0.5f
    isFade = bgmSetBean?.isFade ?: false
    isLooping = bgmSetBean?.isLooping ?: false
    killNumber = this@convert.killNumber
    isVictory = this@convert.isVictory
}

/**
 * Restores editor session state from a draft. A new EditorBGMSetBean is always built, even with no
 * BGM file, so the session never has a null bgmSetBean after this call. videoVolume is stored both
 * on the bean and on the session.
 */
fun EditorDraftItemVo.convert(instance: VideoEditRecode): VideoEditRecode = instance.apply {
    packName = pkgName
    bgmSetBean = EditorBGMSetBean(
            this@convert.bgmFilePath, this@convert.bgmStartime,
            this@convert.bgmEndTime, isLooping = this@convert.isLooping,
            bgmVolume = this@convert.bgmVolume, videoVolume = this@convert.videoVolume,
            bgmMusicItemJson = this@convert.bgmMusicItemJson, isFade = this@convert.isFade
    )
    videoVolume = this@convert.videoVolume
    createType = this@convert.createType
    videoSpeed = speedLevel
    cutStartTime = this@convert.cutStartTime
    cutEndTime = this@convert.cutEndTime
    isReserve = isReverse
    matchMd5 = this@convert.matchMd5
    coverPath = this@convert.coverPath
    draftFilePath = videoPath
    staticPasterList = pasterList
    animatePasterList = this@convert.animatePasterList
    bubbleList = this@convert.bubbleList
    effectList = this@convert.effectList
    dbId = this@convert.dbId
    isVictory = this@convert.isVictory
    killNumber = this@convert.killNumber
    dubbingBeans = this@convert.dubbingBeans
}

/**
 * Modules go into a LinkedHashMap keyed by module id, which keeps server order. For a duplicate id
 * the later module replaces the value but keeps the first position: ids 5, 7, 5 give keys 5 and 7,
 * with the second module 5 as the value.
 */
fun TutorialListDto.Response.convert(instance:TutorialListVo):TutorialListVo = instance.apply {
    version=this@convert.version
    val itemMap = LinkedHashMap<Long, TutorialListVo.ItemData>()
    for (module in this@convert.module) {
        itemMap[module.iD] = module.convert(TutorialListVo.ItemData())
    }
    moduleMap = itemMap
}

/**
 * A module's tutorials are keyed by tutorial id in server order, with the same
 * replace-on-duplicate rule as the modules.
 */
fun TutorialListDto.Module.convert(instance:TutorialListVo.ItemData): TutorialListVo.ItemData= instance.apply {
    moduleId=this@convert.iD
    title=this@convert.name
    type=this@convert.type
    validAt=this@convert.validAt
    invalidAt=this@convert.invalidAt
    val summaries = LinkedHashMap<Long, TutorialListVo.Summary>()
    for (tutorial in this@convert.tutorial) {
        summaries[tutorial.iD] = tutorial.convert(TutorialListVo.Summary())
    }
    summaryMap = summaries
}

/**
 * Tutorial summary: name and cover key copied, with coverKey becoming coverUrl.
 */
fun TutorialListDto.Tutorial.convert(instance:TutorialListVo.Summary): TutorialListVo.Summary= instance.apply {
    tutorialId=this@convert.iD
    name=this@convert.name
    coverUrl=this@convert.coverKey
}

/**
 * Tutorial detail. isMake is stored as editDeeplinkUrl and name as desc. Videos become an
 * immutable list, while parts become a mutable list of columns.
 */
fun TutorialDetailDto.Response.convert(instance:TutorialDetailVo):TutorialDetailVo=instance.apply {
    tutorialId=this@convert.iD
    moduleId=this@convert.moduleID
    editDeeplinkUrl=this@convert.isMake
    desc=this@convert.name
    coverUrl=this@convert.coverKey
    title=this@convert.title
    content=this@convert.content
    videoList=this@convert.video.map { it.convert(TutorialDetailVo.Video()) }
    columnList=this@convert.part.map { it.convert(TutorialDetailVo.Column()) }.toMutableList()
}

/**
 * A tutorial video's cover, url, text and type copied into the view.
 */
fun TutorialDetailDto.Response.Video.convert(instance:TutorialDetailVo.Video): TutorialDetailVo.Video=instance.apply {
    coverUrl=this@convert.cover
    videoUrl=this@convert.url
    desc=this@convert.content
    type=this@convert.type
}


/**
 * A tutorial part becomes a column: title to subtitle and url to picUrl.
 */
fun TutorialDetailDto.Response.Part.convert(instance: TutorialDetailVo.Column): TutorialDetailVo.Column=instance.apply {
    subtitle=this@convert.title
    content=this@convert.content
    picUrl=this@convert.url
}


///////////////////////////////////////////////////////////////////////////
// Topic
///////////////////////////////////////////////////////////////////////////

fun CommonVideoDto.TopicInfo.convert(instance: TopicVo): TopicVo = instance.apply {
    topicId = this@convert.iD
    title =this@convert.name
    intro = this@convert.intro
    desc = this@convert.desc
    descDeeplink = this@convert.descDeeplink
    coverUrl = this@convert.coverUrl
    videoCount = this@convert.videoCount
}

/**
 * Reverse of the topic converter above. A null title becomes "", so the request never sends a null
 * name.
 */
fun TopicVo.convert(instance: CommonVideoDto.TopicInfo): CommonVideoDto.TopicInfo = instance.apply {
    iD =this@convert.topicId
    name = this@convert.title ?: ""
    intro = this@convert.intro
    desc = this@convert.desc
    descDeeplink = this@convert.descDeeplink
    coverUrl = this@convert.coverUrl
    videoCount = this@convert.videoCount
}


/**
 * Server topic into its stored entity, with the same renames as the view converter.
 */
fun CommonVideoDto.TopicInfo.convert(instance: TopicInfoEntity): TopicInfoEntity = instance.apply {
    topicId = this@convert.iD
    title = this@convert.name
    intro = this@convert.intro
    desc = this@convert.desc
    descDeeplink = this@convert.descDeeplink
    coverUrl = this@convert.coverUrl
    videoCount = this@convert.videoCount
}

/**
 * Stored topic into a view, copying every field one to one.
 */
fun TopicInfoEntity.convert(instance:TopicVo): TopicVo = instance.apply {
    topicId = this@convert.topicId
    title = this@convert.title
    intro = this@convert.intro
    desc = this@convert.desc
    descDeeplink = this@convert.descDeeplink
    coverUrl = this@convert.coverUrl
    videoCount = this@convert.videoCount
}

/**
 * Fills the Do's existing onlineVideo in place through the private entity converter, so
 * onlineVideo must already be set on the instance. topicList is replaced only when the DTO has
 * topics.
 */
fun CommonVideoDto.VideoDto.convert(instance: OnlineVideoAndTopicDo): OnlineVideoAndTopicDo = instance.apply {
    this@convert.convert(onlineVideo)
    this@convert.topic?.apply {
        topicList = map { it.convert(TopicInfoEntity()) }.toMutableList()
    }
}

/**
 * Own-video view from a stored video and its topics. topicList is always replaced, so an empty
 * stored list clears it.
 */
fun OnlineVideoAndTopicDo.convert(instance: SelfVideoVo): SelfVideoVo = instance.apply {
    this@convert.onlineVideo.convert(this)
    topicList = this@convert.topicList.map { it.convert(TopicVo()) }
}

/**
 * Fills any ForeignVo from the stored video only. Topics are not copied.
 */
fun <T : ForeignVo> OnlineVideoAndTopicDo.convert(instance: T): T = instance.apply {
    this@convert.onlineVideo.convert(this)
}

/**
 * Landscape view from the stored video, including isNeedSecondReq.
 */
fun OnlineVideoAndTopicDo.convert(instance: LandscapeVideoVo): LandscapeVideoVo = instance.apply {
    this@convert.onlineVideo.convert(this)
}

///////////////////////////////////////////////////////////////////////////
// GamePromote
///////////////////////////////////////////////////////////////////////////

fun GamePromoteDto.Response.convert(instance: GamePromoteVo): GamePromoteVo = instance.apply {
    gameSubTitle = this@convert.title
    gameName = this@convert.appName
    gameIcon = this@convert.appIcon
    gameRating = this@convert.score
    gameFutureDesc = this@convert.onlineTimeDesc
    gameStatus = this@convert.status
    gamePkgName = this@convert.pkgName
    gameDownLoadUrl = this@convert.downloadURL
    gameVersionName = this@convert.versionName
    gameVersionCode = this@convert.versionCode
    gameDeepLink = this@convert.deepLink
    gameCategory = this@convert.categoryName
}

/**
 * Wraps the topic video's DTO through the server-to-feed converter, so originData is re-serialized
 * and the topics come along.
 */
fun TopicVideoListDto.TopicVideoDto.convert(instance: TopicVideoVo): TopicVideoVo = instance.apply {
    topicVideoId = this@convert.topicVideoId
    showedVideoVo = this@convert.videoDto.convert(ShowedVideoVo())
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
        this.isCollected = this@convert.isCollected
        this.description = this@convert.description
        this.title = this@convert.title
        this.subTitle = this@convert.subTitle
        this.videoKey = this@convert.videoKey
        this.coverKey = this@convert.coverKey
        this.shareUrl = this@convert.shareUrl
        this.duration = this@convert.duration
        this.playNum = this@convert.playNum
        this.videoType = RecordEnum.VideoType.costCode(this@convert.videoType)
        this.createAt = this@convert.createAt
        this.model = this@convert.model
        this.isLike = this@convert.isLike
        this.likeNum = this@convert.likeNum
        this.commentNum = this@convert.commentNum
        this.index = this@convert.index
        this.status = this@convert.status
        this.isOpenShare = this@convert.isOpenShare
        this.uploader = this@convert.uploader.convert(CommonUserVo())
        this.isAd = this@convert.isAd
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
        this.isNeedSecondReq = this@convert.isNeedSecondReq
    }
    return instance
}


/**
 * Reverse of the converter above. The type is written back as its Int code, and the uploader
 * becomes the game-space CommonUserVo, which is named in full because two classes share that
 * simple name.
 */
fun LandscapeVideoVo.convert(instance: GameSpaceLandscapeVideoVo): GameSpaceLandscapeVideoVo {
    instance.apply {
        this.dbId = this@convert.dbId
        this.videoId = this@convert.videoId
        this.iFlowType = this@convert.iFlowType
        this.subId = this@convert.subId
        this.isCollected = this@convert.isCollected
        this.description = this@convert.description
        this.title = this@convert.title
        this.subTitle = this@convert.subTitle
        this.videoKey = this@convert.videoKey
        this.coverKey = this@convert.coverKey
        this.shareUrl = this@convert.shareUrl
        this.duration = this@convert.duration
        this.playNum = this@convert.playNum
        this.videoType = this@convert.videoType.code
        this.createAt = this@convert.createAt
        this.model = this@convert.model
        this.isLike = this@convert.isLike
        this.likeNum = this@convert.likeNum
        this.commentNum = this@convert.commentNum
        this.index = this@convert.index
        this.status = this@convert.status
        this.isOpenShare = this@convert.isOpenShare
        this.uploader = this@convert.uploader.convert(com.mivarex.discovery.gamespaceview.pojo.CommonUserVo())
        this.isAd = this@convert.isAd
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
        this.isNeedSecondReq = this@convert.isNeedSecondReq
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
 * Game-space user view back into the app user view, createAt included.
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

/**
 * Game-space video into a moment item. videoPath becomes resourcePath and the Int type goes
 * through costCode. itemKey and uploadShortFlag are also copied.
 */
fun VideoVo.convert(instance: MomentItemVo.VideoVo): MomentItemVo.VideoVo = instance.apply {
    this.dbId = this@convert.dbId
    this.killNumber = this@convert.killNumber
    this.totalNumber = this@convert.totalNumber
    this.duration = this@convert.duration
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
    this.isVictory = this@convert.isVictory
    this.hasTail = this@convert.hasTail
    this.isCloud = this@convert.isCloud
    this.isSaved = this@convert.isSaved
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

/**
 * Moment item into a game-space video. resourcePath becomes videoPath and the type is written as
 * its Int code, mirroring the converter above.
 */
fun MomentItemVo.VideoVo.convert(instance: VideoVo): VideoVo = instance.apply {
    this.dbId = this@convert.dbId
    this.killNumber = this@convert.killNumber
    this.totalNumber = this@convert.totalNumber
    this.duration = this@convert.duration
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
    this.isVictory = this@convert.isVictory
    this.hasTail = this@convert.hasTail
    this.isCloud = this@convert.isCloud
    this.isSaved = this@convert.isSaved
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
