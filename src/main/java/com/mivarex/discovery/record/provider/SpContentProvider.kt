/*
 * Exposes SharedPreferences settings to other apps through a ContentProvider. It uses getType as
 * the read channel and insert as the write channel, while query only returns an empty cursor and
 * delete and update do nothing. Both getType and insert split the URI path on "/" and take segment
 * 1 as the value type, segment 2 as the key and an optional segment 3 as the preference store
 * name, falling back to "game_sp_main". Boolean writes for certain game package keys also set
 * linked kill and death switches. Writes to supported AI game keys that carry an Int reason are
 * reported through RecordServiceDot.
 */
package com.mivarex.discovery.record.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.R
import com.mivarex.discovery.dataengine.bury.RecordServiceDot
import com.mivarex.discovery.discoverer.Constants
import com.mivarex.discovery.discoverer.GameSwitchBean
import com.mivarex.discovery.record.helper.AIManager
import com.mivarex.discovery.record.protocol.LazyConstants
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils

import org.jetbrains.anko.attempt

class SpContentProvider : ContentProvider() {

    companion object {
    }

    private val KEY_PKG_NAME = "pkgName"
    /**
     * These are the ContentValues keys that insert reads: the value to store and an optional Int
     * reason.
     */
    private val KEY_EXE_VALUE = "value"
    private val KEY_REASON = "reason"

    /**
     * SPUtils.get compares these with path segment 1, ignoring case.
     */
    private val TYPE_STRING = "string"
    private val TYPE_BOOLEAN = "boolean"
    private val TYPE_FLOAT = "float"
    private val TYPE_INT = "int"
    private val TYPE_LONG = "long"

    private val SEPARATOR = "/"

    private val CONTENT_URI = "com.mivarex.discovery.gamedata.provider"

    private val mGameSp by lazy { SPUtils.getInstance("game_sp_main") }
    /**
     * Drops the last package of the shared array. getMSupportAiGamesJson reads labels by the same
     * index, so the label array needs at least this many entries.
     */
    private val mSupportedAIGamePkg: Array<String> by lazy { LazyConstants.SUPPORTED_GAME_PKG_NAME_ARRAY.dropLast(1).toTypedArray() }

    override fun onCreate(): Boolean {
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // Builds a cursor with no columns and no rows, so a matching authority still yields
        // nothing to read.
        val column = arrayOf<String>()

        val mc: MatrixCursor = MatrixCursor(column)
        return if (uri.authority != CONTENT_URI) null else mc
    }

    /**
     * 1.content://<authority>/{valueType}/{key}[/{spName}]
     * 2.content://<authority>/{any}/game_ai_list，获取支持的key数据
     * 3.content://<authority>/{any}/game_manual_time_list
     */
    override fun getType(uri: Uri): String? {
        // A leading slash makes the first element empty: "/string/volume/prefs" splits to ["",
        // "string", "volume", "prefs"]. A blank path or one without "/" returns null.
        JunkUtil.emptyOrBlank2Null(uri.path)
            ?.takeIf { it.contains(SEPARATOR) }
            ?.split(SEPARATOR)
            ?.toTypedArray()
            ?.run {
                // The two list keys are checked before the type, so segment 1 can hold anything
                // for them.
                val key = getOrNull(2) ?: return null
                return when (key) {
                    "game_ai_list" -> getMSupportAiGamesJson()
                    "game_manual_time_list" -> manualTimes
                    else -> {
                        val type = getOrNull(1) ?: return null
                        // Any?.toString() turns a missing key or an unknown type into the text
                        // "null" instead of a null result.
                        getOrNull(3)
                            ?.let { SPUtils.getInstance(it).get(type, key).toString() }
                            ?: mGameSp.get(type, key).toString()
                    }
                }
            }
        return null
    }

    private fun getMSupportAiGamesJson(): String? {
        // Pairs each package with the label at the same index to build the JSON list.
        val games = mSupportedAIGamePkg.mapIndexed { index, pkg ->
            GameSwitchBean().apply {
                pkgName = pkg
                appName = LazyConstants.SUPPORTED_GAME_LABEL_ARRAY[index]
            }
        }
        // attempt catches any exception, so a serialization failure gives null.
        return attempt { JunkUtil.getSGson().toJson(games) }.value
    }

    /**
     * content://<authority>/{any}/{key}[/{spName}]，值取自 ContentValues 中的 value
     */
    override fun insert(uri: Uri, cv: ContentValues?): Uri? {
        JunkUtil.emptyOrBlank2Null(uri.path)
            ?.takeIf { it.contains(SEPARATOR) }
            ?.split(SEPARATOR)
            ?.toTypedArray()
            ?.run {
                val key = getOrNull(2) ?: return null
                // If no value is supplied, nothing is written and no report is made.
                val value = cv?.get(KEY_EXE_VALUE) ?: return null
                // Only an Int reason is converted; any other type leaves reason null, which
                // suppresses the report below.
                val reason = cv?.get(KEY_REASON).run {
                    when (this) {
                        is Int -> Constants.SwitchReason.cost(this)
                        else -> null
                    }
                }
                // The private put extension always returns a non-null Boolean, so the elvis branch
                // runs only when segment 3 is absent.
                getOrNull(3)
                    ?.run { SPUtils.getInstance(this).put(key, value) }
                    ?: mGameSp.put(key, value)
                LogUtils.i(
                    "caller:${callingPackage},",
                    "reason:${reason},",
                    "data:【\"$key\":\"$value\"】"
                )

                // The report needs both a supported AI key and a reason. A value that is not a
                // Boolean is reported as false.
                if (mSupportedAIGamePkg.contains(key)) {
                    if (reason != null) {
                        RecordServiceDot.aiRecordSwitchCalledDot(callingPackage, key, value as? Boolean ?: false, reason)
                    }
                }
            }

        // Always returns null, even after a successful write.
        return null
    }

    /**
     * Deleting is not supported and reports zero rows.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        // Updates are ignored, so writes must go through insert.
        return 0
    }

    /**
     * A missing key gives null before any type-specific default could be returned.
     */
    private fun SPUtils.get(type: String, key: String): Any? {
        return when (contains(key)) {
            false -> null
            else -> when {
                type.equals(TYPE_STRING, true) -> getString(key, "")
                type.equals(TYPE_BOOLEAN, true) -> getBoolean(key, false)
                type.equals(TYPE_FLOAT, true) -> getFloat(key, 0f)
                type.equals(TYPE_INT, true) -> getInt(key, 0)
                type.equals(TYPE_LONG, true) -> getLong(key, 0)
                else -> null
            }
        }
    }

    /**
     * 设置SP值
     * @param key 特性名
     * @param value 对应值
     * KPL,PUBG,LOL,COD,CF 的开关需要同步设置到关联的"杀敌"和"死亡"开关中
     */
    private fun SPUtils.put(
        key: String,
        value: Any?
    ): Boolean {
        // SPUtils member put overloads take precedence over this extension, so these inner calls
        // do not recurse. Unsupported types such as Double write nothing and return false.
        when (value) {
            is String -> put(key, value)
            is Boolean -> {
                put(key, value)
                when (key) {
                    LazyConstants.KPL_PKG_NAME -> {
                        put(StringUtils.getString(R.string.setting_kpl_kill_record_switch_id), value)
                        // Death switches follow only when turning a switch off on a device that
                        // supports death events. Turning it on sets only the kill switch.
                        if (AIManager.isSupportDeathEvent && !value) {
                            put(StringUtils.getString(R.string.setting_kpl_dead_record_switch_id), value)
                            put(StringUtils.getString(R.string.setting_kpl_dead_review_switch_id), value)
                        }
                    }
                    LazyConstants.PUBG_PKG_NAME -> {
                        put(StringUtils.getString(R.string.setting_pubg_kill_record_switch_id), value)
                        if (AIManager.isSupportDeathEvent && !value) {
                            put(StringUtils.getString(R.string.setting_pubg_dead_record_switch_id), value)
                            put(StringUtils.getString(R.string.setting_pubg_dead_review_switch_id), value)
                        }
                    }
                    LazyConstants.LOL_PKG_NAME -> {
                        put(StringUtils.getString(R.string.setting_lol_kill_record_switch_id), value)
                        if (AIManager.isSupportDeathEvent && !value) {
                            put(StringUtils.getString(R.string.setting_lol_dead_record_switch_id), value)
                            put(StringUtils.getString(R.string.setting_lol_dead_review_switch_id), value)
                        }
                    }
                    LazyConstants.COD_PKG_NAME -> {
                        // COD and CF have only a linked kill switch.
                        put(StringUtils.getString(R.string.setting_cod_kill_record_switch_id), value)
                    }
                    LazyConstants.CF_PKG_NAME -> {
                        put(StringUtils.getString(R.string.setting_cf_kill_record_switch_id), value)
                    }
                }
            }
            is Float -> put(key, value)
            is Int -> put(key, value)
            is Long -> put(key, value)
            else -> return false
        }
        return true
    }

    /**
     * getType returns this string unchanged for game_manual_time_list.
     */
    private val manualTimes = "15,30,45,60"
}
