/*
 * A ContentProvider that is driven only through call(), while its query, insert, update, delete
 * and getType all throw. onCreate fills a table from method-name strings to handler lambdas, and
 * call looks the name up and runs the handler with arg and extras. The handlers report this
 * process's pid, whether a named service runs, the supported games with their switch states and a
 * fixed duration list. They also read, check and edit the SharedPreferences file named by arg,
 * with keys, value types and values carried in the extras Bundle. Saving a boolean under a game
 * package also updates that game's kill and death switches.
 */
package com.mivarex.discovery.record.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.util.ArrayMap
import androidx.core.os.bundleOf
import com.mivarex.discovery.dataengine.R
import com.mivarex.discovery.dataengine.bury.RecordServiceDot
import com.mivarex.discovery.dataengine.helper.OldGameDockHelper
import com.mivarex.discovery.discoverer.Constants
import com.mivarex.discovery.discoverer.GameSwitchBean
import com.mivarex.discovery.record.helper.AIManager
import com.mivarex.discovery.record.protocol.LazyConstants
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.StringUtils

class DiscovererProvider : ContentProvider() {

    /**
     * Read only when game dock has no config, to get each game's switch state.
     */
    private val mGameConfigSp by lazy { SPUtils.getInstance("game_sp_main") }
    /**
     * Dispatch table from method name to handler, filled in onCreate and read by call.
     */
    private val mProcessMap = ArrayMap<String, (arg: String?, extras: Bundle?) -> Bundle?>()
    /**
     * Leaves out the last package of the array. LABEL_ARRAY is read at the same index, so label i
     * must belong to package i.
     */
    private val mSupportedAIGamePkg by lazy { LazyConstants.SUPPORTED_GAME_PKG_NAME_ARRAY.dropLast(1).toTypedArray() }

    override fun onCreate(): Boolean {
        // The handler properties are set while the provider is constructed, and onCreate runs
        // after that, so none of these are null here.
        mProcessMap["method_query_pid"] = methodQueryPid
        mProcessMap["method_query_running_service"] = methodQueryRunningService
        mProcessMap["method_query_supported_games"] = methodGetSupportedGames
        mProcessMap["method_query_manual_durations"] = methodGetManualDurations
        mProcessMap["method_query_value"] = methodQueryValues
        mProcessMap["method_contain_key"] = methodContainKey
        mProcessMap["method_edit"] = methodEditValues
        return true
    }

    private val methodQueryPid = { _: String?, _: Bundle? ->
        bundleOf().also { it.putInt("key_invoke_result", Process.myPid()) }
    }

    private val methodQueryRunningService = { arg: String?, _: Bundle? ->
        bundleOf("key_invoke_result" to (arg?.let { ServiceUtils.isServiceRunning(it) } ?: false))
    }

    private val methodGetSupportedGames = { _: String?, _: Bundle? ->
        val gameBeans = if (OldGameDockHelper.isConfigInGameDock(context)) {
            OldGameDockHelper.getGameSwitchBean(context, *mSupportedAIGamePkg)
        } else {
            mSupportedAIGamePkg.mapIndexed { index, pkgName ->
                GameSwitchBean().apply {
                    appName = LazyConstants.SUPPORTED_GAME_LABEL_ARRAY[index]
                    this.pkgName = pkgName
                    isSwitchState = mGameConfigSp.getBoolean(pkgName)
                }
            }
        }
        bundleOf().also { it.putParcelableArrayList("key_invoke_result", gameBeans as ArrayList<out Parcelable>?) }
    }

    /**
     * Returns the same four values on every call: 15, 30, 45, 60.
     */
    private val methodGetManualDurations = { _: String?, _: Bundle? ->
        bundleOf().also { it.putIntArray("key_invoke_result", MANUAL_TIMES) }
    }

    // Value types: 1 string, 2 int, 3 long, 4 float, 5 boolean, 6 string set
    private val methodQueryValues = fun(arg: String?, extras: Bundle?): Bundle? {
            extras?.let { data ->
                data.getString("key_sp_key")?.let { key ->
                    arg ?: return null
                    val sp = SPUtils.getInstance(arg)
                    when (data.getInt("key_sp_value_type")) {
                        1 -> {
                            data.putString("key_sp_value", sp.getString(key, data.getString("key_sp_value")))
                        }
                        2 -> {
                            data.putInt("key_sp_value", sp.getInt(key, data.getInt("key_sp_value")))
                        }
                        3 -> {
                            data.putLong("key_sp_value", sp.getLong(key, data.getLong("key_sp_value")))
                        }
                        4 -> {
                            data.putFloat("key_sp_value", sp.getFloat(key, data.getFloat("key_sp_value")))
                        }
                        5 -> {
                            data.putBoolean("key_sp_value", sp.getBoolean(key, data.getBoolean("key_sp_value")))
                        }
                        6 -> {
                            // The string-set type ignores any default, so a missing key gives an
                            // empty array.
                            data.putStringArray("key_sp_value", sp.getStringSet(key, emptySet()).toTypedArray())
                        }
                        else -> throw IllegalArgumentException("unknown valueType:${data.getInt("key_sp_value_type")}")
                    }
                    return data
                }
            }
            return null
        }

    private val methodContainKey = fun(arg: String?, extras: Bundle?): Bundle? {
        extras?.let { data ->
            data.getString("key_sp_key")?.let { key ->
                arg ?: return null
                val sp = SPUtils.getInstance(arg)
                // Writes the answer into the caller's Bundle and returns that Bundle.
                data.putBoolean("key_invoke_result", sp.contains(key))
                return data
            }
        }
        return null
    }

    // Op types: 2 save value, 3 clear, 4 remove key
    private val methodEditValues = fun(arg: String?, extras: Bundle?): Bundle? {
            extras?.let { data ->
                data.getParcelableArrayList<Bundle>("key_invoke_result")?.let { datas ->
                    val applyType = data.getBoolean("key_sp_apply_type")
                    // With no arg, no op runs and extras come back without the success flag.
                    arg ?: return@let
                    SPUtils.getInstance(arg).let { sp ->
                        datas.forEach {
                            when (val opType = it.getInt("key_sp_op_type")) {
                                2 -> saveValue(sp, applyType, it)
                                4 -> {
                                    // A remove op with no key exits the whole sp block, so later
                                    // ops are skipped and the success flag is not set.
                                    it.getString("key_sp_key")?.let { key ->
                                        sp.remove(key, applyType)
                                    } ?: return@let
                                }
                                3 -> sp.clear(applyType)
                                else -> throw IllegalArgumentException("illegal op type:$opType")
                            }
                        }
                        // On success the op list under key_invoke_result is replaced by true.
                        data.putBoolean("key_invoke_result", true)
                    }
                }
            }
            // Returns extras in every case, so a null extras gives null.
            return extras
        }

    private fun saveValue(sp: SPUtils, applyType: Boolean, data: Bundle) {
        // An op with no key_sp_key writes nothing.
        data.getString("key_sp_key")?.let { key ->
            when (data.getInt("key_sp_value_type")) {
                1 -> {
                    sp.put(key, data.getString("key_sp_value"), applyType)
                }
                2 -> {
                    sp.put(key, data.getInt("key_sp_value"), applyType)
                }
                3 -> {
                    sp.put(key, data.getLong("key_sp_value"), applyType)
                }
                4 -> {
                    sp.put(key, data.getFloat("key_sp_value"), applyType)
                }
                5 -> {
                    val switchState = data.getBoolean("key_sp_value")
                    sp.put(key, switchState, applyType)

                    // An analytics dot is recorded only when the key is a supported game package
                    // and the reason code maps to a SwitchReason.
                    val reason = Constants.SwitchReason.cost(data.getInt("key_sp_reason"))
                    if (key in mSupportedAIGamePkg && reason != null) {
                        RecordServiceDot.aiRecordSwitchCalledDot(callingPackage, key, switchState, reason)
                    }
                    // These follow-up writes use SPUtils' own default rather than applyType. The
                    // kill switch always copies switchState. Death switches are only ever turned
                    // off, never turned on.
                    when (key) {
                        LazyConstants.LOL_PKG_NAME -> {
                            sp.put(StringUtils.getString(R.string.setting_lol_kill_record_switch_id), switchState)
                            // For this game, the death switches are turned off only when AIManager
                            // reports death event support.
                            if (AIManager.isSupportDeathEvent && !switchState){
                                sp.put(StringUtils.getString(R.string.setting_lol_dead_record_switch_id), switchState)
                                sp.put(StringUtils.getString(R.string.setting_lol_dead_review_switch_id), switchState)
                            }
                        }
                        LazyConstants.KPL_PKG_NAME -> {
                            sp.put(StringUtils.getString(R.string.setting_kpl_kill_record_switch_id), switchState)
                            if (!switchState){
                                sp.put(StringUtils.getString(R.string.setting_kpl_dead_record_switch_id), switchState)
                                sp.put(StringUtils.getString(R.string.setting_kpl_dead_review_switch_id), switchState)
                            }
                        }
                        LazyConstants.PUBG_PKG_NAME -> {
                            sp.put(StringUtils.getString(R.string.setting_pubg_kill_record_switch_id), switchState)
                            if (!switchState){
                                sp.put(StringUtils.getString(R.string.setting_pubg_dead_record_switch_id), switchState)
                                sp.put(StringUtils.getString(R.string.setting_pubg_dead_review_switch_id), switchState)
                            }
                        }
                        // This game has only a kill switch to copy, as does the next one.
                        LazyConstants.COD_PKG_NAME -> {
                            sp.put(StringUtils.getString(R.string.setting_cod_kill_record_switch_id), switchState)
                        }
                        LazyConstants.CF_PKG_NAME -> {
                            sp.put(StringUtils.getString(R.string.setting_cf_kill_record_switch_id), switchState)
                        }
                    }
                }
                6 -> {
                    // Saved as a string ArrayList but returned by a query as a string array. A
                    // missing list saves an empty set.
                    val stringSet = data.getStringArrayList("key_sp_value") ?: arrayListOf()
                    sp.put(key, stringSet.toSet(), applyType)
                }
                else -> throw IllegalArgumentException("unknown valueType:${data.getInt("key_sp_value_type")}")
            }
        }
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // An unknown method name returns null.
        return mProcessMap[method]?.invoke(arg, extras)
    }

    companion object {
        private val MANUAL_TIMES = intArrayOf(15, 30, 45, 60)
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?,
        selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        // The provider serves no cursors, so every CRUD entry point throws.
        throw UnsupportedOperationException()
    }

    override fun getType(uri: Uri): String? {
        throw UnsupportedOperationException()
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException()
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<String>?): Int {
        throw UnsupportedOperationException()
    }
}
