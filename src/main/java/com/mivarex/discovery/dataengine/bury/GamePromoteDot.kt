/*
 * Builds a game promotion analytics record and reports it under a show or click event id. showDot
 * and clickDot only choose the event id and forward to dot. dot lets the caller fill the record
 * through a receiver lambda, serializes it to JSON and passes it to BuriedPointUtil.report.
 */
package com.mivarex.discovery.dataengine.bury

import com.mivarex.discovery.common.util.BuriedPointUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.google.gson.annotations.SerializedName
import org.jetbrains.anko.attempt

/**
 * 游戏推广展示与点击
 */
object GamePromoteDot {
    /**
     * Fields stay null unless the caller sets them, and the SerializedName keys become the JSON
     * keys in the report.
     */
    data class GamePromoteData(
        //场景
        @SerializedName("scenario") var scenario: String? = null,
        //卡片 id
        @SerializedName("content_id") var contentId: String? = null,
        //原始跳转游戏包名
        @SerializedName("org_pkg_name") var orgPkgName: String? = null,
        //最终响应游戏包名
        @SerializedName("respond_pkg_name") var respondPkgName: String? = null,
        //拉起的 app
        @SerializedName("deeplink_app") var deepLinkApp: String? = null,
        //按钮文案
        @SerializedName("btn_desc") var btnDesc: String? = null,
        //游戏包版本名字
        @SerializedName("game_ver_name") var gameVerName: String? = null,
        //游戏包版本号码
        @SerializedName("game_ver_code") var gameVerCode: String? = null
    )

    fun dot(
        eventId: Long,
        gamePromoteData: GamePromoteData = GamePromoteData(),
        gamePromoteDataInit: GamePromoteData.() -> Unit
    ) {
        /**
         * The lambda runs before serialization, so whatever it sets is reported; a passed-in
         * instance is changed in place.
         */
        gamePromoteDataInit.invoke(gamePromoteData)
        // 序列化失败时上报空内容
        BuriedPointUtil.report(eventId, attempt {
            // attempt catches any exception from toJson, and value is then null.
            JunkUtil.getSGson().toJson(gamePromoteData)
        }.value)
    }

    //曝光
    fun showDot(
        gamePromoteData: GamePromoteData = GamePromoteData(),
        gamePromoteDataInit: GamePromoteData.() -> Unit
    ) {
        // A fresh default record is built on each call, because Kotlin evaluates default arguments
        // per call.
        dot(BuriedEventEnum.GAME_PROMOTE_SHOW.eventId, gamePromoteData, gamePromoteDataInit)
    }

    //点击
    fun clickDot(
        gamePromoteData: GamePromoteData = GamePromoteData(),
        gamePromoteDataInit: GamePromoteData.() -> Unit
    ) {
        dot(BuriedEventEnum.GAME_PROMOTE_CLICK.eventId, gamePromoteData, gamePromoteDataInit)
    }

}
