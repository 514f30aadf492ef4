/*
 * Declares source, volume, looping, pause and release operations that AudioPlay implements.
 */
package com.pritelor.discover_videoeditor.util.audio

interface AudioPlayImpl {
    fun setLocalAudio(url: String)
    fun setNetWorkAudio(url: String)
    fun setVolume(volume: Float)
    fun pause()
    fun release()
    fun setIsLoop(isLoop: Boolean)
}
