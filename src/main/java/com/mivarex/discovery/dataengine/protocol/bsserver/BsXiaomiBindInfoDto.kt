package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

/**
 * Response.token has no SerializedName, so Gson maps it by its field name "token" rather than a
 * capitalized key.
 */
sealed class BsXiaomiBindInfoDto {
    /**
     * 获取绑定小米ID信息 request
     * @param oauthCode 小米的oauth code
     */
    data class Request(
        @SerializedName("Code")
        val oauthCode: String?
    ): BsXiaomiBindInfoDto()

    /**
     * 获取绑定小米ID信息 response
     * @param status {Int} 是否绑定成功
     */
    data class Response(
        @SerializedName("Status")
        val status: Int,
        var token: String?
    ): BsXiaomiBindInfoDto()
}
