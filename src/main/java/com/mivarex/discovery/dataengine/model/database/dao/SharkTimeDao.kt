/*
 * Stores game info rows, moment rows and game video rows, and reads game info and video rows back
 * by md5, package name or game type, newest first. updateGameInfoByMd5 combines a lookup and an
 * update, so an incoming entity overwrites the latest stored row with the same match_md5.
 */
package com.mivarex.discovery.dataengine.model.database.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.mivarex.discovery.dataengine.model.database.entity.GameInfoEntity
import com.mivarex.discovery.dataengine.model.database.entity.GameVideoEntity
import com.mivarex.discovery.dataengine.model.database.entity.MomentInfoEntity

@Dao
interface SharkTimeDao {

    /**
     * REPLACE returns one row id per argument, in argument order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMomentInfos(vararg gameInfos: MomentInfoEntity): LongArray

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGameInfos(vararg gameInfos: GameInfoEntity): LongArray

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateGameInfos(vararg gameInfos: GameInfoEntity): Int

    /**
     * Copies the id of the newest row with this match_md5 into gameInfo, which changes the
     * argument, so that the update targets that row. Returns the number of updated rows, or -1
     * when no row has the md5.
     */
    @Transaction
    fun updateGameInfoByMd5(gameInfo: GameInfoEntity): Int {
        return getAllGameInfoASC(gameInfo.match_md5)?.let {
            gameInfo.id = it.id
            updateGameInfos(gameInfo)
        } ?: -1
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertGameInfoVideos(vararg gameInfoVideos: GameVideoEntity): LongArray

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateGameInfoVideos(vararg gameVideos: GameVideoEntity): Int

    /**
     * Returns only the one row with the latest create_time, or null when no row matches.
     */
    @Query("SELECT * FROM game_info_entity WHERE match_md5 = :matchId ORDER BY create_time DESC LIMIT 1")
    fun getAllGameInfoASC(matchId: String): GameInfoEntity?

    @Query("SELECT * FROM game_info_entity WHERE pkg_name = :pkgName ORDER BY create_time DESC")
    fun getAllGameInfoASCCursor(pkgName: String): Cursor

    /**
     * Returns all videos for one game md5, latest crop_time first.
     */
    @Query("SELECT * FROM game_video_info_entity WHERE game_md5 = :matchId ORDER BY crop_time DESC")
    fun getAllGameInfoVideoASC(matchId: String): List<GameVideoEntity>

    /**
     * The caller owns the returned Cursor and must close it.
     */
    @Query("SELECT * FROM game_video_info_entity WHERE game_type = :gameType ORDER BY crop_time DESC")
    fun getAllGameVideoASCCursor(gameType: String): Cursor

    /**
     * Returns the latest game info for a package by create_time, or null when there is none.
     */
    @Query("SELECT * FROM game_info_entity WHERE pkg_name = :pkgName ORDER BY create_time DESC LIMIT 1")
    fun queryLastGameInfo(pkgName: String): GameInfoEntity?

}
