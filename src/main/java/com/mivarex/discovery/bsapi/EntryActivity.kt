/*
 * Receives the account SDK's authorization callback, turns it into a BSAcctInfo result, publishes
 * it through BSAcctOauthObservable and closes itself. onCreate starts a one-second timer first,
 * then makes sure the service's API object exists and hands it the launching intent, which leads
 * to onResp being called on this handler. If no response arrives within about ten seconds, the
 * timer publishes a failure result instead. onDestroy cancels the timer so no tick runs after the
 * activity is gone.
 */
package com.mivarex.discovery.bsapi

import android.app.Activity
import android.os.Bundle
import com.mivarex.bsaccount.oauthsdk.model.BaseReqCmd
import com.mivarex.bsaccount.oauthsdk.model.BaseRespCmd
import com.mivarex.bsaccount.oauthsdk.model.cmd.AuthCmd
import com.mivarex.bsaccount.oauthsdk.openapi.IBSAPICmdHandler
import com.mivarex.discovery.R
import com.mivarex.discovery.dataengine.model.ShareState
import com.mivarex.discovery.dataengine.model.mivarex.oauth.BSAcctInfo
import com.mivarex.discovery.dataengine.model.mivarex.oauth.BSAcctOauthObservable
import com.mivarex.discovery.dataengine.model.mivarex.oauth.BSAcctOauthService
import com.blankj.utilcode.util.LogUtils
import java.util.Timer
import java.util.TimerTask

class EntryActivity : Activity(), IBSAPICmdHandler {
    /**
     * Created lazily on first use; its ticks run on the Timer's own thread, not the main thread.
     */
    private val timeOutJob by lazy { Timer() }
    /**
     * Counts elapsed one-second ticks and is changed only from the timer thread.
     */
    private var timeOut = 0
    private fun startTimer(){
        // First tick after 1000 ms, then every 1000 ms, so the tenth tick arrives about ten
        // seconds after onCreate.
        timeOutJob.schedule(object : TimerTask() {
            override fun run() {
                timeOut += 1
                if(timeOut >= 10){
                    // An empty url and a null token mark the timeout, with the same message as the
                    // else branch in onResp.
                    val result = BSAcctInfo("", null, ShareState.OAUTH_FAIL, getString(R.string.user_oauth_fail))
                    LogUtils.i(result)
                    BSAcctOauthObservable.getInstance().setLoginResult(result)
                    finish()
                }
            }
        }, 1000, 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        timeOutJob.cancel()
    }

    override fun onReq(req: BaseReqCmd?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The timer starts before any API call, so a stalled hand-off still ends in a published
        // result.
        startTimer()
        // Registers only when no API object exists yet, so later launches reuse it.
        if (BSAcctOauthService.getInstance().mSharkApi == null) {
            BSAcctOauthService.getInstance().registerToSharkAcct(this)
        }
        // If mSharkApi is still null, the safe call skips handling and the timer's failure result
        // is the one published.
        BSAcctOauthService.getInstance().mSharkApi?.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseRespCmd?) {
        // Any response that is not an AuthCmd.Resp gives a null url and token, but still gets its
        // state from errCode.
        val authResp = resp as? AuthCmd.Resp
        val result = BSAcctInfo(
            authResp?.url,
            authResp?.token,
            when (resp?.errCode) {
                0 -> ShareState.COMPLETE
                -1 -> ShareState.OAUTH_CANCEL
                else -> ShareState.OAUTH_FAIL
            },
            when (resp?.errCode) {
                0 -> getString(R.string.user_oauth_success)
                -1 -> getString(R.string.user_cancel_oauth)
                else -> getString(R.string.user_oauth_fail)
            }
        )
        LogUtils.i(result)
        BSAcctOauthObservable.getInstance().setLoginResult(result)
        // finish leads to onDestroy, which cancels the pending timer.
        finish()
    }
}
