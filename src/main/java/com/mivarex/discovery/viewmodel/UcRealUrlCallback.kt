/*
 * Passes only the CoroutineCb's VideoVo value, possibly null, to the block; its throwable is not
 * forwarded.
 */
package com.mivarex.discovery.viewmodel

import com.mivarex.discovery.pojo.ForeignVo

class UcRealUrlCallback(private val block: (ForeignVo.VideoVo?) -> Unit) : (BaseAbsVM.CoroutineCb<ForeignVo.VideoVo>) -> Unit {
    override fun invoke(it: BaseAbsVM.CoroutineCb<ForeignVo.VideoVo>) {
        block(it.value)
    }
}
