package com.mivarex.discovery.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * ConstraintLayout with a rounded background (BsRoundButtonDrawable) read from the QMUIRoundButton attributes.
 */
class BsRoundConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        BsViewHelper.setBackgroundKeepingPadding(this, BsRoundButtonDrawable.fromAttributeSet(context, attrs, defStyleAttr))
    }
}
