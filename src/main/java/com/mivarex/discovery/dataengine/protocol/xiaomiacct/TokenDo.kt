/*
 * Creates a token object through the given class and copies eight fields from the OAuth result
 * into it; a null receiver leaves every field null.
 */
package com.mivarex.discovery.dataengine.protocol.xiaomiacct

import com.xiaomi.account.openauth.XiaomiOAuthResults

@Throws(IllegalAccessException::class, InstantiationException::class)
fun XiaomiOAuthResults?.convert(tokenClazz : Class<XiaomiAcctTokenDo>) : XiaomiAcctTokenDo{
    // Reflective creation needs a no-argument constructor.
    val xatd = tokenClazz.newInstance()!!
    xatd.accessToken = this?.accessToken
    xatd.expiresIn = this?.expiresIn
    xatd.scopes = this?.scopes
    xatd.state = this?.state
    xatd.tokenType = this?.tokenType
    xatd.macKey = this?.macKey
    xatd.macAlgorithm = this?.macAlgorithm
    xatd.code = this?.code
    return xatd
}
