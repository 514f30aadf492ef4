/*
 * Passes a follow-state result to the given action, using -1 when the result has no value.
 */
package com.mivarex.discovery.viewmodel

/// 关注或取消关注后的回调
internal class SquareVMReportFollowStateCallback(private val callbackAction:((state:Int)->Unit)) : (BaseAbsVM.CoroutineCb<Int>) -> Unit {
    override fun invoke(result: BaseAbsVM.CoroutineCb<Int>) {
        callbackAction.invoke(result.value ?: -1)
    }
}
