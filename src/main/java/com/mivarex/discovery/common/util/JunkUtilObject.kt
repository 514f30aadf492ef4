package com.mivarex.discovery.common.util

import com.google.gson.Gson

/**
 * The `JunkUtil.x` name callers use. Only the member the database layer calls so far.
 */
object JunkUtil {
    private val gson: Gson by lazy { Gson() }

    @JvmStatic
    fun getSGson(): Gson = gson
}
