/*
 * Maps UploaderRamEntity objects to and from rows of the uploader_info table through Room's SQLite
 * wrapper. Inserts and updates go through two adapters built once in the constructor, each with
 * its own SQL and binding of the eleven columns. Reads build entities from a cursor in
 * getBySharkId. The one date converter turns CreatedAt into a Long for writing and back for
 * reading. Every write method opens a transaction and marks it successful only after its work
 * returns, so a thrown exception rolls back every row in that call.
 */
package com.mivarex.discovery.dataengine.model.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.discovery.dataengine.model.database.TypeConverter;
import com.mivarex.discovery.dataengine.model.database.entity.UploaderRamEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("unchecked")
public final class UploaderRamDao_Impl implements UploaderRamDao {
  /**
   * Source of every transaction, query and adapter in this class; shared by all methods.
   */
  private final RoomDatabase db;

  /**
   * Compiles its INSERT once and reuses it for each entity passed to insert.
   */
  private final EntityInsertionAdapter insertionAdapterOfUploaderRamEntity;

  private final EntityDeletionOrUpdateAdapter<UploaderRamEntity> updateAdapterOfUploaderRamEntity;

  /**
   * Shared by both bind methods and by getBySharkId, so writes and reads of CreatedAt use the same
   * conversion.
   */
  private final TypeConverter.DateConverter dateConverter = new TypeConverter.DateConverter();

  public UploaderRamDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfUploaderRamEntity = new EntityInsertionAdapter<UploaderRamEntity>(db) {
      @Override
      public String createQuery() {
        // nullif writes an id of 0 as NULL while any other id is kept, e.g. 0 becomes NULL and 7
        // stays 7. OR ABORT makes a constraint conflict throw instead of replacing the row.
        return "INSERT OR ABORT INTO `uploader_info`(`id`,`SharkID`,`UnionId`,`NickName`,`Avatar`,`PraiseNum`,`VideoCount`,`Followers`,`Following`,`FollowState`,`CreatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploaderRamEntity value) {
        stmt.bindLong(1, value.getId());
        // The four text columns bind NULL for a null field, because bindString cannot take null.
        if (value.getSharkId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSharkId());
        }
        if (value.getUnionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUnionId());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
        stmt.bindLong(6, value.getLikeNum());
        stmt.bindLong(7, value.getVideoCount());
        stmt.bindLong(8, value.getFollowers());
        stmt.bindLong(9, value.getFollowing());
        stmt.bindLong(10, value.getFollowState());
        final Long _tmp;
        // A null result is bound as SQL NULL below, which getBySharkId reads back as a null Long.
        _tmp = dateConverter.fromTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
      }
    };
    this.updateAdapterOfUploaderRamEntity = new EntityDeletionOrUpdateAdapter<UploaderRamEntity>(db) {
      @Override
      public String createQuery() {
        // Sets every column, id included, then matches the row by its current id, so an entity
        // whose id has no row changes nothing.
        return "UPDATE OR ABORT `uploader_info` SET `id` = ?,`SharkID` = ?,`UnionId` = ?,`NickName` = ?,`Avatar` = ?,`PraiseNum` = ?,`VideoCount` = ?,`Followers` = ?,`Following` = ?,`FollowState` = ?,`CreatedAt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploaderRamEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getSharkId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSharkId());
        }
        if (value.getUnionId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUnionId());
        }
        if (value.getNickName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickName());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
        stmt.bindLong(6, value.getLikeNum());
        stmt.bindLong(7, value.getVideoCount());
        stmt.bindLong(8, value.getFollowers());
        stmt.bindLong(9, value.getFollowing());
        stmt.bindLong(10, value.getFollowState());
        final Long _tmp = dateConverter.fromTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        // Parameter 12 fills the WHERE clause with the same id bound to parameter 1, so the id is
        // written back unchanged.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  @Override
  public Long[] insert(final UploaderRamEntity... ramEntity) {
    db.beginTransaction();
    try {
      // Returns one boxed row id per entity, in the order given; a failure part way leaves earlier
      // rows inside the transaction, which is then rolled back.
      Long[] _result = insertionAdapterOfUploaderRamEntity.insertAndReturnIdsArrayBox(ramEntity);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int update(final UploaderRamEntity... entity) {
    db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per entity and sums the rows changed, so 3 entities
      // where one matches no row give 2.
      int _total = updateAdapterOfUploaderRamEntity.handleMultiple(entity);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateBySharkId(final String key, final Function1<? super UploaderRamEntity, Unit> operation) {
    db.beginTransaction();
    try {
      // The interface's default implementation runs inside this transaction, so every read and
      // write it makes commits together or rolls back together.
      UploaderRamDao.DefaultImpls.updateBySharkId(UploaderRamDao_Impl.this, key, operation);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<UploaderRamEntity> getBySharkId(final String sharkId) {
    final String _sql = "SELECT * FROM uploader_info WHERE SharkID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // In SQL, SharkID = NULL matches no row, so a null key returns an empty list.
    if (sharkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sharkId);
    }
    // The cursor and the pooled statement are both held until the finally block releases them,
    // whether mapping succeeds or throws.
    final Cursor _cursor = db.query(_statement);
    try {
      // Column indexes are looked up by name once, not per row; a missing column throws here
      // before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSharkId = _cursor.getColumnIndexOrThrow("SharkID");
      final int _cursorIndexOfUnionId = _cursor.getColumnIndexOrThrow("UnionId");
      final int _cursorIndexOfNickName = _cursor.getColumnIndexOrThrow("NickName");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("Avatar");
      final int _cursorIndexOfLikeNum = _cursor.getColumnIndexOrThrow("PraiseNum");
      final int _cursorIndexOfVideoCount = _cursor.getColumnIndexOrThrow("VideoCount");
      final int _cursorIndexOfFollowers = _cursor.getColumnIndexOrThrow("Followers");
      final int _cursorIndexOfFollowing = _cursor.getColumnIndexOrThrow("Following");
      final int _cursorIndexOfFollowState = _cursor.getColumnIndexOrThrow("FollowState");
      final int _cursorIndexOfCreatedAt = _cursor.getColumnIndexOrThrow("CreatedAt");
      // Sized from the row count so the list does not grow while rows are added.
      final List<UploaderRamEntity> _result = new ArrayList<UploaderRamEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploaderRamEntity _item;
        _item = new UploaderRamEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpSharkId;
        _tmpSharkId = _cursor.getString(_cursorIndexOfSharkId);
        _item.setSharkId(_tmpSharkId);
        final String _tmpUnionId;
        _tmpUnionId = _cursor.getString(_cursorIndexOfUnionId);
        _item.setUnionId(_tmpUnionId);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        _item.setNickName(_tmpNickName);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final long _tmpLikeNum;
        _tmpLikeNum = _cursor.getLong(_cursorIndexOfLikeNum);
        _item.setLikeNum(_tmpLikeNum);
        final int _tmpVideoCount;
        // VideoCount and FollowState are read as int while the other counts are read as long; a
        // NULL in any of these numeric columns comes back as 0.
        _tmpVideoCount = _cursor.getInt(_cursorIndexOfVideoCount);
        _item.setVideoCount(_tmpVideoCount);
        final long _tmpFollowers;
        _tmpFollowers = _cursor.getLong(_cursorIndexOfFollowers);
        _item.setFollowers(_tmpFollowers);
        final long _tmpFollowing;
        _tmpFollowing = _cursor.getLong(_cursorIndexOfFollowing);
        _item.setFollowing(_tmpFollowing);
        final int _tmpFollowState;
        _tmpFollowState = _cursor.getInt(_cursorIndexOfFollowState);
        _item.setFollowState(_tmpFollowState);
        final Long _tmpCreatedAt;
        // getLong would turn a NULL into 0, so NULL is checked first to keep CreatedAt null.
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _item.setCreatedAt(dateConverter.toTimestamp(_tmpCreatedAt));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement frees the query result first; release
      // returns the statement to Room's pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
