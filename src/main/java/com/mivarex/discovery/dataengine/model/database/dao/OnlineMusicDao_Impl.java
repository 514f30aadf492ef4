/*
 * Room-backed implementation of OnlineMusicDao that stores, clears and reads rows of the
 * online_music table through one RoomDatabase. Writes run at once inside a transaction:
 * insertMusic goes through an EntityInsertionAdapter built in the constructor, and removeAll
 * reuses a shared prepared DELETE statement. Reads return RxJava Observables from
 * RxRoom.createObservable. Each wraps a Callable that runs a pooled RoomSQLiteQuery and maps the
 * cursor column by column into OnlineMusicEntity objects. The ten columns are bound and read in
 * the same fixed order throughout, so a schema change must update every method.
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

import com.mivarex.discovery.dataengine.model.database.entity.OnlineMusicEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class OnlineMusicDao_Impl implements OnlineMusicDao {
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert; it binds each entity through the
   * bind method below.
   */
  private final EntityInsertionAdapter<OnlineMusicEntity> __insertionAdapterOfOnlineMusicEntity;

  /**
   * Shared so that repeated removeAll calls reuse one prepared DELETE statement, provided each
   * acquire is matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public OnlineMusicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOnlineMusicEntity = new EntityInsertionAdapter<OnlineMusicEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL for an id of 0 and the id itself otherwise, so a new entity can
        // leave its id at 0. OR REPLACE makes a row that clashes with an existing one overwrite it
        // instead of failing.
        return "INSERT OR REPLACE INTO `online_music` (`id`,`music_id`,`music_portrait`,`music_name`,`music_subtitle`,`music_url`,`music_local_path`,`music_type`,`music_size`,`music_duration`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OnlineMusicEntity value) {
        // Positions 1 to 10 follow the column list in createQuery; reordering only one side would
        // store values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getMusicId());
        // The five String fields get an explicit bindNull when null instead of being passed to
        // bindString, while the numeric fields are primitives and are bound directly.
        if (value.getMusicPortrait() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMusicPortrait());
        }
        if (value.getMusicName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMusicName());
        }
        if (value.getMusicSubtitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMusicSubtitle());
        }
        if (value.getMusicUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMusicUrl());
        }
        if (value.getMusicLocalPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMusicLocalPath());
        }
        stmt.bindLong(8, value.getMusicType());
        stmt.bindLong(9, value.getMusicSize());
        stmt.bindLong(10, value.getMusicDuration());
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM online_music";
        return _query;
      }
    };
  }

  @Override
  public Long[] insertMusic(OnlineMusicEntity... music) {
    // Room refuses this blocking call inside a suspending transaction, and the check fails before
    // any write starts.
    __db.assertNotSuspendingTransaction();
    // All entities go in as one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls every row back.
    __db.beginTransaction();
    try {
      // Returns one row id per entity, in argument order; an empty argument list gives an empty
      // array.
      Long[] _result = __insertionAdapterOfOnlineMusicEntity.insertAndReturnIdsArrayBox(music);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    __db.beginTransaction();
    try {
      // The DELETE has no WHERE clause, so every row of online_music is removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public Observable<List<OnlineMusicEntity>> queryMusicsByType(int type) {
    final String _sql = "SELECT * FROM online_music WHERE music_type = ?";
    // Takes a pooled query with room for one argument; it stays bound for the observable's
    // lifetime because the callable may run many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, type);
    // The table list tells Room which table's changes re-run the callable and emit a fresh list;
    // false means each run is not wrapped in a transaction.
    return RxRoom.createObservable(__db, false, new String[]{"online_music"}, new Callable<List<OnlineMusicEntity>>() {
      @Override
      public List<OnlineMusicEntity> call() throws Exception {
        // A new cursor opens on each run and is closed in finally, so a failure while mapping rows
        // does not leave it open.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, before the loop; a missing column
          // throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfMusicPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "music_portrait");
          final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
          final int _cursorIndexOfMusicSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "music_subtitle");
          final int _cursorIndexOfMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "music_url");
          final int _cursorIndexOfMusicLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "music_local_path");
          final int _cursorIndexOfMusicType = CursorUtil.getColumnIndexOrThrow(_cursor, "music_type");
          final int _cursorIndexOfMusicSize = CursorUtil.getColumnIndexOrThrow(_cursor, "music_size");
          final int _cursorIndexOfMusicDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "music_duration");
          // getCount presizes the list; when no row matches the type, the result is an empty list,
          // not null.
          final List<OnlineMusicEntity> _result = new ArrayList<OnlineMusicEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OnlineMusicEntity _item;
            _item = new OnlineMusicEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpMusicId;
            // music_id and music_type are read with getInt, while insert binds them with bindLong.
            _tmpMusicId = _cursor.getInt(_cursorIndexOfMusicId);
            _item.setMusicId(_tmpMusicId);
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
  public Observable<List<OnlineMusicEntity>> queryAllMusics() {
    final String _sql = "SELECT * FROM online_music";
    // No placeholders, so the query is acquired with zero arguments and every row of the table is
    // mapped.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same observation and mapping as queryMusicsByType, with no filter on the rows.
    return RxRoom.createObservable(__db, false, new String[]{"online_music"}, new Callable<List<OnlineMusicEntity>>() {
      @Override
      public List<OnlineMusicEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfMusicPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "music_portrait");
          final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
          final int _cursorIndexOfMusicSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "music_subtitle");
          final int _cursorIndexOfMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "music_url");
          final int _cursorIndexOfMusicLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "music_local_path");
          final int _cursorIndexOfMusicType = CursorUtil.getColumnIndexOrThrow(_cursor, "music_type");
          final int _cursorIndexOfMusicSize = CursorUtil.getColumnIndexOrThrow(_cursor, "music_size");
          final int _cursorIndexOfMusicDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "music_duration");
          final List<OnlineMusicEntity> _result = new ArrayList<OnlineMusicEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OnlineMusicEntity _item;
            _item = new OnlineMusicEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpMusicId;
            _tmpMusicId = _cursor.getInt(_cursorIndexOfMusicId);
            _item.setMusicId(_tmpMusicId);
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
  public Observable<OnlineMusicEntity> querySingleMusic(String musicUrl) {
    final String _sql = "SELECT * FROM online_music WHERE music_url = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds NULL, and music_url = NULL is never true in SQL, so no row matches and the
    // callable returns null.
    if (musicUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, musicUrl);
    }
    return RxRoom.createObservable(__db, false, new String[]{"online_music"}, new Callable<OnlineMusicEntity>() {
      @Override
      public OnlineMusicEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMusicId = CursorUtil.getColumnIndexOrThrow(_cursor, "music_id");
          final int _cursorIndexOfMusicPortrait = CursorUtil.getColumnIndexOrThrow(_cursor, "music_portrait");
          final int _cursorIndexOfMusicName = CursorUtil.getColumnIndexOrThrow(_cursor, "music_name");
          final int _cursorIndexOfMusicSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "music_subtitle");
          final int _cursorIndexOfMusicUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "music_url");
          final int _cursorIndexOfMusicLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "music_local_path");
          final int _cursorIndexOfMusicType = CursorUtil.getColumnIndexOrThrow(_cursor, "music_type");
          final int _cursorIndexOfMusicSize = CursorUtil.getColumnIndexOrThrow(_cursor, "music_size");
          final int _cursorIndexOfMusicDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "music_duration");
          final OnlineMusicEntity _result;
          // Only the first row is mapped; further rows with the same url are ignored.
          if(_cursor.moveToFirst()) {
            _result = new OnlineMusicEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpMusicId;
            _tmpMusicId = _cursor.getInt(_cursorIndexOfMusicId);
            _result.setMusicId(_tmpMusicId);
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
            // With no matching row, the callable returns null instead of an entity.
            _result = null;
          }
          return _result;
        } finally {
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
