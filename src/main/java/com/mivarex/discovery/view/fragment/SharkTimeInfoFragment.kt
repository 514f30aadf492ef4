/*
 * Shows the about-settings preference screen from app_about_settings. A click on the user
 * agreement or the privacy policy entry, matched by keys held in string resources, opens
 * H5Activity with a fixed document page and a localized title. Any other key is logged as an
 * error. Every click that reaches the when still returns the superclass result.
 */
package com.mivarex.discovery.view.fragment

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.mivarex.discovery.R
import com.mivarex.discovery.view.activity.H5Activity
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils

/*
 *  SharkTime About Setting.
 */
class SharkTimeInfoFragment: PreferenceFragmentCompat(){
    /**
     * Resolved lazily on the first click, then reused to compare against preference keys.
     */
    private val userAgreementKey: String by lazy {
        StringUtils.getString(R.string.app_setting_info_user_agreement_id)
    }

    private val privacyPolicyKey: String by lazy {
        StringUtils.getString(R.string.app_setting_info_privacy_policy_id)
    }


    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.app_about_settings)
    }

    override fun onPreferenceTreeClick(preference: Preference?): Boolean {
        // A null preference skips key matching and goes straight to the superclass.
        if (preference == null) return super.onPreferenceTreeClick(preference)
        val key = preference.key

        when (key) {
            userAgreementKey -> {
                // Skipped when the fragment has no context, for example when it is detached.
                context?.apply {
                    H5Activity.goHere(this,"https://docs.example/res/doc/eula.html?region=default&lang=zh_CN",StringUtils.getString(R.string.app_setting_user_agreement_title))
                }
            }
            privacyPolicyKey -> {
                context?.apply {
                    H5Activity.goHere(this, "https://docs.example/res/doc/privacy.html?region=default&lang=zh_CN",StringUtils.getString(R.string.app_setting_privacy_policy_title))
                }
            }

            else -> {
                // No support.
                LogUtils.e("not support preference key")
            }
        }
        // Returns the superclass result instead of true, so this method never marks the click
        // consumed itself.
        return super.onPreferenceTreeClick(preference)
    }
}
