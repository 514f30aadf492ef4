/*
 * Holds the outcome of an account OAuth login: an optional url and token, a ShareState and a
 * message.
 */
package com.mivarex.discovery.dataengine.model.mivarex.oauth

import com.mivarex.discovery.dataengine.model.ShareState

data class BSAcctInfo(val url: String?,
                      val token: String?,
                      val state: ShareState,
                      val message: String)
