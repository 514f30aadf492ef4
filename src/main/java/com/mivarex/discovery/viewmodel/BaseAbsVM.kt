/*
 * Base view model that turns RxJava Observable, Flowable and Single sources into either one-shot
 * coroutine results or repeated callbacks, and gives shorthands for launching coroutines on the
 * main, IO or default dispatchers. Every adapter wraps the result in CoroutineCb and builds its
 * observer with the shared mDisposable and the toastError flag. All coroutines run in
 * viewModelScope, and mDisposable is disposed in onCleared, so work started here stops when the
 * view model is cleared.
 */
package com.mivarex.discovery.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.mivarex.discovery.dataengine.model.RespThrowable
import com.mivarex.discovery.dataengine.model.SimpleObserver
import com.mivarex.discovery.dataengine.model.SimpleSingleObserver
import com.mivarex.discovery.dataengine.model.SimpleSubscriber
import com.mivarex.discovery.global.GlobalVM

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

abstract class BaseAbsVM(app: Application) : AndroidViewModel(app) {

    /**
     * Passed to every observer built in this class; disposed once in onCleared.
     */
    protected val mDisposable by lazy { CompositeDisposable() }

    fun uiCoroutine(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch(block = block)
    /**
     * Launches on viewModelScope's dispatcher and then switches, so the returned Job is cancelled
     * along with the view model.
     */
    fun ioCoroutine(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch {
        withContext(Dispatchers.IO, block)
    }
    fun computeCoroutine(block: suspend CoroutineScope.() -> Unit) = viewModelScope.launch {
        withContext(Dispatchers.Default, block)
    }

    /**
     * On success value holds the item (which may itself be null) and throwable is null; on failure
     * value is null and throwable is set, so callers should test throwable to tell an error from a
     * null item.
     */
    data class CoroutineCb<T>(val value: T? = null, val throwable: RespThrowable? = null)

    /**
     * Delivers only the first result: block runs once, on viewModelScope's dispatcher, after the
     * source posts its first value or fails.
     */
    fun <T> Observable<T>.callbackCoroutine(
        toastError: Boolean = false, block: (CoroutineCb<T?>) -> Unit
    ) = viewModelScope.launch {
        block(suspendBlock(toastError))
    }

    // Suspends until the source posts a value or fails; cancelling the coroutine disposes the subscription.
    private suspend fun <T> Observable<T>.suspendBlock(toastError: Boolean) =
        suspendCancellableCoroutine<CoroutineCb<T?>> { cancelCont ->
            val ob = object : SimpleObserver<T?>(mDisposable, toastError) {

                override fun onPosted(value: T?) {
                    super.onPosted(value)
                    // After the first resume the continuation is no longer active, so later
                    // emissions are not passed on.
                    if (cancelCont.isActive) {
                        cancelCont.resume(CoroutineCb(value))
                    }
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    cancelCont.resume(CoroutineCb(null, fatal))
                }
            }
            this@suspendBlock.subscribe(ob)
            // Registered after subscribing so that cancelling the waiting coroutine also disposes
            // the observer.
            cancelCont.invokeOnCancellation {
                if (!ob.isDisposed) {
                    ob.dispose()
                }
            }
        }

    fun <T> Flowable<T>.callbackCoroutine(
        toastError: Boolean = false, block: (CoroutineCb<T?>) -> Unit
    ) = viewModelScope.launch {
        block(suspendBlock(toastError))
    }

    /**
     * Same one-shot bridge as the Observable version, for backpressured sources: resumes with the
     * first item or error and disposes the subscriber if cancelled.
     */
    private suspend fun <T> Flowable<T>.suspendBlock(toastError: Boolean) =
        suspendCancellableCoroutine<CoroutineCb<T?>> { cancelCont ->
            val ob = object : SimpleSubscriber<T?>(mDisposable, toastError) {

                override fun onPosted(value: T?) {
                    super.onPosted(value)
                    if (cancelCont.isActive) {
                        cancelCont.resume(CoroutineCb(value))
                    }
                }

                override fun onError(fatal: RespThrowable) {
                    super.onError(fatal)
                    cancelCont.resume(CoroutineCb(null, fatal))
                }
            }
            this@suspendBlock.subscribe(ob)
            cancelCont.invokeOnCancellation {
                if (!ob.isDisposed) {
                    ob.dispose()
                }
            }
        }

    /**
     * Unlike callbackCoroutine, block runs for every posted value, on the thread the source
     * delivers on; with a null block the subscription still runs.
     */
    fun <T> Observable<T>.safeSubscribe(
        toastError: Boolean = false, block: ((CoroutineCb<T?>) -> Unit)? = null
    ) {
        subscribe(object : SimpleObserver<T?>(mDisposable, toastError) {

            override fun onPosted(value: T?) {
                super.onPosted(value)
                block?.invoke(CoroutineCb(value))
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                block?.invoke(CoroutineCb(null, fatal))
            }
        })
    }

    fun <T> Single<T>.safeSubscribe(
        toastError: Boolean = false, block: ((CoroutineCb<T?>) -> Unit)? = null
    ) {
        // A Single ends once, so block is called at most once, through onFinish or onError.
        subscribe(object : SimpleSingleObserver<T?>(mDisposable, toastError) {

            override fun onFinish(value: T?) {
                super.onFinish(value)
                block?.invoke(CoroutineCb(value))
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                block?.invoke(CoroutineCb(null, fatal))
            }
        })
    }

    fun <T> Flowable<T>.safeSubscribe(
        toastError: Boolean = false, block: ((CoroutineCb<T?>) -> Unit)? = null
    ) {
        subscribe(object : SimpleSubscriber<T?>(mDisposable, toastError) {

            override fun onPosted(value: T?) {
                super.onPosted(value)
                block?.invoke(CoroutineCb(value))
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                block?.invoke(CoroutineCb(null, fatal))
            }
        })
    }

    /**
     * The JVM name avoids a signature clash with the extension above, which also compiles to a
     * method taking an Observable first. The cast only widens the callback's type parameter and is
     * unchecked at runtime.
     */
    @JvmName("safeSubscribeOf")
    @Suppress("UNCHECKED_CAST")
    fun <T> safeSubscribe(o: Observable<T>, toastError: Boolean = false, cb: ((CoroutineCb<T>) -> Unit)? = null) =
        o.safeSubscribe(toastError, cb as ((CoroutineCb<T?>) -> Unit)?)

    @JvmName("safeSubscribeOf")
    fun <T> safeSubscribe(o: Flowable<T>, toastError: Boolean = false, block: ((CoroutineCb<T?>) -> Unit)? = null) =
        o.safeSubscribe(toastError, block)

    @JvmName("callbackCoroutineOf")
    fun <T> callbackCoroutine(o: Observable<T>, toastError: Boolean = false, block: (CoroutineCb<T?>) -> Unit) =
        o.callbackCoroutine(toastError, block)

    /**
     * ts is a delay in milliseconds. The returned Job can be cancelled to drop block, and it is
     * also cancelled when the view model is cleared.
     */
    fun delayPost(
        ts: Long,
        dispatcher: CoroutineDispatcher = Dispatchers.Main,
        block: () -> Unit
    ): Job = viewModelScope.launch(dispatcher) {
        delay(ts)
        block()
    }

    override fun onCleared() {
        // Disposed before super.onCleared, so no observer from this class keeps its subscription
        // after clearing.
        mDisposable.dispose()
        GlobalVM.getInstance().clearLoginBlock()
        super.onCleared()
    }
}
