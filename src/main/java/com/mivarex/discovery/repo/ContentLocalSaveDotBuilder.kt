/*
 * Copies caller-supplied values into a local-video record when a video is saved locally. It reads
 * nothing from disk.
 */
package com.mivarex.discovery.repo

import com.mivarex.discovery.dataengine.bury.LocalVideoActionDot

internal class ContentLocalSaveDotBuilder(
    private val pkgName: String?,
    private val recordType: String,
    private val size: Long,
    private val duration: Long,
    private val senario: String,
    private val channelId: String,
) : Function1<LocalVideoActionDot.LocalVideoData, Unit> {

    /**
     * Each field is assigned as given, and a null pkgName stays null. The size is not checked
     * against any file.
     */
    override fun invoke(receiver: LocalVideoActionDot.LocalVideoData) {
        receiver.let {
            it.pkgName = pkgName
            it.recordType = recordType
            it.size = size
            it.duration = duration
            it.senario = senario
            it.channelId = channelId
        }
    }
}
