/*
 * Function object that returns a new, empty RxJava CompositeDisposable on every call, so it can
 * serve as a lazy initializer.
 */
package com.pritelor.discovery.videoeditor.view

import io.reactivex.disposables.CompositeDisposable

object CompositeDisposableFactory: () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
