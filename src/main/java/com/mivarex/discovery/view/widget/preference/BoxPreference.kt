/*
 * Switch preference drawn with a custom SwitchCompat whose id is btn_check. Each bind copies the
 * stored checked state into the switch. User toggles go through callChangeListener before
 * setChecked stores them, and a rejected toggle is flipped back.
 */
package com.mivarex.discovery.view.widget.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton

import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreference

import com.mivarex.discovery.R
import com.mivarex.discovery.common.widget.SwitchCompat

class BoxPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : SwitchPreference(
    context, attrs, defStyleAttr, defStyleRes
) {
    /**
     * One listener instance is reused across every bind of this row.
     */
    private val mListener = Listener()

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
        if (holder == null) {
            return
        }
        // The cast is non-null, so a layout lacking btn_check throws here.
        val swBtn = holder.findViewById(R.id.btn_check) as SwitchCompat
        // The listener is detached while the state is restored, so a rebind does not fire
        // onCheckedChanged or call the change listener.
        swBtn.setOnCheckedChangeListener(null)
        swBtn.isChecked = mChecked
        swBtn.setOnCheckedChangeListener(mListener)
    }

    private inner class Listener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (!callChangeListener(isChecked)) {
                // Listener didn't like it, change it back.
                // CompoundButton will make sure we don't recurse.
                buttonView.isChecked = !isChecked
                return
            }
            // setChecked updates the preference's stored value, which the next bind copies back
            // into the switch.
            setChecked(isChecked)
        }
    }
}
