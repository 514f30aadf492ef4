/*
 * Reacts to account broadcasts by their action. A logout clears the session through GlobalVM. A
 * successful bind result is saved to the "discovery" preferences, passed to BSAcctOauthObservable
 * and closes GuideToBindXiaomiActivity. The login action is matched but triggers no work.
 */
package com.mivarex.discovery.job.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.mivarex.discovery.dataengine.model.mivarex.oauth.BSAcctOauthObservable
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.view.activity.GuideToBindXiaomiActivity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils

class SystemBsAccBR : BroadcastReceiver() {

    /**
     * Both fields are lazy, so the preferences and the view model are looked up only when an
     * action first needs them.
     */
    private val mSp by lazy { SPUtils.getInstance("discovery") }
    private val mGlobalVM by lazy { GlobalVM.getInstance() }

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.i("action ${intent?.action}")
        when (intent?.action) {
            LOGIN_OK -> {
            }
            LOGOUT -> {
                mGlobalVM.loginOut()
            }
            ACCOUNT_BOUND -> {
                // A missing extra reads as false, so nothing is stored, flagged or closed unless
                // the sender explicitly sent true.
                val result = intent.getBooleanExtra(RES_KEY_BIND_XIAOMI, false)
                LogUtils.i("bind xiaomi result $result")
                if (result) {
                    mSp.put("xiaomi_bind_state", true)
                    BSAcctOauthObservable.getInstance().setJumpToBind(true)
                    ActivityUtils.finishActivity(GuideToBindXiaomiActivity::class.java)
                }
            }
        }

    }

    companion object {
        const val LOGIN_OK = "com.mivarex.bsaccount.broadcast.ACTION.LOGIN_OK"
        const val LOGOUT = "com.mivarex.bsaccount.broadcast.ACTION.LOGOUT"
        const val ACCOUNT_BOUND = "com.mivarex.bsaccount.broadcast.ACTION.BIND_XIAOMI"
        const val RES_KEY_BIND_XIAOMI = "response_bind_xiaomi"
    }
}
