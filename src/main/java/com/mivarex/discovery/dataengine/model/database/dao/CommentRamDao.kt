/*
 * Room DAO for the in-memory video comment table. Besides plain insert, update, delete and query
 * calls, each row carries an index column that fixes display order. insertByDirection assigns that
 * index when a page is merged in, placing new rows above the current maximum or below the current
 * minimum and skipping comment ids already stored. updateByAction edits stored rows in place
 * through a callback.
 */
package com.mivarex.discovery.dataengine.model.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.mivarex.discovery.dataengine.model.database.entity.VideoCommentRamEntity
import io.reactivex.Flowable

@Dao
interface CommentRamDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg entity: VideoCommentRamEntity): Array<Long>

    @Delete
    fun delete(vararg entity: VideoCommentRamEntity): Int

    @Query("SELECT * FROM video_comment_data WHERE comment_id = :commentId")
    fun getInfoByCommentId(commentId: Long): Array<VideoCommentRamEntity>

    @Query("SELECT * FROM video_comment_data")
    fun getAllInfo(): Array<VideoCommentRamEntity>

    @Query("SELECT * FROM video_comment_data")
    fun getInfoToRx(): Flowable<List<VideoCommentRamEntity>>

    @Query("SELECT comment_id FROM video_comment_data")
    fun getAllId(): Array<Long>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg entity: VideoCommentRamEntity): Int

    @Query("DELETE FROM video_comment_data WHERE comment_id = :commentId")
    fun removeByCommentId(commentId: Long): Int

    @Query("DELETE FROM video_comment_data")
    fun removeAll()

    // 获取作者回复的最老的一条评论id  或者置顶的一条
    @Query("SELECT comment_id FROM video_comment_data " +
            "WHERE comment_identity IN (:roles) " +
            "ORDER BY comment_id DESC LIMIT 1")
    /**
     * The roles value is bound as one parameter, so the IN list holds a single string. The query
     * returns the largest comment_id among rows whose comment_identity equals it.
     */
    fun getOldestCommentIdByIdentity(roles: String): Long

    /**
     * MIN over an empty table is NULL, which comes back as 0 for this Int return.
     */
    @Query("SELECT MIN(`index`) FROM video_comment_data LIMIT 1")
    fun getOldestIndex(): Int

    /**
     * An empty table yields 0, so the first appended page starts at index 1.
     */
    @Query("SELECT MAX(`index`) FROM video_comment_data LIMIT 1")
    fun getNewestIndex(): Int

    /**
     * 根据commentId 修改 RamCommentEntity
     * @param commentId 关键
     * @param action 修改动作
     */
    fun updateByAction(commentId: Long, action: (VideoCommentRamEntity) -> Unit) {
        // All rows with this commentId are loaded, changed by action and written back together. If
        // none exist, update receives an empty array and changes nothing.
        val infoByCommentId = this.getInfoByCommentId(commentId)
        for (comment in infoByCommentId) {
            action.invoke(comment)
        }
        this.update(*infoByCommentId)
    }

    /**
     * 根据index 顺序合并数据，加上不能有已有的数据
     */
    fun insertByDirection(entities: List<VideoCommentRamEntity>, direction: Int = 0): Array<Long>? {
        val tmpList = arrayListOf<VideoCommentRamEntity>()
        // A positive direction appends above the current maximum index, and zero or negative
        // prepends below the minimum.
        val insertId = if (direction > 0) {
            if (direction == 1) {
                // Direction 1 clears the table first, so getNewestIndex() returns 0 and the page
                // is numbered from 1.
                this.removeAll()
            }
            var newestIndex = this.getNewestIndex()
            // Walking from the end means earlier list items get larger indexes. With newest 5 and
            // [A,B,C], C becomes 6, B becomes 7 and A becomes 8.
            for (index in entities.size - 1 downTo 0) {
                val entity = entities[index]
                // A comment id already stored is skipped and consumes no index, which keeps the
                // numbering without gaps.
                if (getInfoByCommentId(entity.commentId).isEmpty()) {
                    newestIndex += 1
                    entity.index = newestIndex
                    tmpList.add(entity)
                }
            }
            insert(*tmpList.toTypedArray())
        } else {
            // With oldest 2 and [A,B,C], the items get A=1, B=0 and C=-1, so indexes can go
            // negative.
            var oldestIndex = this.getOldestIndex()
            for (entity in entities) {
                if (getInfoByCommentId(entity.commentId).isNullOrEmpty()) {
                    oldestIndex -= 1
                    entity.index = oldestIndex
                    tmpList.add(entity)
                }
            }
            insert(*tmpList.toTypedArray())
        }
        return insertId
    }
}
