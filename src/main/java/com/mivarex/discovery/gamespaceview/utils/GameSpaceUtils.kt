/*
 * Network helpers. One checks connectivity and can toast when the device is offline. The other
 * keeps a single app-wide connectivity-change receiver in mNetworkChangeBR. Binding registers a
 * receiver only when none is held, so later observers are ignored until
 * removeNetworkChangeListener unregisters the receiver and clears the field.
 */
package com.mivarex.discovery.gamespaceview.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.mivarex.discovery.gamespaceview.R
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils

object GameSpaceUtils {

    /**
     * showToast defaults to true, so callers get the toast unless they pass false; the connection
     * state is returned either way.
     */
    fun isNetWorkEnable(showToast: Boolean = true): Boolean {
        val result = NetworkUtils.isConnected()
        if (showToast&&!result) {
            ToastUtils.showLong(R.string.game_space_common_network_disable)
        }
        return result
    }

    private var mNetworkChangeBR: BroadcastReceiver? = null

    fun bindNetworkChangeListener(observer: () -> Unit) {
        if (mNetworkChangeBR == null) {
            mNetworkChangeBR = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // The observer fires for every non-null intent with the filtered action and is
                    // not told the new state.
                    intent?.let {
                        observer()
                    }
                }
            }
            Utils.getApp().registerReceiver(
                mNetworkChangeBR,
                IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            )
        }
    }

    fun removeNetworkChangeListener() {
        runCatching {
            // If the receiver isn't registered, unregisterReceiver throws. The exception is
            // printed and the field keeps its old value.
            Utils.getApp().unregisterReceiver(mNetworkChangeBR)
            mNetworkChangeBR = null
        }.onFailure {
            it.printStackTrace()
        }
    }

}
