/*
 * Watches the interface_performance_limit setting with one ContentObserver and reports its boolean
 * value to a single listener. register replaces any earlier observer, registers the new one for
 * the setting's URI, and then attaches the listener, which is called at once with the current
 * value. onChange then reports only real changes. The companion holds the observer only through a
 * WeakReference, which unregister uses to detach both the listener and the observer.
 */
package com.mivarex.discovery.record.provider

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler

import com.mivarex.gamedock.GameDockManager
import com.blankj.utilcode.util.Utils

import java.lang.ref.WeakReference

class GameDockSwitchObserver private constructor(handler: Handler) : ContentObserver(handler) {
    companion object {
        private var mHostRef: WeakReference<GameDockSwitchObserver>? = null

        /**
         * If GameDockManager returns no URI, nothing is registered and the listener is never
         * attached or called.
         */
        fun register(handler: Handler, listener: (Boolean) -> Unit) {
            unregister()
            GameDockSwitchObserver(handler).also { observer ->
                mHostRef = WeakReference(observer)
                Utils.getApp().contentResolver.run {
                    observer.mUri?.also {
                        registerContentObserver(it, false, observer)
                        mHostRef?.get()?.registerRoastModeListener(listener)
                    }
                }
            }
        }

        fun unregister() {
            mHostRef?.run {
                get()?.run {
                    registerRoastModeListener(null)
                    Utils.getApp().contentResolver.unregisterContentObserver(this)
                    mHostRef?.clear()
                }
            }
        }
    }

    private var mRoastModeListener: ((Boolean) -> Unit)? = null
    private val mUri: Uri? by lazy {
        GameDockManager.getUriFor("interface_performance_limit")
    }
    private var mLastRoastModeState: Boolean = false

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val currentRoastModeState: Boolean = GameDockManager.getBoolean("interface_performance_limit", false)
        // Change notifications that carry an unchanged value are dropped.
        // registerRoastModeListener sets the first value this check compares against.
        if (mLastRoastModeState == currentRoastModeState) {
            return
        }
        mLastRoastModeState = currentRoastModeState
        mRoastModeListener?.invoke(currentRoastModeState)
    }

    fun registerRoastModeListener(listener: ((Boolean) -> Unit)?) {
        mRoastModeListener = listener
        // Passing null only detaches the listener. A non-null listener receives the current value
        // at once, and that value becomes the baseline for onChange.
        if (listener == null) {
            return
        }
        mLastRoastModeState = GameDockManager.getBoolean("interface_performance_limit", false)
        mRoastModeListener?.invoke(mLastRoastModeState)
    }
}
