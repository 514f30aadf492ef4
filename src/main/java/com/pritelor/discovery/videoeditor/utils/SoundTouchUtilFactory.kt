/*
 * Zero-argument function object that returns SoundTouchUtil.getInstance() each time it is invoked.
 */
package com.pritelor.discovery.videoeditor.utils

import com.mivarex.discovery.soundtouch.SoundTouchUtil

private object SoundTouchUtilFactory : () -> SoundTouchUtil {
    override fun invoke() = SoundTouchUtil.getInstance()
}
