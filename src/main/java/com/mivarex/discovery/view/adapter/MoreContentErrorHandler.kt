package com.mivarex.discovery.view.adapter

import com.mivarex.discovery.dataengine.model.RespThrowable
import com.blankj.utilcode.util.ToastUtils

/**
 * Shows an error's message as a short toast. A null error or null message shows nothing.
 */
object MoreContentErrorHandler :  (RespThrowable?) -> Unit {
    override fun invoke(throwable: RespThrowable?) {
        throwable?.message.apply {
            ToastUtils.showShort(this ?: return)
        }
    }

}
