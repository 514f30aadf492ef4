/*
 * Runs a two-step sign-in: the account SDK's authorize call supplies an OAuth code, then the code
 * and a device ID are sent to the backend in exchange for a profile. Both methods return RxJava
 * Observables that move their mapping steps onto the io scheduler. Both turn a failed or empty
 * result into a SharkApiException with state OAUTH_FAIL, so callers can chain requestOauthCode
 * into requestProfileFromServer behind one error handler.
 */
package com.mivarex.discovery.dataengine.model.xiaomi

import android.app.Activity
import com.mivarex.discovery.dataengine.R
import com.mivarex.discovery.dataengine.model.Configs
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.ShareState
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.protocol.bsserver.AcctProfileDto
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.xiaomi.account.openauth.XiaomiOAuthorize
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class AcctOauthService private constructor() {

    companion object {

        private val LOCK_OBJ = Object()

        /**
         * Hands out the single instance; the first call builds it through the lazy delegate below.
         */
        fun getInstance() = synchronized(LOCK_OBJ) {
            sService
        }

        private val sService: AcctOauthService by lazy {
            AcctOauthService()
        }
    }

    init {
        LogUtils.i(AcctOauthService::class.java.simpleName + " has been instantiated")
    }

    fun requestOauthCode(act: Activity?): Observable<String> {
        LogUtils.i()
        // Observable.just takes an already-built value, so the authorize call starts on the
        // caller's thread as soon as this method runs; only reading its result happens on the io
        // scheduler. A null act falls back to the top activity.
        return Observable.just(
            XiaomiOAuthorize()
                .setAppId(0L /* Xiaomi app id placeholder */)
                .setRedirectUrl("http://app.example/V1/Sharktime/Web/MiLogin")
                .setSkipConfirm(false)
                .setScope(Configs.XiaomiConfig.SCOPE_OAUTH_ARRAY)
                .startGetOAuthCode(act ?: ActivityUtils.getTopActivity())
        )
            .observeOn(Schedulers.io())
            .map {
                it.result
            }
            .map {
                // An error flag or a null or blank code both count as failure, so subscribers only
                // ever receive a non-empty code.
                if (it.hasError() || it.code.isNullOrEmpty())
                    throw RespThrowable.SharkApiException(ShareState.OAUTH_FAIL, Utils.getApp().getString(R.string.sharktime_share_xiaomi_oauth_fail))
                return@map it.code
            }
    }

    fun requestProfileFromServer(code: String, deviceID: String): Observable<AcctProfileDto.Response> {
        LogUtils.i()
        return BsVideoService.getInstance()
            .getAcctProfile(AcctProfileDto.Request(code, deviceID))
            .observeOn(Schedulers.io())
            .map {
                // Rejects responses missing any of id, token or union id, so downstream code can
                // rely on all three being present.
                if (it.isNullOrEmpty())
                    throw RespThrowable.SharkApiException(ShareState.OAUTH_FAIL, Utils.getApp().getString(R.string.sharktime_share_xiaomi_oauth_fail))
                return@map it
            }
    }
}
