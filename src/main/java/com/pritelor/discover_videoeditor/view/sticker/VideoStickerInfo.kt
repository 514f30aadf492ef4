/*
 * Holds a sticker's asset icon path, name, type and times, and builds its android_asset file URI.
 */
package com.pritelor.discover_videoeditor.view.sticker

data class VideoStickerInfo(
    var iconPath: String? = null,//图标路径
    var name: String = "",//图标名称
    var pasterType: Int = 0,//资源类型
    var startTime: Long = 0,//开始时间
    var endTime: Long = 0//结束时间
) {
    fun getAssertPath(): String {
        return "file:///android_asset/$iconPath"
    }
}
