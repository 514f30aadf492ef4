/*
 * Each method puts one event's fields into a fresh HashMap with string keys and turns it into JSON
 * with JunkUtil.getSGson inside attempt. It then passes that JSON and the event's id from
 * BuriedEventEnum to BuriedPointUtil.report. The methods share no state and can be called in any
 * order. If toJson throws, attempt makes the body null and report is still called.
 */
package com.mivarex.discovery.dataengine.bury

import com.mivarex.discovery.common.util.BuriedPointUtil
import com.mivarex.discovery.common.util.JunkUtil
import org.jetbrains.anko.attempt

object AppNormalDot {

    /**
     * app启动
     * 启动类型（点击桌面icon,其他应用分享打开，被其他应用调起）
     */
    fun dotStartUp(source:String) {
        val map= hashMapOf<String,Any>()
        map.put("source",source)
        BuriedPointUtil.report(BuriedEventEnum.APP_STARTUP.eventId, attempt { JunkUtil.getSGson().toJson(map) }.value  )
    }

    /**
     * 核心页面浏览
     */
    fun dotCorePageBrowsing(sourceInner:String,pageName:String,logined:Int,sourceExternal:String="") {
        val map= hashMapOf<String,Any>()
        // sourceExternal defaults to an empty string, so the key is always present in the JSON.
        map.put("source_external",sourceExternal)
        map.put("source_inner",sourceInner)
        map.put("page_name",pageName)
         // logined goes into the JSON as a number, not a string.
         map.put("logined",logined)

        BuriedPointUtil.report(BuriedEventEnum.CORE_PAGE_BROWSING.eventId, attempt { JunkUtil.getSGson().toJson(map ) }.value  )
    }
    /**
     * 快捷操作入口点击
    {
    "page_name":,
    "content_id":,
    "content_name":,
    "content_type":,
    "module_name":
    }
     */
    fun dotKeyIconClick(pageName:String,contentName :String ,contentType:String,moduleName:String="",contentId:String="") {
        val map= hashMapOf<String,Any>()
        map.put("page_name",pageName)
        // moduleName and contentId default to empty strings, so the JSON always carries all five
        // keys.
        map.put("module_name",moduleName)
        map.put("content_id",contentId)
        map.put("content_name",contentName)
        map.put("content_type",contentType)

        BuriedPointUtil.report(BuriedEventEnum.KEY_ICON_CLICK.eventId, attempt { JunkUtil.getSGson().toJson(map ) }.value  )

    }

    /**
     * 用户中心页面浏览
    {
    "page_type":,
    "page_name":,
    "logined":
    }
     */
    fun dotUserCenterBrowsing(pageType:String,pageName :String ,logined:Int) {
        val map= hashMapOf<String,Any>()
        map.put("page_type",pageType)
        map.put("page_name",pageName)
        map.put("logined",logined)

        BuriedPointUtil.report(BuriedEventEnum.USER_CENTER_BROWSING.eventId, attempt { JunkUtil.getSGson().toJson(map ) }.value  )
    }

    /**
     * 视频快捷发布选项
     */
    fun dotVideoQuickReleaseOptions(ssjCheck: Boolean, bgCheck: Boolean, tailCheck: Boolean) {
        val map= hashMapOf<String,Any>()
        // The parameter order differs from the key order: bgCheck fills
        // is_random_background_music, ssjCheck fills is_virtual_doll and tailCheck fills
        // is_add_video_ending. All three are written as JSON true or false.
        map.put("is_random_background_music",bgCheck)
        map.put("is_virtual_doll",ssjCheck)
        map.put("is_add_video_ending",tailCheck)

        BuriedPointUtil.report(BuriedEventEnum.VIDEO_QUICK_RELEASE_OPTIONS.eventId, attempt { JunkUtil.getSGson().toJson(map ) }.value  )
    }
    /**
     * 控卡录屏发布操作
    {
    "source":"来源",
    "share_on":"分享到哪里"
    }
     */
    fun dotControlRecordShareToStatistics(source: String, shareOn: String) {
        val map= hashMapOf<String,Any>()
        map.put("source",source)
        // shareOn is stored under the key share_on, the field name the event body uses.
        map.put("share_on",shareOn)

        BuriedPointUtil.report(BuriedEventEnum.CONTROL_RECORD_SHARE_TO_STATISTICS.eventId, attempt { JunkUtil.getSGson().toJson(map ) }.value  )
    }
    /**
     * 后台录制模式设置
    {
    "source":"来源",
    "mode":"启动录制/结束录制"
    }
     */
    fun dotBackRecordModeSetting(source: String, mode: String) {
        val map= hashMapOf<String,Any>()
        map.put("source",source)
        // mode is passed through as given; the map applies no check on its value.
        map.put("mode",mode)

        BuriedPointUtil.report(BuriedEventEnum.BACK_RECORD_MODE_SETTING.eventId, attempt { JunkUtil.getSGson().toJson(map ) }.value  )
    }

}
