package com.mivarex.discovery.dataengine.model.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

import com.mivarex.discovery.dataengine.model.database.entity.MyVideoRamEntity

import io.reactivex.Flowable

@Dao
interface MyRamDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMyInfo(vararg tabVideoRamEntitys: MyVideoRamEntity): Array<Long>

    @Delete
    fun removeRecords(vararg tabVideoRamEntitys: MyVideoRamEntity): Int

    @Update
    fun updateMyInfo(vararg videos: MyVideoRamEntity): Int

    /**
     * A null tabName matches the video in every tab.
     */
    @Transaction
    fun queryMyInfo(videoId: Long, tabName: String? = null): List<MyVideoRamEntity> = if (tabName == null) {
        queryMyInfoByVideoId(videoId)
    } else {
        queryMyInfoByVideoId(videoId, tabName)
    }

    /**
     * Same placement as SquareRamDao.insertSquareInfoByDirection: a positive direction goes above
     * the tab's newest index, any other below its oldest; only the newest 100 rows of the tab stay.
     */
    @Transaction
    fun insertMyInfoByDirection(tabName: String, direction: Int, vararg videos: MyVideoRamEntity): Int {
        var idx: Int
        if (direction > 0) {
            idx = queryNewestIndex(tabName)
            videos.reversed().forEach {
                it.index = ++idx
            }
        } else {
            idx = queryOldestIndex(tabName)
            videos.forEach {
                it.index = --idx
            }
        }
        val ls = insertMyInfo(*videos)
        val ids = queryAllId(tabName)
        val taken = ids.takeLast(if (ids.size > 100) ids.size - 100 else 0)
                .map { MyVideoRamEntity(it) }
                .toTypedArray()
        removeRecords(*taken)
        return ls.size
    }

    @Transaction
    fun updateMyByAction(videoId: Long, tabName: String? = null, action: (MyVideoRamEntity) -> Unit) {
        val list = queryMyInfo(videoId, tabName)
        list.forEach {
            action.invoke(it)
        }
        updateMyInfo(*(list.toTypedArray()))
    }

    @Transaction
    fun updateMyByAction(sharkId: String, action: (MyVideoRamEntity) -> Unit) {
        val list = queryInfoBySharkId(sharkId)
        list.forEach {
            action.invoke(it)
        }
        updateMyInfo(*(list.toTypedArray()))
    }

    @Query("DELETE FROM my_video_info WHERE tabName = :tabName")
    fun removeRecords(tabName: String): Int

    @Query("DELETE FROM my_video_info")
    fun removeAll(): Int

    @Query("DELETE FROM my_video_info WHERE PraiseID = :praiseId")
    fun removeByPraiseId(praiseId: Long)

    @Query("DELETE FROM my_video_info WHERE videoID = :videoId")
    fun removeByVideoId(videoId: Long): Int

    @Query("DELETE FROM my_video_info WHERE videoID = :videoId AND tabName = :tabName")
    fun removeByVideoIdAndTabName(videoId: Long, tabName: String): Int

    @Query("SELECT id FROM my_video_info WHERE tabName = :tabName ORDER BY `index` DESC")
    fun queryAllId(tabName: String): Array<Int>

    @Query("SELECT * FROM my_video_info WHERE tabName = :tabName AND ownerSharkId = :ownerSharkId ORDER BY `index` DESC")
    fun queryMyInfoByTabNameRx(tabName: String, ownerSharkId: String): Flowable<List<MyVideoRamEntity>>

    @Query("SELECT * FROM my_video_info WHERE videoID = :videoId ORDER BY `index` DESC LIMIT 1")
    fun queryMyInfoByVideoIdRx(videoId: Long): Flowable<MyVideoRamEntity>

    @Query("SELECT `index` FROM my_video_info WHERE tabName = :tabName ORDER BY `index` LIMIT 1")
    fun queryOldestIndex(tabName: String): Int

    @Query("SELECT `index` FROM my_video_info WHERE tabName = :tabName ORDER BY `index` DESC LIMIT 1")
    fun queryNewestIndex(tabName: String): Int

    @Query("SELECT videoID FROM my_video_info WHERE tabName = :tabName AND ownerSharkId = :ownerSharkId ORDER BY `index` LIMIT 1")
    fun queryOldestVideoId(tabName: String, ownerSharkId: String): Long

    @Query("SELECT videoID FROM my_video_info WHERE tabName = :tabName AND ownerSharkId = :ownerSharkId ORDER BY `index` DESC LIMIT 1")
    fun queryNewestVideoId(tabName: String, ownerSharkId: String): Long

    @Query("SELECT PraiseID FROM my_video_info WHERE tabName = :tabName AND ownerSharkId = :ownerSharkId ORDER BY `index` LIMIT 1")
    fun queryOldestLikeId(tabName: String, ownerSharkId: String): Long

    @Query("SELECT PraiseID FROM my_video_info WHERE tabName = :tabName AND ownerSharkId = :ownerSharkId ORDER BY `index` DESC LIMIT 1")
    fun queryNewestLikeId(tabName: String, ownerSharkId: String): Long

    @Query("SELECT * FROM my_video_info WHERE videoID = :videoId AND tabName = :tabName ORDER BY `index` DESC")
    fun queryMyInfoByVideoId(videoId: Long, tabName: String): List<MyVideoRamEntity>

    @Query("SELECT * FROM my_video_info WHERE videoID = :videoId ORDER BY `index` DESC")
    fun queryMyInfoByVideoId(videoId: Long): List<MyVideoRamEntity>

    @Query("SELECT * FROM my_video_info WHERE Uploader_SharkID = :sharkId")
    fun queryInfoBySharkId(sharkId: String): List<MyVideoRamEntity>
}
