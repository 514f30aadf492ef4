/*
 * Room DAO for editor drafts. Lists come newest update_time first, either as a live Flowable or as
 * a one-shot Single. Inserts replace conflicting rows, lookups and deletes go by draft_id, and
 * deleteDraftVideoFirst trims the table once it reaches its cap.
 */
package com.mivarex.discovery.dataengine.model.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.mivarex.discovery.dataengine.model.database.entity.EditorDraftEntity
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface EditorDraftDao {
    /**
     * The Flowable emits again after every change to the draft table, so the list stays current
     * for as long as it is subscribed.
     */
    @Query("SELECT * FROM table_draft_data ORDER BY update_time DESC")
    fun getDraftList(): Flowable<MutableList<EditorDraftEntity>>

    /**
     * Emits the list a single time and then completes.
     */
    @Query("SELECT * FROM table_draft_data ORDER BY update_time DESC")
    fun getDraftListOnce(): Single<MutableList<EditorDraftEntity>>

    /**
     * REPLACE overwrites a draft with the same key and returns its row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(editorDraftEntity: EditorDraftEntity): Long

    @Update
    fun update(editorDraftEntity: EditorDraftEntity): Int

    /**
     * Gives 0 when the draft is absent, so callers can choose between insert and update.
     */
    @Query("SELECT COUNT(*) FROM table_draft_data WHERE draft_id = :id")
    fun countDraftById(id: Long): Int

    /**
     * 查询最后的一条草稿记录
     */
    @Query("SELECT * FROM table_draft_data ORDER BY update_time DESC LIMIT 1")
    fun getLastDraft(): EditorDraftEntity?

    @Query("SELECT draft_id FROM table_draft_data ORDER BY update_time DESC LIMIT 1")
    fun getLastDraftId(): Long

    /**
     * Returns 1 when the draft existed and 0 otherwise.
     */
    @Query("DELETE FROM table_draft_data WHERE draft_id = :id")
    fun deleteDraftVideoById(id: Long): Int

    /**
     * Removes only the row with the smallest draft_id, and only while the table holds 100 or more
     * drafts. At 100 drafts, one call leaves 99, and at 99 drafts it deletes nothing.
     */
    @Query("DELETE FROM table_draft_data WHERE draft_id = (SELECT MIN(draft_id) FROM table_draft_data)" +
            " AND (SELECT COUNT(*) FROM table_draft_data) >= 100")
    fun deleteDraftVideoFirst(): Int
}
