package com.mivarex.discovery.common.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The app's switch (settings rows, preferences); track, thumb and texts are set by its users.
 */
class BsSwitchCompat @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.switchStyle
) : SwitchCompat(context, attrs, defStyleAttr)
