/*
 * Room data-access interface for table t_online_music. It inserts OnlineMusicEntity rows and reads
 * them back as RxJava Observables, which Room emits again whenever the table changes.
 */
package com.mivarex.discovery.dataengine.model.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivarex.discovery.dataengine.model.database.entity.OnlineMusicEntity
import io.reactivex.Observable

@Dao
interface OnlineMusicDao {

    /**
     * A row whose id already exists is skipped, not replaced. The returned array holds one row id
     * per argument.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertMusic(vararg onlineMusicEntity: OnlineMusicEntity): Array<Long>

    /**
     * Sorting by id descending lists the newest rows first, since generated ids grow with each
     * insert.
     */
    @Query("select * from t_online_music where musicType = :musicType order by id desc")
    fun queryMusicsByType(musicType: Int): Observable<List<OnlineMusicEntity>>

    @Query("select * from t_online_music where musicUrl = :url")
    fun querySingleMusic(url: String): Observable<OnlineMusicEntity?>

    @Query("select * from t_online_music")
    fun queryAllMusics(): Observable<List<OnlineMusicEntity>>

    @Query("delete from t_online_music")
    fun removeAll()
}
