/*
 * After 200 ms, calls getPinedTopVideos for one channel, observes the result on the main thread,
 * and passes the integer result and any error to the callback action.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.pojo.ChannelVo

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.coroutines.delay

class PinedTopSquareDataTask(val vm: SquareVM, val channelInfo: ChannelVo.Info, val callbackAction: (Int, Throwable?) -> Unit) {

    suspend fun execute() {
        delay(200)
        vm.mSquareRepo.getPinedTopVideos(channelInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .run { with(vm) { this@run.safeSubscribe { Callback(this@PinedTopSquareDataTask)(it) } } }
    }

    class Callback(val task: PinedTopSquareDataTask) : (BaseAbsVM.CoroutineCb<Int?>) -> Unit {
        override fun invoke(it: BaseAbsVM.CoroutineCb<Int?>) {
            task.callbackAction(it.value ?: 0, it.throwable)
        }
    }
}
