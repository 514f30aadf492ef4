/*
 * Implements SquareRamDao over a Room database, keeping video records in the square_video_info
 * table. Each record's optional uploader is flattened into eleven Uploader_ columns beside the
 * video's own thirty-four columns. Writes go through three entity adapters (insert-or-replace,
 * delete by id, update by id) and four reusable delete statements. Each write, and each delegated
 * interface default method, runs in its own transaction that commits only if no exception escapes.
 * Reads bind their arguments into pooled RoomSQLiteQuery objects, walk a Cursor and rebuild
 * entities column by column, with dates passing through one shared DateConverter. Two reads return
 * RxJava Flowables that re-run their query when square_video_info changes.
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
import com.mivarex.discovery.dataengine.model.database.entity.SquareVideoRamEntity;
import com.mivarex.discovery.dataengine.model.database.entity.UploaderRamEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The adapter fields below are held as raw types, so the generic calls made on them would
 * otherwise raise unchecked warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SquareRamDao_Impl implements SquareRamDao {
  // Every adapter, shared statement, query and transaction in this class goes through this one
  // database, which the constructor receives and passes to each adapter.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and the 45-column binding; only insertSquareInfo uses
  // it, so a change to the column list must be matched in both the SQL and bind().
  private final EntityInsertionAdapter __insertionAdapterOfSquareVideoRamEntity;

  // One converter instance serves both directions. Writes call fromTimestamp to get the Long
  // stored in CreatedAt and Uploader_CreatedAt, and reads call toTimestamp on the Long or null
  // read back.
  private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

  // Deletes rows by primary key only; bind() reads nothing from the entity but getId, so every
  // other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSquareVideoRamEntity;

  // Rewrites all 45 columns of the row whose id equals the entity's id; an entity whose id is not
  // in the table changes nothing and counts zero.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSquareVideoRamEntity;

  // Reusable delete keyed on both the uploader's SharkID column and tabName;
  // removeRecordsByTabName(String, String) acquires it.
  private final SharedSQLiteStatement __preparedStmtOfRemoveRecordsByTabName;

  // Reusable delete of every row in one tab, used by removeByTabName.
  private final SharedSQLiteStatement __preparedStmtOfRemoveByTabName;

  // Reusable delete of every row with a given videoID across all tabs, used by removeByVideoId.
  private final SharedSQLiteStatement __preparedStmtOfRemoveByVideoId;

  // Reusable delete with no arguments that empties the table, used by removeAll, which reports how
  // many rows went.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  // Only builds the adapter and statement objects; each createQuery runs when its statement is
  // first needed, so constructing the DAO touches no table.
  public SquareRamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding order here is positional: index n in bind() must be the nth column named in
    // createQuery, or values land in the wrong columns with no error.
    this.__insertionAdapterOfSquareVideoRamEntity = new EntityInsertionAdapter<SquareVideoRamEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite choose the key when id is an
        // integer primary key; any other id is inserted as given, and OR REPLACE first removes a
        // row that clashes on a unique or primary key.
        return "INSERT OR REPLACE INTO `square_video_info`(`id`,`index`,`tabName`,`APM`,`BGM`,`CloudType`,`CommentNum`,`CoverKey`,`CreatedAt`,`Delay`,`DelayPoints`,`Description`,`FrameRate`,`FrameRatePoints`,`GameDesc`,`GameTag`,`IsOpenShare`,`IsPraised`,`MatchMd5`,`Model`,`PlayNum`,`PraiseNum`,`Size`,`Status`,`SubTitle`,`TimeLength`,`Title`,`Url`,`videoID`,`VideoKey`,`VideoType`,`VideoKeyWithBgm`,`VideoMd5`,`VideoTime`,`Uploader_id`,`Uploader_SharkID`,`Uploader_UnionId`,`Uploader_NickName`,`Uploader_Avatar`,`Uploader_PraiseNum`,`Uploader_VideoCount`,`Uploader_Followers`,`Uploader_Following`,`Uploader_FollowState`,`Uploader_CreatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SquareVideoRamEntity value) {
        // The id goes through the nullif in the SQL, so an unsaved entity with id 0 reaches the
        // table as NULL rather than as key 0.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIndex());
        // Android's bindString rejects a null argument, so each nullable string column is routed
        // to bindNull instead; the same pattern repeats for every String field below.
        if (value.getTabName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTabName());
        }
        // Primitive getters cannot return null, so these columns are always bound with a value and
        // never stored as NULL by this insert.
        stmt.bindLong(4, value.getAPM());
        stmt.bindLong(5, value.getBGM());
        stmt.bindLong(6, value.getCloudType());
        stmt.bindLong(7, value.getCommentNum());
        if (value.getCoverKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCoverKey());
        }
        // The converter's Long result can be null, which is stored as NULL in CreatedAt instead of
        // failing in bindLong.
        final Long _tmp;
        _tmp = __dateConverter.fromTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        // Delay and FrameRate are the only double fields and are bound with bindDouble; the reads
        // fetch them back with getDouble.
        stmt.bindDouble(10, value.getDelay());
        if (value.getDelayPoints() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDelayPoints());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        stmt.bindDouble(13, value.getFrameRate());
        if (value.getFrameRatePoints() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFrameRatePoints());
        }
        if (value.getGameDesc() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGameDesc());
        }
        if (value.getGameTag() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGameTag());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0; reads treat any non-zero
        // value as true.
        final int _tmp_1;
        _tmp_1 = value.isOpenShare() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final int _tmp_2;
        // The liked flag is written to the IsPraised column, and getLikeNum below goes to
        // PraiseNum, so the entity names and column names differ for these two fields.
        _tmp_2 = value.isLiked() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        if (value.getMatchMd5() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMatchMd5());
        }
        if (value.getModel() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getModel());
        }
        // PlayNum, PraiseNum, Size and Status take slots 21 to 24 in the same order as the column
        // list in createQuery.
        stmt.bindLong(21, value.getPlayNum());
        stmt.bindLong(22, value.getLikeNum());
        stmt.bindLong(23, value.getSize());
        stmt.bindLong(24, value.getStatus());
        if (value.getSubTitle() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSubTitle());
        }
        stmt.bindLong(26, value.getTimeLength());
        if (value.getTitle() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getUrl());
        }
        // The videoID column is separate from the id key, so several rows, for example one per
        // tab, can carry the same videoID.
        stmt.bindLong(29, value.getVideoId());
        if (value.getVideoKey() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getVideoKey());
        }
        stmt.bindLong(31, value.getVideoType());
        if (value.getVideoKeyWithBgm() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getVideoKeyWithBgm());
        }
        if (value.getVideoMd5() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getVideoMd5());
        }
        stmt.bindLong(34, value.getVideoTime());
        // The uploader is embedded rather than stored in a table of its own: its eleven fields
        // take slots 35 to 45, and the whole group is nulled when there is no uploader.
        final UploaderRamEntity _tmpUser = value.getUser();
        if (_tmpUser != null) {
          // Uploader_id is bound with bindLong whenever an uploader exists, so a stored uploader
          // always has at least one non-null column and reads back as an object rather than null.
          stmt.bindLong(35, _tmpUser.getId());
          if (_tmpUser.getSharkId() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpUser.getSharkId());
          }
          if (_tmpUser.getUnionId() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpUser.getUnionId());
          }
          if (_tmpUser.getNickName() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpUser.getNickName());
          }
          if (_tmpUser.getAvatar() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpUser.getAvatar());
          }
          stmt.bindLong(40, _tmpUser.getLikeNum());
          stmt.bindLong(41, _tmpUser.getVideoCount());
          stmt.bindLong(42, _tmpUser.getFollowers());
          stmt.bindLong(43, _tmpUser.getFollowing());
          stmt.bindLong(44, _tmpUser.getFollowState());
          // The uploader's created-at goes through the same converter as the video's, so both date
          // columns use one encoding.
          final Long _tmp_3;
          _tmp_3 = __dateConverter.fromTimestamp(_tmpUser.getCreatedAt());
          if (_tmp_3 == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindLong(45, _tmp_3);
          }
        } else {
          // With no uploader all eleven slots, 35 through 45, are bound NULL; for example a record
          // with getUser() returning null stores NULL in Uploader_id through Uploader_CreatedAt
          // and later reads back with user null.
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
        }
      }
    };
    // Used by removeRecordsByTabName(SquareVideoRamEntity...), which despite its name removes rows
    // by id, not by tab.
    this.__deletionAdapterOfSquareVideoRamEntity = new EntityDeletionOrUpdateAdapter<SquareVideoRamEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so a passed entity whose id is 0 or absent from the table deletes
        // nothing.
        return "DELETE FROM `square_video_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SquareVideoRamEntity value) {
        // Binds only slot 1; no other field of the entity influences which row is removed.
        stmt.bindLong(1, value.getId());
      }
    };
    // Shares the column order of the insertion adapter for slots 1 to 45 and adds a 46th slot for
    // the WHERE key.
    this.__updateAdapterOfSquareVideoRamEntity = new EntityDeletionOrUpdateAdapter<SquareVideoRamEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement with an exception;
        // updateSquareInfo then skips setTransactionSuccessful and the whole batch rolls back.
        return "UPDATE OR ABORT `square_video_info` SET `id` = ?,`index` = ?,`tabName` = ?,`APM` = ?,`BGM` = ?,`CloudType` = ?,`CommentNum` = ?,`CoverKey` = ?,`CreatedAt` = ?,`Delay` = ?,`DelayPoints` = ?,`Description` = ?,`FrameRate` = ?,`FrameRatePoints` = ?,`GameDesc` = ?,`GameTag` = ?,`IsOpenShare` = ?,`IsPraised` = ?,`MatchMd5` = ?,`Model` = ?,`PlayNum` = ?,`PraiseNum` = ?,`Size` = ?,`Status` = ?,`SubTitle` = ?,`TimeLength` = ?,`Title` = ?,`Url` = ?,`videoID` = ?,`VideoKey` = ?,`VideoType` = ?,`VideoKeyWithBgm` = ?,`VideoMd5` = ?,`VideoTime` = ?,`Uploader_id` = ?,`Uploader_SharkID` = ?,`Uploader_UnionId` = ?,`Uploader_NickName` = ?,`Uploader_Avatar` = ?,`Uploader_PraiseNum` = ?,`Uploader_VideoCount` = ?,`Uploader_Followers` = ?,`Uploader_Following` = ?,`Uploader_FollowState` = ?,`Uploader_CreatedAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SquareVideoRamEntity value) {
        // Unlike the insert, the id is bound raw here, and the same value is bound again at slot
        // 46, so the SET writes the row's key back unchanged.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIndex());
        // The null checks mirror the insert binding because bindString would throw on a null
        // string here too.
        if (value.getTabName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTabName());
        }
        stmt.bindLong(4, value.getAPM());
        stmt.bindLong(5, value.getBGM());
        stmt.bindLong(6, value.getCloudType());
        stmt.bindLong(7, value.getCommentNum());
        if (value.getCoverKey() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCoverKey());
        }
        // Dates are converted exactly as on insert, so an updated row reads back with the same
        // created-at encoding as an inserted one.
        final Long _tmp;
        _tmp = __dateConverter.fromTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        stmt.bindDouble(10, value.getDelay());
        if (value.getDelayPoints() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDelayPoints());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDescription());
        }
        stmt.bindDouble(13, value.getFrameRate());
        if (value.getFrameRatePoints() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFrameRatePoints());
        }
        if (value.getGameDesc() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGameDesc());
        }
        if (value.getGameTag() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGameTag());
        }
        // Booleans become 1 or 0 as in the insert, keeping IsOpenShare and IsPraised comparable
        // across both write paths.
        final int _tmp_1;
        _tmp_1 = value.isOpenShare() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isLiked() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        if (value.getMatchMd5() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMatchMd5());
        }
        if (value.getModel() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getModel());
        }
        stmt.bindLong(21, value.getPlayNum());
        stmt.bindLong(22, value.getLikeNum());
        stmt.bindLong(23, value.getSize());
        stmt.bindLong(24, value.getStatus());
        if (value.getSubTitle() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSubTitle());
        }
        stmt.bindLong(26, value.getTimeLength());
        if (value.getTitle() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getUrl());
        }
        stmt.bindLong(29, value.getVideoId());
        if (value.getVideoKey() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getVideoKey());
        }
        stmt.bindLong(31, value.getVideoType());
        if (value.getVideoKeyWithBgm() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getVideoKeyWithBgm());
        }
        if (value.getVideoMd5() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getVideoMd5());
        }
        stmt.bindLong(34, value.getVideoTime());
        // Updating an entity whose user is null clears all eleven uploader columns of the stored
        // row rather than leaving the old uploader in place.
        final UploaderRamEntity _tmpUser = value.getUser();
        if (_tmpUser != null) {
          stmt.bindLong(35, _tmpUser.getId());
          if (_tmpUser.getSharkId() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpUser.getSharkId());
          }
          if (_tmpUser.getUnionId() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpUser.getUnionId());
          }
          if (_tmpUser.getNickName() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpUser.getNickName());
          }
          if (_tmpUser.getAvatar() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpUser.getAvatar());
          }
          stmt.bindLong(40, _tmpUser.getLikeNum());
          stmt.bindLong(41, _tmpUser.getVideoCount());
          stmt.bindLong(42, _tmpUser.getFollowers());
          stmt.bindLong(43, _tmpUser.getFollowing());
          stmt.bindLong(44, _tmpUser.getFollowState());
          final Long _tmp_3;
          _tmp_3 = __dateConverter.fromTimestamp(_tmpUser.getCreatedAt());
          if (_tmp_3 == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindLong(45, _tmp_3);
          }
        } else {
          // These eleven NULLs overwrite whatever uploader the row had before.
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
        }
        // Slot 46 is the WHERE id; it must stay last because the SET list uses slots 1 to 45.
        stmt.bindLong(46, value.getId());
      }
    };
    // Shared statements are compiled once and reused; acquire hands out the compiled statement and
    // release returns it so the next call can reuse it.
    this.__preparedStmtOfRemoveRecordsByTabName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold, so rows of the same uploader in other tabs, or other
        // uploaders in this tab, stay.
        final String _query = "DELETE FROM square_video_info WHERE Uploader_SharkID = ? AND tabName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveByTabName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A NULL tab name never equals anything in SQL, so binding null here deletes no rows.
        final String _query = "DELETE FROM square_video_info WHERE tabName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveByVideoId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches every tab, so one videoID held in several tabs loses all its rows at once.
        final String _query = "DELETE FROM square_video_info WHERE videoID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of the table is removed.
        final String _query = "DELETE FROM square_video_info";
        return _query;
      }
    };
  }

  // Inserts all given entities in one transaction and returns their row ids in argument order;
  // passing two entities yields a Long array of length two.
  @Override
  public Long[] insertSquareInfo(final SquareVideoRamEntity... data) {
    // The transaction makes the batch all-or-nothing: if any insert throws, endTransaction runs
    // without success and every row of this call is rolled back.
    __db.beginTransaction();
    try {
      // The returned array is boxed Longs, one per entity, each the rowid SQLite reports for that
      // insert.
      Long[] _result = __insertionAdapterOfSquareVideoRamEntity.insertAndReturnIdsArrayBox(data);
      // Must come before the return and inside the try; if skipped, endTransaction in the finally
      // block rolls back instead of committing.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each entity's row by id inside one transaction; the row count reported by
  // handleMultiple is dropped, so callers cannot tell whether anything matched.
  @Override
  public void removeRecordsByTabName(final SquareVideoRamEntity... data) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSquareVideoRamEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the total number of rows changed; three entities of which one has an id not in the
  // table give 2.
  @Override
  public int updateSquareInfo(final SquareVideoRamEntity... data) {
    __db.beginTransaction();
    try {
      // The running total starts at zero, so an empty argument array returns 0 after an empty
      // commit.
      int _total = 0;
      _total += __updateAdapterOfSquareVideoRamEntity.handleMultiple(data);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default body with this DAO as receiver, so the reads and writes it makes
  // through this object share one transaction that rolls back if it throws.
  @Override
  public List<SquareVideoRamEntity> querySquareInfo(final long videoId, final String tabName) {
    __db.beginTransaction();
    try {
      // The default method lives on the interface's DefaultImpls holder and receives this instance
      // explicitly as its first argument.
      List<SquareVideoRamEntity> _result = SquareRamDao.DefaultImpls.querySquareInfo(this, videoId, tabName);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same wrapping as above: the interface default decides which rows change and its count is
  // returned only after the transaction is marked successful.
  @Override
  public int updateAllByVideoId(final SquareVideoRamEntity square) {
    __db.beginTransaction();
    try {
      int _result = SquareRamDao.DefaultImpls.updateAllByVideoId(this, square);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The default body receives the tab name, direction and entities unchanged; whatever it writes
  // commits together or not at all.
  @Override
  public int insertSquareInfoByDirection(final String tabName, final int direction,
      final SquareVideoRamEntity... data) {
    __db.beginTransaction();
    try {
      // The result is captured before setTransactionSuccessful so that an exception in the default
      // body skips the commit and propagates.
      int _result = SquareRamDao.DefaultImpls.insertSquareInfoByDirection(this, tabName, direction, data);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the default body that applies the given action to matching records, so every change it
  // makes for this videoID and tab commits as one unit.
  @Override
  public void updateSquareByAction(final long videoId, final String tabName,
      final Function1<? super SquareVideoRamEntity, Unit> action) {
    __db.beginTransaction();
    try {
      SquareRamDao.DefaultImpls.updateSquareByAction(this, videoId, tabName, action);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Tab-wide variant of the action update; the same transaction wrapping applies, so a failure
  // partway through undoes the whole pass over the tab.
  @Override
  public void updateSquareByAction(final String tabName,
      final Function1<? super SquareVideoRamEntity, Unit> action) {
    __db.beginTransaction();
    try {
      SquareRamDao.DefaultImpls.updateSquareByAction(this, tabName, action);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes one uploader's rows from one tab; null for either argument binds NULL, which matches
  // no row.
  @Override
  public void removeRecordsByTabName(final String sharkId, final String tabName) {
    // The statement is acquired before the transaction starts and released in the finally block
    // after endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveRecordsByTabName.acquire();
    __db.beginTransaction();
    try {
      // Placeholders are 1-based; slot 1 is the SharkID and slot 2 the tab name, in the order they
      // appear in the SQL.
      int _argIndex = 1;
      if (sharkId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, sharkId);
      }
      _argIndex = 2;
      if (tabName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, tabName);
      }
      // executeUpdateDelete reports the number of deleted rows, but this method returns void and
      // discards it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction keeps the statement out of the pool until its work is
      // committed or rolled back.
      __preparedStmtOfRemoveRecordsByTabName.release(_stmt);
    }
  }

  // Removes all rows of one tab; a null tab name removes nothing because NULL never compares
  // equal.
  @Override
  public void removeByTabName(final String tabName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveByTabName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (tabName == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, tabName);
      }
      // Runs inside the transaction so the delete is committed only when setTransactionSuccessful
      // is reached.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returning the statement in finally lets a later removeByTabName reuse the compiled SQL
      // even after a failure.
      __preparedStmtOfRemoveByTabName.release(_stmt);
    }
  }

  // Deletes every row whose videoID equals vid, in any tab; a vid with no rows deletes nothing and
  // still commits.
  @Override
  public void removeByVideoId(final long vid) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveByVideoId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The id is a primitive long, so no null branch is needed here.
      _stmt.bindLong(_argIndex, vid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveByVideoId.release(_stmt);
    }
  }

  // Empties the table and returns how many rows were deleted; an already empty table returns 0.
  @Override
  public int removeAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      // The count comes from the delete itself and is returned only after the transaction is
      // marked successful.
      int _total = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  // Returns the ids of one tab's rows, newest index first, as an array sized to the cursor's row
  // count.
  @Override
  public Integer[] queryAllId(final String tabName) {
    final String _sql = "SELECT id FROM square_video_info WHERE tabName = ? ORDER BY `index` DESC";
    // The second argument is the number of placeholders; the query object comes from a pool and is
    // returned by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tabName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabName);
    }
    // Runs outside any transaction, so it sees the table as committed at the time of the call.
    final Cursor _cursor = __db.query(_statement);
    try {
      // getCount sizes the array up front, so each moveToNext fills the next slot without growing
      // anything.
      final Integer[] _result = new Integer[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final Integer _item;
        // Column 0 is the only selected column; a NULL id is kept as a null element instead of
        // becoming 0 through getInt.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, on both normal return
      // and exception.
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the newest 50 rows of a tab as a list, then a fresh list each time the table changes.
  @Override
  public Flowable<List<SquareVideoRamEntity>> querySquareInfoByTabNameRx(final String tabName) {
    // DESC on index puts the highest index first, and LIMIT 50 caps each emitted list; a tab with
    // 80 rows yields its 50 highest-index rows.
    final String _sql = "SELECT * FROM square_video_info WHERE tabName = ? ORDER BY `index` DESC LIMIT 50";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tabName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabName);
    }
    // Observing square_video_info means any committed write to that table, in any tab, re-runs the
    // callable below and emits a new list.
    return RxRoom.createFlowable(__db, new String[]{"square_video_info"}, new Callable<List<SquareVideoRamEntity>>() {
      @Override
      public List<SquareVideoRamEntity> call() throws Exception {
        // The same bound query object is reused on every re-run, which is why it cannot be
        // released once the first call returns.
        final Cursor _cursor = __db.query(_statement);
        try {
          // getColumnIndexOrThrow fails at once if a column is missing from SELECT *, before any
          // row is read, so a schema mismatch surfaces as an exception rather than wrong values.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
          final int _cursorIndexOfTabName = _cursor.getColumnIndexOrThrow("tabName");
          final int _cursorIndexOfAPM = _cursor.getColumnIndexOrThrow("APM");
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
          final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("Size");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
          final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("SubTitle");
          final int _cursorIndexOfTimeLength = _cursor.getColumnIndexOrThrow("TimeLength");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
          final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoID");
          final int _cursorIndexOfVideoKey = _cursor.getColumnIndexOrThrow("VideoKey");
          final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("VideoType");
          final int _cursorIndexOfVideoKeyWithBgm = _cursor.getColumnIndexOrThrow("VideoKeyWithBgm");
          final int _cursorIndexOfVideoMd5 = _cursor.getColumnIndexOrThrow("VideoMd5");
          final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("VideoTime");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("Uploader_id");
          final int _cursorIndexOfSharkId = _cursor.getColumnIndexOrThrow("Uploader_SharkID");
          final int _cursorIndexOfUnionId = _cursor.getColumnIndexOrThrow("Uploader_UnionId");
          final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("Uploader_NickName");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("Uploader_Avatar");
          final int _cursorIndexOfUserLikeNum = _cursor.getColumnIndexOrThrow("Uploader_PraiseNum");
          final int _cursorIndexOfVideoCount = _cursor.getColumnIndexOrThrow("Uploader_VideoCount");
          final int _cursorIndexOfFollowers = _cursor.getColumnIndexOrThrow("Uploader_Followers");
          final int _cursorIndexOfFollowing = _cursor.getColumnIndexOrThrow("Uploader_Following");
          final int _cursorIndexOfFollowState = _cursor.getColumnIndexOrThrow("Uploader_FollowState");
          final int _cursorIndexOfUserCreatedAt = _cursor.getColumnIndexOrThrow("Uploader_CreatedAt");
          // The list is pre-sized to the row count, at most 50 here because of the LIMIT.
          final List<SquareVideoRamEntity> _result = new ArrayList<SquareVideoRamEntity>(_cursor.getCount());
          // Each pass builds one entity; rows arrive in the query's index order, which the list
          // keeps.
          while(_cursor.moveToNext()) {
            final UploaderRamEntity _tmpUser;
            // The embedded uploader stays null only when all of its columns are null.
            if (! (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSharkId) && _cursor.isNull(_cursorIndexOfUnionId) && _cursor.isNull(_cursorIndexOfNickName) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfUserLikeNum) && _cursor.isNull(_cursorIndexOfVideoCount) && _cursor.isNull(_cursorIndexOfFollowers) && _cursor.isNull(_cursorIndexOfFollowing) && _cursor.isNull(_cursorIndexOfFollowState) && _cursor.isNull(_cursorIndexOfUserCreatedAt))) {
              // Reached when at least one uploader column is non-null; since writes always bind
              // Uploader_id for a present uploader, any stored uploader comes back as an object.
              _tmpUser = new UploaderRamEntity();
              // On an Android cursor getLong and getInt return 0 for a NULL cell and getString
              // returns null, so partly null uploader columns read as 0 or null.
              _tmpUser.setId(_cursor.getLong(_cursorIndexOfUserId));
              _tmpUser.setSharkId(_cursor.getString(_cursorIndexOfSharkId));
              _tmpUser.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
              _tmpUser.setNickName(_cursor.getString(_cursorIndexOfNickName));
              _tmpUser.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
              _tmpUser.setLikeNum(_cursor.getLong(_cursorIndexOfUserLikeNum));
              _tmpUser.setVideoCount(_cursor.getInt(_cursorIndexOfVideoCount));
              _tmpUser.setFollowers(_cursor.getLong(_cursorIndexOfFollowers));
              _tmpUser.setFollowing(_cursor.getLong(_cursorIndexOfFollowing));
              _tmpUser.setFollowState(_cursor.getInt(_cursorIndexOfFollowState));
              final Long _tmp;
              // The isNull check keeps a NULL date as null; getLong alone would turn it into 0 and
              // hand the converter a zero instead of null.
              if (_cursor.isNull(_cursorIndexOfUserCreatedAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfUserCreatedAt);
              }
              _tmpUser.setCreatedAt(__dateConverter.toTimestamp(_tmp));
            } else {
              _tmpUser = null;
            }
            final SquareVideoRamEntity _item;
            // A new entity is created per row, so each emitted list holds fresh objects and
            // earlier emissions are not mutated by later ones.
            _item = new SquareVideoRamEntity();
            final int _tmpId;
            // id and index are read with getInt into int locals, matching the int setters; other
            // counters such as CommentNum use getLong.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item.setIndex(_tmpIndex);
            final String _tmpTabName;
            _tmpTabName = _cursor.getString(_cursorIndexOfTabName);
            _item.setTabName(_tmpTabName);
            final int _tmpAPM;
            _tmpAPM = _cursor.getInt(_cursorIndexOfAPM);
            _item.setAPM(_tmpAPM);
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
            // Same null guard as for the uploader date: a NULL CreatedAt reaches the converter as
            // null, not as 0.
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmpCreatedAt;
            _tmpCreatedAt = __dateConverter.toTimestamp(_tmp_1);
            _item.setCreatedAt(_tmpCreatedAt);
            final double _tmpDelay;
            _tmpDelay = _cursor.getDouble(_cursorIndexOfDelay);
            _item.setDelay(_tmpDelay);
            final String _tmpDelayPoints;
            _tmpDelayPoints = _cursor.getString(_cursorIndexOfDelayPoints);
            _item.setDelayPoints(_tmpDelayPoints);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final double _tmpFrameRate;
            _tmpFrameRate = _cursor.getDouble(_cursorIndexOfFrameRate);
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
            // Any non-zero stored value counts as true, so a 1 written by the adapters reads back
            // as true and 0 as false.
            _tmpIsOpenShare = _tmp_2 != 0;
            _item.setOpenShare(_tmpIsOpenShare);
            final boolean _tmpIsLiked;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsLiked);
            // The liked flag comes from the IsPraised column, the same column the adapters write
            // isLiked into.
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
            final int _tmpVideoType;
            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
            _item.setVideoType(_tmpVideoType);
            final String _tmpVideoKeyWithBgm;
            _tmpVideoKeyWithBgm = _cursor.getString(_cursorIndexOfVideoKeyWithBgm);
            _item.setVideoKeyWithBgm(_tmpVideoKeyWithBgm);
            final String _tmpVideoMd5;
            _tmpVideoMd5 = _cursor.getString(_cursorIndexOfVideoMd5);
            _item.setVideoMd5(_tmpVideoMd5);
            final long _tmpVideoTime;
            _tmpVideoTime = _cursor.getLong(_cursorIndexOfVideoTime);
            _item.setVideoTime(_tmpVideoTime);
            // The uploader built at the top of the loop, or null, is attached last; building it
            // first lets the null test run before the video fields are read.
            _item.setUser(_tmpUser);
            _result.add(_item);
          }
          // An empty tab yields an empty list rather than null, so the Flowable still emits.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The Flowable may re-run the query for as long as it is observed, so the pooled query
      // object is returned only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the single newest row for a videoID across all tabs, and re-emits when the table
  // changes.
  @Override
  public Flowable<SquareVideoRamEntity> querySquareInfoByVideoIdRx(final long vid) {
    // With ORDER BY index DESC and LIMIT 1, a videoID stored in two tabs with indexes 5 and 9
    // yields the row with index 9.
    final String _sql = "SELECT * FROM square_video_info WHERE videoID = ? ORDER BY `index` DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vid);
    // The Flowable watches the whole table, so writes to unrelated rows also re-run this query and
    // may emit an equal entity again.
    return RxRoom.createFlowable(__db, new String[]{"square_video_info"}, new Callable<SquareVideoRamEntity>() {
      @Override
      public SquareVideoRamEntity call() throws Exception {
        // The cursor is opened anew for each re-run and closed in the finally block below.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
          final int _cursorIndexOfTabName = _cursor.getColumnIndexOrThrow("tabName");
          final int _cursorIndexOfAPM = _cursor.getColumnIndexOrThrow("APM");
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
          final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("Size");
          final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
          final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("SubTitle");
          final int _cursorIndexOfTimeLength = _cursor.getColumnIndexOrThrow("TimeLength");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
          final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
          final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoID");
          final int _cursorIndexOfVideoKey = _cursor.getColumnIndexOrThrow("VideoKey");
          final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("VideoType");
          final int _cursorIndexOfVideoKeyWithBgm = _cursor.getColumnIndexOrThrow("VideoKeyWithBgm");
          final int _cursorIndexOfVideoMd5 = _cursor.getColumnIndexOrThrow("VideoMd5");
          final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("VideoTime");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("Uploader_id");
          final int _cursorIndexOfSharkId = _cursor.getColumnIndexOrThrow("Uploader_SharkID");
          final int _cursorIndexOfUnionId = _cursor.getColumnIndexOrThrow("Uploader_UnionId");
          final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("Uploader_NickName");
          final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("Uploader_Avatar");
          final int _cursorIndexOfUserLikeNum = _cursor.getColumnIndexOrThrow("Uploader_PraiseNum");
          final int _cursorIndexOfVideoCount = _cursor.getColumnIndexOrThrow("Uploader_VideoCount");
          final int _cursorIndexOfFollowers = _cursor.getColumnIndexOrThrow("Uploader_Followers");
          final int _cursorIndexOfFollowing = _cursor.getColumnIndexOrThrow("Uploader_Following");
          final int _cursorIndexOfFollowState = _cursor.getColumnIndexOrThrow("Uploader_FollowState");
          final int _cursorIndexOfUserCreatedAt = _cursor.getColumnIndexOrThrow("Uploader_CreatedAt");
          // Declared final without a value so that both branches, row found or not, must assign it
          // exactly once.
          final SquareVideoRamEntity _result;
          // moveToFirst is false when no row has this videoID; that case leaves the result null.
          if(_cursor.moveToFirst()) {
            final UploaderRamEntity _tmpUser;
            // The embedded uploader stays null only when all of its columns are null.
            if (! (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSharkId) && _cursor.isNull(_cursorIndexOfUnionId) && _cursor.isNull(_cursorIndexOfNickName) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfUserLikeNum) && _cursor.isNull(_cursorIndexOfVideoCount) && _cursor.isNull(_cursorIndexOfFollowers) && _cursor.isNull(_cursorIndexOfFollowing) && _cursor.isNull(_cursorIndexOfFollowState) && _cursor.isNull(_cursorIndexOfUserCreatedAt))) {
              _tmpUser = new UploaderRamEntity();
              _tmpUser.setId(_cursor.getLong(_cursorIndexOfUserId));
              _tmpUser.setSharkId(_cursor.getString(_cursorIndexOfSharkId));
              _tmpUser.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
              _tmpUser.setNickName(_cursor.getString(_cursorIndexOfNickName));
              _tmpUser.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
              _tmpUser.setLikeNum(_cursor.getLong(_cursorIndexOfUserLikeNum));
              _tmpUser.setVideoCount(_cursor.getInt(_cursorIndexOfVideoCount));
              _tmpUser.setFollowers(_cursor.getLong(_cursorIndexOfFollowers));
              _tmpUser.setFollowing(_cursor.getLong(_cursorIndexOfFollowing));
              _tmpUser.setFollowState(_cursor.getInt(_cursorIndexOfFollowState));
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfUserCreatedAt)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfUserCreatedAt);
              }
              _tmpUser.setCreatedAt(__dateConverter.toTimestamp(_tmp));
            } else {
              _tmpUser = null;
            }
            // Only built when a row exists; its fields are filled in the same order as in the list
            // queries.
            _result = new SquareVideoRamEntity();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _result.setIndex(_tmpIndex);
            final String _tmpTabName;
            _tmpTabName = _cursor.getString(_cursorIndexOfTabName);
            _result.setTabName(_tmpTabName);
            final int _tmpAPM;
            _tmpAPM = _cursor.getInt(_cursorIndexOfAPM);
            _result.setAPM(_tmpAPM);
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
            final Date _tmpCreatedAt;
            _tmpCreatedAt = __dateConverter.toTimestamp(_tmp_1);
            _result.setCreatedAt(_tmpCreatedAt);
            final double _tmpDelay;
            _tmpDelay = _cursor.getDouble(_cursorIndexOfDelay);
            _result.setDelay(_tmpDelay);
            final String _tmpDelayPoints;
            _tmpDelayPoints = _cursor.getString(_cursorIndexOfDelayPoints);
            _result.setDelayPoints(_tmpDelayPoints);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final double _tmpFrameRate;
            _tmpFrameRate = _cursor.getDouble(_cursorIndexOfFrameRate);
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
            final int _tmpVideoType;
            _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
            _result.setVideoType(_tmpVideoType);
            final String _tmpVideoKeyWithBgm;
            _tmpVideoKeyWithBgm = _cursor.getString(_cursorIndexOfVideoKeyWithBgm);
            _result.setVideoKeyWithBgm(_tmpVideoKeyWithBgm);
            final String _tmpVideoMd5;
            _tmpVideoMd5 = _cursor.getString(_cursorIndexOfVideoMd5);
            _result.setVideoMd5(_tmpVideoMd5);
            final long _tmpVideoTime;
            _tmpVideoTime = _cursor.getLong(_cursorIndexOfVideoTime);
            _result.setVideoTime(_tmpVideoTime);
            // The uploader is attached after the video fields, either the object built above or
            // null when all its columns were NULL.
            _result.setUser(_tmpUser);
          } else {
            // A missing row yields null; RxJava 2 cannot emit null, so the Flowable emits nothing
            // for that run instead of an entity.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the callable is collected, for the same reason as in the tab query:
      // each table change reuses the bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the lowest index in a tab; rows with index 4, 9 and 12 give 4.
  @Override
  public int queryOldestIndex(final String tabName) {
    // Ascending order with LIMIT 1 picks the smallest index; ties pick one of the tied rows.
    final String _sql = "SELECT `index` FROM square_video_info WHERE tabName = ? ORDER BY `index` LIMIT 1";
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
      // Reads column 0, the index, from the single row if there is one.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // An empty tab, or a null tab name, returns 0, which is the same value as a stored index
        // of 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the highest index in a tab, or 0 when the tab has no rows; rows with index 4, 9 and 12
  // give 12.
  @Override
  public int queryNewestIndex(final String tabName) {
    final String _sql = "SELECT `index` FROM square_video_info WHERE tabName = ? ORDER BY `index` DESC LIMIT 1";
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
      // getInt on column 0 reads the index of the first and only row returned.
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

  // Returns the videoID of the row with the lowest index in a tab, or 0 when there is none.
  @Override
  public long queryOldestVideoId(final String tabName) {
    // Sorting is by index, not by videoID: rows (index 3, videoID 900) and (index 7, videoID 100)
    // give 900.
    final String _sql = "SELECT videoID FROM square_video_info WHERE tabName = ? ORDER BY `index` LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tabName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // 0L doubles as the empty-tab result, so callers cannot tell it apart from a stored
        // videoID of 0.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the videoID of the highest-index row in a tab; for the rows above it gives 100, and 0
  // when the tab is empty.
  @Override
  public long queryNewestVideoId(final String tabName) {
    final String _sql = "SELECT videoID FROM square_video_info WHERE tabName = ? ORDER BY `index` DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tabName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      // Only the first row matters because LIMIT 1 returns at most one.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every row of one tab with this videoID, highest index first; a null tab name returns an
  // empty list.
  @Override
  public List<SquareVideoRamEntity> querySquareInfoByVideoId(final long vid, final String tabName) {
    final String _sql = "SELECT * FROM square_video_info WHERE videoID = ? AND tabName = ? ORDER BY `index` DESC";
    // Two placeholders: slot 1 takes the videoID and slot 2 the tab name, matching their order in
    // the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vid);
    _argIndex = 2;
    if (tabName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tabName);
    }
    // Plain synchronous read with no transaction; the cursor and the pooled query are both
    // released in the finally block.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once per call, then reused for every row.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfTabName = _cursor.getColumnIndexOrThrow("tabName");
      final int _cursorIndexOfAPM = _cursor.getColumnIndexOrThrow("APM");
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
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("Size");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("SubTitle");
      final int _cursorIndexOfTimeLength = _cursor.getColumnIndexOrThrow("TimeLength");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoID");
      final int _cursorIndexOfVideoKey = _cursor.getColumnIndexOrThrow("VideoKey");
      final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("VideoType");
      final int _cursorIndexOfVideoKeyWithBgm = _cursor.getColumnIndexOrThrow("VideoKeyWithBgm");
      final int _cursorIndexOfVideoMd5 = _cursor.getColumnIndexOrThrow("VideoMd5");
      final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("VideoTime");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("Uploader_id");
      final int _cursorIndexOfSharkId = _cursor.getColumnIndexOrThrow("Uploader_SharkID");
      final int _cursorIndexOfUnionId = _cursor.getColumnIndexOrThrow("Uploader_UnionId");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("Uploader_NickName");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("Uploader_Avatar");
      final int _cursorIndexOfUserLikeNum = _cursor.getColumnIndexOrThrow("Uploader_PraiseNum");
      final int _cursorIndexOfVideoCount = _cursor.getColumnIndexOrThrow("Uploader_VideoCount");
      final int _cursorIndexOfFollowers = _cursor.getColumnIndexOrThrow("Uploader_Followers");
      final int _cursorIndexOfFollowing = _cursor.getColumnIndexOrThrow("Uploader_Following");
      final int _cursorIndexOfFollowState = _cursor.getColumnIndexOrThrow("Uploader_FollowState");
      final int _cursorIndexOfUserCreatedAt = _cursor.getColumnIndexOrThrow("Uploader_CreatedAt");
      // Pre-sized to the row count; an unmatched videoID produces an empty list.
      final List<SquareVideoRamEntity> _result = new ArrayList<SquareVideoRamEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploaderRamEntity _tmpUser;
        // The embedded uploader stays null only when all of its columns are null.
        if (! (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSharkId) && _cursor.isNull(_cursorIndexOfUnionId) && _cursor.isNull(_cursorIndexOfNickName) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfUserLikeNum) && _cursor.isNull(_cursorIndexOfVideoCount) && _cursor.isNull(_cursorIndexOfFollowers) && _cursor.isNull(_cursorIndexOfFollowing) && _cursor.isNull(_cursorIndexOfFollowState) && _cursor.isNull(_cursorIndexOfUserCreatedAt))) {
          // Built only when at least one Uploader_ column is non-null; otherwise the user stays
          // null.
          _tmpUser = new UploaderRamEntity();
          _tmpUser.setId(_cursor.getLong(_cursorIndexOfUserId));
          _tmpUser.setSharkId(_cursor.getString(_cursorIndexOfSharkId));
          _tmpUser.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
          _tmpUser.setNickName(_cursor.getString(_cursorIndexOfNickName));
          _tmpUser.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
          _tmpUser.setLikeNum(_cursor.getLong(_cursorIndexOfUserLikeNum));
          _tmpUser.setVideoCount(_cursor.getInt(_cursorIndexOfVideoCount));
          _tmpUser.setFollowers(_cursor.getLong(_cursorIndexOfFollowers));
          _tmpUser.setFollowing(_cursor.getLong(_cursorIndexOfFollowing));
          _tmpUser.setFollowState(_cursor.getInt(_cursorIndexOfFollowState));
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfUserCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfUserCreatedAt);
          }
          // The uploader's created-at keeps NULL as null through the isNull guard above before
          // conversion.
          _tmpUser.setCreatedAt(__dateConverter.toTimestamp(_tmp));
        } else {
          _tmpUser = null;
        }
        final SquareVideoRamEntity _item;
        _item = new SquareVideoRamEntity();
        final int _tmpId;
        // id is read into an int here as in the other row readers.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final String _tmpTabName;
        _tmpTabName = _cursor.getString(_cursorIndexOfTabName);
        _item.setTabName(_tmpTabName);
        final int _tmpAPM;
        _tmpAPM = _cursor.getInt(_cursorIndexOfAPM);
        _item.setAPM(_tmpAPM);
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
        // A NULL CreatedAt stays null rather than becoming 0.
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        final Date _tmpCreatedAt;
        _tmpCreatedAt = __dateConverter.toTimestamp(_tmp_1);
        _item.setCreatedAt(_tmpCreatedAt);
        final double _tmpDelay;
        _tmpDelay = _cursor.getDouble(_cursorIndexOfDelay);
        _item.setDelay(_tmpDelay);
        final String _tmpDelayPoints;
        _tmpDelayPoints = _cursor.getString(_cursorIndexOfDelayPoints);
        _item.setDelayPoints(_tmpDelayPoints);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final double _tmpFrameRate;
        _tmpFrameRate = _cursor.getDouble(_cursorIndexOfFrameRate);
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
        // Any non-zero IsOpenShare value maps to true.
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
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        final String _tmpVideoKeyWithBgm;
        _tmpVideoKeyWithBgm = _cursor.getString(_cursorIndexOfVideoKeyWithBgm);
        _item.setVideoKeyWithBgm(_tmpVideoKeyWithBgm);
        final String _tmpVideoMd5;
        _tmpVideoMd5 = _cursor.getString(_cursorIndexOfVideoMd5);
        _item.setVideoMd5(_tmpVideoMd5);
        final long _tmpVideoTime;
        _tmpVideoTime = _cursor.getLong(_cursorIndexOfVideoTime);
        _item.setVideoTime(_tmpVideoTime);
        // Attaching the uploader last keeps the same field order as every other row reader in this
        // class.
        _item.setUser(_tmpUser);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query object in finally frees both even when a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every row with this videoID across all tabs, highest index first; a videoID kept in
  // three tabs yields three entities.
  @Override
  public List<SquareVideoRamEntity> querySquareInfoByVideoId(final long vid) {
    // Without a tabName condition this is the all-tab counterpart of the two-argument overload
    // above.
    final String _sql = "SELECT * FROM square_video_info WHERE videoID = ? ORDER BY `index` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vid);
    // Runs without a transaction; rows committed by other writers before this call are visible.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfTabName = _cursor.getColumnIndexOrThrow("tabName");
      final int _cursorIndexOfAPM = _cursor.getColumnIndexOrThrow("APM");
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
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("Size");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("SubTitle");
      final int _cursorIndexOfTimeLength = _cursor.getColumnIndexOrThrow("TimeLength");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoID");
      final int _cursorIndexOfVideoKey = _cursor.getColumnIndexOrThrow("VideoKey");
      final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("VideoType");
      final int _cursorIndexOfVideoKeyWithBgm = _cursor.getColumnIndexOrThrow("VideoKeyWithBgm");
      final int _cursorIndexOfVideoMd5 = _cursor.getColumnIndexOrThrow("VideoMd5");
      final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("VideoTime");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("Uploader_id");
      final int _cursorIndexOfSharkId = _cursor.getColumnIndexOrThrow("Uploader_SharkID");
      final int _cursorIndexOfUnionId = _cursor.getColumnIndexOrThrow("Uploader_UnionId");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("Uploader_NickName");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("Uploader_Avatar");
      final int _cursorIndexOfUserLikeNum = _cursor.getColumnIndexOrThrow("Uploader_PraiseNum");
      final int _cursorIndexOfVideoCount = _cursor.getColumnIndexOrThrow("Uploader_VideoCount");
      final int _cursorIndexOfFollowers = _cursor.getColumnIndexOrThrow("Uploader_Followers");
      final int _cursorIndexOfFollowing = _cursor.getColumnIndexOrThrow("Uploader_Following");
      final int _cursorIndexOfFollowState = _cursor.getColumnIndexOrThrow("Uploader_FollowState");
      final int _cursorIndexOfUserCreatedAt = _cursor.getColumnIndexOrThrow("Uploader_CreatedAt");
      // Empty when no row carries the videoID, never null.
      final List<SquareVideoRamEntity> _result = new ArrayList<SquareVideoRamEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploaderRamEntity _tmpUser;
        // The embedded uploader stays null only when all of its columns are null.
        if (! (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSharkId) && _cursor.isNull(_cursorIndexOfUnionId) && _cursor.isNull(_cursorIndexOfNickName) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfUserLikeNum) && _cursor.isNull(_cursorIndexOfVideoCount) && _cursor.isNull(_cursorIndexOfFollowers) && _cursor.isNull(_cursorIndexOfFollowing) && _cursor.isNull(_cursorIndexOfFollowState) && _cursor.isNull(_cursorIndexOfUserCreatedAt))) {
          // Reached only if some uploader column holds a value; an uploader-less row keeps user
          // null.
          _tmpUser = new UploaderRamEntity();
          _tmpUser.setId(_cursor.getLong(_cursorIndexOfUserId));
          _tmpUser.setSharkId(_cursor.getString(_cursorIndexOfSharkId));
          _tmpUser.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
          _tmpUser.setNickName(_cursor.getString(_cursorIndexOfNickName));
          _tmpUser.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
          _tmpUser.setLikeNum(_cursor.getLong(_cursorIndexOfUserLikeNum));
          _tmpUser.setVideoCount(_cursor.getInt(_cursorIndexOfVideoCount));
          _tmpUser.setFollowers(_cursor.getLong(_cursorIndexOfFollowers));
          _tmpUser.setFollowing(_cursor.getLong(_cursorIndexOfFollowing));
          _tmpUser.setFollowState(_cursor.getInt(_cursorIndexOfFollowState));
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfUserCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfUserCreatedAt);
          }
          _tmpUser.setCreatedAt(__dateConverter.toTimestamp(_tmp));
        } else {
          _tmpUser = null;
        }
        final SquareVideoRamEntity _item;
        _item = new SquareVideoRamEntity();
        final int _tmpId;
        // getInt for id and index, getLong for counters such as CommentNum and PlayNum, getDouble
        // for Delay and FrameRate, as in the other readers.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final String _tmpTabName;
        _tmpTabName = _cursor.getString(_cursorIndexOfTabName);
        _item.setTabName(_tmpTabName);
        final int _tmpAPM;
        _tmpAPM = _cursor.getInt(_cursorIndexOfAPM);
        _item.setAPM(_tmpAPM);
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
        // NULL created-at dates survive as null because of the isNull guard before getLong.
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        final Date _tmpCreatedAt;
        _tmpCreatedAt = __dateConverter.toTimestamp(_tmp_1);
        _item.setCreatedAt(_tmpCreatedAt);
        final double _tmpDelay;
        _tmpDelay = _cursor.getDouble(_cursorIndexOfDelay);
        _item.setDelay(_tmpDelay);
        final String _tmpDelayPoints;
        _tmpDelayPoints = _cursor.getString(_cursorIndexOfDelayPoints);
        _item.setDelayPoints(_tmpDelayPoints);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final double _tmpFrameRate;
        _tmpFrameRate = _cursor.getDouble(_cursorIndexOfFrameRate);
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
        // IsPraised is read into the liked flag, so the write and read side agree on this column.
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
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        final String _tmpVideoKeyWithBgm;
        _tmpVideoKeyWithBgm = _cursor.getString(_cursorIndexOfVideoKeyWithBgm);
        _item.setVideoKeyWithBgm(_tmpVideoKeyWithBgm);
        final String _tmpVideoMd5;
        _tmpVideoMd5 = _cursor.getString(_cursorIndexOfVideoMd5);
        _item.setVideoMd5(_tmpVideoMd5);
        final long _tmpVideoTime;
        _tmpVideoTime = _cursor.getLong(_cursorIndexOfVideoTime);
        _item.setVideoTime(_tmpVideoTime);
        // The uploader prepared at the top of the loop is attached here.
        _item.setUser(_tmpUser);
        _result.add(_item);
      }
      // Rows keep the index order given by the query's ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every row whose uploader SharkID matches, in any tab; a null sharkId matches no row
  // because NULL never compares equal.
  @Override
  public List<SquareVideoRamEntity> queryInfoBySharkId(final String sharkId) {
    // There is no ORDER BY, so the order of the returned rows is not fixed by this query.
    final String _sql = "SELECT * FROM square_video_info WHERE Uploader_SharkID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sharkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sharkId);
    }
    // The cursor holds rows from all tabs; each returned entity keeps its own tabName.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIndex = _cursor.getColumnIndexOrThrow("index");
      final int _cursorIndexOfTabName = _cursor.getColumnIndexOrThrow("tabName");
      final int _cursorIndexOfAPM = _cursor.getColumnIndexOrThrow("APM");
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
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("Size");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("Status");
      final int _cursorIndexOfSubTitle = _cursor.getColumnIndexOrThrow("SubTitle");
      final int _cursorIndexOfTimeLength = _cursor.getColumnIndexOrThrow("TimeLength");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoID");
      final int _cursorIndexOfVideoKey = _cursor.getColumnIndexOrThrow("VideoKey");
      final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("VideoType");
      final int _cursorIndexOfVideoKeyWithBgm = _cursor.getColumnIndexOrThrow("VideoKeyWithBgm");
      final int _cursorIndexOfVideoMd5 = _cursor.getColumnIndexOrThrow("VideoMd5");
      final int _cursorIndexOfVideoTime = _cursor.getColumnIndexOrThrow("VideoTime");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("Uploader_id");
      final int _cursorIndexOfSharkId = _cursor.getColumnIndexOrThrow("Uploader_SharkID");
      final int _cursorIndexOfUnionId = _cursor.getColumnIndexOrThrow("Uploader_UnionId");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("Uploader_NickName");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("Uploader_Avatar");
      final int _cursorIndexOfUserLikeNum = _cursor.getColumnIndexOrThrow("Uploader_PraiseNum");
      final int _cursorIndexOfVideoCount = _cursor.getColumnIndexOrThrow("Uploader_VideoCount");
      final int _cursorIndexOfFollowers = _cursor.getColumnIndexOrThrow("Uploader_Followers");
      final int _cursorIndexOfFollowing = _cursor.getColumnIndexOrThrow("Uploader_Following");
      final int _cursorIndexOfFollowState = _cursor.getColumnIndexOrThrow("Uploader_FollowState");
      final int _cursorIndexOfUserCreatedAt = _cursor.getColumnIndexOrThrow("Uploader_CreatedAt");
      // Sized to the number of matching rows; no match gives an empty list.
      final List<SquareVideoRamEntity> _result = new ArrayList<SquareVideoRamEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploaderRamEntity _tmpUser;
        // The embedded uploader stays null only when all of its columns are null.
        if (! (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfSharkId) && _cursor.isNull(_cursorIndexOfUnionId) && _cursor.isNull(_cursorIndexOfNickName) && _cursor.isNull(_cursorIndexOfAvatar) && _cursor.isNull(_cursorIndexOfUserLikeNum) && _cursor.isNull(_cursorIndexOfVideoCount) && _cursor.isNull(_cursorIndexOfFollowers) && _cursor.isNull(_cursorIndexOfFollowing) && _cursor.isNull(_cursorIndexOfFollowState) && _cursor.isNull(_cursorIndexOfUserCreatedAt))) {
          // Any row matched here has a non-null Uploader_SharkID, so the uploader is always built
          // for these rows.
          _tmpUser = new UploaderRamEntity();
          _tmpUser.setId(_cursor.getLong(_cursorIndexOfUserId));
          _tmpUser.setSharkId(_cursor.getString(_cursorIndexOfSharkId));
          _tmpUser.setUnionId(_cursor.getString(_cursorIndexOfUnionId));
          _tmpUser.setNickName(_cursor.getString(_cursorIndexOfNickName));
          _tmpUser.setAvatar(_cursor.getString(_cursorIndexOfAvatar));
          _tmpUser.setLikeNum(_cursor.getLong(_cursorIndexOfUserLikeNum));
          _tmpUser.setVideoCount(_cursor.getInt(_cursorIndexOfVideoCount));
          _tmpUser.setFollowers(_cursor.getLong(_cursorIndexOfFollowers));
          _tmpUser.setFollowing(_cursor.getLong(_cursorIndexOfFollowing));
          _tmpUser.setFollowState(_cursor.getInt(_cursorIndexOfFollowState));
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfUserCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfUserCreatedAt);
          }
          _tmpUser.setCreatedAt(__dateConverter.toTimestamp(_tmp));
        } else {
          _tmpUser = null;
        }
        final SquareVideoRamEntity _item;
        _item = new SquareVideoRamEntity();
        final int _tmpId;
        // Same column reads as the other list readers, so an entity looks identical whichever
        // query produced it.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final String _tmpTabName;
        _tmpTabName = _cursor.getString(_cursorIndexOfTabName);
        _item.setTabName(_tmpTabName);
        final int _tmpAPM;
        _tmpAPM = _cursor.getInt(_cursorIndexOfAPM);
        _item.setAPM(_tmpAPM);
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
        final Date _tmpCreatedAt;
        _tmpCreatedAt = __dateConverter.toTimestamp(_tmp_1);
        _item.setCreatedAt(_tmpCreatedAt);
        final double _tmpDelay;
        _tmpDelay = _cursor.getDouble(_cursorIndexOfDelay);
        _item.setDelay(_tmpDelay);
        final String _tmpDelayPoints;
        _tmpDelayPoints = _cursor.getString(_cursorIndexOfDelayPoints);
        _item.setDelayPoints(_tmpDelayPoints);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final double _tmpFrameRate;
        _tmpFrameRate = _cursor.getDouble(_cursorIndexOfFrameRate);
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
        // Stored 1 or 0 becomes true or false; any other non-zero value also reads as true.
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
        final int _tmpVideoType;
        _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
        _item.setVideoType(_tmpVideoType);
        final String _tmpVideoKeyWithBgm;
        _tmpVideoKeyWithBgm = _cursor.getString(_cursorIndexOfVideoKeyWithBgm);
        _item.setVideoKeyWithBgm(_tmpVideoKeyWithBgm);
        final String _tmpVideoMd5;
        _tmpVideoMd5 = _cursor.getString(_cursorIndexOfVideoMd5);
        _item.setVideoMd5(_tmpVideoMd5);
        final long _tmpVideoTime;
        _tmpVideoTime = _cursor.getLong(_cursorIndexOfVideoTime);
        _item.setVideoTime(_tmpVideoTime);
        // The uploader object is attached to its video before the entity joins the result list.
        _item.setUser(_tmpUser);
        _result.add(_item);
      }
      // The list is returned after the loop ends, before the finally block closes the cursor.
      return _result;
    } finally {
      // Cursor and pooled query are released on every path, including a failed column lookup.
      _cursor.close();
      _statement.release();
    }
  }
}
