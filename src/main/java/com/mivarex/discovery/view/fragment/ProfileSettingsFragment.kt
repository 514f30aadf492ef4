/*
 * Builds a settings screen from an XML preference resource, keeps three on/off switches in a named
 * SharedPreferences store, and sends taps on other entries to activities or to a delayed manual
 * upgrade check. onCreatePreferences sets up the switches and loads their stored values.
 * onPreferenceChange writes each toggle back under a fixed store key, and onPreferenceTreeClick
 * dispatches by preference key. A Handler created in onViewCreated runs the upgrade check; it is
 * posted with a token so a repeated tap replaces the pending one, and onDestroyView clears every
 * pending message.
 */
package com.mivarex.discovery.view.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.os.HandlerCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.dataengine.model.Configs
import com.mivarex.discovery.dataengine.model.mivarex.oauth.BSAcctOauthService
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.view.activity.LandscapeActivity
import com.mivarex.discovery.view.activity.RecordEffectActivity
import com.mivarex.discovery.view.activity.RecordSwitchActivity
import com.mivarex.discovery.view.activity.SharkTimeInfoActivity
import com.mivarex.discovery.view.widget.preference.BindXiaomiPreference
import com.mivarex.discovery.view.widget.preference.BoxPreference
import com.mivarex.discovery.view.widget.preference.UpgradePreference
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

class ProfileSettingsFragment: PreferenceFragmentCompat(), Preference.OnPreferenceChangeListener {

    /**
     * Switch values and the bind state are all read from and written to this one named store,
     * under fixed string keys that differ from the preference keys.
     */
    private val mSp by lazy { SPUtils.getInstance("discovery") }

    private val mGlobalVM by lazy { GlobalVM.getInstance() }

    /**
     * These keys are resolved lazily from string resources so the when blocks can compare them
     * with Preference.key; a tap only reaches its branch if the key here matches the key declared
     * in the XML.
     */
    private val checkUpgradeKey by lazy { StringUtils.getString(R.string.app_profile_settings_check_update_id) }
    private val notificationKey by lazy { StringUtils.getString(R.string.app_profile_settings_notification) }
    private val updateKey by lazy { StringUtils.getString(R.string.app_profile_settings_update_silence) }
    private val downloadKey by lazy { StringUtils.getString(R.string.app_profile_settings_download_silence) }
    private val sharkTimeKey by lazy { StringUtils.getString(R.string.app_setting_information_about_shark_time_id) }
    private val landscapeKey by lazy { StringUtils.getString(R.string.app_setting_info_landscape_id) }
    private val bindKey by lazy { StringUtils.getString(R.string.app_profile_setting_bind_id) }
    private val recordSwitchKey by lazy { StringUtils.getString(R.string.app_profile_setting_record_switch_id) }
    private val recordEffectKey by lazy { StringUtils.getString(R.string.app_profile_setting_record_effect_id) }

    /**
     * The handler is null until onViewCreated runs, so the ?. calls below post nothing before the
     * view exists.
     */
    private var mHandler: Handler? = null
    /**
     * This token marks the delayed upgrade check, so removeCallbacksAndMessages can cancel just
     * that message.
     */
    private val mCheckUpgradeToken = Object()
    private var hasCheckedUpgrade = false
    private var bindPreference: BindXiaomiPreference? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setDividerHeight(0)
        mHandler = Handler()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.app_profile_settings)
        val upgradePreference = preferenceScreen.findPreference(checkUpgradeKey) as? UpgradePreference
        // The callback shows or hides the red dot on the upgrade entry from the reported flag; if
        // the cast above fails the entry is null and nothing is shown.
        mGlobalVM.bindUpgradeInfoLd(static = false, authResult = false){ hasNewVersion, _->
            upgradePreference?.showRedDot(hasNewVersion)
        }
        val notificationPreference = findPreference(getString(R.string.app_profile_settings_notification)) as? BoxPreference
        val updatePreference = findPreference(getString(R.string.app_profile_settings_update_silence)) as? BoxPreference
        val downloadPreference = findPreference(getString(R.string.app_profile_settings_download_silence)) as? BoxPreference
        // Only one of the two silence switches is visible. With silent install available the
        // update switch shows, otherwise the download switch does. The visible one gets the
        // listener and its stored value, which defaults to true when the key is absent.
        if (AppUtil.canSilenceInstall()) {
            downloadPreference?.isVisible = false
            updatePreference?.isVisible = true

            updatePreference?.onPreferenceChangeListener = this
            updatePreference?.isChecked = mSp.getBoolean("switch_upgrade_silence",true)

         } else {
            downloadPreference?.isVisible = true
            updatePreference?.isVisible = false

            downloadPreference?.onPreferenceChangeListener = this
            downloadPreference?.isChecked = mSp.getBoolean("switch_download_silence",true)
            //不支持静默安装显示后台下载
        }

        notificationPreference?.onPreferenceChangeListener = this
        notificationPreference?.isChecked = mSp.getBoolean("switch_notification", true)
        updatePreference?.isChecked = mSp.getBoolean("switch_upgrade_silence", true)

        bindPreference = findPreference(getString(R.string.app_profile_setting_bind_id)) as? BindXiaomiPreference
        // The bind entry shows only when all three conditions hold; a null showBindFlag counts as
        // false.
        bindPreference?.isVisible = AppUtil.isSystemBsAccountAppSupportBindXiaomi() && mGlobalVM.hasSignIn() && (BSAcctOauthService.showBindFlag?: false)

    }

    override fun onResume() {
        super.onResume()
        // The bind state is re-read on every resume, so a change made in the bind flow shows up
        // when the user returns. A missing key reads as false, which means unbound.
        bindPreference?.toggleBind(mSp.getBoolean("xiaomi_bind_state"))
    }

    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        // Non-Boolean values and a null preference are ignored, yet the method returns true in
        // every case, so the preference always accepts the new value.
        if (newValue is Boolean && preference != null) {
            when (preference.key) {
                notificationKey -> {
                    mSp.put("switch_notification", newValue)
                }
                updateKey -> {
                    mSp.put("switch_upgrade_silence", newValue)
                }
                downloadKey -> {
                    mSp.put("switch_download_silence", newValue)
                }
            }
        }
        return true
    }

    override fun onPreferenceTreeClick(preference: Preference?): Boolean {
        if (preference == null) {
            return super.onPreferenceTreeClick(preference)
        }

        when (preference.key) {
            checkUpgradeKey -> {
                //手动版本检测
                hasCheckedUpgrade = true
                // When offline, a toast is shown and false is returned without calling super, so
                // no check is scheduled.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.showShort(R.string.app_web_view_check_network)
                    return false
                }
                ToastUtils.showShort(R.string.app_check_upgrade_processing)
                // Any pending check is cancelled before posting, so repeated taps restart the 2000
                // ms delay and only one check runs. For example, taps at 0 ms and 1500 ms give a
                // single check at 3500 ms.
                mHandler?.removeCallbacksAndMessages(mCheckUpgradeToken)
                mHandler?.let { handler ->
                    HandlerCompat.postDelayed(handler, {
                        // The dialog flag in the upgrade config is cleared before the check. The
                        // callback reacts only to this exact message string, showing the network
                        // toast; any other message is ignored.
                        Configs.BsUpgradeConfig.BS_SHOW_DIALOG = false
                        mGlobalVM.bindUpgradeInfoLd(true, true) { _, msg ->
                            if (msg == "Please check the network."){
                                ToastUtils.showShort(R.string.app_web_view_check_network)
                            }
                        }
                    }, mCheckUpgradeToken, 2000)
                }
            }
            sharkTimeKey -> {
                //关于鲨鱼时间
                startActivity(Intent(context, SharkTimeInfoActivity::class.java))
            }
            landscapeKey -> {
                // The !! throws if the fragment is not attached to an activity when the entry is
                // tapped.
                LandscapeActivity.startLandscape(activity!!)
            }
            bindKey -> {
                // The bind flow starts only while the stored state is unbound; tapping an already
                // bound entry does nothing here.
                if (!mSp.getBoolean("xiaomi_bind_state")) {
                    BSAcctOauthService.getInstance().startBsBindXiaoMiActivity(context)
                }
            }
            recordSwitchKey -> { //对局后自动录制
                gotoRecordSwitchSetting()
            }
            recordEffectKey -> { //录制效果
                gotoRecordEffectSetting()
            }
            else -> {
                // Unmatched keys are logged but still passed on to super below.
                LogUtils.e("not support preference key")
            }
        }
        return super.onPreferenceTreeClick(preference)
    }

    //对局后自动录制
    private fun gotoRecordSwitchSetting(){
        RecordSwitchActivity.start(activity!!)
    }

    //录制效果
    private fun gotoRecordEffectSetting(){
        RecordEffectActivity.start(activity!!)
    }

    override fun onDestroyView() {
        // Passing null removes every callback and message, including a pending upgrade check, so
        // it cannot run after the view is gone.
        mHandler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

}
