/*
 * Abstract LinearLayout base for floating views: subclasses supply show, dismiss and a State that
 * FloatLayoutManager reads for isShowing.
 */
package com.mivarex.discovery.common.util.floatwindow

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.LinearLayout

abstract class IFloatLayout constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    enum class State {
        DEFAULT, SHOWING, DISMISS
    }
    abstract val state: State

    abstract fun show(bundle: Bundle?)
    abstract fun dismiss()
}
