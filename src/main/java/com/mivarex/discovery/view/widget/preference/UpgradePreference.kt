/*
 * Preference row for checking updates. On each bind it caches the dot view and fills the summary
 * with the current VERSION_NAME. showRedDot then toggles that dot's visibility, and it has no
 * effect before the first bind.
 */
package com.mivarex.discovery.view.widget.preference

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.VERSION_NAME
import com.blankj.utilcode.util.StringUtils

class UpgradePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : Preference(
    context, attrs, defStyleAttr, defStyleRes
) {

    /**
     * Kept so showRedDot can reach the dot after binding.
     */
    private var mDotView: View? = null

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
        if (holder == null) {
            return
        }
        mDotView = holder.findViewById(R.id.app_profile_settings_dot)
        (holder.findViewById(android.R.id.summary) as TextView).text = StringUtils.getString(
            R.string.app_profile_settings_check_update_summary,
            VERSION_NAME
        )
    }

    /**
     * 显示红点
     */
    fun showRedDot(isShow: Boolean) {
        // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not shift when
        // it toggles.
        mDotView?.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

}
