/*
 * Room DAO for the downloaded online music table. It reads one track by URL and lists by type or
 * in full as RxJava Observables, newest update_time first. Inserts skip conflicting rows.
 */
package com.mivarex.discovery.dataengine.model.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivarex.discovery.dataengine.model.database.entity.DownloadOnlineMusicEntity
import io.reactivex.Observable

@Dao
interface DownloadOnlineMusicDao {
    //查询音频
    @Query("SELECT *FROM download_online_music_info_data WHERE music_url = :url LIMIT 1")
    fun querySingleMusic(url: String): Observable<DownloadOnlineMusicEntity>

    //查询某一类音频
    @Query("SELECT *FROM download_online_music_info_data WHERE music_type" +
            " = :musicType ORDER BY update_time DESC")
    /**
     * Room re-emits this list on each table change, with the most recently updated track first.
     */
    fun queryMusicsByType(musicType: Int): Observable<List<DownloadOnlineMusicEntity>>

    //查询所有音频
    @Query("SELECT *FROM download_online_music_info_data ORDER BY update_time DESC")
    fun queryAllMusics(): Observable<List<DownloadOnlineMusicEntity>>

    //插入
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertMusic(vararg downloadOnlineMusicEntity: DownloadOnlineMusicEntity):Array<Long>

    /**
     * Deletes every downloaded track row, and no per-type delete exists in this DAO.
     */
    @Query("DELETE FROM download_online_music_info_data")
    fun removeAll()
}
