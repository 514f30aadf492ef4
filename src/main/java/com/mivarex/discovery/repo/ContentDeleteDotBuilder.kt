/*
 * Fills a local-video record when a video is deleted, using the video's package, duration and file
 * size. The caller supplies the record type and the way the video was deleted.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.LocalVideoActionDot
import com.mivarex.discovery.pojo.MomentItemVo
import java.io.File

internal class ContentDeleteDotBuilder(
    private val videoVo: MomentItemVo.VideoVo,
    private val recordType: String,
    private val deleteWay: String,
) : Function1<LocalVideoActionDot.LocalVideoData, Unit> {

    override fun invoke(receiver: LocalVideoActionDot.LocalVideoData) {
        receiver.let {
            it.pkgName = videoVo.pkgName
            it.recordType = recordType
            // Size is read from disk when invoke runs, so it must run before the file is removed.
            // File.length() gives 0 when the path names no existing file.
            it.size = File(videoVo.resourcePath ?: "").length()
            it.duration = videoVo.duration
            it.deleteWay = deleteWay
        }
    }
}
