/*
 * Toasts the error message when a like report fails, and a null throwable shows nothing.
 */
package com.mivarex.discovery.view.fragment

import com.mivarex.discovery.dataengine.model.RespThrowable
import com.blankj.utilcode.util.ToastUtils

/**
 * Surfaces a report-like failure to the user.
 */
internal object ReportLikeErrorToast : Function1<RespThrowable?, Unit> {
    override fun invoke(throwable: RespThrowable?) {
        if (throwable != null) {
            ToastUtils.showShort("reportLike error:${throwable.message}")
        }
    }
}
