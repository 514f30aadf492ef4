package com.mivarex.player.core

import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test stand-in for LiteAV's VOD player (its native libraries don't load under Robolectric): it
 * keeps the URL it was given and whether it plays; nothing is decoded, so time stays at 0.
 */
@Implements(TXVodPlayer::class)
class ShadowTXVodPlayer {
    var url: String? = null
    var playing = false
    private var autoPlay = true

    @Implementation
    fun setAutoPlay(auto: Boolean) {
        autoPlay = auto
    }

    @Implementation
    fun startPlay(url: String?): Int {
        this.url = url
        playing = autoPlay
        return 0
    }

    @Implementation
    fun stopPlay(clearLastFrame: Boolean): Int {
        playing = false
        return 0
    }

    @Implementation
    fun isPlaying() = playing

    @Implementation
    fun pause() {
        playing = false
    }

    @Implementation
    fun resume() {
        playing = url != null
    }

    @Implementation
    fun seek(time: Int) {
    }

    @Implementation
    fun getCurrentPlaybackTime() = 0f

    @Implementation
    fun getDuration() = 0f

    @Implementation
    fun setConfig(config: TXVodPlayConfig?) {
    }

    @Implementation
    fun setRenderMode(mode: Int) {
    }

    @Implementation
    fun setVodListener(listener: ITXVodPlayListener?) {
    }

    @Implementation
    fun setPlayerView(view: TXCloudVideoView?) {
    }
}
