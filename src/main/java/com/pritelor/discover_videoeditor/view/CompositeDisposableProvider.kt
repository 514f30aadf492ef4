/*
 * Supplies a fresh, empty CompositeDisposable on each invoke call.
 */
package com.pritelor.discover_videoeditor.view

import io.reactivex.disposables.CompositeDisposable

private object CompositeDisposableProvider : Function0<CompositeDisposable> {
    override fun invoke() = CompositeDisposable()
}
