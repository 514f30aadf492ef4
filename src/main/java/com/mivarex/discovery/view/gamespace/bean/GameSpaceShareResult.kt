/*
 * Mutable pair of a video id and a favourite flag for it.
 */
package com.mivarex.discovery.view.gamespace.bean

data class GameSpaceShareResult(
    var isFav: Boolean,
    var videoId: Long
)
