/*
 * Sends each OkHttp logging line to LogUtils, which formats it as JSON at debug level.
 */
package com.mivarex.discovery.dataengine.model.mivarex.server

import com.blankj.utilcode.util.LogUtils

import okhttp3.logging.HttpLoggingInterceptor

internal object JsonLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        LogUtils.json(LogUtils.D, message)
    }
}
