/*
 * Is a single java.util.Observable for the whole process that sends either an account login result
 * or a bind flag to every registered observer.
 */
package com.mivarex.discovery.dataengine.model.mivarex.oauth

import java.util.Observable

class BSAcctOauthObservable private constructor() : Observable() {

    fun setLoginResult(result: BSAcctInfo?) {
        // Without setChanged, notifyObservers returns without calling any observer.
        setChanged()
        notifyObservers(result)
    }

    fun setJumpToBind(jumpToBind: Boolean?) {
        setChanged()
        notifyObservers(jumpToBind)
    }
    companion object {
        private val bsAcctOauthObservable: BSAcctOauthObservable by lazy { BSAcctOauthObservable() }
        private val LOCK_OBJ = Object()

        @get:JvmName("instance")
        val instance: BSAcctOauthObservable
            get() {
                synchronized(LOCK_OBJ) {
                    return bsAcctOauthObservable
                }
            }

        fun getInstance() = instance
    }
}
