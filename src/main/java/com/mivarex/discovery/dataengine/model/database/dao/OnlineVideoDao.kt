/*
 * Stores feed videos, each with its list of topic rows, in online_video_entity. Rows are grouped
 * into tabs by mTabName and ordered within a tab by the `index` column. insertByDirection reads a
 * tab's current lowest or highest index and numbers new rows below or above it. It writes each
 * video and its topics through insertVideo, which links the topics to the video's new row id. The
 * update helpers load matching rows, let the caller's action change them in place, and write the
 * video and topics back with the topics re-linked to the video's id; the delete queries prune rows
 * by tab, video id, sub_id, tag and publishTime.
 */
package com.mivarex.discovery.dataengine.model.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.mivarex.discovery.dataengine.model.database.entity.OnlineVideoEntity
import com.mivarex.discovery.dataengine.model.database.entity.TopicInfoEntity
import com.mivarex.discovery.dataengine.model.database.pojo.OnlineVideoAndTopicDo
import com.blankj.utilcode.util.LogUtils
import io.reactivex.Flowable
import java.util.Date

@Dao
interface OnlineVideoDao {
    /**
     * LIMIT 1 returns the videoId of one matching row; when several rows share the sub_id and flow
     * type, no ORDER BY decides which one.
     */
    @Query("SELECT videoId FROM online_video_entity WHERE sub_id = :subID AND iflowtype = :iFlowType LIMIT 1")
    fun getVideoId(subID: String, iFlowType: Int): Long

    /**
     * Sets the same videoId on every row with this sub_id and flow type, in all tabs.
     */
    @Query("UPDATE online_video_entity SET videoId = :videoId WHERE sub_id = :subID AND iflowtype = :iFlowType")
    fun updateVideoIdBySubIdAndIflowType(videoId: Long, subID: String, iFlowType: Int)

    /**
     * Returns the unpinned rows of one tab in ascending `index`. The Ld and Rx variants run the
     * same query, but as LiveData and Flowable they emit again when the table changes.
     */
    @Transaction
    @Query("SELECT * FROM online_video_entity WHERE (isPined != 1) AND (mTabName = :tabName) ORDER BY `index` ")
    fun queryByTabNameOb(tabName: String): List<OnlineVideoAndTopicDo>

    @Transaction
    @Query("SELECT * FROM online_video_entity WHERE (isPined != 1) AND (mTabName = :tabName) ORDER BY `index` ")
    fun queryByTabNameLd(tabName: String): LiveData<List<OnlineVideoAndTopicDo>>

    @Transaction
    @Query("SELECT * FROM online_video_entity WHERE (isPined != 1) AND (mTabName = :tabName) ORDER BY `index` ")
    fun queryByTabNameRx(tabName: String): Flowable<List<OnlineVideoAndTopicDo>>

    /**
     * A row matches when ownerSharkId equals '-' joined to topicOwnerId, so a topicOwnerId of 42
     * matches the argument "-42".
     */
    @Transaction
    @Query("SELECT * FROM online_video_entity WHERE (isPined != 1) AND (mTabName = :tabName) AND ('-'||topicOwnerId = :ownerSharkId) ORDER BY `index` ")
    fun queryByTabNameAndOwnerIdRx(tabName: String, ownerSharkId: String): Flowable<List<OnlineVideoAndTopicDo>>

    @Transaction
    @Query("SELECT * FROM online_video_entity WHERE (sub_id = :subId) ORDER BY `index` ")
    fun queryBySubId(subId: String): List<OnlineVideoAndTopicDo>

    /**
     * When Kotlin callers leave out the flow type, the query looks for iflowtype -1.
     */
    @Transaction
    @Query("SELECT * FROM online_video_entity WHERE (sub_id = :subID AND iflowtype = :iFlowType) ORDER BY `index` ")
    fun queryBySubIdAndFlowType(subID: String, iFlowType: Int = -1): List<OnlineVideoAndTopicDo>

    @Transaction
    @Query("SELECT * FROM online_video_entity WHERE (sub_id = :subId AND iflowtype = :iFlowType AND mTabName = :tabName) ORDER BY `index` ")
    fun queryBySubIdAndTabName(subId: String, tabName: String, iFlowType: Int): List<OnlineVideoAndTopicDo>

    /**
     * A null tabName drops the tab filter and matches the sub_id and flow type in every tab; any
     * non-null tabName, even an empty one, restricts the query to that exact tab.
     */
    fun querySubIdOrTabName(subId: String, iFlowType: Int, tabName: String? = null): List<OnlineVideoAndTopicDo> {
        return if (tabName == null) {
            queryBySubIdAndFlowType(subId, iFlowType)
        } else {
            queryBySubIdAndTabName(subId, tabName, iFlowType)
        }
    }

    @Transaction
    @Query("SELECT * FROM online_video_entity WHERE videoId = :videoId ORDER BY `index`")
    fun queryByVideoId(videoId: Long): List<OnlineVideoAndTopicDo>

    @Transaction
    @Query("SELECT * FROM online_video_entity WHERE videoId = :videoId AND mTabName = :tabName ORDER BY `index`")
    fun queryByVideoIdAndTabName(videoId: Long, tabName: String): List<OnlineVideoAndTopicDo>

    /**
     * Uses the same rule: null searches all tabs for the videoId, and any other value restricts
     * the search to that tab.
     */
    fun queryByVideoIdOrTabName(videoId: Long, tabName: String? = null): List<OnlineVideoAndTopicDo> {
        return if (tabName == null) queryByVideoId(videoId) else queryByVideoIdAndTabName(videoId, tabName)
    }

    /**
     * insertByDirection treats a count above zero as a sign that a time-sorted video is already in
     * the tab, and skips it.
     */
    @Transaction
    @Query("SELECT count() FROM online_video_entity WHERE videoId = :videoId AND mTabName = :tabName")
    fun countByVideoIdAndTabName(videoId: Long, tabName: String): Int

    @Transaction
    @Query("SELECT count() FROM online_video_entity WHERE mTabName = :tabName")
    fun countByTabName(tabName: String): Int

    /**
     * Matches on topicPublisherId and returns the highest `index` first.
     */
    @Transaction
    @Query("SELECT * FROM online_video_entity WHERE topicPublisherId = :sharkId ORDER BY `index` DESC")
    fun queryBySharkId(sharkId: String): List<OnlineVideoAndTopicDo>

    /**
     * Emits the copy of the video with the highest `index` in any tab, or null when no copy is
     * stored.
     */
    @Transaction
    @Query("SELECT * FROM online_video_entity WHERE videoId = :videoId ORDER BY `index` DESC LIMIT 1")
    fun queryLastByVideoIdRx(videoId: Long): Flowable<OnlineVideoAndTopicDo?>

    /**
     * Each pojo's video is written first so that its row id is known, and every topic then gets
     * that id as parentId before it is inserted. The returned list holds one row id per pojo,
     * which insertByDirection counts. A pojo whose onlineVideo is null throws at the !!.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVideo(vararg videoDos: OnlineVideoAndTopicDo): List<Long> {
        val ids = mutableListOf<Long>()
        for (ovatd in videoDos) {
            val vId = insertVideo(ovatd.onlineVideo!!)
            ids.add(vId)
            ovatd.topicList.forEach {
                // The Long row id is narrowed to Int because parentId holds an Int.
                it.parentId = vId.toInt()
                insertTopic(it)
            }
        }
        return ids
    }

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVideo(videoEntity: OnlineVideoEntity): Long

    /**
     * With IGNORE, a row whose update would break a constraint keeps its stored values, and the
     * other rows are still updated.
     */
    @Transaction
    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateVideo(vararg videoEntity: OnlineVideoEntity)

    @Transaction
    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateTopic(vararg topicEntity: TopicInfoEntity)

    /**
     * REPLACE removes any conflicting topic row, writes the new one and returns its row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTopic(topicEntity: TopicInfoEntity): Long

    /**
     * insert to head or footer by direction
     * @param positive is insert to head
     * @param videoDos entity data
     */
    @Transaction
    fun insertByDirection(tabName: String, positive: Boolean, vararg videoDos: OnlineVideoAndTopicDo?): Int {
        // Counts only the pojos actually written; skipped duplicates, null entries and entries
        // with a null onlineVideo add nothing.
        var insertCount = 0

        // Only the side being extended is read: prepending needs the lowest index and appending
        // needs the highest.
        val headOvatd = if (positive) queryHeaderByTabNameWithoutType(tabName) else null
        val footOvatd = if (positive) null else queryFooterByTabNameWithoutType(tabName)
        // The head query returns the row with the lowest index, and new rows count down from
        // that row's index. An empty tab starts at 0.
        var minIndex = headOvatd?.onlineVideo?.index ?: 0
        // The foot query returns the highest index in the tab, and appended rows count up from it;
        // an empty tab starts at 0.
        var count = footOvatd?.onlineVideo?.index ?: 0
        videoDos.apply {
            if (positive) {
                // Walking the input backwards gives the first argument the lowest index. For
                // example, with the head at index 5, items A, B and C become C=4, B=3 and A=2, so
                // A comes first in ascending order. In an empty tab they become -3, -2 and -1.
                reversed().forEach { ovatd ->
                    ovatd?.onlineVideo?.apply {
                        // A sortType other than the two handled values keeps whatever index the
                        // entity already has, and the entity is still inserted.
                        when (sortType) {
                            OnlineVideoEntity.SORT_TYPE_TIME_DESC -> {
                                // A video without a positive id is always added. A positive id
                                // that is already in this tab is skipped and uses up no index.
                                if (videoId <= 0) {
                                    ovatd.onlineVideo?.index = --minIndex
                                } else {
                                    if (countByVideoIdAndTabName(videoId, tabName) <= 0) {
                                        ovatd.onlineVideo?.index = --minIndex
                                    } else {
                                        // Returns from this element's lambda only, so the loop
                                        // moves on to the next pojo without inserting this one.
                                        return@forEach
                                    }
                                }
                            }
                            // A pinned item always takes a new index, and any existing copy in the
                            // tab is deleted first, so the video moves instead of appearing twice.
                            OnlineVideoEntity.SORT_TYPE_TOP_PINED -> {
                                ovatd.onlineVideo?.index = --minIndex
                                if (videoId > 0) {
                                    removeByVideoIdAndTabName(videoId, tabName)
                                }
                            }
                        }
                        // insertVideo returns one id per pojo, so each written item adds 1.
                        insertCount += insertVideo(ovatd).size
                    }
                }
            } else {
                // Appending keeps the argument order: with the foot at index 10, items A, B and C
                // get 11, 12 and 13. In an empty tab they get 1, 2 and 3.
                forEach { ovatd ->
                    ovatd?.onlineVideo?.apply {
                        when (sortType) {
                            OnlineVideoEntity.SORT_TYPE_TIME_DESC -> {
                                if (videoId <= 0) {
                                    ovatd.onlineVideo?.index = ++count
                                } else {
                                    if (countByVideoIdAndTabName(videoId, tabName) <= 0) {
                                        ovatd.onlineVideo?.index = ++count
                                    } else {
                                        return@forEach
                                    }
                                }
                            }
                            OnlineVideoEntity.SORT_TYPE_TOP_PINED -> {
                                ovatd.onlineVideo?.index = ++count
                                if (videoId > 0) {
                                    removeByVideoIdAndTabName(videoId, tabName)
                                }
                            }
                        }
                        insertCount += insertVideo(ovatd).size
                    }
                }
            }
        }
        return insertCount
    }

    /**
     * Replaces every stored copy of the video while keeping its per-row fields;
     * inserts the video when no copy exists yet.
     */
    @Transaction
    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateAllByVideoId(videoEntity: OnlineVideoAndTopicDo?): Int {
        // Returns the number of stored copies rewritten, 1 when the video was newly inserted, or 0
        // when the argument or its onlineVideo is null.
        var realUpdateCount = 0
        videoEntity?.onlineVideo?.apply {
            val stored = queryByVideoId(videoId)
            stored.forEach { ovatd ->
                val copyEntity = videoEntity.copy()
                // Copying the stored row's id makes the REPLACE insert target that row. The
                // following fields keep the stored copy's index, channel, praise, collection,
                // owner and package values.
                copyEntity.onlineVideo?.id = ovatd.onlineVideo!!.id
                copyEntity.onlineVideo?.index = ovatd.onlineVideo!!.index
                copyEntity.onlineVideo?.channelKey = ovatd.onlineVideo!!.channelKey
                copyEntity.onlineVideo?.praiseId = ovatd.onlineVideo!!.praiseId
                copyEntity.onlineVideo?.collectionID = ovatd.onlineVideo!!.collectionID
                copyEntity.onlineVideo?.ownerSharkId = ovatd.onlineVideo!!.ownerSharkId
                copyEntity.onlineVideo?.pkgName = ovatd.onlineVideo!!.pkgName
                // The vararg insertVideo also re-inserts the copy's topics, with parentId set to
                // the returned row id.
                insertVideo(copyEntity)
                ++realUpdateCount
            }
            // The incoming video is inserted unchanged only when no copy of it exists in any tab.
            if (stored.isEmpty()) {
                realUpdateCount = insertVideo(videoEntity).size
            }
        }
        return realUpdateCount
    }

    @Transaction
    fun updateByVideoIdAndAction(videoId: Long, tabName: String? = null, action: (OnlineVideoAndTopicDo) -> Unit) {
        // The action runs before the write, so it must change the pojo in place. The changes reach
        // the database only for rows that are already stored, because @Update never inserts;
        // topics are re-linked to the video's id before they are updated.
        queryByVideoIdOrTabName(videoId, tabName).forEach {
            action.invoke(it)
            updateVideo(it.onlineVideo!!)
            val id = it.onlineVideo!!.id
            it.topicList.forEach { topi ->
                topi.parentId = id
                updateTopic(topi)
            }
        }
    }

    @Transaction
    fun updateBySharkIdAndAction(sharkId: String, action: (OnlineVideoAndTopicDo) -> Unit) {
        // Follows the same load, change and write-back cycle as updateByVideoIdAndAction, but
        // selects rows by topicPublisherId and visits them highest index first.
        queryBySharkId(sharkId).filterNotNull().forEach {
            action.invoke(it)
            updateVideo(it.onlineVideo!!)
            val id = it.onlineVideo!!.id
            it.topicList.forEach { topi ->
                topi.parentId = id
                updateTopic(topi)
            }
        }
    }

    @Transaction
    fun updateBySubIdAndAction(subId: String, iFlowType: Int, tabName: String? = null, action: (OnlineVideoAndTopicDo) -> Unit) {
        // Rows come from querySubIdOrTabName, so a null tabName updates the matching rows in every
        // tab.
        querySubIdOrTabName(subId, iFlowType, tabName).filterNotNull().forEach {
            action.invoke(it)
            updateVideo(it.onlineVideo!!)
            val id = it.onlineVideo!!.id
            it.topicList.forEach { topi ->
                topi.parentId = id
                updateTopic(topi)
            }
        }
    }

    @Transaction
    fun updateByMultiIdAndAction(multiId: Any, action: (OnlineVideoAndTopicDo) -> Unit) {
        // A String selects rows by sub_id and a Long selects them by videoId; a value of any other
        // type, Int included, updates nothing.
        when (multiId) {
            is String -> {
                queryBySubId(multiId).filterNotNull().forEach {
                    action.invoke(it)
                    updateVideo(it.onlineVideo!!)
                    val id = it.onlineVideo!!.id
                    it.topicList.forEach { topi ->
                        topi.parentId = id
                        updateTopic(topi)
                    }
                }
            }
            is Long -> {
                queryByVideoId(multiId).filterNotNull().forEach {
                    action.invoke(it)
                    updateVideo(it.onlineVideo!!)
                    val id = it.onlineVideo!!.id
                    it.topicList.forEach { topi ->
                        topi.parentId = id
                        updateTopic(topi)
                    }
                }
            }
        }
    }

    /**
     * Deletes matching rows from every tab.
     */
    @Query("DELETE FROM online_video_entity WHERE sub_id = :subId")
    fun removeBySubId(subId: String)

    @Transaction
    @Query("DELETE FROM online_video_entity WHERE videoId = :videoId")
    fun removeByVideoId(videoId: Long)

    /**
     * Keeps only the copy in tabName and deletes the video from all other tabs.
     */
    @Transaction
    @Query("DELETE FROM online_video_entity WHERE videoId = :videoId AND mTabName <> :tabName")
    fun removeByVideoIdAndNonTabName(videoId: Long, tabName: String)

    /**
     * Deletes only within the given tab and returns the number of deleted rows.
     */
    @Transaction
    @Query("DELETE FROM online_video_entity WHERE collectionID = :collectionID AND mTabName = :tabName")
    fun removeByCollectionIdAndTabName(collectionID: Long, tabName: String): Int

    @Transaction
    @Query("DELETE FROM online_video_entity WHERE praiseId = :praiseId AND mTabName = :tabName")
    fun removeByPraiseIdAndTabName(praiseId: Long, tabName: String): Int

    /**
     * insertByDirection uses this to drop a pinned video's old copy before it inserts the video
     * again.
     */
    @Transaction
    @Query("DELETE FROM online_video_entity WHERE videoId = :videoId AND mTabName = :tabName")
    fun removeByVideoIdAndTabName(videoId: Long, tabName: String): Int


    /**
     * With both arguments set, the video is deleted from that tab; with only videoId, from every
     * tab; with only a non-empty tabName, the whole tab is cleared. An empty tabName counts as
     * absent, so a videoId with "" deletes the video from all tabs, and with neither argument
     * nothing is deleted.
     */
    @Transaction
    fun removeByVideoIdOrTabName(videoId: Long? = null, tabName: String? = null) {
        when {
            videoId != null && !tabName.isNullOrEmpty() -> removeByVideoIdAndTabName(
                videoId,
                tabName
            )
            videoId != null -> removeByVideoId(videoId)
            !tabName.isNullOrEmpty() -> removeByTabName(tabName)
        }
    }

    @Transaction
    @Query("DELETE FROM online_video_entity WHERE mTabName = :tabName")
    fun removeByTabName(tabName: String)

    @Transaction
    @Query("DELETE FROM online_video_entity")
    fun removeAll()

    /**
     * Lists expired indexes, highest first. Unlike the delete queries, it keeps pinned rows and
     * jxcc_exposed rows in the list, so those rows still take positions in
     * removeExpiredVideoByKeep.
     */
    @Query("SELECT `index` FROM online_video_entity WHERE (sub_id <> '-1' AND mTabName = :tabName) AND (publishTime < :validityPeriod) ORDER BY `index` DESC")
    fun getIndexByTabNameAndDate(tabName: String, validityPeriod: Date): List<Int>

    /**
     * Deletes every expired row in the tab except pinned rows, rows whose sub_id is '-1' and rows
     * tagged jxcc_exposed. A NULL tag counts as untagged, so those rows are deleted.
     */
    @Transaction
    @Query("DELETE FROM online_video_entity WHERE (sub_id <> '-1' AND mTabName = :tabName) AND (publishTime < :validityPeriod) AND isPined=0 AND (tag<>'jxcc_exposed' OR tag IS NULL)")
    fun removeExpiredVideo(tabName: String, validityPeriod: Date): Int

    /**
     * Only this tab's expired, unpinned rows below lastIndex are removed, and rows with sub_id '-1'
     * or the jxcc_exposed tag survive.
     */
    @Transaction
    @Query("DELETE FROM online_video_entity WHERE `index` < :lastIndex AND sub_id <> '-1' AND (tag<>'jxcc_exposed' OR tag IS NULL) AND mTabName = :tabName AND publishTime < :validityPeriod AND isPined=0")
    fun removeExpiredVideoByIndexLess(lastIndex: Int, tabName: String, validityPeriod: Date): Int

    /**
     * The index at position keepSum in the descending list becomes the threshold, and eligible
     * rows strictly below it are deleted. For example, with expired indexes [9, 7, 4, 2] and
     * keepSum 1, the threshold is 7, so the rows at 4 and 2 go and the rows at 9 and 7 stay. When
     * keepSum is 4 or more, or negative, the method returns 0 without deleting anything.
     */
    @Transaction
    fun removeExpiredVideoByKeep(tabName: String, validityPeriod: Date, keepSum: Int): Int {
        val expiredDataId = getIndexByTabNameAndDate(tabName, validityPeriod)
        return if (expiredDataId.size <= keepSum) {
            LogUtils.i("keepSum:$keepSum,expiredSum:${expiredDataId.size},cached data is too less, ignore!")
            0
        } else {
            if (keepSum >= 0) {
                removeExpiredVideoByIndexLess(expiredDataId[keepSum], tabName, validityPeriod)
            } else {
                0
            }

        }
    }

    /**
     * Clears the tab except for rows tagged 'userinfo'; rows with a NULL tag are deleted.
     */
    @Transaction
    @Query("DELETE FROM online_video_entity WHERE mTabName = :tabName AND (tag IS NULL OR tag <> 'userinfo')")
    fun removeNotFollowingData(tabName: String): Int

    /**
     * Deletes the jxcc_exposed rows of every tab.
     */
    @Transaction
    @Query("DELETE FROM online_video_entity WHERE tag = 'jxcc_exposed'")
    fun removeExposedData(): Int

    /**
     * Selects 1 when a row with this id exists.
     */
    @Transaction
    @Query("SELECT 1 FROM online_video_entity WHERE id IN (SELECT id FROM online_video_entity WHERE id=:dbId LIMIT 1)")
    fun exposedByDbId(dbId: Int): Int


    /**
     * Returns the row with the lowest index in the tab, pinned or not; insertByDirection numbers
     * prepended rows below it.
     */
    @Transaction
    @Query(
        "SELECT * FROM online_video_entity WHERE mTabName = :tabName" +
                " ORDER BY `index` ASC LIMIT 1"
    )
    fun queryHeaderByTabNameWithoutType(tabName: String): OnlineVideoAndTopicDo?

    @Transaction
    @Query(
        "SELECT * FROM online_video_entity WHERE mTabName = :tabName" +
                " ORDER BY `index` DESC LIMIT 1"
    )
    /**
     * Returns the row with the highest index in the tab; insertByDirection numbers appended rows
     * above it.
     */
    fun queryFooterByTabNameWithoutType(tabName: String): OnlineVideoAndTopicDo?

    @Transaction
    @Query(
        "SELECT * FROM online_video_entity WHERE mTabName = :tabName AND ('-'||topicOwnerId = :ownerSharkId) ORDER BY `index` " +
                "DESC LIMIT 1"
    )
    /**
     * Unlike queryHeaderByTabNameWithoutType, this picks the owner's highest index, using the same
     * '-' prefix match as queryByTabNameAndOwnerIdRx.
     */
    fun queryHeaderByTabNameAndOwnerId(tabName: String, ownerSharkId: String): OnlineVideoAndTopicDo?

    @Transaction
    @Query(
        "SELECT * FROM online_video_entity WHERE mTabName = :tabName AND ('-'||topicOwnerId = :ownerSharkId) " +
                "ORDER BY `index` ASC LIMIT 1"
    )
    /**
     * Returns the owner's row with the lowest index in the tab.
     */
    fun queryFooterByTabNameAndOwnerId(
        tabName: String,
        ownerSharkId: String
    ): OnlineVideoAndTopicDo?

    @Transaction
    @Query("SELECT * FROM online_video_entity WHERE mTabName = :tabName AND isRecommend = 1 AND sortType = 2 ORDER BY `index` ASC LIMIT 1")
    fun queryPinedTopByTabName(tabName: String): OnlineVideoAndTopicDo?

    @Transaction
    @Query("SELECT * FROM online_video_entity WHERE mTabName = :tabName AND isRecommend = 1 ORDER BY `index` DESC LIMIT 1")
    fun queryRecommendHeaderByTabName(tabName: String): OnlineVideoAndTopicDo?

    @Transaction
    @Query("SELECT * FROM online_video_entity WHERE mTabName = :tabName AND isRecommend = 1 ORDER BY `index` ASC LIMIT 1")
    fun queryRecommendFooterByTabName(tabName: String): OnlineVideoAndTopicDo?

}
