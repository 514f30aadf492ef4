/*
 * Asks an external key-map service, reached by package name and action, whether a given package is
 * in gamepad mode, and passes the answer to a callback. Each request binds with the application
 * context, queries once through the AIDL interface when connected, and then unbinds. The
 * connection is kept in mConnection so unbindGamePad can release it early. Callers get the manager
 * through instance, which returns null when the service app is not installed and otherwise reuses
 * a weakly held object.
 */
package com.mivarex.discovery.record.apiimpl.keymapcenter

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.mivarex.keymapcenter.IKeyMapCenterInterface
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import java.lang.ref.WeakReference
import org.jetbrains.anko.attempt

class KeyMapperCenterManager private constructor() {

    private var mConnection: ServiceConnection? = null

    /**
     * The answer arrives asynchronously on connection, and any failed query is reported as false.
     */
    fun requestGamePadMode(pkgName: String, block: (Boolean) -> Unit) {
        // Each call replaces the stored connection. onServiceDisconnected clears whatever
        // mConnection holds when it runs; onServiceConnected unbinds this connection itself.
        mConnection = object : ServiceConnection {
            var remoteApi: IKeyMapCenterInterface? =null
            override fun onServiceDisconnected(name: ComponentName) {
                remoteApi = null
                mConnection = null
                instanceRef?.clear()
            }

            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                remoteApi = IKeyMapCenterInterface.Stub.asInterface(service)
                // attempt catches anything the remote call throws, so a dead binder or a null
                // remoteApi both leave result.value null, and that becomes false on the next line.
                val result = attempt { remoteApi?.isGamepadMode(pkgName) }
                block.invoke(result.value ?: false)
                // One-shot query: release the binding once the answer is delivered
                val self = this
                // Binding was done with the application context, so unbinding must use the same
                // context.
                Utils.getApp().run {
                    self.let {
                        unbindService(it)
                        // The identity check keeps a newer connection, stored by a later call,
                        // from being cleared by this one.
                        if (mConnection === it) mConnection =null
                    }
                }
                
            }

        }
        val intent = Intent().apply {
            setPackage(KEYMAP_CENTER_PKG_NAME)
            action = KEYMAP_CENTER_ACTION
        }
        val app = Utils.getApp()
        mConnection?.let {
            app.bindService(intent, it, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Returns the connection that was unbound, or null when nothing was bound.
     */
    fun unbindGamePad() = mConnection?.also {
        Utils.getApp().unbindService(it)
        mConnection = null
    }


    companion object {
        private var instanceRef: WeakReference<KeyMapperCenterManager>? = null
        private val lockObj = Object()

        private const val KEYMAP_CENTER_PKG_NAME = "com.mivarex.keymapcenter"
        private const val HIDE_NOTCH_PKG_NAME = "com.mivarex.hidenotch"
        private const val KEYMAP_CENTER_ACTION = "com.mivarex.keymapcenter.action.API_SERVICE"
        /**
         * Computed once on first access, so installing or removing that app later is not seen.
         */
        val SUPPORT_HIDE_NOTCH_MODE by lazy {
            AppUtils.isAppInstalled(HIDE_NOTCH_PKG_NAME)
        }


        // Null when the key map center app is not installed
        val instance: KeyMapperCenterManager?
            get() = synchronized(lockObj) {
                // The install check runs on every access, unlike SUPPORT_HIDE_NOTCH_MODE.
                val shouldApply = AppUtils.isAppInstalled(KEYMAP_CENTER_PKG_NAME)
                if (shouldApply) {
                    // The weak reference may already be cleared by garbage collection or by
                    // onServiceDisconnected; a fresh manager is then created.
                    if (instanceRef?.get() == null) {
                        instanceRef = WeakReference(KeyMapperCenterManager())
                    }
                    instanceRef?.get()
                } else {
                    null
                }
            }
    }
}
