/*
 * Gson request and response bodies for the profile lookup; each SerializedName value is the JSON
 * key, so renaming a Kotlin property leaves the wire format unchanged.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

/**
 * 获取用户信息
 **/
sealed class AcctProfileDto {

    data class Request(
        @SerializedName(value = "Code")
        var oauthCode: String? = "",
        @SerializedName("DeviceID")
        var deviceID: String
    ) : AcctProfileDto()

    data class Response(
        @SerializedName(value = "SharkID")
        var sharkId: String? = "",
        @SerializedName(value = "SharkToken")
        var sharkToken: String? = "",
        @SerializedName(value = "Profile")
        var profile: AcctProfile? = null
    ) : AcctProfileDto() {
        fun isNullOrEmpty(): Boolean {
            // A null profile also counts as empty, because profile?.unionId then yields null.
            return sharkId.isNullOrEmpty() || sharkToken.isNullOrEmpty() || profile?.unionId.isNullOrEmpty()
        }
    }

    data class AcctProfile(
        @SerializedName(value = "Nickname")
        var nickName: String? = "",
        @SerializedName(value = "UnionId")
        var unionId: String? = "",
        @SerializedName(value = "Avatar")
        var avatar: String? = ""
    )
}
