/*
 * Room entity storing one account row: profile strings plus total and used space as Long counters.
 */
package com.mivarex.discovery.dataengine.model.database.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "account_info", indices = [Index(value = ["id"], unique = true)])
data class AccountInfoEntity(
    @PrimaryKey(autoGenerate = false)
    var id: Long = 0,
    var sharkId: String? = "",
    var sharkToken: String? = "",
    var nickName: String? = "",
    var unionId: String? = "",
    var avatar: String? = "",
    var totalSpace: Long = 0L,
    var usedSpace: Long = 0L
) {
}
