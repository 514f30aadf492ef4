/*
 * Function object that, given the tapped cover image, asks the held player to enter window
 * fullscreen using that view's context.
 */
package com.mivarex.discovery.view.adapter

import android.widget.ImageView
import com.mivarex.player.core.SharkVideoPlayer

internal class CoverFullscreenAction(
    private val player: SharkVideoPlayer
): (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        player.startWinFullscreen(view.context,false,true)


    }
}
