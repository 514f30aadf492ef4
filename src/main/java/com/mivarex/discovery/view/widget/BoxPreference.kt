/*
 * Makes a switch preference drive a SwitchCompat found under R.id.btn_check in its row layout.
 * User taps go through the preference's change listener, and the stored value changes only when
 * that listener accepts it.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreference
import com.mivarex.discovery.R

class BoxPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    SwitchPreference(context, attrs, defStyleAttr, defStyleRes) {

    private val mListener = Listener()
    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
        if (holder == null) return
        val view = holder.findViewById(R.id.btn_check)
        val checkBox = view as SwitchCompat
        // The listener is detached while the bound value is pushed into the reused widget, so
        // restoring mChecked is not taken for a user change and sent to callChangeListener.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.setChecked(mChecked)
        checkBox.setOnCheckedChangeListener(mListener)
    }


    private inner class Listener : CompoundButton.OnCheckedChangeListener {


        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

            // When the change listener rejects the value, the widget is flipped back and the
            // stored value stays as it was.
            if (!callChangeListener(isChecked)) {
                buttonView.setChecked(!isChecked)
                return
            }
            setChecked(isChecked)

        }
    }
}
