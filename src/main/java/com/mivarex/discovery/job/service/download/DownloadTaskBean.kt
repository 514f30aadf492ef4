/*
 * Describes one download task: its url, an optional local path, a progress value and a state
 * string limited to the five constants below, defaulting to the same text as DOWNLOAD_NO.
 */
package com.mivarex.discovery.job.service.download

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

data class DownloadTaskBean(
    var url: String,
    var localPath: String? = null,
    var progress: Int = 0,
    @DownloadTaskBean.DownLoadState var downloadState: String = "download_no"
) {


    @StringDef(
        DownLoadState.DOWNLOAD_WAITING,
        DownLoadState.DOWNLOADING,
        DownLoadState.DOWNLOAD_SUCCESS,
        DownLoadState.DOWNLOAD_FAIL,
        DownLoadState.DOWNLOAD_NO
    )
    /**
     * SOURCE retention means only lint enforces the allowed strings; at runtime any string can be
     * stored.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD,
        AnnotationTarget.FUNCTION

    )
    annotation class DownLoadState {
        companion object {
            const val DOWNLOAD_WAITING = "download_waiting"
            const val DOWNLOADING = "downloading"
            const val DOWNLOAD_SUCCESS = "download_success"
            const val DOWNLOAD_FAIL = "download_fail"
            const val DOWNLOAD_NO = "download_no"

        }

    }


}
