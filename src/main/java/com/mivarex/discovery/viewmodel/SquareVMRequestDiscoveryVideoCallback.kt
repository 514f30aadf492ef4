/*
 * Forwards a discovery video request result to the block, using 0 when the value is missing,
 * together with any throwable.
 */
package com.mivarex.discovery.viewmodel

/// 发现tab页 请求视频数据后的回调
internal class SquareVMRequestDiscoveryVideoCallback(private val cbBlock:((needLoadMore:Int,throwable: Throwable?)->Unit)) : (BaseAbsVM.CoroutineCb<Int>) -> Unit {
    override fun invoke(it: BaseAbsVM.CoroutineCb<Int>) {
        cbBlock.invoke(it.value ?: 0, it.throwable)
    }
}
