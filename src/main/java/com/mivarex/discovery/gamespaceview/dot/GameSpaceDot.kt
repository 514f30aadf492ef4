/*
 * Sends tracking events for the game window's landscape video list: impressions, clicks, list
 * dwell time and per-video view time. Each event is filled into a builder from ContentImpression,
 * ContentClick, ListDwellTime or ContentViewTime, and that class dispatches it. View-time events
 * also send the watch duration to the video server in the background. The only shared state is the
 * lazily created server instance.
 */
package com.mivarex.discovery.gamespaceview.dot

import com.mivarex.discovery.dataengine.bury.BuriedHelper
import com.mivarex.discovery.dataengine.bury.ContentClick
import com.mivarex.discovery.dataengine.bury.ContentImpression
import com.mivarex.discovery.dataengine.bury.ContentViewTime
import com.mivarex.discovery.dataengine.bury.ListDwellTime
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.protocol.bsserver.ReportWatchDurationDto
import com.mivarex.discovery.gamespaceview.pojo.GameSpaceLandscapeVideoVo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object GameSpaceDot {

    /**
     * Created on the first reportWatchDuration call, not when the object loads.
     */
    private val mBsServer: BsVideoService by lazy { BsVideoService.getInstance() }

    /***
     * 游戏窗 外露埋点
     * @param channel
     * @param vo
     */
    fun landscapeImpressionDot(channel: String, vo: GameSpaceLandscapeVideoVo) {
        ContentImpression.dot {
            contentProvider = BuriedHelper.contentProvider(vo.iFlowType)
            contentId = vo.videoId.toString()
            contentType = if (vo.isAd) "ad" else "video"
            scenario = "ss_window"
            channelId = channel
            // A missing createAt becomes 0 rather than skipping the event.
            serverTime = vo.createAt?.time ?: 0L
        }
    }

    /**
     * 游戏窗视频列表曝光汇总上报
     */
    fun listDwellDot(channel: String, scenario: String, isVisibleToUser: Boolean) {
        // A visible call only anchors the channel; a later hidden call sends the dwell event for
        // that channel and scenario.
        if (isVisibleToUser) {
            ListDwellTime.anchor(channel)
        } else {
            ListDwellTime.dot {
                this.scenario = scenario
                channelId = channel
            }
        }

    }

    /**
     * Copies the arguments into one event, with firstBufferTime stored as click2PlayDuration and
     * playTimeMillis as eventTime, then always also reports playTime to the server for the same
     * content id.
     */
    fun viewTimeDot(provider: String, contentId: String, channelId: String,
                    contentType: String, scenario: String, playTimeMillis: Long, firstBufferTime: Long, videoLength: Long, playTime: Long) {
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
        ContentViewTime.dot(buriedData)
        reportWatchDuration(contentId, playTime)
    }


    fun viewTimeDot(providerType: Int, contentId: String, channelId: String,
                    contentType: String, scenario: String, playTimeMillis: Long, firstBufferTime: Long, videoLength: Long, playTime: Long) {
        // The integer provider type becomes a provider string, so both overloads reach the same
        // event and server report.
        viewTimeDot(BuriedHelper.contentProvider(providerType), contentId, channelId, contentType, scenario,
                playTimeMillis, firstBufferTime, videoLength, playTime)
    }


    /**
     * 上报观看时长给服务器
     */
    fun reportWatchDuration(videoId: String?, duration: Long) {
        // Runs on the IO dispatcher in GlobalScope, so the caller returns at once and the request
        // is not tied to any screen lifecycle.
        GlobalScope.launch(Dispatchers.IO) {
            val request = ReportWatchDurationDto.Request(videoId, duration)
            mBsServer.reportWatchDuration(request).subscribe(SimpleObserver())
        }
    }

    /***
     * 视频点击打点信息
     * @param channelEventId
     * @param vo
     * @param jumpType
     */
    fun videoClickDot(channelEventId: String, vo: GameSpaceLandscapeVideoVo, jumpType: String) {
        ContentClick.dot {
            contentProvider = BuriedHelper.contentProvider(vo.iFlowType)
            // Clicks use subId and the "newsfeed" scenario, while impressions use videoId and
            // "ss_window".
            contentId = vo.subId
            scenario = "newsfeed"
            channelId = channelEventId
            serverTime = vo.createAt?.time ?: 0L
            jumpPage = jumpType
            contentType = if (vo.isAd) "ad" else "video"
        }
    }

}
