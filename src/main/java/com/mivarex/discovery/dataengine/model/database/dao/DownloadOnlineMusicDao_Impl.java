/*
 * Stores and reads music rows (url, local path, type, size, duration and text fields) in the
 * online_music table through Room. Writes go through a compiled insert-or-replace adapter and a
 * shared delete statement, each run inside its own transaction. The three reads return RxJava
 * Observables that rerun their query and emit a fresh result whenever a write invalidates
 * online_music. Every read maps the same eleven columns onto a new DownloadOnlineMusicEntity per
 * row, so a column added to the insert must also be read back in each mapping block.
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

import com.mivarex.discovery.dataengine.model.database.entity.DownloadOnlineMusicEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DownloadOnlineMusicDao_Impl implements DownloadOnlineMusicDao {
  /**
   * The database every statement runs against; its transactions wrap both writes, and its change
   * tracking drives the Observables the queries return.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and binds one entity per execution; insertMusic passes it the whole
   * argument array.
   */
  private final EntityInsertionAdapter<DownloadOnlineMusicEntity> __insertionAdapterOfDownloadOnlineMusicEntity;

  /**
   * Reusable DELETE statement; every acquire must be matched by a release so the statement can be
   * handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  /**
   * Only builds the two write helpers; no SQL is executed here.
   */
  public DownloadOnlineMusicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadOnlineMusicEntity = new EntityInsertionAdapter<DownloadOnlineMusicEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that clashes on a primary or unique key and
        // writes the new one, so reinserting a key overwrites instead of failing. nullif(?, 0)
        // writes an id of 0 as NULL, which lets SQLite assign the key when id is an integer
        // primary key: id 0 gets a new rowid, while id 42 replaces row 42.
        return "INSERT OR REPLACE INTO `online_music` (`id`,`music_id`,`at_music_id`,`music_portrait`,`music_name`,`music_subtitle`,`music_url`,`music_local_path`,`music_type`,`music_size`,`music_duration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadOnlineMusicEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMusicId());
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
        if (value.getMusicUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMusicUrl());
        }
        if (value.getMusicLocalPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMusicLocalPath());
        }
        // The three numeric fields are bound without a null check.
        stmt.bindLong(9, value.getMusicType());
        stmt.bindLong(10, value.getMusicSize());
        stmt.bindLong(11, value.getMusicDuration());
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of online_music is removed.
        final String _query = "DELETE FROM online_music";
        return _query;
      }
    };
  }

  @Override
  public Long[] insertMusic(DownloadOnlineMusicEntity... downloadMusics) {
    // Room's guard against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfDownloadOnlineMusicEntity.insertAndReturnIdsArrayBox(downloadMusics);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released in finally after it ends, so the
    // statement is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public Observable<List<DownloadOnlineMusicEntity>> queryMusicsByType(int type) {
    final String _sql = "SELECT * FROM online_music WHERE music_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // RxRoom reruns call() each time online_music is invalidated by a write and emits the new
    // list; false means the query is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"online_music"}, new Callable<List<DownloadOnlineMusicEntity>>() {
      @Override
      public List<DownloadOnlineMusicEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query rather than per row;
          // getColumnIndexOrThrow throws if the result lacks a named column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfMusicItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "at_music_id");
          final int _cursorIndexOfMusicPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "music_portrait");
          final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
          final int _cursorIndexOfMusicSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "music_subtitle");
          final int _cursorIndexOfMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "music_url");
          final int _cursorIndexOfMusicLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "music_local_path");
          final int _cursorIndexOfMusicType = CursorUtil.getColumnIndexOrThrow(_cursor, "music_type");
          final int _cursorIndexOfMusicSize = CursorUtil.getColumnIndexOrThrow(_cursor, "music_size");
          final int _cursorIndexOfMusicDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "music_duration");
          // Presized to the row count; a table with no matching rows yields an empty list, not
          // null.
          final List<DownloadOnlineMusicEntity> _result = new ArrayList<DownloadOnlineMusicEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadOnlineMusicEntity _item;
            _item = new DownloadOnlineMusicEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpMusicId;
            _tmpMusicId = _cursor.getInt(_cursorIndexOfMusicId);
            _item.setMusicId(_tmpMusicId);
            final String _tmpMusicItemId;
            // Cursor.getString returns null for SQL NULL, so text columns stored through bindNull
            // come back as null.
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
            final String _tmpMusicUrl;
            _tmpMusicUrl = _cursor.getString(_cursorIndexOfMusicUrl);
            _item.setMusicUrl(_tmpMusicUrl);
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
          // Closed in finally so the cursor is freed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<DownloadOnlineMusicEntity>> queryAllMusics() {
    final String _sql = "SELECT * FROM online_music";
    // Zero bind arguments, since this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes the same table as queryMusicsByType, so any insert or removeAll triggers a new full
    // list.
    return RxRoom.createObservable(__db, false, new String[]{"online_music"}, new Callable<List<DownloadOnlineMusicEntity>>() {
      @Override
      public List<DownloadOnlineMusicEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfMusicItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "at_music_id");
          final int _cursorIndexOfMusicPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "music_portrait");
          final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
          final int _cursorIndexOfMusicSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "music_subtitle");
          final int _cursorIndexOfMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "music_url");
          final int _cursorIndexOfMusicLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "music_local_path");
          final int _cursorIndexOfMusicType = CursorUtil.getColumnIndexOrThrow(_cursor, "music_type");
          final int _cursorIndexOfMusicSize = CursorUtil.getColumnIndexOrThrow(_cursor, "music_size");
          final int _cursorIndexOfMusicDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "music_duration");
          // Same mapping as queryMusicsByType; keep the two loops in step with the insert's column
          // list.
          final List<DownloadOnlineMusicEntity> _result = new ArrayList<DownloadOnlineMusicEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadOnlineMusicEntity _item;
            _item = new DownloadOnlineMusicEntity();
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
            final String _tmpMusicUrl;
            _tmpMusicUrl = _cursor.getString(_cursorIndexOfMusicUrl);
            _item.setMusicUrl(_tmpMusicUrl);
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
          // Closed in finally, as in the other queries.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<DownloadOnlineMusicEntity> querySingleMusic(String downloadUrl) {
    final String _sql = "SELECT * FROM online_music WHERE music_url = ?";
    // One argument slot for the url placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds SQL NULL, and since music_url = NULL is never true in SQL, that query
    // matches no row.
    if (downloadUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, downloadUrl);
    }
    // Reruns whenever online_music changes, so a row inserted later for the same url is picked up
    // on the next emission.
    return RxRoom.createObservable(__db, false, new String[]{"online_music"}, new Callable<DownloadOnlineMusicEntity>() {
      @Override
      public DownloadOnlineMusicEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfMusicItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "at_music_id");
          final int _cursorIndexOfMusicPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "music_portrait");
          final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
          final int _cursorIndexOfMusicSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "music_subtitle");
          final int _cursorIndexOfMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "music_url");
          final int _cursorIndexOfMusicLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "music_local_path");
          final int _cursorIndexOfMusicType = CursorUtil.getColumnIndexOrThrow(_cursor, "music_type");
          final int _cursorIndexOfMusicSize = CursorUtil.getColumnIndexOrThrow(_cursor, "music_size");
          final int _cursorIndexOfMusicDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "music_duration");
          final DownloadOnlineMusicEntity _result;
          // Only the first matching row is mapped; further rows with the same url are ignored, and
          // when none match the callable returns null.
          if(_cursor.moveToFirst()) {
            _result = new DownloadOnlineMusicEntity();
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
            final String _tmpMusicUrl;
            _tmpMusicUrl = _cursor.getString(_cursorIndexOfMusicUrl);
            _result.setMusicUrl(_tmpMusicUrl);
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
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally whether or not a row was found.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
