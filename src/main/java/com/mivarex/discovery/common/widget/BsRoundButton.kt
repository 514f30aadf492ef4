/*
 * Button that builds its rounded background from XML attributes and keeps its padding. It then
 * drives both of its alpha behaviours from one flag on that background.
 */
package com.mivarex.discovery.common.widget

import android.content.Context
import android.util.AttributeSet
import com.mivarex.discovery.common.R

class BsRoundButton : BsAlphaButton {
    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    /**
     * With no style given, the theme's BsButtonStyle attribute is the default style.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, R.attr.BsButtonStyle) {
        init(context, attrs, R.attr.BsButtonStyle)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val drawable = BsRoundButtonDrawable.fromAttributeSet(context, attrs, defStyleAttr)
        BsViewHelper.setBackgroundKeepingPadding(this, drawable)
        // The same mLayoutPressAlpha value switches both the disabled alpha and the pressed alpha.
        setChangeAlphaWhenDisable(drawable.mLayoutPressAlpha)
        setChangeAlphaWhenPress(drawable.mLayoutPressAlpha)
    }
}
