/*
 * Shows per-game choices for audio and video recording effects, built from a preference XML with
 * the shared-preferences name and layout this class supplies to its base class. Preferences are
 * found lazily by key resource and cast to their concrete types. onCreatePreferences registers
 * this fragment as the change listener on all eight list preferences. onViewCreated sets up the
 * toolbar and then fills the three game category headers. super.onCreatePreferences must run
 * before any lazy lookup is touched.
 */
package com.mivarex.discovery.view.fragment.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import com.mivarex.discovery.R
import com.mivarex.discovery.common.widget.CommonToolbar
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.record.protocol.LazyConstants
import com.mivarex.discovery.view.widget.preference.BsListPreference
import com.mivarex.discovery.viewmodel.SettingsVM
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import org.jetbrains.anko.topPadding

class RecordEffectSettingsFragment : BasePreferenceFragment(), Preference.OnPreferenceChangeListener {

    /**
     * Scoped to the host activity, not this fragment, so every fragment of that activity asking
     * for SettingsVM gets the same instance.
     */
    private val mSettingsVM by lazy {
        ViewModelProvider(requireActivity()).get(SettingsVM::class.java)
    }

    /**
     * Each lookup runs once, on first access; if the result is null or of another preference type,
     * the cast throws there.
     */
    private val mLOLCategoryP by lazy {
        findPreferenceByKeyRes(R.string.setting_lol_category_id) as PreferenceCategory
    }
    private val mLOLAudioConfigP by lazy {
        findPreferenceByKeyRes(R.string.setting_lol_audio_record_effect_id) as ListPreference
    }

    private val mLOLVideoConfigP by lazy {
        findPreferenceByKeyRes(R.string.setting_lol_video_record_effect_id) as BsListPreference
    }

    private val mKplCategoryP by lazy {
        findPreferenceByKeyRes(R.string.setting_kpl_category_id) as PreferenceCategory
    }
    private val mKplAudioConfigP by lazy {
        findPreferenceByKeyRes(R.string.setting_kpl_audio_record_effect_id) as ListPreference
    }

    private val mKplVideoConfigP by lazy {
        findPreferenceByKeyRes(R.string.setting_kpl_video_record_effect_id) as BsListPreference
    }

    private val mPubgCategoryP by lazy {
        findPreferenceByKeyRes(R.string.setting_pubg_category_id) as PreferenceCategory
    }
    /**
     * Unlike the LOL and KPL audio entries, this is cast to BsListPreference, so the XML must
     * declare that type for this key.
     */
    private val mPubgAudioConfigP by lazy {
        findPreferenceByKeyRes(R.string.setting_pubg_audio_record_effect_id) as BsListPreference
    }
    private val mPubgVideoConfigP by lazy {
        findPreferenceByKeyRes(R.string.setting_pubg_video_record_effect_id) as BsListPreference
    }

    private val mOtherAudioConfigP by lazy {
        findPreferenceByKeyRes(R.string.setting_other_audio_record_effect_id) as BsListPreference
    }
    private val mOtherVideoConfigP by lazy {
        findPreferenceByKeyRes(R.string.setting_other_video_record_effect_id) as BsListPreference
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Runs first because the lookups below need the preferences from xmlResId to exist.
        super.onCreatePreferences(savedInstanceState, rootKey)
        mKplAudioConfigP.onPreferenceChangeListener = this
        mKplVideoConfigP.onPreferenceChangeListener = this
        mPubgAudioConfigP.onPreferenceChangeListener = this
        mPubgVideoConfigP.onPreferenceChangeListener = this
        mLOLAudioConfigP.onPreferenceChangeListener = this
        mLOLVideoConfigP.onPreferenceChangeListener = this
        mOtherAudioConfigP.onPreferenceChangeListener = this
        mOtherVideoConfigP.onPreferenceChangeListener = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctlContainer = requireView().findViewById<CommonToolbar>(R.id.ctl_container)
        ctlContainer.setCenterTitle(getString(R.string.app_profile_setting_record_effect))
        // Pads the toolbar by the status bar height so its title and navigation sit below the
        // status bar.
        ctlContainer.topPadding = BarUtils.getStatusBarHeight()
        ctlContainer.setNavigationOnClickListener {
            // The safe call makes the click do nothing once the fragment is detached from its
            // activity.
            activity?.onBackPressed()
        }
        initView()
    }

    private fun initView() {
        mKplCategoryP.apply {
            // Each header's icon and title come from GlobalHelper for that game's package name
            // constant.
            icon = GlobalHelper.getGameIcon(LazyConstants.KPL_PKG_NAME)
            title = GlobalHelper.getGameName(LazyConstants.KPL_PKG_NAME)
        }

        mPubgCategoryP.apply {
            icon = GlobalHelper.getGameIcon(LazyConstants.PUBG_PKG_NAME)
            title = GlobalHelper.getGameName(LazyConstants.PUBG_PKG_NAME)
        }
        mLOLCategoryP.apply {
            icon = GlobalHelper.getGameIcon(LazyConstants.LOL_PKG_NAME)
            title = GlobalHelper.getGameName(LazyConstants.LOL_PKG_NAME)
        }
    }


    override fun sharedPreferenceName() = "game_sp_main"

    override fun xmlResId() = R.xml.app_settings_record_effect

    override fun layoutResId() = R.layout.frg_app_settings_config_base

    /**
     * The key is read with a safe call because the preference parameter is nullable.
     */
    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        LogUtils.d("click preference:${preference?.key},value:$newValue")
        // Returning true accepts every new value, so the framework stores it; this listener only
        // logs.
        return true
    }


}
