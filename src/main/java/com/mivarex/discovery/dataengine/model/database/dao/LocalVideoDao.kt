/*
 * Room DAO for locally stored videos. Rows are keyed by md5_match_server for id lookups, updates
 * and deletes, and by file_md5 for content lookups. Lists arrive newest update_time first as
 * Flowables, optionally filtered to a set of video types. updateLocalVideoByAction wraps a read, a
 * caller-supplied edit and a write-back in one call.
 */
package com.mivarex.discovery.dataengine.model.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.mivarex.discovery.dataengine.model.database.entity.LocalVideoInfoEntity
import io.reactivex.Flowable

@Dao
interface LocalVideoDao {
    /**
     * Emits the full list again after any change to the table.
     */
    @Query("SELECT * FROM table_local_video_data ORDER BY update_time DESC")
    fun getLocalVideoList(): Flowable<List<LocalVideoInfoEntity>>

    /**
     * 根据类型过滤数据
     */
    @Query("SELECT * FROM table_local_video_data WHERE video_type IN (:videoTypeList) ORDER BY update_time DESC")
    fun getLocalVideoListFilterType(videoTypeList: List<Int>): Flowable<List<LocalVideoInfoEntity>>

    /**
     * Returns only the first matching row, or null when none matches.
     */
    @Query("SELECT * FROM table_local_video_data WHERE md5_match_server = :id LIMIT 1")
    fun getLocalVideoById(id: Long): LocalVideoInfoEntity?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(localVideoInfoEntity: LocalVideoInfoEntity): Long

    /**
     * Writes each given entity by primary key, and entities without a stored match are ignored.
     */
    @Update
    fun updateLocalVideo(vararg moments: LocalVideoInfoEntity)

    /**
     * Returns the number of rows changed, which is 0 when the entity's key is absent.
     */
    @Update
    fun update(localVideoInfoEntity: LocalVideoInfoEntity): Int

    /**
     * Runs the same query as getLocalVideoById, and updateLocalVideoByAction reads through this
     * method.
     */
    @Query("SELECT * FROM table_local_video_data WHERE md5_match_server = :id LIMIT 1")
    fun getMomentById(id: Long): LocalVideoInfoEntity?

    @Query("SELECT * FROM table_local_video_data ORDER BY update_time DESC LIMIT 1")
    fun getNewestVideo(): LocalVideoInfoEntity?

    @Query("SELECT cover_name FROM table_local_video_data WHERE md5_match_server = :md5 LIMIT 1")
    fun queryCoverNameByMatchMd5(md5: String): String?

    @Query("SELECT file_name FROM table_local_video_data WHERE md5_match_server = :md5 LIMIT 1")
    fun queryFileNameByMatchMd5(md5: String): String?

    @Query("SELECT * FROM table_local_video_data WHERE file_md5 = :md5 LIMIT 1")
    fun queryLocalVideoByVideoMd5(md5: String): LocalVideoInfoEntity?

    @Query("UPDATE table_local_video_data SET file_md5 = :fileMd5 WHERE md5_match_server = :id")
    fun updateMomentFileMd5ById(id: Long, fileMd5: String)

    /**
     * Returns the count of deleted rows.
     */
    @Query("DELETE FROM table_local_video_data WHERE md5_match_server = :id")
    fun deleteLocalVideoById(id: Long): Int

    /**
     * Every row sharing this file_md5 is deleted, so one call can remove several videos.
     */
    @Query("DELETE FROM table_local_video_data WHERE file_md5 = :md5")
    fun deleteLocalVideoByMd5(md5: String): Int

    /**
     * Loads the row for id, lets action edit it and writes it back with updateLocalVideo. The
     * return value is the edited entity, or null when no row matches, in which case action never
     * runs.
     */
    fun updateLocalVideoByAction(id: Long, action: (LocalVideoInfoEntity) -> Unit): LocalVideoInfoEntity? {
        var retLocalVideoInfoEntity: LocalVideoInfoEntity? = null
        this.getMomentById(id)?.also {
            action.invoke(it)
            retLocalVideoInfoEntity = it
            this.updateLocalVideo(it)
        }
        return retLocalVideoInfoEntity
    }
}
