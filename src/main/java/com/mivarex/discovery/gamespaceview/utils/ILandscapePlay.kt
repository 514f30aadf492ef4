/*
 * Callbacks for landscape playback: two- and ten-second milestones, completion, clicks and likes.
 * Most receive the current LandScapePlayer, and singleTopClick's may be null.
 */
package com.mivarex.discovery.gamespaceview.utils

import com.mivarex.player.core.LandScapePlayer

interface ILandscapePlay {
    fun playTwoSeconds(currentPlayer: LandScapePlayer)
    fun playTenSeconds(currentPlayer: LandScapePlayer)
    fun playComplete()
    fun clickFirstPlay(currentPlayer: LandScapePlayer)
    fun singleTopClick(currentPlayer: LandScapePlayer?)
    fun likeClick()
}
