/*
 * Describes the JSON exchanged when fetching an APM record. Request carries only a SharkId.
 * Response holds one record's per-sample APM series plus match stats. @SerializedName maps each
 * property to the server's key, so renaming a property leaves the wire format unchanged, but
 * editing an annotation string changes it.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

/**
 * The abstract modifier and private constructor stop the outer type from being created; it only
 * groups the nested, non-inner classes, which are built without an outer instance.
 */
abstract class ApmRecordListDto private constructor() {
    class Request(
        @SerializedName("SharkId")
        var sharkId:String = ""
    )

    /**
     * Every parameter has a default, so Kotlin also emits a no-arg constructor that Gson can use.
     * Keys missing from the JSON keep these defaults, so absent APM lists stay null rather than
     * empty.
     */
    class Response(
            @SerializedName("ID")
            var id: String = "",

            @SerializedName("SharkID")
            var sharkId: String = "",

            @SerializedName("GamePkg")
            var gamePkg: String = "",

            @SerializedName("ApmTime")
            var apmTimes:ArrayList<Long>? = null,

            @SerializedName("ApmTouchCount")
            var apmTouchCount:ArrayList<Int>? = null,

            @SerializedName("ApmVoiceCount")
            var apmVoiceCount:ArrayList<Int>? = null,

            @SerializedName("ApmSensorCount")
            var apmSensorCount:ArrayList<Int>? = null,

            @SerializedName("ApmPressureCount")
            var apmPressureCount:ArrayList<Int>? = null,

            @SerializedName("ApmShoulderCount")
            var apmShoulderCount:ArrayList<Int>? = null,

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
