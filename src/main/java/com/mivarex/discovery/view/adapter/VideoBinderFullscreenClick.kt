/*
 * Switches the player into window fullscreen mode from the clicked image's context when invoked.
 */
package com.mivarex.discovery.view.adapter

import android.widget.ImageView

import com.mivarex.player.core.SharkVideoPlayer

private class VideoBinderFullscreenClick(private val player: SharkVideoPlayer) : (ImageView) -> Unit {
    override fun invoke(img: ImageView) {
        player.startWinFullscreen(img.context, false, true)
    }
}
