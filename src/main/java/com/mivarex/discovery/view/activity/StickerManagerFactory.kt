package com.mivarex.discovery.view.activity

import com.pritelor.discovery.videoeditor.view.sticker.StickerManager

/**
 * Creates a new StickerManager each time it is invoked, caching nothing.
 */
object StickerManagerFactory : Function0<StickerManager> {
    override fun invoke(): StickerManager {
        return StickerManager()
    }
}
