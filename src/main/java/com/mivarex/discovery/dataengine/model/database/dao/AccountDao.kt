/*
 * Room DAO for the account table. It looks accounts up by union_id and fetches the most recently
 * inserted row, either once or as LiveData. insertOrUpdate combines the lookup, insert and update
 * so that each union_id keeps a single row.
 */
package com.mivarex.discovery.dataengine.model.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.mivarex.discovery.dataengine.model.database.entity.AccountInfoEntity

@Dao
interface AccountDao {
    /**
     * With IGNORE, a conflicting insert returns -1 and leaves the existing row untouched.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(acctEntity: AccountInfoEntity): Long

    @Update
    fun update(acctEntity: AccountInfoEntity): Int

    fun insertOrUpdate(acctEntity: AccountInfoEntity) {
        // An entity with a null unionId is neither inserted nor updated.
        if (acctEntity.unionId != null) {
            val exist = queryByUnionId(acctEntity.unionId!!)
            if (exist != null) {
                acctEntity.id = exist.id
                update(acctEntity)
            } else {
                insert(acctEntity)
            }
        }
    }

    @Query("SELECT * FROM account_data WHERE union_id = :unionId LIMIT 1")
    fun queryByUnionId(unionId: String): AccountInfoEntity?

    @Query("SELECT * FROM account_data ORDER BY rowid DESC LIMIT 1")
    fun queryLast(): AccountInfoEntity?

    @Query("SELECT * FROM account_data ORDER BY rowid DESC LIMIT 1")
    fun queryLastRetLd(): LiveData<AccountInfoEntity>

    @Query("SELECT * FROM account_data")
    fun queryAll(): List<AccountInfoEntity>

    @Delete
    fun delete(vararg acctEntity: AccountInfoEntity): Int

    @Query("DELETE FROM account_data")
    fun removeAll()
}
