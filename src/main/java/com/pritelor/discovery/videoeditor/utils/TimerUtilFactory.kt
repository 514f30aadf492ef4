/*
 * Zero-argument function object that constructs a new TimerUtil on every call.
 */
package com.pritelor.discovery.videoeditor.utils

private object TimerUtilFactory : () -> TimerUtil {
    override fun invoke() = TimerUtil()
}
