package com.mivarex.discovery.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * A wheel picker over [getDisplayedValues]; the listener gets indices relative to the minimum
 * value, so with minValue 0 they index the displayed values.
 */
class NumberPickerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : NumberPicker(context, attrs, defStyleAttr) {

    fun interface OnValueChangeListenerRelativeToRaw {
        fun onValueChangeRelativeToRaw(picker: NumberPickerView, oldPickedIndex: Int, newPickedIndex: Int, displayedValues: Array<String>?)
    }

    fun setOnValueChangedListenerRelativeToRaw(listener: OnValueChangeListenerRelativeToRaw?) {
        setOnValueChangedListener(listener?.let {
            OnValueChangeListener { _, oldVal, newVal ->
                it.onValueChangeRelativeToRaw(this, oldVal - minValue, newVal - minValue, displayedValues)
            }
        })
    }
}
