/*
 * Maps VideoCommentRamEntity objects to and from rows of the SQLite table video_comment through
 * Room, and implements the CommentRamDao contract. The constructor builds one reusable adapter or
 * shared statement per write operation, and each public method borrows one of them inside a
 * transaction that it begins, marks successful and ends itself. Reads compile a fresh
 * RoomSQLiteQuery, walk the cursor and rebuild entities field by field. Roles and CreatedAt pass
 * through the converters in both directions, and IsPraised is stored as 0/1. getInfoToRx instead
 * returns a Flowable that runs the same kind of read again whenever Room reports the table
 * changed.
 */
package com.mivarex.discovery.dataengine.model.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.discovery.dataengine.model.database.TypeConverter;
import com.mivarex.discovery.dataengine.model.database.entity.VideoCommentRamEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements every CommentRamDao query against the database passed to the constructor, holding no
 * state of its own besides the statements and converters built once per instance.
 */
@SuppressWarnings("unchecked")
public final class CommentRamDao_Impl implements CommentRamDao {
  /**
   * Database every adapter, shared statement and query in this class runs against; it also
   * supplies the begin/set-successful/end transaction calls that each method wraps around its
   * work.
   */
  private final RoomDatabase __db;

  /**
   * Reusable INSERT OR REPLACE statement; insert hands it the whole vararg array in one call.
   */
  private final EntityInsertionAdapter<VideoCommentRamEntity> __insertionAdapterOfVideoCommentRamEntity;

  /**
   * Reusable delete-by-id statement; only the entity's id is read, the other fields play no part
   * in matching.
   */
  private final EntityDeletionOrUpdateAdapter<VideoCommentRamEntity> __deletionAdapterOfVideoCommentRamEntity;

  /**
   * Reusable update statement that rewrites all fifteen columns of the row whose id matches the
   * entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<VideoCommentRamEntity> __updateAdapterOfVideoCommentRamEntity;

  /**
   * Statement that empties the whole table; it is acquired and released around each removeAll
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  /**
   * Statement that deletes every row sharing one CommentID, so several rows can go at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveByCommentId;

  /**
   * Turns the Roles list into a single column string on write and back into an ArrayList on read;
   * one instance is shared by all bind and read paths.
   */
  private final TypeConverter.ArrayListStringConverter __arrayListStringConverter = new TypeConverter.ArrayListStringConverter();

  /**
   * Turns CreatedAt between java.util.Date and a nullable Long column value; a null on either side
   * maps to NULL or null.
   */
  private final TypeConverter.DateConverter __dateConverter = new TypeConverter.DateConverter();

  /**
   * Builds all write statements up front, so each later call only binds values and executes; the
   * SQL text is fixed here, so column order in the bind methods must keep matching these strings.
   */
  public CommentRamDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding order must follow the column list of the INSERT string exactly, because placeholders
    // are filled by position from 1 to 15.
    this.__insertionAdapterOfVideoCommentRamEntity = new EntityInsertionAdapter<VideoCommentRamEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so an entity whose id was never set lets the
        // database assign one; OR REPLACE overwrites an existing row with the same key instead of
        // failing.
        return "INSERT OR REPLACE INTO `video_comment` (`id`,`index`,`Roles`,`ReviewState`,`Avatar`,`CommentID`,`Content`,`FollowState`,`Platform`,`IsPraised`,`Nickname`,`PraiseNum`,`SharkID`,`CreatedAt`,`Flag`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCommentRamEntity value) {
        // Bound as a long even when 0; the nullif in the SQL is what turns that 0 into NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIndex());
        final String _tmp;
        // The converter may return null, which is bound as SQL NULL instead of calling bindString
        // with null.
        _tmp = __arrayListStringConverter.fromArrayList(value.getRoles());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getReviewState());
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
        stmt.bindLong(6, value.getCommentId());
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        stmt.bindLong(8, value.getFollowState());
        stmt.bindLong(9, value.getPlatform());
        final int _tmp_1;
        // Booleans have no SQLite type, so isLike is written as 1 or 0 into the IsPraised column;
        // reads treat any nonzero value as true.
        _tmp_1 = value.isLike() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        if (value.getNickname() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNickname());
        }
        stmt.bindLong(12, value.getLikeNum());
        if (value.getSharkId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSharkId());
        }
        final Long _tmp_2;
        // The Date becomes a Long here; a null Date gives a null Long and the column is set to
        // NULL.
        _tmp_2 = __dateConverter.fromTimestamp(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        if (value.getFlag() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFlag());
        }
      }
    };
    // Deletion matches on id alone, so an entity whose id was never read back from the database
    // (still 0) deletes nothing.
    this.__deletionAdapterOfVideoCommentRamEntity = new EntityDeletionOrUpdateAdapter<VideoCommentRamEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `video_comment` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCommentRamEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update binds the same fifteen values as insert, plus the id a sixteenth time for the WHERE
    // clause.
    this.__updateAdapterOfVideoCommentRamEntity = new EntityDeletionOrUpdateAdapter<VideoCommentRamEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw; the caller's transaction is then ended
        // without being marked successful, so earlier rows in the same call are rolled back too.
        return "UPDATE OR ABORT `video_comment` SET `id` = ?,`index` = ?,`Roles` = ?,`ReviewState` = ?,`Avatar` = ?,`CommentID` = ?,`Content` = ?,`FollowState` = ?,`Platform` = ?,`IsPraised` = ?,`Nickname` = ?,`PraiseNum` = ?,`SharkID` = ?,`CreatedAt` = ?,`Flag` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoCommentRamEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getIndex());
        final String _tmp;
        _tmp = __arrayListStringConverter.fromArrayList(value.getRoles());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getReviewState());
        if (value.getAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAvatar());
        }
        stmt.bindLong(6, value.getCommentId());
        if (value.getContent() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContent());
        }
        stmt.bindLong(8, value.getFollowState());
        stmt.bindLong(9, value.getPlatform());
        final int _tmp_1;
        _tmp_1 = value.isLike() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        if (value.getNickname() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNickname());
        }
        stmt.bindLong(12, value.getLikeNum());
        if (value.getSharkId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSharkId());
        }
        final Long _tmp_2;
        _tmp_2 = __dateConverter.fromTimestamp(value.getCreatedAt());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        if (value.getFlag() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFlag());
        }
        // Placeholder 16 is the WHERE id; the row is found by the entity's current id, and
        // placeholder 1 writes that same id back.
        stmt.bindLong(16, value.getId());
      }
    };
    // Removes every row with no WHERE clause; the Flowable from getInfoToRx is notified because
    // the table changes.
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM video_comment";
        return _query;
      }
    };
    // CommentID is not the row key, so this can match zero, one or many rows.
    this.__preparedStmtOfRemoveByCommentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM video_comment WHERE CommentID = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts all given entities in one transaction and returns their row ids in the same order as
   * the input; a failure partway rolls back the whole batch.
   */
  @Override
  public Long[] insert(final VideoCommentRamEntity... entity) {
    // Room throws here if called from inside a coroutine-suspending transaction, where blocking
    // work on this thread is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ids come back boxed as Long objects, one per entity; with a zero id this is the newly
      // assigned row id.
      final Long[] _result = __insertionAdapterOfVideoCommentRamEntity.insertAndReturnIdsArrayBox(entity);
      // Only reached when no exception was thrown; without it endTransaction would roll the
      // inserts back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits if marked successful, otherwise rolls back; running in finally means a thrown
      // insert never leaves the transaction open.
      __db.endTransaction();
    }
  }

  /**
   * Deletes each entity by id and returns how many rows were removed in total; entities with no
   * matching row add 0.
   */
  @Override
  public int delete(final VideoCommentRamEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the delete once per entity and sums the affected-row counts, for
      // example three entities of which two exist give 2.
      _total += __deletionAdapterOfVideoCommentRamEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each entity's row by id and returns the number of rows changed; an entity with no
   * matching id adds 0 and is not inserted.
   */
  @Override
  public int update(final VideoCommentRamEntity... entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Same summing as delete: each executed UPDATE adds its affected-row count.
      _total += __updateAdapterOfVideoCommentRamEntity.handleMultiple(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's default insertByDirection logic inside one transaction, so whatever DAO
   * calls it makes commit or roll back together.
   */
  @Override
  public Long[] insertByDirection(final List<VideoCommentRamEntity> list, final int direction) {
    __db.beginTransaction();
    try {
      // The default implementation receives this instance, so its nested calls to insert and the
      // index queries go back through the methods below and join the already open transaction.
      final Long[] _result = CommentRamDao.DefaultImpls.insertByDirection(CommentRamDao_Impl.this, list, direction);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the interface's default updateByAction in one transaction, so the read, the action
   * applied to the entity and the write that follow happen as one unit.
   */
  @Override
  public void updateByAction(final long id, final Function1<? super VideoCommentRamEntity, Unit> action) {
    __db.beginTransaction();
    try {
      // The action is a Kotlin function taking the entity and returning Unit; it runs while the
      // transaction is open, so it should not start work on another thread that expects to see the
      // result.
      CommentRamDao.DefaultImpls.updateByAction(CommentRamDao_Impl.this, id, action);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the table in its own transaction; it returns nothing, so callers cannot learn how many
   * rows were removed.
   */
  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // acquire lends out the shared compiled statement; it must be handed back with release, which
    // the finally block does even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the statement is not reused by another caller
      // while this delete is still pending.
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  /**
   * Deletes all rows with the given CommentID and returns how many were removed, 0 if none
   * matched.
   */
  @Override
  public int removeByCommentId(final long commentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveByCommentId.acquire();
    int _argIndex = 1;
    // Bound before the transaction opens; the shared statement keeps the binding until release
    // clears it for the next caller.
    _stmt.bindLong(_argIndex, commentId);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the affected-row count, which becomes the method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveByCommentId.release(_stmt);
    }
  }

  /**
   * Reads every row with the given CommentID into an array sorted by ascending index; no match
   * gives an empty array, never null.
   */
  @Override
  public VideoCommentRamEntity[] getInfoByCommentId(final long commentId) {
    // index is back-quoted because it is an SQL keyword; without the quotes the statement would
    // not parse.
    final String _sql = "SELECT * FROM video_comment WHERE CommentID = ? ORDER BY `index`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, commentId);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the calling thread, with no cancellation signal, and returns a
    // cursor that must be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // immediately instead of returning bad data per row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "Roles");
      final int _cursorIndexOfReviewState = CursorUtil.getColumnIndexOrThrow(_cursor, "ReviewState");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "Avatar");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "CommentID");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final int _cursorIndexOfFollowState = CursorUtil.getColumnIndexOrThrow(_cursor, "FollowState");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "Platform");
      final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "IsPraised");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "Nickname");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "PraiseNum");
      final int _cursorIndexOfSharkId = CursorUtil.getColumnIndexOrThrow(_cursor, "SharkID");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedAt");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "Flag");
      // The array is sized from the cursor's row count, and the loop fills slots 0 to count-1 in
      // cursor order.
      final VideoCommentRamEntity[] _result = new VideoCommentRamEntity[_cursor.getCount()];
      int _index = 0;
      // Each pass builds a fresh entity and sets every field, so no value leaks from one row into
      // the next.
      while(_cursor.moveToNext()) {
        final VideoCommentRamEntity _item;
        _item = new VideoCommentRamEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final java.util.ArrayList<java.lang.String> _tmpRoles;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfRoles);
        // A NULL Roles column arrives as a null string; what the entity receives then depends on
        // the converter.
        _tmpRoles = __arrayListStringConverter.toArrayList(_tmp);
        _item.setRoles(_tmpRoles);
        final int _tmpReviewState;
        _tmpReviewState = _cursor.getInt(_cursorIndexOfReviewState);
        _item.setReviewState(_tmpReviewState);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final long _tmpCommentId;
        _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
        _item.setCommentId(_tmpCommentId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final int _tmpFollowState;
        _tmpFollowState = _cursor.getInt(_cursorIndexOfFollowState);
        _item.setFollowState(_tmpFollowState);
        final int _tmpPlatform;
        _tmpPlatform = _cursor.getInt(_cursorIndexOfPlatform);
        _item.setPlatform(_tmpPlatform);
        final boolean _tmpIsLike;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLike);
        // Reverses the 1/0 encoding used on write: 0 is false and any other integer is true.
        _tmpIsLike = _tmp_1 != 0;
        _item.setLike(_tmpIsLike);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final long _tmpLikeNum;
        _tmpLikeNum = _cursor.getLong(_cursorIndexOfLikeNum);
        _item.setLikeNum(_tmpLikeNum);
        final String _tmpSharkId;
        _tmpSharkId = _cursor.getString(_cursorIndexOfSharkId);
        _item.setSharkId(_tmpSharkId);
        final java.util.Date _tmpCreatedAt;
        final Long _tmp_2;
        // Checked before getLong, which would read NULL as 0; this way a NULL column reaches the
        // converter as null and not as a zero timestamp.
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        // Turns the nullable Long back into a Date, or null when the column was NULL.
        _tmpCreatedAt = __dateConverter.toTimestamp(_tmp_2);
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpFlag;
        _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        _item.setFlag(_tmpFlag);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the query returns it to Room's pool; the cursor is closed first since it reads
      // through this statement.
      _statement.release();
    }
  }

  /**
   * Returns a stream that emits the whole table sorted by descending index, and emits again each
   * time Room reports a change to video_comment.
   */
  @Override
  public Flowable<List<VideoCommentRamEntity>> getInfoToRx() {
    // Descending order puts the highest index first, the opposite of getInfoByCommentId and
    // getOldestIndex.
    final String _sql = "SELECT * FROM video_comment ORDER BY `index` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells Room which invalidations should re-run the callable; false means
    // the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"video_comment"}, new Callable<List<VideoCommentRamEntity>>() {
      @Override
      public List<VideoCommentRamEntity> call() throws Exception {
        // Runs on whatever scheduler RxRoom uses, once per emission, reusing the single statement
        // acquired above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "Roles");
          final int _cursorIndexOfReviewState = CursorUtil.getColumnIndexOrThrow(_cursor, "ReviewState");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "Avatar");
          final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "CommentID");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
          final int _cursorIndexOfFollowState = CursorUtil.getColumnIndexOrThrow(_cursor, "FollowState");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "Platform");
          final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "IsPraised");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "Nickname");
          final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "PraiseNum");
          final int _cursorIndexOfSharkId = CursorUtil.getColumnIndexOrThrow(_cursor, "SharkID");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedAt");
          final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "Flag");
          // An empty table yields an empty list, which is still emitted, never null.
          final List<VideoCommentRamEntity> _result = new ArrayList<VideoCommentRamEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VideoCommentRamEntity _item;
            _item = new VideoCommentRamEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item.setIndex(_tmpIndex);
            final java.util.ArrayList<java.lang.String> _tmpRoles;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfRoles);
            _tmpRoles = __arrayListStringConverter.toArrayList(_tmp);
            _item.setRoles(_tmpRoles);
            final int _tmpReviewState;
            _tmpReviewState = _cursor.getInt(_cursorIndexOfReviewState);
            _item.setReviewState(_tmpReviewState);
            final String _tmpAvatar;
            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            _item.setAvatar(_tmpAvatar);
            final long _tmpCommentId;
            _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
            _item.setCommentId(_tmpCommentId);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.setContent(_tmpContent);
            final int _tmpFollowState;
            _tmpFollowState = _cursor.getInt(_cursorIndexOfFollowState);
            _item.setFollowState(_tmpFollowState);
            final int _tmpPlatform;
            _tmpPlatform = _cursor.getInt(_cursorIndexOfPlatform);
            _item.setPlatform(_tmpPlatform);
            final boolean _tmpIsLike;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsLike);
            _tmpIsLike = _tmp_1 != 0;
            _item.setLike(_tmpIsLike);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _item.setNickname(_tmpNickname);
            final long _tmpLikeNum;
            _tmpLikeNum = _cursor.getLong(_cursorIndexOfLikeNum);
            _item.setLikeNum(_tmpLikeNum);
            final String _tmpSharkId;
            _tmpSharkId = _cursor.getString(_cursorIndexOfSharkId);
            _item.setSharkId(_tmpSharkId);
            final java.util.Date _tmpCreatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __dateConverter.toTimestamp(_tmp_2);
            _item.setCreatedAt(_tmpCreatedAt);
            final String _tmpFlag;
            _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
            _item.setFlag(_tmpFlag);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is shared by every re-run of the query, so it cannot be released after one
      // call; it is given back only when the callable itself is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the CommentID of the lowest-index row whose Roles text matches the given LIKE pattern,
   * or 0 when no row matches.
   */
  @Override
  public long getOldestCommentIdByIdentity(final String identity) {
    // The argument is used as a LIKE pattern exactly as passed; no % is added here, so without
    // wildcards it must match the whole stored Roles string, ignoring ASCII case.
    final String _sql = "SELECT CommentID FROM video_comment WHERE Roles LIKE ? ORDER BY `index` LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null identity binds NULL, and LIKE NULL matches no row, so the method then returns 0.
    if (identity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, identity);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // Only the first row is read; the SQL's LIMIT 1 already keeps just the lowest index.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // An empty result gives 0, which callers receive just as they would a real CommentID of 0.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the highest index in the table, or 0 when the table is empty.
   */
  @Override
  public int getNewestIndex() {
    // DESC with LIMIT 1 keeps only the largest index; for indexes 3, 7 and 5 the result is 7.
    final String _sql = "SELECT `index` FROM video_comment ORDER BY `index` DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // The empty-table result 0 matches what a stored index of 0 would return.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the lowest index in the table, or 0 when the table is empty.
   */
  @Override
  public int getOldestIndex() {
    // Ascending with LIMIT 1 keeps the smallest index; for indexes 3, 7 and 5 the result is 3.
    final String _sql = "SELECT `index` FROM video_comment ORDER BY `index` LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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

  /**
   * Returns every row id in ascending order as boxed Longs; an empty table gives an empty array.
   */
  @Override
  public Long[] getAllId() {
    // Only the id column is selected, so the value is read from cursor position 0 below.
    final String _sql = "SELECT id FROM video_comment ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long[] _result = new Long[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL id becomes a null element instead of 0, because getLong would turn NULL into 0.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the whole table into an array ordered by row id, using the same per-column mapping as
   * getInfoByCommentId.
   */
  @Override
  public VideoCommentRamEntity[] getAllInfo() {
    // Sorted by id, not by index, so the order follows row ids rather than the index values the
    // other reads sort on.
    final String _sql = "SELECT * FROM video_comment ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "Roles");
      final int _cursorIndexOfReviewState = CursorUtil.getColumnIndexOrThrow(_cursor, "ReviewState");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "Avatar");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "CommentID");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "Content");
      final int _cursorIndexOfFollowState = CursorUtil.getColumnIndexOrThrow(_cursor, "FollowState");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "Platform");
      final int _cursorIndexOfIsLike = CursorUtil.getColumnIndexOrThrow(_cursor, "IsPraised");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "Nickname");
      final int _cursorIndexOfLikeNum = CursorUtil.getColumnIndexOrThrow(_cursor, "PraiseNum");
      final int _cursorIndexOfSharkId = CursorUtil.getColumnIndexOrThrow(_cursor, "SharkID");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedAt");
      final int _cursorIndexOfFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "Flag");
      // Sized from the row count as in getInfoByCommentId; an empty table gives a zero-length
      // array.
      final VideoCommentRamEntity[] _result = new VideoCommentRamEntity[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final VideoCommentRamEntity _item;
        _item = new VideoCommentRamEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        _item.setIndex(_tmpIndex);
        final java.util.ArrayList<java.lang.String> _tmpRoles;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfRoles);
        _tmpRoles = __arrayListStringConverter.toArrayList(_tmp);
        _item.setRoles(_tmpRoles);
        final int _tmpReviewState;
        _tmpReviewState = _cursor.getInt(_cursorIndexOfReviewState);
        _item.setReviewState(_tmpReviewState);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.setAvatar(_tmpAvatar);
        final long _tmpCommentId;
        _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
        _item.setCommentId(_tmpCommentId);
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.setContent(_tmpContent);
        final int _tmpFollowState;
        _tmpFollowState = _cursor.getInt(_cursorIndexOfFollowState);
        _item.setFollowState(_tmpFollowState);
        final int _tmpPlatform;
        _tmpPlatform = _cursor.getInt(_cursorIndexOfPlatform);
        _item.setPlatform(_tmpPlatform);
        final boolean _tmpIsLike;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLike);
        _tmpIsLike = _tmp_1 != 0;
        _item.setLike(_tmpIsLike);
        final String _tmpNickname;
        _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
        _item.setNickname(_tmpNickname);
        final long _tmpLikeNum;
        _tmpLikeNum = _cursor.getLong(_cursorIndexOfLikeNum);
        _item.setLikeNum(_tmpLikeNum);
        final String _tmpSharkId;
        _tmpSharkId = _cursor.getString(_cursorIndexOfSharkId);
        _item.setSharkId(_tmpSharkId);
        final java.util.Date _tmpCreatedAt;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = __dateConverter.toTimestamp(_tmp_2);
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpFlag;
        _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        _item.setFlag(_tmpFlag);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
