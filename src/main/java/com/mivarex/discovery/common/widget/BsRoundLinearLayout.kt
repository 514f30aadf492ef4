package com.mivarex.discovery.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * LinearLayout with a rounded background (BsRoundButtonDrawable) read from the QMUIRoundButton attributes.
 */
class BsRoundLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        BsViewHelper.setBackgroundKeepingPadding(this, BsRoundButtonDrawable.fromAttributeSet(context, attrs, defStyleAttr))
    }
}
