/*
 * Gson-mapped shapes for the account-profile call. A request carries an OAuth code and a device
 * ID, and a response holds two credentials plus a nested profile. JSON keys come from the
 * SerializedName annotations, so Kotlin property names can be renamed without changing the wire
 * format.
 */
package com.mivarex.discovery.dataengine.protocol.bsserver

import com.google.gson.annotations.SerializedName

/**
 * Sealed, so subclasses must be declared in this package and module.
 */
sealed class BsAcctProfileDto {

    /**
     * 获取用户信息 request
     * @param oauthCode {String} 通过code获取access_token
     */
    data class Request(
        @SerializedName("Code")
        var oauthCode: String? = "",
        @SerializedName("DeviceID")
        var deviceID: String
    )


    /**
     * 获取用户信息 response
     * @param sharkId {String} 黑鲨ID
     * @param sharkToken {String} 黑鲨内容云登录凭证
     * @param profile {AcctProfile} 用户信息
     */
    data class Response(
        @SerializedName("SharkID")
        var sharkId: String? = "",
        @SerializedName("SharkToken")
        var sharkToken: String? = "",
        @SerializedName("Profile")
        var profile: AcctProfile? = null
    ) : BsAcctProfileDto() {

        /**
         * True when any of sharkId, sharkToken or profile's unionId is null or empty. A null
         * profile makes profile?.unionId null, so it counts as missing: sharkId "a", sharkToken
         * "b", profile null gives true.
         */
        fun isNullOrEmpty(): Boolean = sharkId.isNullOrEmpty()
                || sharkToken.isNullOrEmpty()
                || profile?.unionId.isNullOrEmpty()

    }

    /**
     * 用户信息
     */
    data class AcctProfile(
        @SerializedName("Nickname")
        var nickName: String? = "",
        @SerializedName("UnionId")
        var unionId: String? = "",
        @SerializedName("Avatar")
        var avatar: String? = ""
    )
}
