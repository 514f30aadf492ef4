package com.mivarex.discovery.dataengine.model.mivarex.oauth

import java.util.Observable
import java.util.Observer

abstract class BSAcctOauthObserver : Observer {

    override fun update(o: Observable?, arg: Any?) {
        when (arg) {
            is Boolean -> onBindBack(arg)
            else -> {
                // Any non-BSAcctInfo value, null included, reaches onLoginResult as null through
                // the safe cast.
                onLoginResult(arg as? BSAcctInfo)
            }
        }
    }

    open fun onLoginResult(result: BSAcctInfo?) {}

    open fun onBindBack(bindResult: Boolean) {}
}
