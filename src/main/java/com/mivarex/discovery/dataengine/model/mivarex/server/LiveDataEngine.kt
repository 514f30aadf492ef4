/*
 * Funnels server API exceptions into one process-wide MutableLiveData: callers report errors
 * through filterErrorCode on the lazily built singleton, and observers read the same holder
 * through getBsServerLd.
 */
package com.mivarex.discovery.dataengine.model.mivarex.server

import androidx.lifecycle.MutableLiveData

import com.mivarex.discovery.dataengine.model.RespThrowable
import com.blankj.utilcode.util.LogUtils

/**
 * 管理bsserver发出的请求异常，向上层应用抛出异常
 */
class LiveDataEngine {

    private val mBsServerLd: MutableLiveData<RespThrowable.SharkApiException>

    init {
        LogUtils.i("${LiveDataEngine::class.java.simpleName} has been instantiated")
        this.mBsServerLd = MutableLiveData()
    }

    /**
     * Null is ignored. postValue may be called from any thread, but values posted before the main
     * thread dispatches them coalesce, so only the last one is delivered.
     */
    fun filterErrorCode(error: RespThrowable.SharkApiException?) {
        if (error != null) {
            this.mBsServerLd.postValue(error)
        }
    }


    companion object {
        @Volatile
        private var sEngine: LiveDataEngine? = null
        private val LOCK_OBJ = Any()
        public fun getInstance(): LiveDataEngine {
            // Double-checked locking: the @Volatile field makes the instance built inside the lock
            // visible to other threads.
            return sEngine ?: synchronized(LOCK_OBJ) {
                sEngine ?: LiveDataEngine().also { sEngine = it }
            }
        }

        fun getBsServerLd(): MutableLiveData<RespThrowable.SharkApiException> {
            return getInstance().mBsServerLd
        }
    }
}
