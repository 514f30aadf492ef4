/*
 * Fetches the account profile through an RxJava chain that runs the request on the io scheduler
 * and delivers results on the main thread. requestProfile builds an observer that reports the
 * outcome to the caller's callback, and onCleared disposes that observer when the view model ends.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.repo.GlobalTaskRepo
import com.mivarex.discovery.repo.LoginRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.doAsync

class LoginVM(val app: Application): AndroidViewModel(app) {

    companion object {
        const val OAUTH_BY_XIAOMI = 0
        const val OAUTH_BY_WECHAT = 1
        const val OAUTH_BY_QQ = 2
    }

    private val mLoginRepo: LoginRepo by lazy { LoginRepo() }

    /**
     * Holds only the latest observer: each requestProfile call replaces it, so onCleared disposes
     * just the most recent subscription.
     */
    private var mAcctOb: SimpleObserver<Unit>? = null

    internal val mGlobalRepo: GlobalTaskRepo by lazy { GlobalTaskRepo.getInstance() }

    fun requestProfile(action: (RespThrowable?)-> Unit) {
        mAcctOb = object : SimpleObserver<Unit>(app, true) {
            override fun onPosted(value: Unit) {
                super.onPosted(value)

                // Clearing runs in the background and is not awaited, so action(null) can fire
                // before temporary data is gone.
                doAsync {
                    mGlobalRepo.removeAllTempInfo()
                }
                action(null)
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                // The callback receives the error on failure and null on success.
                action(fatal)
            }
        }

        if (mAcctOb?.isDisposed != true)
            mAcctOb?.let {
                mLoginRepo.getProfileFromOauth()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(it)
            }

    }

    override fun onCleared() {
        if (mAcctOb?.isDisposed != true)
            mAcctOb?.dispose()
        super.onCleared()
    }
}
