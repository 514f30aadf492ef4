/*
 * Error callback for like reports: a non-null error shows a short toast with its message.
 */
package com.mivarex.discovery.view.adapter

import com.mivarex.discovery.dataengine.model.RespThrowable
import com.blankj.utilcode.util.ToastUtils

internal val ReportLikeErrorToast: (RespThrowable?) -> Unit = {
    if (it != null){
        ToastUtils.showShort("reportLike error:${it.message}")
    }
}
