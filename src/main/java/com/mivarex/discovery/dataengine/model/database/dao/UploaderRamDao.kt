package com.mivarex.discovery.dataengine.model.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.mivarex.discovery.dataengine.model.database.entity.UploaderRamEntity

@Dao
interface UploaderRamDao {
    @Insert
    fun insert(vararg entity: UploaderRamEntity): Array<Long>

    @Update
    fun update(vararg entity: UploaderRamEntity): Int

    @Query("SELECT * FROM uploader_info WHERE SharkID = :sharkId")
    fun getBySharkId(sharkId: String): List<UploaderRamEntity>

    /**
     * Rows are changed by action and written back through update in one transaction, so a failing
     * update rolls back the whole change.
     */
    @Transaction
    fun updateBySharkId(sharkId: String, action: (UploaderRamEntity) -> Unit) {
        val list = getBySharkId(sharkId)
        list.forEach {
            action(it)
        }
        update(*list.toTypedArray())
    }
}
