package com.mivarex.discovery.dataengine.model

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.addTo

/**
 * Observer whose errors arrive as [RespThrowable]: logged (unless [silent]) and, when asked for,
 * shown as a toast. Each value goes to [onPostedValue], then to [onPosted].
 */
open class SimpleObserver<T>(
    dis: CompositeDisposable? = null,
    showErrToast: Boolean = false,
    private val onPostedValue: ((T) -> Unit)? = null,
    private val autoDispose: Boolean = false,
    private val silent: Boolean = false,
    showToast: Boolean = false
) : DisposableObserver<T>() {

    private val toastError = showErrToast || showToast

    /** The form taking the caller's context: toasts go through ToastUtils, which uses the app's own. */
    constructor(context: Context, showError: Boolean = false, onPostedValue: ((T) -> Unit)? = null) :
            this(null, showError, onPostedValue)

    init {
        // Registering with the composite lets disposing it also dispose this observer.
        dis?.let { addTo(it) }
    }

    override fun onNext(t: T & Any) {
        onPostedValue?.invoke(t)
        onPosted(t)
    }

    open fun onPosted(value: T) {
    }

    override fun onError(e: Throwable) {
        onError(RespThrowable.handleException(e))
        if (autoDispose) dispose()
    }

    open fun onError(fatal: RespThrowable) {
        if (silent) return
        LogUtils.e("RespThrowable:${fatal.message ?: ""}")
        val msg = fatal.message?.takeIf { it.isNotBlank() && it.trim() != "null" } ?: return
        if (toastError) ToastUtils.showShort(msg)
    }

    override fun onComplete() {
        if (autoDispose) dispose()
    }
}
