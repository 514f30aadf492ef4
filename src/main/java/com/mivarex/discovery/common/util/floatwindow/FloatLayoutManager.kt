/*
 * Wraps one IFloatLayout, passing show, dismiss and clicks through to it and reporting isShowing
 * from its state.
 */
package com.mivarex.discovery.common.util.floatwindow

import android.content.Context
import android.os.Bundle
import android.view.View

class FloatLayoutManager<T : IFloatLayout>(val layout: T) {

    private val content = layout.context

    fun show(bundle: Bundle? = null) {
        layout.show(bundle)
    }

    fun dismiss(block: (() -> Unit)? = null) {
        layout.dismiss()
        // Runs after dismiss returns.
        block?.invoke()
    }

    fun registerClickListener(listener: (View) -> Unit) {
        layout.setOnClickListener {
            listener.invoke(it)
        }
    }

    val isShowing: Boolean
        get() = layout.state == IFloatLayout.State.SHOWING
}
