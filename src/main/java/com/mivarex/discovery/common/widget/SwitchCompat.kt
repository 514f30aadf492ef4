package com.mivarex.discovery.common.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The switch of the game and box preference rows.
 */
open class SwitchCompat @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.switchStyle
) : androidx.appcompat.widget.SwitchCompat(context, attrs, defStyleAttr)
