/*
 * Hosts one of several settings pages, chosen by a page id string. The companion start methods put
 * that id into an intent extra. mFrgIndexId resolves the id once, and createFragment clears any
 * existing fragments and maps the id to a page fragment. From there, the preference callbacks
 * stack nested preference fragments over the caller in its container and show dialogs for
 * BsListPreference.
 */
package com.mivarex.discovery.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.mivarex.discovery.R
import com.mivarex.discovery.common.base.BaseFragmentActivity
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.view.fragment.settings.AIRecordSettingsFragment
import com.mivarex.discovery.view.fragment.settings.MainSettingsFragment
import com.mivarex.discovery.view.fragment.settings.ManualRecordSettingsFragment
import com.mivarex.discovery.view.fragment.settings.RecordEffectSettingsFragment
import com.mivarex.discovery.view.widget.preference.BsListPreference
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.StringUtils

class SettingsHostActivity : BaseFragmentActivity(),
    PreferenceFragmentCompat.OnPreferenceDisplayDialogCallback,
    PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    companion object {
        /**
         * These keys and ids are read from string resources lazily, on first access, and are then
         * shared by the start methods and the activity instance.
         */
        private val sMetadataIndexKey by lazy { StringUtils.getString(R.string.app_setting_page_index_key) }
        private val sMainBoardId by lazy { StringUtils.getString(R.string.app_setting_page_main_id) }
        private val sAISwitchId by lazy { StringUtils.getString(R.string.app_setting_page_ai_record_config_id) }
        private val sManualSwitchId by lazy { StringUtils.getString(R.string.app_setting_page_manual_record_config_id) }
        private val sRecordEffectId by lazy { StringUtils.getString(R.string.app_setting_page_record_effect_config_id) }

        @JvmStatic
        fun startMain(context: Context) {
            val intent = Intent(context, SettingsHostActivity::class.java)
            intent.putExtra(sMetadataIndexKey, sMainBoardId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startAISwitch(context: Context) {
            val intent = Intent(context, SettingsHostActivity::class.java)
            intent.putExtra(sMetadataIndexKey, sAISwitchId)
            // Only this entry point adds NEW_TASK, which Android requires when startActivity is
            // called from a non-Activity context such as an application or service.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startManualSwitch(context: Context) {
            val intent = Intent(context, SettingsHostActivity::class.java)
            intent.putExtra(sMetadataIndexKey, sManualSwitchId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startRecordEffect(context: Context) {
            val intent = Intent(context, SettingsHostActivity::class.java)
            intent.putExtra(sMetadataIndexKey, sRecordEffectId)
            context.startActivity(intent)
        }
    }

    // Page id from the intent extra, then the intent's data query, then the activity's meta-data
    private val mFrgIndexId: String? by lazy {
        // Empty or blank values count as absent and fall through to the next source. If every
        // source is absent the id is null. Being lazy, it is computed once per instance, so
        // createFragment's newIntent does not change the chosen page.
        intent?.getStringExtra(sMetadataIndexKey).takeIf { !it.isNullOrEmpty() }
            ?: intent.data?.getQueryParameter(sMetadataIndexKey).takeIf { !it.isNullOrEmpty() }
            ?: JunkUtil.emptyOrBlank2Null(
                packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
                    .metaData?.getString(sMetadataIndexKey)
            )
    }

    override fun createFragment(newIntent: Intent): Fragment {
        // Clears every fragment first so that no previously added fragment remains alongside the
        // returned page.
        FragmentUtils.removeAll(supportFragmentManager)
        // Ids are compared by string equality. A null or unrecognised id, for example one from a
        // malformed data query, opens the main page.
        return when (mFrgIndexId) {
            sMainBoardId -> MainSettingsFragment()
            sAISwitchId -> AIRecordSettingsFragment()
            sManualSwitchId -> ManualRecordSettingsFragment()
            sRecordEffectId -> RecordEffectSettingsFragment()
            else -> MainSettingsFragment()
        }
    }

    override fun onPreferenceStartFragment(
        caller: PreferenceFragmentCompat?,
        pref: Preference?
    ): Boolean {
        val fragmentManager = supportFragmentManager
        val factory = fragmentManager.fragmentFactory
        val cLoader = this.classLoader
        // Returning false here reports the request as not handled when there is no preference or
        // no fragment class name.
        pref ?: return false
        val fragment = factory.instantiate(cLoader, pref.fragment ?: return false)
        fragment.arguments = pref.extras
        // The caller's parent view is taken as the container, so the new page is added into the
        // same container as the caller, on top of it. The true flag puts it on the back stack so
        // Back pops it, with the four animations used for enter, exit, pop-enter and pop-exit.
        // Without a parent view nothing is added and false is returned.
        val frameLayout = caller?.view?.parent as? View
        frameLayout?.let {
            FragmentUtils.add(
                fragmentManager,
                fragment,
                it.id,
                true,
                R.anim.anim_apm_right_in,
                R.anim.anim_act_left_out,
                R.anim.anim_act_left_in,
                R.anim.anim_apm_right_out
            )
        } ?: return false
        return true
    }

    override fun onPreferenceDisplayDialog(
        caller: PreferenceFragmentCompat,
        pref: Preference?
    ): Boolean {
        // Only BsListPreference shows its own dialog, and its showDialog result is returned. Every
        // other preference type returns false.
        return ((pref as? BsListPreference)?.showDialog()) ?: false
    }
}
