/*
 * Serves game-helper settings through ContentProvider calls, using getType to read a value and
 * insert to write one, both keyed by segments of the URI path. Reads go to SPHelperImpl, except
 * two fixed options that are answered from constants. Writes are saved through SPHelperImpl and,
 * for AI-capable games, reported to RecordServiceDot. Query returns an empty cursor for the
 * matching authority, and update and delete change nothing.
 */
package com.mivarex.discovery.dataengine.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.mivarex.discovery.common.config.Configs
import com.mivarex.discovery.common.util.ignore2Null
import com.mivarex.discovery.dataengine.bury.RecordServiceDot
import com.mivarex.game_helper.GamePkgConstants
import com.mivarex.game_helper.GameSwitchBean
import com.mivarex.game_helper.SPHelperImpl
import com.mivarex.game_helper.SpCRHelper
import com.blankj.utilcode.util.LogUtils
import com.mivarex.discovery.common.util.sGson

class SpContentProvider : ContentProvider() {

    /**
     * Built once on first read: the supportAI games from Configs.SupportGame, each mapped to a
     * GameSwitchBean with its package name and label, serialized as one JSON array string.
     */
    private val mSupportAiGameList by lazy {
        val list = ArrayList<GameSwitchBean>()

        val games = Configs.SupportGame.values().filter { it.supportAI }


        games.forEach {
            val bean = GameSwitchBean().apply {
                packageName = it.pkgName
                appName = it.label
            }

            list.add(bean)
        }

        sGson.toJson(list)!!

    }

    override fun onCreate(): Boolean = false


    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        val baseCursor = MatrixCursor(arrayOf())
        // Any other authority gets null; the matching one gets a cursor with no columns and no
        // rows.
        if (uri.authority != CONTENT_URI) return null
        return baseCursor
    }

    override fun getType(uri: Uri): String? {
        // uri like "/$pkg/option/"
        val segments = uri.path.ignore2Null()?.takeIf { it.contains("/") }?.split(Regex("/")) ?: return null
        val option = segments.getOrNull(2) ?: return null
        return when (option) {
            GamePkgConstants.GAME_MANUAL_TIME_LIST -> {
                // Returned as a fixed comma-separated string, whatever package the path names.
                manualTimes
            }
            GamePkgConstants.GAME_AI_LIST -> {
                mSupportAiGameList
            }
            else -> {
                val pkg = segments.getOrNull(1) ?: return null
                // The stored value is looked up by package and option and returned as getType's
                // string.
                SPHelperImpl.get(context, pkg, option)
            }
        }
    }

    override fun insert(uri: Uri, cv: ContentValues?): Uri? {
        // uri like "/$pkg/option/"
        val segments = uri.path.ignore2Null()?.takeIf { it.contains("/") }?.split(Regex("/")) ?: return null
        // Only the option segment is used in insert: it is the key passed to save and is also
        // compared with package names below.
        val option = segments.getOrNull(2) ?: return null

        if (cv == null) return null

        // A ContentValues without a value key aborts the write.
        val value = cv["value"] ?: return null
        // Picks the SwitchReason whose code equals an Int reason; a non-Int or unknown code falls
        // back to DEFAULT.
        val reason =
            cv["reason"]?.let { reasonCode ->
                SpCRHelper.SwitchReason.values().firstOrNull {
                    reasonCode is Int && it.code == reasonCode
                }
            } ?: SpCRHelper.SwitchReason.DEFAULT

        SPHelperImpl.save(context, option, value)
        LogUtils.i("caller:${this.callingPackage}", "reason:$reason", "data:【\"$option\":\"$value\"】")

        // Reporting happens only when option names a supportAI game; a value that is not a Boolean
        // is reported as false.
        Configs.SupportGame.values().firstOrNull { it.pkgName == option && it.supportAI }?.let {
            val enable = value as? Boolean
            // AI分析埋点
            RecordServiceDot.aiRecordSwitchCalledDot(callingPackage,option, enable == true, reason)
        }

        // Returns null even after a successful save, so callers get no URI back.
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0


    companion object {
        private const val CONTENT_URI = "com.mivarex.discovery.gamedata.provider"

        /**
         * Comma-separated list returned by getType for the GAME_MANUAL_TIME_LIST option.
         */
        private const val manualTimes = "15,30,45,60"
    }
}
