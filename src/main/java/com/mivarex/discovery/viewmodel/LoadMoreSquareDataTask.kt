/*
 * After 200 ms, fetches a channel's history videos, delivers results on the main thread via the
 * view model's safeSubscribe, and reports an integer and any error.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.pojo.ChannelVo

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.delay

class LoadMoreSquareDataTask(val vm: SquareVM, val channelInfo: ChannelVo.Info, val callbackAction: (Int, Throwable?) -> Unit) {

    suspend fun execute() {
        delay(200)
        vm.mSquareRepo.getHistoryVideos(channelInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .run { with(vm) { this@run.safeSubscribe(true, Callback(this@LoadMoreSquareDataTask)) } }
    }

    class Callback(val task: LoadMoreSquareDataTask) : (BaseAbsVM.CoroutineCb<Int?>) -> Unit {
        override fun invoke(it: BaseAbsVM.CoroutineCb<Int?>) {
            // A null value becomes 0, so callers always receive an Int beside the optional
            // throwable.
            task.callbackAction(it.value ?: 0, it.throwable)
        }
    }
}
