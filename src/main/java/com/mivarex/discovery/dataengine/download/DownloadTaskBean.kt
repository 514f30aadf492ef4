/*
 * Progress fields that the service updates and then sends out as JSON.
 */
package com.mivarex.discovery.dataengine.download

import android.os.Parcelable

abstract class DownloadTaskBean : Parcelable {

    var currentLength: Long = 0
    var total: Long = 0
    var downloadState = DownLoadState.DOWNLOAD_WAITING
    var progress = 0
}
