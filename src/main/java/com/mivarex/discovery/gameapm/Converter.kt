/*
 * Copies game APM record fields between a database entity, the view object ApmRecordVo and two
 * server protocol DTOs through extension functions. Data moves entity to Vo, Vo to entity, Vo to a
 * report request item, and list response to Vo. Each function writes into the object it is given
 * and returns that same object, keeping no state of its own. Times are Date values in the Vo and
 * epoch-millisecond longs in the DTOs.
 */
package com.mivarex.discovery.gameapm

import com.mivarex.discovery.dataengine.model.database.entity.ApmEntity
import com.mivarex.discovery.dataengine.protocol.bsserver.ApmRecordListDto
import com.mivarex.discovery.dataengine.protocol.bsserver.ApmRecordReportDto
import com.mivarex.discovery.gameapm.pojo.ApmRecordVo
import java.util.Date

/**
 * Besides the shared game fields, this also sets dbId from the entity's id, which the reverse
 * conversion below does not write back.
 */
fun ApmEntity.covert(apmRecordVo: ApmRecordVo): ApmRecordVo {
    apmRecordVo.dbId = id
    apmRecordVo.apmTimes = this.apmTimes
    apmRecordVo.apmPressureCount = this.apmPressureCount
    apmRecordVo.apmShoulderCount = this.apmShoulderCount
    apmRecordVo.apmTouchCount = this.apmTouchCount
    apmRecordVo.apmVoiceCount = this.apmVoiceCount
    apmRecordVo.apmSensorCount = this.apmSensorCount
    apmRecordVo.gameEndTime = this.gameEndTime
    apmRecordVo.gameHero = this.gameHero
    apmRecordVo.gameStartTime = this.gameStartTime
    apmRecordVo.gameTotalTime = this.gameTotalTime
    apmRecordVo.kill = this.kill
    apmRecordVo.death = this.death
    apmRecordVo.assist = this.assist
    apmRecordVo.gameResult = this.gameResult
    apmRecordVo.ourSource = this.ourSource
    apmRecordVo.enemySource = this.enemySource
    apmRecordVo.maxApm = this.maxApm
    apmRecordVo.gamePkg = this.gamePkg
    // The Vo property isCould receives the entity's isCloud value.
    apmRecordVo.isCould = this.isCloud
    return apmRecordVo
}

/**
 * Writes Vo values onto the given entity without touching its id, so an existing entity keeps its
 * identity while its game fields are overwritten.
 */
fun ApmRecordVo.covert(apmEntity: ApmEntity): ApmEntity {
    apmEntity.apmTimes = this.apmTimes
    apmEntity.apmPressureCount = this.apmPressureCount
    apmEntity.apmSensorCount= this.apmSensorCount
    apmEntity.apmShoulderCount = this.apmShoulderCount
    apmEntity.apmTouchCount = this.apmTouchCount
    apmEntity.apmVoiceCount = this.apmVoiceCount
    apmEntity.gameEndTime = this.gameEndTime
    apmEntity.gameHero = this.gameHero
    apmEntity.gameStartTime = this.gameStartTime
    apmEntity.gameTotalTime = this.gameTotalTime
    apmEntity.kill = this.kill
    apmEntity.death = this.death
    apmEntity.assist = this.assist
    apmEntity.gameResult = this.gameResult
    apmEntity.ourSource = this.ourSource
    apmEntity.enemySource = this.enemySource
    apmEntity.maxApm = this.maxApm
    apmEntity.gamePkg = this.gamePkg
    apmEntity.isCloud = this.isCould
    return apmEntity;
}

/**
 * Copies the shared game fields into the request item; dbId and isCould are not copied.
 */
fun ApmRecordVo.covert(requestItem: ApmRecordReportDto.RequestItem): ApmRecordReportDto.RequestItem {
    requestItem.apmTimes = this.apmTimes
    requestItem.apmPressureCount = this.apmPressureCount
    requestItem.apmShoulderCount = this.apmShoulderCount
    requestItem.apmTouchCount = this.apmTouchCount
    requestItem.apmVoiceCount = this.apmVoiceCount
    requestItem.apmSensorCount = this.apmSensorCount
    // Date.time gives milliseconds since the epoch, so a Date one second past the epoch becomes
    // 1000L.
    requestItem.gameEndTime = this.gameEndTime.time
    requestItem.gameHero = this.gameHero
    requestItem.gameStartTime = this.gameStartTime.time
    requestItem.gameTotalTime = this.gameTotalTime
    requestItem.kill = this.kill
    requestItem.death = this.death
    requestItem.assist = this.assist
    requestItem.gameResult = this.gameResult
    requestItem.ourSource = this.ourSource
    requestItem.enemySource = this.enemySource
    requestItem.maxApm = this.maxApm
    requestItem.gamePkg = this.gamePkg
    return requestItem;
}

fun ApmRecordListDto.Response.covert( apmRecordVo: ApmRecordVo) :ApmRecordVo{
    // A null list in the response becomes a new empty ArrayList, so each of the six count series
    // in the Vo gets a list rather than null.
    apmRecordVo.apmTimes = apmTimes?: ArrayList()
    apmRecordVo.apmPressureCount = apmPressureCount?: ArrayList()
    apmRecordVo.apmShoulderCount = apmShoulderCount?: ArrayList()
    apmRecordVo.apmTouchCount = apmTouchCount?: ArrayList()
    apmRecordVo.apmVoiceCount = apmVoiceCount?: ArrayList()
    apmRecordVo.apmSensorCount = this.apmSensorCount?: ArrayList()
    // Date(long) reads the value as epoch milliseconds, the inverse of the .time calls above;
    // 1000L becomes one second past the epoch.
    apmRecordVo.gameEndTime =Date(this.gameEndTime)
    apmRecordVo.gameHero = this.gameHero
    apmRecordVo.gameStartTime = Date(this.gameStartTime)
    apmRecordVo.gameTotalTime = this.gameTotalTime
    apmRecordVo.kill = this.kill
    apmRecordVo.death = this.death
    apmRecordVo.assist = this.assist
    apmRecordVo.gameResult = this.gameResult
    apmRecordVo.ourSource = this.ourSource
    apmRecordVo.enemySource = this.enemySource
    apmRecordVo.maxApm = this.maxApm
    apmRecordVo.gamePkg = this.gamePkg
    return apmRecordVo;
}
