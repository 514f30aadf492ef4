/*
 * Builds the main settings screen from a preference XML and a custom layout, tying each entry to
 * app-wide state in GlobalVM and to stored values in mSp. onCreatePreferences sets up the upgrade
 * checks, the silent install or download switch and the dark mode switch once. onResume refreshes
 * the account bind entry and the APM switch each time the screen returns. A manual upgrade check
 * is posted to a Handler under a token, and onDestroyView clears every pending post.
 */
package com.mivarex.discovery.view.fragment.settings

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.HandlerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.mivarex.oauth.BSAcctOauthService
import com.mivarex.discovery.gameapm.ApmUtils
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.view.activity.SettingsHostActivity
import com.mivarex.discovery.view.activity.SplashActivity
import com.mivarex.discovery.view.fragment.UpgradeDialogFragment
import com.mivarex.discovery.view.widget.preference.BsSwitchPreference
import com.mivarex.discovery.view.widget.preference.TextArrowPreference
import com.mivarex.discovery.viewmodel.ApkUpgradeVM
import com.mivarex.discovery.viewmodel.SettingsVM
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class MainSettingsFragment : BasePreferenceFragment() {

    private val mGlobalVM: GlobalVM by lazy { GlobalVM.getInstance() }
    private var checkByHand: Boolean

    init {
        checkByHand = true
    }

    /**
     * Keys come from string resources, so they must match the keys declared in the preference XML;
     * each is resolved once, on first use.
     */
    private val checkAIUpgradeKey by lazy {
        StringUtils.getString(R.string.app_profile_settings_check_ai_update_id)
    }
    private val checkUpgradeKey by lazy {
        StringUtils.getString(R.string.app_profile_settings_check_update_id)
    }
    private val updateKey by lazy {
        StringUtils.getString(R.string.app_profile_settings_update_silence_id)
    }
    private val downloadKey by lazy {
        StringUtils.getString(R.string.app_profile_settings_download_silence_id)
    }
    private val bindKey by lazy {
        StringUtils.getString(R.string.app_profile_setting_bind_id)
    }
    private val lineKey by lazy {
        StringUtils.getString(R.string.app_profile_setting_first_line_id)
    }
    private val apmKey by lazy {
        StringUtils.getString(R.string.app_profile_settings_apm_id)
    }
    private val appDarkStyleKey by lazy {
        StringUtils.getString(R.string.app_profile_settings_app_dark_style_id)
    }

    /**
     * Scoped to the host activity, so every fragment of that activity gets the same instance.
     */
    private val mSettingsVM by lazy {
        ViewModelProvider(requireActivity()).get(SettingsVM::class.java)
    }

    /**
     * These lookups return null when the XML lacks the key, and must not be touched before
     * onCreatePreferences has inflated the hierarchy.
     */
    private val appDarkStyleP: BsSwitchPreference? by lazy {
        findPreference(appDarkStyleKey)
    }

    private val mBindAcctP: TextArrowPreference? by lazy {
        findPreference(bindKey)
    }

    private val mLineP: Preference? by lazy {
        findPreference(lineKey)
    }

    private val mApmP: BsSwitchPreference? by lazy {
        findPreference(apmKey)
    }

    /**
     * The no-argument Handler binds to the looper of the thread that first reads it; the click
     * listener and onDestroyView both run on the main thread.
     */
    private val mHandler: Handler by lazy {
        Handler()
    }

    /**
     * Marks this fragment's delayed upgrade checks so they can be cancelled without touching other
     * posts.
     */
    private val mCheckUpgradeToken: Any by lazy { Any() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button must exist in frg_app_setting_main, or findViewById returns null and this
        // non-null assignment throws.
        val loginOutBtn: QMUIRoundButton = requireView().findViewById(R.id.btn_login_out)
        initLoginBtn(loginOutBtn)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)

        findPreference<TextArrowPreference>(checkUpgradeKey)?.let(::initCheckUpgrade)

        findPreference<TextArrowPreference>(checkAIUpgradeKey)?.let(::initCheckAIUpgrade)

        // Only one of the two switches is shown: download when silent install is unavailable,
        // update when it is available.
        findPreference<BsSwitchPreference>(downloadKey)?.isVisible = !AppUtil.canSilenceInstall()

        findPreference<BsSwitchPreference>(updateKey)?.isVisible = AppUtil.canSilenceInstall()

        appDarkStyleP?.run { initDarkSwitch(this) }
    }

    override fun onResume() {
        super.onResume()

        // Run on every resume rather than once, so visibility and bind state pick up sign-in or
        // binding changes made on other screens.
        mBindAcctP?.let { initBindAcct(it) }
        mApmP?.let(::initApmSwitch)
    }

    private fun initApmSwitch(pref: BsSwitchPreference) {
        // Reads the same key as apmKey and defaults to off when nothing is stored.
        pref.isChecked = mSp.getBoolean(
            getString(R.string.app_profile_settings_apm_id),
            false
        )
        pref.isVisible = ApmUtils.getInstance().isSupportApm()
    }

    private fun initDarkSwitch(pref: BsSwitchPreference) {
        pref.isChecked = mSp.getBoolean("dark_mode", false)
        pref.setOnPreferenceChangeListener { preference, newValue ->
            val old = (preference as? BsSwitchPreference)?.isChecked == newValue
            if (old) {
                return@setOnPreferenceChangeListener false
            }
            if (newValue == false) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
            mSp.put("dark_mode", (newValue as? Boolean) ?: false)
            // Every activity is finished and the splash screen started, so the whole UI is rebuilt
            // under the new night mode.
            ActivityUtils.finishAllActivities()
            startActivity(Intent(requireContext(), SplashActivity::class.java))
            true
        }
    }

    private fun initBindAcct(bindAcctPref: TextArrowPreference) {
        // The entry shows only when all three conditions hold, and a null showBindFlag counts as
        // false; the separator line follows the same visibility.
        val isVisible = AppUtil.isSystemBsAccountAppSupportBindXiaomi() && mGlobalVM.hasSignIn()
                && (BSAcctOauthService.showBindFlag ?: false)
        bindAcctPref.isVisible = isVisible

        mLineP?.isVisible = bindAcctPref.isVisible

        // Once bound, the entry is disabled with no dot; otherwise it stays clickable and shows a
        // green dot.
        if (mSp.getBoolean("xiaomi_bind_state")) {
            bindAcctPref.isEnabled = false
            bindAcctPref.setArrowSummary(R.string.app_profile_setting_bind)
            bindAcctPref.hideDot()
        } else {
            bindAcctPref.isEnabled = true
            bindAcctPref.setArrowSummary(R.string.app_profile_setting_unbind)
            bindAcctPref.setDotColorRes(R.color.app_common_base_green_color)
        }

        // Each resume installs a new listener, replacing the previous one.
        bindAcctPref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            BSAcctOauthService.getInstance().startBsBindXiaomiAcct(bindAcctPref.context)
            true
        }
    }

    private fun initCheckUpgrade(
        checkUpgradePref: TextArrowPreference
    ) {
        checkUpgradePref.summary = getString(
            R.string.app_profile_settings_check_update_summary,
            JunkUtil.getVERSION_NAME()
        )

        // The passive check (false) only toggles the red dot: isOk set shows it, otherwise it is
        // hidden.
        mGlobalVM.checkUpgrade(false) { isOk, _, _ ->
            if (isOk) {
                checkUpgradePref.showRedDot()
            } else {
                checkUpgradePref.hideDot()
            }
        }

        checkUpgradePref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            if (!GlobalHelper.isNetWorkEnable(true)) {
                ToastUtils.showShort(R.string.app_web_view_check_network)
                // Returning false shows the click was not handled and starts no check.
                return@OnPreferenceClickListener false
            }

            ToastUtils.showShort(R.string.app_check_upgrade_processing)
            // Cancels any check still waiting, so three taps within 2000 ms give one check, 2 s
            // after the last tap.
            mHandler.removeCallbacksAndMessages(mCheckUpgradeToken)
            HandlerCompat.postDelayed(mHandler, {
                mGlobalVM.checkUpgrade(true) { isOk, _, _ ->
                    if (isOk) {
                        // Only the manual check opens the upgrade dialog, hosted in this
                        // fragment's child fragment manager.
                        UpgradeDialogFragment().show(childFragmentManager, "upgrade")
                    } else {
                        ToastUtils.showShort(R.string.app_upgrade_check_no_new)
                    }
                }
            }, mCheckUpgradeToken, 2000)
            true
        }
    }

    /**
     * Scoped to this fragment, unlike mSettingsVM.
     */
    private val mAILabUpgradeVM: ApkUpgradeVM by viewModels()

    private fun initCheckAIUpgrade(
        checkAIUpgradePref: TextArrowPreference
    ) {
        // The summary shows the installed version of that other package, not of this app.
        checkAIUpgradePref.summary = getString(
            R.string.app_profile_settings_check_update_summary,
            AppUtils.getAppVersionName("com.mivarex.i19tservice")
        )

        checkAIUpgradePref.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            mAILabUpgradeVM.jumpToMarketUpgradeAI()
            true
        }
    }

    private fun initLoginBtn(loginOutBtn: QMUIRoundButton) {
        // When the system account app supports binding, the logout button stays hidden. Otherwise
        // it starts visible and then follows the login state. If the host is not a
        // SettingsHostActivity, the early return leaves it visible with no click listener.
        if (AppUtil.isSystemBsAccountAppSupportBindXiaomi()) {
            loginOutBtn.visibility = View.GONE
        } else {
            loginOutBtn.visibility = View.VISIBLE
            mGlobalVM.bindLoginState(activity as? SettingsHostActivity ?: return) {
                loginOutBtn.visibility = if (it) View.VISIBLE else View.GONE
                if (it) {
                    loginOutBtn.setOnClickListener {
                        // Clears the account and temporary info, then closes the host activity.
                        mGlobalVM.removeAcct()
                        mGlobalVM.removeTempInfo()
                        activity?.finish()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // A null token removes every pending post on this handler, so a delayed upgrade check
        // cannot run after the view is gone.
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * The base class inflates this layout, which provides the logout button.
     */
    override fun layoutResId() = R.layout.frg_app_setting_main

    override fun xmlResId() = R.xml.app_settings_dashboard

    /**
     * Name passed to the base class for its shared preferences.
     */
    override fun sharedPreferenceName() = "discovery"
}
