/*
 * Wraps an RxJava Single observer: building it can add it to a CompositeDisposable, and a success
 * value goes to the constructor callback and then to onFinish. Any error is turned into a
 * RespThrowable by handleException and passed to the overload below.
 */
package com.mivarex.discovery.dataengine.model

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.addTo

open class SimpleSingleObserver<T> @JvmOverloads constructor(dis: CompositeDisposable?=null, private val toastError: Boolean = false,
                         private val onFinishAction: ((T) -> (Unit))? = null)
    : DisposableSingleObserver<T>() {

    init {
        dis?.let { addTo(it) }
    }

    override fun onSuccess(t: T & Any) {
        onFinishAction?.invoke(t)
        onFinish(t)
    }

    override fun onError(e: Throwable) {
        val fatal = RespThrowable.handleException(e)
        onError(fatal)
    }

    open fun onError(fatal: RespThrowable) {
        LogUtils.e("RespThrowable:${fatal.message ?: ""}")
        // A toast shows only when toastError is set and the message is neither null, empty nor the
        // literal text null after trimming.
        if (!fatal.message.isNullOrEmpty() && fatal.message?.trim() != "null" && toastError) {
            fatal.message?.let { ToastUtils.showShort(it) }
        }
    }

    open fun onFinish(value: T) {
    }
}
