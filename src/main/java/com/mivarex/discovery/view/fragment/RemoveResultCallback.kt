/*
 * Shows a short toast with the result of removing a shared video, where a null throwable means
 * success.
 */
package com.mivarex.discovery.view.fragment

import com.mivarex.discovery.R
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.blankj.utilcode.util.ToastUtils

/**
 * Reports the outcome of removing a shared video.
 */
internal object RemoveResultCallback : Function1<RespThrowable?, Unit> {
    override fun invoke(throwable: RespThrowable?) {
        if (throwable == null) {
            ToastUtils.showShort(R.string.app_comment_remove_success)
        } else {
            // The error message, after a newline, is passed as a format argument to the failure
            // string resource.
            ToastUtils.showShort(
                R.string.app_comment_remove_fail,
                "\n${throwable.message}"
            )
        }
    }
}
