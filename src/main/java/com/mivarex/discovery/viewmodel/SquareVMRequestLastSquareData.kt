/*
 * Waits 200 ms, then loads a channel's last videos from the square repository, and passes the
 * integer result and any error to callbackAction on the main thread.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.pojo.ChannelVo
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.delay

internal suspend fun SquareVM.requestLastSquareData(
    channelInfo: ChannelVo.Info,
    isInit: Boolean,
    callbackAction: (Int, RespThrowable?) -> Unit
) {
    // Cancelling the calling coroutine during this pause skips the request.
    delay(200)
    // Unlike requestDiscoveryVideo, safeSubscribe gets a leading true here. A null value is passed
    // on as 0.
    mSquareRepo.getLastVideos(channelInfo, isInit)
        .observeOn(AndroidSchedulers.mainThread())
        .safeSubscribe(
            true,
            block = {
                callbackAction(it.value ?: 0, it.throwable)
            }
        )
}
