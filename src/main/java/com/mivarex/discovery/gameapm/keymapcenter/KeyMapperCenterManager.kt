/*
 * Binds to an external key-mapping service to ask whether a package runs in gamepad mode, and to
 * read trigger counts from it. requestGamePadMode stores the package, builds a ServiceConnection
 * and starts the bind. When the service connects, the callback receives the mode, and the binding
 * stays open only when the mode is off and apmSwitch is true, so getTriggerCount can keep using
 * remoteApi. getInstance gives out a weakly held singleton, and only when the service package is
 * installed.
 */
package com.mivarex.discovery.gameapm.keymapcenter

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.mivarex.keymapcenter.IKeyMapCenterInterface
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import java.lang.ref.WeakReference

class KeyMapperCenterManager private constructor() {
    private var mConnection: ServiceConnection? = null
    var remoteApi: IKeyMapCenterInterface? = null
    var mPkgName: String = ""

    fun requestGamePadMode(pkgName: String,apmSwitch: Boolean, block: (Boolean) -> Unit) {
        mPkgName = pkgName
        LogUtils.i("requestGamePadMode apmSwitch ${apmSwitch}")
        mConnection = object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName) {
                LogUtils.i("service Disconnected")
                remoteApi = null
                // Release the binding here so the system does not reconnect it later.
                unbindGamePad()
                // 服务断开时清理弱引用
                INSTANCE?.clear()
            }

            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                LogUtils.i("service connected")
                remoteApi = IKeyMapCenterInterface.Stub.asInterface(service)
                // A thrown remote call and a null remoteApi or null result all become false.
                val gamePadMode = runCatching {
                    remoteApi?.isGamepadMode(pkgName)
                }.getOrDefault(false)?: false
                LogUtils.i("gamePadMode ${gamePadMode}")
                block(gamePadMode)
                // For example, mode false with apmSwitch true keeps the binding; mode true, or
                // apmSwitch false, unbinds right after the callback.
                if (gamePadMode || !apmSwitch){
                    unbindGamePad()
                }
            }
        }

        val intent = Intent()
        intent.setPackage(KEYMAP_CENTER_PKG_NAME)
        intent.action = KEYMAP_CENTER_ACTION
        val context: Application = Utils.getApp()
        mConnection?.let { conn ->
            context.bindService(intent, conn, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Returns the released connection, or null when nothing was bound; clearing mConnection makes
     * a repeated call do nothing.
     */
    fun unbindGamePad(): ServiceConnection? = mConnection?.also { conn ->
        LogUtils.i("unbindGamePad")
        Utils.getApp().unbindService(conn)
        mConnection = null
    }

    companion object {
        private const val KEYMAP_CENTER_PKG_NAME = "com.mivarex.keymapcenter"
        private const val KEYMAP_CENTER_ACTION = "com.mivarex.keymapcenter.action.API_SERVICE"
        private const val HIDE_NOTCH_PKG_NAME = "com.mivarex.hidenotch"

        /**
         * Cleared on disconnect, so the next getInstance builds a fresh manager with an empty
         * package name and no remoteApi.
         */
        private var INSTANCE: WeakReference<KeyMapperCenterManager>? = null
        private val LOCK_OBJ = Any()

        fun getInstance(): KeyMapperCenterManager? {
            synchronized(LOCK_OBJ) {
                return if (AppUtils.isAppInstalled(KEYMAP_CENTER_PKG_NAME)) {
                    // The weak reference can be collected once no caller holds the manager, which
                    // also causes a new one to be created.
                    if (INSTANCE?.get() == null) {
                        INSTANCE = WeakReference(KeyMapperCenterManager())
                    }
                    INSTANCE?.get()
                } else {
                    null
                }
            }
        }

        // 懒加载 SUPPORT_HIDE_NOTCH_MODE
        val SUPPORT_HIDE_NOTCH_MODE: Boolean by lazy {
            // Checked once per process, so a later install or removal is not seen.
            AppUtils.isAppInstalled(HIDE_NOTCH_PKG_NAME)
        }
    }

    fun getTriggerCount(type: Int): Int {
        val count =
            runCatching {
                val triggerCount = remoteApi?.getMasterControlTriggerCount(type)
                LogUtils.i("remoteApi ${remoteApi} trigger22 ${type} count ${triggerCount}")
                triggerCount
            }.getOrNull() ?: -1
        return count
    }
}
