/*
 * Forwards a collect or uncollect result to the optional callback, passing 0 and false when the
 * result value is missing.
 */
package com.mivarex.discovery.viewmodel

/// 收藏或取消收藏后的回调
internal class SquareVMReportCollectStateCallback(private val callback:((videoId:Long,doCollectOperation:Boolean)->Unit)?) : (BaseAbsVM.CoroutineCb<Pair<Long,Boolean>>) -> Unit {
    override fun invoke(it: BaseAbsVM.CoroutineCb<Pair<Long, Boolean>>) {
        callback?.invoke(it.value?.first ?: 0, it.value?.second ?: false)
    }
}
