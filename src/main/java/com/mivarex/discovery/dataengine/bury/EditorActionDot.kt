/*
 * Reports a video-export event from the editor. exportVideoDot starts from a default
 * EditorActionData and applies the caller's receiver lambda to it. It then serializes the data
 * with JunkUtil.sGson and sends it under the EDITOR_EXPORT event id. The string constants are not
 * referenced by the code in this file.
 */
package com.mivarex.discovery.dataengine.bury

import com.mivarex.discovery.common.util.BuriedPointUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.google.gson.annotations.SerializedName
import org.jetbrains.anko.attempt

object EditorActionDot {

    const val MANUAL_EDIT = "m_e"//手动编辑
    const val AI_EDIT = "a_e"//AI编辑
    const val AI_MANUAL = "a_m"//AI后手动编辑
    const val JUST_EDIT = "edit_export"//直接导出

    const val ALL_TYPE = "all" //所有情况都会导出事件

    data class EditorActionData(
        @SerializedName("edit_term")
        var editTerm:Int = 0,
        @SerializedName("size")
        var size: Long = 0,
        @SerializedName("duration")
        var duration:Long = 0,
        //视频来源场景
        @SerializedName("origin_senario")
        var originSenario:String? = "",
        //导出时长
        @SerializedName("export_duration")
        var exportDuration:Long = 0,
        //运行场景
        @SerializedName("pkg_name")
        var pkgName:String? = "",

        //创作类型
        @SerializedName("create_type")
        var createType:String? = ""


    )

    fun exportVideoDot(editorActionInit: (EditorActionData.() -> Unit)) {
        val data = EditorActionData()
        data.apply(editorActionInit)
        /**
         * The report is always sent, with no eventTime-style guard. If serialization throws,
         * attempt yields null, which becomes an empty-string payload.
         */
        BuriedPointUtil.report(
            BuriedEventEnum.EDITOR_EXPORT.eventId,
            attempt { JunkUtil.sGson.toJson(data) }.value ?: ""
        )
    }

}
