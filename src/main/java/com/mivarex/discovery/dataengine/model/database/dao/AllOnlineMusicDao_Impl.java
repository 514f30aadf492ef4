/*
 * Stores, deletes and watches rows of the all_online_music table as AllOnlineMusicEntity objects
 * through one RoomDatabase. Each write runs synchronously inside its own transaction. Inserts go
 * through one shared insertion adapter, and the two deletes go through reusable statements that
 * are acquired and released around each call. Reads return RxJava Observables that re-run their
 * query whenever Room reports a change to all_online_music, copying each cursor row into a new
 * entity field by field. The database handle, the adapter and both statements are built once in
 * the constructor and shared by every later call.
 */
package com.mivarex.discovery.dataengine.model.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mivarex.discovery.dataengine.model.database.entity.AllOnlineMusicEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AllOnlineMusicDao_Impl implements AllOnlineMusicDao {
  // Database that every statement, query and transaction here runs against; it is set once in the
  // constructor and never replaced.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text and the binding of entity fields to its parameters;
  // insertMusic reuses it for every batch.
  private final EntityInsertionAdapter<AllOnlineMusicEntity> __insertionAdapterOfAllOnlineMusicEntity;

  // Reusable DELETE with no parameters, used only by removeAll.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  // Reusable DELETE whose single parameter is filled by removeByTagId.
  private final SharedSQLiteStatement __preparedStmtOfRemoveByTagId;

  // Only the query texts are supplied here; each statement is prepared from its text when first
  // acquired, not in this constructor.
  public AllOnlineMusicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAllOnlineMusicEntity = new EntityInsertionAdapter<AllOnlineMusicEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an unsaved entity with id 0 is sent as NULL, while
        // id 7 is sent as 7. OR REPLACE means a row that conflicts on a unique key is deleted and
        // replaced rather than causing an error.
        return "INSERT OR REPLACE INTO `all_online_music` (`id`,`music_id`,`at_music_id`,`music_portrait`,`music_name`,`music_subtitle`,`music_url`,`music_type`,`music_size`,`music_duration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AllOnlineMusicEntity value) {
        // Parameter positions must follow the column order in the INSERT text: 1 is id, 3 is
        // at_music_id from getMusicItemId, and 7 is music_url from getMusicLocalPath. Adding or
        // reordering a column means changing both places together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMusicId());
        // Null strings go through bindNull, because the statement's bindString does not accept
        // null; the same pattern repeats for each text column.
        if (value.getMusicItemId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMusicItemId());
        }
        if (value.getMusicPortrait() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMusicPortrait());
        }
        if (value.getMusicName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMusicName());
        }
        if (value.getMusicSubtitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMusicSubtitle());
        }
        if (value.getMusicLocalPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMusicLocalPath());
        }
        // The last three values come from primitive getters, so these columns are always bound
        // with a number and never NULL.
        stmt.bindLong(8, value.getMusicType());
        stmt.bindLong(9, value.getMusicSize());
        stmt.bindLong(10, value.getMusicDuration());
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM all_online_music";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveByTagId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // removeByTagId binds its argument here, so the tag is matched against music_type, not
        // against any id column.
        final String _query = "DELETE FROM all_online_music WHERE music_type = ?";
        return _query;
      }
    };
  }

  @Override
  public Long[] insertMusic(AllOnlineMusicEntity... onLineMusicEntities) {
    // Room's guard that fails fast if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per entity, in argument order; an empty argument list gives an empty
      // array.
      Long[] _result = __insertionAdapterOfAllOnlineMusicEntity.insertAndReturnIdsArrayBox(onLineMusicEntities);
      // If any insert throws, this line is skipped and endTransaction rolls back the whole batch,
      // so no entity from a failed call is stored.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // Hands out the shared prepared statement when it is free, or a fresh one when another caller
    // holds it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row; Observables from the query methods re-run after the transaction
      // commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and sits in finally, so the statement is returned even
      // when the delete throws.
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public void removeByTagId(int tagId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveByTagId.acquire();
    int _argIndex = 1;
    // Bound before the transaction opens; for example, tagId 3 deletes every row whose music_type
    // is 3.
    _stmt.bindLong(_argIndex, tagId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveByTagId.release(_stmt);
    }
  }

  @Override
  public Observable<List<AllOnlineMusicEntity>> queryMusicsByType(int tagId) {
    final String _sql = "SELECT * FROM all_online_music WHERE music_type = ?";
    // Takes a pooled query object with one argument slot. It stays bound to this tag for the whole
    // life of the returned Observable and is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tagId);
    // Subscribing runs the query once, then runs it again after each commit that touches
    // all_online_music, emitting a fresh list each time; false means the query is not wrapped in a
    // transaction.
    return RxRoom.createObservable(__db, false, new String[]{"all_online_music"}, new Callable<List<AllOnlineMusicEntity>>() {
      @Override
      public List<AllOnlineMusicEntity> call() throws Exception {
        // Runs the same bound statement on every re-run, with no cursor copy and no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run rather than assumed from SELECT *,
          // and a missing column throws instead of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfMusicItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "at_music_id");
          final int _cursorIndexOfMusicPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "music_portrait");
          final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
          final int _cursorIndexOfMusicSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "music_subtitle");
          // The music_url column fills setMusicLocalPath, mirroring parameter 7 of the insert.
          final int _cursorIndexOfMusicLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "music_url");
          final int _cursorIndexOfMusicType = CursorUtil.getColumnIndexOrThrow(_cursor, "music_type");
          final int _cursorIndexOfMusicSize = CursorUtil.getColumnIndexOrThrow(_cursor, "music_size");
          final int _cursorIndexOfMusicDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "music_duration");
          // Presized from the row count; a type with no rows yields an empty list, which is still
          // emitted.
          final List<AllOnlineMusicEntity> _result = new ArrayList<AllOnlineMusicEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AllOnlineMusicEntity _item;
            _item = new AllOnlineMusicEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpMusicId;
            _tmpMusicId = _cursor.getInt(_cursorIndexOfMusicId);
            _item.setMusicId(_tmpMusicId);
            final String _tmpMusicItemId;
            _tmpMusicItemId = _cursor.getString(_cursorIndexOfMusicItemId);
            _item.setMusicItemId(_tmpMusicItemId);
            final String _tmpMusicPortrait;
            _tmpMusicPortrait = _cursor.getString(_cursorIndexOfMusicPortrait);
            _item.setMusicPortrait(_tmpMusicPortrait);
            final String _tmpMusicName;
            _tmpMusicName = _cursor.getString(_cursorIndexOfMusicName);
            _item.setMusicName(_tmpMusicName);
            final String _tmpMusicSubtitle;
            _tmpMusicSubtitle = _cursor.getString(_cursorIndexOfMusicSubtitle);
            _item.setMusicSubtitle(_tmpMusicSubtitle);
            final String _tmpMusicLocalPath;
            _tmpMusicLocalPath = _cursor.getString(_cursorIndexOfMusicLocalPath);
            _item.setMusicLocalPath(_tmpMusicLocalPath);
            final int _tmpMusicType;
            _tmpMusicType = _cursor.getInt(_cursorIndexOfMusicType);
            _item.setMusicType(_tmpMusicType);
            final long _tmpMusicSize;
            _tmpMusicSize = _cursor.getLong(_cursorIndexOfMusicSize);
            _item.setMusicSize(_tmpMusicSize);
            final long _tmpMusicDuration;
            _tmpMusicDuration = _cursor.getLong(_cursorIndexOfMusicDuration);
            _item.setMusicDuration(_tmpMusicDuration);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a mapping failure does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query object only when this callable is garbage collected, because
        // every re-run reuses the same bound statement.
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<AllOnlineMusicEntity>> queryAllMusics() {
    final String _sql = "SELECT * FROM all_online_music";
    // No arguments are needed, so the pooled query is taken with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same change-driven behaviour as queryMusicsByType, but each emission carries the whole
    // table.
    return RxRoom.createObservable(__db, false, new String[]{"all_online_music"}, new Callable<List<AllOnlineMusicEntity>>() {
      @Override
      public List<AllOnlineMusicEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfMusicItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "at_music_id");
          final int _cursorIndexOfMusicPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "music_portrait");
          final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
          final int _cursorIndexOfMusicSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "music_subtitle");
          final int _cursorIndexOfMusicLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "music_url");
          final int _cursorIndexOfMusicType = CursorUtil.getColumnIndexOrThrow(_cursor, "music_type");
          final int _cursorIndexOfMusicSize = CursorUtil.getColumnIndexOrThrow(_cursor, "music_size");
          final int _cursorIndexOfMusicDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "music_duration");
          // Every change to the table rebuilds and emits the full list, so the cost grows with the
          // table size.
          final List<AllOnlineMusicEntity> _result = new ArrayList<AllOnlineMusicEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AllOnlineMusicEntity _item;
            _item = new AllOnlineMusicEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpMusicId;
            _tmpMusicId = _cursor.getInt(_cursorIndexOfMusicId);
            _item.setMusicId(_tmpMusicId);
            final String _tmpMusicItemId;
            _tmpMusicItemId = _cursor.getString(_cursorIndexOfMusicItemId);
            _item.setMusicItemId(_tmpMusicItemId);
            final String _tmpMusicPortrait;
            _tmpMusicPortrait = _cursor.getString(_cursorIndexOfMusicPortrait);
            _item.setMusicPortrait(_tmpMusicPortrait);
            final String _tmpMusicName;
            _tmpMusicName = _cursor.getString(_cursorIndexOfMusicName);
            _item.setMusicName(_tmpMusicName);
            final String _tmpMusicSubtitle;
            _tmpMusicSubtitle = _cursor.getString(_cursorIndexOfMusicSubtitle);
            _item.setMusicSubtitle(_tmpMusicSubtitle);
            final String _tmpMusicLocalPath;
            _tmpMusicLocalPath = _cursor.getString(_cursorIndexOfMusicLocalPath);
            _item.setMusicLocalPath(_tmpMusicLocalPath);
            final int _tmpMusicType;
            _tmpMusicType = _cursor.getInt(_cursorIndexOfMusicType);
            _item.setMusicType(_tmpMusicType);
            final long _tmpMusicSize;
            _tmpMusicSize = _cursor.getLong(_cursorIndexOfMusicSize);
            _item.setMusicSize(_tmpMusicSize);
            final long _tmpMusicDuration;
            _tmpMusicDuration = _cursor.getLong(_cursorIndexOfMusicDuration);
            _item.setMusicDuration(_tmpMusicDuration);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed whether mapping succeeds or fails.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the other queries, the statement outlives the single runs and is released only on
        // collection.
        _statement.release();
      }
    });
  }

  @Override
  public Observable<AllOnlineMusicEntity> querySingleMusic(String musicUrl) {
    final String _sql = "SELECT * FROM all_online_music WHERE music_url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null URL is bound as NULL; because music_url = NULL is never true in SQL, no row matches
    // and the callable returns null.
    if (musicUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, musicUrl);
    }
    return RxRoom.createObservable(__db, false, new String[]{"all_online_music"}, new Callable<AllOnlineMusicEntity>() {
      @Override
      public AllOnlineMusicEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfMusicItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "at_music_id");
          final int _cursorIndexOfMusicPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "music_portrait");
          final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
          final int _cursorIndexOfMusicSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "music_subtitle");
          final int _cursorIndexOfMusicLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "music_url");
          final int _cursorIndexOfMusicType = CursorUtil.getColumnIndexOrThrow(_cursor, "music_type");
          final int _cursorIndexOfMusicSize = CursorUtil.getColumnIndexOrThrow(_cursor, "music_size");
          final int _cursorIndexOfMusicDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "music_duration");
          final AllOnlineMusicEntity _result;
          // Only the first row is read; if several rows share a URL, which one comes first is not
          // fixed, since the query has no ORDER BY.
          if(_cursor.moveToFirst()) {
            _result = new AllOnlineMusicEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpMusicId;
            _tmpMusicId = _cursor.getInt(_cursorIndexOfMusicId);
            _result.setMusicId(_tmpMusicId);
            final String _tmpMusicItemId;
            _tmpMusicItemId = _cursor.getString(_cursorIndexOfMusicItemId);
            _result.setMusicItemId(_tmpMusicItemId);
            final String _tmpMusicPortrait;
            _tmpMusicPortrait = _cursor.getString(_cursorIndexOfMusicPortrait);
            _result.setMusicPortrait(_tmpMusicPortrait);
            final String _tmpMusicName;
            _tmpMusicName = _cursor.getString(_cursorIndexOfMusicName);
            _result.setMusicName(_tmpMusicName);
            final String _tmpMusicSubtitle;
            _tmpMusicSubtitle = _cursor.getString(_cursorIndexOfMusicSubtitle);
            _result.setMusicSubtitle(_tmpMusicSubtitle);
            final String _tmpMusicLocalPath;
            _tmpMusicLocalPath = _cursor.getString(_cursorIndexOfMusicLocalPath);
            _result.setMusicLocalPath(_tmpMusicLocalPath);
            final int _tmpMusicType;
            _tmpMusicType = _cursor.getInt(_cursorIndexOfMusicType);
            _result.setMusicType(_tmpMusicType);
            final long _tmpMusicSize;
            _tmpMusicSize = _cursor.getLong(_cursorIndexOfMusicSize);
            _result.setMusicSize(_tmpMusicSize);
            final long _tmpMusicDuration;
            _tmpMusicDuration = _cursor.getLong(_cursorIndexOfMusicDuration);
            _result.setMusicDuration(_tmpMusicDuration);
          } else {
            // Room's Rx bridge wraps this callable in a Maybe, so a null result produces no
            // emission for that change instead of an error.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the single-argument query once the callable is collected, after the Observable
        // is no longer referenced.
        _statement.release();
      }
    });
  }
}
