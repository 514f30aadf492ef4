/*
 * Generic Gson envelope for server replies, pairing a status code and optional message with a
 * typed payload.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

data class CommonResponseDto<T>(
        @SerializedName("Code") var code: Int = -1,
        @SerializedName("Message") var msg: String? = null,
        @SerializedName("Data") var data: T? = null
)
