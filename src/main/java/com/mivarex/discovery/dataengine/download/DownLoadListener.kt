/*
 * Receives download events for tasks of type T. Pause and cancel have empty defaults, so
 * implementers need only supply success, progress and fail.
 */
package com.mivarex.discovery.dataengine.download

interface DownLoadListener<T> {
    fun onSuccess(downloadTaskBean: T)
    fun onProgress(downloadTaskBean: T)
    fun onFail(error:String, downloadTaskBean: T)
    fun onPause(pauseType: Int, downloadTaskBean: T?){}
    fun onCancel(downloadTaskBean: T){}
}
