/*
 * Exposes game info, game video and operation trace records over content URIs. Insert reads an
 * entity as JSON from the first ContentValues entry, parses it with Gson and stores it through
 * DAOs from DiscoveryDB. Query and update route to DAO calls in the same way. Every operation
 * branches on the UriMatcher code registered in onCreate, which is an Action constant's ordinal,
 * and the DAOs are created lazily on first use. Delete and getType change or return nothing.
 */
package com.mivarex.discovery.dataengine.provider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import com.mivarex.discovery.common.util.getFileFolder
import com.mivarex.discovery.common.util.sGson
import com.mivarex.discovery.dataengine.model.database.DBConstant.Action.TABLE_GAME_INFO
import com.mivarex.discovery.dataengine.model.database.DBConstant.Action.TABLE_GAME_INFO_VIDEO
import com.mivarex.discovery.dataengine.model.database.DBConstant.Action.TABLE_OP_TRACE
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.GameOpTraceEntity
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import java.io.File

class SharkTimeProvider : ContentProvider() {
    private val TAG = SharkTimeProvider::class.java.simpleName

    /**
     * Evaluating context!! first makes the first access throw a NullPointerException when the
     * provider has no context, before the database singleton is touched.
     */
    private val mSharkTimeDao by lazy {
        context!!
        DiscoveryDB.getInstance().i19tDao()
    }

    /**
     * Same context check as mSharkTimeDao; this DAO is used only for video inserts.
     */
    private val mMomentDao by lazy {
        context!!
        DiscoveryDB.getInstance().momentDao()
    }

    override fun onCreate(): Boolean {
        LogUtils.i("SharkTimeProvider has been initialized")
        mMatcher.addURI(
                "mivarex.discovery.sharktime.provider",
                TABLE_GAME_INFO.name,
                TABLE_GAME_INFO.ordinal
        )
        mMatcher.addURI(
                "mivarex.discovery.sharktime.provider",
                TABLE_GAME_INFO_VIDEO.name,
                TABLE_GAME_INFO_VIDEO.ordinal
        )
        mMatcher.addURI(
                "mivarex.discovery.sharktime.provider",
                TABLE_OP_TRACE.name,
                TABLE_OP_TRACE.ordinal
        )
        return true
    }

    /**
     * Built with NO_MATCH, so an unregistered URI matches -1 and lands in the throwing else
     * branches; it holds no entries until onCreate has run.
     */
    private val mMatcher: UriMatcher by lazy {
        UriMatcher(UriMatcher.NO_MATCH)
    }

    /**
     * The first value in [values] is parsed as the JSON of the entity to insert.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Missing values, unparsable JSON or a video path that fails the checks below make insert
        // return null; only an unmatched URI throws.
        if (values == null || values.size() == 0)
            return null
        val json = values.valueSet().firstOrNull()?.value?.toString() ?: return null
        LogUtils.json(json)

        // Stays -1 when a DAO insert returns no id, and the returned URI then ends in /-1.
        var id = -1L
        val action = mMatcher.match(uri)
        when {
            action == TABLE_GAME_INFO.ordinal -> {
                LogUtils.d("Action.TABLE_GAME_INFO")
                LogUtils.json(json)
                // A Gson failure becomes null, and the elvis then returns null from insert.
                val gameInfoEntity =
                        try {
                            sGson.fromJson(json, GameInfoEntity::class.java)
                        } catch (e: Exception) {
                            null
                        } ?: return null

                mSharkTimeDao.insertGameInfos(gameInfoEntity).firstOrNull()?.let { id = it }
            }
            action == TABLE_GAME_INFO_VIDEO.ordinal -> {
                LogUtils.d("Action.TABLE_GAME_INFO_VIDEO")
                LogUtils.json(json)
                val gameVideoEntity =
                        try {
                            sGson.fromJson(json, GameVideoEntity::class.java)
                        } catch (e: Exception) {
                            null
                        } ?: return null
                val appContext = Utils.getApp()
                val videoFolder = getFileFolder(appContext, "sharktime")
                // The video is expected at sharktime folder/match_md5/file_name; a null md5 or
                // file name ends the insert with null.
                val videoFullPath =
                        File(
                                File(videoFolder, gameVideoEntity.match_md5 ?: return null),
                                gameVideoEntity.file_name ?: return null
                        )
                // Rejects names that resolve outside the folder, such as a file_name of ../../x;
                // only a file under the folder has its length measured and stored.
                if (!isInsideFolder(File(videoFolder, "."), videoFullPath)) return null
                // The size is taken from the file on disk and replaces whatever the JSON carried.
                gameVideoEntity.videoSize = FileUtils.getFileLength(videoFullPath.path)
                // The entity is wrapped in a MomentInfoEntity, and the second id of the array
                // returned by the DAO becomes the result id.
                id =
                        mMomentDao
                                .insertVideoTabs(
                                        MomentInfoEntity().apply {
                                            gameVideo = gameVideoEntity
                                        }
                                )[1]
            }
            action == TABLE_OP_TRACE.ordinal -> {
                val opTraceEntity =
                        try {
                            sGson.fromJson(json, GameOpTraceEntity::class.java)
                        } catch (e: Exception) {
                            null
                        } ?: return null
                mSharkTimeDao.insertOptraces(opTraceEntity).firstOrNull()?.let { id = it }
            }
            else -> {
                throw IllegalArgumentException()
            }
        }

        return ContentUris.withAppendedId(uri, id)
    }

    /**
     * Only selectionArgs.first() is used as the query argument.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        // Only the URI code chooses the DAO cursor, and projection, selection and sortOrder are
        // ignored; a null selectionArgs yields null.
        if (selectionArgs == null) return null
        val action = mMatcher.match(uri)
        return when {
            action == TABLE_GAME_INFO.ordinal -> {
                mSharkTimeDao.getAllGameInfoASCCursor(selectionArgs.first())
            }
            action == TABLE_GAME_INFO_VIDEO.ordinal -> {
                mSharkTimeDao.getAllGameVideoASCCursor(selectionArgs.first())
            }
            action == TABLE_OP_TRACE.ordinal -> {
                mSharkTimeDao.getAllOpTraceASCCursor(selectionArgs.first())
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        // Error codes: -1 when there are no values and -2 when the JSON cannot be parsed;
        // otherwise the DAO's return value is passed back.
        if (values == null || values.size() == 0)
            return -1
        val json = values.valueSet().firstOrNull()?.value.toString()
        val action = mMatcher.match(uri)
        return when {
            // Only game info can be updated; any other URI throws with its path in the message.
            action == TABLE_GAME_INFO.ordinal -> {
                LogUtils.json(json)
                val gameInfoEntity =
                        try {
                            sGson.fromJson(json, GameInfoEntity::class.java)
                        } catch (e: Exception) {
                            null
                        } ?: return -2

                mSharkTimeDao.updateGameInfoByMd5(gameInfoEntity)
            }
            else -> {
                throw IllegalArgumentException(uri.path + " is not supported")
            }
        }
    }

    /**
     * Deletes nothing and reports zero rows.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    /**
     * Walks up from the target's canonical parent and returns true once an ancestor equals the
     * canonical folder. For example, folder /d/sharktime and target /d/sharktime/ab12/v.mp4 give
     * the parent /d/sharktime/ab12 and then /d/sharktime, which matches. The target itself is
     * never compared, so the folder does not count as inside itself. Canonicalization errors give
     * false.
     */
    private fun isInsideFolder(folder: File, target: File): Boolean {
        return try {
            val base = folder.canonicalFile
            var current: File? = target.canonicalFile.parentFile
            while (current != null) {
                if (current == base) return true
                current = current.parentFile
            }
            false
        } catch (e: Exception) {
            false
        }
    }
}
