/*
 * Turns homepage, banner, grid, ad, square, moment, push, tutorial and video events into calls on
 * the analytics reporters ContentImpression, ContentClick, ListDwellTime, ContentViewTime,
 * OnlineVideoActionDot, UpgradeActionDot and LocalVideoActionDot. Most methods pass null as the
 * ready-made data and hand over a builder object made from the view object and channel. The push
 * methods instead fill a caller-supplied data object and pass null for the builder. GlobalDotRepo
 * keeps no state of its own, and viewTimeDot also forwards the watch duration to GlobalHelper.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentClick
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.dataengine.bury.ContentViewTime
import com.mivarex.discovery.dataengine.bury.ListDwellTime
import com.mivarex.discovery.dataengine.bury.LocalVideoActionDot
import com.mivarex.discovery.dataengine.bury.OnlineVideoActionDot
import com.mivarex.discovery.dataengine.bury.UpgradeActionDot
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.pojo.ForeignVo
import com.mivarex.discovery.pojo.HeaderVo
import com.mivarex.discovery.pojo.LandscapeVideoVo
import com.mivarex.discovery.pojo.MomentItemVo
import com.mivarex.discovery.pojo.SelfVideoVo
import com.mivarex.discovery.pojo.ShowedVideoVo
import com.mivarex.discovery.pojo.VideoDo
import com.mivarex.discovery.record.protocol.RecordEnum
import com.google.gson.reflect.TypeToken

object GlobalDotRepo {

    /**
     * The null first argument means no prebuilt data is given, so the report's fields come only
     * from HomepageImpressionDot built with vo and channel.
     */
    fun homepageImpressionDot(channel: String, vo: ForeignVo) =
        ContentImpression.dot(
            buriedData = null,
            loadBuriedData = HomepageImpressionDot(vo, channel)
        )

    /**
     * order is passed through unchanged to BannerImpressionDot together with the item and channel.
     */
    fun bannerImpressionDot(channel: String, vo: HeaderVo.ItemData, order: Int) =
        ContentImpression.bannerDot(
            buriedData = null,
            loadBuriedData = BannerImpressionDot(vo, order, channel)
        )

    /**
     * Each index in orders is looked up with getOrNull, so out-of-range indices are skipped and
     * nothing is reported for them; for example, orders 0..5 over a dataList of 4 items reports
     * indices 0 to 3, each with its own index as the order.
     */
    fun homepageGridImpressionDot(vo: HeaderVo, orders: IntRange) {
        orders.forEach {
            vo.dataList.getOrNull(it)?.let { itemData ->
                ContentImpression.gridDot(
                    buriedData = null,
                    loadBuriedData = HomepageGridImpressionDot(itemData, it)
                )
            }
        }
    }

    /**
     * Reports nothing unless vo is an ad with a non-empty subId; otherwise it can send two
     * separate reports, one for the single impression URL and one for the URL array.
     */
    fun ucAdImpressionDot(vo: ForeignVo) {
        if (vo.isAd) {
            val subId = vo.subId
            if (!subId.isNullOrEmpty()) {
                vo.adShowImpressionUrl?.let { showImpressionUrl ->
                    if (showImpressionUrl.isNotEmpty())
                        // The completion callback is a no-op, so the outcome of this report is
                        // ignored here.
                        ContentImpression.ucAdDot(subId, showImpressionUrl) { _, _ -> }
                }
                // The ad URLs arrive as a JSON string array
                val array = vo.adShowAdUrlArray
                if (!array.isNullOrEmpty()){
                    // A parse failure is caught and printed and yields null, so malformed JSON
                    // skips only the array report; for example, ["a","b"] becomes two URLs passed
                    // as varargs, while [] still calls ucAdDot with no URLs.
                    val arr: Array<String>? = try {
                        JunkUtil.sGson.fromJson(array, object : TypeToken<Array<String>>() {}.type)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    arr?.let { ContentImpression.ucAdDot(subId, *arr) { _, _ -> } }
                }
            }
        }
    }

    fun squareImpressionDot(channel: String, vo: ShowedVideoVo) =
        ContentImpression.dot(null, SquareImpressionDot(vo, channel))

    fun userCenterImpressionDot(channel: String, vo: SelfVideoVo) = ContentImpression.dot(
        null,
        UserCenterImpressionDot(vo, channel)
    )

    fun recommendImpressionDot(channel: String, vo: ForeignVo) = ContentImpression.dot(
        null,
        RecommendImpressionDot(vo, channel)
    )

    fun momentImpressionDot(channel: String, vo: MomentItemVo.VideoVo) {
        // appendVideo selects "video_group", otherwise "video"; balanceImpressionDot,
        // momentClickDot and balanceClickDot use the same rule.
        val type = if (vo.appendVideo) "video_group" else "video"
        ContentImpression.dot(null, MomentImpressionDot(vo, type, channel))
    }

    fun specialPageImpressionDot(channel: String, vo: ForeignVo) {
        ContentImpression.dot(null, SpecialPageImpressionDot(vo, channel))
    }

    /**
     * The caller's object is changed in place, so scenario and channelId stay "push" on it after
     * the call.
     */
    fun pushNoImpressionDot(data: ContentImpression.BuriedData) {
        data.apply {
            scenario = "push"
            channelId = "push"
        }
        ContentImpression.dot(data, null)
    }

    fun balanceImpressionDot(vo: MomentItemVo.VideoVo) {
        ContentImpression.dot(null, BalanceImpressionDot(vo, if (vo.appendVideo) "video_group" else "video"))
    }

    fun landscapeImpressionDot(channel:String, vo: LandscapeVideoVo){
        ContentImpression.dot(null, LandscapeImpressionDot(vo,channel))
    }

    fun tutorialImpressionDot(tutorialId: Long, channel: String, fromPage: String = "") {
        ContentImpression.dot(null, TutorialImpressionDot(tutorialId, channel, fromPage))
    }

    /**
     * A true value only anchors the channel and a false value sends the report, so callers should
     * pass true when the list is shown and false when it leaves, giving each report an earlier
     * anchor for the same channel.
     */
    fun listDwellDot(channel: String, scenario: String, isVisibleToUser: Boolean, contentProvider: String = "sharktime") {
        if (isVisibleToUser) {
            ListDwellTime.anchor(channel)
        } else {
            ListDwellTime.dot(dataInit = ListDwellDot(contentProvider, scenario, channel))
        }
    }

    /**
     * Converts the numeric provider type to its provider string with BuriedHelper.contentProvider,
     * then delegates to the String overload.
     */
    fun viewTimeDot(providerType: Int,
                                    contentId: String,
                                    channelId: String,
                                    contentType: String,
                                    scenario: String,
                                    playTimeMillis: Long,
                                    firstBufferTime: Long,
                                    videoLength: Long,
                                    playTime: Long) {
        viewTimeDot(BuriedHelper.contentProvider(providerType), contentId, channelId, contentType, scenario, playTimeMillis, firstBufferTime, videoLength, playTime)
    }

    fun viewTimeDot(provider: String,
                                    contentId: String,
                                    channelId: String,
                                    contentType: String,
                                    scenario: String,
                                    playTimeMillis: Long,
                                    firstBufferTime: Long,
                                    videoLength: Long,
                                    playTime: Long) {
        // A fresh data object is filled on every call; firstBufferTime goes into
        // click2PlayDuration and playTimeMillis into eventTime, while playTime is the duration
        // reported.
        val buriedData = ContentViewTime.BuriedData()
        buriedData.contentProvider = provider
        buriedData.contentId = contentId
        buriedData.contentType = contentType
        buriedData.scenario = scenario
        buriedData.channelId = channelId
        buriedData.playTime = playTime
        buriedData.click2PlayDuration = firstBufferTime
        buriedData.videoLength = videoLength
        buriedData.eventTime = playTimeMillis
        ContentViewTime.dot(buriedData, null)
        // Runs after the view-time report on every call, passing the same contentId and playTime
        // to GlobalHelper.
        GlobalHelper.reportWatchDuration(contentId, playTime)
    }

    fun homePageClickDot(channel: String, vo: ForeignVo, jumpType: String) =
        ContentClick.dot(null, HomePageClickDot(vo, channel, jumpType))

    fun bannerClickDot(channelEventId: String, vo: HeaderVo.ItemData, order: Int) =
        ContentClick.bannerDot(null, BannerClickDot(vo, order, channelEventId))

    fun homePageGridClickDot(vo: HeaderVo.ItemData, order: Int) =
        ContentClick.gridDot(null, HomePageGridClickDot(vo, order))

    fun squareClickDot(channelEventId: String, vo: ShowedVideoVo, jumpOut: Boolean) =
        ContentClick.dot(null, SquareClickDot(vo, channelEventId, jumpOut))

    fun userCenterClickDot(channelEventId: String, vo: SelfVideoVo, jumpOut: Boolean) =
        ContentClick.dot(null, UserCenterClickDot(vo, channelEventId, jumpOut))

    fun specialClickDot(channelEventId: String, vo: ForeignVo, jumpOut: Boolean) =
        ContentClick.dot(null, SpecialClickDot(vo, channelEventId, jumpOut))

    /**
     * Two labels are derived: the content type as in momentImpressionDot, and "manual" only when
     * videoType is MANUAL_MOMENT, with every other type reported as "ai".
     */
    fun momentClickDot(channelEventId: String, vo: MomentItemVo.VideoVo) {
        ContentClick.dot(null, MomentClickDot(vo, if (vo.appendVideo) "video_group" else "video",
                if (vo.videoType == RecordEnum.VideoType.MANUAL_MOMENT) "manual" else "ai", channelEventId))
    }

    fun detailRecommendClickDot(vo: ForeignVo) =
        ContentClick.dot(null, DetailRecommendClickDot(vo))

    /**
     * As with impressions, the caller's object is overwritten in place, and jumpPage is also
     * forced to "second_page".
     */
    fun pushNoClickDot(data: ContentClick.BuriedData) {
        data.apply {
            scenario = "push"
            channelId = "push"
            jumpPage = "second_page"
        }
        ContentClick.dot(data, null)
    }

    fun balanceClickDot(vo: MomentItemVo.VideoVo) {
        // Fields are set in a lambda instead of a named builder; recordType, scenario and channel
        // are fixed values whatever the video's own type, and contentId comes from videoMd5.
        ContentClick.dot(null) {
            contentProvider = "sharktime"
            contentId = vo.videoMd5
            recordType = "ai"
            scenario = "gameover"
            channelId = "moment_ai"
            jumpPage = "second_page"
            contentType = if (vo.appendVideo) "video_group" else "video"
        }
    }

    fun videoClickDot(channelEventId:String, vo: LandscapeVideoVo, jumpType: String){
        ContentClick.dot(null, VideoClickDot(vo, channelEventId, jumpType))
    }


    /**
     * isLike picks the like or unlike report, each with its own callback object, and both wrap the
     * same videoId in ContentData.
     */
    fun videoLikeClickDot(videoId: String, isLike: Boolean) {
        val contentData = OnlineVideoActionDot.ContentData(videoId)
        if (isLike) {
            OnlineVideoActionDot.videoLikeReport(contentData, VideoLikeClickCallback())
        } else {
            OnlineVideoActionDot.videoUnLikeReport(contentData, VideoUnLikeClickCallback())
        }
    }

    fun commentLikeClickDot(commentId: Long, isLike: Boolean) {
        // The numeric id is turned into its decimal string, so 42 is sent as "42".
        val contentData = OnlineVideoActionDot.ContentData("$commentId")
        if (isLike) {
            OnlineVideoActionDot.commentLikeReport(contentData, CommentLikeClickCallback())
        } else {
            OnlineVideoActionDot.commentUnLikeReport(contentData, CommentUnLikeClickCallback())
        }
    }

    fun tutorialClickDot(tutorialId: Long, channelEventId: String) {
        ContentClick.dot(null, TutorialClickDot(tutorialId, channelEventId))
    }

    /**
     * Only the publisher id is used; cancelFollowReportDot below sends the matching cancel report.
     */
    fun followReportDot(publisherId: String) = OnlineVideoActionDot.followReportReport(followInit = FollowReportDot(publisherId))

    fun cancelFollowReportDot(publisherId: String) = OnlineVideoActionDot.cancleFollowReportReport(followInit = CancelFollowReportDot(publisherId))

    fun checkUpgradeDot() = UpgradeActionDot.checkUpgradeReport(upgradeInit = CheckUpgradeCallback())

    /**
     * The parameters are taken as name then code but handed to the builder as code then name, so
     * keep that order when editing.
     */
    fun checkUpgradeResultDot(lastVerName: String?, lastVerCode: Long?) = UpgradeActionDot.checkUpgradeResultReport(upgradeInit = CheckUpgradeResultDot(lastVerCode, lastVerName))

    fun newVerDownloadDot(lastVerName: String, lastVerCode: Long?) {
        // Same swap as above, with the builder receiving the code before the name.
        UpgradeActionDot.newVerDownloadReport(upgradeInit = NewVerDownloadDot(lastVerCode, lastVerName))
    }

    /**
     * The caller supplies the builder lambda itself, so it alone decides which UpgradeData fields
     * are set.
     */
    fun newVerDownloadedDot(upgradeInit: (UpgradeActionDot.UpgradeData) -> Unit) {
        UpgradeActionDot.newVerDownloadedReport(upgradeInit = upgradeInit)
    }

    fun newVerFirstLaunchDot(preVerName: String, preVerCode: String, downLoadedTime: String) {
        // preVerCode is passed before preVerName, the reverse of this method's parameter order.
        UpgradeActionDot.newVerFirstLaunchReport(upgradeInit = NewVerFirstLaunchDot(preVerCode, preVerName, downLoadedTime))
    }

    fun contentLocalSaveDot(pkgName: String?,
                                         recordType: String,
                                         senario: String,
                                         size: Long,
                                         duration: Long,
                                         channelId: String) {
        // senario goes to the builder after size and duration, not in the order of this method's
        // parameters.
        LocalVideoActionDot.contentLocalSaveReport(localVideoInit = ContentLocalSaveDot(pkgName,
                recordType, size, duration, senario, channelId))
    }

    /**
     * video may be null and is passed on as is; by default expendTime is 0 and respondError is
     * null.
     */
    fun contentUploadedDot(video: VideoDo?, expendTime: Long = 0, respondError: String? = null) {
        LocalVideoActionDot.contentUploadedReport(localVideoInit = ContentUploadedDot(video, expendTime, respondError))
    }

    fun contentDeleteDot(deleteWay: String, videoVo: MomentItemVo.VideoVo) {
        // The record type follows the same rule as momentClickDot: "manual" only for
        // MANUAL_MOMENT, otherwise "ai".
        LocalVideoActionDot.contentDeleteReport(
            localVideoInit =
            ContentDeleteDot(
                videoVo,
                if (videoVo.videoType == RecordEnum.VideoType.MANUAL_MOMENT) "manual" else "ai",
                deleteWay
            )
        )
    }
}
