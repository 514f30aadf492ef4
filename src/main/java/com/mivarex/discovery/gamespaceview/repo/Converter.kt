/*
 * Copies a MomentInfoEntity onto the VideoVo the caller passes in and returns that same instance.
 * gameVideo and gameInfo are dereferenced with !!, so the entity must carry both; VideoListRepo
 * checks for this before calling.
 */
package com.mivarex.discovery.gamespaceview.repo

import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity
import com.mivarex.discovery.gamespaceview.pojo.VideoVo
import java.util.Date

fun MomentInfoEntity.convert(videoVo: VideoVo): VideoVo {
    videoVo.dbId = id
    videoVo.killNumber = gameVideo!!.killNum
    videoVo.totalNumber = gameVideo!!.totalKillNum
    videoVo.duration = gameVideo!!.duration
    videoVo.gameType = gameVideo!!.gameTag
    videoVo.pkgName = gameInfo?.package_name
    videoVo.videoType = gameVideo!!.videoType
    videoVo.videoTimeStamp = gameVideo!!.op_date
    // Date reads start_timestamp as milliseconds since the epoch.
    videoVo.gameTimeStamp = Date(gameInfo!!.start_timestamp)
    // A null matchId becomes an empty string rather than staying null.
    videoVo.matchMd5 = gameVideo!!.matchId ?: ""
    videoVo.videoMd5 = gameVideo!!.videoId
    // Only a game_result of exactly 1 counts as a victory; any other value, 0 included, gives
    // false.
    videoVo.isVictory = gameInfo!!.game_result == 1
    videoVo.appendVideo = appendVideo
    videoVo.hasTail = appendTail
    videoVo.serverId = serverId
    videoVo.unionId = unionId
    videoVo.shareUrl = url
    videoVo.title = title
    videoVo.subTitle = subTitle
    videoVo.isCloud = isCloud
    videoVo.isSaved = isSaved
    videoVo.videoSize = gameVideo?.videoSize ?: 0L
    videoVo.videoSource = gameVideo?.audioSource ?: ""
    videoVo.videoWidth = gameVideo?.videoWidth ?: 0
    videoVo.videoHeight = gameVideo?.videoHeight ?: 0
    return videoVo
}
