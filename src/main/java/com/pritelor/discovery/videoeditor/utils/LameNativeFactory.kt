/*
 * Zero-argument function object that constructs a new LameNative on every call.
 */
package com.pritelor.discovery.videoeditor.utils

import com.mivarex.discovery.lamemp3lib.LameNative

private object LameNativeFactory : () -> LameNative {
    override fun invoke() = LameNative()
}
