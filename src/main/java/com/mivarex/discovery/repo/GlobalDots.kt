package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentClick
import com.mivarex.discovery.dataengine.bury.OnlineVideoActionDot
import com.mivarex.discovery.dataengine.bury.UpgradeActionDot
import com.mivarex.discovery.pojo.LandscapeVideoVo

/*
 * The names GlobalDotRepo gives its dot fillers. Most are the builder and lambda classes of this
 * package under their short names.
 */
internal typealias BalanceImpressionDot = BalanceImpressionDotBuilder
internal typealias BannerClickDot = BannerClickDotBuilder
internal typealias BannerImpressionDot = BannerImpressionDotBuilder
internal typealias CancelFollowReportDot = CancelFollowReportDotBuilder
internal typealias CheckUpgradeResultDot = CheckUpgradeResultDotBuilder
internal typealias ContentDeleteDot = ContentDeleteDotBuilder
internal typealias ContentLocalSaveDot = ContentLocalSaveDotBuilder
internal typealias ContentUploadedDot = ContentUploadedDotBuilder
internal typealias DetailRecommendClickDot = DetailRecommendClickDotBuilder
internal typealias FollowReportDot = FollowReportDotBuilder
internal typealias HomePageClickDot = HomePageClickDotBuilder
internal typealias HomePageGridClickDot = HomePageGridClickDotBuilder
internal typealias HomepageGridImpressionDot = HomepageGridImpressionDotBuilder
internal typealias HomepageImpressionDot = HomepageImpressionDotBuilder
internal typealias LandscapeImpressionDot = LandscapeImpressionDotLambda
internal typealias ListDwellDot = ListDwellDotLambda
internal typealias MomentClickDot = MomentClickDotLambda
internal typealias MomentImpressionDot = MomentImpressionDotLambda
internal typealias NewVerDownloadDot = NewVerDownloadDotLambda
internal typealias NewVerFirstLaunchDot = NewVerFirstLaunchDotLambda
internal typealias RecommendImpressionDot = RecommendImpressionDotLambda
internal typealias SpecialClickDot = SpecialClickDotLambda
internal typealias SpecialPageImpressionDot = SpecialPageImpressionDotLambda
internal typealias SquareClickDot = SquareClickDotLambda
internal typealias SquareImpressionDot = SquareImpressionDotLambda
internal typealias TutorialClickDot = TutorialClickDotLambda
internal typealias TutorialImpressionDot = TutorialImpressionDotLambda
internal typealias UserCenterClickDot = UserCenterClickDotLambda
internal typealias UserCenterImpressionDot = UserCenterImpressionDotLambda

/** The check-upgrade event carries no fields of its own. */
internal class CheckUpgradeCallback : (UpgradeActionDot.UpgradeData) -> Unit {
    override fun invoke(data: UpgradeActionDot.UpgradeData) = CheckUpgradeDotBuilder(data)
}

/** Like events carry only the id their ContentData was made with. */
internal class VideoLikeClickCallback : (OnlineVideoActionDot.ContentData) -> Unit {
    override fun invoke(data: OnlineVideoActionDot.ContentData) {}
}

internal class VideoUnLikeClickCallback : (OnlineVideoActionDot.ContentData) -> Unit {
    override fun invoke(data: OnlineVideoActionDot.ContentData) {}
}

internal class CommentLikeClickCallback : (OnlineVideoActionDot.ContentData) -> Unit {
    override fun invoke(data: OnlineVideoActionDot.ContentData) = CommentLikeClickDotBuilder(data)
}

internal class CommentUnLikeClickCallback : (OnlineVideoActionDot.ContentData) -> Unit {
    override fun invoke(data: OnlineVideoActionDot.ContentData) = CommentUnLikeClickDotBuilder(data)
}

/** A tap on a landscape video; jumpType says where the tap leads. */
internal class VideoClickDot(
        private val vo: LandscapeVideoVo,
        private val channelEventId: String,
        private val jumpType: String
) : (ContentClick.BuriedData) -> Unit {

    override fun invoke(data: ContentClick.BuriedData) {
        data.contentProvider = BuriedHelper.contentProvider(vo.iFlowType)
        data.contentId = vo.videoId.toString()
        data.contentType = if (vo.isAd) "ad" else "video"
        data.scenario = "newsfeed"
        data.channelId = channelEventId
        data.serverTime = vo.createAt?.time ?: 0
        data.jumpPage = jumpType
    }
}
