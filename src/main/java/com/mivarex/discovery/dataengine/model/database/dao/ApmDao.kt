/*
 * Room DAO for the table_apm_data records. Rows are inserted with replacement, counted and read by
 * id or in full. They are then marked as synced by their md5 flag and later purged once marked.
 * updateApmRecord must run before deleteSyncedApm, because only rows with is_sync = 1 are deleted.
 */
package com.mivarex.discovery.dataengine.model.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivarex.discovery.dataengine.model.database.entity.ApmEntity
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface ApmDao {
    /**
     * REPLACE overwrites a row that has the same key and returns the row ids of the written
     * records.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertApmRecord(vararg apmEntity:ApmEntity):Array<Long>

    @Query("SELECT * FROM table_apm_data WHERE id =:dbId")
    fun queryApmRecordById(dbId:Long): Single<ApmEntity>

    @Query("SELECT COUNT(*) FROM table_apm_data")
    fun queryCount():Single<Int>

    /**
     * 查询最后的一条记录
     */
    @Query("SELECT * FROM table_apm_data ORDER BY id DESC LIMIT 1")
    fun queryLastApmRecord():ApmEntity

    /**
     * 查询所有的记录
     */
    @Query("SELECT * FROM table_apm_data")
    fun queryAllApm():Flowable<List<ApmEntity>>

    /**
     * 删除已经同步成功过的表数据
     */
    @Query("DELETE FROM table_apm_data WHERE recored_id <= (SELECT COUNT(*) FROM table_apm_data)" +
            " AND is_sync = 1")
    /**
     * Deletes synced rows whose recored_id is at most the current row count. With 50 rows, synced
     * rows numbered 1 to 50 go, while a synced row numbered 60 stays.
     */
    fun deleteSyncedApm()

    /**
     * 更新表数据
     */
    @Query("UPDATE table_apm_data SET is_sync = 1 WHERE apm_md5_flag IN (:apmMd5)")
    fun updateApmRecord(vararg apmMd5: String)
}
