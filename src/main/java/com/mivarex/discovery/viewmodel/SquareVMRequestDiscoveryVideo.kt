/*
 * Waits 200 ms, then asks the square repository for videos, and reports the integer result and any
 * error to cbBlock on the main thread.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.pojo.ChannelVo
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.delay

internal suspend fun SquareVM.requestDiscoveryVideo(
    sharkId: String?,
    channelInfo: ChannelVo.Info,
    isRefresh: Boolean,
    cbBlock: (Int, com.mivarex.discovery.dataengine.model.RespThrowable?) -> Unit
) {
    // If the calling coroutine is cancelled during this pause, the request is never sent.
    delay(200)
    // A null value reaches cbBlock as 0, alongside whatever throwable came with it.
    mSquareRepo.requestVideos(sharkId, channelInfo, isRefresh)
        .observeOn(AndroidSchedulers.mainThread())
        .safeSubscribe(block = {
            cbBlock(it.value ?: 0, it.throwable)
        })
}
