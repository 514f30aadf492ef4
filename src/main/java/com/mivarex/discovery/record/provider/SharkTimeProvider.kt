/*
 * Exposes the match and video tables to other apps through a ContentProvider with three table URIs
 * under one authority. Each URI path is a DBConstant.Action name, and its ordinal is the match
 * code. insert and update expect JSON in the first entry of the ContentValues. They parse it with
 * Gson into the entity for the matched table and pass it to the DAO. A video row is only stored if
 * its file resolves inside the app's "sharktime" folder.
 */
package com.mivarex.discovery.record.provider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import com.mivarex.discovery.common.util.JunkUtil
import com.mivarex.discovery.dataengine.model.database.DBConstant
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity
import com.mivarex.discovery.record.protocol.LazyConstants
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import java.io.File

class SharkTimeProvider : ContentProvider() {
    private val TAG = SharkTimeProvider::class.java.simpleName

    private val mSharkTimeDao by lazy {
        // the provider must be attached to a context before the database is used
        context!!
        DiscoveryDB.getInstance().i19tDao()
    }

    private val mMomentDao by lazy {
        context!!
        DiscoveryDB.getInstance().momentDao()
    }

    /**
     * -1 is the code UriMatcher.match returns for URIs that were never registered, so unknown
     * paths fall to the else branches below.
     */
    private val mMatcher by lazy {
        UriMatcher(-1)
    }

    /**
     * The URIs must be registered here, before insert, query or update call match. Otherwise every
     * URI falls to the else branches.
     */
    override fun onCreate(): Boolean {
        LogUtils.i("SharkTimeProvider has been initialized")
        mMatcher.addURI(
            "mivarex.discovery.sharktime.provider", DBConstant.Action.TABLE_GAME_INFO.name,
            DBConstant.Action.TABLE_GAME_INFO.ordinal
        )
        mMatcher.addURI(
            "mivarex.discovery.sharktime.provider", DBConstant.Action.TABLE_GAME_INFO_VIDEO.name,
            DBConstant.Action.TABLE_GAME_INFO_VIDEO.ordinal
        )
        mMatcher.addURI(
            "mivarex.discovery.sharktime.provider", DBConstant.Action.TABLE_OP_TRACE.name,
            DBConstant.Action.TABLE_OP_TRACE.ordinal
        )
        return true
    }

    /**
     * Only the first value of the ContentValues is read, and its key is ignored. Missing or empty
     * values, unparsable JSON and unknown URIs all return null. On success the new row id is
     * appended to the URI.
     */
    override fun insert(uri: Uri, contentValues: ContentValues?): Uri? {
        if (contentValues == null || contentValues.size() == 0) {
            return null
        }
        contentValues.valueSet().firstOrNull()?.value?.toString()?.let { jsonStr ->
            LogUtils.json(jsonStr)
            var generatedId = -1L
            when (mMatcher.match(uri)) {
                DBConstant.Action.TABLE_GAME_INFO.ordinal -> {
                    LogUtils.d("Action.TABLE_GAME_INFO")
                    LogUtils.json(jsonStr)
                    val gameInfo = try {
                        JunkUtil.getSGson().fromJson<GameInfoEntity>(
                            jsonStr,
                            object : TypeToken<GameInfoEntity>() {}.type
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    } ?: return null
                    // If the DAO returns no id, -1 is appended to the result URI.
                    generatedId = mSharkTimeDao.insertGameInfos(gameInfo).firstOrNull() ?: -1L
                }

                DBConstant.Action.TABLE_GAME_INFO_VIDEO.ordinal -> {
                    LogUtils.d("Action.TABLE_GAME_INFO_VIDEO")
                    LogUtils.json(jsonStr)
                    val gameVideo =
                        try {
                            JunkUtil.getSGson().fromJson<GameVideoEntity>(
                                jsonStr,
                                object : TypeToken<GameVideoEntity>() {}.type
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        } ?: return null

                    // The file path is built from the entity as <sharktime
                    // folder>/<matchId>/<videoName>. A missing matchId or videoName returns null.
                    val videoStoreFolder =
                        JunkUtil.getFileFolder(Utils.getApp(), "sharktime")
                    val storeFolderMD5 =
                        File(videoStoreFolder, gameVideo.matchId ?: return null)
                    val videoFileRef = File(storeFolderMD5, gameVideo.videoName ?: return null)
                    // A videoName such as "../../x" would resolve outside the folder, so the row
                    // is rejected before any file size is read or any row is stored.
                    if (!isInsideFolder(File(videoStoreFolder.toString()), videoFileRef)) {
                        return null
                    }
                    val videoFile = videoFileRef.path
                    // The size is measured from the file the provider resolved, not taken from the
                    // JSON.
                    gameVideo.videoSize = FileUtils.getFileLength(videoFile)
                    generatedId =
                        mMomentDao.insertVideoTabs(
                            MomentInfoEntity(
                                gameVideo = gameVideo
                            )
                        )[1]
                }

                else -> return null
            }
            return ContentUris.withAppendedId(uri, generatedId)
        }
        return null
    }

    /**
     * Only args[0] is read, and it must be one of the three short game keys, otherwise null is
     * returned. The game-info table is queried by the mapped package name. The video table
     * receives the raw key, e.g. "pubg", not the package name.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        args: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        args ?: return null
        val pkgName = when (args.first()) {
            "pubg" -> LazyConstants.PUBG_PKG_NAME
            "lolm" -> LazyConstants.LOL_PKG_NAME
            "kpl" -> LazyConstants.KPL_PKG_NAME
            else -> return null
        }
        return when (mMatcher.match(uri)) {
            DBConstant.Action.TABLE_GAME_INFO.ordinal -> mSharkTimeDao.getAllGameInfoASCCursor(
                pkgName
            )

            DBConstant.Action.TABLE_GAME_INFO_VIDEO.ordinal -> mSharkTimeDao.getAllGameVideoASCCursor(
                args.first()
            )

            // The trace table is registered but returns no cursor. Unregistered URIs throw.
            DBConstant.Action.TABLE_OP_TRACE.ordinal -> null
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Returns -1 when no values are given and -2 when the JSON does not yield an entity. Otherwise
     * it returns the DAO's result for the update, which matches the row by MD5. Only the game-info
     * URI is supported, and any other URI throws.
     */
    override fun update(
        uri: Uri,
        contentValues: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        if (contentValues == null || contentValues.size() == 0) {
            return -1
        }
        // If the first value is null, toString gives the text "null". Gson parses that to null, so
        // the method returns -2.
        val result =
            contentValues.valueSet().firstOrNull()?.value.toString()
        when (mMatcher.match(uri)) {
            DBConstant.Action.TABLE_GAME_INFO.ordinal -> {
                LogUtils.json(result)
                val gameInfo = try {
                    JunkUtil.getSGson().fromJson<GameInfoEntity>(
                        result,
                        object : TypeToken<GameInfoEntity>() {}.type
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                return gameInfo?.let {
                    mSharkTimeDao.updateGameInfoByMd5(it)
                } ?: -2
            }

            else -> {
                throw IllegalArgumentException("${uri.path} is not supported")
            }
        }
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * Both paths are compared in canonical form, so ".." segments and symbolic links are resolved
     * first. The added separator keeps a sibling such as "sharktime2" from matching "sharktime".
     * Any I/O error counts as outside.
     */
    private fun isInsideFolder(base: File, file: File): Boolean {
        return try {
            file.canonicalPath.startsWith(base.canonicalPath + File.separator)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * No rows are ever removed, and 0 is always reported.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }
}
