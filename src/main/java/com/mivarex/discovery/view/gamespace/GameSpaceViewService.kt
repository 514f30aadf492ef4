/*
 * Bound service that exposes the shared GameSpaceHelper to clients: binding initialises the helper
 * with the application context and returns its overlay callback as the binder, and unbinding is
 * forwarded to the helper.
 */
package com.mivarex.discovery.view.gamespace

import android.app.Service
import android.content.Intent
import android.os.IBinder

import com.blankj.utilcode.util.LogUtils

/**
 * App内预览游戏空间的Service
 */

class GameSpaceViewService : Service() {

    private val TAG = "GameSpaceViewService"

    override fun onBind(intent: Intent?): IBinder {
        LogUtils.d(TAG, "onBind")
        GameSpaceHelper.getInstance().initHelper(applicationContext)
        // The callback object is handed to clients as the binder, so it must implement IBinder or
        // this cast throws.
        return GameSpaceHelper.getInstance().windowOverlayCallback as IBinder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        LogUtils.d(TAG, "onUnbind")
        GameSpaceHelper.getInstance().onUnbind()
        return super.onUnbind(intent)
    }
}
