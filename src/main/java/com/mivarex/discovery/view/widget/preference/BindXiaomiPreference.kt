/*
 * Shows a bound or unbound label on a preference row, reading the saved state from the "discovery"
 * shared preferences each time the row is bound. onBindViewHolder caches the label view, then
 * calls toggleBind to set its text. A toggleBind call made before any bind does nothing, because
 * the cached view is still null.
 */
package com.mivarex.discovery.view.widget.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.mivarex.discovery.R
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils

class BindXiaomiPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : Preference(
    context, attrs, defStyleAttr, defStyleRes
) {
    /**
     * Cached from the latest bound row so toggleBind can update the label later.
     */
    private var appAccountBindState: TextView? = null

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
        if (holder == null) {
            return
        }
        // The cast is to TextView?, so a layout without this id leaves the field null instead of
        // throwing.
        appAccountBindState = holder.findViewById(R.id.app_account_bind_state) as TextView?
        toggleBind(SPUtils.getInstance("discovery").getBoolean("xiaomi_bind_state"))
    }

    fun toggleBind(isBind: Boolean) {
        appAccountBindState?.text = StringUtils.getString(
            if (isBind) {
                R.string.app_profile_setting_bind
            } else {
                R.string.app_profile_setting_unbind
            }
        )
    }

}
