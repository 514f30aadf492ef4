/*
 * Adapts a click callback that takes a position and a sticker into one taking only the sticker;
 * nothing happens when stickerClick is null.
 */
package com.mivarex.discovery.view.widget

import com.pritelor.discovery.videoeditor.view.sticker.VideoStickerInfo

internal class StickerMenuClick(
    val stickerClick: ((VideoStickerInfo) -> Unit)?
) : (Int, VideoStickerInfo) -> Unit {
    override fun invoke(pos: Int, data: VideoStickerInfo) {
        stickerClick?.invoke(data)
    }
}
