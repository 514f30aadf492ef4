/*
 * Fills a local-video record after an upload, combining the optional video's details with the
 * elapsed time and the server error text.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.LocalVideoActionDot
import com.mivarex.discovery.pojo.VideoDo
import java.io.File

internal class ContentUploadedDotBuilder(
    private val video: VideoDo?,
    private val expendTime: Long,
    private val respondError: String?,
) : Function1<LocalVideoActionDot.LocalVideoData, Unit> {

    override fun invoke(receiver: LocalVideoActionDot.LocalVideoData) {
        receiver.let {
            // With a null video, pkgName, recordType and duration all become null through safe
            // calls.
            it.pkgName = video?.pkgName
            it.recordType = video?.videoType?.name
            // Size is read from the file at videoPath when invoke runs. File.length() yields 0 if
            // no such file exists.
            it.size = File(video?.videoPath ?: "").length()
            it.duration = video?.duration
            it.expendTime = expendTime
            it.respondError = respondError
        }
    }
}
