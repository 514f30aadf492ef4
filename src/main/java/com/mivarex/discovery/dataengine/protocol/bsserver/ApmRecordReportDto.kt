/*
 * Describes the JSON body for uploading APM records. Request wraps a list of RequestItem entries
 * under the Data key, and each item has the record keys of the list response except ID and
 * SharkID.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

/**
 * Only a namespace: the abstract modifier and private constructor prevent instances, and the
 * nested classes need no outer instance.
 */
abstract class ApmRecordReportDto private constructor() {
    /**
     * data has no default, so the caller must always pass a list; an empty list serializes as an
     * empty Data array.
     */
    class Request(
            @SerializedName("Data")
            val data: List<RequestItem>
    )

    /**
     * Unlike the list Response, these APM series default to empty non-null lists, so an item built
     * without them sends empty arrays.
     */
    class RequestItem(
        @SerializedName("GamePkg")
        var gamePkg: String = "",

        @SerializedName("ApmTime")
        var apmTimes:ArrayList<Long> = ArrayList(),

        @SerializedName("ApmTouchCount")
        var apmTouchCount:ArrayList<Int> = ArrayList(),

        @SerializedName("ApmVoiceCount")
        var apmVoiceCount:ArrayList<Int> = ArrayList(),

        @SerializedName("ApmSensorCount")
        var apmSensorCount:ArrayList<Int> = ArrayList(),

        @SerializedName("ApmPressureCount")
        var apmPressureCount:ArrayList<Int> = ArrayList(),

        @SerializedName("ApmShoulderCount")
        var apmShoulderCount:ArrayList<Int> = ArrayList(),

        @SerializedName("MaxApm")
        var maxApm: Int = 0,

        @SerializedName("GameHero")
        var gameHero: String? = "",

        @SerializedName("KillTimes")
        var kill: Int = 0,

        @SerializedName("DeathTimes")
        var death: Int = 0,

        @SerializedName("AssistTimes")
        var assist: Int = 0,

        @SerializedName("GameResult")
        var gameResult: Int = 0,

        @SerializedName("OurScore")
        var ourSource: Int = 0,

        @SerializedName("EnemyScore")
        var enemySource: Int = 0,

        @SerializedName("GameStartTime")
        var gameStartTime: Long = 0,

        @SerializedName("GameEndTime")
        var gameEndTime: Long = 0,

        @SerializedName("GameTotalTime")
        var gameTotalTime: Long = 0
    )
}
