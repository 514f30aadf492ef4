/*
 * Zero-argument function object that constructs a new TxEditorActionProxy on every call.
 */
package com.pritelor.discovery.videoeditor.utils

import com.pritelor.discovery.videoeditor.impl.TxEditorActionProxy

private object TxEditorActionProxyFactory : () -> TxEditorActionProxy {
    override fun invoke() = TxEditorActionProxy()
}
