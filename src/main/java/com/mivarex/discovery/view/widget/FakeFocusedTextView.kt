package com.mivarex.discovery.view.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that always reports itself as focused.
 */
class FakeFocusedTextView : AppCompatTextView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * This is true regardless of real focus, so focus-dependent TextView behaviour such as marquee
     * runs without holding focus.
     */
    override fun isFocused() = true
}
