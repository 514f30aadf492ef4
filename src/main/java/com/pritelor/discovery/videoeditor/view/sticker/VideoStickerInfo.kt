/*
 * Holds one sticker's timeline data: icon path, name, type, start and end times and whether the
 * name is shown (hidden by default), plus optional animation path, gif resource, config, audio
 * path and bean.
 */
package com.pritelor.discovery.videoeditor.view.sticker

import android.view.View
import com.mivarex.discovery.common.util.JunkUtil
import com.pritelor.discovery.videoeditor.bean.EditorAnimatePasterBean

data class VideoStickerInfo(
    var iconPath: String? = null,
    var name: String = "",
    var pasterType: Int = 0,
    var startTime: Long = 0L,
    var endTime: Long = 0L,
    var nameVisibility: Int = View.GONE,

    var animatePath: String? = null,
    var animateGif: Int = 0,
    var animateConfig: AnimatedPasterConfig? = null,
    var audioPath: String? = null,
    var mEditorAnimatePasterBean: EditorAnimatePasterBean? = null
) {


    /**
     * Worked out on every read, with a null iconPath passed on as an empty string.
     */
    val assertPath: String
        get() = JunkUtil.getAssertPath(iconPath ?: "")
}
