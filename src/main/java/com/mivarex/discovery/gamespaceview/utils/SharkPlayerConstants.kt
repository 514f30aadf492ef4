package com.mivarex.discovery.gamespaceview.utils

/**
 * The player's render and play modes as the game space views name them; the values are the
 * player module's.
 */
object SharkPlayerConstants {
    const val RENDER_MODE_ADJUST_RESOLUTION = com.mivarex.player.utils.SharkPlayerConstants.RENDER_MODE_ADJUST_RESOLUTION
    const val PLAY_MODE_NATURAL = com.mivarex.player.utils.SharkPlayerConstants.PLAY_MODE_NATURAL
    const val PLAY_MODE_PURE = com.mivarex.player.utils.SharkPlayerConstants.PLAY_MODE_PURE
}
