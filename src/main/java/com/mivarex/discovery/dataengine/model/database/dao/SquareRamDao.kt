/*
 * Room data access for the square_video_info table. Rows are looked up by video id, tab name or
 * Uploader_SharkID, and some lookups are exposed as Flowable streams. The update helpers load the
 * matching rows, let the caller change them in place, and write them back within one transaction.
 * Directional insert gives new rows index values above the tab's newest or below its oldest, then
 * trims the tab to its newest 100 rows.
 */
package com.mivarex.discovery.dataengine.model.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.mivarex.discovery.dataengine.model.database.entity.SquareVideoRamEntity

import io.reactivex.Flowable

@Dao
interface SquareRamDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSquareInfo(vararg videoEntity: SquareVideoRamEntity): Array<Long>

    @Update
    fun updateSquareInfo(vararg videoEntity: SquareVideoRamEntity): Int

    @Transaction
    fun updateSquareByAction(videoId: Long, tabName: String? = null, action: (SquareVideoRamEntity) -> Unit) {
        val list = querySquareInfo(videoId, tabName)
        list.forEach {
            action.invoke(it)
        }
        updateSquareInfo(*(list.toTypedArray()))
    }

    /**
     * Emits the single row for the video with the highest index, across all tabs.
     */
    @Query("SELECT * FROM square_video_info WHERE videoID = :videoId ORDER BY `index` DESC LIMIT 1")
    fun querySquareInfoByVideoIdRx(videoId: Long): Flowable<SquareVideoRamEntity>

    @Transaction
    fun querySquareInfo(videoId: Long, tabName: String? = null) = if (tabName == null) {
        querySquareInfoByVideoId(videoId)
    } else {
        querySquareInfoByVideoId(videoId, tabName)
    }

    /**
     * Only the 50 rows with the highest index in the tab are emitted.
     */
    @Query("SELECT * FROM square_video_info WHERE tabName = :tabName ORDER BY `index` DESC LIMIT 50")
    fun querySquareInfoByTabNameRx(tabName: String): Flowable<List<SquareVideoRamEntity>>

    @Query("SELECT * FROM square_video_info WHERE videoID = :videoId ORDER BY `index` DESC")
    fun querySquareInfoByVideoId(videoId: Long): List<SquareVideoRamEntity>

    @Query("SELECT * FROM square_video_info WHERE videoID = :videoId AND tabName = :tabName ORDER BY `index` DESC")
    fun querySquareInfoByVideoId(videoId: Long, tabName: String): List<SquareVideoRamEntity>

    @Query("SELECT * FROM square_video_info WHERE Uploader_SharkID = :sharkId")
    fun queryInfoBySharkId(sharkId: String): List<SquareVideoRamEntity>

    @Transaction
    fun updateSquareByAction(sharkId: String, action: (SquareVideoRamEntity) -> Unit) {
        val list = queryInfoBySharkId(sharkId)
        list.forEach {
            action.invoke(it)
        }
        updateSquareInfo(*(list.toTypedArray()))
    }

    @Transaction
    fun insertSquareInfoByDirection(tabName: String, direction: Int, vararg videoEntity: SquareVideoRamEntity): Int {
        var idx: Int
        // A positive direction puts rows above the newest index. With newest 10 and entities a, b,
        // c, they get c=11, b=12, a=13, so a ends up newest. Otherwise, with oldest 5, they get
        // a=4, b=3, c=2.
        if (direction > 0) {
            idx = queryNewestIndex(tabName)
            videoEntity.reversed().forEach {
                it.index = ++idx
            }
        } else {
            idx = queryOldestIndex(tabName)
            videoEntity.forEach {
                it.index = --idx
            }
        }
        // REPLACE conflict handling overwrites any existing row that collides instead of failing.
        val ls = insertSquareInfo(*videoEntity)
        // Drop the oldest records of the tab beyond the newest 100
        val ids = queryAllId(tabName)
        // queryAllId sorts by index descending, so takeLast removes the lowest indexes. With 130
        // ids, the last 30 are deleted.
        val taken = ids.takeLast(if (ids.size > 100) ids.size - 100 else 0)
                .map { SquareVideoRamEntity(it) }
                .toTypedArray()
        removeRecordsByTabName(*taken)
        // Returns the number of entities passed in, not the number of rows trimmed.
        return ls.size
    }

    @Transaction
    fun updateAllByVideoId(videoEntity: SquareVideoRamEntity): Int {
        // A null tabName returns 0 and changes no rows. Each matching row is overwritten with all
        // of videoEntity's fields, index included, and only the row's own id is kept.
        return videoEntity.tabName?.let { tn ->
            val list = querySquareInfoByVideoId(videoEntity.videoId, tn)
            list.forEach {
                updateSquareInfo(videoEntity.copy(id = it.id))
            }
            list.size
        } ?: 0
    }

    @Query("SELECT videoID FROM square_video_info WHERE tabName = :tabName ORDER BY `index` DESC LIMIT 1")
    fun queryNewestVideoId(tabName: String): Long

    @Query("SELECT `index` FROM square_video_info WHERE tabName = :tabName ORDER BY `index` DESC LIMIT 1")
    fun queryNewestIndex(tabName: String): Int

    @Query("SELECT videoID FROM square_video_info WHERE tabName = :tabName ORDER BY `index` LIMIT 1")
    fun queryOldestVideoId(tabName: String): Long

    @Query("SELECT `index` FROM square_video_info WHERE tabName = :tabName ORDER BY `index` LIMIT 1")
    fun queryOldestIndex(tabName: String): Int

    @Query("SELECT id FROM square_video_info WHERE tabName = :tabName ORDER BY `index` DESC")
    fun queryAllId(tabName: String): Array<Int>

    @Delete
    fun removeRecordsByTabName(vararg videoEntity: SquareVideoRamEntity)

    @Query("DELETE FROM square_video_info WHERE videoID = :videoId")
    fun removeByVideoId(videoId: Long)

    @Query("DELETE FROM square_video_info WHERE tabName = :tabName")
    fun removeByTabName(tabName: String)

    /**
     * This overload deletes by uploader and tab through a query, not by passing entities.
     */
    @Query("DELETE FROM square_video_info WHERE Uploader_SharkID = :sharkId AND tabName = :tabName")
    fun removeRecordsByTabName(sharkId: String, tabName: String)

    @Query("DELETE FROM square_video_info")
    fun removeAll(): Int
}
