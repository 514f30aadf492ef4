package com.mivarex.discovery.common.util.thirdappshare

import com.blankj.utilcode.util.LogUtils
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

/**
 * Each callback is only logged, and no result is passed on.
 */
class TencentUiListener : IUiListener {

    override fun onError(p0: UiError?) {
        LogUtils.i("onError ${p0?.errorCode} ${p0?.errorMessage} ${p0?.errorDetail}")
    }

    override fun onComplete(p0: Any?) {
        LogUtils.i("onComplete $p0")
    }

    override fun onCancel() {
        LogUtils.i("onCancel")
    }

    override fun onWarning(p0: Int) {
        LogUtils.i("onWarning $p0")
    }

}
