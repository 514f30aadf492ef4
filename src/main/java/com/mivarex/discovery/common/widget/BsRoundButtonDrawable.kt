package com.mivarex.discovery.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.qmuiteam.qmui.R
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable

/**
 * Rounded background with state colours (QMUI's round drawable), read from the QMUIRoundButton
 * attributes (with qmui_isRadiusAdjustBounds the corners are half the height).
 */
class BsRoundButtonDrawable : QMUIRoundButtonDrawable() {
    /** Whether the view holding this background fades while pressed or disabled. */
    var mLayoutPressAlpha = true

    companion object {
        @JvmStatic
        fun fromAttributeSet(context: Context, attrs: AttributeSet?, defStyleAttr: Int): BsRoundButtonDrawable {
            val a = context.obtainStyledAttributes(attrs, R.styleable.QMUIRoundButton, defStyleAttr, 0)
            val bgColor = a.getColorStateList(R.styleable.QMUIRoundButton_qmui_backgroundColor)
            val borderColor = a.getColorStateList(R.styleable.QMUIRoundButton_qmui_borderColor)
            val borderWidth = a.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_borderWidth, 0)
            val radius = a.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radius, 0)
            val adjustBounds = a.getBoolean(R.styleable.QMUIRoundButton_qmui_isRadiusAdjustBounds, false)
            a.recycle()
            return BsRoundButtonDrawable().apply {
                setBgData(bgColor ?: ColorStateList.valueOf(0))
                setStrokeData(borderWidth, borderColor)
                if (radius > 0) cornerRadius = radius.toFloat()
                setIsRadiusAdjustBounds(adjustBounds)
            }
        }
    }
}
