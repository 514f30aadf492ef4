package com.mivarex.player.core

import com.tencent.rtmp.TXVodPlayer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test stand-in for the entry into LiteAV's native playback (its libraries don't load under
 * Robolectric): startPlay takes the URL without decoding it; the rest of TXVodPlayer runs as is.
 */
@Implements(TXVodPlayer::class)
class ShadowTXVodPlayer {
    @Implementation
    fun startPlay(url: String?): Int = 0
}
