package com.mivarex.discovery.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * FrameLayout with a rounded background (BsRoundButtonDrawable) read from the QMUIRoundButton attributes.
 */
class BsRoundFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        BsViewHelper.setBackgroundKeepingPadding(this, BsRoundButtonDrawable.fromAttributeSet(context, attrs, defStyleAttr))
    }
}
