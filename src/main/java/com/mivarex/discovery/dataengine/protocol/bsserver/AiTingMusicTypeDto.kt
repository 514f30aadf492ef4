/*
 * Gson-mapped bodies for listing music categories: Request pages with Length 100 and Offset 0 by
 * default, and each Response pairs a CategoryID with its name.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

sealed class AiTingMusicTypeDto {
    data class Response(
        @SerializedName("CategoryID") var categoryID: String? = null,
        @SerializedName("Name") var name: String = ""
    ) : AiTingMusicTypeDto()

    data class Request(
        @SerializedName("Length") var length: Int = 100,
        @SerializedName("Offset") var offset: Int = 0,
        @SerializedName("Version") var version: Int = 1
    ) : AiTingMusicTypeDto()
}
