/*
 * Gson model whose Icons array becomes a list of GameInfoDto entries, empty when the key is
 * absent.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

data class GameInfosResponseDto(
    @SerializedName("Icons")
    var icons: List<GameInfoDto> = listOf()
) {
    /**
     * All-default parameters give Kotlin a no-arg constructor, so Gson keeps these defaults for
     * absent keys; an explicit JSON null still yields null.
     */
    data class GameInfoDto(
        @SerializedName("ID")
        var iD: Int = 0,
        @SerializedName("Game")
        var game: String? = "",
        @SerializedName("GameName")
        var gameName: String? = "",
        @SerializedName("Icon")
        var icon: String? = "",
        @SerializedName("CreatedAt")
        var createdAt: String? = ""
    )
}
