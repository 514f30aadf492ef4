/*
 * Holds an account's login credentials and display profile, each defaulting to an empty string;
 * nickName and avatar do not affect validity.
 */
package com.mivarex.discovery.dataengine.protocol.account

data class AcctProfileDo(
    var sharkId: String? = "",
    var sharkToken: String? = "",
    var nickName: String? = "",
    var unionId: String? = "",
    var avatar: String? = ""

) {
    fun isNullOrEmpty(): Boolean {
        //sharkId、sharkToken、unionId 任一为空即视为无效
        return sharkId.isNullOrEmpty() || sharkToken.isNullOrEmpty()|| unionId.isNullOrEmpty()
    }
}
