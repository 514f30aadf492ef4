/*
 * Wraps the two database DAOs for the recording side, so that callers can store a finished video
 * clip and create, update or look up the match record for a game. insertVideo and
 * queryLastAIGameInfo run on the calling thread. insertGameInfo and updateGameInfo hand their work
 * to an IO coroutine and return before it finishes.
 */
package com.mivarex.discovery.record.provider

import com.mivarex.discovery.dataengine.model.database.DiscoveryDB
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity
import com.mivarex.discovery.record.protocol.MatchInfoDo
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object RecordVideoDBUtils {
    /**
     * Created on first use, so DiscoveryDB.getInstance() is not called until a method here needs
     * this DAO.
     */
    private val mSharkTimeDao by lazy {
        DiscoveryDB.getInstance().i19tDao()
    }

    private val mMomentDao by lazy {
        DiscoveryDB.getInstance().momentDao()
    }

    /**
     * Fills in the size and duration before storing, e.g. startTs 1000 and endTs 61000 give a
     * duration of 60000. A null entity is ignored.
     */
    @JvmStatic
    fun insertVideo(gameVideo: GameVideoEntity?) {
        gameVideo ?: return
        gameVideo.videoSize = FileUtils.getFileLength(gameVideo.storePath)
        gameVideo.duration = gameVideo.endTs - gameVideo.startTs
        LogUtils.i("videoFile=${gameVideo.videoName}" + "videoMatchMD5=${gameVideo.matchId}" + "videoSize=${gameVideo.videoSize}")
        mMomentDao.insertVideoTabs(
            MomentInfoEntity(
                gameVideo = gameVideo
            )
        )[1]
    }

    @JvmStatic
    fun insertGameInfo(infoDo: MatchInfoDo) {
        GlobalScope.launch(Dispatchers.IO) {
            mSharkTimeDao.insertGameInfos(infoDo.convert2Entity())
        }
    }

    /**
     * Looks up the stored row for the same matchId and copies its id, so the update targets that
     * row. If no row is found, the id from convert2Entity stays.
     */
    @JvmStatic
    fun updateGameInfo(infoDo: MatchInfoDo) {
        GlobalScope.launch(Dispatchers.IO) {
            val localGameInfo = infoDo.convert2Entity()
            val localGameInfoById = mSharkTimeDao.getAllGameInfoASC(infoDo.matchId)
            localGameInfoById?.let {
                localGameInfo.id = it.id
            }
            mSharkTimeDao.updateGameInfos(localGameInfo)
        }
    }

    /**
     * Runs on the caller's thread, so the caller chooses which thread does the database read.
     */
    @JvmStatic
    fun queryLastAIGameInfo(pkgName: String): GameInfoEntity? {
        return mSharkTimeDao.queryLastGameInfo(pkgName)
    }
}
