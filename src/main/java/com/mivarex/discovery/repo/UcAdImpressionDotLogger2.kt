/*
 * Logs the URL and the boolean result it is called with at info level and does nothing else.
 */
package com.mivarex.discovery.repo

import com.blankj.utilcode.util.LogUtils

internal object UcAdImpressionDotLogger2 : (String, Boolean) -> Unit {

    override fun invoke(url: String, result: Boolean) {
        LogUtils.i("dotUrl:$url", "dotResult:$result")
    }
}
