/*
 * Records when a page is entered and later reports one ACT_STAY_TIME event for it, sending the
 * page name as JSON together with the stored entry timestamp. anchor must run for a page name
 * before dot, or dot logs and drops the event; each anchor is used up by the first matching dot.
 */
package com.mivarex.discovery.dataengine.bury

import com.mivarex.discovery.common.util.BuriedPointUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.blankj.utilcode.util.LogUtils
import com.google.gson.annotations.SerializedName
import java.util.concurrent.ConcurrentHashMap
import org.jetbrains.anko.attempt

object ActStayTime{

    /**
     * Keyed by page name, so calling anchor again for the same name before dot replaces the
     * earlier timestamp.
     */
    private val anchorTimeMaps = ConcurrentHashMap<String, Long>()

    /**
     * 入口位置标记
     * @param pageName String
     */
    fun anchor(pageName:String){
        anchorTimeMaps[pageName] = System.currentTimeMillis()
    }

    /**
     * 在页面onpause打点，onstop用容易被识别为释放操作
     * @param data BuriedData
     */
    @Synchronized
    fun dot(data: BuriedData=BuriedData(),dataInit:(BuriedData.()->Unit)?=null) {
        data.apply {
            dataInit?.invoke(this)
            // dataInit runs first so the lambda can set pageName; a null or empty name reports
            // nothing.
            if (pageName.isNullOrEmpty()) return

            if(!anchorTimeMaps.containsKey(pageName)){
                LogUtils.v("unmatched channelId,ignore.")
                return
            }
            // attempt turns a serialization failure into a null body instead of an exception.
            BuriedPointUtil.report(BuriedEventEnum.ACT_STAY_TIME.eventId, attempt { JunkUtil.getSGson().toJson(data) }.value  ,anchorTimeMaps[data.pageName]?:-1L)
            // Removing the anchor means a second dot without a new anchor is ignored.
            anchorTimeMaps.remove(data.pageName)
        }

    }

    data class BuriedData(
        //顶层控件页面ID
        @SerializedName("page_name")
        var pageName:String?=null
    )


}
