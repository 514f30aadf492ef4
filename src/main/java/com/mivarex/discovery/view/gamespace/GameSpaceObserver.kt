package com.mivarex.discovery.view.gamespace

import com.mivarex.discovery.view.gamespace.bean.GameSpaceFollowResult
import com.mivarex.discovery.view.gamespace.bean.GameSpaceShareResult
import java.util.Observable
import java.util.Observer

/**
 * Routes results by argument type; arguments of any other type are silently ignored.
 */
abstract class GameSpaceObserver : Observer {

    /**
     * 当观察者对象通知变化时调用此方法
     *
     * @param o   the observable object.
     * @param arg an argument passed to the `notifyObservers`
     *            method.
     */
    override fun update(o: Observable?, arg: Any?) {
        when (arg) {
            is GameSpaceShareResult -> onShareResult(arg)
            is GameSpaceFollowResult -> onFollowResult(arg)
        }
    }

    /**
     * Both callbacks default to no-ops so subclasses override only what they need.
     */
    open fun onShareResult(result: GameSpaceShareResult?) {

    }

    open fun onFollowResult(result: GameSpaceFollowResult?) {

    }
}
