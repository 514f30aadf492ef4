/*
 * Mutable holder for one OAuth token result; every field defaults to null, so a no-argument
 * constructor exists.
 */
package com.mivarex.discovery.dataengine.protocol.xiaomiacct

data class XiaomiAcctTokenDo(
    var accessToken : String? = null,
    var expiresIn : String? = null,
    var scopes : String?= null,
    var state : String? = null,
    var tokenType : String? = null,
    var macKey : String?= null,
    var macAlgorithm : String?= null,
    var code : String?=null
)
