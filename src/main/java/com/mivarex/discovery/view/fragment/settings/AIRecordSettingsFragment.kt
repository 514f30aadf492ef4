/*
 * Shows per-game switches that turn AI recording on or off for the kill, death and death-review
 * events of five games, each identified by a package-name constant. When the user toggles a
 * switch, onPreferenceChange checks it first and can refuse it. A refused toggle leaves the switch
 * and its stored value unchanged. An accepted one also writes a per-game flag to mSp, updates the
 * tip bar and sends two tracking events. On every resume, refreshSwitch fills each game's icon,
 * title and default switch states from GlobalVM's game list, and then switches are forced off for
 * games that are missing or unsupported. onSharedPreferenceChanged copies stored switch values
 * back onto the switches and keeps each death-review switch enabled only while its game's death
 * switch is on.
 */
package com.mivarex.discovery.view.fragment.settings

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import com.mivarex.discovery.R
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.common.widget.CommonToolbar
import com.mivarex.discovery.dataengine.bury.RecordServiceDot
import com.mivarex.discovery.discoverer.Constants
import com.mivarex.discovery.discoverer.GameSwitchCRHelper
import com.mivarex.discovery.global.GlobalHelper
import com.mivarex.discovery.global.GlobalVM
import com.mivarex.discovery.record.helper.AIManager
import com.mivarex.discovery.record.protocol.LazyConstants.CF_PKG_NAME
import com.mivarex.discovery.record.protocol.LazyConstants.COD_PKG_NAME
import com.mivarex.discovery.record.protocol.LazyConstants.KPL_PKG_NAME
import com.mivarex.discovery.record.protocol.LazyConstants.LOL_PKG_NAME
import com.mivarex.discovery.record.protocol.LazyConstants.PUBG_PKG_NAME
import com.mivarex.discovery.record.service.RecordDotUtils
import com.mivarex.discovery.view.widget.TipBarView
import com.mivarex.discovery.view.widget.dialog.generateAIUpgradeDialog
import com.mivarex.discovery.view.widget.preference.BsSwitchPreference
import com.mivarex.discovery.viewmodel.ApkUpgradeVM
import com.mivarex.discovery.viewmodel.SettingsVM
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import org.jetbrains.anko.topPadding

/**
 * Acts as both listeners for itself. The preference listener sees only user toggles on the
 * switches it is attached to. The shared-preference listener sees every write to the file,
 * including writes made by this class.
 */
class AIRecordSettingsFragment : BasePreferenceFragment(),
    Preference.OnPreferenceChangeListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

    override fun layoutResId(): Int = R.layout.frg_app_settings_config_base

    override fun xmlResId(): Int = R.xml.app_settings_ai_record

    /**
     * Names the SharedPreferences file that the base class is asked to use for the switches
     * declared in the XML resource.
     */
    override fun sharedPreferenceName(): String = "game_sp_main"

    private val mGlobalVM: GlobalVM by lazy { GlobalVM.getInstance() }

    /**
     * Scoped to the hosting activity, so any other fragment in the same activity gets this same
     * instance.
     */
    private val mSettingsVM: SettingsVM by lazy {
        ViewModelProvider(requireActivity()).get(SettingsVM::class.java)
    }

    /**
     * Activity-scoped, and used here only by the upgrade dialog's second action.
     */
    private val mAILabUpgradeVM: ApkUpgradeVM by lazy {
        ViewModelProvider(requireActivity()).get(ApkUpgradeVM::class.java)
    }

    /** LOL **/
    private val mLOLCategoryP by lazy {
        // Every lookup below is lazy and casts the result. The first access must come after
        // super.onCreatePreferences has inflated the XML. If a key is missing, or the preference
        // has another type, the cast throws on first use.
        findPreferenceByKeyRes(R.string.setting_lol_category_id) as PreferenceCategory
    }
    private val mLOLKillSwitchP by lazy {
        findPreferenceByKeyRes(R.string.setting_lol_kill_record_switch_id) as BsSwitchPreference
    }
    private val mLOLDeadSwitchP by lazy {
        findPreferenceByKeyRes(R.string.setting_lol_dead_record_switch_id) as BsSwitchPreference
    }
    private val mLOLDeadReviewSwitchP by lazy {
        findPreferenceByKeyRes(R.string.setting_lol_dead_review_switch_id) as BsSwitchPreference
    }


    /** KPL **/
    private val mKplCategoryP by lazy {
        findPreferenceByKeyRes(R.string.setting_kpl_category_id) as PreferenceCategory
    }
    private val mKplKillSwitchP by lazy {
        findPreferenceByKeyRes(R.string.setting_kpl_kill_record_switch_id) as BsSwitchPreference
    }
    private val mKplDeadSwitchP by lazy {
        findPreferenceByKeyRes(R.string.setting_kpl_dead_record_switch_id) as BsSwitchPreference
    }
    private val mKplDeadReviewSwitchP by lazy {
        findPreferenceByKeyRes(R.string.setting_kpl_dead_review_switch_id) as BsSwitchPreference
    }

    /** PUBG **/
    private val mPubgCategoryP by lazy {
        findPreferenceByKeyRes(R.string.setting_pubg_category_id) as PreferenceCategory
    }
    private val mPubgKillSwitchP by lazy {
        findPreferenceByKeyRes(R.string.setting_pubg_kill_record_switch_id) as BsSwitchPreference
    }
    private val mPubgDeadSwitchP by lazy {
        findPreferenceByKeyRes(R.string.setting_pubg_dead_record_switch_id) as BsSwitchPreference
    }
    private val mPubgDeadReviewSwitchP by lazy {
        findPreferenceByKeyRes(R.string.setting_pubg_dead_review_switch_id) as BsSwitchPreference
    }

    /** CF **/
    private val mCFCategoryP by lazy {
        findPreferenceByKeyRes(R.string.setting_cf_category_id) as PreferenceCategory
    }
    private val mCFKillSwitchP by lazy {
        findPreferenceByKeyRes(R.string.setting_cf_kill_record_switch_id) as BsSwitchPreference
    }

    /** COD **/
    private val mCodCategoryP by lazy {
        findPreferenceByKeyRes(R.string.setting_cod_category_id) as PreferenceCategory
    }
    private val mCodKillSwitchP by lazy {
        findPreferenceByKeyRes(R.string.setting_cod_kill_record_switch_id) as BsSwitchPreference
    }

    /**
     * Groups each game's switches in the order kill, death, death-review. These arrays drive the
     * bulk resets, the "any switch on" check, the counts in onPreferenceChange and the key
     * matching in onSharedPreferenceChanged.
     */
    private val mLOLSwitchArray by lazy {
        arrayOf(
            mLOLKillSwitchP,
            mLOLDeadSwitchP,
            mLOLDeadReviewSwitchP
        )
    }
    private val mKplSwitchArray by lazy {
        arrayOf(
            mKplKillSwitchP,
            mKplDeadSwitchP,
            mKplDeadReviewSwitchP
        )
    }
    private val mPubgSwitchArray by lazy {
        arrayOf(
            mPubgKillSwitchP,
            mPubgDeadSwitchP,
            mPubgDeadReviewSwitchP
        )
    }

    /**
     * CF and COD have only a kill switch, so their arrays hold one element.
     */
    private val mCFSwitchArray by lazy {
        arrayOf(mCFKillSwitchP)
    }
    private val mCodSwitchArray by lazy {
        arrayOf(mCodKillSwitchP)
    }

    /**
     * Each install check queries the package manager again on every call. A game installed or
     * removed while this screen is paused is therefore seen on the next resume or toggle.
     */
    private fun isCFInstalled(): Boolean {
        return AppUtils.isAppInstalled(CF_PKG_NAME)
    }

    private fun isCodInstalled(): Boolean {
        return AppUtils.isAppInstalled(COD_PKG_NAME)
    }

    private fun isKplInstalled(): Boolean {
        return AppUtils.isAppInstalled(KPL_PKG_NAME)
    }

    private fun isPubgInstalled(): Boolean {
        return AppUtils.isAppInstalled(PUBG_PKG_NAME)
    }

    private fun isLOLInstalled(): Boolean {
        return AppUtils.isAppInstalled(LOL_PKG_NAME)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        // Attaching the listener here sends user toggles through onPreferenceChange before the new
        // value is stored.
        mKplKillSwitchP.onPreferenceChangeListener = this
        mKplDeadSwitchP.onPreferenceChangeListener = this
        mKplDeadReviewSwitchP.onPreferenceChangeListener = this

        mPubgKillSwitchP.onPreferenceChangeListener = this
        mPubgDeadSwitchP.onPreferenceChangeListener = this
        mPubgDeadReviewSwitchP.onPreferenceChangeListener = this


        mLOLKillSwitchP.onPreferenceChangeListener = this
        mLOLDeadSwitchP.onPreferenceChangeListener = this
        mLOLDeadReviewSwitchP.onPreferenceChangeListener = this

        mCFKillSwitchP.onPreferenceChangeListener = this
        mCodKillSwitchP.onPreferenceChangeListener = this

        // Registered once the preferences exist, and paired with the unregister in onDestroy. It
        // is not tied to the view's lifetime.
        preferenceManager.sharedPreferences.registerOnSharedPreferenceChangeListener(this)

    }

    override fun onDestroy() {
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<CommonToolbar>(R.id.ctl_container).apply {
            setCenterTitle(getString(R.string.app_profile_setting_ai_record_switch))
            // Pads the toolbar by the status-bar height so that its title sits below the status
            // bar.
            topPadding = BarUtils.getStatusBarHeight()
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }
        requireView().findViewById<TipBarView>(R.id.tbv_tips).run {
            // Closing the tip saves it as hidden.
            setCloseAction {
                GameSwitchCRHelper.saveAIHintTipState(it.context, false)
                // Passing false dismisses the tip bar.
                updateView(it, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts the refresh from the game list. The resets below then run on every resume,
        // whatever values were stored before.
        refreshSwitch()

        // A game that is not installed has all its switches forced off. For example, if KPL was
        // stored as on but has been uninstalled, all three KPL switches show off after resume.
        if (!isKplInstalled()) {
            mKplSwitchArray.forEach { it.isChecked = false }
        }
        if (!isPubgInstalled()) {
            mPubgSwitchArray.forEach { it.isChecked = false }
        }
        if (!isLOLInstalled()) {
            mLOLSwitchArray.forEach { it.isChecked = false }
        }
        if (!isCFInstalled()) {
            mCFSwitchArray.forEach { it.isChecked = false }
        }
        if (!isCodInstalled()) {
            mCodSwitchArray.forEach { it.isChecked = false }
        }

        // CF and COD share one support check, and LOL has its own. KPL and PUBG have no game-level
        // support check here.
        if (!AIManager.isSupportCFAndCod()) {
            mCFSwitchArray.forEach { it.isChecked = false }
            mCodSwitchArray.forEach { it.isChecked = false }
        }

        if (!AIManager.isSupportLOL()) {
            mLOLSwitchArray.forEach { it.isChecked = false }
        }
        // Runs last so that each review switch's enabled state matches the death switch after all
        // the forced resets.
        checkDeathReviewSw()
    }

    private fun refreshSwitch() {
        // If the game list comes back null or empty, the screen closes and a toast reports that no
        // data was fetched.
        mGlobalVM.obtainSharkGameList { switches ->
            if (switches.isNullOrEmpty()) {
                activity?.finish()
                ToastUtils.showLong(R.string.app_shark_game_fail_to_get_data)
                return@obtainSharkGameList
            }

            switches.forEach {
                // Packages other than the five known ones fall into the empty else branch and are
                // ignored.
                when (it.pkgName) {
                    KPL_PKG_NAME -> {
                        mKplCategoryP.run {
                            icon = GlobalHelper.getGameIcon(it.pkgName)
                            title = GlobalHelper.getGameName(it.pkgName)
                        }

                        // 获取切割开关状态
                        if (!mSp.contains(mKplKillSwitchP.key)) {
                            // Only the kill switch key is tested. While it is absent from mSp, all
                            // of this game's switches take the list's isSwitchState as their
                            // default. Once it is stored, the stored values win.
                            mKplSwitchArray.forEach { p ->
                                p.isChecked = it.isSwitchState
                            }
                        }
                    }

                    LOL_PKG_NAME -> {
                        mLOLCategoryP.run {
                            icon = GlobalHelper.getGameIcon(it.pkgName)
                            title = GlobalHelper.getGameName(it.pkgName)
                        }

                        // 获取切割开关状态
                        if (!mSp.contains(mLOLKillSwitchP.key)) {
                            mLOLSwitchArray.forEach { p ->
                                p.isChecked = it.isSwitchState
                            }
                        }
                    }

                    PUBG_PKG_NAME -> {
                        mPubgCategoryP.run {
                            icon = GlobalHelper.getGameIcon(it.pkgName)
                            title = GlobalHelper.getGameName(it.pkgName)
                        }

                        // 获取切割开关状态
                        if (!mSp.contains(mPubgKillSwitchP.key)) {
                            mPubgSwitchArray.forEach { p ->
                                p.isChecked = it.isSwitchState
                            }
                        }
                    }

                    CF_PKG_NAME -> {
                        mCFCategoryP.run {
                            icon = GlobalHelper.getGameIcon(it.pkgName)
                            title = GlobalHelper.getGameName(it.pkgName)
                        }
                        // 获取切割开关状态
                        if (!mSp.contains(mCFKillSwitchP.key)) {
                            mCFSwitchArray.forEach { p ->
                                p.isChecked = it.isSwitchState
                            }
                        }
                    }

                    COD_PKG_NAME -> {
                        mCodCategoryP.run {
                            icon = GlobalHelper.getGameIcon(it.pkgName)
                            title = GlobalHelper.getGameName(it.pkgName)
                        }
                        // 获取切割开关状态
                        if (!mSp.contains(mCodKillSwitchP.key)) {
                            mCodSwitchArray.forEach { p ->
                                p.isChecked = it.isSwitchState
                            }
                        }
                    }

                    else -> {}
                }
            }

            // 显示StatusBar
            val switchOn =
                mKplSwitchArray.any { s -> s.isChecked }
                    || mPubgSwitchArray.any { s -> s.isChecked }
                    || mLOLSwitchArray.any { s -> s.isChecked }
                    || mCFSwitchArray.any { s -> s.isChecked }
                    || mCodSwitchArray.any { s -> s.isChecked }

            // The tip bar is shown when any switch of any game is on, and hidden otherwise.
            JunkUtil.weakRef(requireView().findViewById<TipBarView>(R.id.tbv_tips))?.apply {
                updateView(this, switchOn)
            }
        }
    }


    /**
     * Returning false refuses the toggle, so the switch keeps its old state and newValue is not
     * stored. Returning true lets the preference store it. Each branch checks, in order: the
     * preference type, that the value is a Boolean, that the game is installed, the AI support
     * checks, then the coupling of death and review switches, and finally writes the flag and
     * sends tracking events.
     */
    override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
        LogUtils.i("ai switch toggle ${preference?.title} $newValue")

        if (preference == null) return false

        if (preference == mLOLKillSwitchP
            || preference == mLOLDeadSwitchP
            || preference == mLOLDeadReviewSwitchP
        ) {
            if (preference !is BsSwitchPreference) {
                return false
            }
            // A value that is not a Boolean is refused.
            val switchOn = newValue as? Boolean ?: return false
            // Turning a switch off is allowed even when the game is not installed. Only turning
            // one on is blocked.
            if (isLOLInstalled().not() && switchOn) {
                ToastUtils.showLong(R.string.app_tip_for_downloading_shark_game)
                return false
            }
            // When LOL is unsupported, toggles in both directions are refused and the upgrade
            // dialog is shown instead.
            if (!AIManager.isSupportLOL()) {
                showAIUpgradeTip()
                return false
            }
            // Death and review switches also need death-event support. The kill switch does not.
            if (!AIManager.isSupportDeathEvent && (
                    preference == mLOLDeadSwitchP || preference == mLOLDeadReviewSwitchP)
            ) {
                showAIUpgradeTip()
                return false
            }
            // Turning death off also turns review off, and turning review on also turns death on.
            // So review is never on while death is off.
            if (preference == mLOLDeadSwitchP && switchOn.not()) {
                mLOLDeadReviewSwitchP.isChecked = switchOn
            }
            if (preference == mLOLDeadReviewSwitchP && switchOn) {
                mLOLDeadSwitchP.isChecked = switchOn
            }
            // The toggled switch still holds its old state here, because the new value is stored
            // only after this method returns true. Example: LOL kill and death on, user turns kill
            // off, so switchOn is false but the count is 2, which keeps the flag true. If only
            // kill was on, the count is 1 and the flag becomes false.
            updateState(
                LOL_PKG_NAME,
                switchOn || mLOLSwitchArray.count { it.isChecked } > 1
            )
            // newValue is already known to be a Boolean here, so the false fallback is not
            // reached.
            dot(preference, LOL_PKG_NAME, newValue as? Boolean ?: false)
            return true
        } else if (preference == mKplKillSwitchP
            || preference == mKplDeadSwitchP
            || preference == mKplDeadReviewSwitchP
        ) {
            if (preference !is BsSwitchPreference) {
                return false
            }
            val switchOn = newValue as? Boolean ?: return false
            if (isKplInstalled().not() && switchOn) {
                ToastUtils.showLong(R.string.app_tip_for_downloading_shark_game)
                return false
            }

            // KPL has no game-level support check, only the death-event check for its death and
            // review switches.
            if (!AIManager.isSupportDeathEvent && (
                    preference == mKplDeadSwitchP || preference == mKplDeadReviewSwitchP)
            ) {
                showAIUpgradeTip()
                return false
            }
            if (preference == mKplDeadSwitchP && switchOn.not()) {
                mKplDeadReviewSwitchP.isChecked = switchOn
            }
            if (preference == mKplDeadReviewSwitchP && switchOn) {
                mKplDeadSwitchP.isChecked = switchOn
            }
            // The same aggregate as LOL: the flag stays true while this toggle turns a switch on,
            // or while more than one KPL switch is checked before it applies.
            updateState(
                KPL_PKG_NAME,
                switchOn || mKplSwitchArray.count { it.isChecked } > 1)
            dot(preference, KPL_PKG_NAME, newValue as? Boolean ?: false)
            return true
        } else if (preference == mPubgKillSwitchP
            || preference == mPubgDeadSwitchP
            || preference == mPubgDeadReviewSwitchP
        ) {
            if (preference !is BsSwitchPreference) {
                return false
            }
            val switchOn = newValue as? Boolean ?: return false
            if (isPubgInstalled().not() && switchOn) {
                ToastUtils.showLong(R.string.app_tip_for_downloading_shark_game)
                return false
            }
            // PUBG follows the KPL rules: an install check, then the death-event check for its
            // death and review switches.
            if (!AIManager.isSupportDeathEvent && (
                    preference == mPubgDeadSwitchP || preference == mPubgDeadReviewSwitchP)
            ) {
                showAIUpgradeTip()
                return false
            }
            if (preference == mPubgDeadSwitchP && switchOn.not()) {
                mPubgDeadReviewSwitchP.isChecked = switchOn
            }
            if (preference == mPubgDeadReviewSwitchP && switchOn) {
                mPubgDeadSwitchP.isChecked = switchOn
            }
            updateState(
                PUBG_PKG_NAME,
                switchOn || mPubgSwitchArray.count { it.isChecked } > 1
            )
            dot(preference, PUBG_PKG_NAME, newValue as? Boolean ?: false)
            return true
        } else if (preference == mCFKillSwitchP) {
            if (preference !is BsSwitchPreference) {
                return false
            }
            val switchOn = newValue as? Boolean ?: return false
            if (isCFInstalled().not() && switchOn) {
                ToastUtils.showLong(R.string.app_tip_for_downloading_shark_game)
                return false
            }
            if (!AIManager.isSupportCFAndCod()) {
                showAIUpgradeTip()
                return false
            }
            // CF has one switch, so the count can never exceed 1, and the flag always equals
            // switchOn.
            updateState(
                CF_PKG_NAME,
                switchOn || mCFSwitchArray.count { it.isChecked } > 1
            )
            // This branch has no return of its own and reaches the final return true.
            dot(preference, CF_PKG_NAME, newValue as? Boolean ?: false)
        } else if (preference == mCodKillSwitchP) {
            if (preference !is BsSwitchPreference) {
                return false
            }
            val switchOn = newValue as? Boolean ?: return false
            if (isCodInstalled().not() && switchOn) {
                ToastUtils.showLong(R.string.app_tip_for_downloading_shark_game)
                return false
            }
            if (!AIManager.isSupportCFAndCod()) {
                showAIUpgradeTip()
                return false
            }
            // As with CF, the flag for COD always equals switchOn.
            updateState(
                COD_PKG_NAME,
                switchOn || mCodSwitchArray.count { it.isChecked } > 1
            )
            dot(preference, COD_PKG_NAME, newValue as? Boolean ?: false)
            return true
        }

        // Preferences that match none of the switches are accepted unchanged.
        return true
    }

    /**
     * A review switch can be changed only while its game's death switch is checked. CF and COD
     * have no review switch.
     */
    private fun checkDeathReviewSw() {
        mKplDeadReviewSwitchP.isEnabled = mKplDeadSwitchP.isChecked
        mPubgDeadReviewSwitchP.isEnabled = mPubgDeadSwitchP.isChecked
        mLOLDeadReviewSwitchP.isEnabled = mLOLDeadSwitchP.isChecked
    }

    /**
     * Called for every key written to the file, including the package-name flags from updateState.
     * The enabled states are refreshed before the key filter, so any write refreshes them.
     */
    override fun onSharedPreferenceChanged(sp: SharedPreferences?, key: String?) {
        checkDeathReviewSw()
        if (mKplSwitchArray.none { it.key == key }
            && mPubgSwitchArray.none { it.key == key }
            && mLOLSwitchArray.none { it.key == key }
            && mCFSwitchArray.none { it.key == key }
            && mCodSwitchArray.none { it.key == key }
        ) return
        // A missing key reads as false. Only a switch whose checked state differs from the stored
        // value is updated, which avoids setting a value it already has.
        sp?.also {
            val enable = it.getBoolean(key, false)
            mLOLSwitchArray.firstOrNull { preference ->
                preference.key == key && preference.isChecked != enable
            }?.isChecked = enable
            mKplSwitchArray.firstOrNull { preference ->
                preference.key == key && preference.isChecked != enable
            }?.isChecked = enable
            mPubgSwitchArray.firstOrNull { preference ->
                preference.key == key && preference.isChecked != enable
            }?.isChecked = enable

            mCFSwitchArray.firstOrNull { preference ->
                preference.key == key && preference.isChecked != enable
            }?.isChecked = enable

            mCodSwitchArray.firstOrNull { preference ->
                preference.key == key && preference.isChecked != enable
            }?.isChecked = enable
        }
    }

    /**
     * Stores this game's aggregate flag under its package name. That key belongs to no switch, so
     * onSharedPreferenceChanged does not copy it onto any switch. The tip-bar hint state is saved,
     * and the bar is shown or hidden from this one game's flag.
     */
    private fun updateState(pkgName: String, toggleSate: Boolean) {
        // 开关状态保存
        mSp.put(pkgName, toggleSate)
        //status bar更新
        requireView().findViewById<TipBarView>(R.id.tbv_tips)?.apply {
            GameSwitchCRHelper.saveAIHintTipState(context, toggleSate)
            updateView(this, toggleSate)
        }
    }

    /**
     * Maps the switch to an event type: kill switches give kill_record_state, death switches give
     * death_record_state, and review switches give death_play_state. Two tracking events are then
     * sent, the second with the SELF reason.
     */
    private fun dot(preference: Preference, pkgName: String, toggleSate: Boolean) {
        val aiType: String = when (preference) {
            mCFKillSwitchP, mCodKillSwitchP, mKplKillSwitchP, mPubgKillSwitchP, mLOLKillSwitchP ->
                "kill_record_state"
            mKplDeadSwitchP, mPubgDeadSwitchP, mLOLDeadSwitchP ->
                "death_record_state"
            mKplDeadReviewSwitchP, mPubgDeadReviewSwitchP, mLOLDeadReviewSwitchP ->
                "death_play_state"
            else -> ""
        }
        RecordDotUtils.aiRecordSwitchDot(aiType, pkgName, toggleSate, true)
        RecordServiceDot.aiRecordSwitchCalledDot(
            context?.packageName, pkgName, toggleSate, Constants.SwitchReason.SELF
        )
    }

    /**
     * The hint state is saved by the callers that change it, not on each resume.
     */
    private fun updateView(tipBarView: TipBarView, show: Boolean) {
        // Hiding does not clear the tag. After a dismiss, a later show on the same view therefore
        // does not call showWarning again.
        if (!show) {
            tipBarView.dismiss()
            return
        }

        // show the warning only once; the tag marks it as already shown
        if (tipBarView.tag != true) {
            tipBarView.showWarning()
            tipBarView.tag = true
        }
    }

    /**
     * Shown only while attached to an activity. The first dialog callback does nothing, and the
     * second opens the market upgrade through the activity-scoped upgrade view model.
     */
    private fun showAIUpgradeTip() {
        activity?.run {
            generateAIUpgradeDialog(
                {
                    // do nothing
                }, {
                    mAILabUpgradeVM.jumpToMarketUpgradeAI()
                })
        }
    }
}
