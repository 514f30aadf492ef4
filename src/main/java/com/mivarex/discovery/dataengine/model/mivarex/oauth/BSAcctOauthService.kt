/*
 * Drives an account login through the BSAccount SDK and the server calls around a linked xiaomi
 * account. The login and bind pages answer asynchronously, so doLoginReq and
 * requestBsBindXiaoMiActivity each send a request, then wrap a one-shot observer on the shared
 * BSAcctOauthObservable into an Observable. The other methods map server responses:
 * requestBsBindXiaoMiInfo yields a response whose token feeds requestBsBindXiaoMiActivity, and
 * that method's Pair output matches the input of requestProfileFromServer. The SDK handle
 * mSharkApi is created lazily and dropped after a successful login.
 */
package com.mivarex.discovery.dataengine.model.mivarex.oauth

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.mivarex.bsaccount.oauthsdk.model.BSApiConfig
import com.mivarex.bsaccount.oauthsdk.model.cmd.AuthCmd
import com.mivarex.bsaccount.oauthsdk.openapi.BSAccountApiFactory
import com.mivarex.bsaccount.oauthsdk.openapi.IBSAPI
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.R
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.ShareState
import com.mivarex.discovery.dataengine.model.mivarex.server.BsVideoService
import com.mivarex.discovery.dataengine.protocol.bsserver.BsAcctProfileDto
import com.mivarex.discovery.dataengine.protocol.bsserver.BsXiaomiBindInfoDto
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.jetbrains.anko.attempt

/**
 * Sends the oauth login and bind commands to the BSAccount, which reports the results back.
 */
class BSAcctOauthService private constructor() {
    /**
     * Preferences store named "discovery", read and written by the bind methods and created on
     * first use.
     */
    private val mSp by lazy { SPUtils.getInstance("discovery") }
    /**
     * Null until registerToSharkAcct runs, and reset to null after a successful login, so the next
     * login registers again.
     */
    var mSharkApi: IBSAPI? = null

    companion object {
        private val LOCK_OBJ = Object()
        private val bsAcctOauthService by lazy { BSAcctOauthService() }

        /**
         * Set by requestBsBindXiaoMiInfo to true when the last bind-info response had status 0;
         * null before any response.
         */
        var showBindFlag: Boolean? = null
        fun getInstance(): BSAcctOauthService {
            // Every caller gets the same lazily built instance.
            synchronized(LOCK_OBJ) {
                return bsAcctOauthService
            }
        }
    }

    fun registerToSharkAcct(context: Context) {
        // createApi may return null; regApp is then skipped and mSharkApi stays null, so the login
        // command below is not sent.
        mSharkApi = BSAccountApiFactory.createApi(
            BSApiConfig.Builder()
                .setAppId("YOUR_APP_ID")
                .setContext(context)
                .setForceWeb(false)
                .setKeepCookies(true)
                .build()
        )?.apply {
            regApp("YOUR_APP_ID")
        }
    }

    fun doLoginReq(context: Context, skipConfirm: Boolean? = false): Observable<BSAcctInfo> {
        if (mSharkApi == null) {
            registerToSharkAcct(context)
        }

        // The command is sent at once, before any subscriber exists; its result only reaches the
        // returned Observable after subscription registers the observer.
        AuthCmd.Req().apply {
            scope = "api_base"
            redirect_uri = "http://oauth-api.example/account/callback"
            state = JunkUtil.LAZY_IMEI
            this.skip_confirm = skipConfirm
            third_vendors = "xiaomi"
            allow_temp_login = false
            mSharkApi?.sendReqCmd(this)
        }
        return Observable.create<BSAcctInfo> { emitter ->
            val observer = object : BSAcctOauthObserver() {
                // Removes itself first so it handles a single result. A missing token becomes a
                // SharkApiException with the reported state, or FAILED when the response is null;
                // a token is emitted and the SDK handle is released.
                override fun onLoginResult(loginResp: BSAcctInfo?) {
                    BSAcctOauthObservable.getInstance().deleteObserver(this)
                    LogUtils.i(loginResp)
                    if (loginResp?.token == null) {
                        (if (emitter.isDisposed) null else emitter).let {
                            it?.onError(
                                RespThrowable.SharkApiException(
                                    loginResp?.state ?: ShareState.FAILED,
                                    loginResp?.message
                                )
                            )
                        }
                    } else {
                        (if (emitter.isDisposed) null else emitter).let {
                            it?.onNext(loginResp)
                        }
                        mSharkApi?.unregApp()
                        mSharkApi = null
                    }
                }
            }

            BSAcctOauthObservable.getInstance().addObserver(observer)
            // Disposing before a result arrives removes the observer, so it does not stay on the
            // shared observable.
            emitter.setCancellable { BSAcctOauthObservable.getInstance().deleteObserver(observer) }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    fun requestProfileFromServer(
        pair: Pair<String?, Boolean>,
        deviceID: String
    ): Observable<Pair<Boolean, BsAcctProfileDto.Response>> {
        LogUtils.i()
        return BsVideoService.getInstance().getBsAcctProfile(
            BsAcctProfileDto.Request(
                pair.first,
                deviceID
            )
        )
            .observeOn(Schedulers.io()).map {
                // A null or empty profile response fails the stream with OAUTH_FAIL; otherwise the
                // flag from pair.second is kept beside the response, e.g. ("t", true) gives (true,
                // response).
                it.takeUnless { it.isNullOrEmpty() }?.run {
                    Pair(pair.second, it)
                } ?: run {
                    throw RespThrowable.SharkApiException(
                        ShareState.OAUTH_FAIL,
                        Utils.getApp().getString(R.string.sharktime_share_mivarex_oauth_fail)
                    )
                }
            }
    }

    fun requestBsBindXiaoMiInfo(token: String?): Observable<BsXiaomiBindInfoDto.Response> {
        return BsVideoService.getInstance().getBsXiaomiBindInfo(
            BsXiaomiBindInfoDto.Request(token)
        )
            .observeOn(Schedulers.io()).map {
                // 0: means that the account has not been bound to xiaomi yet.
                mSp.put("xiaomi_bind_state", it.status != 0)
                // Status 0 stores xiaomi_bind_state false and sets showBindFlag true; any other
                // status, e.g. 1, stores true and sets the flag false. The request token is copied
                // onto the response for the next step.
                showBindFlag = it.status == 0
                it.token = token
                LogUtils.i("bind xiaomi account state ${it.status == 0}")
                it
            }
    }

    fun requestBsBindXiaoMiActivity(
        context: Context?,
        resp: BsXiaomiBindInfoDto.Response
    ): Observable<Pair<String?, Boolean>> {
        // The bind guide opens only for an unbound account (status 0) while is_choice_new_user is
        // unset; the stream then waits for onBindBack.
        if (resp.status == 0 && !(mSp.getBoolean("is_choice_new_user", false))) {
            context?.let {
                Intent("sharktime.guidetobindxiaomi.action").apply {
                    setPackage(it.packageName)
                    putExtra("token", resp.token ?: "")
                    // NEW_TASK lets the activity start from a non-activity context.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(this)
                }
            }
            return Observable.create<Pair<String?, Boolean>> { emitter ->
                val observer = object : BSAcctOauthObserver() {
                    override fun onBindBack(bindResult: Boolean) {
                        BSAcctOauthObservable.getInstance().deleteObserver(this)
                        if (emitter.isDisposed) return
                        // A null token is sent as an empty string here, while the else branch
                        // passes it on as null.
                        emitter.onNext(Pair(resp.token ?: "", bindResult))
                    }
                }
                BSAcctOauthObservable.getInstance().addObserver(observer)
                emitter.setCancellable { BSAcctOauthObservable.getInstance().deleteObserver(observer) }
            }.observeOn(AndroidSchedulers.mainThread())
        } else {
            // 不弹出绑定页面
            return Observable.just(Pair(resp.token, false)).observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun startBsBindXiaomiAcct(context: Context?): Throwable? {
        var error: Throwable? = null
        // attempt catches any exception from building or starting the service; it is printed and
        // returned. Null means no exception, including a null context where nothing is started.
        attempt {
            Intent("com.mivarex.bsaccount.action.BIND_THIRD_ACCOUNT").apply {
                data =
                    Uri.parse("bsaccount://bind.third/account?accountType=xiaomi&requestCaller=sharktime")
                // The explicit package sends the intent only to the account app's service.
                setPackage("com.mivarex.bsaccount")
            }.let { context?.startService(it) }
        }.error?.run {
            printStackTrace()
            error = this
        }
        return error
    }
}
