/*
 * Stores MyVideoRamEntity rows, each with an optional embedded UploaderRamEntity, in the SQLite
 * table my_video_info through Room, and reads them back as objects, lists, id arrays or RxJava
 * Flowables. Writes use insert, delete and update adapters and shared statements built once in the
 * constructor. Each write runs between beginTransaction and endTransaction, so a failure rolls
 * back the whole call. Reads bind their arguments into pooled RoomSQLiteQuery objects, walk a
 * Cursor and copy each column into the setter of the same field by name. The `index` column
 * decides what counts as newest or oldest within a tab.
 */
package com.mivarex.discovery.dataengine.model.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.discovery.dataengine.model.database.TypeConverter;
import com.mivarex.discovery.dataengine.model.database.entity.MyVideoRamEntity;
import com.mivarex.discovery.dataengine.model.database.entity.UploaderRamEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The adapter and statement fields below are declared with raw types, and using them with
 * MyVideoRamEntity arrays raises unchecked warnings, so those warnings are suppressed for the
 * whole class. An instance is tied to the single RoomDatabase passed to its constructor and reuses
 * its prepared statements on every call.
 */
@SuppressWarnings("unchecked")
public final class MyRamDao_Impl implements MyRamDao {
  /**
   * Every statement, cursor and transaction in this class runs against this database. Each write
   * calls beginTransaction and endTransaction on it, and the Rx queries register with it so they
   * re-run when my_video_info changes.
   */
  private final RoomDatabase __db;

  /**
   * The insert adapter writes with INSERT OR REPLACE, so an entity that conflicts with an existing
   * row replaces that row instead of failing. This lets insertMyInfo act as an upsert for any id
   * other than 0.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMyVideoRamEntity;

  /**
   * Deletes by the primary key id alone. The other 46 columns of the entity passed in are never
   * read by this adapter.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMyVideoRamEntity;

  /**
   * Rewrites all 47 columns of the row whose id matches the entity. OR ABORT makes a constraint
   * conflict throw instead of being skipped silently.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMyVideoRamEntity;

  /**
   * Clears one tab. Like the other shared statements, it is compiled once and handed out by
   * acquire. Each caller must call release in a finally block so the next call can take the
   * statement again.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveRecords;

  /**
   * Deletes every row in the table, whatever its tab or owner.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  /**
   * Deletes by the PraiseID column, which the entity exposes as getLikeId.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveByPraiseId;

  /**
   * Deletes by the videoID column in every tab at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveByVideoId;

  /**
   * Deletes by videoID within a single tab. It takes two parameters, bound in the same order as
   * they appear in the WHERE clause.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveByVideoIdAndTabName;

  /**
   * Converts CreatedAt and Uploader_CreatedAt between the entity's value and the nullable Long
   * held in the column. Every bind and every row mapping in this class goes through it, so
   * changing its encoding changes how rows already on disk are read back.
   */
  private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

  /**
   * Builds the three entity adapters and the five shared statements. Each one receives only the
   * database and the SQL it will run, and none of them is used until a DAO method asks for it.
   */
  public MyRamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyVideoRamEntity = new EntityInsertionAdapter<MyVideoRamEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the placeholders must stay in the same order as the bind indexes
        // below: 47 columns and 47 placeholders. nullif(?, 0) stores an id of 0 as NULL, which
        // lets the database pick the key instead of storing 0. Any other id is written as given
        // and, under OR REPLACE, overwrites the row that already holds it.
        return "INSERT OR REPLACE INTO `my_video_info`(`id`,`index`,`tabName`,`ownerSharkId`,`APM`,`BGM`,`CloudType`,`CommentNum`,`CoverKey`,`CreatedAt`,`Delay`,`DelayPoints`,`Description`,`FrameRate`,`FrameRatePoints`,`GameDesc`,`GameTag`,`IsOpenShare`,`IsPraised`,`MatchMd5`,`Model`,`PlayNum`,`PraiseNum`,`PraiseID`,`Size`,`Status`,`SubTitle`,`TimeLength`,`Title`,`Url`,`videoID`,`VideoKey`,`VideoKeyWithBgm`,`VideoMd5`,`VideoTime`,`VideoType`,`Uploader_id`,`Uploader_SharkID`,`Uploader_UnionId`,`Uploader_NickName`,`Uploader_Avatar`,`Uploader_PraiseNum`,`Uploader_VideoCount`,`Uploader_Followers`,`Uploader_Following`,`Uploader_FollowState`,`Uploader_CreatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyVideoRamEntity value) {
        // Index 1 feeds the nullif placeholder, so an entity whose getId() is 0 reaches the table
        // as NULL rather than 0. The primitive index goes into position 2 with no null check.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIndex());
        // bindString rejects a null argument, so each text field is checked first and bound as
        // NULL when it is absent. The same pattern repeats for every String column that follows,
        // including the uploader's.
        if (value.getTabName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTabName());
        }
        if (value.getOwnerSharkId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOwnerSharkId());
        }
        // APM, BGM, CloudType and CommentNum are bound with no null check, so these columns always
        // receive a number. The readers below read them back with getInt or getLong to match the
        // entity's setters.
        stmt.bindLong(5, value.getApm());
        stmt.bindLong(6, value.getBGM());
        stmt.bindLong(7, value.getCloudType());
        stmt.bindLong(8, value.getCommentNum());
        if (value.getCoverKey() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCoverKey());
        }
        // CreatedAt goes through the converter's fromTimestamp, which yields a nullable Long. A
        // null result leaves the column NULL, and any other result is stored as that number.
        final Long _tmp = __dateConverter.fromTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        // Delay and FrameRate are bound as numbers. Their companion text columns, DelayPoints and
        // FrameRatePoints, are bound separately as nullable strings.
        stmt.bindLong(11, value.getDelay());
        if (value.getDelayPoints() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDelayPoints());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescription());
        }
        stmt.bindLong(14, value.getFrameRate());
        if (value.getFrameRatePoints() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFrameRatePoints());
        }
        if (value.getGameDesc() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGameDesc());
        }
        if (value.getGameTag() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGameTag());
        }
        // Booleans are stored as 1 or 0. The readers treat any non-zero value as true, so a 2
        // written by other code would still read back as true.
        final int _tmp_1;
        _tmp_1 = value.isOpenShare() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final int _tmp_2;
        // isLiked is stored in the IsPraised column. The entity says Like and the schema says
        // Praise for three fields: IsPraised, PraiseNum and PraiseID.
        _tmp_2 = value.isLiked() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        if (value.getMatchMd5() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMatchMd5());
        }
        if (value.getModel() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getModel());
        }
        // Positions 22 to 24 hold PlayNum, PraiseNum from getLikeNum and PraiseID from getLikeId.
        // PraiseID is also the key that removeByPraiseId deletes by.
        stmt.bindLong(22, value.getPlayNum());
        stmt.bindLong(23, value.getLikeNum());
        stmt.bindLong(24, value.getLikeId());
        stmt.bindLong(25, value.getSize());
        stmt.bindLong(26, value.getStatus());
        if (value.getSubTitle() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSubTitle());
        }
        stmt.bindLong(28, value.getTimeLength());
        if (value.getTitle() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getUrl());
        }
        // videoID is a separate column from id. id is the row key that delete and update use,
        // while videoID is what the removeByVideoId and queryMyInfoByVideoId methods filter on.
        // Nothing here makes videoID unique, so one video can occupy several rows, for example
        // under different tabs.
        stmt.bindLong(31, value.getVideoId());
        if (value.getVideoKey() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getVideoKey());
        }
        if (value.getVideoKeyWithBgm() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getVideoKeyWithBgm());
        }
        if (value.getVideoMd5() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getVideoMd5());
        }
        // VideoTime and VideoType fill positions 35 and 36, the last of the video's own columns.
        // From position 37 on, the columns belong to the uploader.
        stmt.bindLong(35, value.getVideoTime());
        stmt.bindLong(36, value.getVideoType());
        // The uploader is flattened into 11 Uploader_ columns at positions 37 to 47. getUser() is
        // read once into a local, so both the null check and every getter below work on the same
        // object.
        final UploaderRamEntity _tmpUser = value.getUser();
        if (_tmpUser != null) {
          stmt.bindLong(37, _tmpUser.getId());
          if (_tmpUser.getSharkId() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpUser.getSharkId());
          }
          if (_tmpUser.getUnionId() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpUser.getUnionId());
          }
          if (_tmpUser.getNickName() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpUser.getNickName());
          }
          if (_tmpUser.getAvatar() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpUser.getAvatar());
          }
          // Uploader counters go in as numbers. VideoCount and FollowState are read back with
          // getInt, and the other counters with getLong.
          stmt.bindLong(42, _tmpUser.getLikeNum());
          stmt.bindLong(43, _tmpUser.getVideoCount());
          stmt.bindLong(44, _tmpUser.getFollowers());
          stmt.bindLong(45, _tmpUser.getFollowing());
          stmt.bindLong(46, _tmpUser.getFollowState());
          // Uploader_CreatedAt uses the same converter as the video's CreatedAt, and it is the
          // last value, at position 47.
          final Long _tmp_3 = __dateConverter.fromTimestamp(_tmpUser.getCreatedAt());
          if (_tmp_3 == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindLong(47, _tmp_3);
          }
        } else {
          // A missing uploader writes NULL into all eleven uploader columns. The readers build a
          // null user only when every one of those columns is NULL, so a null getUser()
          // round-trips as null.
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
        }
      }
    };
    this.__deletionAdapterOfMyVideoRamEntity = new EntityDeletionOrUpdateAdapter<MyVideoRamEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound. Deleting an entity whose id matches no row counts as 0 rows and
        // is not an error.
        return "DELETE FROM `my_video_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyVideoRamEntity value) {
        // getId() is bound exactly as stored, with no nullif, so an entity still holding 0 deletes
        // only a row whose id really is 0.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMyVideoRamEntity = new EntityDeletionOrUpdateAdapter<MyVideoRamEntity>(__db) {
      @Override
      public String createQuery() {
        // There are 48 placeholders: the first 47 follow the insert's column order, and the 48th
        // is the WHERE id. SET also writes id, so the key is rewritten with the same value it
        // already had.
        return "UPDATE OR ABORT `my_video_info` SET `id` = ?,`index` = ?,`tabName` = ?,`ownerSharkId` = ?,`APM` = ?,`BGM` = ?,`CloudType` = ?,`CommentNum` = ?,`CoverKey` = ?,`CreatedAt` = ?,`Delay` = ?,`DelayPoints` = ?,`Description` = ?,`FrameRate` = ?,`FrameRatePoints` = ?,`GameDesc` = ?,`GameTag` = ?,`IsOpenShare` = ?,`IsPraised` = ?,`MatchMd5` = ?,`Model` = ?,`PlayNum` = ?,`PraiseNum` = ?,`PraiseID` = ?,`Size` = ?,`Status` = ?,`SubTitle` = ?,`TimeLength` = ?,`Title` = ?,`Url` = ?,`videoID` = ?,`VideoKey` = ?,`VideoKeyWithBgm` = ?,`VideoMd5` = ?,`VideoTime` = ?,`VideoType` = ?,`Uploader_id` = ?,`Uploader_SharkID` = ?,`Uploader_UnionId` = ?,`Uploader_NickName` = ?,`Uploader_Avatar` = ?,`Uploader_PraiseNum` = ?,`Uploader_VideoCount` = ?,`Uploader_Followers` = ?,`Uploader_Following` = ?,`Uploader_FollowState` = ?,`Uploader_CreatedAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyVideoRamEntity value) {
        // Unlike the insert, id is bound directly. An entity whose id is 0 therefore updates only
        // a row keyed 0, and none is created if that row is absent.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIndex());
        if (value.getTabName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTabName());
        }
        if (value.getOwnerSharkId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOwnerSharkId());
        }
        stmt.bindLong(5, value.getApm());
        stmt.bindLong(6, value.getBGM());
        stmt.bindLong(7, value.getCloudType());
        stmt.bindLong(8, value.getCommentNum());
        if (value.getCoverKey() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCoverKey());
        }
        final Long _tmp = __dateConverter.fromTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        stmt.bindLong(11, value.getDelay());
        if (value.getDelayPoints() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDelayPoints());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDescription());
        }
        stmt.bindLong(14, value.getFrameRate());
        if (value.getFrameRatePoints() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFrameRatePoints());
        }
        if (value.getGameDesc() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGameDesc());
        }
        if (value.getGameTag() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGameTag());
        }
        final int _tmp_1;
        _tmp_1 = value.isOpenShare() ? 1 : 0;
        stmt.bindLong(18, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isLiked() ? 1 : 0;
        stmt.bindLong(19, _tmp_2);
        if (value.getMatchMd5() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getMatchMd5());
        }
        if (value.getModel() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getModel());
        }
        stmt.bindLong(22, value.getPlayNum());
        stmt.bindLong(23, value.getLikeNum());
        stmt.bindLong(24, value.getLikeId());
        stmt.bindLong(25, value.getSize());
        stmt.bindLong(26, value.getStatus());
        if (value.getSubTitle() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getSubTitle());
        }
        stmt.bindLong(28, value.getTimeLength());
        if (value.getTitle() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getUrl());
        }
        stmt.bindLong(31, value.getVideoId());
        if (value.getVideoKey() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getVideoKey());
        }
        if (value.getVideoKeyWithBgm() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getVideoKeyWithBgm());
        }
        if (value.getVideoMd5() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getVideoMd5());
        }
        stmt.bindLong(35, value.getVideoTime());
        stmt.bindLong(36, value.getVideoType());
        final UploaderRamEntity _tmpUser = value.getUser();
        if (_tmpUser != null) {
          stmt.bindLong(37, _tmpUser.getId());
          if (_tmpUser.getSharkId() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpUser.getSharkId());
          }
          if (_tmpUser.getUnionId() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpUser.getUnionId());
          }
          if (_tmpUser.getNickName() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpUser.getNickName());
          }
          if (_tmpUser.getAvatar() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpUser.getAvatar());
          }
          stmt.bindLong(42, _tmpUser.getLikeNum());
          stmt.bindLong(43, _tmpUser.getVideoCount());
          stmt.bindLong(44, _tmpUser.getFollowers());
          stmt.bindLong(45, _tmpUser.getFollowing());
          stmt.bindLong(46, _tmpUser.getFollowState());
          final Long _tmp_3 = __dateConverter.fromTimestamp(_tmpUser.getCreatedAt());
          if (_tmp_3 == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindLong(47, _tmp_3);
          }
        } else {
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
        }
        // Position 48 is the WHERE key. It comes from the same getId() as position 1, so an update
        // rewrites a row in place and never moves it to another id.
        stmt.bindLong(48, value.getId());
      }
    };
    this.__preparedStmtOfRemoveRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes one tab's rows. A null tabName binds NULL, and since tabName = NULL is never
        // true in SQL, nothing is deleted.
        String _query = "DELETE FROM my_video_info WHERE tabName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this removes every tab and every owner in one statement.
        String _query = "DELETE FROM my_video_info";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveByPraiseId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row whose PraiseID matches, across all tabs and owners, not just the first
        // one found.
        String _query = "DELETE FROM my_video_info WHERE PraiseID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveByVideoId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row with this videoID in any tab. removeByVideoIdAndTabName limits the
        // same delete to one tab.
        String _query = "DELETE FROM my_video_info WHERE videoID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveByVideoIdAndTabName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is deleted only when both conditions hold. A null tabName matches nothing, for the
        // same reason given for the tab-only delete.
        String _query = "DELETE FROM my_video_info WHERE videoID = ? AND tabName = ?";
        return _query;
      }
    };
  }

  @Override
  public Long[] insertMyInfo(final MyVideoRamEntity... tabVideoRamEntitys) {
    // Inserts all entities in one transaction and returns their row ids boxed as Long, in argument
    // order. If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls
    // back the earlier inserts too, so either all rows land or none do. An empty argument inserts
    // nothing.
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfMyVideoRamEntity.insertAndReturnIdsArrayBox(tabVideoRamEntitys);
      // setTransactionSuccessful must come after the last statement and before endTransaction.
      // Without it, endTransaction would discard the inserts even though no exception was thrown.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int removeRecords(final MyVideoRamEntity... tabVideoRamEntitys) {
    // Deletes each entity by id and sums the affected rows. For example, passing three entities of
    // which one was already gone returns 2.
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfMyVideoRamEntity.handleMultiple(tabVideoRamEntitys);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateMyInfo(final MyVideoRamEntity... videos) {
    // Returns the number of rows changed, so an entity whose id has no row adds 0 and is not
    // inserted. A conflict under OR ABORT throws, which skips setTransactionSuccessful and undoes
    // the updates already made for earlier entities in the same call.
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfMyVideoRamEntity.handleMultiple(videos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // The following methods run the interface's default implementations inside a transaction.
  @Override
  public List<MyVideoRamEntity> queryMyInfo(final long videoId, final String tabName) {
    // The interface body receives this, so any DAO calls it makes through that reference run
    // inside this one transaction. An exception escaping the body skips setTransactionSuccessful,
    // and everything it wrote through this DAO is rolled back.
    __db.beginTransaction();
    try {
      List<MyVideoRamEntity> _result = MyRamDao.DefaultImpls.queryMyInfo(this, videoId, tabName);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int insertMyInfoByDirection(final String tabName, final int direction,
      final MyVideoRamEntity... videos) {
    // tabName, direction and the videos are passed on unchanged, and the int result is returned as
    // is. How direction affects the insert is decided entirely in the interface body, while this
    // wrapper only makes its work commit or roll back as a unit.
    __db.beginTransaction();
    try {
      int _result = MyRamDao.DefaultImpls.insertMyInfoByDirection(this, tabName, direction, videos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMyByAction(final long videoId, final String tabName,
      final Function1<? super MyVideoRamEntity, Unit> action) {
    // Hands videoId, tabName and the Kotlin action to the interface body and adds only the
    // transaction. Nothing is returned, so a caller learns of failure only through an exception.
    __db.beginTransaction();
    try {
      MyRamDao.DefaultImpls.updateMyByAction(this, videoId, tabName, action);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMyByAction(final String tabName,
      final Function1<? super MyVideoRamEntity, Unit> action) {
    // Wraps the same default body as the three-argument overload, minus the videoId argument. Only
    // tabName and action are passed on.
    __db.beginTransaction();
    try {
      MyRamDao.DefaultImpls.updateMyByAction(this, tabName, action);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int removeRecords(final String tabName) {
    // The shared statement is acquired before the transaction starts and released in the finally
    // after it ends, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveRecords.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (tabName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, tabName);
      }
      // executeUpdateDelete returns how many rows were removed. That is 0 for a tab with no rows
      // or for a null tabName.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveRecords.release(_stmt);
    }
  }

  @Override
  public int removeAll() {
    // Acquires its statement before the transaction and releases it after, in the same order as
    // the other shared-statement deletes.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, for example 0 on a table that is already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public void removeByPraiseId(final long praiseId) {
    // The statement is released in the finally after endTransaction, so a failed delete does not
    // keep it checked out.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveByPraiseId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, praiseId);
      // The affected-row count is discarded and the method returns void, so a caller cannot tell
      // whether any row had this PraiseID.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveByPraiseId.release(_stmt);
    }
  }

  @Override
  public int removeByVideoId(final long videoId) {
    // Removes the video from every tab it appears in and returns the total rows deleted. For
    // example, a video saved in two tabs returns 2.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveByVideoId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, videoId);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveByVideoId.release(_stmt);
    }
  }

  @Override
  public int removeByVideoIdAndTabName(final long videoId, final String tabName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveByVideoIdAndTabName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // videoId fills placeholder 1 and tabName placeholder 2, matching their order in the WHERE
      // clause. Swapping them would compare the wrong columns.
      _stmt.bindLong(_argIndex, videoId);
      _argIndex = 2;
      if (tabName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, tabName);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveByVideoIdAndTabName.release(_stmt);
    }
  }

  @Override
  public Integer[] queryAllId(final String tabName) {
    // Returns row ids, not videoIDs, for one tab, highest index first. The query runs on the
    // calling thread with no explicit transaction.
    final String _sql = "SELECT id FROM my_video_info WHERE tabName = ? ORDER BY `index` DESC";
    // acquire hands out a pooled query sized for one argument. The release in the finally returns
    // it to the pool once the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tabName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The array is sized from getCount() before iterating, so each row fills exactly one slot.
      // An unknown or null tab yields an empty array.
      final Integer[] _result = new Integer[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final Integer _item;
        // A NULL id becomes a null element rather than 0, so callers unboxing the Integers must
        // allow for it.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result[_index] = _item;
        _index++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<MyVideoRamEntity>> queryMyInfoByTabNameRx(final String tabName,
      final String ownerSharkId) {
    // Filters on both tab and owner and sorts by descending `index`, so the list comes newest
    // first. A null in either argument matches no rows.
    final String _sql = "SELECT * FROM my_video_info WHERE tabName = ? AND ownerSharkId = ? ORDER BY `index` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tabName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabName);
    }
    _argIndex = 2;
    if (ownerSharkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerSharkId);
    }
    // RxRoom.createFlowable runs call() on subscription and again each time a write invalidates
    // my_video_info, emitting the new list. Only the table named in this array triggers a refresh.
    return RxRoom.createFlowable(__db, new String[]{"my_video_info"}, new Callable<List<MyVideoRamEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<MyVideoRamEntity> call() throws Exception {
        // Each run opens a fresh cursor on the same bound statement and closes it in the finally,
        // so repeated emissions never share a cursor.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per run, not once per row.
          // getColumnIndexOrThrow throws if any of these columns is missing, so renaming a column
          // breaks every read that maps full rows.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
          final int _cursorIndexOfTabName = _cursor.getColumnIndexOrThrow("tabName");
          final int _cursorIndexOfOwnerSharkId = _cursor.getColumnIndexOrThrow("ownerSharkId");
          final int _cursorIndexOfApm = _cursor.getColumnIndexOrThrow("APM");
          final int _cursorIndexOfBGM = _cursor.getColumnIndexOrThrow("BGM");
          final int _cursorIndexOfCloudType = _cursor.getColumnIndexOrThrow("CloudType");
          final int _cursorIndexOfCommentNum = _cursor.getColumnIndexOrThrow("CommentNum");
          final int _cursorIndexOfCoverKey = _cursor.getColumnIndexOrThrow("CoverKey");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("CreatedAt");
          final int _cursorIndexOfDelay = _cursor.getColumnIndexOrThrow("Delay");
          final int _cursorIndexOfDelayPoints = _cursor.getColumnIndexOrThrow("DelayPoints");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
          final int _cursorIndexOfFrameRate = _cursor.getColumnIndexOrThrow("FrameRate");
          final int _cursorIndexOfFrameRatePoints = _cursor.getColumnIndexOrThrow("FrameRatePoints");
          final int _cursorIndexOfGameDesc = _cursor.getColumnIndexOrThrow("GameDesc");
          final int _cursorIndexOfGameTag = _cursor.getColumnIndexOrThrow("GameTag");
          final int _cursorIndexOfIsOpenShare = _cursor.getColumnIndexOrThrow("IsOpenShare");
          // IsPraised feeds setLiked, PraiseNum feeds setLikeNum and PraiseID feeds setLikeId
          // further down, following the same Like and Praise split as the adapters.
          final int _cursorIndexOfIsLiked = _cursor.getColumnIndexOrThrow("IsPraised");
          final int _cursorIndexOfMatchMd5 = _cursor.getColumnIndexOrThrow("MatchMd5");
          final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("Model");
          final int _cursorIndexOfPlayNum = _cursor.getColumnIndexOrThrow("PlayNum");
          final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("PraiseNum");
          final int _cursorIndexOfLikeId = _cursor.getColumnIndexOrThrow("PraiseID");
          final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("Size");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
          final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("SubTitle");
          final int _cursorIndexOfTimeLength = _cursor.getColumnIndexOrThrow("TimeLength");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
          final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoID");
          final int _cursorIndexOfVideoKey = _cursor.getColumnIndexOrThrow("VideoKey");
          final int _cursorIndexOfVideoKeyWithBgm = _cursor.getColumnIndexOrThrow("VideoKeyWithBgm");
          final int _cursorIndexOfVideoMd5 = _cursor.getColumnIndexOrThrow("VideoMd5");
          final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("VideoTime");
          final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("VideoType");
          final int _cursorIndexOfUploaderId = _cursor.getColumnIndexOrThrow("Uploader_id");
          final int _cursorIndexOfUploaderSharkId = _cursor.getColumnIndexOrThrow("Uploader_SharkID");
          final int _cursorIndexOfUploaderUnionId = _cursor.getColumnIndexOrThrow("Uploader_UnionId");
          final int _cursorIndexOfUploaderNickName = _cursor.getColumnIndexOrThrow("Uploader_NickName");
          final int _cursorIndexOfUploaderAvatar = _cursor.getColumnIndexOrThrow("Uploader_Avatar");
          final int _cursorIndexOfUploaderLikeNum = _cursor.getColumnIndexOrThrow("Uploader_PraiseNum");
          final int _cursorIndexOfUploaderVideoCount = _cursor.getColumnIndexOrThrow("Uploader_VideoCount");
          final int _cursorIndexOfUploaderFollowers = _cursor.getColumnIndexOrThrow("Uploader_Followers");
          final int _cursorIndexOfUploaderFollowing = _cursor.getColumnIndexOrThrow("Uploader_Following");
          final int _cursorIndexOfUploaderFollowState = _cursor.getColumnIndexOrThrow("Uploader_FollowState");
          final int _cursorIndexOfUploaderCreatedAt = _cursor.getColumnIndexOrThrow("Uploader_CreatedAt");
          // The list is presized from the cursor's row count, so adding the rows one by one never
          // has to grow it.
          final List<MyVideoRamEntity> _result = new ArrayList<MyVideoRamEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MyVideoRamEntity _item;
            final UploaderRamEntity _tmpUser;
            // The uploader counts as absent only when all eleven Uploader_ columns are NULL. A row
            // with even one of them set still gets an UploaderRamEntity, and its NULL columns are
            // read through getLong, getInt or getString like any other value.
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfUploaderId) && _cursor.isNull(_cursorIndexOfUploaderSharkId) && _cursor.isNull(_cursorIndexOfUploaderUnionId) && _cursor.isNull(_cursorIndexOfUploaderNickName) && _cursor.isNull(_cursorIndexOfUploaderAvatar) && _cursor.isNull(_cursorIndexOfUploaderLikeNum) && _cursor.isNull(_cursorIndexOfUploaderVideoCount) && _cursor.isNull(_cursorIndexOfUploaderFollowers) && _cursor.isNull(_cursorIndexOfUploaderFollowing) && _cursor.isNull(_cursorIndexOfUploaderFollowState) && _cursor.isNull(_cursorIndexOfUploaderCreatedAt);
            if (_tmpIsNull) {
              _tmpUser = null;
            } else {
              _tmpUser = new UploaderRamEntity();
              // The getter used for each uploader column matches the type of the setter it feeds:
              // long for id, the like count, followers and following, and int for the video count
              // and follow state.
              _tmpUser.setId(_cursor.getLong(_cursorIndexOfUploaderId));
              _tmpUser.setSharkId(_cursor.getString(_cursorIndexOfUploaderSharkId));
              _tmpUser.setUnionId(_cursor.getString(_cursorIndexOfUploaderUnionId));
              _tmpUser.setNickName(_cursor.getString(_cursorIndexOfUploaderNickName));
              _tmpUser.setAvatar(_cursor.getString(_cursorIndexOfUploaderAvatar));
              _tmpUser.setLikeNum(_cursor.getLong(_cursorIndexOfUploaderLikeNum));
              _tmpUser.setVideoCount(_cursor.getInt(_cursorIndexOfUploaderVideoCount));
              _tmpUser.setFollowers(_cursor.getLong(_cursorIndexOfUploaderFollowers));
              _tmpUser.setFollowing(_cursor.getLong(_cursorIndexOfUploaderFollowing));
              _tmpUser.setFollowState(_cursor.getInt(_cursorIndexOfUploaderFollowState));
              final Long _tmp;
              // Uploader_CreatedAt is still null-checked inside this branch, because the group
              // counts as present when any other uploader column has a value. The check passes
              // null to the converter instead of reading a missing date as a number.
              if (_cursor.isNull(_cursorIndexOfUploaderCreatedAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfUploaderCreatedAt);
              }
              _tmpUser.setCreatedAt(__dateConverter.toTimestamp(_tmp));
            }
            _item = new MyVideoRamEntity();
            final int _tmpId;
            // id is read with getInt, so the row key comes back as a Java int, matching the
            // entity's setter.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item.setIndex(_tmpIndex);
            final String _tmpTabName;
            _tmpTabName = _cursor.getString(_cursorIndexOfTabName);
            _item.setTabName(_tmpTabName);
            final String _tmpOwnerSharkId;
            _tmpOwnerSharkId = _cursor.getString(_cursorIndexOfOwnerSharkId);
            _item.setOwnerSharkId(_tmpOwnerSharkId);
            final int _tmpApm;
            _tmpApm = _cursor.getInt(_cursorIndexOfApm);
            _item.setApm(_tmpApm);
            final int _tmpBGM;
            _tmpBGM = _cursor.getInt(_cursorIndexOfBGM);
            _item.setBGM(_tmpBGM);
            final int _tmpCloudType;
            _tmpCloudType = _cursor.getInt(_cursorIndexOfCloudType);
            _item.setCloudType(_tmpCloudType);
            final long _tmpCommentNum;
            _tmpCommentNum = _cursor.getLong(_cursorIndexOfCommentNum);
            _item.setCommentNum(_tmpCommentNum);
            final String _tmpCoverKey;
            _tmpCoverKey = _cursor.getString(_cursorIndexOfCoverKey);
            _item.setCoverKey(_tmpCoverKey);
            final Long _tmp_1;
            // A NULL CreatedAt passes null to toTimestamp instead of letting getLong read the
            // missing value as a number.
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item.setCreatedAt(__dateConverter.toTimestamp(_tmp_1));
            final int _tmpDelay;
            _tmpDelay = _cursor.getInt(_cursorIndexOfDelay);
            _item.setDelay(_tmpDelay);
            final String _tmpDelayPoints;
            _tmpDelayPoints = _cursor.getString(_cursorIndexOfDelayPoints);
            _item.setDelayPoints(_tmpDelayPoints);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final int _tmpFrameRate;
            _tmpFrameRate = _cursor.getInt(_cursorIndexOfFrameRate);
            _item.setFrameRate(_tmpFrameRate);
            final String _tmpFrameRatePoints;
            _tmpFrameRatePoints = _cursor.getString(_cursorIndexOfFrameRatePoints);
            _item.setFrameRatePoints(_tmpFrameRatePoints);
            final String _tmpGameDesc;
            _tmpGameDesc = _cursor.getString(_cursorIndexOfGameDesc);
            _item.setGameDesc(_tmpGameDesc);
            final String _tmpGameTag;
            _tmpGameTag = _cursor.getString(_cursorIndexOfGameTag);
            _item.setGameTag(_tmpGameTag);
            final boolean _tmpIsOpenShare;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOpenShare);
            // Any non-zero value reads as true, matching the 1 or 0 the adapters write.
            _tmpIsOpenShare = _tmp_2 != 0;
            _item.setOpenShare(_tmpIsOpenShare);
            final boolean _tmpIsLiked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp_3 != 0;
            _item.setLiked(_tmpIsLiked);
            final String _tmpMatchMd5;
            _tmpMatchMd5 = _cursor.getString(_cursorIndexOfMatchMd5);
            _item.setMatchMd5(_tmpMatchMd5);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            _item.setModel(_tmpModel);
            final long _tmpPlayNum;
            _tmpPlayNum = _cursor.getLong(_cursorIndexOfPlayNum);
            _item.setPlayNum(_tmpPlayNum);
            final long _tmpLikeNum;
            _tmpLikeNum = _cursor.getLong(_cursorIndexOfLikeNum);
            _item.setLikeNum(_tmpLikeNum);
            final long _tmpLikeId;
            _tmpLikeId = _cursor.getLong(_cursorIndexOfLikeId);
            _item.setLikeId(_tmpLikeId);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            _item.setSize(_tmpSize);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpSubTitle;
            _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            _item.setSubTitle(_tmpSubTitle);
            final long _tmpTimeLength;
            _tmpTimeLength = _cursor.getLong(_cursorIndexOfTimeLength);
            _item.setTimeLength(_tmpTimeLength);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item.setUrl(_tmpUrl);
            final long _tmpVideoId;
            // videoID is read with getLong, while id above uses getInt. Both come from the same
            // row but map to setters of different widths.
            _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
            _item.setVideoId(_tmpVideoId);
            final String _tmpVideoKey;
            _tmpVideoKey = _cursor.getString(_cursorIndexOfVideoKey);
            _item.setVideoKey(_tmpVideoKey);
            final String _tmpVideoKeyWithBgm;
            _tmpVideoKeyWithBgm = _cursor.getString(_cursorIndexOfVideoKeyWithBgm);
            _item.setVideoKeyWithBgm(_tmpVideoKeyWithBgm);
            final String _tmpVideoMd5;
            _tmpVideoMd5 = _cursor.getString(_cursorIndexOfVideoMd5);
            _item.setVideoMd5(_tmpVideoMd5);
            final long _tmpVideoTime;
            _tmpVideoTime = _cursor.getLong(_cursorIndexOfVideoTime);
            _item.setVideoTime(_tmpVideoTime);
            final int _tmpVideoType;
            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
            _item.setVideoType(_tmpVideoType);
            // setUser receives null when the uploader group was all NULL, mirroring what the
            // adapters write for a null getUser().
            _item.setUser(_tmpUser);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<MyVideoRamEntity> queryMyInfoByVideoIdRx(final long videoId) {
    // Looks across all tabs and owners, and LIMIT 1 keeps only the row with the highest index for
    // this videoID.
    final String _sql = "SELECT * FROM my_video_info WHERE videoID = ? ORDER BY `index` DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    // Like the list stream, this re-runs after every write to my_video_info, even one that touches
    // only other rows.
    return RxRoom.createFlowable(__db, new String[]{"my_video_info"}, new Callable<MyVideoRamEntity>() {
      @Override
      protected void finalize() {
        // The statement stays checked out for the callable's lifetime and is released only when
        // the callable is finalized.
        _statement.release();
      }

      @Override
      public MyVideoRamEntity call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
          final int _cursorIndexOfTabName = _cursor.getColumnIndexOrThrow("tabName");
          final int _cursorIndexOfOwnerSharkId = _cursor.getColumnIndexOrThrow("ownerSharkId");
          final int _cursorIndexOfApm = _cursor.getColumnIndexOrThrow("APM");
          final int _cursorIndexOfBGM = _cursor.getColumnIndexOrThrow("BGM");
          final int _cursorIndexOfCloudType = _cursor.getColumnIndexOrThrow("CloudType");
          final int _cursorIndexOfCommentNum = _cursor.getColumnIndexOrThrow("CommentNum");
          final int _cursorIndexOfCoverKey = _cursor.getColumnIndexOrThrow("CoverKey");
          final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("CreatedAt");
          final int _cursorIndexOfDelay = _cursor.getColumnIndexOrThrow("Delay");
          final int _cursorIndexOfDelayPoints = _cursor.getColumnIndexOrThrow("DelayPoints");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
          final int _cursorIndexOfFrameRate = _cursor.getColumnIndexOrThrow("FrameRate");
          final int _cursorIndexOfFrameRatePoints = _cursor.getColumnIndexOrThrow("FrameRatePoints");
          final int _cursorIndexOfGameDesc = _cursor.getColumnIndexOrThrow("GameDesc");
          final int _cursorIndexOfGameTag = _cursor.getColumnIndexOrThrow("GameTag");
          final int _cursorIndexOfIsOpenShare = _cursor.getColumnIndexOrThrow("IsOpenShare");
          final int _cursorIndexOfIsLiked = _cursor.getColumnIndexOrThrow("IsPraised");
          final int _cursorIndexOfMatchMd5 = _cursor.getColumnIndexOrThrow("MatchMd5");
          final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("Model");
          final int _cursorIndexOfPlayNum = _cursor.getColumnIndexOrThrow("PlayNum");
          final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("PraiseNum");
          final int _cursorIndexOfLikeId = _cursor.getColumnIndexOrThrow("PraiseID");
          final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("Size");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
          final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("SubTitle");
          final int _cursorIndexOfTimeLength = _cursor.getColumnIndexOrThrow("TimeLength");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
          final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoID");
          final int _cursorIndexOfVideoKey = _cursor.getColumnIndexOrThrow("VideoKey");
          final int _cursorIndexOfVideoKeyWithBgm = _cursor.getColumnIndexOrThrow("VideoKeyWithBgm");
          final int _cursorIndexOfVideoMd5 = _cursor.getColumnIndexOrThrow("VideoMd5");
          final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("VideoTime");
          final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("VideoType");
          final int _cursorIndexOfUploaderId = _cursor.getColumnIndexOrThrow("Uploader_id");
          final int _cursorIndexOfUploaderSharkId = _cursor.getColumnIndexOrThrow("Uploader_SharkID");
          final int _cursorIndexOfUploaderUnionId = _cursor.getColumnIndexOrThrow("Uploader_UnionId");
          final int _cursorIndexOfUploaderNickName = _cursor.getColumnIndexOrThrow("Uploader_NickName");
          final int _cursorIndexOfUploaderAvatar = _cursor.getColumnIndexOrThrow("Uploader_Avatar");
          final int _cursorIndexOfUploaderLikeNum = _cursor.getColumnIndexOrThrow("Uploader_PraiseNum");
          final int _cursorIndexOfUploaderVideoCount = _cursor.getColumnIndexOrThrow("Uploader_VideoCount");
          final int _cursorIndexOfUploaderFollowers = _cursor.getColumnIndexOrThrow("Uploader_Followers");
          final int _cursorIndexOfUploaderFollowing = _cursor.getColumnIndexOrThrow("Uploader_Following");
          final int _cursorIndexOfUploaderFollowState = _cursor.getColumnIndexOrThrow("Uploader_FollowState");
          final int _cursorIndexOfUploaderCreatedAt = _cursor.getColumnIndexOrThrow("Uploader_CreatedAt");
          final MyVideoRamEntity _result;
          // moveToFirst reads the single row that LIMIT 1 allows. When the videoID has no row, the
          // cursor is empty and the else branch runs instead.
          if(_cursor.moveToFirst()) {
            final UploaderRamEntity _tmpUser;
            // An uploader is built by the same all-NULL rule as the list queries, so a single-row
            // read and a list read of the same row agree on getUser().
            final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfUploaderId) && _cursor.isNull(_cursorIndexOfUploaderSharkId) && _cursor.isNull(_cursorIndexOfUploaderUnionId) && _cursor.isNull(_cursorIndexOfUploaderNickName) && _cursor.isNull(_cursorIndexOfUploaderAvatar) && _cursor.isNull(_cursorIndexOfUploaderLikeNum) && _cursor.isNull(_cursorIndexOfUploaderVideoCount) && _cursor.isNull(_cursorIndexOfUploaderFollowers) && _cursor.isNull(_cursorIndexOfUploaderFollowing) && _cursor.isNull(_cursorIndexOfUploaderFollowState) && _cursor.isNull(_cursorIndexOfUploaderCreatedAt);
            if (_tmpIsNull) {
              _tmpUser = null;
            } else {
              _tmpUser = new UploaderRamEntity();
              _tmpUser.setId(_cursor.getLong(_cursorIndexOfUploaderId));
              _tmpUser.setSharkId(_cursor.getString(_cursorIndexOfUploaderSharkId));
              _tmpUser.setUnionId(_cursor.getString(_cursorIndexOfUploaderUnionId));
              _tmpUser.setNickName(_cursor.getString(_cursorIndexOfUploaderNickName));
              _tmpUser.setAvatar(_cursor.getString(_cursorIndexOfUploaderAvatar));
              _tmpUser.setLikeNum(_cursor.getLong(_cursorIndexOfUploaderLikeNum));
              _tmpUser.setVideoCount(_cursor.getInt(_cursorIndexOfUploaderVideoCount));
              _tmpUser.setFollowers(_cursor.getLong(_cursorIndexOfUploaderFollowers));
              _tmpUser.setFollowing(_cursor.getLong(_cursorIndexOfUploaderFollowing));
              _tmpUser.setFollowState(_cursor.getInt(_cursorIndexOfUploaderFollowState));
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfUploaderCreatedAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfUploaderCreatedAt);
              }
              _tmpUser.setCreatedAt(__dateConverter.toTimestamp(_tmp));
            }
            _result = new MyVideoRamEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _result.setIndex(_tmpIndex);
            final String _tmpTabName;
            _tmpTabName = _cursor.getString(_cursorIndexOfTabName);
            _result.setTabName(_tmpTabName);
            final String _tmpOwnerSharkId;
            _tmpOwnerSharkId = _cursor.getString(_cursorIndexOfOwnerSharkId);
            _result.setOwnerSharkId(_tmpOwnerSharkId);
            final int _tmpApm;
            _tmpApm = _cursor.getInt(_cursorIndexOfApm);
            _result.setApm(_tmpApm);
            final int _tmpBGM;
            _tmpBGM = _cursor.getInt(_cursorIndexOfBGM);
            _result.setBGM(_tmpBGM);
            final int _tmpCloudType;
            _tmpCloudType = _cursor.getInt(_cursorIndexOfCloudType);
            _result.setCloudType(_tmpCloudType);
            final long _tmpCommentNum;
            _tmpCommentNum = _cursor.getLong(_cursorIndexOfCommentNum);
            _result.setCommentNum(_tmpCommentNum);
            final String _tmpCoverKey;
            _tmpCoverKey = _cursor.getString(_cursorIndexOfCoverKey);
            _result.setCoverKey(_tmpCoverKey);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _result.setCreatedAt(__dateConverter.toTimestamp(_tmp_1));
            final int _tmpDelay;
            _tmpDelay = _cursor.getInt(_cursorIndexOfDelay);
            _result.setDelay(_tmpDelay);
            final String _tmpDelayPoints;
            _tmpDelayPoints = _cursor.getString(_cursorIndexOfDelayPoints);
            _result.setDelayPoints(_tmpDelayPoints);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final int _tmpFrameRate;
            _tmpFrameRate = _cursor.getInt(_cursorIndexOfFrameRate);
            _result.setFrameRate(_tmpFrameRate);
            final String _tmpFrameRatePoints;
            _tmpFrameRatePoints = _cursor.getString(_cursorIndexOfFrameRatePoints);
            _result.setFrameRatePoints(_tmpFrameRatePoints);
            final String _tmpGameDesc;
            _tmpGameDesc = _cursor.getString(_cursorIndexOfGameDesc);
            _result.setGameDesc(_tmpGameDesc);
            final String _tmpGameTag;
            _tmpGameTag = _cursor.getString(_cursorIndexOfGameTag);
            _result.setGameTag(_tmpGameTag);
            final boolean _tmpIsOpenShare;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsOpenShare);
            _tmpIsOpenShare = _tmp_2 != 0;
            _result.setOpenShare(_tmpIsOpenShare);
            final boolean _tmpIsLiked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLiked);
            _tmpIsLiked = _tmp_3 != 0;
            _result.setLiked(_tmpIsLiked);
            final String _tmpMatchMd5;
            _tmpMatchMd5 = _cursor.getString(_cursorIndexOfMatchMd5);
            _result.setMatchMd5(_tmpMatchMd5);
            final String _tmpModel;
            _tmpModel = _cursor.getString(_cursorIndexOfModel);
            _result.setModel(_tmpModel);
            final long _tmpPlayNum;
            _tmpPlayNum = _cursor.getLong(_cursorIndexOfPlayNum);
            _result.setPlayNum(_tmpPlayNum);
            final long _tmpLikeNum;
            _tmpLikeNum = _cursor.getLong(_cursorIndexOfLikeNum);
            _result.setLikeNum(_tmpLikeNum);
            final long _tmpLikeId;
            _tmpLikeId = _cursor.getLong(_cursorIndexOfLikeId);
            _result.setLikeId(_tmpLikeId);
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            _result.setSize(_tmpSize);
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            _result.setStatus(_tmpStatus);
            final String _tmpSubTitle;
            _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            _result.setSubTitle(_tmpSubTitle);
            final long _tmpTimeLength;
            _tmpTimeLength = _cursor.getLong(_cursorIndexOfTimeLength);
            _result.setTimeLength(_tmpTimeLength);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _result.setTitle(_tmpTitle);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _result.setUrl(_tmpUrl);
            final long _tmpVideoId;
            _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
            _result.setVideoId(_tmpVideoId);
            final String _tmpVideoKey;
            _tmpVideoKey = _cursor.getString(_cursorIndexOfVideoKey);
            _result.setVideoKey(_tmpVideoKey);
            final String _tmpVideoKeyWithBgm;
            _tmpVideoKeyWithBgm = _cursor.getString(_cursorIndexOfVideoKeyWithBgm);
            _result.setVideoKeyWithBgm(_tmpVideoKeyWithBgm);
            final String _tmpVideoMd5;
            _tmpVideoMd5 = _cursor.getString(_cursorIndexOfVideoMd5);
            _result.setVideoMd5(_tmpVideoMd5);
            final long _tmpVideoTime;
            _tmpVideoTime = _cursor.getLong(_cursorIndexOfVideoTime);
            _result.setVideoTime(_tmpVideoTime);
            final int _tmpVideoType;
            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
            _result.setVideoType(_tmpVideoType);
            _result.setUser(_tmpUser);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public int queryOldestIndex(final String tabName) {
    // An ascending sort limited to one row gives the lowest index in the tab. For example, with
    // rows indexed 3, 7 and 9 in a tab, this returns 3.
    final String _sql = "SELECT `index` FROM my_video_info WHERE tabName = ? ORDER BY `index` LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tabName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // When the tab has no rows, or tabName is null, the result is 0, the same value a stored
      // index of 0 would give.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int queryNewestIndex(final String tabName) {
    // The same query sorted descending returns the highest index, which is 9 for rows indexed 3, 7
    // and 9. It returns 0 when the tab is empty.
    final String _sql = "SELECT `index` FROM my_video_info WHERE tabName = ? ORDER BY `index` DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tabName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long queryOldestVideoId(final String tabName, final String ownerSharkId) {
    // Returns the videoID of the lowest-index row for this tab and owner. Both filters must match,
    // so a row from the same tab saved under another owner is ignored.
    final String _sql = "SELECT videoID FROM my_video_info WHERE tabName = ? AND ownerSharkId = ? ORDER BY `index` LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tabName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabName);
    }
    _argIndex = 2;
    if (ownerSharkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerSharkId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // getLong reads the videoID column at position 0. When no row matches, the result is 0.
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long queryNewestVideoId(final String tabName, final String ownerSharkId) {
    // Returns the videoID of the highest-index row for this tab and owner. For rows indexed 3, 7
    // and 9, it is the videoID stored with index 9.
    final String _sql = "SELECT videoID FROM my_video_info WHERE tabName = ? AND ownerSharkId = ? ORDER BY `index` DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tabName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabName);
    }
    _argIndex = 2;
    if (ownerSharkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerSharkId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long queryOldestLikeId(final String tabName, final String ownerSharkId) {
    // Returns PraiseID instead of videoID from the lowest-index row of this tab and owner. It
    // yields 0 when nothing matches, the same as a stored PraiseID of 0.
    final String _sql = "SELECT PraiseID FROM my_video_info WHERE tabName = ? AND ownerSharkId = ? ORDER BY `index` LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tabName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabName);
    }
    _argIndex = 2;
    if (ownerSharkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerSharkId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long queryNewestLikeId(final String tabName, final String ownerSharkId) {
    // Returns the PraiseID of the highest-index row for this tab and owner, or 0 when none
    // matches.
    final String _sql = "SELECT PraiseID FROM my_video_info WHERE tabName = ? AND ownerSharkId = ? ORDER BY `index` DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (tabName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabName);
    }
    _argIndex = 2;
    if (ownerSharkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ownerSharkId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MyVideoRamEntity> queryMyInfoByVideoId(final long videoId, final String tabName) {
    // Blocking list read limited to one tab, returning every row for the videoID, highest index
    // first. The column-to-setter mapping below is the same one the Rx stream uses.
    final String _sql = "SELECT * FROM my_video_info WHERE videoID = ? AND tabName = ? ORDER BY `index` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    _argIndex = 2;
    if (tabName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabName);
    }
    // This query runs directly on the calling thread with no transaction, and the statement is
    // released in the finally as soon as the cursor closes.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfTabName = _cursor.getColumnIndexOrThrow("tabName");
      final int _cursorIndexOfOwnerSharkId = _cursor.getColumnIndexOrThrow("ownerSharkId");
      final int _cursorIndexOfApm = _cursor.getColumnIndexOrThrow("APM");
      final int _cursorIndexOfBGM = _cursor.getColumnIndexOrThrow("BGM");
      final int _cursorIndexOfCloudType = _cursor.getColumnIndexOrThrow("CloudType");
      final int _cursorIndexOfCommentNum = _cursor.getColumnIndexOrThrow("CommentNum");
      final int _cursorIndexOfCoverKey = _cursor.getColumnIndexOrThrow("CoverKey");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("CreatedAt");
      final int _cursorIndexOfDelay = _cursor.getColumnIndexOrThrow("Delay");
      final int _cursorIndexOfDelayPoints = _cursor.getColumnIndexOrThrow("DelayPoints");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfFrameRate = _cursor.getColumnIndexOrThrow("FrameRate");
      final int _cursorIndexOfFrameRatePoints = _cursor.getColumnIndexOrThrow("FrameRatePoints");
      final int _cursorIndexOfGameDesc = _cursor.getColumnIndexOrThrow("GameDesc");
      final int _cursorIndexOfGameTag = _cursor.getColumnIndexOrThrow("GameTag");
      final int _cursorIndexOfIsOpenShare = _cursor.getColumnIndexOrThrow("IsOpenShare");
      final int _cursorIndexOfIsLiked = _cursor.getColumnIndexOrThrow("IsPraised");
      final int _cursorIndexOfMatchMd5 = _cursor.getColumnIndexOrThrow("MatchMd5");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("Model");
      final int _cursorIndexOfPlayNum = _cursor.getColumnIndexOrThrow("PlayNum");
      final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("PraiseNum");
      final int _cursorIndexOfLikeId = _cursor.getColumnIndexOrThrow("PraiseID");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("Size");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("SubTitle");
      final int _cursorIndexOfTimeLength = _cursor.getColumnIndexOrThrow("TimeLength");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoID");
      final int _cursorIndexOfVideoKey = _cursor.getColumnIndexOrThrow("VideoKey");
      final int _cursorIndexOfVideoKeyWithBgm = _cursor.getColumnIndexOrThrow("VideoKeyWithBgm");
      final int _cursorIndexOfVideoMd5 = _cursor.getColumnIndexOrThrow("VideoMd5");
      final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("VideoTime");
      final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("VideoType");
      final int _cursorIndexOfUploaderId = _cursor.getColumnIndexOrThrow("Uploader_id");
      final int _cursorIndexOfUploaderSharkId = _cursor.getColumnIndexOrThrow("Uploader_SharkID");
      final int _cursorIndexOfUploaderUnionId = _cursor.getColumnIndexOrThrow("Uploader_UnionId");
      final int _cursorIndexOfUploaderNickName = _cursor.getColumnIndexOrThrow("Uploader_NickName");
      final int _cursorIndexOfUploaderAvatar = _cursor.getColumnIndexOrThrow("Uploader_Avatar");
      final int _cursorIndexOfUploaderLikeNum = _cursor.getColumnIndexOrThrow("Uploader_PraiseNum");
      final int _cursorIndexOfUploaderVideoCount = _cursor.getColumnIndexOrThrow("Uploader_VideoCount");
      final int _cursorIndexOfUploaderFollowers = _cursor.getColumnIndexOrThrow("Uploader_Followers");
      final int _cursorIndexOfUploaderFollowing = _cursor.getColumnIndexOrThrow("Uploader_Following");
      final int _cursorIndexOfUploaderFollowState = _cursor.getColumnIndexOrThrow("Uploader_FollowState");
      final int _cursorIndexOfUploaderCreatedAt = _cursor.getColumnIndexOrThrow("Uploader_CreatedAt");
      // Rows share no mutable state: each iteration builds a new entity and a new uploader, so
      // changing one returned item never affects another.
      final List<MyVideoRamEntity> _result = new ArrayList<MyVideoRamEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyVideoRamEntity _item;
        final UploaderRamEntity _tmpUser;
        // The same all-NULL test decides whether setUser receives null.
        final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfUploaderId) && _cursor.isNull(_cursorIndexOfUploaderSharkId) && _cursor.isNull(_cursorIndexOfUploaderUnionId) && _cursor.isNull(_cursorIndexOfUploaderNickName) && _cursor.isNull(_cursorIndexOfUploaderAvatar) && _cursor.isNull(_cursorIndexOfUploaderLikeNum) && _cursor.isNull(_cursorIndexOfUploaderVideoCount) && _cursor.isNull(_cursorIndexOfUploaderFollowers) && _cursor.isNull(_cursorIndexOfUploaderFollowing) && _cursor.isNull(_cursorIndexOfUploaderFollowState) && _cursor.isNull(_cursorIndexOfUploaderCreatedAt);
        if (_tmpIsNull) {
          _tmpUser = null;
        } else {
          _tmpUser = new UploaderRamEntity();
          _tmpUser.setId(_cursor.getLong(_cursorIndexOfUploaderId));
          _tmpUser.setSharkId(_cursor.getString(_cursorIndexOfUploaderSharkId));
          _tmpUser.setUnionId(_cursor.getString(_cursorIndexOfUploaderUnionId));
          _tmpUser.setNickName(_cursor.getString(_cursorIndexOfUploaderNickName));
          _tmpUser.setAvatar(_cursor.getString(_cursorIndexOfUploaderAvatar));
          _tmpUser.setLikeNum(_cursor.getLong(_cursorIndexOfUploaderLikeNum));
          _tmpUser.setVideoCount(_cursor.getInt(_cursorIndexOfUploaderVideoCount));
          _tmpUser.setFollowers(_cursor.getLong(_cursorIndexOfUploaderFollowers));
          _tmpUser.setFollowing(_cursor.getLong(_cursorIndexOfUploaderFollowing));
          _tmpUser.setFollowState(_cursor.getInt(_cursorIndexOfUploaderFollowState));
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfUploaderCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfUploaderCreatedAt);
          }
          _tmpUser.setCreatedAt(__dateConverter.toTimestamp(_tmp));
        }
        _item = new MyVideoRamEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final String _tmpTabName;
        _tmpTabName = _cursor.getString(_cursorIndexOfTabName);
        _item.setTabName(_tmpTabName);
        final String _tmpOwnerSharkId;
        _tmpOwnerSharkId = _cursor.getString(_cursorIndexOfOwnerSharkId);
        _item.setOwnerSharkId(_tmpOwnerSharkId);
        final int _tmpApm;
        _tmpApm = _cursor.getInt(_cursorIndexOfApm);
        _item.setApm(_tmpApm);
        final int _tmpBGM;
        _tmpBGM = _cursor.getInt(_cursorIndexOfBGM);
        _item.setBGM(_tmpBGM);
        final int _tmpCloudType;
        _tmpCloudType = _cursor.getInt(_cursorIndexOfCloudType);
        _item.setCloudType(_tmpCloudType);
        final long _tmpCommentNum;
        _tmpCommentNum = _cursor.getLong(_cursorIndexOfCommentNum);
        _item.setCommentNum(_tmpCommentNum);
        final String _tmpCoverKey;
        _tmpCoverKey = _cursor.getString(_cursorIndexOfCoverKey);
        _item.setCoverKey(_tmpCoverKey);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(__dateConverter.toTimestamp(_tmp_1));
        final int _tmpDelay;
        _tmpDelay = _cursor.getInt(_cursorIndexOfDelay);
        _item.setDelay(_tmpDelay);
        final String _tmpDelayPoints;
        _tmpDelayPoints = _cursor.getString(_cursorIndexOfDelayPoints);
        _item.setDelayPoints(_tmpDelayPoints);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final int _tmpFrameRate;
        _tmpFrameRate = _cursor.getInt(_cursorIndexOfFrameRate);
        _item.setFrameRate(_tmpFrameRate);
        final String _tmpFrameRatePoints;
        _tmpFrameRatePoints = _cursor.getString(_cursorIndexOfFrameRatePoints);
        _item.setFrameRatePoints(_tmpFrameRatePoints);
        final String _tmpGameDesc;
        _tmpGameDesc = _cursor.getString(_cursorIndexOfGameDesc);
        _item.setGameDesc(_tmpGameDesc);
        final String _tmpGameTag;
        _tmpGameTag = _cursor.getString(_cursorIndexOfGameTag);
        _item.setGameTag(_tmpGameTag);
        final boolean _tmpIsOpenShare;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOpenShare);
        _tmpIsOpenShare = _tmp_2 != 0;
        _item.setOpenShare(_tmpIsOpenShare);
        final boolean _tmpIsLiked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLiked);
        _tmpIsLiked = _tmp_3 != 0;
        _item.setLiked(_tmpIsLiked);
        final String _tmpMatchMd5;
        _tmpMatchMd5 = _cursor.getString(_cursorIndexOfMatchMd5);
        _item.setMatchMd5(_tmpMatchMd5);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _item.setModel(_tmpModel);
        final long _tmpPlayNum;
        _tmpPlayNum = _cursor.getLong(_cursorIndexOfPlayNum);
        _item.setPlayNum(_tmpPlayNum);
        final long _tmpLikeNum;
        _tmpLikeNum = _cursor.getLong(_cursorIndexOfLikeNum);
        _item.setLikeNum(_tmpLikeNum);
        final long _tmpLikeId;
        _tmpLikeId = _cursor.getLong(_cursorIndexOfLikeId);
        _item.setLikeId(_tmpLikeId);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSubTitle;
        _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.setSubTitle(_tmpSubTitle);
        final long _tmpTimeLength;
        _tmpTimeLength = _cursor.getLong(_cursorIndexOfTimeLength);
        _item.setTimeLength(_tmpTimeLength);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final long _tmpVideoId;
        _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final String _tmpVideoKey;
        _tmpVideoKey = _cursor.getString(_cursorIndexOfVideoKey);
        _item.setVideoKey(_tmpVideoKey);
        final String _tmpVideoKeyWithBgm;
        _tmpVideoKeyWithBgm = _cursor.getString(_cursorIndexOfVideoKeyWithBgm);
        _item.setVideoKeyWithBgm(_tmpVideoKeyWithBgm);
        final String _tmpVideoMd5;
        _tmpVideoMd5 = _cursor.getString(_cursorIndexOfVideoMd5);
        _item.setVideoMd5(_tmpVideoMd5);
        final long _tmpVideoTime;
        _tmpVideoTime = _cursor.getLong(_cursorIndexOfVideoTime);
        _item.setVideoTime(_tmpVideoTime);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        _item.setUser(_tmpUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MyVideoRamEntity> queryMyInfoByVideoId(final long videoId) {
    // With no tab filter, one videoID stored in several tabs returns one element per tab. For
    // example, a video saved in two tabs yields two entities, the higher index first.
    final String _sql = "SELECT * FROM my_video_info WHERE videoID = ? ORDER BY `index` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, videoId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfTabName = _cursor.getColumnIndexOrThrow("tabName");
      final int _cursorIndexOfOwnerSharkId = _cursor.getColumnIndexOrThrow("ownerSharkId");
      final int _cursorIndexOfApm = _cursor.getColumnIndexOrThrow("APM");
      final int _cursorIndexOfBGM = _cursor.getColumnIndexOrThrow("BGM");
      final int _cursorIndexOfCloudType = _cursor.getColumnIndexOrThrow("CloudType");
      final int _cursorIndexOfCommentNum = _cursor.getColumnIndexOrThrow("CommentNum");
      final int _cursorIndexOfCoverKey = _cursor.getColumnIndexOrThrow("CoverKey");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("CreatedAt");
      final int _cursorIndexOfDelay = _cursor.getColumnIndexOrThrow("Delay");
      final int _cursorIndexOfDelayPoints = _cursor.getColumnIndexOrThrow("DelayPoints");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfFrameRate = _cursor.getColumnIndexOrThrow("FrameRate");
      final int _cursorIndexOfFrameRatePoints = _cursor.getColumnIndexOrThrow("FrameRatePoints");
      final int _cursorIndexOfGameDesc = _cursor.getColumnIndexOrThrow("GameDesc");
      final int _cursorIndexOfGameTag = _cursor.getColumnIndexOrThrow("GameTag");
      final int _cursorIndexOfIsOpenShare = _cursor.getColumnIndexOrThrow("IsOpenShare");
      final int _cursorIndexOfIsLiked = _cursor.getColumnIndexOrThrow("IsPraised");
      final int _cursorIndexOfMatchMd5 = _cursor.getColumnIndexOrThrow("MatchMd5");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("Model");
      final int _cursorIndexOfPlayNum = _cursor.getColumnIndexOrThrow("PlayNum");
      final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("PraiseNum");
      final int _cursorIndexOfLikeId = _cursor.getColumnIndexOrThrow("PraiseID");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("Size");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("SubTitle");
      final int _cursorIndexOfTimeLength = _cursor.getColumnIndexOrThrow("TimeLength");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoID");
      final int _cursorIndexOfVideoKey = _cursor.getColumnIndexOrThrow("VideoKey");
      final int _cursorIndexOfVideoKeyWithBgm = _cursor.getColumnIndexOrThrow("VideoKeyWithBgm");
      final int _cursorIndexOfVideoMd5 = _cursor.getColumnIndexOrThrow("VideoMd5");
      final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("VideoTime");
      final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("VideoType");
      final int _cursorIndexOfUploaderId = _cursor.getColumnIndexOrThrow("Uploader_id");
      final int _cursorIndexOfUploaderSharkId = _cursor.getColumnIndexOrThrow("Uploader_SharkID");
      final int _cursorIndexOfUploaderUnionId = _cursor.getColumnIndexOrThrow("Uploader_UnionId");
      final int _cursorIndexOfUploaderNickName = _cursor.getColumnIndexOrThrow("Uploader_NickName");
      final int _cursorIndexOfUploaderAvatar = _cursor.getColumnIndexOrThrow("Uploader_Avatar");
      final int _cursorIndexOfUploaderLikeNum = _cursor.getColumnIndexOrThrow("Uploader_PraiseNum");
      final int _cursorIndexOfUploaderVideoCount = _cursor.getColumnIndexOrThrow("Uploader_VideoCount");
      final int _cursorIndexOfUploaderFollowers = _cursor.getColumnIndexOrThrow("Uploader_Followers");
      final int _cursorIndexOfUploaderFollowing = _cursor.getColumnIndexOrThrow("Uploader_Following");
      final int _cursorIndexOfUploaderFollowState = _cursor.getColumnIndexOrThrow("Uploader_FollowState");
      final int _cursorIndexOfUploaderCreatedAt = _cursor.getColumnIndexOrThrow("Uploader_CreatedAt");
      // An empty list rather than null comes back when no row has this videoID.
      final List<MyVideoRamEntity> _result = new ArrayList<MyVideoRamEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyVideoRamEntity _item;
        final UploaderRamEntity _tmpUser;
        // The uploader is rebuilt under the same all-NULL rule as in the other readers.
        final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfUploaderId) && _cursor.isNull(_cursorIndexOfUploaderSharkId) && _cursor.isNull(_cursorIndexOfUploaderUnionId) && _cursor.isNull(_cursorIndexOfUploaderNickName) && _cursor.isNull(_cursorIndexOfUploaderAvatar) && _cursor.isNull(_cursorIndexOfUploaderLikeNum) && _cursor.isNull(_cursorIndexOfUploaderVideoCount) && _cursor.isNull(_cursorIndexOfUploaderFollowers) && _cursor.isNull(_cursorIndexOfUploaderFollowing) && _cursor.isNull(_cursorIndexOfUploaderFollowState) && _cursor.isNull(_cursorIndexOfUploaderCreatedAt);
        if (_tmpIsNull) {
          _tmpUser = null;
        } else {
          _tmpUser = new UploaderRamEntity();
          _tmpUser.setId(_cursor.getLong(_cursorIndexOfUploaderId));
          _tmpUser.setSharkId(_cursor.getString(_cursorIndexOfUploaderSharkId));
          _tmpUser.setUnionId(_cursor.getString(_cursorIndexOfUploaderUnionId));
          _tmpUser.setNickName(_cursor.getString(_cursorIndexOfUploaderNickName));
          _tmpUser.setAvatar(_cursor.getString(_cursorIndexOfUploaderAvatar));
          _tmpUser.setLikeNum(_cursor.getLong(_cursorIndexOfUploaderLikeNum));
          _tmpUser.setVideoCount(_cursor.getInt(_cursorIndexOfUploaderVideoCount));
          _tmpUser.setFollowers(_cursor.getLong(_cursorIndexOfUploaderFollowers));
          _tmpUser.setFollowing(_cursor.getLong(_cursorIndexOfUploaderFollowing));
          _tmpUser.setFollowState(_cursor.getInt(_cursorIndexOfUploaderFollowState));
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfUploaderCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfUploaderCreatedAt);
          }
          _tmpUser.setCreatedAt(__dateConverter.toTimestamp(_tmp));
        }
        _item = new MyVideoRamEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final String _tmpTabName;
        _tmpTabName = _cursor.getString(_cursorIndexOfTabName);
        _item.setTabName(_tmpTabName);
        final String _tmpOwnerSharkId;
        _tmpOwnerSharkId = _cursor.getString(_cursorIndexOfOwnerSharkId);
        _item.setOwnerSharkId(_tmpOwnerSharkId);
        final int _tmpApm;
        _tmpApm = _cursor.getInt(_cursorIndexOfApm);
        _item.setApm(_tmpApm);
        final int _tmpBGM;
        _tmpBGM = _cursor.getInt(_cursorIndexOfBGM);
        _item.setBGM(_tmpBGM);
        final int _tmpCloudType;
        _tmpCloudType = _cursor.getInt(_cursorIndexOfCloudType);
        _item.setCloudType(_tmpCloudType);
        final long _tmpCommentNum;
        _tmpCommentNum = _cursor.getLong(_cursorIndexOfCommentNum);
        _item.setCommentNum(_tmpCommentNum);
        final String _tmpCoverKey;
        _tmpCoverKey = _cursor.getString(_cursorIndexOfCoverKey);
        _item.setCoverKey(_tmpCoverKey);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        // CreatedAt goes through toTimestamp with null when the column is NULL, the same as in the
        // other readers.
        _item.setCreatedAt(__dateConverter.toTimestamp(_tmp_1));
        final int _tmpDelay;
        _tmpDelay = _cursor.getInt(_cursorIndexOfDelay);
        _item.setDelay(_tmpDelay);
        final String _tmpDelayPoints;
        _tmpDelayPoints = _cursor.getString(_cursorIndexOfDelayPoints);
        _item.setDelayPoints(_tmpDelayPoints);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final int _tmpFrameRate;
        _tmpFrameRate = _cursor.getInt(_cursorIndexOfFrameRate);
        _item.setFrameRate(_tmpFrameRate);
        final String _tmpFrameRatePoints;
        _tmpFrameRatePoints = _cursor.getString(_cursorIndexOfFrameRatePoints);
        _item.setFrameRatePoints(_tmpFrameRatePoints);
        final String _tmpGameDesc;
        _tmpGameDesc = _cursor.getString(_cursorIndexOfGameDesc);
        _item.setGameDesc(_tmpGameDesc);
        final String _tmpGameTag;
        _tmpGameTag = _cursor.getString(_cursorIndexOfGameTag);
        _item.setGameTag(_tmpGameTag);
        final boolean _tmpIsOpenShare;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOpenShare);
        _tmpIsOpenShare = _tmp_2 != 0;
        _item.setOpenShare(_tmpIsOpenShare);
        final boolean _tmpIsLiked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLiked);
        _tmpIsLiked = _tmp_3 != 0;
        _item.setLiked(_tmpIsLiked);
        final String _tmpMatchMd5;
        _tmpMatchMd5 = _cursor.getString(_cursorIndexOfMatchMd5);
        _item.setMatchMd5(_tmpMatchMd5);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _item.setModel(_tmpModel);
        final long _tmpPlayNum;
        _tmpPlayNum = _cursor.getLong(_cursorIndexOfPlayNum);
        _item.setPlayNum(_tmpPlayNum);
        final long _tmpLikeNum;
        _tmpLikeNum = _cursor.getLong(_cursorIndexOfLikeNum);
        _item.setLikeNum(_tmpLikeNum);
        final long _tmpLikeId;
        _tmpLikeId = _cursor.getLong(_cursorIndexOfLikeId);
        _item.setLikeId(_tmpLikeId);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSubTitle;
        _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.setSubTitle(_tmpSubTitle);
        final long _tmpTimeLength;
        _tmpTimeLength = _cursor.getLong(_cursorIndexOfTimeLength);
        _item.setTimeLength(_tmpTimeLength);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final long _tmpVideoId;
        _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final String _tmpVideoKey;
        _tmpVideoKey = _cursor.getString(_cursorIndexOfVideoKey);
        _item.setVideoKey(_tmpVideoKey);
        final String _tmpVideoKeyWithBgm;
        _tmpVideoKeyWithBgm = _cursor.getString(_cursorIndexOfVideoKeyWithBgm);
        _item.setVideoKeyWithBgm(_tmpVideoKeyWithBgm);
        final String _tmpVideoMd5;
        _tmpVideoMd5 = _cursor.getString(_cursorIndexOfVideoMd5);
        _item.setVideoMd5(_tmpVideoMd5);
        final long _tmpVideoTime;
        _tmpVideoTime = _cursor.getLong(_cursorIndexOfVideoTime);
        _item.setVideoTime(_tmpVideoTime);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        _item.setUser(_tmpUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MyVideoRamEntity> queryInfoBySharkId(final String sharkId) {
    // Matches the embedded uploader's Uploader_SharkID, not the ownerSharkId column. There is no
    // ORDER BY, so list order is whatever SQLite returns.
    final String _sql = "SELECT * FROM my_video_info WHERE Uploader_SharkID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null sharkId compares as NULL and matches nothing. Rows stored with a null uploader have
    // NULL here too, so they never match any sharkId.
    if (sharkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sharkId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfTabName = _cursor.getColumnIndexOrThrow("tabName");
      final int _cursorIndexOfOwnerSharkId = _cursor.getColumnIndexOrThrow("ownerSharkId");
      final int _cursorIndexOfApm = _cursor.getColumnIndexOrThrow("APM");
      final int _cursorIndexOfBGM = _cursor.getColumnIndexOrThrow("BGM");
      final int _cursorIndexOfCloudType = _cursor.getColumnIndexOrThrow("CloudType");
      final int _cursorIndexOfCommentNum = _cursor.getColumnIndexOrThrow("CommentNum");
      final int _cursorIndexOfCoverKey = _cursor.getColumnIndexOrThrow("CoverKey");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("CreatedAt");
      final int _cursorIndexOfDelay = _cursor.getColumnIndexOrThrow("Delay");
      final int _cursorIndexOfDelayPoints = _cursor.getColumnIndexOrThrow("DelayPoints");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("Description");
      final int _cursorIndexOfFrameRate = _cursor.getColumnIndexOrThrow("FrameRate");
      final int _cursorIndexOfFrameRatePoints = _cursor.getColumnIndexOrThrow("FrameRatePoints");
      final int _cursorIndexOfGameDesc = _cursor.getColumnIndexOrThrow("GameDesc");
      final int _cursorIndexOfGameTag = _cursor.getColumnIndexOrThrow("GameTag");
      final int _cursorIndexOfIsOpenShare = _cursor.getColumnIndexOrThrow("IsOpenShare");
      final int _cursorIndexOfIsLiked = _cursor.getColumnIndexOrThrow("IsPraised");
      final int _cursorIndexOfMatchMd5 = _cursor.getColumnIndexOrThrow("MatchMd5");
      final int _cursorIndexOfModel = _cursor.getColumnIndexOrThrow("Model");
      final int _cursorIndexOfPlayNum = _cursor.getColumnIndexOrThrow("PlayNum");
      final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("PraiseNum");
      final int _cursorIndexOfLikeId = _cursor.getColumnIndexOrThrow("PraiseID");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("Size");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("SubTitle");
      final int _cursorIndexOfTimeLength = _cursor.getColumnIndexOrThrow("TimeLength");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoID");
      final int _cursorIndexOfVideoKey = _cursor.getColumnIndexOrThrow("VideoKey");
      final int _cursorIndexOfVideoKeyWithBgm = _cursor.getColumnIndexOrThrow("VideoKeyWithBgm");
      final int _cursorIndexOfVideoMd5 = _cursor.getColumnIndexOrThrow("VideoMd5");
      final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("VideoTime");
      final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("VideoType");
      final int _cursorIndexOfUploaderId = _cursor.getColumnIndexOrThrow("Uploader_id");
      final int _cursorIndexOfUploaderSharkId = _cursor.getColumnIndexOrThrow("Uploader_SharkID");
      final int _cursorIndexOfUploaderUnionId = _cursor.getColumnIndexOrThrow("Uploader_UnionId");
      final int _cursorIndexOfUploaderNickName = _cursor.getColumnIndexOrThrow("Uploader_NickName");
      final int _cursorIndexOfUploaderAvatar = _cursor.getColumnIndexOrThrow("Uploader_Avatar");
      final int _cursorIndexOfUploaderLikeNum = _cursor.getColumnIndexOrThrow("Uploader_PraiseNum");
      final int _cursorIndexOfUploaderVideoCount = _cursor.getColumnIndexOrThrow("Uploader_VideoCount");
      final int _cursorIndexOfUploaderFollowers = _cursor.getColumnIndexOrThrow("Uploader_Followers");
      final int _cursorIndexOfUploaderFollowing = _cursor.getColumnIndexOrThrow("Uploader_Following");
      final int _cursorIndexOfUploaderFollowState = _cursor.getColumnIndexOrThrow("Uploader_FollowState");
      final int _cursorIndexOfUploaderCreatedAt = _cursor.getColumnIndexOrThrow("Uploader_CreatedAt");
      // The list is presized from getCount(), and an empty result gives an empty list, not null.
      final List<MyVideoRamEntity> _result = new ArrayList<MyVideoRamEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyVideoRamEntity _item;
        final UploaderRamEntity _tmpUser;
        // A row can only match when Uploader_SharkID is set, so here the group is never all NULL
        // and every returned entity carries an uploader.
        final boolean _tmpIsNull = _cursor.isNull(_cursorIndexOfUploaderId) && _cursor.isNull(_cursorIndexOfUploaderSharkId) && _cursor.isNull(_cursorIndexOfUploaderUnionId) && _cursor.isNull(_cursorIndexOfUploaderNickName) && _cursor.isNull(_cursorIndexOfUploaderAvatar) && _cursor.isNull(_cursorIndexOfUploaderLikeNum) && _cursor.isNull(_cursorIndexOfUploaderVideoCount) && _cursor.isNull(_cursorIndexOfUploaderFollowers) && _cursor.isNull(_cursorIndexOfUploaderFollowing) && _cursor.isNull(_cursorIndexOfUploaderFollowState) && _cursor.isNull(_cursorIndexOfUploaderCreatedAt);
        if (_tmpIsNull) {
          _tmpUser = null;
        } else {
          _tmpUser = new UploaderRamEntity();
          _tmpUser.setId(_cursor.getLong(_cursorIndexOfUploaderId));
          _tmpUser.setSharkId(_cursor.getString(_cursorIndexOfUploaderSharkId));
          _tmpUser.setUnionId(_cursor.getString(_cursorIndexOfUploaderUnionId));
          _tmpUser.setNickName(_cursor.getString(_cursorIndexOfUploaderNickName));
          _tmpUser.setAvatar(_cursor.getString(_cursorIndexOfUploaderAvatar));
          _tmpUser.setLikeNum(_cursor.getLong(_cursorIndexOfUploaderLikeNum));
          _tmpUser.setVideoCount(_cursor.getInt(_cursorIndexOfUploaderVideoCount));
          _tmpUser.setFollowers(_cursor.getLong(_cursorIndexOfUploaderFollowers));
          _tmpUser.setFollowing(_cursor.getLong(_cursorIndexOfUploaderFollowing));
          _tmpUser.setFollowState(_cursor.getInt(_cursorIndexOfUploaderFollowState));
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfUploaderCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfUploaderCreatedAt);
          }
          _tmpUser.setCreatedAt(__dateConverter.toTimestamp(_tmp));
        }
        _item = new MyVideoRamEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final String _tmpTabName;
        _tmpTabName = _cursor.getString(_cursorIndexOfTabName);
        _item.setTabName(_tmpTabName);
        final String _tmpOwnerSharkId;
        _tmpOwnerSharkId = _cursor.getString(_cursorIndexOfOwnerSharkId);
        _item.setOwnerSharkId(_tmpOwnerSharkId);
        final int _tmpApm;
        _tmpApm = _cursor.getInt(_cursorIndexOfApm);
        _item.setApm(_tmpApm);
        final int _tmpBGM;
        _tmpBGM = _cursor.getInt(_cursorIndexOfBGM);
        _item.setBGM(_tmpBGM);
        final int _tmpCloudType;
        _tmpCloudType = _cursor.getInt(_cursorIndexOfCloudType);
        _item.setCloudType(_tmpCloudType);
        final long _tmpCommentNum;
        _tmpCommentNum = _cursor.getLong(_cursorIndexOfCommentNum);
        _item.setCommentNum(_tmpCommentNum);
        final String _tmpCoverKey;
        _tmpCoverKey = _cursor.getString(_cursorIndexOfCoverKey);
        _item.setCoverKey(_tmpCoverKey);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(__dateConverter.toTimestamp(_tmp_1));
        final int _tmpDelay;
        _tmpDelay = _cursor.getInt(_cursorIndexOfDelay);
        _item.setDelay(_tmpDelay);
        final String _tmpDelayPoints;
        _tmpDelayPoints = _cursor.getString(_cursorIndexOfDelayPoints);
        _item.setDelayPoints(_tmpDelayPoints);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final int _tmpFrameRate;
        _tmpFrameRate = _cursor.getInt(_cursorIndexOfFrameRate);
        _item.setFrameRate(_tmpFrameRate);
        final String _tmpFrameRatePoints;
        _tmpFrameRatePoints = _cursor.getString(_cursorIndexOfFrameRatePoints);
        _item.setFrameRatePoints(_tmpFrameRatePoints);
        final String _tmpGameDesc;
        _tmpGameDesc = _cursor.getString(_cursorIndexOfGameDesc);
        _item.setGameDesc(_tmpGameDesc);
        final String _tmpGameTag;
        _tmpGameTag = _cursor.getString(_cursorIndexOfGameTag);
        _item.setGameTag(_tmpGameTag);
        final boolean _tmpIsOpenShare;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsOpenShare);
        _tmpIsOpenShare = _tmp_2 != 0;
        _item.setOpenShare(_tmpIsOpenShare);
        final boolean _tmpIsLiked;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsLiked);
        _tmpIsLiked = _tmp_3 != 0;
        _item.setLiked(_tmpIsLiked);
        final String _tmpMatchMd5;
        _tmpMatchMd5 = _cursor.getString(_cursorIndexOfMatchMd5);
        _item.setMatchMd5(_tmpMatchMd5);
        final String _tmpModel;
        _tmpModel = _cursor.getString(_cursorIndexOfModel);
        _item.setModel(_tmpModel);
        final long _tmpPlayNum;
        _tmpPlayNum = _cursor.getLong(_cursorIndexOfPlayNum);
        _item.setPlayNum(_tmpPlayNum);
        final long _tmpLikeNum;
        _tmpLikeNum = _cursor.getLong(_cursorIndexOfLikeNum);
        _item.setLikeNum(_tmpLikeNum);
        final long _tmpLikeId;
        _tmpLikeId = _cursor.getLong(_cursorIndexOfLikeId);
        _item.setLikeId(_tmpLikeId);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpSubTitle;
        _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.setSubTitle(_tmpSubTitle);
        final long _tmpTimeLength;
        _tmpTimeLength = _cursor.getLong(_cursorIndexOfTimeLength);
        _item.setTimeLength(_tmpTimeLength);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final long _tmpVideoId;
        _tmpVideoId = _cursor.getLong(_cursorIndexOfVideoId);
        _item.setVideoId(_tmpVideoId);
        final String _tmpVideoKey;
        _tmpVideoKey = _cursor.getString(_cursorIndexOfVideoKey);
        _item.setVideoKey(_tmpVideoKey);
        final String _tmpVideoKeyWithBgm;
        _tmpVideoKeyWithBgm = _cursor.getString(_cursorIndexOfVideoKeyWithBgm);
        _item.setVideoKeyWithBgm(_tmpVideoKeyWithBgm);
        final String _tmpVideoMd5;
        _tmpVideoMd5 = _cursor.getString(_cursorIndexOfVideoMd5);
        _item.setVideoMd5(_tmpVideoMd5);
        final long _tmpVideoTime;
        _tmpVideoTime = _cursor.getLong(_cursorIndexOfVideoTime);
        _item.setVideoTime(_tmpVideoTime);
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        _item.setUser(_tmpUser);
        _result.add(_item);
      }
      // The whole list is built in memory before returning, and the finally closes the cursor and
      // releases the statement even if a column lookup throws.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
