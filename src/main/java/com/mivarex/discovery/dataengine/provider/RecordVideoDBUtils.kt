/*
 * Writes recorded-video and game-info records into DiscoveryDB through two lazily fetched DAOs.
 * insertVideo fills in size and duration on the caller's entity and stores it on the calling
 * thread. The game-info insert and update parse JSON with getSGson inside a GlobalScope IO
 * coroutine, so they return before the write finishes. queryLastGameInfo reads on the caller's
 * thread.
 */
package com.mivarex.discovery.dataengine.provider

import com.mivarex.discovery.common.util.getSGson
import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecordVideoDBUtils {

    /**
     * Fetched on first access of the property, not when the class is built.
     */
    private val mSharkTimeDao by lazy {
        DiscoveryDB.getInstance().i19tDao()
    }

    private val mMomentDao by lazy {
        DiscoveryDB.getInstance().momentDao()
    }

    fun insertVideo(entity: GameVideoEntity?) {
        if (entity == null) return
        entity.apply {
            // Size is read from the file at file_path; duration is end minus start, e.g. 5000 and
            // 65000 give 60000.
            videoSize = FileUtils.getFileLength(file_path)
            duration = end_timestamp - start_timestamp
        }
        LogUtils.i("videoFile=${entity.file_name}videoMatchMD5=${entity.match_md5}videoSize=${entity.videoSize}")

        // The video is stored as the gameVideo of a new MomentInfoEntity.
        mMomentDao.insertVideoTabs(MomentInfoEntity().apply {
            gameVideo = entity
        })[1]
    }

    fun insertGameInfo(content: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val gameInfoEntity = try {
                getSGson().fromJson<GameInfoEntity>(
                    content,
                    object : TypeToken<GameInfoEntity>() {}.type
                )
            } catch (e: Exception) {
                // Malformed JSON becomes null, so nothing is inserted and the exception is
                // dropped.
                null
            }
            if (gameInfoEntity != null) mSharkTimeDao.insertGameInfos(
                gameInfoEntity
            )
        }
    }

    fun updateGameInfo(content: String, result: (Boolean) -> Unit): Boolean {
        GlobalScope.launch(Dispatchers.IO) {
            val gameInfoEntity = try {
                getSGson().fromJson<GameInfoEntity>(
                    content,
                    object : TypeToken<GameInfoEntity>() {}.type
                )
            } catch (e: Exception) {
                null
            }
            gameInfoEntity?.let {
                // Copying the stored id for the same match_md5 makes the update target that
                // existing row.
                mSharkTimeDao.getAllGameInfoASC(it.match_md5)?.let { stored ->
                    it.id = stored.id
                }
                mSharkTimeDao.updateGameInfos(it)
                // Runs on the IO thread; if parsing failed, result(false) is called instead.
                result(true)
            } ?: result(false)
        }
        // This only means the work was launched; the outcome arrives later through result.
        return true
    }

    fun queryLastGameInfo(gameType: String): GameInfoEntity? {
        return mSharkTimeDao.queryLastGameInfo(gameType)
    }
}
