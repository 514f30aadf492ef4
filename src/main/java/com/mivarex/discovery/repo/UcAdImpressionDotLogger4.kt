/*
 * Logs the URL and the boolean result through LogUtils at info level, the same way the other
 * logger object does.
 */
package com.mivarex.discovery.repo

import com.blankj.utilcode.util.LogUtils

internal object UcAdImpressionDotLogger4 : (String, Boolean) -> Unit {

    override fun invoke(url: String, result: Boolean) {
        LogUtils.i("dotUrl:$url", "dotResult:$result")
    }
}
