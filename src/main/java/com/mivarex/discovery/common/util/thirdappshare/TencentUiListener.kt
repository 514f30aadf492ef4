/*
 * Implements the SDK's IUiListener by logging every callback, including error code, message and
 * detail, at info level. It takes no other action and passes nothing back to the caller.
 */
package com.mivarex.discovery.common.util.thirdappshare

import com.blankj.utilcode.util.LogUtils
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

class TencentUiListener : IUiListener {

    override fun onError(error: UiError?) {
        LogUtils.i("onError ${error?.errorCode} ${error?.errorMessage} ${error?.errorDetail}")
    }

    override fun onComplete(response: Any?) {
        LogUtils.i("onComplete $response")
    }

    override fun onCancel() {
        LogUtils.i("onCancel")
    }

    override fun onWarning(code: Int) {
        LogUtils.i("onWarning $code")
    }

}
