/*
 * Callback contract for a landscape player's host; four of its six methods receive the current
 * LandScapePlayer, while likeClick and playComplete take nothing.
 */
package com.mivarex.discovery.view.adapter

import com.mivarex.player.core.LandScapePlayer

interface ILandscapePlay {
    fun singleTopClick(currentPlayer: LandScapePlayer)
    fun likeClick()
    fun clickFirstPlay(currentPlayer: LandScapePlayer)
    fun playTenSeconds(currentPlayer: LandScapePlayer)
    fun playTwoSeconds(currentPlayer: LandScapePlayer)
    fun playComplete()
}
