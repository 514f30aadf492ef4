/*
 * Declares the player operations AudioPlay implements: local or network source, looping, volume,
 * pause and release.
 */
package com.pritelor.discovery.videoeditor.utils.audio

interface AudioPlayImpl {
    /**
     * 设置本地未见的路径，文件路径name才可以获取到文件
     */
    fun setLocalAudio(url: String)
    /**
     * 设置网络音频文件的路径地址
     */
    fun setNetWorkAudio(url: String)

    fun setIsLoop(isLoop: Boolean)

    fun setVolume(volume:Float)

    fun pause()

    fun release()
}
