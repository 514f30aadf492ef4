/*
 * Room DAO for the online music table. It reads single tracks by URL and lists by type or in full
 * as RxJava Observables, newest update_time first, and it bulk deletes by type or clears the
 * table. Inserts skip rows that conflict with existing ones.
 */
package com.mivarex.discovery.dataengine.model.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivarex.discovery.dataengine.model.database.entity.AllOnlineMusicEntity
import io.reactivex.Observable

@Dao
interface AllOnlineMusicDao {
    //查询音频
    @Query("SELECT *FROM all_online_music_info_data WHERE music_url = :url LIMIT 1")
    fun querySingleMusic(url: String): Observable<AllOnlineMusicEntity>

    //查询某一类音频
    @Query("SELECT *FROM all_online_music_info_data WHERE music_type" +
            " = :musicType ORDER BY update_time DESC")
    /**
     * Room re-emits this list whenever the table changes, so subscribers keep seeing the current
     * rows for the type.
     */
    fun queryMusicsByType(musicType: Int): Observable<List<AllOnlineMusicEntity>>

    //删除某类音频
    @Query("DELETE FROM all_online_music_info_data WHERE music_type = :tagId")
    fun removeByTagId(tagId: Int)

    //查询所有音频
    @Query("SELECT *FROM all_online_music_info_data ORDER BY update_time DESC")
    fun queryAllMusics(): Observable<List<AllOnlineMusicEntity>>

    //插入
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertMusic(vararg allOnlineMusicEntity: AllOnlineMusicEntity):Array<Long>

    /**
     * Clears every type at once, unlike removeByTagId, which deletes only rows whose music_type
     * equals the tag.
     */
    @Query("DELETE FROM all_online_music_info_data")
    fun removeAll()
}
