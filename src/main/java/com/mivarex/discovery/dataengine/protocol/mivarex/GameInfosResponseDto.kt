/*
 * Gson response model holding game entries under the key Icons, each with an integer ID and string
 * Game, GameName, Icon and CreatedAt fields.
 */
package com.mivarex.discovery.dataengine.protocol.mivarex

import com.google.gson.annotations.SerializedName

data class GameInfosResponseDto(
    @SerializedName("Icons")
    var icons: List<GameInfoDto> = emptyList()
) {
    /**
     * Missing keys keep their defaults, but an explicit JSON null sets the nullable strings to
     * null.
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
