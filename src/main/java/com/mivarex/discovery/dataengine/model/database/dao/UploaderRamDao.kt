package com.mivarex.discovery.dataengine.model.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

import com.mivarex.discovery.dataengine.model.database.entity.UploaderRamEntity

@Dao
interface UploaderRamDao {
    @Insert
    fun insert(vararg entity: UploaderRamEntity): Array<Long>

    @Query("SELECT * FROM uploader_info WHERE SharkID = :sharkId")
    fun getBySharkId(sharkId: String): List<UploaderRamEntity>

    /**
     * Rows are changed by action and written back through insert in one transaction, so a failing
     * insert rolls back the whole update.
     */
    @Transaction
    fun updateBySharkId(sharkId: String, action: (UploaderRamEntity) -> Unit) {
        val list = getBySharkId(sharkId)
        list.forEach {
            action(it)
        }
        insert(*list.toTypedArray())
    }
}
