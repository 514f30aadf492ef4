/*
 * Settings preference that shows the installed version name in its summary and shows a dot view
 * when the available upgrade reports a higher version code than the installed one.
 */
package com.mivarex.discovery.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.mivarex.discovery.R
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.tencent.bugly.beta.Beta

class UpgradePreference @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0) :
        Preference(context, attrs, defStyleAttr, defStyleRes) {

    private var mDotView: View? = null

    override fun onBindViewHolder(holder: PreferenceViewHolder?) {
        super.onBindViewHolder(holder)
        if (holder == null) return
        // The dot is kept so showRedDot can be called after binding; before the first bind it is
        // null and showRedDot does nothing.
        mDotView = holder.findViewById(R.id.app_profile_settings_dot)
        val tvSummary = holder.findViewById(android.R.id.summary) as TextView
        tvSummary.text = StringUtils.getString(R.string.app_profile_settings_check_update_summary, AppUtils.getAppVersionName()
                ?: "N/A")
        // With no upgrade info the code counts as 0, so the dot is shown only for a strictly
        // higher upgrade code.
        if ((Beta.getUpgradeInfo()?.versionCode ?: 0) > AppUtils.getAppVersionCode()) {
            showRedDot(true)
        } else {
            showRedDot(false)
        }
    }

    fun showRedDot(isShow: Boolean) {
        // INVISIBLE rather than GONE keeps the dot's space in the row.
        mDotView?.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }
}
