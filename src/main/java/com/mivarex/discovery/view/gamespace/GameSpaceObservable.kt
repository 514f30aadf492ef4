/*
 * A process-wide java.util.Observable that broadcasts share and follow results to its observers;
 * each setter calls setChanged first because notifyObservers does nothing unless that flag is set.
 * The single instance is created lazily and read under a lock.
 */
package com.mivarex.discovery.view.gamespace

import com.mivarex.discovery.view.gamespace.bean.GameSpaceFollowResult
import com.mivarex.discovery.view.gamespace.bean.GameSpaceShareResult
import java.util.Observable

class GameSpaceObservable private constructor() : Observable() {

    fun setShareResult(result: GameSpaceShareResult) {
        setChanged()
        notifyObservers(result)
    }

    fun setFollowResult(result: GameSpaceFollowResult) {
        setChanged()
        notifyObservers(result)
    }

    companion object {
        private val LOCK_OBJ = Any()
        private val gameSpaceObservable: GameSpaceObservable by lazy {
            GameSpaceObservable()
        }

        val instance: GameSpaceObservable @JvmName("instanceValue") get() = synchronized(LOCK_OBJ) { gameSpaceObservable }

        fun getInstance() = instance
    }
}
