/*
 * Room DAO for the audio_store_data table. Lists by audio type come newest first as an Observable,
 * and single rows come by audio_id as a Single. Name search matches any audio_name that contains
 * the given text within one type. Writes cover replacing inserts, updates and deletes by audio_id.
 */
package com.mivarex.discovery.dataengine.model.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.mivarex.discovery.dataengine.model.database.entity.AudioStoreEntity
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface AudioStoreDao {
    @Query("SELECT *FROM audio_store_data WHERE audio_type = :type ORDER BY update_time DESC")
    fun queryAudioListForType(type: Int): Observable<List<AudioStoreEntity>>

    /**
     * Room's Single fails with an error instead of emitting when no row has this audio_id.
     */
    @Query("SELECT *FROM audio_store_data WHERE audio_id = :id LIMIT 1")
    fun queryAudioById(id: Int): Single<AudioStoreEntity>

    // 按名字查询
    @Query("SELECT *FROM audio_store_data WHERE audio_type = :audioType " + "AND audio_name LIKE '%' || :audioName || '%'")
    fun queryAudioByName(audioType: Int, audioName: String): Single<List<AudioStoreEntity>>

    /**
     * REPLACE overwrites an existing row with the same key, so re-saving an audio refreshes it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAudioRecord(vararg audioStoreEntity: AudioStoreEntity): Array<Long>

    @Update
    fun updateAudioRecord(audioStoreEntity: AudioStoreEntity): Int

    /**
     * Returns the number of deleted rows, which is 0 when the id is absent.
     */
    @Query("DELETE FROM audio_store_data WHERE audio_id = :id")
    fun deleteAudioById(id: Long): Int

}
