/*
 * Button whose opacity changes when pressed or disabled. It overrides setPressed and setEnabled to
 * forward each change to a BsAlphaViewHelper, which sets the alpha.
 */
package com.mivarex.discovery.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

open class BsAlphaButton : AppCompatButton {
    private var mAlphaViewHelper: BsAlphaViewHelper? = null
    /**
     * Creates the helper on first use and reuses it afterwards.
     */
    private val alphaViewHelper get() = mAlphaViewHelper ?: BsAlphaViewHelper(this).also { mAlphaViewHelper = it }
    /**
     * The context is force-unwrapped, so passing null throws.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle)

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alphaViewHelper.onPressedChanged(this, pressed)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alphaViewHelper.onEnabledChanged(this, enabled)
    }

    fun setChangeAlphaWhenPress(changeAlphaWhenPress: Boolean) {
        alphaViewHelper.setChangeAlphaWhenPress(changeAlphaWhenPress)
    }

    fun setChangeAlphaWhenDisable(changeAlphaWhenDisable: Boolean) {
        alphaViewHelper.setChangeAlphaWhenDisable(changeAlphaWhenDisable)
    }
}
