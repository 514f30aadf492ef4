/*
 * String values for DownloadTaskBean.downloadState, kept in an annotation with source-only
 * retention, so the annotation itself never reaches the bytecode.
 */
package com.mivarex.discovery.dataengine.download

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class DownLoadState {
    companion object {
        const val DOWNLOAD_WAITING = "download_waiting"
        const val DOWNLOAD_SUCCESS = "download_success"
        const val DOWNLOAD_PAUSE = "download_pause"
        const val DOWNLOAD_FAIL = "download_fail"
        const val DOWNLOADING = "downloading"
    }
}
