/*
 * Room access to the online_music_tag table: inserts tags and streams the whole table as an RxJava
 * Observable.
 */
package com.mivarex.discovery.dataengine.model.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.mivarex.discovery.dataengine.model.database.entity.OnlineMusicTagEntity
import io.reactivex.Observable

@Dao
interface OnlineMusicTagDao {
    /**
     * insertMusicTag
     */
    @Insert
    fun insertMusicTag(vararg tags: OnlineMusicTagEntity?): Array<Long>

    /**
     * queryAllMusicTag
     */
    @Query("SELECT * FROM online_music_tag")
    fun queryAllMusicTag(): Observable<MutableList<OnlineMusicTagEntity>>
}
