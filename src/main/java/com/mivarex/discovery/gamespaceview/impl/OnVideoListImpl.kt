/*
 * Declares navigation callbacks a video list invokes; moment detail receives the tapped item and
 * list, both nullable.
 */
package com.mivarex.discovery.gamespaceview.impl

import com.mivarex.discovery.gamespaceview.pojo.VideoVo

interface OnVideoListImpl {
    fun jumpSwitchAct()
    fun jumpHorizontalMomentDetail(item: VideoVo?, videos: ArrayList<VideoVo>?)
    fun jumpTutorial()
    fun jumpVideoEditorChoiceAct()
}
