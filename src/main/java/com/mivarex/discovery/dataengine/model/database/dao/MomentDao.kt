/*
 * Stores and reads recorded gameplay moments and their linked video and match rows in three Room
 * tables: moment_info, game_video and game_info. Most members are SQL declarations whose bodies
 * Room generates. The Flowable ones emit again whenever their table changes, and the rest run as
 * blocking calls, which Room by default rejects on the main thread. The few default methods chain
 * those generated calls. insertVideoTabs upserts a game_video row keyed by file name, then writes
 * the moment. updateMomentByAction and updateMomentCoverName load a moment, change it in memory
 * and write it back. deleteMomentAndVideo removes both rows sharing an md5 and reports whether any
 * remain.
 */
package com.mivarex.discovery.dataengine.model.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.mivarex.discovery.common.util.AppUtil
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity
import com.blankj.utilcode.util.StringUtils
import io.reactivex.Flowable
import java.util.Date

/**
 * Room builds the implementation class, so the default methods below call the generated query
 * methods on that same instance.
 */
@Dao
interface MomentDao {

    /**
     * queryAllRecord
     */
    @Query("SELECT * FROM moment_info ORDER BY playTime DESC ")
    fun queryAllRecord(): Flowable<MutableList<MomentInfoEntity>>

    /**
     * queryAllRecordFilterType
     */
    @Query("""select * from moment_info where videoType in (:videoTypeList) order by playTime desc""")
    fun queryAllRecordFilterType(videoTypeList: MutableList<Int>): Flowable<MutableList<MomentInfoEntity>>

    /**
     * insertMoments
     */
    @Insert(onConflict = REPLACE)
    fun insertMoments(vararg moments: MomentInfoEntity?): LongArray

    /**
     * updateMoment
     */
    @Update(onConflict = REPLACE)
    fun updateMoment(vararg moments: MomentInfoEntity?): Int

    /**
     * getNewestMoment
     */
    @Query("SELECT * FROM moment_info ORDER BY playTime DESC LIMIT 1")
    fun getNewestMoment(): MomentInfoEntity?

    /**
     * updateMomentByAction
     */
    fun updateMomentByAction(id: Long, action: (MomentInfoEntity) -> Unit): MomentInfoEntity? {
        // Stays null when no row has this id, in which case the action is never run and nothing is
        // written.
        var rst: MomentInfoEntity? = null
        // The action mutates the loaded entity in place, and the whole changed instance is then
        // written back by its primary key, so every column takes the entity's current value.
        getMomentById(id)?.let { moment ->
            action(moment)
            updateMoment(moment)
            rst = moment
        }
        // The caller receives the instance the action already changed, which saves a second read.
        return rst
    }

    /**
     * getMomentById
     */
    @Query("SELECT * FROM moment_info WHERE id = :id LIMIT 1")
    fun getMomentById(id: Long): MomentInfoEntity?

    /**
     * getMomentByDate
     */
    @Query("SELECT * FROM moment_info WHERE opDate = :opDate")
    fun getMomentByOpDate(opDate: Long): MomentInfoEntity?

    /**
     * deleteMomentsByVideoMd5
     */
    @Query("DELETE FROM moment_info WHERE videoMd5 = :videoMd5")
    fun deleteMomentByVideoMd5(videoMd5: String?): Int

    /**
     * deleteMomentsById
     */
    @Query("DELETE FROM moment_info WHERE id = :id")
    fun deleteMomentById(id: Long): Int

    /**
     * countMomentByMd5
     */
    @Query("SELECT count(*) FROM moment_info WHERE videoMd5 = :videoMd5")
    fun countMomentByMd5(videoMd5: String?): Int

    /**
     * getAllMomentsByPeriodDESC
     */
    @Query("""SELECT * FROM moment_info WHERE startTime BETWEEN :fromDate AND :toDate AND videoType IN(:videoTypeList) ORDER BY startTime DESC""")
    fun getAllMomentsByPeriodDESC(fromDate: Date?, toDate: Date?, videoTypeList: MutableList<Int>?): MutableList<MomentInfoEntity>

    /**
     * getMomentsByPeriodDESC
     */
    @Query("""SELECT * FROM moment_info WHERE startTime BETWEEN :fromDate AND :toDate AND videoType IN(:videoTypeList) ORDER BY startTime DESC LIMIT :maxNum""")
    fun getMomentsByPeriodDESC(maxNum: Int,fromDate: Date?, toDate: Date?, videoTypeList: MutableList<Int>?): Flowable<MutableList<MomentInfoEntity>>

    /**
     * getMomentByVideoMd5s
     */
    @Query("SELECT * FROM moment_info WHERE videoMd5 IN(:videoMd5s) ORDER BY moment_info.opDate DESC;")
    fun getMomentLdByVideoMd5s(vararg videoMd5s: String): Flowable<List<MomentInfoEntity>>

    /**
     * getMomentByMd5
     */
    @Query("SELECT * FROM moment_info WHERE videoMd5 = :videoMd5 LIMIT 1")
    fun getMomentByVideoMd5(videoMd5: String?): MomentInfoEntity?

    /**
     * updateMomentSavedStateByVideoMd5
     */
    @Query("""UPDATE moment_info SET saved = :isSaved WHERE videoMd5 = :videoMd5""")
    fun updateMomentSavedStateByVideoMd5(videoMd5: String?, isSaved: Boolean)


    /**
     * get moment tab datas
     */
    @Query(value = """SELECT * FROM moment_info WHERE startTime BETWEEN :fromDate AND :toDate AND videoType IN(:videoTypeList) ORDER BY playTime DESC""")
    fun getMomentsByVideoTypeDESC(fromDate: Date?, toDate: Date?, videoTypeList: List<Int>?): Flowable<MutableList<MomentInfoEntity>>


    /**
     * get moment datas
     */
    @Query(value = """SELECT * FROM moment_info WHERE matchId=:matchId ORDER BY playTime DESC""")
    fun getVideosByMatchMd5(matchId: String?): Flowable<MutableList<MomentInfoEntity>>

    /**
     * 插入 GameVideo 相关新的数据需要更新
     * 1.MomentInfo 相应数据
     * 2.GameVidoe 数据
     * 3.GameInfo 数据
     */
    @Transaction
    fun insertVideoTabs(momentEntity: MomentInfoEntity): LongArray {
        // Index 0 receives the moment row id and index 1 the game_video row id; -1 marks a step
        // that was not reached, so a moment without gameVideo returns [-1, -1].
        var momentinfoResult: LongArray = longArrayOf(-1, -1)
        momentEntity.gameVideo?.let {
            // A null or empty videoName (StringUtils.isEmpty treats both as empty) returns before
            // any write, leaving both slots at -1.
            if (StringUtils.isEmpty(it.videoName)) return momentinfoResult
            // videoId is rebuilt on every call by appending AppUtil.getRandom(6, 2)'s result to
            // matchId, so any videoId the caller set is overwritten.
            it.videoId = it.matchId + AppUtil.getRandom(6, 2)

            // videoName is the matching key: an existing row with the same name keeps its id and
            // takes all other fields from this entity, so the table holds one row per file name.
            queryVideoByFileName(it.videoName!!)?.let { item ->
                it.id = item.id
                updateGameVideo(it)
                momentinfoResult[1] = item.id

            } ?: run {
                // Otherwise a new row is inserted, and the rowid Room returns is recorded.
                momentinfoResult[1] = insertGameVideo(it)
            }

            // A gameInfo supplied by the caller is kept; only a missing one is looked up, matching
            // matchId against game_info.matchMd5, and it can still end up null. A null matchId
            // throws here after the video write, and the @Transaction wrapper then rolls that
            // write back.
            momentEntity.gameInfo = momentEntity.gameInfo
                    ?: getGameInfoByMatchMd5(it.matchId!!)

            // With REPLACE, a moment whose primary key already exists is deleted and inserted
            // again; [0] is the row id for the single entity passed.
            momentinfoResult[0] = insertMoments(momentEntity)[0]
        }
        // Example: a new file name inserted as video rowid 12 with moment rowid 30 gives [30, 12];
        // a known file name whose row has id 5 gives [30, 5].
        return momentinfoResult
    }


    /**
     * query GameVideo by file name
     */
    @Query(value = """SELECT * FROM game_video where videoName=:fileName limit 1""")
    fun queryVideoByFileName(fileName: String): GameVideoEntity?


    /**
     * insertGameVideo
     */
    @Insert(onConflict = REPLACE)
    fun insertGameVideo(gameVideo: GameVideoEntity?): Long

    /**
     * updateGameVideo
     */
    @Update(onConflict = REPLACE)
    fun updateGameVideo(vararg data: GameVideoEntity?)

    /**
     * deleteVideoByVideoMd5
     */
    @Query(value = """DELETE FROM game_video WHERE videoMd5=:videoMd5""")
    fun deleteVideoByVideoMd5(videoMd5: String?): Int

    /**
     * countVideoByMd5
     */
    @Query("SELECT count(*) FROM game_video WHERE videoMd5 = :videoMd5")
    fun countVideoByMd5(videoMd5: String?): Int

    /**
     * getGameInfo
     */
    @Query(value = """SELECT * FROM game_info where matchMd5=:matchMd5""")
    fun getGameInfoByMatchMd5(matchMd5: String?): GameInfoEntity?

    /**
     * countGameInfoByMd5
     */
    @Query("SELECT count(*) FROM game_info WHERE matchMd5 = :md5")
    fun countGameInfoByMd5(md5: String?): Int

    /**
     * deleteGameVideo
     */
    @Query("DELETE FROM game_video WHERE matchMd5 = :md5")
    fun deleteGameVideo(md5: String?): Int

    /**
     * deleteGameVideo
     */
    @Query("DELETE FROM game_video WHERE matchMd5 = :md5 and videoType = :videoType")
    fun deleteGameVideo(md5: String?, videoType: Int): Int

    /**
     * deleteGameInfo
     */
    @Query("DELETE FROM game_info WHERE matchMd5 = :md5")
    fun deleteGameInfo(md5: String?): Int

    /**
     * deleteMatchInfoByMatchMd5
     */
    @Query(value = """DELETE FROM  game_info WHERE matchMd5=:matchMd5""")
    fun deleteMatchInfoByMatchMd5(matchMd5: String?): Int


    /**
     * deleteGameVideoByMatchMd5
     */
    @Query(value = """DELETE FROM  game_video WHERE matchMd5=:matchMd5""")
    fun deleteGameVideoByMatchMd5(matchMd5: String?): Int


    /**
     * deleteMomentInfoByMatchMd5
     */
    @Query(value = """DELETE FROM  moment_info WHERE matchId=:matchMd5""")
    fun deleteMomentInfoByMatchMd5(matchMd5: String?): Int


    /**
     * getAllMatchMd5
     */
    @Query(value = """SELECT matchMd5 FROM  game_info""")
    fun getAllMatchMd5(): MutableList<String>

    /**
     * deleteMomentInfo
     */
    @Query(value = """delete from moment_info where opDate = (select opDate from moment_info where matchId = :matchMd5 order by playTime limit 1)""")
    fun deleteMomentInfo(matchMd5: String)


    /**
     * deleteMomentInfo by videotype
     */
    @Query(value = """delete from moment_info where opDate = (select opDate from moment_info where matchId = :matchMd5 and videoType = :videoType order by playTime limit 1)""")
    fun deleteMomentInfo(matchMd5: String, videoType: Int)


    /**
     * countAllVideoByMatchMd5
     */
    @Query("SELECT count(*) FROM game_video WHERE matchMd5 = :matchId")
    fun countAllVideoByMatchMd5(matchId: String?): Int


    /**
     * countManualVideoByMatchMd5
     */
    @Query("SELECT count(*) FROM game_video WHERE matchMd5 = :matchId AND videoType IN(:videoTypes)")
    fun countManualVideoByMatchMd5(matchId: String?, videoTypes: List<Int>?): Int


    /**
     * getMomentByMatchMd5
     */
    @Query("SELECT * FROM moment_info WHERE matchId = :matchId AND opDate IS NULL")
    fun getMomentByMatchMd5(matchId: String?): MutableList<MomentInfoEntity>


    /**
     * deleteMomentAndVideo
     */
    @Transaction
    fun deleteMomentAndVideo(md5: String): Boolean {
        // Both deletes use the same md5, first in moment_info and then in game_video; the
        // @Transaction wrapper commits them together or not at all.
        deleteMomentByVideoMd5(md5)
        deleteVideoByVideoMd5(md5)
        // Counts again after deleting, so the result is true only when neither table still holds a
        // row with this md5.
        return countMomentByMd5(md5) + countVideoByMd5(md5) == 0
    }

    /**
     * getMomentInfoTrashDatas
     */
    @Query("""SELECT * FROM moment_info WHERE videoMd5=:targetMatch AND opDate IS NULL""")
    fun getMomentTrashDatas(targetMatch: String?): MutableList<MomentInfoEntity>

    /**
     * getGameVideoTrashDatas
     */
    @Query("""SELECT * FROM game_video WHERE matchMd5=:targetMatch""")
    fun getGameVideoTrashDatas(targetMatch: String?): MutableList<GameVideoEntity>

    /**
     * getGameInfoTrashDatas
     */
    @Query("""SELECT * FROM game_info WHERE updateTime<=:dueDate""")
    fun getGameInfoTrashDatas(dueDate: Date?): MutableList<GameInfoEntity>

    /**
     * delete seven days old Moments
     */
    @Delete
    fun deleteSevenDaysMoments(moments: MutableList<MomentInfoEntity>?): Int

    /**
     * delete seven days old Vides
     */
    @Delete
    fun deleteSevenDaysVideo(video: MutableList<GameVideoEntity>?): Int

    /**
     * delete seven days old Games
     */
    @Delete
    fun deleteSevenDaysGame(gameInfos: MutableList<GameInfoEntity>?): Int

    /**
     * updateMomentFileMd5ById
     */
    @Query("""UPDATE moment_info SET videoMd5 = :fileMd5 WHERE id = :id""")
    fun updateMomentFileMd5ById(id: Long, fileMd5: String?)


    /**
     * update moment cover name by opDate(startTime)
     */
    fun updateMomentCoverName(coverName: String, opDate: Date): Long? {
        // The Date is matched by its epoch milliseconds against the opDate column. When several
        // rows share that value, Room's single-entity return takes the first row the query yields.
        var rst: Long? = null
        getMomentByOpDate(opDate.time)?.let { moment ->
            moment.coverName = coverName
            // Writes the entire loaded entity back, not only coverName, so its other columns are
            // rewritten with the values just read.
            updateMoment(moment)
            rst = moment.id
        }
        // Returns the updated row's id, or null when no moment has that opDate.
        return rst
    }


    /**
     * Every moment whose detailGameType equals originGameType gets targetVideoType. A null
     * originGameType matches no rows, because SQL equality with NULL is never true.
     */
    @Query(value = """UPDATE moment_info SET videoType = :targetVideoType WHERE detailGameType = :originGameType""")
    fun updateMomentByGameType(originGameType: String?, targetVideoType: Int)
}
