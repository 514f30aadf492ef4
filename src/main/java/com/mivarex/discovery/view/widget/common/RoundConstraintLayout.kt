/*
 * Gives a ConstraintLayout a rounded drawable background, built from the same XML attributes and
 * default style the layout was inflated with.
 */
package com.mivarex.discovery.view.widget.common

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.qmuiteam.qmui.util.QMUIViewHelper
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

class RoundConstraintLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // The drawable replaces the background without changing the padding already set from
        // attributes, so children do not shift.
        QMUIViewHelper.setBackgroundKeepingPadding(
                this,
                QMUIRoundButtonDrawable.fromAttributeSet(context, attrs, defStyleAttr))
    }
}
