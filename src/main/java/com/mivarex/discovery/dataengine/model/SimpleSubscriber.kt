/*
 * Is the Flowable form of the Single observer: building it can add it to a CompositeDisposable,
 * and each item goes to the callback and then to onPosted. Errors are turned into a RespThrowable
 * by handleException for logging and an optional toast; completion is only logged.
 */
package com.mivarex.discovery.dataengine.model

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subscribers.DisposableSubscriber

open class SimpleSubscriber<T> @JvmOverloads constructor(dis: CompositeDisposable? = null, private val toastError:Boolean=false, private val onNextAction: ((T) -> (Unit))? = null)
    : DisposableSubscriber<T>() {

    init {
        // Adding it to the shared CompositeDisposable means disposing that container also cancels
        // this subscription.
        dis?.let { addTo(it) }
    }

    override fun onError(e: Throwable) {
        val fatal = RespThrowable.handleException(e)
        onError(fatal)
    }

    override fun onNext(t: T) {
        onNextAction?.invoke(t)
        onPosted(t)
    }

    open fun onPosted(value: T) {
    }

    open fun onError(fatal: RespThrowable) {
        LogUtils.e("RespThrowable:${fatal.message ?: ""}")
        // A toast shows only when toastError is set and the message is non-empty and not the text
        // null.
        if (!fatal.message.isNullOrEmpty() && fatal.message?.trim() != "null" && toastError) {
            fatal.message?.let { ToastUtils.showShort(it) }
        }
    }

    override fun onComplete() {
        LogUtils.d("stream is completed ")
    }

}
