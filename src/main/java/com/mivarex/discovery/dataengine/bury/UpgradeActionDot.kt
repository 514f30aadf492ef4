/*
 * Reports app upgrade events. Each wrapper picks a BuriedEventEnum id and delegates to dot. dot
 * lets the caller's lambda fill an UpgradeData, serializes it with Gson and sends it through
 * BuriedPointUtil.report.
 */
package com.mivarex.discovery.dataengine.bury

import com.mivarex.discovery.common.util.BuriedPointUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.google.gson.annotations.SerializedName
import org.jetbrains.anko.attempt

object UpgradeActionDot {

    /**
     * Fields map to JSON keys through SerializedName. preVerCode is a String while lastVerCode is
     * a Long, so they serialize as a string and a number.
     */
    data class UpgradeData(
        @SerializedName("lasted_ver_name")
        var lastVerName: String? = null,
        @SerializedName("lasted_ver_code")
        var lastVerCode: Long? = null,
        @SerializedName("size")
        var size: Long? = null,
        @SerializedName("duration")
        var duration: Long? = null,
        @SerializedName("previous_ver_name")
        var preVerName: String? = null,
        @SerializedName("previous_ver_code")
        var preVerCode: String? = null,
        @SerializedName("pkg_downloaded_time")
        var downLoadedTime: String? = null
    )

    /**
     * upgradeInit must run before serialization so the fields it sets reach the payload. The
     * default UpgradeData is built anew on each call. Unlike RecordServiceDot, report is still
     * called when serialization fails, with null as the data.
     */
    fun dot(eventId: Long, upgradeData: UpgradeData = UpgradeData(), upgradeInit: (data: UpgradeData) -> Unit) {
        upgradeInit.invoke(upgradeData)
        BuriedPointUtil.report(eventId, attempt { JunkUtil.sGson.toJson(upgradeData) }.value)
    }

    /** 检查升级上报 */
    fun checkUpgradeReport(upgradeData: UpgradeData = UpgradeData(), upgradeInit: (data: UpgradeData) -> Unit) {
        dot(BuriedEventEnum.UPDATE_REQUEST.eventId, upgradeData, upgradeInit)
    }

    /** 检查升级接口结果上报 */
    fun checkUpgradeResultReport(upgradeData: UpgradeData = UpgradeData(), upgradeInit: (data: UpgradeData) -> Unit) {
        dot(BuriedEventEnum.UPDATE_REQUEST_RESULT.eventId, upgradeData, upgradeInit)
    }

    /** 新版本下载上报 */
    fun newVerDownloadReport(upgradeData: UpgradeData = UpgradeData(), upgradeInit: (data: UpgradeData) -> Unit) {
        dot(BuriedEventEnum.NEW_VER_DOWNLOAD.eventId, upgradeData, upgradeInit)
    }

    /** 新版本下载完成上报 */
    fun newVerDownloadedReport(upgradeData: UpgradeData = UpgradeData(), upgradeInit: (data: UpgradeData) -> Unit) {
        dot(BuriedEventEnum.NEW_VER_DOWNLOADED.eventId, upgradeData, upgradeInit)
    }

    /** 新版本首次启动上报 */
    fun newVerFirstLaunchReport(upgradeData: UpgradeData = UpgradeData(), upgradeInit: (data: UpgradeData) -> Unit) {
        dot(BuriedEventEnum.VER_FIRST_LAUNCH.eventId, upgradeData, upgradeInit)
    }
}
