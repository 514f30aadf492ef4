/*
 * Zero-argument function object that returns AudioPlayManager.getInstance() each time it is
 * invoked.
 */
package com.pritelor.discovery.videoeditor.utils

import com.pritelor.discovery.videoeditor.utils.audio.AudioPlayManager

private object AudioPlayManagerFactory : () -> AudioPlayManager {
    override fun invoke() = AudioPlayManager.getInstance()
}
